// Stand-in for com.lxj.xpopup.interfaces.XPopupImageLoader (XPopup, not served by any registry):
// loads the images the image viewer shows.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {

    void loadImage(int position, Object uri, ImageView imageView);

    File getImageFile(Context context, Object uri);
}
