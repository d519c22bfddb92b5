package eldarel.windbox.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import eldarel.windbox.AppRun;
import eldarel.windbox.MainActivity;
import eldarel.windbox.stubs.WebStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplicationCheckTest {
    @Test
    public void newVersionAtStartShowsToastAndUpdateDialog() throws Exception {
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("update_new"))) {
            MainActivity activity = AppRun.start();
            AlertDialog dialog = shownDialog();
            assertTrue(web.requests().contains("http://localhost/windbox/app_check.json"));
            assertTrue(ShadowToast.showedToast("发现新版本"));
            assertEquals("发现新版本 1.1.0", title(dialog));
            assertEquals("新增地震详情地图", message(dialog));
            assertTrue(shadowOf(dialog).isCancelable());

            // The positive button opens the download URL and closes the dialog for good: the
            // latest dialog is still this one, so nothing replaced it.
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            AppRun.assertViewed(activity, "https://example.org/windbox-1.1.0.apk");
            assertFalse(dialog.isShowing());
            assertEquals(dialog, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndComesBack() throws Exception {
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("update_forced"))) {
            MainActivity activity = AppRun.start();
            AlertDialog dialog = shownDialog();
            assertFalse(shadowOf(dialog).isCancelable());

            // Declining a forced update shows a fresh dialog instance rather than leaving the app
            // usable.
            press(dialog, DialogInterface.BUTTON_NEGATIVE);
            AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotSame(dialog, again);
            assertTrue(again.isShowing());
            assertEquals("发现新版本 2.0.0", title(again));

            // Accepting also opens the download, yet another new dialog follows, so a forced
            // update never lets the user past.
            press(again, DialogInterface.BUTTON_POSITIVE);
            AppRun.assertViewed(activity, "https://example.org/windbox-2.0.0.apk");
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNotSame(again, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void disabledAppShowsADialogThatNeverLetsPast() throws Exception {
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("update_disabled"))) {
            MainActivity activity = AppRun.start();
            AlertDialog dialog = shownDialog();
            assertEquals("软件不可用", title(dialog));
            assertEquals("服务维护中，暂停使用", message(dialog));
            assertFalse(shadowOf(dialog).isCancelable());
            // A disabled app skips the new-version toast.
            assertFalse(ShadowToast.showedToast("发现新版本"));

            press(dialog, DialogInterface.BUTTON_POSITIVE);
            AppRun.assertViewed(activity, "https://example.org/windbox-notice.html");
            AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotSame(dialog, again);
            assertTrue(again.isShowing());
            assertEquals("软件不可用", title(again));
        }
    }

    @Test
    public void sameVersionIsSilentAtStartAndToldWhenAsked() throws Exception {
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("same_version"))) {
            MainActivity activity = AppRun.start();
            assertTrue(AppRun.settle(() -> web.requests().contains("http://localhost/windbox/app_check.json")));
            // The condition never holds and the result is ignored, so the absence checks below run
            // only after settle has stopped waiting.
            AppRun.settle(() -> false);
            assertFalse(ShadowToast.showedToast("已经是最新版本"));
            assertNull(ShadowDialog.getLatestDialog());

            // Passing true marks the check as asked for. Unlike the check at start, this reports
            // an equal version with a toast, still without any dialog.
            ApplicationCheck.check(activity, true);
            assertTrue(AppRun.settle(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast())));
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void answerThatIsNoVersionEndsTheCheckQuietly() throws Exception {
        File missing = Files.createTempDirectory("windbox-pages").toFile();
        new File(missing, "localhost/windbox").mkdirs();
        for (File pages : new File[] {AppRun.pages("check_not_json"), missing}) {
            try (WebStandIn web = WebStandIn.serve(pages)) {
                AppRun.start();
                assertTrue(AppRun.settle(() -> web.requests().contains("http://localhost/windbox/app_check.json")));
                AppRun.settle(() -> false);
                assertFalse(ShadowToast.showedToast("发现新版本"));
                assertNull(ShadowDialog.getLatestDialog());
            }
        }
    }

    private static AlertDialog shownDialog() {
        // The dialog is shown asynchronously after the check's request, hence the wait before
        // reading the latest one.
        assertTrue(AppRun.settle(() -> ShadowDialog.getLatestDialog() != null));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Presses a button; the dialog hands the press to its listener through the main looper. */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Without idling, the listener would not yet have run when the caller's assertions read
        // its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(AlertDialog dialog) {
        // The dialog is the AppCompat one, whose title view has AppCompat's id rather than the
        // platform's.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
