/*
 * Parcelable holder for one authorization record: its behaviour, info ID, type and strategy, plus
 * the on/off status of code and phone-number authorization. The getters and setters only read and
 * write fields, with no checks. writeToParcel and the private Parcel constructor are a matched
 * pair that flatten and rebuild all six fields in one fixed order. Android reaches that
 * constructor through CREATOR.
 */
package com.drasalia.basecommonlib.bean.cloudphone.authorize;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 授权管理
 */
public class Authorition implements Parcelable {
//[{authorizationBehavior=授权行为, authorizationInfoId=授权信息ID, authorizationType=授权类型, authorizationStrategy=授权策略}]


    private int authorizationCodeStatus;//授权码状态
    private int authorizationPhoneStatus;//授权手机号状态
    private int authorizationBehavior;
    /**
     * Held as a long and parceled with writeLong/readLong, while the other five fields are ints.
     * Changing its type means changing both parcel methods together.
     */
    private long authorizationInfoId;
    private int authorizationType;
    private int authorizationStrategy;




    public int getAuthorizationCodeStatus() {
        return authorizationCodeStatus;
    }

    public void setAuthorizationCodeStatus(int authorizationCodeStatus) {
        this.authorizationCodeStatus = authorizationCodeStatus;
    }

    public int getAuthorizationPhoneStatus() {
        return authorizationPhoneStatus;
    }

    public void setAuthorizationPhoneStatus(int authorizationPhoneStatus) {
        this.authorizationPhoneStatus = authorizationPhoneStatus;
    }

    public int getAuthorizationBehavior() {
        return authorizationBehavior;
    }

    public void setAuthorizationBehavior(int authorizationBehavior) {
        this.authorizationBehavior = authorizationBehavior;
    }

    public long getAuthorizationInfoId() {
        return authorizationInfoId;
    }

    public void setAuthorizationInfoId(long authorizationInfoId) {
        this.authorizationInfoId = authorizationInfoId;
    }

    public int getAuthorizationType() {
        return authorizationType;
    }

    public void setAuthorizationType(int authorizationType) {
        this.authorizationType = authorizationType;
    }

    public int getAuthorizationStrategy() {
        return authorizationStrategy;
    }

    public void setAuthorizationStrategy(int authorizationStrategy) {
        this.authorizationStrategy = authorizationStrategy;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so the parcel needs no special
        // handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format. The constructor below must read the same types in the
        // same order (int, long, int, int, int, int), or every later field is misread.
        dest.writeInt(this.authorizationBehavior);
        dest.writeLong(this.authorizationInfoId);
        dest.writeInt(this.authorizationType);
        dest.writeInt(this.authorizationStrategy);
        dest.writeInt(this.authorizationCodeStatus);
        dest.writeInt(this.authorizationPhoneStatus);
    }

    /**
     * The only declared constructor, and it is private, so outside this class (reflection aside)
     * new instances come from CREATOR. A field added to writeToParcel must be read here at the
     * same position.
     */
    private Authorition(Parcel in) {
        this.authorizationBehavior = in.readInt();
        this.authorizationInfoId = in.readLong();
        this.authorizationType = in.readInt();
        this.authorizationStrategy = in.readInt();
        this.authorizationCodeStatus = in.readInt();
        this.authorizationPhoneStatus = in.readInt();
    }

    /**
     * Android's Parcelable machinery looks up this public static field by the exact name CREATOR
     * to rebuild instances, so renaming it breaks unparceling.
     */
    public static final Creator<Authorition> CREATOR = new Creator<Authorition>() {
        @Override
        public Authorition createFromParcel(Parcel source) {
            return new Authorition(source);
        }

        @Override
        public Authorition[] newArray(int size) {
            // Only allocates the array, so every slot starts null.
            return new Authorition[size];
        }
    };
}
