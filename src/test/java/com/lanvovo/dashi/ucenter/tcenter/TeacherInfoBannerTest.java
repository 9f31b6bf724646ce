/*
 * Binds one fixed teacher JSON and one seniority JSON into the inflated teacher info banner, then
 * checks the texts and visibilities the binding produces. bind inflates the layout inside a real
 * FragmentActivity and runs bindTeacherInfo. It then measures and lays the banner out 1080 px
 * wide, so the nested RecyclerViews create their rows before the tests read them.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeacherInfoBannerTest {

    /**
     * Teacher fixture shared by both tests: a nickname, a work year, two tags, 19999 fans and a 15
     * second greeting clip, which the tests expect to read as 从业8年, 擅长：塔罗/星座, 1.9万 and 15s.
     */
    private static final String TEACHER = "{\"id\":\"t7\",\"nickname\":\"青松\",\"work_year\":\"8年\",\"tags\":[\"塔罗\",\"星座\"],"
            + "\"fans_count\":19999,\"answer_count\":320,\"score\":4.9,\"greet_voc\":{\"media_src\":\"http://x/a.mp3\",\"media_time\":15}}";

    private View bind(String seniority) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View head = activity.getLayoutInflater().inflate(R.layout.ucenter_teacher_info_banner, null);
        activity.setContentView(head);
        Gson gson = new Gson();
        // The three trailing constructor arguments are null; only the binding of the two parsed
        // models into head is exercised.
        new TeacherInfoBanner(activity, activity, null, null, null).bindTeacherInfo(gson.fromJson(TEACHER, User.class),
                gson.fromJson(seniority, TeacherSeniorityModel.class), head);
        // The width is exact and the height unspecified, so the banner takes its full content
        // height; a RecyclerView adds no children until it is laid out, and the getChildAt checks
        // rely on that.
        head.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        head.layout(0, 0, 1080, head.getMeasuredHeight());
        return head;
    }

    private static String text(View head, int id) {
        return ((TextView) head.findViewById(id)).getText().toString();
    }

    @Test
    public void theHeaderShowsTheTeacherAndTheSeniorityRows() {
        // Seniority with all three lists filled and an answers count of 320, which the header
        // shows as 已服务320人.
        View head = bind("{\"answers\":\"320\",\"experience\":[{\"content\":\"十年塔罗\"}],"
                + "\"service_coperation_project\":[{\"name\":\"星辰公司\"}],\"predict_examples\":[{\"title\":\"事业预测\"}]}");

        assertEquals("青松", text(head, R.id.uc_tea_info_banner_nickname));
        assertEquals("从业8年", text(head, R.id.tvWorkYear));
        assertEquals("擅长：塔罗/星座", text(head, R.id.uc_tea_info_banner_expert_txt));
        assertEquals("1.9万", text(head, R.id.uc_tea_info_banner_fans));
        assertEquals("15s", text(head, R.id.uc_tea_info_banner_introduction_time));
        assertEquals("已服务320人", text(head, R.id.ucenter_teacher_seniority_service_num));
        RecyclerView experience = head.findViewById(R.id.experience_list);
        assertEquals("十年塔罗", ((TextView) experience.getChildAt(0)).getText().toString());
        RecyclerView cases = head.findViewById(R.id.service_cases);
        assertEquals("事业预测", ((TextView) cases.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, head.findViewById(R.id.llShowMore).getVisibility());
    }

    @Test
    public void withoutExamplesTheCaseBlockAndShowMoreAreHidden() {
        // predict_examples is left out here, and the test expects the case title, the case block
        // and the show-more row to be gone while experience stays visible.
        View head = bind("{\"experience\":[{\"content\":\"十年塔罗\"}],\"service_coperation_project\":[{\"name\":\"星辰公司\"}]}");

        assertEquals(View.GONE, head.findViewById(R.id.service_case_title).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.service_case_layout).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.llShowMore).getVisibility());
        assertEquals(View.VISIBLE, head.findViewById(R.id.experience_layout).getVisibility());
    }
}
