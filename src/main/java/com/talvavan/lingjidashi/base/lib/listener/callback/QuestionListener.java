package com.talvavan.lingjidashi.base.lib.listener.callback;

/**
 * 问题行的增删操作回调：operate 为 0 删除、1 新增
 */
public interface QuestionListener<T> {
    void onQuestionOperate(int operate, T model);
}
