/*
 * Connects RegisterQXStep1Activity's view fields to the widgets in a given root view and routes
 * clicks to its three picker methods. The political-status, job-date and diploma pickers each open
 * from both their value view and a surrounding panel. All click listeners are debounced, so rapid
 * repeat taps within the debounce window are dropped. unbind reverses the work, clearing the
 * activity's fields and removing each listener. It may run only once.
 */
package cn.org.weldabex.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class RegisterQXStep1Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterQXStep1Activity target;

  private View politicalStatusView;

  private View jobDateView;

  private View diplomaView;

  private View jobDatePanelView;

  private View diplomaPanelView;

  private View politicalStatusPanelView;

  @UiThread
  public RegisterQXStep1Activity_ViewBinding(RegisterQXStep1Activity target) {
    // Searches the whole window's decor view, so the activity's content must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterQXStep1Activity_ViewBinding(final RegisterQXStep1Activity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.registre_qx_name, "field 'name'", EditText.class);
    target.idCardNo = Utils.findRequiredViewAsType(source, R.id.registre_qx_idCardNo, "field 'idCardNo'", EditText.class);
    target.genderGroup = Utils.findRequiredViewAsType(source, R.id.registre_qx_gender, "field 'genderGroup'", RadioGroup.class);
    View view;
    // The value view fills a field and also gets a click handler, which is why its lookup message
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.registre_qx_politicalStatus, "field 'politicalStatus' and method 'selectPoliticalStatus'");
    target.politicalStatus = Utils.castView(view, R.id.registre_qx_politicalStatus, "field 'politicalStatus'", TextView.class);
    politicalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPoliticalStatus();
      }
    });
    target.ethnicity = Utils.findRequiredViewAsType(source, R.id.registre_qx_ethnicity, "field 'ethnicity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registre_qx_jobDate, "field 'jobDate' and method 'selectJobDate'");
    target.jobDate = Utils.castView(view, R.id.registre_qx_jobDate, "field 'jobDate'", TextView.class);
    jobDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectJobDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_qx_diploma, "field 'diploma' and method 'selectDiploma'");
    target.diploma = Utils.castView(view, R.id.registre_qx_diploma, "field 'diploma'", TextView.class);
    diplomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDiploma();
      }
    });
    target.school = Utils.findRequiredViewAsType(source, R.id.registre_qx_school, "field 'school'", EditText.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.registre_qx_wechat, "field 'wechat'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.registre_qx_email, "field 'email'", EditText.class);
    target.jobStatus = Utils.findRequiredViewAsType(source, R.id.registre_qx_jobStatus, "field 'jobStatus'", RadioGroup.class);
    target.headPhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.registre_qx_headPhoto, "field 'headPhotoRecyclerView'", GridView.class);
    // Panels are kept only for their click handlers. They are stored so unbind can detach those
    // handlers later.
    view = Utils.findRequiredView(source, R.id.registre_qx_jobDate_panel, "method 'selectJobDate'");
    jobDatePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectJobDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_qx_diploma_panel, "method 'selectDiploma'");
    diplomaPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDiploma();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_qx_politicalStatus_panel, "method 'selectPoliticalStatus'");
    politicalStatusPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPoliticalStatus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterQXStep1Activity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the activity's references to its widgets.
    target.name = null;
    target.idCardNo = null;
    target.genderGroup = null;
    target.politicalStatus = null;
    target.ethnicity = null;
    target.jobDate = null;
    target.diploma = null;
    target.school = null;
    target.wechat = null;
    target.email = null;
    target.jobStatus = null;
    target.headPhotoRecyclerView = null;

    // Each stored view loses its listener, which holds the target activity, and then the stored
    // reference is dropped.
    politicalStatusView.setOnClickListener(null);
    politicalStatusView = null;
    jobDateView.setOnClickListener(null);
    jobDateView = null;
    diplomaView.setOnClickListener(null);
    diplomaView = null;
    jobDatePanelView.setOnClickListener(null);
    jobDatePanelView = null;
    diplomaPanelView.setOnClickListener(null);
    diplomaPanelView = null;
    politicalStatusPanelView.setOnClickListener(null);
    politicalStatusPanelView = null;
  }
}
