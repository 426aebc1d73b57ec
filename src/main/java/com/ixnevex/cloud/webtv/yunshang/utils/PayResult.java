package com.ixnevex.cloud.webtv.yunshang.utils;

import java.util.Map;

/**
 * What an Alipay payment answered: its status ("9000" is paid) and its result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
