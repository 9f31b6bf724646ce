package com.lanvovo.dashi.service.live;

/**
 * The search bar row at the top of a list.
 */
public class SearchBarModel {
}
