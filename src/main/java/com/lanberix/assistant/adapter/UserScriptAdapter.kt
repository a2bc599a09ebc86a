/*
 * Plain RecyclerView adapter for user scripts that shows the avatar, name, fee-state badge,
 * introduction, date, heat and like count. It keeps its own nullable list: setData swaps it with a
 * full refresh, and addData appends with a range-insert notice. Each holder installs its click
 * handlers once and resolves the current item by adapterPosition at click time. A run click is
 * forwarded to the listener. A like click changes the item locally, redraws the row and then
 * reports the new state.
 */
package com.lanberix.assistant.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberix.assistant.R
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils
import com.drasalia.basecommonlib.entity.ScriptBean
import com.drasalia.basecommonlib.utils.DateUtil

class UserScriptAdapter : RecyclerView.Adapter<UserScriptAdapter.UserScriptViewHolder>() {
    /**
     * Stays null until setData or addData runs, and getItemCount reports 0 meanwhile. The caller's
     * list object itself is stored, so later appends go into that same list.
     */
    private var data: ArrayList<ScriptBean>? = null
    fun setData(data: ArrayList<ScriptBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    fun addData(data: ArrayList<ScriptBean>) {
        data?.let {
            if (this.data != null) {
                this.data?.let{
                    it.addAll(data)
                    // After addAll the first new index is size minus the added count. For example,
                    // 10 existing plus 5 added gives size 15, so the insert range starts at 10
                    // with a count of 5.
                    notifyItemRangeInserted(it.size - data.size, data.size)
                }
            } else {
                // With no list yet, the passed list becomes the backing list and the whole view is
                // refreshed.
                setData(data)
            }
        }

    }

    private var onScriptClickListener: OnScriptClickListener? = null

    fun setOnScriptClickListener(onScriptClickListener: OnScriptClickListener) {
        this.onScriptClickListener = onScriptClickListener
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): UserScriptViewHolder {
        return UserScriptViewHolder(LayoutInflater.from(group.context).inflate(R.layout.item_user_script, group, false))
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: UserScriptViewHolder, position: Int) {
        data?.let {
            with(holder.itemView) {
                with(it[position]) {
                    BmGlideUtils.displayCircleImage(context, avatar, findViewById(R.id.iv_icon))
                    findViewById<TextView>(R.id.tv_name).text = scriptName
                    // A feeState of 1 shows ic_vip and 4 shows ic_cip; every other value falls
                    // through to ic_svip.
                    findViewById<ImageView>(R.id.iv_state).setImageResource(when (feeState) {
                        1 -> R.mipmap.ic_vip
                        4 -> R.mipmap.ic_cip
                        else -> R.mipmap.ic_svip
                    })
                    findViewById<TextView>(R.id.tv_content).text = introduce
                    // The last-modified time is shown when present; otherwise the creation time is
                    // used.
                    findViewById<TextView>(R.id.tv_date).text = DateUtil.getTimeFormatText(if (TextUtils.isEmpty(lastModifiedTime)) createTime else lastModifiedTime)
                    // Both branches set visibility, so a recycled row never keeps a heat label
                    // that does not belong to it. A hot value of 37 reads as "37℃".
                    if (hot > 0) {
                        findViewById<TextView>(R.id.tv_hot).text = "$hot℃"
                        findViewById<TextView>(R.id.tv_hot).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_hot).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.tv_like).setText(totalLike.toString())
                    val isLikedDrawable = resources.getDrawable(if (likeIsOrNot == 1) R.drawable.ic_like_check else R.drawable.ic_like_normal)
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; with empty bounds the icon would not appear.
                    isLikedDrawable.setBounds(0, 0, isLikedDrawable.minimumWidth, isLikedDrawable.minimumHeight)
                    findViewById<TextView>(R.id.tv_like).setCompoundDrawables(isLikedDrawable, null, null, null)
                }
            }
        }

    }

    inner class UserScriptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The position is read at click time, so a recycled holder always acts on the item it
            // currently shows.
            itemView.findViewById<TextView>(R.id.tv_run).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    data?.let {
                        onScriptClickListener?.runScript(it[adapterPosition])
                    }
                }

            })
            itemView.findViewById<TextView>(R.id.tv_like).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    data?.let {
                        with(it[adapterPosition]) {
                            onScriptClickListener?.let { listener ->
                                with(listener) {
                                    // A liked item loses one like but never goes below 0, and an
                                    // unliked item gains one. For example, liked with 3 gives 2,
                                    // liked with 0 stays 0, and unliked with 3 gives 4.
                                    totalLike += if (likeIsOrNot == 1) if (totalLike > 0) -1 else 0 else 1
                                    likeIsOrNot = if (likeIsOrNot == 1) 0 else 1
                                    // This whole toggle runs only when a listener is set; the row
                                    // is redrawn before the listener hears of the change.
                                    notifyItemChanged(adapterPosition)
                                    // The listener gets the new state, where true means now liked,
                                    // along with the script id.
                                    listener.scriptLike(likeIsOrNot == 1, id)
                                }
                            }
                        }
                    }
                }

            })
        }
    }


    /**
     * Callbacks through which the host runs a script or records a like change.
     */
    interface OnScriptClickListener {
        /**
         * 运行该脚本
         */
        fun runScript(scriptBean: ScriptBean)

        /**
         * 该脚本点赞
         */
        fun scriptLike(likeState: Boolean, scriptId: Long)
    }
}
