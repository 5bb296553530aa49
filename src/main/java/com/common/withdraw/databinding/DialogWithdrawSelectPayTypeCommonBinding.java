/*
 * Gives typed access to the six views of the pay-type selection dialog: a close icon, two option
 * rows each with its own check image, and a confirm button. The binding can come from inflating
 * the layout or from binding a view already inflated from it. Overloads without a component
 * argument pass DataBindingUtil's default component to the forms that take one.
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
 * Binding for R.layout.dialog_withdraw_select_pay_type_common.
 */
public abstract class DialogWithdrawSelectPayTypeCommonBinding extends ViewDataBinding {
  /**
   * All six views are assigned once in the constructor and stay final, so a view can't be swapped
   * once the binding exists.
   */
  @NonNull
  public final android.widget.ImageView closeIv;

  @NonNull
  public final android.widget.LinearLayout wechatLay;

  @NonNull
  public final android.widget.ImageView wechatCheck;

  @NonNull
  public final android.widget.LinearLayout alipayLay;

  @NonNull
  public final android.widget.ImageView alipayCheck;

  @NonNull
  public final android.widget.TextView confirmBtn;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to track; the subclass gives
   * 0.
   */
  protected DialogWithdrawSelectPayTypeCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeIv, android.widget.LinearLayout wechatLay, android.widget.ImageView wechatCheck, android.widget.LinearLayout alipayLay, android.widget.ImageView alipayCheck, android.widget.TextView confirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.wechatLay = wechatLay;
    this.wechatCheck = wechatCheck;
    this.alipayLay = alipayLay;
    this.alipayCheck = alipayCheck;
    this.confirmBtn = confirmBtn;
  }

  /**
   * With attachToRoot false, the inflated view only takes layout parameters from root and is
   * returned unattached.
   */
  @NonNull
  public static DialogWithdrawSelectPayTypeCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSelectPayTypeCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawSelectPayTypeCommonBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type_common, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSelectPayTypeCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root means no parent layout parameters, and the view is returned detached.
    return ViewDataBinding.<DialogWithdrawSelectPayTypeCommonBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type_common, null, false, component);
  }

  public static DialogWithdrawSelectPayTypeCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawSelectPayTypeCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The tag on the view's root decides which binding the mapper builds, and a wrong or missing
    // tag throws. The cast assumes the view came from the pay-type selection layout.
    return (DialogWithdrawSelectPayTypeCommonBinding)bind(component, view, R.layout.dialog_withdraw_select_pay_type_common);
  }
}
