/*
 * Exposes the ImageView and TextView of the layout_home_title layout and offers static factories
 * that inflate that layout or look up its binding from an existing view. The inflate overloads end
 * in ViewDataBinding.inflateInternal, and the bind overloads end in the library's bind lookup
 * keyed to this layout. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.layout_home_title.
 */
public abstract class LayoutHomeTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivGold;

  @NonNull
  public final android.widget.TextView textGold;

  /**
   * The ImageView parameter comes before the TextView, matching LayoutHomeTitleBindingImpl, which
   * passes bindings[1] and then bindings[2].
   */
  protected LayoutHomeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivGold, android.widget.TextView textGold) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGold = ivGold;
    this.textGold = textGold;
  }

  @NonNull
  public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, keeping the caller's parent and attachToRoot choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeTitleBinding>inflateInternal(inflater, R.layout.layout_home_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller receives a detached root whose
    // layout_ attributes are not yet applied.
    return ViewDataBinding.<LayoutHomeTitleBinding>inflateInternal(inflater, R.layout.layout_home_title, null, false, component);
  }

  public static LayoutHomeTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds as long as the library resolves this view to the binding registered for
    // layout_home_title.
    return (LayoutHomeTitleBinding)bind(component, view, R.layout.layout_home_title);
  }
}
