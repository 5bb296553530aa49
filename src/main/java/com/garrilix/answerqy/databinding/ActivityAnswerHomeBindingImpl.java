/*
 * Builds the home-screen binding from an inflated view tree and keeps its variables flowing into
 * the views. mapBindings walks the tree into a 58-slot array, guided by the static include and id
 * tables, and the constructor casts each slot into a field. From then on, setters and field-change
 * callbacks set bits in mDirtyFlags: 0x1–0x20 for local fields 0–5, 0x40 for activity, 0x80 for
 * result and 0x100 for a full invalidation. requestRebind leads to executeBindings, which takes
 * and clears the bits under the lock. It then pushes result and activity into the default-page
 * include and runs every included binding.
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
 * Holds the views of R.layout.activity_answer_home and pushes its variables into them.
 */
public class ActivityAnswerHomeBindingImpl extends ActivityAnswerHomeBinding {

    /**
     * Include table: for each parent slot, it lists the included layout names, the slots their
     * bindings occupy and their layout ids. It is static and filled once, so every instance shares
     * it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for the views that mapBindings finds by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, always read and written under synchronized(this). The field starts with
     * every bit set, and the constructor's invalidateAll then replaces that with 0x100.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the layout's root FrameLayout, kept only in this class.
     */
    @NonNull
    private final android.widget.FrameLayout rootView;

    static {
        // Sized 58 to match the count passed to mapBindings: slot 0 is the root, 1–6 are the
        // includes, 7 is the content container and 8–57 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(58);
        // Slots 1 and 2, the title and top bar, are included inside slot 7, the llHomeContent
        // container.
        sIncludes.setIncludes(7, new String[]{"layout_home_title", "layout_home_top_bar"},
                new int[] {1, 2},
                new int[] {com.garrilix.answerqy.R.layout.layout_home_title, com.garrilix.answerqy.R.layout.layout_home_top_bar});
        // Slots 3–6 sit directly under the root, slot 0. The last layout id comes from the common
        // module's R class, not this app's.
        sIncludes.setIncludes(0, new String[]{"layout_home_bottom_bar", "layout_home_anim", "layout_home_user_level", "layout_default_page"},
                new int[] {3, 4, 5, 6},
                new int[] {com.garrilix.answerqy.R.layout.layout_home_bottom_bar, com.garrilix.answerqy.R.layout.layout_home_anim, com.garrilix.answerqy.R.layout.layout_home_user_level, com.garrilix.common.R.layout.layout_default_page});
        // Slots 8 through 57 follow the base constructor's parameters in order, from swipeRefresh
        // to ivFly. Changing a slot here without changing the matching cast below wires the wrong
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.fl_status_bar, 10);
        sViewsWithIds.put(R.id.iv_app_logo, 11);
        sViewsWithIds.put(R.id.iv_login, 12);
        sViewsWithIds.put(R.id.tv_tip, 13);
        sViewsWithIds.put(R.id.iv_level_badge, 14);
        sViewsWithIds.put(R.id.iv_setup, 15);
        sViewsWithIds.put(R.id.iv_settings, 16);
        sViewsWithIds.put(R.id.iv_feedback, 17);
        sViewsWithIds.put(R.id.iv_customer_service, 18);
        sViewsWithIds.put(R.id.header_view, 19);
        sViewsWithIds.put(R.id.ll_banner, 20);
        sViewsWithIds.put(R.id.iv_grade_role, 21);
        sViewsWithIds.put(R.id.iv_grade_role_tip, 22);
        sViewsWithIds.put(R.id.role_image, 23);
        sViewsWithIds.put(R.id.role_up_image, 24);
        sViewsWithIds.put(R.id.lottie_anim, 25);
        sViewsWithIds.put(R.id.lottie_anim2, 26);
        sViewsWithIds.put(R.id.cl_no_signup, 27);
        sViewsWithIds.put(R.id.gp_no_signup, 28);
        sViewsWithIds.put(R.id.stv_no_signup, 29);
        sViewsWithIds.put(R.id.gp_signuped, 30);
        sViewsWithIds.put(R.id.tv_challenge, 31);
        sViewsWithIds.put(R.id.tv_challenge_tip, 32);
        sViewsWithIds.put(R.id.tv_challenge_count_down, 33);
        sViewsWithIds.put(R.id.stv_signup, 34);
        sViewsWithIds.put(R.id.ram_img_withdraw, 35);
        sViewsWithIds.put(R.id.cl_tree, 36);
        sViewsWithIds.put(R.id.iv_tree, 37);
        sViewsWithIds.put(R.id.tv_tree_count_down, 38);
        sViewsWithIds.put(R.id.cl_take_money_tip, 39);
        sViewsWithIds.put(R.id.tv_tree_red, 40);
        sViewsWithIds.put(R.id.iv_take_money, 41);
        sViewsWithIds.put(R.id.gp_alipay_money_entry, 42);
        sViewsWithIds.put(R.id.iv_alipay_money_entry, 43);
        sViewsWithIds.put(R.id.iv_daily_withdraw, 44);
        sViewsWithIds.put(R.id.iv_daily_withdraw_red_dot, 45);
        sViewsWithIds.put(R.id.lav_daily_finger_guide, 46);
        sViewsWithIds.put(R.id.cl_picture_guess, 47);
        sViewsWithIds.put(R.id.pic_guess_idiom_layout, 48);
        sViewsWithIds.put(R.id.lav_look_picture_guess, 49);
        sViewsWithIds.put(R.id.lav_get_money_identify_words, 50);
        sViewsWithIds.put(R.id.lav_cruch_egg, 51);
        sViewsWithIds.put(R.id.iv_egg, 52);
        sViewsWithIds.put(R.id.tv_egg_count_down, 53);
        sViewsWithIds.put(R.id.iv_sign_in, 54);
        sViewsWithIds.put(R.id.iv_treasure, 55);
        sViewsWithIds.put(R.id.btn_start, 56);
        sViewsWithIds.put(R.id.iv_fly, 57);
    }

    public ActivityAnswerHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the tree into 58 slots first, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ActivityAnswerHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its field type in the base constructor's order; a slot holding a
        // different view type throws ClassCastException here. The 6 is the local field count and
        // matches the six cases in onFieldChange.
        super(bindingComponent
            , root
            , 6
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.garrilix.common.widget.FeedAdView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.view.View) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (com.airbnb.lottie.LottieAnimationView) bindings[46]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[48]
            , (com.airbnb.lottie.LottieAnimationView) bindings[49]
            , (com.airbnb.lottie.LottieAnimationView) bindings[50]
            , (com.airbnb.lottie.LottieAnimationView) bindings[51]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.ImageView) bindings[57]
            , (com.garrilix.answerqy.databinding.LayoutHomeTitleBinding) bindings[1]
            , (com.garrilix.answerqy.databinding.LayoutHomeTopBarBinding) bindings[2]
            , (com.garrilix.answerqy.databinding.LayoutHomeBottomBarBinding) bindings[3]
            , (com.garrilix.answerqy.databinding.LayoutHomeAnimBinding) bindings[4]
            , (com.garrilix.answerqy.databinding.LayoutHomeUserLevelBinding) bindings[5]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[6]
            );
        // Registers each include as contained in this binding, so the include's rebind requests go
        // through this binding instead of running on their own.
        setContainedBinding(this.includeTitle);
        setContainedBinding(this.includeHomeTopBar);
        setContainedBinding(this.includeHomeBottomBar);
        setContainedBinding(this.layoutAnim);
        setContainedBinding(this.userLevelLayout);
        setContainedBinding(this.layoutDefaultPage);
        // The root is read from slot 0 only after super returns, because the base constructor has
        // no root-view parameter.
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // The root and llHomeContent are the views located by tag, the layout root and the parent
        // of two includes; their tags are cleared once they are mapped.
        this.rootView.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        this.llHomeContent.setTag(null);
        // Schedules the first pass with everything dirty, so the default page gets activity and
        // result even if neither setter is called; in that case both arrive as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 alone passes both variable checks in
                // executeBindings (0x100 & 0x180 and 0x100 & 0x140 are both nonzero), and no check
                // there reads bits 0x1–0x20.
                mDirtyFlags = 0x100L;
        }
        // Each include keeps its own dirty state, so each one is invalidated separately.
        includeTitle.invalidateAll();
        includeHomeTopBar.invalidateAll();
        includeHomeBottomBar.invalidateAll();
        layoutAnim.invalidateAll();
        userLevelLayout.invalidateAll();
        layoutDefaultPage.invalidateAll();
        // Only schedules the pass; executeBindings runs later, so several invalidations before
        // then cost a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first, under the lock, and then asks each include in turn. Any
            // pending change in any of them returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeHomeTopBar.hasPendingBindings()) {
            return true;
        }
        if (includeHomeBottomBar.hasPendingBindings()) {
            return true;
        }
        if (layoutAnim.hasPendingBindings()) {
            return true;
        }
        if (userLevelLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutDefaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter keyed by BR ids. It returns false for an id this layout does not declare, so
     * the caller can tell the value was ignored; a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.garrilix.answerqy.ui.activity.AnswerHomeActivity) variable);
        }
        else if (BR.result == variableId) {
            setResult((com.garrilix.common.network.NetworkResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Worked case: after this call alone the flags are 0x40. Since 0x40 & 0x180 is 0 and 0x40 &
     * 0x140 is 0x40, the next pass calls setPresenter but skips setUserInfo.
     */
    @Override
    public void setActivity(@Nullable com.garrilix.answerqy.ui.activity.AnswerHomeActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners registered on this binding about the change, separately from the rebind
        // of the views.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    /**
     * Mirror of setActivity with bit 0x80: 0x80 & 0x180 is nonzero and 0x80 & 0x140 is 0, so only
     * setUserInfo runs on the next pass.
     */
    @Override
    public void setResult(@Nullable com.garrilix.common.network.NetworkResult Result) {
        this.result = Result;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.result);
        super.requestRebind();
    }

    /**
     * Forwards the owner to every include so LiveData bound inside them follows the same
     * lifecycle. An include left out would have no owner of its own.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeHomeTopBar.setLifecycleOwner(lifecycleOwner);
        includeHomeBottomBar.setLifecycleOwner(lifecycleOwner);
        layoutAnim.setLifecycleOwner(lifecycleOwner);
        userLevelLayout.setLifecycleOwner(lifecycleOwner);
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object in local slot 0–5 reports a change. Only a whole-object
     * change (BR._all) sets that slot's bit, 1 shifted left by the slot, so slot 3 sets 0x8. A
     * single-property change or an unknown slot returns false, and no rebind follows.
     */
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
            case 1 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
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
        // Copies and clears the bits in one locked step. A setter called while binding runs then
        // sets fresh bits for the next pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x180 covers result changes (0x80) and full invalidation (0x100).
        if ((dirtyFlags & 0x180L) != 0) {
            this.layoutDefaultPage.setUserInfo(result);
        }
        // Mask 0x140 covers activity changes (0x40) and full invalidation (0x100).
        if ((dirtyFlags & 0x140L) != 0) {
            this.layoutDefaultPage.setPresenter(activity);
        }
        // Includes run after their variables are set above, so layoutDefaultPage binds the new
        // userInfo and presenter in this same pass.
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeHomeTopBar);
        executeBindingsOn(includeHomeBottomBar);
        executeBindingsOn(layoutAnim);
        executeBindingsOn(userLevelLayout);
        executeBindingsOn(layoutDefaultPage);
    }
}
