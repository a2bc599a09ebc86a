/*
 * Holds an app, a rebate hint and corner marks, and can be passed through an Android Parcel and
 * shown in a picker. writeToParcel writes app and then rebateHint, and the Parcel constructor
 * reads them back in the same order. appCornerMarks is never written, so it comes back null after
 * a round trip. The nested AppBean follows the same pattern with its four fields.
 */
package com.lanberix.assistant.bean

import android.os.Parcel
import android.os.Parcelable

import com.contrarywind.interfaces.IPickerViewData
import com.drasalia.basecommonlib.bean.AppCornerMarkEntity

class RebateApplyBean() : Parcelable, IPickerViewData {

    var app: AppBean? = null
    var rebateHint: String? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null

    /**
     * The reads must match writeToParcel's order exactly, app first and then rebateHint, or the
     * values would be misread.
     */
    constructor(parcel: Parcel) : this() {
        app = parcel.readParcelable(AppBean::class.java.classLoader)
        rebateHint = parcel.readString()
    }

    override fun getPickerViewText(): String {
        // Falls back to an empty string when app or its name is null, so the picker always gets a
        // non-null label.
        return if (app != null && app?.name != null) app?.name?:"" else ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(app, flags)
        parcel.writeString(rebateHint)
    }

    override fun describeContents(): Int {
        return 0
    }

    class AppBean() :Parcelable {

        var id: Int = 0
        var taurusGameId: Int = 0
        var name: String? = null
        var icon: String? = null

        /**
         * The read order must mirror writeToParcel below (id, taurusGameId, name, icon); any
         * mismatch shifts every later value.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readInt()
            taurusGameId = parcel.readInt()
            name = parcel.readString()
            icon = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(taurusGameId)
            parcel.writeString(name)
            parcel.writeString(icon)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AppBean> {
            override fun createFromParcel(parcel: Parcel): AppBean {
                return AppBean(parcel)
            }

            override fun newArray(size: Int): Array<AppBean?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<RebateApplyBean> {
        override fun createFromParcel(parcel: Parcel): RebateApplyBean {
            return RebateApplyBean(parcel)
        }

        override fun newArray(size: Int): Array<RebateApplyBean?> {
            return arrayOfNulls(size)
        }
    }


}
