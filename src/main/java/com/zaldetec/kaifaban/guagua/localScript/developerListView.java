/*
 * Builds the scrollable list of the user's development projects and handles taps on each row.
 * loadAdapter fetches the projects from developers.getScriptList, inflates one row per project and
 * stores the row container as the ScrollView's tag. The click listeners later read that tag, the
 * static project list and mSel, so loadAdapter must run before any row is tapped. Tapping a row
 * header expands its action panel accordion-style, with at most one row open. The run, release and
 * update actions pass the project's folder name on to developers.
 */
package com.zaldetec.kaifaban.guagua.localScript;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.scrollview.my_LinearLayout_item;
import com.drasalia.basecommonlib.utils.SPUtils;

import java.util.ArrayList;

public class developerListView {
    private static ScrollView mListView;
    private static Context context;
    /**
     * Index of the expanded row, or -1 when every row is collapsed; loadAdapter resets it because
     * the rebuilt rows all start collapsed.
     */
    private static int mSel = -1;
    /**
     * Projects in display order. Each row's views are tagged with their index into this list,
     * which is how the listeners find the project.
     */
    private static ArrayList<devlopStruct> devlopStructBean;

    public static void loadAdapter(ScrollView main, Context context) {
        mListView = main;
        developerListView.context=context;
        mSel = -1;
        mListView.removeAllViews();
        devlopStructBean = developers.getScriptList();
        ALog.i("111111111:" + devlopStructBean.size());
        LayoutInflater mInflater = LayoutInflater.from(main.getContext());
        my_LinearLayout_item my_ll_item = new my_LinearLayout_item(main.getContext());
        //循环获取文件夹名字
        for (int i = 0; i < devlopStructBean.size(); i++) {
            // The part before the first underscore is the display title, e.g. 'demo_1024' shows as
            // 'demo'; a name without an underscore is shown whole.
            String shortName = devlopStructBean.get(i).scriptName;
            if (shortName.indexOf("_") != -1) {
                shortName = shortName.substring(0, shortName.indexOf("_"));
            }
            LinearLayout liner = (LinearLayout) mInflater.inflate(R.layout.guagua_items_developer_script, null);
            View main_item = liner.findViewById(R.id.ll_main);
            TextView title = liner.findViewById(R.id.textView1);
            TextView timeTxt = liner.findViewById(R.id.textView2);
            ImageView shouSuoBut = liner.findViewById(R.id.textView3);
            title.setText(shortName);
            timeTxt.setText("创建时间:" + devlopStructBean.get(i).createTime);
            // If the project has a backup-restore time file, its contents replace the creation
            // time in the second label.
            if (MyFileHoop.isExists(Ones.sdFilePath + "/工程文件/" + devlopStructBean.get(i).scriptName + "/备份恢复时间.txt") == true) {
                timeTxt.setText("恢复时间:" + MyFileHoop.readFile(Ones.sdFilePath + "/工程文件/" + devlopStructBean.get(i).scriptName + "/备份恢复时间.txt"));
            }
            shouSuoBut.setImageBitmap(null);
            shouSuoBut.setImageResource(R.drawable.guagua_shousuo_down);
            // Every clickable view of the row carries the same row index, so any of them toggles
            // that row.
            title.setTag(i);
            timeTxt.setTag(i);
            shouSuoBut.setTag(i);
            main_item.setTag(i);
            main_item.setOnClickListener(new zkClick());
            title.setOnClickListener(new zkClick());
            timeTxt.setOnClickListener(new zkClick());
            shouSuoBut.setOnClickListener(new zkClick());
            TextView idTxt = liner.findViewById(R.id.tv_id);
            TextView tv_fbl = liner.findViewById(R.id.tv_fbl);
            String name = devlopStructBean.get(i).scriptName;
            String id = "";
            // The text after the first underscore is the ID: 'demo_1024' gives '1024', 'a_b_c'
            // gives 'b_c', and a name with no underscore leaves it empty.
            if (name.indexOf("_") != -1) {
                id = name.substring(name.indexOf("_") + 1);
            }
            idTxt.setText("创建ID:" + id);
            tv_fbl.setText("分辨率:" + MyFileHoop.readFile(Ones.sdFilePath + "/工程文件/" + devlopStructBean.get(i).scriptName + "/强制分辨率.txt"));
            idTxt.setTag(i);
            tv_fbl.setTag(i);
            idTxt.setOnClickListener(new zkClick());
            tv_fbl.setOnClickListener(new zkClick());
            View linerLayout = liner.findViewById(R.id.layout1);
            View linerLayout2 = liner.findViewById(R.id.layout2);
            // Rows start collapsed, which matches mSel being -1.
            linerLayout.setVisibility(View.GONE);
            linerLayout2.setVisibility(View.GONE);
            liner.findViewById(R.id.fg1).setVisibility(View.GONE);
            liner.findViewById(R.id.fg2).setVisibility(View.GONE);
            TextView runTxt = liner.findViewById(R.id.textView4);
            TextView releaseTxt = liner.findViewById(R.id.textView5);
            TextView updateTxt = liner.findViewById(R.id.textView6);
            TextView editTxt = liner.findViewById(R.id.textView8);
            TextView delTxt = liner.findViewById(R.id.textView9);
            TextView backupTxt = liner.findViewById(R.id.textView10);
            TextView showSourceCodeTxt = liner.findViewById(R.id.textView11);
            runTxt.setTag(i);
            releaseTxt.setTag(i);
            updateTxt.setTag(i);
            editTxt.setTag(i);
            delTxt.setTag(i);
            backupTxt.setTag(i);
            showSourceCodeTxt.setTag(i);
            runTxt.setOnClickListener(new runClick());
            releaseTxt.setOnClickListener(new releaseClick());
            updateTxt.setOnClickListener(new updateClick());
            // Rows are added in list order, so the index tags match the positions zkClick passes
            // to getItem.
            my_ll_item.addItem(liner);
        }
        main.addView(my_ll_item.getView());
        // zkClick gets the row container back through this tag.
        main.setTag(my_ll_item);
    }

    /**
     * Accordion toggle: tapping the open row closes it, tapping while none is open opens it, and
     * tapping another row closes the open one first. For example, with row 2 open, tapping row 5
     * hides row 2's layout1 and fg1, shows row 5's, and sets mSel to 5. Tapping row 5 again sets
     * mSel back to -1. Only layout1 and fg1 are ever shown here; layout2 and fg2 are kept hidden.
     */
    private static class zkClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();

            my_LinearLayout_item ll = (my_LinearLayout_item) mListView.getTag();
            View view = ll.getItem(position);
            View linerLayout = view.findViewById(R.id.layout1);
            View linerLayout2 = view.findViewById(R.id.layout2);

            ImageView fg1 = view.findViewById(R.id.fg1);
            ImageView fg2 = view.findViewById(R.id.fg2);

            ImageView shouSuoBut = view.findViewById(R.id.textView3);


            if (position == mSel) {
                linerLayout.setVisibility(View.GONE);
                linerLayout2.setVisibility(View.GONE);
                fg1.setVisibility(View.GONE);
                fg2.setVisibility(View.GONE);

                mSel = -1;
                //改变指示图标
                shouSuoBut.setImageBitmap(null);
                shouSuoBut.setImageResource(R.drawable.guagua_shousuo_down);
            } else {
                if (mSel == -1) {
                    linerLayout.setVisibility(View.VISIBLE);
                    linerLayout2.setVisibility(View.GONE);
                    fg1.setVisibility(View.VISIBLE);
                    fg2.setVisibility(View.GONE);

                    mSel = position;
                    //改变指示图标
                    shouSuoBut.setImageBitmap(null);
                    shouSuoBut.setImageResource(R.drawable.guagua_shousuo_up);
                } else {
                    //收起之前展开的项
                    View openView = ll.getItem(mSel);
                    View openLayout1 = openView.findViewById(R.id.layout1);
                    View openLayout2 = openView.findViewById(R.id.layout2);

                    ImageView openFg1 = openView.findViewById(R.id.fg1);
                    ImageView openFg2 = openView.findViewById(R.id.fg2);

                    openLayout1.setVisibility(View.GONE);
                    openLayout2.setVisibility(View.GONE);
                    openFg1.setVisibility(View.GONE);
                    openFg2.setVisibility(View.GONE);

                    //将点击到的展开
                    linerLayout.setVisibility(View.VISIBLE);
                    linerLayout2.setVisibility(View.GONE);
                    fg1.setVisibility(View.VISIBLE);
                    fg2.setVisibility(View.GONE);

                    mSel = position;
                    //改变指示图标
                    shouSuoBut.setImageBitmap(null);
                    shouSuoBut.setImageResource(R.drawable.guagua_shousuo_up);
                }
            }
            ALog.i("--------:" + position + "," + ll.getCount());
            //滚动到底部
            if (position == ll.getCount() - 1) {
                new Handler().post(new Runnable() {
                    public void run() {
                        mListView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        }
    }


    //运行
    private static class runClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Stops without running when ShaheUtils.runBeforeOk reports false.
            if(!ShaheUtils.runBeforeOk(context)){
                return;
            }
            int position = (int) v.getTag();
            // Starting goes through developers.startScript, which may start the screenshot service
            // instead of running the script at once.
            developers.startScript(mListView.getContext(), devlopStructBean.get(position).scriptName);
        }
    }

    //发布
    private static class releaseClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Release needs a logged-in user; otherwise a toast asks the user to log in and
            // nothing else happens.
            if (!SPUtils.isLogin()) {
                Util.toastMsg("请先登录!",-3000);
                return;
            }
            int position = (int) v.getTag();
            developers.releaseScript(v.getContext(), devlopStructBean.get(position).scriptName);
        }
    }

    //更新
    private static class updateClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The same login check as release applies before an update.
            if (!SPUtils.isLogin()) {
                Util.toastMsg("请先登录!",-3000);
                return;
            }
            int position = (int) v.getTag();
            developers.updateScript(v.getContext(), devlopStructBean.get(position).scriptName);
        }
    }

}
