/*
 * Coupon list response made of an int status and a list of coupon entries. Each entry,
 * ContentBean, carries IDs, names, an expiry time, a merchant, an amount with its unit, a use
 * status and a UI expand flag. The entry is Parcelable so one coupon can be passed between Android
 * components, but the outer class is not. writeToParcel flattens an entry and the Parcel
 * constructor rebuilds it in the same field order, with CREATOR linking the two for the framework.
 */
package com.drasalia.basecommonlib.bean.cloudphone.exchange;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description: 优惠券信息
 */
public class ExchangeRewardInfo {

    private int status;

    /**
     * Null until setContent runs. The getter returns this same list, so edits made through it
     * change this object's data.
     */
    private List<ContentBean> content;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }


    public static class ContentBean implements Parcelable {

        private long id;//优惠券id
        private String reward;//优惠券名称
        private String validEndTime;//有效截止时间
        private int billingId;//商家id
        private String billingName;//商家名称
        /**
         * figure is the number and unit is the text shown after it, so a figure of 1 with unit 天
         * reads as 1天.
         */
        private int figure;//如：1次，1个，1天等
        private String unit;//如：1次，1个，1天等
        private long voucherId;//优惠券id
        private int useStatus;//使用状态 0 已使用，1 未使用
        /**
         * Screen-side selection state, yet it is also written into the parcel, so an entry keeps
         * its expanded state after being passed and rebuilt.
         */
        private boolean isExpand;//是否展开--用于筛选选中类别

        public long getVoucherId() {
            return voucherId;
        }

        public void setVoucherId(long voucherId) {
            this.voucherId = voucherId;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(int useStatus) {
            this.useStatus = useStatus;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public int getBillingId() {
            return billingId;
        }

        public void setBillingId(int billingId) {
            this.billingId = billingId;
        }

        public String getBillingName() {
            return billingName;
        }

        public void setBillingName(String billingName) {
            this.billingName = billingName;
        }

        public int getFigure() {
            return figure;
        }

        public void setFigure(int figure) {
            this.figure = figure;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.reward);
            dest.writeString(this.validEndTime);
            dest.writeInt(this.billingId);
            dest.writeString(this.billingName);
            dest.writeInt(this.figure);
            dest.writeString(this.unit);
            dest.writeLong(this.voucherId);
            dest.writeInt(this.useStatus);
            dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        }

        /**
         * Lets code outside the parcel path create an empty entry and fill it through setters.
         * Numbers start at 0, strings at null and isExpand at false.
         */
        public ContentBean() {
        }

        /**
         * Reads in exactly the write order: long, string, string, int, string, int, string, long,
         * int, byte. A new field must go in at the same position in both methods.
         */
        protected ContentBean(Parcel in) {
            this.id = in.readLong();
            this.reward = in.readString();
            this.validEndTime = in.readString();
            this.billingId = in.readInt();
            this.billingName = in.readString();
            this.figure = in.readInt();
            this.unit = in.readString();
            this.voucherId = in.readLong();
            this.useStatus = in.readInt();
            // Any nonzero byte counts as true, which matches the 1 written for true.
            this.isExpand = in.readByte() != 0;
        }

        /**
         * Must stay public, static and named CREATOR for Android to unparcel entries, including
         * lists of them.
         */
        public static final Parcelable.Creator<ContentBean> CREATOR = new Parcelable.Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }
}
