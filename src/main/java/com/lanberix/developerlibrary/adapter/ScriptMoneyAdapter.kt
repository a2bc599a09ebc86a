/*
 * Lists script earnings under a header row, in one of two modes chosen by type: 0 shows
 * BillInfoBean entries from data, 1 shows BuyAloneScriptDetailsBean entries from detailsData with
 * an extra user column. Both lists are kept, but getItemCount and onBindViewHolder read only the
 * one the current type selects, so type should be set before loading the matching list. Row 0 is
 * the header and each data row sits at its position minus one in the list, which is why counts and
 * insert positions are shifted by one.
 */
package com.lanberix.developerlibrary.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanberix.developerlibrary.R
import com.drasalia.basecommonlib.bean.BillInfoBean
import com.drasalia.basecommonlib.bean.BuyAloneScriptDetailsBean

import java.util.ArrayList

class ScriptMoneyAdapter : RecyclerView.Adapter<ScriptMoneyAdapter.ScriptHolder>() {
    private var data: ArrayList<BillInfoBean>? = null
    private var detailsData: ArrayList<BuyAloneScriptDetailsBean>? = null
    /**
     * 0 selects data and 1 selects detailsData for counting and binding.
     */
    private var type = 0

    fun setType(type: Int) {
        this.type = type
    }

    /**
     * With null and type 1, getItemCount returns 0, so not even the header row is shown.
     */
    fun setDetailsData(data: ArrayList<BuyAloneScriptDetailsBean>?) {
        this.detailsData = data
        notifyDataSetChanged()
    }

    /**
     * Null pages are ignored; the first page becomes the list itself and triggers a full refresh.
     */
    fun addDetailsData(data: ArrayList<BuyAloneScriptDetailsBean>?) {
        if (data == null) {
            return
        }
        if (this.detailsData != null) {
            if (null != data) {
                this.detailsData?.addAll(data)
                data.let {
                    this.detailsData?.run {
                        // Computed after addAll, so size - it.size is the list index of the first
                        // new entry; its row is one more, past the header: 10 existing plus 5 new
                        // gives 11.
                        notifyItemRangeInserted(size - it.size + 1, it.size)
                    }
                }
            }
        } else {
            this.detailsData = data
            notifyDataSetChanged()
        }
    }

    fun setData(data: ArrayList<BillInfoBean>?) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Same append pattern as addDetailsData, applied to the bill list, with the insert range
     * likewise shifted by one for the header.
     */
    fun addData(data: ArrayList<BillInfoBean>?) {
        if (data == null) {
            return
        }
        if (this.data != null) {
            if (null != data) {
                this.data?.addAll(data)
                data.let {
                    this.data?.run {
                        notifyItemRangeInserted(size - it.size + 1, it.size)
                    }
                }
            }
        } else {
            this.data = data
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScriptHolder {
        val viewItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_script_money, parent, false)
        return ScriptHolder(viewItem)
    }

    override fun getItemCount(): Int {
        // One extra row for the column header
        return if (type == 0) {
            if (data == null) 0 else data!!.size + 1
        } else {
            if (detailsData == null) 0 else detailsData!!.size + 1
        }
    }

    override fun onBindViewHolder(holder: ScriptHolder, position: Int) {
        // The header reuses the item layout and restyles it as color_909090 labels at 12sp; the
        // user column is shown only in mode 1.
        if (position == 0) {
            if (type == 1) {
                holder.tvScriptUser.text = "单买用户"
                holder.tvScriptUser.textSize = 12f
                holder.tvScriptUser.setTextColor(holder.itemView.resources.getColor(R.color.color_909090))
                holder.tvScriptUser.visibility = View.VISIBLE
            } else {
                holder.tvScriptUser.visibility = View.GONE
            }
            holder.tvScriptMoney.text = "收益"
            holder.tvScriptName.text = "脚本名称"
            holder.tvScriptMoney.textSize = 12f
            holder.tvScriptName.textSize = 12f
            holder.tvScriptName.setTextColor(holder.itemView.resources.getColor(R.color.color_909090))
            holder.tvScriptMoney.setTextColor(holder.itemView.resources.getColor(R.color.color_909090))
            // Normal weight is set explicitly because data rows make this view bold, and a
            // recycled holder can move between header and data positions.
            holder.tvScriptMoney.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        } else {
            // Position 1 maps to index 0, position 2 to index 1, and so on.
            val page = position - 1
            holder.tvScriptMoney.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.tvScriptMoney.textSize = 18f
            holder.tvScriptName.textSize = 14f
            holder.tvScriptName.setTextColor(holder.itemView.resources.getColor(R.color.color_323232))
            holder.tvScriptMoney.setTextColor(holder.itemView.resources.getColor(R.color.color_FF9800))
            if (type == 1) {
                holder.tvScriptUser.textSize = 14f
                holder.tvScriptUser.setTextColor(holder.itemView.resources.getColor(R.color.color_323232))
                detailsData?.get(page)?.run {
                    holder.tvScriptName.text = scriptName
                    // withdrawalAmount is truncated to an Int and then integer-divided by 100, so
                    // 1999 shows as +19 and the remainder is dropped.
                    holder.tvScriptMoney.text = "+" + withdrawalAmount.toInt()/100
                    // The username shows only when invitationIsOrNot equals 1; null or any other
                    // value falls back to a fixed label.
                    holder.tvScriptUser.text =
                        if (invitationIsOrNot != null && invitationIsOrNot == 1) username else "其他用户"
                }
                // Made visible outside the run block, so the column shows even when the entry is
                // null.
                holder.tvScriptUser.visibility = View.VISIBLE
            } else {
                // In bill mode the amount is shown as amountStr exactly, with no scaling.
                holder.tvScriptUser.visibility = View.GONE
                data?.get(page)?.run {
                    holder.tvScriptName.text = scriptName
                    holder.tvScriptMoney.text = amountStr
                }
            }
        }
    }

    /**
     * Holds the three text views looked up once per inflated row.
     */
    class ScriptHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvScriptName: TextView = view.findViewById(R.id.tv_script_name)
        val tvScriptMoney: TextView = view.findViewById(R.id.tv_script_money)
        val tvScriptUser: TextView = view.findViewById(R.id.tv_script_user)
    }
}
