package com.zalrezo.ddysdk.device.bean;

import java.io.File;
import java.util.List;

public class FileProps {
    public String name;

    public long size;

    public boolean isDirectory;

    public String filePath;

    /**
     * Null until a caller fills it. toString reports its size as 0 when it is null.
     */
    public List<FileProps> childList;

    public FileProps(String name, long size, boolean isDirectory, String path) {
        this.name = name;
        this.size = size;
        this.isDirectory = isDirectory;
        this.filePath = path;
    }

    /**
     * Name, length, directory flag and absolute path are read once here, so later changes to the
     * file are not reflected.
     */
    public FileProps(File file) {
        this(file.getName(), file.length(), file.isDirectory(), file.getAbsolutePath());
    }

    public FileProps(String path) {
        this(new File(path));
    }

    @Override
    public String toString() {
        return "FileProps{" +
                "name='" + name + '\'' +
                ", size=" + size +
                ", isDirectory=" + isDirectory +
                ", filePath='" + filePath + '\'' +
                ", childList=" + (childList == null ? 0 : childList.size()) +
                '}';
    }
}
