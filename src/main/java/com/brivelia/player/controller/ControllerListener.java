/*
 * Receives the name of each controller the manager shows or hides.
 */
package com.brivelia.player.controller;

public interface ControllerListener {

	void onShow(String name);
	void onHide(String name);
}
