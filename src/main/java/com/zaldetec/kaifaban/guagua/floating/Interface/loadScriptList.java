/*
 * Fetches the current game's script list, builds the rows of the floating window's script list,
 * and launches the script a user picks. There are two paths. On the first, loadScript(Handler)
 * fetches raw JSON on a thread into mScriptList, load parses it with getScriptDetails, builds rows
 * with like, dislike and start buttons, then downloads author portraits that showPortait draws
 * into the rows. On the second, loadScript_new fills mScritpDetailsList from a ShaheApi callback,
 * and load_new either launches a remembered script or builds the newer rows. Both paths share the
 * static mList, mHandler and mScritpDetailsList, and each row's position is also its button tag
 * and its index into mScritpDetailsList. A click on a row therefore assumes the list has not been
 * replaced since the rows were built. Launching copies the chosen Script into
 * FloatingShow.bigWindow.interface1 and then calls loadScriptInfo.
 */
package com.zaldetec.kaifaban.guagua.floating.Interface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.arouter.log.ALog;
import com.lanberix.assistant.R;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.activity.home.Script;
import com.zaldetec.kaifaban.guagua.activity.home.down_portrait;
import com.zaldetec.kaifaban.guagua.activity.home.urlMid;
import com.zaldetec.kaifaban.guagua.activity.release.httpRead;
import com.zaldetec.kaifaban.guagua.activity.release.login_save;
import com.zaldetec.kaifaban.guagua.api.ShaheApi;
import com.zaldetec.kaifaban.guagua.confing.configToast;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.guagua;
import com.zaldetec.kaifaban.guagua.scrollview.my_LinearLayout_item;
import com.zaldetec.kaifaban.guagua.view.RoundImageView;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.bean.AppInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.ScriptBean;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.http.RxScheduler;
import com.drasalia.basecommonlib.interfaces.BaseCallBack2;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.DateUtil;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.utils.ToastTools;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so there is one script list, one target scroll view and one reply
 * handler per process, and each load overwrites them.
 */
public class loadScriptList {
    /**
     * arg1 value that loadScript_new sends after both success and failure; the receiver can tell
     * them apart because failure leaves mScritpDetailsList null.
     */
    public static final int Msg_Get_ScriptList_Ok = 101;
    /**
     * Scroll view with id list2 in the window passed to load or load_new; its tag holds the row
     * container, so click handlers and showPortait can look up a row by index.
     */
    static ScrollView mList;
    /**
     * Replaced by every loadScript call, so replies go to the handler of the most recent caller.
     */
    private static Handler mHandler;
    /**
     * Raw JSON array text from the older fetch; load parses it again each time it runs.
     */
    public static String mScriptList = "";
    /**
     * Null means the new-path fetch failed, and empty means the game has no scripts; positions
     * match row indexes and button tags.
     */
    public static List<Script> mScritpDetailsList;
    public static int mScritpIndex = -1;

    /**
     * Runs the blocking HTTP read off the calling thread and then posts arg1 1, not
     * Msg_Get_ScriptList_Ok, so the receiver can tell this older path apart.
     */
    private static final class loadScriptListThread extends Thread {
        private loadScriptListThread() {
        }

        public void run() {
            // The game name is read from interface1, so it must be set before loading starts; the
            // logged-in user's ID goes with it.
            loadScriptList.mScriptList = httpRead.readGameScriptList(FloatingShow.bigWindow.interface1.mGameName, login_save.getID(Ones.context));
            ALog.i("-------gameScriptList:" + loadScriptList.mScriptList);
            Message msg = loadScriptList.mHandler.obtainMessage();
            msg.arg1 = 1;
            loadScriptList.mHandler.sendMessage(msg);
        }
    }

    /**
     * Starts the older fetch; the handler later gets a message with arg1 1, after which the caller
     * is expected to call load to build rows from mScriptList.
     */
    public static void loadScript(Handler mHandler) {
        loadScriptList.mHandler = mHandler;
        new Thread(new loadScriptListThread()).start();
    }

    /**
     * Newer fetch: asks ShaheApi for page 1 with 50 scripts per page for the current game, fills
     * mScritpDetailsList in the callback, then posts Msg_Get_ScriptList_Ok so load_new can render
     * it.
     */
    public static void loadScript_new(Handler mHandler) {
        loadScriptList.mHandler = mHandler;
        ShaheApi.getGameScriptListByName(FloatingShow.bigWindow.interface1.mGameName, 1, 50, new BaseCallBack2<DataObject<AppInfoBean>>() {
            @Override
            public void ok(DataObject<AppInfoBean> object) {
                ALog.i("yunshouji loadScript_new ok");
                // A null reply, a status other than 1 or a missing content all count as failure;
                // the server's own message is toasted when a reply exists, otherwise a generic
                // server error is shown.
                if (object == null || object.getStatus() != 1 || object.getContent() == null) {
                    if (object != null) {
                        ToastTools.showToast(object.getMsg());
                    } else {
                        ToastTools.showToastServerError("");
                    }
                    // The message is still sent on failure, with the list set to null, so the
                    // receiver's load_new shows its network-error toast instead of stale rows.
                    Message msg = loadScriptList.mHandler.obtainMessage();
                    msg.arg1 = Msg_Get_ScriptList_Ok;
                    mScritpDetailsList = null;
                    loadScriptList.mHandler.sendMessage(msg);
                    return;
                }
                List<ScriptBean> scriptProjectDetailsList = new ArrayList<>();
                // A fresh list is built on each reply, so rows from an earlier game never mix in.
                mScritpDetailsList = new ArrayList<>();
                String authorId = AppUtils.getAuthorId();
                int gameId = AppUtils.getAuthorGameId();
                String gameName = AppUtils.getFlavorGameName();
                // Only the configured author's scripts are shown when this build is bound to that author's game
                if (authorId.equals("0") || authorId.equals("") || gameId == 0 || TextUtils.isEmpty(gameName) || !gameName.equals(object.getContent().getName())) {
                    scriptProjectDetailsList.addAll(object.getContent().getScriptVos());
                } else {
                    for (ScriptBean scri : object.getContent().getScriptVos()) {
                        if (String.valueOf(scri.getUserId()).equals(authorId)) {
                            scriptProjectDetailsList.add(scri);
                        }
                    }
                }
                // Each kept ScriptBean becomes a Script through ShaheUtils.changeScriptBean,
                // keeping server order, which becomes the row order and index.
                for (ScriptBean scri : scriptProjectDetailsList) {
                    Script changeScriptBean = ShaheUtils.changeScriptBean(scri);
                    mScritpDetailsList.add(changeScriptBean);
                    ALog.i("TAG", "ok: 悬浮窗基本列表中脚本：" + scri.toString());
                }
                Log.i("TAG", "ok: mScritpDetailsList = " + mScritpDetailsList.size());
                // On success arg1 is the same as on failure; only the non-null list tells the
                // receiver the fetch worked.
                Message msg2 = loadScriptList.mHandler.obtainMessage();
                msg2.arg1 = Msg_Get_ScriptList_Ok;
                loadScriptList.mHandler.sendMessage(msg2);
            }

            @Override
            public void fail(String e) {
                // A transport failure is treated like a bad reply: a toast, a null list and the
                // same message to the handler.
                ToastTools.showToastServerError(e);
                Message msg = loadScriptList.mHandler.obtainMessage();
                msg.arg1 = Msg_Get_ScriptList_Ok;
                mScritpDetailsList = null;
                loadScriptList.mHandler.sendMessage(msg);
                ALog.i("yunshouji loadScript_new fail");
            }
        });
    }


    /**
     * Parses the older JSON array into Scripts; absent or null keys leave the Script's defaults. A
     * JSONException stops parsing and returns the scripts read so far, so the result is never
     * null.
     */
    public static List<Script> getScriptDetails(String scriptDetailsText) {
        List<Script> list = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(scriptDetailsText);
            // Each element must be a JSON object; the first one that is not ends the loop through
            // the catch below.
            for (int idx = 0; idx < jsonArray.length(); idx++) {
                JSONObject json_data = jsonArray.getJSONObject(idx);
                Script script = new Script();
                if (!json_data.isNull("id")) {
                    script.id = json_data.getInt("id");
                }
                if (!json_data.isNull("uid")) {
                    script.uid = json_data.getInt("uid");
                }
                if (!json_data.isNull("nickname")) {
                    script.nickName = json_data.getString("nickname");
                }
                if (!json_data.isNull("studentsLevel")) {
                    script.studentsLevel = json_data.getInt("studentsLevel");
                }
                if (!json_data.isNull("updateTime")) {
                    script.updateTime = json_data.getString("updateTime");
                }
                if (!json_data.isNull("introduce")) {
                    script.introduce = json_data.getString("introduce");
                }
                if (!json_data.isNull("bad")) {
                    script.badNum = json_data.getInt("bad");
                }
                if (!json_data.isNull("good")) {
                    script.goodNum = json_data.getInt("good");
                }
                if (!json_data.isNull("fee")) {
                    script.fee = json_data.getInt("fee");
                }
                if (!json_data.isNull("price")) {
                    script.price = json_data.getInt("price");
                }
                if (!json_data.isNull("scriptname")) {
                    script.name = json_data.getString("scriptname");
                }
                if (!json_data.isNull("state")) {
                    script.state = json_data.getInt("state");
                }
                if (!json_data.isNull("isGood")) {
                    script.isGood = json_data.getInt("isGood");
                }
                if (!json_data.isNull("isBad")) {
                    script.isBad = json_data.getInt("isBad");
                }
                if (!json_data.isNull("gid")) {
                    script.gid = json_data.getInt("gid");
                }
                if (!json_data.isNull("gamename")) {
                    script.gameName = json_data.getString("gamename");
                }
                if (!json_data.isNull("url")) {
                    script.url = json_data.getString("url");
                }
                if (!json_data.isNull("maxUsePeas")) {
                    script.userPeasMax = json_data.getInt("maxUsePeas");
                }
                if (!json_data.isNull("myPeasNum")) {
                    script.userPeasNum = json_data.getInt("myPeasNum");
                }
                if (!json_data.isNull("testTime")) {
                    script.testTime = json_data.getInt("testTime");
                }
                if (!json_data.isNull("endTime")) {
                    script.endTime = json_data.getString("endTime");
                }
                if (!json_data.isNull("agent")) {
                    script.agent = json_data.getString("agent");
                }
                if (!json_data.isNull("vipExp")) {
                    script.vipExp = json_data.getInt("vipExp");
                }
                // Keeps only the text before the first space, so "x y" becomes "x"; a value with
                // no space, or one starting with a space, is kept whole.
                script.updateTime = script.updateTime.indexOf(" ") > 0 ? script.updateTime.substring(0, script.updateTime.indexOf(" ")) : script.updateTime;
                // The description is passed through Util.urlToString before being shown.
                script.introduce = Util.urlToString(script.introduce);
                list.add(script);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Shows the like count and chooses the checked icon when likeIsOrNot is 1. Bounds are set
     * first because setCompoundDrawables draws a drawable at its own bounds and does not size it.
     */
    private static void setScriptPraise(Script details, TextView mTvLike) {
        mTvLike.setText(String.valueOf(details.totalLike));
        Drawable drawable = mTvLike.getResources().getDrawable(details.likeIsOrNot == 1 ? R.drawable.ic_like_check : R.drawable.ic_like_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvLike.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Renders mScritpDetailsList into list2. Null gives a toast and leaves the old rows, empty
     * shows a placeholder row, and otherwise it either launches the remembered script or builds
     * one row per script.
     */
    public static void load_new(final Handler mHandler, RelativeLayout win, final Context context) {
        ALog.i("yunshouji 10-9-3-2-1");
        mList = win.findViewById(R.id.list2);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (mScritpDetailsList == null) {
            Util.toastMsg("网络错误,无法获取脚本列表!");
        } else if (mScritpDetailsList.isEmpty()) {
            Util.toastMsg("暂无脚本!");
            mList.removeAllViews();
            mList.addView(LayoutInflater.from(context).inflate(R.layout.item_not_script, mList, false));
        } else {
            ALog.i("yunshouji 10-9-3-2-2");
            // The app's densities are saved so both exits below can restore them after the
            // temporary switch.
            float scrDensity = Ones.context.getResources().getDisplayMetrics().density;
            float scrScaledDensity = Ones.context.getResources().getDisplayMetrics().scaledDensity;
            ALog.i("TAG", "load_new: mScritpDetailsList:" + mScritpDetailsList.get(0).toString());
            // Temporarily fall back to the system density when the app density is much larger
            if (Ones.context.getResources().getDisplayMetrics().density > Resources.getSystem().getDisplayMetrics().density + 1.0f) {
                // Example: app density 4.0 and system density 2.75 give 4.0 > 3.75, so rows are
                // inflated at 2.75; at 3.5 nothing changes.
                Ones.context.getResources().getDisplayMetrics().density = Resources.getSystem().getDisplayMetrics().density;
                Ones.context.getResources().getDisplayMetrics().scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
                System.out.println("---------drawBigWindow3-metrics-myUI=" + Ones.context.getResources().getDisplayMetrics());
            }
            // Auto-launch applies when a run has started outside ROOT_AND_SHAHE, or a script load
            // or one-shot startup is pending, and a title is remembered.
            if (((Ones.scriptRunStart && !BmConstant.ROOT_AND_SHAHE) || Ones.scriptLoad || Ones.scriptOneStartUp) && !TextUtils.isEmpty(Ones.scriptTitle) && mScritpDetailsList != null) {
                // The big window is shown first only for a run start that is not a one-shot start.
                if (Ones.scriptRunStart && !Ones.oneStart) {
                    FloatingShow.showBigWindow();
                }
                // Clearing the flag means the next load_new builds the list instead of launching
                // again; if no name matches, the code falls through and builds the list now.
                Ones.scriptLoad = false;
                // The first script whose name equals the remembered title wins. Returning here
                // launches it without building the list; old rows are removed and the density
                // is restored.
                for (int n = 0; n < mScritpDetailsList.size(); n++) {
                    if (mScritpDetailsList.get(n).name.equals(Ones.scriptTitle)) {
                        ALog.e("跳转脚本：" + Ones.scriptTitle);
                        mList.removeAllViews();
                        Ones.context.getResources().getDisplayMetrics().density = scrDensity;
                        Ones.context.getResources().getDisplayMetrics().scaledDensity = scrScaledDensity;
                        loadScript(n);
                        return;
                    }
                }
            }
            // Container for the rows; it is stored in list2's tag below, and rows are looked up in
            // it by index.
            my_LinearLayout_item list = new my_LinearLayout_item(context);
            ALog.i("yunshouji 10-9-3-2-3");
            for (int i = 0; i < mScritpDetailsList.size(); i++) {
                ALog.i("yunshouji 10-9-3-2-4-for(" + i + ")");
                Script details = mScritpDetailsList.get(i);
                ALog.i("TAG", "悬浮窗基本列表中脚本: script =" + details.toString());
                // Inflated with no parent, so the row's layout parameters come from how the
                // container adds it.
                final LinearLayout item = (LinearLayout) inflater.inflate(R.layout.item_script, null);
                ((TextView) item.findViewById(R.id.tv_author_name)).setText(details.nickName);
                ((TextView) item.findViewById(R.id.tv_time)).setText(details.updateTime);
                TextView script_desc = item.findViewById(cn.huidukeji.gamewelfare.R.id.tv_script_desc);
                TextView script_desc_all = item.findViewById(cn.huidukeji.gamewelfare.R.id.tv_script_desc_all);
                TextView expand = item.findViewById(cn.huidukeji.gamewelfare.R.id.tv_look_all);
                // The collapsed description, the expand link and the collapse link are hidden, so
                // only the full description text shows.
                expand.setVisibility(View.GONE);
                item.findViewById(cn.huidukeji.gamewelfare.R.id.tv_script_desc).setVisibility(View.GONE);
                item.findViewById(cn.huidukeji.gamewelfare.R.id.tv_shouqi).setVisibility(View.GONE);
                script_desc_all.setText(details.introduce);
                script_desc.setText(details.introduce);
                ((TextView) item.findViewById(R.id.tv_srcipt_name)).setText(details.name);
                BmImageLoader.displayNoapplyImage(context,details.avaterUrl, (ImageView) item.findViewById(R.id.iv_author));
                BmImageLoader.displayNoapplyImage(context,details.gameIcon, (ImageView) item.findViewById(R.id.iv_game));
                TextView like = item.findViewById(cn.huidukeji.gamewelfare.R.id.tv_like);
                setScriptPraise(details, like);
                // The like is toggled in place before the server replies. Example: liked with 5
                // gives 4 and unliked; liked with 0 stays 0; unliked with 5 gives 6 and liked.
                like.setOnClickListener(v -> {
                    int likeIsOrNot;
                    details.totalLike += details.likeIsOrNot == 1 ? details.totalLike > 0 ? -1 : 0 : 1;
                    if (details.likeIsOrNot == 1) {
                        likeIsOrNot = 0;
                    } else {
                        likeIsOrNot = 1;
                    }
                    details.likeIsOrNot = likeIsOrNot;
                    setScriptPraise(details, like);
                    // The request carries the shared public parameters plus the new state and the
                    // script ID. Both callbacks are empty, so the row keeps the toggled state
                    // whatever the server answers.
                    Map<String, Object> object = MD5Util.getPublicParams();
                    object.put("operationState", details.likeIsOrNot);
                    object.put("scriptId", details.id);
                    BmRequestClient.getInstance().getUserApi().scriptLike(object)
                            .compose(RxScheduler.FlowableIoOnMain())
                            .subscribe(basicResultDataBaseObjectDataObject ->
                            {

                            }, throwable -> {

                            });
                });
                Button run = item.findViewById(cn.huidukeji.gamewelfare.R.id.btn_run);
                // A trial value of 1 labels the button as a trial run instead of a normal run.
                run.setText(details.trial == 1 ? "试玩" : "运行");
                ((ImageView) item.findViewById(cn.huidukeji.gamewelfare.R.id.iv_state)).setImageResource(ShaheUtils.getFeeStatusImage(details.fee));
                // Tags are built as HTML font spans. With no mode flag set, ROOT is shown;
                // otherwise accessibility beats sandbox, and ROOT is added on top. Example:
                // obstacles 1, sandbox 1 and rootModel 1 give the accessibility and ROOT tags
                // only.
                StringBuilder tag = new StringBuilder();
                if (details.rootModel == 0 && details.sandbox == 0 && details.obstacles == 0) {
                    tag.append("<font color='#ff9800'>#ROOT</font> ");
                } else {
                    if (details.obstacles == 1) {
                        tag.append("<font color='#22A658'>#无障碍</font> ");
                    } else if (details.sandbox == 1) {
                        tag.append("<font color='#B37012'>#沙盒</font> ");
                    }
                    if (details.rootModel == 1) {
                        tag.append("<font color='#ff9800'>#ROOT</font> ");
                    }
                }
                if (details.highQuality != 0) {
                    tag.append("<font color='#8944FF'>#精品</font> ");
                }
                try {
                    // The new tag uses lastModifiedTime, or createTime when that is empty, and a
                    // date DateUtil cannot parse just leaves the tag off.
                    if (DateUtil.isYesterday(!TextUtils.isEmpty(details.lastModifiedTime) ? details.lastModifiedTime : details.createTime)) {
                        tag.append("<font color='#0089FF'>#上新</font> ");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (details.hotState != 0) {
                    tag.append("<font color='#FF3B30'>#热门</font> ");
                }
                ((TextView) item.findViewById(R.id.tv_tag)).setText(Html.fromHtml(tag.toString()));
                // The run button's tag is i, which startClick later uses as an index into
                // mScritpDetailsList.
                initItemEvent_new(item, i);
                list.addItem(item);
                ALog.i("yunshouji 10-9-3-2-5-for(" + i + ")");
            }
            // Old rows are replaced, the container is kept in the tag for later index lookups, and
            // the saved densities are put back.
            mList.removeAllViews();
            mList.addView(list.getView());
            mList.setTag(list);
            Ones.context.getResources().getDisplayMetrics().density = scrDensity;
            Ones.context.getResources().getDisplayMetrics().scaledDensity = scrScaledDensity;
            ALog.i("yunshouji 10-9-3-2-6");
        }
    }

    /**
     * Sets the height, and the width when checkWidth is true, to size times the system
     * scaledDensity; for example, size 20 at 3.0 gives 60 px.
     */
    private static void setSize(View view, int size, boolean checkWidth) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) (((float) size) * Resources.getSystem().getDisplayMetrics().scaledDensity);
        if (checkWidth) {
            params.width = (int) (((float) size) * Resources.getSystem().getDisplayMetrics().scaledDensity);
        }
        view.setLayoutParams(params);
    }

    /**
     * Older rendering path: parses mScriptList, builds rows with like, dislike and start buttons,
     * then starts the portrait downloads.
     */
    public static void load(Handler mHandler, RelativeLayout win, Context context) {
        Log.i("TAG", "load: 加载原来的脚本列表 load() 外");
        mList = win.findViewById(R.id.list2);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Replaces the shared list, so indexes held by older rows now point into this parse.
        mScritpDetailsList = getScriptDetails(mScriptList);
        if (mScritpDetailsList == null) {
            Util.toastMsg("网络错误,无法获取脚本列表!");
            return;
        }
        int pos;
        my_LinearLayout_item list = new my_LinearLayout_item(context);
        for (pos = 0; pos < mScritpDetailsList.size(); pos += 1) {
            Script details = mScritpDetailsList.get(pos);
            LinearLayout item = (LinearLayout) inflater.inflate(R.layout.items_game_script, null);
            ((TextView) item.findViewById(R.id.deve_nickname)).setText(details.nickName);
            ((TextView) item.findViewById(R.id.update_time)).setText(details.updateTime);
            ((TextView) item.findViewById(R.id.introduce)).setText(details.introduce);
            ((TextView) item.findViewById(R.id.text_bad)).setText("" + details.badNum);
            ((TextView) item.findViewById(R.id.text_good)).setText("" + details.goodNum);
            ((TextView) item.findViewById(R.id.script_name)).setText(details.name);
            TextView tvstate1 = item.findViewById(R.id.script_fee_state);
            TextView tviocoin = item.findViewById(R.id.script_fee_ico);
            TextView tviofee = item.findViewById(R.id.script_fee);
            ((ImageView) item.findViewById(R.id.script_fee_state1)).setImageResource(ShaheUtils.getFeeStatusImage(details.fee));
            // Fee 0 and 1 show a badge. Any other fee shows the coin icon and the price.
            if (details.fee == 0) {
                tvstate1.setBackgroundResource(R.drawable.script_free_ico);
                tviocoin.setVisibility(View.GONE);
                tviofee.setVisibility(View.GONE);
            } else if (details.fee == 1) {
                tvstate1.setBackgroundResource(R.drawable.script_vip_ico);
                tviocoin.setVisibility(View.GONE);
                tviofee.setVisibility(View.GONE);
            } else {
                tvstate1.setVisibility(View.GONE);
                tviocoin.setVisibility(View.VISIBLE);
                tviofee.setVisibility(View.VISIBLE);
                tviofee.setText("" + details.price);
            }
            TextView tvstate = item.findViewById(R.id.script_state);
            // State 0 hides the state label; any other value keeps the layout's label.
            if (details.state == 0) {
                tvstate.setVisibility(View.GONE);
            }
            Button good_but = item.findViewById(R.id.but_good);
            Button bad_but = item.findViewById(R.id.but_bad);
            // Selected backgrounds show that the user already liked or disliked the script;
            // otherwise the layout's default stays.
            if (details.isGood == 1) {
                good_but.setBackgroundResource(R.drawable.script_good_sel);
            }
            if (details.isBad == 1) {
                bad_but.setBackgroundResource(R.drawable.script_bad_sel);
            }
            ImageView imglevel = item.findViewById(R.id.deve_level);
            // Levels 0 to 6 each have their own icon; any other value keeps the layout's default
            // image.
            if (details.studentsLevel == 0) {
                imglevel.setImageResource(R.drawable.students_level_0);
            } else if (details.studentsLevel == 1) {
                imglevel.setImageResource(R.drawable.students_level_1);
            } else if (details.studentsLevel == 2) {
                imglevel.setImageResource(R.drawable.students_level_2);
            } else if (details.studentsLevel == 3) {
                imglevel.setImageResource(R.drawable.students_level_3);
            } else if (details.studentsLevel == 4) {
                imglevel.setImageResource(R.drawable.students_level_4);
            } else if (details.studentsLevel == 5) {
                imglevel.setImageResource(R.drawable.students_level_5);
            } else if (details.studentsLevel == 6) {
                imglevel.setImageResource(R.drawable.students_level_6);
            }
            // The like, dislike and start buttons all get pos as their tag.
            initItemEvent(item, pos);
            list.addItem(item);
        }
        mList.removeAllViews();
        mList.addView(list.getView());
        mList.setTag(list);
        // Downloads start only after the container is in list2's tag, because showPortait finds
        // rows through that tag.
        downPortrait(mHandler);
    }

    /**
     * ID is a row index; the portrait is read from "<external cache>/<ID>.jpg", for example
     * ".../3.jpg" for row 3. decodeFile returns null for a missing or unreadable file, which
     * clears the image.
     */
    public static void showPortait(int ID) {
        my_LinearLayout_item list = (my_LinearLayout_item) mList.getTag();
        if (list != null) {
            LinearLayout item = list.getItem(ID);
            // The path must match the name downPortrait gives each file.
            String path = mList.getContext().getExternalCacheDir() + "/" + ID + ".jpg";
            RoundImageView img = item.findViewById(R.id.touxiang);
            ALog.i("-----------:" + path);
            img.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    /**
     * One download per script, named by list index and keyed by the author's uid, with replies
     * going to the given handler; the constant 10 is passed through unchanged.
     */
    private static void downPortrait(Handler mHandler) {
        String gamePath = mList.getContext().getExternalCacheDir() + "/";
        for (int n = 0; n < mScritpDetailsList.size(); n++) {
            down_portrait.down_portrait(gamePath + n + ".jpg", n, mScritpDetailsList.get(n).uid, mHandler, 10);
        }
    }

    /**
     * Click listener for a row's like button: checks login and a bound phone, then starts
     * good_thread. msgHandler turns replies with arg1 2 into toasts.
     */
    static class goodClick implements View.OnClickListener {
        Context mContext;
        int sid = 0;
        int index = 0;
        private final Handler msgHandler = new Handler() {
            public void handleMessage(Message msg) {
                // arg2 1 means success, with obj holding the row index; the negative codes each
                // have their own toast, and any other value is ignored.
                if (msg.arg1 == 2) {
                    if (msg.arg2 == -1) {
                        Util.toastMsg("点赞,网络错误!", -3000);
                    } else if (msg.arg2 == 1) {
                        Util.toastMsg("点赞成功!", -3000);
                        updateGoodNum((Integer) msg.obj);
                    } else if (msg.arg2 == -2) {
                        Util.toastMsg("点赞,参数格式错误", -3000);
                    } else if (msg.arg2 == -3) {
                        Util.toastMsg("点赞,用户id格式错误", -3000);
                    } else if (msg.arg2 == -4) {
                        Util.toastMsg("点赞,没有这个用户", -3000);
                    } else if (msg.arg2 == -5) {
                        Util.toastMsg("你已经对这个脚本点过赞了!", -3000);
                    } else if (msg.arg2 == -6) {
                        Util.toastMsg("你已经对这个脚本踩过了!,", -3000);
                    } else if (msg.arg2 == -7) {
                        Util.toastMsg("点赞,当前用户没有绑定手机号!", -3000);
                    } else if (msg.arg2 == -8) {
                        Util.toastMsg("点赞,数据库异常!", -3000);
                    }
                }
            }
        };

        class good_thread extends Thread {
            good_thread() {
            }

            public void run() {
            }
        }

        goodClick() {
        }

        /**
         * Raises the like count by one in both the model and the row text and marks the button
         * selected; it does nothing when list2 has no container in its tag.
         */
        void updateGoodNum(int index) {
            my_LinearLayout_item list = (my_LinearLayout_item) loadScriptList.mList.getTag();
            if (list != null) {
                LinearLayout item = list.getItem(index);
                loadScriptList.mScritpDetailsList.get(index).goodNum = loadScriptList.mScritpDetailsList.get(index).goodNum + 1;
                ((TextView) item.findViewById(R.id.text_good)).setText("" + loadScriptList.mScritpDetailsList.get(index).goodNum);
                ((Button) item.findViewById(R.id.but_good)).setBackgroundResource(R.drawable.script_good_sel);
            }
        }

        /**
         * Order of checks: login first, then a non-empty bound phone number, and only then are the
         * index and script ID read.
         */
        public void onClick(View v) {
            this.mContext = v.getContext();
            if (SPUtils.isLogin()) {
                String phoneNum = login_save.getPhoneNum(v.getContext());
                if (phoneNum == null || phoneNum.length() <= 0) {
                    Util.toastMsg("点赞需要绑定手机号!", -3000);
                } else {
                    // The tag is the row index set by initItemEvent; sid is that script's ID at
                    // click time.
                    this.index = ((Integer) v.getTag()).intValue();
                    this.sid = loadScriptList.mScritpDetailsList.get(this.index).id;
                    new good_thread().start();
                }
            } else {
                Util.toastMsg("你还没有登录,不能对脚本点赞!", -3000);
            }
        }
    }

    /**
     * Run button listener: the button's tag is the row index, which is passed to loadScript(int).
     */
    static class startClick implements View.OnClickListener {
        startClick() {
        }

        public void onClick(View v) {
            loadScript(((Integer) v.getTag()).intValue());
        }
    }

    /**
     * Same flow as goodClick for the dislike button; replies use arg1 3 and success updates the
     * dislike count.
     */
    static class badClick implements View.OnClickListener {
        Context mContext;
        int sid = 0;
        int index = 0;
        private final Handler msgHandler = new Handler() {
            public void handleMessage(Message msg) {
                // The arg2 codes match goodClick's, with dislike wording, including the two codes
                // for an earlier like or dislike.
                if (msg.arg1 == 3) {
                    if (msg.arg2 == -1) {
                        Util.toastMsg("踩,网络错误!", -3000);
                    } else if (msg.arg2 == 1) {
                        Util.toastMsg("踩成功!", -3000);
                        updateBadNum((Integer) msg.obj);
                    } else if (msg.arg2 == -2) {
                        Util.toastMsg("踩,参数格式错误", -3000);
                    } else if (msg.arg2 == -3) {
                        Util.toastMsg("踩,用户id格式错误", -3000);
                    } else if (msg.arg2 == -4) {
                        Util.toastMsg("踩,没有这个用户", -3000);
                    } else if (msg.arg2 == -5) {
                        Util.toastMsg("你已经对这个脚本点过赞了!", -3000);
                    } else if (msg.arg2 == -6) {
                        Util.toastMsg("你已经对这个脚本踩过了!,", -3000);
                    } else if (msg.arg2 == -7) {
                        Util.toastMsg("踩,当前用户没有绑定手机号!", -3000);
                    } else if (msg.arg2 == -8) {
                        Util.toastMsg("踩,数据库异常!", -3000);
                    }
                }
            }
        };

        class bad_thread extends Thread {
            bad_thread() {
            }

            public void run() {
            }
        }

        badClick() {
        }

        /**
         * Mirror of updateGoodNum for the dislike count and button.
         */
        void updateBadNum(int index) {
            my_LinearLayout_item list = (my_LinearLayout_item) loadScriptList.mList.getTag();
            if (list != null) {
                LinearLayout item = list.getItem(index);
                loadScriptList.mScritpDetailsList.get(index).badNum = loadScriptList.mScritpDetailsList.get(index).badNum + 1;
                ((TextView) item.findViewById(R.id.text_bad)).setText("" + loadScriptList.mScritpDetailsList.get(index).badNum);
                ((Button) item.findViewById(R.id.but_bad)).setBackgroundResource(R.drawable.script_bad_sel);
            }
        }

        /**
         * Same checks and order as the like click, with evaluation wording in the toasts.
         */
        public void onClick(View v) {
            this.mContext = v.getContext();
            if (SPUtils.isLogin()) {
                String phoneNum = login_save.getPhoneNum(v.getContext());
                if (phoneNum == null || phoneNum.length() <= 0) {
                    Util.toastMsg("评价需要绑定手机号!", -3000);
                } else {
                    this.index = ((Integer) v.getTag()).intValue();
                    this.sid = loadScriptList.mScritpDetailsList.get(this.index).id;
                    new bad_thread().start();
                }
            } else {
                Util.toastMsg("你还没有登录,不能对脚本评价!", -3000);
            }
        }
    }

    /**
     * Newer rows wire up only the run button; likes are handled inline in load_new.
     */
    private static void initItemEvent_new(LinearLayout item, int ID) {
        Button startButton = item.findViewById(cn.huidukeji.gamewelfare.R.id.btn_run);
        startButton.setTag(Integer.valueOf(ID));
        startButton.setOnClickListener(new startClick());
    }

    /**
     * Older rows wire all three buttons, each tagged with the row index.
     */
    private static void initItemEvent(LinearLayout item, int ID) {
        Button good = item.findViewById(R.id.but_good);
        Button bad = item.findViewById(R.id.but_bad);
        good.setTag(Integer.valueOf(ID));
        bad.setTag(Integer.valueOf(ID));
        good.setOnClickListener(new goodClick());
        bad.setOnClickListener(new badClick());
        Button startButton = item.findViewById(R.id.but_start);
        startButton.setTag(Integer.valueOf(ID));
        startButton.setOnClickListener(new startClick());
    }

    /**
     * Guards against a cleared list, for example after a failed reload; the index must still be
     * within the current list.
     */
    private static void loadScript(int index) {
        if (mScritpDetailsList == null) {
            Util.toastMsg("脚本数据异常，请返回" + BmConstant.APP_NAME + "，重新打开");
        } else {
            loadScript(mScritpDetailsList.get(index));
        }
    }

    /**
     * Checks that the current run mode can run the script, then records the script in Ones and
     * interface1 and ends by calling loadScriptInfo.
     */
    private static void loadScript(Script target) {
        String scriptUrl = target.url;
        // true when the current run mode cannot run this script
        boolean wrongRunMode;
        // Example: obstacles set needs mode "wza"; sandbox set accepts "sandbox" or "root";
        // otherwise rootModel set needs "root"; a script with no flags runs in any mode.
        if (target.obstacles != 0 && !SPUtils.getRunType().equals("wza")) {
            wrongRunMode = true;
        } else if (target.sandbox != 0) {
            wrongRunMode = !SPUtils.getRunType().equals("sandbox");
            if (SPUtils.getRunType().equals("root")) {
                wrongRunMode = false;
            }
        } else {
            wrongRunMode = target.rootModel != 0 && !SPUtils.getRunType().equals("root");
        }
        if (wrongRunMode) {
            // The mode named in the toast is the current one; any mode other than sandbox or root
            // gets the default label.
            String runType = "无障碍模式";
            if (SPUtils.getRunType().equals("sandbox")) {
                runType = "沙盒模式";
            } else if (SPUtils.getRunType().equals("root")) {
                runType = "ROOT模式";
            }
            Util.toastMsg(String.format("%s无法运行该脚本，请返回至应用详情页再运行", new Object[]{runType}), 6);
            return;
        }
        // The script name taken from the URL becomes the shared current script name, used by
        // guagua and interface1 below.
        Ones.gcName = urlMid.getScriptName(scriptUrl);
        guagua m = new guagua();
        // The run root and selected script name are set before the toast config and resolution are
        // read.
        m.setRunRootPath("/sdcard/lewan");
        m.changeSelScriptName(Ones.gcName);
        configToast.readConfig();
        Util.getCustomResolution();
        // Every interface1 field is assigned before loadScriptInfo is called at the end, and
        // isLoadScriptInfoUi is reset to false first.
        FloatingShow.bigWindow.interface1.mScriptID = "" + target.id;
        FloatingShow.bigWindow.interface1.mGameName = target.gameName;
        FloatingShow.bigWindow.interface1.mScriptName = Ones.gcName;
        FloatingShow.bigWindow.interface1.mAdminName = "" + target.uid;
        FloatingShow.bigWindow.interface1.mScriptUrl = target.url;
        FloatingShow.bigWindow.interface1.mScriptTitle = target.name;
        FloatingShow.bigWindow.interface1.mScriptFee = target.fee;
        FloatingShow.bigWindow.interface1.mPrice = target.price;
        FloatingShow.bigWindow.interface1.mPeasMax = target.userPeasMax;
        FloatingShow.bigWindow.interface1.mPeasNum = target.userPeasNum;
        FloatingShow.bigWindow.interface1.mTestTime = target.testTime;
        FloatingShow.bigWindow.interface1.mAgent = target.agent;
        FloatingShow.bigWindow.interface1.mAdminNick = target.nickName;
        FloatingShow.bigWindow.interface1.mEndTime = target.endTime;
        FloatingShow.bigWindow.interface1.mVipExp = target.vipExp;
        FloatingShow.bigWindow.interface1.mTrialTime = target.trialTime;
        FloatingShow.bigWindow.interface1.isLoadScriptInfoUi = false;
        // Both purchase flags stay false unless AppUtils.isShowBuyAloneScript allows buying a
        // single script.
        FloatingShow.bigWindow.interface1.isBuyAloneScript = AppUtils.isShowBuyAloneScript() && target.isBuyAloneScript;
        FloatingShow.bigWindow.interface1.monthCardPriceStr = target.monthCardPriceStr;
        FloatingShow.bigWindow.interface1.isBuyScript = AppUtils.isShowBuyAloneScript() && target.buyIsOrNot;
        FloatingShow.bigWindow.interface1.scriptEndTime = target.scriptEndTime;
        FloatingShow.bigWindow.interface1.mAuthorId = target.uid;
        FloatingShow.bigWindow.interface1.loadScriptInfo();
        // The title is remembered so a later load_new auto-launch can find this script again by
        // name.
        Ones.scriptTitle = target.name;
        ALog.i("脚本运行时 startClick testTime = " + target.testTime);
        ALog.i("mScriptName= " + Ones.gcName);
    }
}
