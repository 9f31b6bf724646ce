/*
 * Builds the service-card binder with a listener that collects what it receives, then creates a
 * holder from a parent-less frame and binds one card parsed from JSON. It checks that the name and
 * intro reach their text views, and that a tap on the whole item view reaches the listener exactly
 * once with the bound model.
 */
package com.lanvovo.dashi.consultservice.viewbinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceCardViewBinderTest {

    @Test
    public void bindsTheCardAndHandsATapToTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        List<IMServerCardModel> chosen = new ArrayList<>();
        // The cast picks the listener interface for the lambda. Each tap appends the model handed
        // over, so the list's size counts the taps.
        ServiceCardViewBinder binder = new ServiceCardViewBinder((app.consult.servercard.OnServerSelectListener) (position, model) -> chosen.add(model));
        ServiceBaseViewBinder.ServiceViewHolder holder =
                binder.onCreateViewHolder(LayoutInflater.from(context), new FrameLayout(context));
        IMServerCardModel card = new Gson().fromJson(
                "{\"name\":\"Tarot\",\"intro\":\"One question\",\"price\":\"100.00\",\"final_price\":\"85.00\"}",
                IMServerCardModel.class);
        binder.onBind(holder, card);

        assertEquals("Tarot", holder.name.getText().toString());
        assertEquals("One question", holder.intro.getText().toString());
        holder.itemView.performClick();
        assertEquals(1, chosen.size());
        // assertSame needs the very instance that was bound, not an equal copy, to reach the
        // listener.
        assertSame(card, chosen.get(0));
    }
}
