package com.qualerel.rn.update.exception;

/**
 * Thrown when applying an update package's file operations fails. The type and code are what the
 * update tracking reports: code -2 a bundle whose md5 does not match, -3 another file, -4 an I/O failure.
 */
public class OperateFileException extends Exception {

    private final int type;
    private final int code;

    public OperateFileException(String message, int code) {
        this(message, -1, code);
    }

    public OperateFileException(String message, int type, int code) {
        super(message);
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }
}
