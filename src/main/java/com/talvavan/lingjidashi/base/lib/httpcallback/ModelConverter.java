package com.talvavan.lingjidashi.base.lib.httpcallback;

import java.lang.reflect.Type;

/**
 * The name some repositories use for {@link HttpModelConverter}.
 */
public class ModelConverter<T> extends HttpModelConverter<T> {
    public ModelConverter(Type type) {
        super(type);
    }
}
