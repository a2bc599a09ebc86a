/*
 * Lists, sizes and zips files on disk. ZipFolder passes ZipFiles the source's parent path as a
 * fixed prefix and the source's name as a relative path. ZipFiles recurses on that relative path,
 * so every entry name starts with the source's own name, and the archive is finished and closed
 * only after the recursion returns.
 */
package com.lanberix.assistant.cloudphone.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    /**
     * 根据文件夹路径获取所有文件的File对象
     */
    public static List<File> getFileListByDirPath(String dirPath, FileFilter filter) {
        // listFiles gives null for a path that is not a readable directory, and callers then get
        // an empty list instead.
        File[] files = new File(dirPath).listFiles(filter);
        if (files == null) {
            return new ArrayList<>();
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, new FileComparator()); //文件排序
        return list;
    }

    /**
     * Gets readable file size.
     *
     * @param size the size
     * @return the readable file size
     */
    public static String getReadableFileSize(long size) {
        // Returns a bare "0" with no unit, which also keeps log10 away from non-positive input.
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The index is the floor of log base 1024: 1536 gives 1, and 1536/1024 = 1.5 is formatted
        // by "#" as "2 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#").format(size / Math.pow(1024, digitGroups))
                + " " + units[digitGroups];
    }

    /**
     * Gets file length.
     *
     * @param localFile the local file
     * @return the file length
     */
    public static long getFileLength(File localFile) {
        // -1 marks null, missing or non-regular paths, which keeps them apart from an empty file's
        // 0.
        if (!isFile(localFile)) { // 判断路径是否有效
            return -1;
        }
        return localFile.length(); // 返回文件大小
    }

    /**
     * Is file boolean.
     *
     * @param filePath the file path
     * @return the boolean
     */
    public static boolean isFile(File filePath) {
        return !(filePath == null ? true : false) && filePath.exists() && filePath.isFile() ? true
                : false;
    }


    public static void ZipFolder(File srcFile, String zipPath) throws Exception {
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath));
        // For /data/logs the prefix is /data/ and entries begin with logs/.
        ZipFiles(srcFile.getParent() + File.separator, srcFile.getName(), zos);
        zos.finish();
        zos.close();
    }

    private static void ZipFiles(String folderPath, String filePath,
                          ZipOutputStream zipOutputSteam) throws Exception {
        if (zipOutputSteam == null) {
            return;
        }
        File file = new File(folderPath + filePath);
        if (file.isFile()) {
            String entryName = filePath;
            int slash = filePath.lastIndexOf('/');
            // A file whose name contains so_log below a subfolder gets that folder's name
            // prefixed, so logs/a/so_log.txt is stored as logs/a/a_so_log.txt.
            if (slash >= 0 && file.getName().contains("so_log")) {
                entryName = filePath.substring(0, slash + 1)
                        + file.getParentFile().getName() + "_" + file.getName();
            }
            ZipEntry ze = new ZipEntry(entryName);
            FileInputStream inputStream = new FileInputStream(file);
            try {
                zipOutputSteam.putNextEntry(ze);
                int readLen = 0;
                byte[] buffer = new byte[1024 * 4];
                while ((readLen = inputStream.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, readLen);
                }

                zipOutputSteam.closeEntry();
            } finally {
                inputStream.close();
            }
        } else {
            // This is null when the path is neither a file nor a readable directory, and then
            // nothing is written.
            String fileList[] = file.list();
            if (fileList != null) {
                // 如果文件夹为空，则只需在目的地zip文件中写入一个目录进入点
                if (fileList.length <= 0) {
                    ZipEntry ze = new ZipEntry(filePath + File.separator);
                    zipOutputSteam.putNextEntry(ze);
                    zipOutputSteam.closeEntry();
                }
                // folderPath stays fixed while names are joined with /, so non-empty folders
                // appear only through their children's entries.
                for (String name : fileList) {
                    ZipFiles(folderPath, filePath + "/" + name, zipOutputSteam);
                }
            }
        }
    }

}
