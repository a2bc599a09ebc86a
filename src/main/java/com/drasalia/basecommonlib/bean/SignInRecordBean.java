/*
 * Holds a sign-in history: the count of consecutive days plus a list of per-day entries of the
 * nested UserSignRecordVos type. Numeric fields are primitives, so unset counts read as 0, while
 * the list and strings start null.
 */
package com.drasalia.basecommonlib.bean;

import java.util.List;

public class SignInRecordBean {

    private int totalSequentialDay;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<UserSignRecordVos> userSignRecordVos;

    public int getTotalSequentialDay() {
        return totalSequentialDay;
    }

    public void setTotalSequentialDay(int totalSequentialDay) {
        this.totalSequentialDay = totalSequentialDay;
    }

    public List<UserSignRecordVos> getUserSignRecordVos() {
        return userSignRecordVos;
    }

    public void setUserSignRecordVos(List<UserSignRecordVos> userSignRecordVos) {
        this.userSignRecordVos = userSignRecordVos;
    }

    public static class UserSignRecordVos {
        private String dateStr;
        private int integral;
        private String integralStr;
        /**
         * Sign status is an int flag with no fixed values enforced here; an entry never set reads
         * as 0.
         */
        private int signIsOrNot;

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getIntegralStr() {
            return integralStr;
        }

        public void setIntegralStr(String integralStr) {
            this.integralStr = integralStr;
        }

        public int getSignIsOrNot() {
            return signIsOrNot;
        }

        public void setSignIsOrNot(int signIsOrNot) {
            this.signIsOrNot = signIsOrNot;
        }
    }
}
