/*
 * Binds the six contact EditTexts of EditEnterpriseContactActivity from a root view and nulls them
 * again on unbind. No click listeners are bound here, so the save button's handler is set up by
 * the activity itself.
 */
package cn.org.weldabex.activity.my;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class EditEnterpriseContactActivity_ViewBinding implements Unbinder {
  private EditEnterpriseContactActivity target;

  /**
   * Uses the window's decor view, so it must run after the activity's content view is set.
   */
  @UiThread
  public EditEnterpriseContactActivity_ViewBinding(EditEnterpriseContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEnterpriseContactActivity_ViewBinding(EditEnterpriseContactActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not an EditText, naming the field in
    // the message.
    target.cName = Utils.findRequiredViewAsType(source, R.id.registre_ql_cName, "field 'cName'", EditText.class);
    target.cDepartment = Utils.findRequiredViewAsType(source, R.id.registre_ql_cDepartment, "field 'cDepartment'", EditText.class);
    target.cPosition = Utils.findRequiredViewAsType(source, R.id.registre_ql_cPosition, "field 'cPosition'", EditText.class);
    target.cWechat = Utils.findRequiredViewAsType(source, R.id.registre_ql_cWechat, "field 'cWechat'", EditText.class);
    target.cEmail = Utils.findRequiredViewAsType(source, R.id.registre_ql_cEmail, "field 'cEmail'", EditText.class);
    target.cFaxNumber = Utils.findRequiredViewAsType(source, R.id.registre_ql_cFaxNumber, "field 'cFaxNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEnterpriseContactActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cName = null;
    target.cDepartment = null;
    target.cPosition = null;
    target.cWechat = null;
    target.cEmail = null;
    target.cFaxNumber = null;
  }
}
