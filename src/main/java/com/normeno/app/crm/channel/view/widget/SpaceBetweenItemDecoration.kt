/*
 * Spaces items in a four-column grid and adds a top gap to every row after the first. The
 * horizontal column is taken from the adapter position modulo 4. The top gap uses the
 * GridLayoutManager's span count, so the parent must use a GridLayoutManager.
 */
package com.normeno.app.crm.channel.view.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceBetweenItemDecoration(
    private val spacing: Double,
    private val topSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when {
            // Each column gets three quarters of spacing in total, so all columns keep equal
            // width. For example, spacing 20 gives left/right insets of (0,15), (5,10), (10,5) and
            // (15,0), which leaves 20 between neighbours.
            parent.getChildAdapterPosition(view) % 4 == 0 -> {
                outRect.left = 0
                outRect.right = (spacing * 3 / 4.0).toInt()
            }

            parent.getChildAdapterPosition(view) % 4 == 1 -> {
                outRect.left = (1 * spacing / 4.0).toInt()
                outRect.right = (spacing / 2.0).toInt()
            }

            parent.getChildAdapterPosition(view) % 4 == 2 -> {
                outRect.left = (spacing / 2.0).toInt()
                outRect.right = (spacing * 1 / 4.0).toInt()
            }

            parent.getChildAdapterPosition(view) % 4 == 3 -> {
                outRect.left = (spacing * 3 / 4.0).toInt()
                outRect.right = 0
            }
        }


        val pos: Int = parent.getChildAdapterPosition(view)
        val gridLayoutManager: GridLayoutManager = parent.layoutManager as GridLayoutManager
        val spanCount: Int = gridLayoutManager.spanCount
        // With one span per item, positions from spanCount onward sit in the second row or later,
        // so the first row gets no top gap.
        if (pos >= spanCount) {
            outRect.top = topSpacing
        }
    }
}
