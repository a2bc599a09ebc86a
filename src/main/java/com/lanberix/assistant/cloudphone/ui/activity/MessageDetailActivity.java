/*
 * Shows the text from the intent's "message" extra in one TextView. It has no presenter, since
 * initPresenter returns null, and its other overrides do nothing.
 */
package com.lanberix.assistant.cloudphone.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexMvpActivity;
import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;

@DarkStatusBarTheme(true)
@Layout(R.layout.activity_message_detail)
public class MessageDetailActivity extends SyvimexMvpActivity {

    @BindView(R.id.tv_message)
    TextView messageTextView;

    @Override
    public void setEvents() {

    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // getStringExtra returns null when the extra is missing, and TextView.setText(null) then
        // shows empty text rather than failing.
        String message = getIntent().getStringExtra("message");
        messageTextView.setText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public boolean initEventBus() {
        return false;
    }

    @Override
    public SyvimexPresenter initPresenter() {
        return null;
    }

}
