/*
 * Gives typed access to the eight views of the new withdraw-success dialog, among them a status
 * image, title, money and name texts, a content row, a service text, a large button and a close
 * image. A binding comes from inflating the layout fresh or from binding a view already inflated
 * from it. Overloads without a component argument pass DataBindingUtil's default component on to
 * the overloads that take one.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/**
 * Binding for R.layout.dialog_withdraw_success_new.
 */
public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
  /**
   * Every view field is filled once by the constructor and kept final, so the references stay
   * fixed for the binding's life.
   */
  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvMoney;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.LinearLayout layoutContent;

  @NonNull
  public final android.widget.TextView tvService;

  @NonNull
  public final android.widget.TextView btnBig;

  @NonNull
  public final android.widget.ImageView btnClose;

  /**
   * The eight views arrive in the same order the subclass reads its binding slots;
   * _localFieldCount is 0 from that subclass.
   */
  protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivStatus, android.widget.TextView tvTitle, android.widget.TextView tvMoney, android.widget.TextView tvName, android.widget.LinearLayout layoutContent, android.widget.TextView tvService, android.widget.TextView btnBig, android.widget.ImageView btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.tvTitle = tvTitle;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.layoutContent = layoutContent;
    this.tvService = tvService;
    this.btnBig = btnBig;
    this.btnClose = btnClose;
  }

  /**
   * With attachToRoot false, the root gives only layout parameters and the returned view has no
   * parent.
   */
  @NonNull
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawSuccessNewBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success_new, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root returns a parentless view without layout parameters from any container.
    return ViewDataBinding.<DialogWithdrawSuccessNewBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success_new, null, false, component);
  }

  public static DialogWithdrawSuccessNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawSuccessNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper checks the root tag for this layout and throws if the tag is wrong or missing.
    // The cast expects that the view was inflated from dialog_withdraw_success_new.
    return (DialogWithdrawSuccessNewBinding)bind(component, view, R.layout.dialog_withdraw_success_new);
  }
}
