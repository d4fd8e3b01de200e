/*
 * Binds a RegisterIndexActivity to its layout. The constructor looks up the title TextView and six
 * clickable views under a root view. It stores each clickable view and gives it a debouncing click
 * listener that calls a matching method on the activity. unbind undoes this by clearing the
 * activity's title field, removing each listener and dropping each stored view. It may run only
 * once: a second call throws because target is already null.
 */
package cn.org.weldabex.activity.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class RegisterIndexActivity_ViewBinding implements Unbinder {
  private RegisterIndexActivity target;

  /**
   * Each clicked view is kept in a field so unbind can detach its listener later; the title needs
   * no field here because the activity holds it.
   */
  private View viewRegisterQlBtn;

  private View viewRegisterQxBtn;

  private View viewRegisterRhDesc;

  private View viewRegisterRhStep;

  private View viewRegisterXy;

  private View viewBaseClose;

  @UiThread
  public RegisterIndexActivity_ViewBinding(RegisterIndexActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterIndexActivity_ViewBinding(final RegisterIndexActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at construction if an id is absent from the layout, rather than
    // leaving a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.ly_base_close_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_ql_btn, "method 'registerQL'");
    viewRegisterQlBtn = view;
    // Debouncing keeps a quick double tap from calling registerQL twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.registerQL();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_qx_btn, "method 'registerQX'");
    viewRegisterQxBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.registerQX();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_rh_desc, "method 'rh'");
    viewRegisterRhDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rh();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_rh_setp, "method 'rhStep'");
    viewRegisterRhStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rhStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_xy, "method 'xy'");
    viewRegisterXy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.xy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_base_close, "method 'close'");
    viewBaseClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterIndexActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here instead of touching
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the binding does not keep the activity reachable.
    viewRegisterQlBtn.setOnClickListener(null);
    viewRegisterQlBtn = null;
    viewRegisterQxBtn.setOnClickListener(null);
    viewRegisterQxBtn = null;
    viewRegisterRhDesc.setOnClickListener(null);
    viewRegisterRhDesc = null;
    viewRegisterRhStep.setOnClickListener(null);
    viewRegisterRhStep = null;
    viewRegisterXy.setOnClickListener(null);
    viewRegisterXy = null;
    viewBaseClose.setOnClickListener(null);
    viewBaseClose = null;
  }
}
