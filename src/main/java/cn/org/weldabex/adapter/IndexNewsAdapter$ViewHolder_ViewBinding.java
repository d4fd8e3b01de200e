/*
 * Binds IndexNewsAdapter.ViewHolder's title, time, view-count and cover fields to views in a news
 * item layout, and nulls them on unbind. Each lookup is required, so a layout missing any of these
 * ids fails at bind time rather than later.
 */
package cn.org.weldabex.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class IndexNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexNewsAdapter.ViewHolder target;

  @UiThread
  public IndexNewsAdapter$ViewHolder_ViewBinding(IndexNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.index_news_item_title, "field 'title'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.index_news_item_time, "field 'createTime'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.index_news_item_views, "field 'views'", TextView.class);
    // The cover is checked as a RoundedImageView, so a layout with a different view type under
    // this id fails here.
    target.cover = Utils.findRequiredViewAsType(source, R.id.index_news_item_cover, "field 'cover'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexNewsAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.createTime = null;
    target.views = null;
    target.cover = null;
  }
}
