/*
 * Persists the floating toast's position, size, colours, text size, display time, corner rounding
 * and adaption setting to a toast.pz file in the current project folder, and loads them back into
 * MyToastMsg's static fields. Each value is stored as text under its own key in one section,
 * through configImage's read and write helpers. Loading either applies the saved values or
 * installs fixed defaults, and sets the redraw flag in both cases.
 */
package com.zaldetec.kaifaban.guagua.confing;

import android.annotation.SuppressLint;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.floating.MyToastMsg;

public class configToast {
    /**
     * All keys below are stored under this one section name, so each setting is one key within the
     * same section of toast.pz.
     */
    final static String	key_pz="_配置";
    final static String key_x="_x";;
    final static String key_y="_y";;
    final static String key_w="_w";;
    final static String key_h="_h";;
    final static String key_BackColor="_BackColor";;
    final static String key_Alpha="_Alpha";;
    final static String key_TextColor="_TextColor";;
    final static String key_TextSize="_TextSize";;
    final static String key_Timer="_Timer";;
    final static String key_Rounded="_Rounded";;
    final static String key_Adaption="_Adaption";;
    /**
     * Writes one key per argument, always to the project folder under scriptRootPath, even when
     * readConfig would read from sdFilePath.
     */
    public static void  saveConfig(float x, float y, float w, float h, String backColor, int alpha, String textColor, int textSize, int timer, int rounded, int adaption){
        String PZFile=Ones.scriptRootPath+"/工程文件/"+Ones.gcName+"/toast.pz";
        // Negative coordinates are stored as 0, so x=-12.5 is saved as "0.0".
        if(y<0){
            y=0f;
        }
        if(x<0){
            x=0F;
        }
        // Values are written with string concatenation, so a float such as 5 becomes "5.0", which
        // new Float parses back on load.
        configImage.writeImageParams(PZFile,key_pz,key_x,x+"");
        configImage.writeImageParams(PZFile,key_pz,key_y,y+"");
        configImage.writeImageParams(PZFile,key_pz,key_w,w+"");
        configImage.writeImageParams(PZFile,key_pz,key_h,h+"");
        configImage.writeImageParams(PZFile,key_pz,key_BackColor,backColor+"");
        configImage.writeImageParams(PZFile,key_pz,key_Alpha,alpha+"");
        configImage.writeImageParams(PZFile,key_pz,key_TextColor,textColor+"");
        configImage.writeImageParams(PZFile,key_pz,key_TextSize,textSize+"");
        configImage.writeImageParams(PZFile,key_pz,key_Timer,timer+"");
        configImage.writeImageParams(PZFile,key_pz,key_Rounded,rounded+"");
        configImage.writeImageParams(PZFile,key_pz,key_Adaption,adaption+"");
    }
    /**
     * Returns true if the saved settings were applied, or false if the defaults were installed
     * instead.
     */
    @SuppressLint("UseValueOf")
    public static boolean readConfig(){
        String PZFile=Ones.scriptRootPath+"/工程文件/"+Ones.gcName+"/toast.pz";
        // When createScript is set, settings are read from the copy under sdFilePath rather than
        // scriptRootPath.
        if(Ones.createScript){
            PZFile=Ones.sdFilePath+"/工程文件/"+Ones.gcName+"/toast.pz";
        }
        String x=configImage.readImageParams(PZFile,key_pz,key_x);
        String y=configImage.readImageParams(PZFile,key_pz,key_y);
        String w=configImage.readImageParams(PZFile,key_pz,key_w);
        String h=configImage.readImageParams(PZFile,key_pz,key_h);
        String backColor=configImage.readImageParams(PZFile,key_pz,key_BackColor);
        String alpha=configImage.readImageParams(PZFile,key_pz,key_Alpha);
        String textColor=configImage.readImageParams(PZFile,key_pz,key_TextColor);
        String textSize=configImage.readImageParams(PZFile,key_pz,key_TextSize);
        String timer=configImage.readImageParams(PZFile,key_pz,key_Timer);
        // The first nine settings must all be present together; rounded and adaption are read only
        // after that.
        if(x!=""&&y!=""&&w!=""&&h!=""&&backColor!=""&&alpha!=""&&textColor!=""&&textSize!=""&&timer!=""){
            MyToastMsg.s_x=new Float(x);
            MyToastMsg.s_y=new Float(y);
            MyToastMsg.s_w=new Float(w);
            MyToastMsg.s_h=new Float(h);
            // For example, a saved alpha level of "3" becomes an opacity of (10-3)*0.1 = 0.7f.
            MyToastMsg.backColor=backColor;
            //保存的透明度级别(0-10)换算成不透明度
            MyToastMsg.alpha=(10-new Integer(alpha))*0.1f;
            MyToastMsg.textColor=textColor;
            MyToastMsg.textSize=new Integer(textSize);
            MyToastMsg.timer=new Integer(timer);
            //让一切能重新绘制
            MyToastMsg.m_draw=true;
            String rounded=configImage.readImageParams(PZFile,key_pz,key_Rounded);
            String adaption=configImage.readImageParams(PZFile,key_pz,key_Adaption);
            // The rounded and adaption values are optional and are applied only when Util.isAllNum
            // accepts them; otherwise MyToastMsg keeps its current values.
            if(Util.isAllNum(rounded))
                MyToastMsg.rounded=new Integer(rounded);
            if(Util.isAllNum(adaption))
                MyToastMsg.adaption=new Integer(adaption);
            return true;
        }else{
            // Defaults are -1 for every size and position value, black background at 0.7 opacity,
            // white 14-size text and a 3000 timer.
            MyToastMsg.s_x=-1f;
            MyToastMsg.s_y=-1f;
            MyToastMsg.s_w=-1f;
            MyToastMsg.s_h=-1f;
            MyToastMsg.backColor="RGB(0,0,0)";
            MyToastMsg.alpha=0.7f;
            MyToastMsg.textColor="RGB(255,255,255)";
            MyToastMsg.textSize=14;
            MyToastMsg.timer=3000;
            MyToastMsg.m_draw=true;
            return false;
        }
    }
}
