/*
 * Gives typed access to the five views of the bind-pay dialog layout, and offers two ways to get
 * that access: inflate the layout fresh, or bind a view already inflated from it. Each overload
 * without a component argument passes DataBindingUtil's default component to the matching overload
 * that takes one, so the component-taking forms hold the actual work.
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
 * Binding for R.layout.dialog_withdraw_bind_pay.
 */
public abstract class DialogWithdrawBindPayBinding extends ViewDataBinding {
  /**
   * Each view is set once in the constructor from the slot the subclass mapped for it, and stays
   * final for the life of the binding.
   */
  @NonNull
  public final android.widget.ImageView iconIv;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.TextView descTv;

  @NonNull
  public final android.widget.TextView cancelTv;

  @NonNull
  public final android.widget.TextView confirmTv;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * DialogWithdrawBindPayBindingImpl passes 0.
   */
  protected DialogWithdrawBindPayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconIv, android.widget.TextView titleTv, android.widget.TextView descTv, android.widget.TextView cancelTv, android.widget.TextView confirmTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIv = iconIv;
    this.titleTv = titleTv;
    this.descTv = descTv;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned view is not
   * added to it.
   */
  @NonNull
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawBindPayBinding>inflateInternal(inflater, R.layout.dialog_withdraw_bind_pay, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false attach return the view detached, without parent layout parameters.
    return ViewDataBinding.<DialogWithdrawBindPayBinding>inflateInternal(inflater, R.layout.dialog_withdraw_bind_pay, null, false, component);
  }

  public static DialogWithdrawBindPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawBindPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root and carry its layout tag. The mapper throws on a wrong
    // or missing tag, and the cast expects the bind-pay binding.
    return (DialogWithdrawBindPayBinding)bind(component, view, R.layout.dialog_withdraw_bind_pay);
  }
}
