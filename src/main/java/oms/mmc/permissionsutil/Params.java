package oms.mmc.permissionsutil;

import android.content.Context;

/**
 * The texts shown around a permission request.
 */
public class Params {

    /**
     * A tip shown before asking again for a permission the user refused, and one shown after a
     * refusal that may still be asked again.
     */
    public interface MessageInterface {
        Context getContext();

        int getTipRes();

        int getDeniedTipRes();
    }

    /**
     * The plain message: a context and two string ids.
     */
    public static class Message implements MessageInterface {
        private final Context context;
        private final int tipRes;
        private final int deniedTipRes;

        public Message(Context context, int tipRes, int deniedTipRes) {
            this.context = context;
            this.tipRes = tipRes;
            this.deniedTipRes = deniedTipRes;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public int getTipRes() {
            return tipRes;
        }

        @Override
        public int getDeniedTipRes() {
            return deniedTipRes;
        }
    }
}
