package com.normeno.app.crm.channel.view.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class VerticalItemDecoration(private val mBottomSpacing: Int = 0) : RecyclerView.ItemDecoration() {

    /**
     * Every item gets mBottomSpacing below it unless its adapter position equals the number of
     * children currently attached. The spacing defaults to 0.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 获取当前显示的ItemView数量
        val totalCount = parent.childCount
        // 获取当前ItemView Position
        val itemPosition = parent.getChildAdapterPosition(view)
        // 如果当前item的position等于ItemView的数量，则不需要设置插图大小
        // 否则设置距离为 mBottomSpacing
        if (itemPosition != totalCount) {
            outRect.bottom = mBottomSpacing
        }
    }
}
