/*
 * Checks whether two helper apps are installed, whether their signatures match the expected ones,
 * and whether a newer version is available, then shows an update dialog built from that state.
 * messageBox reads each package's signature and version through Util, compares the version with
 * the target version held in Ones, and sets the dialog's button label, version texts and per-tool
 * selection codes. The installed versions and the dialog are kept in static fields, so the click
 * listener later decides from the most recent messageBox call.
 */
package com.zaldetec.kaifaban.guagua.http.doTool;

import android.content.Context;
import android.view.View;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;

public class do_down {
    /**
     * Installed version of the first tool, reset to 0 at the start of every messageBox call; it
     * stays 0 when the package is absent or its signature does not match.
     */
    static int lbe_version=0;
    static int va_version=0;
    /**
     * Expected signature text; the installed package's signature only has to contain it (indexOf),
     * not equal it.
     */
    static final String lbe_sign="d6931904dec60b24b1edc762e0d9d8253e3ecd6ceb1de2ff068ca8e8bca8cd6bd3786ea70aa76ce60ebb0f993559ffd93e77a943e7e83d4b64b8e4fea2d3e656f1e267a81bbfb230b578c20443be4c7218b846f5211586f038a14e89c2be387f8ebecf8fcac3da1ee330c9ea93d0a7c3dc4af350220d50080732e0809717ee6a053359e6a694ec2cb3f284a0a466c87a94d83b31093a67372e2f6412c06e6d42f15818dffe0381cc0cd444da6cddc3b82458194801b32564134fbfde98c9287748dbf5676a540d8154c8bbca07b9e247553311c46b9af76fdeeccc8e69e7c8a2d08e782620943f99727d3c04fe72991d99df9bae38a0b2177fa31d5b6afee91f";
    static final String va_sign="cdaee79f6ddf069e70f20f7abbc784cf173b0cda1128b839601ff69eb6f5b668d824d55080954ff7c647560521f04bd400b38e32ced93502b66d7ceddec4ef9769fe4736460542cbdd8541867986353714fa569b0a64b48f7ba2cc06932992881bd37497d6564e82e7d0d46cde916f05b418138ffbd4875cfd610942dfe658fd45a89ae62e3b36ab7afa252ff1cca8699dfd99b42fe075707f67fed8fb9f538cc7f0aae2e1984b1844a909d607e205c64446824b5e947e44836e332e94648c6f58a7ac079144c1a33f4f8fac83277da823eb0c663e51ed752357ee9e696c50a438faa484032a3b481f9f4050b20554fc716ac691c5a30151cb2dd2300e0736f9";
    /**
     * Shared by messageBox and updateClick; each messageBox call replaces it with a new dialog.
     */
    static do_tool dotool;
    /**
     * 检测两个工具是否安装、签名是否为本方的、是否需要更新，
     * 并显示下载/更新对话框
     * */
    public static void messageBox(final Context context) {
        lbe_version=0;
        va_version=0;
        boolean notInstall_lbe=false;
        boolean notInstall_va=false;
        boolean need_up_lbe=false;
        boolean need_up_va=false;
        String name="";
        if(Util.checkPackage("com.lbe.parallel")){//安装了标准
            String sign_his=Util.getSign(context,"com.lbe.parallel");
            if(sign_his.indexOf(lbe_sign)==-1){//签名不对
                notInstall_lbe=true;
            }else{
                // Only read after the signature check passes, so a foreign build never counts as
                // installed.
                lbe_version=Util.getDoAppVersion(context,"com.lbe.parallel");
                if(Ones.lbe_version>lbe_version) need_up_lbe=true;
            }
        }else{
            notInstall_lbe=false;
        }
        if(Util.checkPackage("io.virtualapp")){
            String sign_his=Util.getSign(context,"io.virtualapp");
            if(sign_his.indexOf(va_sign)==-1) {//签名不对
                notInstall_va=true;
            }else{
                //安装了，且是本方的
                va_version=Util.getDoAppVersion(context,"io.virtualapp");
                if(Ones.va_version>va_version) need_up_va=true;
            }
        }else{
            notInstall_va=false;
        }

        // The button label follows only the first tool: installed version 3 with target 5 gives
        // "更新", installed and current gives "已最新", and absent or foreign gives "下载".
        if(!need_up_lbe && lbe_version>0){
            name="已最新";
        }else if(need_up_lbe){
            name="更新";
        }else{
                name="下载";
        }
        dotool=new do_tool(context);
        String title="双开免权限工具更新";
        View.OnClickListener yes=new do_down.updateClick();
        String ok=name;
        View.OnClickListener ocl=null;
        String cancel="取消";
        dotool.setParam(title, ok, yes, cancel, ocl);
        dotool.show();
        dotool.setLbeVersion(""+lbe_version);
        dotool.setVaVersion(""+va_version);
        dotool.setLbeName("最新版本:"+Ones.lbe_version);
        dotool.setVaName("最新版本:"+Ones.va_version);
        //设置标准空间
        if(need_up_lbe){
            dotool.lbe_sel=3;
        }
        else if(lbe_version>0){
            dotool.lbe_sel=5;
        }else if(notInstall_lbe){
            dotool.lbe_sel=4;
        }else{
            dotool.lbe_sel=1;
        }
        //设置虚拟机
        if(need_up_va){
            dotool.va_sel=3;
        }else if(va_version>0){
            dotool.va_sel=5;
        }else if(notInstall_va){
            dotool.va_sel=4;
        }else{
            dotool.va_sel=1;
        }

    }
    private static class updateClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {//下载更新
            // A download starts only if the selected tool's signature is not foreign and it is
            // either missing (version 0) or older than the target. For example, va_version 0 with
            // va_sel 1 starts a download, while va_sel 4 never does.
            if(dotool.toolIndex==1){
                if(dotool.lbe_sel!=4 && (Ones.lbe_version>lbe_version || lbe_version==0)) dotool.startDown();
            }else if(dotool.toolIndex==2){
                if(dotool.va_sel!=4 && (Ones.va_version>va_version || va_version==0)) dotool.startDown();
            }
        }
    }
}
