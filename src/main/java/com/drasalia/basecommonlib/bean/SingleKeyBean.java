package com.drasalia.basecommonlib.bean;

/**
 * One config entry fetched by key. value is URL-encoded text, often JSON, that callers decode
 * themselves.
 */
public class SingleKeyBean {
    /**
     * Still encoded, so decode it before parsing JSON, e.g. %7B becomes {.
     */
    private String value;

    public String getValue() {
        return value;
    }
}
