/*
 * Renders strings as QR code bitmaps through the ZXing library. The plain overloads use a shared
 * BarcodeEncoder. When a logo is given, the code encodes a BitMatrix and paints it pixel by pixel,
 * with the scaled logo over the centre. Every public overload returns null when encoding throws
 * WriterException, after printing the stack trace. The logo path writes the static IMAGE_HALFWIDTH
 * field on each call and reads it while drawing, so that field holds the value from the most
 * recent logo call.
 */
package com.drasalia.basecommonlib.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class ZxingUtils {

    private static BarcodeEncoder barcodeEncoder = new BarcodeEncoder();

    /**
     * Half the side of the square logo area in pixels; it starts at 50 until a logo call
     * overwrites it with widthPix / 10.
     */
    private static int IMAGE_HALFWIDTH= 50;

    /**
     * 生成简单二维码
     * @param content                              字符串内容
     * @return Bitmap
     */
    public static Bitmap createQRCode(String content)  {
        try {
            // Produces a 600x600 pixel bitmap with the library's default hints.
            return barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, 600, 600);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成简单二维码
     * @param content                              字符串内容
     * @param widthPix                             图片宽度/高度
     * @return Bitmap
     */
    public static Bitmap createQRCode(String content,int widthPix)  {
        try {
            return barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, widthPix, widthPix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成简单二维码，是否有外边距
     * @param content   字符串内容
     * @param widthPix  图片宽度
     * @param margin    二维码边距
     * @return Bitmap
     */
    public static Bitmap createQRCode(String content,int widthPix,int margin) {
        try {
            //配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // A negative margin is replaced by 1, while zero is passed on and gives no blank
            // border.
            hints.put(EncodeHintType.MARGIN, margin < 0 ? 1 : margin);
            return barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, widthPix, widthPix,hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成带logo二维码
     * @param content                           字符串内容
     * @param widthPix                          图片宽度/高度
     * @param logo                              logo
     * @return Bitmap
     */
    public static Bitmap createQRCode(String content, int widthPix, Bitmap logo)   {
        // Uses a margin of 1.
        return createQRCodeWithLogo(content, widthPix,logo, 1);
    }

    /**
     * 生成带logo二维码，是否有外边距
     * @param content                           字符串内容
     * @param widthPix                          图片宽度/高度
     * @param logo                              logo
     * @param margin                            二维码边距
     * @return Bitmap
     */
    public static Bitmap createQRCode(String content, int widthPix, Bitmap logo, int margin)   {
        return createQRCodeWithLogo(content, widthPix,logo,margin);
    }

    /**
     * 生成带logo二维码
     */
    private static Bitmap createQRCodeWithLogo(String url, int widthPix, Bitmap logo, int margin) {
        try {
            // For widthPix 600 this is 60, so the logo becomes a 120x120 square.
            IMAGE_HALFWIDTH = widthPix / 10;

            //配置参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // UTF-8 is used for the content, so text that is not ASCII is encoded as UTF-8 bytes.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级別

            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //设置空白边距的宽度
            hints.put(EncodeHintType.MARGIN, margin < 0 ? 1 : margin);

            // Error correction level H lets the code still be read with the modules hidden behind
            // the logo.
            BitMatrix matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, widthPix, widthPix, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();

            int halfW = width / 2;
            int halfH = height / 2;
            Matrix m = new Matrix();
            // These factors stretch the logo to exactly 2 * IMAGE_HALFWIDTH on each side, whatever
            // its aspect ratio.
            float sx = (float) 2 * IMAGE_HALFWIDTH / logo.getWidth();
            float sy = (float) 2 * IMAGE_HALFWIDTH / logo.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            // 将logo图片按martix设置的信息缩放
            logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(),
                    logo.getHeight(), m, false);
            int[] pixels = new int[widthPix * widthPix];
            // 逐行扫描，中心区域填入logo
            for (int y = 0; y < widthPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // The comparisons are strict: for widthPix 600 the logo covers x and y from
                    // 241 to 359. The logo pixel read is x - 300 + 60, so 1 to 119 inside the
                    // 120-pixel logo.
                    if (x > halfW - IMAGE_HALFWIDTH
                            && x < halfW + IMAGE_HALFWIDTH
                            && y > halfH - IMAGE_HALFWIDTH
                            && y < halfH + IMAGE_HALFWIDTH) {
                        pixels[y * width + x] = logo.getPixel(x - halfW
                                + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                    } else {
                        // Set modules are painted opaque black and all other pixels opaque white.
                        if (matrix.get(x, y)) {
                            pixels[y * widthPix + x] = 0xff000000;
                        } else {
                            pixels[y * widthPix + x] = 0xffffffff;
                        }
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix,
                    Bitmap.Config.ARGB_8888);
            // The stride of widthPix matches the row-by-row layout of the pixel array.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
