// Stand-in for com.mylhyl.circledialog.CircleDialog (CircleDialog library, not served by any registry):
// Builder shows an android.app.AlertDialog (title, text, buttons) hosted in a DialogFragment.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class CircleDialog extends DialogFragment {

    private Builder builder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // In this stub the dialog is a plain platform AlertDialog, unlike the CircleDialog
        // library, which draws its own styled dialog views.
        AlertDialog.Builder alert = new AlertDialog.Builder(requireContext())
                .setTitle(builder.title)
                .setMessage(builder.text);
        if (builder.negativeText != null) {
            alert.setNegativeButton(builder.negativeText, buttonListener(builder.negativeListener));
        }
        if (builder.positiveText != null) {
            alert.setPositiveButton(builder.positiveText, buttonListener(builder.positiveListener));
        }
        AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        return dialog;
    }

    private DialogInterface.OnClickListener buttonListener(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }

    public static class Builder {

        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        private String title;
        private String text;
        private String negativeText;
        private View.OnClickListener negativeListener;
        private String positiveText;
        private View.OnClickListener positiveListener;

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            cancelable = cancel;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public CircleDialog show(FragmentManager manager) {
            CircleDialog dialog = new CircleDialog();
            dialog.builder = this;
            dialog.setCancelable(cancelable);
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
