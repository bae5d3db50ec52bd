/*
 * A dialog built on BaseDialog with the downloading_dialog layout. It exposes a CircleProgressBar,
 * fixed to a maximum of 100, and a message TextView for the caller to update. It also listens for
 * its own dismissal and clears the progress bar reference when that happens.
 */
package com.pelnono.media.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnono.base.widget.base.BaseDialog;
import com.pelnono.media.R;

import app.logging.Logger;

public class DownloadingDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    CircleProgressBar progressBar;
    TextView message;
    public DownloadingDialog(@NonNull Context context) {
        super(context);
    }

    public DownloadingDialog(Context context, int themeResId) {
        super(context,themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.downloading_dialog;
    }

    public TextView getMessage() {
        return message;
    }

    public CircleProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void initEvent() {
        setOnDismissListener(this);
    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(false);
        // A back press can still cancel the dialog, but touches outside it cannot.
        setCancelable(true);
        progressBar = findViewById(R.id.download_progress);
        // With max 100, values passed to setProgress read directly as percentages.
        progressBar.setMax(100);
        message = findViewById(R.id.message);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.logWtf("dismiss");
        // After dismissal getProgressBar returns null until initView assigns it again, so callers
        // must check for null before updating progress.
        progressBar = null;
    }
}
