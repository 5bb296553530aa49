/*
 * Declares the views of the withdraw failure dialog layout and its single bindable click handler,
 * and offers static inflate and bind factories. The constructor stores the five views once. The
 * handler is read by the getter but written only through the abstract setter, which the
 * implementing class provides. The overloads without a component use DataBindingUtil's default
 * component and reach inflateInternal or bind with R.layout.dialog_withdraw_fail.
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
 * Binding for R.layout.dialog_withdraw_fail.
 */
public abstract class DialogWithdrawFailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView btnBind;

  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.FrameLayout adContainer;

  @Bindable
  protected com.garrilix.answerqy.ui.dialog.WithdrawFailDialog.ClickHandler clickHandler;

  /**
   * _localFieldCount tells the base class how many observed fields the implementing class tracks.
   * The five views are stored once and are never reassigned.
   */
  protected DialogWithdrawFailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvDesc, android.widget.TextView btnBind, android.widget.ImageView btnClose, android.widget.FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.btnBind = btnBind;
    this.btnClose = btnClose;
    this.adContainer = adContainer;
  }

  /**
   * The getter below returns whatever the last setter call stored, which may be null.
   */
  public abstract void setClickHandler(@Nullable com.garrilix.answerqy.ui.dialog.WithdrawFailDialog.ClickHandler clickHandler);

  @Nullable
  public com.garrilix.answerqy.ui.dialog.WithdrawFailDialog.ClickHandler getClickHandler() {
    return clickHandler;
  }

  @NonNull
  public static DialogWithdrawFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root; when false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawFailBinding>inflateInternal(inflater, R.layout.dialog_withdraw_fail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWithdrawFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout is created detached and without a container's layout
    // params.
    return ViewDataBinding.<DialogWithdrawFailBinding>inflateInternal(inflater, R.layout.dialog_withdraw_fail, null, false, component);
  }

  public static DialogWithdrawFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawFailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from dialog_withdraw_fail rather than inflating a new one,
    // then casts the result to this type.
    return (DialogWithdrawFailBinding)bind(component, view, R.layout.dialog_withdraw_fail);
  }
}
