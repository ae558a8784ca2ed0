/*
 * Builds an edit-screen header with a title and text buttons on the left and right, configured
 * through a chained Builder. The setters write into a single params object, builder() passes it to
 * the private constructor, and applyView copies the title, the texts and the click listeners onto
 * the header views. The left side defaults to the text "取消" and to a handler that closes the
 * hosting Activity.
 */
package com.lannetia.common.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normeno.app.crm.platform.R;

public class DefaultEditNavigationBar extends AbsNavigationBar<DefaultEditNavigationBar.Builder.DefaultNavigationBarParams> {


    /**
     * Set by applyView from the value that setText returns, so it is null before that call.
     */
    public TextView mTitleTv;
    public TextView mRightTextTv;
    public TextView mLeftTextTv;

    /**
     * The constructor is private, so instances come only from Builder.builder().
     */
    private DefaultEditNavigationBar(Builder.DefaultNavigationBarParams p) {
        super(p);
    }

    @Override
    public int bindHeadLayoutId() {
        return R.layout.default_edit_head_layout;
    }

    @Override
    public void applyView() {
        mTitleTv = setText(R.id.tv_toolbar_title, getParams().mTitle);
        mRightTextTv = setText(R.id.tv_rightText, getParams().mRightText);
        mLeftTextTv = setText(R.id.tv_leftText, getParams().mLeftText);
        setOnClickListener(R.id.tv_rightText, getParams().mRightClickListener);
        setOnClickListener(R.id.tv_leftText, getParams().mLeftClickListener);
    }


    public static class Builder extends AbsNavigationBar.Builder {
        private DefaultNavigationBarParams p;

        /**
         * Delegates to the two-argument constructor with a null parent, then assigns a fresh
         * params object built with that same null parent.
         */
        public Builder(Context context) {
            this(context, null);
            this.p = new DefaultNavigationBarParams(context, null);
        }

        public Builder(Context context, ViewGroup parent) {
            super(context, parent);
            this.p = new DefaultNavigationBarParams(context, parent);
        }

        @Override
        public DefaultEditNavigationBar builder() {
            return new DefaultEditNavigationBar(p);
        }

        public Builder setTitle(String title) {
            p.mTitle = title;
            return this;
        }

        public Builder setRightText(String display) {
            p.mRightText = display;
            return this;
        }


        public Builder setRightClickListener(View.OnClickListener listener) {
            p.mRightClickListener = listener;
            return this;
        }


        public Builder setLeftClickListener(View.OnClickListener listener) {
            p.mLeftClickListener = listener;
            return this;
        }

        /**
         * Overrides the "取消" default; passing null hands null to setText in applyView.
         */
        public Builder setLeftText(String text) {
            p.mLeftText = text;
            return this;
        }


        public static class DefaultNavigationBarParams extends AbsNavigationBarParams {
            private String mTitle;


            private String mRightText;
            private View.OnClickListener mRightClickListener;
            /**
             * The default left label, used whenever setLeftText is never called.
             */
            private String mLeftText = "取消";
            private View.OnClickListener mLeftClickListener;

            public DefaultNavigationBarParams(Context context, ViewGroup parent) {
                super(context, parent);
                this.mLeftClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The instanceof check makes a left click from a non-Activity context do
                        // nothing instead of failing on the cast.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                };


            }
        }
    }

}
