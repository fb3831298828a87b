/*
 * Shows the hotel service info layout in a themed dialog that closes from its close icon; onCreate
 * sets the layout and initContentView attaches the dismiss handler.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torbelio.android.jinnang.R;

public class QaAlertServiceDialog extends QaBaseDialog {
    public QaAlertServiceDialog(Context context) {
        super(context, R.style.ex_theme_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_hotel_service_info);
    }

    @Override
    protected void initContentView() {
        View viewById = findViewById(R.id.ivClose);
        // Skipped when the layout has no ivClose view.
        if (viewById != null)
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
    }
}
