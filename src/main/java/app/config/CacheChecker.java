package app.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Helpers the app's modules share: dp sizes, activity state, manifest values, store and browser
 * links, the process and installer checks, and the cache of shares made while logged out.
 */
public class CacheChecker {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * True for null, finishing or destroyed.
     */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * True when the activity is gone, or an evaluation page (a fragment whose class name contains
     * "Evaluate") is already added to it.
     */
    public static boolean isEvaluateShowing(FragmentActivity activity) {
        if (isDestroyed(activity)) {
            return true;
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().contains("Evaluate")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The manifest meta-data value under key as text, or null.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True in the app's main process (named after the package); SDKs that must start once are
     * started only there.
     */
    public static boolean isEnabled(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return context.getPackageName().equals(process.processName);
            }
        }
        return true;
    }

    /**
     * True when the app was installed from Google Play, whose builds must not update themselves.
     */
    public static boolean isBlocked(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return AppConstants.PLAY_STORE_PACKAGE.equals(installer);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the app's page in Google Play, else in the browser.
     */
    public static void openStore(Activity activity, String packageId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
        intent.setPackage(AppConstants.PLAY_STORE_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            openBrowser(activity, "https://play.google.com/store/apps/details?id=" + packageId);
        }
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppConfig.logError("no browser for " + url);
        }
    }

    public static void openWebUrl(Context context, String url) {
        openBrowser(context, url);
    }

    /**
     * A content Uri for a file of the app, through the app's FileProvider ("<package>.fileprovider").
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Keeps a web-page share made while logged out in preferences "share_cache" under its key.
     */
    public static void cacheShare(Context context, String key, String title, String content) {
        context.getSharedPreferences("share_cache", Context.MODE_PRIVATE).edit()
                .putString(key, content).apply();
    }

    /**
     * Keeps a bitmap share made while logged out as cache/share/<ident>.<format> in the app's
     * files; the source and id are noted beside it in preferences "share_cache".
     */
    public static File cacheBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality,
            String ident, String source, String id) {
        File dir = new File(context.getCacheDir(), AppConstants.SHARE_FOLDER);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, ident + "." + format.name().toLowerCase());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
        } catch (Exception e) {
            AppConfig.logError(e.getMessage(), e);
            return null;
        }
        context.getSharedPreferences("share_cache", Context.MODE_PRIVATE).edit()
                .putString(ident, file.getAbsolutePath() + "#" + source + "#" + id).apply();
        return file;
    }
}
