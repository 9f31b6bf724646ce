/*
 * Binds view binders through RAdapter into a RecyclerView that show lays out at a fixed size, then
 * reads the bound rows. The phone-service row is checked for its help and price texts, and for a
 * call tap that stores the teacher's id in the CallService bundle. The repost binder is checked
 * for the source text, the deleted-source text and toast, and the tap callback.
 */
package com.lanvovo.dashi.ucenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicRepostViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.PhoneServiceViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.model.PhoneServiceModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UCenterBindersTest {

    @Test
    public void theRowShowsHelpAndPriceAndTheCallButtonCallsTheTeacher() {
        // The microphone permission is granted before the call tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhoneServiceModel model = new Gson().fromJson(
                "{\"user\":{\"id\":\"t100\",\"answer_count\":12,\"voc_minute_price\":\"3\"}}", PhoneServiceModel.class);
        // RAdapter picks the binder registered for each item's class; here there is one
        // PhoneServiceModel row.
        RAdapter adapter = new RAdapter(List.of(model));
        adapter.register(PhoneServiceModel.class, new PhoneServiceViewBinder());
        View row = show(activity, adapter).getChildAt(0);

        // answer_count 12 fills the help text, and voc_minute_price 3 fills the price per minute.
        assertEquals("已帮助12人", ((TextView) row.findViewById(R.id.tv_help_person_num)).getText().toString());
        assertEquals("3元宝/分钟", ((TextView) row.findViewById(R.id.tv_ingot_each_minute)).getText().toString());
        // The CallService reached through ARouter at /calls/main has its bundle cleared, so the
        // value checked below comes from this tap.
        CallService callService = (CallService) ARouter.getInstance().build("/calls/main").navigation();
        callService.setBundle(null);
        // an earlier test's tap (the clock starts again for each test) is no tap just before this one
        org.robolectric.util.ReflectionHelpers.setStaticField(com.talvavan.lingjidashi.base.lib.click.ClickUtils.class, "lastClick", -500L);
        row.findViewById(R.id.ll_call).performClick();
        // Idles the main looper so work posted by the tap runs before the bundle is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("t100", callService.getBundle().getString("extra_im_call_to_uid"));
    }

    @Test
    public void aRepostShowsItsSourceOrThatTheSourceWasDeleted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Gson gson = new Gson();
        // The source content is shown after "@" and the source user's nickname, separated by a
        // space.
        TopicAllItemModel live = gson.fromJson("{\"id\":\"d2\",\"content\":\"转发\",\"source\":{\"id\":\"d1\","
                + "\"content\":\"今晚开播\",\"user\":{\"nickname\":\"阿青\"}}}", TopicAllItemModel.class);
        // A source with status 0 counts as deleted.
        TopicAllItemModel deleted = gson.fromJson("{\"id\":\"d3\",\"source\":{\"id\":\"d0\",\"status\":0}}",
                TopicAllItemModel.class);
        List<TopicAllItemModel> tapped = new ArrayList<>();
        RAdapter adapter = new RAdapter(List.of(live, deleted));
        adapter.register(TopicAllItemModel.class,
                new DynamicRepostViewBinder(R.layout.ucenter_dynamic_repost_item, activity, tapped::add));
        RecyclerView list = show(activity, adapter);

        assertEquals("@阿青 今晚开播", ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertEquals("原动态已被删除", ((TextView) list.getChildAt(1).findViewById(R.id.content)).getText().toString());
        // Tapping the deleted source only shows a toast and does not reach the callback.
        list.getChildAt(1).findViewById(R.id.delete_layout).performClick();
        assertEquals("原动态已被删除", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.delete_layout).performClick();
        // The live source was passed to the callback once; the deleted one never was.
        assertEquals(List.of(live.getSource()), tapped);
    }

    /**
     * RecyclerView creates and binds child views only during layout. So the list is measured at
     * exactly 1080 by 1920 and laid out before getChildAt is used.
     */
    private static RecyclerView show(FragmentActivity activity, RAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
