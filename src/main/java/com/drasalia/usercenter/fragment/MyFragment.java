package com.drasalia.usercenter.fragment;

import com.drasalia.basecommonlib.constant.HostSetting;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.arouter.log.ALog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.base.SyvimexMvpFragment;
import com.drasalia.basecommonlib.bean.IntegralBean;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.bean.VersionInfoBean;
import com.drasalia.basecommonlib.bean.cloudphone.MessageUnreadInfo;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.BmCommonDialog;
import com.drasalia.basecommonlib.dialog.UpdateDownloadDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.UpdateInfo;
import com.drasalia.basecommonlib.event.ExchangeEvent;
import com.drasalia.basecommonlib.event.ExitAppEvent;
import com.drasalia.basecommonlib.event.IntegralPayEvent;
import com.drasalia.basecommonlib.event.LoginCompleteEvent;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.BMToast;
import com.drasalia.basecommonlib.utils.BmLogUtils;
import com.drasalia.basecommonlib.utils.CheckVersionUtil;
import com.drasalia.basecommonlib.utils.ConfigUtils;
import com.drasalia.basecommonlib.utils.DataPreferencesUtil;
import com.drasalia.basecommonlib.utils.DateUtil;
import com.drasalia.basecommonlib.utils.DoubleUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.ObjectUtils;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.utils.SystemUserCache;
import com.drasalia.basecommonlib.utils.ToastTools;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.mvp.contract.MyContract;
import com.drasalia.usercenter.mvp.presenter.MyPresenter;
import com.drasalia.usercenter.ui.DaiLiActivity;
import com.drasalia.usercenter.ui.ExchangeActivity;
import com.drasalia.usercenter.ui.FeedbackActivity;
import com.drasalia.usercenter.ui.IntegralMallActivity;
import com.drasalia.usercenter.ui.LoginActivity;
import com.drasalia.usercenter.ui.PersonInfoActivity;
import com.drasalia.usercenter.ui.SettingActivity;
import com.drasalia.usercenter.ui.VipCenterActivity;
import com.drasalia.usercenter.utils.OkHttpUtils;
import com.drasalia.usercenter.utils.httpRead;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心Fragment
 */
public class MyFragment extends SyvimexMvpFragment<MyPresenter> implements View.OnClickListener, MyContract.View {
    /**
     * The what-codes for MyHandler must stay distinct from each other.
     */
    private static final int DOWNLOAD_STATUS = 3;
    private static final int DAILI = 4;
    private static final int DOWNLOAD_UPDATE = 1001;
    private LinearLayout mLinearCheckMode;
    private TextView mTvMode;
    private LinearLayout mLlSignIn;
    private TextView mTvSignIn;
    private boolean isSignIn = false;
    private SmartRefreshLayout mSrl;
    private UpdateDownloadDialog dialogFragment;
    private TextView mTvMyIntegral;
    TextView tv_unread_count;
    public static int systemMessageUnread;
    public static int personalMessageUnread;
    private MyHandler mHadler;
    private ImageView mIvDeveloperGrade;
    LinearLayout mLinearDeveloperCenter;
    LinearLayout mLlUserInfo;
    LinearLayout mLinearEnvironmentalTesting;
    LinearLayout mLinearMyScript;
    RelativeLayout mDaiLiLayout;
    LinearLayout mLinearVip;
    LinearLayout mLinearFeedback;
    LinearLayout mLinearDetectUpdates;
    TextView mTvCurrentVersion;
    ImageView mIvHeadIcon;
    ImageView mIvDeveloper;
    ImageView mIvSVip;
    ImageView mIvMallNew;
    LinearLayout mLinearContactUs;
    TextView mTvUserName;
    TextView mTvUserNick;
    TextView mTvVipStatus;
    TextView mTvViewNow;
    ImageView mIvMessage;
    ImageView mIvSetting;
    TextView mTvSignNow;
    View mViewMyScript;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initDatas() {
        refreshWindow();
    }

    @Override
    public void initViews() {
        super.initViews();
        // EventBus throws if the same subscriber registers twice, so the check protects against
        // initViews running again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //根据配置设置各TextView的文案
        int[] textViewId = new int[]{R.id.tv_sign_now, R.id.tv_authority, R.id.tv_card, R.id.tv_mall, R.id.tv_developer
                , R.id.tv_script, R.id.tv_feedback, R.id.tv_check_update};
        int[] textArrayId = new int[]{R.array.login, R.array.authority, R.array.card, R.array.mall, R.array.developer
                , R.array.my_script, R.array.feedback, R.array.check_update};
        ConfigUtils.setText(rootView, textViewId, textArrayId);
        mSrl = rootView.findViewById(R.id.srl);
        mSrl.setOnRefreshListener(refreshLayout -> refreshData());
        mSrl.setEnableLoadMore(false);
        mIvMallNew = rootView.findViewById(R.id.iv_mall_new);
        mIvSetting = rootView.findViewById(R.id.iv_setting);
        mIvMessage = rootView.findViewById(R.id.iv_mine_message);
        mIvHeadIcon = rootView.findViewById(R.id.iv_head_icon);
        mLlUserInfo = rootView.findViewById(R.id.ll_user_info);
        mTvUserNick = rootView.findViewById(R.id.tv_user_nick);
        mIvSVip = rootView.findViewById(R.id.iv_SVip);
        mIvDeveloper = rootView.findViewById(R.id.iv_developer);
        mTvUserName = rootView.findViewById(R.id.tv_user_name);
        mTvSignNow = rootView.findViewById(R.id.tv_sign_now);
        mTvVipStatus = rootView.findViewById(R.id.tv_vip_status);
        mTvViewNow = rootView.findViewById(R.id.tv_view_now);
        mTvSignIn = rootView.findViewById(R.id.tv_sign_in);
        mLinearEnvironmentalTesting = rootView.findViewById(R.id.linear_environmental_testing);
        mLinearDeveloperCenter = rootView.findViewById(R.id.linear_developer_center);
        mLinearMyScript = rootView.findViewById(R.id.linear_my_script);
        mLinearVip = rootView.findViewById(R.id.linear_vip);
        mLinearContactUs = rootView.findViewById(R.id.linear_contact_us);
        mLinearFeedback = rootView.findViewById(R.id.linear_feedback);
        mLinearDetectUpdates = rootView.findViewById(R.id.linear_detect_updates);
        mDaiLiLayout = rootView.findViewById(R.id.rl_daili);
        mLinearCheckMode = rootView.findViewById(R.id.linear_check_mode);
        mTvCurrentVersion = rootView.findViewById(R.id.tv_current_version);
        tv_unread_count = rootView.findViewById(R.id.tv_unread_count);
        mTvMyIntegral = rootView.findViewById(R.id.tv_my_integral);
        mLlSignIn = rootView.findViewById(R.id.ll_sign_in);
        mViewMyScript = rootView.findViewById(R.id.view_my_script);
        mIvSetting.setOnClickListener(this);
        //信息
        mIvMessage.setOnClickListener(this);
        //头像
        mIvHeadIcon.setOnClickListener(this);
        mTvViewNow.setOnClickListener(this);
        //登录
        mTvSignNow.setOnClickListener(this);
        //推广赚佣
        rootView.findViewById(R.id.rl_promote).setOnClickListener(this);
        mIvDeveloperGrade = rootView.findViewById(R.id.iv_developer_grade);
        //签到
        mLlSignIn.setOnClickListener(this);
        //积分中心
        rootView.findViewById(R.id.linear_points_mall).setOnClickListener(this);
        //环境测试
        mLinearEnvironmentalTesting.setOnClickListener(this);
        //开发者中心
        mLinearDeveloperCenter.setOnClickListener(this);
        //我的脚本
        mLinearMyScript.setOnClickListener(this);
        //联系我们
        mLinearContactUs.setOnClickListener(this);
        //会员中心
        mLinearVip.setOnClickListener(this);
        //意见反馈
        mLinearFeedback.setOnClickListener(this);
        //切换运行模式
        mLinearCheckMode.setOnClickListener(this);
        //检查更新
        mLinearDetectUpdates.setOnClickListener(this);
        mTvMode = rootView.findViewById(R.id.tv_mode);
        //卡券兑换
        rootView.findViewById(R.id.linear_card_exchange).setOnClickListener(this);
        //订单记录
        rootView.findViewById(R.id.linear_order).setOnClickListener(this);
        mTvCurrentVersion.setText(getString(R.string.version) + CheckVersionUtil.getAppVersionName(getActivity()));
        mHadler = new MyHandler(MyFragment.this);

        // The "new" marker on the points mall shows until the mall is clicked once; see the
        // linear_points_mall branch in onClick.
        mIvMallNew.setVisibility(SPUtils.isClickMall() ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.rl_daili).setOnClickListener(this);


        setSignInState(false);

        // When CLOUD_ID is above 0, the VIP entry is hidden. In onClick, settings and profile only
        // open when CLOUD_ID is 0.
        if (BmConstant.CLOUD_ID > 0) {
            mLinearVip.setVisibility(View.GONE);
        }

        // When this preference is set, the test, run-mode, developer and script entries are all
        // hidden together.
        if (DataPreferencesUtil.getBoolean("mjbSwitch")) {
            mLinearEnvironmentalTesting.setVisibility(View.GONE);
            mLinearCheckMode.setVisibility(View.GONE);
            mLinearDeveloperCenter.setVisibility(View.GONE);
            mLinearMyScript.setVisibility(View.GONE);
            mViewMyScript.setVisibility(View.GONE);
        }
    }

    /**
     * This handler does not remove the sticky event, so each later registration receives it again
     * and redraws the window.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginCompleteEvent event) {
        refreshWindow();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateInfo info) {
        if (info.isLoadUserInfo()) {
            refreshData();
        } else {
            refreshWindow();
        }
        // The sticky event is removed after handling, so a later registration does not replay it.
        EventBus.getDefault().removeStickyEvent(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipExchange(ExchangeEvent event) {
        refreshData();
    }

    public void refreshData() {
        if (SPUtils.isLogin()) {
            ALog.i("刷新用户数据");
            mPresenter.getUserInfo(MD5Util.getPublicParams());
        } else {
            // Without a login there is nothing to load, but the pull-to-refresh spinner still has
            // to be stopped.
            closeRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new getDaiLiThread().start();
        if (SPUtils.isLogin()) {
            mPresenter.getIntegral(MD5Util.getPublicParams());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitApp(ExitAppEvent event) {
        // The logged-out flag is saved first so that refreshWindow draws the logged-out state.
        // isSignIn is cleared so the next account does not inherit "signed today".
        SPUtils.saveOutLogin(true);
        refreshWindow();
        isSignIn = false;
    }


    private void refreshWindow() {
        if (SPUtils.isLogin()) {
            // Levels: 0 non-member, 1 VIP, 2 SVIP, 3 expired, 4 CIP. Any other value leaves the
            // badge and status text as they were.
            int memberLevel = SPUtils.getVipStatus();
            ALog.i("TAG", "onEvent: LoginCompleteEvent isLogin");
            mLlUserInfo.setVisibility(View.VISIBLE);
            mLlSignIn.setVisibility(View.VISIBLE);
            mTvSignNow.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(SPUtils.getUserAvatar())) {
                BmImageLoader.displayCircleImage(MyFragment.this, SPUtils.getUserAvatar(), mIvHeadIcon, R.drawable.weidenglu_touxiang);
            } else {
                mIvHeadIcon.setImageResource(R.drawable.weidenglu_touxiang);
            }

            if (!TextUtils.isEmpty(SPUtils.getNickname())) {
                mTvUserNick.setText(SPUtils.getNickname());
            } else {
                ConfigUtils.setText(mTvUserNick, R.array.not_set_nike);
            }
            //判断用户的VIP状态
            String vipEndTime;
            if (0 == memberLevel) {
                //非会员
                mIvSVip.setVisibility(View.GONE);
                ConfigUtils.setText(mTvVipStatus, R.array.open_member);
                ConfigUtils.setText(mTvViewNow, R.array.at_once_open);
            } else if (1 == memberLevel) {
                //VIP会员
                mIvSVip.setBackground(getResources().getDrawable(R.mipmap.ic_vip));
                vipEndTime = SPUtils.getVipEndTime();
                // If the stored end time cannot be parsed, the raw string is shown as it is.
                try {
                    vipEndTime = DateUtil.getDateFormat(DateUtil.getDateByTimeStr(vipEndTime), "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mIvSVip.setVisibility(View.VISIBLE);
                ConfigUtils.setText(mTvVipStatus, R.array.member_effective);
                mTvVipStatus.setText(Html.fromHtml("VIP" + mTvVipStatus.getText() + "：<font color='#272D3B'>" + vipEndTime + "</font>"));
                mTvViewNow.setText("立即查看");
            } else if (2 == memberLevel) {
                //SVIP会员
                vipEndTime = SPUtils.getVipEndTime();
                try {
                    vipEndTime = DateUtil.getDateFormat(DateUtil.getDateByTimeStr(vipEndTime), "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mIvSVip.setVisibility(View.VISIBLE);
                mIvSVip.setBackground(getResources().getDrawable(R.mipmap.ic_svip));
                ConfigUtils.setText(mTvVipStatus, R.array.member_effective);
                mTvVipStatus.setText(Html.fromHtml("SVIP" + mTvVipStatus.getText() + "：<font color='#272D3B'>" + vipEndTime + "</font>"));
                mTvViewNow.setText("立即查看");
            } else if (3 == memberLevel) {
                //已过期
                mIvSVip.setVisibility(View.GONE);
                ConfigUtils.setText(mTvVipStatus, R.array.expired_member);
                ConfigUtils.setText(mTvViewNow, R.array.at_once_renew);
            } else if (4 == memberLevel) {
                //CIP会员
                vipEndTime = SPUtils.getVipEndTime();
                try {
                    vipEndTime = DateUtil.getDateFormat(DateUtil.getDateByTimeStr(vipEndTime), "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mIvSVip.setVisibility(View.VISIBLE);
                mIvSVip.setBackground(getResources().getDrawable(R.mipmap.ic_cip));
                ConfigUtils.setText(mTvVipStatus, R.array.member_effective);
                mTvVipStatus.setText(Html.fromHtml("CIP" + mTvVipStatus.getText() + "：<font color='#272D3B'>" + vipEndTime + "</font>"));
                mTvViewNow.setText("立即查看");
            }
            //判断用户是否是开发者，1为开发者
            if (SPUtils.getDeveloperStatus() == 1) {
                mIvDeveloper.setVisibility(View.VISIBLE);
                //开发者等级
                mIvDeveloperGrade.setVisibility(View.VISIBLE);
                mIvDeveloperGrade.setImageResource(AppUtils.getDeveloperGrade(SPUtils.getDeveloperLevel()));
            } else {
                mIvDeveloperGrade.setVisibility(View.GONE);
                mIvDeveloper.setVisibility(View.GONE);
            }
            mTvUserName.setText(SPUtils.getUserName());
        } else {
            mLlSignIn.setVisibility(View.GONE);
            mTvSignNow.setVisibility(View.VISIBLE);
            mLlUserInfo.setVisibility(View.GONE);
            mIvHeadIcon.setImageResource(R.drawable.weidenglu_touxiang);
            mTvVipStatus.setText("開通會員享VIP腳本體驗");
            mTvMyIntegral.setVisibility(View.GONE);
            ConfigUtils.setText(mTvViewNow, R.array.at_once_open);

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These first four entries work without login. Every id after the SPUtils.isLogin() branch
        // sends a logged-out user to LoginActivity instead.
        if (id == R.id.linear_environmental_testing) {
            ARouter.getInstance().build("/app/check_run_activity").navigation();
        } else if (id == R.id.linear_contact_us) {
            ARouter.getInstance().build("/app/HelpActivity").navigation();
        } else if (id == R.id.linear_detect_updates) {
            String packageName = getContext().getPackageName();
            int versionCode = CheckVersionUtil.getVersionCode(getContext());
            Map<String, Object> publicParams = MD5Util.getPublicParams();
            publicParams.put("packageName", packageName);
            publicParams.put("versionNo", versionCode);
            mPresenter.getVersion(publicParams);
        } else if (id == R.id.linear_check_mode) {
            ARouter.getInstance().build("/user/CheckRunModeActivity").navigation();
        } else if (SPUtils.isLogin()) {
            if (id == R.id.iv_setting) {
                if (BmConstant.CLOUD_ID == 0) {
                    startActivity(new Intent(getContext(), SettingActivity.class));
                }
            } else if (id == R.id.iv_mine_message) {
                ARouter.getInstance().build("/app/MessageCenterActivity").navigation();
            } else if (id == R.id.iv_head_icon) {
                if (BmConstant.CLOUD_ID == 0) {
                    startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                }
            } else if (id == R.id.tv_view_now || id == R.id.linear_vip) {
                // The argument is 0 when ACTIVITY_GROUP is set and 1 otherwise.
                VipCenterActivity.startVipCenter(getActivity(), BmConstant.ACTIVITY_GROUP ? 0 : 1);
            } else if (id == R.id.linear_developer_center) {
                ARouter.getInstance().build("/developer/DeveloperCenterActivity").navigation();
            } else if (id == R.id.linear_my_script) {
                ARouter.getInstance().build("/app/ScriptRecentListActivity").navigation();
            } else if (id == R.id.linear_feedback) {
                startActivity(new Intent(getContext(), FeedbackActivity.class));
            } else if (id == R.id.linear_card_exchange) {
                startActivity(new Intent(context, ExchangeActivity.class));
            } else if (id == R.id.linear_order) {
                ARouter.getInstance().build("/app/MyOrderActivity").navigation();
            } else if (id == R.id.linear_points_mall) {
                SPUtils.clickMall();
                mIvMallNew.setVisibility(View.GONE);
                IntegralMallActivity.jumpIntegralMall(context);
            } else if (id == R.id.ll_sign_in) {
                // Opens the mall with "autoSing" set to true.
                ARouter.getInstance().build("/user/IntegralMallActivity").
                        withBoolean("autoSing", true)
                        .navigation();
            } else if (id == R.id.rl_promote) {
                ARouter.getInstance().build("/user/PromoteActivity").navigation();
            } else if (id == R.id.rl_daili) {
                startActivity(new Intent(getActivity(), DaiLiActivity.class));
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public MyPresenter initPresenter() {
        return new MyPresenter();
    }

    /**
     * 请求出错
     */
    @Override
    public void onError(Throwable throwable) {
        ToastTools.showToast(getString(R.string.network_err));
        ALog.i(throwable.getMessage());
    }

    /**
     * 获取用户信息
     */
    @Override
    public void setUserInfo(DataObject<LoginBean.UserDetailBean> content) {
        // The stored password is passed back in so that saving the new details keeps it.
        SPUtils.saveUserDetail(content.getContent(), (String) SPUtils.get("password", ""));
        refreshWindow();
        closeRefresh();
    }

    /**
     * 获取用户积分
     */
    @Override
    public void setIntegral(DataObject<IntegralBean> object) {
        // Shown only when the two amounts add up to more than zero. The shown and saved value
        // comes from the string fields. For example, "10.5" and "2" give 12.5.
        if (null != object.getContent() && (object.getContent().getAmount() + object.getContent().getWithdrawalAmount()) > 0) {
            mTvMyIntegral.setVisibility(View.VISIBLE);
            mTvMyIntegral.setText("我的积分：" + AppUtils.doubleFormat(DoubleUtils.add(Double.parseDouble(object.getContent().getAmountStr()), Double.parseDouble(object.getContent().getWithdrawalAmountStr()))));
        } else {
            mTvMyIntegral.setVisibility(View.GONE);
        }
        // The total is saved whenever content exists, even when it is zero and the label is
        // hidden.
        if (null != object.getContent()) {
            SPUtils.saveIntegral(DoubleUtils.add(Double.parseDouble(object.getContent().getAmountStr()), Double.parseDouble(object.getContent().getWithdrawalAmountStr())));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshIntegral(IntegralPayEvent integralPayEvent) {
        mPresenter.getIntegral(MD5Util.getPublicParams());
    }

    /**
     * 关闭刷新
     */
    @Override
    public void closeRefresh() {
        mSrl.finishRefresh();
    }


    public void getMessageUnreadInfo() {
        if (mPresenter != null) {
            mPresenter.getMessageUnreadInfo();
        }
    }

    /**
     * 获取未读信息
     */
    @Override
    public void getMessageUnreadInfo(MessageUnreadInfo unreadInfo) {
        // A null reply or null content keeps the previous counts, but the badge is still redrawn.
        if (unreadInfo != null && unreadInfo.getContent() != null) {
            personalMessageUnread = unreadInfo.getContent().getPersonalMessageUnreadTotal();
            systemMessageUnread = unreadInfo.getContent().getSystemMessageUnreadTotal();
        }
        refreshUnReadSum();
    }

    /**
     * 根据未读消息总数计算未读消息显示方式
     */
    private void refreshUnReadSum() {
        // The two counts are static, so the last values fetched are shared by every instance of
        // this fragment. For example, 120 shows "99+", 5 shows "5", and 0 hides the badge.
        int unread = systemMessageUnread + personalMessageUnread;
        if (unread > 0) {
            tv_unread_count.setVisibility(View.VISIBLE);
            if (unread > 99) {
                tv_unread_count.setText("99+");
            } else {
                tv_unread_count.setText(unread + "");
            }
        } else {
            tv_unread_count.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前版本
     */
    @Override
    public void setVersion(DataObject<VersionInfoBean> object) {
        // Any status other than 1 is dropped without a message. So is a reply with no download
        // URL.
        if (object.getStatus() != 1) {
            return;
        }
        ALog.i("获取当前版本信息");
        if (object.getContent() != null && !TextUtils.isEmpty(object.getContent().getDownloadUrl())) {
            ALog.i("提示最新版本更新提示");
            VersionInfoBean versionInfo = object.getContent();
            // A forced update, or a server compatibility code above the installed versionCode,
            // always shows the dialog. Otherwise dialogFrequency 2 limits it to once per user per
            // day, and any other value shows it on every check.
            if (TextUtils.equals("1", String.valueOf(versionInfo.getForceUpdateState())) || object.getContent().getCompatibility() > CheckVersionUtil.getVersionCode(context)) {
                showUpdateDialog(getContext(), versionInfo);
            } else {
                if (versionInfo.getDialogFrequency() == 2) {
                    updateStatus(versionInfo);
                } else {
                    showUpdateDialog(getContext(), versionInfo);
                }
            }
        }
    }

    /**
     * 更新下载进度条
     */
    private void updateLoadingProgress(Object o) {
        // msg.obj is the Integer progress from onProgress. A null value, or a dialog that is gone
        // or not yet laid out, makes this a no-op.
        if (o == null) {
            return;
        }
        if (dialogFragment == null || dialogFragment.getButton() == null || dialogFragment.getPro() == null) {
            return;
        }
        // For example, progress 42 sets the bar to 42 and the button text to "42%".
        int progress = (int) o;
        dialogFragment.getPro().setProgress(progress);
        dialogFragment.getButton().setText(progress + "%");
        dialogFragment.getButton().setBackgroundResource(R.drawable.bg_update);
    }

    /**
     * 提示客户更新新版本的提示
     *
     * @param context
     * @param versionInfo
     */
    private void showUpdateDialog(Context context, VersionInfoBean versionInfo) {
        // Returns while a previous update dialog is still showing, so repeated checks cannot stack
        // dialogs or replace the one that owns the progress bar.
        if (!ObjectUtils.isEmpty(dialogFragment) && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
            return;
        }
        dialogFragment = UpdateDownloadDialog.newInstance(versionInfo);
        dialogFragment.setOnButtonClickListener(new UpdateDownloadDialog.OnButtonClickListener() {
            @Override
            public void onPositiveClick(View v) {
                // The button stays unclickable once pressed, so one dialog cannot start the same
                // download twice.
                dialogFragment.getButton().setClickable(false);
                download(context, versionInfo);
            }

            @Override
            public void onNoStronger(View v) {
                BmLogUtils.e("autoUpdate", "onNegativeClick");
                dialogFragment.dismissAllowingStateLoss();
                // Uses the same forced-update test as setVersion. Declining a forced update
                // finishes the activity, so the old version cannot be used.
                if (TextUtils.equals("1", String.valueOf(versionInfo.getForceUpdateState())) || versionInfo.getCompatibility() > CheckVersionUtil.getVersionCode(context)) {
                    getActivity().finish();
                }
            }
        });
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getChildFragmentManager(), "update");
        }
    }

    /**
     * 下载最新版本
     */
    private void download(Context context, VersionInfoBean versionInfo) {
        if (TextUtils.isEmpty(versionInfo.getDownloadUrl())) {
            BMToast.show(context, "下载链接错误");
            return;
        }
        TCAgent.onEvent(context, "点击强更", "开始下载");
        OkHttpUtils.getInstance().downApk(versionInfo.getDownloadUrl(), new OkHttpUtils.DownloadCallback() {
            @Override
            public void onProgress(long current, long total, int progress) {
                // Progress goes through the handler so that updateLoadingProgress changes the
                // dialog on the main thread. If mHadler is null, the step is skipped.
                Message message = Message.obtain();
                message.what = DOWNLOAD_UPDATE;
                message.obj = progress;
                if (mHadler != null) mHadler.sendMessage(message);
            }

            @Override
            public void onComplete(File file) {
                TCAgent.onEvent(getContext(), "点击强更", "下载成功");
                dialogFragment.dismissAllowingStateLoss();
                String[] args;
                // Makes the downloaded file readable by every process. This matters for the
                // Uri.fromFile path, where the package installer opens the file directly.
                args = new String[]{"chmod", "777", file.getAbsolutePath()};
                ProcessBuilder processBuilder = new ProcessBuilder(args);
                try {
                    processBuilder.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, getContext().getPackageName() + ".FileProvider", file);
                } else {
                    uri = Uri.fromFile(file);
                }

                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
                // The activity is closed after the installer is launched, so the old version does
                // not keep running underneath it.
                getActivity().finish();
            }

            @Override
            public void onFail(String errorInfo) {
                BmLogUtils.e("download", "onFailure " + errorInfo);
                TCAgent.onEvent(context, "点击强更", "下载失败");
                showUpdateFailureDialog(context, versionInfo);
            }
        });
    }

    /**
     * 下载失败弹窗
     */
    private void showUpdateFailureDialog(Context context, VersionInfoBean bean) {

        // Posted to the UI thread because the failure callback may arrive on a background thread.
        // The right button retries with the same version info, and the middle button finishes the
        // activity.
        getActivity().runOnUiThread(() -> BMDialogUtils.getDialogTwoBtn(getActivity(), "下载失败，是否重新下载？", "取消", "确定", (dialog, which) -> {
            if (which == BmCommonDialog.RIGHT_VIEW) {
                download(context, bean);
            } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                getActivity().finish();
            }
        }).show());
    }

    /**
     * 按天控制更新弹窗，同一用户每天只提示一次
     *
     * @param bean
     */
    public void updateStatus(VersionInfoBean bean) {
        //首先判断已更新的用户是否是新的一天
        if (!DateUtil.isSameDate(DataPreferencesUtil.getLong("versionCodeDate"), System.currentTimeMillis())) {
            //是新的一天并且前一天数据清空
            DataPreferencesUtil.removeKey("updateUserList");
            String systemUserId = String.valueOf(SystemUserCache.getSystemUserCache().id);
            List<String> updateUserIds = DataPreferencesUtil.getList("updateUserList", "listSize", "userId");
            //将当前时间存入
            DataPreferencesUtil.putLong("versionCodeDate", System.currentTimeMillis());
            updateUserIds.add(systemUserId);
            DataPreferencesUtil.putList("updateUserList", "listSize", "userId", updateUserIds);
            showUpdateDialog(getContext(), bean);
        } else {//是同一天
            String systemUserId = String.valueOf(SystemUserCache.getSystemUserCache().id);
            List<String> updateUserIds = DataPreferencesUtil.getList("updateUserList", "listSize", "userId");
            int isUpdateUserId = 0;
            //判断用户是否是已提示用户
            for (int i = 0; i < updateUserIds.size(); i++) {
                if (TextUtils.equals(systemUserId, updateUserIds.get(i))) {
                    isUpdateUserId = 1;
                }
            }
            // A user already in the list gets no dialog. Only a user not yet listed is shown the
            // dialog and then appended below.
            if (isUpdateUserId != 0) {
                isUpdateUserId = 1;
            } else {
                showUpdateDialog(getContext(), bean);
            }
            if (isUpdateUserId == 0) {
                String systemUserId1 = String.valueOf(SystemUserCache.getSystemUserCache().id);
                List<String> updateUserIds1 = DataPreferencesUtil.getList("updateUserList", "listSize", "userId");
                updateUserIds1.add(systemUserId1);
                DataPreferencesUtil.putList("updateUserList", "listSize", "userId", updateUserIds1);
            }
        }
    }

    /**
     * 设置签到状态文案
     *
     * @param state 是否已签到
     */
    public void setSignInState(boolean state) {
        // isSignIn only changes from false to true here, so a later call with false cannot undo a
        // sign-in already seen. exitApp is the only place that resets it.
        String signInText = "每日签到";
        if (!isSignIn) {
            isSignIn = state;
        }
        if (SPUtils.isSignIn() || isSignIn) {
            signInText = "今日已签";
        }
        if (mTvSignIn != null) {
            mTvSignIn.setText(signInText);
        }
    }

    /**
     * Static, and holds the fragment only through a WeakReference, so queued progress or state
     * messages do not keep a closed fragment in memory. It is created in initViews on the main
     * thread, so every message is handled there and may touch views.
     */
    static class MyHandler extends Handler {

        private WeakReference<MyFragment> fragment;

        private MyHandler(MyFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_UPDATE:
                    fragment.get().updateLoadingProgress(msg.obj);
                    break;

                case DOWNLOAD_STATUS:
                    String status = (String) msg.obj;
                    BMToast.show(fragment.get().getActivity(), status);
                    break;
                case DAILI:
                    if ((int) msg.obj == 2) {
                        fragment.get().mDaiLiLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.get().mDaiLiLayout.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    }

    /**
     * Runs the network query off the main thread and hands the result to mHadler, because views
     * may only be changed on the main thread. onResume starts a new instance on every resume.
     */
    class getDaiLiThread extends Thread {
        @Override
        public void run() {
            int uid = SPUtils.getUserID();
            // A user id of 0 or less means no request is made and mDaiLiLayout keeps whatever
            // visibility it had.
            if (uid > 0) {
                String url = HostSetting.rewrite("http://203.0.113.10:10840/api/adu/v1/pay/daiLiGetState") + "?uid=" + uid + "&token=" + SPUtils.getTokey();
                // Only the part before "&token=" is printed, so the token value does not appear in
                // this log line.
                System.out.println("-------url2=" + url.substring(0, url.indexOf("&token=")));
                String fh2 = httpRead.readHttpTime2(url, 8000);
                System.out.println("--------fh2=" + fh2);
                try {
                    JSONObject JsonObjectTest = new JSONObject(fh2);
                    // A reply without "state" sends no message. A reply that is not JSON ends in
                    // the JSONException branch. In both cases the layout is left unchanged.
                    if (!JsonObjectTest.isNull("state")) {
                        int state = JsonObjectTest.getInt("state");
                        // Only state 2 makes the layout visible. Any other value is sent as 1,
                        // which hides it, as handled in MyHandler under DAILI.
                        if (state == 2) {
                            //代理
                            System.out.println("---------daili");
                            if (mHadler != null) mHadler.sendMessage(mHadler.obtainMessage(DAILI, 2));
                        } else {
                            //用户
                            System.out.println("---------user");
                            if (mHadler != null) mHadler.sendMessage(mHadler.obtainMessage(DAILI, 1));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
    }
}
