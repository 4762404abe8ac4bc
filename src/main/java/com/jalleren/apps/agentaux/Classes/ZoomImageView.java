/*
 * Image view that supports pinch zoom between 1x and 4x, double-tap toggling between 1x and 2x,
 * and dragging while zoomed. Gestures never change the image itself. They update shared scale and
 * translation fields, which onDraw applies to the canvas. Each change clamps the translation to
 * limits from calculateTranslationLimits and then calls invalidate. onTouchEvent feeds every event
 * to both detectors before running its own drag logic.
 */
package com.jalleren.apps.agentaux.Classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

public class ZoomImageView extends ShapeableImageView {

    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector; // Detects double taps
    private float scaleFactor = 1.f;  // current scale factor
    private float translateX = 0.f;   // X-axis translation
    private float translateY = 0.f;   // Y-axis translation
    private float lastTouchX;         // Last touch X coordinate
    private float lastTouchY;         // Last touch Y coordinate
    private boolean isDragging = false;
    private float maxTranslateX;
    private float maxTranslateY;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The limit is half the extra size the scale adds. For a 400-pixel-wide view at scale 2, (800
     * - 400) / 2 = 200, so translateX stays within -200 to 200. At scale 1 the limit is 0, so no
     * panning is possible. The view's current size is used, which is 0 before layout.
     */
    private void calculateTranslationLimits() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();

        // Calculate limits based on the scale factor
        maxTranslateX = Math.max(0, (viewWidth * scaleFactor - viewWidth) / 2);
        maxTranslateY = Math.max(0, (viewHeight * scaleFactor - viewHeight) / 2);
    }


    private void init(Context context) {
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                // The detector reports the change since its last event, so multiplying gives the
                // cumulative scale, which is then held between 1 and 4.
                scaleFactor *= detector.getScaleFactor();
                scaleFactor = Math.max(1.0f, Math.min(scaleFactor, 4.0f));
                // Limits are recomputed before clamping so that zooming out pulls the image back
                // in bounds. For example, going from 2x to 1.5x on a 400-wide view lowers the
                // limit to 100, and a translateX of 180 becomes 100.
                calculateTranslationLimits(); // Recalculate limits on scale change
                translateX = Math.min(Math.max(translateX, -maxTranslateX), maxTranslateX);
                translateY = Math.min(Math.max(translateY, -maxTranslateY), maxTranslateY);
                invalidate();
                return true;
            }
        });

        // Initialize GestureDetector for double-tap detection
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (scaleFactor > 1.0f) {
                    // Double-tap to reset zoom (return to the default scale)
                    scaleFactor = 1.0f;
                    translateX = 0.f;
                    translateY = 0.f;
                } else {
                    // Double-tap to zoom in
                    scaleFactor = 2.0f;
                    // Calculate the offset of the tap relative to the center of the ImageView
                    float tapX = event.getX();
                    float tapY = event.getY();
                    // This offset keeps the tapped point under the finger. On a 400-wide view, a
                    // tap at x = 100 gives (200 - 100) * 1 = 100. Drawing then maps 100 to 200 +
                    // (100 - 200) * 2 + 100 = 100. The clamp below can still move it, for taps
                    // near the edges.
                    translateX = (getWidth() / 2.f - tapX) * (scaleFactor - 1.0f);
                    translateY = (getHeight() / 2.f - tapY) * (scaleFactor - 1.0f);
                }
                calculateTranslationLimits(); // Recalculate limits on scale change
                // Clamp translation values
                translateX = Math.min(Math.max(translateX, -maxTranslateX), maxTranslateX);
                translateY = Math.min(Math.max(translateY, -maxTranslateY), maxTranslateY);
                invalidate();
                return true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring limits the transform to the image drawn by super.onDraw.
        // Translating before scaling keeps the translation in screen pixels, while the scale
        // pivots on the view centre.
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scaleFactor, scaleFactor, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Handle double-tap detection
        gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);

        final int action = event.getActionMasked();

        // The detectors have already seen this event; the switch below only handles single-finger
        // dragging with the pointer's own coordinates.
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                // Dragging is allowed only if the view is zoomed when the finger goes down.
                // Zooming in during a gesture does not start a drag until the next press.
                isDragging = scaleFactor > 1.0F;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (isDragging) {
                    float dx = event.getX() - lastTouchX;
                    float dy = event.getY() - lastTouchY;

                    translateX += dx;
                    translateY += dy;

                    // Clamp translation values
                    translateX = Math.min(Math.max(translateX, -maxTranslateX), maxTranslateX);
                    translateY = Math.min(Math.max(translateY, -maxTranslateY), maxTranslateY);

                    // The last position is updated after each move, so every step adds only the
                    // new movement. Without this, the full distance from the press would be added
                    // again on each move.
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();

                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }

        // The view always reports the event as consumed so that it keeps receiving the rest of the
        // gesture for the detectors.
        return true;
    }
}
