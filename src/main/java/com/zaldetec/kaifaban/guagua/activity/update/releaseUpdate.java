/*
 * Publishes a script project. It checks the project, writes the developer id files, creates FTP
 * folders, zips and encrypts the project, uploads the archive and the main-window layout, then
 * updates the remote version files and the update notes. Progress text goes to the caller through
 * the static handler, and the reason for any failure is left in the static errWhy. Because both
 * are static, concurrent calls overwrite each other's handler and error text.
 */
package com.zaldetec.kaifaban.guagua.activity.update;

import android.os.Handler;
import android.os.Message;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.activity.release.scriptMain;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.ftp.ftpUpDown;
import com.zaldetec.kaifaban.guagua.ftp.myOss;
import com.zaldetec.kaifaban.guagua.guagua;

public class releaseUpdate {
    /**
     * Set by scriptUpdate; uploadTip and uploadPassScript read it, so it must be non-null before
     * either helper runs.
     */
    public static Handler mMsgHandler;
    /**
     * Holds user-facing text after each false return from scriptUpdate, and is empty after
     * success.
     */
    public static String errWhy = "";
    
    public static boolean scriptUpdate(String uid, String name, Handler msgHandler, boolean fUpdate, String content) {
        errWhy = "";
        mMsgHandler = msgHandler;
        // 主窗口表不存在，不能发布！
        String displayPath = Ones.sdFilePath + "/工程文件/" + name + "/界面/1.主窗口.pz";
        // Publishing requires the project's main-window layout file to exist.
        if (MyFileHoop.isExists(displayPath) == false) {
            errWhy = "没有制作界面,用户无法运行\n请先制作一个界面!";
            return false;
        }
        
        String inputName = scriptMain.getMainPluginName(name);
        // An empty entry name, or one ending in ".gc", means no entry plugin is set and leads to
        // the else branch.
        if (!inputName.endsWith(".gc") && !inputName.equals("")) { // 有入口插件
            guagua gua = new guagua();
            // A result of 1 from checkGongCheng aborts the publish before anything is written or
            // uploaded.
            if (gua.checkGongCheng(Ones.sdFilePath + "/工程文件/" + name) == 1) {
                errWhy = "你的插件包含加密插件\n非源码程序不能再次发布!";
                return false;
            }
            // These developer files stay written even if a later network step fails.
            MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/" + name + "/开发者.txt", uid, false);
            MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/用户配置/开发者.txt", uid, false);
            // 1.申请服务器地址
            uploadTip("正在申请脚本存储空间...");
            ftpUpDown ftp = new ftpUpDown();
            // The uid folder is created before its audit subfolder; both use the fixed port 21.
            if (!ftp.createDir(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/" + uid + "/")) {
                errWhy = "创建uid文件夹错误!\n请检测网络是否正常!";
                return false;
            }
            if (!ftp.createDir(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/" + uid + "/audit")) {
                errWhy = "创建audit文件夹错误!\n请检测网络是否正常!";
                return false;
            }
            // 2.打包压缩加密脚本
            uploadTip("正在加密脚本...");
            // Must run before step 3, because uploadPassScript uploads
            // "<sdFilePath>/工程文件/<name>.zip".
            if (!upload.passZipScript(uid, name)) {
                errWhy = "工程加密压缩失败!\n请关闭文件管理器后,再试!";
                return false;
            }
            // 3.上传密文脚本
            uploadTip("正在上传加密脚本...");
            if (!uploadPassScript(uid, name)) {
                errWhy = "上传加密脚本失败!\n请检测网络是否正常!";
                return false;
            }
            // 4.备份脚本文件
            gua.ftpBackup("/" + uid + "/" + name + ".zip");
            // 5.上传脚本界面预览文件
            uploadTip("正在上传脚本UI...");
            if (!uploadScriptUI(uid, name)) {
                errWhy = "上传脚本界面预览文件失败!";
                return false;
            }
            // 6.备份界面预览文件
            gua.ftpBackup("/" + uid + "/" + name + "-主窗口.txt");
            
            // 7.上传市场版本号、更新内容
            uploadTip("正在提交版本号...");
            // fUpdate true raises 版本号; false raises only 最大版本号 and then also uploads the update
            // notes in step 8.
            if (fUpdate) {
                if (!uploadScriptVersion(uid, name)) {
                    errWhy = "上传脚本市场版本号失败!";
                    return false;
                }
            } else { // 不更新
                if (!uploadNoUpdateVersion(uid, name)) {
                    errWhy = "上传脚本市场版本号失败!";
                    return false;
                }
            }
            if (!fUpdate) {
                // 8.上传更新内容
                uploadTip("正在提交更新内容...");
                if (!uploadUpdateContent(uid, name, content)) {
                    errWhy = "上传脚本更新内容失败!";
                    return false;
                }
            }
            
            uploadTip("脚本上传成功!.");
            return true;
        } else {
            errWhy = "没有设置入口插件,用户无法运行\n请在界面制作中设置入口插件!";
            return false;
        }
    }
    
    // 上传加密脚本
    private static boolean uploadPassScript(String uid, String name) {
        String ftpDir = "/" + uid + "/";
        String path = Ones.sdFilePath + "/工程文件/";
        // 上传脚本密文文件
        myOss oss = new myOss();
        // Any returned text starting with "错误" counts as failure; the handler and 5 are passed
        // through to the upload.
        String ret = oss.fileUpload(ftpDir + name + ".zip", path + name + ".zip", mMsgHandler, 5);
        if (ret.startsWith("错误")) {
            return false;
        } else {
            uploadTip("正在信息同步...");
            // The sync call's result is ignored; success depends only on the upload.
            oss.ossDataNas(ftpDir + name + ".zip");
            uploadTip("脚本上传成功!.");
        }
        return true;
    }
    
    // 上传脚本界面文件
    private static boolean uploadScriptUI(String uid, String name) {
        String ftpDir = "/" + uid + "/";
        String path = Ones.sdFilePath + "/工程文件/" + name + "/界面/";
        // When mPassBmp is 1, the layout is rewritten with writePassFile at the sdFilePath root
        // and uploaded from there; otherwise the project copy is uploaded as is.
        if (Ones.mPassBmp == 1) { // 密封位图
            // 准备好根目录界面文件
            String read = MyFileHoop.readFile(path + "/1.主窗口.pz"); // 读取界面文件
            MyFileHoop.writePassFile(Ones.sdFilePath + "/1.主窗口.pz", read, false);
            path = Ones.sdFilePath;
        }
        ftpUpDown ftp = new ftpUpDown();
        return ftp.ftpUpload(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, ftpDir, name + "-主窗口.txt", path, "1.主窗口.pz");
    }
    
    // 上传脚本市场版本号文件
    private static boolean uploadScriptVersion(String uid, String name) {
        String ftpDir = "/" + uid + "/";
        String path = Ones.sdFilePath + "/工程文件/" + name + "/";
        
        ftpUpDown ftp = new ftpUpDown();
        ftp.downFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, ftpDir, name + "-版本号.txt", path, "版本号.txt"); // 读版本号
        // mDownExist is checked after each download, and -1 aborts before any local file is
        // changed.
        if (ftp.mDownExist == -1) { // 断网或者文件不存在
            return false;
        }
        ftp.downFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, ftpDir, name + "-最大版本号.txt", path, "最大版本号.txt"); // 最大版本号
        if (ftp.mDownExist == -1) { // 断网或者文件不存在
            return false;
        }
        int nextVersion = 0;
        String read = MyFileHoop.readFile(path + "版本号.txt"); // 读版本号
        // Example: 版本号 "4" and 最大版本号 "7" give nextVersion 7, so "8" is written and uploaded; an
        // empty 版本号 with a non-numeric maximum gives 1 and writes "2".
        if (read.equals("") || Util.isAllNum(read) == false) {
            nextVersion = 1;
        } else {
            // A digit string beyond int range makes this constructor throw NumberFormatException.
            nextVersion = new Integer(read);
        }
        
        int maxVersion = 0;
        read = MyFileHoop.readFile(path + "最大版本号.txt"); // 读最大版本号
        if (Util.isAllNum(read)) {
            maxVersion = new Integer(read);
        }
        if (maxVersion > nextVersion) { // 文件不统一
            nextVersion = maxVersion;
        }
        
        // 先修改本地的版本号
        MyFileHoop.writeFile(path + "版本号.txt", "" + (nextVersion + 1), false);
        // 上传版本号
        return ftp.ftpUpload(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, ftpDir, name + "-版本号.txt", path, "版本号.txt");
    }
    
    // 上传脚本市场最大版本号文件，版本号文件不改变
    private static boolean uploadNoUpdateVersion(String uid, String name) {
        String ftpDir = "/" + uid + "/";
        String path = Ones.sdFilePath + "/工程文件/" + name + "/";
        
        ftpUpDown ftp = new ftpUpDown();
        ftp.downFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, ftpDir, name + "-版本号.txt", path, "版本号.txt"); // 读版本号
        if (ftp.mDownExist == -1) { // 断网或者文件不存在
            return false;
        }
        ftp.downFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, ftpDir, name + "-最大版本号.txt", path, "最大版本号.txt"); // 最大版本号
        if (ftp.mDownExist == -1) { // 断网或者文件不存在
            return false;
        }
        
        int nextVersion = 0;
        String read = MyFileHoop.readFile(path + "版本号.txt"); // 读版本号
        if (read.equals("") || Util.isAllNum(read) == false) {
            nextVersion = 1;
        } else {
            nextVersion = new Integer(read);
        }
        int maxVersion = 0;
        read = MyFileHoop.readFile(path + "最大版本号.txt"); // 读最大版本号
        if (Util.isAllNum(read)) {
            maxVersion = new Integer(read);
        }
        if (maxVersion > nextVersion) { // 文件不统一
            nextVersion = maxVersion;
        }
        
        // 先修改本地的最大版本号
        MyFileHoop.writeFile(path + "最大版本号.txt", "" + (nextVersion + 1), false);
        
        // 上传最大版本号
        return ftp.ftpUpload(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, ftpDir, name + "-最大版本号.txt", path, "最大版本号.txt");
    }
    
    // 上传脚本更新内容文件
    private static boolean uploadUpdateContent(String uid, String name, String content) {
        String ftpDir = "/" + uid + "/";
        String path = Ones.sdFilePath + "/工程文件/" + name + "/";
        
        ftpUpDown ftp = new ftpUpDown();
        // The notes are written to a local file first because ftpUpload sends a file from the
        // given folder.
        MyFileHoop.writeFile(path + "更新内容.txt", content, false);
        
        // 上传更新内容
        return ftp.ftpUpload(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, ftpDir, name + "-更新内容.txt", path, "更新内容.txt");
    }
    
    private static void uploadTip(String tip) {
        // Every tip is sent with arg1 set to 3 and the text in obj; this fails if mMsgHandler has
        // not yet been set.
        Message msg = mMsgHandler.obtainMessage();
        msg.arg1 = 3;
        msg.obj = tip;
        mMsgHandler.sendMessage(msg);
    }
}
