/*
 * Search screen that sends the typed keyword to a presenter either as a suggestion request or as a
 * full search, then switches the history, suggestion, result and empty-state views around the
 * reply. Every keyword also goes to the two tabbed fragments in the ViewPager. Text changes drive
 * suggestion requests. The search button, the keyboard search action and a tapped history tag
 * drive full searches, and only full searches are saved to the "gameList" history store. The
 * presenter answers through setSearchData with the same type string it was given, so the view
 * state chosen there depends on which kind of request produced the reply.
 */
package com.lanberix.assistant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lanberix.assistant.R;
import com.lanberix.assistant.adapter.SearchAdapter;
import com.lanberix.assistant.adapter.SearchPromptAdapter;
import com.lanberix.assistant.adapter.SectionsPagerAdapter;
import com.lanberix.assistant.mvp.contract.SearchContract;
import com.lanberix.assistant.mvp.presenter.SearchPresenter;
import com.lanberix.assistant.widget.BmBtlTransitionPagerTitleView;
import com.lanberix.assistant.widget.BmSimplePagerTitleView;
import com.lanberix.developerlibrary.adapter.SearchRecordAdapter;
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.AppSearchListFragment;
import com.zaldetec.kaifaban.guagua.activity.bt.fragment.ScriptMarketFragment;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.SearchBean;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.BmCommonDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.magicindicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class SearchActivity extends SyvimexMvpActivity<SearchPresenter> implements SearchContract.View {

    /**
     * Intent extra key written by jumpSearch and read once in initViews, where a missing value
     * falls back to TYPE_APPLICATION.
     */
    private static final String INTENT_SEARCH_TYPE = "searchType";
    /**
     * Only TYPE_APPLICATION gets the request link on an empty result in setSearchData; any other
     * value gets the plain empty message.
     */
    public static final int TYPE_APPLICATION = 0;
    public static final int TYPE_HOT_GAME = 1;

    /**
     * type区分请求搜索还是联想
     */
    private final String TYPE_SEARCH = "search";
    /**
     * Both tags go to the presenter and come back in setSearchData, which compares with equals, so
     * any reply not tagged TYPE_SEARCH is handled as a suggestion reply.
     */
    private final String TYPE_PROMPT = "prompt";

    private EditText etSearch;
    private ImageView ivDelete;
    private RecyclerView rvSearchPrompt;//用于展示联想接口的recyclerView
    private RecyclerView rvSearch;//用于展示搜索接口的recyclerView
    private LinearLayout llNotData;//搜索/游戏没有内容的时候出现
    private TextView tvNotData;//"未搜索到相关内容，点击求脚本吧"
    /**
     * Link that opens the wish screen through ARouter; setSearchData shows it only for empty
     * results while currentType is TYPE_APPLICATION.
     */
    private TextView tvMakeWith;
    private LinearLayout llContent;//放置上面llNotData和rvSearch的容器

    private SearchPromptAdapter promptAdapter;
    private SearchAdapter searchAdapter;

    private LinearLayout llRecord;
    private SearchRecordAdapter recordAdapter;
    private RelativeLayout rlRecordHead;

    /**
     * Set from the intent in initViews, passed to both adapter constructors and sent with every
     * presenter request.
     */
    private int currentType = 0;

    /**
     * Both fragments are created in initViews; search and afterTextChanged push each keyword into
     * them only when they are non-null.
     */
    private ScriptMarketFragment scriptMarketFragment;
    private AppSearchListFragment gameListFragment;

    private MagicIndicator magicIndicator;
    ViewPager viewPager;
    /**
     * Rebuilt by initMagicIndicator; its size gives the navigator's tab count and decides adjust
     * mode.
     */
    ArrayList<String> mTabTitleList = new ArrayList<>();


    @Override
    public int layoutId() {
        return R.layout.activity_applition_search;
    }

    /**
     * For example, jumpSearch(ctx, TYPE_HOT_GAME) stores 1 under "searchType", so an empty full
     * search shows only the plain message without the request link.
     */
    public static void jumpSearch(Context context, int searchType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(INTENT_SEARCH_TYPE, searchType);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The type must be read before the adapters are built, because both adapters take it in
        // their constructors.
        currentType = getIntent().getIntExtra(INTENT_SEARCH_TYPE, TYPE_APPLICATION);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        magicIndicator = findViewById(R.id.magic_indicator_details);
        llContent = findViewById(R.id.ll_content);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.iv_record_delete).setOnClickListener(this);
        // These three views are looked up through a different R class than the rest, so the layout
        // has to contain views with those ids.
        llNotData = findViewById(cn.huidukeji.gamewelfare.R.id.ll_not_data);
        tvNotData = findViewById(cn.huidukeji.gamewelfare.R.id.tv_not_data);
        tvMakeWith = findViewById(cn.huidukeji.gamewelfare.R.id.tv_make_with);
        tvMakeWith.setOnClickListener(this);
        ivDelete = findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(this);
        etSearch = findViewById(R.id.et_search);
        rvSearchPrompt = findViewById(R.id.rv_search_prompt);
        rvSearch = findViewById(R.id.rv_search);
        promptAdapter = new SearchPromptAdapter(currentType);
        rvSearchPrompt.setAdapter(promptAdapter);
        searchAdapter = new SearchAdapter(currentType);
        rvSearch.setAdapter(searchAdapter);
        llRecord = findViewById(R.id.ll_record);
        RecyclerView rvSearchRecord = findViewById(R.id.rv_record);
        //1、设置标签
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        rvSearchRecord.setLayoutManager(manager);
        //2、设置适配器
        recordAdapter = new SearchRecordAdapter("gameList");
        recordAdapter.setItemClick(data -> {
            llContent.setVisibility(View.GONE);
            // Setting the text fires afterTextChanged first, which sends a suggestion request for
            // the tag, and the full search below follows it.
            etSearch.setText(data);
            llRecord.setVisibility(View.GONE);
            search(data, TYPE_SEARCH);
        });
        // Returning false leaves the default editor-action handling in place; search() rejects an
        // empty box with a toast.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        });
        rlRecordHead = findViewById(R.id.rl_record_head);
        rvSearchRecord.setAdapter(recordAdapter);
        // The "history" header is hidden when no saved records exist, so an empty store shows no
        // title over an empty list.
        if (recordAdapter.getItemCount() == 0) {
            rlRecordHead.setVisibility(View.GONE);
        } else {
            rlRecordHead.setVisibility(View.VISIBLE);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit runs this, so typing "ab" one character at a time sends two suggestion
                // requests, for "a" and then for "ab". The script fragment receives the keyword
                // here and again inside search.
                String data = s.toString();
                if (!TextUtils.isEmpty(data)) {//不为空发联想接口
                    if (scriptMarketFragment != null) {//脚本
                        scriptMarketFragment.setParams(data);
                    }
                    search(data, TYPE_PROMPT);
                    ivDelete.setVisibility(View.VISIBLE);
                    llRecord.setVisibility(View.GONE);
                } else {//为空展示历史记录
                    // The history block is shown only when records exist; every result, suggestion
                    // and empty-state view is hidden.
                    if (recordAdapter.getItemCount() > 0) {
                        llRecord.setVisibility(View.VISIBLE);
                    }
                    ivDelete.setVisibility(View.GONE);
                    rvSearchPrompt.setVisibility(View.GONE);
                    llNotData.setVisibility(View.GONE);
                    rvSearch.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                }
            }
        });

        // The page order, script market then games, must stay in step with the title order in
        // initMagicIndicator, because tab index i selects page i.
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        List<Fragment> list = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("jump_common_list_keyword", "少年");
        bundle.putInt("source", 1);
        bundle.putString("jump_common_ohter_list_http", "search_h5_game");
        bundle.putString("code", "tabSearch");
        scriptMarketFragment = new ScriptMarketFragment();
        gameListFragment = new AppSearchListFragment();
        list.add(scriptMarketFragment);
        list.add(gameListFragment);
        mSectionsPagerAdapter.setFragmentList(list);
        //ViewPager加载adapter
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(mSectionsPagerAdapter);
        initMagicIndicator();
    }

    /**
     * //初始化indicator
     */
    private void initMagicIndicator() {
        // Clearing first keeps a repeated call from doubling the tab titles.
        mTabTitleList.clear();
        mTabTitleList.add("脚本市场");
        mTabTitleList.add("游戏");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //自定义自己的TitleView
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // Each title is wrapped in a badge view; a tap selects the page with the same
                // index.
                BmSimplePagerTitleView simplePagerTitleView = new BmBtlTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTabTitleList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(SearchActivity.this, R.color.color_505050));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(SearchActivity.this, R.color.color_000000));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator(0.6f));
                indicator.setEndInterpolator(new DecelerateInterpolator(0.6f));
                indicator.setColors(Color.parseColor("#FF5343"));
                // MODE_EXACTLY makes the line use the fixed width set below, 20dp wide and 3dp
                // high, instead of the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(10);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        // With the two titles here the condition holds, so adjust mode spreads the tabs across the
        // full width.
        if (mTabTitleList.size() < 3) {
            commonNavigator.setAdjustMode(true);//适用于页面项少adjustMode设置为true，项多则设置为false
        }
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets swipes on the pager move the indicator, and selects the first page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public SearchPresenter initPresenter() {
        return new SearchPresenter();
    }

    /**
     * Builds the shared public params, adds "name" = keyWord, and calls the presenter with the
     * type and currentType. Both fragments receive the keyword whatever the type; for example, a
     * suggestion for "ab" sends name=ab tagged "prompt" and updates both tabs. Only a full search
     * is saved to history first.
     */
    private void search(String keyWord, String type) {
        if (type.equals(TYPE_SEARCH)) {//搜索接口搜索词才需要存入
            SPUtils.addRecoding(keyWord, "gameList");
        }
        Map<String, Object> params = MD5Util.getPublicParams();
        params.put("name", keyWord);
        mPresenter.getSearchData(params, type, currentType);
        //脚本市场搜索数据
        if (scriptMarketFragment != null) {
            scriptMarketFragment.setParams(keyWord);
        }
        if (gameListFragment != null) {
            gameListFragment.setParams("tabSearch", 1, keyWord);
        }
    }

    @Override
    public void setSearchData(DataObject<List<SearchBean>> data, String type) {
        // Status 1 is handled as success. For other statuses only a full search gives feedback: a
        // toast with the server message, or the network_err string when that message is empty. A
        // failed suggestion request shows nothing.
        if (data.getStatus() == 1) {
            // A full-search reply closes the soft keyboard before the views are updated.
            if (type.equals(TYPE_SEARCH)) {//搜索请求
                AppUtils.hideSoftKeyboard(this);
                // A null or empty list leads to the empty state; its text, and whether the request
                // link shows, depend on currentType.
                if (data.getContent() == null || data.getContent().size() == 0) {//没有数据
                    llContent.setVisibility(View.VISIBLE);
                    rvSearch.setVisibility(View.GONE);
                    rvSearchPrompt.setVisibility(View.GONE);
                    llRecord.setVisibility(View.GONE);
                    llNotData.setVisibility(View.VISIBLE);
                    if (currentType == TYPE_APPLICATION) {
                        tvNotData.setText("未搜索到相关内容，点击求脚本吧");
                        tvMakeWith.setVisibility(View.VISIBLE);
                    } else {
                        tvNotData.setText("未搜索到相关内容");
                        tvMakeWith.setVisibility(View.GONE);
                    }
                } else {
                    rvSearch.setVisibility(View.VISIBLE);
                    rvSearchPrompt.setVisibility(View.GONE);
                    llNotData.setVisibility(View.GONE);
                    llRecord.setVisibility(View.GONE);
                    // Results go to searchAdapter, and the content container is made visible.
                    searchAdapter.setData(data.getContent());
                    rvSearch.setVisibility(View.GONE);
                    rvSearchPrompt.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                }
            } else {
                // A suggestion reply hides the history and the empty state, hands the list to
                // promptAdapter and shows the content container.
                llRecord.setVisibility(View.GONE);
                llNotData.setVisibility(View.GONE);
                rvSearch.setVisibility(View.GONE);
                rvSearchPrompt.setVisibility(View.VISIBLE);
                promptAdapter.setData(data.getContent());
                rvSearchPrompt.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
            }
        } else if (type.equals(TYPE_SEARCH)) {
            toast(TextUtils.isEmpty(data.getMsg()) ? getString(R.string.network_err) : data.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            search();
        } else if (v.getId() == cn.huidukeji.gamewelfare.R.id.tv_make_with) {//求游戏
            ARouter.getInstance().build("/developer/MakeWishActivity").withString("gameName", "其他游戏").navigation();
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_delete) {
            // Clearing the text also fires afterTextChanged with an empty string, which hides the
            // result views and brings back history if any exists.
            etSearch.setText("");
            ivDelete.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_record_delete) {//清空历史记录
            BMDialogUtils.getDialogTwoBtn(SearchActivity.this, "是否清空历史记录？", "取消", "确定",
                    (dialog, which) -> {
                        // Only the right-hand confirm button clears the store; the adapter is told
                        // after deletion and the header is hidden.
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            SPUtils.deleteRecording("gameList");
                            recordAdapter.changeData();
                            rlRecordHead.setVisibility(View.GONE);
                        }
                    }).show();
        }
    }

    /**
     * TextUtils.isEmpty treats only zero length as empty, so a single space still runs a full
     * search and is saved to history.
     */
    private void search() {
        String keyWord = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            toast("搜索内容不能为空");
        } else {
            search(keyWord, TYPE_SEARCH);
        }
    }
}
