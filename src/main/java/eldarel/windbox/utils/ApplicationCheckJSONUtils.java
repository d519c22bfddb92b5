/*
 * Holds the server's version-check answer as Gson fills it. Gson sets the fields directly by name,
 * so each field name must match its JSON key exactly. A missing boolean key stays false and a
 * missing string stays null. The setters are not needed for parsing.
 */
package eldarel.windbox.utils;

public class ApplicationCheckJSONUtils {
    private String version_android;
    private boolean force_update;
    private String update_log_android;
    private String download_android;

    /**
     * Because a missing key leaves this false, an answer without app_enabled is treated as a
     * disabled app.
     */
    private boolean app_enabled;
    private String app_noenabled_hint;
    private String app_noenabled_url;

    public void setVersion_android(String version_android){
        this.version_android = version_android;
    }
    public String getVersion_android(){
        return version_android;
    }
    public void setForce_update(boolean force_update){
        this.force_update = force_update;
    }
    public boolean getForce_update(){
        return force_update;
    }
    public void setUpdate_log_android(String update_log_android){
        this.update_log_android = update_log_android;
    }
    public String getUpdate_log_android(){
        return update_log_android;
    }
    public void setDownload_android(String download_android){
        this.download_android = download_android;
    }
    public String getDownload_android(){
        return download_android;
    }
    public void setApp_enabled(boolean app_enabled){
        this.app_enabled = app_enabled;
    }
    public boolean getApp_enabled(){
        return app_enabled;
    }
    public void setApp_noenabled_hint(String app_noenabled_hint){
        this.app_noenabled_hint = app_noenabled_hint;
    }
    public String getApp_noenabled_hint(){
        return app_noenabled_hint;
    }
    public void setApp_noenabled_url(String app_noenabled_url){
        this.app_noenabled_url = app_noenabled_url;
    }
    public String getApp_noenabled_url(){
        return app_noenabled_url;
    }
}
