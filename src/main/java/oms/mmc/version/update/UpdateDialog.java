/*
 * The Builder collects the texts, text styles, listeners and cancel flag, and create() builds a
 * new dialog from them. create() inflates the update_dialog layout and binds the title, message
 * and update button through bind. It then wires the two listeners and sets whether the close
 * button shows and whether the dialog can be cancelled. Nothing here dismisses the dialog on a
 * click, so a listener that should close it must do that itself.
 */
package oms.mmc.version.update;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * The new-version dialog: title, change log, an update button and a close button.
 */
public class UpdateDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create().
     */
    private UpdateDialog(Context context) {
        super(context);
    }

    /**
     * Sets the dialog up; {@link #create()} gives it.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        /**
         * The style fields are style resource ids; 0 leaves the layout's own look.
         */
        private int titleStyle;
        private int messageStyle;
        private int positiveStyle;
        /**
         * Defaults to true: the close button shows and the back key cancels unless
         * setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setTitleStyle(int style) {
            titleStyle = style;
            return this;
        }

        public Builder setMessageStyle(int style) {
            messageStyle = style;
            return this;
        }

        public Builder setPositiveStyle(int style) {
            positiveStyle = style;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveListener(View.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(View.OnClickListener listener) {
            negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the Builder's current fields, so one Builder can make
         * several dialogs.
         */
        public UpdateDialog create() {
            UpdateDialog dialog = new UpdateDialog(context);
            // The content view must be set before the findViewById calls below, or they would find
            // no views.
            dialog.setContentView(R.layout.update_dialog);
            bind(dialog.findViewById(R.id.update_title), title, titleStyle);
            bind(dialog.findViewById(R.id.update_message), message, messageStyle);
            bind(dialog.findViewById(R.id.update_positive), positiveText, positiveStyle);
            // A null listener leaves the button clickable but doing nothing when tapped.
            dialog.findViewById(R.id.update_positive).setOnClickListener(positiveListener);
            View negative = dialog.findViewById(R.id.update_negative);
            negative.setOnClickListener(negativeListener);
            // A dialog that can't be cancelled (a forced update) offers no close button either.
            negative.setVisibility(cancelable ? View.VISIBLE : View.GONE);
            // False also stops the back key from closing the dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * The style is applied before the text; it changes only the look, never the text. A null
         * text shows an empty view.
         */
        private static void bind(TextView view, String text, int style) {
            if (style != 0) {
                TextViewCompat.setTextAppearance(view, style);
            }
            view.setText(text);
        }
    }
}
