/*
 * Static helpers for local file work on Android: copying a file, saving a bitmap as PNG, finding
 * or creating a cache folder on external storage, writing and reading text, and creating
 * directories. Failures are reported through return values, log lines or printed stack traces
 * rather than thrown exceptions, so callers must check the booleans or empty strings they get
 * back. writeFile and its private single-attempt helper writeFileA both use filePathToFolderPath
 * to create the parent folder before opening the stream. isFileExist relies on isFilePath to
 * reject empty or relative names.
 */
package com.drasalia.basecommonlib.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.example.arouter.log.ALog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {


    /**
     * Returns false without touching the destination when the source is missing, is a directory or
     * cannot be read. Otherwise it streams the source in chunks, overwriting any existing
     * destination, and returns true only if every chunk is written.
     */
    public static boolean copyFile(String oldFile, String newFile) {
        //创建源文件对象
        File sourceFile = new File(oldFile);
        //首先做一步判断
        if (!sourceFile.exists()) {
            //文件是否存在
            return false;
        } else if (!sourceFile.isFile()) {
            //是否是文件
            return false;
        } else if (!sourceFile.canRead()) {
            //是否可读
            return false;
        }
        /**
         *
         * 以下正式开始复制文件操作
         */
        try {
            //再次判断源文件是否存在
            if (sourceFile.exists()) {
                //存在
                InputStream in = new FileInputStream(oldFile);
                FileOutputStream out = new FileOutputStream(newFile);
                // The buffer holds 1444 bytes; a read may fill fewer, so only the first i bytes of
                // each chunk are written.
                int maxSize = 1024 + 420;
                byte[] buf = new byte[maxSize];
                int i = 0;
                int i_in = 0;

                while ((i = in.read(buf)) != -1) {
                    //如果已经读完，会返回-1
                    i_in += i;
                    // Logs the running byte total after each chunk, e.g. a 3000-byte file read in
                    // full chunks logs 1444, 2888, then 3000.
                    ALog.i(i_in + "");
                    //开始一段段的读入流，然后在输出到新文件中
                    out.write(buf, 0, i);
                }
                in.close();
                out.close();
                return true;
            }

        } catch (Exception e) {
            // Any I/O failure during opening, reading or writing lands here, and the method
            // returns false.
            ALog.i("复制单个文件操作出错");
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 保存位图到本地
     *
     * @param bitmap
     * @param path   本地路径
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 does not change the output; an existing
            // file at path is overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取SD卡缓存目录，
     *
     * @param root  根目录名称
     * @param cache 缓存目录名称，
     *              <p>
     *              判断目录是否存在，如果不存在则需要创建，之后返回缓存目录；SD卡未挂载时返回空字符串
     * @return 返回File path;
     */
    public static String getSDCacheDir(String root, String cache) {
        // Builds the external storage root followed by root and cache, e.g. root "app" and cache
        // "img" gives a folder ending in /app/img. Missing folders are created, and the path is
        // returned whether or not mkdirs succeeded.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory()).append(File.separator).append(root).append(File.separator).append(cache);
            File file = new File(sb.toString());
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getAbsolutePath();
        }
        // An empty string tells the caller that external storage is not mounted.
        return "";
    }


/****************文件操作工具*************/


    /**
     * 保存字符串到本地文件
     *
     * @param path   //传入文件地址
     * @param string //传入要保存的字符串
     */
    public static void writeStringToFile(String path, String string) {
        // Creates the file if it is absent and returns silently if creation fails or throws; the
        // parent folder must already exist, because createNewFile makes no directories.
        File file = new File(path);
        if (!file.exists()) {
            boolean created;
            try {
                created = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            if (!created) {
                // 文件创建失败则放弃写入
                return;
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // 字符串获得字节数组进行写入操作
            fos.write(string.getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 关闭输出流
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 读文件
     *
     * @return 读到的文件内容
     */
    public static String readFile(File file) {
        StringBuilder buffer = new StringBuilder();
        // A directory yields an empty string. For a file, line breaks are dropped when lines are
        // joined, so "a" and "b" on two lines read back as "ab".
        if (file.isDirectory()) {
            ALog.i("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream in = new FileInputStream(file);
                InputStreamReader inputReader = new InputStreamReader(in);
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line;
                while ((line = bufReader.readLine()) != null) {
                    buffer.append(line);
                }
                in.close();
            } catch (FileNotFoundException e) {
                // A missing file also yields an empty string instead of an exception.
                ALog.i("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                ALog.i("TestFile", e.getMessage());
            }
        }
        return buffer.toString();
    }

    /**
     * 将文本写入文件
     *
     * @param filePath 文件目录路径(带文件名)
     * @param content  文件内容
     */
    public static void writeFile(String filePath, String content, boolean isPrepend) {
        if (content == null) {
            return;
        }
        File file = new File(filePath);
        // If the path is not yet a file, its parent folder is created first so the stream can be
        // opened.
        if (!file.isFile()) {
            File dir = new File(filePathToFolderPath(filePath));
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
        }

        try {
            // The flag is passed as FileOutputStream's append argument: true adds content at the
            // end, false replaces the file.
            FileOutputStream outStream = new FileOutputStream(file, isPrepend);
            outStream.write(content.getBytes(), 0, content.getBytes().length);
            outStream.flush();
            outStream.close();
            return;
        } catch (IOException e) {
            ALog.i("写入文件出现异常,等待10毫秒,再次尝试写入.");
            // Retries up to five times with waits of 10, 20, 30, 40 and 50 ms and stops at the
            // first success. If all five fail, the method returns without signalling it.
            int trueTimes = 5;  //最多重试5次
            for (int i = 0; i < trueTimes; i++) {
                try {
                    Thread.sleep((i * 10) + 10);
                    boolean isTrue = writeFileA(filePath, content, isPrepend);
                    //返回true证明写入成功
                    if (isTrue) {
                        //成功后return
                        return;
                    }
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                    // An interrupt during a wait ends the retries at once.
                    return;
                }
            }
        }
    }

    /**
     * 获取文件目录路径，传入文件路径，将会传出文件的文件夹路径
     */
    public static String filePathToFolderPath(String filePath) {
        // Only '/' counts as a separator. "/a/b.txt" gives "/a", while "b.txt" or "/b.txt", whose
        // only slash is the first character, gives an empty string.
        int index = filePath.lastIndexOf("/");
        if (index == -1 || index == 0) {
            return "";
        }
        return filePath.substring(0, index);
    }

    /**
     * Makes one attempt at the same write as writeFile and reports the outcome as a boolean,
     * leaving retries to the caller.
     */
    private static boolean writeFileA(String filePath, String content, boolean isPrepend) {
        File file = new File(filePath);
        if (!file.isFile()) {
            File dir = new File(filePathToFolderPath(filePath));
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
        }
        try {
            FileOutputStream outStream = new FileOutputStream(file, isPrepend);
            outStream.write(content.getBytes(), 0, content.getBytes().length);
            outStream.flush();
            outStream.close();
            return true;
        } catch (IOException e) {
            ALog.i("写入文件出现异常,等待10毫秒,再次尝试写入.");
        }
        return false;
    }


    /**
     * 创建文件父目录
     */
    public static final boolean createFileParentDir(String filename) {
        // Returns true if the file itself exists, or if its parent folder exists or can be
        // created. Returns false when the name has no parent part, e.g. "a.txt", or when mkdirs
        // fails.
        boolean result = false;
        File file = new File(filename);
        if (file.exists()) {
            result = true;
        } else {
            file = file.getParentFile();
            if (file != null) {
                if (file.exists()) {
                    result = true;
                } else {
                    result = file.mkdirs();
                }
            }
        }
        return result;
    }


    /**
     * 根据目录创建文件
     */
    public static final boolean createDir(String dir) {
        boolean result = false;
        File file = new File(dir);
        // This counts as success even when the path is an ordinary file rather than a folder.
        if (file.exists()) {
            result = true;
        } else {
            result = file.mkdirs();
        }
        return result;
    }


    /**
     * Only absolute paths pass. "data/x.txt" returns false even if that relative file exists, and
     * a directory also returns false.
     */
    public static boolean isFileExist(String fileName) {
        if (!isFilePath(fileName)) {
            return false;
        }
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            return true;
        }
        return false;
    }


    /**
     * 判断字符串是不是以分隔符开头的路径，为空或不以分隔符开头则不是有效路径
     */
    public static boolean isFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Only the leading separator is checked; nothing here looks at whether the path exists.
        if (filePath.startsWith(File.separator)) {
            return true;
        }
        return false;
    }
}
