package com.lanberix.assistant.cloudphone.ui.activity.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpActivity;
import com.lanberix.assistant.cloudphone.mvp.contract.MyFileManagerContract;
import com.lanberix.assistant.cloudphone.mvp.presenter.MyFileManagerPresenter;
import com.lanberix.assistant.cloudphone.ui.adapter.SectionsPagerAdapter;
import com.lanberix.assistant.cloudphone.ui.fragment.CloudPhoneAppFragment;
import com.lanberix.assistant.cloudphone.ui.fragment.CloudPhoneFileFragment;
import com.lanberix.assistant.cloudphone.util.ClickFilter;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * File manager of one cloud phone ("contentBean"): its apps and files in two tabs, and the way to
 * upload to it, to the upload records and to the files kept in cloud storage.
 */
@DarkStatusBarTheme(true)
@Layout(R.layout.activity_my_file_manager)
public class MyFileManagerActivity extends SyvimexMvpActivity<MyFileManagerPresenter> implements MyFileManagerContract.View, View.OnClickListener {
    private CloudPhoneInfo.ContentBean contentBean;
    private ViewPager viewPager;
    private TextView appTabTv;
    private TextView fileTabTv;
    private CloudPhoneFileFragment fileFragment;

    @Override
    public MyFileManagerPresenter initPresenter() {
        return new MyFileManagerPresenter();
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // Both tabs and the upload screen need this phone, so the screen closes without it.
        contentBean = getIntent().getParcelableExtra("contentBean");
        if (contentBean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(contentBean.getName() + "(" + contentBean.getPhoneId() + ")");
        viewPager = findViewById(R.id.vp_file_manager);
        appTabTv = findViewById(R.id.tv_tab_app);
        fileTabTv = findViewById(R.id.tv_tab_file);

        // One bundle serves both fragments, so both see the same phone.
        Bundle args = new Bundle();
        args.putParcelable("contentBean", contentBean);
        CloudPhoneAppFragment appFragment = new CloudPhoneAppFragment();
        appFragment.setArguments(args);
        fileFragment = new CloudPhoneFileFragment();
        fileFragment.setArguments(args);
        // The file tab's return button closes the whole screen.
        fileFragment.setOnClickReturnBtnListener(this::finish);
        List<Fragment> fragments = new ArrayList<>();
        // Order defines positions: 0 is apps and 1 is files, which is what showTab assumes.
        fragments.add(appFragment);
        fragments.add(fileFragment);
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        viewPager.setAdapter(adapter);
        // Keeps the tab highlight in step with swipes, not only with tab clicks.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // The pager starts on page 0, and this highlights the apps tab to match.
        showTab(0);
    }

    @Override
    public void setEvents() {
        for (int id : new int[]{R.id.iv_back, R.id.tv_tab_app, R.id.tv_tab_file, R.id.tv_upload, R.id.tv_upload_record, R.id.tv_upload_clear}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void showTab(int position) {
        appTabTv.setSelected(position == 0);
        fileTabTv.setSelected(position == 1);
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.filter()) return;
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_tab_app) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.tv_tab_file) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.tv_upload) {
            // Only the upload screen is given the phone. The record and clear screens below are
            // opened without it.
            Intent intent = new Intent(this, FileUploadActivity.class);
            intent.putExtra("contentBean", contentBean);
            startActivity(intent);
        } else if (id == R.id.tv_upload_record) {
            startActivity(new Intent(this, FileUploadRecordActivity.class));
        } else if (id == R.id.tv_upload_clear) {
            startActivity(new Intent(this, FileUploadClearActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the file list on every return, for example after an upload. On the first
        // resume the fragment has no view yet, so the refresh is skipped.
        if (fileFragment != null && fileFragment.getView() != null) {
            fileFragment.resetRefreshFileList(false);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
