/*
 * An immutable menu entry. Its fields are set once in a constructor and only read through getters.
 */
package com.talvavan.lingjidashi.base.lib.view.bottomsheet.model;

import java.io.Serializable;

/**
 * 底部操作菜单的一项：名称、操作 id（区分点击的是哪一项）和文字颜色。
 */
public class OperationModel implements Serializable {

    /**
     * Serializable, so an entry can be put into an Intent extra or Bundle.
     */
    private final String operationName;
    private final int operationId;
    private final int operationColor;

    public OperationModel(String operationName, int operationId) {
        // The two-argument form passes 0 as the colour.
        this(operationName, operationId, 0);
    }

    public OperationModel(String operationName, int operationId, int operationColor) {
        this.operationName = operationName;
        this.operationId = operationId;
        this.operationColor = operationColor;
    }

    public String getOperationName() {
        return operationName;
    }

    public int getOperationId() {
        return operationId;
    }

    /** 文字颜色资源，0 为默认颜色 */
    public int getOperationColor() {
        return operationColor;
    }
}
