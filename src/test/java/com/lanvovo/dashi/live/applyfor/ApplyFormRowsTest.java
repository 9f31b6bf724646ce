/*
 * Runs the apply-for-live form rows inside a real RecyclerView: the announce footer, the
 * recommend-question rows, and the full list of LiveUpApplyForActivity. Each list is measured and
 * laid out by hand so that its rows exist as children before the test looks them up. Text set on
 * each EditText is checked against the backing model. Button clicks are checked against the
 * recorded callbacks or against the row count they produce.
 */
package com.lanvovo.dashi.live.applyfor;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.announce.AnnounceFooterItem;
import com.lanvovo.dashi.live.applyfor.announce.RecommendQuestionAdapter;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveFooterViewModel;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveRecommQuestionModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

@RunWith(RobolectricTestRunner.class)
public class ApplyFormRowsTest {

    /**
     * Makes the list the activity's content and gives it one exact 1080x1920 layout pass; without
     * that pass the adapter binds no rows and getChildAt returns null.
     */
    private RecyclerView list(FragmentActivity activity, RAdapter adapter) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(recyclerView);
        activity.setContentView(root);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView;
    }

    @Test
    public void announceIsCappedAtFiftyCharactersAndShowsTheExcess() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ApplyLiveFooterViewModel model = new ApplyLiveFooterViewModel();
        Items items = new Items();
        items.add(model);
        RAdapter adapter = new RAdapter(items);
        adapter.register(ApplyLiveFooterViewModel.class, new AnnounceFooterItem(activity));
        View row = list(activity, adapter).getChildAt(0);
        EditText announce = row.findViewById(R.id.live_announce);
        TextView tip = row.findViewById(R.id.announce_toolong);
        // Text within the limit is copied straight into the model and keeps the too-long tip
        // hidden.
        announce.setText("今晚八点");
        assertEquals("今晚八点", model.getLiveAnnounce());
        assertEquals(View.GONE, tip.getVisibility());
        StringBuilder longText = new StringBuilder();
        // 53 characters is 3 over the 50-character cap. The tip therefore shows the excess of 3,
        // and the model keeps the last accepted text instead of the long one.
        for (int i = 0; i < 53; i++) {
            longText.append('字');
        }
        announce.setText(longText);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("已超出3字", tip.getText().toString());
        assertEquals("今晚八点", model.getLiveAnnounce());
        ((EditText) row.findViewById(R.id.live_conclustion)).setText("总结");
        assertEquals("总结", model.getLiveConclusion());
    }

    @Test
    public void questionRowsOfferAddAndRemoveByPosition() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ApplyLiveRecommQuestionModel> questions = new ArrayList<>();
        // Four question rows, so the last row sits at child index 3.
        for (int i = 0; i < 4; i++) {
            questions.add(new ApplyLiveRecommQuestionModel());
        }
        List<String> operations = new ArrayList<>();
        RAdapter adapter = new RAdapter(new Items(questions));
        adapter.register(ApplyLiveRecommQuestionModel.class, new RecommendQuestionAdapter(
                (operate, model) -> operations.add(operate + "@" + questions.indexOf(model)), questions));
        RecyclerView recyclerView = list(activity, adapter);
        // Rows before the last hide the add button. With four questions the last row shows both
        // add and remove.
        assertEquals(View.GONE, recyclerView.getChildAt(1).findViewById(R.id.increase).getVisibility());
        assertEquals(View.GONE, recyclerView.getChildAt(2).findViewById(R.id.increase).getVisibility());
        View last = recyclerView.getChildAt(3);
        assertEquals(View.VISIBLE, last.findViewById(R.id.reduce).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.increase).getVisibility());
        last.findViewById(R.id.increase).performClick();
        last.findViewById(R.id.reduce).performClick();
        assertEquals("[1@3, 0@3]", operations.toString());
        ((EditText) recyclerView.getChildAt(0).findViewById(R.id.recommend_question)).setText("婚姻");
        assertEquals("婚姻", questions.get(0).getQuestion());
        // Each question field's tip shows a 12-character limit.
        assertEquals("12字内", ((TextView) last.findViewById(R.id.recommend_question_tip)).getText().toString());
    }

    /** The page's rows are the top, the questions and the footer; a question row's buttons keep three to five. */
    @Test
    public void theApplicationPageOffersOnlyThreeToFiveQuestions() {
        // Rows run top row at 0, questions at 1 to 3, then the footer. With the minimum of three
        // questions, remove is hidden. Two increase clicks bring the count to five questions. That
        // gives 7 rows: top, five questions and footer, and the new last question at index 5 hides
        // add.
        LiveUpApplyForActivity activity = Robolectric.buildActivity(LiveUpApplyForActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.live_up_apply_list);
        layOut(list);
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.reduce).getVisibility());
        list.getChildAt(3).findViewById(R.id.increase).performClick();
        layOut(list);
        list.getChildAt(4).findViewById(R.id.increase).performClick();
        layOut(list);
        assertEquals(7, list.getChildCount());
        assertEquals(View.GONE, list.getChildAt(5).findViewById(R.id.increase).getVisibility());
    }

    /**
     * A 4000-pixel height lets all seven rows be laid out as children at once.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
