/*
 * A named subclass of IPhoneDialog.BuilderEx that only passes the context on to its constructor.
 */
package mobi.ralvoto.licence.dialog;

import android.content.Context;

import cn.fmsoft.ioslikeui.IPhoneDialog;

/**
 * The dialog builder of the settings screens, one with IPhoneDialog.BuilderEx.
 */
public class InputDialogBuilder extends IPhoneDialog.BuilderEx {

	public InputDialogBuilder(Context context) {
		super(context);
	}
}
