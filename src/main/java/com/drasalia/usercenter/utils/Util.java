package com.drasalia.usercenter.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;

import java.math.BigDecimal;

/**
 * Helpers of the agent card screens. Money is kept in fen (1/100 yuan) as int; discounts are
 * percentages, e.g. 80 for 20% off.
 */
public class Util {

    /**
     * Fen as yuan with two decimals: 4000 gives "40.00".
     */
    public static String peasToMoney(int fee) {
        // movePointLeft(2) always gives scale 2, so setScale(2) needs no rounding. -50 gives
        // "-0.50".
        return BigDecimal.valueOf(fee).movePointLeft(2).setScale(2).toPlainString();
    }

    /**
     * Fen as yuan without trailing zeros: 4000 gives "40", 4050 gives "40.5".
     */
    public static String peasToMoneyYuan(int fee) {
        BigDecimal yuan = BigDecimal.valueOf(fee).movePointLeft(2).stripTrailingZeros();
        // stripTrailingZeros turns 40.00 into 4E+1, which has scale -1. setScale(0) brings that
        // back to plain 40.
        return yuan.scale() < 0 ? yuan.setScale(0).toPlainString() : yuan.toPlainString();
    }

    /**
     * Yuan text ("5", "5.5", "5.00") as fen; text that is no number gives 0.
     */
    public static int yuanToFen(String yuan) {
        try {
            // intValue drops anything below a fen, so "5.555" gives 555. Amounts beyond the int
            // range wrap instead of failing. Null also gives 0, because its NullPointerException
            // is caught.
            return new BigDecimal(yuan.trim()).movePointRight(2).intValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * A percentage as a Chinese discount: "80" gives "8折", "95" gives "9.5折", 100 or more "无折扣".
     */
    public static String zheKouString(String dis) {
        int d = strToInt(dis);
        // Zero and negative values also mean no discount. That includes text that is not a number,
        // which strToInt turns into 0.
        if (d >= 100 || d <= 0) {
            return "无折扣";
        }
        // Tenths of the percentage: 85 gives 8.5, and 90 gives 9 once the zero is stripped.
        return BigDecimal.valueOf(d).movePointLeft(1).stripTrailingZeros().toPlainString() + "折";
    }

    /**
     * The text of one quantity tier, e.g. ("10", "90") gives "10个 9折".
     */
    public static String getDiscounts(String num, String dis) {
        return num + "个 " + zheKouString(dis);
    }

    /**
     * Null, blank or non-numeric text gives 0, and callers can't tell that apart from "0".
     */
    public static int strToInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static boolean isAllNum(String s) {
        // The whole text must be digits, so empty text, a sign or spaces fail.
        return s != null && s.matches("[0-9]+");
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, and adding 0.5 gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A colour text such as "#ff0000"; text that is no colour gives 0.
     */
    public static int getColor(String color) {
        try {
            // 0 is fully transparent, so text that is not a colour draws nothing.
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Gives the view a white background with rounded corners of the given dp radius.
     */
    public static void setCornerRadius(View view, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp2px(view.getContext(), radiusDp));
        view.setBackground(drawable);
    }

    public static void openURL(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context start the viewer. If no app handles the URL,
        // startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
