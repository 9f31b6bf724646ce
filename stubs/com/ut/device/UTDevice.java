// Stand-in for Alibaba's UTDID library (com.ut.device.UTDevice): gives the device a stable id.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * The device's UTDID: 24 characters made once from a random UUID and kept in preferences "utdid".
 */
public class UTDevice {

    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String id = prefs.getString("utdid", null);
        if (id == null) {
            UUID uuid = UUID.randomUUID();
            byte[] bytes = ByteBuffer.allocate(18).putLong(uuid.getMostSignificantBits())
                    .putLong(uuid.getLeastSignificantBits()).putShort((short) 0).array();
            id = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString("utdid", id).apply();
        }
        return id;
    }
}
