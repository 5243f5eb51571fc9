/*
 * Enum of two video source kinds, with no fields or methods.
 */
package com.brivelia.player.Media;

public enum VideoType {
	// 视频片源
	TVIDEO, BVIDEO;
}
