/*
 * Shows bottom action-sheet pickers in three variants: a plain list, a titled list, and a titled
 * store list whose adapter is given the current store code. Each variant builds an
 * ActionSheetDialog with the same full-width style, 16 corner radius and 49-high rows, and shows
 * it. It then sets the window height from an estimate based on the row count. On a tap it
 * dismisses the dialog and reports the tapped position to the callback, and the caller maps that
 * position back to its own list.
 */
package com.normeno.app.crm.channel.util;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.lannetia.common.dialog.entity.DialogMenuItem;
import com.lannetia.common.dialog.listener.OnOperItemClickL;
import com.lannetia.common.dialog.widget.ActionSheetDialog;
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
                                      ArrayList<DialogMenuItem> list,
                                      final ItemSelectCallback listener) {
        final ActionSheetDialog dialog = new ActionSheetDialog(context, list, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.widthScale(1.0f);
        dialog.titleBgColor(ContextCompat.getColor(context, R.color.color_shadow));

        dialog.cornerRadius(16f);
        // The cast selects the LayoutAnimationController overload for the null argument.
        dialog.layoutAnimation((LayoutAnimationController) null);
        dialog.itemHeight(49f);
        dialog.itemTextSize(16f);
        dialog.dividerColor(ContextCompat.getColor(context, R.color.color_shadow));
        dialog.itemTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        dialog.dividerHeight(0f);
        // The title row is hidden in this variant, so only the items are drawn.
        dialog.isTitleShow(false);
        dialog.lvBgColor(ContextCompat.getColor(context, R.color.dialog_bg));

        dialog.show();

        //高度自适应
        Window window = dialog.getWindow();
        // The height is changed after show(), on the shown dialog's window, so it overrides
        // whatever height the attributes held at that point.
        WindowManager.LayoutParams attributes = window.getAttributes();
        View dialogView = dialog.getWindow().getDecorView();
        dialogView.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0));
        // The estimate is one 49dp row per item plus one extra row. For example, 10 items at 3 px
        // per dp give 11 × 147 = 1617 px; on a 2400 px screen that is more than half (1200), so
        // the window is capped at 1200 px.
        int realHeight = (int) (list.size() + 1) * ConvertUtils.dp2px(49f);
        if (realHeight < ScreenUtils.getScreenHeight() / 2) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            attributes.height = ScreenUtils.getScreenHeight() / 2;
        }
        window.setBackgroundDrawableResource(R.color.dialog_shadow);
        window.setAttributes(attributes);

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // listener is called without a null check, so it must be non-null. The dialog is
                // already dismissed when the callback runs.
                dialog.dismiss();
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
                                            ArrayList<DialogMenuItem> data,
                                            final ItemSelectCallback listener) {
        final ActionSheetDialog dialog = new ActionSheetDialog(context, data, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.widthScale(1.0f);
        dialog.titleBgColor(ContextCompat.getColor(context, R.color.color_shadow));
        dialog.cornerRadius(16f);
        dialog.layoutAnimation((LayoutAnimationController) null);
        dialog.itemHeight(49f);
        dialog.itemTextSize(16f);
        dialog.dividerColor(ContextCompat.getColor(context, R.color.color_shadow));
        dialog.itemTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        dialog.dividerHeight(0f);
        dialog.isTitleShow(true);
        dialog.titleTextSize(14f);
        dialog.titleTextColor(ContextCompat.getColor(context, R.color.translucent_grey));
        dialog.title(title);
        dialog.lvBgColor(ContextCompat.getColor(context, R.color.dialog_bg));
        dialog.show();

        //高度自适应
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        View dialogView = dialog.getWindow().getDecorView();
        dialogView.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0));
        int realHeight = (data.size() + 1) * ConvertUtils.dp2px(49f);
        // This variant caps the height at 60% of the screen instead of half. On a 2400 px screen
        // the cap is 1440 px, which 9 items reach at 3 px per dp (10 rows × 147 = 1470 px).
        if (realHeight < ScreenUtils.getScreenHeight() * 0.6) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            attributes.height = (int) (ScreenUtils.getScreenHeight() * 0.6);
        }
        window.setBackgroundDrawableResource(R.color.dialog_shadow);
        window.setAttributes(attributes);

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        // The adapter takes the place of the menu list as the dialog's content and receives
        // selectedShopCode before the dialog is built.
        final StoreSelectAdapter adapter = new StoreSelectAdapter(context, stores);
        adapter.setSelectedCode(selectedShopCode);

        final ActionSheetDialog dialog = new ActionSheetDialog(context, adapter, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.widthScale(1.0f);
        dialog.titleBgColor(ContextCompat.getColor(context, R.color.color_shadow));
        dialog.cornerRadius(16f);
        dialog.layoutAnimation((LayoutAnimationController) null);
        dialog.itemHeight(49f);
        dialog.itemTextSize(16f);
        dialog.dividerColor(ContextCompat.getColor(context, R.color.color_shadow));
        dialog.itemTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        dialog.dividerHeight(0f);
        dialog.isTitleShow(true);
        dialog.titleTextSize(14f);
        dialog.titleTextColor(ContextCompat.getColor(context, R.color.translucent_grey));
        dialog.title(title);
        dialog.lvBgColor(ContextCompat.getColor(context, R.color.dialog_bg));
        dialog.show();

        //高度自适应
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        View dialogView = dialog.getWindow().getDecorView();
        dialogView.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0));
        // Rows are estimated from stores, the same list the adapter shows, with the same 60% cap
        // as the titled list.
        int realHeight = (stores.size() + 1) * ConvertUtils.dp2px(49f);
        if (realHeight < ScreenUtils.getScreenHeight() * 0.6) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            attributes.height = (int) (ScreenUtils.getScreenHeight() * 0.6);
        }
        window.setBackgroundDrawableResource(R.color.dialog_shadow);
        window.setAttributes(attributes);

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                listener.onItemSelected(position);
                // After the callback, the adapter's selected code moves to the tapped store.
                // position indexes stores directly, so that list must not change while the dialog
                // is open.
                adapter.setSelectedCode(stores.get(position).getShopCode());
            }
        });
    }

    /**
     * Receives the zero-based position of the tapped row within the list or adapter given to the
     * dialog.
     */
    public interface ItemSelectCallback {
        void onItemSelected(int index);
    }

}
