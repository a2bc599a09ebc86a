package com.zalrezo.ddysdk.ddyobs.bean.response;

/**
 * Where a stored file can be fetched from.
 */
public class FileDownResponse {
    /**
     * Gson fills this private field; there is no setter.
     */
    private String downUrl;

    public String getDownUrl() {
        return downUrl;
    }
}
