/*
 * Declares the developer-level request: the Model returns a Flowable of a DataObject wrapping an
 * ArrayList of LevelBean, the View setter receives it non-null, and the Presenter takes the same
 * map.
 */
package com.lanberix.developerlibrary.mvp.contract

import com.drasalia.basecommonlib.base.SyvimexView
import com.drasalia.basecommonlib.bean.LevelBean
import com.drasalia.basecommonlib.entity.DataObject
import io.reactivex.Flowable
import java.util.ArrayList

interface DeveloperLevelContract {
    interface Model {
        fun getDeveloperLevelInfo(data: Map<String, Any>): Flowable<DataObject<ArrayList<LevelBean>>>
    }

    interface View : SyvimexView {
        fun setDeveloperLevelInfo(data: DataObject<ArrayList<LevelBean>>)
    }

    interface Presenter {
        fun getDeveloperLevelInfo(date: Map<String, Any>)
    }
}
