package com.drasalia.basecommonlib.bean.cloudphone;

/**
 * Detail of one cloud phone order.
 */
public class OrderDetailInfo {
    private int status;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * amount in cents; payStatus below 1 is unpaid and payUrl takes the payment; orderType 1 is a
     * renewal.
     */
    public static class ContentBean {
        private String orderNo;
        private String orderName;
        private String imageName;
        private String billingName;
        /**
         * A single string even when num is above 1.
         */
        private String phoneNos;
        private int num;
        private String createTime;
        private String payStatusName;
        /**
         * 0 or a negative value means unpaid, and only then is payUrl used.
         */
        private int payStatus;
        /**
         * Cents, e.g. 3000 is 30.00.
         */
        private int amount;
        /**
         * Only 1 is a renewal; other values, including the unset 0, are not.
         */
        private int orderType;
        private String payUrl;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getImageName() {
            return imageName;
        }

        public String getBillingName() {
            return billingName;
        }

        public String getPhoneNos() {
            return phoneNos;
        }

        public int getNum() {
            return num;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayStatusName() {
            return payStatusName;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public int getAmount() {
            return amount;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getPayUrl() {
            return payUrl;
        }
    }
}
