/*
 * Zips a file, or the contents of a directory, into a new archive at the destination path. It
 * behaves like FileZip except for a directory source: the folder itself gets no entry, so its
 * direct children sit at the archive root. Subfolders are walked by zipFolder, using their own
 * names as prefixes. Each regular file is read whole by the private zipFile into the entry the
 * caller opened just before. Any exception is logged through Log.writeError and turns into a false
 * result.
 */
package com.zaldetec.kaifaban.guagua.file.zip;

import com.zaldetec.kaifaban.guagua.file.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FolderZip {

    // Zip 递归压缩文件夹
    //    文件夹   zip要写入的东西    zip输出流
    private void zipFolder(File srcFile, String dest, ZipOutputStream out) throws Exception
    {
        // 提供了一个放置一个ZIP条目的入口
        out.putNextEntry(new ZipEntry(dest));
        // Each directory gets its own dest entry before its children, so empty folders still
        // appear in the archive.
        final File[] fileList = srcFile.listFiles();
        // 循环输出目录下的文件和文件夹
        for(File sonFile : fileList)
        {
            if(sonFile.isDirectory())
            {
                // The prefix deepens by one level per directory; "sub/" with child folder "deep"
                // recurses as "sub/deep/".
                zipFolder(sonFile, dest + sonFile.getName() + "/", out);
            }else{
              // 提供了一个放置一个ZIP条目的入口
                out.putNextEntry(new ZipEntry(dest + sonFile.getName()));
                zipFile(sonFile.getPath(), out);
            }
        }
    }
    /**
     * Only writes bytes into the entry the caller already opened, and holds the whole file in
     * memory first.
     */
    private void zipFile(String fileName, ZipOutputStream out) throws Exception {
        File file = new File(fileName);
        FileInputStream fin = new FileInputStream(file);
        byte[] bytes = new byte[(int)file.length()];
        // int read(byte[] b, int off, int len) throws IOException {}
        //  //从此输入流中将最多 len 个字节的数据读入一个 byte 数组中
        fin.read(bytes, 0, (int) file.length());
        // void write(byte[] b) throws IOException {}//将 b.length 个字节从指定 byte 数组写入此输出流
        out.write(bytes);
        fin.close();
    }

    public static boolean zipFile(String src, String dst){
        try {
            File file = new File(src);//源
            // 创建一个向指定 File 对象的文件中写入数据的 zip 输出流
            ZipOutputStream  out =new ZipOutputStream(new FileOutputStream(new File(dst)));
            //压缩
            FolderZip zip = new FolderZip();

            if(file.isFile()){
                out.putNextEntry(new ZipEntry(file.getName()));	// 提供了一个放置一个ZIP条目的入口
                zip.zipFile(src, out);
            }else{
                // For src "/a/logs" holding x.txt and sub/y.txt, the entries are "x.txt", "sub/"
                // and "sub/y.txt", with no "logs/" prefix.
                for (File f:file.listFiles()){
                    // f.getName()+"/" 是因为创建了一个压缩文件夹，如果没有，就是直接放东西了
                    if(f.isDirectory()){
                        zip.zipFolder(f, f.getName()+"/",out);
                    }else{
                        out.putNextEntry(new ZipEntry(f.getName()));
                        // The child's path is rebuilt as src plus "/" plus its name, which points
                        // at the same direct child as f.
                        zip.zipFile(src+"/"+f.getName(), out);
                    }


                }
            }
            //完成out流的写入并关闭
            out.close();
            // True is reached only after every entry was written and the stream closed without an
            // exception.
            return true;
        } catch (FileNotFoundException e) {
            // 错误1 marks a FileNotFoundException; 错误2 covers every other exception.
            Log.writeError("压缩文件夹:"+src+"错误1!");
            return false;
        }catch( Exception e)
        {
            Log.writeError("压缩文件夹:"+src+"错误2!");
            return false;
        }
    }

}
