/*
 * Copies bundled assets out of the APK into files on the device, and reports two app-private
 * directories. copyFilesFassets walks an asset path recursively and rebuilds its subdirectories
 * under the destination, while copyBigDataToSD copies one asset to one path after removing any
 * file already there. Both stream through a 1024-byte buffer. Both catch exceptions and only print
 * the stack trace, so callers learn of a failure only from the log.
 */
package com.zaldetec.kaifaban.guagua.file;

import android.content.Context;

import com.example.arouter.log.ALog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
**********************************************************************************************************
* copyFilesFassets      从 assets 目录复制文件或目录到指定路径
* copyBigDataToSD       将 assets 中的一个大型文件分块拷贝到指定路径
* getAppPrivateDir      获取应用程序的内部存储 data, ( /data/data/package name/app_data )
* getAppPrivateLibs     获取应用程序的共享库内部存储 libs, ( /data/data/package name/app_libs )
**********************************************************************************************************
 */

public class srcCopyToData {

    // ------------------------------------------------------------------------------------------------------
    // 获取应用程序的内部存储
    public static String getAppPrivateDir(Context context) {
        // Context.getDir creates the directory if it is absent, and Android prefixes the name with
        // "app_", giving a path ending in app_data.
        return context.getDir("data", Context.MODE_PRIVATE).getAbsolutePath();
    }

    // 获取应用程序共享库存储路径
    public static String getAppPrivateLibs(Context context) {
        // Works like getAppPrivateDir but for "libs", and returns an empty string if getDir yields
        // null.
        File f = context.getDir("libs", Context.MODE_PRIVATE);
        if( f == null ) {
            return "";
        }
        return f.getAbsolutePath();
    }

    // 如果资源是较大的文件, 则分块拷贝
    public static void copyBigDataToSD(Context ctx, String strOutFileName, String path) {
        File           gen            = null;
        OutputStream myOutput;
        InputStream myInput;
        String outFileName = path;
        gen = new File(outFileName);


        // A file already at the destination goes through MyFileHoop.delFile before
        // FileOutputStream creates it again.
        if( gen.exists() ) {
            MyFileHoop.delFile(outFileName);
        }

        ALog.i("拷贝资源文件:" + strOutFileName + "--->" + path);

        try {
            myOutput = new FileOutputStream(gen) ;
            myInput = ctx.getAssets().open(strOutFileName);
            byte[] buffer = new byte[1024];
            // The first read happens before the loop. Each pass writes only the length bytes
            // actually read, and the -1 that read returns at end of stream stops the loop.
            int length = myInput.read(buffer);
            while(length > 0)
            {
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }
            myOutput.flush();
            myInput.close();
            myOutput.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch( IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // 拷贝 asset 目录文件到指定目录
    // @param String assetDir 指定 asset 目录下的文件
    // @param String dir      拷贝到的指定目录
    public static void copyFilesFassets(Context ctx, String assetDir, String dir){
        String[]  files;
        File      objDir;

        try{
            //得到assets下一级目录的所有文件
            files = ctx.getAssets().list(assetDir);
            //如果是目录
            if(files.length>0){
                // AssetManager.list returns child names, so an asset with no children takes the
                // file branch. The destination directory tree is created here before recursing
                // into the children.
                objDir = new File(dir);

                if (false == objDir.exists()){
                    objDir.mkdirs();    //创建多级目录
                }

                for (String fileName : files) {
                    // Asset and destination paths grow together: assetDir "fonts" and dir
                    // "/x/fonts" with child "a.ttf" recurse as "fonts/a.ttf" copied to
                    // "/x/fonts/a.ttf".
                    copyFilesFassets(ctx, assetDir + "/" + fileName, dir + "/" + fileName);
                }

            } else {//如果是文件

                InputStream is = ctx.getAssets().open(assetDir);
                // The destination's parent directory must already exist; during recursion the
                // directory branch one level up created it.
                FileOutputStream fos = new FileOutputStream(new File(dir));
                byte[] buffer = new byte[1024];
                int byteCount=0;
                while((byteCount=is.read(buffer))!=-1)
                {//循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                }
                fos.flush();//刷新缓冲区
                is.close();
                fos.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
