// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView, not served by any registry):
// shows the options in an AlertDialog and reports the index picked.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private CharSequence[] items = new CharSequence[0];
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<?> options) {
        items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
    }

    /**
     * Only the first index is kept, and option2 and option3 are ignored, whereas the library's
     * picker also presets its second and third wheels.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        selected = option1;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
