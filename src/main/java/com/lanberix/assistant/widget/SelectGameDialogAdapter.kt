/*
 * Lists apps by icon and name and lets the user mark one as chosen: a tap stores the tapped row in
 * selectPosition and asks the RecyclerView to rebind the old and new rows, onBindViewHolder shows
 * the check image only on the stored row, and selectAppInfo returns that row's app.
 */
package com.lanberix.assistant.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanberix.assistant.R
import com.lanberix.assistant.sandbox.data.AppInfo

class SelectGameDialogAdapter(
        private var data: ArrayList<AppInfo>) : RecyclerView.Adapter<SelectGameDialogAdapter.AccountHolder>() {
    /**
     * -1 means nothing is chosen yet, so selectAppInfo returns null.
     */
    var selectPosition = -1
    val selectAppInfo: AppInfo?
        get() = if (selectPosition != -1) data[selectPosition] else null

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): AccountHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.item_local_game, group, false)
        return AccountHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        val info = data[position]
        holder.tvGame.text = info.name
        holder.ivGame.setImageDrawable(info.icon)
        // INVISIBLE rather than GONE keeps each row's layout the same whether checked or not.
        holder.ivSelect.visibility = if (selectPosition == position) View.VISIBLE else View.INVISIBLE
    }

    inner class AccountHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivGame: ImageView
        val tvGame: TextView
        val ivSelect: ImageView

        init {
            ivGame = view.findViewById(R.id.iv_game)
            tvGame = view.findViewById(R.id.tv_game)
            ivSelect = view.findViewById(R.id.iv_select)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Tapping the chosen row again does nothing, so there is no deselect; tapping
                    // row 5 while 2 is chosen refreshes rows 2 and 5 and stores 5, and the
                    // rebinding on the next layout pass sees the new value.
                    if (selectPosition != adapterPosition) {
                        if (selectPosition != -1) {
                            notifyItemChanged(selectPosition)
                        }
                        notifyItemChanged(adapterPosition)
                        selectPosition = adapterPosition
                    }
                }
            })
        }
    }
}
