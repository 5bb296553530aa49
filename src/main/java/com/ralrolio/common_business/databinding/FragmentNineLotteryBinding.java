/*
 * Declares the binding type of the nine-grid lottery fragment's layout: one final field for each
 * view there that has an id, plus static ways to get an instance. The inflate methods inflate the
 * layout through the data-binding runtime, which builds FragmentNineLotteryBindingImpl through
 * this module's mapper. bind wraps a view that is already inflated in the same way. The overloads
 * without a component use the default one set on DataBindingUtil.
 */
package com.ralrolio.common_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

/**
 * Binding for R.layout.fragment_nine_lottery.
 */
public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
  /**
   * Each view field is declared non-null and is set once in the constructor, from the layout's
   * view with the matching id.
   */
  @NonNull
  public final android.widget.FrameLayout flStatusBar;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvGuize;

  @NonNull
  public final android.widget.GridView gvLottery;

  @NonNull
  public final android.widget.ImageView ivStart;

  @NonNull
  public final android.widget.TextView tvStart;

  @NonNull
  public final android.widget.TextView tvBtnJb;

  @NonNull
  public final android.widget.LinearLayout layoutAutoLottery;

  @NonNull
  public final android.widget.ImageView ivAutoLottery;

  @NonNull
  public final android.widget.LinearLayout llCzList;

  /**
   * The custom top-up list; its class must match the one the layout declares, or the cast in the
   * implementation fails.
   */
  @NonNull
  public final com.ralrolio.common_business.ninelottery.view.CzListView czListView;

  /**
   * _localFieldCount is the number of observable fields the binding tracks and is passed on to
   * ViewDataBinding; the implementation passes 0.
   */
  protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flStatusBar, android.widget.ImageView ivBack, android.widget.TextView tvGuize, android.widget.GridView gvLottery, android.widget.ImageView ivStart, android.widget.TextView tvStart, android.widget.TextView tvBtnJb, android.widget.LinearLayout layoutAutoLottery, android.widget.ImageView ivAutoLottery, android.widget.LinearLayout llCzList, com.ralrolio.common_business.ninelottery.view.CzListView czListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.ivBack = ivBack;
    this.tvGuize = tvGuize;
    this.gvLottery = gvLottery;
    this.ivStart = ivStart;
    this.tvStart = tvStart;
    this.tvBtnJb = tvBtnJb;
    this.layoutAutoLottery = layoutAutoLottery;
    this.ivAutoLottery = ivAutoLottery;
    this.llCzList = llCzList;
    this.czListView = czListView;
  }

  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given it supplies the layout params, and attachToRoot decides whether the new
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNineLotteryBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNineLotteryBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery, null, false, component);
  }

  public static FragmentNineLotteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNineLotteryBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with the mapper's IllegalArgumentException when the view's tag is not the one for this
    // layout, and with a RuntimeException when it has no tag.
    return (FragmentNineLotteryBinding)bind(component, view, R.layout.fragment_nine_lottery);
  }
}
