/*
 * A centred XPopup confirmation dialog inflated from popup_notice_del. Cancel only dismisses it.
 * OK passes the notice id given at construction to the owning fragment's delNotice and then
 * dismisses; the fragment performs the deletion itself.
 */
package cn.org.weldabex.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.org.weldabex.R;
import cn.org.weldabex.activity.my.MyFragment;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Confirms the deletion of a notice and hands its id to MyFragment.delNotice.
 */
public class NoticeDelPopup extends CenterPopupView {

    private MyFragment fragment;
    private Integer noticeId;

    public NoticeDelPopup(MyFragment fragment, @NonNull Context context, Integer noticeId) {
        super(context);
        this.fragment = fragment;
        this.noticeId = noticeId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_notice_del;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.notice_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.notice_popup_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete is requested before dismiss; the popup neither waits for the result
                // nor checks it, so reporting success or failure is left to the fragment.
                fragment.delNotice(noticeId);
                dismiss();
            }
        });
    }
}
