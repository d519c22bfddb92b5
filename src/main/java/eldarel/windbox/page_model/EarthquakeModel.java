/*
 * Downloads an HTML earthquake list with OkHttp, cuts the table out of the page using fixed text
 * markers, and turns each table row into views on the tab passed in as view. The request runs
 * asynchronously, so the method returns at once. Both callbacks switch to the UI thread with
 * runOnUiThread before they touch any view. The first data row fills a headline card that has a
 * static map image, and the other rows become tappable list entries. A tap on either kind opens
 * EarthquakeInfoActivity with the same seven string extras, taken from that row.
 */
package eldarel.windbox.page_model;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eldarel.windbox.R;
import eldarel.windbox.activity.earthquake.EarthquakeInfoActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xutils.x;

/**
 * Has no fields; all the work happens in the one static method and in the closures it creates,
 * which capture activity and view.
 */
public class EarthquakeModel {
    /**
     * Fetches the list page, fills the headline card from the first data row and appends every
     * later row to earthquake_history. Rows are appended without clearing the container first.
     * Network and parse failures are shown on this tab, never passed back to the caller.
     */
    public static void loadEarthquakeModel(Activity activity, View view){
        // A client is built for each load, and enqueue hands the call to a background thread, so
        // code that runs after this method returns cannot assume the views are filled yet.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("https://news.ceic.ac.cn/index.html").build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Views may only be changed on the UI thread; on a failed request only the waiting
                // text is replaced, and the content frame keeps the visibility it had.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView)view.findViewById(R.id.earthquake_waiting_load)).setText("加载数据失败...");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Reads the whole body here on the background thread, because string() does
                // blocking I/O and can be consumed only once; the finished text is then handed to
                // the UI thread.
                String data = response.body().string();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // One try covers all parsing and view building, so a missing marker, a
                        // short row or a bad index stops the loop and falls into the catch at the
                        // end instead of crashing the app.
                        try {
                            // The waiting label is hidden and the content frame shown before
                            // parsing starts, so after a parse failure the frame stays visible
                            // while the catch brings the label back with the error text.
                            view.findViewById(R.id.earthquake_waiting_load).setVisibility(View.GONE);
                            view.findViewById(R.id.earthquake_content_frame).setVisibility(View.VISIBLE);
                            String content = data;
                            // Starts the text at the header cell of the location column; if that
                            // marker is absent, indexOf gives -1, substring throws and the catch
                            // below shows the failure.
                            content = content.substring(content.indexOf("<th width=\"260\" align=\"center\">参考位置</th>"));
                            // Ends the text at the first left-column marker, leaving only the
                            // table rows; if the marker is missing, this becomes substring(0, -1),
                            // which throws into the catch.
                            content = content.substring(0,content.indexOf("<!--left-->"));
                            // The text starts inside the header row, so datas[0] holds the rest of
                            // that header and each later element holds one data row. With a header
                            // and three rows the array has four elements: i = 1 becomes the
                            // headline, and i = 2 and 3 become list entries.
                            String[] datas = content.split("<tr");

                            //第一栏为标题
                            for(int i=1;i<datas.length;i++){
                                // Splitting on the cell tag leaves the row's own attributes in
                                // element 0, so cells are 1-based here: 1 magnitude, 2 time, 3 and
                                // 4 the coordinates, 5 depth, 6 location. A row with fewer than
                                // six cells throws and ends the loop.
                                String[] data_deatil = datas[i].split("<td");

                                // A cell's text is what lies between the first '>' (the end of the
                                // td opening tag) and "</td>"; for the element `
                                // align="center">5.2</td>` this gives 5.2. Any markup inside the
                                // cell is kept as it is.
                                String earthquake_top_position_NS = data_deatil[3].substring(data_deatil[3].indexOf(">")+1,data_deatil[3].indexOf("</td>"));
                                String earthquake_top_position_EW = data_deatil[4].substring(data_deatil[4].indexOf(">")+1,data_deatil[4].indexOf("</td>"));
                                String earthquake_top_position_name = data_deatil[6].substring(data_deatil[6].indexOf(">")+1,data_deatil[6].indexOf("</td>"));
                                String earthquake_top_position_M = data_deatil[1].substring(data_deatil[1].indexOf(">")+1,data_deatil[1].indexOf("</td>"));
                                String earthquake_top_position_time = data_deatil[2].substring(data_deatil[2].indexOf(">")+1,data_deatil[2].indexOf("</td>"));
                                String earthquake_top_position_deepth = data_deatil[5].substring(data_deatil[5].indexOf(">")+1,data_deatil[5].indexOf("</td>"));
                                //获取链接
                                String  earthquake_top_position_link = earthquake_top_position_name.substring(earthquake_top_position_name.indexOf("href=\"")+6);
                                // Together with the line above, this takes the location cell's
                                // first href value: the text after href=" (six characters, hence
                                // the +6) up to the next quote, so <a href="a.html">X</a> gives
                                // a.html.
                                earthquake_top_position_link = earthquake_top_position_link.substring(0,earthquake_top_position_link.indexOf("\""));

                                // This must run after the link is taken, because it replaces the
                                // anchor markup with its text alone, turning <a
                                // href="a.html">X</a> into X.
                                earthquake_top_position_name = earthquake_top_position_name.substring(earthquake_top_position_name.indexOf(">")+1,earthquake_top_position_name.indexOf("</a>"));
                                if(i==1){
                                    //绘制最后发布的地震
                                    //绘制图片
                                    try {
                                        // xUtils loads the map image into the headline image view
                                        // asynchronously; the marker coordinates go into the URL
                                        // with the EW value before the NS value.
                                        x.image().bind((ImageView) view.findViewById(R.id.earthquake_display_image),"https://restapi.amap.com/v3/staticmap?markers=-1,http://www.5imoban.net/view/demoimg/jrzb_position_icon.png,0:"+earthquake_top_position_EW+","+earthquake_top_position_NS+"&key=YOUR_AMAP_KEY&zoom=11&scale=2&size=1000*700");
                                    }
                                    catch (Exception exc){
                                        // Only errors raised while starting the bind land here and
                                        // are logged; the headline text below is filled either
                                        // way.
                                        Log.e("typh_img_err",exc.toString());
                                    }
                                    //文字部分
                                    ((TextView)view.findViewById(R.id.earthquake_new_position)).setText("M"+earthquake_top_position_M+" "+earthquake_top_position_name);
                                    ((TextView)view.findViewById(R.id.earthquake_new_position_details)).setText(earthquake_top_position_time+" | "+earthquake_top_position_EW+","+earthquake_top_position_NS+" | "+earthquake_top_position_deepth+"km");
                                    //点击跳转
                                    String finalEarthquake_top_position_name = earthquake_top_position_name;
                                    // Anonymous classes can capture only effectively final locals.
                                    // Name and link are reassigned above, so they are copied here,
                                    // while the other four fields are assigned once and captured
                                    // directly.
                                    String finalEarthquake_top_position_link = earthquake_top_position_link;
                                    // Setting a listener replaces the previous one, so a later
                                    // load binds the card to its newest headline row.
                                    view.findViewById(R.id.earthquake_new_position_card).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //打开地震详情
                                            activity.startActivity(new Intent(activity, EarthquakeInfoActivity.class)
                                                    .putExtra("ps_ns",earthquake_top_position_NS)
                                                    .putExtra("ps_ew",earthquake_top_position_EW)
                                                    .putExtra("ps_name", finalEarthquake_top_position_name)
                                                    .putExtra("ps_m",earthquake_top_position_M)
                                                    .putExtra("ps_time",earthquake_top_position_time)
                                                    .putExtra("ps_deepth",earthquake_top_position_deepth)
                                                    .putExtra("ps_link", finalEarthquake_top_position_link)
                                            );
                                        }
                                    });

                                }
                                else{
                                    //绘制列表

                                    LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    //新建一个线性布局容器
                                    LinearLayout linearLayout=new LinearLayout(activity);
                                    //设置线性布局容器的参数
                                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                                    linearLayout.setLayoutParams(linearParams);
                                    // setPadding takes raw pixels, so this spacing does not scale
                                    // with screen density.
                                    linearLayout.setPadding(30,15,30,15);
                                    TextView earthquake_history_position = new TextView(activity);
                                    earthquake_history_position.setTextColor(activity.getResources().getColor(R.color.grey_900));
                                    earthquake_history_position.setText("M"+earthquake_top_position_M+" "+earthquake_top_position_name);
                                    TextView earthquake_history_position_details = new TextView(activity);
                                    earthquake_history_position_details.setText(earthquake_top_position_time+" | "+earthquake_top_position_EW+","+earthquake_top_position_NS+" | "+earthquake_top_position_deepth+"km");
                                    // This full-width view, one pixel high, is the divider added
                                    // after each entry.
                                    LinearLayout.LayoutParams linearParams2 =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                                    LinearLayout line = new LinearLayout(activity);
                                    line.setLayoutParams(linearParams2);
                                    line.setBackgroundColor(activity.getResources().getColor(R.color.grey_500));
                                    linearLayout.addView(earthquake_history_position);
                                    linearLayout.addView(earthquake_history_position_details);
                                    //添加点击水波纹
                                    TypedValue typedValue = new TypedValue();
                                    // Resolves the theme's selectableItemBackground attribute to a
                                    // resource id, then reads the drawable for that attribute from
                                    // it, so each row gets the theme's press feedback.
                                    activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                                    int[] attribute = new int[]{android.R.attr.selectableItemBackground};
                                    TypedArray array = activity.getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
                                    Drawable backgroundDrawable = array.getDrawable(0);
                                    // Returns the TypedArray once the drawable has been taken; the
                                    // array must not be read after this.
                                    array.recycle();
                                    linearLayout.setBackground(backgroundDrawable);
                                    //点击事件
                                    String finalEarthquake_top_position_name = earthquake_top_position_name;
                                    // The same capture rule as for the headline card applies: the
                                    // reassigned name and link need final copies.
                                    String finalEarthquake_top_position_link = earthquake_top_position_link;
                                    linearLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //打开地震详情
                                            activity.startActivity(new Intent(activity, EarthquakeInfoActivity.class)
                                                    .putExtra("ps_ns",earthquake_top_position_NS)
                                                    .putExtra("ps_ew",earthquake_top_position_EW)
                                                    .putExtra("ps_name", finalEarthquake_top_position_name)
                                                    .putExtra("ps_m",earthquake_top_position_M)
                                                    .putExtra("ps_time",earthquake_top_position_time)
                                                    .putExtra("ps_deepth",earthquake_top_position_deepth)
                                                    .putExtra("ps_link", finalEarthquake_top_position_link)
                                            );
                                        }
                                    });
                                    //加载列表
                                    ((LinearLayout)view.findViewById(R.id.earthquake_history)).addView(linearLayout);
                                    ((LinearLayout)view.findViewById(R.id.earthquake_history)).addView(line);
                                }
                            }
                        }
                        catch (Exception exc){
                            // Logs the exception and shows the failure text; entries appended
                            // before the failing row stay in the list.
                            Log.e("error_earthquake",exc.toString());
                            ((TextView) view.findViewById(R.id.earthquake_waiting_load)).setText("加载数据失败...");
                            // The label was hidden before parsing, so it has to be made visible
                            // again for the error text to appear.
                            view.findViewById(R.id.earthquake_waiting_load).setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

    }
}
