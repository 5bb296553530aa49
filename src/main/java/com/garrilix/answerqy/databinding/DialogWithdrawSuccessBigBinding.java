/*
 * Holds the money, description and action views of the big withdraw-success dialog and offers
 * static factories. inflate makes a new view tree from R.layout.dialog_withdraw_success_big, and
 * bind wraps one that already exists. Overloads without a component forward the library's default
 * component to the deprecated forms that call the ViewDataBinding helpers.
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
 * Binding for R.layout.dialog_withdraw_success_big.
 */
public abstract class DialogWithdrawSuccessBigBinding extends ViewDataBinding {
  /**
   * The three view fields are final TextViews set once by the constructor; outside code fills
   * their text, since nothing is bound from variables.
   */
  @NonNull
  public final android.widget.TextView tvMoney;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView btnAction;

  /**
   * Subclasses pass money, description and action views in that order after the base-class
   * arguments.
   */
  protected DialogWithdrawSuccessBigBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvMoney, android.widget.TextView tvDesc, android.widget.TextView btnAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMoney = tvMoney;
    this.tvDesc = tvDesc;
    this.btnAction = btnAction;
  }

  /**
   * With attachToRoot true the tree is added under root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static DialogWithdrawSuccessBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSuccessBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawSuccessBigBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success_big, root, attachToRoot, component);
  }

  /**
   * Builds the tree with no parent and unattached; the caller places the root view.
   */
  @NonNull
  public static DialogWithdrawSuccessBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSuccessBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawSuccessBigBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success_big, null, false, component);
  }

  /**
   * Wraps the root of an inflated dialog_withdraw_success_big layout, casting the library's result
   * to this type.
   */
  public static DialogWithdrawSuccessBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawSuccessBigBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWithdrawSuccessBigBinding)bind(component, view, R.layout.dialog_withdraw_success_big);
  }
}
