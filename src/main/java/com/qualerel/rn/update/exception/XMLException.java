package com.qualerel.rn.update.exception;

/**
 * Thrown by the bundle update when incrementupdateinfo.xml cannot be read.
 */
public class XMLException extends Exception {

    public XMLException(String message) {
        super(message);
    }
}
