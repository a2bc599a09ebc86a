package com.drasalia.basecommonlib.bean;

/**
 * The points mall: the user's points and the per-day price of each VIP tier.
 */
public class IntegralMallBean {
    private IntegralUserVoBean integralUserVo;
    private IntegralMallMapBean integralMallMap;

    public IntegralUserVoBean getIntegralUserVo() {
        return integralUserVo;
    }

    public IntegralMallMapBean getIntegralMallMap() {
        return integralMallMap;
    }

    /**
     * Bound (amount) and withdrawable points, and the fewest days each tier can be exchanged for.
     */
    public static class IntegralUserVoBean {
        /**
         * A double here, unlike the int points in IntegralBean, so fractional points survive
         * parsing.
         */
        private double amount;
        private double withdrawalAmount;
        private String amountStr;
        private String withdrawalAmountStr;
        /**
         * The cip, vip and svip day counts line up with the map fields of the same names.
         */
        private int cipExchangeDay;
        private int vipExchangeDay;
        private int svipExchangeDay;

        public double getAmount() {
            return amount;
        }

        public double getWithdrawalAmount() {
            return withdrawalAmount;
        }

        public String getAmountStr() {
            return amountStr;
        }

        public String getWithdrawalAmountStr() {
            return withdrawalAmountStr;
        }

        public int getCipExchangeDay() {
            return cipExchangeDay;
        }

        public int getVipExchangeDay() {
            return vipExchangeDay;
        }

        public int getSvipExchangeDay() {
            return svipExchangeDay;
        }
    }

    public static class IntegralMallMapBean {
        /**
         * Any tier may be null if the reply leaves it out.
         */
        private VipItemBean cip;
        private VipItemBean vip;
        private VipItemBean svip;

        public VipItemBean getCip() {
            return cip;
        }

        public VipItemBean getVip() {
            return vip;
        }

        public VipItemBean getSvip() {
            return svip;
        }
    }

    /**
     * One tier on sale; originalPrice is its cost in points per day.
     */
    public static class VipItemBean {
        private int id;
        /**
         * A tier's cost for n days is n times this, e.g. 30 days at 10 points is 300 points.
         */
        private int originalPrice;

        public int getId() {
            return id;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }
    }
}
