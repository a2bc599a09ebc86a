package com.drasalia.basecommonlib.bean.cloudphone;

import java.util.List;

/**
 * The cloud phone models on sale, each with its billing cycles.
 */
public class CloudPhoneRechargeInfo {
    /**
     * status and msg describe the reply itself. content is null if the reply leaves it out.
     */
    private int status;
    private String msg;
    private List<ContentBean> content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String name;
        private List<BillingCycleListBean> billingCycleList;

        public String getName() {
            return name;
        }

        public List<BillingCycleListBean> getBillingCycleList() {
            return billingCycleList;
        }

        /**
         * One billing cycle card; the *Yuan fields are display text. A joined activity replaces the
         * price and tag.
         */
        public static class BillingCycleListBean {
            /**
             * A long, unlike the int ids elsewhere, so keep it long when passing it on.
             */
            private long id;
            private String cardName;
            private String cardExplainHtml;
            /**
             * An int price. discountPriceYuan is its display text, so use this field for any
             * arithmetic.
             */
            private int discountPrice;
            private String discountPriceYuan;
            private String priceExplain;
            private int showTagFlag; // 1 shows the tag
            private String tagContent;
            /**
             * A colour as text; parsing it is left to the caller.
             */
            private String tagBgColor;
            /**
             * May be null. Its price and tag replace the card's only when it is non-null and
             * joinFlag is true.
             */
            private ActivityBean activity;

            public long getId() {
                return id;
            }

            public String getCardName() {
                return cardName;
            }

            public String getCardExplainHtml() {
                return cardExplainHtml;
            }

            public int getDiscountPrice() {
                return discountPrice;
            }

            public String getDiscountPriceYuan() {
                return discountPriceYuan;
            }

            public String getPriceExplain() {
                return priceExplain;
            }

            public int getShowTagFlag() {
                return showTagFlag;
            }

            public String getTagContent() {
                return tagContent;
            }

            public String getTagBgColor() {
                return tagBgColor;
            }

            public ActivityBean getActivity() {
                return activity;
            }

            public static class ActivityBean {
                private boolean joinFlag;
                /**
                 * Stands in for discountPriceYuan while joinFlag is true, as tagContent and
                 * tagBgColor stand in for the card's.
                 */
                private String priceYuan;
                private String remark;
                private String tagContent;
                private String tagBgColor;

                public boolean isJoinFlag() {
                    return joinFlag;
                }

                public String getPriceYuan() {
                    return priceYuan;
                }

                public String getRemark() {
                    return remark;
                }

                public String getTagContent() {
                    return tagContent;
                }

                public String getTagBgColor() {
                    return tagBgColor;
                }
            }
        }
    }
}
