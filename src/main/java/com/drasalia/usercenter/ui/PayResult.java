package com.drasalia.usercenter.ui;

import java.util.Map;

/**
 * The result map of the wallet SDK's PayTask.payV2: resultStatus ("9000" paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A null map leaves both fields null, so callers must check resultStatus for null before
     * comparing it.
     */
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
