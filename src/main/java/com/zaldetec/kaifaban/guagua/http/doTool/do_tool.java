/*
 * Shows a dialog where the user picks one of two tool packages, each row with a name, a version
 * and an action label, and downloads the chosen APK. Clicking a row sets toolIndex and the static
 * down_url, which startDown then passes to FileDownloader. The static setDownProgress and
 * setDownOk reach the dialog through the static mThis, which onCreateView sets, and do nothing
 * while it is null. When a download finishes, the file is copied to doTool.apk in the external
 * cache and installed only if its signature matches the chosen tool.
 */
package com.zaldetec.kaifaban.guagua.http.doTool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.http.initDoDown;
import com.drasalia.basecommonlib.BmConstant;

import org.wlf.filedownloader.FileDownloader;

public class do_tool extends BaseDialog<do_tool> {
    private LinearLayout ll_lbe;
    private LinearLayout ll_va;
    private CheckBox cb_lbe;
    private CheckBox cb_va;
    private TextView tv_title;
    private TextView tv_lbe;
    private TextView tv_va;
    private TextView tv_ok;
    private TextView tv_lbe_v;
    private TextView tv_va_v;
    public LinearLayout mLayout;
    private TextView tv_cancel;
    private String title;
    private String ok;
    private String cancel;
    private View.OnClickListener onClickListenerOk;
    private View.OnClickListener onClickListenerCancel;
    /**
     * Set to 1 by the lbe row and 2 by the va row; isToolSigned reads it to choose which expected
     * signature to look for.
     */
    public int toolIndex=1;
    public int lbe_sel=0;//1=下载 2=启动 3=更新  4=需卸载  5=最新
    /**
     * Uses the same codes as lbe_sel; any other value, such as the initial 0, leaves the OK
     * button's text unchanged when the va row is clicked.
     */
    public int va_sel=0;
    /**
     * Holds the instance whose view was last built, so the static download callbacks can reach its
     * widgets; quitClick sets it back to null.
     */
    static do_tool mThis;
    private ProgressBar pb_jd;
    public do_tool(Context context) {
        super(context);
        toolIndex=1;
        down_url="http://apps.example/app/lbe.apk";
    }
    /**
     * These setters use views that onCreateView looks up, so call them only after the view has
     * been created.
     */
    public void setLbeName(String name){
        tv_lbe.setText(name);
    }
    public void setVaName(String name){
        tv_va.setText(name);
    }
    public void setLbeVersion(String name){
        tv_lbe_v.setText(name);
    }
    public void setVaVersion(String name){
        tv_va_v.setText(name);
    }
    /**
     * Before starting, it deletes any earlier doTool.apk and the downloader's entry for down_url,
     * then starts that URL again. Any exception is logged and swallowed.
     */
    public void startDown() {
        try{
            mThis.pb_jd.setVisibility(View.VISIBLE);
            initDoDown.init(mContext);
            MyFileHoop.delFile(mContext.getExternalCacheDir()+"/doTool.apk");
            FileDownloader.delete(down_url,true, null);
            FileDownloader.release();
            FileDownloader.start(down_url);
            Util.toastMsg("开始下载...", -3000);
        }catch (Throwable e){
            Log.writeWarning("------downClick 异常!");
        }
    }
    /**
     * Disables OK for as long as progress reports arrive and passes the value straight to the bar.
     */
    public static void setDownProgress(int progress){
        ALog.i("----------setDownProgress:"+progress);
        if(mThis!=null){
            mThis.tv_ok.setEnabled(false);
            mThis.pb_jd.setProgress(progress);
        }

    }
    public static void setDownOk(String path){
        if(mThis!=null){
            mThis.tv_ok.setEnabled(true);
            Log.writePrompt("下载文件路径:"+path);
            String apk=mThis.getContext().getExternalCacheDir()+"/doTool.apk";
            MyFileHoop.copyFile(path,apk);
            // The downloader entry is deleted, the listener unregistered and the dialog dismissed
            // whether or not the check passes; only the toast text and the install step depend on
            // it.
            boolean signed=isToolSigned(apk);
            if(signed) initGuaGuaDown.install(apk);
            FileDownloader.delete(down_url,true, null);
            FileDownloader.release();
            initDoDown.unRegister();
            mThis.dismiss();
            Util.toastMsg(signed ? "安装完成后\n重新回到"+ BmConstant.APP_NAME+"\n即可一键启动游戏和脚本" : "下载的工具签名不对,请重新下载",-10000);
        }
    }
    //下载的安装包须是本方签名的工具,与do_down检查已安装工具的签名相同
    private static boolean isToolSigned(String apk){
        // getPackageArchiveInfo gives null for a file it cannot parse as a package, which counts
        // here as unsigned. Only the first signature is checked, by searching its character string
        // for do_down.lbe_sign or do_down.va_sign, chosen by toolIndex.
        PackageInfo info=mThis.getContext().getPackageManager().getPackageArchiveInfo(apk, PackageManager.GET_SIGNATURES);
        if(info==null || info.signatures==null || info.signatures.length==0) return false;
        return info.signatures[0].toCharsString().indexOf(mThis.toolIndex==1 ? do_down.lbe_sign : do_down.va_sign)!=-1;
    }
    private class quitClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            mThis=null;
            dismiss();
        }
    }

    /**
     * Stores the texts that onCreateView reads, so call this before the view is created. A null
     * listener becomes quitClick, which clears mThis and closes the dialog.
     */
    public void setParam(String title,String ok,View.OnClickListener onClickListenerOk,String cancel,View.OnClickListener onClickListenerCancel) {
        this.title = title;
        this.ok = ok;
        this.cancel = cancel;
        if (onClickListenerOk != null) {
            this.onClickListenerOk = onClickListenerOk;
        }else {
            this.onClickListenerOk = new quitClick();
        }
        if (onClickListenerCancel != null) {
            this.onClickListenerCancel = onClickListenerCancel;
        }else {
            this.onClickListenerCancel = new quitClick();
        }
    }
    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_do_tool, null);
        mLayout = inflate.findViewById(R.id.root_layout);
        mLayout.setPadding(5, 5, 5, 5);
        // The OK, cancel and title views take their ids from a different R class than the rest of
        // the layout.
        tv_cancel = inflate.findViewById(com.torvenix.shahe.R.id.tv_cancel);
        tv_ok = inflate.findViewById(com.torvenix.shahe.R.id.tv_ok);
        tv_title = inflate.findViewById(com.torvenix.shahe.R.id.tv_title);
        tv_title.setText(title);
        tv_ok.setText(ok);
        tv_cancel.setText(cancel);
        cb_lbe=inflate.findViewById(R.id.cb_lbe);
        cb_va=inflate.findViewById(R.id.cb_va);
        ll_lbe=inflate.findViewById(R.id.ll_lbe);
        ll_va=inflate.findViewById(R.id.ll_va);
        ll_lbe.setOnClickListener(new lbeClick());
        ll_va.setOnClickListener(new vaClick());
        cb_lbe.setOnClickListener(new lbeClick());
        cb_va.setOnClickListener(new vaClick());
        tv_lbe=inflate.findViewById(R.id.tv_lbe);
        tv_va=inflate.findViewById(R.id.tv_va);
        tv_lbe_v=inflate.findViewById(R.id.lbe_version);
        tv_va_v=inflate.findViewById(R.id.va_version);
        pb_jd=inflate.findViewById(R.id.progressBar);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        // Set only after every view field has been assigned, so the static callbacks never see
        // this dialog half-initialised.
        mThis=this;
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tv_cancel.setOnClickListener(onClickListenerCancel);
        tv_ok.setOnClickListener(onClickListenerOk);
    }
    /**
     * Static and shared by startDown and setDownOk; the last row clicked decides the URL, and the
     * constructor resets it to the lbe package.
     */
    static String down_url="http://apps.example/app/lbe.apk";
    /**
     * Both the lbe row and its checkbox use this handler. It checks one box and clears the other,
     * so the pair acts like radio buttons; for example, lbe_sel 3 relabels OK as 更新.
     */
    private class lbeClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            cb_lbe.setChecked(true);
            cb_va.setChecked(false);
            toolIndex=1;
            down_url="http://apps.example/app/lbe.apk";
            if(lbe_sel==1){//下载
                tv_ok.setText("下载");
            }else if(lbe_sel==2){//启动
                tv_ok.setText("启动");
            }else if(lbe_sel==3){//更新
                tv_ok.setText("更新");
            }else if(lbe_sel==4){//需卸载
                tv_ok.setText("需卸载");
            }else if(lbe_sel==5){//已最新
                tv_ok.setText("已最新");
            }
        }
    }
    /**
     * Mirrors lbeClick for the second row: toolIndex becomes 2, down_url points at the va package,
     * and va_sel picks the OK label.
     */
    private class vaClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            cb_lbe.setChecked(false);
            cb_va.setChecked(true);
            toolIndex=2;
            down_url="http://apps.example/app/va.apk";
            if(va_sel==1){//下载
                tv_ok.setText("下载");
            }else if(va_sel==2){//启动
                tv_ok.setText("启动");
            }else if(va_sel==3){//更新
                tv_ok.setText("更新");
            }else if(va_sel==4){//需卸载
                tv_ok.setText("需卸载");
            }else if(va_sel==5){//已最新
                tv_ok.setText("已最新");
            }
        }
    }
}
