/*
 * Builds URLs: one helper appends query parameters through OkHttp's HttpUrl, the other turns
 * site-relative paths into full URLs.
 */
package eldarel.windbox.utils;

import java.util.Map;

import okhttp3.HttpUrl;

public class UrlUtils {
    public static String getParamUrl(String url, Map<String, Object> parameters) {
        // HttpUrl.parse returns null for a URL it cannot parse, so newBuilder then throws
        // NullPointerException.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        if (parameters != null && parameters.size() > 0) {
            for (String key : parameters.keySet()) {
                // Each value is cast to String, so a value of any other type throws
                // ClassCastException.
                httpBuilder.addQueryParameter(key, (String) parameters.get(key));
            }
        }
        return httpBuilder.build().toString();
    }

    /**
     * 将网址路径转换为可用的网址
     *
     * @param url    网址
     * @param host   网站域名
     * @param scheme 网站scheme
     * @return 转换后的网址
     */
    public static String pathConvert(String url, String host, String scheme) {
        if (url.startsWith("//")) {
            return scheme + ":" + url;
        } else if (url.startsWith("/")) {
            return scheme + "://" + host + url;
        }
        return url;
    }
}
