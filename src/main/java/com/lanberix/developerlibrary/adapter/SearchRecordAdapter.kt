/*
 * Shows saved search terms as clickable text rows, read from SPUtils.getRecording(type) as one
 * comma-separated string. The list is loaded at construction and reloaded only by changeData, so
 * callers need to call changeData after the stored string changes. A tap passes that row's term to
 * the listener set with setItemClick.
 */
package com.lanberix.developerlibrary.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanberix.developerlibrary.R
import com.drasalia.basecommonlib.utils.SPUtils

import java.util.ArrayList

class SearchRecordAdapter(var type: String) :
    RecyclerView.Adapter<SearchRecordAdapter.AccountHolder>() {
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * An empty or null string gives no rows; otherwise "a,b" yields two rows, and a trailing comma
     * yields an empty last row.
     */
    private var data: List<String> = if (TextUtils.isEmpty(SPUtils.getRecording(type))) {
        ArrayList()
    } else {
        val str = SPUtils.getRecording(type)
        str.split(",")
    }

    fun setItemClick(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun changeData() {
        val str = SPUtils.getRecording(type)
        data = if (TextUtils.isEmpty(str)) {
            ArrayList()
        } else {
            str.split(",")
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountHolder {
        val viewItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_make_wish_record, parent, false)
        return AccountHolder(viewItem)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        holder.tvSearch.text = data[position]
    }

    interface OnItemClickListener {
        fun onClick(search: String)
    }

    inner class AccountHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The row layout's root is cast directly, so it has to be a TextView.
         */
        val tvSearch: TextView = view as TextView

        init {
            tvSearch.setOnClickListener {
                // Reads data at tap time, so after changeData the tapped row reports the current
                // term at its position.
                onItemClickListener?.onClick(data[adapterPosition])
            }
        }
    }
}
