package com.lanvovo.dashi.answer.chat.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.call.main.page.service.CallingService;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalBackend;

/**
 * Opening the free consult room shows the chat page: the room from the backend names the teacher
 * in the header, and the user's side shows the "more" button and the order button.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeUserChatPageTest {

    @Test
    public void theFreeConsultRoomShowsTheTeacher() throws Exception {
        LocalBackend.start();
        // Robolectric binds no service by itself: hand it the calling service's own binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CallingService.class),
                Robolectric.setupService(CallingService.class).onBind(null));
        AnswerService service = (AnswerService) RouterHelper.getService("/answers/main");
        service.routerFreeConsultingRoomAutoCreate(null, "t100", null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatRoomActivity activity = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tea_title);
        for (int i = 0; i < 1500 && !title.getText().toString().startsWith("李老师"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("李老师 | 塔罗师", title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_more).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_call).getVisibility());
    }
}
