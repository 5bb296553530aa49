/*
 * Declares the typed handle for the identify-words layout. It has one final field for each view
 * that has an id, a nested binding for the included reward top bar, and two bindable variables:
 * the view model and the click handler. Callers get an instance only through the static inflate
 * and bind methods. Each of these passes this layout's resource id to ViewDataBinding's inflate or
 * bind path. The abstract setters are implemented in the subclass, which decides when the views
 * are refreshed.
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
 * Binding for R.layout.fragment_answer_identify_words: the identify-words game; the two offered characters follow the view model and answer when tapped.
 */
public abstract class FragmentAnswerIdentifyWordsBinding extends ViewDataBinding {
  /**
   * View fields are final and set once by the constructor. Changing vm or click updates what these
   * views show but never replaces the view references themselves.
   */
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvTodayCount;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView tvCountDown;

  @NonNull
  public final android.widget.FrameLayout group1;

  @NonNull
  public final android.widget.ImageView btnStart;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.LinearLayout group2;

  @NonNull
  public final android.widget.TextView tvOptionLeft;

  @NonNull
  public final android.widget.TextView tvOptionRight;

  @NonNull
  public final android.widget.LinearLayout group3;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavLeft;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavRight;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavHail;

  /**
   * Binding of the included reward top bar. The subclass registers it as a contained binding, so
   * invalidation, pending checks, bind passes and the lifecycle owner all follow this outer
   * binding.
   */
  @NonNull
  public final com.garrilix.answerqy.databinding.LayoutIdentifyRewardTopBarBinding includeRewardTopBar;

  /**
   * Assign this through setVm, not directly. Only the setter marks the variable dirty and
   * schedules a rebind, so a direct write would leave the option labels unsubscribed.
   */
  @Bindable
  protected com.garrilix.answerqy.viewmodel.AnswerIdentifyWordsViewModel vm;

  /**
   * Read in two ways. The start button looks it up at tap time, while the option listeners capture
   * the value that was current when they were installed.
   */
  @Bindable
  protected com.garrilix.answerqy.ui.fragment.AnswerIdentifyWordsFragment.ProxyClick click;

  /**
   * Takes views the subclass has already cast from its mapped array. _localFieldCount tells the
   * base class how many observable field slots to reserve for this binding.
   */
  protected FragmentAnswerIdentifyWordsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTranslucent, com.hjq.bar.TitleBar titleBar, android.widget.TextView tvTodayCount, android.widget.ProgressBar progressBar, android.widget.TextView tvCountDown, android.widget.FrameLayout group1, android.widget.ImageView btnStart, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout group2, android.widget.TextView tvOptionLeft, android.widget.TextView tvOptionRight, android.widget.LinearLayout group3, com.airbnb.lottie.LottieAnimationView lavLeft, com.airbnb.lottie.LottieAnimationView lavRight, com.airbnb.lottie.LottieAnimationView lavHail, com.garrilix.answerqy.databinding.LayoutIdentifyRewardTopBarBinding includeRewardTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
    this.tvTodayCount = tvTodayCount;
    this.progressBar = progressBar;
    this.tvCountDown = tvCountDown;
    this.group1 = group1;
    this.btnStart = btnStart;
    this.recyclerView = recyclerView;
    this.group2 = group2;
    this.tvOptionLeft = tvOptionLeft;
    this.tvOptionRight = tvOptionRight;
    this.group3 = group3;
    this.lavLeft = lavLeft;
    this.lavRight = lavRight;
    this.lavHail = lavHail;
    this.includeRewardTopBar = includeRewardTopBar;
  }

  /**
   * Implemented by the subclass. It stores the value, sets the view-model dirty bit and schedules
   * a binding pass rather than updating the views at once.
   */
  public abstract void setVm(@Nullable com.garrilix.answerqy.viewmodel.AnswerIdentifyWordsViewModel vm);

  @Nullable
  public com.garrilix.answerqy.viewmodel.AnswerIdentifyWordsViewModel getVm() {
    return vm;
  }

  /**
   * Implemented by the subclass. It stores the handler, sets the click dirty bit and schedules a
   * pass that reinstalls the option listeners.
   */
  public abstract void setClick(@Nullable com.garrilix.answerqy.ui.fragment.AnswerIdentifyWordsFragment.ProxyClick click);

  @Nullable
  public com.garrilix.answerqy.ui.fragment.AnswerIdentifyWordsFragment.ProxyClick getClick() {
    return click;
  }

  @NonNull
  public static FragmentAnswerIdentifyWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the app's default binding component. With
    // attachToRoot true, the inflated root is added to root as LayoutInflater normally does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnswerIdentifyWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding create the binding class that matches this layout
    // and fill its view slots.
    return ViewDataBinding.<FragmentAnswerIdentifyWordsBinding>inflateInternal(inflater, R.layout.fragment_answer_identify_words, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnswerIdentifyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so any layout_ attributes on the layout's root
    // view are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnswerIdentifyWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach mean the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<FragmentAnswerIdentifyWordsBinding>inflateInternal(inflater, R.layout.fragment_answer_identify_words, null, false, component);
  }

  public static FragmentAnswerIdentifyWordsBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout. It uses the default component like
    // the other non-deprecated entry points.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnswerIdentifyWordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_answer_identify_words. A view from another
    // layout yields a different binding type and the cast fails.
    return (FragmentAnswerIdentifyWordsBinding)bind(component, view, R.layout.fragment_answer_identify_words);
  }
}
