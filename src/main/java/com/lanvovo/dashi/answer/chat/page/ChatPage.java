package com.lanvovo.dashi.answer.chat.page;

import android.content.Intent;
import android.view.View;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/** One kind of chat room page, hosted by ChatRoomFragment: layout, views, then ready. */
public interface ChatPage {

    void init(BaseLingJiActivity activity, BaseLingJiFragment fragment, String pageTitle, String clickFromType);

    int getLayoutId();

    void initView(View rootView);

    void onPageReady();

    void onPageHidden();

    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}
