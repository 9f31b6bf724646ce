package com.lanvovo.dashi.answer.chat.event;

/** What the chat room told the page. */
public enum ChatEvent {
    ROOM_INFO
}
