/*
 * Wires the tool entries and link entries of a forecast page to their screens by setting one click
 * listener per view id. Entries in the two tool groups start their own activity with no extras.
 * The satellite and model-site entries all start BrowserActivity with a "title" extra and a "url"
 * extra. Nothing is stored, and every listener captures the same activity. The method must run
 * after the layout holding all of these ids is in place, because findViewById returns null for an
 * id it cannot find, and calling setOnClickListener on null throws.
 */
package eldarel.windbox.page_model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import eldarel.windbox.R;
import eldarel.windbox.activity.BrowserActivity;
import eldarel.windbox.activity.wtools.jma.PersonForecastActivity;
import eldarel.windbox.activity.wtools.nmc.ComIndexForcast;
import eldarel.windbox.activity.wtools.nmc.CurrentWeatherActivity;
import eldarel.windbox.activity.wtools.nmc.TyphSeaActivity;
import eldarel.windbox.wtools.jma.EarthquakeActivity;
import eldarel.windbox.wtools.jma.HimawariImageActivity;
import eldarel.windbox.wtools.jma.TsunamiInfoActivity;
import eldarel.windbox.wtools.jma.TyphInfoActivity;
import eldarel.windbox.wtools.jma.WeatherMapActivity;

/**
 * Has no fields; its single static method is the only entry point.
 */
public class ForecastModel {
    /**
     * Calling this again on the same view just replaces each listener, since a view holds one
     * click listener at a time.
     */
    public static void forecastUIClick(View view, Activity activity){
        //nmc点击事件
        view.findViewById(R.id.nmc_current_weather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent naming the target class, with no extras; the tool entries
                // below repeat this same pattern.
                activity.startActivity(new Intent(activity, CurrentWeatherActivity.class));
            }
        });
        view.findViewById(R.id.nmc_person_forcast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, PersonForecastActivity.class));
            }
        });
        view.findViewById(R.id.nmc_typh_sea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, TyphSeaActivity.class));
            }
        });
        view.findViewById(R.id.nmc_com_forcast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ComIndexForcast.class));
            }
        });

        //气象厅点击事件
        view.findViewById(R.id.jma_weather_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This group's activities are imported from the wtools.jma package, unlike the
                // activity.wtools.nmc classes used in the first group.
                activity.startActivity(new Intent(activity, WeatherMapActivity.class));
            }
        });

        // Ids and classes pair one to one, so adding a tool entry takes a new id in the layout
        // plus a new listener here.
        view.findViewById(R.id.jma_himawari_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, HimawariImageActivity.class));
            }
        });
        view.findViewById(R.id.jma_typh_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, TyphInfoActivity.class));
            }
        });
        view.findViewById(R.id.jma_tsunami_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, TsunamiInfoActivity.class));
            }
        });
        view.findViewById(R.id.jma_earthquake_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, EarthquakeActivity.class));
            }
        });
        //himawari点击事件
        view.findViewById(R.id.himawari_nrl).setOnClickListener(new View.OnClickListener() {
            // Each browser entry sends the same two keys, title for the label and url for the
            // page; a new entry should keep these exact key names so it matches the others.
            @Override
            public void onClick(View v) {
                //启动浏览器
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("title","NRL").putExtra("url","https://www.nrlmry.navy.mil/TC.html"));
            }
        });
        view.findViewById(R.id.himawari_fnmoc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动浏览器
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("title","FNMOC").putExtra("url","https://www.fnmoc.navy.mil/tcweb/cgi-bin/tc_home.cgi"));
            }
        });
        view.findViewById(R.id.himawari_weather_models).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动浏览器
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("title","Weather-models").putExtra("url","https://weather-models.info/latest/himawari-target.html"));
            }
        });
        view.findViewById(R.id.himawari_rammb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动浏览器
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("title","RAMMB").putExtra("url","http://rammb.cira.colostate.edu/ramsdis/online/himawari-8.asp"));
            }
        });
        view.findViewById(R.id.himawari_cwb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动浏览器
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("title","CWB").putExtra("url","https://www.cwb.gov.tw/V8/C/W/OBS_Sat.html"));
            }
        });
        view.findViewById(R.id.himawari_noaa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动浏览器
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("title","NOAA").putExtra("url","https://www.goes.noaa.gov/"));
            }
        });
        view.findViewById(R.id.himawari_jma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动浏览器
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("title","JMA").putExtra("url","http://www.data.jma.go.jp/mscweb/data/himawari/"));
            }
        });
        view.findViewById(R.id.himawari_real_earth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动浏览器
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("title","Real Earth").putExtra("url","http://realearth.ssec.wisc.edu/"));
            }
        });
        view.findViewById(R.id.himawari_nsmc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动浏览器
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("title","NSMC").putExtra("url","http://rsapp.nsmc.org.cn/geofy/"));
            }
        });

        //comfor 点击事件
        view.findViewById(R.id.comfor_trotid).setOnClickListener(new View.OnClickListener() {
            // This group follows the same BrowserActivity pattern as the satellite group; the
            // entries differ only in their title and url values.
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("title","Tropical Tidbits").putExtra("url","https://www.tropicaltidbits.com/"));
            }
        });
        view.findViewById(R.id.comfor_windy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("title","Windy").putExtra("url","https://www.windy.com/"));
            }
        });
        view.findViewById(R.id.comfor_cycpha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("title","Cyclone Phase").putExtra("url","http://moe.met.fsu.edu/cyclonephase/"));
            }
        });
        view.findViewById(R.id.comfor_ecmwf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("title","ECMWF").putExtra("url","https://www.ecmwf.int/en/forecasts/charts/catalogue/medium-mslp-wind850"));
            }
        });
    }
}
