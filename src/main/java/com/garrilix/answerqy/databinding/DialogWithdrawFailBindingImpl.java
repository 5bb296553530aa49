/*
 * Connects the withdraw-fail dialog layout to a click handler. The constructor collects the root
 * and five mapped views, creates two click listeners with ids 1 and 2, and marks the binding
 * dirty. executeBindings then attaches those listeners to the bind and close buttons. handleClick
 * sends each click, by its id, to whichever handler is set when the click happens. mDirtyFlags is
 * shared between the setters and the binding pass and is guarded by this object's lock.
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
 * Holds the views of R.layout.dialog_withdraw_fail and pushes its variables into them.
 */
public class DialogWithdrawFailBindingImpl extends DialogWithdrawFailBinding implements ClickListenerHolder.Listener {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so these ids
     * take slots 1 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x2 means the listeners must be attached and bit 0x1 means the handler changed. The
     * starting value of -1 has every bit set until invalidateAll in the constructor replaces it
     * with 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created once and reused; the id 1 given to it is the case in handleClick that calls
     * onBindClick.
     */
    @Nullable
    private final android.view.View.OnClickListener btnBindClickListener;
    /**
     * Created for the close button with id 2, which handleClick routes to onCloseClick.
     */
    @Nullable
    private final android.view.View.OnClickListener btnCloseClickListener;
    @NonNull
    private final android.widget.LinearLayout rootView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.btn_bind, 3);
        sViewsWithIds.put(R.id.btn_close, 4);
        sViewsWithIds.put(R.id.ad_container, 5);
    }

    public DialogWithdrawFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 covers the root plus the five mapped views, and the casts below
        // index it up to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields; none are observed, which is why onFieldChange
        // returns false.
        super(bindingComponent
            , root
            , 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        btnBindClickListener = new ClickListenerHolder(this, 1);
        btnCloseClickListener = new ClickListenerHolder(this, 2);
        // Called after both listeners are assigned, so the first binding pass never sees them
        // unset.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing, which drops a pending 0x1. This loses nothing, because the
     * handler is read at click time and not during binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Only the clickHandler id is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.answerqy.ui.dialog.WithdrawFailDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting only 0x1 fails the 0x2 test in executeBindings, so the listeners are not reattached,
     * and they don't need to be because they read clickHandler on every click. For example, flags
     * are 0x2 after construction; setClickHandler makes them 0x3; the pass sees 0x3 & 0x2 = 0x2
     * and attaches both listeners.
     */
    @Override
    public void setClickHandler(@Nullable com.garrilix.answerqy.ui.dialog.WithdrawFailDialog.ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the flags and clears them under the lock, so a setter that runs during the pass marks
     * new work instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnBind.setOnClickListener(btnBindClickListener);
            this.btnClose.setOnClickListener(btnCloseClickListener);
        }
    }

    /**
     * sourceId is the id given to the listener in the constructor; any id other than 1 or 2 does
     * nothing.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View view) {
        switch (sourceId) {
            case 1: {
                // Reads the field once into a local, so the null check and the call see the same
                // handler; with no handler set, the click is ignored.
                com.garrilix.answerqy.ui.dialog.WithdrawFailDialog.ClickHandler handler = clickHandler;
                if (handler != null) {
                    handler.onBindClick();
                }
                break;
            }
            case 2: {
                com.garrilix.answerqy.ui.dialog.WithdrawFailDialog.ClickHandler handler = clickHandler;
                if (handler != null) {
                    handler.onCloseClick();
                }
                break;
            }
        }
    }
}
