/*
 * Checks the object pools behind live-room events. AudioRoomStatusInfoPool hands out status
 * objects for kick-out, add-stream, add-user and stream-info updates, and StreamEventRatingPool
 * hands out rating objects. The tests count distinct returned objects with a HashSet to show that
 * the pools stop creating new objects and start reusing them. They also check that a reused object
 * carries only the fields of its latest build.
 */
package livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.StreamEventRating;
import com.lanvovo.dashi.livestream.roomstatus.AudioRoomStatusInfoPool;
import com.lanvovo.dashi.livestream.roomstatus.StreamEventRatingPool;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class RoomStatusPoolTest {

    @Test
    public void aReusedStatusCarriesNoFlagsOfItsLastUse() {
        AudioRoomStatusInfoPool pool = new AudioRoomStatusInfoPool();
        Set<AudioRoomStatusInfo> made = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            made.add(pool.buildKickOut("room" + i));
        }
        // Eight builds give eight distinct objects, so the pool holds at least that many before it
        // reuses any.
        assertEquals(8, made.size());
        AudioRoomStatusInfo reused = pool.buildAddStream("s1", "u1", "Ann", "{\"enableMic\":false}");
        // The ninth build returns one of the earlier objects, and the kick-out flag and room id
        // set before must both be cleared.
        assertTrue(made.contains(reused));
        assertFalse(reused.isKickOut());
        assertNull(reused.getRoomId());
        assertTrue(reused.isAddStream());
        // The extra info JSON drives the mic fields: updateMic becomes true and enableMic takes
        // the payload's false.
        assertTrue(reused.isUpdateMic());
        assertFalse(reused.isEnableMic());
    }

    @Test
    public void micStateFollowsTheStreamExtraInfo() {
        AudioRoomStatusInfoPool pool = new AudioRoomStatusInfoPool();
        // An empty extra string still gives an enabled mic, while a null extra leaves updateMic
        // false.
        assertTrue(pool.buildAddUser("u1", "Ann", "").isEnableMic());
        assertTrue(pool.buildAddUser("u1", "Ann", "{\"enableMic\":true}").isEnableMic());
        assertFalse(pool.buildAddUser("u1", "Ann", null).isUpdateMic());
        AudioRoomStatusInfo update = pool.buildUpdateStreamExtraInfo("r", "u", "n", null);
        // With null extra info, the update flag stays false and no user id is set.
        assertFalse(update.isUpdateStreamExtraInfo());
        assertNull(update.getUserId());
    }

    @Test
    public void ratingsAreCappedAtEightAndOverwritten() {
        StreamEventRatingPool pool = new StreamEventRatingPool();
        Set<StreamEventRating> made = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            made.add(pool.obtainRating("t" + i, i));
        }
        // Twelve requests return only eight distinct objects, so after eight the pool hands back
        // earlier ones.
        assertEquals(8, made.size());
        StreamEventRating rating = pool.obtainRating("good", 4.5f);
        // A reused rating is overwritten with the newest subtitle and score.
        assertEquals("good", rating.getSubtitle());
        assertEquals(4.5f, rating.getScore(), 0f);
    }
}
