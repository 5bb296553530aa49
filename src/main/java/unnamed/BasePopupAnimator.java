/*
 * Base class for popup animations: it holds the target view, a duration and an optional
 * PopupAnimation kind. Subclasses build and run the show and dismiss animations. Its two helpers
 * attach listeners that keep isAnimating true from an animation's start to its end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Description: 弹窗动画的基类
 */
@SuppressWarnings("ALL")
public abstract class BasePopupAnimator {
    public PopupAnimation animation;
    /**
     * Written only by the helper listeners, so it stays false for animations that did not go
     * through a helper.
     */
    protected boolean isAnimating = false;
    public View target;
    public int duration = 0;

    public BasePopupAnimator(View target, int animationDuration) {
        // Delegates with no PopupAnimation kind, so animation is null.
        this(target, animationDuration, null);
    }

    public BasePopupAnimator(View target, int animationDuration, PopupAnimation animation) {
        this.target = target;
        this.duration = animationDuration;
        this.animation = animation;
    }

    public abstract void animateShow();

    public abstract void animateDismiss();

    public abstract void initAnimator();

    /**
     * setListener replaces any listener already on this ViewPropertyAnimator.
     */
    protected ViewPropertyAnimator applyAnimatorListener(ViewPropertyAnimator animator) {
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                isAnimating = false;
            }
        });
        return animator;
    }

    protected ValueAnimator applyValueListener(ValueAnimator animator) {
        // addListener adds to the existing listeners instead of replacing them.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                isAnimating = false;
            }
        });
        return animator;
    }

}
