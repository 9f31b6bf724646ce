/*
 * Static helpers that share a URL, a web page or a bitmap through ShareProxyImpl and, after a
 * successful share, send a GET request to ApiConfig.url to record it. Each share call wraps the
 * caller's callback in one that passes every event on when the callback is non-null, and on
 * success also calls submitShareRecord, which builds the request with requestShare and subscribes
 * to it. The FragmentActivity entry points check login first: a logged-out user's content is
 * handed to CacheChecker instead of being shared. A logged-in user's content goes through a
 * ShareDialog's record step, whose emitted Result supplies the target platform. Bitmap sharing
 * also asks for storage read and write permissions and shares only when they are granted.
 */
package com.talvavan.lingjidashi.base.lib.view.share;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.share.ShareProxyImpl;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.callback.ShareCallback;
import com.lanvovo.dashi.share.callback.SimpleShareCallback;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.config.ApiConfig;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxConsumers;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxTransformers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.lunarpicker.RxPermissions;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import app.config.CacheChecker;
import oms.mmc.permissionsutil.Permission;

public class ShareHelper {

    /**
     * Fire-and-forget: the request is composed with RxTransformers.ioMain() and subscribed with
     * the default consumer, so callers get no result and are not blocked by it.
     */
    private static void submitShareRecord(ShareDialog.ShareInfo shareInfo) {
        // A missing share info is still recorded; only an invalid one is skipped
        if (null != shareInfo && !shareInfo.isValid()) {
            return;
        }
        ShareHelper
                .requestShare(shareInfo)
                .compose(RxTransformers.ioMain())
                .subscribe(RxConsumers.defaultConsumer());
    }

    /**
     * Same forwarding wrapper as shareUrl; on success the record is sent with null info, so
     * requestShare adds no query parameters.
     */
    private static void shareBitmapWithCallback(Activity activity, Bitmap bitmap, Platform platform, ShareCallback callback) {
        ShareProxyImpl.getInstance()
                .shareBitmap(activity, bitmap, platform, new ShareCallback() {
                    @Override
                    public void onSuccess(Platform platform) {
                        if (null != callback) {
                            callback.onSuccess(platform);
                        }
                        // Runs after the caller's onSuccess, so a throwing caller callback would
                        // stop the record from being sent.
                        submitShareRecord(null);
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        if (null != callback) {
                            callback.onCancel(platform);
                        }
                    }

                    @Override
                    public void onFail(Platform platform) {
                        if (null != callback) {
                            callback.onFail(platform);
                        }
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                        if (null != callback) {
                            callback.onError(platform, t);
                        }
                    }
                });
    }

    /**
     * Builds the record request; each of source, ident and id is added only when non-empty. For
     * example source "a", ident "" and id "7" give the params source=a and id=7, and null info
     * gives no params. Nothing is sent until the returned observable is subscribed.
     */
    public static Observable<HttpModel> requestShare(ShareDialog.ShareInfo shareInfo) {
        // The anonymous TypeToken subclass keeps the generic type at runtime so the response can
        // be parsed into HttpModel.
        Type parseType = (new TypeToken<HttpModel>() {
        }).getType();
        String url = ApiConfig.url;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        if (null != shareInfo) {
            if (!TextUtils.isEmpty(shareInfo.getSource())) {
                params.put("source", shareInfo.getSource());
            }
            if (!TextUtils.isEmpty(shareInfo.getIdent())) {
                params.put("ident", shareInfo.getIdent());
            }
            if (!TextUtils.isEmpty(shareInfo.getId())) {
                params.put("id", shareInfo.getId());
            }
        }
        // Uses the application context from AppContextProvider, so the request holds no reference
        // to the sharing activity.
        return HttpRequestUtils.request(AppContextProvider.getInstance().getAppContext(),
                "Share", method, url, parseType, params);
    }

    /*分享网页*/
    public static void shareUrl(Activity activity, String url, Platform platform, ShareCallback callback) {
        // Success is recorded without share info, the same as for bitmap shares.
        ShareProxyImpl.getInstance()
                .shareUrl(activity, url, platform, new ShareCallback() {
                    @Override
                    public void onSuccess(Platform platform) {
                        if (null != callback) {
                            callback.onSuccess(platform);
                        }
                        //记录分享
                        submitShareRecord(null);
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        if (null != callback) {
                            callback.onCancel(platform);
                        }
                    }

                    @Override
                    public void onFail(Platform platform) {
                        if (null != callback) {
                            callback.onFail(platform);
                        }
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                        if (null != callback) {
                            callback.onError(platform, t);
                        }
                    }
                });
    }

    /**
     * Delegates with null share info, so a successful share is still recorded, just without
     * parameters.
     */
    public static void shareWebPage(Activity activity, String url, String title, String desc, String iconUrl, Platform platform, ShareCallback callback) {
        shareWebPageWithRecord(activity, url, title, desc, iconUrl, platform, null, callback);
    }

    /**
     * The given shareInfo is captured and submitted only on success; null or valid info is
     * recorded, while invalid info skips the record. Cancel, fail and error only reach the
     * caller's callback.
     */
    public static void shareWebPageWithRecord(Activity activity, String url, String title, String desc, String iconUrl, Platform platform, ShareDialog.ShareInfo shareInfo, ShareCallback callback) {
        ShareProxyImpl.getInstance()
                .shareWebPage(activity, url, title, desc, iconUrl, platform, new ShareCallback() {
                    @Override
                    public void onSuccess(Platform platform) {
                        if (null != callback) {
                            callback.onSuccess(platform);
                        }
                        submitShareRecord(shareInfo);
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        if (null != callback) {
                            callback.onCancel(platform);
                        }
                    }

                    @Override
                    public void onFail(Platform platform) {
                        if (null != callback) {
                            callback.onFail(platform);
                        }
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                        if (null != callback) {
                            callback.onError(platform, t);
                        }
                    }
                });
    }

    /**
     * Passes null info, which shareWebPageRecorded replaces with an empty ShareInfo.
     */
    public static void shareWebPage(FragmentActivity activity, String url, String title, String desc, String iconUrl, SimpleShareCallback callback) {
        shareWebPageRecorded(activity, url, title, desc, iconUrl, (ShareDialog.ShareInfo) null, callback);
    }

    public static void shareWebPageRecorded(FragmentActivity activity, String url, String title, String desc, String iconUrl, ShareDialog.ShareInfo shareInfo, SimpleShareCallback callback) {
        AppSettings appSettings = AppSettings.getInstance();
        if (!appSettings.isLogin()) {
            // Logged-out path: nothing is shared and the callback is not called. The title is
            // passed twice, and the last argument joins title, desc and url with '#'; for example
            // "T", "D" and "u" give "T#D#u".
            CacheChecker.cacheShare(activity, title, title, title + "#" + desc + "#" + url);
        } else {
            ShareDialog recorder = new ShareDialog(activity, activity);
            // The same non-null instance goes to record and later to shareWebPageWithRecord, so
            // whether the success record is sent depends on its isValid result.
            final ShareDialog.ShareInfo tempShareInfo = null == shareInfo ? new ShareDialog.ShareInfo() : shareInfo;
            // bindLifecycle ties the subscription to the activity, so the emitted Result is
            // handled in step with its lifecycle.
            recorder.record(tempShareInfo)
                    .compose(RxSchedulers.bindLifecycle(activity))
                    .subscribe(new Consumer<ShareDialog.Result>() {
                        @Override
                        public void accept(ShareDialog.Result result) {
                            // The platform comes from the record step's Result, not from the
                            // caller.
                            shareWebPageWithRecord(activity, url, title, desc, iconUrl, result.getPlatform(), tempShareInfo, callback);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // If the record step fails, the user sees an operation-failed toast
                            // and no share happens.
                            ToastUtils.showToast(activity, R.string.base_operation_fail);
                        }
                    });
        }
    }

    /**
     * Logged out: the bitmap goes to CacheChecker as a JPEG at quality 90 with the ident. Logged
     * in: a ShareInfo carrying only the ident is recorded first, and the emitted platform is then
     * used to share.
     */
    public static void shareBitmapRecorded(FragmentActivity activity, final Bitmap bitmap, final String ident) {
        AppSettings appSettings = AppSettings.getInstance();
        if (!appSettings.isLogin()) {
            // Same caching call as the logged-out branch of shareBitmap.
            CacheChecker.cacheBitmap(activity, bitmap, Bitmap.CompressFormat.JPEG, 90, ident, "", "");
        } else {
            ShareDialog recorder = new ShareDialog(activity, activity);
            final ShareDialog.ShareInfo info = new ShareDialog.ShareInfo();
            info.setIdent(ident);
            recorder.record(info)
                    .compose(RxSchedulers.bindLifecycle(activity))
                    .subscribe(new Consumer<ShareDialog.Result>() {
                        @Override
                        public void accept(ShareDialog.Result result)
                                throws Exception {
                            // shareBitmap checks login again and then asks for storage permissions
                            // before sharing.
                            shareBitmap(activity, bitmap, result.getPlatform(), ident);
                        }
                    });
        }

    }

    /**
     * Shares a bitmap to the given platform once storage permissions are granted. The ident is
     * used only when caching for a logged-out user.
     */
    public static void shareBitmap(final FragmentActivity activity, final Bitmap bitmap, final Platform platform, String ident) {
        AppSettings appSettings = AppSettings.getInstance();
        if (!appSettings.isLogin()) {
            CacheChecker.cacheBitmap(activity, bitmap, Bitmap.CompressFormat.JPEG, 90, ident, "", "");
        } else {
            // The two string resources are the rationale and denial tips shown by the permission
            // request.
            Permission.Item[] items = {new Permission.Item(activity, R.string.base_permission_record_storage_tip,
                    R.string.base_permission_record_storage_denied_tip)
            };
            String[] alert_permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            RxPermissions rxPermissions = new RxPermissions();
            // flatMap turns a granted result into the bitmap and a denied one into an empty
            // stream, so on denial the consumer never runs and nothing is shared or toasted.
            rxPermissions.request(activity, alert_permissions, items)
                    .flatMap(new Function<RxPermissions.Result, ObservableSource<Bitmap>>() {
                        @Override
                        public ObservableSource<Bitmap> apply(RxPermissions.Result result)
                                throws Exception {
                            if (result.isGranted()) {
                                return Observable.just(bitmap);
                            }
                            return Observable.empty();
                        }
                    })
                    .compose(RxSchedulers.<Bitmap>bindLifecycle(activity))
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            // Only onSuccess is overridden, and it shows a success toast. The
                            // wrapper still records the share with null info.
                            shareBitmapWithCallback(activity, bitmap, platform, new SimpleShareCallback() {
                                @Override
                                public void onSuccess(Platform platform) {
                                    ToastUtils.showToast(activity, R.string.base_share_success);
                                }

                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors from the permission or share chain are only printed, so the
                            // user gets no feedback.
                            throwable.printStackTrace();
                        }
                    });
        }
    }
}
