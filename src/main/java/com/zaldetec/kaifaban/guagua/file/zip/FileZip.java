/*
 * Writes a single file or a whole directory tree into a new zip archive at the destination path.
 * The static zipFile is the entry point. For a directory it calls zipFolder, which adds a "name/"
 * entry for each directory and recurses. The private zipFile copies each regular file into the
 * entry its caller has just opened. Entry names keep the source folder's own name as the top
 * level, and failures are logged through Log.writeError and reported as false.
 */
package com.zaldetec.kaifaban.guagua.file.zip;

import com.zaldetec.kaifaban.guagua.file.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileZip {
    // Zip 递归压缩文件夹
    private void zipFolder(File srcFile, String dest, ZipOutputStream out) throws Exception
    {
        // 提供了一个放置一个ZIP条目的入口
        out.putNextEntry(new ZipEntry(dest));
        // listFiles gives children in no guaranteed order, so entry order inside the archive can
        // vary.
        final File[] fileList = srcFile.listFiles();
        for(File sonFile : fileList)
        {
            if(sonFile.isDirectory())
            {
                // A trailing "/" marks directory entries; dest "logs/" with child directory "sub"
                // recurses with "logs/sub/".
                zipFolder(sonFile, dest + sonFile.getName() + "/", out);
            }else{
                // 提供了一个放置一个ZIP条目的入口
                out.putNextEntry(new ZipEntry(dest + sonFile.getName()));
                zipFile(sonFile.getPath(), out);
            }
        }
    }
    /**
     * Writes into whatever entry is currently open, so putNextEntry must come first. The whole
     * file is buffered in one array sized from file.length() cast to int.
     */
    private void zipFile(String path, ZipOutputStream out) throws Exception {
        File file = new File(path);
        FileInputStream fin = new FileInputStream(file);
        byte[] bytes = new byte[(int)file.length()];
        // 从此输入流中将最多 len 个字节的数据读入一个 byte 数组中
        fin.read(bytes, 0, (int) file.length());
        // void write(byte[] b) throws IOException {}//将 b.length 个字节从指定 byte 数组写入此输出流。
        out.write(bytes);
        fin.close();
    }

    public static boolean zipFile(String src, String dst){
        try {
            File file = new File(src);//源
            // 创建一个向指定 File 对象的文件中写入数据的 zip 输出流
            ZipOutputStream  out =new ZipOutputStream(new FileOutputStream(new File(dst)));
            //压缩
            FileZip zip = new FileZip();

            // A plain file becomes one top-level entry. Otherwise, for src "/a/logs" holding
            // x.txt, the entries are "logs/" and then "logs/x.txt".
            if(file.isFile()){
                out.putNextEntry(new ZipEntry(file.getName()));	// 提供了一个放置一个ZIP条目的入口
                zip.zipFile(src, out);
            }else{
                zip.zipFolder(file, file.getName()+"/",out);
            }
            // Closing writes the zip's central directory and releases the output file.
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            // A FileNotFoundException, from a source or destination that cannot be opened, logs
            // 错误1; any other exception logs 错误2.
            Log.writeError("压缩文件夹:"+src+"错误1!");
            return false;
        }catch( Exception e)
        {
            Log.writeError("压缩文件夹:"+src+"错误2!");
            return false;
        }
    }

}
