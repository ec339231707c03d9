/*
 * A Dialog subclass whose constructor only passes the context to Dialog.
 */
package com.mivofen.master.master_android.view;

import android.app.Dialog;
import android.content.Context;

public class ActionSheet extends Dialog{

	public ActionSheet(Context context) {
		super(context);
	}
	
	
}
