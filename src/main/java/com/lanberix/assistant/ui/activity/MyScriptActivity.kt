/*
 * Shows the user's scripts in a tabbed ViewPager and launches a local game with a chosen script.
 * setCurrentScript stores the selection, and onActivityResult handles two requests: request 6
 * returns a game picked from the local list, and request 10 returns the screenshot permission
 * outcome. After permission is granted, startAppScript matches installed apps against the script's
 * alias names. The launch paths end in openGame, which passes the names to
 * ShaheUtils.runGameHandle. currentSelectedScript must be set before a request 10 result arrives,
 * since it is dereferenced with !!.
 */
package com.lanberix.assistant.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SlidingTabLayout
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.MyScriptAdapter
import com.lanberix.assistant.sandbox.data.AppInfo
import com.lanberix.assistant.sandbox.utils.ShaheUtils
import com.lanberix.assistant.widget.SelectLocalGameDialog
import com.zaldetec.kaifaban.guagua.shotscreen.ScreenShotUtil
import com.drasalia.basecommonlib.base.BaseActivity
import com.drasalia.basecommonlib.entity.ScriptBean
import com.drasalia.basecommonlib.interfaces.BaseCallBack1
import com.drasalia.basecommonlib.utils.AppUtils
import com.drasalia.basecommonlib.widget.BaseActionBar
import org.jdeferred.DoneCallback

@Route(path = "/app/ScriptRecentListActivity")
class MyScriptActivity : BaseActivity() {

    var currentSelectedScript: ScriptBean? = null

    override fun layoutId(): Int {
        return R.layout.activity_rencent_script_list
    }

    override fun initViews() {
        val actionBar: BaseActionBar = findViewById(com.torvenix.shahe.R.id.action_bar)
        actionBar.setActionBarBackgroundColor("#ffffff")
        actionBar.setBackBtnResource(R.drawable.back_black)
        actionBar.setMiddleTitle(R.string.my_script, "#000000")
        actionBar.backBtn.setOnClickListener { finish() }
        val adapter = MyScriptAdapter(this.supportFragmentManager)
        val vpApp = findViewById<ViewPager>(R.id.vp_app)
        vpApp.adapter = adapter
        val tablyout = findViewById<SlidingTabLayout>(R.id.tablayout)
        if(AppUtils.isShowBuyAloneScript()){
            tablyout.visibility = View.VISIBLE
        }else{
            tablyout.visibility = View.GONE
        }
        // SlidingTabLayout reads tab titles from the pager's adapter, so this must follow the
        // adapter assignment above; the pager stays bound even when the tab strip is hidden.
        findViewById<SlidingTabLayout>(R.id.tablayout).setViewPager(findViewById(R.id.vp_app))
    }


    /**
     * 仅限于选脚本后回调
     * @param currentSelectedScript
     */
    fun setCurrentScript(currentSelectedScript: ScriptBean) {
        this.currentSelectedScript = currentSelectedScript
    }

    /**
     * 本地游戏回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var gameName: String? = null
        var gameAliasName: String? = null
        var packageName: String? = null
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            //本地游戏选择回调
            gameName = data?.getStringExtra("name")
            packageName = data?.getStringExtra("packageName")
            //gameAliasName 调用拉脚本的名字 gameName真实本地游戏名字需要下载脚本
            gameAliasName = if(currentSelectedScript != null)currentSelectedScript?.gameName else gameName
            // Example: with a selected script whose gameName is "A" and a picked app named "B",
            // this opens ("B", "A", packageName); with no selected script, both names are "B".
            if (gameName != null && gameAliasName != null) {
                openGame(gameName, gameAliasName, packageName)
            } else {
                toast("选择本地游戏异常")
            }
        } else if (requestCode == 10) {
            //截图权限申请回调
            ScreenShotUtil.activityResult(this, requestCode, resultCode, data)
            // The screenshot helper receives every request 10 result, but the script is started
            // only when permission was granted.
            if (resultCode == Activity.RESULT_OK) {

                //查看其他游戏是否要拉起的脚本名字
                if(currentSelectedScript!!.gameAliasList.isNotEmpty()){
                    startAppScript(currentSelectedScript!!.gameAliasList)
                }else{
                    // When there are no aliases, a one-item list holding the script's own game
                    // name lets startAppScript match in the same way.
                    val aliasList: MutableList<ScriptBean.GameAliasListBean> = ArrayList()
                    val alias = ScriptBean.GameAliasListBean()
                    alias.name = currentSelectedScript!!.gameName
                    aliasList.add(alias)
                    startAppScript(aliasList)
                }
            }
        }
    }

    /**
     * 找本地游戏拉起脚本
     */
    fun startAppScript(aliasGameNames:List<ScriptBean.GameAliasListBean>) {
        val localGame = ArrayList<AppInfo>()
        // Each installed app is added once for every alias whose name equals the app's name, so
        // duplicate aliases add the same app twice.
        val selectGameCallback = DoneCallback<List<AppInfo>> { objects ->
            for (info in objects) {
                for(bean in aliasGameNames){
                    if (info.name == bean.name) {
                        localGame.add(info)
                    }
                }
            }
            // Several matches let the user choose; the chosen app's name becomes the real name
            // while the script's game name stays the alias.
            if (localGame.size > 1) {
                val dialog = SelectLocalGameDialog()
                dialog.setData(localGame)
                dialog.setOnSelectGameListener(object :SelectLocalGameDialog.OnSelectGameListener{
                    override fun onSelect(info: AppInfo) {
                        val gameName = info.name.toString()
                        openGame(gameName,currentSelectedScript!!.gameName,null)
                    }
                })
                dialog.show(supportFragmentManager,"selectGame")
            } else {
                var gameName: String
                // With one match, its name is used; with none, the script's game name is used;
                // either way the same string is passed as both names and no package name is given.
                gameName = if (localGame.size > 0) {
                    localGame[0].name.toString()
                } else {
                    currentSelectedScript!!.gameName
                }
                openGame(gameName, gameName,null)
            }
        }
        // Matching and opening run inside the callback, so localGame is filled only when
        // getAppList delivers the app list.
        ShaheUtils.getAppList(selectGameCallback)
    }

    fun openGame(gameName: String, gameAliasName: String,packageName:String?) {
        ShaheUtils.runGameHandle(this, gameName, gameAliasName,packageName, object : BaseCallBack1<Int> {
            override fun ok(obj: Int?) {
            }
        })
    }



}
