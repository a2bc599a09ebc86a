package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.drasalia.basecommonlib.bean.TagsEntity
import com.drasalia.basecommonlib.utils.LinearLayoutMultiplex
import com.drasalia.basecommonlib.utils.ViewUtil

class FlagLayoutCallback(
    private val resource: Int,
    private val tempTagList: List<TagsEntity>
) :
    LinearLayoutMultiplex.AddLayoutCallBack {
    /**
     * When initView is false the tag is styled inline as orange with white centered text; when
     * true, styling is left to ViewUtil.tagItem with resource.
     */
    override fun setDataToUi(view: View?, position: Int, initView: Boolean) {
        view ?: return
        if (!initView) {
            (view as TextView).apply {
                // position must be a valid index into tempTagList. A null name shows as empty text.
                // The view's background must be a GradientDrawable, since the cast sits outside
                // the try.
                text = tempTagList[position].name?.trim() ?: ""
                (background as GradientDrawable).apply {
                    try {
                        setStroke(2, Color.parseColor("#F67B29"))
                        setColor(Color.parseColor("#F67B29"))
                        setTextColor(Color.parseColor("#FFFFFF"))
                        gravity = Gravity.CENTER
                    } catch (e: Exception) {

                    }
                }
            }
            return
        } else {
            ViewUtil.tagItem(resource, tempTagList[position], view as TextView)
        }
    }
}
