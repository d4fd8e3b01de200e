// Stand-in for com.lxj.xpopup.core.CenterPopupView (XPopup, not served by any registry):
// a popup in the middle of the screen, 85% of its width, on a white rounded card.
// Subclasses give getImplLayoutId() and find their views in onCreate().
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.Window;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xFFFFFFFF);
        card.setCornerRadius(10 * getResources().getDisplayMetrics().density);
        setBackground(card);
    }

    @Override
    protected void initWindow(Window window) {
        super.initWindow(window);
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
