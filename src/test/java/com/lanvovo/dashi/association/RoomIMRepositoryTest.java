/*
 * Calls RoomIMRepository directly and blocks on the first value each returned observable emits.
 * Each test then checks both the parsed answer and the backend's state, either as table rows read
 * through LocalBackend.find and table or as the last request recorded for a path. The backend
 * starts once per class and is reset after every test, so writes such as a join, deleted members
 * or room properties never reach the next test.
 */
package com.lanvovo.dashi.association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.association.chat.room.repository2.RoomIMRepository;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.LocalBackend;

/**
 * The community room's requests against the backend stand-in: course and group calls, and room
 * properties sent one per request.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomIMRepositoryTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own context and
     * repository reference.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final RoomIMRepository repository = new RoomIMRepository();

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        // start() returns the running backend, and reset() returns its tables to their starting
        // data.
        LocalBackend.start().reset();
    }

    @Test
    public void aCourseCouponIsReceivedOnce() {
        assertEquals(1, repository.getCourseCoupons(context, "t", "k1").blockingFirst().getData().size());
        assertTrue(repository.receiveCourseCoupon(context, "t", "k1", "cp1").blockingFirst().success());
        // Receiving the same coupon a second time is answered without success; it does not throw.
        assertFalse(repository.receiveCourseCoupon(context, "t", "k1", "cp1").blockingFirst().success());
        assertTrue(repository.joinCourse(context, "t", "k1").blockingFirst().success());
        // The join is written to the course's row as is_join true.
        assertTrue(LocalBackend.find(LocalBackend.table("community_courses"), "id", "k1").get("is_join").getAsBoolean());
    }

    @Test
    public void membersPreviewFiveAllOrDeletedOnes() {
        // With false the call returns a preview of 5 of the room's 6 members; with true it returns
        // all 6. Removing "u5,u6", a comma-separated list, leaves 4.
        assertEquals(5, repository.getGroupUsers(context, "room9", false).blockingFirst().getData().getList().size());
        assertEquals(6, repository.getGroupUsers(context, "room9", true).blockingFirst().getData().getList().size());
        repository.deleteGroupUsers(context, "room9", "u5,u6").blockingFirst();
        assertEquals(4, repository.getGroupUsers(context, "room9", true).blockingFirst().getData().getList().size());
    }

    @Test
    public void eachPropertyIsSentUnderItsKeyWithBooleansAsOneOrZero() {
        assertTrue(repository.setRoomTop(context, "room9", true).blockingFirst().getData().isStatus());
        repository.updateRoomTitle(context, "room9", "夜读会").blockingFirst();
        JsonObject room = LocalBackend.find(LocalBackend.table("community_rooms"), "id", "room9");
        // The boolean true is stored as the string "1".
        assertEquals("1", room.get("is_top").getAsString());
        assertEquals("夜读会", room.get("title").getAsString());
        // The room info carries the user named by the uid argument.
        assertEquals("u3", repository.requestRoomInfo(context, "room9", "u3").blockingFirst().getData().getUserInfo().getUid());
    }

    @Test
    public void fmListAsksTenAtATimeAndALikeNamesTheDynamicInItsPath() {
        assertEquals(1, repository.getFmList(context, 1, "t100", "睡前").blockingFirst().getData().getList().size());
        // The page size is not passed in; the request always carries size=10.
        assertEquals("10", LocalBackend.start().last("/v1/community/fm/list").param("size"));
        repository.likeDynamic(context, "1", "d1").blockingFirst();
        // After one like, the row for d1 shows a like count of 3.
        assertEquals(3, LocalBackend.find(LocalBackend.table("community_dynamics"), "id", "d1").get("like_num").getAsInt());
    }
}
