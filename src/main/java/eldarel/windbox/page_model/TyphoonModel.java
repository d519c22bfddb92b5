/*
 * Fetches typhoon pages over HTTP, cuts their HTML apart at fixed marker strings, and builds the
 * typhoon views inside the given root view. loadTyphoonImage reads the image section. It adds one
 * button per region image and one per listed typhoon to typh_region_selector, and shows the first
 * region image in typh_image. It then calls loadTyphoonInfo, which fetches a second page and
 * appends a title, a description and label/value rows for each typhoon to typh_info_area. Each
 * response is read on an OkHttp worker thread, and the views are built in runnables posted with
 * runOnUiThread. Views are only ever appended, so each call adds another set.
 */
package eldarel.windbox.page_model;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import eldarel.windbox.R;
import eldarel.windbox.utils.UrlUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.xutils.x;

/**
 * Holds only static methods and keeps no fields; each call creates its own client, and its
 * callbacks capture activity and view.
 */
public class TyphoonModel {
    /**
     * Starts an asynchronous GET and returns at once. The callbacks later look up
     * typh_region_selector, typh_image and typh_info_area in view with findViewById and cast the
     * results. If an id is missing, the resulting exception is caught and the failure toast is
     * shown.
     */
    public static void loadTyphoonImage(final Activity activity, final View view){
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://tenki.jp/bousai/typhoon/")
                .build();
        // enqueue runs the callback on an OkHttp worker thread, not the UI thread, which is why
        // each branch below goes back through runOnUiThread before showing a toast or touching
        // views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        Toast.makeText(activity, "加载台风图像失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error page lacks the marker too, so it must not read as "no active typhoon".
                if (!response.isSuccessful()) {
                    response.close();
                    // Reuses the failure path, so a non-2xx status shows the same toast as a
                    // network error; the body is closed first because it is never read.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The body is read into a String here on the worker thread, so the network read
                // stays off the UI thread; only the finished string is captured by the runnable.
                final String data = response.body().string();
                activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        try {
                            // This marker decides whether the page lists typhoon areas at all.
                            // Without it, the else branch shows the no-typhoon message and image,
                            // and loadTyphoonInfo is never called.
                            if(data.contains("typhoon-area-link-entries")){
                                // Keeps the text from the opening marker comment up to, but not
                                // including, the closing one. If either marker is absent, indexOf
                                // gives -1, substring throws, and the outer catch shows the
                                // failure toast.
                                String typh_info_pre = data.substring(data.indexOf("<!-- #typhoon-area-link-entries -->"),data.indexOf("<!-- /#typhoon-area-link-entries -->"));
                                // Each list item becomes one piece. Pieces 0 and 1 are used as the
                                // two region images, pieces from 2 on as single typhoons, and the
                                // last piece holds whatever follows the final closing tag.
                                String[] typh_info = typh_info_pre.split("</li>");
                                // The +31 is the length of the img-box opening text, which is
                                // exactly 31 characters, so the substring starts at the first
                                // character of the src value and stops at the quote before
                                // width="80". UrlUtils.pathConvert then turns the path into an
                                // https URL on the given host, and -small becomes -large to select
                                // the bigger image.
                                final String wp_region_image = UrlUtils.pathConvert(
                                        typh_info[0].substring(typh_info[0].indexOf(
                                                "<div class=\"img-box\"><img src=\"")+31,
                                        typh_info[0].indexOf("\" width=\"80\"")
                                        ), "tenki.jp", "https").replace("-small", "-large");
                                // Same extraction as above, applied to the second list item.
                                final String wa_region_image = UrlUtils.pathConvert(
                                        typh_info[1].substring(typh_info[1].indexOf(
                                                "<div class=\"img-box\"><img src=\"")+31,
                                        typh_info[1].indexOf("\" width=\"80\"")
                                        ), "tenki.jp", "https").replace("-small", "-large");
                                // A single LayoutParams with weight 1 is shared by every selector
                                // button, so the buttons split the row evenly however many are
                                // added.
                                LinearLayout.LayoutParams btnLay = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                btnLay.weight = 1;
                                Button btn1 = new Button(activity);
                                btn1.setText("西太平洋");
                                btn1.setLayoutParams(btnLay);
                                Button btn2 = new Button(activity);
                                btn2.setText("东亚地区");
                                btn2.setLayoutParams(btnLay);
                                ((LinearLayout)view.findViewById(R.id.typh_region_selector)).addView(btn1);
                                ((LinearLayout)view.findViewById(R.id.typh_region_selector)).addView(btn2);
                                // 添加西太平洋图片
                                try{
                                    // The first region image is shown right away so the area is
                                    // not empty before any button is pressed. If the call throws,
                                    // the error is logged and the bundled no-typhoon drawable is
                                    // shown instead.
                                    x.image().bind(((ImageView)view.findViewById(R.id.typh_image)), wp_region_image);
                                }catch (Exception e){
                                    Log.e("typh_img_err",e.toString());
                                    ((ImageView)view.findViewById(R.id.typh_image)).
                                            setImageDrawable(activity.getResources().getDrawable(R.drawable.no_typhoon_no_str_japan_wide));
                                }
                                btn1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try{
                                            // Pins the view's minimum and maximum height to its
                                            // current height before a new URL is passed to
                                            // x.image().bind, so switching images does not change
                                            // the view's height.
                                            int h = view.findViewById(R.id.typh_image).getHeight();
                                            ((ImageView)view.findViewById(R.id.typh_image)).setMaxHeight(h);
                                            view.findViewById(R.id.typh_image).setMinimumHeight(h);
                                            x.image().bind(((ImageView)view.findViewById(R.id.typh_image)), wp_region_image);
                                        }catch (Exception e){
                                            Log.e("typh_img_err",e.toString());
                                            ((ImageView)view.findViewById(R.id.typh_image)).
                                                    setImageDrawable(activity.getResources().getDrawable(R.drawable.no_typhoon_no_str_japan_wide));
                                        }
                                    }
                                });
                                // Same as the first button, but shows the second region image.
                                btn2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try{
                                            int h = view.findViewById(R.id.typh_image).getHeight();
                                            ((ImageView)view.findViewById(R.id.typh_image)).setMaxHeight(h);
                                            view.findViewById(R.id.typh_image).setMinimumHeight(h);
                                            x.image().bind(((ImageView)view.findViewById(R.id.typh_image)), wa_region_image);
                                        }catch (Exception e){
                                            Log.e("typh_img_err",e.toString());
                                            ((ImageView)view.findViewById(R.id.typh_image)).
                                                    setImageDrawable(activity.getResources().getDrawable(R.drawable.no_typhoon_no_str_japan_wide));
                                        }
                                    }
                                });
                                // 添加台风列表
                                if(typh_info.length >=4 ){
                                    // The length check requires at least one typhoon piece. The
                                    // loop starts at 2 to skip the two region pieces and stops
                                    // before the last piece, which is the text after the final
                                    // list item. With five pieces, for example, i takes 2 and 3,
                                    // giving two typhoon buttons.
                                    for (int i = 2; i < typh_info.length - 1; i++) {
                                        String typh_pre = typh_info[i];
                                        // Takes the text from the detail paragraph's opening tag
                                        // up to the first closing paragraph tag, then re-adds the
                                        // closing tag so Jsoup gets a complete element.
                                        String typh_name_pre = typh_pre.substring(typh_pre.indexOf("<p class=\"detail\">"),typh_pre.indexOf("</p>"))+"</p>";
                                        Document document = Jsoup.parse(typh_name_pre);
                                        // first() takes the first element with class detail, and
                                        // text() strips its tags down to the typhoon's label.
                                        String typh_name = document.getElementsByClass("detail").first().text();
                                        // 添加台风
                                        Button btn_typh = new Button(activity);
                                        // Swaps the Japanese form of one character for its
                                        // simplified Chinese form in the button label.
                                        btn_typh.setText(typh_name.replace("拡","扩"));
                                        btn_typh.setLayoutParams(btnLay);
                                        // Same +31 src extraction as the region images, giving
                                        // each typhoon its own large-image URL, which the listener
                                        // below captures.
                                        final String region_img = UrlUtils.pathConvert(
                                                typh_pre.substring(typh_pre.indexOf(
                                                        "<div class=\"img-box\"><img src=\"")+31,
                                                typh_pre.indexOf("\" width=\"80\"")
                                                ), "tenki.jp", "https").replace("-small", "-large");
                                        btn_typh.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try{
                                                    int h = view.findViewById(R.id.typh_image).getHeight();
                                                    ((ImageView)view.findViewById(R.id.typh_image)).setMaxHeight(h);
                                                    view.findViewById(R.id.typh_image).setMinimumHeight(h);
                                                    x.image().bind(((ImageView)view.findViewById(R.id.typh_image)), region_img);
                                                }catch (Exception e){
                                                    Log.e("typh_img_err",e.toString());
                                                    ((ImageView)view.findViewById(R.id.typh_image)).
                                                            setImageDrawable(activity.getResources().getDrawable(R.drawable.no_typhoon_no_str_japan_wide));
                                                }
                                            }
                                        });
                                        ((LinearLayout)view.findViewById(R.id.typh_region_selector)).addView(btn_typh);
                                    }
                                }
                                // Reached only when typhoon entries exist, so the details request
                                // goes out only after the image section is built; passing true is
                                // what makes loadTyphoonInfo send it.
                                TyphoonModel.loadTyphoonInfo(activity, view,true);
                            }else{
                                // The no-typhoon layout is a full-width tinted bar with the
                                // centred message, followed by a row holding the placeholder
                                // image. setAdjustViewBounds keeps that image's aspect ratio when
                                // it is scaled.
                                LinearLayout layoutText = new LinearLayout(activity);
                                layoutText.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                layoutText.setBackgroundColor(activity.getResources().getColor(R.color.blue_100));
                                layoutText.setGravity(Gravity.CENTER_HORIZONTAL);
                                LinearLayout layoutIMG = new LinearLayout(activity);
                                layoutIMG.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                layoutIMG.setGravity(Gravity.CENTER);
                                TextView tv1 = new TextView(activity);
                                tv1.setText("现在没有活跃的台风");
                                tv1.setPadding(25,25,25,25);
                                ImageView noTyphoon = new ImageView(activity);
                                noTyphoon.setImageDrawable(activity.getResources().getDrawable(R.drawable.no_typhoon_no_str_japan_wide));
                                noTyphoon.setAdjustViewBounds(true);
                                layoutText.addView(tv1);
                                layoutIMG.addView(noTyphoon);
                                ((LinearLayout)view.findViewById(R.id.typh_info_area)).addView(layoutText);
                                ((LinearLayout)view.findViewById(R.id.typh_info_area)).addView(layoutIMG);
                            }
                        }catch (Exception e){
                            // Any exception from the parsing or view building above ends here;
                            // views added before the failure stay in place.
                            Log.e("typh_image_err",e.toString());
                            Toast.makeText(activity, "加载台风图像失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
    /**
     * Does nothing when state is false. Otherwise it fetches the details page, cuts it off at the
     * share-button wrapper, and splits it into one piece per typhoon block. Each piece becomes
     * views appended to typh_info_area in page order.
     */
    public static void loadTyphoonInfo(final Activity activity, final View view, boolean state){
        if(state){
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url("https://typhoon.yahoo.co.jp/weather/jp/typhoon/")
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            Toast.makeText(activity, "加载台风信息失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the worker thread; parsing and view building run on the
                    // UI thread below.
                    final String data = response.body().string();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                // Keeps everything before the share buttons. If that marker is
                                // missing, indexOf returns -1, substring throws, and the catch
                                // shows the failure toast.
                                String typh_info_pre = data.substring(0,data.indexOf("<div class=\"snsbtnWrapper\">"));
                                // Piece 0 is the page before the first typhoon block, so the loop
                                // starts at 1. Each later piece runs up to the next block, and the
                                // last one runs to the share buttons.
                                String[] typh_info = typh_info_pre.split("<div class=\"typhoonCondition\">");
                                for (int i = 1; i < typh_info.length; i++) {
                                    String title_pre = typh_info[i];
                                    // Each piece is parsed on its own. The first
                                    // typhoonCondition_title element gives the heading, and the
                                    // first typhoonCondition_contents element gives the
                                    // description. A piece lacking either makes first() return
                                    // null, and calling text() on it throws into the catch.
                                    Document document = Jsoup.parse(title_pre);
                                    String title_name = document.getElementsByClass("typhoonCondition_title").first().text();
                                    TextView title_text = new TextView(activity);
                                    title_text.setText(title_name);
                                    title_text.setTextColor(activity.getResources().getColor(R.color.black));
                                    title_text.setPadding(15,15,15,15);
                                    title_text.setTextSize(15);
                                    // 台风说明
                                    String ex_info_pre = Jsoup.parse(title_pre).getElementsByClass("typhoonCondition_contents").first().text();
                                    TextView info_text = new TextView(activity);
                                    info_text.setText(ex_info_pre);
                                    info_text.setPadding(15,0,15,0);
                                    info_text.setTextSize(13);
                                    info_text.setTextColor(activity.getResources().getColor(R.color.grey_600));
                                    ((LinearLayout)view.findViewById(R.id.typh_info_area)).addView(title_text);
                                    ((LinearLayout)view.findViewById(R.id.typh_info_area)).addView(info_text);
                                    // 状态与详细信息
                                    String[] stats = title_pre.split("<dl>");
                                    // Splitting on the definition-list tag leaves the text before
                                    // the first list in piece 0, so the loop starts at 1. Each
                                    // later piece yields one row from its first dt and its first
                                    // dd.
                                    for (int i1 = 1; i1 < stats.length; i1++) {
                                        String eds_state_pre = stats[i1];
                                        String eds_state_title = Jsoup.parse(eds_state_pre).getElementsByTag("dt").first().text();
                                        // 把 "<dd >" 统一成 "<dd>"
                                        String eds_state_pre_parsed = eds_state_pre.replace("<dd >","<dd>");
                                        String eds_state_info = Jsoup.parse(eds_state_pre_parsed).getElementsByTag("dd").first().text();
                                        TextView eds_info_title = new TextView(activity);
                                        // The label gets a full-width colon so that it reads as a
                                        // caption for the value shown next to it.
                                        eds_info_title.setText(eds_state_title+"：");
                                        eds_info_title.setTextColor(activity.getResources().getColor(R.color.grey_800));
                                        TextView eds_info_info = new TextView(activity);
                                        eds_info_info.setText(eds_state_info);
                                        eds_info_info.setTextColor(activity.getResources().getColor(R.color.black));
                                        // Label and value sit in separate wrapper layouts inside a
                                        // horizontal row, so the value appears directly to the
                                        // right of its label.
                                        LinearLayout ll = new LinearLayout(activity);
                                        LinearLayout llh = new LinearLayout(activity);
                                        llh.setOrientation(LinearLayout.HORIZONTAL);
                                        LinearLayout title_layer = new LinearLayout(activity);
                                        LinearLayout detail_layer = new LinearLayout(activity);
                                        title_layer.addView(eds_info_title);
                                        detail_layer.addView(eds_info_info);
                                        llh.addView(title_layer);
                                        llh.addView(detail_layer);
                                        ll.addView(llh);
                                        ll.setPadding(15,15,15,15);
                                        ((LinearLayout)view.findViewById(R.id.typh_info_area)).addView(ll);
                                    }
                                    // 横向分割线
                                    LinearLayout divLay = new LinearLayout(activity);
                                    divLay.setLayoutParams(new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, 1));
                                    divLay.setBackgroundColor(activity.getResources().getColor(R.color.grey_500));
                                    LinearLayout frame = new LinearLayout(activity);
                                    frame.setPadding(15,0,15,0);
                                    frame.addView(divLay);
                                    ((LinearLayout)view.findViewById(R.id.typh_info_area)).addView(frame);
                                }
                            }catch (Exception e){
                                // A failure stops the whole loop; titles and rows already added
                                // for earlier typhoons remain visible.
                                Log.e("typh_info_err",e.toString());
                                Toast.makeText(activity, "加载台风信息失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }
}
