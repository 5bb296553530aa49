/*
 * Abstract data binding for the dialog_user_energy layout. It keeps ten of the layout's views,
 * including the included default-page binding, as public final fields. It declares three bindable
 * variables whose setters DialogUserEnergyBindingImpl implements. Its static factories either
 * inflate the layout or bind an existing view. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.UserEnergyDialog;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.NetworkResult;
import com.garrilix.common.network.Presenter;
import com.garrilix.common.widget.TextProgressBar;

/**
 * Callers get an instance only from inflate or bind, which return the concrete binding for
 * R.layout.dialog_user_energy; the constructor is protected.
 */
public abstract class DialogUserEnergyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final AppCompatImageView ivAction2;

  @NonNull
  public final AppCompatImageView ivAction3;

  @NonNull
  public final AppCompatImageView ivAction1;

  @NonNull
  public final TextProgressBar tpbEnergy;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvFreeContent;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvVideoNum;

  /**
   * Set through setUserInfo; DialogUserEnergyBindingImpl passes it on to the included default page
   * rather than to views of this layout.
   */
  @Bindable
  protected NetworkResult userInfo;

  /**
   * Receives clicks from the three action images; when it is null, clicks on them do nothing.
   */
  @Bindable
  protected UserEnergyDialog.EnergyClickHandler clickHandler;

  /**
   * Like userInfo, it is passed on to the included default-page binding.
   */
  @Bindable
  protected Presenter presenter;

  /**
   * Receives all twenty non-root views in the order DialogUserEnergyBindingImpl reads them from
   * its bindings array, but keeps only ten as fields. _localFieldCount is the number of observed
   * child fields, which is 1 in DialogUserEnergyBindingImpl, for the included page.
   */
  protected DialogUserEnergyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRotateLottery, ConstraintLayout clTakeFree, FrameLayout flAdContainer,
      LayoutDefaultPageBinding layoutDefaultPage, AppCompatImageView ivBg,
      AppCompatImageView ivAction2, AppCompatImageView ivAction3, AppCompatImageView ivAction1,
      AppCompatImageView ivHeart, TextProgressBar tpbEnergy, AppCompatTextView tvCountDown,
      AppCompatTextView tvFreeContent, AppCompatTextView tvFreeTitle,
      AppCompatTextView tvRotateLotteryContent, AppCompatTextView tvRotateLotteryTitle,
      AppCompatTextView tvTip, AppCompatTextView tvVideoNum, View vLine, View vLineOne,
      View vLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdContainer = flAdContainer;
    this.layoutDefaultPage = layoutDefaultPage;
    this.ivAction2 = ivAction2;
    this.ivAction3 = ivAction3;
    this.ivAction1 = ivAction1;
    this.tpbEnergy = tpbEnergy;
    this.tvCountDown = tvCountDown;
    this.tvFreeContent = tvFreeContent;
    this.tvTip = tvTip;
    this.tvVideoNum = tvVideoNum;
  }

  public abstract void setUserInfo(@Nullable NetworkResult userInfo);

  public abstract void setClickHandler(@Nullable UserEnergyDialog.EnergyClickHandler clickHandler);

  public abstract void setPresenter(@Nullable Presenter presenter);

  @NonNull
  public static DialogUserEnergyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserEnergyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding class to build, so the returned object can
    // be typed as this class.
    return ViewDataBinding.<DialogUserEnergyBinding>inflateInternal(inflater, R.layout.dialog_user_energy, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUserEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout parameters from XML are not applied until the caller
    // adds the root view to a container.
    return ViewDataBinding.<DialogUserEnergyBinding>inflateInternal(inflater, R.layout.dialog_user_energy, null, false, component);
  }

  public static DialogUserEnergyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUserEnergyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_user_energy layout, since the layout
    // id picks the binding class.
    return (DialogUserEnergyBinding)bind(component, view, R.layout.dialog_user_energy);
  }
}
