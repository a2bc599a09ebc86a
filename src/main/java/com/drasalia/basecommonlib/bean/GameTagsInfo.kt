/*
 * Serializable tag classification holding a list of tags. Each tag can also travel in a Parcel,
 * which writes and reads tagId, tagName and the selected flag.
 */
package com.drasalia.basecommonlib.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class GameTagsInfo : Serializable {
    /**
     * 4: "游戏类型
     */
    var classificationId = 0
    var classificationName: String? = null
    var tagList: List<TagListBean>? = null

    /**
     * Only a Parcel constructor is declared, so a tag cannot be built without a Parcel.
     */
    open class TagListBean : Parcelable, Serializable {
        var tagId = 0
        var tagName: String? = null
        var isSelected = false
        /**
         * Reads fields in the same order writeToParcel writes them; changing one order without the
         * other corrupts the restored tag.
         */
        constructor(`in`: Parcel) {
            tagId = `in`.readInt()
            tagName = `in`.readString()
            // Any nonzero byte counts as selected, which matches the 1 or 0 written by
            // writeToParcel.
            isSelected = `in`.readByte().toInt() != 0
        }

        override fun toString(): String {
            return "{tagId:$tagId,tagName:$tagName}"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(tagId)
            parcel.writeString(tagName)
            parcel.writeByte((if ( isSelected) 1 else 0).toByte())
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TagListBean> {
            override fun createFromParcel(parcel: Parcel): TagListBean {
                return TagListBean(parcel)
            }

            override fun newArray(size: Int): Array<TagListBean?> {
                return arrayOfNulls(size)
            }
        } }
}
