/*
 * Binds the enterprise base-info edit form. Text inputs and three GridViews are looked up and
 * stored on the activity, and six debounced click listeners route taps to selectEnterpriseType,
 * selectTrad and selectDate. Each of those three pickers is reachable from two views, the value
 * text and the panel around it, and both forward to the same activity method. Every listener view
 * is kept in a field so unbind can detach it after nulling the activity's fields, and a second
 * unbind throws.
 */
package cn.org.weldabex.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class EditEnterpriseBaseActivity_ViewBinding implements Unbinder {
  private EditEnterpriseBaseActivity target;

  /**
   * Holders for the six listener views, used only by unbind; the three panel holders have no
   * counterpart field on the activity.
   */
  private View view2131165405;

  private View view2131165417;

  private View view2131165419;

  private View view2131165433;

  private View view2131165431;

  private View view2131165435;

  @UiThread
  public EditEnterpriseBaseActivity_ViewBinding(EditEnterpriseBaseActivity target) {
    // Uses the decor view as the root, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEnterpriseBaseActivity_ViewBinding(final EditEnterpriseBaseActivity target,
      View source) {
    this.target = target;

    View view;
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.registre_ql_enterpriseName, "field 'enterpriseName'", EditText.class);
    target.enterpriseNameText = Utils.findRequiredViewAsType(source, R.id.edit_enterpriseName_text, "field 'enterpriseNameText'", TextView.class);
    // enterpriseType is both a field and a click target, so the view is found as a plain View,
    // cast into the field and then given its listener.
    view = Utils.findRequiredView(source, R.id.registre_ql_enterpriseType, "field 'enterpriseType' and method 'selectEnterpriseType'");
    target.enterpriseType = Utils.castView(view, R.id.registre_ql_enterpriseType, "field 'enterpriseType'", TextView.class);
    view2131165417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEnterpriseType();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_ql_trade, "field 'trade' and method 'selectTrad'");
    target.trade = Utils.castView(view, R.id.registre_ql_trade, "field 'trade'", TextView.class);
    view2131165435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTrad();
      }
    });
    // A missing id, or a view of another class, makes these lookups throw with the quoted text
    // naming the field.
    target.creditCode = Utils.findRequiredViewAsType(source, R.id.registre_ql_creditCode, "field 'creditCode'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.registre_ql_address, "field 'address'", EditText.class);
    target.postCode = Utils.findRequiredViewAsType(source, R.id.registre_ql_postCode, "field 'postCode'", EditText.class);
    target.enterpriseLegalUser = Utils.findRequiredViewAsType(source, R.id.registre_ql_enterpriseLegalUser, "field 'enterpriseLegalUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registre_ql_enterpriseDate, "field 'enterpriseDate' and method 'selectDate'");
    target.enterpriseDate = Utils.castView(view, R.id.registre_ql_enterpriseDate, "field 'enterpriseDate'", TextView.class);
    view2131165405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.registeredCapital = Utils.findRequiredViewAsType(source, R.id.registre_ql_registeredCapital, "field 'registeredCapital'", EditText.class);
    target.website = Utils.findRequiredViewAsType(source, R.id.registre_ql_website, "field 'website'", EditText.class);
    // These three fields are cast to GridView despite their names, so the layout must use that
    // class at these ids.
    target.logoRecyclerView = Utils.findRequiredViewAsType(source, R.id.registre_ql_logo, "field 'logoRecyclerView'", GridView.class);
    target.licenseRecyclerView = Utils.findRequiredViewAsType(source, R.id.registre_ql_license, "field 'licenseRecyclerView'", GridView.class);
    target.proveRecyclerView = Utils.findRequiredViewAsType(source, R.id.registre_ql_prove, "field 'proveRecyclerView'", GridView.class);
    // Tapping the panel has the same effect as tapping the date text itself, since both call
    // selectDate.
    view = Utils.findRequiredView(source, R.id.registre_ql_enterpriseDate_panel, "method 'selectDate'");
    view2131165431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_ql_trade_panel, "method 'selectTrad'");
    view2131165433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTrad();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_ql_enterpriseType_panel, "method 'selectEnterpriseType'");
    view2131165419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEnterpriseType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind throw instead
    // of running twice.
    EditEnterpriseBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterpriseName = null;
    target.enterpriseNameText = null;
    target.enterpriseType = null;
    target.trade = null;
    target.creditCode = null;
    target.address = null;
    target.postCode = null;
    target.enterpriseLegalUser = null;
    target.enterpriseDate = null;
    target.registeredCapital = null;
    target.website = null;
    target.logoRecyclerView = null;
    target.licenseRecyclerView = null;
    target.proveRecyclerView = null;

    // Listeners come off the held views, because the activity fields above are already null and
    // the panels were never stored there.
    view2131165417.setOnClickListener(null);
    view2131165417 = null;
    view2131165435.setOnClickListener(null);
    view2131165435 = null;
    view2131165405.setOnClickListener(null);
    view2131165405 = null;
    view2131165431.setOnClickListener(null);
    view2131165431 = null;
    view2131165433.setOnClickListener(null);
    view2131165433 = null;
    view2131165419.setOnClickListener(null);
    view2131165419 = null;
  }
}
