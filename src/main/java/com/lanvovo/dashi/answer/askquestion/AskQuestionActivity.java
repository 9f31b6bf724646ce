/*
 * Shows a dialog-styled screen, reached by its route, that hosts the question-asking fragment and
 * hands it the launching intent's extras.
 */
package com.lanvovo.dashi.answer.askquestion;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseDialogActivity;
import com.talvavan.lingjidashi.base.lib.utils.WindowUtils;

@Route(path = "/answer/normal_question")
public class AskQuestionActivity extends BaseDialogActivity {

    @Override
    public void onInitData() {

    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        WindowUtils.setStatusBarPadding(this,findViewById(R.id.base_container));
        // Adds the fragment only when none is already present, so binding again does not stack a
        // second copy.
        if (null == findFragment(AskQuestionFragment.class)) {
            // Without an intent there are no extras to pass, so the screen closes.
            if (null == getIntent()) {
                finish();
                return;
            }
           addFragment(   R.id.base_container, AskQuestionFragment.newInstance(getIntent().getExtras()));
        }
    }
}
