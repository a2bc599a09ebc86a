/*
 * Runs the search screen for the script market, filtering a locally held, letter-tagged script
 * list as the user types a query and presses search. initViews wires the views and history chips
 * in setData, then asks the presenter for every script. The presenter answers through setAllScript
 * or onError. setAllScript tags and sorts the list and rebuilds the grid adapter in initListView,
 * which also replays a search made before data arrived. search() stores the query in the
 * "gameList" history and reports it to the presenter before filtering. An EventBus install-and-run
 * event closes the screen.
 */
package com.zaldetec.kaifaban.guagua.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.arouter.log.ALog;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lanberix.assistant.R;
import com.lanberix.assistant.sandbox.PinyinComparator;
import com.lanberix.developerlibrary.adapter.SearchRecordAdapter;
import com.tendcloud.tenddata.TCAgent;
import com.zaldetec.kaifaban.guagua.adapter.ScriptMarkitAdapter;
import com.zaldetec.kaifaban.guagua.mvp.contract.ScriptSearchContract;
import com.zaldetec.kaifaban.guagua.mvp.presenter.ScriptSearchPresenter;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.BmCommonDialog;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.event.ShaheAutoInstallAndRunEvent;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.AppVersionUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.NoDataViewUtils;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.sortrecyclerview.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 脚本市场查询页
 */
public class ScriptSearchActivity extends SyvimexMvpActivity<ScriptSearchPresenter> implements ScriptSearchContract.View,View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Full, unfiltered script list. setAllScript replaces it with the list that filledData
     * returns; filterData builds new lists from it, except that an empty filter hands this same
     * list to the adapter.
     */
    private List<AppItemBean> sourceDateList = new ArrayList<AppItemBean>();
    private PinyinComparator pinyinComparator;
    private ClearEditText mClearEditText;
    private RecyclerView mRecyclerView;
    private TextView tvNotHint;//无数据的提示语
    private LinearLayout ll_search;
    private View llNoData;//没有数据显示区域
    private ScriptMarkitAdapter adapter;
    /**
     * Set by search() when no data is loaded yet. initListView clears it once and applies the
     * pending filter.
     */
    private boolean isNotDataSearchLoad = false;
    private SearchRecordAdapter recordAdapter;
    private RelativeLayout rl_record_head;
    @Override
    public void initViews() {
        super.initViews();
        // setData must run before getDatas, because setAllScript relies on mRecyclerView,
        // llNoData, ll_search and pinyinComparator being assigned.
        setData();
        getDatas();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_script_search;
    }


    @Override
    public ScriptSearchPresenter initPresenter() {
        return new ScriptSearchPresenter();
    }

    public static void jumpScriptSearch(Context  mContext) {
        mContext.startActivity(new Intent(mContext, ScriptSearchActivity.class));
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Created lazily in showProgressDialog and set back to null on dismiss, so the next show
     * builds a fresh dialog.
     */
    private AlertDialog mProgressDialog;

    private void setData() {
        tvNotHint = findViewById(R.id.tv_not_hint);
        tvNotHint.setText("未搜索相关内容，点击求脚本吧");
        Button btn_retry = findViewById(R.id.btn_retry);
        btn_retry.setText("求脚本");
        btn_retry.setVisibility(View.VISIBLE);
        btn_retry.setOnClickListener(this);
        llNoData = findViewById(R.id.ll_nodata);
        ll_search = findViewById(R.id.ll_search);
        rl_record_head = findViewById(R.id.rl_record_head);
        RecyclerView rv_record = findViewById(R.id.rv_record);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        rv_record.setLayoutManager(flexboxLayoutManager);
        // "gameList" is the history key that search() and the clear-history dialog also pass to
        // SPUtils, so all three act on the same stored records.
        recordAdapter = new SearchRecordAdapter("gameList");
        // Tapping a history chip puts its text in the search box, hides the history panel and runs
        // a full search, which records that entry again.
        recordAdapter.setItemClick(content -> {
            mClearEditText.setText(content);
            ll_search.setVisibility(View.GONE);
            search();
        });
        rv_record.setAdapter(recordAdapter);
        // The history header is shown only when stored records exist.
        if (recordAdapter.getItemCount() == 0) {
            rl_record_head.setVisibility(View.GONE);
        } else {
            rl_record_head.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_retry).setOnClickListener(this);
        findViewById(com.torvenix.shahe.R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.iv_record_delete).setOnClickListener(this);


        pinyinComparator = new PinyinComparator();

        mRecyclerView = findViewById(R.id.apps_recyclerview);
        Collections.sort(filledData(sourceDateList), pinyinComparator);
        initListView();
        mClearEditText = findViewById(R.id.apps_search_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box brings the history panel back, with its header only if records
                // remain. Typing text never hides the panel; only search(), onError and a chip tap
                // do.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    if (recordAdapter.getItemCount() > 0) {
                        rl_record_head.setVisibility(View.VISIBLE);
                    }
                    ll_search.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private    void initListView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts out backed by sourceDateList itself, so initListView must be called
        // again after that field is reassigned.
        adapter = new ScriptMarkitAdapter( this,sourceDateList, null,false);
        mRecyclerView.setAdapter(adapter);

        if (isNotDataSearchLoad) {
            //用户在数据加载前已搜索，数据到达后补做过滤
            isNotDataSearchLoad = false;
            filterData(mClearEditText.getText().toString());
            ll_search.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts the given list in place by AppItemBean's natural order, then tags each item with an
     * index letter taken from the pinyin of its mainName. For example, "abc" gives "a", then "A",
     * which matches [A-Z] and is kept. "3D" gives "3", which fails the regex and becomes "#". The
     * returned list holds the same objects, not copies.
     */
    private List<AppItemBean> filledData(List<AppItemBean> list) {
        List<AppItemBean> newList = new ArrayList<AppItemBean>();
        Collections.sort(list);
        for (int i = 0; i < list.size(); i++) {
            AppItemBean sortModel = list.get(i);
            try {
                // 汉字转换成拼音
                String pinyin = Pinyin.toPinyin(list.get(i).getMainName()
                        .toString(), "/");

                // An empty pinyin string makes substring throw, and a null mainName throws
                // earlier; both land in the catch and get "#".
                pinyin = pinyin.trim().substring(0, 1).toUpperCase();
                if (pinyin.matches("[A-Z]")) {
                    // 正则表达式，判断首字母是否是英文字母
                    sortModel.setLetters(pinyin.toUpperCase());

                } else {
                    sortModel.setLetters("#");

                }
            } catch (Exception e) {
                sortModel.setLetters("#");

            }
            newList.add(sortModel);
        }
        return newList;
    }


    /**
     * An item matches if its name contains the text, or if its "/"-separated pinyin starts with
     * the text as-is, in lower case or in upper case. For example, with pinyin "WANG/ZHE", the
     * query "wang" matches through the lower-case form.
     */
    private void filterData(String filterStr) {
        List<AppItemBean> filterDateList = new ArrayList<AppItemBean>();

        if (TextUtils.isEmpty(filterStr)) {
            // This is the same list reference, so the sort below reorders sourceDateList in place.
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (AppItemBean sortModel : sourceDateList) {
                String name = sortModel.getMainName().toString();
                if (name.contains(filterStr) || Pinyin.toPinyin(name, "/").startsWith(filterStr) || Pinyin.toPinyin(name, "/").toLowerCase().startsWith(filterStr) || Pinyin.toPinyin(name, "/").toUpperCase().startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        if (filterDateList.isEmpty()) {
            NoDataViewUtils.showNoData(llNoData, mRecyclerView);
        } else {
            NoDataViewUtils.showData(sourceDateList, llNoData, mRecyclerView);
        }
        adapter.updateList(filterDateList);
    }

    @SuppressLint("CheckResult")
    private void getDatas() {
        // The result arrives in setAllScript, and a failure arrives in onError.
        mPresenter.getAllScript(MD5Util.getPublicParams());
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // On a failed load, the no-data view with its "求脚本" button replaces the grid, and the
        // history panel is hidden.
        NoDataViewUtils.showNoData(llNoData, mRecyclerView);
        ll_search.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shaheAutoInstallAndRunEvent(ShaheAutoInstallAndRunEvent event) {
            finish();
        ALog.i("tagLewan","脚本市场页面自动退出回到mainActivity");
    }



    @Override
    public void onClick(View v) {
        if (v.getId()== com.torvenix.shahe.R.id.iv_back) {
            TCAgent.onEvent(this, getClassName(), "返回按钮被点击");
            finish();
        } else if (v.getId() == R.id.tv_search) {
            search();
            TCAgent.onEvent(this, getClassName(), "查询按钮被点击");
        } else if (v.getId() ==  R.id.btn_retry) {
            //去求脚本
            //统计求脚本的点击
            TCAgent.onEvent(this, getClassName(), "无数据点击去求脚本被点击");
            // Opens the wish page through its ARouter path. The history panel and query are left
            // as they are.
            ARouter.getInstance().build("/developer/MakeWishActivity").navigation();
        }  else if (v.getId() == R.id.iv_record_delete) {
            // History is wiped only when the callback passes RIGHT_VIEW; any other value leaves it
            // as it is.
            BMDialogUtils.getDialogTwoBtn(this, "是否清空历史记录？", "取消", "确定", (dialog, which) -> {
                if (which == BmCommonDialog.RIGHT_VIEW) {
                    SPUtils.deleteRecording("gameList");
                    // Reloads the chips from the now-empty store.
                    recordAdapter.changeData();
                    rl_record_head.setVisibility(View.GONE);
                }
            }).show();
         }
    }

    /**
     * Label for analytics events, with the app version name prefixed to the page name.
     */
    public String getClassName() {
        return AppVersionUtils.getAppVersionName(this) + "脚本市场查询页";
    }

    private void search() {
        // The query is trimmed, so input of only spaces counts as empty and only shows the toast.
        String searchStr = mClearEditText.getText().toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            toast("搜索游戏不能为空");
            return;
        }
        AppUtils.hideSoftKeyboard(ScriptSearchActivity.this);
        // In this branch the query is neither saved to history nor sent through addSearch. Only
        // the filter is replayed later, in initListView, using the box text.
        if (sourceDateList.size() == 0) {
            //数据尚未加载，先加载数据，加载完成后再过滤
            isNotDataSearchLoad = true;
            getDatas();
        } else {
            // The shared public parameters plus "content" carry the query to the presenter. The
            // query is then saved and the chips refreshed before the local filter runs.
            Map<String, Object> map = MD5Util.getPublicParams();
            map.put("content", searchStr);
            mPresenter.addSearch(map);
            ll_search.setVisibility(View.GONE);
            SPUtils.addRecoding(searchStr, "gameList");
            recordAdapter.changeData();
            filterData(searchStr);
        }
    }


    @Override
    protected void showProgressDialog(String msg) {
        // msg is used only when the dialog is built, so repeated calls before a dismiss keep the
        // first message.
        if (mProgressDialog == null) {
            mProgressDialog = BMDialogUtils.createProgressDialog(this, msg).create();
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Skips showing a window for an activity that is already closing.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void setAllScript(DataObject<List<AppItemBean>> dateList) {
        sourceDateList.clear();
        sourceDateList.addAll(dateList.getContent());
        for (AppItemBean bean : sourceDateList) {
            bean.setMainName(bean.getName());
        }
        Log.i("TAG", "getDatas: sourceDateList.size =" + sourceDateList.size());
        if (!sourceDateList.isEmpty()) {
            Log.i("TAG", "getDatas: sourceDateList.getMainName =" + sourceDateList.get(0).getMainName());
        }
        // Reassigns the field to the new list that filledData returns. The old adapter still
        // points at the previous list until initListView runs below.
        sourceDateList = filledData(sourceDateList);
        // 根据a-z进行排序
        Collections.sort(sourceDateList, pinyinComparator);
        Log.i("TAG", "getDatas: sourceDateList.size根据a-z进行排序源数据 =" + sourceDateList.size());
        NoDataViewUtils.showData(sourceDateList, llNoData, mRecyclerView);
        // Builds a new adapter over the sorted list and, if a search is pending, filters it
        // immediately.
        initListView();
    }

    @Override
    public boolean initEventBus() {
        return true;
    }

   }
