/*
 * Shows UserWithdrawalsBean records in a RecyclerView, one item_record row per entry. Callers set
 * the type string and then either replace the list with setData or append pages with addData.
 * onBindViewHolder reads both type and the list each time a row is bound, so a type change only
 * reaches rows bound afterwards unless the list is set again. With type "integral" an entry whose
 * auditState is 1 also gets a suffix and colour chosen by grantState, while any other type colours
 * by auditState alone.
 */
package com.lanberix.developerlibrary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanberix.developerlibrary.R
import com.drasalia.basecommonlib.bean.UserWithdrawalsBean

import java.util.ArrayList

class RecordAdapter : RecyclerView.Adapter<RecordAdapter.RecordHolder>() {
    /**
     * Null until setData or addData is first called; addData appends into this same list object,
     * so the list passed to setData is itself grown by later appends.
     */
    private var data: ArrayList<UserWithdrawalsBean>? = null
    /**
     * Compared only against "integral" in onBindViewHolder; the empty default takes the plain
     * branch.
     */
    private var type = ""

    fun setType(type: String) {
        this.type = type
    }

    /**
     * Passing null empties the adapter, since getItemCount then returns 0.
     */
    fun setData(data: ArrayList<UserWithdrawalsBean>?) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * A null page is ignored; when no list exists yet the page itself becomes the list and a full
     * refresh is sent instead of a range insert.
     */
    fun addData(data: ArrayList<UserWithdrawalsBean>?) {
        if (data == null) {
            return
        }
        if (this.data != null) {
            if (null != data) {
                this.data?.addAll(data)
                data.let {
                    this.data?.run {
                        // Runs after addAll, so size - it.size is the index of the first new
                        // entry: 10 existing plus 5 new notifies 5 rows starting at 10.
                        notifyItemRangeInserted(size - it.size, it.size)
                    }
                }
            }

        } else {
            this.data = data
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordHolder {
        val viewItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_record, parent, false)
        return RecordHolder(viewItem)
    }

    override fun getItemCount(): Int {
        return if (data == null) 0 else data!!.size
    }

    override fun onBindViewHolder(holder: RecordHolder, position: Int) {
        if (null != data) {
            data?.get(position)?.run {
                if (type == "integral") {
                    holder.tvTime.text = createTime
                    holder.tvMoney.text = "申请金额：$amountStr"
                    // The hint is hidden on every bind because holders are recycled, and a row
                    // that earlier showed a remark would otherwise keep it; only auditState 2
                    // shows it again.
                    holder.tvHint.visibility = View.GONE
                    holder.tvState.text = auditStateStr
                    // An auditState outside 0 to 2 sets no colour, so the text keeps whatever
                    // colour this holder last had.
                    when (auditState) {
                        0 -> holder.tvState.setTextColor(holder.itemView.resources.getColor(R.color.color_FF9800))
                        // grantState 1 selects black and one suffix; any other grantState value
                        // selects color_22A658 and the other suffix, and both replace the text set
                        // just above.
                        1 -> if (grantState == 1) {
                            holder.tvState.setTextColor(
                                holder.itemView.resources.getColor(
                                    R.color.black
                                )
                            )
                            holder.tvState.text = "$auditStateStr，已放款"
                        } else {
                            holder.tvState.setTextColor(
                                holder.itemView.resources.getColor(
                                    R.color.color_22A658
                                )
                            )
                            holder.tvState.text = "$auditStateStr，待放款"
                        }
                        2 -> {
                            holder.tvState.setTextColor(holder.itemView.resources.getColor(R.color.color_FF3B30))
                            holder.tvHint.visibility = View.VISIBLE
                            holder.tvHint.text = remark
                        }
                    }
                }else {
                    // Same fields as the integral branch, except that auditState 1 gets one fixed
                    // colour and no grantState suffix.
                    holder.tvTime.text = createTime
                    holder.tvMoney.text = "申请金额：$amountStr"
                    holder.tvHint.visibility = View.GONE
                    holder.tvState.text = auditStateStr
                    when (auditState) {
                        0 -> holder.tvState.setTextColor(holder.itemView.resources.getColor(R.color.color_FF9800))
                        1 -> holder.tvState.setTextColor(holder.itemView.resources.getColor(R.color.color_22A658))
                        2 -> {
                            holder.tvState.setTextColor(holder.itemView.resources.getColor(R.color.color_FF3B30))
                            holder.tvHint.visibility = View.VISIBLE
                            holder.tvHint.text = remark
                        }
                    }
                }
            }
        }

    }

    /**
     * Looks up the four text views once at creation so binding does not search the view tree
     * again.
     */
    class RecordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val tvMoney: TextView = view.findViewById(R.id.tv_money)
        val tvHint: TextView = view.findViewById(R.id.tv_hint)
        val tvState: TextView = view.findViewById(R.id.tv_state)
    }
}
