/*
 * Exposes the message text and confirm button of the money-not-enough withdraw dialog, plus static
 * factories. inflate creates the view tree from R.layout.dialog_withdraw_money_not_enough, and
 * bind wraps an existing one. The convenience overloads only add the default component before
 * calling the deprecated versions that do the work.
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
 * Binding for R.layout.dialog_withdraw_money_not_enough.
 */
public abstract class DialogWithdrawMoneyNotEnoughBinding extends ViewDataBinding {
  /**
   * Both views are TextViews set once by the constructor; callers write the message and attach the
   * confirm click themselves, since the layout binds no variables.
   */
  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView btnConfirm;

  /**
   * Called by subclasses with the views in the order message, then confirm.
   */
  protected DialogWithdrawMoneyNotEnoughBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvMessage, android.widget.TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.btnConfirm = btnConfirm;
  }

  /**
   * When attachToRoot is true the inflated tree becomes a child of root; when false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static DialogWithdrawMoneyNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawMoneyNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawMoneyNotEnoughBinding>inflateInternal(inflater, R.layout.dialog_withdraw_money_not_enough, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, leaving the caller to place the root view.
   */
  @NonNull
  public static DialogWithdrawMoneyNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawMoneyNotEnoughBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawMoneyNotEnoughBinding>inflateInternal(inflater, R.layout.dialog_withdraw_money_not_enough, null, false, component);
  }

  /**
   * Takes the root view of an already inflated dialog_withdraw_money_not_enough layout and casts
   * the library's result to this type.
   */
  public static DialogWithdrawMoneyNotEnoughBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawMoneyNotEnoughBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWithdrawMoneyNotEnoughBinding)bind(component, view, R.layout.dialog_withdraw_money_not_enough);
  }
}
