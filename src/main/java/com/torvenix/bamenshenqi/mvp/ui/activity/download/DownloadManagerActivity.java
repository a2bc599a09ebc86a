/*
 * Hosts a two-page ViewPager, with the download-list fragment first and the update-list fragment
 * second, under a MagicIndicator tab strip whose titles can carry count badges. The titles and
 * number lists are parallel by tab index: the adapter reads both each time it builds a title view,
 * and updateSize and notifyNum replace one entry and ask the adapter to rebuild. When the
 * launching intent sets isWebViewDownload, initView goes on to downloadApp, which turns intent
 * extras into an AppInfo and starts the download. Each resume posts a sticky
 * PlugInstallSuccessEvent carrying this activity.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.download;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity;
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter;
import com.torvenix.downframework.ui.fragments.BmDownloadManagerFragment;
import com.torvenix.downframework.ui.fragments.DownloadUpdateFragment;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downloadframework.R;
import com.torvenix.downloadframework.databinding.ActivityDownloadTabmanagerBinding;
import com.drasalia.basecommonlib.constant.BmConstants;
import com.drasalia.basecommonlib.event.PlugInstallSuccessEvent;
import com.drasalia.basecommonlib.utils.CommonUtils;
import com.drasalia.basecommonlib.utils.TDBuilder;
import com.drasalia.downframework.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * ARouter resolves this string path to open the activity without a direct class reference.
 */
@Route(path = "/downloadFramework/DownloadManagerActivity")
public class DownloadManagerActivity extends BaseObserverFragmentActivity<ActivityDownloadTabmanagerBinding>{

    ArrayList<Fragment> fragments;
    List<String> titles;
    /**
     * Holds the badge text for each tab, at the same index as titles; an empty string or "0" means
     * that tab shows no badge.
     */
    List<String> number;
    /**
     * Kept as a field so updateSize and notifyNum can make the tab strip rebuild its title views
     * after a count changes.
     */
    CommonNavigatorAdapter commonNavigatorAdapter;

    private BmDownloadManagerFragment downloadFragment;


    @Override
    public int updateProgress(Object o) {
        System.out.println("updateProgress:activity");
        return 0;
    }

    @Override
    public void handleExcption(Object o) {

    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_download_manager_page);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_tabmanager;
    }


    @Override
    public void initView() {
        // initTopBar sets a back listener, but the one set further down replaces it, because a
        // view holds a single click listener. The back button therefore logs an event before
        // finishing.
        initTopBar();
        fragments = new ArrayList<>();
        downloadFragment = BmDownloadManagerFragment.newInstance(new Bundle());
        fragments.add(downloadFragment);
        fragments.add(DownloadUpdateFragment.newInstance(new Bundle()));
        titles = new ArrayList<>();
        // Both badge slots start as empty strings, so neither tab shows a badge at first and
        // number.get(index) stays in range for both tabs.
        number = new ArrayList<>();
        titles.add("下载");
        titles.add("更新");
        number.add("");
        number.add("");
        // Must run after titles and number are filled, since the adapter's getCount and
        // getTitleView read them.
        initMagicIndicator();
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), 2);
        sectionsPagerAdapter.setFragmentList(fragments);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs, so neither is rebuilt.
        getBinding().viewPager.setOffscreenPageLimit(2);
        getBinding().viewPager.setAdapter(sectionsPagerAdapter);
        getBinding().viewPager.setCurrentItem(0);
        DownloadManagerActivity mActivity = this;
        getBinding().downloadTopBar.getBackBtn().setOnClickListener(view -> {
            TDBuilder.onEvent(mActivity, "下载管理器-退出", "返回按钮退出");
            mActivity.finish();
        });
        // A launch from a web view starts its download as soon as the views exist.
        if (getIntent().getBooleanExtra("isWebViewDownload", false)) {
            downloadApp();
        }
    }

    private void initMagicIndicator() {
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                int i;
                // Tabs get 25dp side padding when there are four or more titles, otherwise 30dp;
                // with the two titles set here the padding is always 30dp.
                if (titles.size() >= 4) {
                    i = UIUtil.dip2px(context, 25);
                } else {
                    i = UIUtil.dip2px(context, 30);
                }
                simplePagerTitleView.setPadding(i, 0, i, 0);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(DownloadManagerActivity.this, R.color.black_000000));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(DownloadManagerActivity.this, R.color.color_F67B29));
                // Tapping a title moves the pager to that page, and the binding made at the end of
                // this method moves the indicator with it.
                simplePagerTitleView.setOnClickListener(v -> getBinding().viewPager.setCurrentItem(index));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // A badge is attached only for a non-empty count that is not "0". For example, "3"
                // shows a badge, while "" or "0" leaves the plain title.
                if (number != null && !TextUtils.isEmpty(number.get(index)) && !TextUtils.equals("0", number.get(index))) {
                    TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.down_load_layout, null);
                    // The tab whose index equals COMMON_ZERO keeps the layout's own badge
                    // background and gets dark text. Every other tab gets a red bubble with white
                    // text.
                    if (index == BmConstants.COMMON_ZERO) {
                        badgeTextView.setTextColor(ContextCompat.getColor(context, R.color.black_323232));
                    } else {
                        badgeTextView.setBackgroundResource(R.drawable.elliptical_bubble_bg_red);
                        badgeTextView.setTextColor(getResources().getColor(R.color.color_ffffff));
                    }
                    badgeTextView.setText(number.get(index));
                    badgePagerTitleView.setBadgeView(badgeTextView);
                    // The badge sits 1dp inward from the right edge of the title content and 5dp
                    // above its top.
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -1)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5)));
                    // Turning off auto-cancel keeps the badge visible after its tab is selected.
                    badgePagerTitleView.setAutoCancelBadge(false);
                }
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setRoundRadius(10f);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY with a 58dp width draws the underline at a fixed length, whatever
                // the width of the title text.
                indicator.setLineWidth(UIUtil.dip2px(context, 58));
                indicator.setColors(ContextCompat.getColor(DownloadManagerActivity.this, R.color.color_F67B29));
                return indicator;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getBinding().tabLayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // A value of 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers appear only between tabs,
        // inset 15dp top and bottom.
        titleContainer.setShowDividers(2);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Forwards the pager's scroll and selection events to the tab strip, so the indicator
        // follows swipes.
        ViewPagerHelper.bind(getBinding().tabLayout, getBinding().viewPager);
    }

    /**
     * Sets the badge count on the second tab, the update page. For example, updateSize(5) turns
     * number into ["", "5"], or keeps whatever sits in slot 0. If the list was never built, two
     * empty slots are made first so index 1 exists.
     */
    public void updateSize(int size) {
        if (number == null) {
            number = new ArrayList<>();
            number.add("");
            number.add("");
        }
        // Removing and then inserting at the same index keeps the list at exactly two entries.
        number.remove(1);
        number.add(1, size + "");
        // The adapter is null until initMagicIndicator has run; before then, only the stored count
        // changes.
        if (commonNavigatorAdapter != null) {
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the badge count on the first tab, the download page. A count of 0 stores "0", which
     * hides the badge, and also posts a CloseServiceNotice.
     */
    public void notifyNum(int size) {
        if (number == null) {
            number = new ArrayList<>();
            number.add("");
            number.add("");
        }
        number.remove(0);
        number.add(0, size + "");
        if (size == 0) {
            // Posted as sticky, so subscribers that register after this call still receive the
            // latest notice.
            EventBus.getDefault().postSticky(new CloseServiceNotice());
        }
        if (commonNavigatorAdapter != null) {
            commonNavigatorAdapter.notifyDataSetChanged();
        }
    }


    private void initTopBar() {
        getBinding().downloadTopBar.setBackBtnResource(R.drawable.back_black);
        getBinding().downloadTopBar.setMiddleTitle("下载管理器", R.color.black_000000);
        DownloadManagerActivity mActivity = this;
        getBinding().downloadTopBar.getBackBtn().setOnClickListener(view -> mActivity.finish());
    }

    @Override
    public void onBackPressed() {
        // Before the default back handling finishes the activity, any progress dialog is dismissed
        // and RESULT_OK is set, so a caller waiting for a result sees success. The exit through
        // the system back key is also logged.
        dismissProgressDialog();
        setResult(RESULT_OK);
        TDBuilder.onEvent(this, "下载管理器-退出", "手机返回键退出");
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    /**
     * 根据网页传入的应用信息开始下载
     *
     */
    public void downloadApp() {
        String downloadUrl = getIntent().getStringExtra("downloadUrl");
        String appName = getIntent().getStringExtra("appName");
        String icon = getIntent().getStringExtra("icon");
        // A missing appId reads as 0, and that value is passed to both the cache lookup and the
        // saved file name.
        long appId = getIntent().getLongExtra("appId", 0L);
        String pkgName = getIntent().getStringExtra("packageName");
        String versionCodeStr = getIntent().getStringExtra("versionCode");
        boolean isCheckNetwork = getIntent().getBooleanExtra("isCheckNetwork", false);
        int versionCode = 0;
        // A missing versionCode extra leaves versionCode at 0. A present one is parsed with 0
        // given as the fallback.
        if (versionCodeStr != null) {
            versionCode = CommonUtils.getStringToInt(versionCodeStr, 0);
        }
        AppInfo app;
        if (AppCache.isContainId(appId)) {
            app = AppCache.getAppInfoById(appId);
        } else {
            app = new AppInfo();
            app.setDownloadUrl(downloadUrl);
            app.setAppname(appName);
            // Slashes and backslashes in the generated name become underscores, so the APK is
            // saved directly under SAVED_PATH and not in a subfolder; for example, "a/b" becomes
            // "a_b.apk".
            String apkName = String.valueOf(BuildAppInfoBiz.getSaveApkName(appName, appId))
                    .replace('/', '_').replace('\\', '_');
            app.setApksavedpath(FileUtil.SAVED_PATH + apkName + ".apk");
            app.setIcon(icon);
            app.setAppid(appId);
            app.setApppackagename(pkgName);
            app.setVersioncode(versionCode);
        }
        // Whether the download first checks the network depends on the isCheckNetwork extra, which
        // defaults to false.
        BuildAppInfoBiz.startDownload(this, app, isCheckNetwork);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and the sticky post leaves the latest event
        // for subscribers that register later.
        EventBus.getDefault().postSticky(new PlugInstallSuccessEvent(this));
    }
}
