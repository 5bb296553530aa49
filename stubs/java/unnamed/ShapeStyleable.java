/*
 * Part of the stand-in for hjq ShapeView (com.hjq.shape), which no registry serves, under the name
 * the app gives it: where each shape attribute sits in a styleable (ShapeAttrs says it for the
 * ShapeRecyclerView styleable, which every stand-in shape view reads).
 */
package unnamed;

public interface ShapeStyleable {
    int getShapeAngle();
    int getShapeInnerRadius();
    int getShapeInnerRadiusRatio();
    int getShapeThickness();
    int getShapeThicknessRatio();
    int getShapeGradientRadius();
    int getShapeGradientType();
    int getShapeRadius();
    int getShapeTopLeftRadius();
    int getShapeTopRightRadius();
    int getShapeBottomLeftRadius();
    int getShapeBottomRightRadius();
    int getShapeShadowColor();
    int getShapeShadowSize();
    int getShapeShadowOffsetX();
    int getShapeShadowOffsetY();
    int getShapeSolidColor();
    int getShapeSolidPressedColor();
    int getShapeSolidFocusedColor();
    int getShapeSolidSelectedColor();
    int getShapeSolidDisabledColor();
    int getShapeStrokeColor();
    int getShapeStrokePressedColor();
    int getShapeStrokeFocusedColor();
    int getShapeStrokeSelectedColor();
    int getShapeStrokeDisabledColor();
    int getShapeStrokeWidth();
    int getShapeCenterColor();
    int getShapeCenterX();
    int getShapeCenterY();
    int getShapeStartColor();
    int getShapeEndColor();
    int getShapeStrokeCenterColor();
    int getShapeStrokeStartColor();
    int getShapeStrokeEndColor();
    int getShapeUseLevel();
    int getShapeHeight();
    int getShapeWidth();
    int getShapeDashGap();
    int getShapeDashWidth();
    int getShapeValue();
}
