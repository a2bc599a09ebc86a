/*
 * Base class for the controls; myRadio and myTab extend it. It holds the shared id, parent,
 * geometry, visibility and style fields, which readParams fills from a flat string of "key:value┊"
 * entries extracted one at a time by readParam. Subclasses call super.readParams first and then
 * read their own keys. The setter helpers apply a background, font color or font size to an
 * Android view; image backgrounds first pass through upDatePath, which turns prefixed script paths
 * into absolute file paths.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.confing.configImage;
import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.file.srcCopyToData;

import java.io.File;

//此类表示UI界面上控件，所有控件继承这个类

public class myView {

    /**
     * fengefu separates a key from its value, and endfu ends the value.
     */
    private static final String fengefu = ":";
    private  static  final String endfu = "┊";

    public int id = 0;             //控件id
    public int parentId;           //父窗体ID
    public boolean show = true;      //控件是否可见，通过读表来修改
    public boolean disabled = false;        //控件是否禁用，默认不禁用，通过读表来修改
    public int parentGroup = 1;       // 控件所属容器分组
    public int x, y, width, height;
    public String title;          //标题
    // RGB(x,x,x) 表示颜色，其他为图片路径
    public String textColor;
    public String backColor;
    public int fontSize;
    public boolean fontBold = false;       //标签控件字体显示是否加粗
    public int textAlign = Gravity.CENTER;     //控件对齐方式，默认居中
    public boolean underline = false;         //控件是否显示下划线
    public int style = 0;                   //控件使用模板样式

    //获取到单个参数
    // id:一;_路径┊...┊...┊
    public String readParam( String codeStr, String pName )
    {
        // Finds the first occurrence of the key plus ":" and returns the text up to the next "┊".
        // For example, "_宽:100┊_高:50┊" with "_宽" yields "100". A missing key or a missing
        // terminator gives "".
        String lable = pName + fengefu;
        int index = codeStr.indexOf(lable);
        if( index == -1 ) return "";
        int jindex = codeStr.indexOf(endfu, index + lable.length() );
        if( jindex == -1 ) return "";
        return codeStr.substring( index + lable.length(), jindex );
    }

    @SuppressLint("UseValueOf")
    public void readParams(String codeStr, int offset) {
        String idText = readParam( codeStr, "_路径" );
        String xText = readParam( codeStr, "_起点X" );
        String yText = readParam( codeStr, "_起点Y" );
        String widthText = readParam( codeStr, "_宽" );
        String heightText = readParam( codeStr, "_高" );
        String parentGroupText = readParam( codeStr, "_所属容器分组");
        if( idText.length() > 0 ) {
            // The form gets a fixed base id of 2999. offset is added in both branches, so the form
            // ends up at 2999 + offset.
            if( idText.equals("_窗体") ) {              //窗体默认id
                id = 2999;
            } else {
                id = new Integer(idText);
            }
            id = id + offset;
        }
        // Missing geometry keys leave the field's earlier value in place rather than resetting it
        // to zero.
        if( xText.length() > 0 ) {
            x = new Integer(xText);
        }
        if( yText.length() > 0 ) {
            y = new Integer(yText);
        }
        if( widthText.length() > 0 ) {
            width = new Integer(widthText);
        }
        if( heightText.length() > 0 ) {
            height = new Integer(heightText);
        }
        if( parentGroupText.length() > 0 ) {
            parentGroup = new Integer( parentGroupText );
        }

        // Parsing failures surface as NumberFormatException from the new Integer calls above; only
        // the id, x, y, width, height and group texts are checked, and only for emptiness.
        ALog.i( "myView", "获取数据x：" + x + " y:" + y + " width:" + width + " height:" + height + " == " + this );

        //控件统一的
        title = readParam( codeStr, "_内容" );
        String parentIdText = readParam( codeStr, "_父窗体" );
        String showText = readParam( codeStr, "_可见状态" );
        String disabledText = readParam( codeStr, "_禁用状态" );

        if( parentIdText.length() > 0 ) {
            parentId = new Integer( parentIdText );
            // A parent id of 0 or below is kept without offset; only positive ids are shifted like
            // id.
            if( parentId > 0 ) {
                parentId = parentId + offset;
            }
        }

        // Only "1" shows or disables; a missing key hides the control and leaves it enabled.
        if( showText.equals( "1" ) ) {
            show = true;
        } else {
            show = false;
        }
        if( disabledText.equals( "1" ) ) {
            disabled = true;
        } else {
            disabled = false;
        }

        textColor = readParam( codeStr, "_字体色" );

        backColor = readParam( codeStr, "_背景色" );

        String fontSizeText = readParam( codeStr, "_字体大小" );
        // An empty or non-numeric font size becomes 0, which SetFontSize later treats as 12.
        if (Util.isAllNum( fontSizeText )) {
            fontSize = new Integer( fontSizeText );
        } else {
            fontSize = 0;
        }
        ALog.i( "fontSize:" + fontSizeText + " == : " + fontSize );

        // The remaining keys are read through configImage.readParam. fontBold and underline are
        // only ever set to true here, so reading a second string never clears them.
        String a14 = configImage.readParam( codeStr, "_字体加粗" );
        if( a14.equals( "1" ) ) {
            fontBold = true;
        }

        a14 = configImage.readParam( codeStr, "_对齐方式" );        //建议这里读出来后是正数的值
        // textAlign keeps Gravity.CENTER unless an all-digits value is present. myRadio checks the
        // same key afterwards to pick its own default.
        if( Util.isAllNum( a14 ) ) {
            textAlign = new Integer(a14);
        }

        String underlineText = configImage.readParam( codeStr, "_下划线" );
        if( underlineText.equals( "1" ) ) {
            underline = true;
        }

        String styleText = configImage.readParam( codeStr, "_样式模版" );     //样式模板
        if (Util.isAllNum( styleText ) ) {
            style = new Integer(styleText);
        }
    }

    @SuppressLint("SdCardPath")
    public String upDatePath( String path )
    {
        String newPath = "";
        // The system style marker and RGB colors pass through unchanged. For other paths,
        // backslashes become slashes and the prefix chooses the base. Examples: "/sd/a.png"
        // becomes sdFilePath + "/a.png"; "/sys/x.png" drops "/sys" to give "/x.png"; paths already
        // under the SD card are kept.
        if (path.equals("systemDefaultStyles")) {
            return path;
        } else if ( path.startsWith("RGB(") || path.startsWith("rgb(") ) {            //检测颜色
            return path;
        } else {
            newPath = path.replace("\\","/");       //修改符号
            if (newPath.startsWith("/sd/")) {
                newPath = Ones.sdFilePath + newPath.substring(3, newPath.length());
            } else if (newPath.startsWith("/sys/")) {
                newPath = newPath.substring(4, newPath.length());
            } else if (newPath.startsWith("/工程文件/")) {
                newPath = Ones.scriptRootPath + newPath;
            } else if (newPath.startsWith(Ones.sdFilePath) || newPath.startsWith("/sdcard/") || newPath.startsWith("/mnt/sdcard/")) {      //已是完整路径
            } else if( newPath.startsWith( "res/" ) ) {
                // "res/" images are looked up first under the main-interface project folder, then
                // under the floating-window one. The app private directory is the final choice,
                // even if the file is absent there too.
                String mainPath =  Ones.sdFilePath + "/工程文件/好玩助手主界面/界面/图片/" + newPath.substring( 4, newPath.length() );

                if( !MyFileHoop.isExists( mainPath ) ) {
                    String floatPath = Ones.sdFilePath + "/工程文件/好玩助手悬浮窗/界面/图片/" + newPath.substring(4, newPath.length());
                    if( !MyFileHoop.isExists( floatPath ) ) {         //都没有
                        newPath = srcCopyToData.getAppPrivateDir(Ones.context) + "/interface/image/" + newPath.substring(4, newPath.length());
                    } else {
                        newPath = floatPath;
                    }
                } else {
                    newPath = mainPath;
                }
            }
            else {      //默认工程文件窗体
                // Any other path is appended under the project folder, using debugGCName when it
                // is non-empty and gcName otherwise. For example, "/img/a.png" becomes
                // scriptRootPath + "/工程文件/" + name + "/img/a.png".
                if (Ones.debugGCName.equals("")) {
                    newPath = Ones.scriptRootPath + "/工程文件/" + Ones.gcName + newPath;
                } else {
                    newPath = Ones.scriptRootPath + "/工程文件/" + Ones.debugGCName + newPath;
                }
            }
            return newPath;
        }
    }

    @SuppressLint("SdCardPath")
    public boolean SetBackImage(Context context, View tv, String path){
        // "RGB(NO)" is matched before the general RGB prefix and gives a transparent background.
        if(path.equals("RGB(NO)"))
        {
            tv.setBackgroundColor( Color.TRANSPARENT );
            return true;
        } else if( path.startsWith("RGB(") || path.startsWith("rgb(") ) {            //检测颜色
            backColor = path;
            int color = Util.getColor( path );
            // A color result of 0 is replaced with light gray (200, 200, 200).
            if( color == 0 ) {
                color = Color.rgb( 200, 200, 200 );
            }
            tv.setBackgroundColor( color );
            return true;
        } else if( path.equals( "systemDefaultStyles" ) ) {
            tv.setBackgroundDrawable(null);
            return true;
        } else {
            String newPath = upDatePath( path );
            File file = new File( newPath );

            // backColor is recorded only when the file exists; otherwise a warning is logged and
            // false is returned, so the caller can tell nothing was applied.
            if (file.isFile()) {
                backColor = path;
                Bitmap bitmap = BitmapFactory.decodeFile( newPath );
                BitmapDrawable bd3 = new BitmapDrawable(context.getResources(), bitmap );
                tv.setBackgroundDrawable(bd3);
                return true;
            }
            Log.writeWarning( "图片路径不存在:" + newPath );
        }
        return false;
    }

    public boolean SetFontColor( View tv, String color)
    {
        // Strings that are not RGB colors return false without touching the view. Button,
        // RadioButton and EditText are TextView subclasses, so any TextView-based view receives
        // the color, while ListView and Spinner are accepted with no change.
        if( color.startsWith("RGB(") || color.startsWith("rgb(") ) {               //检测颜色
            textColor = color;
            int color1 = Util.getColor(color);
            if (color1 == 0) {
                color1 = Color.rgb(200, 200, 200);
            }
            if (tv instanceof Button) {
                ((Button) tv).setTextColor(color1);
            } else if (tv instanceof RadioButton) {
                ((RadioButton) tv).setTextColor(color1 );
            } else if (tv instanceof EditText) {
                ((EditText) tv).setTextColor(color1);
            } else if (tv instanceof ListView) {
            }
            else if (tv instanceof TextView) {
                ((TextView) tv).setTextColor( color1 );
            } else if (tv instanceof CheckBox) {
                ((CheckBox) tv).setTextColor( color1 );
            } else if (tv instanceof Spinner) {
            } else {
                Log.writeWarning("此类控件没有设置字体颜色方法:" + id);
            }

            return true;
        }
        return false;
    }

    public boolean SetFontSize( View tv, int size )
    {
        // 0 means the default size of 12. Only 1 to 99 are applied, scaled by sizeZoom; for
        // example, 20 with sizeZoom 1.5 sets 30 sp. Values outside that range return false.
        if( size == 0 ) {
            size = 12;
        }
        if( size > 0 && size < 100 ) {
            if (tv instanceof EditText) {
                ((EditText) tv).setTextSize(size * myUIParam.sizeZoom);
            } else if (tv instanceof Button) {
                ((Button) tv).setTextSize(size * myUIParam.sizeZoom);
            } else if (tv instanceof RadioButton) {
                ((RadioButton) tv).setTextSize(size * myUIParam.sizeZoom);
            } else if (tv instanceof TextView) {
                ((TextView) tv).setTextSize(size * myUIParam.sizeZoom);
            } else if (tv instanceof ListView) {
            } else if (tv instanceof CheckBox) {
                ((CheckBox) tv).setTextSize(size * myUIParam.sizeZoom);
            } else if (tv instanceof Spinner) {
            } else {
                Log.writeWarning("此类控件没有设置字体大小方法:" + id);
            }
            return true;
        }
        return false;
    }
}
