/*
 * Runs the voice call flow end to end under Robolectric against LocalBackend. The app's side opens
 * CallActivity through the router, and the other side of the call is played by raw HTTP posts made
 * with the other party's token. Assertions read the backend's calls row, whose state moves from
 * created to connected to ended, and the views of the page. The static helpers are
 * package-visible, and CallButtonWordsTest reuses signIn, open, waitFor and waitForRinging.
 * Because the backend is reset after each test, a test waits until its own requests have been
 * answered before it ends.
 */
package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.home.main.IMMessageHandler;
import com.lanvovo.dashi.livestream.im.IMLoginHelper;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import com.umeng.analytics.MobclickAgent;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class; later calls to start() only return the same backend for url,
        // last and reset.
        LocalBackend.start();
    }

    @org.junit.Before
    public void ringtoneMedia() {
        // Robolectric decodes no media: the ringtone is given a length so that its player can be made.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void reset() throws Exception {
        // Returns the backend tables to their starting data, so call rows and changed coin counts
        // do not carry into the next test.
        LocalBackend.start().reset();
    }

    /** Signs in the user of the backend's users table with this id, as the login stores them. */
    static void signIn(String id, String token, boolean teacher) {
        // Stores the token, uid and teacher flag that the app's requests and the call page read.
        LoginPrefs.setToken(token);
        LoginPrefs.setUid(id);
        LoginPrefs.setTeacher(teacher);
        // Grants the microphone permission, so code that checks it finds it granted without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A throwaway host activity, needed only to obtain the UserViewModel through
        // ViewModelProviders.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserViewModel users = ViewModelProviders.of(host, UserViewModelFactory.getInstance()).get(UserViewModel.class);
        // The users table row is turned into a User by Gson, matching JSON members to fields by
        // name, and saved as the signed-in user.
        users.saveUser(new Gson().fromJson(LocalBackend.find(LocalBackend.table("users"), "id", id), User.class));
    }

    /** Another client's request to the backend (the other side of the call); its answer's data. */
    static JsonObject post(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(LocalBackend.start().url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The backend reads the sender from this token, so a post made with "tok-t1" acts as the
        // teacher's client.
        c.setRequestProperty("YQW-Token", token);
        // The stream is closed before the response code is read, which completes the request body.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            // Returns the "data" member of the JSON answer, or null when the answer has none.
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Lets the app and the main thread's clock run until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Unlike the chat room's helper, each round also moves the main clock forward 50 ms. 1000
        // rounds are therefore up to 10 s of wall time but 50 s of app time, so per-second timers
        // such as the call timer run about five times faster than real time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Lets the call page ring with its own call: the IM's call instruction shows the teacher, and the page holds the
     * answer to its own call request (it may come after the IM's), so that request is no longer in flight.
     */
    static void waitForRinging(CallActivity page, String teacher) throws InterruptedException {
        TextView name = page.findViewById(R.id.name);
        // Reads CallFragment's private callController and then its callInstruct through
        // reflection. A non-null value means the page has the answer to its own call request, and
        // the shown name comes from the IM instruction.
        waitFor(() -> teacher.equals(name.getText().toString()) && org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getField(page.findFragment(CallFragment.class.getName()), "callController"),
                "callInstruct") != null);
    }

    static CallActivity open(Bundle extras) {
        // The router's startActivity is only recorded, so the page is built from that recorded
        // intent with its extras.
        RouterHelper.navigate("/call/call", extras);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CallActivity.class, opened).setup().get();
    }

    @Test
    public void aUserCallsATeacherTheCallRingsConnectsWithATimerAndHangUpOpensTheEvaluation() throws Exception {
        signIn("10001", "tok-10001", false);
        Bundle extras = new Bundle();
        extras.putString("extra_im_call_to_uid", "t1");
        CallActivity activity = open(extras);
        // Waiting here ensures the call row exists before the test looks it up by teacher.
        waitForRinging(activity, "李老师");
        JsonObject room = LocalBackend.find(LocalBackend.table("calls"), "teacher_id", "t1");
        assertEquals("created", room.get("state").getAsString());

        // The teacher's client connects the call using the row's id.
        post("/v1/call/connect", "tok-t1", "id=" + room.get("id").getAsString());
        View mic = activity.findViewById(R.id.mic);
        waitFor(() -> mic.getVisibility() == View.VISIBLE);
        TextView time = activity.findViewById(R.id.call_time);
        // The timer text is zero-padded mm:ss, so string order matches time order: "00:02"
        // compared with "00:03" is negative and passes, while "00:01" gives a positive result and
        // keeps waiting.
        waitFor(() -> "00:02".compareTo(time.getText().toString()) <= 0);
        assertEquals("connected", room.get("state").getAsString());
        // A user's running call checks the balance each second: enough coins show the price per minute once.
        TextView price = dialogWith(R.id.cancel).findViewById(R.id.cancel);
        // The price dialog's button text includes 10; pressing it dismisses the dialog before the
        // hang-up.
        assertTrue(price.getText().toString().contains("10"));
        price.performClick();

        // While the call is connected this button is labelled as hang-up (see the next test), so
        // pressing it ends the call and opens the evaluation.
        activity.findViewById(R.id.call_again).performClick();
        waitFor(() -> activity.findFragment(EvaluateFragment.class.getName()) != null);
        assertEquals("ended", room.get("state").getAsString());
    }

    /**
     * The user's call reaches the teacher signed in to the program's IM (its call instructions handled as the home
     * screen handles them): the call page opens with the instruction a second later.
     */
    static CallActivity receive() throws Exception {
        // The receiving side: the teacher is signed in, logged in to the IM, and has the call
        // instructions handled.
        signIn("t1", "tok-t1", true);
        assertTrue(IMLoginHelper.login("ut1", "sig-t1-0").blockingFirst().isSuccess());
        new IMMessageHandler();
        // The user's client sends the call instruction to t1 using the user's token.
        post("/v1/call/instruct", "tok-10001", "to_uid=t1");
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first intent found is kept
        // in the array, and the short-circuit stops polling after that.
        waitFor(() -> opened[0] != null || (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        CallActivity activity = Robolectric.buildActivity(CallActivity.class, opened[0]).setup().get();
        TextView name = activity.findViewById(R.id.name);
        waitFor(() -> "小灵".equals(name.getText().toString()));
        return activity;
    }

    @Test
    public void aConnectedCallHungUpWithTheRedButtonEndsOnTheBackendAndShowsInTheHistory() throws Exception {
        signIn("10001", "tok-10001", false);
        Bundle extras = new Bundle();
        extras.putString("extra_im_call_to_uid", "t1");
        CallActivity activity = open(extras);
        TextView callAgain = activity.findViewById(R.id.call_again);
        // Before the answer the shared button has its "call again" label; after connecting, the
        // same view shows the hang-up label.
        assertEquals("再次呼叫", callAgain.getText().toString());
        TextView name = activity.findViewById(R.id.name);
        waitFor(() -> "李老师".equals(name.getText().toString()));
        JsonObject room = LocalBackend.find(LocalBackend.table("calls"), "teacher_id", "t1");
        post("/v1/call/connect", "tok-t1", "id=" + room.get("id").getAsString());
        View mic = activity.findViewById(R.id.mic);
        waitFor(() -> mic.getVisibility() == View.VISIBLE);
        assertEquals("挂断", callAgain.getText().toString());

        activity.findViewById(R.id.callstate_cancel).performClick();
        waitFor(() -> activity.findFragment(EvaluateFragment.class.getName()) != null);
        assertEquals("ended", room.get("state").getAsString());
        // The page stays open after the hang-up, so that it can show the evaluation.
        assertTrue(!activity.isFinishing());

        RouterHelper.navigate("/call/history");
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.lanvovo.dashi.call.callrecord.CallRecordListFragment records = (com.lanvovo.dashi.call.callrecord.CallRecordListFragment)
                Robolectric.buildActivity(com.lanvovo.dashi.call.callrecord.CallRecordListActivity.class, history).setup().get()
                        .findFragment(com.lanvovo.dashi.call.callrecord.CallRecordListFragment.class.getName());
        waitFor(() -> records.getRecords().size() > 0);
        assertEquals("李老师", records.getRecords().get(0).getNickname());
        // The history's first record carries the same called_at time as the backend row.
        assertEquals(room.get("called_at").getAsLong(), records.getRecords().get(0).getCalledAt());
    }

    @Test
    public void leavingTheCallPageBeforeAnAnswerCancelsTheCall() throws Exception {
        signIn("10001", "tok-10001", false);
        RouterHelper.navigate("/call/call", callTo("t1"));
        // The controller is kept so the test can drive the rest of the lifecycle itself.
        org.robolectric.android.controller.ActivityController<CallActivity> page = Robolectric.buildActivity(
                CallActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitForRinging(page.get(), "李老师");
        JsonObject room = LocalBackend.find(LocalBackend.table("calls"), "teacher_id", "t1");

        page.get().findViewById(R.id.call_relax_guide).performClick();
        waitFor(page.get()::isFinishing);
        // Robolectric does not complete a finishing activity's lifecycle on its own, so pause,
        // stop and destroy are run by hand; the wait for ended comes only after that.
        page.pause().stop().destroy();
        waitFor(() -> "ended".equals(room.get("state").getAsString()));
    }

    static Bundle callTo(String teacher) {
        Bundle extras = new Bundle();
        extras.putString("extra_im_call_to_uid", teacher);
        return extras;
    }

    @Test
    public void aTeacherAnswersACallAndTheTimerRuns() throws Exception {
        CallActivity activity = receive();
        // The teacher answers; the connect button is hidden afterwards, and the timer starts.
        activity.findViewById(R.id.callstate_connect).performClick();
        TextView time = activity.findViewById(R.id.call_time);
        waitFor(() -> "00:01".compareTo(time.getText().toString()) <= 0);
        assertEquals(View.GONE, activity.findViewById(R.id.callstate_connect).getVisibility());
        assertEquals("connected", LocalBackend.find(LocalBackend.table("calls"), "teacher_id", "t1").get("state").getAsString());
    }

    @Test
    public void aTeacherRefusesACallAndThePageCloses() throws Exception {
        CallActivity activity = receive();
        // Here the same cancel button refuses the incoming call, which ends the row and closes the
        // page.
        activity.findViewById(R.id.callstate_cancel).performClick();
        waitFor(activity::isFinishing);
        assertEquals("ended", LocalBackend.find(LocalBackend.table("calls"), "teacher_id", "t1").get("state").getAsString());
    }

    /** The showing dialog that holds the view id (the loading dialog may show beside it). */
    static Dialog dialogWith(int id) throws Exception {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            // getShownDialogs also lists dialogs that were dismissed, so each one is checked with
            // isShowing. The last showing match wins, and findViewById is null for views outside a
            // dialog's content.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void theGatesOfACallShowTheirDialogs() throws Exception {
        signIn("10001", "tok-10001", false);
        Bundle toDisabled = new Bundle();
        // Calling t2 shows a dialog whose button text includes "20:00", and pressing it closes the
        // page.
        toDisabled.putString("extra_im_call_to_uid", "t2");
        CallActivity activity = open(toDisabled);
        TextView disabled = dialogWith(R.id.cancel).findViewById(R.id.cancel);
        assertTrue(disabled.getText().toString().contains("20:00"));
        disabled.performClick();
        waitFor(activity::isFinishing);

        Bundle toTeacher = new Bundle();
        toTeacher.putString("extra_im_call_to_uid", "t1");
        // With 10 coins the balance dialog offers recharge, and pressing it logs its analytics
        // event.
        LocalBackend.find(LocalBackend.table("pay_accounts"), "uid", "10001").addProperty("coin_num", "10");
        open(toTeacher);
        dialogWith(R.id.recharge).findViewById(R.id.recharge).performClick();
        assertTrue(MobclickAgent.getEvents().contains("V151_call_dialog_pay_no_enough_recharge"));

        // With 120 coins and 3 free minutes, the dialog offers free minutes, showing the 3.
        // Choosing the balance lets the call go ahead and ring.
        LocalBackend.find(LocalBackend.table("pay_accounts"), "uid", "10001").addProperty("coin_num", "120");
        LocalBackend.find(LocalBackend.table("users"), "id", "10001").addProperty("free_call_minutes", 3);
        activity = open(toTeacher);
        Dialog free = dialogWith(R.id.can_use_money);
        assertTrue(((TextView) free.findViewById(R.id.call_free_voc_minitues_money)).getText().toString().contains("3"));
        free.findViewById(R.id.can_use_money).performClick();
        waitForRinging(activity, "李老师");
    }

    @Test
    public void theCallPageOpenedWithoutACallCloses() throws Exception {
        signIn("10001", "tok-10001", false);
        // Built without extras, so there is no callee and the page finishes on its own.
        CallActivity activity = Robolectric.buildActivity(CallActivity.class).setup().get();
        waitFor(activity::isFinishing);
    }

    @Test
    public void theRingtoneRingsAgainAfterAStopThatKeepsIt() {
        RingtonePlayer ringtone = new RingtonePlayer(RuntimeEnvironment.getApplication());
        ringtone.play();
        // stop(false) keeps the player, so the second play reuses it; the private player field is
        // read through reflection to check that it is playing.
        ringtone.stop(false);
        ringtone.play();
        MediaPlayer player = org.robolectric.util.ReflectionHelpers.getField(ringtone, "player");
        assertTrue(player.isPlaying());
    }
}
