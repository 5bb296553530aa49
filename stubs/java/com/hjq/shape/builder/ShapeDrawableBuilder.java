/*
 * Part of the stand-in for hjq ShapeView (com.hjq.shape), which no registry serves: reads a shape
 * view's solid colour, corner radius and stroke from its attributes and paints them as the view's
 * background; the setters change them, and intoBackground paints again.
 */
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import unnamed.ShapeStyleable;

public class ShapeDrawableBuilder {
    private final View view;
    private int solidColor;
    private int strokeColor;
    private final int strokeWidth;
    private final float radius;

    public ShapeDrawableBuilder(View view, TypedArray typedArray, ShapeStyleable styleable) {
        this.view = view;
        solidColor = typedArray.getColor(styleable.getShapeSolidColor(), 0);
        strokeColor = typedArray.getColor(styleable.getShapeStrokeColor(), 0);
        strokeWidth = typedArray.getDimensionPixelSize(styleable.getShapeStrokeWidth(), 0);
        radius = typedArray.getDimension(styleable.getShapeRadius(), 0);
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }

    /** Builds the background of a shape view from its attributes. */
    public static ShapeDrawableBuilder of(View view, android.util.AttributeSet attrs) {
        TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, com.hjq.shape.R.styleable.ShapeRecyclerView);
        ShapeDrawableBuilder builder = new ShapeDrawableBuilder(view, typedArray, new unnamed.ShapeAttrs());
        typedArray.recycle();
        builder.intoBackground();
        return builder;
    }
}
