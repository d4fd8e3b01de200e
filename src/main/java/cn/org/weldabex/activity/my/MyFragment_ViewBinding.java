/*
 * Connects MyFragment's fields to views found by id under a given root view, and routes taps on
 * eleven views to the fragment's handler methods. Two buttons, fessInfo and fessToPay, are
 * assigned to fields and also get click handlers. The other nine clickable views are kept only in
 * this class's own fields. unbind clears every assigned field on the fragment, then removes each
 * click listener and drops the stored views, and it throws if called a second time.
 */
package cn.org.weldabex.activity.my;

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

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * These views received a click listener and are kept so unbind can remove each one; otherwise
   * the listeners would stay attached to views the fragment no longer references.
   */
  private View fessInfoView;
  private View fessToPayView;
  private View signupActivityView;
  private View followView;
  private View memberEnterpriseEditView;
  private View memberEnterpriseContactEditView;
  private View entrepreneurEditView;
  private View orderListView;
  private View settingView;
  private View licenseView;
  private View proveView;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener, then copied into the matching
    // field above.
    View view;
    // A lookup throws an error naming the field when the id is absent from source or the view has
    // another type, so every id here must exist in the fragment's layout.
    target.banner = Utils.findRequiredViewAsType(source, R.id.my_notice, "field 'banner'", Banner.class);
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.my_notice_title, "field 'noticeTitle'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.my_add_notice_btn, "field 'addBtn'", ImageView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.my_cover, "field 'cover'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'name'", TextView.class);
    target.rankImage = Utils.findRequiredViewAsType(source, R.id.my_rank_image, "field 'rankImage'", ImageView.class);
    target.rankText = Utils.findRequiredViewAsType(source, R.id.my_rank_text, "field 'rankText'", TextView.class);
    target.fessIcon = Utils.findRequiredViewAsType(source, R.id.my_fess_icon, "field 'fessIcon'", ImageView.class);
    target.fessText = Utils.findRequiredViewAsType(source, R.id.my_fess_text, "field 'fessText'", TextView.class);
    // This view is both a field and a click target. It is found untyped first, then cast for the
    // field, and the same View gets the listener; the description names both the field and the
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.my_fess_info, "field 'fessInfo' and method 'toCertificateInfo'");
    target.fessInfo = Utils.castView(view, R.id.my_fess_info, "field 'fessInfo'", Button.class);
    fessInfoView = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until the main thread
    // has run a re-enable posted on the first tap, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call goes through the constructor's target parameter, not this.target, so clearing
        // this.target alone would not stop it; unbind removes the listener for that reason.
        target.toCertificateInfo();
      }
    });
    // Bound the same way as fessInfo: cast into fessToPay and routed to toEnterprisePay.
    view = Utils.findRequiredView(source, R.id.my_fess_to_pay, "field 'fessToPay' and method 'toEnterprisePay'");
    target.fessToPay = Utils.castView(view, R.id.my_fess_to_pay, "field 'fessToPay'", Button.class);
    fessToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEnterprisePay();
      }
    });
    // These are four LinearLayout containers. The text views below are looked up across the whole
    // source, not inside these containers.
    target.memberEnterpriseBase = Utils.findRequiredViewAsType(source, R.id.my_memberEnterprise_base, "field 'memberEnterpriseBase'", LinearLayout.class);
    target.memberEnterpriseContact = Utils.findRequiredViewAsType(source, R.id.my_memberEnterprise_contact, "field 'memberEnterpriseContact'", LinearLayout.class);
    target.memberEnterpriseInfo = Utils.findRequiredViewAsType(source, R.id.my_memberEnterprise_info, "field 'memberEnterpriseInfo'", LinearLayout.class);
    target.memberEntrepreneurInfo = Utils.findRequiredViewAsType(source, R.id.my_memberEntrepreneur_info, "field 'memberEntrepreneurInfo'", LinearLayout.class);
    // Ten text views from the my_info_* ids.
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
    // Four text views from the my_memberEnterprise_contact_* ids.
    target.contactUserName = Utils.findRequiredViewAsType(source, R.id.my_memberEnterprise_contact_userName, "field 'contactUserName'", TextView.class);
    target.contactWechat = Utils.findRequiredViewAsType(source, R.id.my_memberEnterprise_contact_wechat, "field 'contactWechat'", TextView.class);
    target.contactEmail = Utils.findRequiredViewAsType(source, R.id.my_memberEnterprise_contact_email, "field 'contactEmail'", TextView.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.my_memberEnterprise_contact_phone, "field 'contactPhone'", TextView.class);
    // Twelve text views from the my_entrepreneur_info_* ids, which are the last field lookups
    // before the click-only views.
    target.infoUserName = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_userName, "field 'infoUserName'", TextView.class);
    target.infoGender = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_gender, "field 'infoGender'", TextView.class);
    target.infoIdCard = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_idCard, "field 'infoIdCard'", TextView.class);
    target.infoPoliticalStatus = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_politicalStatus, "field 'infoPoliticalStatus'", TextView.class);
    target.infoEthnicity = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_ethnicity, "field 'infoEthnicity'", TextView.class);
    target.infoJobDate = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_jobDate, "field 'infoJobDate'", TextView.class);
    target.infoDiploma = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_diploma, "field 'infoDiploma'", TextView.class);
    target.infoSpecialty = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_specialty, "field 'infoSpecialty'", TextView.class);
    target.infoSchool = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_school, "field 'infoSchool'", TextView.class);
    target.infoJobStatus = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_jobStatus, "field 'infoJobStatus'", TextView.class);
    target.infoWechat = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_wechat, "field 'infoWechat'", TextView.class);
    target.infoEmail = Utils.findRequiredViewAsType(source, R.id.my_entrepreneur_info_email, "field 'infoEmail'", TextView.class);
    // From here on the views are only click targets. findRequiredView is used without a cast,
    // nothing is assigned on the fragment, and each view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.my_signup_activity_btn, "method 'toActivity'");
    signupActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_follow_btn, "method 'toFollow'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollow();
      }
    });
    // Three edit buttons follow, each routed to its own method on the fragment.
    view = Utils.findRequiredView(source, R.id.my_memberEnterprise_info_edit_btn, "method 'memberEnterpriseEdit'");
    memberEnterpriseEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberEnterpriseEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_memberEnterprise_contact_edit_btn, "method 'memberEnterpriseContactEdit'");
    memberEnterpriseContactEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberEnterpriseContactEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_entrepreneur_info_edit_btn, "method 'entrepreneurEdit'");
    entrepreneurEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entrepreneurEdit();
      }
    });
    // toOrderList and toSetting are bound in the same way.
    view = Utils.findRequiredView(source, R.id.my_order_list_btn, "method 'toOrderList'");
    orderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting_btn, "method 'toSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    // A panel id, not a button, receives the tap here; the method name shwoLicense is used exactly
    // as the fragment declares it.
    view = Utils.findRequiredView(source, R.id.my_info_license_panel, "method 'shwoLicense'");
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shwoLicense();
      }
    });
    // The prove panel follows the same pattern and is routed to shwoProve.
    view = Utils.findRequiredView(source, R.id.my_info_prove_panel, "method 'shwoProve'");
    proveView = view;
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
    // The target is copied to a local before this.target is cleared, so the fields can still be
    // nulled through it.
    MyFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields set in the constructor are cleared; the nine click-only views were never
    // assigned on the fragment.
    target.banner = null;
    target.noticeTitle = null;
    target.addBtn = null;
    target.cover = null;
    target.name = null;
    target.rankImage = null;
    target.rankText = null;
    target.fessIcon = null;
    target.fessText = null;
    target.fessInfo = null;
    target.fessToPay = null;
    target.memberEnterpriseBase = null;
    target.memberEnterpriseContact = null;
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
    target.contactUserName = null;
    target.contactWechat = null;
    target.contactEmail = null;
    target.contactPhone = null;
    target.infoUserName = null;
    target.infoGender = null;
    target.infoIdCard = null;
    target.infoPoliticalStatus = null;
    target.infoEthnicity = null;
    target.infoJobDate = null;
    target.infoDiploma = null;
    target.infoSpecialty = null;
    target.infoSchool = null;
    target.infoJobStatus = null;
    target.infoWechat = null;
    target.infoEmail = null;

    // Each listener is removed before its view reference is dropped. The listener holds the
    // fragment, so a view that outlives this binding would otherwise still call into it.
    fessInfoView.setOnClickListener(null);
    fessInfoView = null;
    fessToPayView.setOnClickListener(null);
    fessToPayView = null;
    signupActivityView.setOnClickListener(null);
    signupActivityView = null;
    followView.setOnClickListener(null);
    followView = null;
    memberEnterpriseEditView.setOnClickListener(null);
    memberEnterpriseEditView = null;
    memberEnterpriseContactEditView.setOnClickListener(null);
    memberEnterpriseContactEditView = null;
    entrepreneurEditView.setOnClickListener(null);
    entrepreneurEditView = null;
    orderListView.setOnClickListener(null);
    orderListView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    licenseView.setOnClickListener(null);
    licenseView = null;
    proveView.setOnClickListener(null);
    proveView = null;
  }
}
