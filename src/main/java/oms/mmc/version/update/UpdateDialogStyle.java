package oms.mmc.version.update;

/**
 * Text appearances (style ids, 0 for the default look) of the update dialog's title, message and
 * update button; an app may set its own.
 */
public class UpdateDialogStyle {

    private static final UpdateDialogStyle INSTANCE = new UpdateDialogStyle();
    private int titleStyle;
    private int messageStyle;
    private int positiveStyle;

    public static UpdateDialogStyle getInstance() {
        return INSTANCE;
    }

    public int getTitleStyle() {
        return titleStyle;
    }

    public int getMessageStyle() {
        return messageStyle;
    }

    public int getPositiveStyle() {
        return positiveStyle;
    }

    public UpdateDialogStyle setStyles(int titleStyle, int messageStyle, int positiveStyle) {
        this.titleStyle = titleStyle;
        this.messageStyle = messageStyle;
        this.positiveStyle = positiveStyle;
        return this;
    }
}
