/*
 * Home screen of the sandbox. It shows a three-column grid that mixes matched games with scripts
 * (AppItemBean), apps already installed in the sandbox (AppData) and a trailing add button, plus a
 * banner and a horizontal tool row. The presenter loads data and calls back into the view.
 * loadFinish rebuilds mDatasAll, and getScriptNum then asks for script data, which comes back
 * through setLocalGameScript. Installs start from EventBus events, and each finished app returns
 * through addAppToLauncher and refreshLauncherItem, whose counters tell when a batch is done. Taps
 * store the chosen item in fields that continueRun consumes; activityResult re-enters continueRun
 * later.
 */
package com.lanberix.assistant.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvimex.bean.AppData;
import com.syvimex.bean.PackageAppData;
import com.example.arouter.log.ALog;
import com.gf.p.Utils;
import com.google.gson.reflect.TypeToken;
import com.lanberix.assistant.R;
import com.lanberix.assistant.adapter.MODAppAdapter;
import com.lanberix.assistant.adapter.ToolAdapter;
import com.lanberix.assistant.mvp.contract.ShaheHomeContract;
import com.lanberix.assistant.mvp.presenter.ShaheHomePresenterImpl;
import com.lanberix.assistant.sandbox.data.AddAppButton;
import com.lanberix.assistant.sandbox.utils.AppRepository;
import com.lanberix.assistant.sandbox.utils.MODInstalledAppUtils;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.lanberix.assistant.ui.activity.GameScriptListActivity;
import com.lanberix.assistant.ui.activity.ListAppsActivity;
import com.lanberix.assistant.widget.banner.Banner;
import com.lanberix.assistant.widget.banner.ImageLoaderInterface;
import com.torvenix.shahe.a.compat.NativeLibraryHelperCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.DataOptimized;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.drasalia.basecommonlib.base.SyvimexMvpFragment;
import com.drasalia.basecommonlib.bean.BannerBean;
import com.drasalia.basecommonlib.bean.DownloadBean;
import com.drasalia.basecommonlib.bean.SingleKeyBean;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.BmCommonDialog;
import com.drasalia.basecommonlib.dialog.DialogUtils;
import com.drasalia.basecommonlib.dialog.DownloadDialog;
import com.drasalia.basecommonlib.entity.AppInfoLite;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.event.SendScriptGameName;
import com.drasalia.basecommonlib.event.ShaheAutoInstallAndRunEvent;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BmGsonUtils;
import com.drasalia.basecommonlib.utils.ConfigUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.utils.StringUtil;
import com.drasalia.basecommonlib.utils.ToastTools;
import com.drasalia.basecommonlib.utils.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShaheHomeFragment extends SyvimexMvpFragment<ShaheHomePresenterImpl> implements ShaheHomeContract.View, View.OnClickListener {
    /**
     * Matched games. They are placed ahead of local apps on each rebuild in setLocalDatas, and
     * their count decides whether reLoadData shows ll_matched.
     */
    private final List<AppItemBean> mDatasMatched = new ArrayList<>();
    /**
     * Backing list of mCommonAdapter. After onViewCreated the adapter holds this same list, so it
     * must be changed in place (clear, add, remove) and never reassigned.
     */
    private List<Object> mDatasAll = new ArrayList<>();
    /**
     * Used as a set of package names (key equals value) that are in the sandbox or being
     * installed. It is handed to the app picker and shrinks on delete or failed install.
     */
    private final Map<String, String> hasItem = new HashMap<>();
    /**
     * Counts refreshLauncherItem callbacks against addAppList.size(). It goes back to 0 once the
     * batch is complete.
     */
    private int appSize = 0;

    /**
     * Offset between adapter positions and list indexes. Because it is 0, positions map directly
     * to mDatasAll indexes.
     */
    private final int mHeadCount = 0;
    private MODAppAdapter mCommonAdapter;
    private Banner mHomemainBanner;
    private RelativeLayout rlTool;
    /**
     * currentShaheApp is the sandbox app last tapped, waiting for continueRun. addBean is one
     * reused add-button item, so the contains check in reFreshUI keeps a single copy.
     */
    private AppData currentShaheApp, addBean;
    /**
     * Name passed to the sandbox launcher. Item taps and the SendScriptGameName event both set it,
     * so the latest one wins.
     */
    private String scriptGameName;

    /**
     * Matched game waiting for continueRun. It is cleared once consumed.
     */
    private AppItemBean currentApp;
    private int currentShaheAppPosition = 0;

    private ToolAdapter adapter;

    /**
     * Apps from the auto install-and-run event. While it is non-empty, each finished install is
     * also launched.
     */
    private final ArrayList<AppInfoLite> shaheAutoInstallAndRunList = new ArrayList<>();
    /**
     * Remaining install callbacks in the current batch. It is decremented in addAppToLauncher, and
     * the loading dialog closes when it reaches 0.
     */
    private int shaheAutoInstallAndRunListSize = 0;

    /**
     * When true, continueRun launches the matched game directly instead of opening its script
     * list. A tap on a matched game resets it to false.
     */
    private boolean isRun = false;
    SmartRefreshLayout modRefreshLayout;
    RecyclerView virtualRecyclerView;
    /**
     * Flipped on every reLoadData call, so only every other call reloads.
     */
    boolean isLoadShaheData = false;
    View ll_matched;

    @Override
    public int layoutId() {
        return R.layout.fragment_virtualhome;
    }

    @Override
    public void initViews() {

    }

    /**
     * Keeps the bundled "app-debug.apk" asset copied into Utils.getRootDir(). It recopies when the
     * file is missing, when its length differs from the asset's available() count, or when reading
     * the asset throws.
     */
    private void initShahe() {
        if (BmConstant.ROOT_AND_SHAHE) {
            mPresenter.addQQAndWx();
        }
        File root = new File(Utils.getRootDir(), "app-debug.apk");
        if (!root.exists()) {
            Utils.copyFiles(getActivity(), "app-debug.apk", true);
        } else {
            try {
                InputStream is = getActivity().getApplicationContext().getAssets().open("app-debug.apk");
                long length = is.available();
                is.close();
                if (length != root.length()) {
                    Utils.copyFiles(getActivity(), "app-debug.apk", true);
                }
            } catch (IOException e) {
                Utils.copyFiles(getActivity(), "app-debug.apk", true);
                e.printStackTrace();
            }
        }
    }


    /**
     * View ids and array resources are paired by index, so both arrays must keep the same length
     * and order.
     */
    private void setConfigText() {
        int[] viewIds = new int[]{R.id.tv_add_game_hint, R.id.tv_title, R.id.tv_add_game,};
        int[] resIds = new int[]{R.array.add_game_hint, R.array.shahe, R.array.add_game,};
        ConfigUtils.setText(rootView, viewIds, resIds);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist and be attached before any presenter call further down.
        mPresenter = initPresenter();
        mPresenter.attachView(this);

        // The guard stops a second registration when the view is recreated while the fragment is
        // still registered, because EventBus throws on double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        rlTool = rootView.findViewById(R.id.rl_tool);
        mHomemainBanner = rootView.findViewById(R.id.homemain_banner);
        modRefreshLayout = rootView.findViewById(R.id.modRefreshLayout);
        virtualRecyclerView = rootView.findViewById(R.id.virtualRecyclerView);
        ll_matched = rootView.findViewById(R.id.ll_matched);

        rootView.findViewById(R.id.tv_add_application).setOnClickListener(this);
        rootView.findViewById(R.id.tv_add_game).setOnClickListener(this);
        rootView.findViewById(R.id.iv_detail).setOnClickListener(this);
        modRefreshLayout.setEnableLoadMore(false);
        modRefreshLayout.setEnableOverScrollDrag(false);
        //默认全部
        mDatasAll = new ArrayList<>();
        virtualRecyclerView.setHasFixedSize(false);
        virtualRecyclerView.setNestedScrollingEnabled(false);
        virtualRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mCommonAdapter = new MODAppAdapter(getActivity(), mDatasAll);
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                TCAgent.onEvent(getContext(), ShaheHomeFragment.getClassName(), "点击沙盒匹配到的游戏");

                Object o = mDatasAll.get(position);

                // AddAppButton is tested before AppData because it is stored in an AppData field,
                // so the broader check would also catch it.
                if (o instanceof AddAppButton) {
                    jumpAddApplication();
                    return;
                } else if (o instanceof AppData) { // 未匹配的本地游戏
                    ALog.i("  本地沙盒游戏点击");
                    // Adapter position minus the header count gives the list index. With
                    // mHeadCount 0 the two are equal.
                    int positionData = position - mHeadCount;
                    currentShaheApp = (AppData) mDatasAll.get(positionData);

                    scriptGameName = currentShaheApp.getName(context);

                    currentShaheAppPosition = positionData;
                } else if (o instanceof AppItemBean) { // 匹配到的有脚本的本地游戏
                    isRun = false;
                    ALog.i("匹配到的有脚本的本地游戏点击");
                    currentApp = (AppItemBean) mDatasAll.get(position - mHeadCount);
                    scriptGameName = StringUtil.setNotNullString(currentApp.getName());
                }
                // Acts on whichever field was just set. The add-button branch has already
                // returned.
                continueRun();
            }


            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                ALog.i("tagLewan", "onResult: mDatas.size =  = " + mDatasAll.size() + "mDatas.remove index = " + (position - mHeadCount));
                // A long press asks to remove the app at that list index from the sandbox.
                deleteApp(position - mHeadCount);
                return true;
            }
        });

        virtualRecyclerView.setAdapter(mCommonAdapter);
        RecyclerView rvTool = rootView.findViewById(R.id.rv_tool);
        rvTool.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new ToolAdapter();
        // Opens the tool if it is installed on the device; otherwise it offers a download dialog.
        adapter.setOnToolItemClick(bean -> {
            if (AppUtils.isAppInstall(getContext(), bean.getPackageName())) {
                AppUtils.saveTDEvent(ShaheHomeFragment.this.getContext(), "运行环境统计", "运行环境统计", "沙盒底部推荐-打开" + bean.getName());
                AppUtils.openApp(getContext(), bean.getPackageName());
            } else {
                DownloadDialog dialog = new DownloadDialog();
                dialog.setBean(bean);
                dialog.show(getChildFragmentManager(), "downloadDialog");
            }
        });
        rvTool.setAdapter(adapter);
        // Pull-to-refresh is enabled only while the first child's top is at or below 0, meaning
        // the grid is scrolled to the top. With no children it stays enabled. This is checked only
        // when the scroll state changes.
        virtualRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int top = 0;
                if (recyclerView.getChildCount() == 0) {
                    top = 0;
                } else {
                    top = recyclerView.getChildAt(0).getTop();
                }
                modRefreshLayout.setEnableRefresh(top >= 0);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The asset copy runs before the presenter starts loading banner, tools and local apps.
        initShahe();
        setConfigText();
        mPresenter.getBannerData();
        mPresenter.getApplicationTool(MD5Util.getPublicParams());
        mPresenter.start();
    }

    private void jumpAddApplication() {
        TCAgent.onEvent(getContext(), getClassName() + " 跳转", "本地列表页");
        ListAppsActivity.gotoListsApp(getActivity(), hasItem);
    }

    /**
     * Resolves the item to a sandbox AppData. An AppItemBean is looked up by package (any
     * exception counts as not installed), an AppData is used directly, and the add button is
     * ignored. A null result shows a toast and stops.
     */
    private void deleteApp(int index) {
        TCAgent.onEvent(getContext(), getClassName(), "长按删除沙盒中的应用");

        AppRepository appRepository = new AppRepository(getContext());
        Object o = mDatasAll.get(index);
        AppData appModel = null;

        if (o instanceof AddAppButton) {
            return;
        } else if (o instanceof AppItemBean) {
            try {
                appModel = appRepository.getShaheApp(((AppItemBean) o).packageName);
            } catch (Exception ignore) {
            }
        } else if (o instanceof AppData) {
            appModel = (AppData) o;
        }

        if (appModel == null) {
            ToastTools.showToast("暂未在沙盒安装，不用删除");
            return;
        }

        try {
            // Effectively final copy so the dialog lambda can capture it.
            AppData finalAppModel = appModel;
            BMDialogUtils.getDialogTwoBtn(getActivity(), "确认从沙盒中移除？", (dialog, which) -> {
                if (which == BmCommonDialog.RIGHT_VIEW) {
                    TCAgent.onEvent(getActivity(), getClassName(), finalAppModel.getName(getActivity()) + "被删除");
                    // Deletion goes through the presenter. This handler does not touch mDatasAll;
                    // removeAppToLauncher removes entries when it is called.
                    mPresenter.deleteApp(finalAppModel);

                    String packageName = "";
                    if (finalAppModel instanceof PackageAppData) {
                        packageName = ((PackageAppData) finalAppModel).packageName;
                    }
                    if (!TextUtils.isEmpty(packageName)) {
                        hasItem.remove(packageName);
                        MODInstalledAppUtils.deleAppId(packageName);
                    }

                    ToastTools.showToast("移除成功");
                }
            }).show();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void loadFinish(List<AppData> models) {
        setLocalDatas(models);
    }

    /**
     * Records every PackageAppData package in hasItem, then rebuilds the list as matched games
     * followed by local models. Local models whose name equals a matched game's name are flagged
     * and dropped. Example: matched [A] with models named "A","B" gives [A, A', B], then [A, B];
     * reFreshUI appends the add button, and getScriptNum requests script data.
     */
    private void setLocalDatas(List<AppData> models) {
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i) instanceof PackageAppData) {
                    PackageAppData sharedFileAppModel = (PackageAppData) models.get(i);
                    hasItem.put(sharedFileAppModel.packageName, sharedFileAppModel.packageName);
                }
            }
        }

        mDatasAll.clear();

        //匹配到的游戏加入全部显示数据集合
        mDatasAll.addAll(mDatasMatched);
        mDatasAll.addAll(models);

        for (int i = 0; i < models.size(); i++) {
            for (int j = 0; j < mDatasMatched.size(); j++) {
                AppData o = models.get(i);
                if (o instanceof PackageAppData && o.getName(context) != null && o.getName(context).equals(mDatasMatched.get(j).getName())) {
                    ((PackageAppData) o).setHasMatchedLocal(true);
                    if (mDatasAll.contains(o)) {
                        mDatasAll.remove(o);
                    }
                }
            }
        }

        reFreshUI();
        getScriptNum();
    }

    /**
     * An empty list shows the add-game text and no button. Otherwise the button is created lazily
     * (this needs a context) and appended at the end if missing, and the text is hidden.
     */
    private void reFreshUI() {
        if (mDatasAll.isEmpty()) {
            rootView.findViewById(R.id.tv_add_game).setVisibility(View.VISIBLE);
        } else {
            if (!mDatasAll.contains(addBean) && getContext() != null) {
                if (addBean == null) {
                    addBean = new AddAppButton(getContext());
                }
                mDatasAll.add(addBean);
            }
            rootView.findViewById(R.id.tv_add_game).setVisibility(View.GONE);
        }
        mCommonAdapter.notifyDataSetChanged();
    }

    /**
     * A failed package leaves hasItem, so the picker offers it again.
     */
    @Override
    public void errorInstallApp(AppInfoLite appInfoLite) {
        hasItem.remove(appInfoLite.packageName);
    }

    @Override
    public void setBanner(DataObject<SingleKeyBean> bannerDataObject) {
        // Status 1 means success. The content value is URL-decoded and then parsed as a JSON list
        // of BannerBean.
        if (bannerDataObject.getStatus() == 1) {
            String decoderString = UrlUtils.URLDecoderString(bannerDataObject.getContent().getValue());
            List<BannerBean> bannerList = BmGsonUtils.getGson().fromJson(decoderString, new TypeToken<List<BannerBean>>() {
            }.getType());

            mHomemainBanner.setImageLoader(new ImageLoaderInterface() {
                @Override
                public void displayImage(Context context, Object path, View imageView) {
                    // Each banner "path" is a BannerBean, because setImages receives the parsed
                    // list.
                    BmImageLoader.displayNoapplyImage(context, ((BannerBean) path).getImageUrl(), (ImageView) imageView);
                }

                @Override
                public View createImageView(Context context) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    return imageView;
                }

            }).setOnBannerListener(position -> {
                TCAgent.onEvent(getContext(), ShaheHomeFragment.getClassName() + "轮播图点击", String.valueOf(position));
                // The bounds check protects the click against a null or shorter list.
                if (bannerList != null && bannerList.size() > position) {
                    AppUtils.bannerJump(bannerList.get(position), context, "沙盒banner");
                }
            }).isAutoPlay(false).setImages(bannerList).start();
        } else {
            // Shows the server message, or the network error string when the message is empty.
            ToastTools.showToast(context, TextUtils.isEmpty(bannerDataObject.getMsg()) ? getString(R.string.network_err) : bannerDataObject.getMsg());
        }
    }

    @Override
    public void setApplicationTool(DataObject<List<DownloadBean>> toolDataObject) {
        if (toolDataObject.getStatus() == 1) {
            // The row is hidden first and shown again only for a non-empty list, which is filtered
            // by DataOptimized before reaching the adapter.
            rlTool.setVisibility(View.GONE);
            if (toolDataObject.getContent() != null && toolDataObject.getContent().size() > 0) {
                rlTool.setVisibility(View.VISIBLE);
                List<DownloadBean> downloadBeans = toolDataObject.getContent();
                List<DownloadBean> environment = DataOptimized.INSTANCE.environment(downloadBeans);
                adapter.setData(environment);
            }
        } else {
            ToastTools.showToast(context, TextUtils.isEmpty(toolDataObject.getMsg()) ? getString(R.string.network_err) : toolDataObject.getMsg());
        }
    }

    @Override
    public void setLocalGameScript(DataObject<Map<String, AppItemBean>> mapAppItemBeanDataObject) {
        // Every list item is compared with every entry, items × entries in total. An AppData
        // matches on its display name against the entry's name, and an AppItemBean matches against
        // the entry's localName. Matches copy the script count and id, and one refresh follows.
        if (mapAppItemBeanDataObject.getStatus() == 1) {
            for (Object o : mDatasAll) {
                for (Map.Entry<String, AppItemBean> stringAppItemBeanEntry : mapAppItemBeanDataObject.getContent().entrySet()) {
                    if (o instanceof AppData) { // 未匹配的本地游戏
                        if (((AppData) o).getName(getActivity()).equals(stringAppItemBeanEntry.getValue().getName())) {
                            ((AppData) o).setScriptNum(stringAppItemBeanEntry.getValue().getScriptNum());
                            ((AppData) o).setGameId(stringAppItemBeanEntry.getValue().getId());

                            ALog.i("tagLewan", "onDone: " + "Key = " + stringAppItemBeanEntry.getKey() + ", Value = " + stringAppItemBeanEntry.getValue());
                        }
                    } else if (o instanceof AppItemBean) {   // 匹配到的有脚本的本地游戏
                        if (((AppItemBean) o).getName().equals(stringAppItemBeanEntry.getValue().getLocalName())) {
                            ((AppItemBean) o).setScriptNum(stringAppItemBeanEntry.getValue().getScriptNum());
                            ((AppItemBean) o).setId(stringAppItemBeanEntry.getValue().getId());

                            ALog.i("tagLewan", "onDone: " + "Key = " + stringAppItemBeanEntry.getKey() + ", Value = " + stringAppItemBeanEntry.getValue());
                        }
                    }
                }
            }
            reFreshUI();
        } else {
            ToastTools.showToast(context, TextUtils.isEmpty(mapAppItemBeanDataObject.getMsg()) ? getString(R.string.network_err) : mapAppItemBeanDataObject.getMsg());
        }
    }

    @Override
    public void addAppToLauncher(AppData appModel) {
        // A null result shows a toast and closes the dialog without decrementing the batch
        // counter.
        if (appModel == null) {
            ToastTools.showToast("该游戏添加沙盒失败，请重试");
            dismissLoadingDialog();
            return;
        }

        shaheAutoInstallAndRunListSize--;
        // eventAddApplist does not fill this list, so apps it installs are added but not launched.
        // The script name falls back to the package's name when empty.
        if (!shaheAutoInstallAndRunList.isEmpty()) {
            ALog.i("tagLewan", "addAppToLauncher: 此时为沙盒自动安装游戏并运行");

            PackageAppData packageApp = (PackageAppData) appModel;

            ALog.i("脚本运行  addAppToLauncher scriptGameName =" + scriptGameName);

            ShaheUtils.runGameShahe(context, packageApp.icon, packageApp.name,
                    TextUtils.isEmpty(scriptGameName) ? packageApp.name : scriptGameName, packageApp.gameId, packageApp.packageName);
        }

        if (shaheAutoInstallAndRunListSize == 0) {
            ALog.i("tagLewan", "addAppToLauncher: 加载游戏完成，取消弹窗: model==null shaheAutoInstallAndRunList.size = " + shaheAutoInstallAndRunList.size());
            shaheAutoInstallAndRunList.clear();
            dismissLoadingDialog();
        }

        //加入显示数据集合
        boolean isExist = false;
        // Inserts just before the last item, which is the add button once the list has one.
        // Example: [A, B, add] gives addPos 2, producing [A, B, new, add]. An empty list gives 0.
        int addPos = mDatasAll.isEmpty() ? 0 : mDatasAll.size() - 1;

        for (int i = 0; i < mDatasAll.size(); i++) {
            Object o = mDatasAll.get(i);
            if (o instanceof AppItemBean) {
                if (((AppItemBean) o).getName() != null && ((AppItemBean) o).getName().equals(appModel.getName(getActivity()))) {
                    isExist = true;
                    break;
                }

            }
        }

        // Skipped when a matched game with the same name is already shown. Otherwise the item is
        // inserted, the grid refreshes and it scrolls to the end.
        if (!isExist) {
            mDatasAll.add(addPos, appModel);
            reFreshUI();
            mCommonAdapter.notifyItemInserted(addPos + mHeadCount);

            if (virtualRecyclerView != null) {
                virtualRecyclerView.smoothScrollToPosition(mCommonAdapter.getItemCount());
            }
        }
    }

    @Override
    public void removeAppToLauncher(AppData appModel) {
        //从显示数据集合中移除
        if (mDatasAll.remove(appModel)) reFreshUI();
    }

    @Override
    public void refreshLauncherItem(AppData appModel, String path, int position) {
        TCAgent.onEvent(getActivity(), getClassName() + "添加应用", "《" + appModel.getName(getActivity()) + "》");
        appSize++;
        // addAppList is set only by eventAddApplist. Example: with 3 picked apps, the third
        // callback resets the counter, closes the dialog and reloads the sandbox app list.
        if (addAppList != null && appSize >= addAppList.size()) {
            appSize = 0;
            DialogUtils.onDismiss();
            //沙盒内安装应用
            if (getActivity() != null) MODInstalledAppUtils.getModApps(getActivity());
        }
    }

    private List<AppInfoLite> addAppList;

    /**
     * Runs on the main thread. Only the first APK's ABIs are checked: a null or empty set shows a
     * toast, and a 64-bit set is refused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shaheAutoInstallAndRunEvent(ShaheAutoInstallAndRunEvent shaheAutoInstallAndRunEvent) {
        ALog.i("沙盒安装应用。。" + getActivity());

        if (shaheAutoInstallAndRunEvent.getAppList() == null || shaheAutoInstallAndRunEvent.getAppList().isEmpty()) {
            return;
        }

        ArrayList<AppInfoLite> appList = shaheAutoInstallAndRunEvent.getAppList();
        Set<String> abisFromApk = NativeLibraryHelperCompat.getABIsFromApk(appList.get(0).path);

        if (abisFromApk == null || abisFromApk.isEmpty()) {
            ToastTools.showToast("获取参数异常");
            return;
        }

        if (NativeLibraryHelperCompat.isVM64(abisFromApk)) {
            ToastTools.showToast("当前游戏为64位，沙盒暂不支持64位游戏");
            return;
        }

        showLoadDialog("正在安装沙盒游戏...");

        shaheAutoInstallAndRunList.clear();
        shaheAutoInstallAndRunList.addAll(shaheAutoInstallAndRunEvent.getAppList());

        // Each app is marked in hasItem before install starts, and its index is passed so
        // callbacks can be told apart.
        shaheAutoInstallAndRunListSize = shaheAutoInstallAndRunList.size();
        for (int i = 0; i < shaheAutoInstallAndRunList.size(); i++) {
            AppInfoLite infoLite = shaheAutoInstallAndRunList.get(i);
            hasItem.put(infoLite.packageName, infoLite.packageName);
            mPresenter.addApp(null, infoLite, i);

            ALog.i("tagLewan", "fragment 沙盒自动安装：" + infoLite.appName);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScriptGameName(SendScriptGameName scriptGameName) {
        // Overrides any name set by an earlier tap; continueRun and addAppToLauncher read it
        // later.
        this.scriptGameName = scriptGameName.getScriptGameName();

        ALog.i("脚本运行  eventBus getScriptGameName()  scriptGameName =" + this.scriptGameName);
    }

    /**
     * 安装选中的沙盒游戏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAddApplist(ArrayList<AppInfoLite> appInfoLites) {
        /*
         * 类型校验：检验所有元素是否为 AppInfoLite 类型
         */
        ALog.i("eventAddApplist: m00");
        // EventBus matches events by runtime class, and generics are erased, so any posted
        // ArrayList arrives here. The loop returns on the first element that is not an
        // AppInfoLite.
        if (appInfoLites != null && appInfoLites.size() > 0) {
            for (int i = 0; i < appInfoLites.size(); i++) {
                Object o = appInfoLites.get(i);
                if (o instanceof AppInfoLite) {
                    continue;
                }
                return;
            }

            ALog.i("tagLewan", "eventAddApplist: 11");
            // Kept so refreshLauncherItem can tell when every picked app has reported back.
            addAppList = appInfoLites;
            showLoadDialog("正在安装沙盒游戏...");
            shaheAutoInstallAndRunListSize = addAppList.size();
            for (int i = 0; i < addAppList.size(); i++) {
                AppInfoLite appInfoLite = addAppList.get(i);
                hasItem.put(appInfoLite.packageName, appInfoLite.packageName);
                mPresenter.addApp(null, appInfoLite, i);
            }
        }
    }

    @Override
    public ShaheHomePresenterImpl initPresenter() {
        return new ShaheHomePresenterImpl(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and dismisses any dialog still shown through DialogUtils.
        EventBus.getDefault().unregister(this);
        DialogUtils.onDismiss();
    }

    /**
     * Re-enters continueRun with whatever selection is still pending, for example the sandbox app
     * kept after a login redirect.
     */
    public void activityResult() {
        continueRun();
    }

    /**
     * A matched game is handled first and cleared after use: it launches directly when isRun is
     * set, otherwise it opens the script list. A sandbox app that is not loading launches with
     * scriptGameName once the user is logged in. Otherwise the login screen opens and
     * currentShaheApp stays set for activityResult.
     */
    private void continueRun() {
        if (currentApp != null) {
            if (isRun) {
                isRun = false;
                ShaheUtils.runGameHandle(getActivity(), currentApp.getName(), currentApp.getName(), currentApp.packageName, integer -> {
                });
            } else {
                GameScriptListActivity.Start.startGameScriptList(context, currentApp.getId(), StringUtil.setNotNullString(currentApp.getName()),
                        currentApp.packageName, currentApp.getLocalIcon(), null, "沙盒");
            }


            currentApp = null;
        } else if (currentShaheApp != null && !currentShaheApp.isLoading()) {
            if (SPUtils.isLogin()) {
                mCommonAdapter.notifyItemChanged(currentShaheAppPosition);
                AppData appModel = currentShaheApp;
                if (appModel instanceof AddAppButton) {
                    jumpAddApplication();
                } else {
                    PackageAppData packageApp = (PackageAppData) appModel;

                    ALog.i("脚本运行  continueRun scriptGameName =" + scriptGameName);

                    ShaheUtils.runGameShahe(context, packageApp.icon, packageApp.name,
                            scriptGameName, packageApp.gameId, packageApp.packageName);
                }
            } else {
                ARouter.getInstance().build("/user/LoginActivity").navigation();
            }
        }
    }

    /**
     * Joins all item names with commas, e.g. "A,B,", and sends them as "names" along with the
     * public params. An empty result sends no request.
     */
    public void getScriptNum() {

        StringBuilder sb = new StringBuilder();
        for (Object o : mDatasAll) {
            if (o instanceof AppData) {

                sb.append(((AppData) o).getName(getActivity())).append(",");
            } else if (o instanceof AppItemBean) {

                sb.append(((AppItemBean) o).getName()).append(",");
            }
        }

        if (TextUtils.isEmpty(sb)) {
            return;
        }
        Map<String, Object> publicParams = MD5Util.getPublicParams();
        publicParams.put("names", sb);
        mPresenter.getLocalGameScript(publicParams);
    }

    /**
     * Label used in the analytics events above.
     */
    public static String getClassName() {
        return "沙盒页";
    }

    /**
     * Alternates between calls. When the view exists, the first call shows ll_matched only if
     * there are no matched games, sets the flag and restarts the presenter; the next call only
     * clears the flag.
     */
    public void reLoadData() {
        if (!isLoadShaheData && ll_matched != null) {
            ll_matched.setVisibility(mDatasMatched.size() > 0 ? View.GONE : View.VISIBLE);
            isLoadShaheData = true;
            mPresenter.start();
        } else {
            isLoadShaheData = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both add views open the app picker.
            case R.id.tv_add_application:
            case R.id.tv_add_game:
                jumpAddApplication();
                break;
            case R.id.iv_detail:
                ARouter.getInstance().build("/user/CheckRunModeActivity").navigation();
                break;
        }
    }
}
