/*
 * Image loader for XPopup's image viewer, backed by Glide: loadImage shows an image in a view, and
 * getImageFile waits until Glide has the source in its download cache and returns that file.
 */
package cn.org.weldabex.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/**
 * 大图查看的图片加载(Glide)
 */
public class XpopupImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        Glide.with(imageView).load(uri).into(imageView);
    }

    /**
     * 下载到 Glide 缓存的文件，失败时返回 null(需在子线程调用)
     */
    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            // get() blocks the calling thread; any failure, including interruption, is logged and
            // returned as null.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
