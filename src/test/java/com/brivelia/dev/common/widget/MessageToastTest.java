/*
 * Checks two widgets on a plain Activity under CallbackApplication: MessageToast shows its text in
 * a Dialog that closes by itself, and NoticePopup shows a message and a label in a PopupWindow.
 */
package com.brivelia.dev.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivelia.dev.common.ViewIds;
import com.brivelia.dev.common.lifecycle.CallbackApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The toast-like message and the animated download-progress notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackApplication.class)
public class MessageToastTest {

    @Test
    public void toastShowsItsTextThenGoesAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageToast.makeText(activity, "Saved to favourites").show();
        // show() posts its work, so the main looper is idled before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The text is read as the first child of the content frame, so the toast's layout must
        // keep its TextView there.
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        assertEquals("Saved to favourites", ((TextView) content.getChildAt(0)).getText().toString());

        // Three seconds of looper time bound the toast's life; only that it has gone by then is
        // checked, not the exact delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadNoticeShowsItsTextInTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoticePopup notice = new NoticePopup(activity);
        notice.setType(4);
        // With auto-hide off the notice stays up through the 5 s idle below.
        notice.setAutoHide(false);
        notice.setMessage("42%");
        notice.showAtLocation(activity.getWindow().getDecorView(), 83, 30, 30);
        // Five seconds of looper time let the show animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Identity check: the latest popup the application recorded must be this very notice.
        assertTrue(shown == notice && notice.isShowing());
        View content = notice.getContentView();
        assertEquals("42%", ((TextView) content.findViewById(ViewIds.txt_notice2)).getText().toString());
        // This label is never set by the test, so it comes from the popup itself.
        assertEquals("Downloading update", ((TextView) content.findViewById(ViewIds.txt_notice1)).getText().toString());
        assertEquals(View.VISIBLE, content.findViewById(ViewIds.rlayout_notice).getVisibility());
    }
}
