/*
 * Binds FileAdapter.ViewHolder's name and delete-button fields to the views in an inflated item
 * layout, and clears them again on unbind. ButterKnife.bind in the holder's constructor creates
 * it, and unbind can run only once.
 */
package cn.org.weldabex.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.weldabex.R;

public class FileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileAdapter.ViewHolder target;

  @UiThread
  public FileAdapter$ViewHolder_ViewBinding(FileAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'name'", TextView.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.file_del_btn, "field 'delBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileAdapter.ViewHolder target = this.target;
    // A second unbind finds target already nulled and throws, rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.delBtn = null;
  }
}
