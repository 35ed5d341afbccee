/*
 * A progress dialog that shows a custom layout with one message TextView and can be made
 * impossible to cancel. A message set before onCreate is stored in a field and applied when the
 * view is built; a message set later is written straight to the TextView. When cancelling is
 * disabled, cancel is ignored, and any exception thrown while dismissing is logged instead of
 * thrown.
 */
package com.evvilio.ui.customview;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvilio.R;
import com.evvilio.util.Logger;
import com.evvilio.util.StringUtils;

/**
 * Description : 标准loading
 */
public class LoadingDialog extends ProgressDialog {

    /**
     * When false, the cancel override below does nothing, so cancel requests leave the dialog
     * open; dismiss() still closes it.
     */
    protected boolean isCanCancel = true;
    private String msg;
    private TextView tvMsg;
    private int msgResId;

    public LoadingDialog(Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    public LoadingDialog(Context context, boolean isCanCancel) {
        super(context);
        this.isCanCancel = isCanCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout v = (LinearLayout) ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_layout, null);
        // tvMsg stays null until this point, and setMsg relies on that to choose between storing a
        // message and showing it at once.
        tvMsg = (TextView) v.findViewById(R.id.tv_msg);
        if (!StringUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
        // This check runs after the string check, so when both a string and a resource id were
        // stored before onCreate, the resource text is the one shown.
        if (msgResId > 0) {
            tvMsg.setText(msgResId);
        }
        setContentView(v);
    }

    public void setMsg(String msg) {
        if (tvMsg == null) {
            this.msg = msg;
        } else {
            tvMsg.setText(msg);
        }
    }

    public void setMsg(int msgResId) {
        if (tvMsg == null) {
            this.msgResId = msgResId;
        } else {
            tvMsg.setText(msgResId);
        }
    }

    @Override
    public void cancel() {
        if (isCanCancel) {
            super.cancel();
        }
    }

    /**
     * 不可见
     */
    @Override
    public void dismiss() {
        try {
            // Any exception from the base dismiss is passed to the logger and not rethrown, so
            // callers need no try/catch.
            super.dismiss();
        } catch (Exception e) {
            Logger.logException(getClass(), e);
        }
    }

}
