package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * 社群成员（成员列表的一项；页面只按类型取用）
 */
public class GroupUser implements Serializable {
}
