package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.AvatarHeadWearDialog;
import com.talvavan.lingjidashi.base.lib.view.banner.pager.PageChangeForwarder;
import com.talvavan.lingjidashi.base.lib.view.AvatarHeadWearDialog;
import com.talvavan.lingjidashi.base.lib.view.banner.pager.PageChangeListener;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void confirmDialogShowsItsMessageAndConfirmsOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity, activity);
        final int[] confirmed = {0};
        dialog.setOnConfirmListener(() -> confirmed[0]++);
        dialog.setMessage("知道了");
        dialog.show();
        TextView cancel = dialog.findViewById(R.id.cancel);
        assertEquals("知道了", cancel.getText().toString());
        cancel.performClick();
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed[0]);
    }

    static class NameDialog extends AvatarHeadWearDialog {
        TextView name;

        NameDialog(FragmentActivity activity) {
            super(activity, activity);
        }

        @Override
        protected void inflateContent(LayoutInflater inflater, FrameLayout target) {
            inflater.inflate(R.layout.base_toast_view, target, true);
        }

        @Override
        protected void bindContent(View rootView) {
            name = rootView.findViewById(R.id.content);
        }
    }

    @Test
    public void avatarDialogHostsItsContentAndClosesFromTheCloseIcon() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NameDialog dialog = new NameDialog(activity);
        dialog.name.setText("老师");
        dialog.show();
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pagerForwarderReportsTheDirectionOfTheScroll() {
        final List<String> calls = new ArrayList<>();
        PageChangeForwarder forwarder = new PageChangeForwarder();
        forwarder.setListener(new PageChangeListener() {
            public void onPageSelected(int position) {
            }

            public void onPageScrolled(int position, int nextPosition, float offset) {
                calls.add(position + ">" + nextPosition + ":" + Math.round(offset * 10));
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        forwarder.dispatchPageScrolled(1, 0.9f, 0);
        forwarder.dispatchPageScrolled(2, 0.3f, 0);
        forwarder.dispatchPageScrolled(2, 0.3f, 0);
        forwarder.dispatchPageScrolled(2, 0.1f, 0);
        assertEquals("[2>1:9, 3>2:3, 2>3:9]", calls.toString());
    }
}
