package com.lanvovo.dashi.livestream.model;

/**
 * IM 操作结果
 */
public class IMResultModel implements java.io.Serializable {
}
