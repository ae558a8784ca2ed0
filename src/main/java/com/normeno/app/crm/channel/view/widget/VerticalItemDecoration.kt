package com.normeno.app.crm.channel.view.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class VerticalItemDecoration(private val mBottomSpacing: Int = 0) : RecyclerView.ItemDecoration() {

    /**
     * Every item gets mBottomSpacing below it unless it is the last item in the adapter.
     * The spacing defaults to 0.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 获取Adapter中的Item总数
        val totalCount = state.itemCount
        // 获取当前ItemView Position
        val itemPosition = parent.getChildAdapterPosition(view)
        // 如果当前item是最后一个，则不需要设置插图大小
        // 否则设置距离为 mBottomSpacing
        if (itemPosition != totalCount - 1) {
            outRect.bottom = mBottomSpacing
        }
    }
}
