/*
 * Declares the typed handle for the picture idiom layout. It has final fields for the texts,
 * progress bar, picture, two lists, the tool buttons and the red-paper views, plus a nested
 * binding for the included top bar. Two bindable variables, the view model and the action handler,
 * are set through abstract setters implemented in the subclass. Instances come only from the
 * static inflate and bind methods, which hand this layout's resource id to ViewDataBinding.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;

/**
 * Binding for R.layout.fragment_answer_pic_guess_idiom: the picture idiom game; its texts, picture, tool buttons and red papers follow the view model.
 */
public abstract class FragmentAnswerPicGuessIdiomBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor from the slot array the subclass
   * maps.
   */
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  /**
   * Declared as a TextView; the subclass attaches a click listener to it that leads to the
   * handler's close action.
   */
  @NonNull
  public final android.widget.TextView ivClose;

  @NonNull
  public final android.widget.TextView tvCurrentIdiomNum;

  @NonNull
  public final android.widget.TextView tvRewardMoney;

  @NonNull
  public final android.widget.ProgressBar pbAnswerProgress;

  @NonNull
  public final android.widget.TextView tvRemainIdiomNum;

  @NonNull
  public final android.widget.ImageView ivIdiom;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvIdiom;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAnswer;

  @NonNull
  public final android.widget.TextView tvTip;

  @NonNull
  public final android.widget.TextView tvRemove;

  /**
   * Declared as a LinearLayout, unlike the four numbered fields below, which are ImageViews. The
   * subclass attaches the red-paper click to this one, while the numbered ones only get their
   * visibility set.
   */
  @NonNull
  public final android.widget.LinearLayout ivRedPaper;

  @NonNull
  public final android.widget.ImageView ivRedPaper1;

  @NonNull
  public final android.widget.ImageView ivRedPaper2;

  @NonNull
  public final android.widget.ImageView ivRedPaper3;

  @NonNull
  public final android.widget.ImageView ivRedPaper4;

  /**
   * Included top bar binding. The subclass forwards invalidation, pending checks, lifecycle owner
   * and bind passes to it.
   */
  @NonNull
  public final com.garrilix.answerqy.databinding.LayoutPicGuessTopBarBinding includeRewardTopBar;

  /**
   * Set through setVm so the dirty bit and rebind happen; a direct write would leave the texts and
   * picture unsubscribed.
   */
  @Bindable
  protected com.garrilix.answerqy.viewmodel.AnswerPicGuessIdiomViewModel vm;

  /**
   * Read when a tap arrives, so replacing it takes effect at once for all four tap targets.
   */
  @Bindable
  protected com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment.ActionHandler ptClick;

  /**
   * Takes views already cast by the subclass. _localFieldCount sets how many observable field
   * slots the base class reserves.
   */
  protected FragmentAnswerPicGuessIdiomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTranslucent, android.widget.TextView ivClose, android.widget.TextView tvCurrentIdiomNum, android.widget.TextView tvRewardMoney, android.widget.ProgressBar pbAnswerProgress, android.widget.TextView tvRemainIdiomNum, android.widget.ImageView ivIdiom, androidx.recyclerview.widget.RecyclerView rvIdiom, androidx.recyclerview.widget.RecyclerView rvAnswer, android.widget.TextView tvTip, android.widget.TextView tvRemove, android.widget.LinearLayout ivRedPaper, android.widget.ImageView ivRedPaper1, android.widget.ImageView ivRedPaper2, android.widget.ImageView ivRedPaper3, android.widget.ImageView ivRedPaper4, com.garrilix.answerqy.databinding.LayoutPicGuessTopBarBinding includeRewardTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.ivClose = ivClose;
    this.tvCurrentIdiomNum = tvCurrentIdiomNum;
    this.tvRewardMoney = tvRewardMoney;
    this.pbAnswerProgress = pbAnswerProgress;
    this.tvRemainIdiomNum = tvRemainIdiomNum;
    this.ivIdiom = ivIdiom;
    this.rvIdiom = rvIdiom;
    this.rvAnswer = rvAnswer;
    this.tvTip = tvTip;
    this.tvRemove = tvRemove;
    this.ivRedPaper = ivRedPaper;
    this.ivRedPaper1 = ivRedPaper1;
    this.ivRedPaper2 = ivRedPaper2;
    this.ivRedPaper3 = ivRedPaper3;
    this.ivRedPaper4 = ivRedPaper4;
    this.includeRewardTopBar = includeRewardTopBar;
  }

  /**
   * Implemented by the subclass, which stores the value, sets its dirty bit and schedules a
   * binding pass.
   */
  public abstract void setVm(@Nullable com.garrilix.answerqy.viewmodel.AnswerPicGuessIdiomViewModel vm);

  @Nullable
  public com.garrilix.answerqy.viewmodel.AnswerPicGuessIdiomViewModel getVm() {
    return vm;
  }

  /**
   * Implemented by the subclass. Because taps read the field when they happen, no listener needs
   * reinstalling.
   */
  public abstract void setPtClick(@Nullable com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment.ActionHandler ptClick);

  @Nullable
  public com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment.ActionHandler getPtClick() {
    return ptClick;
  }

  @NonNull
  public static FragmentAnswerPicGuessIdiomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, the inflated root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnswerPicGuessIdiomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id lets ViewDataBinding create the binding type that matches
    // fragment_answer_pic_guess_idiom.
    return ViewDataBinding.<FragmentAnswerPicGuessIdiomBinding>inflateInternal(inflater, R.layout.fragment_answer_pic_guess_idiom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnswerPicGuessIdiomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until the caller
    // adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnswerPicGuessIdiomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach leave attaching the returned root to the caller.
    return ViewDataBinding.<FragmentAnswerPicGuessIdiomBinding>inflateInternal(inflater, R.layout.fragment_answer_pic_guess_idiom, null, false, component);
  }

  public static FragmentAnswerPicGuessIdiomBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnswerPicGuessIdiomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout; a view from another layout makes it fail.
    return (FragmentAnswerPicGuessIdiomBinding)bind(component, view, R.layout.fragment_answer_pic_guess_idiom);
  }
}
