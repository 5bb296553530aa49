/*
 * Abstract data binding for the dialog_user_red layout. It keeps twelve of its views, including
 * the root ConstraintLayout, as public final fields. It declares six bindable variables, each with
 * an abstract setter and a getter that returns the stored field. Its inflate and bind factories
 * work as in the energy dialog binding: overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and all of them resolve R.layout.dialog_user_red.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.UserRedDialog;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.NetworkResult;
import com.garrilix.common.network.Presenter;

/**
 * Only inflate or bind create instances, since the constructor is protected.
 */
public abstract class DialogUserRedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvTipOne;

  @NonNull
  public final AppCompatTextView tvTipTwo;

  /**
   * The variables are protected so the concrete setters can assign them. Each stays null until its
   * setter runs.
   */
  @Bindable
  protected String text;

  /**
   * Boxed, so it may be null: unboxing getCount() into an int before count is set throws
   * NullPointerException.
   */
  @Bindable
  protected Integer count;

  @Bindable
  protected NetworkResult userInfo;

  /**
   * A Boolean, not a boolean, so null, true and false are three different states to callers.
   */
  @Bindable
  protected Boolean showFree;

  @Bindable
  protected Presenter presenter;

  /**
   * Receives this dialog's click callbacks; its type comes from UserRedDialog, not from the energy
   * dialog.
   */
  @Bindable
  protected UserRedDialog.ClickHandler clickHandler;

  /**
   * Receives every view of the layout, including four Barriers and several decorative views, but
   * keeps only twelve as fields.
   */
  protected DialogUserRedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierOne, Barrier barrierTwo, Barrier barrierThree, Barrier barrierFour,
      ConstraintLayout rootLayout, Group groupOne, Group groupTwo,
      LayoutDefaultPageBinding layoutDefaultPage, AppCompatImageView ivBg,
      AppCompatImageView ivDecor, AppCompatTextView tvTitle, AppCompatImageView ivClose,
      AppCompatImageView ivIconBg, AppCompatImageView ivIcon, AppCompatImageView ivLight,
      AppCompatImageView ivArrow, ShapeTextView tvBadge, AppCompatTextView tvContent,
      AppCompatTextView tvAction, ShapeTextView tvBtnOne, ShapeTextView tvBtnTwo,
      AppCompatTextView tvTipOne, AppCompatTextView tvTipTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.layoutDefaultPage = layoutDefaultPage;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
    this.tvAction = tvAction;
    this.tvTipOne = tvTipOne;
    this.tvTipTwo = tvTipTwo;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setCount(@Nullable Integer count);

  public abstract void setUserInfo(@Nullable NetworkResult userInfo);

  public abstract void setShowFree(@Nullable Boolean showFree);

  public abstract void setPresenter(@Nullable Presenter presenter);

  public abstract void setClickHandler(@Nullable UserRedDialog.ClickHandler clickHandler);

  /**
   * Returns the value last passed to setText, or null if none was set.
   */
  @Nullable
  public String getText() {
    return text;
  }

  @Nullable
  public Integer getCount() {
    return count;
  }

  @Nullable
  public NetworkResult getUserInfo() {
    return userInfo;
  }

  @Nullable
  public Boolean getShowFree() {
    return showFree;
  }

  @Nullable
  public Presenter getPresenter() {
    return presenter;
  }

  @Nullable
  public UserRedDialog.ClickHandler getClickHandler() {
    return clickHandler;
  }

  @NonNull
  public static DialogUserRedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserRedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // returned root view.
    return ViewDataBinding.<DialogUserRedBinding>inflateInternal(inflater, R.layout.dialog_user_red, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUserRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view's layout parameters from XML are not applied until it is
    // added to a container.
    return ViewDataBinding.<DialogUserRedBinding>inflateInternal(inflater, R.layout.dialog_user_red, null, false, component);
  }

  public static DialogUserRedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUserRedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_user_red layout, since the layout id
    // selects the binding class.
    return (DialogUserRedBinding)bind(component, view, R.layout.dialog_user_red);
  }
}
