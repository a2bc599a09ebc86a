/*
 * Grabs a frame from the screen-capture service, crops and rescales a region of it into an array
 * of 4-byte pixels, and either saves it through bmpFile or returns it. Both shot overloads poll
 * ScreenShotUtil.myService.capScreen up to 100 times, read the first image plane, and pass
 * cutPixel the row stride in pixels plus the number of padding pixels. cutPixel reads the shared
 * Ones settings (device size, virtual-screen size and margins) to map virtual coordinates onto
 * physical pixels, and picks one of four copy loops by the frame's orientation and the type flag.
 * Each captured image is closed before the next attempt or on failure.
 */
package com.zaldetec.kaifaban.guagua.shotscreen;

import android.annotation.SuppressLint;
import android.media.Image;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.Log;
import com.zaldetec.kaifaban.guagua.file.bmpFile;
import com.drasalia.basecommonlib.BmConstant;

import java.nio.ByteBuffer;

/**
 * 通过截屏服务获取屏幕图像并裁剪像素
 */
@SuppressLint("NewApi")
public class screenShot {

    /**
     * Saves the cropped region to path. When the service is missing it only shows a toast, and
     * when all 100 attempts fail nothing is written. type 2 selects the transposing copy loops in
     * cutPixel, except under a virtual screen, where it crops the whole virtual screen instead.
     */
    public static void shot(String path, int x, int y, int wt, int ht, int type) {
        if (ScreenShotUtil.myService != null) {
            Image image = null;
            // A null frame waits 10 ms before the next attempt. The loop ends at the first frame
            // that is cropped and saved.
            for (int ii = 0; ii < 100; ii++) {
                try {
                    image = ScreenShotUtil.myService.capScreen();
                    if (image != null) {
                        int width = image.getWidth(); //宽度
                        int height = image.getHeight();    //高度
                        Image.Plane[] planes = image.getPlanes();
                        ByteBuffer buffer = planes[0].getBuffer();
                        int pixelStride = planes[0].getPixelStride();// pixelStride：跨度，width*height要转换成pixelStride的
                        // These are the padding bytes at the end of each row. Dividing by
                        // pixelStride turns them into pixels, so width + rowPadding / pixelStride
                        // is the row length in pixels that cutPixel uses to step rows. Example:
                        // width 1080, rowStride 4352 and pixelStride 4 give rowPadding 32, i.e. 8
                        // pixels, and a row length of 1088.
                        int rowPadding = planes[0].getRowStride() - pixelStride * width;
                        byte[] data = null;
                        if (type == 2) {//高性能取色
                            // 如果定义了虚拟屏幕那么在此处理
                            if (Ones.screenZoomWidth > 0 && Ones.screenZoomHeight > 0) {
                                int wwt = Ones.screenZoomWidth;
                                int hht = Ones.screenZoomHeight;
                                if(Ones.devWidth>Ones.devHeight){//当前设备为横屏时，宽高互换
                                    wwt = Ones.screenZoomHeight;
                                    hht = Ones.screenZoomWidth;
                                }
                                // This call passes type 0, so the whole virtual screen from 0,0
                                // goes through the ordinary crop loop rather than the type 2
                                // loops, and x, y, wt and ht are not used.
                                data = cutPixel(buffer, 0,0, wwt,hht, width + rowPadding / pixelStride, height, rowPadding / pixelStride, 0);
                                new bmpFile().saveBmp(path, data, wwt,hht, Ones.screenPixel);//保存并切图
                            } else {
                                data = cutPixel(buffer, x, y, wt,ht, width + rowPadding / pixelStride, height, rowPadding / pixelStride, type);
                                new bmpFile().saveBmp(path, data, ht, wt, Ones.screenPixel);//保存并切图
                            }
                        } else {
                            data = cutPixel(buffer, x, y, wt, ht, width + rowPadding / pixelStride, height, rowPadding / pixelStride, type);
                            new bmpFile().saveBmp(path, data, wt, ht, Ones.screenPixel);//保存并切图
                        }
                        image.close();
                        ALog.i("截图路径:" + path);
                        break;
                    } else {
                        if (image != null) image.close();
                        Log.writeError(ii + "---111111:" + "screenShot-" + "cutPixel-" + "截屏参数错误2:" + x + "," + y + "," + wt + "," + ht + "," + type+"=="+Ones.screenZoomWidth+"x"+Ones.screenZoomHeight);
                        Thread.sleep(10);
                    }
                } catch (Throwable e) {
                    // Any error thrown while cropping or saving lands here. The image is closed
                    // and the next attempt starts at once, without the 10 ms pause.
                    if (image != null) image.close();
                    Log.writeError(ii + "---111111:" + "screenShot-" + "cutPixel-" + "截屏参数错误1:" + x + "," + y + "," + wt + "," + ht + "," + type);
                }
            }
        } else {
            Util.toastMsg("你还没有开启" + BmConstant.APP_NAME + "截屏权限!\n请重启" + BmConstant.APP_NAME + ",并同意" + BmConstant.APP_NAME + "申请的截屏权限", -8000);
        }
    }

    /**
     * Runs the same capture loop as the saving overload, but always uses the ordinary crop (type
     * 0) and returns the bytes: wt*ht pixels of 4 bytes each. It returns null when the service is
     * missing or every attempt fails.
     */
    public static byte[] shot(int x, int y, int wt, int ht) {
        byte[] data = null;
        if (ScreenShotUtil.myService != null) {
            Image image = null;
            for (int ii = 0; ii < 100; ii++) {
                try {
                    image = ScreenShotUtil.myService.capScreen();
                    if (image != null) {
                        int width = image.getWidth(); //宽度
                        int height = image.getHeight();    //高度
                        Image.Plane[] planes = image.getPlanes();
                        ByteBuffer buffer = planes[0].getBuffer();
                        int pixelStride = planes[0].getPixelStride();// pixelStride：跨度，width*height要转换成pixelStride的
                        int rowPadding = planes[0].getRowStride() - pixelStride * width;
                        data = cutPixel(buffer, x, y, wt, ht, width + rowPadding / pixelStride, height, rowPadding / pixelStride, 0);
                        image.close();
                        break;
                    } else {
                        if (image != null) image.close();
                        Log.writeError(ii + "---111111:" + "screenShot-" + "cutPixel-" + "截屏参数错误2:" + x + "," + y + "," + wt + "," + ht+"=="+Ones.screenZoomWidth+"x"+Ones.screenZoomHeight);
                        Thread.sleep(10);
                    }
                } catch (Throwable e) {
                    if (image != null) image.close();
                    Log.writeError(ii + "---111111:" + "screenShot-" + "cutPixel-" + "截屏参数错误1:" + x + "," + y + "," + wt + "," + ht);
                }
            }
        } else {
            Util.toastMsg("你还没有开启" + BmConstant.APP_NAME + "截屏权限!\n请重启" + BmConstant.APP_NAME + ",并同意" + BmConstant.APP_NAME + "申请的截屏权限", -8000);
        }
        return data;
    }

    /**
     * Parameter width is the padded row length in pixels and w is the padding, so width - w is the
     * visible width. x, y, wt and ht are in virtual-screen units when a virtual screen is set. In
     * every loop the first and third source bytes of each pixel are swapped and the fourth output
     * byte stays zero.
     */
    private static byte[] cutPixel(ByteBuffer buffer, int x, int y, int wt, int ht, int width, int height, int w, int type) {
        // Orientation is judged from the padded width, so a frame counts as landscape when its row
        // length in pixels is at least its height.
        int ori = width < height ? 1 : 0;//0=横向，1=纵向（方向）
        double pit_x = 1.0;
        double pit_y = 1.0;
        // pit_x and pit_y are physical pixels per virtual unit, after the margins are removed.
        // Both stay 1.0 without a virtual screen. Example: devWidth 1080, left and right margins 0
        // and screenZoomWidth 720 give pit_x 1.5.
        if (Ones.screenZoomWidth > 0 && Ones.screenZoomHeight > 0) {//开启虚拟屏幕适配
            // With a portrait device and a landscape virtual screen, the device's width pairs with
            // the virtual height and the device's height with the virtual width.
            if(Ones.devWidth<Ones.devHeight&&Ones.screenZoomWidth>Ones.screenZoomHeight){//当前手机为竖屏，要求截图为横屏
                if(width<height){// 当前截图为竖屏
                    pit_y = (double) (Ones.devWidth-Ones.screenZoom_top-Ones.screenZoom_bottom)/(double) Ones.screenZoomHeight;
                    pit_x = (double) (Ones.devHeight-Ones.screenZoom_left-Ones.screenZoom_right)/(double) Ones.screenZoomWidth;
                }else {// 当前截图为横屏
                    pit_y = (double) (Ones.devWidth-Ones.screenZoom_top-Ones.screenZoom_bottom)/(double) Ones.screenZoomHeight;
                    pit_x = (double) (Ones.devHeight-Ones.screenZoom_left-Ones.screenZoom_right)/(double) Ones.screenZoomWidth;
                }
            }else {//自己的虚拟屏幕和当前现实屏幕横竖屏正常匹配
                pit_x = (double) (Ones.devWidth-Ones.screenZoom_left-Ones.screenZoom_right)/(double) Ones.screenZoomWidth;
                pit_y = (double) (Ones.devHeight-Ones.screenZoom_top-Ones.screenZoom_bottom)/(double) Ones.screenZoomHeight;
            }
        }
        // The left and top margins are converted to virtual units, so the later multiplication by
        // pit_x and pit_y turns them back into pixels. Example: left 30, pit_x 1.5 and x 40 give
        // startX 60, which maps to pixel 90, i.e. 40*1.5 plus the 30-pixel margin.
        int startX = x + (int)(Ones.screenZoom_left/pit_x);
        int startY = y + (int)(Ones.screenZoom_top/pit_y);
        if (type == 2) {//高性能取色
            // Copies the whole plane into an array. Neither type 2 loop uses x, y, startX or
            // startY.
            byte[] colorPixel = new byte[buffer.remaining()];
            buffer.get(colorPixel, 0, colorPixel.length);
            byte[] newColorPixel = new byte[wt * ht * 4];//4:每个像素4字节
            if (ori == 0) {//横向
                // wt rows of ht pixels each, as shot saves this image with width ht and height wt.
                for (int col = 0; col < wt; col++) {//y
                    for (int row = 0; row < ht * 4; row += 4) {//x
                        int index = col * ht * 4 + row;
                        // Output row col takes source row height-col-1, so rows are read from the
                        // bottom of the frame upward, and pit_y scales both the row index and the
                        // column index. Example: height 1080 and pit_y 1 make col 0 read row 1079.
                        int positon = (int)((height-col-1)*pit_y) * width * 4 + (int)((row / 4)*pit_y) * 4;
                        newColorPixel[index] = colorPixel[positon + 2];//r
                        newColorPixel[index + 1] = colorPixel[positon + 1];//g
                        newColorPixel[index + 2] = colorPixel[positon];//b
                    }
                }
                return newColorPixel;
            } else {//竖向
                int g = 0;
                // Transposes the frame: each visible source column becomes a run of height output
                // pixels. The loop writes (width-w)*height pixels into the wt*ht buffer, stepping
                // source rows by pit_x and columns by pit_y.
                for (int row = 0; row < (width-w) * 4; row += 4) {//x
                    for (int col = 0; col < height; col++) {//y
                        int positon = (int)(col*pit_x) * width * 4 + (int)((row / 4)*pit_y) * 4;
                        newColorPixel[g] = colorPixel[positon + 2];//r
                        newColorPixel[g + 1] = colorPixel[positon + 1];//g
                        newColorPixel[g + 2] = colorPixel[positon];//b
                        g += 4;
                    }
                }
                return newColorPixel;
            }
        } else {
            byte[] newColorPixel = new byte[wt * ht * 4];
            if (ori == 0) {//横向
                // Gives the bytes one cropped line covers in the source: wt virtual units scaled
                // by pit_x. Example: wt 100 and pit_x 1.5 give 150 pixels, i.e. 600 bytes.
                int positon_ = (int)(wt*pit_x) * 4;
                // min is the last start offset that still leaves room for a full line within
                // height*width*4 bytes.
                int min = height * width * 4 - positon_;
                for (int g = 0; g < ht; g++) {//y
                    byte[] byteLine = new byte[positon_];
                    // Output row g takes source row startY+ht-g-1, so the region is copied bottom
                    // row first. startX*pit_x gives the pixel column of the region's left edge.
                    int position = (int)((startY+(ht-g-1))*pit_y)*width * 4 + (int)((startX)*pit_x) * 4;
                    // An offset exactly at min is moved back one pixel. A larger offset is only
                    // logged, and the read below still runs.
                    if (position == min) position = position - 4;
                    if (position >= min) {
                        Log.writeError("screenShot-" + "cutPixel-" + "截屏参数错误3:" + g + "," + pit_x + "," + pit_y + "," + width + "," + position);
                        Log.writeError("screenShot-" + "cutPixel-" + "截屏参数错误4:" + startX + "," + startY + "," + wt + "," + ht + "[" + Ones.devWidth + "," + Ones.devHeight + "," + Ones.screenZoomWidth + "," + Ones.screenZoomHeight + "]");
                    }
                    buffer.position(position);
                    buffer.get(byteLine, 0, byteLine.length);
                    for (int row = 0; row < wt * 4; row += 4) {//x
                        int index = g * wt * 4 + row;
                        // Gives the source pixel's offset within the line, scaled by pit_x, with
                        // the same step-back and log-only checks against positon_. Example: pit_x
                        // 1.5 and pixel 99 read offset floor(148.5)*4 = 592 of 600.
                        int positon = (int)((row / 4)*pit_x) * 4;
                        if (positon == positon_) positon = positon - 4;
                        if (positon >= positon_) {
                            Log.writeError("screenShot-" + "cutPixel-" + "截屏参数错误5:" + row + "," + pit_x + "," + pit_y + "," + positon + "," + positon_);
                            Log.writeError("screenShot-" + "cutPixel-" + "截屏参数错误6:" + startX + "," + startY + "," + wt + "," + ht + "[" + Ones.devWidth + "," + Ones.devHeight + "," + Ones.screenZoomWidth + "," + Ones.screenZoomHeight + "]");
                        }
                        newColorPixel[index] = byteLine[positon + 2];
                        newColorPixel[index + 1] = byteLine[positon + 1];
                        newColorPixel[index + 2] = byteLine[positon];
                    }
                }
                return newColorPixel;
            } else {//竖向
                // Output rows come from source columns, counted back from the far edge of the
                // visible width, and newts is the first virtual column to read. Example: visible
                // width 1080, pit_y 1, startY 100 and ht 200 give newts 780, so columns 780 to 979
                // are read.
                int newts = (int) ((width - w) / pit_y) - startY - ht;
                int min = width * height * 4;//极限（不能超过）
                int index_ = 0;
                // g steps by 4, so g/4 is the virtual column. The inner loop walks
                // startX..startX+wt-1 and picks source row floor(row*pit_x), which turns the
                // region a quarter turn.
                for (int g = newts*4; g < (newts + ht)*4; g += 4) {
                    for (int row = startX; row < startX + wt; row++) {
                        int position = (int) (row*pit_x) * width * 4 + (int)((g / 4)*pit_y) * 4;
                        if (position == min) {//定位在最后一个像素点
                            position = position - 4;//定位在最后一个像素点前面一个点上
                        }
                        // Unlike the landscape loop, an offset past the frame stops the copy and
                        // returns the pixels filled so far, with the rest left zero.
                        if (position >= min) {//定位超过最后一个点
                            Log.writeError("screenShot-" + "cutPixel-" + "截屏参数错误1:" + g + "," + row + "," + pit_x + "," + width + "," + position);
                            Log.writeError("screenShot-" + "cutPixel-" + "截屏参数错误2:" + startX + "," + startY + "," + wt + "," + ht);
                            return newColorPixel;
                        }
                        // Each relative get advances the position by one byte, so the pixel's
                        // three bytes land in reverse order at index_+2, +1 and +0.
                        buffer.position(position);//每次读取一个像素点大小的数据，此处圈定position，自动位移
                        newColorPixel[index_ + 2] = buffer.get();
                        newColorPixel[index_ + 1] = buffer.get();
                        newColorPixel[index_] = buffer.get();
                        index_ += 4;
                    }
                }
                return newColorPixel;
            }
        }
    }
}
