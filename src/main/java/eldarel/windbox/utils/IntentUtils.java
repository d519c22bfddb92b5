/*
 * Hands a URL to whichever installed app handles ACTION_VIEW for it, such as a browser.
 */
package eldarel.windbox.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
    /**
     * startActivity throws ActivityNotFoundException when no app can handle the URI.
     */
    public static void openUrl(String url, Activity activity){
        /* 指定URI类型 */
        Uri uri = Uri.parse(url);

        /* 创建Intent */
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        /* 启动Activity */
        activity.startActivity(intent);
    }
}
