/*
 * Declares the views of the new game task dialog layout and its four bindable variables, and
 * offers static inflate and bind factories. The constructor fills the view fields once. The
 * variables are read through the getters here but written only through the abstract setters, so
 * the subclass decides how a change reaches the views. The inflate overloads without a component
 * pass DataBindingUtil's default component to the overloads that take one, and these inflate
 * R.layout.dialog_new_game_task.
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
 * Binding for R.layout.dialog_new_game_task.
 */
public abstract class DialogNewGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * This is the binding of the included default page layout, not a plain view, and it carries
   * variables of its own.
   */
  @NonNull
  public final com.garrilix.common.databinding.LayoutDefaultPageBinding layoutDefaultPage;

  @Bindable
  protected java.lang.Integer type;

  @Bindable
  protected com.garrilix.answerqy.ui.dialog.GameTaskDialog.DismissClickHandler click;

  @Bindable
  protected com.garrilix.common.network.NetworkResult result;

  @Bindable
  protected com.garrilix.common.network.Presenter presenter;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The view arguments come
   * from the inflated layout and are stored once, never reassigned.
   */
  protected DialogNewGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ImageView ivClose, com.garrilix.common.databinding.LayoutDefaultPageBinding layoutDefaultPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.ivClose = ivClose;
    this.layoutDefaultPage = layoutDefaultPage;
  }

  /**
   * The implementing class stores the value, marks it dirty and schedules a rebind. The getter
   * below returns the stored value without touching any view.
   */
  public abstract void setType(@Nullable java.lang.Integer type);

  @Nullable
  public java.lang.Integer getType() {
    return type;
  }

  public abstract void setClick(@Nullable com.garrilix.answerqy.ui.dialog.GameTaskDialog.DismissClickHandler click);

  @Nullable
  public com.garrilix.answerqy.ui.dialog.GameTaskDialog.DismissClickHandler getClick() {
    return click;
  }

  public abstract void setResult(@Nullable com.garrilix.common.network.NetworkResult result);

  @Nullable
  public com.garrilix.common.network.NetworkResult getResult() {
    return result;
  }

  public abstract void setPresenter(@Nullable com.garrilix.common.network.Presenter presenter);

  @Nullable
  public com.garrilix.common.network.Presenter getPresenter() {
    return presenter;
  }

  @NonNull
  public static DialogNewGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true, the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewGameTaskBinding>inflateInternal(inflater, R.layout.dialog_new_game_task, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewGameTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no container's layout params apply to the new root view.
    return ViewDataBinding.<DialogNewGameTaskBinding>inflateInternal(inflater, R.layout.dialog_new_game_task, null, false, component);
  }

  public static DialogNewGameTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewGameTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from dialog_new_game_task instead of inflating a new one, and
    // casts the result to this type.
    return (DialogNewGameTaskBinding)bind(component, view, R.layout.dialog_new_game_task);
  }
}
