/*
 * Runs an in-app update flow from one shared instance. Callers chain the setters, then call
 * checkUpdate, which shows a dialog whose buttons either install or download the package, or
 * record that the user dismissed it. Downloads go through OkGo into a fixed subfolder of the app's
 * external files directory. On success the next step depends on currentStatus: 0 and 2 open the
 * system installer, and 1 shows the dialog again. fileName and downloadUrl must be set before any
 * download or install, because both the save target and the install lookup are built from them.
 */
package oms.mmc.version.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.config.CacheChecker;

public class AppUpdater {
    /**
     * Created lazily by getInstance, so settings from an earlier call stay in place until a setter
     * overwrites them.
     */
    public static AppUpdater instance;
    /**
     * Only the value 0 is tested: it forces the install label on the positive button.
     */
    private int dialogType = 1;// 弹框类型
    /**
     * Values 0, 1 and 2 are told apart. 2 makes the dialog non-cancelable, shows a blocking
     * progress dialog and skips the date write. 1 downloads and then asks again. 0 downloads with
     * a toast and then opens the installer.
     */
    private int currentStatus = 0;  // 更新类型
    private String content = "";    //更新描述
    private String version = "";    //版本
    private String titleText = "";  //标题
    private String fileName = "";   //文件名
    private String downloadUrl = "";  //下载地址
    /**
     * Also written by setFileExists, so the two flags share this field and the last call wins.
     */
    private boolean forceUpdate = false;    //是否强制安装
    private UpdateDialog updateDialog;   //弹框实例
    /**
     * Request code passed to startActivityForResult for the unknown-sources settings screen, so
     * the host activity can recognise the result.
     */
    public static final int REQUEST_INSTALL_CODE = 10010;

    /**
     * Set when a request is sent. It is cleared when the target lies outside the download
     * directory, and by the success and error handlers once they pass the block check.
     */
    private boolean isDownloading = false;

    /**
     * Private, so instances come only from getInstance.
     */
    private AppUpdater() {

    }

    /**
     * Created only on the status 2 path; the progress and success handlers touch it only when
     * currentStatus is 2.
     */
    private ProgressDialog downloading; //更新进度实例

    public AppUpdater setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Shows a non-cancelable horizontal bar with a range of 0–100. Its single button dismisses the
     * bar and ends the process with System.exit(0).
     */
    private void showDownloadingDialog(final Context context) {
        downloading = new ProgressDialog(context);

        downloading.setMax(100);
        downloading.setCancelable(false);
        downloading.setMessage(context.getString(R.string.update_zhengzaixiazai));
        downloading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloading.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.update_quxiao), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloading.dismiss();
                System.exit(0);
            }
        });
        downloading.show();
    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static AppUpdater getInstance() {
        if (instance == null) {
            instance = new AppUpdater();
        }
        return instance;
    }

    /**
     * 显示更新对话框
     *
     * @param context 上下文
     */
    public void checkUpdate(final Context context) {
        // When CacheChecker reports blocked, nothing is logged, stored or shown.
        if (CacheChecker.isBlocked(context)) {
            return;
        }
        final String dir = getDownloadDir(context);

        MobclickAgent.onEvent(context, "mmc_update_version", "弹出更新对话框");

        // Stores today's date as yyyy-MM-dd under SP_DATE for every status except 2.
        if (currentStatus != 2) {
            UpdatePrefs.putValue(context, "SP_DATE", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }

        // The install label is chosen when the status is 1, forceUpdate is set or dialogType is 0.
        // For example, status 0, no force and dialogType 1 give the update label.
        String positiveText = (currentStatus == 1 | forceUpdate) | dialogType == 0
                ? context.getString(R.string.update_lijianzhuang)
                : context.getString(R.string.update_lijigengxin);

        // 类型为 2 时对话框不可取消
        boolean cancelable = currentStatus != 2;
        // The listeners read the fields when clicked, not when built, so setters called after
        // showing the dialog change what a click does; each call replaces updateDialog.
        updateDialog = new UpdateDialog.Builder(context)
                .setTitle(titleText)
                .setPositiveText(positiveText)
                .setMessageStyle(UpdateDialogStyle.getInstance().getMessageStyle())
                .setPositiveStyle(UpdateDialogStyle.getInstance().getPositiveStyle())
                .setTitleStyle(UpdateDialogStyle.getInstance().getTitleStyle())
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.dismiss();
                        MobclickAgent.onEvent(context, "mmc_update_version", "点击更新");
                        // This path goes through installApk, which starts a download first when
                        // the file is not yet on disk.
                        if (currentStatus == 1 | forceUpdate) {
                            // 直接安装已下载的安装包 (one not downloaded yet is downloaded first)
                            installApk((Activity) context);
                        } else {
                            // Only status 2 blocks the user with the progress dialog; other
                            // statuses get a toast while the download runs in the background.
                            if (currentStatus == 2) {
                                showDownloadingDialog(context);
                            } else {
                                Toast.makeText(context, context.getString(R.string.update_zhengzaixiazai), Toast.LENGTH_LONG).show();
                            }
                            download(context);
                        }
                    }
                }).setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.dismiss();
                        // Counts dismissals per version. If SP_VERSION is "2.0", version is "2.0"
                        // and the count is 3, the count becomes 4. If version is "2.1", the count
                        // resets to 1 and SP_VERSION becomes "2.1".
                        int time = (int) UpdatePrefs.getValue(context, "SP_CLOSE_TIME", 0);
                        String versionCode = (String) UpdatePrefs.getValue(context, "SP_VERSION", "");
                        if (versionCode.equals(version)) {
                            UpdatePrefs.putValue(context, "SP_CLOSE_TIME", time + 1);
                        } else {
                            UpdatePrefs.putValue(context, "SP_CLOSE_TIME", 1);
                            UpdatePrefs.putValue(context, "SP_VERSION", version);
                        }
                    }
                }).create();
        updateDialog.show();


    }


    /**
     * 设置标题
     */
    public AppUpdater setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * 设置标题 (the update check's name for {@link #setTitleText})
     */
    public AppUpdater setTitle(String titleText) {
        return setTitleText(titleText);
    }

    /**
     * 安装包已下载: the dialog then installs it at once, as a forced install does
     */
    public AppUpdater setFileExists(boolean fileExists) {
        // Only sets forceUpdate, so a true value makes the positive button call installApk.
        return setForceUpdate(fileExists);
    }

    /**
     * 设置更新类型
     */
    public AppUpdater setUpdateType(int updateType) {
        this.currentStatus = updateType;
        return this;
    }

    /**
     * 设置弹框类型
     */
    public AppUpdater setDialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    /**
     * 设置文件名称
     */
    public AppUpdater setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * 设置下载地址
     */
    public AppUpdater setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    /**
     * 设置是否强制安装
     */
    public AppUpdater setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    /**
     * 设置更新版本
     */
    public AppUpdater setVersion(String version) {
        this.version = version;
        return this;
    }


    /**
     * 获取下载路径
     */
    public String getDownloadDir(Context context) {
        // A fixed subfolder of the app-specific external files directory, created on first use;
        // download and install both resolve fileName against it.
        File filesDir = new File(context.getExternalFilesDir(null), "lapkl");
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        return filesDir.getAbsolutePath();
    }

    /**
     * 下载文件
     */
    public void download(final Context context) {
        final String dir = getDownloadDir(context);
        // Refuses to start when the resolved target leaves the directory; for example, a fileName
        // of "../x.apk" resolves to the parent folder and fails the prefix test.
        if (!isInDownloadDir(dir, new File(dir, fileName))) {
            isDownloading = false;
            return;
        }
        isDownloading = true;
        // Tagging with the singleton lets OkGo find this request by that tag.
        OkGo.<File>get(downloadUrl)
                .tag(this)
                .execute(new FileCallback(dir, fileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        if (CacheChecker.isBlocked(context)) {
                            return;
                        }
                        MobclickAgent.onEvent(context, "mmc_update_version", "下载apk成功");
                        if (currentStatus == 0) {
                            openApkIntent((Activity) context, new File(dir, fileName));
                        } else if (currentStatus == 2) {
                            downloading.setMessage(context.getString(R.string.update_xiazaiwancheng));
                            openApkIntent((Activity) context, new File(dir, fileName));
                        } else if (currentStatus == 1) {
                            // Asks again. With status 1 the positive button now calls installApk,
                            // which finds the finished file and opens the installer.
                            checkUpdate(context);
                        }

                        isDownloading = false;
                    }

                    @Override
                    public void onError(Response<File> response) {
                        if (CacheChecker.isBlocked(context)) {
                            return;
                        }

                        MobclickAgent.onEvent(context, "mmc_update_version", "下载apk失败");
                        isDownloading = false;
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // fraction runs from 0 to 1 and is truncated to a whole percent, so 0.374
                        // becomes 37; only status 2 shows it.
                        int percentage = (int) (progress.fraction * 100);
                        if (currentStatus == 0) {

                        } else if (currentStatus == 2) {
                            downloading.setProgress(percentage);
                        }
                    }
                });
    }

    public boolean isDownloading() {
        return this.isDownloading;
    }

    /**
     * 安装应用: the downloaded package; one not downloaded yet is downloaded, and the finished download asks again
     * (installing it on the next tap).
     */
    public void installApk(Activity activity) {
        final String dir = getDownloadDir(activity);
        final File file = new File(dir, fileName);
        // isFile is false both when nothing exists and when a directory has that name, and either
        // case leads to a download.
        if (!file.isFile()) {
            if (currentStatus == 2) {
                showDownloadingDialog(activity);
            }
            download(activity);
            return;
        }
        installApkFile(activity, file);
    }

    /**
     * 检查安装应用权限
     */
    private boolean checkInstallPermission(Activity activity) {
        // Below API 26 this returns true with no check. From API 26 it asks the package manager,
        // and when installs are not allowed it opens the settings screen and returns false.
        boolean installAllowed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            installAllowed = activity.getPackageManager().canRequestPackageInstalls();
            if (!installAllowed) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requestInstallPermission(activity);
                }
                return false;
            }
        }
        return installAllowed;
    }


    /**
     * 请求安装未知应用来源的权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestInstallPermission(Activity activity) {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        // The package: URI opens the unknown-sources toggle for this app alone, rather than the
        // global list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivityForResult(intent, REQUEST_INSTALL_CODE);
    }


    /**
     * 打开intent
     *
     * @param file 安装包
     */
    private void openApkIntent(Activity activity, File file) {
        try {
            // Applies the same containment rule as download, so a path outside the directory
            // returns without opening anything.
            if (!isInDownloadDir(getDownloadDir(activity), file)) {
                return;
            }
            Intent installApk = new Intent(Intent.ACTION_VIEW);
            // SDK >= 24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = CacheChecker.getUriForFile(activity, file);
                installApk.setDataAndType(apkUri, "application/vnd.android.package-archive");
                installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                installApk.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // Starts the installer in its own task.
            installApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(installApk);
        } catch (Exception e) {

        }
    }


    /**
     * Adds nothing beyond openApkIntent.
     */
    private void installApkFile(Activity activity, File file) {
        openApkIntent(activity, file);

    }

    private boolean isInDownloadDir(String dir, File file) {
        try {
            // The trailing separator keeps a sibling such as "lapkl2" from passing the prefix
            // test, and canonical paths resolve ".." and symlinks before the comparison.
            String base = new File(dir).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so both callers stop.
            return false;
        }
    }
}
