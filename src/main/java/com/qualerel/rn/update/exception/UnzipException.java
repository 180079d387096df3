package com.qualerel.rn.update.exception;

/**
 * Thrown by the bundle update when a downloaded package cannot be unzipped.
 */
public class UnzipException extends Exception {

    public UnzipException(String message) {
        super(message);
    }
}
