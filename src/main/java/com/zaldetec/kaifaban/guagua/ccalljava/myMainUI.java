/*
 * Static entry points let a script query and change the controls of the window held in
 * loadScript.myui, each call picking a control by controlID and mostly ignoring hwnd. Reads of
 * plain properties such as position, visibility, enabled state, colors and font size scan
 * loadScript.myui.viewPro on the calling thread and compare each view's id. Changes are posted to
 * loadScript.msgHandler as a Message whose arg1 names the operation, arg2 the control and obj any
 * payload, so the call returns at once and the change happens later. Queries that need the handler
 * clear a shared return slot in FloatingShow, post a message, then poll that slot every 10 ms for
 * up to 300 tries. When myui is null, each method that checks it returns a fixed default (0, -1,
 * "" or "0,0,0,0") without posting anything.
 */
package com.zaldetec.kaifaban.guagua.ccalljava;

import android.os.Message;

import com.zaldetec.kaifaban.guagua.UI.myEventRun;
import com.zaldetec.kaifaban.guagua.UI.myImage;
import com.zaldetec.kaifaban.guagua.UI.myUI;
import com.zaldetec.kaifaban.guagua.UI.myView;
import com.zaldetec.kaifaban.guagua.UI.myWindow;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.init.loadScript;

public class myMainUI
{

    /**
     * Returns the first matching view as "top,bottom,left,right", that is y, y plus height, x, x
     * plus width. For x 10, y 20, width 100 and height 50 the result is "20,70,10,110". No UI or
     * no match gives "0,0,0,0", and hwnd is not used.
     */
    public static String GetWindowRect(int hwnd ,int controlID)
    {
        if(loadScript.myui != null)
        {
            // The scan stops at the first view whose id equals controlID, so a duplicated id
            // always resolves to the lowest index.
            for (int i = 0; i < loadScript.myui.views.length; i++) {
                myView v = (myView) loadScript.myui.viewPro[i];
                if (v.id == controlID)
                {
                    int x,y,x2,y2;
                    x = v.x ;
                    y = v.y ;
                    x2 = v.width;
                    y2 = v.height;

                    return ""+ v.y + "," + (y + y2) + "," + x + "," + (x + x2);
                }
            }
        }
        return "0,0,0,0";
    }

    /**
     * Packs x, y, x2, y2 and TOP into an int[5] in that order, the layout the set_window_rect
     * handler receives as obj. Returns 0 whether or not a message was posted, so the result says
     * nothing about success.
     */
    public static int SetWindowPos( int hwnd ,int controlID, int x, int y, int x2 , int y2, int TOP)
    {

        if(loadScript.myui != null)
        {
            // obtainMessage takes a Message from the handler's pool; every field is filled before
            // sendMessage because once sent the Message belongs to the handler's queue.
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.set_window_rect;

            int[] r = new int[5];
            r[0] = x;
            r[1] = y;
            r[2] = x2;
            r[3] = y2;
            r[4] = TOP;

            m.arg2 = controlID;
            m.obj = r;
            loadScript.msgHandler.sendMessage(m);
        }

        return 0;
    }

    /**
     * Finds the first view with the id and answers according to its viewType; an unknown id or no
     * UI returns "".
     */
    public static String GetWindowText( int hwnd ,int controlID)
    {
        int i = 0;
        if(loadScript.myui != null)
        {
            for (i = 0; i < loadScript.myui.views.length; i++) {
                myView v = (myView) loadScript.myui.viewPro[i];
                if (v.id == controlID)
                {
                    // viewType is indexed in parallel with viewPro. A window answers with
                    // backImage, an image with title, an edit box with a UI-thread query, and any
                    // other type with the plain title.
                    int t = loadScript.myui.viewType[i];
                    if(t == myUI.i_window )
                    {
                        myWindow a = (myWindow) v;
                        return a.backImage;
                    }
                    if( t == myUI.i_image )
                    {
                        myImage a = (myImage) v;
                        return a.title;
                    }
                    if( t == myUI.i_edit )
                    {
                        Message m = loadScript.msgHandler.obtainMessage();
                        m.arg1 = myUI.get_edit_text;
                        m.arg2 = controlID;

                        // The slot must be cleared before the message is posted, otherwise a
                        // string left by an earlier query could be read as this answer before the
                        // handler writes its own.
                        FloatingShow.setCCallUIReturn_string(null);
                        loadScript.msgHandler.sendMessage(m);

                        // wait up to about 3 seconds for the UI thread to answer
                        for (i = 0; i < 300; i++) {
                            if (FloatingShow.getCCallUIReturn_string() != null) {
                                return FloatingShow.getCCallUIReturn_string();
                            }

                            try {
                                // The counter i is reused from the outer scan, which is harmless
                                // because every path out of this branch returns. If the thread
                                // running msgHandler calls this, the posted message cannot be
                                // handled while it sleeps, so the wait runs out and "" comes back.
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        return "";
                    }

                    return v.title;
                }
            }
        }
        return "";
    }

    /**
     * Posts text under set_window_text and returns -1 in both cases, so the return value cannot
     * tell whether a UI existed.
     */
    public static int SetWindowText( int hwnd ,int controlID, String text)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.set_window_text;
            m.arg2 = controlID;
            m.obj = text;
            loadScript.msgHandler.sendMessage(m);
        }
        return -1;
    }

    /**
     * Gives 1 when the first matching view has show set and 0 when it is hidden, when no view
     * matches, or when no UI exists. The flag is read on the caller's thread, so a ShowWindow
     * still waiting in the handler's queue is not reflected yet.
     */
    public static int IsWindowVisible( int hwnd ,int controlID)
    {
        if(loadScript.myui != null)
        {
            for (int i = 0; i < loadScript.myui.views.length; i++) {
                myView v = (myView) loadScript.myui.viewPro[i];
                if (v.id == controlID)
                {
                    if (v.show == true)
                        return 1;
                    return 0;
                }
            }
        }

        return 0;
    }

    /**
     * show is boxed into obj as an Integer; returns 0 in every case.
     */
    public static int ShowWindow( int hwnd ,int controlID, int show)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.set_window_show;
            m.arg2 = controlID;
            m.obj = show;
            loadScript.msgHandler.sendMessage(m);
        }

        return 0;
    }

    public static int IsWindowEnabled( int hwnd ,int controlID)
    {

        if(loadScript.myui != null)
        {
            for (int i = 0; i < loadScript.myui.views.length; i++) {
                myView v = (myView) loadScript.myui.viewPro[i];
                if (v.id == controlID)
                {
                    // A disabled control reports 0 and an enabled one 1, the same convention
                    // EnableWindow takes. An unknown id also reports 0.
                    if (v.disabled == true)
                        return 0;
                    return 1;
                }
            }

        }

        return 0;
    }

    /**
     * Unlike the other setters, writes disabled directly on the calling thread instead of posting
     * to msgHandler. The scan does not stop at the first match, so every view sharing the id is
     * changed. Returns 0 in every case.
     */
    public static int EnableWindow( int hwnd ,int controlID, int show)
    {

        if(loadScript.myui != null)
        {
            for (int i = 0; i < loadScript.myui.views.length; i++) {
                myView v = (myView) loadScript.myui.viewPro[i];
                if (v.id == controlID)
                {
                    // show == 0 disables the control; any other value enables it.
                    if (show == 0)
                        v.disabled = true;
                    else
                        v.disabled = false;
                }
            }
        }

        return 0;
    }

    /**
     * Returns 2999 when the main UI exists; otherwise shows a toast saying the main interface has
     * not been created and returns 0. The index argument is not read.
     */
    public static int GetFormThis( String index )
    {
        if (loadScript.myui != null)
        {
            return 2999;
        }
        else
            Util.toastMsg("还没有创建主界面,无法调用控件属性!");

        return 0;
    }

    /**
     * Posts the index string under switch_window; 1 means the message was queued, not that the
     * switch has happened.
     */
    public static int SwitchDlg( String index )
    {
        if (loadScript.myui != null)
        {

            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.switch_window;
            m.obj = index;
            loadScript.msgHandler.sendMessage(m);
            return 1;
        }

        return 0;
    }

    /**
     * Returns 0 without reading its arguments or touching the UI.
     */
    public static int CloseDlg( String strClose ,int mode)
    {
            return 0;
    }

    /**
     * Like CloseDlg, returns 0 and does nothing else.
     */
    public static int CreateDlg( String wndCaption ,int mode)
    {
        return 0;
    }

    /**
     * Sends an int[3] of GroupSTID, GroupOverID and SelCorlor, in that order, under group_sync;
     * returns 1 when posted.
     */
    public static int SyncGroupControl( int hwnd,int controlID, int GroupSTID, int GroupOverID , int SelCorlor)
    {
        if (loadScript.myui != null)
        {

            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.group_sync;
            m.arg2 = controlID;
            int[] r = new int[3];
            r[0] = GroupSTID;
            r[1] = GroupOverID;
            r[2] = SelCorlor;

            m.obj = r;
            loadScript.msgHandler.sendMessage(m);
            return 1;
        }

        return 0;
    }



    /**
     * Uses -9 as the "no answer yet" mark in the int slot, set before posting so an older value
     * cannot be taken for this reply. Returns the handler's value, or 0 after about 3 seconds
     * without one or with no UI; a real reply of -9 looks the same as no reply and also ends in 0.
     * Waiting calls share the slot and each resets it, so they must not overlap.
     */
    public static int GetCheck( int hwnd ,int controlID)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.get_radio_check;
            m.arg2 = controlID;

            FloatingShow.setCCallUIReturn_int(-9);
            loadScript.msgHandler.sendMessage(m);

            for (int i = 0; i < 300; i++) {
                if (FloatingShow.getCCallUIReturn_int() != -9) {
                    return FloatingShow.getCCallUIReturn_int();
                }

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static int SetCheck( int hwnd ,int controlID, int checkStatus)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.set_radio_check;
            m.arg2 = controlID;
            m.obj = checkStatus;

            loadScript.msgHandler.sendMessage(m);
            return 1;
        }

        return 0;
    }

    /**
     * Any nonzero answer from the handler has hwnd subtracted to give an id relative to hwnd,
     * while 0 passes through unchanged. For example, with hwnd 2999 an answer of 3004 returns 5.
     * SetRadioSelID performs the matching addition.
     */
    public static int GetRadioSelID( int hwnd ,int controlID)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.get_radio_sel_id;
            m.arg2 = controlID;

            FloatingShow.setCCallUIReturn_int(-9);
            loadScript.msgHandler.sendMessage(m);

            for (int i = 0; i < 300; i++) {
                if (FloatingShow.getCCallUIReturn_int() != -9) {
                    int a = FloatingShow.getCCallUIReturn_int();
                    if (a == 0)
                        return 0;
                    return a - hwnd;
                }

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * Ignores controlID and checks control SetControlID + hwnd through SetCheck with status 1, so
     * hwnd 2999 and SetControlID 5 check control 3004. Returns SetCheck's result: 1 when posted, 0
     * without UI.
     */
    public static int SetRadioSelID( int hwnd ,int controlID ,int SetControlID)
    {
        return SetCheck(hwnd ,SetControlID + hwnd ,1 );
    }

    /**
     * Same null-slot wait as the edit branch of GetWindowText; "" on timeout or without UI.
     */
    public static String GetRadioSelIDText( int hwnd ,int controlID)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.get_radio_sel_text;
            m.arg2 = controlID;


            FloatingShow.setCCallUIReturn_string(null);
            loadScript.msgHandler.sendMessage(m);

            for (int i = 0; i < 300; i++) {
                if (FloatingShow.getCCallUIReturn_string() != null) {
                    return FloatingShow.getCCallUIReturn_string();
                }

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Uses the -9 mark and 3-second wait of GetCheck; a timeout returns 0, which cannot be told
     * apart from an empty list.
     */
    public static int GetCount( int hwnd ,int controlID)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.get_list_count;
            m.arg2 = controlID;
            FloatingShow.setCCallUIReturn_int(-9);
            loadScript.msgHandler.sendMessage(m);
            for (int i = 0; i < 300; i++) {
                if (FloatingShow.getCCallUIReturn_int() != -9) {
                    return FloatingShow.getCCallUIReturn_int();
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * Same wait as GetCount, for get_list_sel; a timeout and a missing UI both give 0.
     */
    public static int GetCurSel( int hwnd ,int controlID)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.get_list_sel;
            m.arg2 = controlID;
            FloatingShow.setCCallUIReturn_int(-9);
            loadScript.msgHandler.sendMessage(m);
            for (int i = 0; i < 300; i++) {
                if (FloatingShow.getCCallUIReturn_int() != -9) {
                    return FloatingShow.getCCallUIReturn_int();
                }

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
        return 0;
    }

    /**
     * SetValue travels boxed in obj; 1 means only that the message was queued.
     */
    public static int SetCurSel( int hwnd ,int controlID, int SetValue)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.set_list_sel;
            m.arg2 = controlID;
            m.obj = SetValue;

            loadScript.msgHandler.sendMessage(m);
            return 1;
        }

        return 0;
    }

    /**
     * The item index goes boxed in obj and the text comes back through the string slot; "" once
     * the wait runs out.
     */
    public static String GetItemText( int hwnd ,int controlID, int SetValue)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.get_list_item_text;
            m.arg2 = controlID;
            m.obj = SetValue;

            FloatingShow.setCCallUIReturn_string(null);
            loadScript.msgHandler.sendMessage(m);

            for (int i = 0; i < 300; i++) {
                if (FloatingShow.getCCallUIReturn_string() != null) {
                    return FloatingShow.getCCallUIReturn_string();
                }

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * obj is an Object[2] holding the item index (SetControlID) first and the new text second, the
     * order the handler receives.
     */
    public static int SetItemText( int hwnd ,int controlID, int SetControlID,String SetValue)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.set_list_item_text;
            m.arg2 = controlID;
            Object[] a = new Object[2];
            a[0] = SetControlID;
            a[1] = SetValue;
            m.obj = a;

            loadScript.msgHandler.sendMessage(m);
            return 1;
        }

        return 0;
    }

    /**
     * pos01 goes boxed in obj; 1 means queued.
     */
    public static int DeleteItem( int hwnd ,int controlID,  int pos01)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.del_list_item;
            m.arg2 = controlID;
            m.obj = pos01;

            loadScript.msgHandler.sendMessage(m);
            return 1;
        }

        return 0;
    }

    /**
     * Posts del_list_all with only the control id and no payload.
     */
    public static int DeleteAllItem( int hwnd ,int controlID)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.del_list_all;
            m.arg2 = controlID;

            loadScript.msgHandler.sendMessage(m);
            return 1;
        }

        return 0;
    }

    /**
     * Object[2] with the position first and the text second, the same layout SetItemText uses.
     */
    public static int InsertItem( int hwnd ,int controlID,  int pos01, String SetValue)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.insert_list_text;
            m.arg2 = controlID;
            Object[] a = new Object[2];
            a[0] = pos01;
            a[1] = SetValue;
            m.obj = a;

            loadScript.msgHandler.sendMessage(m);
            return 1;
        }

        return 0;
    }

    /**
     * Turns myEventRun.mid into an offset above 12999: mid 13004 gives 5, while 12999 or anything
     * lower gives 0. The static field is read directly, so the result reflects whichever event set
     * mid last.
     */
    public static int GetEventID( )
    {
        if (myEventRun.mid > 12999) {
            return myEventRun.mid - 12999;
        }
        return 0;
    }

    /**
     * Returns the matching view's backColor field as stored, read on the calling thread, so a
     * change still queued to the handler is not seen. "" for an unknown id or no UI.
     */
    public static String GetBackImage( int hwnd ,int controlID)
    {
        if(loadScript.myui != null)
        {
            for (int i = 0; i < loadScript.myui.views.length; i++) {
                myView v = (myView) loadScript.myui.viewPro[i];
                if (v.id == controlID)
                {
                    return v.backColor;
                }
            }
        }
        return "";
    }

    /**
     * Posts imagePath under set_back_image; returns 1 when queued and -1 without UI, unlike the 0
     * some other setters use.
     */
    public static int SetBackImage( int hwnd ,int controlID, String imagePath)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.set_back_image;
            m.arg2 = controlID;

            m.obj = imagePath;
            loadScript.msgHandler.sendMessage(m);
            return 1;
        }

        return -1;
    }

    /**
     * Returns the matching view's textColor field, or "" when nothing matches.
     */
    public static String GetFontImage( int hwnd ,int controlID)
    {
        if(loadScript.myui != null)
        {
            for (int i = 0; i < loadScript.myui.views.length; i++) {
                myView v = (myView) loadScript.myui.viewPro[i];
                if (v.id == controlID)
                {
                    return v.textColor;
                }
            }
        }
        return "";
    }

    /**
     * color goes as obj under set_font_color; 1 when queued, -1 without UI.
     */
    public static int SetFontImage( int hwnd ,int controlID, String color)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.set_font_color;
            m.arg2 = controlID;
            m.obj = color;

            loadScript.msgHandler.sendMessage(m);
            return 1;
        }

        return -1;
    }


    /**
     * A stored fontSize of 0 is reported as 12, so a control never given a size reads as 12. An
     * unknown id or no UI returns 0, which keeps a missing control distinct from a sized one.
     */
    public static int GetFontSize( int hwnd ,int controlID)
    {
        if(loadScript.myui != null)
        {
            for (int i = 0; i < loadScript.myui.views.length; i++) {
                myView v = (myView) loadScript.myui.viewPro[i];
                if (v.id == controlID)
                {
                    if(v.fontSize == 0)
                        return 12;
                    return v.fontSize;
                }
            }
        }
        return 0;
    }

    /**
     * fontSize is boxed into obj; 1 when queued, -1 without UI.
     */
    public static int SetFontSize( int hwnd ,int controlID, int fontSize)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.set_font_size;
            m.arg2 = controlID;
            m.obj = fontSize;

            loadScript.msgHandler.sendMessage(m);
            return 1;
        }

        return -1;
    }



    /**
     * Posts show_main with controlID and no payload; 1 when queued, -1 without UI.
     */
    public static int ShowMainInterface( int controlID)
    {
        if(loadScript.myui != null)
        {
            Message m = loadScript.msgHandler.obtainMessage();
            m.arg1 = myUI.show_main;
            m.arg2 = controlID;

            loadScript.msgHandler.sendMessage(m);
            return 1;
        }

        return -1;
    }

    /**
     * Returns -1 without reading index.
     */
    public static int OutRunVariable( String index)
    {
        return -1;
    }

    /**
     * Like OutRunVariable, returns -1 without reading index.
     */
    public static int OutRunTipMsg( String index)
    {
        return -1;
    }




}
