/*
 * Result of redeeming a coupon: an int status plus, in the nested ContentBean, the merchant,
 * image, coupon name and code, and creation time of what was redeemed. Both classes are plain
 * getter/setter holders with no validation and no Parcelable support.
 */
package com.drasalia.basecommonlib.bean.cloudphone.exchange;

/**
 *@Description: 兑换的优惠券中心
 */
public class ExchangeRewardDetailInfo {

    /**
     * Stays null until setContent is called, so readers must check it before reaching into its
     * fields.
     */
    private ContentBean content;
    private int status;//兑换优惠券状态 0表示成功 1表示失败

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ContentBean {

        private String billingName;//商家名称
        private String imageName;//商品图片
        private String conversionName;//优惠券名称
        private String conversionNo;//优惠券代号
        /**
         * Kept as whatever string the setter received, with no parsing or format check here.
         */
        private String createTime;//创建时间

        public String getBillingName() {
            return billingName;
        }

        public void setBillingName(String billingName) {
            this.billingName = billingName;
        }

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public String getConversionName() {
            return conversionName;
        }

        public void setConversionName(String conversionName) {
            this.conversionName = conversionName;
        }

        public String getConversionNo() {
            return conversionNo;
        }

        public void setConversionNo(String conversionNo) {
            this.conversionNo = conversionNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
