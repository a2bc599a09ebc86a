/*
 * Serializable SDK-side order response: a message, a status code, and nested order content with
 * IDs, signature, product name, amount and payment URL, all in public fields with no accessors.
 */
package com.drasalia.basecommonlib.bean.cloudphone.pay;

import java.io.Serializable;

/**
 * sdk端订单信息
 */
public class SdkPayOrderBean implements Serializable {

    public String msg;
    public int status;
    public ContentBean content;

    public static class ContentBean implements Serializable {

        public String appId;
        /**
         * Starts as a non-null string, unlike the other String fields, which start null.
         */
        public String attach = "";
        public String notifyUrl;
        public String orderNo;
        public String bmbOrderNo;
        public String signature;
        public String productName;
        public int amount;
        public String payUrl;
    }
}
