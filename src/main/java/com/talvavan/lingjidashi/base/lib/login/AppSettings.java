/*
 * Keeps one shared, in-memory store of app flags, session strings (token, uid, device id,
 * language, channel and others) and dialog texts. Callers reach it through getInstance(). Most
 * members read or write their own field. A few accessors read other config classes on every call
 * and store nothing here: gold mode, user id, app key and the agreement and privacy links. Nothing
 * is persisted, so every value starts from its field default each time the process starts.
 */
package com.talvavan.lingjidashi.base.lib.login;

public class AppSettings {
    private boolean darkTheme;

    private boolean showAgreement;
    private boolean autoLogin;
    private boolean debugMode;
    private boolean guestMode;
    private boolean cacheEnabled;
    private boolean notifyEnabled;
    private boolean cloudSync;
    private boolean shareEnabled;
    private boolean homeVisible;
    private boolean vipMode;
    /**
     * These flags start true. The boolean fields above without an initializer start false, which
     * is Java's default.
     */
    private boolean receiveMsg = true;
    /**
     * Both isLoggedIn() and isLogin() read this one field, so setLoggedIn(false) changes what each
     * of them returns.
     */
    private boolean loggedIn = true;
    private boolean firstLaunch = true;
    private boolean offline = false;
    private boolean showGuide = true;
    private boolean playMusic = true;
    private boolean allowLocation = true;
    private boolean openTimer = true;
    private boolean audioRoomEnabled = true;
    /**
     * Starts at 100. setPageSize stores any int without a check, so zero or a negative number is
     * kept as it is.
     */
    private int pageSize = 100;

    /**
     * Session strings stay null until their setters run, so getters such as getToken() or getUid()
     * return null before then.
     */
    private String token;
    private String sign;
    private String uid;
    private String userName;
    private String phone;
    private String mobile;
    private String deviceId;
    private String code;
    private String lang;
    private String channel;
    private String version;
    private String ip;
    /**
     * A primitive long, so it reads 0 until setTimestamp is called.
     */
    private long timestamp;

    /**
     * Dialog and page texts kept alongside the settings. Unlike the session strings, title is set
     * through the chaining setTitleBuilder.
     */
    private String title;
    private String subtitle;
    private String hintText;
    private String cancelView;
    private String confirmView;
    private String nameText;
    private String contentText;
    private String nameView;
    private String contentView;

    /**
     * isRegionHk compares against this exact lower-case value. "HK" or "hk " does not match.
     */
    private static final String REGION_HK = "hk";

    /**
     * Private, so the holder below creates the only instance. It passes false for both flags, the
     * same value the fields would hold by default.
     */
    private AppSettings(boolean cacheEnabled, boolean guestMode) {
        this.cacheEnabled = cacheEnabled;
        this.guestMode = guestMode;
    }

    /**
     * Holder idiom. The JVM initializes SettingsHolder on the first getInstance() call. Class
     * initialization runs once and is thread-safe, so every caller gets the same instance without
     * explicit locking.
     */
    private static final class SettingsHolder {

        private static final AppSettings INSTANCE = new AppSettings(false, false);
    }
    
    public static AppSettings getInstance() {
        return SettingsHolder.INSTANCE;
    }

    /**
     * 直播间以语音房页面打开（/live/audio_room）；关掉时交给首页的直播页。
     */
    public boolean isAudioRoomEnabled() {
        return audioRoomEnabled;
    }

    public void setAudioRoomEnabled(boolean audioRoomEnabled) {
        this.audioRoomEnabled = audioRoomEnabled;
    }

    public boolean isShowAgreement() {
        return showAgreement;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isHomeVisible() {
        return homeVisible;
    }

    /**
     * Gold mode: prices are shown in ingots (coins) rather than money, as in the coin-only mode the
     * remote config switches on.
     */
    public boolean isGoldMode() {
        // Nothing is stored here. Each call asks AppSwitches again, so the result follows its
        // current coin-only value, and setVipMode or other setters have no effect on it.
        return com.talvavan.lingjidashi.base.lib.config.AppSwitches.getInstance().isCoinOnlyMode();
    }

    public boolean isVipMode() {
        return vipMode;
    }

    public boolean isReceiveMsg() {
        return receiveMsg;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Returns the same field as isLoggedIn().
     */
    public boolean isLogin() {
        return loggedIn;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    public boolean isPlayMusic() {
        return playMusic;
    }

    public boolean isAllowLocation() {
        return allowLocation;
    }

    public boolean isOpenTimer() {
        return openTimer;
    }

    // Second accessor for the same flag as isPlayMusic()
    public boolean shouldPlayMusic() {
        // Reads the same field that setPlayMusic writes.
        return playMusic;
    }

    public String getContentText() {
        return contentText;
    }

    public String getNameView() {
        return nameView;
    }

    public void setNameView(String nameView) {
        this.nameView = nameView;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }


    public String getPhone() {
        return phone;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setCloudSync(boolean cloudSync) {
        this.cloudSync = cloudSync;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCancelView(String cancelView) {
        this.cancelView = cancelView;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public void setAllowLocation(boolean allowLocation) {
        this.allowLocation = allowLocation;
    }

    public void setOpenTimer(boolean openTimer) {
        this.openTimer = openTimer;
    }

    public void setPlayMusic(boolean playMusic) {
        this.playMusic = playMusic;
    }

    public void setVipMode(boolean vipMode) {
        this.vipMode = vipMode;
    }

    public void setConfirmView(String confirmView) {
        this.confirmView = confirmView;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getNameText() {
        return nameText;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setContentView(String contentView) {
        this.contentView = contentView;
    }

    public String getContentView() {
        return contentView;
    }

    public AppSettings setTitleBuilder(String titleBuilder) {
        // Returns this so calls can chain. For example,
        // getInstance().setTitleBuilder("Pay").getTitle() yields "Pay".
        this.title = titleBuilder;
        return this;
    }


    public int getPageSize() {
        return pageSize;
    }

    public void setShowAgreement(boolean showAgreement) {
        this.showAgreement = showAgreement;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }


    public void setHomeVisible(boolean homeVisible) {
        this.homeVisible = homeVisible;
    }

    public void setReceiveMsg(boolean receiveMsg) {
        this.receiveMsg = receiveMsg;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getHintText() {
        return hintText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCancelView() {
        return cancelView;
    }

    public String getConfirmView() {
        return confirmView;
    }

    public void setPageSize(int pageSize) {
        // The new size takes effect for every caller that reads getPageSize() afterwards, because
        // the instance is shared.
        this.pageSize = pageSize;
    }
    public boolean isGuestMode() {
        return guestMode;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public boolean isCloudSync() {
        return cloudSync;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public boolean isRegionHk(String testToken) {
        // equals is called on the constant, so a null argument returns false instead of throwing.
        // Only "hk" returns true.
        return REGION_HK.equals(testToken);
    }

    public void setGuestMode(boolean guestMode) {
        this.guestMode = guestMode;
    }

    /** The signed-in user's id, or "". */
    public String getUserId() {
        // Reads LoginPrefs rather than the uid field here. setUid therefore does not change what
        // this method returns, and getUid() can differ from it.
        return LoginPrefs.getUid();
    }

    public String getAppKey() {
        // Fetched from the AppConfig singleton on every call. Nothing is cached in this object.
        return com.talvavan.lingjidashi.base.lib.config.AppConfig.getInstance().getAppKey();
    }

    /** The app shows its dark theme; the flag is off unless a page turns it on. */
    public boolean isDarkTheme() {
        return darkTheme;
    }

    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    public String getServiceProtocolUrl() {
        // Alias of getAgreementUrl(). Both return the same UrlConfig constant.
        return getAgreementUrl();
    }

    public String getPrivacyPolicyUrl() {
        // Alias of getPrivacyUrl(), so both names always return the same link.
        return getPrivacyUrl();
    }

    public String getPrivacyUrl() {
        // Returns a compile-time reference to a UrlConfig constant. Instance state never changes
        // it.
        return com.talvavan.lingjidashi.base.lib.config.UrlConfig.PAGE_URL_PRIVACY;
    }

    public String getAgreementUrl() {
        return com.talvavan.lingjidashi.base.lib.config.UrlConfig.PAGE_URL_AGREEMENT;
    }

    /**
     * Declared here, away from the other fields, and null until setClientId runs. getDeviceToken()
     * returns this field under another name.
     */
    private String clientId;

    /** The push client id of this device (set when the push channel registers it). */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /** The push token of this device: the client id, or null before registration. */
    public String getDeviceToken() {
        // Returns whatever setClientId last stored, including null or an empty string.
        return clientId;
    }
}
