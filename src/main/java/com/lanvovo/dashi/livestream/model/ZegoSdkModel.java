package com.lanvovo.dashi.livestream.model;

/**
 * 即构 SDK 登录参数
 */
public class ZegoSdkModel implements java.io.Serializable {
}
