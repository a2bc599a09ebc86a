/*
 * Lists the device's installed non-system apps with icon, name and checkbox, lets the user tick up
 * to three of them, and filters the list by a case-insensitive substring of the app label.
 * initDatas creates the lists and the PackageManager and fills packageInfoList; setEvents then
 * builds the adapter over that same list object, so later reloads and searches change it in place
 * and call notifyDataSetChanged. selectPackageInfoList is shared by row rendering, the click
 * toggle, reloads and searches, and each reload or search clears it and reports the emptied
 * selection to the listener.
 */
package com.lanberix.assistant.cloudphone.ui.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpFragment;
import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.util.ClickFilter;
import com.kongzue.baseframework.interfaces.Layout;
import com.shehuan.statusview.StatusView;
import com.drasalia.basecommonlib.interfaces.EditTextChangeListenerImpl;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.fragment_app_install)
public class AppInstallFragment extends SyvimexMvpFragment {
    @BindView(R.id.rv_app_install_list)
    RecyclerView rvAppInstallList;
    @BindView(R.id.status_view_install)
    StatusView installStatusView;
    @BindView(R.id.et_search)
    EditText searchEditText;
    @BindView(R.id.tv_search)
    TextView searchTextView;
    @BindView(R.id.iv_edit_delete)
    ImageView editDeleteIv;

    /**
     * Holds packageInfoList by reference, so it shows whatever that list currently contains.
     */
    private BaseQuickAdapter<PackageInfo, BaseViewHolder> mQuickAdapter;
    /**
     * Rows currently shown: either the full non-system list or the result of the latest search.
     */
    private List<PackageInfo> packageInfoList;
    /**
     * Ticked apps, at most three, kept in the order they were tapped; membership is tested with
     * contains on the same PackageInfo objects that are shown.
     */
    private List<PackageInfo> selectPackageInfoList;

    /**
     * Receives selectPackageInfoList itself rather than a copy, so the receiver sees later changes
     * to the selection.
     */
    private OnAppInfoSelectListener mListener;

    public void setOnAppInfoSelectListener(OnAppInfoSelectListener listener) {
        this.mListener = listener;
    }

    private PackageManager packageManager;

    @Override
    public void initDatas() {
        packageInfoList = new ArrayList<>();
        selectPackageInfoList = new ArrayList<>();
        packageManager = getContext().getPackageManager();
        getAllPackageInfo();
    }

    /**
     * Clears both lists and reports the empty selection before refilling, so no stale selection
     * survives a reload; it does not notify the adapter, so callers must do that.
     */
    private void getAllPackageInfo() {
        packageInfoList.clear();
        selectPackageInfoList.clear();
        if (mListener != null) {
            mListener.selectAppInfo(selectPackageInfoList);
        }
        // Flags of 0 request no extra package details, since only applicationInfo flags, label and
        // icon are read.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos.size() > 0) {
            for (PackageInfo packageInfo : packageInfos) {
                // Keeps an app only when the FLAG_SYSTEM bit is clear in its flags.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) { //非系统应用
                    packageInfoList.add(packageInfo);
                }
            }
        }
    }

    @Override
    public void setEvents() {
        installStatusView.showContentView();
        rvAppInstallList.setLayoutManager(new LinearLayoutManager(getContext()));
        mQuickAdapter = new BaseQuickAdapter<PackageInfo, BaseViewHolder>(R.layout.item_multi_control_select_app, packageInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, PackageInfo item) {
                ImageView appIcon = helper.getView(R.id.iv_app_icon);
                // The icon and label are loaded from the PackageManager on every bind; a null icon
                // falls back to the app logo.
                Drawable icon = item.applicationInfo.loadIcon(packageManager);
                if (icon != null) {
                    appIcon.setImageDrawable(icon);
                } else {
                    appIcon.setImageResource(R.mipmap.logo);
                }
                CharSequence appName = item.applicationInfo.loadLabel(packageManager);
                // Labels longer than 15 characters are cut to 13 characters plus "..", so a
                // 20-character name is shown as 15 characters and a name of exactly 15 is left
                // whole.
                if (appName.length() > 15) {
                    appName = appName.subSequence(0, 13) + "..";
                }
                helper.setText(R.id.tv_app_name, appName);
                CheckBox checkBox = helper.getView(R.id.cb_app_check);
                // The checkbox is set in both branches because recycled rows would otherwise keep
                // the previous row's state.
                if (selectPackageInfoList.contains(item)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        };
        // Position i indexes packageInfoList, the adapter's data. Tapping a selected app removes
        // it; tapping an unselected one adds it only while fewer than three are selected. With
        // three already selected, a toast is shown and the handler returns before the listener or
        // adapter is told anything.
        mQuickAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            PackageInfo packageInfo = packageInfoList.get(i);
            if (selectPackageInfoList.contains(packageInfo)) {
                selectPackageInfoList.remove(packageInfo);
            } else {
                if (selectPackageInfoList.size() >= 3) {
                    toast("最多选择3个应用");
                    return;
                }
                selectPackageInfoList.add(packageInfo);
            }
            mListener.selectAppInfo(selectPackageInfoList);
            // A full refresh redraws every checkbox from the updated selection.
            mQuickAdapter.notifyDataSetChanged();
        });
        rvAppInstallList.setAdapter(mQuickAdapter);
        // Typing alone never filters; only the search button does. Emptying the field restores the
        // full list and clears the selection.
        searchEditText.addTextChangedListener(new EditTextChangeListenerImpl() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    editDeleteIv.setVisibility(View.INVISIBLE);
                    installStatusView.showContentView();
                    getAllPackageInfo();
                    mQuickAdapter.notifyDataSetChanged();
                } else {
                    editDeleteIv.setVisibility(View.VISIBLE);
                }
            }
        });
        searchTextView.setOnClickListener(view -> {
            if (ClickFilter.filter()) {
                return;
            }
            // Trimming makes a whitespace-only query count as empty, so it is rejected with a
            // toast.
            String searchStr = searchEditText.getText().toString().trim();
            if (TextUtils.isEmpty(searchStr)) {
                toast("请输入搜索内容");
                return;
            }
            // Hides the soft keyboard before the list is filtered.
            me.showIME(false, searchEditText);
            refreshSearchList(searchStr);
        });
        editDeleteIv.setOnClickListener(v -> {
            // Setting empty text fires afterTextChanged with length 0, which reloads the full list
            // and hides this icon.
            searchEditText.setText("");
            editDeleteIv.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Filters the list currently shown, not the full list, so searches narrow each other: after
     * "ma" returns two apps, a search for "cam" only looks inside those two until the text is
     * cleared.
     */
    private void refreshSearchList(String searchStr) {
        // The shown entries are copied first because packageInfoList is cleared and refilled in
        // place.
        List<PackageInfo> checkedPackageList = new ArrayList<>();
        checkedPackageList.addAll(packageInfoList);
        packageInfoList.clear();
        selectPackageInfoList.clear();
        if (mListener != null) {
            mListener.selectAppInfo(selectPackageInfoList);
        }
        for (PackageInfo c : checkedPackageList) {
            // The label and the query are both lowercased, so "ap" matches an app labelled "Maps".
            if (c.applicationInfo.loadLabel(packageManager).toString().toLowerCase().contains(searchStr.toLowerCase())) {
                // Skips an entry already added, so the result holds no duplicates.
                if (!packageInfoList.contains(c)) {
                    packageInfoList.add(c);
                }
            }
        }
        if (packageInfoList.size() > 0) {
            installStatusView.showContentView();
            mQuickAdapter.notifyDataSetChanged();
        } else {
            // The empty-view converter is set before showEmptyView so the empty layout shows the
            // file image and the no-result message.
            installStatusView.setOnEmptyViewConvertListener(holder -> {
                ImageView img = holder.getView(R.id.iv_default);
                Glide.with(me).load(R.mipmap.ic_def_file).into(img);
                TextView textView = holder.getView(R.id.tv_empty);
                textView.setText("未搜索到应用");
            });
            installStatusView.showEmptyView();
        }
    }

    @Override
    public boolean initEventBus() {
        // Opts this fragment out of event-bus registration.
        return false;
    }

    @Override
    public SyvimexPresenter initPresenter() {
        // Runs without a presenter.
        return null;
    }


    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Callback through which the host receives the current selection after each change or reset.
     */
    public interface OnAppInfoSelectListener {
        void selectAppInfo(List<PackageInfo> packageInfos);
    }
}
