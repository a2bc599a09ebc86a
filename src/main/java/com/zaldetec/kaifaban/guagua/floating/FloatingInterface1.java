package com.zaldetec.kaifaban.guagua.floating;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.floating.Interface.loadScriptList;
import com.zaldetec.kaifaban.guagua.update.update;
import com.drasalia.basecommonlib.bean.IntegralMallBean;
import com.drasalia.basecommonlib.event.IntegralChangeEvent;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.http.RxScheduler;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What the big window shows: the script list of a game (loadGame) or one script (loadScriptInfo),
 * which is fetched from the script server, unpacked and turned into its interface. The fields are
 * the game and script the window was last asked for.
 */
@SuppressLint("HandlerLeak")
public class FloatingInterface1
{
	public String mScriptID = "";
	public long mGameId = 0;
	public String mGameName = "";
	public String mScriptName = "";
	public String mAdminName = "";
	public String mScriptUrl = "";
	public String mScriptTitle = "";
	public int mScriptFee = 0;
	public int mPrice = 0;
	public int mPeasMax = 0;
	public int mPeasNum = 0;
	public int mTestTime = 0;
	public String mEndTime = "";
	public String mAgent = "";
	public String mAdminNick = "";
	public int mVipExp = 0;
	public long mTrialTime = 0;
	public int mAuthorId = 0;
	public String scriptEndTime;
	public String monthCardPriceStr = "";
	public boolean isBuyAloneScript = false;
	public boolean isBuyScript = false;
	/** True once the loaded script's interface is built. */
	public boolean isLoadScriptInfoUi = false;
	/** True when nobody is logged in: the window only shows what the scripts are. */
	public boolean isDemo = false;
	/** The caller's handler; told arg1 1 when a script is ready and 0 when loading failed. */
	public Handler mHandler;

	private final FloatingInterface mWindow;

	private final Handler listHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == loadScriptList.Msg_Get_ScriptList_Ok) {
				loadScriptList.load_new(this, mWindow.mWin, mWindow.mContext);
			}
		}
	};

	public FloatingInterface1(FloatingInterface window)
	{
		mWindow = window;
		refreshUserState();
	}

	/** Shows the script list of mGameName. */
	public void loadGame()
	{
		mWindow.setTitle(mGameName);
		mWindow.showList();
		loadScriptList.loadScript_new(listHandler);
	}

	/**
	 * Fetches the script from its author's folder on the script server when the local copy is
	 * missing or older, then shows its interface. Members without the script's tier get the pay
	 * window over it instead.
	 */
	public void loadScriptInfo()
	{
		refreshUserState();
		mWindow.setTitle(mScriptTitle);
		final String admin = mAdminName;
		final String name = mScriptName;
		final boolean vipLine = Ones.mVip == 1;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean ok = update.updateScript(admin, name, vipLine);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						showScript(ok);
					}
				});
			}
		}).start();
	}

	private void showScript(boolean downloaded)
	{
		boolean ok = downloaded && name().equals(Ones.gcName) && mWindow.loadUI();
		// the pay window is sized from the script's main window, so it comes once that is read
		if (ok && !mayRun()) {
			isLoadScriptInfoUi = false;
			FloatingShow.createPayWindow(mWindow.mContext);
			return;
		}
		isLoadScriptInfoUi = ok;
		if (ok && FloatingShow.bigWindow == mWindow && FloatingShow.mBigWindowShow) {
			FloatingShow.drawBigWindow();
		}
		if (!ok) {
			Util.toastMsg("脚本[" + mScriptTitle + "]加载失败!", -3000);
		}
		if (mHandler != null) {
			Message m = mHandler.obtainMessage();
			m.arg1 = ok ? 1 : 0;
			mHandler.sendMessage(m);
		}
	}

	private String name()
	{
		return mScriptName == null ? "" : mScriptName;
	}

	/** Loads the current script again, or the game's list when no script was chosen. */
	public void reloadScript()
	{
		if (name().length() > 0) {
			Ones.gcName = mScriptName;
			loadScriptInfo();
		} else {
			loadGame();
		}
	}

	/** Re-reads the login and membership of the user. */
	public void refreshUserState()
	{
		isDemo = !SPUtils.isLogin();
		int vip = SPUtils.getVipStatus();
		// 1 vip, 2 svip, 4 cip; 3 is an expired membership
		Ones.mVip = vip > 0 && vip != 3 ? 1 : 0;
	}

	/**
	 * A cip script (fee 0 or 4), a bought one or one still in its trial runs for everybody; a vip
	 * script (fee 1) needs a membership and an svip script (fee 2) the svip level.
	 */
	private boolean mayRun()
	{
		if ((mScriptFee != 1 && mScriptFee != 2) || isBuyScript || mTestTime > 0 || mTrialTime > 0) {
			return true;
		}
		return !isDemo && Ones.mVip == 1 && SPUtils.getVipStatus() >= mScriptFee;
	}

	/**
	 * Exchanges the days typed in inputText for membership of the tier the row stands for (its tag:
	 * 0 cip, 1 vip, 2 svip), paying with points. The result text is kept in resultRef and shown in
	 * hintView.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	@SuppressLint("CheckResult")
	public static void handleIntegralExchangeClick(FloatingInterface1 fi, TextView pointsView, IntegralMallBean bean, View rowView,
			EditText inputText, AlertDialog dialog, TextView titleView, AtomicReference resultRef, View buttonView,
			TextView balanceView, TextView hintView, TextView confirmView, View clicked)
	{
		if (bean == null || bean.getIntegralMallMap() == null || bean.getIntegralUserVo() == null) {
			hintView.setText("积分信息获取失败!");
			return;
		}
		int tier = rowView.getTag() instanceof Integer ? (Integer) rowView.getTag() : 1;
		IntegralMallBean.IntegralMallMapBean map = bean.getIntegralMallMap();
		IntegralMallBean.IntegralUserVoBean user = bean.getIntegralUserVo();
		int id = tier == 0 ? map.getCip().getId() : tier == 1 ? map.getVip().getId() : map.getSvip().getId();
		int price = tier == 0 ? map.getCip().getOriginalPrice() : tier == 1 ? map.getVip().getOriginalPrice() : map.getSvip().getOriginalPrice();
		int minDays = tier == 0 ? user.getCipExchangeDay() : tier == 1 ? user.getVipExchangeDay() : user.getSvipExchangeDay();
		String s = inputText.getText().toString().trim();
		if (!Util.isAllNum(s) || Integer.parseInt(s) < Math.max(1, minDays)) {
			hintView.setText("兑换天数必须大于等于" + Math.max(1, minDays) + "天");
			return;
		}
		int days = Integer.parseInt(s);
		double cost = (double) days * price;
		if (cost > user.getAmount() + user.getWithdrawalAmount()) {
			hintView.setText("积分不足,需要" + (long) cost + "积分");
			return;
		}
		confirmView.setEnabled(false);
		Map<String, Object> params = MD5Util.getPublicParams();
		params.put("id", id);
		params.put("number", days);
		params.put("type", 1);
		BmRequestClient.getInstance().getUserApi().exchangeVip(params)
				.compose(RxScheduler.FlowableIoOnMain())
				.subscribe(object -> {
					confirmView.setEnabled(true);
					if (object != null && object.getStatus() == 1) {
						resultRef.set("兑换成功");
						hintView.setText("兑换成功");
						pointsView.setText(String.valueOf((long) (user.getAmount() + user.getWithdrawalAmount() - cost)));
						EventBus.getDefault().post(new IntegralChangeEvent());
						fi.refreshUserState();
						dialog.dismiss();
					} else {
						String m = object == null ? "兑换失败" : object.getMsg();
						resultRef.set(m);
						hintView.setText(m);
					}
				}, throwable -> {
					confirmView.setEnabled(true);
					resultRef.set("网络错误");
					hintView.setText("网络错误");
					ALog.i("exchangeVip:" + throwable.getMessage());
				});
	}
}
