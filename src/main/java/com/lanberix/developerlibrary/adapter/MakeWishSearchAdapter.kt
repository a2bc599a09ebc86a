/*
 * Shows search results as wish entries with name and requester count. setData replaces the
 * results, cleanData empties them, and tapping a row opens MakeWishDetailsActivity with that
 * entry.
 */
package com.lanberix.developerlibrary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.ui.MakeWishDetailsActivity
import com.drasalia.basecommonlib.bean.MakeWishListBean

class MakeWishSearchAdapter : RecyclerView.Adapter<MakeWishSearchAdapter.MakeWishSearchHolder>() {

    private var data: ArrayList<MakeWishListBean>? = null
    fun setData(data: ArrayList<MakeWishListBean>?) {
        this.data = data
        this.notifyDataSetChanged()
    }

    /**
     * Assigns a fresh empty list instead of clearing the current one, so a list passed earlier
     * through setData is left untouched. The row count becomes 0, just as it would with null.
     */
    fun cleanData() {
        data = ArrayList()
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): MakeWishSearchHolder {
        return MakeWishSearchHolder(LayoutInflater.from(group.context).inflate(R.layout.item_make_wish_search, group, false))
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: MakeWishSearchHolder, position: Int) {
        data?.let {
            with(it[position]) {
                if (null != this) {
                    // The count is shown as userNum followed by a fixed text suffix.
                    holder.tvTotal.text = "${userNum}人求脚本"
                    holder.tvName.text = name
                }
            }
        }
    }

    inner class MakeWishSearchHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTotal: TextView = view.findViewById(R.id.tv_total)

        val tvName: TextView = view.findViewById(R.id.tv_name)

        init {
            itemView.setOnClickListener {
                data?.let {
                    // The entry is looked up by adapterPosition at tap time, so it matches the row
                    // even after the list was replaced.
                    with(it[adapterPosition]) {
                        if (null != this) {
                            MakeWishDetailsActivity.start(itemView.context, this)
                        }

                    }
                }
            }
        }
    }


}
