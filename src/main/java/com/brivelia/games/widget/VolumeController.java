/*
 * Keeps a seek bar in step with the music stream's volume. createView sizes the bar to the
 * stream's maximum; each LEFT or RIGHT press then steps the system volume, and onShow reads the
 * new level back into the bar. createView has to run before onShow or onKeyEvent, since both use
 * seekBar.
 */
package com.brivelia.games.widget;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.brivelia.player.LayoutIds;
import com.brivelia.player.ViewIds;
import com.brivelia.player.controller.BaseController;

/**
 * Music volume bar shown on MENU by the player screens; LEFT and RIGHT turn the volume down and
 * up.
 */
public class VolumeController extends BaseController {
	private AudioManager audioManager;
	private SeekBar seekBar;

	public VolumeController(Context context) {
		super(context);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	protected View createView() {
		View view = LayoutInflater.from(getContext()).inflate(LayoutIds.layout_volume_seek, null);
		seekBar = (SeekBar) view.findViewById(ViewIds.volume_seek);
		seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		return view;
	}

	@Override
	public boolean onKeyEvent(KeyEvent event) {
		int key = event.getKeyCode();
		// Any other key returns false and is left unconsumed.
		if (key != KeyEvent.KEYCODE_DPAD_LEFT && key != KeyEvent.KEYCODE_DPAD_RIGHT) {
			return false;
		}
		// Only the down action changes the volume. The up action of LEFT or RIGHT is still
		// consumed, so neither half of the press reaches anything else.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Flag 0 asks for no system volume UI, so this bar is the only feedback.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					key == KeyEvent.KEYCODE_DPAD_LEFT ? AudioManager.ADJUST_LOWER : AudioManager.ADJUST_RAISE, 0);
			// The bar is set from the stream's actual level rather than stepped itself, so it
			// stays right at 0 and at the maximum.
			onShow();
		}
		return true;
	}

	@Override
	public void onShow() {
		seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Override
	public void onHide() {
	}
}
