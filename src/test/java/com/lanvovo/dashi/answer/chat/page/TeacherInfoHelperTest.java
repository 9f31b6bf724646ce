/*
 * Tests the teacher header helper on a plain FragmentActivity. Each test sets the consulting
 * room's layout, binds the helper to it, and passes RoomUserModels parsed from inline JSON as
 * teacher and peer. The first test checks the shown texts and the evaluations loaded from the
 * backend. It also checks a follow click that goes through a MineService proxy, completed by
 * calling the captured callback by hand, and the panel's top margin after hiding and showing. The
 * other two check which screen the comments and live-status views start, and with which extras.
 */
package com.lanvovo.dashi.answer.chat.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Callback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;

/**
 * The consulting room's teacher header: title, live status, stats and evaluations from the backend;
 * follow toggles to "followed" once the server agrees; the chat page can slide the panel out.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherInfoHelperTest {

    /** The consulting room's layout in the activity, with its header views bound to the helper. */
    private static View header(FragmentActivity activity, TeacherInfoHelper helper) {
        // The layout must be set before bindViews, so the helper finds its views in the inflated
        // tree.
        activity.setContentView(R.layout.answer_chat_free_user_fragment);
        View root = activity.findViewById(android.R.id.content);
        helper.bindViews(root);
        return root;
    }

    @Test
    public void headerShowsTheTeacherAndFollowToggles() throws Exception {
        LocalBackend.start();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TeacherInfoHelper helper = new TeacherInfoHelper();
        View root = header(activity, helper);
        // The score given is 5.8, while the expected text below reads 5.0.
        RoomUserModel teacher = new Gson().fromJson("{\"id\":\"t100\",\"nickname\":\"李老师\",\"job_title\":\"塔罗师\","
                + "\"user_type\":2,\"live_status\":1,\"answers\":12,\"score\":5.8,\"selling_hours\":\"30\","
                + "\"evaluate_total\":\"2\"}", RoomUserModel.class);
        // The same model is both teacher and peer here; the second test passes a sales peer
        // instead.
        helper.bindTeacherInfo(activity, teacher, teacher, false, false);

        assertEquals("李老师 | 塔罗师", ((TextView) root.findViewById(R.id.tea_title)).getText().toString());
        assertEquals("直播中", ((TextView) root.findViewById(R.id.tea_status)).getText().toString());
        assertEquals("5.0\n评分", ((TextView) root.findViewById(R.id.tea_score)).getText().toString());
        assertEquals("2条评价", ((TextView) root.findViewById(R.id.tea_comments)).getText().toString());
        ViewFlipper evaluations = root.findViewById(R.id.evaluate_list);
        // The evaluations come from the backend, so their flipper stays empty until the main
        // looper runs the result.
        for (int i = 0; i < 1500 && evaluations.getChildCount() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, evaluations.getChildCount());

        LoginPrefs.setUid("u1");
        LoginPrefs.setToken("tk");
        List<Object[]> calls = new ArrayList<>();
        // The proxy returns null for every method and records only reqFollow's argument arrays, so
        // the test can inspect the request and complete it itself.
        MineService mine = (MineService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{MineService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("reqFollow")) {
                        calls.add(args);
                    }
                    return null;
                });
        TextView follow = root.findViewById(R.id.tea_follow);
        assertEquals("关注", follow.getText().toString());
        follow.setOnClickListener(new TeacherInfoHelper$FollowClickListener(helper, mine, activity, teacher));
        follow.performClick();
        // Argument 3 is true, a request to follow, because the teacher starts out not followed;
        // argument 4 is the result callback.
        assertEquals(true, calls.get(0)[3]);
        HttpModel<Object> ok = new HttpModel<>();
        // The label and the model's follow flag change once the captured callback gets this
        // success-coded result.
        ok.setCode(HttpModel.CODE_SUCCESS);
        ((Callback) calls.get(0)[4]).onResult(ok);
        assertEquals("已关注", follow.getText().toString());
        assertTrue(teacher.isFollow());

        View panel = root.findViewById(R.id.tea_info_layout);
        // Measures and lays out the whole window at 1080 by 1920 so the panel and top layout have
        // real heights.
        activity.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        // Fully hidden, the panel sits above by its own height plus the top bar's, so its top
        // margin becomes minus that sum.
        int distance = panel.getHeight() + root.findViewById(R.id.top_layout).getHeight();
        // Hiding is animated; a second of looper time lets the animation end at the hidden margin.
        helper.setPanelVisible(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(-distance, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).topMargin);
        helper.showPanelAnim();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).topMargin);
    }

    @Test
    public void theEvaluationsOpenForTheTeacherWhenThePeerIsSales() {
        LocalBackend.start();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TeacherInfoHelper helper = new TeacherInfoHelper();
        View root = header(activity, helper);
        Gson gson = new Gson();
        // The peer has user_type 3. The evaluations opened from the comment count must be for the
        // teacher t100, not the peer s1.
        helper.bindTeacherInfo(activity, gson.fromJson("{\"id\":\"t100\",\"user_type\":2,\"selling_hours\":\"30\"}",
                RoomUserModel.class), gson.fromJson("{\"id\":\"s1\",\"user_type\":3}", RoomUserModel.class), false, false);

        root.findViewById(R.id.tea_comments).performClick();
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("t100", opened.getStringExtra("teacher_id"));
    }

    @Test
    public void theLiveBadgeEntersTheTeachersLiveUnderTheTeachersName() {
        LocalBackend.start();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TeacherInfoHelper helper = new TeacherInfoHelper();
        View root = header(activity, helper);
        RoomUserModel teacher = new Gson().fromJson("{\"id\":\"t100\",\"nickname\":\"李老师\",\"user_type\":2,"
                + "\"selling_hours\":\"30\",\"live_status\":1,\"live_roominfo\":{\"id\":\"l1\",\"uid\":\"t100\"}}",
                RoomUserModel.class);
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        helper.bindTeacherInfo(activity, teacher, teacher, false, false);

        // The live info in the started intent carries the teacher's nickname, since live_roominfo
        // itself holds none.
        root.findViewById(R.id.tea_status).performClick();
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("李老师", ((LiveInfoModel) opened.getSerializableExtra("extra_live_info")).getNickname());
    }
}
