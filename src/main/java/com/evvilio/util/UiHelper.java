/*
 * Helpers for sharing content, showing toasts and building dialogs. All six toast helpers differ
 * only in gravity, duration and offset and funnel into the six-argument showToast, which swaps in
 * a custom layout. The custom dialog builders inflate a layout into a Dialog styled
 * share_dialog_style, wire its buttons to small listener wrappers and show it before returning;
 * the AlertDialog and ProgressDialog factories instead return unshown objects for the caller to
 * finish.
 */
package com.evvilio.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvilio.R;

import java.io.File;

public class UiHelper {

    public static void shareText(Activity activity, String message,String imagePath) {

		Intent intent = new Intent(Intent.ACTION_SEND);
        if(imagePath!=null){
            File f=new File(imagePath);
            if(f.exists()){
                intent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(f));
                intent.setType("image/*");
            } else {
                intent.setType("text/plain");
            }
            intent.putExtra("sms_body", message);
        }
        else {
            intent.setType("text/plain");
        }
		// The message goes in EXTRA_TEXT in every case, and the intent is started directly rather
		// than through a chooser.
		intent.putExtra(Intent.EXTRA_TEXT, message);
		activity.startActivity(intent);
	}
	public static void showToast(Context context, String text) {
        Resources resources=context.getResources();
        // Places the toast just under the top bar: with a 48px top_bar_height the y offset is
        // 53px.
        int offset=resources.getDimensionPixelOffset(R.dimen.top_bar_height)+5;
		showToast(context,text,Toast.LENGTH_SHORT, Gravity.TOP,0,offset);
	}


    public static void showToastWithDuration(Context context, String text,int duration) {
        Resources resources=context.getResources();
        int offset=resources.getDimensionPixelOffset(R.dimen.top_bar_height)+5;
        showToast(context,text,duration, Gravity.TOP,0,offset);
    }

    public static void showCenteredToast(Context context, String text) {
        Resources resources=context.getResources();
        int offset=resources.getDimensionPixelOffset(R.dimen.top_bar_height)+5;
        // With CENTER gravity the same offset shifts the toast downward from the middle by that
        // amount.
        showToast(context,text,Toast.LENGTH_SHORT, Gravity.CENTER,0,offset);
    }

    public static void showCenteredToastWithDuration(Context context, String text,int duration) {
        Resources resources=context.getResources();
        int offset=resources.getDimensionPixelOffset(R.dimen.top_bar_height)+5;
        showToast(context,text,duration, Gravity.CENTER,0,offset);
    }

    public static void showPlainToast(Context context, String text) {
        // A null gravity leaves the toast at the system's default position.
        showToast(context,text, Toast.LENGTH_SHORT,null,0,0);
    }

    public static void showPlainToastWithDuration(Context context, String text,int duration) {
        showToast(context, text, duration, null, 0, 0);
    }

	/**
	 * length takes a Toast duration such as LENGTH_SHORT; the offsets are ignored when gravity is
	 * null.
	 */
	public static void showToast(Context context, String toast,int length,Integer gravity,int offsetx,int offsety) {
		try {
			Toast tstoast = Toast.makeText(context, toast,length);
            if(gravity!=null){
                tstoast.setGravity(gravity, offsetx, offsety);
            }
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The inflated toast_layout replaces the default toast view, so the text is shown
			// through its tv_msg TextView.
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.toast_layout, null);
			TextView multiText = (TextView) linearLayout.findViewById(R.id.tv_msg);
			multiText.setText(toast);
			tstoast.setView(linearLayout);
			tstoast.show();
		} catch (Exception e) {
			Logger.logException(ActivityUtils.class, e);
		}
	}



    /**
     * Both buttons get a MessageDialogConfirmListener holding the dialog, unlike showEditDialog,
     * whose cancel wrapper keeps no dialog reference.
     */
    @SuppressLint("NewApi")
	public static Dialog showConfirmDialog(Activity activity, String msg, String cancelBtnText, String confirmBtnText,
			View.OnClickListener cancelEvent, View.OnClickListener confirmEvent) {
		final Dialog dialog = new Dialog(activity, R.style.share_dialog_style);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.customdialog, null);
		TextView titleText = (TextView) view.findViewById(R.id.title);
		// The layout's title is hidden, leaving the message and the two buttons visible.
		titleText.setVisibility(View.GONE);
		titleText.getPaint().setFakeBoldText(true);
		TextView messageText = (TextView) view.findViewById(R.id.message);
		messageText.setText(msg);
		Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
		cancelBtn.setText(cancelBtnText);
		cancelBtn.setOnClickListener(new MessageDialogConfirmListener(cancelEvent, dialog));
		Button confirmBtn = (Button) view.findViewById(R.id.confirm_btn);
		confirmBtn.setText(confirmBtnText);
		confirmBtn.setOnClickListener(new MessageDialogConfirmListener(confirmEvent, dialog));
		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}

    /**
     * The EditText is prefilled with message and shows msgHintId as its hint; callers reach it
     * through the returned dialog's etMessage id.
     */
    @SuppressLint("NewApi")
	public static Dialog showEditDialog(Activity activity, int titleStrId, String message, int msgHintId, int cancelBtnStrId,
			int confirmBtnStrId, View.OnClickListener cancelEvent, View.OnClickListener confirmEvent) {
		final Dialog dialog = new Dialog(activity, R.style.share_dialog_style);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.custom_editdialog, null);
		TextView titleText = (TextView) view.findViewById(R.id.title);
		titleText.setText(titleStrId);
		titleText.getPaint().setFakeBoldText(true);
		EditText messageText = (EditText) view.findViewById(R.id.etMessage);
		messageText.setText(message);
		messageText.setHint(msgHintId);
		Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
		cancelBtn.setText(cancelBtnStrId);
		// DialogCancelListener only forwards the click, so the dialog stays shown on cancel unless
		// cancelEvent closes it.
		cancelBtn.setOnClickListener(new DialogCancelListener(cancelEvent));
		Button confirmBtn = (Button) view.findViewById(R.id.confirm_btn);
		confirmBtn.setText(confirmBtnStrId);
		confirmBtn.setOnClickListener(new MessageDialogConfirmListener(confirmEvent, dialog));
		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}

    /**
     * Same as showEditDialog, but uses the custom_editdialog2 layout and its own cancel wrapper.
     */
    @SuppressLint("NewApi")
	public static Dialog showEditDialogAlt(Activity activity, int titleStrId, String message, int msgHintId, int cancelBtnStrId,
			int confirmBtnStrId, View.OnClickListener cancelEvent, View.OnClickListener confirmEvent) {
		final Dialog dialog = new Dialog(activity, R.style.share_dialog_style);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.custom_editdialog2, null);
		TextView titleText = (TextView) view.findViewById(R.id.title);
		titleText.setText(titleStrId);
		titleText.getPaint().setFakeBoldText(true);
		EditText messageText = (EditText) view.findViewById(R.id.etMessage);
		messageText.setText(message);
		messageText.setHint(msgHintId);
		Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
		cancelBtn.setText(cancelBtnStrId);
		// EditDialogCancelListener likewise holds no dialog, so cancel leaves the dialog open
		// unless cancelEvent dismisses it.
		cancelBtn.setOnClickListener(new EditDialogCancelListener(cancelEvent));
		Button confirmBtn = (Button) view.findViewById(R.id.confirm_btn);
		confirmBtn.setText(confirmBtnStrId);
		confirmBtn.setOnClickListener(new MessageDialogConfirmListener(confirmEvent, dialog));
		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}

    @SuppressLint("NewApi")
    public static Dialog showDefaultConfirmDialog(Activity activity, String msg, final View.OnClickListener confirmEvent){
        Resources resources = activity.getResources();
        return showConfirmDialog(activity, msg,
                resources.getString(R.string.dialog_ok_button), resources.getString(R.string.dialog_cancel_button), confirmEvent, null);
    }

    @SuppressLint("NewApi")
	public static Dialog showDefaultConfirmDialog(Activity activity, String msg, final View.OnClickListener confirmEvent, View.OnClickListener cancelEvent){
		Resources resources = activity.getResources();
		return showConfirmDialog(activity, msg,
				resources.getString(R.string.dialog_ok_button), resources.getString(R.string.dialog_cancel_button), confirmEvent, cancelEvent);
	}

    /**
     * Only title and message are set; the caller adds buttons and calls show or create.
     */
    public static AlertDialog.Builder createAlertDialogBuilder(Activity activity,String title,String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        return alertDialogBuilder;
    }


    public static ProgressDialog createProgressDialog(Activity activity,String msg){
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(msg);
        // Cancelable, so the back key dismisses the spinner; the dialog is returned unshown.
        progressDialog.setCancelable(true);
        return progressDialog;
    }
}
