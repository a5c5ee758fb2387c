/*
 * Stand-in for the outside iOS-like settings UI library (cn.fmsoft.ioslikeui): a small working
 * replacement with only the members this project calls.
 */
package cn.fmsoft.ioslikeui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class IPhoneDialog {

	private IPhoneDialog() {
	}

	/**
	 * Builds an alert dialog around one view; the dialog built last is the current one.
	 */
	public static class BuilderEx {
		private static Dialog currentDialog;
		private final AlertDialog.Builder builder;
		private View view;
		private int viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

		public BuilderEx(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		public BuilderEx setTitle(int titleId) {
			builder.setTitle(titleId);
			return this;
		}

		public BuilderEx setView(View view) {
			this.view = view;
			return this;
		}

		public BuilderEx setViewHeight(int height) {
			viewHeight = height;
			return this;
		}

		public BuilderEx setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(textId, listener);
			return this;
		}

		public BuilderEx setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(textId, listener);
			return this;
		}

		public Dialog build() {
			if (view != null) {
				FrameLayout frame = new FrameLayout(builder.getContext());
				frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
				builder.setView(frame);
			}
			currentDialog = builder.create();
			return currentDialog;
		}

		public Dialog show() {
			Dialog dialog = build();
			dialog.show();
			return dialog;
		}

		public static Dialog getCurrentDialog() {
			return currentDialog;
		}
	}
}
