/*
 * Carries a user's settings from an old UI configuration into a new one. reset reads both files
 * through readPzFile and walks the new text line by line. For each radio, check, text, list or
 * dropdown control, it finds the old line with the same _路径 value. When type, position and size
 * all match, it copies the old text, or the old selection if labels or item counts agree. It then
 * rewrites the whole new file in the format that file was read in.
 */
package com.zaldetec.kaifaban.guagua.floating.Interface;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.confing.configImage;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

public class resetUIConfig {
    /**
     * Set by every readPzFile call, so it reflects the last file read. reset reads newFile second
     * so that the save uses the new file's format.
     */
    static boolean isPass;

    public static void reset(String oldFile, String newFile) {
        ALog.i("--------oldPath:" + oldFile);
        ALog.i("--------newPath:" + newFile);

        String oldTxt = readPzFile(oldFile);

        String fullTxt = readPzFile(newFile);
        // Lines are split on CRLF and rejoined below with CRLF after each, so a file ending in
        // CRLF keeps its shape.
        String[] lineTxt = fullTxt.split("\r\n");

        String newPzText = "";

        for (int i = 0; i < lineTxt.length; i++) {
            String line = lineTxt[i];

            String idType = configImage.readParam(line, "_ID类型");

            if (idType.equals("_单选框") || idType.equals("_复选框") || idType.equals("_文本框")
                    || idType.equals("_列表框") || idType.equals("_下拉列表")) {
                String path = configImage.readParam(line, "_路径");
                String x = configImage.readParam(line, "_起点X");
                String y = configImage.readParam(line, "_起点Y");
                String w = configImage.readParam(line, "_宽");
                String h = configImage.readParam(line, "_高");

                //查找当前这一行在旧的配置文件中的位置
                int oldStart = oldTxt.indexOf("_路径:" + path + "┊");
                int oldEnd = oldTxt.indexOf("\r\n", oldStart);
                if (oldStart != -1 && oldEnd != -1) {
                    String oldLine = oldTxt.substring(oldStart, oldEnd);

                    //查看旧配置中的对应控件信息
                    String oldType = configImage.readParam(oldLine, "_ID类型");
                    String oldX = configImage.readParam(oldLine, "_起点X");
                    String oldY = configImage.readParam(oldLine, "_起点Y");
                    String oldW = configImage.readParam(oldLine, "_宽");
                    String oldH = configImage.readParam(oldLine, "_高");

                    //信息一致,完全可以替代该控件
                    if (oldType.equals(idType) && oldX.equals(x) && oldY.equals(y) && oldW.equals(w)
                            && oldH.equals(h)) {
                        if (idType.equals("_文本框")) {
                            //读取初始文本,然后替换
                            String initText = configImage.readParam(line, "_内容");
                            String oldInitText = configImage.readParam(oldLine, "_内容");

                            if (!initText.equals(oldInitText)) {
                                line = configImage.SetParam(line, "_内容", oldInitText);
                                ALog.i("--------edit_reset:" + oldInitText);
                            }
                        } else if (idType.equals("_单选框") || idType.equals("_复选框")) {
                            //单选和复选框
                            String text = configImage.readParam(line, "_内容");
                            String oldText = configImage.readParam(oldLine, "_内容");

                            // The selection is restored only when the label text is unchanged, and
                            // for lists below only when the item count is unchanged, since an old
                            // index is only meaningful against the same options.
                            if (text.equals(oldText)) {
                                //读取老方案中地选定项
                                String oldSel = configImage.readParam(oldLine, "_目前选择项");
                                line = configImage.SetParam(line, "_目前选择项", oldSel);
                                ALog.i("--------check_reset:" + oldSel);
                            }
                        } else if (idType.equals("_列表框") || idType.equals("_下拉列表")) {
                            //列表框
                            String num = configImage.readParam(line, "_总个数");
                            String oldNum = configImage.readParam(oldLine, "_总个数");

                            if (num.equals(oldNum)) {
                                //读取老方案中地选定项
                                String oldSel = configImage.readParam(oldLine, "_目前选择项");
                                line = configImage.SetParam(line, "_目前选择项", oldSel);

                                ALog.i("--------list_reset:" + oldSel);

                            }
                        }
                    }
                }
            }

            newPzText = newPzText + line + "\r\n";
        }

        //保存新方案
        if (isPass) {
            MyFileHoop.writePassFile(newFile, newPzText, false);
        } else {
            MyFileHoop.writeFile(newFile, newPzText, false);
        }
    }

    private static String readPzFile(String path) {
        String txt = "";

        if (MyFileHoop.isPass(path)) {
            txt = MyFileHoop.readPassFile(path);
            isPass = true;
        } else {
            txt = MyFileHoop.readFile(path);
            isPass = false;
        }

        // Backslashes become slashes across the whole text, so path keys compare consistently, and
        // the saved file keeps the forward slashes.
        txt = txt.replace("\\", "/");

        return txt;
    }
}
