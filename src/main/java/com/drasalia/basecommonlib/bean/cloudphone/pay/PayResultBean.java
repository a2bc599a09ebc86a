package com.drasalia.basecommonlib.bean.cloudphone.pay;

/**
 * Reply of the cloud phone order query: status 1 means the query worked; the order's own state is
 * in content.
 */
public class PayResultBean {
    private int status;
    /**
     * Fully qualified because the bean package has a class with the same simple name as this one.
     */
    private com.drasalia.basecommonlib.bean.PayResultBean content;

    public int getStatus() {
        return status;
    }

    public com.drasalia.basecommonlib.bean.PayResultBean getContent() {
        return content;
    }
}
