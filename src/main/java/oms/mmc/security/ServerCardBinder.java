package oms.mmc.security;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Fingerprints of stored data: SHA-256 of the bytes as 64 lower-case hex digits.
 */
public class ServerCardBinder {

    /**
     * @throws IOException when there is no data or no SHA-256 on this platform
     */
    public static String computeHash(byte[] data) throws IOException {
        if (data == null) {
            throw new IOException("no data to fingerprint");
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
