/*
 * Writes the live state of the floating window's controls back into the script's main-window .pz
 * configuration. save and tempSave walk the parallel arrays views, viewPro and viewType of
 * FloatingShow.bigWindow.myui. Each control's line is found by its id as the _路径 key, and the
 * checked state, the shown text, or a list's items and selection are spliced in. Both keep the
 * pass or plain format the file was read in. save overwrites the file, while tempSave writes a
 * backup that detTemp deletes.
 */
package com.zaldetec.kaifaban.guagua.floating.Interface;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myCombo;
import com.zaldetec.kaifaban.guagua.UI.myList;
import com.zaldetec.kaifaban.guagua.UI.myTab;
import com.zaldetec.kaifaban.guagua.UI.myUI;
import com.zaldetec.kaifaban.guagua.UI.myView;
import com.zaldetec.kaifaban.guagua.confing.configImage;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;

public class saveViewSetting {
    /**
     * Returns without touching the file when there is no big window or UI; otherwise it rewrites
     * the file in place even if no control matched.
     */
    public static void save(String scriptName) {
        if (FloatingShow.bigWindow == null || FloatingShow.bigWindow.myui == null) {
            return;
        }

        myUI myui = FloatingShow.bigWindow.myui;

        //读取当前的配置 信息
        String pzPath = Ones.scriptRootPath + "/工程文件/" + scriptName + "/界面/1.主窗口.pz";
        // Scripts being created live under sdFilePath instead of scriptRootPath.
        if (Ones.createScript) {
            pzPath = Ones.sdFilePath + "/工程文件/" + scriptName + "/界面/1.主窗口.pz";
        }
        boolean isPass;
        String txt;
        // isPass records the read format so that the write at the end uses the same one.
        if (MyFileHoop.isPass(pzPath)) {
            txt = MyFileHoop.readPassFile(pzPath);
            isPass = true;
        } else {
            txt = MyFileHoop.readFile(pzPath);
            isPass = false;
        }
        // Slashes are normalized across the whole text, and the file is written back with forward
        // slashes.
        txt = txt.replace("\\", "/");

        // views, viewPro and viewType are indexed together. viewType picks both the View subclass
        // cast below and which keys get updated; codes outside the handled ones leave the line as
        // is.
        for (int idx = 0; idx < myui.views.length; idx++) {
            myView v = (myView) myui.viewPro[idx];
            View view = myui.views[idx];

            int type = myui.viewType[idx];
            // The control's id becomes the lookup key, and the ┊ after it keeps id 1 from matching
            // the line for id 12.
            String path = v.id + "";

            // Type 8 is cast to CheckBox and type 3 to RadioButton; either stores 1 when checked
            // and 0 otherwise.
            if (type == 8 || type == 3) {
                //这是复选框或者是单选框
                int sel = 0;

                if (type == 8) {
                    CheckBox check = (CheckBox) view;
                    String text = check.getText().toString();
                    if (check.isChecked()) {
                        sel = 1;
                    }
                }

                if (type == 3) {
                    RadioButton radio = (RadioButton) view;
                    String text = radio.getText().toString();
                    if (radio.isChecked()) {
                        sel = 1;
                    }
                }

                //更新到txt中
                int start = txt.indexOf("_路径:" + path + "┊");
                // If start is -1 this search begins at index 0, but the check below rejects the
                // pair anyway. A match on a last line with no trailing CRLF is not updated.
                int end = txt.indexOf("\r\n", start);

                if (start != -1 && end != -1) {
                    String oneLine = txt.substring(start, end);
                    oneLine = configImage.SetParam(oneLine, "_目前选择项", sel + "");

                    // Splicing replaces only the span from the key to the line break, keeping
                    // anything before the key. Later controls search the new txt again, so the
                    // changed length doesn't disturb their offsets.
                    txt = txt.substring(0, start) + oneLine + txt.substring(end);
                }
            } else if (type == 4 || type == 2 || type == 7) {
                //文本框、文本或按钮
                String content = "";

                // Type 4 is an EditText, 7 a TextView and 2 a Button; each saves its current text
                // as _内容.
                if (type == 4) {
                    EditText edit = (EditText) view;
                    content = edit.getText().toString();
                }

                if (type == 7) {
                    TextView txtview = (TextView) view;
                    content = txtview.getText().toString();
                }

                if (type == 2) {
                    Button btn = (Button) view;
                    content = btn.getText().toString();
                }

                //找到对应的内容更新下就行
                int start = txt.indexOf("_路径:" + path + "┊");
                int end = txt.indexOf("\r\n", start);

                if (start != -1 && end != -1) {
                    String oneLine = txt.substring(start, end);
                    oneLine = configImage.SetParam(oneLine, "_内容", content);

                    txt = txt.substring(0, start) + oneLine + txt.substring(end);
                }
            } else if (type == 5 || type == 10 || type == 11) {
                //列表框

                //找到对应的内容更新下就行
                int start = txt.indexOf("_路径:" + path + "┊");
                int end = txt.indexOf("\r\n", start);

                if (start != -1 && end != -1) {
                    String oneLine = txt.substring(start, end);

                    // For lists (5), combos (10) and tabs (11), the selection and items come from
                    // the model object v rather than the View.
                    int sel = 0;
                    String[] items = null;
                    if (type == 5) {
                        myList list = (myList) v;
                        sel = list.sel;
                        items = list.items;
                    } else if (type == 10) {
                        myCombo combo = (myCombo) v;
                        sel = combo.sel;
                        items = combo.items;
                    } else if (type == 11) {
                        myTab tab = (myTab) v;
                        sel = tab.sel;
                        items = tab.items;
                    }

                    //重新读取item
                    if (items != null) {
                        // With null items the line stays unchanged. Otherwise items are written as
                        // numbered keys from 1: lists and combos use _第1行, _第2行 and so on, and
                        // tabs use _第1容器. Three items give keys 1 to 3 and _总个数 3.
                        String name = "行";
                        if (type == 11) {
                            name = "容器";
                        }

                        for (int k = 0; k < items.length; k++) {
                            String key = "_第" + (k + 1) + name;
                            oneLine = configImage.SetParam(oneLine, key, items[k]);
                        }

                        oneLine = configImage.SetParam(oneLine, "_总个数", items.length + "");
                        oneLine = configImage.SetParam(oneLine, "_目前选择项", sel + "");
                        txt = txt.substring(0, start) + oneLine + txt.substring(end);
                    }
                }
            }
        }

        //重新写入到界面中去
        ALog.i("保存路径：" + pzPath);
        ALog.i("保存内容：" + txt);
        // Writes the whole text back in the format it was read in.
        if (isPass) {
            MyFileHoop.writePassFile(pzPath, txt, false);
        } else {
            MyFileHoop.writeFile(pzPath, txt, false);
        }
    }

    /**
     * Performs the same update as save, but the result goes to the backup file and the main file
     * is left unchanged.
     */
    public static void tempSave(String scriptName) {
        if (FloatingShow.bigWindow == null || FloatingShow.bigWindow.myui == null) {
            return;
        }

        myUI myui = FloatingShow.bigWindow.myui;

        //读取当前的配置 信息
        String pzPath = Ones.scriptRootPath + "/工程文件/" + scriptName + "/界面/1.主窗口.pz";
        // The backup always sits under scriptRootPath, even when createScript makes the source
        // come from sdFilePath. detTemp deletes this same path.
        String pzPathBak = Ones.scriptRootPath + "/工程文件/" + scriptName + "/界面/1.主窗口-备份.pz";
        if (Ones.createScript) {
            pzPath = Ones.sdFilePath + "/工程文件/" + scriptName + "/界面/1.主窗口.pz";
        }
        boolean isPass;
        String txt;
        if (MyFileHoop.isPass(pzPath)) {
            txt = MyFileHoop.readPassFile(pzPath);
            isPass = true;
        } else {
            txt = MyFileHoop.readFile(pzPath);
            isPass = false;
        }
        txt = txt.replace("\\", "/");

        for (int idx = 0; idx < myui.views.length; idx++) {
            myView v = (myView) myui.viewPro[idx];
            View view = myui.views[idx];

            int type = myui.viewType[idx];
            String path = v.id + "";

            if (type == 8 || type == 3) {
                //这是复选框或者是单选框
                int sel = 0;

                if (type == 8) {
                    CheckBox check = (CheckBox) view;
                    String text = check.getText().toString();
                    if (check.isChecked()) {
                        sel = 1;
                    }
                }

                if (type == 3) {
                    RadioButton radio = (RadioButton) view;
                    String text = radio.getText().toString();
                    if (radio.isChecked()) {
                        sel = 1;
                    }
                }

                //更新到txt中
                int start = txt.indexOf("_路径:" + path + "┊");
                int end = txt.indexOf("\r\n", start);

                if (start != -1 && end != -1) {
                    String oneLine = txt.substring(start, end);
                    oneLine = configImage.SetParam(oneLine, "_目前选择项", sel + "");

                    txt = txt.substring(0, start) + oneLine + txt.substring(end);
                }
            } else if (type == 4 || type == 2 || type == 7) {
                //文本框、文本或按钮
                String content = "";

                if (type == 4) {
                    EditText edit = (EditText) view;
                    content = edit.getText().toString();
                }

                if (type == 7) {
                    TextView txtview = (TextView) view;
                    content = txtview.getText().toString();
                }

                if (type == 2) {
                    Button btn = (Button) view;
                    content = btn.getText().toString();
                }

                //找到对应的内容更新下就行
                int start = txt.indexOf("_路径:" + path + "┊");
                int end = txt.indexOf("\r\n", start);

                if (start != -1 && end != -1) {
                    String oneLine = txt.substring(start, end);
                    oneLine = configImage.SetParam(oneLine, "_内容", content);

                    txt = txt.substring(0, start) + oneLine + txt.substring(end);
                }
            } else if (type == 5 || type == 10 || type == 11) {
                //列表框

                //找到对应的内容更新下就行
                int start = txt.indexOf("_路径:" + path + "┊");
                int end = txt.indexOf("\r\n", start);

                if (start != -1 && end != -1) {
                    String oneLine = txt.substring(start, end);
                    int sel = 0;
                    String[] items = null;

                    if (type == 5) {
                        myList list = (myList) v;
                        sel = list.sel;
                        items = list.items;
                    } else if (type == 10) {
                        myCombo combo = (myCombo) v;
                        sel = combo.sel;
                        items = combo.items;
                    } else if (type == 11) {
                        myTab tab = (myTab) v;
                        sel = tab.sel;
                        items = tab.items;
                    }


                    //重新读取item
                    if (items != null) {
                        String name = "行";
                        if (type == 11) {
                            name = "容器";
                        }

                        for (int k = 0; k < items.length; k++) {
                            String key = "_第" + (k + 1) + name;
                            oneLine = configImage.SetParam(oneLine, key, items[k]);
                        }

                        oneLine = configImage.SetParam(oneLine, "_总个数", items.length + "");
                        oneLine = configImage.SetParam(oneLine, "_目前选择项", sel + "");
                        txt = txt.substring(0, start) + oneLine + txt.substring(end);
                    }
                }
            }
        }

        //重新写入到界面中去
        ALog.i("临时保存路径：" + pzPathBak);
        ALog.i("保存内容：" + txt);
        // The backup copies the source file's format, so a pass-format source gives a pass-format
        // backup.
        if (isPass) {
            MyFileHoop.writePassFile(pzPathBak, txt, false);
        } else {
            MyFileHoop.writeFile(pzPathBak, txt, false);
        }
    }

    /**
     * Removes the backup that tempSave writes. The path is built the same way, so no createScript
     * check applies.
     */
    public static void detTemp(String scriptName) {
        String pzPathBak = Ones.scriptRootPath + "/工程文件/" + scriptName + "/界面/1.主窗口-备份.pz";

        //删除这个备份文件
        MyFileHoop.delFile(pzPathBak);
    }
}
