package oms.mmc.lib.trace;

/**
 * Builds on one {@link TraceSession}: the trace text is the session's names followed by the
 * current tag from {@link TraceTags}, when there is one.
 */
public class TraceBuilder {

    private final TraceSession session;

    public TraceBuilder(TraceSession session) {
        this.session = session;
    }

    public String build() {
        Object tag = TraceTags.get().current();
        return tag == null ? session.getText() : session.getText() + tag;
    }
}
