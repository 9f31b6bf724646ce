/*
 * Holds one widget's display settings: grid layout values (column count, spacing, max count),
 * title and auto-play flags, and avatar styling (circle shape, border, placeholder). Values are
 * set on the nested builder and copied into a WidgetConfig by build(). The config exposes only
 * getters, so its values stay fixed once built.
 */
package com.lanvovo.dashi.home.main.widget;

public class WidgetConfig {
    private int columnCount;
    private boolean showTitle;
    private boolean autoPlay;
    private String title;
    private int maxCount;
    private int spacing;
    private String avatar;
    private boolean circle;
    private int borderColor;
    private int borderWidth;
    private boolean showBorder;
    private int placeholder;

    /**
     * Copies each builder field by value; fields are primitives or immutable Strings, so later
     * builder calls never alter a config that is already built.
     */
    public WidgetConfig(WidgetConfigBuilder builder) {
        this.columnCount = builder.columnCount;
        this.title = builder.title;
        this.autoPlay = builder.autoPlay;
        this.showTitle = builder.showTitle;
        this.maxCount = builder.maxCount;
        this.spacing = builder.spacing;
        this.avatar = builder.avatar;
        this.circle = builder.circle;
        this.borderColor = builder.borderColor;
        this.borderWidth = builder.borderWidth;
        this.showBorder = builder.showBorder;
        this.placeholder = builder.placeholder;
    }

    /**
     * Returns a new builder on every call, so settings from one config never carry over into
     * another.
     */
    public static WidgetConfigBuilder builder() {
        return new WidgetConfigBuilder();
    }

    /**
     * Any setter left uncalled keeps the Java default: 0 for ints, false for booleans, null for
     * Strings; build() does not fill in other values.
     */
    public static class WidgetConfigBuilder {
        private int columnCount;
        private boolean showTitle;
        private boolean autoPlay;
        private String title;
        private int maxCount;
        private int spacing;
        private String avatar;
        private boolean circle;
        private int borderColor;
        private int borderWidth;
        private boolean showBorder;
        private int placeholder;

        /**
         * Stored as given with no check, so null or an empty string passes through to getAvatar.
         */
        public WidgetConfigBuilder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public WidgetConfigBuilder circle(boolean circle) {
            this.circle = circle;
            return this;
        }

        /** A colour resource. */
        public WidgetConfigBuilder borderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        /** In pixels. */
        public WidgetConfigBuilder borderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public WidgetConfigBuilder showBorder(boolean showBorder) {
            this.showBorder = showBorder;
            return this;
        }

        /** A drawable resource shown while no avatar is loaded. */
        public WidgetConfigBuilder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /**
         * No range check is applied; zero or a negative count is stored unchanged.
         */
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

        /**
         * Stored unchecked; if never called, getMaxCount returns 0.
         */
        public WidgetConfigBuilder maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * Can be called repeatedly; each call snapshots the builder's current values, so changing
         * one setter between calls yields two configs that differ only in that field.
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

    /**
     * Returns null when the builder's avatar setter was never called.
     */
    public String getAvatar() {
        return avatar;
    }

    public boolean isCircle() {
        return circle;
    }

    /**
     * Returns 0 when borderColor was never set on the builder.
     */
    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public int getPlaceholder() {
        return placeholder;
    }
}
