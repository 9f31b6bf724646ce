/*
 * Builds and executes a ScanTask aimed at the local backend and checks the event it sends: the
 * name $Scan and properties in insertion order, $url and $title first and then each added param.
 */
package com.jalravia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.jalravia.sdk.core.task.ScanTask;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BehaviourTaskTest {

    /**
     * Scans every request the backend has received for one on /api/event whose event parameter
     * matches, retrying up to 100 times 50 ms apart (about 5 s); null means none arrived, which
     * the caller's assertNotNull turns into a failure.
     */
    private static LocalBackend.Req awaitEvent(LocalBackend backend, String name) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<LocalBackend.Req> received = backend.received();
            for (LocalBackend.Req req : received) {
                if (req.path.equals("/api/event") && name.equals(req.param("event"))) {
                    return req;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void aScanTaskReportsItsParamsInOrder() throws Exception {
        LocalBackend backend = LocalBackend.start();
        new ScanTask.Builder("https://tracking.jalravia.example/api/event")
                .setUrl("https://m.example/page").setTitle("八字").addParam("from", "home").build().execute();
        LocalBackend.Req req = awaitEvent(backend, "$Scan");
        assertNotNull(req);
        JsonObject properties = req.json.getAsJsonObject().getAsJsonObject("properties");
        // Serialising the key set compares order as well as membership, so the properties must
        // keep $url, $title and from in that order.
        assertEquals("[\"$url\",\"$title\",\"from\"]", new com.google.gson.Gson().toJson(properties.keySet()));
        assertEquals("八字", properties.get("$title").getAsString());
    }
}
