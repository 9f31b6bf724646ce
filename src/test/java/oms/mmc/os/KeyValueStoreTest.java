/*
 * Round-trips a KeyValueStore through serialize and deserialize, checking that each typed value
 * comes back: a non-ASCII char, a list of non-ASCII strings, a byte array, and the default for a
 * key that was never stored.
 */
package oms.mmc.os;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class KeyValueStoreTest {

    @Test
    public void typedValuesSurviveSerialization() {
        KeyValueStore store = new KeyValueStore();
        store.putInt("age", 33);
        store.putChar("sex", '男');
        store.putStringList("tags", new ArrayList<>(List.of("八字", "塔罗")));
        store.putByteArray("raw", new byte[]{1, 2});
        byte[] bytes = store.serialize();

        KeyValueStore copy = new KeyValueStore();
        copy.deserialize(bytes);
        assertEquals(4, copy.size());
        assertEquals(33, copy.getInt("age"));
        assertEquals('男', copy.getChar("sex"));
        assertEquals(List.of("八字", "塔罗"), copy.getStringList("tags"));
        assertArrayEquals(new byte[]{1, 2}, copy.getByteArray("raw"));
        // A missing key reads as 0L rather than failing.
        assertEquals(0L, copy.getLong("missing"));
    }
}
