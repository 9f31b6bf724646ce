package oms.mmc.encode;

import android.util.Base64;

/**
 * Bytes as Base64 text without line breaks (as an HMAC signature header carries them).
 */
public class BytesEncoder {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
