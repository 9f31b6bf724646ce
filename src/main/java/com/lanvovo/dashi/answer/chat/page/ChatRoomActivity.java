package com.lanvovo.dashi.answer.chat.page;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/** The consult chat room opened by AnswerService; its extras go to the page's fragment. */
@Route(path = "/answer/chat_room")
public class ChatRoomActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_room_activity;
    }

    @Override
    public void onBindView(View view) {
        ChatRoomFragment fragment = new ChatRoomFragment();
        fragment.setArguments(getIntent().getExtras());
        loadRootFragment(R.id.chat_room_root, fragment);
    }
}
