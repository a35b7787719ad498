/*
 * The setters store range, rows, labels and totals in fields, and onDraw lays everything out
 * afresh from the current size and padding. The grid setters and drawHoursOfServiceLbl request a
 * redraw, while clearSeries and addPoint do not, so point changes appear at the next draw. onDraw
 * reserves a left column as wide as the widest label, a right column as wide as "00:00" and a
 * strip above the grid for hour numbers. It then draws row bands, row labels and totals, hour
 * lines, and last the status path.
 */
package com.zenvirio.trucktax.eld.customResources.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Common
import java.util.Locale

/**
 * The hours of service graph: one row per duty status (row 0 at the bottom), the day's hours
 * across, and the duty statuses drawn as one step line through the points added in time order.
 * The row labels are drawn on the left and each row's total time (hos) on the right.
 */
class StyledXyChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Start and end of the time axis, in milliseconds. */
    var xMin: Long = 0
        private set
    /**
     * Only setXGrid changes the range; when xMax is not above xMin, the hour grid falls back to 24
     * hours and no path is drawn.
     */
    var xMax: Long = 0
        private set

    /** Time spent in each row, bottom row first, in milliseconds. */
    @JvmField
    var hos: LongArray = LongArray(0)

    /**
     * Defaults to four; zero or less makes onDraw draw nothing, which also keeps rowHeight from
     * dividing by zero.
     */
    private var rows = 4
    /**
     * The number of band lines drawn is capped at rows, so a yLines larger than rows has no
     * further effect.
     */
    private var yLines = 4
    private var labels: List<String> = ArrayList()
    /**
     * Each pair is a time in milliseconds and a row index; they are joined in insertion order, not
     * sorted by time.
     */
    private val points = ArrayList<Pair<Long, Int>>()

    private val density = resources.displayMetrics.density
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
    }
    private val seriesPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
        strokeJoin = Paint.Join.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
    }

    /**
     * Colours come from theme attributes, so they follow the context's theme; text shares the grid
     * colour.
     */
    init {
        gridPaint.color = Common.getColorFromAttr(context, R.attr.textDefaultColor)
        textPaint.color = gridPaint.color
        seriesPaint.color = Common.getColorFromAttr(context, R.attr.graphNormalColor)
    }

    fun setXGrid(min: Long, max: Long) {
        xMin = min
        xMax = max
        // postInvalidate may be called from any thread; the new range is used at the next draw.
        postInvalidate()
    }

    /**
     * @param yMax   number of duty status rows
     * @param yLines number of row bands drawn
     */
    fun setYGrid(yMax: Int, yLines: Int) {
        rows = yMax
        this.yLines = yLines
        postInvalidate()
    }

    fun drawHoursOfServiceLbl(labels: List<String>) {
        // Copying means later changes to the caller's list do not reach the drawing.
        this.labels = ArrayList(labels)
        postInvalidate()
    }

    fun clearSeries() {
        // Neither this nor addPoint requests a redraw; the emptied series and the missing totals
        // show once the view is next drawn.
        points.clear()
        hos = LongArray(0)
    }

    fun addPoint(x: Long, y: Int) {
        points.add(Pair(x, y))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rows <= 0) return

        // With no labels the column is just the 4 dp gap; otherwise the widest label sets it, so
        // every label fits.
        val labelWidth = (labels.maxOfOrNull { textPaint.measureText(it) } ?: 0f) + 4 * density
        val totalWidth = textPaint.measureText("00:00") + 4 * density
        val left = paddingLeft + labelWidth
        val right = width - paddingRight - totalWidth
        // Leaves a strip one text height plus 2 dp tall above the grid for the hour numbers.
        val top = paddingTop + textPaint.textSize + 2 * density
        val bottom = (height - paddingBottom).toFloat()
        // When padding and the two columns leave no room, nothing is drawn.
        if (right <= left || bottom <= top) return
        val rowHeight = (bottom - top) / rows

        // Row bands, labels and totals
        for (band in 0..yLines.coerceAtMost(rows)) {
            // The inclusive range draws min(yLines, rows) + 1 lines: with four rows and four bands
            // that is five lines, from top down to the bottom edge.
            val y = top + band * rowHeight
            canvas.drawLine(left, y, right, y, gridPaint)
        }
        for (row in 0 until rows) {
            // Adding a third of the text size lowers the baseline so the text sits about centred
            // on the row.
            val centre = rowCentre(row, top, rowHeight) + textPaint.textSize / 3
            labels.getOrNull(row)?.let { canvas.drawText(it, paddingLeft.toFloat(), centre, textPaint) }
            // A shorter hos, such as the empty array after clearSeries, leaves the remaining rows
            // without a total.
            if (row < hos.size) {
                // Milliseconds truncate to whole minutes: 37,800,000 ms is 630 minutes, shown as
                // "10:30". Totals of 100 hours or more print three hour digits.
                val minutes = hos[row] / 60000
                canvas.drawText(
                    String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60),
                    right + 2 * density, centre, textPaint
                )
            }
        }

        // One line per hour of the day, numbered at the top; a longer line every six hours
        val hours = if (xMax > xMin) ((xMax - xMin + 1) / 3600000L).toInt().coerceAtLeast(1) else 24
        // The hour count above adds 1 ms so that a range ending a millisecond before midnight
        // still counts whole hours: (86,399,999 + 1) / 3,600,000 = 24. An empty or reversed range
        // falls back to 24.
        val hourWidth = (right - left) / hours
        for (hour in 0..hours) {
            val x = left + hour * hourWidth
            // Lines at multiples of six hours start 2 dp above the grid, reaching into the number
            // strip.
            canvas.drawLine(x, if (hour % 6 == 0) top - 2 * density else top, x, bottom, gridPaint)
            if (hour < hours && hour % 2 == 0) {
                // Only even hours are numbered, and never the closing line. Multiples of 24 show
                // "M", other multiples of 12 show "N", and the rest show the hour mod 12, so hour
                // 14 shows "2".
                val text = if (hour % 12 == 0) (if (hour % 24 == 0) "M" else "N") else (hour % 12).toString()
                canvas.drawText(text, x - textPaint.measureText(text) / 2, paddingTop + textPaint.textSize, textPaint)
            }
        }

        // The duty statuses: each point joined to the next, so a change of status is a vertical step
        if (points.isEmpty() || xMax <= xMin) return
        val path = Path()
        // Each time maps linearly across the grid: in a 24-hour range, a point six hours after
        // xMin lands a quarter of the way from left to right. Times outside the range are not
        // clamped.
        points.forEachIndexed { index, (time, row) ->
            val x = left + (right - left) * ((time - xMin).toFloat() / (xMax - xMin).toFloat())
            val y = rowCentre(row, top, rowHeight)
            // Consecutive points are joined by straight lines, so a vertical step needs two points
            // with the same time in different rows; points at different times and rows give a
            // slanted segment.
            if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, seriesPaint)
    }

    private fun rowCentre(row: Int, top: Float, rowHeight: Float): Float {
        // Rows count upward from the bottom: with four rows, row 0 centres at top + 3.5 rowHeight
        // and row 3 at top + 0.5 rowHeight.
        return top + (rows - 1 - row + 0.5f) * rowHeight
    }
}
