/*
 * Lists the comments on one wish, each with its content, time, praise count, and a praise icon and
 * color picked from its praise state. Data comes in through setData or addData, and these work as
 * in the wish list adapter. A tap on a row's praise area flips that entry's state and count in
 * place and redraws the row. It then passes the new state and the entry id to the single
 * registered listener. The toggle runs only when a listener is set, so without one the tap changes
 * nothing.
 */
package com.lanberix.developerlibrary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanberix.developerlibrary.R
import com.drasalia.basecommonlib.bean.MakeWishDetailsBean.WishDetailsVosBean

class MakeWishDetailsAdapter : RecyclerView.Adapter<MakeWishDetailsAdapter.MakeWishDetailsHolder>() {


    private var onMakeWishDetailsPraiseListener: OnMakeWishDetailsPraiseListener? = null

    /**
     * Keeps one listener; a later call replaces the earlier one.
     */
    fun setOnMakeWishDetailsPraiseListener(onMakeWishDetailsPraiseListener: OnMakeWishDetailsPraiseListener) {
        this.onMakeWishDetailsPraiseListener = onMakeWishDetailsPraiseListener
    }

    private var data: ArrayList<WishDetailsVosBean>? = null

    fun setData(data: ArrayList<WishDetailsVosBean>?) {
        this.data = data
        this.notifyDataSetChanged()
    }

    fun addData(data: ArrayList<WishDetailsVosBean>?) {
        data?.let {
            this.data?.let {
                this.data?.run {
                    this.addAll(data)
                    // it is the list after addAll, so the start index is the size before
                    // appending: 4 rows plus 3 gives start 4, count 3.
                    this@MakeWishDetailsAdapter.notifyItemRangeInserted(it.size - data.size, data.size)
                }
            } ?: let {
                this.data = data
                this.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MakeWishDetailsHolder {
        return MakeWishDetailsHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_make_wish_details, parent, false))
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: MakeWishDetailsHolder, position: Int) {
        data?.let {
            with(it[position]) {
                if (null != this) {
                    holder.tvContent.text = content
                    holder.tvTime.text = createTime
                    holder.tvPraise.text = praiseNum.toString()
                    // State 1 gets ic_praise and the FFDB26 color, and any other value falls to
                    // ic_praise_on and C4C4C4. Both branches set the icon and the color, so a
                    // recycled row never keeps the previous entry's look.
                    if (praiseState == 1) {
                        holder.ivPraise.setImageResource(R.drawable.ic_praise)
                        holder.tvPraise.setTextColor(holder.itemView.resources.getColor(R.color.color_FFDB26))
                    } else {
                        holder.ivPraise.setImageResource(R.drawable.ic_praise_on)
                        holder.tvPraise.setTextColor(holder.itemView.resources.getColor(R.color.color_C4C4C4))
                    }
                }
            }
        }
    }

    inner class MakeWishDetailsHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val ivPraise: ImageView = view.findViewById(R.id.iv_praise)
        private val llPraise: LinearLayout = view.findViewById(R.id.ll_praise)
        val tvPraise: TextView = view.findViewById(R.id.tv_praise)

        init {
            llPraise.setOnClickListener {
                data?.let {
                    with(it[adapterPosition]) {
                        if (null != this) {
                            // Inside run, praiseState, praiseNum and id still resolve to the
                            // entry, while onPraise belongs to the listener.
                            onMakeWishDetailsPraiseListener?.run {
                                // toggle the praise locally, then report the new state
                                praiseState = if (praiseState == 0) 1 else 0
                                // The count follows the new state: state 0 with 7 praises becomes
                                // 1 with 8, and state 1 with 8 goes back to 0 with 7. Any state
                                // other than 0 counts as praised and turns to 0.
                                praiseNum = if (praiseState == 0) praiseNum - 1 else praiseNum + 1
                                // The row is redrawn from the changed entry before the listener
                                // hears of the change.
                                this@MakeWishDetailsAdapter.notifyItemChanged(adapterPosition)
                                onPraise(praiseState, id)
                            }
                        }
                    }
                }
            }
        }
    }

    interface OnMakeWishDetailsPraiseListener {
        fun onPraise(praiseState: Int, id: Int)
    }
}
