/*
 * Holds one rebate application record so it can travel between Android components in a Parcel and
 * appear in a picker wheel under its app name. The Parcel constructor and writeToParcel must
 * handle fields in the same order. Only the eleven fields written there survive a round trip;
 * appCornerMarks and gameActivityId come back as null and 0.
 */
package com.lanberix.assistant.bean

import android.os.Parcel
import android.os.Parcelable
import com.contrarywind.interfaces.IPickerViewData
import com.drasalia.basecommonlib.bean.AppCornerMarkEntity

class RebateApplyRecordNewBean :
    Parcelable, IPickerViewData {
    var appName: String? = null
    var activityName: String? = null
    var icon: String? = null
    var applicationTime: String? = null
    var applicationEndTime: String? = null
    var applicationState = 0
    var appId = 0
    var applicationId = 0
    var activityId = 0
    var failReason: String? = null
    var existCdkStatus = 0

    /** 游戏标签 */
    var appCornerMarks: List<AppCornerMarkEntity>? = null

    /** 表示该返利活动有对应的游戏活动id*/
    var gameActivityId = 0

    constructor()

    /**
     * Reads each value in the same order and type that writeToParcel writes it, so reordering one
     * side without the other shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        appName = parcel.readString()
        activityName = parcel.readString()
        icon = parcel.readString()
        applicationTime = parcel.readString()
        applicationEndTime = parcel.readString()
        applicationState = parcel.readInt()
        appId = parcel.readInt()
        applicationId = parcel.readInt()
        activityId = parcel.readInt()
        failReason = parcel.readString()
        existCdkStatus = parcel.readInt()
    }

    /**
     * Writes strings and ints in a fixed sequence that the Parcel constructor mirrors; flags is
     * not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(activityName)
        parcel.writeString(icon)
        parcel.writeString(applicationTime)
        parcel.writeString(applicationEndTime)
        parcel.writeInt(applicationState)
        parcel.writeInt(appId)
        parcel.writeInt(applicationId)
        parcel.writeInt(activityId)
        parcel.writeString(failReason)
        parcel.writeInt(existCdkStatus)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin stores a companion object named CREATOR in a static field of that name, which is
     * where Android looks for the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<RebateApplyRecordNewBean> {
        override fun createFromParcel(parcel: Parcel): RebateApplyRecordNewBean {
            return RebateApplyRecordNewBean(parcel)
        }

        /**
         * Every slot starts as null until the caller fills it.
         */
        override fun newArray(size: Int): Array<RebateApplyRecordNewBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Falls back to an empty string when appName is null, so the picker always gets non-null text.
     */
    override fun getPickerViewText(): String {
        return appName.orEmpty()
    }
}
