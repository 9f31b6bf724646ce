/*
 * Shows a base dialog with one button, looked up as the cancel view. Tapping it dismisses the
 * dialog, then calls the stored ConfirmCallback. The message comes from DialogParams in init or
 * from setMessage. bindListeners applies the button text and its click handler, so onBindView must
 * have set cancelView first.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;

public class ConfirmDialog extends BaseDialog {

	public ConfirmDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
		super(context, lifecycleOwner);
	}

	@Override
	public int getLayoutId() {
		return R.layout.base_confirm_dialog;
	}

	private TextView cancelView;

	@Override
	public void bindListeners() {
		super.bindListeners();
		if (!TextUtils.isEmpty(message))
			cancelView.setText(message);
		cancelView.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				dismiss();
				if (callback != null) {
					callback.onConfirm();
				}
			}
		});
	}

	private CharSequence message;

	public void setMessage(CharSequence message) {
		this.message = message;
		// Runs bindListeners again so the new message reaches the button at once. This needs
		// onBindView to have run, otherwise cancelView is still null.
		bindListeners();
	}

	/** Puts the text on the confirm button; a message set before moves above it. */
	public void setConfirmText(CharSequence text) {
		TextView messageView = findViewById(R.id.message);
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
		}
		cancelView.setText(text);
	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);
		cancelView = view.findViewById(R.id.cancel);
	}

	public void setCallback(ConfirmCallback callback) {
		this.callback = callback;
	}

	private ConfirmCallback callback;

	public void setOnConfirmListener(final OnConfirmListener listener) {
		// Adapts the listener to a ConfirmCallback through a method reference. A null listener
		// clears the callback.
		setCallback(listener == null ? null : listener::onConfirm);
	}

	public interface OnConfirmListener {
		void onConfirm();
	}

	public interface ConfirmCallback {
		void onConfirm();
	}

	@Override
	public void init(DialogParams params) {
		// The message is stored before the base init runs, so it is already in place for anything
		// that init sets up.
		message = params.getMessage();
		super.init(params);
	}
}
