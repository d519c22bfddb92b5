package eldarel.windbox;

/**
 * App settings. The update check reads its JSON from app_check_url, a server on this machine.
 */
public class Config {
    public static final String app_version = "1.0.0";
    public static final String app_check_url = "http://localhost/windbox/app_check.json";
}
