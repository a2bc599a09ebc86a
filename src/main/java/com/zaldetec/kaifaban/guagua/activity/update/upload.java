/*
 * Builds a release zip of a project folder under Ones.sdFilePath/工程文件 and pushes project files to
 * an FTP server on port 21. Each packaging method copies the project into a sibling folder ending
 * in -bmp, or -bmg when Ones.bmp_rename is set, and prunes the copy. It then writes a version
 * number, optionally encrypts the copy, zips it to <project>.zip and deletes the copy. The upload
 * methods read that zip, 更新内容.txt, the main-window script and the version file, and back up each
 * uploaded remote path through guagua.ftpBackup. uploadScript needs a zip made by one of the
 * packaging methods beforehand, and it reports its failures through the shared static err field.
 */
package com.zaldetec.kaifaban.guagua.activity.update;

import android.annotation.SuppressLint;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.file.zip.FileZip;
import com.zaldetec.kaifaban.guagua.ftp.ftpUpDown;
import com.zaldetec.kaifaban.guagua.guagua;
import com.zaldetec.kaifaban.guagua.update.update;

public class upload {
    /**
     * Only uploadScript assigns this, so after a failed upload it holds the reason: either the
     * local script is outdated or the upload failed. Other methods leave it unchanged.
     */
    public static String err = "";// 上传错误描述

    /**
     * @param userName  开发者
     * @param gongcheng 工程名字
     * @function 1.更新版本号，开启图片重命名时副本文件夹后缀变为-bmg,
     * 2.开启图片重命名时对图片文件重命名
     */
    @SuppressLint("UseValueOf")
    public static boolean zipScript(String userName, String gongcheng) {
        String ver = MyFileHoop.readFile(Ones.sdFilePath + "/工程文件/" + gongcheng + "/版本号.txt");
        int VersionNum = 0;
        // The old version stays 0 unless Util.isAllNum accepts the file text. For example, "7"
        // becomes 7 and the copy gets "8", while a missing or rejected file leads to "1".
        if (Util.isAllNum(ver)) VersionNum = new Integer(ver);//旧的版本号
        String strPath = Ones.sdFilePath + "/工程文件/" + gongcheng;
        //1. 如果zip文件存在则删除
        MyFileHoop.delFile(strPath + ".zip");
        //2. 创建副本文件夹
        String bmpStr = "-bmp";
        // The suffix marks whether the copy's 图片 folder is renamed in step 4. Both steps test the
        // same flag, so the folder name and the renaming always agree.
        if (Ones.bmp_rename == true) bmpStr = "-bmg";
        MyFileHoop.createFolder(strPath + bmpStr);
        //3. 拷贝工程内空文件到副本里面
        MyFileHoop.copyFolder(strPath, strPath + bmpStr + "/" + gongcheng);
        //4.对图片文件重命名
        if (Ones.bmp_rename == true) bmpRename.renameBmg(strPath + bmpStr + "/" + gongcheng + "/图片");
        //5.删除网站发布不需要的文件
        MyFileHoop.delFolder(strPath + bmpStr + "/" + gongcheng + "/微型开发");
        // The pruning runs on the copy only, so the working project keeps its 微型开发, 全局近似度.txt and
        // 撤销恢复 entries.
        MyFileHoop.delFile(strPath + bmpStr + "/" + gongcheng + "/全局近似度.txt");
        MyFileHoop.delFolder(strPath + bmpStr + "/" + gongcheng + "/撤销恢复");
        //6.版本号写入文件
        MyFileHoop.writeFile(strPath + bmpStr + "/" + gongcheng + "/版本号.txt", VersionNum + 1 + "", false);
        //7.开始打包
        boolean bRst = FileZip.zipFile(strPath + bmpStr + "/" + gongcheng, strPath + ".zip");
        //8.删除副本文件夹
        MyFileHoop.delFolder(strPath + bmpStr);
        //9.判断是否成功
        if (bRst && MyFileHoop.isExists(strPath + ".zip")) {
            // Success needs both the zip call's result and the zip file being on disk afterwards.
            // The copy folder is already deleted by this point, whatever the result.
            ALog.i("不加密脚本打包成功!");
            return true;
        } else {
            ALog.i("不加密脚本打包失败!");
            Util.toastMsg("不加密脚本打包失败!");
            return false;
        }
    }

    /**
     * @param userName  开发者
     * @param gongcheng 工程名字
     */
    public static boolean passZipScript(String userName, String gongcheng) {
        String ver = MyFileHoop.readFile(Ones.sdFilePath + "/工程文件/" + gongcheng + "/版本号.txt");
        int VersionNum = 0;
        // The version rule matches zipScript: the old number plus one, or 1 when the file is not
        // accepted as digits.
        if (Util.isAllNum(ver)) VersionNum = new Integer(ver);//旧的版本号
        String strPath = Ones.sdFilePath + "/工程文件/" + gongcheng;
        //0. 写入开发者
        MyFileHoop.writeFile(strPath + "/开发者.txt", userName, false);
        //1. 如果zip文件存在则删除
        MyFileHoop.delFile(strPath + ".zip");
        //2. 创建副本文件夹
        String bmpStr = "-bmp";
        if (Ones.bmp_rename == true) bmpStr = "-bmg";
        MyFileHoop.createFolder(strPath + bmpStr);
        //3. 拷贝工程内空文件到副本里面
        MyFileHoop.copyFolder(strPath, strPath + bmpStr + "/" + gongcheng);
        //4.对图片文件重命名
        if (Ones.bmp_rename == true) bmpRename.renameBmg(strPath + bmpStr + "/" + gongcheng + "/图片");
        //5.删除网站发布不需要的文件
        MyFileHoop.delFolder(strPath + bmpStr + "/" + gongcheng + "/微型开发");
        MyFileHoop.delFile(strPath + bmpStr + "/" + gongcheng + "/全局近似度.txt");
        // Unlike zipScript, this path also drops 屏幕去黑边.txt from the copy.
        MyFileHoop.delFile(strPath + bmpStr + "/" + gongcheng + "/屏幕去黑边.txt");
        MyFileHoop.delFolder(strPath + bmpStr + "/" + gongcheng + "/撤销恢复");
        //6.版本号写入文件
        MyFileHoop.writeFile(strPath + bmpStr + "/" + gongcheng + "/版本号.txt", VersionNum + 1 + "", false);
        //6.5 开发者文件写入用户配置
        MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/用户配置/开发者.txt", userName, false);
        //7.开始打包
        // 7.0 删除仅VIP文件
        MyFileHoop.delFile(strPath + bmpStr + "/" + gongcheng + "/vipIP.txt");
        // 7.1 加密
        new guagua().passGongCheng(
                strPath + bmpStr + "/" + gongcheng,
                Ones.mPassBmp
                , 0);
        // 7.2 判断创建脚本是否存在 然后删除
        MyFileHoop.delFile(strPath + bmpStr + "/" + gongcheng + "-pass/" + gongcheng + "/" + "创建脚本.pz");
        //保存校验码
        checkScript.savePassInvariantSize(strPath + bmpStr + "/" + gongcheng + "-pass/" + gongcheng + "/", gongcheng);
        //7.4 打包
        boolean bRst = FileZip.zipFile(strPath + bmpStr + "/" + gongcheng + "-pass/" + gongcheng, strPath + ".zip");
        //8.删除副本文件夹
        fileOperate.deleteFolder(strPath + bmpStr + "/" + gongcheng + "-pass/");
        // The encrypted output lives in the <copy>-pass folder, which sits inside the -bmp/-bmg
        // folder. It is deleted first, then the whole copy folder is deleted, so no temporary
        // folders remain.
        MyFileHoop.delFolder(strPath + bmpStr);
        //9.判断是否成功
        if (bRst) {
            // Only the zip call's result is checked here. There is no separate check that the file
            // exists, unlike zipScript.
            ALog.i("工程加密打包成功!");
            return true;
        } else {
            ALog.i("工程加密打包失败!");
            Util.toastMsg("工程加密打包失败!");
            return false;
        }
    }

    /**
     * @param userName  开发者
     * @param gongcheng 工程名字
     */
    public static boolean packageZipScript(String userName, String gongcheng) {
        String ver = MyFileHoop.readFile(Ones.sdFilePath + "/工程文件/" + gongcheng + "/版本号.txt");
        // The default here is 1, and the number is written back unchanged rather than incremented.
        // For example, "7" stays "7", and a rejected file gives "1". This path packages without
        // bumping the version.
        int VersionNum = 1;
        if (Util.isAllNum(ver)) VersionNum = new Integer(ver);//旧的版本号
        String strPath = Ones.sdFilePath + "/工程文件/" + gongcheng;
        //0. 写入开发者
        MyFileHoop.writeFile(strPath + "/开发者.txt", userName, false);
        //1. 如果zip文件存在则删除
        MyFileHoop.delFile(strPath + ".zip");
        //2. 创建副本文件夹
        String bmpStr = "-bmp";
        // The copy, rename, prune, encrypt, checksum and zip order is the same as in
        // passZipScript. Only the version handling differs.
        if (Ones.bmp_rename == true) bmpStr = "-bmg";
        MyFileHoop.createFolder(strPath + bmpStr);
        //3. 拷贝工程内空文件到副本里面
        MyFileHoop.copyFolder(strPath, strPath + bmpStr + "/" + gongcheng);
        //4.对图片文件重命名
        if (Ones.bmp_rename == true) bmpRename.renameBmg(strPath + bmpStr + "/" + gongcheng + "/图片");
        //5.删除网站发布不需要的文件
        MyFileHoop.delFolder(strPath + bmpStr + "/" + gongcheng + "/微型开发");
        MyFileHoop.delFile(strPath + bmpStr + "/" + gongcheng + "/全局近似度.txt");
        MyFileHoop.delFile(strPath + bmpStr + "/" + gongcheng + "/屏幕去黑边.txt");
        MyFileHoop.delFolder(strPath + bmpStr + "/" + gongcheng + "/撤销恢复");
        //6.版本号写入文件
        MyFileHoop.writeFile(strPath + bmpStr + "/" + gongcheng + "/版本号.txt", VersionNum + "", false);
        //6.5 开发者文件写入用户配置
        MyFileHoop.writeFile(Ones.sdFilePath + "/工程文件/用户配置/开发者.txt", userName, false);
        //7.开始打包
        // 7.1 删除仅VIP文件
        MyFileHoop.delFile(strPath + bmpStr + "/" + gongcheng + "/vipIP.txt");
        // 7.2 加密
        new guagua().passGongCheng(
                strPath + bmpStr + "/" + gongcheng,
                Ones.mPassBmp
                , 0);
        // 7.3 判断创建脚本是否存在 然后删除
        MyFileHoop.delFile(strPath + bmpStr + "/" + gongcheng + "-pass/" + gongcheng + "/" + "创建脚本.pz");
        // 7.4 保存校验码
        checkScript.savePassInvariantSize(strPath + bmpStr + "/" + gongcheng + "-pass/" + gongcheng + "/", gongcheng);
        // 7.5 打包
        boolean bRst = FileZip.zipFile(strPath + bmpStr + "/" + gongcheng + "-pass/" + gongcheng, strPath + ".zip");
        //8.删除副本文件夹
        fileOperate.deleteFolder(strPath + bmpStr + "/" + gongcheng + "-pass/");
        MyFileHoop.delFolder(strPath + bmpStr);
        //9.判断是否成功
        if (bRst) {
            ALog.i("工程加密打包成功!");
            return true;
        } else {
            ALog.i("工程加密打包失败!");
            Util.toastMsg("工程加密打包失败!");
            return false;
        }
    }

    /**
     * @function 上传脚本文件
     */
    public static boolean uploadScript(String sName, String gongcheng) {
        //0:自动更新 向服务器请求版本号 与本地版本号比较，不相同则返回
        if (update.checkUpdateScriptHttp(sName, gongcheng)) {
            // When update.checkUpdateScriptHttp returns true, the upload stops before any FTP
            // work, and err explains why.
            err = "本地脚本非最新版本,不能进行上传操作!";
            return false;
        }
        //1:上传对应的ZIP 脚本文件
        String ftpDir = "/" + sName + "/";
        String lcoalDir = Ones.sdFilePath + "/工程文件/";
        // The zip must already exist, which means one of the packaging methods has run. Otherwise
        // the method goes straight to the generic failure below.
        if (MyFileHoop.isExists(lcoalDir + gongcheng + ".zip")) {
            ftpUpDown fup = new ftpUpDown();
            // 上传缓存文件
            boolean bFupload = fup.ftpUpload(
                    Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass,
                    ftpDir, gongcheng + "-cache.zip", // 上传时文件名需要修改
                    lcoalDir, gongcheng + ".zip");
            // The file is uploaded under a -cache name first. The old remote zip is then removed
            // and the cache file is renamed into its place. The results of the remove and rename
            // calls are not checked, so true is returned once the upload itself succeeds.
            if (bFupload) {
                // 删除原文件
                fup.removeFile(Ones.ftp_addr, 21,
                        Ones.ftp_name, Ones.ftp_pass, ftpDir, gongcheng + ".zip");
                // 重命名
                fup.renameFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass,
                        ftpDir, gongcheng + "-cache.zip", gongcheng + ".zip");
                //向服务器备份上传文件
                guagua gg = new guagua();
                // The backup is made from the final name, after the rename, not from the -cache
                // name.
                gg.ftpBackup(ftpDir + gongcheng + ".zip");
                return true;
            }
        }
        // This point is reached when the zip is missing or the upload returns false. Both cases
        // set the same network-failure message.
        err = "上传脚本失败,请检查网络!";
        Util.toastMsg("上传脚本失败!");
        return false;

    }

    public static boolean uploadContent(String sName, String gongcheng) {
        //1:上传对应的TXT 更新内容文件
        String ftpDir = "/" + sName + "/";
        String lcoalDir = Ones.sdFilePath + "/工程文件/" + gongcheng + "/";
        // lcoalDir already ends in "/", so the checked path holds a double slash before 更新内容.txt.
        // The upload call passes the directory and the file name separately.
        if (MyFileHoop.isExists(lcoalDir + "/更新内容.txt")) {
            ftpUpDown fup = new ftpUpDown();
            // The remote name is prefixed with the project name, so one developer directory can
            // hold content files for several projects.
            boolean bFupload = fup.ftpUpload(
                    Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass,
                    ftpDir, gongcheng + "-" + "更新内容.txt", // 上传时文件名需要修改
                    lcoalDir, "更新内容.txt");
            if (bFupload) {
                guagua gg = new guagua();
                gg.ftpBackup(ftpDir + gongcheng + "-" + "更新内容.txt");
                return true;
            }
        }
        ALog.i("上传更新内容失败!");
        Util.toastMsg("上传更新内容失败!");
        return false;
    }

    /**
     * @param sName     开发者
     * @function 上传主界面脚本文件
     */
    public static boolean uploadUIFile(String sName, String gongcheng) {
        String ftpDir = "/" + sName + "/";
        String lcoalDir = Ones.sdFilePath + "/工程文件/" + gongcheng + "/界面";
        // When Ones.mPassBmp is 1, the main-window script is read and rewritten through
        // MyFileHoop.writePassFile into the sdFilePath root. The upload then reads from there
        // instead of the 界面 folder.
        if (Ones.mPassBmp == 1) {
            String str = MyFileHoop.readFile(lcoalDir + "/1.主窗口.pz");
            MyFileHoop.writePassFile(Ones.sdFilePath + "/1.主窗口.pz", str, false);
            lcoalDir = Ones.sdFilePath;
        }
        if (MyFileHoop.isExists(lcoalDir + "/1.主窗口.pz")) {
            ftpUpDown fup = new ftpUpDown();
            // The local file 1.主窗口.pz is stored remotely as <project>-主窗口.txt.
            boolean bFupload = fup.ftpUpload(
                    Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass,
                    ftpDir, gongcheng + "-" + "主窗口.txt", // 上传时文件名需要修改
                    lcoalDir, "1.主窗口.pz");
            if (bFupload) {
                guagua gg = new guagua();
                gg.ftpBackup(ftpDir + gongcheng + "-" + "主窗口.txt");
                return true;
            }
        }
        // This failure is only logged and shown in a toast; err is not set.
        ALog.i("上传主界面文件失败!");
        Util.toastMsg("上传主界面文件失败!");
        return false;
    }

    /**
     * @param gongcheng 工程名字
     * @param sName     开发者
     * @function 从服务器下载版本号
     */
    @SuppressLint("UseValueOf")
    public static int getVersion(String sName, String gongcheng) {
        int Version = 0;
        String ftpDir = "/" + sName + "/";
        String lcoalDir = Ones.sdFilePath + "/工程文件/";
        ftpUpDown fup = new ftpUpDown();
        // The remote version file is downloaded into 工程文件 under the same name, overwriting any
        // earlier local copy.
        boolean bOk = fup.downFile(
                Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass,
                ftpDir, gongcheng + "-版本号.txt",
                lcoalDir, gongcheng + "-版本号.txt");
        if (bOk) {
            String str = MyFileHoop.readFile(lcoalDir + gongcheng + "-版本号.txt");
            // No digit check is made here. A downloaded value that new Integer cannot parse throws
            // NumberFormatException out of the method. A failed download returns 0.
            Version = new Integer(str);
        }
        return Version;

    }

    /**
     * @function 从服务器下载版本号，加1后写入本地并上传到服务器
     */
    @SuppressLint("UseValueOf")
    public static boolean updateVersion(String sName, String gongcheng) {
        int Version = 0;
        String lcoalDir = Ones.sdFilePath + "/工程文件/";
        String ftpDir = "/" + sName + "/";
        //1: 获取版本号
        ftpUpDown fup = new ftpUpDown();
        // The same ftpUpDown instance is reused for the download and for the upload below.
        boolean bOk = fup.downFile(
                Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass,
                ftpDir, gongcheng + "-版本号.txt",
                lcoalDir, gongcheng + "-版本号.txt");
        if (bOk) {
            String str = MyFileHoop.readFile(lcoalDir + gongcheng + "-版本号.txt");
            // If the download fails, Version stays 0, so the new version becomes 1.
            Version = new Integer(str);
        }
        //2:增加版本号
        String strVer = "" + (Version + 1);
        MyFileHoop.writeFile(lcoalDir + gongcheng + "-版本号.txt", strVer, false);
        // The project's local version file is updated even if the upload below fails, so the local
        // and remote numbers can differ after a false return.
        MyFileHoop.writeFile(lcoalDir + gongcheng + "/版本号.txt", strVer, false);
        //3:上传最新的版本号
        boolean bFupload = fup.ftpUpload(
                Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass,
                ftpDir, gongcheng + "-版本号.txt",
                lcoalDir, gongcheng + "-版本号.txt");
        // The uploaded file replaces the remote version file directly, with no cache-and-rename
        // step as in uploadScript. Only a successful upload is backed up and logged.
        if (bFupload) {
            guagua gg = new guagua();
            gg.ftpBackup(ftpDir + gongcheng + "-版本号.txt");
            ALog.i("上传版本号成功-新版本号:" + strVer);
            return true;
        }
        return false;
    }


}
