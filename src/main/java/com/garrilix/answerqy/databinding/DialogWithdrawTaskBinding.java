/*
 * Exposes the title, content, dismiss and confirm TextViews of the withdraw-task dialog and the
 * static factories for it. Calls without a component add the library's default component and defer
 * to the deprecated overloads. Those either inflate R.layout.dialog_withdraw_task or wrap a view
 * already inflated from it.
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
 * Binding for R.layout.dialog_withdraw_task: the classic game's withdraw task.
 */
public abstract class DialogWithdrawTaskBinding extends ViewDataBinding {
  /**
   * Each of the four view fields is a final TextView assigned once in the constructor; text and
   * clicks come from outside code because the layout has no variables.
   */
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView btnDismiss;

  @NonNull
  public final android.widget.TextView btnConfirm;

  /**
   * Subclasses pass title, content, dismiss and confirm in that order after the base-class
   * arguments.
   */
  protected DialogWithdrawTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvContent, android.widget.TextView btnDismiss, android.widget.TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnDismiss = btnDismiss;
    this.btnConfirm = btnConfirm;
  }

  /**
   * attachToRoot true makes the new tree a child of root; false leaves it detached and uses root
   * only for layout parameters.
   */
  @NonNull
  public static DialogWithdrawTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawTaskBinding>inflateInternal(inflater, R.layout.dialog_withdraw_task, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent; the caller is responsible for placing the root view.
   */
  @NonNull
  public static DialogWithdrawTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawTaskBinding>inflateInternal(inflater, R.layout.dialog_withdraw_task, null, false, component);
  }

  /**
   * Expects the root of an already inflated dialog_withdraw_task layout and casts the library's
   * binding to this type.
   */
  public static DialogWithdrawTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWithdrawTaskBinding)bind(component, view, R.layout.dialog_withdraw_task);
  }
}
