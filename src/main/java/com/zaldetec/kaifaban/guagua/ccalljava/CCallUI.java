/*
 * Static entry points that script calls use to read and change UI controls, in one of two places.
 * Each control method first checks FloatingShow.bigWindow: when it is null the call goes to
 * myMainUI with the control id raised by 10000, and otherwise it acts on the floating window.
 * Setters post a Message to bigWindow.msgHandler and return without waiting. In that Message, arg1
 * names the operation, arg2 carries the control id and obj carries the payload. Some getters read
 * fields of the myView objects in myui.viewPro directly on the calling thread. Others post a
 * request and poll a shared return slot in FloatingShow until it changes from its reset value. The
 * popup methods pass straight through to popupImage whether or not bigWindow exists.
 */
package com.zaldetec.kaifaban.guagua.ccalljava;

import android.os.Message;

import com.zaldetec.kaifaban.guagua.UI.myEventRun;
import com.zaldetec.kaifaban.guagua.UI.myImage;
import com.zaldetec.kaifaban.guagua.UI.myUI;
import com.zaldetec.kaifaban.guagua.UI.myView;
import com.zaldetec.kaifaban.guagua.UI.myWindow;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.floating.PopupImage.popupImage;

/**
 * 脚本调用 的ui事件，真正的调用
 */
public class CCallUI {

    /**
     * Ignores both arguments and returns 0 on every call.
     */
    public static int CreateDlg(String wndCaption,int id){
        return 0;
    }

    /**
     * Splits myEventRun.mid into three ranges. Above 10000 the id comes from myMainUI. From 3000
     * up to 10000 it is shifted down by 2999, so mid 3005 gives 6 and mid 10000 gives 7001.
     * Anything at or below 2999 gives 0.
     */
    public static int GetEventID(){
        if(myEventRun.mid>10000){
            return myMainUI.GetEventID();
        }else{
            if(myEventRun.mid>2999){
                return myEventRun.mid-2999;
            }else {
                return 0;
            }
        }
    }

    /**
     * With no floating window the form id comes from myMainUI. With one, 2999 is returned whatever
     * index is passed.
     */
    public static int GetFormThis(String index){
        //主悬浮窗
        if(FloatingShow.bigWindow==null){
            return myMainUI.GetFormThis(index);
        }
        if(FloatingShow.bigWindow!=null){
            return 2999;
        }
        Util.toastMsg("还没有创建主界面,无法调用控件属性!");
        return 0;
    }

    /**
     * On the floating path the index string travels as obj with switch_window. The 1 returned only
     * means the request was queued, not that the switch happened.
     */
    public static int SwitchDlg(String index){
        if(FloatingShow.bigWindow==null){
            return myMainUI.SwitchDlg(index);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.switch_window;
            message.obj=index;
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return 1;
        }
        return 0;
    }
    public static int CloseDlg(String strClose,int position){
        return 0;
    }

    /**
     * The floating path packs posi1, posi2 and iType into an int array in that order, and the
     * handler must unpack it the same way. iFormID is not sent on that path.
     */
    public static int SyncGroupControl(int iFormID,int iControlID,int posi1,int posi2,int iType){
        if(FloatingShow.bigWindow==null){
            return myMainUI.SyncGroupControl(iFormID,iControlID+10000,posi1,posi2,iType);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.group_sync;
            message.arg2=iControlID;
            message.obj=new int[]{posi1,posi2,iType};
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return 1;
        }
        return 0;
    }

    /**
     * Unlike other types, type 1 answers with backImage and type 9 answers with the myImage title.
     * Type 4 is asked for through the handler, and every other type returns the title field.
     */
    public static String  GetWindowText(int iFormID,int iControlID){
        if(FloatingShow.bigWindow==null){
            // Ids given to myMainUI carry a +10000 offset, so control 5 is passed as 10005.
            return myMainUI.GetWindowText(iFormID,iControlID+10000);
        }
        if(FloatingShow.bigWindow!=null){
            // The lookup matches iControlID against myView.id, and iFormID is not used on this
            // path. viewPro must be at least as long as views.
            for(int i=0;i<FloatingShow.bigWindow.myui.views.length;i++){
                myView myv=(myView) FloatingShow.bigWindow.myui.viewPro[i];
                if(myv.id==iControlID){
                    int type=FloatingShow.bigWindow.myui.viewType[i];
                    if(type==1){
                        return ((myWindow)myv).backImage;
                    }
                    if(type==9){
                        return ((myImage)myv).title;
                    }
                    if(type==4){
                        //防止获取不到
                        for(int j=0;j<10;j++) {
                            Message message = FloatingShow.bigWindow.msgHandler.obtainMessage();
                            message.arg1 = myUI.get_edit_text;
                            message.arg2 = iControlID;
                            FloatingShow.setCCallUIReturn_string(null);
                            FloatingShow.bigWindow.msgHandler.sendMessage(message);
                            for (int ti = 0; ti < 30; ti++) {
                                if(FloatingShow.getCCallUIReturn_string()!=null){
                                    return FloatingShow.getCCallUIReturn_string();
                                }
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    // An interrupt is only printed, so polling goes on and the
                                    // thread's interrupt flag is left cleared.
                                    e.printStackTrace();
                                }
                            }
                            // Written once per round that timed out, with the round number and the
                            // control id.
                            Log.writePrompt("--------GetWindowText:"+j+","+iControlID);
                        }
                        return "";
                    }
                    return myv.title;
                }
            }
        }
        return "";
    }

    /**
     * On the floating path the text is applied later by the handler and -1 comes back either way.
     * Only the myMainUI path returns a result from the change itself.
     */
    public static int   SetWindowText(int iFormID,int iControlID,String strText){
        if(FloatingShow.bigWindow==null){
            return myMainUI.SetWindowText(iFormID,iControlID+10000,strText);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.set_window_text;
            message.arg2=iControlID;
            message.obj=strText;
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return -1;
        }
        return -1;
    }
    /**
     * The floating path turns the choice into a control id by adding iFormID, then checks it
     * through SetCheck with operator 1. So choice 5 in form 3000 checks control 3005, which
     * GetRadioSelID turns back into 5 by subtracting iFormID.
     */
    public static int SetRadioSelID(int iFormID,int iControlID,int iChoice){
        if(FloatingShow.bigWindow==null){
            return myMainUI.SetRadioSelID(iFormID,iControlID+10000,iChoice);
        }
        return SetCheck(iFormID,iChoice+iFormID,1);
    }
    /**
     * The result order is top, bottom, left, right, not x, y, width, height. A view at x 10, y 20
     * with width 100 and height 50 gives "20,70,10,110". When no view has the id, the result is
     * "0,0,0,0".
     */
    public static String GetWindowRect(int iFormID,int iControlID){
        if(FloatingShow.bigWindow==null){
            return myMainUI.GetWindowRect(iFormID,iControlID+10000);
        }
        if(FloatingShow.bigWindow!=null){
            for(int i=0;i<FloatingShow.bigWindow.myui.views.length;i++) {
                myView mv=(myView)FloatingShow.bigWindow.myui.viewPro[i];
                if(mv.id==iControlID){
                    int up, down, left, right;
                    up = mv.y;
                    down = mv.y + mv.height;
                    left = mv.x;
                    right = mv.x + mv.width;
                    return up+","+down+","+left+","+right;
                }
            }
        }
        return "0,0,0,0";
    }
    /**
     * The position, size and flag go as one int array in the order x, y, width, height, flag. The
     * floating path returns 0 whether or not a view has that id.
     */
    public static int SetWindowPos(int iFormID,int iControlID,int iX,int iY,int iWidth,int iHeight,int iFlag){
        if(FloatingShow.bigWindow==null){
            return myMainUI.SetWindowPos(iFormID,iControlID+10000,iX,iY,iWidth,iHeight,iFlag);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.set_window_rect;
            message.arg2=iControlID;
            message.obj=new int[]{iX,iY,iWidth,iHeight,iFlag};
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return 0;
        }
        return 0;
    }
    /**
     * Reads the show field on the calling thread, so it sees the value last stored in the view
     * object. A missing id reads as 0, the same as hidden.
     */
    public static int IsWindowVisible(int iFormID,int iControlID){
        if(FloatingShow.bigWindow==null){
            return  myMainUI.IsWindowVisible(iFormID,iControlID+10000);
        }
        if(FloatingShow.bigWindow!=null){
            for(int i=0;i<FloatingShow.bigWindow.myui.views.length;i++){
                myView mv=(myView)FloatingShow.bigWindow.myui.viewPro[i];
                if(mv.id==iControlID){
                    if(mv.show){
                        return 1;
                    }else {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }
    /**
     * iOperator is boxed into obj. How it maps to shown or hidden is left to the handler, and 0 is
     * returned on every path except the myMainUI one.
     */
    public static int ShowWindow(int iFormID,int iControlID,int iOperator){
        if(FloatingShow.bigWindow==null){
            return myMainUI.ShowWindow(iFormID,iControlID+10000,iOperator);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.set_window_show;
            message.arg2=iControlID;
            message.obj=iOperator;
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
        }
        return 0;
    }
    /**
     * The answer mirrors the disabled field: 1 when it is set, 0 when it is clear or no view has
     * the id.
     */
    public static int IsWindowEnabled(int iFormID,int iControlID){
        if(FloatingShow.bigWindow==null){
            return  myMainUI.IsWindowEnabled(iFormID,iControlID+10000);
        }
        if(FloatingShow.bigWindow!=null){
            for(int i=0;i<FloatingShow.bigWindow.myui.views.length;i++){
                myView mv=(myView)FloatingShow.bigWindow.myui.viewPro[i];
                if(mv.id==iControlID){
                    if(mv.disabled){
                        return 1;
                    }else {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }
    public static int EnableWindow(int iFormID,int iControlID,int iOperator){
        if(FloatingShow.bigWindow==null){
            return myMainUI.EnableWindow(iFormID,iControlID+10000,iOperator);
        }
        if(FloatingShow.bigWindow!=null){
            // The view's disabled flag is set here on the calling thread before the message is
            // posted. This lets IsWindowEnabled, which reads the field directly, see the new state
            // at once.
            for(int i=0;i<FloatingShow.bigWindow.myui.views.length;i++){
                myView mv=(myView)FloatingShow.bigWindow.myui.viewPro[i];
                if(mv.id==iControlID){
                    // 0 clears disabled and any other value sets it. The loop does not stop at the
                    // first match, so every view that shares the id is updated.
                    if(iOperator==0){
                        mv.disabled=false;
                    }else{
                        mv.disabled=true;
                    }
                }
            }
            // The same operator is still posted so the handler can update the on-screen control.
            // The method returns 0 whatever happens.
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.set_window_enabled;
            message.arg2=iControlID;
            message.obj=iOperator;
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
        }
        return 0;
    }
    /**
     * -9 is kept as the "no reply yet" marker in the int slot, so a real reply of -9 cannot be
     * told from silence. Each of 10 rounds waits up to 30 polls of 10 ms, and after all rounds
     * time out the result is 0.
     */
    public static int GetCheck(int iFormID,int iControlID){
        if(FloatingShow.bigWindow==null){
            return myMainUI.GetCheck(iFormID,iControlID+10000);
        }
        if(FloatingShow.bigWindow!=null){
            for(int i=0;i<10;i++) {
                Message message = FloatingShow.bigWindow.msgHandler.obtainMessage();
                message.arg1 = myUI.get_radio_check;
                message.arg2 = iControlID;
                // The slot is reset before the message is sent, so a value that arrives is known
                // to follow this request rather than an earlier one.
                FloatingShow.setCCallUIReturn_int(-9);
                FloatingShow.bigWindow.msgHandler.sendMessage(message);
                for(int ti=0;ti<30;ti++){
                    if(FloatingShow.getCCallUIReturn_int()!=-9){
                        return FloatingShow.getCCallUIReturn_int();
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Log.writePrompt("--------GetCheck:"+i+","+iControlID);
            }
            return 0;
        }
        return 0;
    }
    /**
     * The operator goes as obj with set_radio_check, and 1 only confirms it was queued.
     * SetRadioSelID also comes through here with an id built from iFormID.
     */
    public static int SetCheck(int iFormID,int iControlID,int iOperator){
        if(FloatingShow.bigWindow==null){
            return myMainUI.SetCheck(iFormID,iControlID+10000,iOperator);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.set_radio_check;
            message.arg2=iControlID;
            message.obj=iOperator;
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return 1;
        }
        return 0;
    }
    public static int GetRadioSelID(int iFormID,int iControlID){
        if(FloatingShow.bigWindow==null){
            return myMainUI.GetRadioSelID(iFormID,iControlID+10000);
        }
        if(FloatingShow.bigWindow!=null){
            // Follows the same pattern as GetCheck: 10 rounds of 30 polls at 10 ms, with -9 as the
            // empty marker. After every round times out the result is 0, the same value as
            // "nothing selected".
            for(int i=0;i<10;i++){
                Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
                message.arg1=myUI.get_radio_sel_id;
                message.arg2=iControlID;
                FloatingShow.setCCallUIReturn_int(-9);
                FloatingShow.bigWindow.msgHandler.sendMessage(message);
                for(int ti=0;ti<30;ti++){
                    // A reply of 0 means nothing is selected and passes through as 0. Any other
                    // reply is reduced by iFormID, so a reply of 3005 with iFormID 3000
                    // gives 5.
                    if(FloatingShow.getCCallUIReturn_int()!=-9){
                        int re= FloatingShow.getCCallUIReturn_int();
                        if(re==0)return 0;
                        return re-iFormID;
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Logs the round and control id for each round that gets no reply.
                Log.writePrompt("--------GetRadioSelID:"+i+","+iControlID);
            }
            return 0;
        }
        return 0;
    }
    /**
     * Uses the string slot with null as the empty marker. A reply of "" counts as an answer and
     * ends the wait at once, while a full timeout also yields "".
     */
    public static String  GetRadioSelIDText(int iFormID,int iControlID){
        if(FloatingShow.bigWindow==null){
            return myMainUI.GetRadioSelIDText(iFormID,iControlID+10000);
        }
        if(FloatingShow.bigWindow!=null){
            for(int i=0;i<10;i++){
                Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
                message.arg1=myUI.get_radio_sel_text;
                message.arg2=iControlID;
                FloatingShow.setCCallUIReturn_string(null);
                FloatingShow.bigWindow.msgHandler.sendMessage(message);
                for(int ti=0;ti<30;ti++){
                    if(FloatingShow.getCCallUIReturn_string()!=null){
                        return FloatingShow.getCCallUIReturn_string();
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Log.writePrompt("--------GetRadioSelIDText:"+i+","+iControlID);
            }
            return "";
        }
        return  "";
    }
    /**
     * Uses the same int-slot polling as GetCheck. A timeout returns 0, so a list that never
     * answers looks like an empty list.
     */
    public static int GetCount(int iFormID,int iControlID){
        if(FloatingShow.bigWindow==null){
            return myMainUI.GetCount(iFormID,iControlID+10000);
        }
        if(FloatingShow.bigWindow!=null){
            for(int i=0;i<10;i++){
                Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
                message.arg1=myUI.get_list_count;
                message.arg2=iControlID;
                FloatingShow.setCCallUIReturn_int(-9);
                FloatingShow.bigWindow.msgHandler.sendMessage(message);
                for(int ti=0;ti<30;ti++){
                    if(FloatingShow.getCCallUIReturn_int()!=-9){
                        return FloatingShow.getCCallUIReturn_int();
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Log.writePrompt("--------GetCount:"+i+","+iControlID);
            }
            return 0;
        }
        return 0;
    }
    /**
     * A timeout gives 0, which cannot be told apart from a reply that selects index 0.
     */
    public static int GetCurSel(int iFormID,int iControlID){
        if(FloatingShow.bigWindow==null){
            return myMainUI.GetCurSel(iFormID,iControlID+10000);
        }
        if(FloatingShow.bigWindow!=null){
            for(int i=0;i<10;i++){
                Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
                message.arg1=myUI.get_list_sel;
                message.arg2=iControlID;
                FloatingShow.setCCallUIReturn_int(-9);
                FloatingShow.bigWindow.msgHandler.sendMessage(message);
                for(int ti=0;ti<30;ti++){
                    if(FloatingShow.getCCallUIReturn_int()!=-9){
                        return FloatingShow.getCCallUIReturn_int();
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Log.writePrompt("--------GetCurSel:"+i+","+iControlID);
            }
            return 0;
        }
        return 0;
    }
    /**
     * The new selection index travels boxed in obj, and 1 is returned as soon as the message is
     * posted.
     */
    public static int SetCurSel(int iFormID,int iControlID,int iOperator){
        if(FloatingShow.bigWindow==null){
            return myMainUI.SetCurSel(iFormID,iControlID+10000,iOperator);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.set_list_sel;
            message.arg2=iControlID;
            message.obj=iOperator;
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return 1;
        }
        return 0;
    }
    /**
     * Returns -1 for any index without using it.
     */
    public static int OutRunTipMsg(String index){
        return -1;
    }
    /**
     * Returns -1 for any index without using it.
     */
    public static int OutRunVariable(String index){
        return -1;
    }
    /**
     * The item index is boxed into obj next to the control id in arg2. Polling is the same as in
     * GetRadioSelIDText, with "" after ten empty rounds.
     */
    public static String  GetItemText(int iFormID,int iControlID,int iItemID){
        if(FloatingShow.bigWindow==null){
            return myMainUI.GetItemText(iFormID,iControlID+10000,iItemID);
        }
        if(FloatingShow.bigWindow!=null){
            for(int i=0;i<10;i++){
                Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
                message.arg1=myUI.get_list_item_text;
                message.arg2=iControlID;
                message.obj=iItemID;
                FloatingShow.setCCallUIReturn_string(null);
                FloatingShow.bigWindow.msgHandler.sendMessage(message);
                for(int ti=0;ti<30;ti++){
                    if(FloatingShow.getCCallUIReturn_string()!=null){
                        return FloatingShow.getCCallUIReturn_string();
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Log.writePrompt("--------GetItemText:"+i+","+iControlID);
            }
            return "";
        }
        return "";
    }
    /**
     * The payload is an Object array of the boxed item index followed by the text. The handler
     * must read it in that order.
     */
    public static int SetItemText(int iFormID,int iControlID,int iItemID,String strItem){
        if(FloatingShow.bigWindow==null){
            return myMainUI.SetItemText(iFormID,iControlID+10000,iItemID,strItem);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.set_list_item_text;
            message.arg2=iControlID;
            message.obj=new Object[]{iItemID,strItem};
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return 1;
        }
        return 0;
    }
    /**
     * 1 means the delete request was queued, not that an item with that index existed.
     */
    public static int DeleteItem(int iFormID,int iControlID,int iItemID){
        if(FloatingShow.bigWindow==null){
            return myMainUI.DeleteItem(iFormID,iControlID+10000,iItemID);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.del_list_item;
            message.arg2=iControlID;
            message.obj=iItemID;
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return 1;
        }
        return 0;
    }
    /**
     * Sends no payload, since the operation code and control id are all the handler receives.
     */
    public static int DeleteAllItem(int iFormID,int iControlID){
        if(FloatingShow.bigWindow==null){
            return myMainUI.DeleteAllItem(iFormID,iControlID+10000);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.del_list_all;
            message.arg2=iControlID;
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return 1;
        }
        return 0;
    }
    /**
     * The payload layout matches SetItemText, index then text, and only the operation code tells
     * an insert from a replace.
     */
    public static int InsertItem(int iFormID,int iControlID,int iItemID,String stritem){
        if(FloatingShow.bigWindow==null){
            return myMainUI.InsertItem(iFormID,iControlID+10000,iItemID,stritem);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.insert_list_text;
            message.arg2=iControlID;
            message.obj=new Object[]{iItemID,stritem};
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return 1;
        }
        return 0;
    }
    /**
     * The floating path returns the backColor field of the matching view. An unmatched id gives
     * "".
     */
    public static String  GetBackImage(int iFormID,int iControlID){
        if(FloatingShow.bigWindow==null){
            return myMainUI.GetBackImage(iFormID,iControlID+10000);
        }
        if(FloatingShow.bigWindow!=null){
            for(int i=0;i<FloatingShow.bigWindow.myui.views.length;i++){
                myView myv=(myView)FloatingShow.bigWindow.myui.viewPro[i];
                if(myv.id==iControlID){
                    return myv.backColor;
                }
            }
        }
        return "";
    }
    public static int   SetBackImage(int iFormID,int iControlID,String ImagePath){
        if(FloatingShow.bigWindow==null){
            return myMainUI.SetBackImage(iFormID,iControlID+10000,ImagePath);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.set_back_image;
            message.arg2=iControlID;
            message.obj=ImagePath;
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return 1;
        }
        return -1;
    }
    /**
     * The floating path returns the textColor field of the matching view. An unmatched id gives
     * "".
     */
    public static String  GetFontImage(int iFormID,int iControlID){
        if(FloatingShow.bigWindow==null){
            return myMainUI.GetFontImage(iFormID,iControlID+10000);
        }
        if(FloatingShow.bigWindow!=null){
            for(int i=0;i<FloatingShow.bigWindow.myui.views.length;i++){
                myView myv=(myView)FloatingShow.bigWindow.myui.viewPro[i];
                if(myv.id==iControlID){
                    return myv.textColor;
                }
            }
        }
        return "";
    }
    public static int   SetFontImage(int iFormID,int iControlID,String strColor){
        if(FloatingShow.bigWindow==null){
            return myMainUI.SetFontImage(iFormID,iControlID+10000,strColor);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.set_font_color;
            message.arg2=iControlID;
            message.obj=strColor;
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return 1;
        }
        return -1;
    }
    /**
     * A stored size of 0 is reported as 12, so a view that never had a size set reads as 12. An id
     * that matches no view returns 0.
     */
    public static int GetFontSize(int iFormID,int iControlID){
        if(FloatingShow.bigWindow==null){
            return myMainUI.GetFontSize(iFormID,iControlID+10000);
        }
        if(FloatingShow.bigWindow!=null){
            for(int i=0;i<FloatingShow.bigWindow.myui.views.length;i++){
                myView myv=(myView)FloatingShow.bigWindow.myui.viewPro[i];
                if(myv.id==iControlID){
                    if(myv.fontSize==0)return 12;
                    return myv.fontSize;
                }
            }
        }
        return 0;
    }
    /**
     * The size is posted boxed in obj. Unlike the getter, no default is applied here, so sending 0
     * stores 0, which GetFontSize then shows as 12.
     */
    public static int   SetFontSize(int iFormID,int iControlID,int iSize){
        if(FloatingShow.bigWindow==null){
            return myMainUI.SetFontSize(iFormID,iControlID+10000,iSize);
        }
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.set_font_size;
            message.arg2=iControlID;
            message.obj=iSize;
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return 1;
        }
        return -1;
    }

    /************************窗口********************************/
    public static int ShowMainInterface(int iOperator){//0关闭。1打开
        // Unlike the control methods, there is no myMainUI fallback, and -1 is returned when no
        // floating window exists. The operator travels in arg2 rather than obj.
        if(FloatingShow.bigWindow!=null){
            Message message= FloatingShow.bigWindow.msgHandler.obtainMessage();
            message.arg1=myUI.show_main;
            message.arg2=iOperator;
            FloatingShow.bigWindow.msgHandler.sendMessage(message);
            return 1;
        }
        return -1;
    }
    /************************弹窗********************************/
    public static  int	PopupImage(String title,int x,int y,int w,int h,int flag){
        // Every popup method hands its arguments unchanged to popupImage and returns its result.
        // None of them checks bigWindow.
        return popupImage.popup(title,x,y,w,h,flag);
    }
    public static  int	PopupImageEvent(int PopupImageID,int iEventID,String strFuncName){
        return popupImage.setEvent(PopupImageID,iEventID,strFuncName);
    }
    public static  int	PopupImageBack(int PopupImageID,String ImagePath){
        return popupImage.setBack(PopupImageID,ImagePath);
    }
    public static  int	PopupImageTitle(int PopupImageID,String strTitle){
        return popupImage.setTitle(PopupImageID,strTitle);
    }
    public static  int	PopupImageFontSize(int PopupImageID,int iSize){
        return popupImage.setFontSize(PopupImageID,iSize);
    }
    public static  int	PopupImageFontColor(int PopupImageID,String strColor){
        return popupImage.setFontColor(PopupImageID,strColor);
    }
    public static  int	PopupImageTrans(int PopupImageID,int value){
        return popupImage.setTrans(PopupImageID,value);
    }
    public static  int	PopupImageClose(int PopupImageID){
        return popupImage.close(PopupImageID);
    }
    /**
     * Returns what popupImage reports for the popup id, with no offset applied.
     */
    public static int PopupImageGetX(int PopupImageID){
        return popupImage.getX(PopupImageID);
    }
    public static int PopupImageGetY(int PopupImageID){
        return popupImage.getY(PopupImageID);
    }
}
