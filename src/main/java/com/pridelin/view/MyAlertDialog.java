/*
 * Builds a dialog in the MyAlertDialog style. The Builder collects the title, message, an optional
 * view of the caller's own and up to two button texts with their listeners. create() inflates the
 * dialog layout, fills the title and message, and puts the caller's view in place of whatever the
 * content container held. Each button is shown only if it has text, and its listener is called
 * with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. Settings made after create() do not
 * reach the dialog already built.
 */
package com.pridelin.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelin.translation.R;

/** A dialog of layout dialog: a title, a message or a view of one's own, and up to two buttons. */
public class MyAlertDialog extends Dialog {

	public MyAlertDialog(Context context) {
		super(context, R.style.MyAlertDialog);
	}

	public static class Builder {
		private final Context mContext;
		private CharSequence mTitle;
		private CharSequence mMessage;
		private View mContentView;
		private CharSequence mPositiveText;
		private CharSequence mNegativeText;
		private DialogInterface.OnClickListener mPositiveListener;
		private DialogInterface.OnClickListener mNegativeListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setTitle(CharSequence title) {
			mTitle = title;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			mMessage = message;
			return this;
		}

		public Builder setContentView(View view) {
			mContentView = view;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mPositiveText = text;
			mPositiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mNegativeText = text;
			mNegativeListener = listener;
			return this;
		}

		public MyAlertDialog create() {
			MyAlertDialog dialog = new MyAlertDialog(mContext);
			View layout = View.inflate(mContext, R.layout.dialog, null);
			((TextView) layout.findViewById(R.id.title)).setText(mTitle);
			((TextView) layout.findViewById(R.id.message)).setText(mMessage);
			// The message is set even when a view of one's own replaces the content container's
			// children.
			if (mContentView != null) {
				LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);
				content.removeAllViews();
				content.addView(mContentView);
			}
			setButton(dialog, layout, R.id.positiveButton, mPositiveText, mPositiveListener,
					DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, layout, R.id.negativeButton, mNegativeText, mNegativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			// The separator shows only when both buttons are present.
			if (mPositiveText == null || mNegativeText == null) {
				layout.findViewById(R.id.button_separation_line).setVisibility(View.GONE);
			}
			// With neither button, the whole button bar is hidden, leaving title and content.
			if (mPositiveText == null && mNegativeText == null) {
				layout.findViewById(R.id.buttons).setVisibility(View.GONE);
			}
			dialog.setContentView(layout);
			return dialog;
		}

		private static void setButton(final MyAlertDialog dialog, View layout, int id, CharSequence text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = (Button) layout.findViewById(id);
			// A null text hides the button and leaves it without a click handler.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The click handler does not dismiss the dialog itself; only the listener
					// decides what happens next.
					listener.onClick(dialog, which);
				}
			});
		}
	}
}
