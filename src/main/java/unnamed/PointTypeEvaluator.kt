package unnamed

import android.animation.TypeEvaluator
import android.graphics.PointF

/** Moves a point on the straight line from start to end. */
class PointTypeEvaluator : TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF =
        PointF(startValue.x + (endValue.x - startValue.x) * fraction, startValue.y + (endValue.y - startValue.y) * fraction)
}
