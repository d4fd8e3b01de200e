// Stand-in for com.lxj.statelayout.StateLayout (StateLayout library, not served by any registry):
// a FrameLayout whose first child is the content; it switches between loading, empty, error and content.
package com.lxj.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows one of content, loading, empty or error and hides the others. The first child is taken as
 * the content before any state view is added, and each state view is built on first use and then
 * kept.
 */
public class StateLayout extends FrameLayout {

    private View contentView;
    private ProgressBar loadingView;
    private TextView emptyView;
    private TextView errorView;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        switchTo(loadingView());
    }

    public void showContent() {
        switchTo(contentView());
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = addText("暂无数据");
        }
        switchTo(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = addText("加载失败");
        }
        switchTo(errorView);
    }

    private View contentView() {
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        return contentView;
    }

    private View loadingView() {
        if (loadingView == null) {
            contentView();
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return loadingView;
    }

    private TextView addText(String text) {
        contentView();
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(15);
        textView.setTextColor(0xFF999999);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return textView;
    }

    private void switchTo(View shown) {
        View[] states = {contentView(), loadingView, emptyView, errorView};
        for (View state : states) {
            if (state != null) {
                state.setVisibility(state == shown ? VISIBLE : GONE);
            }
        }
    }
}
