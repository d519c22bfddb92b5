/*
 * Pins down how UrlUtils builds query URLs and completes relative image paths.
 */
package eldarel.windbox.utils;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class UrlUtilsTest {
    @Test
    public void getParamUrlAddsEachParameterEncoded() {
        // A LinkedHashMap keeps insertion order, so the parameters appear as keyword then page
        // after the existing query, joined by &.
        Map<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("keyword", "台风 路径");
        parameters.put("page", "2");
        // The space is encoded as %20, not +.
        assertEquals("https://m.bilibili.com/search?type=video&keyword=%E5%8F%B0%E9%A3%8E%20%E8%B7%AF%E5%BE%84&page=2",
                UrlUtils.getParamUrl("https://m.bilibili.com/search?type=video", parameters));
        // A null map leaves the URL bare except for the added root slash.
        assertEquals("https://tenki.jp/", UrlUtils.getParamUrl("https://tenki.jp", null));
    }

    @Test
    public void pathConvertCompletesSchemeAndHostRelativePaths() {
        // A protocol-relative path gains only the scheme, a root-relative one gains the scheme and
        // the given host, and an absolute URL is kept as is.
        assertEquals("https://static.tenki.jp/a-small.png", UrlUtils.pathConvert("//static.tenki.jp/a-small.png", "tenki.jp", "https"));
        assertEquals("https://tenki.jp/a-small.png", UrlUtils.pathConvert("/a-small.png", "tenki.jp", "https"));
        assertEquals("http://other.jp/a-small.png", UrlUtils.pathConvert("http://other.jp/a-small.png", "tenki.jp", "https"));
    }
}
