/*
 * Builds small single-line TextView labels for tag and keyword entities, and converts between
 * Drawable, Bitmap and PNG bytes. The label builders either create a TextView or restyle one the
 * caller passes in. They trim the entity text and fall back to an empty string when it is null.
 * The image helpers chain into each other: Drawable2Bytes renders a drawable to a bitmap, rescales
 * it to 146 by 146 pixels and encodes it as PNG, while Bytes2Drawable decodes bytes back into a
 * BitmapDrawable. No state is kept between calls.
 */
package com.drasalia.basecommonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.arouter.ArouterApplcation;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.bean.AppKeywordsEntity;
import com.drasalia.basecommonlib.bean.TagsEntity;

import java.io.ByteArrayOutputStream;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ViewUtil {

    /**
     * 制作标签
     *
     * @return view
     */
    public static TextView generateKeyWord(Context context, AppKeywordsEntity tag) {

        String keywordStr = "";
        if (tag.getWord() != null) {
            keywordStr = tag.getWord().trim();
        }

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Margins and padding here are raw pixel values, not dp; only the text size is scaled, as
        // 10sp.
        params.leftMargin = 0;
        params.bottomMargin = 0;
        params.topMargin = 8;
        params.rightMargin = 16;

        TextView textView = new TextView(context);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);

        textView.setPadding(4, 2, 4, 2);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);

        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bm_home_keywords_bg));
        textView.setTextColor(Color.parseColor("#ff3b30"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        textView.setText(keywordStr);

        return textView;
    }


    /**
     * 制作标签
     *
     * @return view
     */
    public static TextView tagItem(int bgId, TagsEntity tag, TextView textView) {
        // Falls back to #F67B29 when the tag colour is null or empty; a non-empty value is used as
        // given and is only checked when parsed below.
        String color = "#F67B29";
        String colorTag = tag.getColor();
        if (!TextUtils.isEmpty(colorTag)) {
            color = colorTag;
        }
        String title = "";
        if (tag.getName() != null) {
            title = tag.getName().trim();
        }

        //设置单行属性
        textView.setSingleLine();
        //超出用...显示
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(linearParams);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setText(title);
        textView.setBackgroundResource(bgId);
        // The background must be a GradientDrawable, such as a shape resource, otherwise this cast
        // throws ClassCastException outside the try block. mutate() gives this view its own
        // drawable state, so recolouring does not change other views that load the same resource.
        GradientDrawable myGrad = (GradientDrawable) textView.getBackground().mutate();

        // Color.parseColor throws IllegalArgumentException for an unparsable string such as "#12".
        // The first call then fails before anything is set, so the stroke, fill, white text and
        // centring are all skipped and only a log line is written.
        try {
            myGrad.setStroke(2, Color.parseColor(color));
            myGrad.setColor(Color.parseColor(color));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setGravity(Gravity.CENTER);
        } catch (Exception ex) {
            BmLog.i("颜色配置错误" + ex.getMessage());
        }

        return textView;
    }

    /**
     * Restyles the given TextView as a ranked keyword: ranks 1 to 3 get an icon on the left, and
     * the trimmed text is tinted with the keyword colour. Unlike tagItem, the colour is parsed
     * outside any try block, so an unparsable colour throws IllegalArgumentException to the
     * caller.
     */
    public static TextView keyWordItem(AppKeywordsEntity keyword, TextView textView) {
        String color = "#F67B29";
        String colorTag = keyword.getColor();
        if (!TextUtils.isEmpty(colorTag)) {
            color = colorTag;
        }
        String title = "";
        if (keyword.getWord() != null) {
            title = keyword.getWord().trim();
        }

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.leftMargin         = 0;
        params.bottomMargin    = 0;
        params.topMargin        = 8;
        params.rightMargin    = 8;

        textView.setLayoutParams(params);

        setTextLeftDrawable(keyword, textView);
        textView.setPadding(0, 3, 8, 3);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setText(title);
        textView.setTextColor(Color.parseColor(color));

        return textView;
    }

    /**
     * Picks the left icon by rank, with 2dp between icon and text, converted through AutoSizeUtils
     * using the application instance. Any other order value leaves the view's compound drawables
     * as they were.
     */
    private static void setTextLeftDrawable(AppKeywordsEntity keyword, TextView textView) {
        switch (keyword.getOrder()) {
            case 1:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.keyword_one, 0, 0, 0);
                textView.setCompoundDrawablePadding(AutoSizeUtils.dp2px(ArouterApplcation.getInstance(),2));
                break;
            case 2:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.keyword_two, 0, 0, 0);
                textView.setCompoundDrawablePadding(AutoSizeUtils.dp2px(ArouterApplcation.getInstance(),2));
                break;
            case 3:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.keyword_three, 0, 0, 0);
                textView.setCompoundDrawablePadding(AutoSizeUtils.dp2px(ArouterApplcation.getInstance(),2));
                break;
            default:
                break;
        }
    }

    /**
     * Drawable→二进制
     */
    public static byte[] Drawable2Bytes(Drawable drawable) {
        // Example: a 292x73 drawable becomes a 292x73 bitmap, is stretched to 146x146 and is
        // returned as PNG bytes.
        return Bitmap2Bytes(BitmapSetPictureSize(drawable2Bitmap(drawable)));
    }

    /**
     * drawable转换成bitmap
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        // Intrinsic width and height must be positive; a drawable that reports -1 (no intrinsic
        // size) makes createBitmap throw IllegalArgumentException. Opaque drawables use RGB_565 at
        // 2 bytes per pixel instead of 4.
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // draw() paints into the drawable's bounds, so they are set to the full bitmap first.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 二进制→Drawable
     */
    public static Drawable Bytes2Drawable(byte[] photo_bytes) {
        return bitmap2Drawable(Bytes2Bitmap(photo_bytes));
    }

    /**
     * bitmap转换成drawable
     */
    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    /**
     * 二进制→Bitmap
     */
    public static Bitmap Bytes2Bitmap(byte[] photo_bytes) {
        // An empty array returns null without decoding, and a null array throws
        // NullPointerException. Bytes that are not a supported image make decodeByteArray return
        // null.
        return photo_bytes.length != 0 ? BitmapFactory.decodeByteArray(photo_bytes, 0,
                photo_bytes.length) : null;
    }

    /**
     * 修改位图尺寸
     */
    public static Bitmap BitmapSetPictureSize(Bitmap bitmap) {
        // Width and height are scaled separately to 146 pixels, so the aspect ratio is not kept: a
        // 292x73 bitmap gets scales 0.5 and 2.0.
        final int position_setsize = 146;
        Bitmap zoomBitmap = null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float widthScale = position_setsize / (float) width;
        float heightScale = position_setsize / (float) height;
        Matrix matrix = new Matrix();
        matrix.postScale(widthScale, heightScale);
        zoomBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        // 压缩bitmap到对应尺寸
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The scaled bitmap is round-tripped through PNG, which is lossless and ignores the
        // quality value, and is then decoded again with a sample size.
        zoomBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        BitmapFactory.Options newOpts = null;

        int i = zoomBitmap.getWidth(); 
        int j = zoomBitmap.getHeight();
        int widthRatio = 1;
        if (i > position_setsize) {
            // Integer division means only a side of 292 or more gives a ratio of 2; a side of 146
            // or 147 pixels keeps the ratio at 1.
            widthRatio = i / position_setsize; 
        } 
        int heightRatio = 1;
        if (j > position_setsize) {
            heightRatio = j / position_setsize; 
        } 
        newOpts = new BitmapFactory.Options(); 
        // 设置缩放比例
        newOpts.inSampleSize = Math.max(widthRatio, heightRatio);
        // inSampleSize is the larger of the two ratios, so a value of 1 decodes at full size.
        zoomBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, newOpts);
        return zoomBitmap;
    }

    /**
     * Bitmap→二进制
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

}
