/*
 * Lets the user pick a game name and returns it to the caller. start launches this screen for a
 * result. initViews sets up the action bar, the list and the letter side bar, then asks the
 * presenter for all games. setGameAll gives each game a pinyin initial, sorts the list and hands
 * it to the adapter. A row tap or the right title passes a name to selectGame, which returns it
 * and closes the screen.
 */
package com.lanberix.developerlibrary.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.github.promeg.pinyinhelper.Pinyin
import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.adapter.SelectGameAdapter
import com.lanberix.developerlibrary.mvp.contract.SelectGameContract
import com.lanberix.developerlibrary.mvp.presenter.SelectGamePresenter
import com.drasalia.basecommonlib.base.SyvimexMvpActivity
import com.drasalia.basecommonlib.entity.AppItemBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.utils.MD5Util
import com.drasalia.basecommonlib.widget.sortrecyclerview.SideBar

import java.util.Locale

import kotlinx.android.synthetic.main.activity_select_game.*

class SelectGameActivity : SyvimexMvpActivity<SelectGamePresenter>(), SelectGameContract.View {
    override fun layoutId(): Int = R.layout.activity_select_game

    override fun initPresenter(): SelectGamePresenter {
        return SelectGamePresenter()

    }

    override fun initViews() {
        super.initViews()
        action_bar.setActionBarBackgroundColor("#ffffff")
        action_bar.setBackBtnResource(R.drawable.back_black)
        action_bar.setMiddleTitle(R.string.select_game, "#000000")
        action_bar.backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        var titleView = action_bar.rightTitle
        titleView.text = "其他游戏"

        titleView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Returns the literal label text as the game name, so the caller cannot tell it
                // apart from a real game with that name.
                selectGame("其他游戏")
            }

        })

        rv_game.layoutManager = LinearLayoutManager(this)
        var adapter = SelectGameAdapter()
        adapter.setOnItemClickListener(object : SelectGameAdapter.OnItemClickListener {
            override fun onItemClick(data: AppItemBean) {
                selectGame(data.name)
            }
        })
        rv_game.adapter = adapter

        // tv_hint is the view the side bar uses to show the touched letter.
        apps_sideBar.setTextView(tv_hint) //设置SiderBar 中间提示语

        apps_sideBar.setOnTouchingLetterChangedListener(object :
            SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                var adapter = rv_game.adapter as SelectGameAdapter

                //获取首字母对应的位置
                var position = adapter.getPositionForSection(s[0].code)
                if (position != -1) { //判断获取到position，如果不为-1，则挪动recyclerView使section对应数据item位于recyclerView的头部
                    var manager = rv_game.layoutManager as LinearLayoutManager
                    manager.scrollToPositionWithOffset(position, 0)
                }
            }
        })
        // Sends the shared request parameters from MD5Util as the query for the full game list.
        mPresenter.getGameAll(MD5Util.getPublicParams())
    }

    companion object {
        /**
         * Serves as both the request code and the result code, so the caller must check for 100
         * rather than RESULT_OK.
         */
        const val INTENT_CODE = 100
        const val INTENT_GAME_NAME = "gameName"
        fun start(activity: Activity) {
            var intent = Intent(activity, SelectGameActivity::class.java)
            activity?.startActivityForResult(intent, INTENT_CODE)

        }
    }

    private fun selectGame(gameName: String) {
        // Reuses the launching intent as the result data, with the chosen name under
        // INTENT_GAME_NAME.
        intent.putExtra(INTENT_GAME_NAME, gameName)
        setResult(INTENT_CODE, intent)
        finish()
    }


    override fun setGameAll(data: DataObject<List<AppItemBean>>) {
        // A null content with status 1 leaves the list unchanged and shows no toast.
        if (data.status == 1) {
            var gameDatas = data.content
            if (gameDatas != null) {
                var adapter = rv_game.adapter as SelectGameAdapter
                adapter.setData(filledData(gameDatas))
            }
        } else {
            toast(
                if (TextUtils.isEmpty(data.msg)) getString(R.string.network_err)
                else data.msg
            )
        }
    }

    // Sets letters on the original item objects and collects them into a new list.
    private fun filledData(date: List<AppItemBean>): List<AppItemBean> {
        var mSortList = ArrayList<AppItemBean>()

        for (i in date.indices) {
            var sortModel = date[i]
            //汉字转换成拼音
            try {
                // Latin text is kept as it is, so a name like "apex" gives "apex", then "a", then
                // "A".
                var pinyin = Pinyin.toPinyin(date[i].name.toString(), "/")

                // An empty trimmed result makes substring throw. The catch below then tags the
                // item "#".
                val subSequence = pinyin.trim { it <= ' ' }
                var upperCase = subSequence.substring(0, 1).uppercase(Locale.getDefault())

                // Initials such as a digit fail this match and go under "#".
                if (upperCase.matches("[A-Z]".toRegex())) {//正则匹配
                    sortModel.letters = upperCase.uppercase(Locale.getDefault())

                } else {
                    sortModel.letters = "#"
                }
                mSortList.add(sortModel)
            } catch (e: Exception) {
                sortModel.letters = "#"
                mSortList.add(sortModel)
            }
        }
        // "#" sorts after every letter, so "A" against "#" returns -1. Items with equal letters
        // compare as 0, and because the sort is stable they keep their server order.
        mSortList.sortWith { lhs, rhs ->
            when {
                lhs.letters == rhs.letters -> 0

                lhs.letters == "@"
                        || rhs.letters == "#" -> -1

                lhs.letters == "#"
                        || rhs.letters == "@" -> 1
                else  ->
                    // 根据拼音进行排序
                    lhs.letters.compareTo(rhs.letters)
            }
        }
        return mSortList
    }
}
