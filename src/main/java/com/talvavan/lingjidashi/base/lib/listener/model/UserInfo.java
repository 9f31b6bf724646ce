package com.talvavan.lingjidashi.base.lib.listener.model;

import java.io.Serializable;

/**
 * The other side of a call as a call view shows it.
 */
public class UserInfo implements Serializable {
}
