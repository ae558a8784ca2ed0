/*
 * Item decoration that draws an arrow bitmap in front of each RecyclerView item except adapter
 * position 0. getItemOffsets reserves the arrow's width on the left of those items, and onDraw
 * paints the arrow in that gap, centred against the parent's height.
 */
package com.normeno.app.crm.channel.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.normeno.app.crm.channel.R

class ChooseBDNavigationDecoration(mContext: Context) : RecyclerView.ItemDecoration() {
    private val arrowBitmap: Bitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.ic_arrow_navigation)
    private val arrowWidth = arrowBitmap.width
    private val arrowHeight = arrowBitmap.height
    private val paint = Paint()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        parent.getChildAdapterPosition(view).also {
            //第一个不偏移，其他偏移arrowWidth的距离
            if (it != 0)
                // Only the left inset is set, so rows keep their other spacing.
                outRect.left = arrowWidth
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        val childCount = parent.childCount
        if (childCount > 0) {
            //遍历孩子，Adapter中的第一项除外
            for (i in 0..childCount - 1) {
                val childView = parent.getChildAt(i)
                // Skipped to match getItemOffsets, which left no gap before the first item.
                if (parent.getChildAdapterPosition(childView) == 0) continue
                //向左偏移arrowWidth的距离
                canvas.drawBitmap(arrowBitmap, (childView.left - arrowWidth).toFloat(), (childView.top + (parent.height - arrowHeight) / 2).toFloat(), paint)
            }
        }
    }
}
