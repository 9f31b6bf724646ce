package com.lanvovo.dashi.websocket.model.response;

/** The other side of the chat came online. */
public class ToUserOnlineModel {
}
