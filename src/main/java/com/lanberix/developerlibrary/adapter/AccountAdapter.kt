/*
 * Shows the user's withdrawal accounts followed by one extra row for adding an account. setData
 * swaps the list and redraws everything; each row shows either an account with an unbind button
 * or, in the last position, the add control. Taps go to the optional OnAccountItemListener: add
 * for the extra row, and unBind with the account's id.
 */
package com.lanberix.developerlibrary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanberix.developerlibrary.R
import com.drasalia.basecommonlib.bean.WithdrawAccountBean

class AccountAdapter : RecyclerView.Adapter<AccountAdapter.AccountHolder>() {
    private var data: ArrayList<WithdrawAccountBean>? = null
    private var onAccountItemListener: OnAccountItemListener? = null
    interface OnAccountItemListener {
        fun add()
        fun unBind(id: Int)
    }

    fun setItemListener(onAccountItemListener: OnAccountItemListener) {
        this.onAccountItemListener = onAccountItemListener
    }

    /**
     * Keeps the caller's list reference and refreshes all rows; null leaves only the add row.
     */
    fun setData(data: ArrayList<WithdrawAccountBean>?) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): AccountHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.item_account, group, false)
        return AccountHolder(view)
    }

    override fun getItemCount(): Int {
        // One more than the list size for the trailing add row, e.g. 2 accounts give 3 rows with
        // the add row at position 2.
        return if (data == null) 1 else 1 + data!!.size
    }

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        // Null or empty data yields a single row, so it and the last position become the add row;
        // INVISIBLE keeps the account block's space while GONE drops the unbind button.
        if (data == null || data!!.size == 0 || position == data!!.size) {
            holder.llAccountAdd.visibility = View.VISIBLE
            holder.llAccountInfo.visibility = View.INVISIBLE
            holder.tvUnbind.visibility = View.GONE
        } else {
            val data = data!![position]
            if (data != null) {
                holder.llAccountAdd.visibility = View.GONE
                holder.llAccountInfo.visibility = View.VISIBLE
                holder.tvUnbind.visibility = View.VISIBLE
                // Type 1 labels the row as an Alipay account; no other type sets the label text
                // here.
                if (data.type == 1) { //支付宝
                    holder.tvType.text = "支付宝账户"
                }
                holder.tvAccount.text = data.accountNo
            }
        }
    }

    inner class AccountHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvType: TextView
        val tvAccount: TextView
        val llAccountInfo: LinearLayout
        val llAccountAdd: LinearLayout
        val tvUnbind: TextView

        init {
            tvType = view.findViewById(R.id.tv_type)
            tvAccount = view.findViewById(R.id.tv_account)
            llAccountInfo = view.findViewById(R.id.ll_account_info)
            llAccountAdd = view.findViewById(R.id.ll_account_add)
            tvUnbind = view.findViewById(R.id.tv_unbind)
            // Calls the listener's add only when a listener has been set.
            llAccountAdd.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onAccountItemListener != null) {
                        onAccountItemListener!!.add()
                    }
                }
            })
            tvUnbind.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (data != null) {
                        // The size check skips the add row, whose position equals the size, so
                        // unBind only receives ids from real accounts.
                        if (data!!.size > adapterPosition) {
                            if (onAccountItemListener != null) {
                                val account = data!![adapterPosition]
                                onAccountItemListener!!.unBind(account.id)
                            }
                        }
                    }
                }
            })
        }
    }
}
