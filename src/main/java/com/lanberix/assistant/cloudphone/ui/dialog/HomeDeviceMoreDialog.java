/*
 * Dialog of extra actions for one cloud phone, showing a three-column menu grid, an editable
 * device name shown as "name(phoneId)", the remaining time and a close button. Callers construct
 * it, register an OnDialogClickListener, fill it with setDeviceInfo and show it. Menu taps and
 * confirmed names go out through the listener. The name field switches between a read-only label
 * and an edit box through isModifyingDeviceName, and each dismiss call logs a close event through
 * TCAgent.
 */
package com.lanberix.assistant.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.ui.adapter.MenuListAdapter;
import com.lanberix.assistant.cloudphone.util.Utils;
import com.tendcloud.tenddata.TCAgent;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.bean.cloudphone.MenuItem;

import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class HomeDeviceMoreDialog extends Dialog {
    private Context context;
    OnDialogClickListener onDialogClickListener;
    private MenuListAdapter menuAdapter;
    private EditText deviceNameEt;
    /**
     * True while the name field is in edit mode; the edit icon's click handler flips it between
     * the two states.
     */
    private boolean isModifyingDeviceName;
    private ImageView modifyDeviceNameTv;
    private TextView remindTimeTv;
    private ImageView closeDialogIv;

    /**
     * Starts as an empty bean, so the confirm path can read a phone id even before setDeviceInfo
     * runs.
     */
    private CloudPhoneInfo.ContentBean mContentBean;
    public static final String KEYBOARD_NEW_FLAG = "keyboard_new_flag";


    public void setOnClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }


    public HomeDeviceMoreDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mContentBean = new CloudPhoneInfo.ContentBean();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The keyboard opened for the name field covers the dialog instead of resizing or moving
        // it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutparams);

        View view = View.inflate(context, R.layout.dialog_home_device_opera_more, null);
        setContentView(view);
        // Needs the inflated view already set, because it looks up the menu RecyclerView inside
        // it.
        initMenu(view);

        deviceNameEt = findViewById(R.id.et_device_name);
        modifyDeviceNameTv = findViewById(R.id.tv_modify_device_name);
        remindTimeTv = findViewById(R.id.tv_remind_time);
        closeDialogIv = findViewById(R.id.iv_more_close);
        // The field stays read-only until the edit icon is tapped.
        deviceNameEt.setFocusable(false);
        modifyDeviceNameTv.setOnClickListener((v) -> {
            if (isModifyingDeviceName) {
                String name = deviceNameEt.getText().toString().trim();
                // An empty or blank entry keeps the dialog in edit mode and only shows a toast.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getContext(), "请输入设备名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                isModifyingDeviceName = false;
                String displayName = name + "(" + mContentBean.getPhoneId() + ")";
                // A long label keeps 17 characters plus "..", so a 22-character label becomes 19
                // characters; the listener still receives the full name.
                if (displayName.length() > 18) {
                    displayName = displayName.substring(0, 17) + "..";
                }
                deviceNameEt.setText(displayName);
                hideSoftKeyboard();
                deviceNameEt.setFocusable(false);
                if (onDialogClickListener != null) {
                    onDialogClickListener.onModifyDeviceName(name);
                }
            } else {
                // Edit mode starts from an empty field rather than the current label, which
                // carries the phone id suffix.
                isModifyingDeviceName = true;
                deviceNameEt.setText("");
                deviceNameEt.setFocusable(true);
                deviceNameEt.setFocusableInTouchMode(true);
                deviceNameEt.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) deviceNameEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(deviceNameEt, 0);
            }

        });
        closeDialogIv.setOnClickListener((v) -> {
                    dismiss();
                }

        );
    }

    private void initMenu(View view) {
        // 功能列表显示
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_menu_more);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        List<MenuItem> listData = Utils.getMoreMenuList(true);
        menuAdapter = new MenuListAdapter(listData);
        // Only taps on the ll_item child view reach the child click listener below.
        menuAdapter.addChildClickViewIds(R.id.ll_item);
        recyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            MenuItem menuItem = (MenuItem) adapter.getData().get(position);
            Log.i("TAG", "onItemChildClick: ");
            // Without a listener a menu tap does nothing, not even dismiss. With one, the dialog
            // closes first, then the item's string resource id is reported and logged with its
            // label.
            if (onDialogClickListener != null) {
                dismiss();
                onDialogClickListener.OnViewClick(menuItem.getNameId());
                String name = context.getResources().getString(menuItem.getNameId());
                TCAgent.onEvent(getContext(), "更多里的功能-"+name);
            }
        });
    }


    public void setDeviceInfo(CloudPhoneInfo.ContentBean contentBean) {
        // A null bean is ignored, and the previous bean and texts stay.
        if (contentBean != null) {
            mContentBean = contentBean;
            String name = contentBean.getName() + "(" + mContentBean.getPhoneId() + ")";
            if (name.length() > 18) {
                name = name.substring(0, 17) + "..";
            }
            deviceNameEt.setText(name);
            remindTimeTv.setText("剩余时长: " + contentBean.getRemainTimeStr());
            // Hides the menu_shortcut entry once device info is present.
            menuAdapter.hideItem(R.string.menu_shortcut, View.GONE);
        }
    }


    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss call, including the one a menu tap makes, so that tap logs this
        // event before its item event.
        TCAgent.onEvent(getContext(), "更多里的功能-关闭更多功能弹窗");
    }


    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        // Replaces the constructor's MATCH_PARENT width each time the dialog starts, using the
        // first entry of the screen size times 8 divided by 9; for example, 1080 gives 960.
        layoutparams.width = ScreenUtils.getScreenSize(context)[0] * 8 / 9;
        window.setAttributes(layoutparams);
    }


    public interface OnDialogClickListener {

        /**
         * nameId is the string resource id of the tapped menu item.
         */
        void OnViewClick(int nameId);

        /**
         * Receives the trimmed name as typed, without the phone id suffix or truncation.
         */
        void onModifyDeviceName(String name);
    }
}
