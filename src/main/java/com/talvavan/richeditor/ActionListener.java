package com.talvavan.richeditor;

import com.talvavan.richeditor.enums.TitleSizeEnum;

/**
 * Told when the title size changes; isBody is true when the new size is the body text (H0).
 */
public interface ActionListener {
    void onTitleSizeChanged(TitleSizeEnum oldSize, TitleSizeEnum newSize, boolean isBody);
}
