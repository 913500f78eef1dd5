package com.torvenix.plugin.pay.jokepay;

import java.util.Map;

/** The Alipay SDK's answer (PayTask.payV2): its resultStatus ("9000" = paid), result and memo. */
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

}
