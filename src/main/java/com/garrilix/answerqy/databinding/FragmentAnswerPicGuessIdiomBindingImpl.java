/*
 * Connects the picture idiom layout to its view model and action handler through a pending-change
 * bitmask. The setters and invalidateAll set bits and schedule a rebind. executeBindings snapshots
 * and clears the bits, subscribes thirteen views to the view model's LiveData when the view model
 * is set, and installs four shared click listeners on a full refresh. Each listener is a
 * ClickListenerHolder with its own id, 1 to 4, and handleClick maps these ids to the handler's
 * close, tip, remove and red-paper actions. The included top bar binding is invalidated, checked,
 * given the lifecycle owner and executed with this one.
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
 * Holds the views of R.layout.fragment_answer_pic_guess_idiom and pushes its variables into them.
 */
public class FragmentAnswerPicGuessIdiomBindingImpl extends FragmentAnswerPicGuessIdiomBinding implements ClickListenerHolder.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 means local field 0 changed, 0x2 vm, 0x4 ptClick, 0x8 full refresh. No branch in
     * executeBindings tests 0x4 alone, because taps read ptClick when they happen.
     */
    private long mDirtyFlags = -1L;
    /**
     * The four listeners are created once and reinstalled only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener ivCloseClickListener;
    @Nullable
    private final android.view.View.OnClickListener tvTipClickListener;
    @Nullable
    private final android.view.View.OnClickListener tvRemoveClickListener;
    @Nullable
    private final android.view.View.OnClickListener ivRedPaperClickListener;
    @NonNull
    private final android.widget.FrameLayout rootView;

    static {
        // There are 18 slots: 0 is the root, 1 is the included top bar, and 2 to 17 are the views
        // with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The include sits in the view at slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_pic_guess_top_bar"},
                new int[] {1},
                new int[] {com.garrilix.answerqy.R.layout.layout_pic_guess_top_bar});
        // Maps each view id to its slot. For example, tv_tip goes to slot 11, which the
        // constructor casts to TextView for tvTip.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_translucent, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_current_idiom_num, 4);
        sViewsWithIds.put(R.id.tv_reward_money, 5);
        sViewsWithIds.put(R.id.pb_answer_progress, 6);
        sViewsWithIds.put(R.id.tv_remain_idiom_num, 7);
        sViewsWithIds.put(R.id.iv_idiom, 8);
        sViewsWithIds.put(R.id.rv_idiom, 9);
        sViewsWithIds.put(R.id.rv_answer, 10);
        sViewsWithIds.put(R.id.tv_tip, 11);
        sViewsWithIds.put(R.id.tv_remove, 12);
        sViewsWithIds.put(R.id.iv_red_paper, 13);
        sViewsWithIds.put(R.id.iv_red_paper1, 14);
        sViewsWithIds.put(R.id.iv_red_paper2, 15);
        sViewsWithIds.put(R.id.iv_red_paper3, 16);
        sViewsWithIds.put(R.id.iv_red_paper4, 17);
    }

    public FragmentAnswerPicGuessIdiomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 18-entry array from the root before the private constructor casts
        // each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAnswerPicGuessIdiomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable field slot, matching the single case in onFieldChange.
        super(bindingComponent
            , root
            , 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (com.garrilix.answerqy.databinding.LayoutPicGuessTopBarBinding) bindings[1]
            );
        // Links the included binding to this one as its container.
        setContainedBinding(this.includeRewardTopBar);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        // Ids 1 to 4 must match the cases in handleClick: close, tip, remove and red paper, in
        // that order.
        ivCloseClickListener = new ClickListenerHolder(this, 1);
        tvTipClickListener = new ClickListenerHolder(this, 2);
        tvRemoveClickListener = new ClickListenerHolder(this, 3);
        ivRedPaperClickListener = new ClickListenerHolder(this, 4);
        // Sets the full-refresh bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Dropping 0x2 changes nothing, because the 0xa check in
                // executeBindings also matches 0x8.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the include so it refreshes in the same pass.
        includeRewardTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (includeRewardTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the vm and ptClick ids; other ids are ignored and reported as
        // false. A mistyped value throws at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.garrilix.answerqy.viewmodel.AnswerPicGuessIdiomViewModel) variable);
        }
        else if (BR.ptClick == variableId) {
            setPtClick((com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.garrilix.answerqy.viewmodel.AnswerPicGuessIdiomViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            // ORed in, so pending click or refresh bits survive.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setPtClick(@Nullable com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment.ActionHandler PtClick) {
        this.ptClick = PtClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's ptClick property and schedules a pass, although no
        // branch of that pass reads ptClick.
        notifyPropertyChanged(BR.ptClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives the include the same owner for its LiveData expressions.
        super.setLifecycleOwner(lifecycleOwner);
        includeRewardTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                // Only a whole-object change sets 0x1 and returns true. Changes to a single
                // property are ignored.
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
            // Snapshot and clear under the lock, so bits set during this pass carry over to the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xa is 0x2 or 0x8. It needs a non-null vm and a lifecycle owner. Otherwise the bits are
        // already cleared and nothing is observed until another setVm or invalidateAll.
        if ((dirtyFlags & 0xaL) != 0 && vm != null && getLifecycleOwner() != null) {
            // Each time this branch runs, it adds another set of observers to the same LiveData
            // objects.
            androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
            vm.getRewardMoney().observe(owner, text -> this.tvRewardMoney.setText(text));
            vm.getCurrentIdiomNum().observe(owner, text -> this.tvCurrentIdiomNum.setText(text));
            // Puts a fixed label before the remaining count.
            vm.getRemainIdiomNum().observe(owner, text -> this.tvRemainIdiomNum.setText("还剩" + text));
            // A null progress value shows 0 rather than failing on unboxing.
            vm.getAnswerProgress().observe(owner, progress -> this.pbAnswerProgress.setProgress(progress == null ? 0 : progress));
            // Glide shows the placeholder mipmap while the URL loads.
            vm.getIdiomSrc().observe(owner, url -> com.bumptech.glide.Glide.with(this.ivIdiom).load(url).placeholder(R.mipmap.icon_idiom_picture).into(this.ivIdiom));
            // Example: a tip count of 3 shows 提示(3).
            vm.getTipsNum().observe(owner, count -> this.tvTip.setText("提示(" + count + ")"));
            // Both this and the tip-count observer write tvTip, so it shows whichever value
            // arrived last. A false or null flag leaves the video text in place until the tip
            // count emits again.
            vm.getShowTipsAd().observe(owner, ad -> { if (Boolean.TRUE.equals(ad)) this.tvTip.setText("看视频得提示"); });
            vm.getRemoveNum().observe(owner, count -> this.tvRemove.setText("去除干扰(" + count + ")"));
            // Same pattern as the tip pair: the remove-count observer and this one both write
            // tvRemove.
            vm.getShowRemoveAd().observe(owner, ad -> { if (Boolean.TRUE.equals(ad)) this.tvRemove.setText("看视频去干扰"); });
            // Anything other than Boolean.TRUE, including null, gives INVISIBLE, which hides the
            // view but keeps its layout space.
            vm.getRedPaper1Visible().observe(owner, shown -> this.ivRedPaper1.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.INVISIBLE));
            vm.getRedPaper2Visible().observe(owner, shown -> this.ivRedPaper2.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.INVISIBLE));
            vm.getRedPaper3Visible().observe(owner, shown -> this.ivRedPaper3.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.INVISIBLE));
            vm.getRedPaper4Visible().observe(owner, shown -> this.ivRedPaper4.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.INVISIBLE));
        }
        // Runs only on a full refresh. Every listener defers to ptClick at tap time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivClose.setOnClickListener(ivCloseClickListener);
            this.tvTip.setOnClickListener(tvTipClickListener);
            this.tvRemove.setOnClickListener(tvRemoveClickListener);
            this.ivRedPaper.setOnClickListener(ivRedPaperClickListener);
        }
        // Runs the include's pending bindings after this binding's own, on every pass.
        executeBindingsOn(includeRewardTopBar);
    }

    @Override
    public final void handleClick(int sourceId , android.view.View view) {
        switch (sourceId) {
            case 1: {
                // Each case reads ptClick at tap time; with no handler set, the tap does nothing.
                com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment.ActionHandler handler = ptClick;
                if (handler != null) {
                    handler.onClose();
                }
                break;
            }
            case 2: {
                com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment.ActionHandler handler = ptClick;
                if (handler != null) {
                    // Source id 2 is the listener on tvTip.
                    handler.onTipClick();
                }
                break;
            }
            case 3: {
                com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment.ActionHandler handler = ptClick;
                if (handler != null) {
                    // Source id 3 is the listener on tvRemove.
                    handler.onRemoveClick();
                }
                break;
            }
            case 4: {
                com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment.ActionHandler handler = ptClick;
                if (handler != null) {
                    // Source id 4 is the listener on the ivRedPaper layout.
                    handler.onRedPaperClick();
                }
                break;
            }
        }
    }
}
