/*
 * Binds new-game appointment entries to list rows: name and icon, a subscription-date label, the
 * subscriber count and appointment button style, then either keyword chips with joined tags or an
 * introduction block, and finally the package size. Each call to convert first records the app id
 * against its adapter position in downloadMap, then fills the row field by field, showing or
 * hiding views per branch. Tapping a row logs an analytics event and opens either the app's
 * jumpUrl page or BmAppDetailActivity.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.bamenshenqi.download.bean.ObjectUtils
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.AppKeywordsEntity
import com.drasalia.basecommonlib.interfaces.NoDoubleClickListener
import com.drasalia.basecommonlib.utils.PageJumpUtil
import com.drasalia.basecommonlib.utils.TDBuilder
import com.drasalia.basecommonlib.view.BmRoundCardImageView

import java.util.concurrent.ConcurrentHashMap

/**
 * 新游预约Adapter
 */
class NewGameAppointmentAdapter : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_new_game_appointment), LoadMoreModule {
    /**
     * Prefix for the analytics event name sent on row tap, giving 新游预约进应用详情.
     */
    private val tdTitle = "新游预约"
    /**
     * 用来保存应用 id 和对应位置的关系
     */
    private val downloadMap = ConcurrentHashMap<Long, Int>()

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        if (item == null)
            return
        // The position is looked up by equality in data rather than taken from the holder, so
        // among equal entries the first match is used.
        val indexOf = data.indexOf(item)
        if (indexOf < data.size) {
            val appDetail = data[indexOf]
            val entityApp = appDetail?.app
            if (entityApp != null) {
                // Stores the adapter position including headers; for example, data index 3 with
                // one header maps the app id to 4. A later bind of the same id overwrites the
                // entry.
                downloadMap[entityApp.id.toLong()] = indexOf + headerLayoutCount
            }
        }
        val imageView = holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)

        imageView?.setTagImage(item?.appCornerMarks)
        if(item?.app!=null){
            holder.setText(R.id.iv_item_app_name,item?.app?.name)
            imageView?.setIconImage(item?.app?.icon)
        }else{
            // Cleared explicitly so a recycled view does not keep the previous app's name and
            // icon.
            holder.setText(R.id.iv_item_app_name,"")
            imageView?.setIconImage("")
        }

        if (item?.newAppSubscription != null) {
            //判断新游预约是否是，两种情况
            //1、2099  为敬请期待
            //2、已开测 显示具体时间
            if(item?.hotSubscription == 2){
                val mTime =  item?.subscriptionDate
                // This is an exact string match; any other date string falls through to the
                // substring branch.
                if("2099-01-01" == mTime){
                    holder.setText(R.id.tv_item_app_time, "敬请期待")
                }
                else if(!TextUtils.isEmpty(mTime)) {
                    // Keeps the last five characters, so a ten-character yyyy-MM-dd value shows as
                    // MM-dd; shorter strings are shown whole.
                    if ((mTime?.length ?: 0) >= 5) {
                        holder.setText(R.id.tv_item_app_time, mTime?.substring(mTime.length - 5))
                    } else {
                        holder.setText(R.id.tv_item_app_time, item?.subscriptionDate)
                    }
                }
                // When mTime is empty, no text is set in this pass, so the label keeps whatever
                // text the view already held.
                holder.setGone(R.id.tv_item_app_time,false)
            }else{
                holder.setGone(R.id.tv_item_app_time,true)
            }

            // A null subscriber count counts as 0 and hides the count label.
            if ((item?.newAppSubscription?.subscriptionUsers ?: 0) > 0) {
                holder.setGone(R.id.tv_item_app_appointment_num, false)
                holder.setGone(R.id.tv_item_app_appointment_num, false)
                holder.setText(R.id.tv_item_app_appointment_num, "" + item?.newAppSubscription?.subscriptionUsers + "人预约")

            } else {
                holder.setGone(R.id.tv_item_app_appointment_num, true)
                holder.setGone(R.id.tv_item_app_tags_left, true)
            }
            if (item?.newAppSubscription?.state == 1) {
                //1表示已预约
                holder.setText(R.id.tv_appointment, "已预约")
                holder.setBackgroundResource(R.id.tv_appointment, R.drawable.bm_shape_bg_c4c4c4_r14)
            } else {
                // Any state other than 1, including null, gets the unreserved 预约 text and gradient
                // background.
                holder.setText(R.id.tv_appointment, "预约")
                holder.setBackgroundResource(R.id.tv_appointment, R.drawable.bm_gradient_ff7f2c_r14)

            }
        } else {
            // Without subscription data, the count is hidden and the button takes the unreserved
            // style.
            holder.setGone(R.id.tv_item_app_appointment_num, true)
            holder.setGone(R.id.tv_item_app_tags_left, true)
            holder.setText(R.id.tv_appointment, "预约")
            holder.setBackgroundResource(R.id.tv_appointment, R.drawable.bm_gradient_ff7f2c_r14)
        }

        // With keywords, the keyword row and joined tags replace the introduction container.
        // Without keywords, the introduction shows the first tag as the game type plus either
        // avatar and features or the app summary.
        if (ObjectUtils.isNotEmpty(item?.appKeywords)) {
              holder.setGone(R.id.ll_item_app_keywords, false)
            holder.setGone(R.id.ll_item_app_introduce_container, true)
            setKeyWords(holder.getViewOrNull(R.id.ll_item_app_keywords),item?.appKeywords)
            if (ObjectUtils.isNotEmpty(item?.tags)) {
                val sb = StringBuilder()
                // Joins tag names with a middle dot; tags A, B and C give "A · B · C".
                for (index in item?.tags?.indices ?: IntRange.EMPTY) {
                    if (index == 0) {
                        sb.append(item?.tags?.get(0)?.name)
                    } else {
                        sb.append(" · ")
                        sb.append(item?.tags?.get(index)?.name)
                    }
                }

                holder.setGone(R.id.tv_item_app_tags, false)
                holder.setText(R.id.tv_item_app_tags, sb?.toString())
            } else {
                holder.setGone(R.id.tv_item_app_tags, true)
            }
        } else {
            holder.setGone(R.id.ll_item_app_keywords, true)
            holder.setGone(R.id.ll_item_app_introduce_container, false)
            holder.setGone(R.id.tv_item_app_tags, true)
            if (ObjectUtils.isNotEmpty(item?.tags)) {
                holder.setGone(R.id.tv_item_app_game_type, false)
                // Only the first tag's name is shown as the game type.
                holder.setText(R.id.tv_item_app_game_type, item?.tags?.get(0)?.name)
            } else {
                holder.setGone(R.id.tv_item_app_game_type, true)
            }
            // A present userDetail shows the avatar and renders appDetail features as HTML;
            // otherwise the avatar is hidden and the app summary is rendered instead.
            if (item?.userDetail != null) {
                holder.setGone(R.id.civ_item_app_user_icon, false)
                BmGlideUtils.displayImage(context, item?.userDetail?.avatar, holder.getViewOrNull<ImageView>(R.id.civ_item_app_user_icon))
                if (item?.appDetail != null) {
                    holder.setText(R.id.tv_item_app_content, if (TextUtils.isEmpty(item?.appDetail?.features)) "" else Html.fromHtml(item?.appDetail?.features))
                } else {
                    holder.setText(R.id.tv_item_app_content, "")
                }

            } else {
                holder.setGone(R.id.civ_item_app_user_icon, true)
                if (item?.app != null) {
                    holder.setText(R.id.tv_item_app_content, Html.fromHtml(item?.app?.summary))
                } else{
                    holder.setText(R.id.tv_item_app_content, "")
                }
            }
        }
        if (item?.androidPackage != null) {
            // The size row appears only when size is above zero, but its text comes from sizeStr
            // rather than the numeric size.
            if ((item?.androidPackage?.size ?: 0L) > 0L) {
                holder.setGone(R.id.tv_item_app_size, false)
                val mSize = item?.androidPackage?.sizeStr?:null
                holder.setText(R.id.tv_item_app_size, mSize.toString())
            } else {
                holder.setGone(R.id.tv_item_app_size, true)
            }
        } else {
            holder.setGone(R.id.tv_item_app_size, true)
        }
        // A new listener is set on every bind and captures this row's item, so a recycled view
        // always opens its current app; taps arrive through onNoDoubleClick.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                gotoDetailActivity(item)
            }
        })
    }


    /**
     * 设置关键词
     */
    private fun setKeyWords(itemView: LinearLayout?, keyWordList: List<AppKeywordsEntity>?) {
        // Walks every child of the keyword row. Child i shows keyword i only when i is within the
        // list and the word is non-empty; otherwise it is hidden. For example, three children with
        // keywords [x, empty] show x and hide the other two. A null list counts as zero keywords,
        // and a null layout skips the loop.
        var index = 0
        val keywordCount = keyWordList?.size ?: 0
        val childCount = itemView?.childCount
        itemView?.let {
            while (index < childCount!!) {
                // Every child of the keyword row must be a TextView; any other child type makes
                // this cast throw.
                val childView = itemView?.getChildAt(index) as TextView
                if (index < keywordCount) {
                    childView.visibility = View.VISIBLE
                    val keyword = keyWordList?.get(index)?.word
                    if (!TextUtils.isEmpty(keyword)) {
                        childView.text = keyword
                    } else {
                        childView.visibility = View.GONE
                    }
                } else {
                    childView.visibility = View.GONE
                }
                index++
            }
        }
    }

    /**
     * The event is logged only when the app name is non-null. Navigation then uses PageJumpUtil
     * with appId in a Bundle when jumpUrl is non-empty, or else starts BmAppDetailActivity with
     * the same appId string extra.
     */
    private fun gotoDetailActivity(item: AppInfoEntity) {
        item?.app?.name?.let {
            TDBuilder.onEvent(
                context,
                tdTitle + "进应用详情",
                item?.app?.name
            )
        }
        if (!TextUtils.isEmpty(item?.app?.jumpUrl)) {
            val bundle = Bundle()
            bundle.putString("appId", item?.app?.id.toString())
            PageJumpUtil.jumpToPage(context, item?.app?.jumpUrl?:null, bundle)
        } else {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", item?.app?.id.toString())
            context.startActivity(intent)
        }

    }
}
