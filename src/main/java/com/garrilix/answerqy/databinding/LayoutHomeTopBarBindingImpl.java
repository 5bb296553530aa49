/*
 * Binds layout_home_top_bar by mapping its root LinearLayout and nine id-tagged views into one
 * array. It then passes those views to the superclass constructor in slot order. A dirty-flag word
 * guarded by the instance lock records pending work. With no variables and no observed fields,
 * executeBindings does nothing beyond clearing that word.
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
 * Holds the views of R.layout.layout_home_top_bar and pushes its variables into them.
 */
public class LayoutHomeTopBarBindingImpl extends LayoutHomeTopBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the superclass field order from 1 upward. For example, tv_level goes to
        // bindings[1] and becomes tvLevel, and progress_level goes to bindings[2] and is cast to
        // ProgressBar.
        sViewsWithIds.put(R.id.tv_level, 1);
        sViewsWithIds.put(R.id.progress_level, 2);
        sViewsWithIds.put(R.id.stv_exp, 3);
        sViewsWithIds.put(R.id.iv_add_life, 4);
        sViewsWithIds.put(R.id.tv_lives, 5);
        sViewsWithIds.put(R.id.tv_live_count_down, 6);
        sViewsWithIds.put(R.id.tv_withdrawal_limit, 7);
        sViewsWithIds.put(R.id.to_tx_iv, 8);
        // answer_entry takes slot 9, the highest one, which is why mapBindings is sized to 10.
        sViewsWithIds.put(R.id.answer_entry, 9);
    }

    public LayoutHomeTopBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root in slot 0 plus the nine id-mapped views in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutHomeTopBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent
            , root
            , 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Casts the root to LinearLayout, so construction throws a ClassCastException if the
        // layout's root element is another type.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending, and only bit 0 is ever set by invalidateAll
            // here.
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
            // The copy and the reset happen in one locked step, so a later invalidateAll sets a
            // fresh bit that is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
