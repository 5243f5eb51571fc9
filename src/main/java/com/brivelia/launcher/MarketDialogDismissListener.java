/*
 * Click listener for the download dialog's positive button that only dismisses the dialog it
 * holds, whichever button was clicked.
 */
package com.brivelia.launcher;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class MarketDialogDismissListener implements DialogInterface.OnClickListener {

	private final ProgressDialog dialog;
	
	MarketDialogDismissListener(ProgressDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface aDialog, int which) {
		
		dialog.dismiss();
	}
}
