/*
 * Builds a channel-styled toolbar header from a params object that a chained Builder fills in. The
 * Builder setters write into one DefaultNavigationBarParams instance, and builder() hands that
 * instance to the bar's constructor. applyView later reads it back to fill in the title, the right
 * text, the right and left icons, the divider visibility and the click handlers. The public view
 * fields stay null until applyView has run.
 */
package com.lannetia.common.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.normeno.app.crm.platform.R;

public class ChannelDefaultNavigationBar extends AbsNavigationBar<ChannelDefaultNavigationBar.Builder
        .DefaultNavigationBarParams> {

    /**
     * Assigned in applyView from the R.id.default_toolbar view found inside the bar's root view.
     */
    public Toolbar toolbar;
    public View rootView;
    public TextView titleTextView ;
    public TextView rightTextView ;

    public ChannelDefaultNavigationBar(Builder.DefaultNavigationBarParams p) {
        super(p);

    }

    @Override
    public int bindHeadLayoutId() {
        return R.layout.platform_defaulthead_layout_for_channel;
    }

    @Override
    public void applyView() {
        //查找控件，绑定数据
        rootView = getNavigationBarView();
        toolbar = rootView.findViewById(R.id.default_toolbar);
        setShowLine(R.id.view_line, getParams().isShowLine);
        // The TextViews that setText returns are kept so callers can change the title or right
        // text after the bar is shown.
        titleTextView = setText(R.id.tv_toolbar_title, getParams().mTitle);
        rightTextView =  setText(R.id.tv_rightText, getParams().mRightText);
        setIcon(R.id.iv_rightBt, getParams().mRightRes);
        // The left icon and the left click handler go on the toolbar view itself rather than on a
        // separate icon view.
        setIcon(R.id.default_toolbar, getParams().mLeftRes);

        // The same right listener is attached to both the icon and the text, so tapping either one
        // runs it.
        setOnClickListener(R.id.iv_rightBt, getParams().mRightClickListener);
        setOnClickListener(R.id.tv_rightText, getParams().mRightClickListener);
        setOnClickListener(R.id.default_toolbar, getParams().mLeftClickListener);
    }


    public static class Builder extends AbsNavigationBar.Builder {
        /**
         * There is one params object per Builder, and builder() passes this instance itself rather
         * than a copy.
         */
        private DefaultNavigationBarParams p;

        public Builder(Context context) {
            super(context, null);
            this.p = new DefaultNavigationBarParams(context, null);
        }

        public Builder(Context context, ViewGroup parent) {
            super(context, parent);
            this.p = new DefaultNavigationBarParams(context, parent);
        }

        @Override
        public ChannelDefaultNavigationBar builder() {
            return new ChannelDefaultNavigationBar(p);
        }

        public Builder setTitle(String title) {
            this.p.mTitle = title;
            return this;
        }

        public Builder setRightText(String display) {
            this.p.mRightText = display;
            return this;
        }

        public Builder setRightIcon(int res) {
            this.p.mRightRes = res;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener listener) {
            this.p.mRightClickListener = listener;
            return this;
        }

        public Builder setLeftIcon(int res) {
            this.p.mLeftRes = res;
            return this;
        }
        public Builder setLeftClickListener(View.OnClickListener listener) {
            this.p.mLeftClickListener = listener;
            return this;
        }
        public Builder isShowLine(boolean isShowLine) {
            this.p.isShowLine = isShowLine;
            return this;

        }

        public static class DefaultNavigationBarParams extends AbsNavigationBarParams {
            private boolean isShowLine;
            private String mTitle;


            private String mRightText;
            private int mRightRes;
            private View.OnClickListener mRightClickListener;

            private int mLeftRes;
            private View.OnClickListener mLeftClickListener;

            public DefaultNavigationBarParams(Context context, ViewGroup parent) {
                super(context, parent);
                // The defaults are a visible divider, the return arrow on the left and a left
                // click that finishes the context; a caller replaces each one only by calling the
                // matching setter.
                this.isShowLine=true;
                this.mLeftRes = R.drawable.platform_nav_return_for_channel;

                this.mLeftClickListener = new View.OnClickListener() {
                    // The cast requires the context to be an Activity when the left button is
                    // clicked; any other Context throws ClassCastException at that point.
                    @Override
                    public void onClick(View v) {
                        ((Activity) context).finish();
                    }
                };


            }
        }
    }

}
