package cn.org.weldabex.event;

import android.view.View;

/**
 * 点击事件
 */
public interface OnItemClickListener {
    /**
     * 点击事件
     *
     * @param view
     * @param position
     */
    void onItemClick(View view, int position);

    /**
     * 长按点击事件
     *
     * @param view
     * @param position
     */
    void onLongClick(View view, int position);
}
