/*
 * Binds each tag string to one TextView, choosing a background drawable and text colour by the
 * exact tag text. The view's original background and colours are cached on the view itself, so
 * labels outside the known set, and recycled views that showed a styled label before, get the
 * layout's look back.
 */
package com.pelmeria.locktableview;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fold.recyclyerview.BaseQuickAdapter;
import com.fold.recyclyerview.BaseViewHolder;
import com.normeno.app.crm.platform.R;

import java.util.List;

/**
 * 商品标签适配器
 */
public class TagListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public TagListAdapter(@Nullable List<String> data) {
        super(R.layout.platform_tag_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A switch on a String throws NullPointerException for a null item, so the list must not
        // hold null tags. A tag matching no case gets the layout's original background and colour.
        TextView tagView = helper.getView(R.id.tv_tag);
        // Snapshot taken only on a view's first bind, before any case restyles it; later binds
        // reuse the same view with whatever style the last item left.
        if (tagView.getTag(R.id.tv_tag) == null) {
            tagView.setTag(R.id.tv_tag, new Object[]{tagView.getBackground(), tagView.getTextColors()});
        }
        // Matching is exact: any other text, even with extra spaces, falls to default.
        switch (item) {
            case "可用余额":
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.platform_shape_tag_yue);
                helper.setTextColor(R.id.tv_tag, ContextCompat.getColor(mContext, R.color.color_9494A6));
                break;
            case "独家":
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.platform_shape_tag_dujia);
                helper.setTextColor(R.id.tv_tag, ContextCompat.getColor(mContext, R.color.color_8F7031));
                break;
            // The six labels here share one background and colour.
            case "7天内浏览":
            case "优势":
            case "重点协议":
            case "高毛":
            case "市场畅销":
            case "已加购":
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.platform_shape_tag_gaomao);
                helper.setTextColor(R.id.tv_tag, ContextCompat.getColor(mContext, R.color.color_FE3D3D));
                break;
            case "30天内浏览":
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.platform_shape_tag_30day);
                helper.setTextColor(R.id.tv_tag, ContextCompat.getColor(mContext, R.color.color_FFAE00));
                break;
            default:
                // Array order matches the snapshot: index 0 is the background, index 1 the text
                // colours.
                Object[] defaults = (Object[]) tagView.getTag(R.id.tv_tag);
                tagView.setBackground((Drawable) defaults[0]);
                tagView.setTextColor((ColorStateList) defaults[1]);
                break;

        }
        // Text is set last, after styling, for every item.
        helper.setText(R.id.tv_tag, item);
    }
}
