/*
 * Runnable base whose command string is set before each posting and read when the task runs.
 */
package com.almefen.remote;

abstract class CommandTask implements Runnable {
	public String command = "";

	public void setCommand(String command) {
		this.command = command;
	}

}
