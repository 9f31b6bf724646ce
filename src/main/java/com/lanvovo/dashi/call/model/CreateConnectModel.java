package com.lanvovo.dashi.call.model;

import java.io.Serializable;

/**
 * Data of a call request answer (CreateConnectModel).
 */
public class CreateConnectModel implements Serializable {
}
