package com.lanvovo.dashi.answer.chat.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/** Hosts the chat room's ChatPage: the free consult page for a user. */
public class ChatRoomFragment extends BaseLingJiFragment {

    private final ChatPage page = new FreeUserChatPage(false);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        page.init((BaseLingJiActivity) requireActivity(), this, "", "");
        View root = inflater.inflate(page.getLayoutId(), container, false);
        page.initView(root);
        return root;
    }

    @Override
    public void onBindView(View view) {
        page.onPageReady();
    }

    /** The page may keep the user in the room (a call, or a popup it shows instead). */
    @Override
    public boolean onBackPressedSupport() {
        return page.onBackPressed() || super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        page.onDestroy();
        super.onDestroy();
    }
}
