/*
 * Declares the five views of the level-not-enough withdraw dialog as public final fields, along
 * with the static ways to get an instance. inflate builds a new view tree from the layout, while
 * bind wraps a tree that is already inflated. Each overload without a component argument forwards
 * to its deprecated twin with the library's default component. That twin passes the layout id to
 * the shared ViewDataBinding helpers.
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
 * Binding for R.layout.dialog_withdraw_level_not_enough.
 */
public abstract class DialogWithdrawLevelNotEnoughBinding extends ViewDataBinding {
  /**
   * This field and btnUpgrade are LinearLayouts and the other three fields are TextViews. Each is
   * assigned once in the constructor.
   */
  @NonNull
  public final android.widget.LinearLayout layoutUpgrade;

  @NonNull
  public final android.widget.LinearLayout btnUpgrade;

  @NonNull
  public final android.widget.TextView tvBtnText;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.TextView tvLink;

  /**
   * Only subclasses call this, passing views already found in the layout in this parameter order;
   * _localFieldCount tells the base class how many observed fields to track.
   */
  protected DialogWithdrawLevelNotEnoughBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutUpgrade, android.widget.LinearLayout btnUpgrade, android.widget.TextView tvBtnText, android.widget.TextView btnConfirm, android.widget.TextView tvLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutUpgrade = layoutUpgrade;
    this.btnUpgrade = btnUpgrade;
    this.tvBtnText = tvBtnText;
    this.btnConfirm = btnConfirm;
    this.tvLink = tvLink;
  }

  /**
   * attachToRoot follows LayoutInflater: when true the new tree is added to root, and when false
   * root only supplies layout parameters.
   */
  @NonNull
  public static DialogWithdrawLevelNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawLevelNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawLevelNotEnoughBinding>inflateInternal(inflater, R.layout.dialog_withdraw_level_not_enough, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container or dialog itself.
   */
  @NonNull
  public static DialogWithdrawLevelNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawLevelNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawLevelNotEnoughBinding>inflateInternal(inflater, R.layout.dialog_withdraw_level_not_enough, null, false, component);
  }

  /**
   * Expects the root view of an inflated dialog_withdraw_level_not_enough layout; the library's
   * result is cast to this type.
   */
  public static DialogWithdrawLevelNotEnoughBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawLevelNotEnoughBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWithdrawLevelNotEnoughBinding)bind(component, view, R.layout.dialog_withdraw_level_not_enough);
  }
}
