/*
 * Holds promotion totals as doubles and their text forms as strings, together with a count, copy
 * text and a nested ConfigurationVoBean of link, image and copy strings. Each getter returns its
 * field unchanged, and no value is computed from another, so the double and string forms of an
 * amount are set separately.
 */
package com.drasalia.basecommonlib.bean;

public class PromoteIncomeBean {

    private int id;
    private int promoteNumber;
    private double totalAmount;
    private double amount;
    private String amountStr;
    private String totalAmountStr;
    private String withdrawalAmountStr;
    private String purchaseScriptCopy;
    /**
     * Read and written only through getWithdrawal and setWithdrawal, whose names differ from the
     * field name.
     */
    private double  withdrawalAmount;
    /**
     * Null until set, so reading a nested field through getConfigurationVo needs a null check
     * first.
     */
    private ConfigurationVoBean configurationVo;

    /**
     * Independent of configurationVo.getPurchaseScriptCopy(), since the two fields are never
     * copied into each other, so each must be set on its own.
     */
    public String getPurchaseScriptCopy() {
        return purchaseScriptCopy;
    }

    public void setPurchaseScriptCopy(String purchaseScriptCopy) {
        this.purchaseScriptCopy = purchaseScriptCopy;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public String getTotalAmountStr() {
        return totalAmountStr;
    }

    public void setTotalAmountStr(String totalAmountStr) {
        this.totalAmountStr = totalAmountStr;
    }

    public String getWithdrawalAmountStr() {
        return withdrawalAmountStr;
    }

    public void setWithdrawalAmountStr(String withdrawalAmountStr) {
        this.withdrawalAmountStr = withdrawalAmountStr;
    }

    /**
     * Returns the stored double, and because the only setter takes an int, values written through
     * it are whole numbers, so setWithdrawal(250) makes this return 250.0.
     */
    public double getWithdrawal() {
        return withdrawalAmount;
    }

    /**
     * The int argument widens to double on assignment, so no fraction can be stored this way.
     */
    public void setWithdrawal(int withdrawal) {
        this.withdrawalAmount = withdrawal;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public ConfigurationVoBean getConfigurationVo() {
        return configurationVo;
    }

    public void setConfigurationVo(ConfigurationVoBean configurationVo) {
        this.configurationVo = configurationVo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPromoteNumber() {
        return promoteNumber;
    }

    public void setPromoteNumber(int promoteNumber) {
        this.promoteNumber = promoteNumber;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * A static nested holder of six strings, each with a plain getter and setter, and it can be
     * built without an outer instance.
     */
    public static class ConfigurationVoBean {
        /**
         * inviteLink : 链接
         * promoteImg : 图片
         * inviteCopy : 文案
         * qrCodeCopy : 弹出二维码文案
         * purchaseScriptCopy : 购买剧本文案
         */

        private String inviteLink;
        private String promoteImg;
        private String buttonDisplay;
        private String inviteCopy;
        private String qrCodeCopy;
        private String purchaseScriptCopy;

        public String getPurchaseScriptCopy() {
            return purchaseScriptCopy;
        }

        public void setPurchaseScriptCopy(String purchaseScriptCopy) {
            this.purchaseScriptCopy = purchaseScriptCopy;
        }

        public String getQrCodeCopy() {
            return qrCodeCopy;
        }

        public void setQrCodeCopy(String qrCodeCopy) {
            this.qrCodeCopy = qrCodeCopy;
        }

        public String getPromoteImg() {
            return promoteImg;
        }

        public void setPromoteImg(String promoteImg) {
            this.promoteImg = promoteImg;
        }

        public String getButtonDisplay() {
            return buttonDisplay;
        }

        public void setButtonDisplay(String buttonDisplay) {
            this.buttonDisplay = buttonDisplay;
        }

        public String getInviteCopy() {
            return inviteCopy;
        }

        public void setInviteCopy(String inviteCopy) {
            this.inviteCopy = inviteCopy;
        }

        public String getInviteLink() {
            return inviteLink;
        }

        public void setInviteLink(String inviteLink) {
            this.inviteLink = inviteLink;
        }

    }
}
