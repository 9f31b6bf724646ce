package com.talvavan.lingjidashi.base.lib.listener.model;

/**
 * How a call view shows a tip.
 */
public enum TipType {
    NORMAL, WARNING
}
