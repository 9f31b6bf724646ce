/*
 * Wraps analytics, push and crash-log calls behind static methods. Setup reads the app key,
 * channel and message secret from app.properties, then manifest metadata, then falls back to
 * "UNKNOWN". initUmeng hands these to UMConfigure.init. initCrashReporting picks a per-key log
 * directory and, outside debug mode, schedules sendCrashLogs on a background thread to report and
 * delete stored logs. Page, sign-in and event methods forward to MobclickAgent, and the event
 * methods can also show a Toast when toastEnabled is set.
 */
package app.registration;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import oms.mmc.util.AppUtils;
import app.config.CommonUtils;
import oms.mmc.util.FilePaths;
import oms.mmc.util.SdkConfig;

/**
 * 友盟统计-帮助方法类
 *
 *  一、  初始化友盟 {@link #initUmeng(Context)}
 *  二、  初始化推送 {@link #initPush(Context)}
 *  三、  初始化崩溃日志收集 {@link #initCrashReporting(Context)}
 *  四、  结束进程前调用    {@link #finishProcess(Context)}
 *
 *  基础统计相关
 *  一、    Page {@link #pageEnd(String)} 和  Page   {@link #pageStart(String)}
 *  二、     日志开关   {@link #setLogEnabled(boolean)}
 *  三、     账户登录相关  {@link #signIn(String)}  {@link #signInWithProvider(String, String)} {@link #signOff()}
 *  四、     自定义事件  {@link #trackEvent(Context, String)} {@link #trackEventWithValue(Context, String, String)},{@link #trackEventMap}
 *
 */

public class UmengHelper
{

    /**
     * When true, each event method shows its event as a short Toast; set by enableToast and not
     * cleared in this class.
     */
    public static boolean toastEnabled = false;

    /**
     * 发送崩溃日志
     *
     * @param app application
     */
    public static void sendCrashLogs(Context app)
    {
        // initCrashReporting sets this directory before it schedules this method.
        String destFolder = SdkConfig.getLogDir();
        File logDir = new File(destFolder);
        if (!logDir.exists()) return;

        File[] files = logDir.listFiles();
        // listFiles returns null when the path is not a readable directory.
        if (files == null || files.length == 0) return;

        String appInfo = SdkConfig.getAppInfo(app);

        for (int i = 0; i < files.length; i++)
        {
            // Each report is the app info line followed by one file's contents; a file that fails
            // to read is skipped and left in place for a later run.
            String log = appInfo + '\n';
            try
            {
                log += CommonUtils.readFile(files[i]);
            } catch (IOException e)
            {
                continue;
            }

            MobclickAgent.reportError(app, log);

            // Deleting after reporting keeps the same log from being sent on the next start.
            files[i].delete();
        }
    }


    /**
     * 友盟推送
     */
    public static void initPush(Context context)
    {

        try
        {
            // Passing false only checks that the push library is present, without running its
            // static initialisers; when it is absent the exception is swallowed and push stays
            // off.
            Class.forName("com.umeng.message.PushAgent", false, context.getClassLoader());
            startPushAgent(context);
        } catch (ClassNotFoundException e)
        {
            // EXCEPTION 表明友盟推送库没有导入
        }


    }

    private static void startPushAgent(Context context)
    {
        PushAgent.getInstance(context).onAppStart();
    }


    /**
     * 初始化友盟统计
     *
     * @param application application
     */
    public static void initUmeng(Context application)
    {
        String appkey = getAppKey(application); // 获取友盟key
        String channel = getChannel(application); // 获取渠道
        String secret = getMessageSecret(application);

        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(channel))
        {
            throw new NullPointerException(
                    "友盟id或渠道为空，请检查app.properties文件是否添加");
        }


        UMConfigure.init(application, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, secret); // 初始化统计
        // AUTO mode lets the SDK record activity pages itself, without explicit pageStart calls
        // for them.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化崩溃收集
     *
     * @param c context
     */
    public static void initCrashReporting(Context c)
    {
        // The background task captures the application context rather than the caller's.
        final Context appContext = c.getApplicationContext(); // 这里使用全局的context

        // Without external storage there is nowhere to keep logs, so collection is switched off
        // before any directory is made.
        if (!CommonUtils.hasSdCard())
        {                 // 无法存放日志
            SdkConfig.setCrashEnabled(false); // 关闭崩溃日志
            return;
        }

        String ads = getAppKey(appContext);
        if (CommonUtils.isEmpty(ads)) return;         // 没有appkey

        SdkConfig.setCrashEnabled(true);              // 有appkey，开启crash


        // Logs go in a folder named after the app key under FilePaths.cacheDir, e.g. key "abc"
        // gives cacheDir/abc.
        File logFileRootDir = new File(FilePaths.cacheDir, ads);      // 获取log存储路径
        if (!logFileRootDir.exists()) logFileRootDir.mkdirs();
        // Catches a failed mkdirs; the method then returns with collection enabled but no log
        // directory set.
        if (!logFileRootDir.exists()) return;

        SdkConfig.setLogDir(logFileRootDir.getAbsolutePath()); // 设置存放日志的目标目录

        if (SdkConfig.debugMode) return; // 开发模式下不上传崩溃日志

        try
        {
            // Reading and deleting files runs off the calling thread; a rejected submission is
            // ignored by the catch below.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    sendCrashLogs(appContext);
                }
            });

        } catch (Exception e)
        {                  // 提交失败时忽略
        }
    }

    public static void finishProcess(Context c)
    {
        // Lets the SDK save pending statistics before the process is killed.
        MobclickAgent.onKillProcess(c);
    }

    /**
     * Lookup order is properties, manifest metadata, then "UNKNOWN"; a value found only in the
     * manifest still logs one warning.
     */
    public static String getMessageSecret(Context context)
    {
        String secret = AppUtils.getPropertiesValue(context, "UMENG_MESSAGE_SECRET");
        if (TextUtils.isEmpty(secret))
        {
            SdkConfig.logWarning("Sample SDK 提醒", "请在app.properties里面配置友盟相关的信息");
            secret = AppUtils.getMetaData(context, "UMENG_MESSAGE_SECRET");
        }

        if (TextUtils.isEmpty(secret))
        {
            SdkConfig.logWarning("Sample SDK 提醒", "请在manifest里面配置友盟相关的信息");
            secret = "UNKNOWN";
        }

        return secret;
    }


    public static void enableToast()
    {
        toastEnabled = true;
    }


    /**
     * Same three-step lookup as getMessageSecret, so the result is never empty.
     */
    public static String getAppKey(Context context)
    {
        String appKey = AppUtils.getPropertiesValue(context, "UMENG_APPKEY");
        if (TextUtils.isEmpty(appKey))
        {
            SdkConfig.logWarning("Sample SDK 提醒", "请在app.properties里面配置友盟相关的信息");
            appKey = AppUtils.getMetaData(context, "UMENG_APPKEY");
        }

        if (TextUtils.isEmpty(appKey))
        {
            SdkConfig.logWarning("Sample SDK 提醒", "请在manifest里面配置友盟相关的信息");
            appKey = "UNKNOWN";
        }

        return appKey;
    }

    /**
     * Same fallback chain as getAppKey, using the channel entry.
     */
    public static String getChannel(Context context)
    {
        String channel = AppUtils.getPropertiesValue(context, "UMENG_CHANNEL");
        if (TextUtils.isEmpty(channel))
        {
            SdkConfig.logWarning("Sample SDK 提醒", "请在app.properties里面配置友盟相关的信息");
            channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");
        }

        if (TextUtils.isEmpty(channel))
        {
            SdkConfig.logWarning("Sample SDK 提醒", "请在manifest里面配置友盟相关的信息");
            channel = "UNKNOWN";
        }

        return channel;
    }

    /**
     * 返回对象的名称，类对象取其简单类名
     *
     * @param obj Object
     * @return name string
     */
    public static String nameOf(Object obj)
    {
        // String.valueOf maps null to "null": nameOf(null) is "null", nameOf(String.class) is
        // "String", nameOf("x") is "x".
        String value = String.valueOf(obj);
        if (obj instanceof Class)
        {
            value = ((Class) obj).getSimpleName();
        }
        return value;
    }

    /**
     * 统计注册
     *
     * @param userId 账户ID
     */
    public static void signIn(String userId)
    {
        MobclickAgent.onProfileSignIn(userId);
    }

    public static void setLogEnabled(boolean enable)
    {
        UMConfigure.setLogEnabled(enable);
    }

    /**
     * 统计页 pageStart
     * 需要与{@link #pageEnd(String)} 成对调用
     *
     * @param page 页面名称
     */
    public static void pageStart(String page)
    {
        MobclickAgent.onPageStart(page);
    }

    /**
     * 统计注册
     *
     * @param provider 账户提供商
     * @param userId   账户ID
     */
    public static void signInWithProvider(String provider, String userId)
    {
        MobclickAgent.onProfileSignIn(provider, userId);
    }


    /**
     * Has no body; calling it has no effect.
     */
    public static void preInit(Context context)
    {
    }


    /**
     * Has no body; calling it has no effect.
     */
    public static void postInit(Context context)
    {
    }


    /**
     * 统计注销
     */
    public static void signOff()
    {
        MobclickAgent.onProfileSignOff();
    }

    /**
     * 统计页 pageEnd
     * 需要与{@link #pageStart(String)} 成对调用
     *
     * @param page 页面名称
     */
    public static void pageEnd(String page)
    {
        MobclickAgent.onPageEnd(page);
    }

    /**
     * Counts an event (the analytics tracker's name for {@link #trackEvent}).
     */
    public static void onEvent(Context context, String event)
    {
        // Behaves exactly like trackEvent, including the optional Toast.
        trackEvent(context, event);
    }

    /**
     * Counts an event with its values (the analytics tracker's name for {@link #trackEventMap}).
     */
    public static void onEvent(Context context, String event, HashMap<String, String> values)
    {
        trackEventMap(context, event, values);
    }

    /**
     * @see #trackEventMap(Context, String, HashMap)
     */
    public static void trackEvent(Context context, String event)
    {
        // With toastEnabled set, this must run on a thread with a Looper, usually the main thread,
        // for the Toast to be created.
        MobclickAgent.onEvent(context, event);
        if (toastEnabled)
            Toast.makeText(context, event, Toast.LENGTH_SHORT).show();
    }

    /**
     * 自定义标签事件统计
     *
     * @param context context
     * @param event   event name
     * @param label   标签
     */
    public static void trackEventWithValue(Context context, String event, String label)
    {
        MobclickAgent.onEvent(context, event, label);
        // The Toast joins event and label with a comma, e.g. "pay" and "vip" show as "pay,vip".
        if (toastEnabled)
            Toast.makeText(context, event + "," + label, Toast.LENGTH_SHORT).show();
    }

    /**
     * 自定义参数事件统计
     *
     * @param context     context
     * @param event       event name
     * @param eventObject event params map
     */
    public static void trackEventMap(Context context, String event, HashMap<String, String> eventObject)
    {
        MobclickAgent.onEvent(context, event, eventObject);
        // The map goes to the SDK, while the Toast shows only the event name.
        if (toastEnabled)
            Toast.makeText(context, event, Toast.LENGTH_SHORT).show();
    }


}
