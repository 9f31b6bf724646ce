package app.context;

import android.content.Context;

/**
 * Holds the application context for the tracking stores; {@link #bindViews} must run before a store
 * is first used.
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();
    private Context context;

    public static AppContext instance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context of the given one.
     */
    public void bindViews(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
