/*
 * Part of the stand-in for GuideView (com.binioter.guideview), which no registry serves: a mask over
 * the activity with a clear hole where the target view is, and each component's view placed beside
 * that hole.
 */
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder builder;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        if (maskView != null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        int[] origin = new int[2];
        content.getLocationInWindow(origin);
        Rect target = new Rect();
        if (builder.targetView != null) {
            int[] location = new int[2];
            builder.targetView.getLocationInWindow(location);
            target.set(location[0] - origin[0], location[1] - origin[1],
                    location[0] - origin[0] + builder.targetView.getWidth(),
                    location[1] - origin[1] + builder.targetView.getHeight());
        }
        maskView = new MaskView(activity, target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            place(params, component, target, view.getMeasuredWidth(), view.getMeasuredHeight());
            maskView.addView(view, params);
        }
        content.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) builder.listener.onShown();
    }

    private static void place(FrameLayout.LayoutParams params, Component component, Rect target, int width, int height) {
        int left;
        int top;
        switch (component.getAnchor()) {
            case Component.ANCHOR_LEFT:
                left = target.left - width;
                top = fit(component.getFitPosition(), target.top, target.bottom, height);
                break;
            case Component.ANCHOR_RIGHT:
                left = target.right;
                top = fit(component.getFitPosition(), target.top, target.bottom, height);
                break;
            case Component.ANCHOR_TOP:
                left = fit(component.getFitPosition(), target.left, target.right, width);
                top = target.top - height;
                break;
            case Component.ANCHOR_OVER:
                left = fit(component.getFitPosition(), target.left, target.right, width);
                top = fit(component.getFitPosition(), target.top, target.bottom, height);
                break;
            default:
                left = fit(component.getFitPosition(), target.left, target.right, width);
                top = target.bottom;
        }
        params.leftMargin = left + component.getXOffset();
        params.topMargin = top + component.getYOffset();
    }

    private static int fit(int fitPosition, int start, int end, int size) {
        switch (fitPosition) {
            case Component.FIT_END:
                return end - size;
            case Component.FIT_CENTER:
                return (start + end - size) / 2;
            default:
                return start;
        }
    }

    public void dismiss() {
        if (maskView == null) return;
        if (maskView.getParent() != null) ((ViewGroup) maskView.getParent()).removeView(maskView);
        maskView = null;
        if (builder.listener != null) builder.listener.onDismiss();
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {
        private final RectF target;
        private final Paint maskPaint = new Paint();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, Rect target) {
            super(context);
            this.target = new RectF(target);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            maskPaint.setColor(Color.argb(builder.alpha, 0, 0, 0));
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            if (!builder.overlayTarget) {
                canvas.drawRoundRect(target, builder.highTargetCorner, builder.highTargetCorner, clearPaint);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean inTarget = target.contains(event.getX(), event.getY());
            if (inTarget && !builder.overlayTarget || !inTarget && builder.outsideTouchable) return false;
            if (event.getAction() == MotionEvent.ACTION_UP && builder.autoDismiss) dismiss();
            return true;
        }
    }
}
