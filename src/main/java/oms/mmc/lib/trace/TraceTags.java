package oms.mmc.lib.trace;

/**
 * The one tag slot shared by all traces: set by Analytics.setTag and by a traced host when it is
 * destroyed, emptied by Analytics.clearTag.
 */
public class TraceTags {

    private static final TraceTags INSTANCE = new TraceTags();
    private volatile Object tag;

    public static TraceTags get() {
        return INSTANCE;
    }

    public void put(Object tag) {
        this.tag = tag;
    }

    public Object current() {
        return tag;
    }
}
