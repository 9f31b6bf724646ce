package com.lanvovo.dashi.home.main.widget;

public class WidgetConfig {
    private int columnCount;
    private boolean showTitle;
    private boolean autoPlay;
    private String title;
    private int maxCount;
    private int spacing;

    /**
     * The config has no setters, so its values are fixed once copied here.
     */
    public WidgetConfig(WidgetConfigBuilder builder) {
        this.columnCount = builder.columnCount;
        this.title = builder.title;
        this.autoPlay = builder.autoPlay;
        this.showTitle = builder.showTitle;
        this.maxCount = builder.maxCount;
        this.spacing = builder.spacing;
    }

    public static WidgetConfigBuilder builder() {
        return new WidgetConfigBuilder();
    }

    /**
     * Nothing is validated. Unset fields keep Java defaults: counts and spacing 0, flags false,
     * title null. Negative or zero values pass through as given.
     */
    public static class WidgetConfigBuilder {
        private int columnCount;
        private boolean showTitle;
        private boolean autoPlay;
        private String title;
        private int maxCount;
        private int spacing;

        public WidgetConfigBuilder setColumnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public WidgetConfigBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public WidgetConfigBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WidgetConfigBuilder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public WidgetConfigBuilder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public WidgetConfigBuilder maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * Each call copies the builder's current values into a new config, so one builder can be
         * reused and later setter calls never change configs already built.
         */
        public WidgetConfig build() {
            return new WidgetConfig(this);
        }
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getSpacing() {
        return spacing;
    }
}
