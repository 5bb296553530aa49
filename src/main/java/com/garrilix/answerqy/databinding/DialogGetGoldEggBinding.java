/*
 * Holds references to the gold-egg dialog's views and its included default page, plus four
 * bindable variables whose setters are abstract and left to a subclass. The static inflate and
 * bind methods resolve R.layout.dialog_get_gold_egg through ViewDataBinding and return that
 * subclass. The subclass fills the final fields through the protected constructor and stores the
 * variables, which the getters return as last stored.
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
 * Binding for R.layout.dialog_get_gold_egg.
 */
public abstract class DialogGetGoldEggBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvMaxReward;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavShine;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavEgg;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavEggOpen;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavFinger;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Declared as a FrameLayout, unlike btnTakeAll, which is a TextView.
   */
  @NonNull
  public final android.widget.FrameLayout btnTake;

  @NonNull
  public final android.widget.TextView btnTakeAll;

  @NonNull
  public final android.widget.TextView tvMinGold;

  /**
   * Same default-page binding type that the home screen includes. It is exposed as a binding, so
   * its views are reached through its own fields.
   */
  @NonNull
  public final com.garrilix.common.databinding.LayoutDefaultPageBinding includedLayout;

  @Bindable
  protected com.garrilix.common.network.NetworkResult result;

  /**
   * Typed as the nested Controller of GetGoldEggDialog, a separate variable from dialog below.
   */
  @Bindable
  protected com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller controller;

  @Bindable
  protected com.garrilix.answerqy.ui.dialog.GetGoldEggDialog dialog;

  /**
   * Boxed Boolean, so it can be null as well as true or false. Code that unboxes getEggOpened must
   * check for null first, or it throws NullPointerException.
   */
  @Bindable
  protected java.lang.Boolean eggOpened;

  /**
   * Arguments are positional and several share a type, so the subclass must pass them in the
   * declared order.
   */
  protected DialogGetGoldEggBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.TextView tvMaxReward, com.airbnb.lottie.LottieAnimationView lavShine, com.airbnb.lottie.LottieAnimationView lavEgg, com.airbnb.lottie.LottieAnimationView lavEggOpen, com.airbnb.lottie.LottieAnimationView lavFinger, android.widget.ProgressBar progressBar, android.widget.FrameLayout btnTake, android.widget.TextView btnTakeAll, android.widget.TextView tvMinGold, com.garrilix.common.databinding.LayoutDefaultPageBinding includedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvMaxReward = tvMaxReward;
    this.lavShine = lavShine;
    this.lavEgg = lavEgg;
    this.lavEggOpen = lavEggOpen;
    this.lavFinger = lavFinger;
    this.progressBar = progressBar;
    this.btnTake = btnTake;
    this.btnTakeAll = btnTakeAll;
    this.tvMinGold = tvMinGold;
    this.includedLayout = includedLayout;
  }

  /**
   * Abstract like the other three setters; the subclass stores the value and handles the rebind.
   */
  public abstract void setResult(@Nullable com.garrilix.common.network.NetworkResult result);

  @Nullable
  public com.garrilix.common.network.NetworkResult getResult() {
    return result;
  }

  public abstract void setController(@Nullable com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller controller);

  @Nullable
  public com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller getController() {
    return controller;
  }

  public abstract void setDialog(@Nullable com.garrilix.answerqy.ui.dialog.GetGoldEggDialog dialog);

  @Nullable
  public com.garrilix.answerqy.ui.dialog.GetGoldEggDialog getDialog() {
    return dialog;
  }

  public abstract void setEggOpened(@Nullable java.lang.Boolean eggOpened);

  @Nullable
  public java.lang.Boolean getEggOpened() {
    return eggOpened;
  }

  /**
   * Uses the default binding component. The deprecated overloads below let a caller pass its own,
   * which may be null.
   */
  @NonNull
  public static DialogGetGoldEggBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGetGoldEggBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGetGoldEggBinding>inflateInternal(inflater, R.layout.dialog_get_gold_egg, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGetGoldEggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned root view
   * itself.
   */
  @NonNull
  @Deprecated
  public static DialogGetGoldEggBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogGetGoldEggBinding>inflateInternal(inflater, R.layout.dialog_get_gold_egg, null, false, component);
  }

  /**
   * Binds an already-inflated view from this layout instead of inflating a new one.
   */
  public static DialogGetGoldEggBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGetGoldEggBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGetGoldEggBinding)bind(component, view, R.layout.dialog_get_gold_egg);
  }
}
