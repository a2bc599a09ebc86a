package com.zalrezo.ddysdk.ddyobs.bean.response;

/**
 * Temporary object-storage credentials for one transfer.
 */
public class CreatCertResponse {
    /**
     * Gson maps by name, so these names must match the reply's keys, case included.
     */
    public TokenBean Token;
    public String EndPoint;
    public String BucketName;

    public static class TokenBean {
        public String Access;
        public String Secret;
        public String Securitytoken;
    }
}
