/*
 * Sets an activity's status bar colour by API level: on API 24 and later it switches to dark icons
 * and a light grey bar, and on older versions it uses a darker grey with no icon change.
 */
package eldarel.windbox.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import eldarel.windbox.R;

public class UIUtils {

    public static void setLightActionBarStyle (Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            /*
                将状态栏图标更改为深色
            */
            setDeepStatusBar(activity);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.grey_300));
        } else {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.grey_500));
        }
    }
    public static void setDeepStatusBar (Activity activity) {
        // Passes only this one flag, so any other system UI visibility flags on the decor view are
        // cleared, not kept.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
