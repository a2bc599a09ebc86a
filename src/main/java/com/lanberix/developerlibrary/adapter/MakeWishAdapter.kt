/*
 * Shows a ranked list of wish entries. setData swaps in a list and redraws everything, while
 * addData appends a page and announces only the new rows. onBindViewHolder draws each row's rank,
 * name and requester count. Each holder's click listener opens MakeWishDetailsActivity for the
 * tapped entry. The adapter and its holders read the same data list, so a click looks up the entry
 * held in the list at tap time.
 */
package com.lanberix.developerlibrary.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.ui.MakeWishDetailsActivity
import com.drasalia.basecommonlib.bean.MakeWishListBean

class MakeWishAdapter : RecyclerView.Adapter<MakeWishAdapter.MakeWishHolder>() {

    private var data: ArrayList<MakeWishListBean>? = null
    /**
     * Only positions 0 to 2 index into this array, which is why onBindViewHolder uses the icons
     * just below position 3.
     */
    private val icons = arrayOf(R.drawable.ic_number_one, R.drawable.ic_number_two, R.drawable.ic_number_three)


    fun setData(data: ArrayList<MakeWishListBean>?) {
        this.data = data
        this.notifyDataSetChanged()
    }

    /**
     * A null argument changes nothing. With an existing list, the new rows are appended in place.
     */
    fun addData(data: ArrayList<MakeWishListBean>?) {
        data?.let {
            this.data?.let {
                this.data?.run {
                    this.addAll(data)
                    // Here it is the adapter's list after addAll, so the start is the old size: 10
                    // rows plus 5 added gives size 15, start 10, count 5.
                    this@MakeWishAdapter.notifyItemRangeInserted(it.size - data.size, data.size)
                }
            } ?: let {
                // With no list yet, the passed list itself becomes the backing list, so later
                // appends also change the caller's list.
                this.data = data
                this.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MakeWishHolder {
        return MakeWishHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_make_wish, parent, false))
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: MakeWishHolder, position: Int) {
        // the first three ranks show an icon instead of a number
        if (position < 3) {
            holder.tvNumber.setBackgroundResource(icons[position])
            holder.tvNumber.text = ""
        } else {
            // Holders are recycled, so this branch must reset any icon background a top-three row
            // left behind; position 3 shows "4".
            holder.tvNumber.setBackgroundColor(Color.WHITE)
            holder.tvNumber.text = (position + 1).toString()
        }
        data?.let {
            with(it[position]) {
                if (null != this) {
                    holder.tvName.text = name
                    holder.tvTotal.text = "${userNum}人求脚本"
                }
            }
        }
    }

    inner class MakeWishHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvNumber: TextView = view.findViewById(R.id.tv_number)
        val tvTotal: TextView = view.findViewById(R.id.tv_total)
        val tvName: TextView = view.findViewById(R.id.tv_name)

        init {
            itemView.setOnClickListener { clicked ->
                data?.let {
                    // adapterPosition is read at click time, so the entry stays correct even after
                    // rows were inserted above it.
                    with(it[adapterPosition]) {
                        if (null != this) {
                            MakeWishDetailsActivity.start(clicked.context, this)
                        }
                    }
                }
            }
        }
    }


}
