package com.lanvovo.dashi.association.chat.info.model.bean;

import java.io.Serializable;

/**
 * 课程问答（列表的一项；页面只按类型取用）
 */
public class CourseAskModel implements Serializable {
}
