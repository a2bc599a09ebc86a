/*
 * Extracts zip archives to disk, either every entry under a destination folder or one named entry
 * to a given file. The static upZipFile and upOneFile reset the shared endUnzipFile, create an
 * instance and call the matching private worker. That worker streams entries through
 * ZipInputStream and passes each file body to WriteFile. Entries that isInsideFolder places
 * outside the destination are logged and skipped. The static methods catch worker exceptions, log
 * them and return false.
 */
package com.zaldetec.kaifaban.guagua.file.zip;

import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class upFileZip  
{  
	 /**
	  * Path of the last file entry being extracted, shared across calls and used only in error
	  * logs.
	  */
	 private static String endUnzipFile;
    /** 
     * 解压文件到指定目录 
     */  
    private boolean upFolder  
    (File zipFile,File destFile,boolean backslash) throws Exception  
    {     
    	// When backslash is true, entry names are joined to the destination with a backslash; otherwise
    	// with "/".
    	String  separator = "/";
    	if(backslash) separator = "\\";
        ZipInputStream  zipInputStr = new ZipInputStream (new FileInputStream(zipFile));  
        ZipEntry zipEntry;  
        String entryFilePath = "";  
        String entryDirPath = "";  
        File entryFile = null;  
        boolean r = false;
        try {
        while ((zipEntry = zipInputStr.getNextEntry()) != null)  
        {     
        	// Set on the first entry of any kind, so an archive that yields no entries returns
        	// false without throwing.
        	r = true;
            if (zipEntry.isDirectory())  
            {     
                entryDirPath = destFile.getAbsolutePath() + separator + zipEntry.getName();  
                if (!isInsideFolder(destFile, entryDirPath))
                {
                	Log.writeError("解压文件:跳过目录外的条目:" + zipEntry.getName());
                	continue;
                }
                // 目录不存在则创建  
                if (!MyFileHoop.isExists(entryDirPath)) 
                	{
                	if(!MyFileHoop.createFolder(entryDirPath)) Log.writePrompt("解压文件:创建文件夹1:" + entryDirPath + "失败!");
                	}
            }
            else
            {     
                entryFilePath = destFile + separator + zipEntry.getName();  
                if (!isInsideFolder(destFile, entryFilePath))
                {
                	Log.writeError("解压文件:跳过目录外的条目:" + zipEntry.getName());
                	continue;
                }
                endUnzipFile = entryFilePath;
                entryFile = new File(entryFilePath);  
                // The parent folder of an entry such as "a/b.txt" is created before writing so
                // that the FileOutputStream in WriteFile can open the file.
                entryDirPath = MyFileHoop.filePathToFolderPath(entryFilePath);
                
                if (!MyFileHoop.isExists(entryDirPath)) 
                	{
                	if(!MyFileHoop.createFolder(entryDirPath)) Log.writePrompt("解压文件:创建文件夹2:" + entryDirPath + "失败!");
                	}
                // 写文件
                WriteFile(entryFile,zipInputStr);  
            }     
        }    
        } finally {
            zipInputStr.close();
        }
        if(r==false) Log.writeError("解压文件:" + zipFile+"错误[" + endUnzipFile + "]");
        return r;
    }  
    /**
     * Compares canonical paths, which resolve "." and ".." segments, and accepts the target only
     * if it equals the folder or starts with the folder plus the platform separator. The added
     * separator stops "/data/out2/x" from passing for folder "/data/out".
     */
    public static boolean isInsideFolder(File folder, String path) throws IOException
    {
    	String base = folder.getCanonicalPath();
    	String target = new File(path).getCanonicalPath();
    	String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    	return target.equals(base) || target.startsWith(prefix);
    }
    /**
     * Copies the current entry in 1024-byte chunks, replacing any existing file. Here read returns
     * -1 at the end of this entry rather than the end of the archive, so the caller's loop
     * continues with the next entry.
     */
    private void WriteFile(File entryFile,ZipInputStream  zipInputStr) throws Exception
    {
    	OutputStream out = new FileOutputStream (entryFile); 
    	// 缓冲区  
    	byte buffer[] = new byte[1024];  
        // 读写文件  
    	int len;  
    	while ((len = zipInputStr.read(buffer)) != -1)   out.write(buffer, 0, len);  
    	out.close(); 
    }
    public static boolean upZipFile  
    (String zipFileFullPath, String outPutfileFullPath,boolean backslash) 
    {  
    	endUnzipFile = "";
        upFileZip zipFileUtil = new upFileZip ();  
        File zipFile = new File (zipFileFullPath);  
        File destFile = new File (outPutfileFullPath);  
        try  
        {     
            return zipFileUtil.upFolder(zipFile, destFile,backslash);  
        }     
        catch (Exception e)  
        {     
        	Log.writeError("解压文件:" + endUnzipFile+"错误!:"+e);
        }  
        return false;
    }   
    
    /** 
     * 解压文件到指定目录,单个文件 
     */  
    private boolean upOneFile  
    (File zipFile,File destFile,String fileName) throws Exception  
    {
        ZipEntry zipEntry;  
        boolean r = false;
        ZipInputStream  zipInputStr = new ZipInputStream (new FileInputStream (zipFile)); 
        try {
        // Writes only the first file entry whose stored name equals fileName exactly, including
        // any folder prefix such as "dir/file.txt", then stops scanning.
        while ((zipEntry = zipInputStr.getNextEntry()) != null)  
        {
        	if(zipEntry.isDirectory()!=true)
    		{
        		if(zipEntry.getName().equals(fileName))
        		{
        			WriteFile(destFile,zipInputStr);
        			r = true;
        			break;
        		}
    		}
        }   
        } finally {
            zipInputStr.close();
        }
        if(r==false) Log.writeError("解压单个文件:" + zipFile+"错误[" + endUnzipFile + "]");
        return r;
    }  
    /**
     * The target is outPutfileFullPath itself, not a folder; returns false when the entry is
     * absent or an exception occurs.
     */
    public static boolean upOneFile  
    (String zipFileFullPath,String fileName,String outPutfileFullPath)
    {  
    	endUnzipFile = "";
        upFileZip zipFileUtil = new upFileZip ();  
        File zipFile = new File (zipFileFullPath);  
        File destFile = new File (outPutfileFullPath);  
        try  
        {     
            return zipFileUtil.upOneFile(zipFile, destFile,fileName);  
        }     
        catch (Exception e)  
        {     
        	Log.writeError("解压文件:" + endUnzipFile+"错误!:"+e);
        }  
        return false;
    }   
}
