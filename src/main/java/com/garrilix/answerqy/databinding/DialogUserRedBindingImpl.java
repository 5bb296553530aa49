/*
 * Connects the inflated user red dialog to its six variables. The static tables map the included
 * default page and twenty-one views into a slot array. The constructor hands the slots to the
 * parent, keeps its own references to the badge and the first button, and requests a first full
 * bind. Each setter marks a dirty bit and asks for a rebind. executeBindings takes the bits under
 * the lock and updates only the views whose inputs changed: user info and presenter go to the
 * included page, the amount and experience texts are formatted, and the first button is shown or
 * hidden. Close and action clicks go to the click handler set at click time.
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
 * Holds the views of R.layout.dialog_user_red and pushes its variables into them.
 */
public class DialogUserRedBindingImpl extends DialogUserRedBinding implements ClickListenerHolder.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending work bits: 0x2 text, 0x4 count, 0x8 userInfo, 0x10 showFree, 0x20 presenter, 0x40
     * clickHandler, 0x80 full rebind, and 0x1 a whole-object change on observed field 0. The
     * starting -1 is replaced by 0x80 in the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener ivCloseClickListener;
    @Nullable
    private final android.view.View.OnClickListener tvActionClickListener;
    /**
     * Kept here because executeBindings writes its text.
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView tvBadge;
    /**
     * Kept here because executeBindings changes its visibility.
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView tvBtnOne;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    static {
        // Twenty-four slots, the same count passed to mapBindings. Slot 0 is the root and slot 1
        // is the included page.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[]{"layout_default_page"},
                new int[] {1},
                new int[] {com.garrilix.common.R.layout.layout_default_page});
        // Each id's number is the bindings index the constructor casts, so changing a number means
        // changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_one, 2);
        sViewsWithIds.put(R.id.barrier_two, 3);
        sViewsWithIds.put(R.id.barrier_three, 4);
        sViewsWithIds.put(R.id.barrier_four, 5);
        sViewsWithIds.put(R.id.group_one, 7);
        sViewsWithIds.put(R.id.group_two, 8);
        sViewsWithIds.put(R.id.iv_bg, 9);
        sViewsWithIds.put(R.id.iv_decor, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.iv_close, 12);
        sViewsWithIds.put(R.id.iv_icon_bg, 13);
        sViewsWithIds.put(R.id.iv_icon, 14);
        sViewsWithIds.put(R.id.iv_light, 15);
        sViewsWithIds.put(R.id.iv_arrow, 16);
        sViewsWithIds.put(R.id.tv_badge, 17);
        sViewsWithIds.put(R.id.tv_content, 18);
        sViewsWithIds.put(R.id.tv_action, 19);
        sViewsWithIds.put(R.id.tv_btn_one, 20);
        sViewsWithIds.put(R.id.tv_btn_two, 21);
        sViewsWithIds.put(R.id.tv_tip_one, 22);
        sViewsWithIds.put(R.id.tv_tip_two, 23);
    }

    public DialogUserRedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DialogUserRedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent
            , root
            , 1
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (com.hjq.shape.view.ShapeTextView) bindings[20]
            , (com.hjq.shape.view.ShapeTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            );
        setContainedBinding(this.layoutDefaultPage);
        this.tvBadge = (com.hjq.shape.view.ShapeTextView) bindings[17];
        this.tvBtnOne = (com.hjq.shape.view.ShapeTextView) bindings[20];
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceIds that handleClick routes to the close and watch-video
        // handlers.
        ivCloseClickListener = new ClickListenerHolder(this, 1);
        tvActionClickListener = new ClickListenerHolder(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so a full invalidate refreshes
                // all texts, visibility, listeners and the included page's variables.
                mDirtyFlags = 0x80L;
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
        // A pending change in the included page counts as pending here too.
        if (layoutDefaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not use. A value of the wrong type throws
        // ClassCastException at its cast.
        if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (BR.userInfo == variableId) {
            setUserInfo((com.garrilix.common.network.NetworkResult) variable);
        }
        else if (BR.showFree == variableId) {
            setShowFree((java.lang.Boolean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.garrilix.common.network.Presenter) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.answerqy.ui.dialog.UserRedDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable com.garrilix.common.network.NetworkResult UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    @Override
    public void setShowFree(@Nullable java.lang.Boolean ShowFree) {
        this.showFree = ShowFree;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showFree);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.garrilix.common.network.Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.garrilix.answerqy.ui.dialog.UserRedDialog.ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // The handler is only read when a click arrives, so this bit does not drive any view
            // update.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included page follows the same lifecycle as this binding.
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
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
            // The flags are read and cleared in one locked step, so a setter called during the
            // pass sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x88 covers a userInfo change (0x8) or a full rebind (0x80).
        if ((dirtyFlags & 0x88L) != 0) {
            this.layoutDefaultPage.setUserInfo(userInfo);
        }
        // 0xa0 covers a presenter change (0x20) or a full rebind (0x80).
        if ((dirtyFlags & 0xa0L) != 0) {
            this.layoutDefaultPage.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // A null text shows an empty string. Otherwise the suffix is appended, so text "12.5"
            // shows as "12.5元".
            this.tvContent.setText(text == null ? "" : text + "元");
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // A null count shows nothing; a count of 3 gives "+3经验". The mask 0x84 means a count
            // change or a full rebind.
            this.tvBadge.setText(count == null ? "" : "+" + count + "经验");
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // TRUE.equals treats null and false alike, so the button stays hidden unless showFree
            // is true. Example: setShowFree(null) sets 0x10; 0x10 & 0x90 is nonzero, so the view
            // becomes GONE.
            this.tvBtnOne.setVisibility(java.lang.Boolean.TRUE.equals(showFree) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listeners never change after construction, so they are attached only on a full
            // rebind.
            this.ivClose.setOnClickListener(ivCloseClickListener);
            this.tvAction.setOnClickListener(tvActionClickListener);
        }
        executeBindingsOn(layoutDefaultPage);
    }

    @Override
    public final void handleClick(int sourceId , android.view.View view) {
        switch (sourceId) {
            case 1: {
                // The handler is read at click time, so one set after binding works without a
                // rebind; with none set, the click is ignored.
                com.garrilix.answerqy.ui.dialog.UserRedDialog.ClickHandler handler = clickHandler;
                if (handler != null) {
                    handler.onCloseClick();
                }
                break;
            }
            case 2: {
                com.garrilix.answerqy.ui.dialog.UserRedDialog.ClickHandler handler = clickHandler;
                if (handler != null) {
                    handler.onWatchVideoClick();
                }
                break;
            }
        }
    }
}
