package com.drasalia.basecommonlib.bean;

import java.util.List;

/**
 * One page of point income: the totals and the income rows.
 */
public class IncomeDetailBean {
    /**
     * Whole points as int, unlike the doubles in IntegralMallBean, so fractional points can't be
     * carried here.
     */
    private int totalIntegral;
    private int bindingIntegral;
    private int withdrawalIntegral;
    private List<IntegralUserVosBean> integralUserVos;

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public int getBindingIntegral() {
        return bindingIntegral;
    }

    public int getWithdrawalIntegral() {
        return withdrawalIntegral;
    }

    public List<IntegralUserVosBean> getIntegralUserVos() {
        return integralUserVos;
    }

    /**
     * One income row; integralType 1 is bound points, others can be withdrawn.
     */
    public static class IntegralUserVosBean {
        private String transName;
        /**
         * Only 1 means bound; 0, the unset value, counts as withdrawable.
         */
        private int integralType;
        /**
         * Preformatted display text. Don't parse it for arithmetic; use the int totals.
         */
        private String amountStr;
        private String createTime;

        public String getTransName() {
            return transName;
        }

        public int getIntegralType() {
            return integralType;
        }

        public String getAmountStr() {
            return amountStr;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
