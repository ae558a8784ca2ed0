/*
 * Binds the default head layout: it sets the title text, puts a back icon on the toolbar, and
 * finishes the hosting Activity when the toolbar or its navigation button is tapped. A Builder
 * collects the title in a Params object and passes it to the constructor, which builds and inserts
 * the view.
 */
package com.lannetia.common.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.normeno.app.crm.platform.R;

/**
 * Plain head bar: a title and a back arrow that finishes the activity.
 */
public class DefaultNavigationBar extends AbsNavigationBar<DefaultNavigationBar.Builder.Params> {

    public DefaultNavigationBar(Builder.Params p) {
        super(p);
    }

    @Override
    public int bindHeadLayoutId() {
        return R.layout.platform_defaulthead_layout_for_channel;
    }

    @Override
    public void applyView() {
        setText(R.id.tv_toolbar_title, getParams().mTitle);
        setIcon(R.id.default_toolbar, R.drawable.platform_nav_return_for_channel);
        setOnClickListener(R.id.default_toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a non-Activity context the click does nothing.
                if (getParams().mContext instanceof Activity) {
                    ((Activity) getParams().mContext).finish();
                }
            }
        });
    }

    public static class Builder extends AbsNavigationBar.Builder {
        private final Params p;

        public Builder(Context context) {
            this(context, null);
        }

        public Builder(Context context, ViewGroup parent) {
            super(context, parent);
            p = new Params(context, parent);
        }

        public Builder setTitle(String title) {
            p.mTitle = title;
            return this;
        }

        @Override
        public DefaultNavigationBar builder() {
            return new DefaultNavigationBar(p);
        }

        public static class Params extends AbsNavigationBarParams {
            private String mTitle;

            public Params(Context context, ViewGroup parent) {
                super(context, parent);
            }
        }
    }
}
