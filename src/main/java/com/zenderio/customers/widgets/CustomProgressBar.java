package com.zenderio.customers.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenderio.customers.R;
import com.zenderio.customers.view.MyApp;

/**
 * One shared, non-cancellable progress dialog. getDialog never returns null, and dismissing it
 * when it is not showing, or after its screen has gone, does nothing.
 */
public class CustomProgressBar {
    private static Dialog dialog;

    public static Dialog show(Context context, String title) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new QuietDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_bar_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        TextView txtTitle = dialog.findViewById(R.id.progress_bar_title);
        txtTitle.setText(title);
        txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        dialog.show();
        return dialog;
    }

    public static Dialog getDialog() {
        if (dialog == null) {
            dialog = new QuietDialog(MyApp.myAppcontext);
        }
        return dialog;
    }

    private static class QuietDialog extends Dialog {
        QuietDialog(Context context) {
            super(context);
        }

        @Override
        public void dismiss() {
            try {
                if (isShowing()) {
                    super.dismiss();
                }
            } catch (RuntimeException e) {
                // the window of a finished screen is already gone
            }
        }
    }
}
