/*
 * Turns touches near the edges of a view into a continuous scroll of a target view, and leaves the
 * actual movement to subclasses through canScrollHorizontally, canScrollVertically and scrollBy.
 * On each down or move event, onTouch converts the pointer's distance from each edge into a signed
 * velocity per axis and hands it to the nested EdgeScroller. If the target can move in that
 * direction, startDelayedScroll runs a ScrollRunnable after the activation delay. That runnable
 * starts the EdgeScroller, then on each frame applies its pixel deltas and reposts itself. Up or
 * cancel ramps the EdgeScroller down, and the runnable ends once the ramp is done or the target
 * cannot scroll further, with the scrolling, inDelay, needCancelEvent and delayStarted flags
 * shared between onTouch and the runnable.
 */
package unnamed;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Touch listener that scrolls the target view while the pointer stays near its edges.
 */
public abstract class AutoScroller implements View.OnTouchListener {

    /**
     * Edge modes read by getEdgeValue: the two inside modes react to a pointer within the edge
     * band, and EDGE_OUTSIDE reacts only to a pointer beyond the view's bounds.
     */
    private static final int EDGE_INSIDE = 0;
    private static final int EDGE_INSIDE_EXTEND = 1;
    private static final int EDGE_OUTSIDE = 2;
    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;
    /**
     * Used as the default edgeMax, so the edge band is limited only by edgeMin times the view
     * size.
     */
    private static final float RAMP = Float.MAX_VALUE;
    private static final float ABSOLUTE_VELOCITY = 315;
    private static final float ABSOLUTE_MAX_VELOCITY = 5 * ABSOLUTE_VELOCITY;
    private static final int DEFAULT_RAMP_UP_DURATION = 500;
    private static final int DEFAULT_RAMP_DOWN_DURATION = DEFAULT_RAMP_UP_DURATION;
    public static final int DEFAULT_ACTIVATION_DELAY =
            ViewConfiguration.getTapTimeout();
    public final View target;
    public final EdgeScroller scroller;
    public final Interpolator edgeInterpolator;
    public boolean enabled;
    public boolean consumeWhenActive;
    /**
     * scrolling runs from startDelayedScroll until the runnable finds the scroller finished or the
     * direction blocked, or until stopScrolling clears it during the delay; inDelay marks the wait
     * before the first run.
     */
    public boolean scrolling;
    public boolean inDelay;
    /**
     * needCancelEvent is re-armed on each ACTION_DOWN, so one synthetic cancel reaches the target
     * per gesture; delayStarted makes the activation delay apply only to the first start in a
     * gesture.
     */
    public boolean needCancelEvent;
    public boolean delayStarted;
    public float[] edgeMin;
    public float[] edgeMax;
    public float[] acceleration;
    public float[] minVelocity;
    public float[] maxVelocity;
    public int edgeType;
    public int activationDelay;
    public Runnable scrollRunnable;

    public AutoScroller(View target) {
        scroller = new EdgeScroller();
        edgeInterpolator = new AccelerateInterpolator();
        edgeMin = new float[]{0.0f, 0.0f};
        edgeMax = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        acceleration = new float[]{0.0f, 0.0f};
        minVelocity = new float[]{0.0f, 0.0f};
        maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.target = target;

        // Example at density 2: the minimum is (int)(315*2+0.5)=630 and the maximum is
        // (int)(1575*2+0.5)=3150 pixels per second, which the setters store as 0.63 and 3.15
        // pixels per millisecond.
        float density = Resources.getSystem().getDisplayMetrics().density;
        final int maxVelocityX = (int) (ABSOLUTE_MAX_VELOCITY * density + 0.5f);
        final int maxVelocityY = (int) (ABSOLUTE_MAX_VELOCITY * density + 0.5f);
        final int minVelocityX = (int) (ABSOLUTE_VELOCITY * density + 0.5f);
        final int minVelocityY = (int) (ABSOLUTE_VELOCITY * density + 0.5f);
        setMaxVelocity(maxVelocityX, maxVelocityY);
        setMinVelocity(minVelocityX, minVelocityY);
        setEdgeType(EDGE_INSIDE_EXTEND);
        setEdgeMax(RAMP, RAMP);
        setEdgeMin(0.2f, 0.2f);
        setAcceleration(1, 1);
        setActivationDelay(DEFAULT_ACTIVATION_DELAY);
        setRampUpDuration(DEFAULT_RAMP_UP_DURATION);
        setRampDownDuration(DEFAULT_RAMP_DOWN_DURATION);
    }

    public static int clampInt(int value, int lowerBound, int upperBound) {
        return value > upperBound ? upperBound : (value < lowerBound ? lowerBound : value);
    }

    public static float clampFloat(float value, float lowerBound, float upperBound) {
        return value > upperBound ? upperBound : (value < lowerBound ? lowerBound : value);
    }

    public AutoScroller setEnabled(boolean enabled) {
        // A running scroll is stopped only on a change from true to false.
        if (this.enabled && !enabled) {
            stopScrolling();
        }

        this.enabled = enabled;
        return this;
    }

    public AutoScroller setEdgeType(int edgeType) {
        this.edgeType = edgeType;
        return this;
    }

    public AutoScroller setMaxVelocity(float horizontal, float vertical) {
        // Inputs are per second; dividing by 1000 gives pixels per millisecond, matching the
        // millisecond spans that EdgeScroller.update multiplies by.
        maxVelocity[HORIZONTAL] = horizontal / 1000f;
        maxVelocity[VERTICAL] = vertical / 1000f;
        return this;
    }

    public AutoScroller setMinVelocity(float horizontal, float vertical) {
        minVelocity[HORIZONTAL] = horizontal / 1000f;
        minVelocity[VERTICAL] = vertical / 1000f;
        return this;
    }

    public AutoScroller setAcceleration(float horizontal, float vertical) {
        acceleration[HORIZONTAL] = horizontal / 1000f;
        acceleration[VERTICAL] = vertical / 1000f;
        return this;
    }

    public AutoScroller setEdgeMin(float horizontal, float vertical) {
        edgeMin[HORIZONTAL] = horizontal;
        edgeMin[VERTICAL] = vertical;
        return this;
    }

    public AutoScroller setEdgeMax(float horizontal, float vertical) {
        edgeMax[HORIZONTAL] = horizontal;
        edgeMax[VERTICAL] = vertical;
        return this;
    }

    public AutoScroller setActivationDelay(int delay) {
        activationDelay = delay;
        return this;
    }

    public AutoScroller setRampUpDuration(int durationMillis) {
        scroller.setRampUpDuration(durationMillis);
        return this;
    }

    public AutoScroller setRampDownDuration(int duration) {
        scroller.setRampDownDuration(duration);
        return this;
    }

    /**
     * Returns a signed strength in [-1, 1]: negative near the start edge (left or top) and
     * positive near the end edge. Example with relativeEdge 0.2, size 1000, current 50 in
     * EDGE_INSIDE_EXTEND: the band is 200, the start edge gives 1 - 50/200 = 0.75 and the end edge
     * (distance 950) gives 0. The raw delta is -0.75, which the accelerate interpolator squares to
     * -0.5625.
     */
    public final float computeInterpolatedDelta(float relativeEdge, float size, float maxEdge, float current) {
        float clampedSize = clampFloat(relativeEdge * size, 0.0f, maxEdge);
        float innerDiff = getEdgeValue(current, clampedSize);
        float innerDelta = getEdgeValue(size - current, clampedSize) - innerDiff;

        // Only the magnitude is interpolated, so the sign survives; an exact zero, such as a
        // pointer outside both bands, returns early.
        if (innerDelta < 0.0f) {
            innerDelta = -edgeInterpolator.getInterpolation(-innerDelta);
        } else if (innerDelta > 0.0f) {
            innerDelta = edgeInterpolator.getInterpolation(innerDelta);
        } else {
            return 0.0f;
        }

        return clampFloat(innerDelta, -1.0f, 1.0f);
    }

    /**
     * Returns pixels per millisecond with the delta's sign. Continuing the 0.75 example:
     * acceleration 0.001 times a 1000-pixel target gives 1, times 0.5625 gives 0.5625. This is
     * raised to the 0.63 minimum at density 2, so the result is -0.63.
     */
    public final float computeAxisVelocity(int direction, float outerDiff, float outerSize, float interSize) {
        float minVel = minVelocity[direction];
        float edgeMin = this.edgeMin[direction];
        float edgeMax = this.edgeMax[direction];

        float delta = computeInterpolatedDelta(edgeMin, outerSize, edgeMax, outerDiff);

        if (delta == 0.0f) {
            return 0.0f;
        }

        float acceleration = this.acceleration[direction];
        float maxVel = maxVelocity[direction];
        float vel = acceleration * interSize;

        if (delta > 0.0f) {
            return clampFloat(delta * vel, minVel, maxVel);
        } else {
            return -clampFloat(-delta * vel, minVel, maxVel);
        }
    }

    /**
     * outerSize is the pointer's distance from one edge and interSize is the band width; 0 means
     * no pull. In the inside modes the value is 1 at the edge and falls to 0 at the band's inner
     * end, e.g. distance 150 in a 200 band gives 0.25. In the outside mode it grows past the edge,
     * e.g. -50 gives 0.25.
     */
    public final float getEdgeValue(float outerSize, float interSize) {
        if (interSize != 0.0f) {
            switch (edgeType) {
                case EDGE_OUTSIDE:
                    if (outerSize < 0.0f) {
                        return outerSize / -interSize;
                    }

                    break;

                case EDGE_INSIDE:
                case EDGE_INSIDE_EXTEND:
                    if (outerSize < interSize) {
                        if (outerSize >= 0.0f) {
                            return 1.0f - outerSize / interSize;
                        }

                        // In EDGE_INSIDE_EXTEND, once scrolling has begun, a pointer dragged past
                        // the edge keeps full strength; otherwise negative distances give 0.
                        if (scrolling && edgeType == EDGE_INSIDE_EXTEND) {
                            return 1.0f;
                        }
                    }

                    break;
            }
        }

        return 0.0f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!enabled) {
            return false;
        }

        boolean consumed = false;

        switch (event.getActionMasked()) {
            // A new gesture re-arms the one-time cancel and the activation delay, then falls
            // through to compute velocities like a move.
            case MotionEvent.ACTION_DOWN:
                needCancelEvent = true;
                delayStarted = false;
                // fall through

            case MotionEvent.ACTION_MOVE:
                float velocityX = computeAxisVelocity(HORIZONTAL, event.getX(), v.getWidth(), target.getWidth());
                float velocityY = computeAxisVelocity(VERTICAL, event.getY(), v.getHeight(), target.getHeight());
                scroller.setVelocity(velocityX, velocityY);

                // Starts only when some axis has a direction the subclass can scroll; a scroll
                // already running simply picks up the new velocity.
                if (!scrolling && shouldScroll()) {
                    startDelayedScroll();
                }

                // Events count as consumed only while scrolling with consumeWhenActive set;
                // otherwise returning false lets v handle the touch itself.
                consumed = consumeWhenActive && scrolling;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // After the delay this leaves scrolling true; the scroller ramps down and the
                // runnable clears the flag once it is finished.
                stopScrolling();
                consumed = consumeWhenActive && scrolling;
                break;

            default:
                consumed = consumeWhenActive && scrolling;
                break;
        }

        return consumed;
    }

    public void sendCancelEvent() {
        long now = SystemClock.uptimeMillis();
        // Builds a synthetic cancel at (0,0) and delivers it straight to the target's
        // onTouchEvent; obtain takes the event from MotionEvent's pool, hence the recycle.
        MotionEvent cancelEvent = MotionEvent.obtain(now, now,
                MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
        target.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
    }

    public boolean shouldScroll() {
        int edgeX = scroller.getDirectionX();
        int edgeY = scroller.getDirectionY();

        return (edgeY != 0 && canScrollVertically(edgeY))
                || (edgeX != 0 && canScrollHorizontally(edgeX));
    }

    /**
     * The runnable is created once and reused. Only the first start of a gesture with a positive
     * delay is posted through ViewHandler; later starts in that gesture, or a zero delay, run a
     * frame immediately.
     */
    public final void startDelayedScroll() {
        if (scrollRunnable == null) {
            scrollRunnable = new ScrollRunnable();
        }

        scrolling = true;
        inDelay = true;

        if (!delayStarted && activationDelay > 0) {
            ViewHandler.postDelayed(target, scrollRunnable, activationDelay);
        } else {
            scrollRunnable.run();
        }

        delayStarted = true;
    }

    /**
     * During the delay only scrolling is cleared, so the pending runnable returns at once when it
     * fires; after the first frame the scroller is told to ramp down instead.
     */
    public final void stopScrolling() {
        if (inDelay) {
            scrolling = false;
        } else {
            scroller.stop();
        }
    }

    public abstract boolean canScrollHorizontally(int direction);

    public abstract boolean canScrollVertically(int direction);

    public abstract void scrollBy(int deltaX, int deltaY);

    /**
     * Lightweight scroller for edge scrolling.
     */
    public static class EdgeScroller {
        private long startTime = Long.MIN_VALUE;
        private long stopTime = -1;
        private long lastUpdate = 0;
        private float velocityX;
        private float velocityY;
        /**
         * This is the ramp value reached when stop() was called, and the ramp-down starts from 1 -
         * stopScale.
         */
        private float stopScale;
        private int rampUpDuration;
        private int rampDownDuration;
        private int decelDuration;
        private int deltaX = 0;
        private int deltaY = 0;
        public EdgeScroller() {
        }
        /**
         * Sets the velocity for both axes of the scroller.
         */
        public void setVelocity(float x, float y) {
            velocityX = x;
            velocityY = y;
        }
        public void setRampUpDuration(int durationMillis) {
            rampUpDuration = durationMillis;
        }
        public void setRampDownDuration(int durationMillis) {
            rampDownDuration = durationMillis;
        }
        /**
         * Begin a scrolling motion. This will be reflected in future values
         * returned by <code>getDeltaX/Y()</code> until
         * <code>isFinished()</code> returns true.
         */
        public void start() {
            startTime = AnimationUtils.currentAnimationTimeMillis();
            stopTime = -1;
            lastUpdate = startTime;
            stopScale = 0.5f;
            deltaX = 0;
            deltaY = 0;
        }
        /**
         * Stop the scroller, ramping the scrolling motion down.
         */
        public void stop() {
            // The ramp-down lasts as long as the scroll has run, capped at rampDownDuration; a
            // stop 200 ms after start with the default 500 gives 200 ms. computeRamp runs before
            // stopTime is set, so stopScale comes from the ramp-up branch.
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            decelDuration = clampInt((int) (currentTime - startTime), 0,
                    rampDownDuration);
            stopScale = computeRamp(currentTime);
            stopTime = currentTime;
        }
        /**
         * Is the scroll finished?
         */
        public boolean isFinished() {
            return (stopTime > 0)
                    && (AnimationUtils.currentAnimationTimeMillis() > stopTime
                            + decelDuration);
        }
        /**
         * Ramp-up rises linearly from 0 to 0.5 over rampUpDuration; ramp-down goes from 1 -
         * stopScale to 1 over decelDuration. Example: a stop 250 ms into a 500 ms ramp-up gives
         * stopScale 0.25, and the ramp-down starts at 0.75.
         */
        private float computeRamp(long currentAnimationTimeMillis) {
            if (currentAnimationTimeMillis < startTime) {
                return 0;
            }
            // ramping down
            if (stopTime >= 0 && currentAnimationTimeMillis >= stopTime) {
                float t =
                        clampFloat((float) (currentAnimationTimeMillis - stopTime)
                                / decelDuration, 0, 1);
                return (1 - stopScale) + t * stopScale;
            } else {
                // ramp up
                float t =
                        clampFloat((float) (currentAnimationTimeMillis - startTime)
                                / rampUpDuration, 0, 1);
                return 0.5f * t;
            }
        }
        /**
         * The curve is 0 at t 0 and 1 and peaks at 1 when t is 0.5. Ramp values 0.25 and 0.75 both
         * map to 0.75, so a mid-ramp stop carries on at the same speed before slowing to zero.
         */
        private float parabolic(float t) {
            return -4f * t * t + 4f * t;
        }
        /**
         * Update the scroll offsets to the current time.
         */
        public void update() {
            if (lastUpdate == 0) {
                throw new RuntimeException(
                        "Cannot compute scroll delta before calling start()");
            }
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            // Deltas cover only the time since the previous update, and the int casts truncate
            // toward zero; velocity 0.63 at scale 1 over 16 ms gives 10.08, so 10 pixels.
            float scale = parabolic(computeRamp(currentTime));
            long elapsedTime = currentTime - lastUpdate;
            lastUpdate = currentTime;
            float distance = elapsedTime * scale;
            deltaX = (int) (velocityX * distance);
            deltaY = (int) (velocityY * distance);
        }
        public int getDeltaX() {
            return deltaX;
        }
        public int getDeltaY() {
            return deltaY;
        }
        public int getDirectionX() {
            // Gives the sign of the velocity; a zero velocity gives 0/0 = NaN, which the int cast
            // turns into 0.
            return (int) (velocityX / Math.abs(velocityX));
        }
        public int getDirectionY() {
            return (int) (velocityY / Math.abs(velocityY));
        }
    }

    public class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            if (!scrolling) {
                // State may have changed since we were last called.
                return;
            }
            // The scroller is started on the first run after the delay, so ramp-up timing begins
            // here rather than at touch-down.
            if (inDelay) {
                inDelay = false;
                scroller.start();
            }
            EdgeScroller scroller = AutoScroller.this.scroller;

            // Scrolling ends when the ramp-down is done or neither axis can move in its current
            // direction.
            if (scroller.isFinished() || !shouldScroll()) {
                scrolling = false;
                return;
            }

            // The target gets one cancel event when scrolling begins
            if (needCancelEvent) {
                needCancelEvent = false;
                sendCancelEvent();
            }

            scroller.update();
            int dx = scroller.getDeltaX();
            int dy = scroller.getDeltaY();
            scrollBy(dx, dy);
            // The runnable reposts itself for the next animation frame, so the loop ends only
            // through the returns above.
            ViewHandler.postOnAnimation(target, this);
        }
    }
}
