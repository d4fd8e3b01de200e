/*
 * A centred XPopup inflated from popup_notice that reads a notice's text from its edit box. OK
 * passes the trimmed text to the owning fragment's addNotice and dismisses; cancel dismisses
 * without calling the fragment.
 */
package cn.org.weldabex.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import cn.org.weldabex.R;
import cn.org.weldabex.activity.my.MyFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks for the text of a new notice (板报) and hands it to MyFragment.addNotice.
 */
public class NoticePopup extends CenterPopupView {

    private MyFragment fragment;

    public NoticePopup(MyFragment fragment, @NonNull Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_notice;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Final so that the OK listener below can read the box at the moment it is clicked.
        final EditText content = findViewById(R.id.notice_popup_content);
        findViewById(R.id.notice_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.notice_popup_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = content.getText().toString().trim();
                // Input of only whitespace trims to empty, so it gets a toast and the dialog stays
                // open for another try; no empty notice is sent to the fragment.
                if (text.isEmpty()) {
                    ToastUtils.showShort("请输入板报内容");
                    return;
                }
                fragment.addNotice(text);
                dismiss();
            }
        });
    }
}
