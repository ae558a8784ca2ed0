package com.normeno.app.crm.channel.util;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.lannetia.common.util.ConvertUtils;
import com.lannetia.common.util.ScreenUtils;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.ItemStore;
import com.normeno.app.crm.channel.view.adapter.StoreSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListDialogs {

    /**
     * 显示列表对话框
     *
     * @param context    上下文
     * @param list       列表选项
     * @param listener   选择监听器
     */
    public static void showListDialog(Context context,
                                      ArrayList<f.b.a.a.a> list,
                                      final ItemSelectCallback listener) {
        final f.b.a.d.a dialog = new f.b.a.d.a(context, list, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.b(1.0f);
        dialog.a(ContextCompat.getColor(context, R.color.color_shadow));

        dialog.c(16f);
        dialog.a((LayoutAnimationController) null);
        dialog.e(49f);
        dialog.f(16f);
        dialog.c(ContextCompat.getColor(context, R.color.color_shadow));
        dialog.b(ContextCompat.getColor(context, R.color.colorPrimary));
        dialog.d(0f);
        dialog.a(false);
        dialog.d(ContextCompat.getColor(context, R.color.dialog_bg));

        // The window attributes below are changed after show(), so the height override applies to
        // the dialog once it is on screen.
        dialog.show();

        //高度自适应
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        View dialogView = dialog.getWindow().getDecorView();
        dialogView.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0));
        // The estimate is one 49dp row per item plus one extra row. Example: 10 items at 147px per
        // row give 1617px, which on a 2000px screen is over the 1000px half-height limit, so the
        // height is capped at 1000.
        int realHeight = (int) (list.size() + 1) * ConvertUtils.dp2px(49f);
        if (realHeight < ScreenUtils.getScreenHeight() / 2) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            attributes.height = ScreenUtils.getScreenHeight() / 2;
        }
        window.setBackgroundDrawableResource(R.color.dialog_shadow);
        window.setAttributes(attributes);

        dialog.a(new f.b.a.b.c() {
            @Override
            public void a(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(position);
            }
        });
    }


    /**
     * 显示带标题的列表对话框
     *
     * @param context    上下文
     * @param listener   选择监听器
     */
    public static void showTitledListDialog(Context context,
                                            String title,
                                            ArrayList<f.b.a.a.a> data,
                                            final ItemSelectCallback listener) {
        final f.b.a.d.a dialog = new f.b.a.d.a(context, data, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.b(1.0f);
        dialog.a(ContextCompat.getColor(context, R.color.color_shadow));
        dialog.c(16f);
        dialog.a((LayoutAnimationController) null);
        dialog.e(49f);
        dialog.f(16f);
        dialog.c(ContextCompat.getColor(context, R.color.color_shadow));
        dialog.b(ContextCompat.getColor(context, R.color.colorPrimary));
        dialog.d(0f);
        dialog.a(true);
        dialog.g(14f);
        dialog.e(ContextCompat.getColor(context, R.color.translucent_grey));
        dialog.a(title);
        dialog.d(ContextCompat.getColor(context, R.color.dialog_bg));
        dialog.show();

        //高度自适应
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        View dialogView = dialog.getWindow().getDecorView();
        dialogView.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0));
        // The titled dialogs allow up to 60% of the screen height instead of half.
        int realHeight = (data.size() + 1) * ConvertUtils.dp2px(49f);
        if (realHeight < ScreenUtils.getScreenHeight() * 0.6) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            attributes.height = (int) (ScreenUtils.getScreenHeight() * 0.6);
        }
        window.setBackgroundDrawableResource(R.color.dialog_shadow);
        window.setAttributes(attributes);

        dialog.a(new f.b.a.b.c() {
            @Override
            public void a(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback runs, so the callback can open
                // another dialog without this one still showing.
                dialog.dismiss();
                listener.onItemSelected(position);
            }
        });
    }

    /**
     * 显示带标题的商店列表对话框
     *
     * @param context    上下文
     * @param listener   选择监听器
     */
    public static void showShopListDialog(Context context,
                                          String title,
                                          String selectedShopCode,
                                          List<ItemStore> stores,
                                          final ItemSelectCallback listener) {
        // A new adapter is created on each call, marked with the current shop code.
        final StoreSelectAdapter adapter = new StoreSelectAdapter(context, stores);
        adapter.setSelectedCode(selectedShopCode);

        final f.b.a.d.a dialog = new f.b.a.d.a(context, adapter, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.b(1.0f);
        dialog.a(ContextCompat.getColor(context, R.color.color_shadow));
        dialog.c(16f);
        dialog.a((LayoutAnimationController) null);
        dialog.e(49f);
        dialog.f(16f);
        dialog.c(ContextCompat.getColor(context, R.color.color_shadow));
        dialog.b(ContextCompat.getColor(context, R.color.colorPrimary));
        dialog.d(0f);
        dialog.a(true);
        dialog.g(14f);
        dialog.e(ContextCompat.getColor(context, R.color.translucent_grey));
        dialog.a(title);
        dialog.d(ContextCompat.getColor(context, R.color.dialog_bg));
        dialog.show();

        //高度自适应
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        View dialogView = dialog.getWindow().getDecorView();
        dialogView.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0));
        // Row count comes from stores, so the adapter must list the stores one row each, in the
        // same order.
        int realHeight = (stores.size() + 1) * ConvertUtils.dp2px(49f);
        if (realHeight < ScreenUtils.getScreenHeight() * 0.6) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            attributes.height = (int) (ScreenUtils.getScreenHeight() * 0.6);
        }
        window.setBackgroundDrawableResource(R.color.dialog_shadow);
        window.setAttributes(attributes);

        dialog.a(new f.b.a.b.c() {
            @Override
            public void a(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                listener.onItemSelected(position);
                // position indexes stores directly, which relies on the adapter rows lining up
                // with the list.
                adapter.setSelectedCode(stores.get(position).getShopCode());
            }
        });
    }

    /**
     * Receives the zero-based position of the tapped row.
     */
    public interface ItemSelectCallback {
        void onItemSelected(int index);
    }

}
