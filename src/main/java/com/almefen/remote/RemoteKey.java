/*
 * The keys a remote can inject, each mapped to a key code by RemoteController.
 */
package com.almefen.remote;

public enum RemoteKey {
	Center, Left, Right, Up, Down, Back, Home, Menu
}
