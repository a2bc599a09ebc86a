/*
 * Edits the title of a script being released, taking the starting text from
 * developer_release.mScriptTitle and sending the accepted title back through
 * developer_release.msgHandler. Input is limited as it is typed: emoji-range characters are
 * rejected and length is capped at 15. On OK the title is checked locally for emptiness, reserved
 * words, special characters and length. A background thread then asks httpRead.checkScriptName
 * whether the current game already uses the name. The thread posts a code to msgHandler, which on
 * 1 returns the title and finishes the screen, and on 2 shows a duplicate warning.
 */
package com.zaldetec.kaifaban.guagua.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.activity.release.httpRead;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.utils.StringUtil;
import com.drasalia.basecommonlib.utils.ToastTools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class developer_release_title extends FragmentActivity {
	private EditText mEditText;
	private String mSriptTitle;
	private View imbtn_back;
	/**
	 * Built without a Looper argument, so it binds to the thread that creates the activity.
	 * Results posted from thread_read are therefore handled on the UI thread, where mEditText can
	 * be read.
	 */
	private final Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 1) {
				Message titleMsg = developer_release.msgHandler
						.obtainMessage();
				// arg1 = 2 is the code under which developer_release's handler receives the title
				// text.
				titleMsg.arg1 = 2;
				titleMsg.obj = mEditText.getText().toString();
				developer_release.msgHandler.sendMessage(titleMsg);
				developer_release_title.this.finish();
			} else if (msg.arg1 == 2) {
				Util.toastMsg("当前所属游戏,已经包含此脚本标题,请换个名称!", -3000);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guagua_activity_release_title);
		this.initView();
		this.initEvent();
	}

	private void initEvent() {
		imbtn_back = findViewById(com.torvenix.shahe.R.id.left);
		TextView titleName=findViewById(butterknife.R.id.title);
		titleName.setText("脚本标题");
		imbtn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				developer_release_title.this.finish();
			}
		});
	}

	private void initView() {
		mEditText = this.findViewById(R.id.edit_script_title);
		Button ok = this.findViewById(R.id.button_ok);
		ok.setOnClickListener(new okClick());
		mEditText.setText(developer_release.mScriptTitle);

		/*
		 * 过滤表情符号
		 */
		InputFilter emojiFilter = new InputFilter() {
			// Matches the surrogate pairs for U+1F000 to U+1F7FF, and the single chars U+2600 to
			// U+27FF.
			Pattern emoji = Pattern
					.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				Matcher emojiMatcher = emoji.matcher(source);
				if (emojiMatcher.find()) {
					ToastTools.showToast(developer_release_title.this, "只能输入汉字,英文，数字");
					// Returning "" drops the whole inserted chunk, including any allowed
					// characters pasted with the emoji. Returning null keeps the input unchanged.
					return "";
				}
				return null;
			}
		};
		mEditText.setFilters(new InputFilter[] { emojiFilter,
				new InputFilter.LengthFilter(15) });
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private class okClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			mSriptTitle = mEditText.getText().toString();
			// Checks run in this order, and the first failure toasts and stops: empty, reserved
			// words, newline/&/=, then over 20 characters.
			if (StringUtil.isNullString(mSriptTitle)) {
				Util.toastMsg("请输入脚本标题!", -3000);
				return;
			} else {
				String appName = BmConstant.APP_NAME;
				if (mSriptTitle.indexOf(appName) != -1
						|| mSriptTitle.indexOf("管理员") != -1
						|| mSriptTitle.indexOf("客服") != -1
						|| mSriptTitle.indexOf("官方") != -1
						|| mSriptTitle.indexOf("GM") != -1) {
					Util.toastMsg("标题不能使用关键字\n[" + appName
									+ ",管理员,客服]等字符!", -3000);
					return;
				}
				if (mSriptTitle.indexOf("\n") != -1
						|| mSriptTitle.indexOf("&") != -1
						|| mSriptTitle.indexOf("=") != -1) {
					Util.toastMsg("标题不能使用特殊字符\n[回车,&,=]字符!", -3000);
					return;
				}
				if (mSriptTitle.length() > 20) {
					Util.toastMsg("标题不能超过20字!", -3000);
					return;
				}
			}
			// The name check goes over the network, so it runs off the main thread and reports
			// back through msgHandler.
			developer_release_title.this.new thread_read().start();
		}
	}

	private final class thread_read extends Thread {
		@Override
		public void run() {
			// An empty game id skips the server check and accepts the title. A true result from
			// checkScriptName means the name is taken, which gives code 2.
			if (!developer_release.mGameId.equals("")
					&& httpRead.checkScriptName(
							developer_release.mGameId,
							mSriptTitle)) {
				Message msg = msgHandler.obtainMessage();
				msg.arg1 = 2;
				msgHandler.sendMessage(msg);
			} else {
				Message msg = msgHandler.obtainMessage();
				msg.arg1 = 1;
				msgHandler.sendMessage(msg);
			}
		}
	}
}
