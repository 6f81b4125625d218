// Stand-in for Fast Android Networking's request error: the HTTP status, or 0 for an I/O or parse failure.
package com.androidnetworking.error;

public class ANError extends Exception {

    private final int errorCode;

    public ANError(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
