/*
 * Fills the view fields of an ActivAdapter row holder from that row's root view, and nulls them
 * again in unbind. The views of both row panels, the activity info panel and the news panel, are
 * looked up in the same root. The row layout must therefore contain every listed id, and any
 * missing or mistyped view makes the constructor throw.
 */
package cn.org.weldabex.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ActivAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivAdapter.ViewHolder target;

  /**
   * Takes the root explicitly because a holder has no window of its own; ActivAdapter.ViewHolder
   * passes its item view through ButterKnife.bind.
   */
  @UiThread
  public ActivAdapter$ViewHolder_ViewBinding(ActivAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.activ_item_title, "field 'title'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.activ_item_time, "field 'createTime'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.activ_item_starttime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.activ_item_endtime, "field 'endTime'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.activ_item_views, "field 'views'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.activ_item_cover, "field 'cover'", RoundedImageView.class);
    target.infoPanel = Utils.findRequiredViewAsType(source, R.id.info_panel, "field 'infoPanel'", LinearLayout.class);
    target.newsPanel = Utils.findRequiredViewAsType(source, R.id.news_panel, "field 'newsPanel'", LinearLayout.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.index_news_item_title, "field 'newsTitle'", TextView.class);
    target.newsCreateTime = Utils.findRequiredViewAsType(source, R.id.index_news_item_time, "field 'newsCreateTime'", TextView.class);
    target.newsViews = Utils.findRequiredViewAsType(source, R.id.index_news_item_views, "field 'newsViews'", TextView.class);
    target.newsCover = Utils.findRequiredViewAsType(source, R.id.index_news_item_cover, "field 'newsCover'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are dropped; the views themselves stay in the row's layout.
    target.title = null;
    target.createTime = null;
    target.startTime = null;
    target.endTime = null;
    target.views = null;
    target.cover = null;
    target.infoPanel = null;
    target.newsPanel = null;
    target.newsTitle = null;
    target.newsCreateTime = null;
    target.newsViews = null;
    target.newsCover = null;
  }
}
