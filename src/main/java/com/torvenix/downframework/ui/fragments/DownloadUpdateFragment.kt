/*
 * Lists the apps installed in the sandbox and lets the user uninstall one. lazyInit runs initView,
 * which labels the empty view and calls setAdapterData. setAdapterData shows a progress dialog and
 * asks SandBox32And64Util for the installed list. Its callback builds a fresh adapter, switches
 * between the list and the empty view, and wires the action button. Confirming an uninstall
 * removes the app by package name and then reloads the whole list through setAdapterData.
 */
package com.torvenix.downframework.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.downframework.ui.adapter.DownloadUpdateAdapter
import com.torvenix.downloadframework.R
import com.torvenix.downloadframework.databinding.FragmentDownloadUpdateBinding
import com.drasalia.basecommonlib.sandbox.SandBox32And64Util
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog
import com.drasalia.downframework.data.entity.AppInstallInfo

/**
 * 沙盒中已安装的应用
 */
class DownloadUpdateFragment :BaseObserverLazyFragment<FragmentDownloadUpdateBinding>(){

    /**
     * A new instance replaces this on every load, so the animation, click ids and listener are set
     * again each time.
     */
    var adapter: DownloadUpdateAdapter? = null

    var emptyView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_download_update
    }

    override fun lazyInit() {
        initView()
    }
    fun initView(){
        // If baseView or either view id is missing, the label simply stays unset.
        emptyView = baseView?.findViewById(R.id.id_emptyView)
        emptyView?.let {
            it.findViewById<TextView>(R.id.download_text)?.let { text -> text.text=getString(R.string.have_not_down_task) }
        }
        setAdapterData()
    }

    fun setAdapterData(){
        showProgressDialog("加载中...")
        SandBox32And64Util.getInstallApkList {
            dismissProgressDialog()
            baseBinding?.listView?.setLayoutManager(LinearLayoutManager(getActivity()))
            adapter = DownloadUpdateAdapter(it.toMutableList())
            adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            baseBinding?.listView?.setAdapter(adapter)
            adapter?.addChildClickViewIds(R.id.item_download_list_action)
            // An empty result, for example zero installed apps, hides the list and shows the empty
            // view instead.
            if (it!=null && it.size!=0){
                emptyView?.setVisibility(View.GONE)
                baseBinding?.listView?.setVisibility(View.VISIBLE)
            }else{
                baseBinding?.listView?.setVisibility(View.GONE)
                emptyView?.setVisibility(View.VISIBLE)
            }
            // The lambda's adapter parameter shadows the field, so the item is read from the
            // adapter that fired the click.
            adapter?.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.item_download_list_action -> {
                        context?.let {
                            BMDialogUtils.getDialogTwoBtn(it, "确定将该游戏从AI沙箱中卸载吗？", object : BmCommonDialog.OnDialogClickListener {
                                override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                                    // Only the right-hand button starts the uninstall; any other
                                    // click does nothing here.
                                    if (sum==BmCommonDialog.RIGHT_VIEW){
                                        val data=adapter.data.get(position) as AppInstallInfo
                                        // An entry without a package name is skipped without any
                                        // message.
                                        data.packageName?.let { packageName ->
                                            SandBox32And64Util.clearModAppByPackageName(packageName = packageName){
                                                BMToast.show(it, "卸载成功~")
                                                setAdapterData()
                                            }
                                        }
                                    }
                                }
                            }).show()
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The bundle becomes the fragment's arguments and may be null; JvmStatic exposes this as a
         * static method to Java callers.
         */
        @JvmStatic
        fun newInstance(paramsBundle: Bundle?): DownloadUpdateFragment {
            val fragment = DownloadUpdateFragment()
            fragment.arguments = paramsBundle
            return fragment
        }

    }

}
