/*
 * Popup animator for XPopup. initAnimator sets the target to 80% size and fully transparent.
 * animateShow grows it to full size and opacity over duration, and animateDismiss returns it to
 * the starting state. Each animation passes through the base class's applyAnimatorListener before
 * it starts.
 */
package unnamed;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Shows a popup by growing it from its centre while it fades in, and hides it the other way.
 */
public class ScaleAlphaAnimator extends BasePopupAnimator {
    private static final float START_SCALE = 0.8f;

    public ScaleAlphaAnimator(View target, int animationDuration, PopupAnimation animation) {
        super(target, animationDuration, animation);
    }

    @Override
    public void initAnimator() {
        target.setScaleX(START_SCALE);
        target.setScaleY(START_SCALE);
        target.setAlpha(0);
    }

    @Override
    public void animateShow() {
        // OvershootInterpolator(1f) lets the scale go slightly past 1 before settling; the dismiss
        // uses none.
        applyAnimatorListener(target.animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(duration).setInterpolator(new OvershootInterpolator(1f))).start();
    }

    @Override
    public void animateDismiss() {
        applyAnimatorListener(target.animate().scaleX(START_SCALE).scaleY(START_SCALE).alpha(0f)
                .setDuration(duration)).start();
    }
}
