/*
 * A one-button variant of the choice dialog. It shows a message and a single confirm button
 * labeled by btnName, and cannot be cancelled with back or an outside touch. Pressing the button
 * always passes "true" to the listener and then dismisses the dialog, so the caller never receives
 * a negative result.
 */
package cn.com.jalralix.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalralix.R;

public class MyConfirmDialog extends Dialog {
	String msg;
	String btnName;

	public MyConfirmDialog(Context context, String msg, String btnName,
			OnConfirmDialogListener confirmDialogListener) {
		super(context);
		this.msg = msg;
		this.btnName = btnName;
		this.confirmDialogListener = confirmDialogListener;
	}

	/**
	 * Must be non-null; onClick calls it unconditionally.
	 */
	private OnConfirmDialogListener confirmDialogListener;

	public interface OnConfirmDialogListener {
		public void back(String result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, or Android rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirm_dialog);
		setCancelable(false);
		windowDeploy(0, 0);

		LinearLayout layout = (LinearLayout) this
				.findViewById(R.id.center_confirm_layout);
		layout.getBackground().setAlpha(150);

		TextView tipTextView = (TextView) this
				.findViewById(R.id.confirm_tipTextView);
		tipTextView.setText(msg);
		tipTextView.setTextSize(15f);

		Button confirm = (Button) this.findViewById(R.id.comfirm_btn);
		confirm.setText(btnName);
		confirm.setTextSize(15f);
		confirm.setOnClickListener(clickListener);
	}

	/**
	 * Registered only on the confirm button, so it ignores the view argument and always reports
	 * "true".
	 */
	private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
		public void onClick(View v) {
			confirmDialogListener.back("true");
			dismiss();
		}
	};

	/**
	 * Same setup as the choice dialog: animation, transparent background and x/y offsets, applied
	 * together through setAttributes.
	 */
	public void windowDeploy(int x, int y) {

		Window window = getWindow();
		window.setWindowAnimations(R.style.dialogWindowAnim);
		window.setBackgroundDrawableResource(R.color.transparent_background);

		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = x;
		wl.y = y;

		window.setAttributes(wl);
	}
}
