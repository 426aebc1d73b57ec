// Stand-in for the LeanCloud SDK (IM and push service, not rebuilt): a failed request.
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
