/*
 * Keeps one full-screen, non-cancelable progress dialog in static state: updateProgress creates it
 * on first use and redraws a bar, percentage and size label, and dismissProgressDialog closes it
 * and clears the reference so the next update builds a new one. Progress may be passed as a
 * fraction up to 1 or as a percent above 1, and the bar width is scaled from 350 dp accordingly.
 */
package com.callenia.controller;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lppq62.cs.R;

public class ProgressDialogHelper {
    private static ProgressDialog progressDialog;
    /**
     * Last value given to updateProgress, in whatever scale it came; DownloadHandler compares
     * against it to skip redundant updates.
     */
    private static float currentProgress = 0.0f;

    public static void dismissProgressDialog() {
        ProgressDialog progressDialog2 = progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
            progressDialog = null;
        }
    }

    public static float getCurrentProgress() {
        return currentProgress;
    }

    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog progressDialog2 = new ProgressDialog(context);
        progressDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.copyFrom(progressDialog2.getWindow().getAttributes());
        attributes.width = (int) getScreenWidth(context);
        attributes.height = (int) getScreenHeight(context);
        attributes.gravity = Gravity.CENTER;
        progressDialog2.getWindow().setAttributes(attributes);
        progressDialog2.setCancelable(false);
        // The dialog is shown before setContentView, and the inflated layout gets the screen size
        // as its minimum so it covers the window.
        progressDialog2.show();
        View inflate = LayoutInflater.from(context).inflate(R.layout.progress_dialog, (ViewGroup) null);
        inflate.setMinimumWidth((int) getScreenWidth(context));
        inflate.setMinimumHeight((int) getScreenHeight(context));
        progressDialog2.setContentView(inflate);
        applyDialogSettings(progressDialog2, false);
        return progressDialog2;
    }

    public static float getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static void updateProgress(Context context, float f2, String str) {
        if (progressDialog == null) {
            progressDialog = createProgressDialog(context);
        }
        // Full bar width is 350 dp in pixels; at density 2 that is 350*2+0.5 = 700.5, truncated to
        // 700.
        int dpToPx = (int) dpToPx(context, 350.0f);
        // Values above 1 are read as percent and values up to 1 as fractions: 0.25 gives 700*0.25
        // = 175 px, 25 gives 700*25/100 = 175 px, and exactly 1 or 100 gives the full width.
        if (f2 > 1.0f) {
            if (f2 == 100.0f) {
                dpToPx = (int) dpToPx(context, 350.0f);
            } else {
                dpToPx = (int) ((dpToPx * f2) / 100.0f);
            }
        } else if (f2 == 1.0f) {
            dpToPx = (int) dpToPx(context, 350.0f);
        } else {
            dpToPx = (int) (dpToPx * f2);
        }
        ImageView imageView = (ImageView) progressDialog.findViewById(R.id.progress);
        TextView textView = (TextView) progressDialog.findViewById(R.id.write_data);
        TextView textView2 = (TextView) progressDialog.findViewById(R.id.write_progress);
        TextView textView3 = (TextView) progressDialog.findViewById(R.id.percent);
        Log.d("updateProgressDialog", "updateProgressDialog progress " + f2);
        Log.d("updateProgressDialog", "updateProgressDialog ((int) progress * 100f) " + ((int) (100.0f * f2)));
        // The same scaling picks the shown percent: 0.25 becomes 25, 1 becomes 100, and 25 stays
        // 25.
        int percent = (int) (f2 > 1.0f ? f2 : 100.0f * f2);
        textView3.setText("" + percent + "%");
        textView.setText(String.valueOf(str));
        textView2.setText("" + percent);
        ((LinearLayout) progressDialog.findViewById(R.id.progress_ui)).setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // A zero width, as for 0 progress, leaves the bar at its previous width.
        if (dpToPx > 0) {
            layoutParams.width = dpToPx;
            imageView.setLayoutParams(layoutParams);
            imageView.requestLayout();
        }
        currentProgress = f2;
    }

    public static float dpToPx(Context context, float f2) {
        // Adding 0.5 before the caller's int cast rounds to the nearest pixel.
        return (f2 * context.getResources().getDisplayMetrics().density) + 0.5f;
    }

    public static float getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * Generic so callers keep the concrete dialog type; installs SearchKeyListener so the search
     * key does not act on the dialog.
     */
    public static <T extends Dialog> T applyDialogSettings(T dialog, boolean b) {
        dialog.setCancelable(b);
        dialog.setOnKeyListener(new SearchKeyListener());
        return dialog;
    }
}
