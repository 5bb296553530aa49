/*
 * Connects the inflated gold egg dialog layout to its bound variables. The static tables tell
 * mapBindings which views and which included default page to collect, and the constructor casts
 * those slots, wires up three click listeners and requests a first full bind. Each setter stores
 * its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the lock, pushes only the affected values into the included page and
 * views, and runs the included binding. Clicks reach handleClick by id and are forwarded to
 * whatever controller is set at that moment.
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
 * Holds the views of R.layout.dialog_get_gold_egg and pushes its variables into them.
 */
public class DialogGetGoldEggBindingImpl extends DialogGetGoldEggBinding implements ClickListenerHolder.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work: 0x2 result, 0x4 controller, 0x8 dialog, 0x10 eggOpened, 0x20 a full
     * rebind, and 0x1 a whole-object change on observed field 0. It starts at -1, but the
     * constructor's call to invalidateAll replaces that with 0x20.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener ivCloseClickListener;
    @Nullable
    private final android.view.View.OnClickListener btnTakeClickListener;
    @Nullable
    private final android.view.View.OnClickListener tvMinGoldClickListener;
    @NonNull
    private final android.widget.FrameLayout rootView;

    static {
        // Twelve slots: the root at 0, the included default page at 1 and the ten id'd views at 2
        // to 11. The same 12 is passed to mapBindings, so the two must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_default_page"},
                new int[] {1},
                new int[] {com.garrilix.common.R.layout.layout_default_page});
        // Maps each view id to its slot in the bindings array, so the constructor's casts of
        // bindings[2] to bindings[11] depend on these numbers staying in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_max_reward, 3);
        sViewsWithIds.put(R.id.lav_shine, 4);
        sViewsWithIds.put(R.id.lav_egg, 5);
        sViewsWithIds.put(R.id.lav_egg_open, 6);
        sViewsWithIds.put(R.id.lav_finger, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.btn_take, 9);
        sViewsWithIds.put(R.id.btn_take_all, 10);
        sViewsWithIds.put(R.id.tv_min_gold, 11);
    }

    public DialogGetGoldEggBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the slot array laid out by sIncludes and
        // sViewsWithIds, which the private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogGetGoldEggBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent
            , root
            , 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[1]
            );
        setContainedBinding(this.includedLayout);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag(root) lets a later bind on this view
        // find this binding again.
        this.rootView.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 given here are the sourceId values that handleClick switches on:
        // close, take, and take minimum.
        ivCloseClickListener = new ClickListenerHolder(this, 1);
        btnTakeClickListener = new ClickListenerHolder(this, 2);
        tvMinGoldClickListener = new ClickListenerHolder(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed. 0x20 on its own makes every branch in
                // executeBindings run, because each mask there includes 0x20.
                mDirtyFlags = 0x20L;
        }
        // The included page is invalidated as well, so a full rebind refreshes both layouts.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included page counts here too, even when this binding has no
        // dirty bits of its own.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // does not belong here. A value of the wrong type fails its cast with ClassCastException.
        if (BR.result == variableId) {
            setResult((com.garrilix.common.network.NetworkResult) variable);
        }
        else if (BR.controller == variableId) {
            setController((com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller) variable);
        }
        else if (BR.dialog == variableId) {
            setDialog((com.garrilix.answerqy.ui.dialog.GetGoldEggDialog) variable);
        }
        else if (BR.eggOpened == variableId) {
            setEggOpened((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResult(@Nullable com.garrilix.common.network.NetworkResult Result) {
        this.result = Result;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the same flags under
            // that lock.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.result);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller Controller) {
        this.controller = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable com.garrilix.answerqy.ui.dialog.GetGoldEggDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }
    @Override
    public void setEggOpened(@Nullable java.lang.Boolean EggOpened) {
        this.eggOpened = EggOpened;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eggOpened);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x22 means either the result changed or a full rebind is due. For example, setResult
        // alone leaves the flags at 0x2; 0x2 & 0x22 is nonzero, so the user info is pushed, while
        // the listener block guarded by 0x20 is skipped.
        if ((dirtyFlags & 0x22L) != 0) {
            this.includedLayout.setUserInfo(result);
        }
        // 0x28 covers a dialog change (0x8) or a full rebind (0x20); the dialog object is handed
        // to the included page as its presenter.
        if ((dirtyFlags & 0x28L) != 0) {
            this.includedLayout.setPresenter(dialog);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners never change after construction, so they are attached only on a full
            // rebind.
            this.ivClose.setOnClickListener(ivCloseClickListener);
            this.btnTake.setOnClickListener(btnTakeClickListener);
            this.tvMinGold.setOnClickListener(tvMinGoldClickListener);
        }
        // Runs the included page's own pending bindings after its variables have been set above.
        executeBindingsOn(includedLayout);
    }

    @Override
    public final void handleClick(int sourceId , android.view.View view) {
        switch (sourceId) {
            case 1: {
                // The controller is read at click time, so one set after binding works without a
                // rebind, and a null controller makes the click do nothing.
                com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller handler = controller;
                if (handler != null) {
                    handler.onClose();
                }
                break;
            }
            case 2: {
                com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller handler = controller;
                if (handler != null) {
                    handler.onTakeClick();
                }
                break;
            }
            case 3: {
                com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller handler = controller;
                if (handler != null) {
                    handler.takeMinMoney();
                }
                break;
            }
        }
    }
}
