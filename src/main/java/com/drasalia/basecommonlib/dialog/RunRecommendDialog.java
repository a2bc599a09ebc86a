/*
 * Shows a list of recommended runtime tools, one inflated row per DownloadBean, and drives each
 * row's button and progress display. initView builds the rows from data after passing it through
 * DataOptimized.INSTANCE.environment. It wires each row's click to opening a link, launching an
 * installed app or requesting a download over EventBus, and hands each row's HttpDownListener to
 * subscribers through a code-0 DownloadEvent so that progress callbacks update that row. onResume
 * re-checks install state row by row, relying on rows being added in data order. Closing the
 * dialog or destroying its view posts a code-2 DownloadEvent for every URL and clears the kept
 * listeners.
 */
package com.drasalia.basecommonlib.dialog;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.DataOptimized;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.bean.DownloadBean;
import com.drasalia.basecommonlib.event.DownloadEvent;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BmNetWorkUtils;
import com.drasalia.basecommonlib.utils.OkHttpDownUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 运行推荐对话框
 */

public class RunRecommendDialog extends BaseFragmentDialog {
    /**
     * Beans to render. initView replaces this with the result of
     * DataOptimized.INSTANCE.environment, and onResume and closeDownloadListener read it again
     * afterwards.
     */
    private List<DownloadBean> data;
    private LinearLayout ll_recommend;
    private OnListener listener;
    public void setOnListener(OnListener listener){
        this.listener = listener;
    }
    /**
     * Download listeners for rows whose type is not 3; initView creates the list fresh and
     * closeDownloadListener clears it.
     */
    private List<OkHttpDownUtil.HttpDownListener> listeners;
    @Override
    public int setLayout() {
        return R.layout.dialog_run_hint;
    }

    /**
     * Wraps a single bean in a new one-element list, so the rest of the dialog only deals with
     * lists.
     */
    public void setData(DownloadBean data){
        this.data = new ArrayList<>();
        this.data.add(data);
    }

    /**
     * Stores the caller's list itself, not a copy, so changes the caller makes before initView are
     * rendered.
     */
    public void setData(List<DownloadBean> data){
        this.data = data;
    }

    @Override
    public void initView(View view) {
        listeners = new ArrayList<>();
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        ll_recommend = view.findViewById(R.id.ll_recommend);

        // data is still null here if setData was never called; the null check below then adds no
        // rows, and only the hint text is set.
        data = DataOptimized.INSTANCE.environment(data);

        if(data != null){
            for(int i = 0;i < data.size();i ++){
                DownloadBean bean = data.get(i);
                View view_i = View.inflate(getContext(), R.layout.view_recommend,null);
                ImageView iv_icon = view_i.findViewById(R.id.iv_icon);
                TextView tv_name = view_i.findViewById(R.id.tv_name);
                TextView tv_size = view_i.findViewById(R.id.tv_size);
                TextView tv_tutorials = view_i.findViewById(R.id.tv_tutorials);
                TextView tv_content = view_i.findViewById(R.id.tv_content);
                TextView tv_download = view_i.findViewById(R.id.tv_download);
                TextView tv_recommend = view_i.findViewById(R.id.tv_recommend);
                // The badge shows only when the recommend value is exactly 1; any other value
                // hides it.
                tv_recommend.setVisibility(bean.getRecommend() == 1 ? View.VISIBLE : View.GONE);
                RelativeLayout rl_loading = view_i.findViewById(R.id.rl_loading);
                ProgressBar pb_loading = view_i.findViewById(R.id.pb_loading);
                TextView tv_loading = view_i.findViewById(R.id.tv_loading);
                BmGlideUtils.displayImage(getContext(), bean.getIcon(),iv_icon);
                tv_name.setText(bean.getName());
                tv_size.setText(AppUtils.formetFileSize(bean.getSize()));
                // The tutorial link appears only when a strategy URL exists; clicking it opens
                // that URL in the in-app web view, titled with the bean name.
                if(TextUtils.isEmpty(bean.getStrategyUrl())){
                    tv_tutorials.setVisibility(View.GONE);
                }else{
                    tv_tutorials.setVisibility(View.VISIBLE);
                    tv_tutorials.setOnClickListener((v)->
                            CommonWebViewActivity.startWebView(getContext(),bean.getStrategyUrl(),bean.getName()));
                }

                tv_content.setText(Html.fromHtml(bean.getContent()));

                RelativeLayout rl_download = view_i.findViewById(R.id.rl_download);
                // The click picks one action in this order: the fixed-name item with a listener
                // set just calls finish; type 3 opens the bean URL; an installed package is
                // launched; otherwise a code-1 download event is posted, after a network prompt if
                // one is needed.
                rl_download.setOnClickListener((v)->{
                    // If no listener is set, this item falls through to the type and install
                    // handling below.
                    if("人鱼云手机".equals(bean.getName())){
                        if(listener != null){
                            listener.finish();
                            return;
                        }
                    }

                    if(bean.getType() == 3){
                        AppUtils.openUrl(getContext(),bean.getUrl());
                    }else{
                        if(AppUtils.isAppInstall(getContext(),bean.getPackageName())) {
                            AppUtils.saveTDEvent(getContext(), "运行环境统计", "运行环境统计", "应用详情-打开" + bean.getName());
                            AppUtils.openApp(getContext(), bean.getPackageName());
                        }else {
                            AppUtils.saveTDEvent(getContext(), "运行环境统计", "运行环境统计", "应用详情-下载" + bean.getName());
                            // The download starts at once when the user has already accepted
                            // non-Wi-Fi downloads or the device is not on mobile data; otherwise
                            // NetHintDialog asks first.
                            if (BmConstant.isNotWifiDownload || !BmNetWorkUtils.isMobileData()) {
                                EventBus.getDefault().post(new DownloadEvent(bean.getUrl(), 1));
                            } else {
                                NetHintDialog dialog = new NetHintDialog();
                                dialog.setOnClickListener(v2 -> {
                                    // The flag is shared, so once it is set, later downloads skip
                                    // this prompt.
                                    BmConstant.isNotWifiDownload = true;
                                    EventBus.getDefault().post(new DownloadEvent(bean.getUrl(), 1));
                                    dialog.dismissAllowingStateLoss();
                                });
                                dialog.show(getFragmentManager(), "netHint");
                            }
                        }
                    }

                });

                // Stays null for type 3 rows, and those rows never reach the code-0 event below.
                OkHttpDownUtil.HttpDownListener listener = null;
                if(bean.getType() != 3){
                    listener = new OkHttpDownUtil.HttpDownListener() {
                        @Override
                        public void onStop() {
                            // Each callback posts its work to the UI thread, because the row views
                            // may only be changed there; each callback uses the views captured for
                            // its own row.
                            getActivity().runOnUiThread(() -> {
                                rl_loading.setVisibility(View.GONE);
                                tv_download.setText("继续下载");
                            });
                        }
                        @Override
                        public void onResponse(Call call,Response response, long total, long sum) {
                            getActivity().runOnUiThread(() -> {
                                rl_loading.setVisibility(View.VISIBLE);
                                // The percentage is computed in long arithmetic. Example: sum
                                // 2,500,000 of total 10,000,000 gives 250,000,000 / 10,000,000 =
                                // 25, shown as "25%" and set on the progress bar.
                                long progress = sum * 100L / total;
                                tv_loading.setText(progress + "%");
                                pb_loading.setProgress((int) progress);
                                ALog.i("虚拟机当前进度：" + progress);
                            });
                        }
                        @Override
                        public void onFailure(Call call,Exception e) {
                            getActivity().runOnUiThread(() -> {
                                rl_loading.setVisibility(View.VISIBLE);
                                tv_loading.setText("重试");
                            });
                        }
                        @Override
                        public void onSuccess(File file) {
                            getActivity().runOnUiThread(() -> {
                                ALog.i("文件大小：" + file.length());
                                rl_loading.setVisibility(View.GONE);
                                tv_loading.setText("安装");
                                // The installer starts as soon as the file arrives; onResume later
                                // turns the button green once the package reports as installed.
                                AppUtils.installApk(getContext(), file);
                            });
                        }
                    };

                    listeners.add(listener);
                }

                // Sets the initial button state. The fixed-name item and installed apps get a
                // green launch button, and type 3 gets a guide label. Only uninstalled
                // downloadable apps post the code-0 event, carrying this row's listener and size.
                if("人鱼云手机".equals(bean.getName())){
                    tv_download.setText("启动");
                    tv_download.setTextColor(0xffffffff);
                    tv_download.setBackgroundResource(R.drawable.shape_btn_bg_green);
                }else if(bean.getType() == 3){
                    tv_download.setText("查看攻略");
                }else{
                    if(AppUtils.isAppInstall(getContext(),bean.getPackageName())){
                        tv_download.setText("启动");
                        tv_download.setTextColor(0xffffffff);
                        tv_download.setBackgroundResource(R.drawable.shape_btn_bg_green);
                    }else{
                        EventBus.getDefault().post(new DownloadEvent(bean.getUrl(),0,listener,bean.getSize()));
                    }
                }

                // Rows are appended in data order; onResume depends on this to match child i with
                // data.get(i).
                ll_recommend.addView(view_i);
            }
        }

        tv_hint.setText("该脚本需要在ROOT环境运行，推荐使用以下运行工具：");


    }

    @Override
    public void onResume() {
        super.onResume();
        //判断是否安装程序
        if(ll_recommend != null && data != null){
            int count = ll_recommend.getChildCount();
            // Skips the whole pass when there are more rows than beans, which keeps data.get(i) in
            // range.
            if(count <= data.size()){
                for(int i = 0;i < count;i ++){
                    DownloadBean bean = data.get(i);
                    View view_i = ll_recommend.getChildAt(i);
                    TextView tv_download = view_i.findViewById(R.id.tv_download);
                    if(AppUtils.isAppInstall(getContext(),bean.getPackageName())){
                        tv_download.setText("启动");
                        tv_download.setTextColor(0xffffffff);
                        tv_download.setBackgroundResource(R.drawable.shape_btn_bg_green);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_close){
            // Releases the download events before dismissing. onDestroyView calls the same method,
            // which covers dismissals that do not go through this button.
            closeDownloadListener();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, so downloads are released however the dialog was closed.
        closeDownloadListener();
    }

    /**
     * 关闭所有下载listener
     */
    private void closeDownloadListener(){
        if(data != null){
            for(int i = 0;i < data.size();i ++){
                EventBus.getDefault().post(new DownloadEvent(data.get(i).getUrl(),2));
            }
        }

        if(listeners != null)
            listeners.clear();
    }

    /**
     * Supplied by the host; only a click on the fixed-name item's row invokes finish.
     */
    public interface OnListener{
        void finish();
    }

}
