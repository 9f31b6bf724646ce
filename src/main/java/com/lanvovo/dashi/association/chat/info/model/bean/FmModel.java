package com.lanvovo.dashi.association.chat.info.model.bean;

import java.io.Serializable;

/**
 * 社群FM（列表的一项；页面只按类型取用）
 */
public class FmModel implements Serializable {
}
