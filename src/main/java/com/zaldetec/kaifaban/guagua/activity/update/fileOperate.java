/*
 * File helpers that work on marker files under Ones.sdFilePath, plus creating and deleting
 * folders. passPack.gj and guaji.gj are consumed: each is deleted once it has been checked, so a
 * second call finds nothing. checkKaSi keeps rewriting a counter into kasi.jc every three seconds,
 * and deleteFolder removes a tree depth first.
 */
package com.zaldetec.kaifaban.guagua.activity.update;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class fileOperate {
    // 检查passPack.gj密文包文件是否存在
    public static String checkPassPack() {
        String path = Ones.sdFilePath + "/passPack.gj";
        File file = new File(path); // 创建一个缓存文件的句柄，后面需要用到
        if (!file.exists()) { // 该文件不存在
            return "";
        }
        // 存在passPack.gj密文文件
        String read = "";
        try {
            // The whole file goes into a single buffer sized from its length, which is cast to
            // int.
            byte[] buf = new byte[(int) file.length()]; // 存放读取的字节
            FileInputStream fis = new FileInputStream(file);
            fis.read(buf, 0, (int) file.length()); // 读取文件内容
            fis.close();
            // 读取到的字节转换为字符串
            read = new String(buf);
        }
        // 异常处理
        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is deleted even after a read exception, in which case "" is returned and the
        // content is lost.
        file.delete();
        return read;
    }
    
    // 根据路径创建目录文件夹，该方法可以连续创建多层文件夹
    public static void checkCreateDir(String mathStr) {
        File file = new File(mathStr);
        // Any dot anywhere in the path makes the last component count as a file name: "/sd/a.b/c"
        // creates only "/sd/a.b".
        if (mathStr.indexOf(".") != -1) { // 文件
            file = new File(file.getParent());
        }
        if (file.isDirectory()) { // 目录是否存在
            return;
        }
        file.mkdirs();
    }
    
    // 判断是否存在guaji.gj文件,存在则删除并返回TRUE,不存在返回FALSE
    public static boolean checkGuaJi() {
        String path = Ones.sdFilePath + "/guaji.gj";
        File pack = new File(path); // 创建一个缓存文件的句柄，后面需要用到
        if (!pack.exists()) { // 该文件不存在
            return false;
        }
        pack.delete();
        return true; // 返回真
    }
    
    // 卡死检测文件
    public static void checkKaSi() {
        String path = Ones.sdFilePath + "/kasi.jc";
        File file = new File(path); // 创建一个缓存文件的句柄，后面需要用到
        int i = 0;
        try {
            // The loop never exits normally; it ends only on an exception such as an interrupt, so
            // the calling thread is blocked indefinitely.
            while (true) {
                // Each pass truncates and rewrites the file, so it holds only the latest count;
                // after three writes it contains "2".
                FileOutputStream fos = new FileOutputStream(file);
                String temp = "" + i;
                fos.write(temp.getBytes(), 0, temp.length());
                fos.close();
                i++;
                Thread.sleep(3000); // 暂停3秒
            }
        }
        // 异常处理
        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    
    // 删除文件夹
    public static void deleteFolder(String FolderPath) {
        File dir = new File(FolderPath);
        if (!dir.exists()) {
            return;
        }
        if (dir.isFile()) {
            dir.delete();
            return;
        }
        File[] files = dir.listFiles();
        // Children are removed before the folder itself because File.delete removes only empty
        // directories.
        for (int i = 0; i < files.length; i++) {
            ALog.i(files[i].getAbsolutePath());
            if (files[i].isFile()) { // 文件
                files[i].delete();
            } else { // 目录
                deleteFolder(files[i].getAbsolutePath());
                files[i].delete();
            }
        }
        dir.delete();
    }
}
