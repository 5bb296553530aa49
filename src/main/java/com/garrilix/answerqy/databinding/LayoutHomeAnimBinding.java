/*
 * Exposes the one ImageView of the layout_home_anim layout. Static factories either inflate that
 * layout or look up the binding for a view tree already inflated from it. Every inflate overload
 * ends in ViewDataBinding.inflateInternal, and both bind overloads end in the library's bind
 * lookup for the same layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() through.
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
 * Binding for R.layout.layout_home_anim.
 */
public abstract class LayoutHomeAnimBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAnim;

  /**
   * Receives the view already located by the concrete subclass. _localFieldCount tells the
   * superclass how many observable fields to track, and LayoutHomeAnimBindingImpl passes 0.
   */
  protected LayoutHomeAnimBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnim = ivAnim;
  }

  @NonNull
  public static LayoutHomeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeAnimBinding>inflateInternal(inflater, R.layout.layout_home_anim, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a container itself.
    return ViewDataBinding.<LayoutHomeAnimBinding>inflateInternal(inflater, R.layout.layout_home_anim, null, false, component);
  }

  public static LayoutHomeAnimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeAnimBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for layout_home_anim
    // for this view.
    return (LayoutHomeAnimBinding)bind(component, view, R.layout.layout_home_anim);
  }
}
