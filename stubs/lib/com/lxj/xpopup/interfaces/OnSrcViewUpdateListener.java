// Stand-in for com.lxj.xpopup.interfaces.OnSrcViewUpdateListener (XPopup, not served by any registry):
// told which image the viewer turned to.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {

    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
