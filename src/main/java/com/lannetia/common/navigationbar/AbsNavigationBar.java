/*
 * Inflates a head layout chosen by the subclass, inserts it as the first child of a parent view,
 * then hands over to applyView, all from the constructor. When no parent is given and the context
 * is an Activity, the parent becomes the first child of the window's decor view. The protected
 * helpers look up views inside the inflated bar and do nothing when the bar or the view is
 * missing.
 */
package com.lannetia.common.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Head bar base: inflates bindHeadLayoutId() at the top of its parent, then lets applyView() bind it.
 */
public abstract class AbsNavigationBar<P extends AbsNavigationBarParams> implements INavigationBar {
    private final P mParams;
    private View mNavigationView;

    public AbsNavigationBar(P params) {
        this.mParams = params;
        // bindHeadLayoutId and applyView run here, before any subclass constructor body, so they
        // can rely only on the params and not on subclass fields.
        createAndBindView();
    }

    private void createAndBindView() {
        if (mParams.mParent == null && mParams.mContext instanceof Activity) {
            // The decor view's first child is the vertical layout above the content frame.
            ViewGroup decor = (ViewGroup) ((Activity) mParams.mContext).getWindow().getDecorView();
            View first = decor.getChildAt(0);
            if (first instanceof ViewGroup) {
                mParams.mParent = (ViewGroup) first;
            }
        }
        // When no parent is found, nothing is inflated, the bar view stays null and every helper
        // becomes a no-op.
        if (mParams.mParent == null) {
            return;
        }
        // attachToRoot false still gives the view layout params from the parent; addView at index
        // 0 then places it above the existing children.
        mNavigationView = LayoutInflater.from(mParams.mContext).inflate(bindHeadLayoutId(), mParams.mParent, false);
        mParams.mParent.addView(mNavigationView, 0);
        applyView();
    }

    public View getNavigationBarView() {
        return mNavigationView;
    }

    public P getParams() {
        return mParams;
    }

    protected TextView setText(int viewId, String text) {
        TextView tv = findViewById(viewId);
        // Null or empty text leaves the view as the layout defined it; the view, or null, is
        // returned either way.
        if (tv != null && !TextUtils.isEmpty(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
        return tv;
    }

    protected void setIcon(int viewId, int res) {
        View view = findViewById(viewId);
        if (view == null || res == 0) {
            return;
        }
        // A res of 0, or a view that is neither a Toolbar nor an ImageView, is ignored; a Toolbar
        // gets the icon as its navigation icon.
        if (view instanceof Toolbar) {
            ((Toolbar) view).setNavigationIcon(res);
        } else if (view instanceof ImageView) {
            view.setVisibility(View.VISIBLE);
            ((ImageView) view).setImageResource(res);
        }
    }

    protected void setShowLine(int viewId, boolean show) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    protected void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
        // A Toolbar also gets the listener on its navigation button, so both the icon and the bar
        // respond.
        if (view instanceof Toolbar) {
            ((Toolbar) view).setNavigationOnClickListener(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findViewById(int viewId) {
        return mNavigationView == null ? null : (T) mNavigationView.findViewById(viewId);
    }

    public abstract static class Builder {

        public Builder(Context context, ViewGroup parent) {
        }

        public abstract AbsNavigationBar builder();
    }
}
