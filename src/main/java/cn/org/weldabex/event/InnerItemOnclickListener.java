/*
 * Callback for click and long-click on a child view inside an item.
 */
package cn.org.weldabex.event;

import android.view.View;

/**
 * 自定义子View的点击事件
 */

public interface InnerItemOnclickListener {
    void itemClick(View v);
    void itemLongClick(View v);
}
