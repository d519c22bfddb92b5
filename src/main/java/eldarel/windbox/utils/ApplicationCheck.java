/*
 * Asks a configured server whether this build is current and still enabled, and shows dialogs
 * based on its answer. check sends a GET whose callbacks run on an OkHttp worker thread, reads the
 * body there, and posts it to AppCheck on the activity's UI thread, where toasts and dialogs must
 * be created. AppCheck parses the JSON, offers an update when the server version string differs
 * from Config.app_version, and then, independently, shows a blocking dialog if the app is
 * disabled. Network failures end the check with nothing shown, and showNoUpdateHint only decides
 * whether a "latest version" toast appears.
 */
package eldarel.windbox.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import eldarel.windbox.Config;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApplicationCheck {
    public static void check(Activity activity, boolean showNoUpdateHint){
        // Every check builds its own client.
        OkHttpClient client = new OkHttpClient();
        // The default User-Agent is removed and replaced with a fixed desktop browser string.
        Request request = new Request.Builder()
                .url(Config.app_check_url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.93 Safari/537.36")
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once; neither callback runs on the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error status carries no version, so the check ends as on a failure.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // string() reads the whole body and closes the response, so it has to happen here
                // on the worker thread before the text is handed over.
                String data = response.body().string();
                //android版本信息回调
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppCheck(data, activity, showNoUpdateHint);
                    }
                });
            }
        });
    }
    /**
     * Must run on the UI thread with a live activity, because it builds toasts and dialogs
     * directly.
     */
    public static void AppCheck(String jsonData, Activity activity, boolean showNoUpdateHint){
        Gson gson = new Gson();
        // version_android must be present, since equals is called on it below; a missing
        // app_enabled reads as false. An answer that is not JSON, or empty, ends the check.
        ApplicationCheckJSONUtils json;
        try {
            json = gson.fromJson(jsonData, ApplicationCheckJSONUtils.class);
        } catch (JsonParseException e) {
            return;
        }
        if (json == null) {
            return;
        }
        String version_android = json.getVersion_android(); //获取json数据
        String update_log_android = json.getUpdate_log_android();
        String androidDownloadurl = json.getDownload_android();
        boolean forceUpdate = json.getForce_update();
        boolean app_enabled = json.getApp_enabled();
        String app_noenabled_hint = json.getApp_noenabled_hint();
        String noEnabledUrl = json.getApp_noenabled_url();
        // This is plain string inequality, not ordering: a server version "1.0" against an app
        // version "1.1" still counts as a new version.
        if (!version_android.equals(Config.app_version)) {
            Toast.makeText(activity,"发现新版本",Toast.LENGTH_SHORT).show();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("发现新版本 " + version_android);
            builder.setMessage(update_log_android);
            // A forced update also cannot be dismissed with back or by tapping outside.
            builder.setCancelable(!forceUpdate);
            builder.setPositiveButton("下载更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntentUtils.openUrl(androidDownloadurl, activity);
                    if(forceUpdate) {
                        // The button dismisses the dialog, so showing it again keeps the app
                        // blocked until it is updated.
                        builder.create().show();
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(forceUpdate) {
                        builder.create().show();
                    }
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }else if (showNoUpdateHint) {
            Toast.makeText(activity,"已经是最新版本",Toast.LENGTH_SHORT).show();
        }
        // This runs whatever the update branch did, so both dialogs can be open, with this one
        // shown last.
        if(!app_enabled){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("软件不可用");
            builder.setMessage(app_noenabled_hint);
            builder.setCancelable(false);
            builder.setPositiveButton("详细信息", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntentUtils.openUrl(noEnabledUrl, activity);
                    // The dialog is shown again after every tap, so a disabled app never gets past it.
                    builder.create().show();
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
