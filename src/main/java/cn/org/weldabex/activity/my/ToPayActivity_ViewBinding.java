/*
 * Connects the fields of a ToPayActivity to the views of its payment form, and wires the pay
 * button to the activity's toPay method; unbind undoes both. The constructor looks up every listed
 * view in the given root, and each lookup throws if that view is missing or has the wrong class.
 * unbind may run only once, since a second call throws.
 */
package cn.org.weldabex.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import cn.org.weldabex.R;

public class ToPayActivity_ViewBinding implements Unbinder {
  private ToPayActivity target;

  /**
   * Keeps the pay button so that unbind can detach its click listener.
   */
  private View view7f080335;

  @UiThread
  public ToPayActivity_ViewBinding(ToPayActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this constructor runs, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToPayActivity_ViewBinding(final ToPayActivity target, View source) {
    this.target = target;

    View view;
    // Each field name in quotes appears only in the exception message that is thrown when the view
    // cannot be found or cast.
    target.billFlagSwitchView = Utils.findRequiredViewAsType(source, R.id.pay_bill_flag, "field 'billFlagSwitchView'", SwitchView.class);
    target.billInfoPanel = Utils.findRequiredViewAsType(source, R.id.pay_bill_info_panel, "field 'billInfoPanel'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.pay_bill_userName, "field 'userName'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.pay_bill_phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.pay_bill_email, "field 'email'", EditText.class);
    target.emailPanel = Utils.findRequiredViewAsType(source, R.id.pay_bill_email_panel, "field 'emailPanel'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.pay_bill_address, "field 'address'", EditText.class);
    target.addressPanel = Utils.findRequiredViewAsType(source, R.id.pay_bill_address_panel, "field 'addressPanel'", LinearLayout.class);
    target.postCode = Utils.findRequiredViewAsType(source, R.id.pay_bill_postCode, "field 'postCode'", EditText.class);
    target.postCodePanel = Utils.findRequiredViewAsType(source, R.id.pay_bill_postCode_panel, "field 'postCodePanel'", LinearLayout.class);
    target.billTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.pay_bill_type, "field 'billTypeRadioGroup'", RadioGroup.class);
    target.payTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.to_pay_type, "field 'payTypeRadioGroup'", RadioGroup.class);
    target.fessDesc = Utils.findRequiredViewAsType(source, R.id.pay_fess_desc, "field 'fessDesc'", TextView.class);
    target.fessName = Utils.findRequiredViewAsType(source, R.id.pay_fess_name, "field 'fessName'", TextView.class);
    target.rankTextView = Utils.findRequiredViewAsType(source, R.id.pay_fess_rankStr, "field 'rankTextView'", TextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.pay_fess_year, "field 'yearTextView'", TextView.class);
    target.fessAmout = Utils.findRequiredViewAsType(source, R.id.pay_fess_amout, "field 'fessAmout'", TextView.class);
    target.payAmout = Utils.findRequiredViewAsType(source, R.id.pay_fess_amout_toPay, "field 'payAmout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_pay_button, "method 'toPay'");
    view7f080335 = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one too closely, so a quick
    // double tap calls toPay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToPayActivity target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the activity's fields are released.
    this.target = null;

    target.billFlagSwitchView = null;
    target.billInfoPanel = null;
    target.userName = null;
    target.phone = null;
    target.email = null;
    target.emailPanel = null;
    target.address = null;
    target.addressPanel = null;
    target.postCode = null;
    target.postCodePanel = null;
    target.billTypeRadioGroup = null;
    target.payTypeRadioGroup = null;
    target.fessDesc = null;
    target.fessName = null;
    target.rankTextView = null;
    target.yearTextView = null;
    target.fessAmout = null;
    target.payAmout = null;

    // Removing the listener drops the anonymous listener, which holds the activity through the
    // captured final target parameter.
    view7f080335.setOnClickListener(null);
    view7f080335 = null;
  }
}
