/*
 * Shows a form row with a label on the left and an EditText on the right, built from an inflated
 * layout and styled attributes. One flag, rightEditEditable, decides four things: whether the
 * field accepts input, whether the row swallows touches before the field sees them, whether an
 * arrow icon is shown, and whether long text passed to setRightTextViewContent is shortened.
 */
package com.normeno.app.crm.channel.view.newvisit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.normeno.app.crm.channel.R;

public class SimpleItemView extends LinearLayout {
    private TextView leftTextView;
    private EditText rightEditText;
    /**
     * Set by the constructor and setRightEditIsEditable; read by onInterceptTouchEvent and
     * setRightTextViewContent.
     */
    private boolean rightEditEditable;

    public SimpleItemView(Context context) {
        // Passes through the two-argument constructor to the three-argument one, which does all
        // inflation and setup.
        this(context, null);
    }

    /**
     * Must run after the layout is inflated into this view, or both lookups find nothing.
     */
    private void initViews() {
        leftTextView = (TextView) findViewById(R.id.tvLeft_visit);
        rightEditText = (EditText) findViewById(R.id.et_right);
    }

    public EditText getEditText() {
        return rightEditText;
    }

    /**
     * Returns the same EditText as getEditText.
     */
    public EditText getRightEditText() {
        return rightEditText;
    }

    public String getRightResultContent() {
        String rightContent = rightEditText.getText().toString().trim();
        return rightContent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the row is not editable, it returns true so every touch is intercepted and goes to
        // this row's own handling instead of the EditText.
        if (rightEditEditable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return true;
        }

    }

    public void setLeftTextViewContent(String content) {
        leftTextView.setText(content);
    }

    /**
     * All four setters are changed together so a locked field can neither be focused nor typed
     * into. The flag is also updated, which changes truncation and touch interception.
     */
    public void setRightEditIsEditable(boolean isEditable) {
        rightEditEditable = isEditable;
        rightEditText.setEnabled(isEditable);
        rightEditText.setClickable(isEditable);
        rightEditText.setFocusable(isEditable);
        rightEditText.setFocusableInTouchMode(isEditable);

    }

    /**
     * The arrow is drawn at the right end of the EditText at its natural size; false removes every
     * compound drawable.
     */
    public void setRightEditRightDrawableIsVisible(boolean visibal) {
        if (visibal) {
            Drawable rightDrawable = getResources().getDrawable(R.drawable.address_right_icon);
            rightEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        } else {
            rightEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void setRightTextViewContent(String content) {
        // Shortening only applies to non-editable rows. A 20-character text becomes its first 16
        // characters plus "...", which is 19 characters, and getRightResultContent then returns
        // that shortened text.
        if (!rightEditEditable && !TextUtils.isEmpty(content) && content.length() > 16) {
            String formatContent = content.substring(0, 16) + "...";
            rightEditText.setText(formatContent);
        } else {
            rightEditText.setText(content);
        }
    }

    public void setRightTextViewHint(String hint) {
        rightEditText.setHint(hint);
    }


    public SimpleItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public SimpleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_simple_item_layout, this, true);
        initViews();
        // Attributes are read by their position in the SimpleItemView styleable: 0 label, 1
        // editable (default true), 2 hint, 3 input type (default -1), 4 maximum length (default
        // 10000), 5 initial text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleItemView);
        String leftText = ta.getString(0);
        String rightText = ta.getString(5);
        String rightHintText = ta.getString(2);
        int maxLength = ta.getInteger(4, 10 * 1000);
        int inputType = ta.getInteger(3, -1);
        boolean isEditable = ta.getBoolean(1, true);
        rightEditEditable = isEditable;
        ta.recycle();

        leftTextView.setText(leftText);
        rightEditText.setText(rightText);
        rightEditText.setHint(rightHintText);
        // The length limit applies to typed and set text alike, and its default is 10000.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        rightEditText.setFilters(filters);
        // Value 1 allows whole numbers and 2 allows decimals; any other value, including the
        // default -1, keeps the layout's own input type.
        if (inputType == 1) {
            rightEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == 2) {
            rightEditText.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        setRightEditIsEditable(rightEditEditable);
        // Read-only rows show the arrow icon, and editable rows show none.
        setRightEditRightDrawableIsVisible(!rightEditEditable);

    }

}
