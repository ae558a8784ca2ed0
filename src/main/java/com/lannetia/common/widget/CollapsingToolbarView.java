/*
 * A CoordinatorLayout that inflates a collapsing app bar with a title and up to three icon
 * buttons: one on the left and two on the right. The constructor reads every XML attribute into
 * fields, recycles the TypedArray, then calls initView. initView inflates the layout, styles the
 * CollapsingToolbarLayout and sets up the icons. Icon images, visibility and click handlers are
 * decided only in initView, but each handler reads its listener field at tap time, so listeners
 * can be set any time after construction. Most public setters only store state; the title,
 * right-icon visibility and background-colour setters change views directly.
 */
package com.lannetia.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lannetia.common.util.Abase;
import com.normeno.app.crm.platform.R;

public class CollapsingToolbarView extends CoordinatorLayout {

    private OnRightClickListener clickListener;
    private OnRight2ClickListener clickListener2;
    private OnLeftClickListener leftClickListener;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ImageView icRight;
    private ImageView icRight2;
    private ImageView icLeft;

    private boolean isCollapsingToolbar;
    private String mToolBarTitle;
    private boolean isShowRightIcon;
    private boolean isShowRightIcon2;
    private boolean isShowLeftIcon;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private Drawable rightDrawable2;

    /**
     * Fallback for right_color and right_color2 when the attribute is absent; whichever value
     * results is applied as the right icons' background in initView.
     */
    private int defaultColor = 0xffffff;
    private int rightColor1;
    private int rightColor2;


    public CollapsingToolbarView(@NonNull Context context) {
        this(context, null);
    }

    public CollapsingToolbarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsingToolbarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read without defStyleAttr, so a theme style passed to this constructor
        // does not supply these values. Each read falls back to the default given in its call:
        // collapsing on, icons hidden, and title and drawables null.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CollapsingToolbarView);
        isCollapsingToolbar = array.getBoolean(R.styleable.CollapsingToolbarView_collapsing_toolbar, true);
        mToolBarTitle = array.getString(R.styleable.CollapsingToolbarView_collapsing_toolbar_title);
        isShowRightIcon = array.getBoolean(R.styleable.CollapsingToolbarView_show_right_icon, false);
        isShowRightIcon2 = array.getBoolean(R.styleable.CollapsingToolbarView_show_right_icon2, false);
        isShowLeftIcon = array.getBoolean(R.styleable.CollapsingToolbarView_show_left_icon, false);
        leftDrawable = array.getDrawable(R.styleable.CollapsingToolbarView_left_drawable);
        rightDrawable = array.getDrawable(R.styleable.CollapsingToolbarView_right_drawable);
        rightDrawable2 = array.getDrawable(R.styleable.CollapsingToolbarView_right_drawable2);
        rightColor1 = array.getColor(R.styleable.CollapsingToolbarView_right_color,defaultColor);
        rightColor2 = array.getColor(R.styleable.CollapsingToolbarView_right_color2,defaultColor);
        // Recycling must follow the last read; initView runs afterwards and uses only the copied
        // fields.
        array.recycle();
        initView();
    }

    private void initView() {
        // Inflates into this view, so the findViewById calls below find the layout's children; run
        // before this, they would return null.
        LayoutInflater.from(getContext()).inflate(R.layout.platform_collapsing_toolbar_layout, this);

        icRight = (ImageView) findViewById(R.id.iv_right_icon);
        icRight2 = (ImageView) findViewById(R.id.iv_right_filter);
        icLeft = (ImageView) findViewById(R.id.iv_left_icon);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.ctl_title);
        collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        //展开状态下的gravity
        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.START);
        //设置收缩后Toolbar上的显示的标题
        collapsingToolbarLayout.setTitle(mToolBarTitle);
        //设置toolbar的展开后的字体颜色
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(getContext(), R.color.color_263036));
        // Converted through dp2px; for example, at density 3.0, 15dp gives (int)(45 + 0.5) = 45px.
        collapsingToolbarLayout.setExpandedTitleMarginBottom(dp2px(15));
        if (isShowLeftIcon){
            // The expanded title's start margin widens to 40dp whenever the left-icon flag is set,
            // even if no left drawable was supplied and the icon stays hidden.
            collapsingToolbarLayout.setExpandedTitleMarginStart(dp2px(40));
        }
        //设置toolbar的收缩后的字体颜色
        collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(getContext(), R.color.color_263036));

        // Replaces the scroll flags with SNAP alone. Without SCROLL_FLAG_SCROLL, AppBarLayout does
        // not scroll this child, so the bar stays at full height.
        if (!isCollapsingToolbar) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            collapsingToolbarLayout.setLayoutParams(params);
        }

        // An icon gets its image, visibility and click handler only when its flag is true and its
        // drawable exists; otherwise it is left as inflated. The handler reads clickListener when
        // tapped, so while it is null, taps do nothing.
        if (isShowRightIcon && rightDrawable != null) {
            icRight.setVisibility(VISIBLE);
            icRight.setImageDrawable(rightDrawable);
            icRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
            });
        }
        // Same rule as the first right icon, dispatching to clickListener2.
        if (isShowRightIcon2 && rightDrawable2 != null) {
            icRight2.setVisibility(VISIBLE);
            icRight2.setImageDrawable(rightDrawable2);
            icRight2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener2 != null) {
                        clickListener2.onClick();
                    }
                }
            });
        }
        if (isShowLeftIcon && leftDrawable != null){
            icLeft.setVisibility(VISIBLE);
            icLeft.setImageDrawable(leftDrawable);
            icLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftClickListener != null){
                        leftClickListener.onClick();
                    }
                }
            });
        }

        // Background colours are applied whether or not the icons were made visible.
        icRight.setBackgroundColor(rightColor1);
        icRight2.setBackgroundColor(rightColor2);
    }

    /**
     * dp转px
     *
     * @param dpVal 传入的dp数值
     * @return
     */
    public int dp2px(float dpVal) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, using the density from
        // Abase.getContext() rather than this view's context. For example, 40dp at density 2.75
        // gives 110.5, truncated to 110.
        return (int) (dpVal * Abase.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnRightClickListener {
        void onClick();
    }

    public interface OnRight2ClickListener {
        void onClick();
    }

    public interface OnLeftClickListener {
        void onClick();
    }

    public void setClickListener2(OnRight2ClickListener clickListener2) {
        this.clickListener2 = clickListener2;
    }

    /**
     * Taps reach this listener only if initView attached a handler, that is, the right icon was
     * enabled with a drawable in XML.
     */
    public void setRightClickLinsener(OnRightClickListener onRightClick) {
        this.clickListener = onRightClick;
    }

    public ImageView getIcLeft() {
        return icLeft;
    }

    public void setLeftClickListener(OnLeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public View getRightView() {
        return icRight;
    }

    public void setToolBarTitle(String title) {
        mToolBarTitle = title;
        collapsingToolbarLayout.setTitle(mToolBarTitle);
    }

    public boolean isShowRightIcon2() {
        return isShowRightIcon2;
    }

    public void setShowRightIcon2(boolean showRightIcon2) {
        isShowRightIcon2 = showRightIcon2;
        // Only toggles visibility; unless a second right drawable came from XML, initView gave
        // this view no image or click handler.
        icRight2.setVisibility(isShowRightIcon2 ? VISIBLE : GONE);
    }

    public void setCollapsingToolbar(boolean collapsingToolbar) {
        // Only stores the flag; scroll flags are set once in initView during construction, so a
        // later call leaves the bar's scrolling unchanged.
        isCollapsingToolbar = collapsingToolbar;
    }

    public boolean isShowRightIcon() {
        return isShowRightIcon;
    }

    public boolean isShowLeftIcon() {
        return isShowLeftIcon;
    }

    public void setShowLeftIcon(boolean showLeftIcon) {
        // Only stores the flag; the 40dp title margin and the left-icon setup happen in initView
        // and are not redone here.
        isShowLeftIcon = showLeftIcon;
    }

    public void setShowRightIcon(boolean showRightIcon) {
        isShowRightIcon = showRightIcon;
        icRight.setVisibility(isShowRightIcon ? VISIBLE : GONE);
    }

    public Drawable getLeftDrawable() {
        return leftDrawable;
    }

    public Drawable getRightDrawable() {
        return rightDrawable;
    }

    public Drawable getRightDrawable2() {
        return rightDrawable2;
    }

    public void setLeftDrawable(Drawable leftDrawable) {
        // The drawable setters store the value only; images are assigned to the ImageViews in
        // initView.
        this.leftDrawable = leftDrawable;
    }

    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
    }

    public void setRightDrawable2(Drawable rightDrawable2) {
        this.rightDrawable2 = rightDrawable2;
    }

    /**
     * 设置展开区颜色
     *
     * @param color
     */
    public void setExpandedTitleBackgroundColor(int color) {
        // color is a colour resource id resolved through ContextCompat, not a packed colour value.
        collapsingToolbarLayout.setBackgroundColor(ContextCompat.getColor(getContext(),color));
    }

    /**
     * 设置收起区颜色
     *
     * @param color
     */
    public void setCollapsedTitleBackgroundColor(int color) {
        // Sets the content scrim, which CollapsingToolbarLayout fades in as it collapses; color is
        // a resource id, as above.
        collapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(getContext(),color));
    }
}
