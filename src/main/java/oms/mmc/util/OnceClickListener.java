package oms.mmc.util;

/**
 * The click listener that acts once per quick double tap (see {@link oms.mmc.listener.SingleClickListener}).
 */
public abstract class OnceClickListener extends oms.mmc.listener.SingleClickListener {
}
