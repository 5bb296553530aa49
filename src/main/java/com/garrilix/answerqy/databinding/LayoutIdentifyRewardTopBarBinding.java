/*
 * Exposes seven views of the layout_identify_reward_top_bar layout as public final fields: a
 * FrameLayout, a LinearLayout, three TextViews, a ProgressBar and a ConstraintLayout Group. The
 * constructor assigns each field once from views found by id. The static inflate and bind
 * overloads create or look up the binding for this layout, passing
 * DataBindingUtil.getDefaultComponent() when no component is supplied.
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
 * Binding for R.layout.layout_identify_reward_top_bar.
 */
public abstract class LayoutIdentifyRewardTopBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flStatusBar;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.ProgressBar progressExp;

  @NonNull
  public final android.widget.TextView tvRed;

  @NonNull
  public final android.widget.TextView tvMoney;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to all the views it references,
   * rather than hiding a container of its own.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group gpExp;

  /**
   * Parameters are assigned to fields in declaration order. The three TextView parameters share a
   * type, so swapping two of them would still compile but would bind the wrong view.
   */
  protected LayoutIdentifyRewardTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flStatusBar, android.widget.LinearLayout llContent, android.widget.TextView tvLevel, android.widget.ProgressBar progressExp, android.widget.TextView tvRed, android.widget.TextView tvMoney, androidx.constraintlayout.widget.Group gpExp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.llContent = llContent;
    this.tvLevel = tvLevel;
    this.progressExp = progressExp;
    this.tvRed = tvRed;
    this.tvMoney = tvMoney;
    this.gpExp = gpExp;
  }

  @NonNull
  public static LayoutIdentifyRewardTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component and keeps the caller's parent and attachToRoot choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIdentifyRewardTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates under the given parent, attaches only when attachToRoot is true,
    // and returns the binding for the new views.
    return ViewDataBinding.<LayoutIdentifyRewardTopBarBinding>inflateInternal(inflater, R.layout.layout_identify_reward_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIdentifyRewardTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIdentifyRewardTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with no attaching returns a detached root whose layout_ attributes have no
    // parent to apply to yet.
    return ViewDataBinding.<LayoutIdentifyRewardTopBarBinding>inflateInternal(inflater, R.layout.layout_identify_reward_top_bar, null, false, component);
  }

  public static LayoutIdentifyRewardTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIdentifyRewardTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving the binding class registered for
    // layout_identify_reward_top_bar.
    return (LayoutIdentifyRewardTopBarBinding)bind(component, view, R.layout.layout_identify_reward_top_bar);
  }
}
