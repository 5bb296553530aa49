/*
 * Declares the typed handle for the withdraw layout. It has three view fields, a back text, a
 * balance text and an options layout, and no bindable variables, so callers fill the views in
 * directly. Instances come only from the static inflate and bind methods, which hand this layout's
 * id to ViewDataBinding.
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
 * Binding for R.layout.fragment_withdraw: the withdraw page.
 */
public abstract class FragmentWithdrawBinding extends ViewDataBinding {
  /**
   * Final fields set once by the constructor; nothing in the binding writes text or listeners to
   * them.
   */
  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.TextView tvBalance;

  @NonNull
  public final android.widget.LinearLayout llOptions;

  /**
   * Takes the three views already cast by the subclass. The subclass passes 0 for
   * _localFieldCount.
   */
  protected FragmentWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnBack, android.widget.TextView tvBalance, android.widget.LinearLayout llOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.tvBalance = tvBalance;
    this.llOptions = llOptions;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id lets ViewDataBinding create the matching binding type.
    return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not applied until the caller adds it
    // to a container.
    return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, null, false, component);
  }

  public static FragmentWithdrawBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_withdraw.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view came from a different layout.
    return (FragmentWithdrawBinding)bind(component, view, R.layout.fragment_withdraw);
  }
}
