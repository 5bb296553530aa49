/*
 * Binds layout_home_bottom_bar by mapping its root LinearLayout and sixteen id-tagged views into
 * one array. It then hands those views, in a fixed order, to the superclass constructor. A single
 * dirty-flag word, read and written under the instance lock, records whether a rebind is pending.
 * No variables or observable fields exist here, so a rebind only resets the flags.
 */
package com.garrilix.answerqy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answerqy.BR;
import com.garrilix.answerqy.R;

/**
 * Holds the views of R.layout.layout_home_bottom_bar and pushes its variables into them.
 */
public class LayoutHomeBottomBarBindingImpl extends LayoutHomeBottomBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the word to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the superclass field order from 1 upward. For example, tv_all_progress
        // lands in bindings[1], which the constructor casts to the TextView for tvAllProgress.
        sViewsWithIds.put(R.id.tv_all_progress, 1);
        sViewsWithIds.put(R.id.gp_task, 2);
        sViewsWithIds.put(R.id.lav_task, 3);
        sViewsWithIds.put(R.id.iv_task_dot, 4);
        sViewsWithIds.put(R.id.gp_shake, 5);
        sViewsWithIds.put(R.id.lav_shake, 6);
        sViewsWithIds.put(R.id.tv_shake_num, 7);
        sViewsWithIds.put(R.id.lav_classic_answer, 8);
        sViewsWithIds.put(R.id.iv_go_answer, 9);
        sViewsWithIds.put(R.id.gp_red_rain, 10);
        sViewsWithIds.put(R.id.lav_red_rain, 11);
        sViewsWithIds.put(R.id.tv_red_rain_num, 12);
        sViewsWithIds.put(R.id.gp_lucky_wheel, 13);
        sViewsWithIds.put(R.id.lav_rotate, 14);
        sViewsWithIds.put(R.id.gp_up_level, 15);
        // The highest slot is 16, which is why mapBindings below is sized to 17.
        sViewsWithIds.put(R.id.tv_btn_upgrade, 16);
    }

    public LayoutHomeBottomBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 covers the root in slot 0 plus the sixteen id-mapped views in slots 1 to
        // 16. A smaller count would leave no room for the higher slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutHomeBottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent
            , root
            , 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Casts the root to LinearLayout, so if the layout's root element becomes another type,
        // construction fails with a ClassCastException.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // After clearing the root's own tag, this records the binding on the root so a later bind
        // lookup from that view returns this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set here, since there are no variables or fields with bits of
                // their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        {
            // No variable id is recognized, so every call returns false.
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together under the lock. An invalidateAll that runs
            // afterwards therefore sets a new bit that survives.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
