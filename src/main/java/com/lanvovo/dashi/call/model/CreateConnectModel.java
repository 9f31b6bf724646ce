package com.lanvovo.dashi.call.model;

import java.io.Serializable;

/**
 * The answer of a connect request (only its success is read).
 */
public class CreateConnectModel implements Serializable {
}
