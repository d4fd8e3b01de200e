/*
 * Feeds FocusImg items to a banner carousel, each page a full-size ImageView. In login-photo mode
 * it picks one of two photo paths, depending on whether the device has an all-screen display, and
 * loads it with displayNormalImage. Otherwise it loads getPhotoPath through displayNoCropImage.
 */
package cn.org.weldabex.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.org.weldabex.base.BaseImage;
import cn.org.weldabex.model.FocusImg;
import cn.org.weldabex.utils.ScreenUtils;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<FocusImg, ImageAdapter.BannerViewHolder> {
    private Context context;
    /**
     * Set only by the three-argument constructor; it selects the image-loading branch in
     * onBindView.
     */
    boolean isLoginPhoto = false;

    public  ImageAdapter(Context context, List<FocusImg> dataList){
        super(dataList);
        this.context = context;
    }

    /**
     * This constructor turns on login-photo mode, which onBindView checks for every page.
     */
    public  ImageAdapter(Context context, List<FocusImg> dataList, boolean isLogin){
        super(dataList);
        this.context = context;
        this.isLoginPhoto = true;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the whole page without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, FocusImg data, int position, int size) {
        if (isLoginPhoto) {
            if (ScreenUtils.isAllScreenDevice(context)) {
                BaseImage.getInstance().displayNormalImage(context, data.getPhotoPath2(), holder.imageView);
            } else {
                BaseImage.getInstance().displayNormalImage(context, data.getPhotoPath(), holder.imageView);
            }
        } else {
            BaseImage.getInstance().displayNoCropImage(context, data.getPhotoPath(), holder.imageView);
        }
    }
}
