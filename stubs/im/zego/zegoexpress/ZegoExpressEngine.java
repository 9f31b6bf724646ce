/*
 * Stand-in for the Zego express engine (im.zego.zegoexpress), which is not served for the JVM. The app only asks
 * for the engine to upload its logs; no engine is created in this build, so getEngine() answers null.
 */
package im.zego.zegoexpress;

public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;

    /** The engine created by the app, or null. */
    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    /** Would send the engine's log files to the Zego servers; there are none here. */
    public void uploadLog() {
    }
}
