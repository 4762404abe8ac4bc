/*
 * Draws a row of six square boxes and collects up to six characters into currentPin. Characters
 * come from the soft keyboard through the InputConnection from onCreateInputConnection, or from
 * hardware digit and delete keys in onKeyDown. A soft-keyboard backspace is turned into DEL key
 * events so both paths share one delete routine. Each change calls invalidate, and onDraw repaints
 * the boxes, the characters, an underline under each filled box and a cursor in the next empty
 * one. Touching the view focuses it and opens the keyboard, while getPin and setPin read and
 * replace the stored text.
 */
package com.jalleren.apps.agentaux.Classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalleren.apps.agentaux.R;

public class PinView extends View {

    /**
     * Number of boxes; it caps input and sets both the drawing loop and the measured width.
     */
    private static final int PIN_LENGTH = 6;
    private final StringBuilder currentPin = new StringBuilder();
    /**
     * Allocated once in createPinView and re-set in every onDraw; the text and cursor positions
     * are read from them.
     */
    private final Rect[] boxRects = new Rect[PIN_LENGTH];

    /**
     * Pixel stroke width, kept so onDraw can inset each box outline by half of it.
     */
    int boxStrokeWidth = 0;
    private Paint boxPaint;
    private Paint bottomLinePaint;
    private Paint textPaint;
    private int boxWidth;
    private int boxHeight;
    private int spacing;


    public PinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createPinView(context);
    }

    private void createPinView(Context context) {
        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setColor(context.getResources().getColor(R.color.black300));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.setOTPStrokeWidth);
        boxPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.setOTPStrokeWidth));

        bottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomLinePaint.setColor(context.getResources().getColor(R.color.colorAccent));
        bottomLinePaint.setStrokeWidth(10f);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context.getResources().getColor(R.color.colorAccent));
        textPaint.setTextAlign(Paint.Align.CENTER);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        spacing = getResources().getDimensionPixelSize(R.dimen.pin_box_spacing);
        // Boxes are square and sized from the whole display width, not the parent layout: 12% of
        // the width, with text at 60% of the box height. On a 1080 px screen that gives 129 px
        // boxes and 77 px text.
        boxWidth = boxHeight = (int) (screenWidth * 0.12);
        textPaint.setTextSize((int) (boxHeight * 0.6));


        for (int i = 0; i < PIN_LENGTH; i++) boxRects[i] = new Rect();

        // Touch-mode focus lets the view receive key events and the soft keyboard; focus is
        // requested as soon as the view is built.
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public String getPin() {
        return currentPin.toString();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        BaseInputConnection baseInputConnection = new BaseInputConnection(this, true);
        outAttrs.actionLabel = null;
        // Phone input type asks the IME for a numeric-style keypad, with Done as the action key.
        outAttrs.inputType = InputType.TYPE_CLASS_PHONE;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;


        return new InputConnectionWrapper(baseInputConnection, true) {

            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Only the first character of each commit is kept. For empty text, or once six
                // characters are stored, the commit goes to the base connection and currentPin is
                // left unchanged.
                if (text.length() > 0 && currentPin.length() < PIN_LENGTH) {
                    currentPin.append(text.charAt(0));
                    invalidate();
                    return true;
                }
                return super.commitText(text, newCursorPosition);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // A one-character backspace is replayed as DEL down and up events, so onKeyDown
                // removes the last character. The up event is sent only if the down event returned
                // true.
                if (beforeLength == 1 && afterLength == 0) {

                    return this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        int startX = getPaddingLeft();
        int startY = getPaddingTop();

        for (int i = 0; i < PIN_LENGTH; i++) {
            int left = startX + i * (boxWidth + spacing);
            int right = left + boxWidth;
            int bottom = startY + boxHeight;

            boxRects[i].set(left, startY, right, bottom);
            // Strokes are centered on the rectangle edge, so insetting by half the stroke width
            // keeps the whole outline inside the box.
            canvas.drawRect(new Rect(left + boxStrokeWidth / 2, startY + boxStrokeWidth / 2, right - boxStrokeWidth / 2, bottom - boxStrokeWidth / 2), boxPaint);

            if (currentPin.length() > i) {
                // ascent is negative, so subtracting half of descent plus ascent lowers the
                // baseline and centers the glyph vertically in the box.
                canvas.drawText(String.valueOf(currentPin.charAt(i)),
                        boxRects[i].exactCenterX(),
                        boxRects[i].exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2,
                        textPaint);

                // The accent underline marks each box that already holds a character.
                canvas.drawLine(left, bottom, right, bottom, bottomLinePaint);
            }
        }

        // Drawn only while a box is empty. With six characters cursorIndex would be 6, past the
        // last rect. The cursor is a vertical line at the box center from a quarter to three
        // quarters of the box height.
        if (currentPin.length() < PIN_LENGTH) {
            int cursorIndex = currentPin.length();
            int x = boxRects[cursorIndex].left + boxWidth / 2;
            int y = boxRects[cursorIndex].top + boxHeight / 4;
            canvas.drawLine(x, y, x, y + boxHeight / 2f, textPaint);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Digit keys are reported as handled even when the PIN is full; extra digits are dropped.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (currentPin.length() < PIN_LENGTH) {
                // KEYCODE_0 (7) + 41 gives '0'
                currentPin.append((char) (keyCode + 41));
                invalidate();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // DEL on an empty PIN is consumed without change.
            if (currentPin.length() > 0) {
                currentPin.deleteCharAt(currentPin.length() - 1);
                invalidate();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, and the size is six boxes plus five gaps plus padding.
        // For example, 129 px boxes and 16 px spacing give 6×129 + 5×16 = 854 px plus padding.
        int desiredWidth = (boxWidth * PIN_LENGTH) + (spacing * (PIN_LENGTH - 1)) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = boxHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_DOWN keeps the rest of the gesture coming to this view; those later
        // events go to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces the whole PIN without checking length or characters. Past six characters, getPin
     * returns all of them, but only six are drawn and no cursor shows.
     */
    public void setPin(String pin) {
        this.currentPin.setLength(0);
        this.currentPin.append(pin);
        invalidate();
    }
}
