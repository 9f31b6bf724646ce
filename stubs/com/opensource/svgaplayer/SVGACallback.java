package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's SVGACallback (not served): the end of an animation.
 */
public interface SVGACallback {
    void onFinished();
}
