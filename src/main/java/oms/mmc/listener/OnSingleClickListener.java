package oms.mmc.listener;

/**
 * The click listener that acts once per quick double tap (see {@link SingleClickListener}).
 */
public abstract class OnSingleClickListener extends SingleClickListener {
}
