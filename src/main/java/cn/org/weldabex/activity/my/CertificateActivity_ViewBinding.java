/*
 * Binds CertificateActivity's two text views from a root view and clears them again on unbind; it
 * sets no listeners, so unbind only nulls the fields.
 */
package cn.org.weldabex.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class CertificateActivity_ViewBinding implements Unbinder {
  private CertificateActivity target;

  /**
   * Searches from the decor view, which holds the activity's views only after its content view is
   * set.
   */
  @UiThread
  public CertificateActivity_ViewBinding(CertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateActivity_ViewBinding(CertificateActivity target, View source) {
    this.target = target;

    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.cert_center_enterprise_name, "field 'enterpriseName'", TextView.class);
    target.certDate = Utils.findRequiredViewAsType(source, R.id.cert_center_date, "field 'certDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateActivity target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterpriseName = null;
    target.certDate = null;
  }
}
