/*
 * Feeds a RecyclerView with AppItemBean rows, each showing an icon, a name and, on the first row
 * of each initial letter, a letter header. setData replaces the list and redraws every row. For
 * each row, onBindViewHolder takes that row's initial from getSectionForPosition, then asks
 * getPositionForSection for the first row with that initial, and shows the header only where the
 * two positions match. Row clicks go to the OnItemClickListener the caller set.
 */
package com.lanberix.developerlibrary.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberix.developerlibrary.R
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader
import com.drasalia.basecommonlib.entity.AppItemBean
import java.util.Locale

class SelectGameAdapter() : RecyclerView.Adapter<SelectGameAdapter.GameHolder>() {
    /**
     * Null until setData is called; getItemCount and every bind treat null as an empty list.
     */
    private var data: List<AppItemBean>? = null
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Keyword coloured inside item names; while it is empty, names are shown plain.
     */
    private var mKeyWord: String = ""

    /**
     * Returns the first position whose upper-cased initial letter equals [section], or -1.
     */
    fun getPositionForSection(section: Int): Int {
        data?.let {
            // Linear scan from the top, so the first match wins; only the first character of
            // letters is read, and an empty letters string throws here.
            for (index in 0 until itemCount) {
                val sortStr: Char = it[index].letters.uppercase(Locale.getDefault())[0]
                if (sortStr.code == section) {
                    return index
                }
            }
        }
        return -1
    }

    interface OnItemClickListener {
        fun onItemClick(data: AppItemBean)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun setData(data: List<AppItemBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    fun getData(): List<AppItemBean>? {
        return data
    }

    /**
     * Returns the initial letter of the item at [position] as a char code, or 0 without data.
     */
    private fun getSectionForPosition(position: Int): Int = data?.get(position)?.let {
        // Section is the char code of the first letter, for example 'B' gives 66.
        it.letters[0].code
    }?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_search, parent, false)
        return GameHolder(view)
    }

    override fun getItemCount(): Int {
        return data?.let {
            it.size
        }?:0
    }

    override fun onBindViewHolder(holder: GameHolder, position: Int) {
        data?.let {
            val bean: AppItemBean = it[position]
            val context: Context = holder.itemView.context
            //获取分类的判断值
            val section: Int = getSectionForPosition(holder.adapterPosition)
            // Shows the header only on the first row with this initial: for letters A, A, B, rows
            // 0 and 2 get headers and row 1 does not.
            if (holder.adapterPosition == getPositionForSection(section)) {
                val itemTagLlt: LinearLayout =
                    holder.itemView.findViewById(R.id.item_app_tag_llt)
                itemTagLlt.visibility = View.VISIBLE
                val itemTag: TextView = holder.itemView.findViewById(R.id.item_app_tag)
                itemTag.text = bean.letters
            } else {
                val itemTagLlt: LinearLayout =
                    holder.itemView.findViewById(R.id.item_app_tag_llt)
                itemTagLlt.visibility = View.GONE
            }

            val name: TextView = holder.itemView.findViewById(R.id.item_app_name)
            if (!TextUtils.isEmpty(mKeyWord)) {
                val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.main_color))
                val span: SpannableStringBuilder = SpannableStringBuilder(bean.name)
                // indexOf is case-sensitive and finds only the first match; for name Super Game
                // and keyword Game, start is 6 and the colour covers 6 to 10.
                val start = bean.name.indexOf(mKeyWord)
                if (start != -1) {
                    span.setSpan(colorSpan, start, start + mKeyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    name.text = span
                } else {
                    name.text = bean.name
                }
            } else {
                name.text = bean.name
            }

            val icon: ImageView = holder.itemView.findViewById(R.id.item_app_icon)
            BmImageLoader.displayRoundImage(context, bean.icon, icon, 10)

            holder.itemView.setOnClickListener {
                onItemClickListener?.let {
                    // The position is read when the click happens, so the listener gets the item
                    // now at that row rather than the one bound earlier.
                    it.onItemClick(data!![holder.adapterPosition])
                }
            }
        }
    }

    class GameHolder(root: View) : RecyclerView.ViewHolder(root)
}
