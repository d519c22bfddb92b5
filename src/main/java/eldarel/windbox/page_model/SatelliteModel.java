/*
 * Scrapes a satellite-image web page into per-region lists of image URLs and drives a viewer over
 * them: region buttons, stepping back and forward one frame, and a timed frame animation.
 * coreModel fetches the page once, adds three region buttons whose handlers reuse the captured
 * HTML, and shows the newest frame of region "wp". Each region ("wp", "wa", "hm") keeps its own
 * URL list, current index, decoded-frame cache and flags, and currentRegion selects which set the
 * stepping, playing and loading methods use. Playing first downloads every frame in a serial
 * request chain, then shows them one after another on a Handler timer and gives the controls back
 * at the end.
 */
package eldarel.windbox.page_model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eldarel.windbox.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xutils.x;

/**
 * All state is static, so it outlives any one view and is shared by every caller; the View and
 * Activity arguments are used only to find widgets and to post work to the UI thread.
 */
public class SatelliteModel {

    /**
     * Holds only the literals "wp", "wa" or "hm" in this class, which is why the == comparisons
     * below match them; it decides which region's fields every shared method reads and writes.
     */
    private static String currentRegion = "wp";
    /**
     * Pieces of the region's HTML section split on the lazy-load attribute: entry 0 is the markup
     * before the first image, and each later entry starts with an image URL that ends at the next
     * quote.
     */
    private static String[] imageList;
    /**
     * Decoded frames for playback, fixed at 36 slots; slot k holds the image from list entry k+1.
     */
    private static Bitmap[] imageData = new Bitmap[36];
    /**
     * Index into imageList of the frame on screen; the arrow buttons keep it between 1 and
     * imageList.length - 1.
     */
    private static int imageCode;
    /**
     * Set only by wpRegion_onClick, not by coreModel, so the first "wp" click splits the same
     * section again and gets the same list.
     */
    private static boolean isFirstLoadedData;
    /**
     * True once every frame of the list has been decoded into imageData, so play can start the
     * animation without downloading.
     */
    private static boolean isLoadedPlayData;

    /**
     * Same roles as the "wp" fields above, for region "wa"; filled by waRegion_onClick and the
     * play chain.
     */
    private static String[] waImageList;
    private static Bitmap[] waImageData = new Bitmap[36];
    private static int waImageCode;
    private static boolean isFirstLoadedWaData;
    private static boolean isLoadedWaPlayData;

    /**
     * Same roles as the "wp" fields above, for region "hm"; filled by hmRegion_onClick and the
     * play chain.
     */
    private static String[] hmImageList;
    private static Bitmap[] hmImageData = new Bitmap[36];
    private static int hmImageCode;
    private static boolean isFirstLoadedHmData;
    private static boolean isLoadedHmPlayData;

    /**
     * Must run before the other methods, since it fills imageList and sets currentRegion to "wp"
     * that stepping and playing depend on.
     */
    public static void coreModel(Activity activity, final View view){
        currentRegion = "wp";
        // A new client is built for each call; the request is asynchronous, so this method returns
        // before any UI change.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://weather.yahoo.co.jp/weather/satellite/?c=jp2")
                .build();
        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a background thread, which is why every widget change
        // below is posted with runOnUiThread.
        call.enqueue(new Callback() {
            // On failure the region buttons are never added and the arrow and play buttons keep
            // their prior state; the time text tells of the failure.
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) view.findViewById(R.id.satellite_time)).setText("加载图像失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error page holds none of the sections cut below.
                if (!response.isSuccessful()) {
                    response.close();
                    // Passing an error to onFailure reuses the same failure text instead of a
                    // second path.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // string() reads the whole body here on the background thread; only the resulting
                // text is handed to the UI thread.
                final String data = response.body().string();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // One params object with weight 1 is shared by all three buttons, so they
                        // split the row evenly.
                        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        buttonParam.weight = 1;

                        Button wpRegion = new Button(activity);
                        wpRegion.setText("西太平洋");
                        wpRegion.setLayoutParams(buttonParam);
                        wpRegion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The handler passes the page text captured here, so switching
                                // region cuts a section from this same page instead of fetching
                                // again.
                                wpRegion_onClick(data, (TextView) view.findViewById(R.id.satellite_time),
                                        (Button) view.findViewById(R.id.satellite_left),
                                        (Button) view.findViewById(R.id.satellite_right),
                                        (Button) view.findViewById(R.id.satellite_play),
                                        (ImageView) view.findViewById(R.id.satellite_image));
                            }
                        });

                        Button waRegion = new Button(activity);
                        waRegion.setText("东亚地区");
                        waRegion.setLayoutParams(buttonParam);
                        waRegion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                waRegion_onClick(data, (TextView) view.findViewById(R.id.satellite_time),
                                        (Button) view.findViewById(R.id.satellite_left),
                                        (Button) view.findViewById(R.id.satellite_right),
                                        (Button) view.findViewById(R.id.satellite_play),
                                        (ImageView) view.findViewById(R.id.satellite_image));
                            }
                        });

                        Button hmRegion = new Button(activity);
                        hmRegion.setText("全球画像");
                        hmRegion.setLayoutParams(buttonParam);
                        hmRegion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hmRegion_onClick(data, (TextView) view.findViewById(R.id.satellite_time),
                                        (Button) view.findViewById(R.id.satellite_left),
                                        (Button) view.findViewById(R.id.satellite_right),
                                        (Button) view.findViewById(R.id.satellite_play),
                                        (ImageView) view.findViewById(R.id.satellite_image));
                            }
                        });

                        ((LinearLayout) view.findViewById(R.id.sate_region_frame)).addView(wpRegion);
                        ((LinearLayout) view.findViewById(R.id.sate_region_frame)).addView(waRegion);
                        ((LinearLayout) view.findViewById(R.id.sate_region_frame)).addView(hmRegion);
                        // Cuts the section between the satellite-02 and satellite-03 tab markers;
                        // if either marker is absent, indexOf returns -1 and substring throws.
                        String satelliteInfo = data.substring(data.indexOf("<div class=\"tabView_content\" id=\"satellite-02\">"), data.indexOf("<div class=\"tabView_content\" id=\"satellite-03\">"));
                        // Example: a section with 36 lazy-load attributes splits into 37 pieces,
                        // entry 0 being the markup before the first one.
                        imageList = satelliteInfo.split("data-lazyload-src=\"");
                        String currentImage = imageList[imageList.length - 1];
                        // In that example the index starts at 36, the newest frame.
                        imageCode = imageList.length - 1;
                        ((TextView) view.findViewById(R.id.satellite_time)).setText(satelliteInfo.substring(satelliteInfo.indexOf("<p>") + 3, satelliteInfo.indexOf("</p>")));

                        // The URL is the piece up to its first quote, which closes the attribute
                        // value.
                        loadSatelliteImageFromArgument(currentImage.substring(0, currentImage.indexOf("\"")), view);

                        // Right is not enabled because the newest frame is already shown.
                        view.findViewById(R.id.satellite_left).setEnabled(true);
                        view.findViewById(R.id.satellite_play).setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Switches to region "wa": shows its time label and newest frame and resets the arrows to the
     * end of its list.
     */
    public static void waRegion_onClick(String data, TextView time_obj, Button left_obj, Button right_obj, Button play_obj, ImageView image_obj){
        // Region "wa" uses the section from the satellite-01 marker up to the satellite-02 marker.
        String satelliteInfo = data.substring(data.indexOf("<div class=\"tabView_content\" id=\"satellite-01\">"), data.indexOf("<div class=\"tabView_content\" id=\"satellite-02\">"));
        time_obj.setText(satelliteInfo.substring(satelliteInfo.indexOf("<p>") + 3, satelliteInfo.indexOf("</p>")));
        // The list is split only on the first click; later clicks reuse it but still reset the
        // index to the newest entry.
        if (isFirstLoadedWaData != true) {
            waImageList = satelliteInfo.split("data-lazyload-src=\"");
            isFirstLoadedWaData = true;
        }
        String currentWaImage = waImageList[waImageList.length - 1];
        waImageCode = waImageList.length - 1;
        loadSatelliteImageFromArgument(currentWaImage.substring(0, currentWaImage.indexOf("\"")), image_obj, time_obj);
        // currentRegion is switched only after the list is filled, so stepping and playing never
        // read an empty region list.
        currentRegion = "wa";
        left_obj.setEnabled(true);
        play_obj.setEnabled(true);
        // Playing is offered again here, since a region switch is only possible when the region
        // frame is visible after play ends.
        play_obj.setText("播放6小时动画");
        // Right is disabled because the newest frame, the last list entry, is shown.
        right_obj.setEnabled(false);
    }

    /**
     * Switches back to region "wp" using the same satellite-02 to satellite-03 section that
     * coreModel reads.
     */
    public static void wpRegion_onClick(String data, TextView time_obj, Button left_obj, Button right_obj, Button play_obj, ImageView image_obj){
        String satelliteInfo = data.substring(data.indexOf("<div class=\"tabView_content\" id=\"satellite-02\">"), data.indexOf("<div class=\"tabView_content\" id=\"satellite-03\">"));
        time_obj.setText(satelliteInfo.substring(satelliteInfo.indexOf("<p>") + 3, satelliteInfo.indexOf("</p>")));
        if (isFirstLoadedData != true) {
            imageList = satelliteInfo.split("data-lazyload-src=\"");
            isFirstLoadedData = true;
        }
        String currentImage = imageList[imageList.length - 1];
        imageCode = imageList.length - 1;
        loadSatelliteImageFromArgument(currentImage.substring(0, currentImage.indexOf("\"")), image_obj, time_obj);
        currentRegion = "wp";
        left_obj.setEnabled(true);
        play_obj.setEnabled(true);
        play_obj.setText("播放6小时动画");
        right_obj.setEnabled(false);
    }

    /**
     * Region "hm" takes everything from the satellite-03 marker to the end-of-view comment, and
     * its play label differs from the other two regions.
     */
    public static void hmRegion_onClick(String data, TextView time_obj, Button left_obj, Button right_obj, Button play_obj, ImageView image_obj){
        String satelliteInfo = data.substring(data.indexOf("<div class=\"tabView_content\" id=\"satellite-03\">"), data.indexOf("<!-- /satelliteView -->"));
        time_obj.setText(satelliteInfo.substring(satelliteInfo.indexOf("<p>") + 3, satelliteInfo.indexOf("</p>")));
        if (isFirstLoadedHmData != true) {
            hmImageList = satelliteInfo.split("data-lazyload-src=\"");
            isFirstLoadedHmData = true;
        }
        String currentHmImage = hmImageList[hmImageList.length - 1];
        hmImageCode = hmImageList.length - 1;
        loadSatelliteImageFromArgument(currentHmImage.substring(0, currentHmImage.indexOf("\"")), image_obj, time_obj);
        currentRegion = "hm";
        left_obj.setEnabled(true);
        play_obj.setEnabled(true);
        play_obj.setText("播放36小时动画");
        right_obj.setEnabled(false);
    }

    /**
     * Steps the current region one frame toward older images and updates both arrow buttons from
     * the new index.
     */
    public static void backSateImage(View view){
        // Pins the image view to its current height, so swapping the picture does not change the
        // layout's height.
        int origionalHeight = view.findViewById(R.id.satellite_image).getHeight();
        ((ImageView) view.findViewById(R.id.satellite_image)).setMaxHeight(origionalHeight);
        view.findViewById(R.id.satellite_image).setMinimumHeight(origionalHeight);
        // Each branch repeats the same steps on one region's list and index.
        if(currentRegion == "wp") {
            // Needs the index to be at least 2; the left button is disabled at 1, so clicks never
            // reach entry 0, which is not an image.
            String previousImage = imageList[imageCode - 1];
            previousImage = previousImage.substring(0, previousImage.indexOf("\""));
            imageCode--;
            loadSatelliteImageFromArgument(previousImage, view);
            // Example: from index 2 a step back gives 1, the oldest frame, so left turns off.
            if(imageCode == 1) {
                view.findViewById(R.id.satellite_left).setEnabled(false);
            }else{
                view.findViewById(R.id.satellite_left).setEnabled(true);
            }
            // After a step back the index is below the last entry, so this branch ends up enabling
            // the right button.
            if(imageCode == imageList.length - 1) {
                view.findViewById(R.id.satellite_right).setEnabled(false);
            }else{
                view.findViewById(R.id.satellite_right).setEnabled(true);
            }
        }else if(currentRegion == "wa"){
            String previousWaImage = waImageList[waImageCode - 1];
            previousWaImage = previousWaImage.substring(0, previousWaImage.indexOf("\""));
            waImageCode--;
            loadSatelliteImageFromArgument(previousWaImage, view);
            if(waImageCode == 1) {
                view.findViewById(R.id.satellite_left).setEnabled(false);
            }else{
                view.findViewById(R.id.satellite_left).setEnabled(true);
            }
            if(waImageCode == waImageList.length - 1) {
                view.findViewById(R.id.satellite_right).setEnabled(false);
            }else{
                view.findViewById(R.id.satellite_right).setEnabled(true);
            }
        }else if(currentRegion == "hm"){
            String previousHmImage = hmImageList[hmImageCode - 1];
            previousHmImage = previousHmImage.substring(0, previousHmImage.indexOf("\""));
            hmImageCode--;
            loadSatelliteImageFromArgument(previousHmImage, view);
            if(hmImageCode == 1) {
                view.findViewById(R.id.satellite_left).setEnabled(false);
            }else{
                view.findViewById(R.id.satellite_left).setEnabled(true);
            }
            if(hmImageCode == hmImageList.length - 1) {
                view.findViewById(R.id.satellite_right).setEnabled(false);
            }else{
                view.findViewById(R.id.satellite_right).setEnabled(true);
            }
        }
    }

    /**
     * Steps the current region one frame toward newer images, mirroring backSateImage.
     */
    public static void nextSateImage(View view){
        // Same height pinning as in backSateImage, for the same reason.
        int origionalHeight = view.findViewById(R.id.satellite_image).getHeight();
        ((ImageView) view.findViewById(R.id.satellite_image)).setMaxHeight(origionalHeight);
        view.findViewById(R.id.satellite_image).setMinimumHeight(origionalHeight);
        if(currentRegion == "wp") {
            // Needs the index to be below imageList.length - 1, which the right button being
            // disabled at the last entry keeps.
            String nextImage = imageList[imageCode + 1];
            nextImage = nextImage.substring(0, nextImage.indexOf("\""));
            imageCode++;
            loadSatelliteImageFromArgument(nextImage, view);
            // After a step forward the index is at least 2 unless it started at 0, so this
            // normally enables left.
            if(imageCode == 1) {
                view.findViewById(R.id.satellite_left).setEnabled(false);
            }else{
                view.findViewById(R.id.satellite_left).setEnabled(true);
            }
            // Example: with 37 pieces, stepping from 35 to 36 reaches the newest frame and turns
            // right off.
            if(imageCode == imageList.length - 1) {
                view.findViewById(R.id.satellite_right).setEnabled(false);
            }else{
                view.findViewById(R.id.satellite_right).setEnabled(true);
            }
        }else if(currentRegion == "wa"){
            String nextWaImage = waImageList[waImageCode + 1];
            nextWaImage = nextWaImage.substring(0, nextWaImage.indexOf("\""));
            waImageCode++;
            loadSatelliteImageFromArgument(nextWaImage, view);
            if(waImageCode == 1) {
                view.findViewById(R.id.satellite_left).setEnabled(false);
            }else{
                view.findViewById(R.id.satellite_left).setEnabled(true);
            }
            if(waImageCode == waImageList.length - 1) {
                view.findViewById(R.id.satellite_right).setEnabled(false);
            }else{
                view.findViewById(R.id.satellite_right).setEnabled(true);
            }
        }else if(currentRegion == "hm"){
            String nextHmImage = hmImageList[hmImageCode + 1];
            nextHmImage = nextHmImage.substring(0, nextHmImage.indexOf("\""));
            hmImageCode++;
            loadSatelliteImageFromArgument(nextHmImage, view);
            if(hmImageCode == 1) {
                view.findViewById(R.id.satellite_left).setEnabled(false);
            }else{
                view.findViewById(R.id.satellite_left).setEnabled(true);
            }
            if(hmImageCode == hmImageList.length - 1) {
                view.findViewById(R.id.satellite_right).setEnabled(false);
            }else{
                view.findViewById(R.id.satellite_right).setEnabled(true);
            }
        }
    }

    /**
     * Starts the animation for the current region, downloading its frames first when they are not
     * cached.
     */
    public static void playSateImage(View view, Activity activity){
        view.findViewById(R.id.satellite_left).setEnabled(false);
        view.findViewById(R.id.satellite_right).setEnabled(false);
        view.findViewById(R.id.satellite_play).setEnabled(false);
        // Hiding the region buttons keeps currentRegion fixed while the download chain and the
        // timer read it.
        view.findViewById(R.id.sate_region_frame).setVisibility(View.GONE);
        if(currentRegion == "wp") {
            if (isLoadedPlayData == true) {
                // Cached frames replay at once from frame 0.
                corePlaySate(view, 0);
            } else {
                // The chain starts at list entry 1, and the loading label shows while it runs.
                loadPlayData(view, 1, activity);
                view.findViewById(R.id.satellite_ploading).setVisibility(View.VISIBLE);
            }
        }else if(currentRegion == "wa"){
            if (isLoadedWaPlayData == true) {
                corePlaySate(view, 0);
            } else {
                loadPlayData(view, 1, activity);
                view.findViewById(R.id.satellite_ploading).setVisibility(View.VISIBLE);
            }
        }else if(currentRegion == "hm"){
            if (isLoadedHmPlayData == true) {
                corePlaySate(view, 0);
            } else {
                loadPlayData(view, 1, activity);
                view.findViewById(R.id.satellite_ploading).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This loads one frame per call and chains the next request only after the current response
     * arrives, so frames are fetched strictly in order. num starts at 1 because entry 0 of the
     * list is not an image. A failed request ends the chain and gives the controls back for the
     * image still shown, so play can start it again.
     */
    public static void loadPlayData(final View view, final int num, final Activity activity){
        // Stays empty if currentRegion holds none of the three codes.
        String preloadImageName = "";
        if(currentRegion == "wp") {
            preloadImageName = imageList[num];
        }else if(currentRegion == "wa"){
            preloadImageName = waImageList[num];
        }else if(currentRegion == "hm"){
            preloadImageName = hmImageList[num];
        }
        final String currentImage = preloadImageName.substring(0, preloadImageName.indexOf("\""));
        // Each frame gets its own client and request; the next frame is requested only from this
        // response's callback.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(currentImage)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The index and list length are read here so that, on the UI thread, left is
                // enabled only above entry 1 and right only below the last entry; for example,
                // index 36 of 37 pieces gives left on and right off.
                final int code = currentRegion == "wp" ? imageCode : currentRegion == "wa" ? waImageCode : hmImageCode;
                final int last = (currentRegion == "wp" ? imageList : currentRegion == "wa" ? waImageList : hmImageList).length - 1;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.findViewById(R.id.satellite_ploading).setVisibility(View.GONE);
                        ((TextView) view.findViewById(R.id.satellite_time)).setText("加载图像失败");
                        view.findViewById(R.id.satellite_play).setEnabled(true);
                        view.findViewById(R.id.satellite_left).setEnabled(code > 1);
                        view.findViewById(R.id.satellite_right).setEnabled(code < last);
                        view.findViewById(R.id.sate_region_frame).setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Drops the other two regions' decoded frames and loaded flags, so only the region
                // being loaded keeps frames, and switching back to another region means
                // downloading it again; this runs on every response in the chain.
                if(currentRegion == "wp"){
                    waImageData = new Bitmap[36];
                    isLoadedWaPlayData = false;
                    hmImageData = new Bitmap[36];
                    isLoadedHmPlayData = false;
                }else if(currentRegion == "wa"){
                    imageData = new Bitmap[36];
                    isLoadedPlayData = false;
                    hmImageData = new Bitmap[36];
                    isLoadedHmPlayData = false;
                }else if(currentRegion == "hm"){
                    imageData = new Bitmap[36];
                    isLoadedPlayData = false;
                    waImageData = new Bitmap[36];
                    isLoadedWaPlayData = false;
                }
                // The response status is not checked before reading the bytes.
                byte[] image_byte = response.body().bytes();
                // BitmapFactory returns null for bytes it cannot decode, and that null is what the
                // frame slot receives.
                Bitmap image_bmp = BitmapFactory.decodeByteArray(image_byte, 0, image_byte.length);
                if(currentRegion == "wp") {
                    // Entry num goes to slot num - 1; with 37 pieces, nums 1 to 36 fill slots 0 to
                    // 35.
                    imageData[num - 1] = image_bmp;
                }else if(currentRegion == "wa"){
                    waImageData[num - 1] = image_bmp;
                }else if(currentRegion == "hm"){
                    hmImageData[num - 1] = image_bmp;
                }
                final int new_num = num + 1;
                if(currentRegion == "wp"){
                    // The last entry ends the chain: the loaded flag is set on the UI thread and
                    // playback starts from frame 0.
                    if(num == imageList.length - 1){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoadedPlayData = true;
                                view.findViewById(R.id.satellite_ploading).setVisibility(View.GONE);
                                corePlaySate(view, 0);
                            }
                        });
                    }else{
                        // The progress label shows num against a fixed total of 36, and the next
                        // request is started from the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((TextView) view.findViewById(R.id.satellite_ploading)).setText("加载中...(" + (num) + "/36)");
                                loadPlayData(view, new_num, activity);
                            }
                        });
                    }
                }else if(currentRegion == "wa"){
                    if(num == waImageList.length - 1){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoadedWaPlayData = true;
                                view.findViewById(R.id.satellite_ploading).setVisibility(View.GONE);
                                corePlaySate(view, 0);
                            }
                        });
                    }else{
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((TextView) view.findViewById(R.id.satellite_ploading)).setText("加载中...(" + (num) + "/36)");
                                loadPlayData(view, new_num, activity);
                            }
                        });
                    }
                }else if(currentRegion == "hm"){
                    if(num == hmImageList.length - 1){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoadedHmPlayData = true;
                                view.findViewById(R.id.satellite_ploading).setVisibility(View.GONE);
                                corePlaySate(view, 0);
                            }
                        });
                    }else{
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((TextView) view.findViewById(R.id.satellite_ploading)).setText("加载中...(" + (num) + "/36)");
                                loadPlayData(view, new_num, activity);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Shows frame num after a delay and schedules the next frame the same way, so frames run in
     * order until the last cache slot.
     */
    public static void corePlaySate(final View view, final int num){
        // 100 ms per frame for "wp" and "wa", 300 ms for "hm"; 36 frames take about 3.6 s or 10.8
        // s.
        int delay_time = 100;
        if(currentRegion == "hm"){
            delay_time = 300;
        }
        // new Handler() uses the calling thread's looper; the calls from loadPlayData are made
        // inside runOnUiThread, so frames are set on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // currentRegion is compared with equals here, unlike the == checks elsewhere; both
                // match for the literals it holds.
                if(currentRegion.equals("wp")){
                    ((ImageView) view.findViewById(R.id.satellite_image)).setImageBitmap(imageData[num]);
                    // The stop point comes from the 36-slot cache, not from the list length.
                    if(num < imageData.length - 1) {
                        corePlaySate(view, num + 1);
                    }else{
                        // After the last frame the index points at the newest entry, so the arrows
                        // continue from what is on screen.
                        imageCode = imageList.length - 1;
                    }
                }else if(currentRegion.equals("wa")){
                    ((ImageView) view.findViewById(R.id.satellite_image)).setImageBitmap(waImageData[num]);
                    if(num < waImageData.length - 1) {
                        corePlaySate(view, num + 1);
                    }else{
                        waImageCode = waImageList.length - 1;
                    }
                }else if(currentRegion.equals("hm")){
                    ((ImageView) view.findViewById(R.id.satellite_image)).setImageBitmap(hmImageData[num]);
                    if(num < hmImageData.length - 1) {
                        corePlaySate(view, num + 1);
                    }else{
                        hmImageCode = hmImageList.length - 1;
                    }
                }
                // All three caches are 36 long, so this threshold fits every region; it gives back
                // play, left and the region row, while right stays disabled as the newest frame is
                // shown.
                if(num >= waImageData.length - 1){
                    view.findViewById(R.id.satellite_play).setEnabled(true);
                    view.findViewById(R.id.satellite_left).setEnabled(true);
                    view.findViewById(R.id.sate_region_frame).setVisibility(View.VISIBLE);
                }
            }
        }, delay_time);
    }

    /**
     * Finds the image view from the given root and hands the URL to xUtils to load into it.
     */
    public static void loadSatelliteImageFromArgument(String imageUrl, View thisView){
        try{
            // The try only catches exceptions thrown while starting the bind on this thread;
            // errors from the download itself do not reach the catch.
            x.image().bind(((ImageView) thisView.findViewById(R.id.satellite_image)), imageUrl);
        }catch (Exception e){
            Log.e("sate_img_err", e.toString());
            ((TextView) thisView.findViewById(R.id.satellite_time)).setText("加载图像失败");
        }
    }

    /**
     * Overload for callers that already hold the image and time views, used by the three region
     * handlers.
     */
    public static void loadSatelliteImageFromArgument(String imageUrl, ImageView thisImage, TextView thisText){
        try{
            // Same single bind call as the other overload; only the source of the views differs.
            x.image().bind(thisImage, imageUrl);
        }catch (Exception e){
            Log.e("sate_img_err", e.toString());
            thisText.setText("加载图像失败");
        }
    }

}
