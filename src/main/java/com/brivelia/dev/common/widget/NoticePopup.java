/*
 * Transparent, wrap-sized popup that plays a multi-step notice animation. A round image fades in
 * and grows, a ring spins, three bars grow, and a text panel slides in, waits, and slides out; the
 * bars and round then shrink away and the popup closes itself. Each step method starts its
 * animations and adds a listener whose end callback sends the next message to NoticeHandler, so
 * the steps run in order. The active flag is set in showAtLocation and cleared in dismiss, and the
 * handler and step listeners check it before queuing more. Callers must set a type and a non-empty
 * message first, or showAtLocation shows nothing.
 */
package com.brivelia.dev.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brivelia.autofitviews.MarqueeTextView;
import com.brivelia.dev.common.AnimResIds;
import com.brivelia.dev.common.LayoutIds;
import com.brivelia.dev.common.ViewIds;
import com.brivelia.dev.common.io.ScreenAdapter;

public class NoticePopup extends PopupWindow {

	private View contentView;
	/**
	 * Also read by the listeners to load strings, colors and animations.
	 */
	Context context;

	private ImageView roundImage, ringImage, rect1Image;
	ImageView noticeImage, rect2Image, rect3Image;
	private View okLayout, logoLayout, leftLayout, rightLayout, noticeLayout;
    ViewFlipper noticeFlipper;
	TextView messageTitle, secondTitle;
	MarqueeTextView messageMarquee, secondMarquee;
	private AnimTarget roundTarget, rect1Target, rect2Target, rect3Target;
	private ObjectAnimator roundWidthAnim, rect1Anim, rect2Anim, rect3Anim;
	ObjectAnimator roundHeightAnim;

	/**
	 * -1 means unset: showAtLocation refuses to show while it is -1, and dismiss sets it back.
	 * NoticeTextListener chooses the title by this value, and 0 makes the popup clickable.
	 */
	int type = -1;
    /**
     * setMessage resets secondMessage to empty. For type 1, a non-empty secondMessage leads to the
     * second-page step (6) instead of a direct slide-out.
     */
    String message, secondMessage;
    /**
     * True while the notice text waits for its timeout. ClickDismissListener acts only then, and
     * every handled message clears it first.
     */
    boolean waiting = false;
    boolean active = false;
    /**
     * NoticeHandler binds to the Looper of the thread that builds the popup, and every step runs
     * on that thread.
     */
    Handler handler = new NoticeHandler(this);

    /**
     * When false, slideOutNotice does nothing, so the notice stays up until hide() or dismiss().
     */
    private boolean autoHide = true;
    NoticeListener listener;

    public NoticePopup(Context context) {
		super(context);
		this.context = context;
		contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.ly_vst_notice, null);
		initViews();
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Not focusable by default; setType(0) later turns focus on for the clickable notice.
		setFocusable(false);
		setOutsideTouchable(false);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		update();
	}

	private void initViews() {
		roundImage = (ImageView) contentView.findViewById(ViewIds.img_round);
		ringImage = (ImageView) contentView.findViewById(ViewIds.img_ring);
		noticeImage = (ImageView) contentView.findViewById(ViewIds.img_notice);
		rect1Image = (ImageView) contentView.findViewById(ViewIds.img_rectangle1);
		rect2Image = (ImageView) contentView.findViewById(ViewIds.img_rectangle2);
		rect3Image = (ImageView) contentView.findViewById(ViewIds.img_rectangle3);

		okLayout = contentView.findViewById(ViewIds.llayout_ok);
		logoLayout = contentView.findViewById(ViewIds.llayout_logo);
		leftLayout = contentView.findViewById(ViewIds.rlayout_left);
		rightLayout = contentView.findViewById(ViewIds.rlayout_right);
		noticeFlipper = (ViewFlipper) contentView.findViewById(ViewIds.flipper_notice);
		noticeLayout = contentView.findViewById(ViewIds.rlayout_notice);

		messageTitle = (TextView) contentView.findViewById(ViewIds.txt_notice1);
		messageMarquee = (MarqueeTextView) contentView.findViewById(ViewIds.txt_notice2);
		secondTitle = (TextView) contentView.findViewById(ViewIds.txt_notice3);
		secondMarquee = (MarqueeTextView) contentView.findViewById(ViewIds.txt_notice4);

        messageMarquee.setSpeedMode(2);
        secondMarquee.setSpeedMode(2);
        messageMarquee.setSelected(true);
        secondMarquee.setSelected(true);

		// AnimTarget wrappers let ObjectAnimator drive the layout width and height of these views.
		roundTarget = new AnimTarget(roundImage);
		rect1Target = new AnimTarget(rect1Image);
		rect2Target = new AnimTarget(rect2Image);
		rect3Target = new AnimTarget(rect3Image);

		messageTitle.getPaint().setFakeBoldText(true);
		secondTitle.getPaint().setFakeBoldText(true);

		// Overrides the layout sizes with values scaled through ScreenAdapter.autoFitSize: 96 for
		// the left area and 83 for the ring. The round image gets 28, grows to 96 in
		// showRoundByScale, and goes back to 28 in dismiss.
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
		rlp.height = ScreenAdapter.autoFitSize(context, 96);
		rlp.width = ScreenAdapter.autoFitSize(context, 96);
		leftLayout.setLayoutParams(rlp);

		rlp = (RelativeLayout.LayoutParams) roundImage.getLayoutParams();
		rlp.height = ScreenAdapter.autoFitSize(context, 28);
		rlp.width = ScreenAdapter.autoFitSize(context, 28);
		roundImage.setLayoutParams(rlp);

		rlp = (RelativeLayout.LayoutParams) ringImage.getLayoutParams();
		rlp.height = ScreenAdapter.autoFitSize(context, 83);
		rlp.width = ScreenAdapter.autoFitSize(context, 83);
		ringImage.setLayoutParams(rlp);
	}

	/**
	 * Step 0 hides every part except the round image and fades it in. With a repeat count of 2,
	 * the 250 ms fade plays three times, about 750 ms, before RoundAlphaListener queues step 8.
	 */
	final void showRoundByAlpha() {
		rightLayout.setVisibility(View.GONE);
		ringImage.setVisibility(View.GONE);
		logoLayout.setVisibility(View.GONE);
		okLayout.setVisibility(View.GONE);

		AlphaAnimation aAnim = new AlphaAnimation(0, 1);
		aAnim.setDuration(250);
		aAnim.setRepeatCount(2);
		aAnim.setFillAfter(true);
		roundImage.setAnimation(aAnim);
		aAnim.start();
		// start() only marks the animation to begin on the next drawing pass, so a listener set
		// right after it still gets the end callback.
		aAnim.setAnimationListener(new RoundAlphaListener(this));
	}

    /**
     * Step 8 grows the round image from its current layout size to 96 scaled units on both axes
     * over 500 ms. Only the height animator carries RoundScaleListener, which queues step 9. Both
     * animators are kept in fields so dismiss can cancel them.
     */
    final void showRoundByScale() {
		roundWidthAnim = ObjectAnimator.ofInt(roundTarget, "width", ScreenAdapter.autoFitSize(context, 96));
		roundHeightAnim = ObjectAnimator.ofInt(roundTarget, "height", ScreenAdapter.autoFitSize(context, 96));
		roundWidthAnim.setDuration(500);
		roundHeightAnim.setDuration(500);

		roundWidthAnim.start();
		roundHeightAnim.start();
		roundHeightAnim.addListener(new RoundScaleListener(this));
	}

	/**
	 * Step 9 fades in the OK area for type 0, and for every other type shows the logo and restarts
	 * its frame animation. In both cases the ring then spins once around its centre over 500 ms,
	 * and RingRotateListener queues step 1.
	 */
	final void showRingByRotate() {
		// type 0 is the clickable recommendation notice
		if (type == 0) {
			okLayout.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(500);
            animation.setFillAfter(true);
            okLayout.setAnimation(animation);
            animation.start();
		} else {
			logoLayout.setVisibility(View.VISIBLE);
			noticeImage.post(new FrameRestarter(this));
		}

		ringImage.setVisibility(View.VISIBLE);
		RotateAnimation rAnim = new RotateAnimation(
				0, 360,
				Animation.RELATIVE_TO_SELF,
				0.5f,
				Animation.RELATIVE_TO_SELF,
				0.5f);
		rAnim.setDuration(500);
		rAnim.setInterpolator(new LinearInterpolator());
		ringImage.setAnimation(rAnim);
		rAnim.start();
		rAnim.setAnimationListener(new RingRotateListener(this));
	}

	/**
	 * Step 1 hides the text panel and the second and third bars, then grows all three bars to 321
	 * scaled units over 800 ms each. Their starts are 0, 250 and 500 ms apart.
	 */
	final void expandBars() {
		noticeLayout.setVisibility(View.GONE);
		rightLayout.setVisibility(View.VISIBLE);
		rect2Image.setVisibility(View.GONE);
		rect3Image.setVisibility(View.GONE);

		rect1Anim = ObjectAnimator.ofInt(rect1Target, "width",
				ScreenAdapter.autoFitSize(context, 321));
		rect1Anim.setDuration(800);
		rect1Anim.start();

		rect2Anim = ObjectAnimator.ofInt(rect2Target, "width",
				ScreenAdapter.autoFitSize(context, 321));
		rect2Anim.setDuration(800);
		rect2Anim.setStartDelay(250);
		rect2Anim.start();

		rect3Anim = ObjectAnimator.ofInt(rect3Target, "width",
				ScreenAdapter.autoFitSize(context, 321));
		rect3Anim.setDuration(800);
		rect3Anim.setStartDelay(500);
		rect3Anim.start();

		// The third bar finishes last, at 500 + 800 = 1300 ms, so TextBgListener on it queues step
		// 2; it also makes that bar visible when its animator starts.
		rect2Anim.addListener(new SecondBarListener(this));
		rect3Anim.addListener(new TextBgListener(this));
	}

	/**
	 * Step 2 shows the text panel and slides it in. NoticeTextListener fills the texts when the
	 * slide starts and schedules the next step when it ends.
	 */
	final void slideInNotice() {
		noticeLayout.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(context, AnimResIds.notice_left_in_with_alpha);
		noticeLayout.setAnimation(animation);
		animation.start();
		animation.setAnimationListener(new NoticeTextListener(this));
	}

	/**
	 * Step 3 slides the panel out and queues step 4 after the loaded animation's duration, instead
	 * of through a listener. With autoHide off, nothing further is queued.
	 */
	final void slideOutNotice() {
        if (autoHide) {
            noticeLayout.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(context, AnimResIds.notice_left_out_with_alpha);
            noticeLayout.setAnimation(animation);
            animation.start();
            handler.sendEmptyMessageDelayed(4, animation.getDuration());
        }
	}

	/**
	 * Step 4 shrinks the bars to zero over 600 ms in reverse order: the third at once, the second
	 * after 200 ms, the first after 400 ms. The first therefore ends last, at 1000 ms, and its
	 * BarCollapseListener queues step 5.
	 */
	final void collapseBars() {
		noticeLayout.clearAnimation();
		noticeLayout.setVisibility(View.GONE);

		// Old listeners are dropped so the expand listeners cannot fire again and restart steps;
		// a hide() before the bars expanded finds no animators yet.
		if (rect1Anim != null) {
			// Checking rect1Anim alone is enough, because expandBars and dismiss always assign all
			// three animators together.
			rect1Anim.removeAllListeners();
			rect2Anim.removeAllListeners();
			rect3Anim.removeAllListeners();
		}

		rect1Anim = ObjectAnimator.ofInt(rect1Target, "width", 0);
		rect1Anim.setDuration(600);
		rect1Anim.setStartDelay(400);
		rect1Anim.start();

		rect2Anim = ObjectAnimator.ofInt(rect2Target, "width", 0);
		rect2Anim.setDuration(600);
		rect2Anim.setStartDelay(200);
		rect2Anim.start();

		rect3Anim = ObjectAnimator.ofInt(rect3Target, "width", 0);
		rect3Anim.setDuration(600);
		rect3Anim.start();

		rect1Anim.addListener(new BarCollapseListener(this));
	}

	/**
	 * Step 5 plays the round dismiss animation from resources on the whole left area, and
	 * DismissListener queues step 7 when it ends.
	 */
	final void dismissRound() {
		leftLayout.clearAnimation();
		Animation scaleAnim = AnimationUtils.loadAnimation(context, AnimResIds.notice_round_dismiss_alpha_scale);
		leftLayout.setAnimation(scaleAnim);
		scaleAnim.start();
		scaleAnim.setAnimationListener(new DismissListener(this));
	}

    /**
     * Turns autoHide back on and starts the slide-out directly, not through the handler, so a
     * notice held by setAutoHide(false) still ends through steps 4, 5 and 7. If the popup is not
     * active, the handler ignores the queued step 4.
     */
    public void hide() {
        autoHide = true;
        slideOutNotice();
    }

	/**
	 * Type 0 makes the popup and its content focusable and installs the click-to-dismiss listener;
	 * any other type only turns popup focus off.
	 */
	public void setType(int type) {
		this.type = type;
        if (this.type == 0) {
            setFocusable(true);
            contentView.setFocusable(true);
            contentView.setOnClickListener(new ClickDismissListener(this));
        } else {
            setFocusable(false);
        }
	}

	/**
	 * Also clears secondMessage and updates the marquee right away. NoticeTextListener sets the
	 * same text again when the panel slides in.
	 */
	public void setMessage(String message) {
		this.message = message;
        this.secondMessage = "";
        if (messageMarquee != null) {
            messageMarquee.setText(this.message);
        }
	}

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    /**
     * Closes the window and puts the popup back in its pre-show state. It empties the handler
     * queue, then cancels every animator and strips its listeners so no late callback restarts a
     * step. It also clears view animations and texts, snaps the bars to 0 and the round image to
     * 28 units, resets type and messages, and returns the flipper to its first page.
     */
    @Override
	public void dismiss() {
		super.dismiss();
        waiting = false;
		// Cleared before the animators are cancelled: cancel() can fire their end callbacks, and
		// with active false those callbacks queue nothing.
		active = false;
		// Drops every pending step, including the delayed slide-out and the second-page flip.
		handler.removeCallbacksAndMessages(null);
		
		if (roundWidthAnim != null) {
			roundWidthAnim.cancel();
			roundWidthAnim.removeAllListeners();
		}
		if (roundHeightAnim != null) {
			roundHeightAnim.cancel();
			roundHeightAnim.removeAllListeners();
		}
		roundImage.clearAnimation();
		
		if (rect1Anim != null) {
			rect1Anim.cancel();
			rect1Anim.removeAllListeners();
		}
		if (rect2Anim != null) {
			rect2Anim.cancel();
			rect2Anim.removeAllListeners();
		}
		if (rect3Anim != null) {
			rect3Anim.cancel();
			rect3Anim.removeAllListeners();
		}
		rect1Image.clearAnimation();
		rect2Image.clearAnimation();
		rect3Image.clearAnimation();
		
		leftLayout.clearAnimation();
		ringImage.clearAnimation();
		logoLayout.clearAnimation();
		okLayout.clearAnimation();
		noticeLayout.clearAnimation();
		
		messageTitle.setText("");
		messageMarquee.setText("");
		secondTitle.setText("");
		secondMarquee.setText("");
		
		// Zero-length animators set the bar widths back to 0 through AnimTarget, so the next show
		// starts from empty bars.
		rect1Anim = ObjectAnimator.ofInt(rect1Target, "width", 0);
		rect1Anim.setDuration(0);
		rect1Anim.start();

		rect2Anim = ObjectAnimator.ofInt(rect2Target, "width", 0);
		rect2Anim.setDuration(0);
		rect2Anim.start();

		rect3Anim = ObjectAnimator.ofInt(rect3Target, "width", 0);
		rect3Anim.setDuration(0);
		rect3Anim.start();
		
		// With type back at -1, showAtLocation refuses to show until setType is called again.
		type = -1;
		message = null;
		secondMessage = null;
		
		roundWidthAnim = ObjectAnimator.ofInt(roundTarget, "width", 
				ScreenAdapter.autoFitSize(context, 28));
		roundHeightAnim = ObjectAnimator.ofInt(roundTarget, "height", 
				ScreenAdapter.autoFitSize(context, 28));
		roundWidthAnim.setDuration(0);
		roundHeightAnim.setDuration(0);
		roundWidthAnim.start();
		roundHeightAnim.start();

        // Removing the flipper animations first keeps the return to the first page from animating.
        // showPrevious runs only when the current view is tagged secondPage.
        noticeFlipper.setInAnimation(null);
        noticeFlipper.setOutAnimation(null);
        View v = noticeFlipper.getCurrentView();
        noticeFlipper.clearAnimation();
        if (v != null) {
            Object tag = v.getTag();
            if ("secondPage".equals(tag)) {
                noticeFlipper.showPrevious();
            }
        }
	}

	/**
	 * Logs and returns without showing when type is unset or message is empty. Otherwise it shows
	 * the window, marks the popup active, and starts the sequence at step 0.
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		if (type == -1 || TextUtils.isEmpty(message)) {
			Log.d("NoticePop", "还没有设置消息类型和内容");
			return;
		}
		super.showAtLocation(parent, gravity, x, y);
		active = true;
        waiting = false;
		// Removes any messages left from an earlier run, so they cannot mix with the new sequence.
		handler.removeCallbacksAndMessages(null);

        handler.sendEmptyMessage(0);
	}

}
