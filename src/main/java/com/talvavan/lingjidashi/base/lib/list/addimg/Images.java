package com.talvavan.lingjidashi.base.lib.list.addimg;

import java.io.Serializable;

/**
 * A picture picked for a post: its file path on the device.
 */
public class Images implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String path;

    public Images(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
