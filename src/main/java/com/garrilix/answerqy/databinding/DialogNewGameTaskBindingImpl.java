/*
 * Connects the inflated new game task dialog to its variables. The static tables place the
 * included default page at slot 1 and three views at slots 2 to 4. The constructor casts those
 * slots into the parent's fields, creates one click listener and requests a first full bind. Each
 * setter marks a dirty bit and asks for a rebind. executeBindings swaps the bits out under the
 * lock, pushes result and presenter into the included page when their bits or the full-rebind bit
 * are set, and attaches the close listener on a full rebind. A close click goes to the click
 * handler set at that moment.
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
 * Holds the views of R.layout.dialog_new_game_task and pushes its variables into them.
 */
public class DialogNewGameTaskBindingImpl extends DialogNewGameTaskBinding implements ClickListenerHolder.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending work bits: 0x2 type, 0x4 click, 0x8 result, 0x10 presenter, 0x20 full rebind, and
     * 0x1 a whole-object change on observed field 0. The initial -1 is replaced by 0x20 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener ivCloseClickListener;
    @NonNull
    private final android.widget.FrameLayout rootView;

    static {
        // Five slots: the root at 0, the included page at 1, and the swipe refresh, list and close
        // button at 2 to 4. The count must match the 5 given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_default_page"},
                new int[] {1},
                new int[] {com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
    }

    public DialogNewGameTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogNewGameTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the count of observed local fields, matching the single case 0 in
        // onFieldChange.
        super(bindingComponent
            , root
            , 1
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[1]
            );
        setContainedBinding(this.layoutDefaultPage);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Id 1 is the sourceId that handleClick routes to the dismiss handler.
        ivCloseClickListener = new ClickListenerHolder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x20, so this single value refreshes
                // everything.
                mDirtyFlags = 0x20L;
        }
        layoutDefaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included page alone is enough to report pending bindings.
        if (layoutDefaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare. A value of the wrong type throws
        // ClassCastException at its cast.
        if (BR.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.answerqy.ui.dialog.GameTaskDialog.DismissClickHandler) variable);
        }
        else if (BR.result == variableId) {
            setResult((com.garrilix.common.network.NetworkResult) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.garrilix.common.network.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.type = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.answerqy.ui.dialog.GameTaskDialog.DismissClickHandler Click) {
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setResult(@Nullable com.garrilix.common.network.NetworkResult Result) {
        this.result = Result;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.result);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.garrilix.common.network.Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a whole-object change on field 0 marks this binding dirty; other field ids
                // are ignored and return false.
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
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setResult followed by setPresenter before the pass leaves the flags at 0x18.
        // Both 0x18 & 0x28 and 0x18 & 0x30 are nonzero, so both values are pushed in the same
        // pass.
        if ((dirtyFlags & 0x28L) != 0) {
            this.layoutDefaultPage.setUserInfo(result);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.layoutDefaultPage.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.ivClose.setOnClickListener(ivCloseClickListener);
        }
        // The included page's pending bindings run last, after its variables have been updated.
        executeBindingsOn(layoutDefaultPage);
    }

    @Override
    public final void handleClick(int sourceId , android.view.View view) {
        switch (sourceId) {
            case 1: {
                // The handler is read at click time; when none is set, the click is ignored.
                com.garrilix.answerqy.ui.dialog.GameTaskDialog.DismissClickHandler handler = click;
                if (handler != null) {
                    handler.onClick();
                }
                break;
            }
        }
    }
}
