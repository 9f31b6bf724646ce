package com.lanvovo.dashi.mediaplayer;

/**
 * The source set on a {@link Player}, made through {@link Builder}.
 */
public class DataSource {
    private final MediaSource source;

    private DataSource(MediaSource source) {
        this.source = source;
    }

    public MediaSource getSource() {
        return source;
    }

    public static class Builder {
        private final MediaSource source;

        public Builder(MediaSource source) {
            this.source = source;
        }

        public DataSource build() {
            return new DataSource(source);
        }
    }
}
