/*
 * Shows a full-width, title-less dialog that displays a user name and password alongside a title,
 * a message and two buttons, and can save a snapshot of itself as a PNG. A caller gets an instance
 * from a createNewDialog factory, configures it through chained setters that each return the same
 * dialog, registers an OnDialogClickListener and then shows it. Either button reports its side to
 * the listener and then dismisses the dialog. saveScreen draws the window's decor view into a
 * bitmap, writes it under a folder on external storage and announces the file to the media
 * scanner.
 */
package com.drasalia.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.utils.BMToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShowUserPwDialog extends Dialog {

    private TextView tv_title, tv_content, tv_left, tv_right;
    private LinearLayout ll_two_btn;
    private View view_split;
    private Context mContext;
    private View contentView;
    private boolean canceledOnTouchOutside;
    private TextView tv_user_name;
    private TextView tv_password;


    /**
     * Passing true lets a touch outside the window dismiss the dialog; the single-argument
     * overload fixes this to false.
     */
    public static ShowUserPwDialog createNewDialog(Context context, boolean canceledOnTouchOutside) {
        return new ShowUserPwDialog(context, canceledOnTouchOutside);
    }

    public static ShowUserPwDialog createNewDialog(Context context) {
        return new ShowUserPwDialog(context, false);
    }

    /**
     * Order matters here: the window feature must be requested before setContentView adds content,
     * and initView and setListener can only find their views after the layout has been inflated
     * and set.
     */
    private ShowUserPwDialog(Context context, boolean canceledOnTouchOutside) {
        super(context);
        mContext = context;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉对话框标题
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is forced to fill the screen; the height keeps the window's default.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        contentView = View.inflate(context, R.layout.dialog_user_password, null);
        setContentView(contentView);
        initView();
        setListener();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        ll_two_btn = findViewById(R.id.ll_two_btn);
        view_split = findViewById(R.id.view_split);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_password = findViewById(R.id.tv_password);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }


    /**
     * Each text setter ignores a null argument, which leaves the layout's existing text in place,
     * and returns this so calls can be chained.
     */
    public ShowUserPwDialog setTitleText(String title) {
        if (title == null)
            return this;
        tv_title.setText(title);
        return this;
    }

    public ShowUserPwDialog setCancel(String cancel) {
        if (cancel == null)
            return this;
        tv_left.setText(cancel);
        return this;
    }

    public ShowUserPwDialog setCancel(SpannableStringBuilder cancel) {
        if (cancel == null)
            return this;
        tv_left.setText(cancel);
        return this;
    }

    public ShowUserPwDialog setConfirm(String confirm) {
        if (confirm == null)
            return this;
        tv_right.setText(confirm);
        return this;
    }

    public ShowUserPwDialog setUserName(String confirm) {
        if (tv_user_name == null)
            return this;
        // The value is appended after a fixed label prefix, and setPassword does the same for the
        // password view.
        tv_user_name.setText("用户名："+confirm);
        return this;
    }
    public ShowUserPwDialog setPassword(String confirm) {
        if (tv_password == null)
            return this;
        tv_password.setText("密码："+confirm);
        return this;
    }

    public ShowUserPwDialog setConfirm(SpannableStringBuilder confirm) {
        if (confirm == null)
            return this;
        tv_right.setText(confirm);
        return this;
    }

    public ShowUserPwDialog setContent(CharSequence content) {
        if (content == null)
            return this;
        tv_content.setText(content);
        return this;
    }

    /**
     * Java picks this overload over the CharSequence one when the argument's static type is
     * SpannableStringBuilder. It also makes clickable spans respond to taps and hides the
     * highlight drawn on a tapped link.
     */
    public ShowUserPwDialog setContent(SpannableStringBuilder content) {
        if (content == null)
            return this;
        tv_content.setText(content);
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }


    public interface OnDialogClickListener {
        void OnViewClick(ShowUserPwDialog dialog, int type);
    }

    OnDialogClickListener listener;
    /**
     * These are the click type codes handed to OnViewClick; this class sends only LEFT_VIEW and
     * RIGHT_VIEW.
     */
    public static final int LEFT_VIEW = 0x00000001;
    public static final int MIDDLE_VIEW = 0x00000002;
    public static final int RIGHT_VIEW = 0x00000003;

    /**
     * The listener runs before dismiss, so it can still read the dialog's views, and the dialog
     * closes even when no listener is set.
     */
    private void setListener() {
        tv_left.setOnClickListener(v -> {
            if (null != listener)
                listener.OnViewClick(ShowUserPwDialog.this, LEFT_VIEW);
            dismiss();
        });
        tv_right.setOnClickListener(v -> {
            if (null != listener)
                listener.OnViewClick(ShowUserPwDialog.this, RIGHT_VIEW);
            dismiss();
        });
    }

    public ShowUserPwDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * This is evaluated once, when the class loads: it is the external storage root if media is
     * mounted at that moment, and otherwise a fixed fallback path.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)
            ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard;";//保存到SD卡
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/bmsq/savePic";//保存的确切位置

    /**
     * The file name is the current time in milliseconds plus .png, so repeated saves produce
     * distinct files unless two of them land in the same millisecond.
     */
    public void saveScreen() {
        if (getWindow() != null) {
            View dialogView = getWindow().getDecorView();
            saveCustomViewBitmap(getContext(), dialogView, System.currentTimeMillis() + ".png");
        }
    }

    /**
     * 保存图片
     */
    private void saveCustomViewBitmap(Context context, View contentView, String filename) {
        // The bitmap takes the view's current laid-out size, so this must run after the dialog has
        // been laid out; a zero width or height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(contentView.getWidth(),
                contentView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        contentView.draw(canvas);
        //创建保存的目录
        File dirs = new File(SAVE_REAL_PATH);
        if (!dirs.exists())
            dirs.mkdirs();
        //创建保存的文件
        File file = new File(SAVE_REAL_PATH, filename);
        // If a file with this name already exists, nothing is written and no toast is shown.
        if (!file.exists()) {
            try {
                file.createNewFile();
                //写入到文件并关闭相关流
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                // Broadcasting the scan request lets the media store index the new image so that
                // gallery apps can find it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);
                BMToast.show(context, "保存成功");
            } catch (IOException e) {
                e.printStackTrace();
                BMToast.show(context, "保存失败");
            }
        }
    }
}
