package eldarel.windbox;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import eldarel.windbox.stubs.WebStandIn;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: MainActivity in Robolectric, its requests answered by the web stand-in from the folder
 * given as -Dpages (none: an empty folder, so every request fails), the page -Dpage (1 to 4) shown for -Dwait seconds,
 * then the texts on the screen printed and the screen written to -Dpng. Run by the README's start
 * command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Native graphics looks its JNI classes up on first use, which fails now and then on a
        // worker thread (xUtils decodes there): the main thread goes first.
        try (FileInputStream in = new FileInputStream("src/main/res/drawable/no_typhoon_no_str_japan_wide.png")) {
            BitmapFactory.decodeFileDescriptor(in.getFD());
        }
        String pages = System.getProperty("pages", "");
        File folder = new File(pages.isEmpty() ? "target/no-pages" : pages);
        folder.mkdirs();
        WebStandIn standIn = WebStandIn.serve(folder);
        try {
            MainActivity activity = AppRun.start();
            int number = Integer.parseInt(System.getProperty("page", "1"));
            View page = AppRun.page(activity, number);
            long until = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("wait", "5"));
            AppRun.settle(() -> System.currentTimeMillis() > until);

            ViewPager pager = activity.findViewById(R.id.view_pager);
            System.out.println("== Page " + number + " of " + pager.getAdapter().getCount() + ": " + pager.getAdapter().getPageTitle(number - 1));
            print(page);
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("== Toast: " + ShadowToast.getTextOfLatestToast());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== Dialog:");
                print(dialog.getWindow().getDecorView());
            }
            System.out.println("== Requests: " + standIn.requests());

            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("png", "target/windbox.png"));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Screen: " + png.getAbsolutePath());
        } finally {
            standIn.close();
        }
    }

    /** Prints the shown texts, buttons and images below view, one a line, in screen order. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            Button button = (Button) view;
            System.out.println("  [" + button.getText() + (button.isEnabled() ? "" : ", disabled") + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("  (image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x" + ((ImageView) view).getDrawable().getIntrinsicHeight() + ")");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
