/*
 * Follows a finger drag by scrolling its own content and, once the drag is long enough, animates
 * the whole view off screen. onInterceptTouchEvent records the touch-down point and takes the
 * gesture from children once the finger moves more than minScrollSpace pixels. onTouchEvent then
 * tracks velocity, picks a vertical or horizontal axis, and scrolls content with the finger. On
 * release, fling speed can override the drag direction, the hide callback runs, and a 300 ms
 * translation moves the view twice its size away, or the scroll snaps back. Both methods share
 * startX/startY, moveX/moveY and the direction flags across one gesture.
 */
package com.talvavan.lingjidashi.base.lib.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class ScrollHideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "ScrollHideLayout"
    }

    private var velocityTracker: VelocityTracker? = null

    /**
     * Set once content has scrolled more than 1.5 × minScrollSpace (30 px) on the current axis, so
     * later moves stop re-choosing the axis; cleared on release.
     */
    private var directionLocked: Boolean = false

    /**
     * While unlocked, re-chosen on each move by comparing absolute offsets; for example moveY =
     * -50 and moveX = 10 gives vertical.
     */
    private var isVerticalScroll: Boolean = false

    private var onHideCallback: (() -> Unit)? = null

    /**
     * 手结束滑动时，是否拉起顶部
     */
    private var enableScrollTopHide: Boolean = false

    /**
     * Offsets from the touch-down point in pixels, zeroed on ACTION_DOWN, so a tap without
     * movement never passes the hide threshold.
     */
    private var moveX = 0f

    private var moveY = 0f

    private var startX = 0f

    private var startY = 0f

    /**
     * Base pixel threshold: moves beyond it are intercepted and scrolled, 1.5× locks the axis, and
     * more than 2× on release hides the view.
     */
    private val minScrollSpace = 20

    private var maxFlingVelocity = 0

    private var minFlingVelocity = 0

    init {
        maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
        minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    }

    /**
     * Called at the end of each gesture; the next trackVelocity call obtains a new tracker.
     */
    private fun resetVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker!!.clear()
            velocityTracker!!.recycle()
        }
        velocityTracker = null
    }

    private fun trackVelocity(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
    }

    /**
     * Skipped while height is 0, before layout, when -height would give no offset; otherwise
     * places the view one height above its laid-out position.
     */
    fun reset() {
        if (height != 0) {
            translationY = -height.toFloat()
            translationX = 0f
            scrollTo(0, 0)
        }
    }

    fun setHideCallback(block: () -> Unit) {
        this.onHideCallback = block
    }

    /**
     * Returning true on a move past the threshold sends the rest of the gesture to onTouchEvent,
     * which measures from the startX/startY set here.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.getY()
                startX = event.getX()
                moveY = 0f
                moveX = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                moveY = event.getY() - startY
                moveX = event.getX() - startX
                if (abs(moveY) > minScrollSpace || abs(moveX) > minScrollSpace) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Each event is added to the tracker before its action is examined.
        trackVelocity(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                moveY = event.y - startY
                moveX = event.x - startX
                if (!directionLocked) {
                    isVerticalScroll = abs(moveY) > abs(moveX)
                }

                if (isVerticalScroll && abs(moveY) > minScrollSpace) {
                    if (abs(scrollY) > minScrollSpace * 1.5) {
                        directionLocked = true
                    }
                    // Without top hide, only downward drags (moveY > 0) scroll; the offset is
                    // negated because scrollTo moves content opposite to the scroll value.
                    if (moveY > 0 && !enableScrollTopHide) {
                        scrollTo(0, -moveY.toInt())
                    } else if (enableScrollTopHide) {
                        scrollTo(0, -moveY.toInt())
                    }
                } else if (!isVerticalScroll && abs(moveX) > minScrollSpace) {
                    if (abs(scrollX) > minScrollSpace * 1.5) {
                        directionLocked = true
                    }
                    scrollTo(-moveX.toInt(), 0)
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                directionLocked = false
                var isLeft = moveX < 0

                velocityTracker?.let { tracker ->
                    tracker.computeCurrentVelocity(1000)
                    if (!isVerticalScroll) {
                        val xVelocity = tracker.xVelocity
                        // A fling faster than minFlingVelocity sets the side even if the net
                        // finger offset points the other way.
                        if (xVelocity < 0 && abs(xVelocity) > minFlingVelocity) {
                            isLeft = true
                        } else if (xVelocity > 0 && abs(xVelocity) > minFlingVelocity) {
                            isLeft = false
                        }
                    } else {
                        val yVelocity = tracker.yVelocity
                        if (yVelocity < 0 && abs(yVelocity) > minFlingVelocity) {
                            // An upward fling makes hiding go upward, and this persists into later
                            // gestures until a downward fling or setEnableScrollTopHide changes
                            // it.
                            enableScrollTopHide = true
                        } else if (yVelocity > 0 && abs(yVelocity) > minFlingVelocity) {
                            enableScrollTopHide = false
                        }
                    }
                }

                // For example moveY = 45 (over 40 px) runs the callback and moves the view down by
                // twice its height; moveY = 35 falls through and snaps back.
                if (isVerticalScroll && abs(moveY) > minScrollSpace * 2) {
                    onHideCallback?.invoke()
                    if (!enableScrollTopHide) {
                        animate().translationY((height * 2).toFloat()).setDuration(300)
                    } else {
                        animate().translationY((-height * 2).toFloat()).setDuration(300)
                    }
                } else if (!isVerticalScroll && abs(moveX) > minScrollSpace * 2) {
                    onHideCallback?.invoke()
                    if (isLeft) {
                        animate().translationX(-(width * 2).toFloat()).setDuration(300)
                    } else {
                        animate().translationX((width * 2).toFloat()).setDuration(300)
                    }
                } else {
                    scrollTo(0, 0)
                }
                resetVelocityTracker()
            }
        }
        // Every event is consumed, so the rest of the gesture keeps arriving here.
        return true
    }

    fun setEnableScrollTopHide(enable: Boolean) {
        enableScrollTopHide = enable
    }
}
