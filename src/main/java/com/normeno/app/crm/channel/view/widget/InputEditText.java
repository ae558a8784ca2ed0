/*
 * Adds a clear button and a password eye to an EditText by painting drawables over the right end
 * of the field and treating taps there as button presses. The drawables and two enable flags come
 * from styled attributes at construction. onDraw paints the clear icon to the left of the eye, and
 * onTouchEvent maps finger-up positions back to those areas to switch between masked and plain
 * text or to empty the field. passwordVisible is shared between drawing and touch handling.
 */
package com.normeno.app.crm.channel.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.normeno.app.crm.platform.R;

public class InputEditText extends AppCompatEditText {
    private Drawable passwordHideDrawable, clearDrawable, passwordShowDrawable;

    private boolean clearEnabled;
    private boolean passwordToggleEnabled = false;
    /**
     * Flipped only by a tap in the toggle area; it chooses which eye drawable onDraw paints.
     */
    private boolean passwordVisible = false;

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        getPaint();
        getPaint();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // With null attrs, every drawable stays null and both flags stay false, so nothing extra
        // is drawn or handled on tap.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputAttrs);

            passwordShowDrawable = typedArray.getDrawable(R.styleable.InputAttrs_passwordTogDrawableOpen);
            passwordHideDrawable = typedArray.getDrawable(R.styleable.InputAttrs_passwordTogDrawableClose);

            clearDrawable = typedArray.getDrawable(R.styleable.InputAttrs_closeTogDrawable);

            // Each drawable gets bounds at its intrinsic size because draw() paints into its
            // bounds; position comes later from canvas translation.
            if (passwordShowDrawable != null) {
                passwordShowDrawable.setBounds(0, 0, passwordShowDrawable.getIntrinsicWidth(), passwordShowDrawable.getIntrinsicHeight());
            }
            if (passwordHideDrawable != null) {
                passwordHideDrawable.setBounds(0, 0, passwordHideDrawable.getIntrinsicWidth(), passwordHideDrawable.getIntrinsicHeight());
            }

            if (clearDrawable != null) {
                clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
            }

            clearEnabled = typedArray.getBoolean(R.styleable.InputAttrs_closeTogEnabled, false);
            passwordToggleEnabled = typedArray.getBoolean(R.styleable.InputAttrs_passwordTogEnabled, false);

            typedArray.recycle();
        }
    }

    private void drawEyeClosed(Canvas canvas) {
        if (this.passwordHideDrawable == null) {
            return;
        }
        canvas.save();
        // Places the eye 10 px from the right edge, centred vertically with integer halves. For a
        // width of 600, height 120 and a 48 px icon, it is drawn at x 542, y 36.
        float translateX = this.getWidth() - this.passwordHideDrawable.getIntrinsicWidth() - 10;
        float translateY = this.getHeight() / 2 - this.passwordHideDrawable.getIntrinsicHeight() / 2;
        canvas.translate(translateX, translateY);

        this.passwordHideDrawable.draw(canvas);
        canvas.restore();
    }

    private void drawEyeOpen(Canvas canvas) {
        if (this.passwordShowDrawable == null) {
            return;
        }
        canvas.save();
        float translateX = this.getWidth() - this.passwordShowDrawable.getIntrinsicWidth() - 10;
        float translateY = this.getHeight() / 2 - this.passwordShowDrawable.getIntrinsicHeight() / 2;
        canvas.translate(translateX, translateY);

        this.passwordShowDrawable.draw(canvas);
        canvas.restore();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clear icon appears only when enabled and the text is not empty. The eye is painted
        // whenever its drawable exists, even if passwordToggleEnabled is false.
        if (this.clearEnabled) {
            if (getText().toString().length() > 0) {
                drawClearIcon(canvas);
            }
        }
        if (this.passwordVisible) {
            drawEyeOpen(canvas);
        } else {
            drawEyeClosed(canvas);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if ((event.getAction() == MotionEvent.ACTION_UP)) {
            // The toggle area is the rightmost strip as wide as clearDrawable, not the eye, so the
            // toggle also needs clearDrawable to be set. The tap switches between masked and plain
            // text and is consumed.
            if (passwordToggleEnabled && clearDrawable != null && event.getX() > getWidth() - clearDrawable.getIntrinsicWidth() && event.getY() > 0f && event.getY() < getHeight()) {
                if (passwordVisible) {
                    setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {
                    setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                return true;
            } else if (clearDrawable != null && clearEnabled && event.getX() <= (getWidth() - getPaddingRight()) && event.getX() >= (getWidth()
                    - getPaddingRight()
                    - (clearDrawable.getIntrinsicWidth() * 2)
                    - 35)) {
                setText("");
                return true;
            }

        }

        // Every other event, and any finger-up outside the two areas, gets the default EditText
        // handling for cursor and focus.
        return super.onTouchEvent(event);
    }

    /**
     * 画默认的清除EditText图标
     */
    private void drawClearIcon(Canvas canvas) {
        if (this.clearDrawable == null) {
            return;
        }
        canvas.save();
        // Clear icon x is width minus twice its width minus 45. For a width of 600 and a 40 px
        // icon, that is 475, left of the eye.
        float translateX = this.getWidth() - this.clearDrawable.getIntrinsicWidth() * 2 - 45;
        float translateY = this.getHeight() / 2 - this.clearDrawable.getIntrinsicHeight() / 2;
        canvas.translate(translateX, translateY);

        this.clearDrawable.draw(canvas);
        canvas.restore();
    }
}
