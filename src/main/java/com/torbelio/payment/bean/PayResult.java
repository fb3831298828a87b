/*
 * Copies three keys out of the result map once, in the constructor, and has no setters. A null
 * map, or a missing key, leaves the matching field null.
 */
package com.torbelio.payment.bean;

import java.util.Map;

/**
 * The answer of Alipay's PayTask: resultStatus "9000" is paid, "6001" cancelled, others failed.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
