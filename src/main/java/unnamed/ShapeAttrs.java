/*
 * Maps each ShapeStyleable getter to an attribute index from the ShapeRecyclerView
 * declare-styleable. A caller holding the TypedArray for those attributes can then read each shape
 * value by index. Every method returns a fixed R.styleable constant and reads no instance state,
 * so any instance gives the same answers.
 */
package unnamed;

import com.hjq.shape.R;

/**
 * Stateless and final; the returned values come from generated R fields, one per attribute.
 */
@SuppressWarnings("unused")
public final class ShapeAttrs implements ShapeStyleable {

    @Override
    public int getShapeAngle() {
        // Each value is an index into R.styleable.ShapeRecyclerView, not an attribute id or a
        // value; passing it to a TypedArray getter yields the value set in layout XML.
        return R.styleable.ShapeRecyclerView_shape_angle;
    }

    @Override
    public int getShapeInnerRadius() {
        return R.styleable.ShapeRecyclerView_shape_innerRadius;
    }

    @Override
    public int getShapeInnerRadiusRatio() {
        return R.styleable.ShapeRecyclerView_shape_innerRadiusRatio;
    }

    @Override
    public int getShapeThickness() {
        return R.styleable.ShapeRecyclerView_shape_thickness;
    }

    @Override
    public int getShapeThicknessRatio() {
        return R.styleable.ShapeRecyclerView_shape_thicknessRatio;
    }

    @Override
    public int getShapeGradientRadius() {
        return R.styleable.ShapeRecyclerView_shape_gradientRadius;
    }

    @Override
    public int getShapeGradientType() {
        return R.styleable.ShapeRecyclerView_shape_gradientType;
    }

    /**
     * The overall radius and the four corner radii each have their own index.
     */
    @Override
    public int getShapeRadius() {
        return R.styleable.ShapeRecyclerView_shape_radius;
    }

    @Override
    public int getShapeTopLeftRadius() {
        return R.styleable.ShapeRecyclerView_shape_topLeftRadius;
    }

    @Override
    public int getShapeTopRightRadius() {
        return R.styleable.ShapeRecyclerView_shape_topRightRadius;
    }

    @Override
    public int getShapeBottomLeftRadius() {
        return R.styleable.ShapeRecyclerView_shape_bottomLeftRadius;
    }

    @Override
    public int getShapeBottomRightRadius() {
        return R.styleable.ShapeRecyclerView_shape_bottomRightRadius;
    }

    /**
     * Shadow color, size and the two offsets map to separate ShapeRecyclerView indices.
     */
    @Override
    public int getShapeShadowColor() {
        return R.styleable.ShapeRecyclerView_shape_shadowColor;
    }

    @Override
    public int getShapeShadowSize() {
        return R.styleable.ShapeRecyclerView_shape_shadowSize;
    }

    @Override
    public int getShapeShadowOffsetX() {
        return R.styleable.ShapeRecyclerView_shape_shadowOffsetX;
    }

    @Override
    public int getShapeShadowOffsetY() {
        return R.styleable.ShapeRecyclerView_shape_shadowOffsetY;
    }

    /**
     * Solid fill has one index per view state: default, pressed, focused, selected and disabled;
     * the stroke colors below follow the same five states.
     */
    @Override
    public int getShapeSolidColor() {
        return R.styleable.ShapeRecyclerView_shape_solidColor;
    }

    @Override
    public int getShapeSolidPressedColor() {
        return R.styleable.ShapeRecyclerView_shape_solidPressedColor;
    }

    @Override
    public int getShapeSolidFocusedColor() {
        return R.styleable.ShapeRecyclerView_shape_solidFocusedColor;
    }

    @Override
    public int getShapeSolidSelectedColor() {
        return R.styleable.ShapeRecyclerView_shape_solidSelectedColor;
    }

    @Override
    public int getShapeSolidDisabledColor() {
        return R.styleable.ShapeRecyclerView_shape_solidDisabledColor;
    }

    @Override
    public int getShapeStrokeColor() {
        return R.styleable.ShapeRecyclerView_shape_strokeColor;
    }

    @Override
    public int getShapeStrokePressedColor() {
        return R.styleable.ShapeRecyclerView_shape_strokePressedColor;
    }

    @Override
    public int getShapeStrokeFocusedColor() {
        return R.styleable.ShapeRecyclerView_shape_strokeFocusedColor;
    }

    @Override
    public int getShapeStrokeSelectedColor() {
        return R.styleable.ShapeRecyclerView_shape_strokeSelectedColor;
    }

    @Override
    public int getShapeStrokeDisabledColor() {
        return R.styleable.ShapeRecyclerView_shape_strokeDisabledColor;
    }

    /**
     * Stroke width has its own index, separate from the stroke colors.
     */
    @Override
    public int getShapeStrokeWidth() {
        return R.styleable.ShapeRecyclerView_shape_strokeWidth;
    }

    /**
     * Indices for the gradient centre color and position; the start, end and stroke gradient
     * colors follow.
     */
    @Override
    public int getShapeCenterColor() {
        return R.styleable.ShapeRecyclerView_shape_centerColor;
    }

    @Override
    public int getShapeCenterX() {
        return R.styleable.ShapeRecyclerView_shape_centerX;
    }

    @Override
    public int getShapeCenterY() {
        return R.styleable.ShapeRecyclerView_shape_centerY;
    }

    @Override
    public int getShapeStartColor() {
        return R.styleable.ShapeRecyclerView_shape_startColor;
    }

    @Override
    public int getShapeEndColor() {
        return R.styleable.ShapeRecyclerView_shape_endColor;
    }

    @Override
    public int getShapeStrokeCenterColor() {
        return R.styleable.ShapeRecyclerView_shape_strokeCenterColor;
    }

    @Override
    public int getShapeStrokeStartColor() {
        return R.styleable.ShapeRecyclerView_shape_strokeStartColor;
    }

    @Override
    public int getShapeStrokeEndColor() {
        return R.styleable.ShapeRecyclerView_shape_strokeEndColor;
    }

    @Override
    public int getShapeUseLevel() {
        return R.styleable.ShapeRecyclerView_shape_useLevel;
    }

    @Override
    public int getShapeHeight() {
        return R.styleable.ShapeRecyclerView_shape_height;
    }

    @Override
    public int getShapeWidth() {
        return R.styleable.ShapeRecyclerView_shape_width;
    }

    /**
     * Dash gap and dash width are two separate indices.
     */
    @Override
    public int getShapeDashGap() {
        return R.styleable.ShapeRecyclerView_shape_dashGap;
    }

    @Override
    public int getShapeDashWidth() {
        return R.styleable.ShapeRecyclerView_shape_dashWidth;
    }

    @Override
    public int getShapeValue() {
        // The plain shape attribute, whose generated field name has no suffix.
        return R.styleable.ShapeRecyclerView_shape;
    }
}
