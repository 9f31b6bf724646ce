package com.lanvovo.dashi.fm.course;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.course.mine.MyCourseFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The course lists: "/fm/course" (all courses, or the list named by the extra key_show) and "/fm/my_course" (the
 * user's courses). The list page draws its own top bar; the intent's extras go to it.
 */
@Route(path = "/fm/course")
public class CourseActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
    }

    @Override
    public void initFragment() {
        if (findFragment(CourseFragment.class) == null) {
            showRootFragment(R.id.base_container, (ISupportFragment) CourseFragment.newInstance(getIntent().getExtras()));
        }
    }

    /** The user's own courses. */
    @Route(path = "/fm/my_course")
    public static class Mine extends BaseLingJiActivity {

        @Override
        public int getLayoutId() {
            return R.layout.base_container;
        }

        @Override
        public void onBindView(View view) {
        }

        @Override
        public void initFragment() {
            if (findFragment(MyCourseFragment.class) == null) {
                showRootFragment(R.id.base_container,
                        (ISupportFragment) MyCourseFragment.newInstance(getIntent().getExtras()));
            }
        }
    }
}
