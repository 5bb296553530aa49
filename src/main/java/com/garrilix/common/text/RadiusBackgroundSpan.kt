/*
 * Replaces a run of text with a red rounded box, with the text drawn in white over it and 6 px of
 * padding on each side.
 */
package com.garrilix.common.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/** Draws its characters in white on a rounded red box, as the countdown's digits are shown. */
class RadiusBackgroundSpan : ReplacementSpan() {
    private val padding = 6f

    /**
     * The width is the text width plus 12; for example, a measured 20.4 becomes 32.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + padding * 2).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The paint is shared with the rest of the line, so its color is restored at the end.
        val color = paint.color
        paint.color = Color.parseColor("#F23229")
        // The box spans the line from top to bottom, with corner radius 8.
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + paint.measureText(text, start, end) + padding * 2, bottom.toFloat()), 8f, 8f, paint)
        paint.color = Color.WHITE
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        paint.color = color
    }
}
