package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * 直播间 IM 自定义消息的基类
 */
public abstract class IIMBaseModel implements Serializable {
}
