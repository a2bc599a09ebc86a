package com.lanberix.assistant.widget;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/**
 * 大图预览的图片加载：显示用 Glide，保存图片时取 Glide 的下载缓存文件。
 */
public class XppImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        // SIZE_ORIGINAL skips downscaling, so a zoomed preview stays sharp.
        Glide.with(imageView).load(uri).override(Target.SIZE_ORIGINAL).into(imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            // Blocks the calling thread until Glide has the file. Any failure is printed and
            // returns null.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
