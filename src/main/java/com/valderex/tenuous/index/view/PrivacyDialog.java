/*
 * A consent dialog with cancel and submit buttons; each button dismisses first and then reports to
 * the optional listener. The setters return the dialog so a caller can chain them before show.
 */
package com.valderex.tenuous.index.view;

import android.app.Dialog;
import android.content.Context;

import com.valderex.tenuous.R;

public class PrivacyDialog extends Dialog {
    private OnTipsDialogListener mListener;

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        // Dismissing before the callback means the listener can finish the activity or open the
        // next screen with the dialog already gone.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onSubmit();
            }
        });
    }

    /**
     * With false, the back key cannot close it, so a button must be picked.
     */
    public PrivacyDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public PrivacyDialog setDialogCanceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public PrivacyDialog setOnTipsDialogListener(OnTipsDialogListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnTipsDialogListener {
        void onCancel();

        void onSubmit();
    }
}
