/*
 * Exposes sixteen views of the layout_home_bottom_bar layout as public final fields: TextViews,
 * ImageViews, five LottieAnimationView instances and five fields typed only as android.view.View.
 * The constructor fills each field once, using the views that LayoutHomeBottomBarBindingImpl finds
 * by id, and the fields never change afterwards. The static inflate and bind overloads create or
 * look up the binding for this layout. They pass DataBindingUtil.getDefaultComponent() wherever
 * the caller gives no component.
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
 * Binding for R.layout.layout_home_bottom_bar.
 */
public abstract class LayoutHomeBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAllProgress;

  /**
   * Declared as plain View, so code that needs a more specific widget API must cast it, and a
   * wrong cast fails only at run time.
   */
  @NonNull
  public final android.view.View gpTask;

  /**
   * A LottieAnimationView from the Lottie library. Nothing in this binding starts or stops its
   * animation, so playback is left to the caller.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavTask;

  @NonNull
  public final android.widget.ImageView ivTaskDot;

  @NonNull
  public final android.view.View gpShake;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavShake;

  @NonNull
  public final android.widget.TextView tvShakeNum;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavClassicAnswer;

  @NonNull
  public final android.widget.ImageView ivGoAnswer;

  @NonNull
  public final android.view.View gpRedRain;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavRedRain;

  @NonNull
  public final android.widget.TextView tvRedRainNum;

  @NonNull
  public final android.view.View gpLuckyWheel;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavRotate;

  @NonNull
  public final android.view.View gpUpLevel;

  @NonNull
  public final android.widget.TextView tvBtnUpgrade;

  /**
   * Parameter order must match the order in which LayoutHomeBottomBarBindingImpl casts bindings[1]
   * through bindings[16]. Several parameters share a type, such as the five LottieAnimationView
   * ones, so swapping two of them would still compile but would wire the wrong view to a field.
   */
  protected LayoutHomeBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAllProgress, android.view.View gpTask, com.airbnb.lottie.LottieAnimationView lavTask, android.widget.ImageView ivTaskDot, android.view.View gpShake, com.airbnb.lottie.LottieAnimationView lavShake, android.widget.TextView tvShakeNum, com.airbnb.lottie.LottieAnimationView lavClassicAnswer, android.widget.ImageView ivGoAnswer, android.view.View gpRedRain, com.airbnb.lottie.LottieAnimationView lavRedRain, android.widget.TextView tvRedRainNum, android.view.View gpLuckyWheel, com.airbnb.lottie.LottieAnimationView lavRotate, android.view.View gpUpLevel, android.widget.TextView tvBtnUpgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAllProgress = tvAllProgress;
    this.gpTask = gpTask;
    this.lavTask = lavTask;
    this.ivTaskDot = ivTaskDot;
    this.gpShake = gpShake;
    this.lavShake = lavShake;
    this.tvShakeNum = tvShakeNum;
    this.lavClassicAnswer = lavClassicAnswer;
    this.ivGoAnswer = ivGoAnswer;
    this.gpRedRain = gpRedRain;
    this.lavRedRain = lavRedRain;
    this.tvRedRainNum = tvRedRainNum;
    this.gpLuckyWheel = gpLuckyWheel;
    this.lavRotate = lavRotate;
    this.gpUpLevel = gpUpLevel;
    this.tvBtnUpgrade = tvBtnUpgrade;
  }

  @NonNull
  public static LayoutHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, keeping the caller's
    // parent and attachToRoot choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given parent, attaches it only when
    // attachToRoot is true, and returns the binding for the new views.
    return ViewDataBinding.<LayoutHomeBottomBarBinding>inflateInternal(inflater, R.layout.layout_home_bottom_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, LayoutInflater has no parent to build layout parameters
    // from, so the root's layout_ attributes are not applied until the caller adds it to a
    // container.
    return ViewDataBinding.<LayoutHomeBottomBarBinding>inflateInternal(inflater, R.layout.layout_home_bottom_bar, null, false, component);
  }

  public static LayoutHomeBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library resolved the binding class registered for
    // layout_home_bottom_bar for this view.
    return (LayoutHomeBottomBarBinding)bind(component, view, R.layout.layout_home_bottom_bar);
  }
}
