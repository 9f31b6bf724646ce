package com.lanvovo.dashi.association.chat.info.model.bean;

import java.io.Serializable;

/**
 * 课程作业（列表的一项；页面只按类型取用）
 */
public class CoursePracticeModel implements Serializable {
}
