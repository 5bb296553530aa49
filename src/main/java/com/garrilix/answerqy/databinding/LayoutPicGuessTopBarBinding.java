/*
 * Exposes the seven views of the picture-guess top bar as final fields and offers the ways to get
 * a binding for that layout. The inflate overloads inflate the layout either into an optional
 * parent or detached, and bind wraps a view that is already inflated. The overloads without a
 * component pass the library's default one. The object returned comes from the data binding
 * library, which hands the looked-up views to the protected constructor in a fixed order.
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
 * Binding for R.layout.layout_pic_guess_top_bar.
 */
public abstract class LayoutPicGuessTopBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flStatusBar;

  @NonNull
  public final android.widget.LinearLayout ivRedbg;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.ProgressBar rewardProgress;

  @NonNull
  public final android.widget.TextView tvPostRedType;

  @NonNull
  public final android.widget.TextView tvRedPaperValue;

  @NonNull
  public final androidx.constraintlayout.widget.Group gpExp;

  /**
   * The views arrive in the same order as the fields, so swapping two arguments of one type, such
   * as the three TextViews, would bind the wrong view without any error.
   */
  protected LayoutPicGuessTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flStatusBar, android.widget.LinearLayout ivRedbg, android.widget.TextView tvLevel, android.widget.ProgressBar rewardProgress, android.widget.TextView tvPostRedType, android.widget.TextView tvRedPaperValue, androidx.constraintlayout.widget.Group gpExp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.ivRedbg = ivRedbg;
    this.tvLevel = tvLevel;
    this.rewardProgress = rewardProgress;
    this.tvPostRedType = tvPostRedType;
    this.tvRedPaperValue = tvRedPaperValue;
    this.gpExp = gpExp;
  }

  @NonNull
  public static LayoutPicGuessTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPicGuessTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_pic_guess_top_bar and returns the binding the
    // library creates for it, typed by the explicit type argument.
    return ViewDataBinding.<LayoutPicGuessTopBarBinding>inflateInternal(inflater, R.layout.layout_pic_guess_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPicGuessTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPicGuessTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the bar's root comes back detached. Its
    // layout_ attributes are only resolved once it is added to a parent.
    return ViewDataBinding.<LayoutPicGuessTopBarBinding>inflateInternal(inflater, R.layout.layout_pic_guess_top_bar, null, false, component);
  }

  public static LayoutPicGuessTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPicGuessTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold; the library finds the binding
    // by the layout id given here.
    return (LayoutPicGuessTopBarBinding)bind(component, view, R.layout.layout_pic_guess_top_bar);
  }
}
