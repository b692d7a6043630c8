/*
 * Wraps a platform Dialog that shows the progress_dialog layout; callers pair showDialog with
 * dismissDialog around their work.
 */
package com.pelvonex.whatsweb.utill;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.databinding.ProgressDialogBinding;

/**
 * A wait dialog that only the code closes, shown while files are listed, copied or deleted.
 */
public class ProgressDialog {
    private final Dialog dialog;

    public ProgressDialog(Context context) {
        dialog = new Dialog(context);
        ProgressDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.progress_dialog, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        // The isShowing check lets dismissDialog be called when the dialog is already gone, for
        // example twice in a row.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
