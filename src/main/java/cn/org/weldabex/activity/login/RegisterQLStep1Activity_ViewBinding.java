/*
 * Wires a RegisterQLStep1Activity to its layout. The two-argument constructor looks up each
 * required view under source and assigns it to the activity's field. Clickable views get a
 * debounced listener calling the activity's picker method and are also kept in fields here.
 * unbind() may run once: it nulls every activity field it filled and detaches the six listeners.
 */
package cn.org.weldabex.activity.login;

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

/**
 * Binds RegisterQLStep1Activity from its @BindView/@OnClick annotations: the date, trade and
 * enterprise type pickers open from their value view and from its "_txt" view.
 */
public class RegisterQLStep1Activity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() nulls it and uses that as its "already
   * unbound" marker.
   */
  private RegisterQLStep1Activity target;

  /**
   * The six clickable views are kept only so unbind() can detach their listeners; some are the
   * same views the activity's fields hold.
   */
  private View enterpriseDateView;

  private View tradeView;

  private View enterpriseTypeView;

  private View enterpriseDateTxtView;

  private View tradeTxtView;

  private View enterpriseTypeTxtView;

  @UiThread
  public RegisterQLStep1Activity_ViewBinding(RegisterQLStep1Activity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterQLStep1Activity_ViewBinding(final RegisterQLStep1Activity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up untyped, then cast into the field where there is
    // one, then given its listener.
    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type.
    target.creditCode = Utils.findRequiredViewAsType(source, R.id.registre_ql_creditCode, "field 'creditCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registre_ql_enterpriseDate, "field 'enterpriseDate' and method 'selectDate'");
    target.enterpriseDate = Utils.castView(view, R.id.registre_ql_enterpriseDate, "field 'enterpriseDate'", TextView.class);
    enterpriseDateView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a double tap opens the date picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.registeredCapital = Utils.findRequiredViewAsType(source, R.id.registre_ql_registeredCapital, "field 'registeredCapital'", EditText.class);
    target.postCode = Utils.findRequiredViewAsType(source, R.id.registre_ql_postCode, "field 'postCode'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.registre_ql_address, "field 'address'", EditText.class);
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.registre_ql_enterpriseName, "field 'enterpriseName'", EditText.class);
    target.website = Utils.findRequiredViewAsType(source, R.id.registre_ql_website, "field 'website'", EditText.class);
    target.enterpriseDesc = Utils.findRequiredViewAsType(source, R.id.registre_ql_enterpriseDesc, "field 'enterpriseDesc'", EditText.class);
    target.recommendEnterprise = Utils.findRequiredViewAsType(source, R.id.registre_ql_recommendEnterprise, "field 'recommendEnterprise'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registre_ql_trade, "field 'trade' and method 'selectTrad'");
    target.trade = Utils.castView(view, R.id.registre_ql_trade, "field 'trade'", TextView.class);
    tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTrad();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_ql_enterpriseType, "field 'enterpriseType' and method 'selectEnterpriseType'");
    target.enterpriseType = Utils.castView(view, R.id.registre_ql_enterpriseType, "field 'enterpriseType'", TextView.class);
    enterpriseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEnterpriseType();
      }
    });
    target.enterpriseLegalUser = Utils.findRequiredViewAsType(source, R.id.registre_ql_enterpriseLegalUser, "field 'enterpriseLegalUser'", EditText.class);
    target.logoRecyclerView = Utils.findRequiredViewAsType(source, R.id.registre_ql_logo, "field 'logoRecyclerView'", GridView.class);
    target.licenseRecyclerView = Utils.findRequiredViewAsType(source, R.id.registre_ql_license, "field 'licenseRecyclerView'", GridView.class);
    target.proveRecyclerView = Utils.findRequiredViewAsType(source, R.id.registre_ql_prove, "field 'proveRecyclerView'", GridView.class);
    // The "_txt" views have no field on the activity; they only get a listener, so no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.registre_ql_enterpriseDate_txt, "method 'selectDate'");
    enterpriseDateTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_ql_trade_txt, "method 'selectTrad'");
    tradeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTrad();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_ql_enterpriseType_txt, "method 'selectEnterpriseType'");
    enterpriseTypeTxtView = view;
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
    RegisterQLStep1Activity target = this.target;
    // A second unbind() is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the view tree; using these fields after unbind() throws a
    // NullPointerException.
    target.creditCode = null;
    target.enterpriseDate = null;
    target.registeredCapital = null;
    target.postCode = null;
    target.address = null;
    target.enterpriseName = null;
    target.website = null;
    target.enterpriseDesc = null;
    target.recommendEnterprise = null;
    target.trade = null;
    target.enterpriseType = null;
    target.enterpriseLegalUser = null;
    target.logoRecyclerView = null;
    target.licenseRecyclerView = null;
    target.proveRecyclerView = null;

    // Each listener holds the final target captured in the constructor, so it is removed along
    // with the reference.
    enterpriseDateView.setOnClickListener(null);
    enterpriseDateView = null;
    tradeView.setOnClickListener(null);
    tradeView = null;
    enterpriseTypeView.setOnClickListener(null);
    enterpriseTypeView = null;
    enterpriseDateTxtView.setOnClickListener(null);
    enterpriseDateTxtView = null;
    tradeTxtView.setOnClickListener(null);
    tradeTxtView = null;
    enterpriseTypeTxtView.setOnClickListener(null);
    enterpriseTypeTxtView = null;
  }
}
