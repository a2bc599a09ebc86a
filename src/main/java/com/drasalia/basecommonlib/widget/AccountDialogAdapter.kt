/*
 * Adapter for a selectable list of withdraw accounts that always ends with one extra "add account"
 * row. setData replaces the list and refreshes everything, so the row count is the list size plus
 * one (or just one when no list is set). onBindViewHolder and the click listener share the same
 * test to tell the trailing hint row from an account row. A listener set through setItemClick gets
 * TYPE_ADD or TYPE_ITEM together with the row's adapter position.
 */
package com.drasalia.basecommonlib.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.bean.WithdrawAccountBean

class AccountDialogAdapter: RecyclerView.Adapter<AccountDialogAdapter.AccountHolder>() {
    /**
     * Type codes passed to OnAccountItemListener.onAccountClick to say which kind of row was
     * tapped.
     */
    companion object{
        const val TYPE_ADD=0
        const val TYPE_ITEM=1
    }
    private var data:ArrayList<WithdrawAccountBean>?=null
    private var onAccountItemListener:OnAccountItemListener?=null
    fun setItemClick(onAccountItemListener:OnAccountItemListener){
        this.onAccountItemListener=onAccountItemListener
    }
    fun setData(data:ArrayList<WithdrawAccountBean>?){
        this.data=data
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): AccountHolder {
        val view= LayoutInflater.from(group.context).inflate(R.layout.item_select_account,group,false)
        return AccountHolder(view)
    }
    /**
     * The extra row is the add entry: with two accounts the count is 3, positions 0 and 1 are
     * accounts and position 2 is the add row.
     */
    override fun getItemCount(): Int {
        return if(data==null){
            1
        }else{
            data!!.size+1
        }
    }

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        // True for the add row: there is no list, the list is empty, or the position is one past
        // the last account.
        if(data==null||data!=null&&data!!.size==0||data!=null&&position==data!!.size){
            holder.llAccount.visibility=View.GONE
            holder.tvHint.visibility=View.VISIBLE
            holder.ivSelect.visibility=View.GONE
            holder.ivIcon.visibility=View.GONE
        }else{
            holder.llAccount.visibility=View.VISIBLE
            holder.tvHint.visibility=View.GONE
            // The select mark is hidden only for accounts whose state is 0.
            holder.ivSelect.visibility=if(data!=null&&data!![position]?.state==0) View.GONE else View.VISIBLE
            holder.ivIcon.visibility=View.VISIBLE
            holder.tvAccount.text=data?.get(position)?.accountNo
            // Only type 1 sets the type label and icon here; other types leave whatever the holder
            // already shows.
            if(data?.get(position)?.type==1){
                holder.tvAccountType.text="支付宝账户"
                holder.ivIcon.setImageResource(R.drawable.ic_ali)
            }
        }
    }
    inner class AccountHolder(view:View): RecyclerView.ViewHolder(view){
        val llAccount: LinearLayout =view.findViewById(R.id.ll_account)
        val tvAccountType: TextView =view.findViewById(R.id.tv_account_type)
        val tvAccount: TextView =view.findViewById(R.id.tv_account)
        val tvHint: TextView =view.findViewById(R.id.tv_hint)
        val ivSelect: ImageView =view.findViewById(R.id.iv_select)
        val ivIcon: ImageView =view.findViewById(R.id.iv_icon)
        init {
            itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if(onAccountItemListener!=null){
                        // Same add-row test as in onBindViewHolder; for TYPE_ITEM the
                        // adapterPosition passed along is the index into the account list.
                        onAccountItemListener!!.onAccountClick(if(data==null||data!=null&&data!!.size==0||data!=null&&position==data!!.size){
                            AccountDialogAdapter.TYPE_ADD
                        }else{
                            AccountDialogAdapter.TYPE_ITEM
                        },adapterPosition)
                    }
                }
            })
        }
    }
    interface OnAccountItemListener{
        fun onAccountClick(type:Int,position:Int)
    }
}
