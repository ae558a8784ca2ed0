/*
 * Builds a bottom-anchored sheet whose title and list share one rounded panel, with a separate
 * rounded cancel row below it. BaseDialog.onCreate calls onCreateView once to build the views and
 * keep titleView and listView. Each onStart then calls setUiBeforShow, which pushes the fluent
 * setter values into those views, so setters must run before show() or before the next start to be
 * seen. The list uses the caller's adapter or, when there is none, a MenuAdapter over items, and
 * row clicks are forwarded to onOperItemClickL.
 */
package com.lannetia.common.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannetia.common.dialog.entity.DialogMenuItem;
import com.lannetia.common.dialog.listener.OnOperItemClickL;
import com.lannetia.common.dialog.widget.base.BaseDialog;

import java.util.ArrayList;

/**
 * Bottom sheet: an optional title, a list of rows (menu items or a given adapter) and a cancel
 * button. A row click goes to the OnOperItemClickL; the sheet stays until dismissed.
 */
public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {
    /**
     * Rows shown by MenuAdapter; the adapter constructor leaves this empty because the caller's
     * own adapter is used instead.
     */
    private final ArrayList<DialogMenuItem> items;
    /**
     * The caller's adapter, or the MenuAdapter created on the first setUiBeforShow and reused on
     * later starts.
     */
    private BaseAdapter adapter;
    private String title;
    private boolean isTitleShow = true;
    private int titleBgColor = Color.WHITE;
    private int titleTextColor = Color.GRAY;
    private float titleTextSize = 14f;
    private int lvBgColor = Color.WHITE;
    private float cornerRadius = 5f;
    private int dividerColor = Color.LTGRAY;
    private float dividerHeight = 0.8f;
    private int itemTextColor = Color.BLACK;
    private float itemTextSize = 17f;
    private float itemHeight = 48f;
    private LayoutAnimationController layoutAnimation;
    private OnOperItemClickL onOperItemClickL;
    /**
     * Created in onCreateView and only filled in setUiBeforShow, so the two must run in that
     * order.
     */
    private TextView titleView;
    private ListView listView;

    public ActionSheetDialog(Context context, ArrayList<DialogMenuItem> items, View animateView) {
        super(context);
        this.items = items;
    }

    public ActionSheetDialog(Context context, BaseAdapter adapter, View animateView) {
        super(context);
        this.items = new ArrayList<>();
        this.adapter = adapter;
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog titleBgColor(int color) {
        this.titleBgColor = color;
        return this;
    }

    public ActionSheetDialog titleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    public ActionSheetDialog titleTextSize(float sp) {
        this.titleTextSize = sp;
        return this;
    }

    public ActionSheetDialog lvBgColor(int color) {
        this.lvBgColor = color;
        return this;
    }

    public ActionSheetDialog cornerRadius(float dp) {
        this.cornerRadius = dp;
        return this;
    }

    public ActionSheetDialog dividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    public ActionSheetDialog dividerHeight(float dp) {
        this.dividerHeight = dp;
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        this.itemTextColor = color;
        return this;
    }

    public ActionSheetDialog itemTextSize(float sp) {
        this.itemTextSize = sp;
        return this;
    }

    public ActionSheetDialog itemHeight(float dp) {
        this.itemHeight = dp;
        return this;
    }

    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        this.layoutAnimation = animation;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        this.onOperItemClickL = listener;
    }

    /**
     * Makes a new drawable on each call, filled with the color and rounded by cornerRadius as read
     * at call time; for example, 5 dp at density 3.0 gives a 15 px radius.
     */
    private GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp2px(cornerRadius));
        return drawable;
    }

    @Override
    public View onCreateView() {
        // Gravity.BOTTOM places the window at the screen bottom; BaseDialog.onCreate sets its size
        // after this view is returned.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The 10 dp value pads the root and the title, and is the gap above the cancel row.
        int pad = dp2px(10);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        sheet.addView(titleView);
        listView = new ListView(getContext());
        // Height 0 with weight 1 lets the list take whatever space the sheet has left below the
        // title; the sheet is sized the same way inside the root.
        sheet.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // The cancel row reads itemTextColor, itemTextSize, lvBgColor and itemHeight only here,
        // when the view is built, so unlike the sheet it does not follow setter changes made after
        // the first show.
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(itemTextColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
        cancel.setBackground(rounded(lvBgColor));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row only dismisses; no OnOperItemClickL call is made for it.
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(itemHeight));
        cancelLp.topMargin = pad;
        root.addView(cancel, cancelLp);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // Runs on every start, so the title and list styling follow the latest setter values.
        titleView.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setBackgroundColor(titleBgColor);
        ((View) listView.getParent()).setBackground(rounded(lvBgColor));
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(dp2px(dividerHeight));
        // A null animation is accepted and means no layout animation.
        listView.setLayoutAnimation(layoutAnimation);
        if (adapter == null) {
            adapter = new MenuAdapter();
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener may be absent; row clicks never dismiss the sheet, so the listener
                // has to call dismiss() if the sheet should close.
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
    }

    /**
     * Adapter over items that gives one centred TextView per row; row ids equal positions.
     */
    private class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when it is a TextView and sets every property again, so no
            // styling from an earlier position carries over.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            DialogMenuItem item = items.get(position);
            row.setText(item.operName);
            row.setGravity(Gravity.CENTER);
            row.setMinHeight(dp2px(itemHeight));
            row.setTextColor(itemTextColor);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
            return row;
        }
    }
}
