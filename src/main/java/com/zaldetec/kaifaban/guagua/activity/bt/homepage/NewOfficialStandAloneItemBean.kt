/*
 * Parcelable list item that adds an icon to the inherited TagListEntity fields. writeToParcel and
 * the Parcel constructor must move icon, id, name, dataId, specialCode and rule in the same order,
 * or values land in the wrong fields.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.homepage

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlin.jvm.JvmField

class NewOfficialStandAloneItemBean() : TagListEntity(), Parcelable, MultiItemEntity {
    var icon: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(dataId)
        dest.writeString(specialCode)
        dest.writeString(rule)
    }

    protected constructor(parcel: Parcel) : this() {
        icon = parcel.readString()
        id = parcel.readInt()
        name = parcel.readString()
        dataId = parcel.readInt()
        specialCode = parcel.readString()
        rule = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewOfficialStandAloneItemBean> =
            object : Parcelable.Creator<NewOfficialStandAloneItemBean> {
                override fun createFromParcel(parcel: Parcel): NewOfficialStandAloneItemBean {
                    return NewOfficialStandAloneItemBean(parcel)
                }

                override fun newArray(size: Int): Array<NewOfficialStandAloneItemBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Always 0, so a multi-type BaseQuickAdapter puts every instance under one view type.
     */
    override val itemType: Int
        get() = 0
}
