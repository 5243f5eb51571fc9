/*
 * Callbacks for the voice dialog's back and confirm actions.
 */
package com.almefen.remote;

interface DialogListener {
	public void onBack();

	public void onConfirm();
}
