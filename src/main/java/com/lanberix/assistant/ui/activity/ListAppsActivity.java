/*
 * Lets the user pick local apps from a pinyin-sorted, searchable list and returns the choice to
 * the caller as an activity result. initDatas reads the Intent extras, binds the views and starts
 * ListAppPresenterImpl, which reports back through startLoading and loadFinish. A side bar scrolls
 * to the first item of a touched letter, and the search box refilters sourceDateList on each
 * keystroke. A single tapped app comes back as name, packageName and path extras. The checked apps
 * of multi-select come back as an AppInfoLite list, which is also posted on EventBus.
 */
package com.lanberix.assistant.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.lanberix.assistant.R;
import com.lanberix.assistant.adapter.SortAdapter;
import com.lanberix.assistant.mvp.contract.ListAppContract;
import com.lanberix.assistant.mvp.presenter.ListAppPresenterImpl;
import com.lanberix.assistant.sandbox.PinyinComparator;
import com.lanberix.assistant.sandbox.data.AppInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zaldetec.kaifaban.guagua.adapter.ClickInterface;
import com.drasalia.basecommonlib.base.BaseActivity;
import com.drasalia.basecommonlib.entity.AppInfoLite;
import com.drasalia.basecommonlib.utils.AppVersionUtils;
import com.drasalia.basecommonlib.utils.StringUtil;
import com.drasalia.basecommonlib.widget.sortrecyclerview.ClearEditText;
import com.drasalia.basecommonlib.widget.sortrecyclerview.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择游戏/全部app的activity
 */
public class ListAppsActivity extends BaseActivity implements ListAppContract.ListAppView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final String shahe_install_and_run = "shahe_install_and_run";
    private ClearEditText mClearEditText;
    private RecyclerView mRecyclerView;
    public Button appsAdd;
    private SideBar sideBar;
    private TextView tvDialog;

    private SortAdapter adapter;
    private TextView name, title;
    /**
     * Holds the full unfiltered list. It starts empty, loadFinish replaces it, and filterData
     * always filters from it.
     */
    private List<AppInfo> sourceDateList = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private LinearLayoutManager manager;
    /**
     * Map passed in by gotoListsApp and handed to SortAdapter; initDatas replaces a missing one
     * with an empty map.
     */
    private Map<String, String> hasItem;

    private RelativeLayout dataParent;
    private ImageView back;
    private boolean isMatchApp; //是否传入了游戏名
    private LinearLayout appsBottom;
    private ListAppContract.ListAppPresenter mPresenter;

    /**
     * Starts the picker with request code 5. The map is cast to Serializable before it goes into
     * the Bundle, so it must be a serializable Map.
     */
    public static void gotoListsApp(Activity activity, Map<String, String> hasItem) {
        Intent intent = new Intent(activity, ListAppsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hasItem", (Serializable) hasItem);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * Starts the picker with request code 6. A non-empty appName only sets isMatchApp; this
     * activity does not keep the name itself.
     */
    public static void gotoListsAppMatchGame(Activity activity, String appName) {
        Intent intent = new Intent(activity, ListAppsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("appName", appName);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 6);
    }

    /**
     * Converts each checked AppInfo to an AppInfoLite (package name, path, name as a String,
     * fastOpen flag). It posts the list on EventBus, sets it as the RESULT_OK extra
     * va.extra.APP_INFO_LIST, and finishes the given activity. An empty selection still returns an
     * empty list.
     */
    public static void GoHome(List<AppInfo> appInfoLiteList, Activity activity) {
        ArrayList<AppInfoLite> appInfoLites = new ArrayList<>(appInfoLiteList.size());
        for (AppInfo appInfo : appInfoLiteList) {
            appInfoLites.add(new AppInfoLite(appInfo.packageName, appInfo.path,
                    appInfo.name.toString(), appInfo.fastOpen));
        }
        EventBus.getDefault().post(appInfoLites);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("va.extra.APP_INFO_LIST", appInfoLites);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setEvents() {

    }

    @Override
    public void initDatas() {
        Bundle bundle = getIntent().getExtras();
        // Null when the picker was started by gotoListsAppMatchGame, which puts no map.
        hasItem = (Map<String, String>) bundle.getSerializable("hasItem");
        if (hasItem == null)
            hasItem = new HashMap<>();
        if (!StringUtil.isNullString(bundle.getString("appName")))
            isMatchApp = true;
        // Must run after hasItem and isMatchApp are set, because bindViews passes both to the
        // SortAdapter constructor.
        bindViews();
        // Started only after bindViews, since the presenter's callbacks use mRecyclerView and
        // adapter.
        new ListAppPresenterImpl(getActivity(), this, null).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this, "进入" + getClassName(), "进入" + getClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    public String getClassName() {
        return AppVersionUtils.getAppVersionName(this) + "选择游戏";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm sends the adapter's checked items back through GoHome. The back arrow finishes
        // without setting a result, so the caller receives RESULT_CANCELED.
        if (id == R.id.apps_add) {
            TCAgent.onEvent(this, getClassName(), "确认添加按钮被点击");
            GoHome(adapter.getCheckedList(), this);
        } else if (id == R.id.left) {
            TCAgent.onEvent(this, getClassName(), "返回按钮被点击");
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignored until apps have loaded; after that it toggles the bottom confirm bar and passes
        // the new state to adapter.updateItemStatus.
        if (sourceDateList.size() > 0) {
            if (isChecked) {
                TCAgent.onEvent(this, getClassName(), "多选按钮被点击");
                appsBottom.setVisibility(View.VISIBLE);
            } else {
                TCAgent.onEvent(this, getClassName(), "取消多选按钮被点击");
                appsBottom.setVisibility(View.GONE);
            }
            adapter.updateItemStatus(isChecked);
        }
    }


    @Override
    public int layoutId() {
        return R.layout.activity_list_apps;
    }

    private void bindViews() {
        title = findViewById(R.id.title);
        title.setText("选择本地游戏");

        appsBottom = findViewById(R.id.apps_bottom);
        appsAdd = findViewById(R.id.apps_add);

        back = findViewById(R.id.left);

        sideBar = findViewById(R.id.apps_sideBar);
        tvDialog = findViewById(R.id.apps_dialog);
        dataParent = findViewById(R.id.data_parent);

        sideBar.setTextView(tvDialog);

        appsAdd.setOnClickListener(this);
        back.setOnClickListener(this);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = adapter.getPositionForSection(s.charAt(0));
            // getPositionForSection gives -1 when no item carries that letter, and in that case
            // the list stays where it is.
            if (position != -1) {
                manager.scrollToPositionWithOffset(position, 0);
            }
        });

        pinyinComparator = new PinyinComparator();
        mRecyclerView = findViewById(R.id.apps_recyclerview);
        Collections.sort(sourceDateList, pinyinComparator);

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter receives the same sourceDateList instance, which is still empty here;
        // loadFinish supplies the real rows later through updateList.
        adapter = new SortAdapter(this, sourceDateList, hasItem, isMatchApp);
        //单选时把所选应用返回给调用方
        adapter.setClickInterface((ClickInterface<AppInfo>) appsInfo -> {
            // This path returns exactly one app, and the caller reads name, packageName and path
            // from the result Intent.
            Intent intent = new Intent();
            intent.putExtra("name", appsInfo.name);
            intent.putExtra("packageName", appsInfo.packageName);
            intent.putExtra("path", appsInfo.path);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        mRecyclerView.setAdapter(adapter);

        mClearEditText = findViewById(R.id.apps_search_edit);
        //根据输入框的内容来过滤数据，并且动态更新列表
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke; clearing the box restores the full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sorts datas in place by AppInfo's natural order, then gives each item an index letter: the
     * uppercased first character of its pinyin when it is A–Z, otherwise '#'. For example, pinyin
     * starting with 'w' gives 'W', and one starting with a digit gives '#'. Any exception, such as
     * substring failing on an empty name, also gives '#'.
     */
    private List<AppInfo> filledData(List<AppInfo> datas) {
        List<AppInfo> mSortList = new ArrayList<>();
        Collections.sort(datas);
        for (int i = 0; i < datas.size(); i++) {
            AppInfo sortModel = datas.get(i);
            try {
                String pinyin = Pinyin.toPinyin(datas.get(i).getName().toString(), "/").trim();
                String firstLetter = pinyin.substring(0, 1).toUpperCase();
                if (firstLetter.matches("[A-Z]")) {
                    sortModel.setLetters(firstLetter.toUpperCase()); // 保存当前元素的首字母
                } else {
                    sortModel.setLetters("#");
                }
            } catch (Exception e) {
                sortModel.setLetters("#");
            }
            // mSortList holds the same AppInfo objects, so the letters are also set on the items
            // in datas.
            mSortList.add(sortModel);
        }

        return mSortList;
    }

    private void filterData(String filterStr) {
        List<AppInfo> filterDataList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = sourceDateList;
        } else {
            filterDataList.clear();
            for (AppInfo sortModel : sourceDateList) {
                String name = sortModel.getName().toString();
                // An app matches if its name contains the query, or if its slash-joined pinyin
                // starts with the query as typed, lowercased or uppercased. For example, query
                // 'ab' matches pinyin 'AB/CD' through the lowercase form, while a mixed-case query
                // like 'Ab' matches only the pinyin exactly as returned.
                if (name.contains(filterStr) || Pinyin.toPinyin(name, "/").startsWith(filterStr) ||
                        Pinyin.toPinyin(name, "/").toLowerCase().startsWith(filterStr) ||
                        Pinyin.toPinyin(name, "/").toUpperCase().startsWith(filterStr)) {
                    filterDataList.add(sortModel);
                }
            }
        }
        // The result is re-sorted in pinyin order before the adapter replaces its rows.
        Collections.sort(filterDataList, pinyinComparator);
        adapter.updateList(filterDataList);
    }


    @Override
    public void setPresenter(ListAppContract.ListAppPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void startLoading() {
        // The list stays hidden while the presenter loads, and loadFinish shows it again.
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadFinish(List<AppInfo> appInfos) {
        // filledData has to run before the list is shown, because it sets each item's index
        // letter. sourceDateList then takes appInfos itself, sorted in pinyin order.
        filledData(appInfos);
        Collections.sort(appInfos, pinyinComparator);
        // From here on, filterData and the single-tap path work on the presenter's loaded list.
        sourceDateList = appInfos;
        adapter.updateList(sourceDateList);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
