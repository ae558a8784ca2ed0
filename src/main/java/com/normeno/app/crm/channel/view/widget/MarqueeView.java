/*
 * Cycles a list of HTML-formatted text lines through a ViewFlipper, animating each one in as the
 * previous one leaves. setMessages wraps each string with its index and posts showMessages to the
 * view's message queue. showMessages resets the children and shows the first item; when there are
 * two or more items, it also loads the in and out animations and starts flipping. A listener on
 * the in-animation advances currentIndex when each transition ends and fills the next TextView,
 * which createItemView takes from a rotation of at most three children. Clicks report the position
 * stored in the tag of the view currently shown.
 */
package com.normeno.app.crm.channel.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import com.normeno.app.crm.channel.bean.MarqueeItemBean;
import com.normeno.app.crm.platform.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:跑马灯View</p>
 */
public class MarqueeView extends ViewFlipper {
    /*** 动画时长 毫秒 */
    private int animDuration = 1000;

    /*** 文字大小 */
    private int textSize = 50;

    /*** 字体颜色 */
    private int textColor = getResources().getColor(android.R.color.black);

    /*** 单挑数据是否只展示一行 */
    private boolean singleLine;

    /*** 设置每条跑马灯数据的显示方位 */
    private int gravity;

    /*** 入场动画 */
    @AnimRes
    private int inAnimResId;

    /*** 出场动画 */
    @AnimRes
    private int outAnimResId;

    /*** Item点击事件 */
    private OnItemClickListener itemClickListener;

    /**
     * Index into the current item list of the text most recently placed in a view; it wraps to 0
     * after the last item.
     */
    private int currentIndex;

    private Context context;

    /**
     * True between the start and end of an in-animation; a start seen while it is already true
     * cancels that animation.
     */
    private boolean animating = false;

    public MarqueeView(Context context) {
        this(context, null);
    }

    /**
     * This constructor stores the context and reads the XML attributes; the other one delegates here.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView, 0, 0);
        // getDimension returns pixels, and pxToSp turns them into sp because
        // TextView.setTextSize(float) reads its argument as sp. The default of 50 is converted as
        // well, e.g. 50 / 3.0 scaled density + 0.5 gives 17.
        textSize = (int) typedArray.getDimension(R.styleable.MarqueeView_textSize, textSize);
        textSize = pxToSp(context, textSize);
        textColor = typedArray.getColor(R.styleable.MarqueeView_textColor, textColor);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeView_singleLine, singleLine);
        // Without the attribute, text is left-aligned and vertically centered.
        gravity = typedArray.getInt(R.styleable.MarqueeView_gravity, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        animDuration = typedArray.getInteger(R.styleable.MarqueeView_marqueeAnimDuration, animDuration);
        inAnimResId = typedArray.getResourceId(R.styleable.MarqueeView_inAnimResId, R.anim.platform_anim_bottom_in);
        outAnimResId = typedArray.getResourceId(R.styleable.MarqueeView_outAnimResId, R.anim.platform_anim_top_out);
        typedArray.recycle();
    }

    public void setMessages(List<String> messages) {
        // Null or empty input is ignored and leaves the current content as it is. Each message's
        // index becomes its position, so ["a","b"] gives items (a,0) and (b,1).
        if (messages == null || messages.size() == 0) {
            return;
        }
        List<MarqueeItemBean> items = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            items.add(new MarqueeItemBean(messages.get(i), i));
        }
        postMessages(items);
    }

    private void postMessages(final List<MarqueeItemBean> items) {
        // post() defers the rebuild to the view's message queue instead of running it inline.
        post(new Runnable() {
            @Override
            public void run() {
                showMessages(items);
            }
        });
    }

    private void showMessages(final List<MarqueeItemBean> items) {
        // Clearing the children first makes the rotation in createItemView start again from an
        // empty flipper.
        removeAllViews();
        clearAnimation();

        if (items == null || items.isEmpty()) {
            throw new RuntimeException("The messages cannot be empty!");
        }

        currentIndex = 0;
        addView(createItemView(items.get(currentIndex)));
        // A single item is shown without motion; stopFlipping halts any cycle left over from an
        // earlier list.
        if (items.size() > 1) {
            loadAnimations();
            startFlipping();
        } else {
            stopFlipping();
        }

        // The listener attached here closes over this call's items. With one item and no animation
        // loaded earlier, getInAnimation is null and no listener is set.
        if (getInAnimation() != null) {
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (animating) {
                        animation.cancel();
                    }

                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // With three items, currentIndex goes 0→1→2→0, so the view prepared next holds
                    // the item after the one just shown.
                    currentIndex++;

                    if (currentIndex >= items.size()) {
                        currentIndex = 0;
                    }

                    TextView nextView = createItemView(items.get(currentIndex));
                    // A reused child is already attached; only a newly created TextView is added,
                    // which grows the flipper to at most three children.
                    if (nextView.getParent() == null) {
                        addView(nextView);
                    }

                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 创建 单条跑马灯数据view
     *
     * @param item 跑马灯bean
     */
    private TextView createItemView(MarqueeItemBean item) {

        // Picks the slot after the displayed child, modulo three: 0 → 1, 1 → 2, 2 → 0. While that
        // slot is empty a new TextView is built; once three children exist, they are reused in
        // turn and only their tag and text change.
        int nextViewIndex = (getDisplayedChild() + 1) % 3;
        TextView result = (TextView) getChildAt(nextViewIndex);

        if (result == null) {
            result = new TextView(context);
            result.setGravity(gravity);
            result.setTextColor(textColor);
            result.setTextSize(textSize);
            result.setIncludeFontPadding(true);
            result.setSingleLine(singleLine);

            if (singleLine) {
                result.setMaxLines(1);
                result.setEllipsize(TextUtils.TruncateAt.END);
            }

            result.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reports the position of the item the flipper is displaying, together
                        // with the clicked view.
                        itemClickListener.onItemClick(getPosition(), (TextView) v);
                    }
                }
            });
        }

        // The tag carries the item's position for getPosition, and Html.fromHtml renders markup in
        // the content.
        result.setTag(item.getPosition());
        result.setText(Html.fromHtml(item.getContent()));
        return result;
    }

    public int getPosition() {
        // Reads the int tag that createItemView put on the displayed child.
        return (int) getCurrentView().getTag();
    }

    public void setOnItemClickListener(
        OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * This method will be invoked when an item in the MarqueeView is clicked.
         *
         * @param position Position of the item which is clicked.
         * @param textView The textView of the item which is clicked.
         */
        void onItemClick(int position, TextView textView);
    }

    private void loadAnimations() {
        Animation in = AnimationUtils.loadAnimation(context, inAnimResId);
        // Both animations take their duration from animDuration, replacing the duration given in
        // the resource.
        in.setDuration(animDuration);
        setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(context, outAnimResId);
        out.setDuration(animDuration);
        setOutAnimation(out);
    }

    public int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Rounds to the nearest value: 45 px at scaled density 2.0 gives 22.5 + 0.5, which becomes
        // 23.
        return (int) (pxValue / fontScale + 0.5f);
    }
}
