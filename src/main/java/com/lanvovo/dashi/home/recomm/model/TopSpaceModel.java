package com.lanvovo.dashi.home.recomm.model;

/**
 * A blank space at the top of a feed.
 */
public class TopSpaceModel {
}
