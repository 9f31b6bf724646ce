/*
 * Fetches an interstitial ad description from a server, caches its image on disk and shows the
 * image full screen in a popup over the activity. init reads two manifest meta-data values and,
 * when both are non-empty, requests the ad info, which is parsed into adInfo. Display needs both
 * adInfo and a show request: onCreate sets pendingShow and calls prepareImage, and the request's
 * onFinish calls prepareImage again when pendingShow is set, so whichever happens last starts the
 * display. prepareImage reuses a cached file or downloads one, then showPopup decodes a downscaled
 * bitmap and wires the click and close handlers.
 */
package oms.mmc.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mmc.base.http.DefaultHttpListener;
import com.mmc.base.http.HttpRequest;
import com.mmc.base.http.MMCHttpClient;
import com.mmc.base.http.error.HttpError;

import java.io.File;

import oms.mmc.R;
import oms.mmc.hash.HashUtils;
import oms.mmc.interstitial.model.AdInfo;
import app.config.AppConfig;
import app.config.AppConstants;
import app.config.CacheChecker;
import app.config.CommonUtils;
import oms.mmc.util.UrlConfig;
import oms.mmc.adview.ads.OnAdLoadListener;
import oms.mmc.pay.OrderRequest;

public class ImagePopupAd implements AdLoader
{
    private static final String APP_KEY = "YOUR_APP_KEY";
    private String appId;
    private String platform;
    private Activity activity;
    private String imagePath;
    /**
     * Null until the ad request finishes with valid data; prepareImage does nothing while it is
     * null.
     */
    private AdInfo adInfo;

    public ImagePopupAd(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Set by onCreate and not cleared here; lets the ad request's completion start the display
     * when onCreate ran first.
     */
    private boolean pendingShow;

    private void showPopup()
    {
        // A popup on a finishing or unfocused window would fail or be lost, so the ad is skipped
        // here and nothing schedules another attempt.
        if (activity.isFinishing() || !activity.hasWindowFocus()) {
            return;
        }
        View v = LayoutInflater.from(activity).inflate(R.layout.oms_mmc_interstitiaad_layout, null);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        final int width = dm.widthPixels;
        final int height = dm.heightPixels;

        Bitmap bt;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills in the image dimensions, without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        bt = BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = calcSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        bt = BitmapFactory.decodeFile(imagePath, options);
        ImageView imageView = (ImageView) v.findViewById(R.id.pic_imageview);
        imageView.setImageBitmap(bt);
        try {
            final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOutsideTouchable(false);
            // Semi-transparent black backdrop behind the image, with alpha 0x80.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A click records the click, opens the ad's target and closes the popup.
                    AdActionHandler.onAdClick(activity, true);
                    openUrl(adInfo.getClickUrl(), adInfo.getPackageName());
                    popupWindow.dismiss();
                }
            });
            v.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    popupWindow.dismiss();
                }
            });

            // showAtLocation can throw if the window is gone; the catch only logs, so recordShown
            // runs only after a successful show.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            AdActionHandler.recordShown(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 when the image fits the screen; otherwise it divides the image's shorter side by
     * the matching requested side and rounds. Example: a 4320x2880 image on a 1080x1920 screen
     * gives 2880/1920 = 1.5, rounded to 2.
     */
    private int calcSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Play Store links with an id parameter go to the store helper with the text after "id=" (for
     * example "...details?id=com.x" gives "com.x"); other http links not ending in .apk open in
     * the browser helper.
     */
    private void openUrl(String url, String packageName)
    {
        if (CommonUtils.isEmpty(url)) {
            return;
        }

        if (url.contains("https://play.google.com") && url.contains("id=")) {
            String id = url.split("id=")[1];
            CacheChecker.openStore(activity, id);
        } else if (url.startsWith("http") && !url.endsWith(".apk")) {
            CacheChecker.openBrowser(activity, url);
        } else {
            // .apk links and non-http schemes fall through to a plain view intent for whatever app
            // handles the URI.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
        }
    }

    private void prepareImage()
    {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (adInfo == null) {
            return;
        }

        String url = adInfo.getImageUrl();
        // The MD5 of the image URL names the cache file, so the same URL maps to the same file
        // across runs and a new URL downloads afresh.
        String name = HashUtils.md5(adInfo.getImageUrl()) + ".jpg";

        if (AppConfig.isDebug) {
            String text = "图片地址:" + adInfo.getImageUrl();
        }

        File dir = new File(AppConstants.CACHE_DIR, "ad");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File f = new File(dir, name);
        // A cached copy is shown at once, without a network call.
        if (f.exists()) {
            if (AppConfig.isDebug) {
                String text = "文件已经在缓存中:" + f.getAbsolutePath();
            }
            imagePath = f.getAbsolutePath();
            showPopup();
            return;
        }

        HttpRequest httpRequest = new HttpRequest.Builder(url)
                .setRetryPolicy(7000, 2, 1.0f)
                .setMethod(0)
                .build();

        MMCHttpClient client = MMCHttpClient.getInstance(activity);
        client.download(httpRequest, f, new DefaultHttpListener<String>()
        {
            @Override
            public void onSuccess(String filename)
            {
                // The download writes into f, so the path comes from f and not from the callback
                // argument; the null check covers onDestroy running during the download.
                imagePath = f.getAbsolutePath();
                if (activity == null) {
                    return;
                }
                showPopup();
            }
        });
    }

    /**
     * Sends the app key, platform and app id; the listener stores the parsed result or a fallback,
     * then decides in onFinish. Passing this as the tag lets onDestroy cancel the request.
     */
    private void requestAdInfo()
    {
        HttpRequest httpRequest = new HttpRequest.Builder(UrlConfig.getAdUrl())
                .setRetryPolicy(7000, 2, 1.0f)
                .setMethod(0)
                .addParam("appkey", APP_KEY)
                .addParam("id", platform)
                .addParam("appid", appId)
                .build();

        MMCHttpClient client = MMCHttpClient.getInstance(activity);
        client.request(httpRequest, new DefaultHttpListener<String>()
        {
            private OrderRequest.Info info;

            @Override
            public void onSuccess(String result)
            {
                info = OrderRequest.parse(result);
            }

            public void onError(HttpError error)
            {
                info = OrderRequest.fallback();
            }

            public void onFinish()
            {
                // Relies on onSuccess or onError having set info first; an invalid result leaves
                // adInfo unchanged, so no ad is shown.
                if (!info.isValid()) {
                    return;
                }

                adInfo = AdInfo.fromJson(info.getData());

                if (pendingShow) {
                    prepareImage();
                }
            }
        }, this);
    }

    @Override
    public void onDestroy()
    {
        // Cancels requests tagged with this object and drops the activity; prepareImage and the
        // download callback then return early.
        if (activity != null) {
            MMCHttpClient.getInstance(activity).cancelRequest(this);
            activity = null;
        }
    }

    @Override
    public void init()
    {
        // Both meta-data values must be present; if either is missing, no request is made and no
        // ad info is ever loaded.
        appId = CacheChecker.getMetaData(activity, "MMC_APPID");
        if (CommonUtils.isEmpty(appId)) {
            return;
        }

        platform = CacheChecker.getMetaData(activity, "MMC_PLATFORM");
        if (CommonUtils.isEmpty(platform)) {
            return;
        }

        requestAdInfo();
    }

    @Override
    public void load(OnAdLoadListener listener, int timeout)
    {
    }

    @Override
    public void onCreate(Activity activity)
    {
        pendingShow = true;
        prepareImage();
    }
}
