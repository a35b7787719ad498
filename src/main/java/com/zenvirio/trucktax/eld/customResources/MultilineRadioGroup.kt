/*
 * A RadioGroup that flows its children left to right and wraps them into rows instead of one line.
 * onMeasure measures each child, computes its top-left position and stores it in the nested
 * LayoutParams x and y. onLayout then places children at those stored positions, so measuring must
 * run before layout. The generate and check overrides give every child the nested LayoutParams
 * type, since both passes cast to it.
 */
package com.zenvirio.trucktax.eld.customResources

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

class MultilineRadioGroup: RadioGroup {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int = MeasureSpec.getSize(widthMeasureSpec)
        val count: Int = childCount
        var maxWidth = 0
        var maxHeight = 0
        var xPos = 0
        var yPos = 0
        var rowHeight = 0
        if(count > 0){
            var i = 0
            while (true){
                val child: View = getChildAt(i)
                // Children get the parent's full spec, so a child wider than the group wraps and
                // sits alone in its own row.
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                val childWidth: Int = child.measuredWidth
                val childHeight: Int = child.measuredHeight
                // Wrap to a new row when the child does not fit in the remaining width
                if (xPos + childWidth > width) {
                    // At this point xPos is the width of the row just closed.
                    maxWidth = Math.max(maxWidth, xPos)
                    // Rows advance by the tallest child in the previous row.
                    yPos += rowHeight
                    rowHeight = 0
                    xPos = 0
                }
                rowHeight = Math.max(rowHeight, childHeight)
                // maxHeight is the lowest bottom edge so far, e.g. a 40px child in the second row
                // after a 50px first row gives 90.
                maxHeight = Math.max(maxHeight, childHeight + yPos)
                val lp: LayoutParams = child.layoutParams as LayoutParams
                lp.x = xPos
                lp.y = yPos
                xPos += childWidth
                i++
                if (i >= count) {
                    break
                }
            }
        }
        // Width takes the larger of the last row and the widest earlier row, e.g. rows of 300 and
        // 200 give 300; resolveSize then fits it to the spec.
        setMeasuredDimension(
            View.resolveSize(Math.max(xPos, maxWidth), widthMeasureSpec),
            View.resolveSize(maxHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            val lp: LayoutParams = child.layoutParams as LayoutParams
            // Offsets are relative to the group's own top-left corner, with no padding added.
            child.layout(lp.x, lp.y, lp.x + child.measuredWidth, lp.y + child.measuredHeight)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): LayoutParams {
        return LayoutParams(p)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    class LayoutParams : RadioGroup.LayoutParams {
        private var spacing = -1
        /**
         * x and y are written by onMeasure and read by onLayout.
         */
        internal var x = 0
        internal var y = 0
        constructor(c:Context, attrs: AttributeSet) : super(c, attrs)
        constructor(width: Int, height: Int) : super(width, height) {
            spacing = 0
        }
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: ViewGroup.MarginLayoutParams) : super(source)
    }
}
