/*
 * Parses a radio button's settings from a parameter string and answers group questions by scanning
 * myUI's parallel arrays (viewType, viewPro, views) for radio entries. Group queries return the id
 * or the title of the first checked button in a group, and they read the live widget state rather
 * than the sel field. SetCheck writes both the widget and sel. When it selects a button, it also
 * clears every other member of that group.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.widget.RadioButton;

public class myRadio extends myView {
    public String downEvent;         //左键按下事件
    public String moveEvent;         //鼠标移动事件
    public String upEvent;           //左键弹起事件
    public String clickEvent;        //左单击事件
    public int group;                //分组
    public boolean sel;

    @SuppressLint("UseValueOf")
    public void readParams(String codeStr, int offset) {
        super.readParams(codeStr, offset);
        // The alignment key is read again after super.readParams has already parsed it. Only when
        // the key is absent does a radio fall back to left and vertically centered; otherwise the
        // value from the base class stays.
        String left = readParam(codeStr, "_对齐方式");
        if (left.equals("")) {
            textAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }

        String selText = readParam(codeStr, "_目前选择项");
        String groupText = readParam(codeStr, "_分组");

        // Any value other than exactly "0" marks the button as selected, including the empty
        // string returned for a missing key.
        if (selText.equals("0")) {
            sel = false;
        } else {
            sel = true;
        }
        // new Integer parses the text, so a missing or non-numeric group entry throws
        // NumberFormatException here, after the base fields are already filled.
        group = new Integer(groupText);
        clickEvent = readParam(codeStr, "_左键单击事件");
        downEvent = readParam(codeStr, "_左键按下事件");
        moveEvent = readParam(codeStr, "_鼠标移动事件");
        upEvent = readParam(codeStr, "_左键弹起事件");
    }

    //设置窗口标题
    public void setWindowText(RadioButton tv, String text1) {
        tv.setText(text1);
        // Keeps title in step with the widget text, because getGroupSelText returns title rather
        // than reading the view.
        title = text1;
    }

    //获取分组ID中，哪一个单选框被选中，0:则说明都没有选中
    public int getGroupSelID(myUI myui, int radioGroup) {
        // Index n addresses the same control in views, viewPro and viewType. The scan stops at the
        // first checked radio of the group, so a group with nothing checked yields 0.
        for (int n = 0; n < myui.views.length; n++) {
            myView car2 = (myView) myui.viewPro[n];
            if (myui.viewType[n] == myUI.i_radio) {        //单选框
                myRadio zz = (myRadio) myui.viewPro[n];
                if (zz.group == radioGroup) {             //分组
                    if (((RadioButton) myui.views[n]).isChecked()) {
                        return zz.id;
                    }
                }
            }
        }
        return 0;
    }

    //获取本单选框是否被选中，0:未被选中  1:被选中
    public int GetCheck(myUI myui)
    {
        // Finds this radio's own entry by matching id and reports the widget's checked state. An
        // id with no matching radio also yields 0.
        for (int n = 0; n < myui.views.length; n++) {
            myView car2 = (myView) myui.viewPro[n];
            if (myui.viewType[n] == myUI.i_radio) {        //单选框
                myRadio zz = (myRadio) myui.viewPro[n];
                if( zz.id == id )
                {
                    if (((RadioButton) myui.views[n]).isChecked()) {
                        return 1;
                    }
                    else
                    {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    //获取分组ID中，文本被选中
    public String getGroupSelText(myUI myui, int radioGroup) {
        // Same scan as getGroupSelID but returns the matching radio's title; with no checked
        // member the result is "".
        for (int n = 0; n < myui.views.length; n++) {
            myView car2 = (myView) myui.viewPro[n];
            if (myui.viewType[n] == myUI.i_radio) {        //单选框
                myRadio zz = (myRadio) myui.viewPro[n];
                if (zz.group == radioGroup) {             //分组
                    if (((RadioButton) myui.views[n]).isChecked()) {
                        return zz.title;
                    }
                }
            }
        }
        return "";
    }

    //错误判断，这个id == 0,则表示非法单选框
    public int getRadioGroup(int radioID) {
        return 0;
    }

    /**
     * 设置某窗口的属性值，要对应窗口的命令ID
     *
     * @param myui        维护窗口
     * @param radioGroup        单选框分组
     * @param radioID           设置单选框ID
     * @param set          0:不选中   1：选中
     */
    public void SetCheck(myUI myui, int radioGroup, int radioID, int set) {
        // With set == 1, radioID is checked and every other member of the group is unchecked. Any
        // other set value unchecks only radioID and leaves the rest alone. Example: group 2 holds
        // ids 5, 6 and 7; SetCheck(ui, 2, 6, 1) leaves only 6 checked, while SetCheck(ui, 2, 6, 0)
        // unchecks 6 and touches nothing else.
        for (int n = 0; n < myui.views.length; n++) {
            myView car2 = (myView) myui.viewPro[n];
            if (myui.viewType[n] == myUI.i_radio) {        //单选框
                myRadio zz = (myRadio) myui.viewPro[n];
                if (zz.group == radioGroup) {             //分组
                    RadioButton st = (RadioButton) myui.views[n];
                    if (zz.id == radioID) {
                        if (set == 1) {
                            st.setChecked(true);
                            zz.sel = true;
                        } else {
                            st.setChecked(false);
                            zz.sel = false;
                        }
                    } else {
                        if (set == 1) {
                            st.setChecked(false);
                            zz.sel = false;
                        }
                    }
                }
            }
        }

    }
}
