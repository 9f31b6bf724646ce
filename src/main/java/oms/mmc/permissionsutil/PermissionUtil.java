package oms.mmc.permissionsutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.permissionsutil.delegate.PermissionDelegate;
import oms.mmc.permissionsutil.delegate.PermissionDelegateFragment;

/**
 * Runtime permission requests through the activity's headless {@link PermissionDelegateFragment}.
 */
public class PermissionUtil {

    /**
     * The tip and the refusal tip for one request.
     */
    public static class PermissionRequest extends Params.Message {
        public PermissionRequest(Context context, int tipRes, int deniedTipRes) {
            super(context, tipRes, deniedTipRes);
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Grants at once when every permission is held. Otherwise asks the system, first showing the
     * tip when the user refused before; a refusal that may be asked again shows the refusal tip.
     * The callback then hears onGranted or onDenied with the refused permissions.
     */
    public static void requestPermissions(final FragmentActivity activity, final PermissionCallbacks.PermissionCallBack callback,
            final Params.MessageInterface[] messages) {
        final String[] permissions = callback.getPermissions();
        List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        PermissionDelegateFragment delegate = PermissionDelegate.getInstance().getDelegateFragment(activity);
        if (delegate == null) {
            callback.onDenied(missing);
            return;
        }
        if (explain) {
            showTip(activity, messages, true);
        }
        delegate.requestPermissions(missing.toArray(new String[0]), denied -> {
            if (denied.isEmpty()) {
                callback.onGranted();
                return;
            }
            for (String permission : denied) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    showTip(activity, messages, false);
                    break;
                }
            }
            callback.onDenied(denied);
        });
    }

    private static void showTip(Context context, Params.MessageInterface[] messages, boolean beforeAsking) {
        if (messages == null) {
            return;
        }
        for (Params.MessageInterface message : messages) {
            int res = beforeAsking ? message.getTipRes() : message.getDeniedTipRes();
            if (res != 0) {
                Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
