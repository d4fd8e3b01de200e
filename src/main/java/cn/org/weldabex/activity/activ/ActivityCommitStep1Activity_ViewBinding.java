/*
 * Binds the step-1 form's views to fields of ActivityCommitStep1Activity and sends clicks on the
 * industry panel and its text to selectTrad. The one-argument constructor searches the window's
 * decor view, so it works only after the content view is set. unbind clears every field and
 * removes both click listeners, which is why the two clickable views are kept in their own fields.
 */
package cn.org.weldabex.activity.activ;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class ActivityCommitStep1Activity_ViewBinding implements Unbinder {
  private ActivityCommitStep1Activity target;

  /**
   * Kept so unbind can remove the click listener set on the industry panel.
   */
  private View tradePanelView;

  /**
   * Kept so unbind can remove the click listener set on the industry text.
   */
  private View tradeView;

  @UiThread
  public ActivityCommitStep1Activity_ViewBinding(ActivityCommitStep1Activity target) {
    // Searches the whole window for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCommitStep1Activity_ViewBinding(final ActivityCommitStep1Activity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.outcome_commit_title, "field 'title'", EditText.class);
    target.enterpriseNameText = Utils.findRequiredViewAsType(source, R.id.outcome_commit_enterpriseName_text, "field 'enterpriseNameText'", TextView.class);
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.outcome_commit_enterpriseName, "field 'enterpriseName'", EditText.class);
    // findRequiredView throws when the id is missing, and castView then checks the type. The view
    // is found once and used both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.outcome_commit_trade_panel, "field 'trdePanel' and method 'selectTrad'");
    target.trdePanel = Utils.castView(view, R.id.outcome_commit_trade_panel, "field 'trdePanel'", LinearLayout.class);
    tradePanelView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not call selectTrad twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTrad();
      }
    });
    // The text inside the panel gets its own listener, so a tap on either the panel or the text
    // opens the picker.
    view = Utils.findRequiredView(source, R.id.outcome_commit_trade, "field 'trade' and method 'selectTrad'");
    target.trade = Utils.castView(view, R.id.outcome_commit_trade, "field 'trade'", TextView.class);
    tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTrad();
      }
    });
    target.participant = Utils.findRequiredViewAsType(source, R.id.outcome_commit_participant, "field 'participant'", EditText.class);
    target.contactUser = Utils.findRequiredViewAsType(source, R.id.outcome_commit_contactUser, "field 'contactUser'", EditText.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.outcome_commit_contactPhone, "field 'contactPhone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.outcome_commit_email, "field 'email'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.outcome_commit_address, "field 'address'", EditText.class);
    target.recommendEnterprise = Utils.findRequiredViewAsType(source, R.id.outcome_commit_recommendEnterprise, "field 'recommendEnterprise'", EditText.class);
    target.recommendUser = Utils.findRequiredViewAsType(source, R.id.outcome_commit_recommendUser, "field 'recommendUser'", EditText.class);
    target.recommendDepartment = Utils.findRequiredViewAsType(source, R.id.outcome_commit_recommendDepartment, "field 'recommendDepartment'", EditText.class);
    target.recommendPhone = Utils.findRequiredViewAsType(source, R.id.outcome_commit_recommendPhone, "field 'recommendPhone'", EditText.class);
    target.recommendEmail = Utils.findRequiredViewAsType(source, R.id.outcome_commit_recommendEmail, "field 'recommendEmail'", EditText.class);
    target.recommendAddress = Utils.findRequiredViewAsType(source, R.id.outcome_commit_recommendAddress, "field 'recommendAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCommitStep1Activity target = this.target;
    // Calling unbind twice throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.enterpriseNameText = null;
    target.enterpriseName = null;
    target.trdePanel = null;
    target.trade = null;
    target.participant = null;
    target.contactUser = null;
    target.contactPhone = null;
    target.email = null;
    target.address = null;
    target.recommendEnterprise = null;
    target.recommendUser = null;
    target.recommendDepartment = null;
    target.recommendPhone = null;
    target.recommendEmail = null;
    target.recommendAddress = null;

    // The listeners hold target, so removing them lets the views stop referring to the activity.
    tradePanelView.setOnClickListener(null);
    tradePanelView = null;
    tradeView.setOnClickListener(null);
    tradeView = null;
  }
}
