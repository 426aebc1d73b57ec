// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): why a request failed.
package com.torvalia.adsdk.lib.model;

public class AdError extends Exception {
    private final int errorCode;

    public AdError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
