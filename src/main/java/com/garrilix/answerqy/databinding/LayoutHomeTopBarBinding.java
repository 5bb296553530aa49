/*
 * Exposes nine views of the layout_home_top_bar layout as public final fields. These are five
 * TextViews, two ImageViews, a ProgressBar and one field typed only as android.view.View. The
 * constructor fills each field once from the views LayoutHomeTopBarBindingImpl finds by id. The
 * static inflate and bind overloads create or look up the binding for this layout. They fall back
 * to DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Binding for R.layout.layout_home_top_bar.
 */
public abstract class LayoutHomeTopBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLevel;

  /**
   * A ProgressBar, so the filled share depends on the progress and max values the caller sets on
   * it.
   */
  @NonNull
  public final android.widget.ProgressBar progressLevel;

  @NonNull
  public final android.widget.TextView stvExp;

  @NonNull
  public final android.widget.ImageView ivAddLife;

  @NonNull
  public final android.widget.TextView tvLives;

  @NonNull
  public final android.widget.TextView tvLiveCountDown;

  @NonNull
  public final android.widget.TextView tvWithdrawalLimit;

  @NonNull
  public final android.widget.ImageView toTxIv;

  /**
   * Typed as plain View, so widget-specific calls on it need a cast that is checked only at run
   * time.
   */
  @NonNull
  public final android.view.View answerEntry;

  /**
   * Parameter order must match LayoutHomeTopBarBindingImpl, which casts bindings[1] through
   * bindings[9] in this order. Five parameters are TextViews, so swapping two of them would still
   * compile but would bind the wrong text field.
   */
  protected LayoutHomeTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvLevel, android.widget.ProgressBar progressLevel, android.widget.TextView stvExp, android.widget.ImageView ivAddLife, android.widget.TextView tvLives, android.widget.TextView tvLiveCountDown, android.widget.TextView tvWithdrawalLimit, android.widget.ImageView toTxIv, android.view.View answerEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLevel = tvLevel;
    this.progressLevel = progressLevel;
    this.stvExp = stvExp;
    this.ivAddLife = ivAddLife;
    this.tvLives = tvLives;
    this.tvLiveCountDown = tvLiveCountDown;
    this.tvWithdrawalLimit = tvWithdrawalLimit;
    this.toTxIv = toTxIv;
    this.answerEntry = answerEntry;
  }

  @NonNull
  public static LayoutHomeTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component and keeps the caller's parent and attachToRoot choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates under the given parent, attaches only when attachToRoot is true,
    // and returns the binding for the new views.
    return ViewDataBinding.<LayoutHomeTopBarBinding>inflateInternal(inflater, R.layout.layout_home_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the root comes back detached and its layout_ attributes
    // are not applied until it is added to a container.
    return ViewDataBinding.<LayoutHomeTopBarBinding>inflateInternal(inflater, R.layout.layout_home_top_bar, null, false, component);
  }

  public static LayoutHomeTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving the binding class registered for
    // layout_home_top_bar.
    return (LayoutHomeTopBarBinding)bind(component, view, R.layout.layout_home_top_bar);
  }
}
