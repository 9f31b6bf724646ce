/*
 * Lets a class expose a root View, which may be null.
 */
package kotlinx.android.extensions

import android.view.View

interface LayoutContainer {
    val containerView: View?
}
