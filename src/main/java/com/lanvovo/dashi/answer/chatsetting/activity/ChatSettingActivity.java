package com.lanvovo.dashi.answer.chatsetting.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The chat room's settings screen, opened from the chat page's "more" button. */
public class ChatSettingActivity extends AppCompatActivity {
}
