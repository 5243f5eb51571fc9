/*
 * Dialog that shows the state of a voice recognition session: a status text, a spinning image
 * while recognising, and a level image scaled to the input volume. updateMode switches which views
 * are visible and what text and color they show. showLevel animates the level image between 0.4
 * and 2 times its size. lastText holds a message set by setLastText or an error mode, and the
 * protocol and finish modes show it again. A Center or Enter key-up reports confirm to the
 * listener, and Back reports back after the dialog handles it.
 */
package com.almefen.remote;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelia.dev.common.AnimResIds;
import com.brivelia.dev.common.ColorResIds;
import com.brivelia.dev.common.LayoutIds;
import com.brivelia.dev.common.StringIds;
import com.brivelia.dev.common.StyleIds;
import com.brivelia.dev.common.ViewIds;

public class VoiceDialog extends Dialog {

	private int level;
	private String lastText;
	private Animation rotateAnimation;
	private DialogListener listener;

	private TextView stateText;
	private ImageView rotateView;
	private ImageView levelView;

	public VoiceDialog(Context context) {
		super(context, StyleIds.voice_dialog);
		setContentView(LayoutIds.voice_dialog);
		initViews();
	}

	/**
	 * Animates both axes together from the current scale to targetScale over 150 ms, pivoting on
	 * the view's center.
	 */
	private void scaleView(View v, float targetScale) {
		v.setPivotX(v.getWidth() / 2);
		v.setPivotY(v.getHeight() / 2);
		ObjectAnimator animatorx = ObjectAnimator.ofFloat(v, "scaleX", v.getScaleX(), targetScale);
		ObjectAnimator animatory = ObjectAnimator.ofFloat(v, "scaleY", v.getScaleY(), targetScale);
		AnimatorSet animator = new AnimatorSet();
		animator.play(animatorx).with(animatory);
		animator.setDuration(150);
		animator.start();
	}

	/**
	 * Same as scaleView but with a caller-chosen duration; a duration of 0 sets the scale at once.
	 */
	private void animateScale(View view, float value, int duration) {
		view.setPivotX(view.getWidth() / 2);
		view.setPivotY(view.getHeight() / 2);
		ObjectAnimator animatorx = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), value);
		ObjectAnimator animatory = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), value);
		AnimatorSet animator = new AnimatorSet();
		animator.play(animatorx).with(animatory);
		animator.setDuration(duration);
		animator.start();
	}

	private void initViews() {
		stateText = (TextView) findViewById(ViewIds.state_text);
		rotateView = (ImageView) findViewById(ViewIds.rotate_animation);
		rotateAnimation = AnimationUtils.loadAnimation(getContext(), AnimResIds.rotate_sacnner);
		levelView = (ImageView) findViewById(ViewIds.voice_level);
	}

	/**
	 * Maps rms in bands of 10 to a scale: 35 falls below 40 and gives 1.0, 95 gives 2.0, and
	 * negative values give 0.4. Zero resets the scale to 0.4 without animation.
	 */
	public void showLevel(int rms) {
		level = rms;
		if (level == 0) {
			animateScale(levelView, 0.4f, 0);
			return;
		}
		if (level < 10) {
			scaleView(levelView, 0.4f);
		} else if (level < 20) {
			scaleView(levelView, 0.6f);
		} else if (level < 30) {
			scaleView(levelView, 0.8f);
		} else if (level < 40) {
			scaleView(levelView, 1f);
		} else if (level < 50) {
			scaleView(levelView, 1.2f);
		} else if (level < 60) {
			scaleView(levelView, 1.4f);
		} else if (level < 70) {
			scaleView(levelView, 1.6f);
		} else if (level < 80) {
			scaleView(levelView, 1.8f);
		} else if (level < 90) {
			scaleView(levelView, 1.9f);
		} else {
			scaleView(levelView, 2f);
		}
	}

	public void updateMode(PanelMode mode) {
		Log.d("MicrophoneFloatView", "global record sound update view " + mode);
		switch (mode) {
		case MODE_RECORDINGINIT:
			// Hides both images and shows the initial prompt in the record color.
			rotateView.clearAnimation();
			rotateView.setVisibility(View.GONE);
			levelView.setVisibility(View.GONE);
			stateText.setText(StringIds.voice_recording_init);
			stateText.setTextColor(getContext().getResources().getColor(ColorResIds.global_record));
			break;
		case MODE_RECORDING:
			Log.d("big", "recording");
			levelView.setVisibility(View.VISIBLE);
			stateText.setText(StringIds.voice_release);
			break;
		case MODE_RECOGNISING:
			Log.d("big", "recognise");
			rotateView.setVisibility(View.VISIBLE);
			// Clearing first restarts the spin from its beginning even if it was already running.
			rotateView.clearAnimation();
			rotateView.startAnimation(rotateAnimation);
			levelView.setVisibility(View.GONE);
			break;
		case MODE_UNRECOGNISED:
			stateText.setTextColor(getContext().getResources().getColor(ColorResIds.global_record));
			lastText = getContext().getResources().getString(StringIds.voice_unrecognised);
			stateText.setText(lastText);
			break;
		case MODE_PROTOCAL:
			stateText.setTextColor(getContext().getResources().getColor(ColorResIds.global_text));
			stateText.setText(lastText);
			break;
		case MODE_FINISHL:
			// Stops the spin but leaves the image visible, and returns the text to the normal
			// color with lastText.
			rotateView.clearAnimation();
			stateText.setTextColor(getContext().getResources().getColor(ColorResIds.global_text));
			stateText.setText(lastText);
			break;
		case MODE_NO_VOICE:
			stateText.setTextColor(getContext().getResources().getColor(ColorResIds.global_record));
			lastText = getContext().getResources().getString(StringIds.voice_no);
			stateText.setText(lastText);
			break;
		case NETWORK_ERROR:
			stateText.setTextColor(getContext().getResources().getColor(ColorResIds.global_record));
			lastText = getContext().getResources().getString(StringIds.voice_no_network);
			stateText.setText(lastText);
			break;
		}
	}
	
	public void setListener(DialogListener listener){
		this.listener = listener;
	}
	
	public void setLastText(String text){
		lastText = text;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A Center or Enter key-up is consumed and confirms; the matching key-down and every other
		// key go to the default dispatch. setListener must be called before a confirm key can
		// arrive, because this path calls the listener directly.
		boolean ret = true;
		if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				&& event.getAction() == KeyEvent.ACTION_UP) {
			listener.onConfirm();
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}
	
	@Override
	public void onBackPressed() {
		// The default implementation cancels the dialog when it is cancelable, and onBack follows
		// it.
		super.onBackPressed();
		if(listener != null) listener.onBack();
	}
}
