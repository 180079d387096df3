package com.qualerel.rn.update.exception;

/**
 * Thrown by the bundle update when a file does not have the md5 expected.
 */
public class MD5Exception extends Exception {

    public MD5Exception(String message) {
        super(message);
    }
}
