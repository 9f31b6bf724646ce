/*
 * Fetches the report tags, submits a report for room9 with the tag at index 2, checks the request
 * the backend recorded, and then submits an unknown tag. No reset follows, so the report stays in
 * the backend's data for later tests in the run.
 */
package com.lanvovo.dashi.association;

import android.content.Context;

import com.lanvovo.dashi.association.chat.info.model.bean.ResponseStatusModel;
import com.lanvovo.dashi.association.chat.room.repository.RoomReportRepository;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A room is reported with one of the server's tags, its text and attachments; an unknown tag is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomReportRepositoryTest {

    @Test
    public void roomIsReportedWithATag() {
        // Started inside the test because this class has no @BeforeClass hook.
        LocalBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        RoomReportRepository repository = new RoomReportRepository();
        String tag = repository.getReportTags(context).blockingFirst().getData().get(2).getName();
        assertEquals("诈骗", tag);

        HttpModel<ResponseStatusModel> answer = repository.submitReport(context, "room9", tag, "冒充老师",
                Arrays.asList("/files/a.png", "/files/b.png")).blockingFirst();
        assertTrue(answer.getData().isStatus());
        LocalBackend.Req r = LocalBackend.start().last("/v1/community/report");
        assertEquals("room9", r.param("id"));
        assertEquals("冒充老师", r.param("feedback_info"));
        // The attachments travel as a JSON array in the request body, one entry for each path
        // given.
        assertEquals(2, r.json.getAsJsonObject().getAsJsonArray("attachment").size());

        // A null text and an empty attachment list are accepted by the call. The unknown tag comes
        // back as a non-success answer, not as an error, so blockingFirst still returns.
        assertFalse(repository.submitReport(context, "room9", "不存在", null, Collections.emptyList())
                .blockingFirst().success());
    }
}
