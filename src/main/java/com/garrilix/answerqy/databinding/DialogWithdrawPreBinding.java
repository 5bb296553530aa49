/*
 * Gives typed access to the seven TextViews of the pre-withdraw dialog (title, rate, money, user
 * name and three buttons) and the static ways to create the binding. The default-component
 * overloads of inflate and bind delegate to deprecated ones. Those pass
 * R.layout.dialog_withdraw_pre to the ViewDataBinding helpers, which either build a new tree or
 * wrap an existing one.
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
 * Binding for R.layout.dialog_withdraw_pre.
 */
public abstract class DialogWithdrawPreBinding extends ViewDataBinding {
  /**
   * All seven view fields are final TextViews assigned once by the constructor; with no variables
   * in the layout, their text and clicks are set by outside code.
   */
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvRate;

  @NonNull
  public final android.widget.TextView tvMoney;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.TextView btnPrimary;

  @NonNull
  public final android.widget.TextView btnSecondary;

  @NonNull
  public final android.widget.TextView btnTertiary;

  /**
   * Subclasses pass the views in this exact order, from title through the tertiary button; the
   * ViewDataBinding constructor is called first with the component, root and field count.
   */
  protected DialogWithdrawPreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvRate, android.widget.TextView tvMoney, android.widget.TextView tvUserName, android.widget.TextView btnPrimary, android.widget.TextView btnSecondary, android.widget.TextView btnTertiary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvRate = tvRate;
    this.tvMoney = tvMoney;
    this.tvUserName = tvUserName;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.btnTertiary = btnTertiary;
  }

  /**
   * attachToRoot true adds the new tree under root; false only uses root for layout parameters.
   */
  @NonNull
  public static DialogWithdrawPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawPreBinding>inflateInternal(inflater, R.layout.dialog_withdraw_pre, root, attachToRoot, component);
  }

  /**
   * Creates the tree detached with no parent; the caller must show or attach the root view.
   */
  @NonNull
  public static DialogWithdrawPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawPreBinding>inflateInternal(inflater, R.layout.dialog_withdraw_pre, null, false, component);
  }

  /**
   * Expects the root of an already inflated dialog_withdraw_pre layout and returns the library's
   * binding cast to this type.
   */
  public static DialogWithdrawPreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawPreBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWithdrawPreBinding)bind(component, view, R.layout.dialog_withdraw_pre);
  }
}
