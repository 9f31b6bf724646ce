/*
 * Base callback for an HTTP request: every hook is empty so subclasses override only what they
 * need, and notify (default true) and interval (default 1000) are settings read through the
 * getters.
 */
package oms.mmc.http;

public abstract class HttpCallback<T> {
    private boolean notify = true;
    private int interval = 1000;

    public boolean getNotify() {
        return notify;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * 设置配置信息
     *
     * @param notify 是否进行实时回调（默认为true）
     * @param interval 实时回调的间隔（默认为1000）
     */
    public HttpCallback<T> setNotifyConfig(boolean notify, int interval) {
        this.notify = notify;
        this.interval = interval;
        // Returning this lets the call be chained.
        return this;
    }

    public void onStart() {

    }
    public void onFinish(){
        
    }

    public void onProgress(long total, long current) {

    }

    public void onSuccess(T t) {

    }

    public void onFailure(Throwable thr, int errCode, String errMsg) {

    }
}
