/*
 * Declares loading a wish's details and setting its praise state; only the details request has a
 * View setter.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.bean.MakeWishDetailsBean
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable

interface MakeWishDetailsContract {
    interface Model {
        fun getMakeWishDetails(data: Map<String, Any>): Flowable<DataObject<MakeWishDetailsBean>>

        /**
         * Takes the praise state and wish id as two Ints instead of a map, and no View callback
         * takes its result.
         */
        fun praiseDetails(praiseState: Int, makeWishId: Int): Flowable<DataObject<Any>>
    }

    interface View : SyvimexView {
        fun setMakeWishDetails(data: DataObject<MakeWishDetailsBean>)
    }

    interface Presenter {
        fun getMakeWishDetails(data: Map<String, Any>)

        fun praiseDetails(praiseState: Int, makeWishId: Int)
    }
}
