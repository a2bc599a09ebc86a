/*
 * Lets a developer push an update of an already released script. On creation it restores two
 * checkbox settings from the project's settings file and starts a background thread that asks the
 * server for the release state and downloads two version files over FTP. That thread posts code 1
 * to msgHandler, which on the main thread either offers the update button or sends the user to the
 * release screen. Pressing update starts a second worker that uploads through
 * releaseUpdate.scriptUpdate and then posts code 4, which repeats the whole read so the result
 * appears with fresh version numbers. The fields below are written by the workers and read by the
 * handler only after their messages arrive.
 */
package com.zaldetec.kaifaban.guagua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.activity.release.httpRead;
import com.zaldetec.kaifaban.guagua.activity.update.releaseUpdate;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.ftp.ftpUpDown;

public class developer_update extends FragmentActivity {
    private ImageView imbtn_back;
    /**
     * Besides the listed values, the read thread also stores 6. Only 1, or a hidden script,
     * unlocks the update button.
     */
    private int mReleaseState=0;//0,未发布，1,已发布，2,客户已提交,3,客服未审核,4,客服审核不通过,5,脚本已下架
    /**
     * Reason text shown by the handler when the script is not released.
     */
    private String mUpdateErrWhy="";
    /**
     * An empty string means the last update succeeded. Otherwise it holds the error text from the
     * update thread.
     */
    private String mUpdateErr="";
    /**
     * Version numbers parsed from the downloaded FTP files. They stay 0 until a download yields
     * all digits.
     */
    private int m_bbh_txt=0;
    private int m_max_bbh=0;
    /**
     * Set by the update thread, then consumed and cleared by the next code 1 message, so the
     * result text is shown once.
     */
    private boolean updateOk=false;
    /**
     * Only ever set to true and never reset, so a script reported hidden stays hidden for the life
     * of this activity.
     */
    private boolean mIsHide=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置Activity的布局
        setContentView(R.layout.guagua_activity_update);

        initView();
        initEvent();
    }
    private void initView()
    {
        ((TextView)findViewById(R.id.txt_name)).setText("["+ Ones.createScriptName +"]");
        CheckBox cb =findViewById(R.id.checkBox1);
        cb.setOnClickListener(new check1Click());
        CheckBox cb2 =findViewById(R.id.checkBox2);
        cb2.setOnClickListener(new check2Click());
        // Only the exact strings "true" and "false" change the box. A null or other value leaves
        // the layout default.
        String setting= MyFileHoop.readObject(Ones.sdFilePath+"/工程文件/"+ Ones.createScriptName +"/更新配置.txt","加密图片");
        if(setting != null) {
            if (setting.equals("false"))
            {
                cb.setChecked(false);
            }else if (setting.equals("true")){
                cb.setChecked(true);
            }
        }
        setting= MyFileHoop.readObject(Ones.sdFilePath+"/工程文件/"+ Ones.createScriptName +"/更新配置.txt","自动更新");
        if(setting != null) {
            if (setting.equals("false"))
            {
                cb2.setChecked(false);
            }else if (setting.equals("true")){
                cb2.setChecked(true);
            }
        }
        cb =findViewById(R.id.checkBox3);
        cb.setOnClickListener(new myipClick());
        // Always starts unchecked, and its click handler does nothing.
        cb.setChecked(false);

        mReleaseState=0;
        // The network and FTP reads run off the main thread. Their result reaches the views only
        // through code 1.
        Runnable rdl=new thread_read();
        Thread tdl=new Thread(rdl);
        tdl.start();
    }

    private void initEvent()
    {
        imbtn_back =findViewById(R.id.imbtn_back);
        imbtn_back.setOnClickListener(new quitClick());

        // Hidden until code 1 picks its label and action. The handler runs only after onCreate
        // returns, so this hide cannot undo that choice.
        Button btn = findViewById(R.id.button_ok);
        btn.setVisibility(View.GONE);
    }
    /**
     * 转到脚本发布界面并关闭当前界面
     */
    private class toReleaseClick implements View.OnClickListener
    {
        public toReleaseClick()
        {
        }
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(view.getContext(), developer_release.class);
            //启动
            view.getContext().startActivity(intent);
            //结束当前activity
            developer_update.this.finish();
        }
    }
    private class quitClick implements View.OnClickListener
    {
        public quitClick()
        {
        }
        @Override
        public void onClick(View view) {
            developer_update.this.finish();
        }
    }
    private class check1Click implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            CheckBox cb = findViewById(R.id.checkBox1);
            // Saved on every click as "true" or "false", the same strings initView reads back.
            MyFileHoop.saveObject(Ones.sdFilePath + "/工程文件/" + Ones.createScriptName + "/更新配置.txt", "加密图片", ""+cb.isChecked());
        }
    }
    private class check2Click implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            CheckBox cb = findViewById(R.id.checkBox2);
            MyFileHoop.saveObject(Ones.sdFilePath + "/工程文件/" + Ones.createScriptName + "/更新配置.txt", "自动更新", ""+cb.isChecked());
        }
    }
    private class myipClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }
    private class okClick implements View.OnClickListener {
        /**
         * These values are captured from the views on the main thread, so the worker never touches
         * views.
         */
        boolean autoUpdate=true;
        String updateContent="";
        @Override
        public void onClick(View view) {
            //加载最新版本开发者
            MyFileHoop.copyFile(Ones.sdFilePath+"/工程文件/"+ Ones.gcName +"/开发者.txt",Ones.sdFilePath+"/开发者.txt");
            CheckBox cb = findViewById(R.id.checkBox1);
            if(cb.isChecked()) {
                // Sets the shared Ones.mPassBmp to 1 when checked and 0 otherwise, before the
                // worker starts.
                Ones.mPassBmp = 1;
            }else{
                Ones.mPassBmp = 0;
            }
            cb = findViewById(R.id.checkBox2);
            autoUpdate=cb.isChecked();
            EditText et=findViewById(R.id.et_update);
            updateContent=et.getText().toString();
            Button btn=findViewById(R.id.button_ok);
            // Disabled to block a second upload. The handler enables it again on a code 1 result
            // or on an empty code 2 text.
            btn.setEnabled(false);

            TextView text = findViewById(R.id.tip);
            text.setText("请稍后,正在上传中....");
            Runnable r=new thread_update();
            Thread t=new Thread(r);
            t.start();
        }
        private final class thread_update implements Runnable {
            public void run() {
                String userID= Util.getLoginUserID();
                mUpdateErr="";

                // On success, the string returned by updateScriptTime becomes mUpdateErr, so any
                // non-empty return is shown as a failure. On failure, releaseUpdate.errWhy is used
                // and also toasted.
                if(releaseUpdate.scriptUpdate(userID, Ones.gcName,msgHandler, autoUpdate, updateContent))
                {
                    mUpdateErr=httpRead.updateScriptTime(userID, "/"+userID+"/"+ Ones.gcName +".zip");
                }else{
                    mUpdateErr=releaseUpdate.errWhy;
                    Util.toastMsg("更新出错:\n"+mUpdateErr);
                }
                // This flag must be set before code 4 is posted. Code 4 reruns initView, whose
                // read thread posts code 1, and only then does the handler show the update result.
                updateOk=true;
                Message msg = msgHandler.obtainMessage();
                msg.arg1=4;
                msgHandler.sendMessage(msg);
                //备份开发者数据
                String name=Ones.sdFilePath+"/工程文件/"+ Ones.gcName +"/开发者.txt";
                MyFileHoop.copyFile(Ones.sdFilePath+"/开发者.txt",name);
            }
        }
    }

    /**
     * 读取工程版本信息
     */
    private final class thread_read implements Runnable {
        public void run() {
            String userID= Util.getLoginUserID();
            // The script's release state, as a string code for the server path /userID/name.zip.
            String state=httpRead.getScriptReleaseState("/"+userID+"/"+ Ones.createScriptName +".zip");

            // A hidden script can still be updated even when its release state is not 1.
            if(httpRead.hideScript==1)
            {
                mIsHide=true;
            }

            // Every branch sets both fields. For example, "6" gives state 6 with an empty reason,
            // so unless the script is hidden the handler shows the not-released text with empty
            // parentheses. Any other string, such as error text, falls to 0 and is toasted raw.
            if(state.equals("1")) {//0,未发布，1,已发布，2,客户已提交,3,客服未审核,4,客服审核不通过,5,脚本已下架
                mReleaseState=1;
            }else if(state.equals("0")) {//未发布
                mReleaseState=0;
                mUpdateErrWhy="脚本还未发布!";
            }else if(state.equals("2")) {
                mReleaseState=2;
                mUpdateErrWhy="发布的脚本还在审核中!";
            }else if(state.equals("3")) {
                mReleaseState=3;
                mUpdateErrWhy="发布的脚本还未审核!";
            }else if(state.equals("4")) {
                mReleaseState=4;
                mUpdateErrWhy="发布的脚本未通过审核!";
            }else if(state.equals("5")) {
                mReleaseState=5;
                mUpdateErrWhy="脚本已被下架!";
            }else if(state.equals("6")) {
                mReleaseState=6;
                mUpdateErrWhy="";
            }else {
                mReleaseState=0;
                mUpdateErrWhy="未知的审核状态!请检查网络!";
                Util.toastMsg("未知的审核状态!\n请检查网络"+state);
            }
            // The two downloads are independent. Either can fail and leave its number unchanged.
            ftpUpDown ftp =new ftpUpDown();
            //下载版本号
            if(ftp.downFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/"+userID+"/" , Ones.createScriptName +"-版本号.txt", Ones.sdFilePath+"/工程文件/" , Ones.createScriptName +"-版本号.txt"))
            {
                String s= MyFileHoop.readFile(Ones.sdFilePath+"/工程文件/" + Ones.createScriptName + "-版本号.txt");
                // The version is only replaced when the download succeeds and the file is all
                // digits. Otherwise it keeps its previous value, which starts at 0 and is not
                // reset by initView.
                if(Util.isAllNum(s))
                {
                    m_bbh_txt = new Integer(s);
                }
            }
            //下载最大版本号
            if(ftp.downFile(Ones.ftp_addr, 21, Ones.ftp_name, Ones.ftp_pass, "/" + userID + "/" , Ones.createScriptName + "-最大版本号.txt", Ones.sdFilePath + "/工程文件/", Ones.createScriptName + "-最大版本号.txt")) {
                String s = MyFileHoop.readFile(Ones.sdFilePath + "/工程文件/" + Ones.createScriptName + "-最大版本号.txt");
                // Same rule as the version above: a failed download or a non-numeric file keeps
                // the old value.
                if (Util.isAllNum(s))
                {
                    m_max_bbh = new Integer(s);
                }
            }
            // Posted only after both downloads finish, so the handler always sees final values.
            Message msg = msgHandler.obtainMessage();
            msg.arg1=1;
            msgHandler.sendMessage(msg);
        }


    }

    // 在主线程里面处理消息并更新UI界面
    public final Handler msgHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                if(mReleaseState==1 || mIsHide==true) {
                    ProgressBar pb = findViewById(R.id.role_pro_bar);
                    pb.setVisibility(View.GONE);
                    TextView txt=findViewById(R.id.show_role_text);
                    // A hidden, unreleased script gets an extra first line. A released one never
                    // does, whether or not it is hidden.
                    if(mReleaseState != 1 && mIsHide==true)
                    {
                        txt.setText("发布隐藏脚本\n"
                                +"脚本市场中脚本版本:"+m_bbh_txt+"\n"
                                +"不自动更新版本:"+m_max_bbh);
                    }else{
                        txt.setText("脚本市场中脚本版本:"+m_bbh_txt+"\n"
                                +"不自动更新版本:"+m_max_bbh);
                    }

                    Button btn=findViewById(R.id.button_ok);
                    // After an update, for example with mUpdateErr empty, the button becomes
                    // "return" and quits. With an error, it offers a retry using a fresh okClick.
                    if(updateOk)
                    {
                        updateOk=false;
                        btn.setEnabled(true);
                        if(!mUpdateErr.equals(""))
                        {
                            txt.setText("脚本更新失败!\n脚本市场中脚本版本2:"+m_bbh_txt+"\n"
                                    +"不自动更新版本:"+m_max_bbh+"\n"
                                    +mUpdateErr);
                            btn.setOnClickListener(new okClick());
                            btn.setText("再次尝试更新");
                        }else {
                            btn.setOnClickListener(new quitClick());
                            txt.setText("脚本更新成功!\n脚本市场中脚本版本:"+m_bbh_txt+"\n"
                                    +"不自动更新版本:"+m_max_bbh);
                            btn.setText("返回开发者平台");
                        }
                    }else {

                        // First read with no pending update result: show the update button.
                        btn.setText("脚本更新");
                        btn.setVisibility(View.VISIBLE);
                        btn.setOnClickListener(new okClick());
                    }
                }else{
                    // Not released and not hidden, so the edit area is hidden and the button leads
                    // to the release screen instead.
                    ProgressBar pb = findViewById(R.id.role_pro_bar);
                    pb.setVisibility(View.GONE);
                    TextView txt=findViewById(R.id.show_role_text);
                    txt.setText("你的脚本还未成功发布\n当前发布状态("+mUpdateErrWhy+")");

                    RelativeLayout rl = findViewById(R.id.rl_edit);
                    Button btn= findViewById(R.id.button_ok);
                    rl.setVisibility(View.GONE);
                    btn.setText("转到脚本发布");
                    btn.setVisibility(View.VISIBLE);
                    btn.setOnClickListener(new toReleaseClick());
                }
            }else if (msg.arg1 == 2) {
                // An empty text means the submission succeeded. Any other text is shown as is and
                // leaves the button as it was.
                String s=(String)msg.obj;
                TextView text = findViewById(R.id.tip);
                text.setText(s);
                Button btn=findViewById(R.id.button_ok);
                if(s.equals("")) {
                    text.setText("脚本更新信息提交成功!");
                    btn.setOnClickListener(new quitClick());
                    btn.setText("返回开发者平台");
                    btn.setEnabled(true);
                }
            }else if (msg.arg1 == 3) {
                TextView text = findViewById(R.id.tip);
                text.setText((String) msg.obj);
            }else if (msg.arg1 == 4) {//更新完成后刷新界面
                // Reruns initView. That resets the listeners and checkboxes and starts a new read
                // thread, whose code 1 then shows the result through updateOk.
                initView();
            }else if (msg.arg1 == 5) {//加密脚本提交进度
                TextView text = findViewById(R.id.tip);
                // arg2 carries the progress as a whole percent.
                text.setText("正在提交加密脚本:"+msg.arg2 +"%");
            }
        }
    };
}
