/*
 * Exposes the one TextView of the layout_home_user_level layout and offers static factories that
 * inflate that layout or look up its binding from an existing view. The inflate overloads end in
 * ViewDataBinding.inflateInternal, and the bind overloads end in the library's bind lookup keyed
 * to this layout. Overloads with no component argument pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.layout_home_user_level.
 */
public abstract class LayoutHomeUserLevelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView upgradeTip;

  /**
   * Stores the TextView that LayoutHomeUserLevelBindingImpl casts from bindings[1].
   * _localFieldCount is forwarded unchanged, and that subclass passes 0.
   */
  protected LayoutHomeUserLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView upgradeTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upgradeTip = upgradeTip;
  }

  @NonNull
  public static LayoutHomeUserLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component and keeps the caller's parent and attachToRoot choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeUserLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeUserLevelBinding>inflateInternal(inflater, R.layout.layout_home_user_level, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeUserLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller gets a detached root and must
    // add it to a container.
    return ViewDataBinding.<LayoutHomeUserLevelBinding>inflateInternal(inflater, R.layout.layout_home_user_level, null, false, component);
  }

  public static LayoutHomeUserLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeUserLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library resolves this view to the binding registered for
    // layout_home_user_level.
    return (LayoutHomeUserLevelBinding)bind(component, view, R.layout.layout_home_user_level);
  }
}
