/*
 * Holds one listed project: its folder name and creation time.
 */
package com.zaldetec.kaifaban.guagua.localScript;

public class devlopStruct {
    public String scriptName;
    public String createTime;
}
