/*
 * Binds MemberAdapter.ViewHolder's name, rank icon, rank text, cover, follow-button and info-area
 * fields to views in a member item layout, and nulls them on unbind. Each view is looked up as
 * required and checked against the field's type. A layout that lacks one of these ids, or holds a
 * different view type under one, fails when the holder is bound.
 */
package cn.org.weldabex.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class MemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberAdapter.ViewHolder target;

  @UiThread
  public MemberAdapter$ViewHolder_ViewBinding(MemberAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.member_item_name, "field 'title'", TextView.class);
    target.typeImage = Utils.findRequiredViewAsType(source, R.id.member_item_type_image, "field 'typeImage'", ImageView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.member_item_member_type, "field 'rank'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.member_item_cover, "field 'cover'", RoundedImageView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.member_item_follow_btn, "field 'followBtn'", Button.class);
    // memberInfo is the clickable area that MemberAdapter tags with the row's data index,
    // alongside followBtn.
    target.memberInfo = Utils.findRequiredViewAsType(source, R.id.member_item_info, "field 'memberInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.typeImage = null;
    target.rank = null;
    target.cover = null;
    target.followBtn = null;
    target.memberInfo = null;
  }
}
