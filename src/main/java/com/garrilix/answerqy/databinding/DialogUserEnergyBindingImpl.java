/*
 * Concrete binding for the energy dialog. The constructor fills a 21-slot array through
 * mapBindings: slot 0 is the root, slots 1 to 3 are the tagged action images, slot 4 is the
 * included page, and slots 5 to 20 are views listed in sViewsWithIds. Setters store a variable,
 * set a bit in mDirtyFlags and ask for a rebind; executeBindings later takes and clears those bits
 * and pushes only what changed into the included page. Clicks on the three images go through
 * ClickListenerHolder with ids 1 to 3 to handleClick, which calls the matching handler method.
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
import com.garrilix.common.network.NetworkResult;
import com.garrilix.common.network.Presenter;

import unnamed.ClickListenerHolder;

public class DialogUserEnergyBindingImpl extends DialogUserEnergyBinding implements ClickListenerHolder.Listener {

    /**
     * Describes the one included layout: its parent is slot 0, and it fills slot 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 5 to 20, for views that have ids but no binding expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bit 0: included page, 1: presenter, 2: click handler, 3: user info, 4: listeners
    private long mDirtyFlags = -1L;
    /**
     * Built once in the constructor; the number given to each ClickListenerHolder is the sourceId
     * that handleClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener action3ClickListener;
    @Nullable
    private final android.view.View.OnClickListener action1ClickListener;
    @Nullable
    private final android.view.View.OnClickListener action2ClickListener;
    /**
     * Slot 0 of the bindings array; the base class keeps no root field, so it stays private here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        // 21 must match the slot count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[]{"layout_default_page"},
                new int[] { 4 },
                new int[] { com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 20 follow slots 0 to 4, which are taken by the root, the action images and
        // the include.
        sViewsWithIds.put(R.id.iv_bg, 5);
        sViewsWithIds.put(R.id.iv_heart, 6);
        sViewsWithIds.put(R.id.tv_count_down, 7);
        sViewsWithIds.put(R.id.v_line, 8);
        sViewsWithIds.put(R.id.tpb_energy, 9);
        sViewsWithIds.put(R.id.tv_tip, 10);
        sViewsWithIds.put(R.id.cl_take_free, 11);
        sViewsWithIds.put(R.id.tv_free_title, 12);
        sViewsWithIds.put(R.id.tv_free_content, 13);
        sViewsWithIds.put(R.id.v_line_one, 14);
        sViewsWithIds.put(R.id.v_line_two, 15);
        sViewsWithIds.put(R.id.tv_video_num, 16);
        sViewsWithIds.put(R.id.cl_rotate_lottery, 17);
        sViewsWithIds.put(R.id.tv_rotate_lottery_title, 18);
        sViewsWithIds.put(R.id.tv_rotate_lottery_content, 19);
        sViewsWithIds.put(R.id.fl_ad_container, 20);
    }

    public DialogUserEnergyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and places each view at its slot, so later lookups
        // are array reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogUserEnergyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed child fields: the included page, as local field 0. Slot
        // order follows the base constructor's parameters, so bindings[1], [2] and [3] become
        // ivAction1, ivAction2 and ivAction3.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[20]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.garrilix.common.widget.TextProgressBar) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            );
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.layoutDefaultPage);
        // Clears the layout tags that mapBindings used to find these views.
        this.ivAction2.setTag(null);
        this.ivAction3.setTag(null);
        this.ivAction1.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that view returns
        // this instance.
        setRootTag(root);
        // listeners
        action3ClickListener = new ClickListenerHolder(this, 3);
        // Listeners are built before invalidateAll, because the first executeBindings attaches
        // them.
        action1ClickListener = new ClickListenerHolder(this, 1);
        action2ClickListener = new ClickListenerHolder(this, 2);
        // Marks the whole binding dirty, so the first pass attaches listeners and pushes both
        // variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 4 is set. It still matches the 0x18 and
                // 0x12 masks in executeBindings: 0x10 & 0x18 = 0x10, which is non-zero.
                mDirtyFlags = 0x10L;
        }
        // The included page is invalidated as well, so it redraws fully on the same pass.
        layoutDefaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work when this binding has dirty bits or the included page has its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDefaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was not applied.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.garrilix.common.network.Presenter) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.answerqy.ui.dialog.UserEnergyDialog.EnergyClickHandler) variable);
        }
        else if (BR.userInfo == variableId) {
            setUserInfo((com.garrilix.common.network.NetworkResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 1 tells executeBindings to pass the new presenter to the included page.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        // Schedules executeBindings instead of updating views now, so several setters in a row
        // cost a single pass.
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.garrilix.answerqy.ui.dialog.UserEnergyDialog.EnergyClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 2 is not tested on its own in executeBindings; handleClick reads clickHandler
            // when a click happens, so a new handler works without any view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable NetworkResult UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            // Bit 3 tells executeBindings to pass the new userInfo to the included page.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included page's lifecycle-aware observation follows the same
        // lifecycle.
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included page, is observed; any other id changes nothing and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding LayoutDefaultPage, int fieldId) {
        // Only a change of all fields (BR._all) marks bit 0; a single-field change returns false
        // and does not trigger a rebind here.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setter called during this pass sets
        // fresh bits and starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.garrilix.common.network.Presenter presenter = this.presenter;
        com.garrilix.common.network.NetworkResult userInfo = this.userInfo;
        // 0x18 covers bit 3 (userInfo) and bit 4 (full invalidate). After only setUserInfo the
        // flags are 0x8: 0x8 & 0x18 = 0x8 pushes userInfo, while 0x8 & 0x12 = 0 skips the
        // presenter.
        if ((dirtyFlags & 0x18L) != 0) {
            com.garrilix.answerqy.databinding.DialogUserEnergyBindingImpl.this.layoutDefaultPage.setUserInfo(userInfo);
        }
        // 0x12 covers bit 1 (presenter) and bit 4 (full invalidate).
        if ((dirtyFlags & 0x12L) != 0) {
            com.garrilix.answerqy.databinding.DialogUserEnergyBindingImpl.this.layoutDefaultPage.setPresenter(presenter);
        }
        // The listeners are fixed objects, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {
            this.ivAction2.setOnClickListener(action2ClickListener);
            this.ivAction3.setOnClickListener(action3ClickListener);
            this.ivAction1.setOnClickListener(action1ClickListener);
        }
        // Runs the included page's own bindings after its variables are set, so it binds the new
        // values on this pass.
        executeBindingsOn(layoutDefaultPage);
    }

    @Override
    public final void handleClick(int sourceId , android.view.View view) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.answerqy.ui.dialog.UserEnergyDialog.EnergyClickHandler handler = clickHandler;
                // clickHandler != null
                boolean hasClickHandler = false;
                hasClickHandler = (handler) != (null);
                if (hasClickHandler) {
                    handler.onAction1Click();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.garrilix.answerqy.ui.dialog.UserEnergyDialog.EnergyClickHandler handler = clickHandler;
                // clickHandler != null
                boolean hasClickHandler = false;
                hasClickHandler = (handler) != (null);
                if (hasClickHandler) {
                    handler.onAction2Click();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.garrilix.answerqy.ui.dialog.UserEnergyDialog.EnergyClickHandler handler = clickHandler;
                // clickHandler != null
                boolean hasClickHandler = false;
                hasClickHandler = (handler) != (null);
                if (hasClickHandler) {
                    handler.onAction3Click();
                }
                break;
            }
        }
    }
}
