/*
 * Shows the default page laid over a screen while its request loads or fails. mapBindings finds
 * the FrameLayout root, the progress bar, the status text and the retry button once, and
 * executeBindings pushes the current NetworkResult into them. The setters and invalidateAll record
 * what changed as bits in mDirtyFlags under the object's lock, then ask for a rebind.
 * executeBindings takes those bits and touches only the views they cover. A retry click goes
 * through ClickListenerHolder to handleClick, which calls the presenter's loadData.
 */
package com.garrilix.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.common.BR;
import com.garrilix.common.R;

import unnamed.ClickListenerHolder;

/**
 * Holds the views of R.layout.layout_default_page and pushes its variables into them.
 */
public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding implements ClickListenerHolder.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks userInfo as changed, 0x2 marks presenter, and 0x4 marks everything. The start
     * value of -1 sets every bit until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener btnRetryClickListener;
    @NonNull
    private final android.widget.FrameLayout rootView;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading, 1);
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.btn_retry, 3);
    }

    public LayoutDefaultPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutDefaultPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent
            , root
            , 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag once its view is found; setRootTag then ties root to this
        // binding.
        this.rootView.setTag(null);
        setRootTag(root);
        // The id 1 given here is the sourceId that handleClick switches on.
        btnRetryClickListener = new ClickListenerHolder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet both tests in executeBindings (0x5 and 0x4) match it, so
                // the views and the click listener are all bound.
                mDirtyFlags = 0x4L;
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
        if (BR.userInfo == variableId) {
            setUserInfo((com.garrilix.common.network.NetworkResult) variable);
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
    public void setUserInfo(@Nullable com.garrilix.common.network.NetworkResult UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.garrilix.common.network.Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared together, so a setter that runs during the binding leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs when userInfo changed or everything was invalidated. A presenter change alone binds
        // nothing, because the click reads presenter only when it happens.
        if ((dirtyFlags & 0x5L) != 0) {
            com.garrilix.common.network.NetworkResult result = this.userInfo;
            // A null result or status counts as neither loading nor failed, so the whole page is
            // GONE. For SUCCESS or EMPTY the page is also GONE; for LOADING the progress shows
            // with the loading text; for ERROR the message or fallback text shows with the retry
            // button.
            com.garrilix.common.network.Status status = result == null ? null : result.getStatus();
            boolean loading = status == com.garrilix.common.network.Status.LOADING;
            boolean failed = status == com.garrilix.common.network.Status.ERROR;
            this.rootView.setVisibility(loading || failed ? View.VISIBLE : View.GONE);
            this.pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            // result cannot be null when failed is true, since failed needs a non-null status.
            this.tvStatus.setText(failed ? (result.getMessage() == null ? "加载失败，请重试" : result.getMessage()) : "加载中...");
            this.btnRetry.setVisibility(failed ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnRetry.setOnClickListener(btnRetryClickListener);
        }
    }

    @Override
    public final void handleClick(int sourceId , android.view.View view) {
        switch (sourceId) {
            case 1: {
                // With a null presenter the click does nothing.
                com.garrilix.common.network.Presenter handler = presenter;
                if (handler != null) {
                    handler.loadData();
                }
                break;
            }
        }
    }
}
