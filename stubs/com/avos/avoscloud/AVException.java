// Stand-in for LeanCloud's AVException: an error with a numeric code, reported by the in-process LeanCloud stand-in.
package com.avos.avoscloud;

public class AVException extends Exception {
    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
