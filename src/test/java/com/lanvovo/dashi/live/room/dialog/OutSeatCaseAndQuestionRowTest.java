/*
 * Checks two room dialog pieces: the reason picker of OutSeatCaseDialog and the ask button on a
 * shop-cart question row. Views are given a fixed width and a height capped at the screen, so the
 * lists create their rows. Results arrive through the dialog's result stream or the adapter
 * callback, and are collected into lists that the asserts compare.
 */
package com.lanvovo.dashi.live.room.dialog;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.dialog.popup.OutSeatCaseDialog;
import com.lanvovo.dashi.live.room.item.QuestionAdapter;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

@RunWith(RobolectricTestRunner.class)
public class OutSeatCaseAndQuestionRowTest {

    /**
     * Exact width but at-most height lets a list wrap its content while still laying out every
     * row.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void outSeatReasonDefaultsToFirstAndReportsThePick() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OutSeatCaseDialog dialog = new OutSeatCaseDialog(activity, activity);
        List<String> reasons = new ArrayList<>();
        // Each confirm sends the picked reason's text through this subscription.
        dialog.showForResult(activity).subscribe(holder -> reasons.add(holder.getItem().getText()));
        // Confirming without a pick reports the first reason.
        dialog.findViewById(R.id.confirm).performClick();
        // The dialog is shown again before the third row is tapped, so the second confirm reports
        // that row's reason.
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.content);
        layout(list);
        list.getChildAt(2).performClick();
        SystemClock.sleep(600);
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("[问题已解答, 言语不当]", reasons.toString());
    }

    @Test
    public void shopCartQuestionAskButtonReportsItsQuestion() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IMShopCartModel.QuestionModel question = new IMShopCartModel.QuestionModel();
        question.setTitle("今年运势如何？");
        question.setButton("去提问");
        List<String> asked = new ArrayList<>();
        Items items = new Items();
        items.add(question);
        RAdapter adapter = new RAdapter(items);
        // QuestionAdapter hands the row's model to the callback, which records its title.
        adapter.register(IMShopCartModel.QuestionModel.class, new QuestionAdapter(item -> asked.add(item.getTitle())));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        list.setAdapter(adapter);
        layout(list);
        list.getChildAt(0).findViewById(R.id.shopcart_pop_go_ask).performClick();
        assertEquals("[今年运势如何？]", asked.toString());
    }
}
