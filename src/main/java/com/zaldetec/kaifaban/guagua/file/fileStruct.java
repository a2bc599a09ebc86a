/*
 * Holds one file's name, its size and its last-modified time kept as a string.
 */
package com.zaldetec.kaifaban.guagua.file;

public class fileStruct {
    public String fileName;
    public long size;
    public String lastTime;  // 最后修改时间,String
}
