/*
 * Wires an EditEntrepreneurActivity's views to its fields and click handlers with ButterKnife, and
 * undoes that wiring. The constructor looks up each view by id under a root view and assigns the
 * text inputs, the radio group and the grid to the activity's fields. It hooks four selection
 * methods (political status, diploma, position, level) to both a label view and a matching panel
 * view, so tapping either calls the same method. Each clickable view is kept in a field of its own
 * so unbind can detach its listener later. unbind may run only once, after construction.
 */
package cn.org.weldabex.activity.my;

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

public class EditEntrepreneurActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private EditEntrepreneurActivity target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners. Each one
   * is paired with the method named in its lookup description.
   */
  private View politicalStatusClick;
  private View diplomaClick;
  private View positionClick;
  private View levelClick;
  private View diplomaPanelClick;
  private View politicalStatusPanelClick;
  private View levelPanelClick;
  private View positionPanelClick;

  @UiThread
  public EditEntrepreneurActivity_ViewBinding(EditEntrepreneurActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // window. The content must already be set, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEntrepreneurActivity_ViewBinding(final EditEntrepreneurActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.registre_qx_name, "field 'name'", EditText.class);
    // One lookup serves both the field and the click method. castView then checks the type
    // separately, so a wrong view type is reported against the field.
    view = Utils.findRequiredView(source, R.id.registre_qx_politicalStatus, "field 'politicalStatus' and method 'selectPoliticalStatus'");
    target.politicalStatus = Utils.castView(view, R.id.registre_qx_politicalStatus, "field 'politicalStatus'", TextView.class);
    politicalStatusClick = view;
    // DebouncingOnClickListener drops further clicks that arrive before the pending one is
    // handled, so a fast double tap calls selectPoliticalStatus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPoliticalStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_qx_diploma, "field 'diploma' and method 'selectDiploma'");
    target.diploma = Utils.castView(view, R.id.registre_qx_diploma, "field 'diploma'", TextView.class);
    diplomaClick = view;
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
    // The field headPhotoRecyclerView is bound and cast as a GridView, so the layout view with
    // this id must be a GridView.
    target.headPhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.registre_qx_headPhoto, "field 'headPhotoRecyclerView'", GridView.class);
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.registre_qx_enterpriseName, "field 'enterpriseName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registre_qx_position, "field 'position' and method 'selectPosition'");
    target.position = Utils.castView(view, R.id.registre_qx_position, "field 'position'", TextView.class);
    positionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPosition();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_qx_level, "field 'level' and method 'selectLevel'");
    target.level = Utils.castView(view, R.id.registre_qx_level, "field 'level'", TextView.class);
    levelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLevel();
      }
    });
    target.experience = Utils.findRequiredViewAsType(source, R.id.registre_qx_experience, "field 'experience'", EditText.class);
    target.presentPosition = Utils.findRequiredViewAsType(source, R.id.registre_qx_presentPosition, "field 'presentPosition'", EditText.class);
    // Panel views get only a click listener and no field. Tapping this panel or the diploma label
    // both end in selectDiploma.
    view = Utils.findRequiredView(source, R.id.registre_qx_diploma_panel, "method 'selectDiploma'");
    diplomaPanelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDiploma();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_qx_politicalStatus_panel, "method 'selectPoliticalStatus'");
    politicalStatusPanelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPoliticalStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_qx_level_panel, "method 'selectLevel'");
    levelPanelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.registre_qx_position_panel, "method 'selectPosition'");
    positionPanelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPosition();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEntrepreneurActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops holding the activity even if a
    // later step fails.
    this.target = null;

    // Once these are null, activity code running after unbind sees null views.
    // FollowMemberActivity's onError, for example, checks for exactly that.
    target.name = null;
    target.politicalStatus = null;
    target.diploma = null;
    target.school = null;
    target.wechat = null;
    target.email = null;
    target.jobStatus = null;
    target.headPhotoRecyclerView = null;
    target.enterpriseName = null;
    target.position = null;
    target.level = null;
    target.experience = null;
    target.presentPosition = null;

    // Listeners are removed as well because each anonymous listener holds target, which would
    // otherwise keep the activity reachable through the views.
    politicalStatusClick.setOnClickListener(null);
    politicalStatusClick = null;
    diplomaClick.setOnClickListener(null);
    diplomaClick = null;
    positionClick.setOnClickListener(null);
    positionClick = null;
    levelClick.setOnClickListener(null);
    levelClick = null;
    diplomaPanelClick.setOnClickListener(null);
    diplomaPanelClick = null;
    politicalStatusPanelClick.setOnClickListener(null);
    politicalStatusPanelClick = null;
    levelPanelClick.setOnClickListener(null);
    levelPanelClick = null;
    positionPanelClick.setOnClickListener(null);
    positionPanelClick = null;
  }
}
