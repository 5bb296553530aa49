/*
 * Gives typed access to the three views of layout_default_page and to two bindable variables, a
 * NetworkResult and a Presenter. The inflate overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones. Those hand the layout id to
 * ViewDataBinding.inflateInternal, and bind does the same through ViewDataBinding.bind. The
 * concrete subclass supplies both setters, while the getters here only read the protected fields.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;

/**
 * Binding for R.layout.layout_default_page: the loading and error page laid over a screen that loads its data.
 */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar pbLoading;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView btnRetry;

  /**
   * Null until assigned. Only a subclass can assign it, since the field is protected and
   * setUserInfo is abstract.
   */
  @Bindable
  protected com.garrilix.common.network.NetworkResult userInfo;

  @Bindable
  protected com.garrilix.common.network.Presenter presenter;

  /**
   * Passes the component, root view and local field count to ViewDataBinding, then keeps the three
   * views in final fields, which are never reassigned afterwards.
   */
  protected LayoutDefaultPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar pbLoading, android.widget.TextView tvStatus, android.widget.TextView btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.tvStatus = tvStatus;
    this.btnRetry = btnRetry;
  }

  public abstract void setUserInfo(@Nullable com.garrilix.common.network.NetworkResult userInfo);

  @Nullable
  public com.garrilix.common.network.NetworkResult getUserInfo() {
    return userInfo;
  }

  public abstract void setPresenter(@Nullable com.garrilix.common.network.Presenter presenter);

  @Nullable
  public com.garrilix.common.network.Presenter getPresenter() {
    return presenter;
  }

  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with a null root it cannot be
    // attached.
    return ViewDataBinding.<LayoutDefaultPageBinding>inflateInternal(inflater, R.layout.layout_default_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view is left unattached.
    return ViewDataBinding.<LayoutDefaultPageBinding>inflateInternal(inflater, R.layout.layout_default_page, null, false, component);
  }

  public static LayoutDefaultPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDefaultPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for this layout id. The view is expected to be the
    // root of layout_default_page.
    return (LayoutDefaultPageBinding)bind(component, view, R.layout.layout_default_page);
  }
}
