/*
 * Checks a remote version endpoint for a newer build of the running app and hands any offered
 * update to AppUpdater. checkUpdate runs a manual check with a progress dialog and user messages.
 * checkUpdateDelayed waits one to five seconds and runs a silent check. Both go through
 * requestUpdate, which fetches JSON through OkGo with a two-hour cache, and then
 * parseVersionResponse, which stores the response fields on the shared singleton. startDownload
 * then settles the guide type and file name, and a DownloadTask thread pushes those fields into
 * AppUpdater before switching to the UI thread.
 */
package oms.mmc.version.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import oms.mmc.pay.util.ConfigUtil;
import oms.mmc.util.ActivityUtil;
import oms.mmc.util.AppUtil;

import org.json.JSONObject;

public class UpdateManager {


    /**
     * Created only for manual checks; dismissed in onFinish and again by UiUpdateRunnable when the
     * check is not silent.
     */
    ProgressDialog progressDialog;

    /**
     * HAVE_UPDATE_KEY holds the last isUpdate outcome. Silent checks compare the server version
     * with VERSION_KEY and closeTime with CLOSE_TIME_KEY. checkUpdateDelayed compares today's date
     * with DATE_KEY.
     */
    public static final String HAVE_UPDATE_KEY = "SP_HAVE_UPDARE";
    public static final String VERSION_KEY = "SP_VERSION";
    public static final String CLOSE_TIME_KEY = "SP_CLOSE_TIME";
    public static final String DATE_KEY = "SP_DATE";

    private String appBundle = "";


    public static UpdateManager instance;
    private int updateType;
    /**
     * Threshold for silent checks: while the stored close count is below it, a silent check goes
     * ahead even for a version already recorded.
     */
    private int closeTime = 3;
    private int dialogType;
    private int closeDelay;

    private UpdateManager() {
    }

    /**
     * Created lazily, and every caller shares this one object, so the response fields below always
     * belong to the most recent parsed response.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void checkUpdate(Activity mActivity, String url, boolean forceUpdate) {
        // A new request during a download would overwrite the fields the running download reads,
        // so the user only gets a notice.
        if(AppUpdater.getInstance().isDownloading()){
            Toast.makeText(mActivity, mActivity.getString(R.string.update_zhengzaixiazai), Toast.LENGTH_LONG).show();
            return;
        }
        requestUpdate(mActivity, url, forceUpdate, false);
    }

    public void checkUpdateDelayed(final Activity mActivity, final String url, final boolean forceUpdate) {
        Object date = UpdatePrefs.getValue(mActivity, DATE_KEY, "");
        // The check is skipped when the stored date equals today in yyyy-MM-dd form and the
        // forceUpdate field from setForceUpdate, not the parameter, is false.
        String chinaDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (date.equals(chinaDate) && !this.forceUpdate) {
            return;
        }

        // Math.random() lies in [0,1), so time is 1 to 5 seconds; for example 0.73 gives 3.65 + 1
        // = 4.65, truncated to 4.
        double random = Math.random();
        int time = (int) (random * 5 + 1);
        // A Handler built without a Looper binds to the calling thread's Looper, so this must run
        // on a thread that has one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have been closed during the delay.
                if (ActivityUtil.isDestroyed(mActivity)) return;
                requestUpdate(mActivity, url, forceUpdate, true);
            }
        }, time * 1000);
    }

    private String getChannel(Context mActivity) {
        // Manifest meta-data wins; the config value is used only when the meta-data is null or
        // empty.
        String channel = ConfigUtil.getMetaData(mActivity, "UMENG_CHANNEL");
        if(TextUtils.isEmpty(channel)){
            channel = ConfigUtil.getStringConfig(mActivity, "UMENG_CHANNEL");
        }
        return channel;
    }

    private void requestUpdate(final Activity mActivity, String url, final boolean forceUpdate, final boolean silent) {
        // The url argument is sent as appid, and lang is 2 for a forced check and 1 otherwise.
        String linkUrl = "https://api.example/app/version?appid=" + url + "&version=" + getVersionName(mActivity) + "&channel=" + getChannel(mActivity) + "&platform=1&lang="+(forceUpdate? "2" : "1");
        String TAG = "版本更新请求接口：" + linkUrl;


        // The cache key includes the installed version name, so an answer cached for an older
        // build is not reused after an upgrade.
        String upateVersionKey = "upateVersionKey" + AppUtil.getVersionName(mActivity);
        if(!silent) {
            progressDialog = ProgressDialog.show(mActivity, mActivity.getString(R.string.update_banbengengxin), mActivity.getString(
                    R.string.update_zhengzaiqingqiu));
            progressDialog.setCancelable(true);
            // A manual check drops the cached answer, so IF_NONE_CACHE_REQUEST must go to the
            // network; silent checks may reuse it.
            com.lzy.okgo.db.CacheManager.getInstance()
                    .remove(upateVersionKey);
        }
        // OKGO 版本加载

        GetRequest getRequest = (GetRequest) com.lzy.okgo.OkGo.get(linkUrl).cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
        getRequest = (GetRequest) getRequest.cacheKey(upateVersionKey);
        // 2 * 60 * 60 * 1000 = 7,200,000 ms, that is, two hours.
        getRequest = (GetRequest) getRequest.cacheTime(2 * 60 * 60 * 1000);
        getRequest.execute(new com.lzy.okgo.callback.StringCallback() {


            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<String> body) {
                super.onCacheSuccess(body);
                // A cached body is handled exactly like a network response.
                onSuccess(body);
            }


            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                if (ActivityUtil.isDestroyed(mActivity)) return;
                parseVersionResponse(mActivity, forceUpdate, silent, response.body());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                if (ActivityUtil.isDestroyed(mActivity)) return;
                if(!silent) {
                    // On a failed manual check, the user sees the same up-to-date message as for a
                    // no-update answer.
                    Toast.makeText(mActivity, mActivity.getString(R.string.update_zuixinbanben), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                if (ActivityUtil.isDestroyed(mActivity)) return;
                if(!silent) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Each of these ends the check, with a toast unless silent: a missing or zero isUpdate, a
     * server version equal to the local one, or another app's package already installed.
     * HAVE_UPDATE_KEY follows isUpdate alone, so it stays true in the latter two cases. Any parse
     * error, such as a missing field, is caught and only printed.
     */
    private void parseVersionResponse(Activity mActivity, boolean forceUpdate, boolean silent, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // 接口返回的数据是否存在是否需要更新
            if (obj.has("isUpdate")) {
                // 接口返回的数据=0，不需要更新
                if (obj.getInt("isUpdate") == 0) {
                    UpdatePrefs.putValue(mActivity, HAVE_UPDATE_KEY, false);
                    // 提示当前已是最新版本
                    // 手动更新
                    if (!silent) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.update_zuixinbanben), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                // 接口返回的数据不为0，需要更新
                else {
                    UpdatePrefs.putValue(mActivity, HAVE_UPDATE_KEY, true);
                    // 更新对象类型与引导类型
                    isMyself = obj.getInt("isMyself");
                    guideType = obj.getInt("guideType");
                    // 应用版本号
                    appVersion = obj.getString("appVerion");
                    // 应用名称
                    appTitle = obj.getString("appTitle");
                    // 版本更新日志
                    appContent = obj.getString("appContent");
                    // 应用下载地址
                    appUrl = obj.getString("appUrl");
                    // 应用包名
                    appBundle = obj.getString("appBundle");
                    // 强制更新或手动检查时，不自动下载
                    if (forceUpdate | !silent && guideType == 1) {
                        // In Java, | binds tighter than &&, so this reads (forceUpdate | !silent)
                        // && guideType == 1. A silent, unforced check keeps guideType 1, while a
                        // manual check resets it to 0.
                        guideType = 0;
                    }
                    String version = AppUtil.getVersionName(mActivity);
                    // 应用/软件版本一致,提示当前已是最新版本，不用升级
                    if (appVersion.equals(version)) {
                        if (!silent) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.update_zuixinbanben), Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                    // 非本应用且目标包已安装，不用升级
                    if (isMyself == 0 && checkPackageInstalled(mActivity, appBundle)) {
                        if (!silent) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.update_zuixinbanben), Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                    
                    // 获取上次关闭的时间
                    int value = (Integer) UpdatePrefs.getValue(mActivity, CLOSE_TIME_KEY, 0);
                    if (silent) {
                        // With closeTime 3, a stored count of 2 makes isDelay true and the update
                        // goes ahead. A stored count of 3 goes ahead only if appVersion differs
                        // from the stored VERSION_KEY.
                        boolean isDelay = closeTime > value;
                        // 静默检查时，版本与上次记录不同或关闭次数未超过限制才继续
                        if (!appVersion.equals(UpdatePrefs.getValue(mActivity, VERSION_KEY, "")) | isDelay) {
                            startDownload(mActivity, silent);
                        }
                    }
                    else {
                        // Manual checks skip the version and close-count filters.
                        startDownload(mActivity, silent);
                    }
                }
            } else {
                // 没有需要更新
                UpdatePrefs.putValue(mActivity, HAVE_UPDATE_KEY, false);
                if (!silent) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.update_zuixinbanben), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void startDownload(Context mActivity, boolean silent) {
        if (guideType == 1) {
            // guideType 1 is kept only on Wi-Fi; on any other network, or with no network, it
            // becomes 0.
            guideType = (isWifi(mActivity)) ? 1 : 0;
        }
        String downloadDir = AppUpdater.getInstance().getDownloadDir(mActivity);
        // getName keeps only the part after the last separator, so a '/' in the title adds no
        // directories. For example, title Foo with version 2.1 gives Foo2.1.apk.
        String fileName = new File(appTitle + appVersion + ".apk").getName();
        // DownloadTask reads the shared fields when its thread runs, not as they are at this
        // moment.
        new Thread(new DownloadTask(fileName, downloadDir, mActivity, silent)).start();

    }


    private boolean checkPackageInstalled(Context mActivity, String packagename) {
        PackageInfo packageInfo;
        PackageManager pm = mActivity.getPackageManager();
        try {
            // getPackageInfo throws when the package is not installed; that exception is caught
            // and the method returns false.
            packageInfo = pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public String getVersionName(Context mActivity) {
        try {
            PackageManager packageManager = mActivity.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            return packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty fallback ends up as the version parameter of the request URL.
        return "";
    }

    /**
     * These fields hold the latest parsed response. parseVersionResponse writes them, and
     * startDownload and DownloadTask read them. Both of those also rewrite guideType.
     */
    int isMyself = 1;
    String appVersion = "";
    int guideType = 0;
    String appTitle = "";
    String appContent = "";
    String appUrl = "";

    /**
     * Read only by checkUpdateDelayed, where true disables the same-day skip.
     */
    private boolean forceUpdate = false;


    private boolean isWifi(Context mActivity) {
        ConnectivityManager mConnectivityManager;
        NetworkInfo networkInfo;
        mConnectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = mConnectivityManager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as not Wi-Fi.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    public UpdateManager setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    /**
     * updateType, dialogType and closeDelay are only stored and returned in this class.
     * AppUpdater's own update and dialog types come from the response instead.
     */
    public int getUpdateType() {
        return updateType;
    }

    public boolean hasUpdate(Context context) {
        // Returns the last stored isUpdate result, or false before any check.
        Boolean b = (Boolean) UpdatePrefs.getValue(context, HAVE_UPDATE_KEY, false);
        return b;
    }

    public UpdateManager setUpdateType(int updateType) {
        this.updateType = updateType;
        return this;
    }

    public UpdateManager setDialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public int getDialogType() {
        return dialogType;
    }

    public UpdateManager setCloseTime(int time) {
        closeTime = time;
        return this;
    }


    /**
     * Runs on a background thread and then continues on the UI thread. The casts require context
     * to be an Activity.
     */
    class DownloadTask implements Runnable {
        private String fileName;
        private String downloadDir;
        private Context context;
        private boolean silent;

        public DownloadTask(String fileName, String downloadDir, Context context, boolean silent) {
            this.fileName = fileName;
            this.downloadDir = downloadDir;
            this.context = context;
            this.silent = silent;
        }

        @Override
        public void run() {
            // isMyself becomes the update type and the possibly Wi-Fi-adjusted guideType the
            // dialog type. setFileExists records whether downloadDir/fileName already exists.
            AppUpdater.getInstance()
                    .setDialogType(guideType)
                    .setUpdateType(isMyself)
                    .setDownloadUrl(appUrl)
                    .setTitle(appTitle)
                    .setContent(appContent)
                    .setVersion(appVersion)
                    .setFileName(fileName)
                    .setFileExists(FileUtil.isFileExist(new File(downloadDir, fileName).getPath()));

            ((Activity) context).runOnUiThread(new UiUpdateRunnable());
        }

        private class UiUpdateRunnable implements Runnable {

            @Override
            public void run() {
                if (!silent) progressDialog.dismiss();
                // When guideType is 1 and no file exists at downloadDir/fileName,
                // AppUpdater.installApk is called. Otherwise AppUpdater.checkUpdate receives the
                // context.
                if (guideType == 1 && !FileUtil.isFileExist(new File(downloadDir, fileName).getPath())) {
                    AppUpdater.getInstance()
                            .installApk((Activity) context);
                }
                else {
                    AppUpdater.getInstance()
                            .checkUpdate(context);
                }
            }
        }
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public UpdateManager setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
        return this;
    }
}
