/*
 * Shows two tabs of messages in a ViewPager, each tab a MessageFragment, with a line indicator
 * kept in step with the pager. initDatas reads the starting tab from the intent, then builds the
 * pager before the indicator, because the indicator step selects the starting page on the pager.
 * Opening a message in either tab, or pressing read-all, posts a MessageReadStatusEvent whose
 * second flag is true for the system tab. Read-all also hides that tab's red dot.
 */
package com.lanberix.assistant.cloudphone.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpActivity;
import com.lanberix.assistant.cloudphone.data.event.MessageReadStatusEvent;
import com.lanberix.assistant.cloudphone.mvp.contract.MessageCenterContract;
import com.lanberix.assistant.cloudphone.mvp.presenter.MessageCenterPresenter;
import com.lanberix.assistant.cloudphone.ui.adapter.SectionsPagerAdapter;
import com.lanberix.assistant.cloudphone.ui.fragment.MessageFragment;
import com.lanberix.assistant.cloudphone.ui.view.indicator.CommonNavigator;
import com.lanberix.assistant.cloudphone.ui.view.indicator.CommonNavigatorAdapter;
import com.lanberix.assistant.cloudphone.ui.view.indicator.IPagerIndicator;
import com.lanberix.assistant.cloudphone.ui.view.indicator.IPagerTitleView;
import com.lanberix.assistant.cloudphone.ui.view.indicator.LinePagerIndicator;
import com.lanberix.assistant.cloudphone.ui.view.indicator.MagicIndicator;
import com.lanberix.assistant.cloudphone.ui.view.indicator.SimplePagerTitleView;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.drasalia.basecommonlib.bean.cloudphone.MessagePageInfo;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

@DarkStatusBarTheme(true)
@Route(path = "/app/MessageCenterActivity")
@Layout(R.layout.activity_message_center)
public class MessageCenterActivity extends SyvimexMvpActivity<MessageCenterPresenter> implements MessageCenterContract.View {
    @BindView(R.id.message_center_magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.message_center_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_read_all)
    TextView tv_read_all;

    /**
     * Tab to open first: 0 for myMessageFragment, 1 for systemMessageFragment.
     */
    private int initPageIndex = 0;
    List<String> mTaps;

    private MessageFragment myMessageFragment;
    private MessageFragment systemMessageFragment;

    @BindView(R.id.red_point_left)
    ImageView redPointLeftIv;
    @BindView(R.id.red_point_right)
    ImageView redPointRightIv;

    @Override
    public void setEvents() {

    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // Bundle.getInt returns 0 when "pageIndex" is absent, so a launch without it opens the
        // first tab.
        Bundle params = getIntent().getExtras();
        if (params != null) {
            initPageIndex = params.getInt("pageIndex");
        }

        // Order matters: initIndicator calls setCurrentItem on the pager, which needs the adapter
        // set in initViewpager.
        initViewpager();
        initIndicator();
    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public MessageCenterPresenter initPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getMessageList(int page, MessagePageInfo data) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @OnClick({R.id.tv_read_all})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_read_all) {
            // Page 0 is myMessageFragment and page 1 is systemMessageFragment, matching the order
            // they are added to the adapter. For example, on page 1 read-all marks the system
            // fragment's messages read, hides the right dot and posts the event with (true, true).
            int currentItem = mViewpager.getCurrentItem();
            if (currentItem == 0) {
                myMessageFragment.readMessageAll();
                redPointLeftIv.setVisibility(View.INVISIBLE);
            } else if (currentItem == 1) {
                systemMessageFragment.readMessageAll();
                redPointRightIv.setVisibility(View.INVISIBLE);
            }
            // The event is posted whatever the current page, with the first flag true for
            // read-all. Posting through EventBus.getDefault() does not require this activity to be
            // registered, so initEventBus returning false does not stop it.
            EventBus.getDefault().post(new MessageReadStatusEvent(true, currentItem == 1));
            tv_read_all.setTextColor(getResources().getColor(R.color.black80));
        }
    }

    private void initViewpager() {
        List<Fragment> fragmentList = new ArrayList<>();
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        myMessageFragment = new MessageFragment();
        // A click on a single message posts with the first flag false. The second flag tells
        // listeners which tab the click came from: false here, true for the system fragment.
        myMessageFragment.setOnMessageClickListener(() -> EventBus.getDefault().post(new MessageReadStatusEvent(false, false)));
        systemMessageFragment = new MessageFragment();
        systemMessageFragment.setOnMessageClickListener(() -> EventBus.getDefault().post(new MessageReadStatusEvent(false, true)));

        // Only the system fragment gets the "systemMessage" argument; myMessageFragment is given
        // no arguments.
        Bundle isSystem = new Bundle();
        isSystem.putBoolean("systemMessage", true);
        systemMessageFragment.setArguments(isSystem);

        fragmentList.add(myMessageFragment);
        fragmentList.add(systemMessageFragment);
        adapter.setFragmentList(fragmentList);
        // With two pages and a limit of 1, the neighbouring page is kept, so both pages stay
        // loaded while either is shown.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setAdapter(adapter);
    }

    public void initIndicator() {
        // Titles are added in pager order, so entry i of mTaps labels page i.
        mTaps = new ArrayList<>();
        mTaps.add("我的消息");
        mTaps.add("系统消息");
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTaps == null ? 0 : mTaps.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                if (mTaps != null) {
                    simplePagerTitleView.setText(mTaps.get(index));
                    simplePagerTitleView.setTextSize(14);
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_909090));
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.black));
                    // Tapping a title moves the pager, and the pager's change listener below then
                    // moves the indicator, so both stay in step whichever one the user touches.
                    simplePagerTitleView.setOnClickListener(v -> mViewpager.setCurrentItem(index));
                }
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line is drawn 43 dp wide and 3 dp tall, converted to pixels for the current
                // screen, with corner radius 10 and the same black as the selected title.
                indicator.setLineWidth(AutoSizeUtils.dp2px(context, 43));
                indicator.setLineHeight(AutoSizeUtils.dp2px(context, 3));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.black));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(AutoSizeUtils.dp2px(this, 15));
        // Forwards every pager callback to the indicator so the line follows swipes. Each page
        // selection also goes to allReadedRefresh.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
                allReadedRefresh(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }
        });
        // allReadedRefresh is also called directly here, so the starting page is handled even when
        // no page-selected callback fires for it.
        mViewpager.setCurrentItem(initPageIndex);
        allReadedRefresh(initPageIndex);
    }

    private void allReadedRefresh(int index) {
    }

}
