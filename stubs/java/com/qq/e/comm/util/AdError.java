// Stand-in for the GDT ad SDK (an ad service, not rebuilt): why a request failed.
package com.qq.e.comm.util;

public class AdError {
    /** The code of a no-fill answer. */
    public static final int NO_AD = 5004;
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
