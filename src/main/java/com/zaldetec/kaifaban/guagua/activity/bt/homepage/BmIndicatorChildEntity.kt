/*
 * Tree node that Android can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor move the same fields in the same order, and subTab carries child nodes recursively.
 * The platform rebuilds instances from a Parcel through CREATOR.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.homepage

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import kotlin.jvm.JvmField

class BmIndicatorChildEntity() : Parcelable {
    var name: String? = null
    var code: String? = null
    var parentId = 0
    var dataId = 0
    var level = 0
    var filter: String? = null
    var targetId: String? = null
    var isFlag = false
    var icon: String? = null
    var subTab: List<BmIndicatorChildEntity>? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this order identical to the reading constructor. isFlag is never written, so a rebuilt
     * copy always has it false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(code)
        dest.writeInt(parentId)
        dest.writeInt(dataId)
        dest.writeInt(level)
        dest.writeString(filter)
        dest.writeString(targetId)
        dest.writeString(icon)
        dest.writeList(subTab)
    }

    protected constructor(`in`: Parcel) : this() {
        name = `in`.readString()
        code = `in`.readString()
        parentId = `in`.readInt()
        dataId = `in`.readInt()
        level = `in`.readInt()
        filter = `in`.readString()
        targetId = `in`.readString()
        icon = `in`.readString()
        // The list exists before readList fills it, so subTab is never null after reading. The
        // class loader lets nested children be rebuilt.
        subTab = ArrayList()
        `in`.readList(subTab, BmIndicatorChildEntity::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BmIndicatorChildEntity?> =
            object : Parcelable.Creator<BmIndicatorChildEntity?> {
                override fun createFromParcel(source: Parcel): BmIndicatorChildEntity? {
                    return BmIndicatorChildEntity(source)
                }

                override fun newArray(size: Int): Array<BmIndicatorChildEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
