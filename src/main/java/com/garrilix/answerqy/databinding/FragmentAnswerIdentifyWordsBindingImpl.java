/*
 * Connects the identify-words layout to its view model and click handler through a bitmask of
 * pending changes. The setters and invalidateAll set bits in mDirtyFlags and schedule a rebind.
 * executeBindings then takes and clears the mask under the object's lock, and for each bit it
 * finds it subscribes the option labels to the view model's LiveData, installs tap listeners on
 * them, or attaches the start listener. The start listener is a ClickListenerHolder built with id
 * 1, which is the only case handleClick handles. The included top bar binding is invalidated,
 * checked, given the lifecycle owner and executed along with this one.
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

import unnamed.ClickListenerHolder;

/**
 * Holds the views of R.layout.fragment_answer_identify_words and pushes its variables into them.
 */
public class FragmentAnswerIdentifyWordsBindingImpl extends FragmentAnswerIdentifyWordsBinding implements ClickListenerHolder.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 means local field 0 changed, 0x2 vm, 0x4 click, 0x8 full refresh. It starts with
     * every bit set, but the constructor's invalidateAll overwrites it with 0x8 alone.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener btnStartClickListener;
    @NonNull
    private final android.widget.FrameLayout rootView;

    static {
        // There are 17 slots: index 0 is the root, 1 is the included top bar, and 2 to 16 are the
        // views with ids. The same count is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include lives inside the view at slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_identify_reward_top_bar"},
                new int[] {1},
                new int[] {com.garrilix.answerqy.R.layout.layout_identify_reward_top_bar});
        // Maps each view id to its slot. For example, btn_start goes to slot 8, which the
        // constructor casts to ImageView for btnStart.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_translucent, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.tv_today_count, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.tv_count_down, 6);
        sViewsWithIds.put(R.id.group1, 7);
        sViewsWithIds.put(R.id.btn_start, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.group2, 10);
        sViewsWithIds.put(R.id.tv_option_left, 11);
        sViewsWithIds.put(R.id.tv_option_right, 12);
        sViewsWithIds.put(R.id.group3, 13);
        sViewsWithIds.put(R.id.lav_left, 14);
        sViewsWithIds.put(R.id.lav_right, 15);
        sViewsWithIds.put(R.id.lav_hail, 16);
    }

    public FragmentAnswerIdentifyWordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the array before the private constructor casts
        // its entries to the field types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAnswerIdentifyWordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable field slot, which matches the one case handled in
        // onFieldChange.
        super(bindingComponent
            , root
            , 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.hjq.bar.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (com.garrilix.answerqy.databinding.LayoutIdentifyRewardTopBarBinding) bindings[1]
            );
        // Links the included binding to this one so it is treated as a child binding rather than
        // an independent one.
        setContainedBinding(this.includeRewardTopBar);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Source id 1 must stay equal to the case in handleClick, or taps on the start button
        // reach no handler.
        btnStartClickListener = new ClickListenerHolder(this, 1);
        // Sets the full-refresh bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending 0x2 or 0x4 bits are dropped. This changes
                // nothing that runs, because the 0xa and 0xc checks in executeBindings also match
                // 0x8.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the include too, so its views refresh in the same pass.
        includeRewardTopBar.invalidateAll();
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is the one executeBindings uses when it takes and clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (includeRewardTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the vm and click ids; any other id is ignored and reported as
        // false. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.garrilix.answerqy.viewmodel.AnswerIdentifyWordsViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.answerqy.ui.fragment.AnswerIdentifyWordsFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.garrilix.answerqy.viewmodel.AnswerIdentifyWordsViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            // ORed in, so bits already pending for click or a full refresh are kept.
            mDirtyFlags |= 0x2L;
        }
        // Notifies anyone observing this binding's vm property before the rebind is scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.answerqy.ui.fragment.AnswerIdentifyWordsFragment.ProxyClick Click) {
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to the include so its LiveData expressions use the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeRewardTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field slot 0 is handled; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                // Only a whole-object change (BR._all) sets 0x1. A change to a single property
                // returns false and triggers nothing.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    // Returning true tells the base class the change should lead to a rebind.
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the mask under the lock. Setters that run during this
            // pass then set bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xa is 0x2 or 0x8, so this runs when vm changed or on a full refresh, and only with a
        // non-null vm and a lifecycle owner. If the pass runs while the owner is still null, the
        // bits are already cleared and nothing is observed until another setVm or invalidateAll.
        if ((dirtyFlags & 0xaL) != 0 && vm != null && getLifecycleOwner() != null) {
            // Each time this branch runs, it adds another pair of observers to these LiveData
            // objects. The label text follows the LiveData while the owner is active.
            vm.leftOption().observe(getLifecycleOwner(), text -> this.tvOptionLeft.setText(text));
            vm.rightOption().observe(getLifecycleOwner(), text -> this.tvOptionRight.setText(text));
        }
        // 0xc is 0x4 or 0x8. With click null the branch is skipped, so any option listeners
        // installed earlier stay in place.
        if ((dirtyFlags & 0xcL) != 0 && click != null) {
            // The handler is captured in a final local, so these listeners keep calling it until a
            // later pass replaces them.
            final com.garrilix.answerqy.ui.fragment.AnswerIdentifyWordsFragment.ProxyClick handler = click;
            // Sends the label's current text plus an index: 0 for the left option, 1 for the
            // right.
            this.tvOptionLeft.setOnClickListener(v -> handler.answer(this.tvOptionLeft.getText().toString(), 0));
            this.tvOptionRight.setOnClickListener(v -> handler.answer(this.tvOptionRight.getText().toString(), 1));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full refresh. The listener looks up click when tapped, so a new
            // handler needs no reinstall here.
            this.btnStart.setOnClickListener(btnStartClickListener);
        }
        // Runs the include's pending bindings after this binding's own, on every pass.
        executeBindingsOn(includeRewardTopBar);
    }

    @Override
    public final void handleClick(int sourceId , android.view.View view) {
        switch (sourceId) {
            case 1: {
                // Reads click at tap time. With no handler set, a tap on the start button does
                // nothing.
                com.garrilix.answerqy.ui.fragment.AnswerIdentifyWordsFragment.ProxyClick handler = click;
                if (handler != null) {
                    handler.onNextClick();
                }
                break;
            }
        }
    }
}
