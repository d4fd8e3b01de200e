// Stand-in for com.lxj.xpopup.XPopup (XPopup, not served by any registry): the Builder that sets up and
// returns the popups the app shows.
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {

    public static class Builder {

        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            return popupView;
        }

        /** srcView may be null: the viewer then opens without a transition from a thumbnail. */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<?> urls,
                                                  OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
            // This stub never passes srcView on, so the viewer never animates from the thumbnail,
            // unlike XPopup, which uses srcView for its opening and closing transition.
            return (ImageViewerPopupView) asCustom(new ImageViewerPopupView(context, currentPosition, urls, srcViewUpdateListener, imageLoader));
        }

        public LoadingPopupView asLoading(String title) {
            return (LoadingPopupView) asCustom(new LoadingPopupView(context, title));
        }
    }
}
