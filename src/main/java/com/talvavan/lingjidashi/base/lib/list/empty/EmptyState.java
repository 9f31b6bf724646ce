/*
 * Declares an empty marker type with no fields or methods.
 */
package com.talvavan.lingjidashi.base.lib.list.empty;

public class EmptyState {
}
