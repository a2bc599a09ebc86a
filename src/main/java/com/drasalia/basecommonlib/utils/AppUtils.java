package com.drasalia.basecommonlib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.bean.BannerBean;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.example.arouter.ArouterApplcation;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * App-wide helpers: installed apps, clipboard, keyboard and window flags, page jumps, QQ service,
 * the saved-login list and the per-device new-user record.
 */
public class AppUtils {

    // entries of the saved-login list are "username:password"
    public static final String LOGIN_SEPARATOR = "#renyu#";
    private static final String LOGIN_FILE = "ryUserInfo.config";
    private static final String EXISTENCE_FILE = ".ryExistence";
    private static final String[] DEVELOPER_GRADES = {"青铜", "白银", "黄金", "铂金", "钻石"};
    private static final int[] DEVELOPER_GRADE_ICONS = {R.drawable.ic_developer_grade_1, R.drawable.ic_developer_grade_2,
            R.drawable.ic_developer_grade_3, R.drawable.ic_developer_grade_4, R.drawable.ic_developer_grade_5};

    /**
     * Two decimals, e.g. 1.5 gives "1.50".
     */
    public static String doubleFormat(double value) {
        return new DecimalFormat("0.00").format(new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * Number text with two decimals; text that is no number gives "0.00".
     */
    public static String doubleFormat(String value) {
        try {
            return doubleFormat(Double.parseDouble(value));
        } catch (RuntimeException e) {
            return doubleFormat(0);
        }
    }

    public static void saveTDEvent(Context context, String eventId, String label, String value) {
        if (context == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(label, value);
        TCAgent.onEvent(context, eventId, label, map);
    }

    /**
     * Statistics channel id of this build.
     */
    public static String getTjId() {
        return CheckVersionUtil.getTjId();
    }

    /**
     * Single-script purchases belong to the lanberix product.
     */
    public static boolean isShowBuyAloneScript() {
        return BmConstant.APP_TYPE == 0;
    }

    /**
     * Puts the text on the clipboard; false when no clipboard is available.
     */
    public static boolean copy(String text) {
        Context context = ArouterApplcation.getInstance();
        if (context == null) {
            return false;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        return true;
    }

    public static void copyContentToClipboard(String content, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("Label", content));
            BMToast.show(context, "复制成功");
        }
    }

    public static String getClipboardContent(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip() || manager.getPrimaryClip() == null
                || manager.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        CharSequence text = manager.getPrimaryClip().getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    public static boolean isAppInstall(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            BMToast.show(context, "应用未安装");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void installApk(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".MyFileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Opens the link in the system browser.
     */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BMToast.show(context, "未找到浏览器");
        }
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Customer service in QQ (the welfare QQ of the config).
     */
    public static void jumpQQServer(Context context) {
        jumpQQServer(context, SPUtils.getWelfareQq());
    }

    public static void jumpQQServer(Context context, String qq) {
        if (context == null) {
            return;
        }
        if (!isQQClientAvailable(context)) {
            BMToast.show(context, "您还未安装QQ，无法跳转");
            return;
        }
        if (TextUtils.isEmpty(qq)) {
            qq = BmConstant.QQ_SERVICE;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            BMToast.show(context, "打开QQ失败");
        }
    }

    public static void jumpQQGroup(Context context, String groupNumber) {
        if (!isQQClientAvailable(context)) {
            BMToast.show(context, "您还未安装QQ，无法跳转");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&uin=" + groupNumber));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            BMToast.show(context, "打开QQ失败");
        }
    }

    public static boolean isQQClientAvailable(Context context) {
        return isAppInstall(context, "com.tencent.mobileqq") || isAppInstall(context, "com.tencent.tim");
    }

    /**
     * Size in bytes as B, KB, MB or GB with two decimals.
     */
    public static String formetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Launchable apps installed by the user (no system apps, not this app).
     */
    public static List<PackageInfo> getInstallApp(Context context) {
        List<PackageInfo> result = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            if (pm.getLaunchIntentForPackage(info.packageName) != null) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * Grade icon for a developer level name; the lowest grade for an unknown name.
     */
    public static int getDeveloperGrade(String levelName) {
        int index = Arrays.asList(DEVELOPER_GRADES).indexOf(levelName);
        return DEVELOPER_GRADE_ICONS[Math.max(index, 0)];
    }

    /**
     * Opens a home banner or tab: type 2 is a web page, otherwise jumpPage is an in-app route.
     */
    public static void jumpPage(Activity activity, BannerBean bean, Bundle bundle) {
        if (activity == null || bean == null || TextUtils.isEmpty(bean.getJumpPage())) {
            return;
        }
        String page = bean.getJumpPage();
        if (page.startsWith("http")) {
            CommonWebViewActivity.startWebView(activity, page, bean.getName());
            return;
        }
        Bundle params = bundle == null ? new Bundle() : bundle;
        params.putInt("manage_dataid", bean.getJumpTargetId());
        if (page.startsWith("bm://")) {
            PageJumpUtil.jumpToPage(activity, page, params);
        } else {
            ARouterUtils.byPathParams(params, page);
        }
    }

    /**
     * A banner tap, counted under the given event name.
     */
    public static void bannerJump(BannerBean bean, Context context, String eventName) {
        if (bean == null || context == null) {
            return;
        }
        saveTDEvent(context, eventName, eventName, bean.getName());
        if (context instanceof Activity) {
            jumpPage((Activity) context, bean, null);
        } else if (!TextUtils.isEmpty(bean.getJumpPage())) {
            Bundle bundle = new Bundle();
            bundle.putString("name", bean.getName());
            PageJumpUtil.jumpToPage(context, bean.getJumpPage(), bundle);
        }
    }

    /**
     * The accessibility service of the floating tool is on.
     */
    public static boolean checkWza(Context context) {
        if (TextUtils.isEmpty(BmConstant.WZA_SERVICE)) {
            return false;
        }
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabled != null && enabled.contains(BmConstant.WZA_SERVICE);
    }

    public static void startAccessibility(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Values bound to a flavor come from its string resources; a build without them has none.

    public static String getAuthorId() {
        return getFlavorString("author_id", "0");
    }

    public static int getAuthorGameId() {
        return CommonUtils.getStringToInt(getFlavorString("author_game_id", "0"), 0);
    }

    public static String getFlavorGameName() {
        return getFlavorString("flavor_game_name", "");
    }

    /**
     * The user who referred registrations from this build.
     */
    public static String getRegisterAuthorId() {
        return getFlavorString("register_author_id", "");
    }

    /**
     * Product name shown on payment orders.
     */
    public static String getCommodityName() {
        return BmConstant.APP_NAME + "积分";
    }

    private static String getFlavorString(String name, String defaultValue) {
        Context context = ArouterApplcation.getInstance();
        if (context == null) {
            return defaultValue;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? defaultValue : context.getString(id);
    }

    // The saved-login list lives encrypted in the app's own files.

    public static String getLoginInfoStr() {
        String content = FileUtils.readFile(getLoginFile());
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String info = decrypt(content.trim());
        return info == null ? "" : info;
    }

    /**
     * Puts username:password first in the saved-login list, replacing an older entry of the user.
     */
    public static void saveLoginToFile(String username, String password) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }
        Set<String> entries = new LinkedHashSet<>();
        entries.add(username + ":" + password);
        for (String entry : splitLoginInfo(getLoginInfoStr())) {
            if (!entry.startsWith(username + ":")) {
                entries.add(entry);
            }
        }
        writeLoginInfo(TextUtils.join(LOGIN_SEPARATOR, entries));
    }

    /**
     * Drops one entry and returns the list that is left ("" when empty).
     */
    public static String removeLoginInfo(String info) {
        List<String> entries = splitLoginInfo(getLoginInfoStr());
        entries.remove(info);
        String result = TextUtils.join(LOGIN_SEPARATOR, entries);
        writeLoginInfo(result);
        return result;
    }

    public static String decrypt(String content) {
        return AESUtils.decode(content);
    }

    private static List<String> splitLoginInfo(String info) {
        List<String> entries = new ArrayList<>();
        if (!TextUtils.isEmpty(info)) {
            for (String entry : info.split(LOGIN_SEPARATOR)) {
                if (!TextUtils.isEmpty(entry)) {
                    entries.add(entry);
                }
            }
        }
        return entries;
    }

    private static void writeLoginInfo(String info) {
        File file = getLoginFile();
        if (TextUtils.isEmpty(info)) {
            file.delete();
            return;
        }
        FileUtils.writeFile(file.getPath(), AESUtils.encode(info), false);
    }

    public static File getLoginFile() {
        return new File(ArouterApplcation.getInstance().getFilesDir(), LOGIN_FILE);
    }

    // The new-user record marks a device that has already had its new-user reward.

    public static boolean isExistenceRecord() {
        return getExistenceFile().exists() || (Boolean) SPUtils.get("existence_record", false);
    }

    public static void saveExistenceRecord() {
        SPUtils.put("existence_record", true);
        FileUtils.writeFile(getExistenceFile().getPath(), String.valueOf(System.currentTimeMillis()), false);
    }

    private static File getExistenceFile() {
        return new File(Environment.getExternalStorageDirectory(), EXISTENCE_FILE);
    }
}
