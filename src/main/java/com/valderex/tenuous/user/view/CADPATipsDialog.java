/*
 * Reuses the shared tips layout with the cadpa_tips string; the close button only dismisses, which
 * runs any dismiss listener a caller set.
 */
package com.valderex.tenuous.user.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.valderex.tenuous.R;

/**
 * The age-appropriate tips and a close button.
 */
public class CADPATipsDialog extends Dialog {

    public CADPATipsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tips);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.cadpa_tips);
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}
