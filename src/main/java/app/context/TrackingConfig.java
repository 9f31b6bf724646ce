/*
 * Keeps a single process-wide tracking configuration. It holds the enabled and debug flags in
 * memory and forwards app id, product id, channel and depository name to DataPickStore, which
 * saves them in shared preferences. The init methods bind the context to AppContext before
 * touching DataPickStore, because DataPickStore's constructor takes its preferences from that
 * context. They then register activity lifecycle callbacks on the Application. Setters return this
 * so calls can be chained.
 */
package app.context;

import android.app.Application;
import android.content.Context;
import app.lifecycle.Callbacks;
import app.storage.DataPickStore;

public class TrackingConfig {

    // config
    private boolean enabled;
    /**
     * Public, so it can be changed directly as well as through setDebug.
     */
    public boolean debug;

    /**
     * Defaults are tracking enabled and debug off.
     */
    private TrackingConfig(){
        enabled = true;
        debug = false;
    }

    /**
     * Holder-class idiom: the JVM creates the instance when instance() first loads Holder, and
     * class initialization makes that thread safe without locking.
     */
    private static class Holder {
        private static TrackingConfig instance = new TrackingConfig();
    }

    public static TrackingConfig instance() {
        return Holder.instance;
    }


    /**
     * 以本地保存的 android_id 作为渠道
     * */
    public TrackingConfig setChannelFromAndroidId(){
        // Reads the stored android_id; if none was ever saved, an empty string becomes the
        // channel.
        setDefChannel(DataPickStore.instance().getAndroidId());
        return this;
    }


    /**
     * 初始化：绑定 context，保存 appId，并注册生命周期回调
     * */
    public void init(Context mContext, String appId){
        // Must come first, since the next line may create DataPickStore, whose constructor reads
        // its context from AppContext.
        AppContext.instance().bindViews(mContext);
        DataPickStore.instance().setAppId(appId);

        registerLifecycle(mContext);
    }

    /**
     * 初始化：绑定 context，保存 appId 和 productId，并注册生命周期回调
     * */
    public void initWithProductId(Context mContext, String appId,  String productId){
        AppContext.instance().bindViews(mContext);
        DataPickStore.instance().setAppId(appId);
        DataPickStore.instance().setProductId(productId);

        registerLifecycle(mContext);
    }

    /**
     * 绑定context
     * */
    public TrackingConfig bindContext(Context mContext){
        AppContext.instance().bindViews(mContext);
        return this;
    }

    /**
     * Each call adds another Callbacks instance, so calling init twice registers two.
     */
    private void registerLifecycle(Context context) {
        // Uses the application context, so passing an Activity still registers on the whole
        // Application.
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Callbacks());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDebug() {
        return debug;
    }

    // 方法调用链
    public TrackingConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public TrackingConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public TrackingConfig setProductId(String productId){
        DataPickStore.instance().setProductId(productId);
        return this;
    }

    public TrackingConfig setDepositoryName(String depositoryName){
        DataPickStore.instance().setDepositoryName(depositoryName);
        return this;
    }

    public TrackingConfig setDefChannel(String defChannel){
        DataPickStore.instance().setDefChannel(defChannel);
        return this;
    }

    public TrackingConfig setAppId(String appId){
        DataPickStore.instance().setAppId(appId);
        return this;
    }
}
