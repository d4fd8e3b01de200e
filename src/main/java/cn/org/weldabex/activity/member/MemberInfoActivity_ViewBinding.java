/*
 * Wires the member info screen to its activity. The constructor looks up each required view in the
 * given root and stores it in the activity's fields. It also attaches debounced click listeners
 * that forward to the activity's follow, cancel-follow, license and prove handlers. The four
 * listener views are kept here so unbind can detach them later. unbind reverses this once: it
 * clears the target reference first, then nulls every view field and removes each listener, and a
 * second call fails with IllegalStateException.
 */
package cn.org.weldabex.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MemberInfoActivity target;

  /**
   * Follow button, held only so unbind can remove its click listener after the activity's own
   * field has been nulled.
   */
  private View view2131165366;

  private View view2131165375;

  /**
   * License panel, held only for unbind; unlike the buttons it has no matching field on the
   * activity.
   */
  private View view2131165508;

  /**
   * Prove panel, likewise held only so unbind can detach its listener.
   */
  private View view2131165521;

  /**
   * Uses the window's decor view as the search root, so the views can only be found once the
   * activity's content view has been set.
   */
  @UiThread
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.my_notice, "field 'banner'", Banner.class);
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.my_notice_title, "field 'noticeTitle'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.my_cover, "field 'cover'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'name'", TextView.class);
    target.rankImage = Utils.findRequiredViewAsType(source, R.id.my_rank_image, "field 'rankImage'", ImageView.class);
    target.rankText = Utils.findRequiredViewAsType(source, R.id.my_rank_text, "field 'rankText'", TextView.class);
    target.memberEnterpriseBase = Utils.findRequiredViewAsType(source, R.id.my_memberEnterprise_base, "field 'memberEnterpriseBase'", LinearLayout.class);
    target.memberEnterpriseInfo = Utils.findRequiredViewAsType(source, R.id.my_memberEnterprise_info, "field 'memberEnterpriseInfo'", LinearLayout.class);
    target.memberEntrepreneurInfo = Utils.findRequiredViewAsType(source, R.id.my_memberEntrepreneur_info, "field 'memberEntrepreneurInfo'", LinearLayout.class);
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.my_info_enterpriseName, "field 'enterpriseName'", TextView.class);
    target.enterpriseType = Utils.findRequiredViewAsType(source, R.id.my_info_enterpriseType, "field 'enterpriseType'", TextView.class);
    target.trade = Utils.findRequiredViewAsType(source, R.id.my_info_trade, "field 'trade'", TextView.class);
    target.creditCode = Utils.findRequiredViewAsType(source, R.id.my_info_creditCode, "field 'creditCode'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.my_info_address, "field 'address'", TextView.class);
    target.postCode = Utils.findRequiredViewAsType(source, R.id.my_info_postCode, "field 'postCode'", TextView.class);
    target.enterpriseLegalUser = Utils.findRequiredViewAsType(source, R.id.my_info_enterpriseLegalUser, "field 'enterpriseLegalUser'", TextView.class);
    target.registeredCapital = Utils.findRequiredViewAsType(source, R.id.my_info_registeredCapital, "field 'registeredCapital'", TextView.class);
    target.enterpriseDate = Utils.findRequiredViewAsType(source, R.id.my_info_enterpriseDate, "field 'enterpriseDate'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.my_info_rank, "field 'rank'", TextView.class);
    target.infoUserName = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_userName, "field 'infoUserName'", TextView.class);
    target.infoEnterpriseName = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_enterpriseName, "field 'infoEnterpriseName'", TextView.class);
    target.infoPosition = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_position, "field 'infoPosition'", TextView.class);
    // The follow button needs both a field and a click handler. It is found once as a plain View,
    // cast into the field, remembered for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.my_memberEnterprise_follow, "field 'memberEnterpriseFollow' and method 'followEnterprise'");
    target.memberEnterpriseFollow = Utils.castView(view, R.id.my_memberEnterprise_follow, "field 'memberEnterpriseFollow'", Button.class);
    view2131165366 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap calls followEnterprise only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followEnterprise();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_memberEnterprise_cancel_follow, "field 'memberEnterpriseCancelFollow' and method 'cancelfollowEnterprise'");
    target.memberEnterpriseCancelFollow = Utils.castView(view, R.id.my_memberEnterprise_cancel_follow, "field 'memberEnterpriseCancelFollow'", Button.class);
    view2131165375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelfollowEnterprise();
      }
    });
    // The license and prove panels only carry click handlers, so they are found but never stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.my_info_license_panel, "method 'shwoLicense'");
    view2131165508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shwoLicense();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_prove_panel, "method 'shwoProve'");
    view2131165521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shwoProve();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared before the views are released, and the null check
    // makes a second unbind throw instead of silently doing nothing.
    MemberInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.noticeTitle = null;
    target.cover = null;
    target.name = null;
    target.rankImage = null;
    target.rankText = null;
    target.memberEnterpriseBase = null;
    target.memberEnterpriseInfo = null;
    target.memberEntrepreneurInfo = null;
    target.enterpriseName = null;
    target.enterpriseType = null;
    target.trade = null;
    target.creditCode = null;
    target.address = null;
    target.postCode = null;
    target.enterpriseLegalUser = null;
    target.registeredCapital = null;
    target.enterpriseDate = null;
    target.rank = null;
    target.infoUserName = null;
    target.infoEnterpriseName = null;
    target.infoPosition = null;
    target.memberEnterpriseFollow = null;
    target.memberEnterpriseCancelFollow = null;

    // Listeners come off the held views rather than the activity fields, which are already null
    // here; the two panels are reachable only through these holders.
    view2131165366.setOnClickListener(null);
    view2131165366 = null;
    view2131165375.setOnClickListener(null);
    view2131165375 = null;
    view2131165508.setOnClickListener(null);
    view2131165508 = null;
    view2131165521.setOnClickListener(null);
    view2131165521 = null;
  }
}
