/*
 * Turns the command, which must be an exact RemoteKey name such as "Left", into its key code and
 * injects a down-up pair before notifying the listener.
 */
package com.almefen.remote;

class KeyPressTask extends CommandTask {
	final RemoteController controller;

	KeyPressTask(RemoteController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		int keyCode = (Integer)RemoteController.keyCodes.get(RemoteKey.valueOf(command));
		controller.instrumentation.sendKeyDownUpSync(keyCode);
		controller.listener.onKeyPressed(RemoteKey.valueOf(command));
	}
}
