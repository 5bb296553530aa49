/*
 * Declares typed references to every view and included layout of the home screen, two bindable
 * variables, and the static factories that create or attach a binding. Every inflate and bind
 * method ends in ViewDataBinding's inflateInternal or bind with R.layout.activity_answer_home. The
 * object returned is a subclass that fills the final fields through the protected constructor, so
 * the views stay fixed for the life of the binding. Callers set the activity and result variables
 * through the abstract setters. The subclass stores them in the protected fields, which the
 * getters return unchanged.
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
 * Binding for R.layout.activity_answer_home: the home screen, with its top and bottom bars, title and the loading page.
 */
public abstract class ActivityAnswerHomeBinding extends ViewDataBinding {
  /**
   * Parent of the includeTitle and includeHomeTopBar layouts: the subclass's include table places
   * both inside slot 7, the slot this field is read from.
   */
  @NonNull
  public final android.widget.LinearLayout llHomeContent;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.FrameLayout flStatusBar;

  @NonNull
  public final android.widget.ImageView ivAppLogo;

  @NonNull
  public final android.widget.ImageView ivLogin;

  @NonNull
  public final android.widget.TextView tvTip;

  @NonNull
  public final android.widget.ImageView ivLevelBadge;

  @NonNull
  public final android.widget.ImageView ivSetup;

  @NonNull
  public final android.widget.ImageView ivSettings;

  @NonNull
  public final android.widget.ImageView ivFeedback;

  @NonNull
  public final android.widget.ImageView ivCustomerService;

  /**
   * A FeedAdView from the common module's widget package, not a platform widget, so its behaviour
   * is defined outside this package.
   */
  @NonNull
  public final com.garrilix.common.widget.FeedAdView headerView;

  @NonNull
  public final android.widget.LinearLayout llBanner;

  @NonNull
  public final android.widget.ImageView ivGradeRole;

  @NonNull
  public final android.widget.ImageView ivGradeRoleTip;

  @NonNull
  public final android.widget.ImageView roleImage;

  @NonNull
  public final android.widget.ImageView roleUpImage;

  /**
   * This binding only holds the reference to each LottieAnimationView; starting, stopping and
   * choosing the animation are left to the code that uses the binding.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieAnim;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieAnim2;

  @NonNull
  public final android.widget.LinearLayout clNoSignup;

  /**
   * Typed only as View, like gpSignuped, clTree, clTakeMoneyTip, clPictureGuess and
   * picGuessIdiomLayout, so any subtype method needs a cast by the caller.
   */
  @NonNull
  public final android.view.View gpNoSignup;

  @NonNull
  public final android.widget.TextView stvNoSignup;

  @NonNull
  public final android.view.View gpSignuped;

  @NonNull
  public final android.widget.TextView tvChallenge;

  @NonNull
  public final android.widget.TextView tvChallengeTip;

  @NonNull
  public final android.widget.TextView tvChallengeCountDown;

  @NonNull
  public final android.widget.TextView stvSignup;

  @NonNull
  public final android.widget.ImageView ramImgWithdraw;

  @NonNull
  public final android.view.View clTree;

  @NonNull
  public final android.widget.ImageView ivTree;

  @NonNull
  public final android.widget.TextView tvTreeCountDown;

  @NonNull
  public final android.view.View clTakeMoneyTip;

  @NonNull
  public final android.widget.TextView tvTreeRed;

  /**
   * Declared as a TextView, like btnStart, so TextView methods such as setText apply to it.
   */
  @NonNull
  public final android.widget.TextView ivTakeMoney;

  @NonNull
  public final android.view.View gpAlipayMoneyEntry;

  @NonNull
  public final android.widget.ImageView ivAlipayMoneyEntry;

  @NonNull
  public final android.widget.ImageView ivDailyWithdraw;

  @NonNull
  public final android.widget.ImageView ivDailyWithdrawRedDot;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavDailyFingerGuide;

  @NonNull
  public final android.view.View clPictureGuess;

  @NonNull
  public final android.view.View picGuessIdiomLayout;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavLookPictureGuess;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavGetMoneyIdentifyWords;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavCruchEgg;

  @NonNull
  public final android.widget.ImageView ivEgg;

  @NonNull
  public final android.widget.TextView tvEggCountDown;

  @NonNull
  public final android.widget.ImageView ivSignIn;

  @NonNull
  public final android.widget.ImageView ivTreasure;

  @NonNull
  public final android.widget.TextView btnStart;

  @NonNull
  public final android.widget.ImageView ivFly;

  /**
   * Included layouts are exposed as their own binding objects, not as views; reach the views
   * inside them through the fields of these bindings.
   */
  @NonNull
  public final com.garrilix.answerqy.databinding.LayoutHomeTitleBinding includeTitle;

  @NonNull
  public final com.garrilix.answerqy.databinding.LayoutHomeTopBarBinding includeHomeTopBar;

  @NonNull
  public final com.garrilix.answerqy.databinding.LayoutHomeBottomBarBinding includeHomeBottomBar;

  @NonNull
  public final com.garrilix.answerqy.databinding.LayoutHomeAnimBinding layoutAnim;

  @NonNull
  public final com.garrilix.answerqy.databinding.LayoutHomeUserLevelBinding userLevelLayout;

  /**
   * Binding of a layout from the common module. The subclass pushes result into its userInfo and
   * activity into its presenter whenever either variable changes.
   */
  @NonNull
  public final com.garrilix.common.databinding.LayoutDefaultPageBinding layoutDefaultPage;

  /**
   * Backing field for the activity variable. Only the subclass's setActivity writes it and
   * getActivity returns it as is; it stays null until a value is set.
   */
  @Bindable
  protected com.garrilix.answerqy.ui.activity.AnswerHomeActivity activity;

  /**
   * Backing field for the result variable, written by the subclass's setResult; null until set.
   */
  @Bindable
  protected com.garrilix.common.network.NetworkResult result;

  /**
   * Stores the views the subclass resolved from the inflated layout. Every argument is positional
   * and many share a type, so swapping two ImageView arguments would still compile but wire the
   * wrong view. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityAnswerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llHomeContent, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.ScrollView scrollView, android.widget.FrameLayout flStatusBar, android.widget.ImageView ivAppLogo, android.widget.ImageView ivLogin, android.widget.TextView tvTip, android.widget.ImageView ivLevelBadge, android.widget.ImageView ivSetup, android.widget.ImageView ivSettings, android.widget.ImageView ivFeedback, android.widget.ImageView ivCustomerService, com.garrilix.common.widget.FeedAdView headerView, android.widget.LinearLayout llBanner, android.widget.ImageView ivGradeRole, android.widget.ImageView ivGradeRoleTip, android.widget.ImageView roleImage, android.widget.ImageView roleUpImage, com.airbnb.lottie.LottieAnimationView lottieAnim, com.airbnb.lottie.LottieAnimationView lottieAnim2, android.widget.LinearLayout clNoSignup, android.view.View gpNoSignup, android.widget.TextView stvNoSignup, android.view.View gpSignuped, android.widget.TextView tvChallenge, android.widget.TextView tvChallengeTip, android.widget.TextView tvChallengeCountDown, android.widget.TextView stvSignup, android.widget.ImageView ramImgWithdraw, android.view.View clTree, android.widget.ImageView ivTree, android.widget.TextView tvTreeCountDown, android.view.View clTakeMoneyTip, android.widget.TextView tvTreeRed, android.widget.TextView ivTakeMoney, android.view.View gpAlipayMoneyEntry, android.widget.ImageView ivAlipayMoneyEntry, android.widget.ImageView ivDailyWithdraw, android.widget.ImageView ivDailyWithdrawRedDot, com.airbnb.lottie.LottieAnimationView lavDailyFingerGuide, android.view.View clPictureGuess, android.view.View picGuessIdiomLayout, com.airbnb.lottie.LottieAnimationView lavLookPictureGuess, com.airbnb.lottie.LottieAnimationView lavGetMoneyIdentifyWords, com.airbnb.lottie.LottieAnimationView lavCruchEgg, android.widget.ImageView ivEgg, android.widget.TextView tvEggCountDown, android.widget.ImageView ivSignIn, android.widget.ImageView ivTreasure, android.widget.TextView btnStart, android.widget.ImageView ivFly, com.garrilix.answerqy.databinding.LayoutHomeTitleBinding includeTitle, com.garrilix.answerqy.databinding.LayoutHomeTopBarBinding includeHomeTopBar, com.garrilix.answerqy.databinding.LayoutHomeBottomBarBinding includeHomeBottomBar, com.garrilix.answerqy.databinding.LayoutHomeAnimBinding layoutAnim, com.garrilix.answerqy.databinding.LayoutHomeUserLevelBinding userLevelLayout, com.garrilix.common.databinding.LayoutDefaultPageBinding layoutDefaultPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHomeContent = llHomeContent;
    this.swipeRefresh = swipeRefresh;
    this.scrollView = scrollView;
    this.flStatusBar = flStatusBar;
    this.ivAppLogo = ivAppLogo;
    this.ivLogin = ivLogin;
    this.tvTip = tvTip;
    this.ivLevelBadge = ivLevelBadge;
    this.ivSetup = ivSetup;
    this.ivSettings = ivSettings;
    this.ivFeedback = ivFeedback;
    this.ivCustomerService = ivCustomerService;
    this.headerView = headerView;
    this.llBanner = llBanner;
    this.ivGradeRole = ivGradeRole;
    this.ivGradeRoleTip = ivGradeRoleTip;
    this.roleImage = roleImage;
    this.roleUpImage = roleUpImage;
    this.lottieAnim = lottieAnim;
    this.lottieAnim2 = lottieAnim2;
    this.clNoSignup = clNoSignup;
    this.gpNoSignup = gpNoSignup;
    this.stvNoSignup = stvNoSignup;
    this.gpSignuped = gpSignuped;
    this.tvChallenge = tvChallenge;
    this.tvChallengeTip = tvChallengeTip;
    this.tvChallengeCountDown = tvChallengeCountDown;
    this.stvSignup = stvSignup;
    this.ramImgWithdraw = ramImgWithdraw;
    this.clTree = clTree;
    this.ivTree = ivTree;
    this.tvTreeCountDown = tvTreeCountDown;
    this.clTakeMoneyTip = clTakeMoneyTip;
    this.tvTreeRed = tvTreeRed;
    this.ivTakeMoney = ivTakeMoney;
    this.gpAlipayMoneyEntry = gpAlipayMoneyEntry;
    this.ivAlipayMoneyEntry = ivAlipayMoneyEntry;
    this.ivDailyWithdraw = ivDailyWithdraw;
    this.ivDailyWithdrawRedDot = ivDailyWithdrawRedDot;
    this.lavDailyFingerGuide = lavDailyFingerGuide;
    this.clPictureGuess = clPictureGuess;
    this.picGuessIdiomLayout = picGuessIdiomLayout;
    this.lavLookPictureGuess = lavLookPictureGuess;
    this.lavGetMoneyIdentifyWords = lavGetMoneyIdentifyWords;
    this.lavCruchEgg = lavCruchEgg;
    this.ivEgg = ivEgg;
    this.tvEggCountDown = tvEggCountDown;
    this.ivSignIn = ivSignIn;
    this.ivTreasure = ivTreasure;
    this.btnStart = btnStart;
    this.ivFly = ivFly;
    this.includeTitle = includeTitle;
    this.includeHomeTopBar = includeHomeTopBar;
    this.includeHomeBottomBar = includeHomeBottomBar;
    this.layoutAnim = layoutAnim;
    this.userLevelLayout = userLevelLayout;
    this.layoutDefaultPage = layoutDefaultPage;
  }

  /**
   * The subclass's implementation also marks the variable dirty and schedules a rebind. A subclass
   * that wrote the field directly would skip both, and the views would not update.
   */
  public abstract void setActivity(@Nullable com.garrilix.answerqy.ui.activity.AnswerHomeActivity activity);

  @Nullable
  public com.garrilix.answerqy.ui.activity.AnswerHomeActivity getActivity() {
    return activity;
  }

  /**
   * Same contract as setActivity; on the next binding pass the subclass routes the value into
   * layoutDefaultPage.
   */
  public abstract void setResult(@Nullable com.garrilix.common.network.NetworkResult result);

  @Nullable
  public com.garrilix.common.network.NetworkResult getResult() {
    return result;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the caller adds the returned root view itself.
   */
  @NonNull
  public static ActivityAnswerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; this overload and the two-argument one below are the only places
   * that call inflateInternal with this layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityAnswerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAnswerHomeBinding>inflateInternal(inflater, R.layout.activity_answer_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static ActivityAnswerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnswerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAnswerHomeBinding>inflateInternal(inflater, R.layout.activity_answer_home, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated instead of inflating a new one; the view should be
   * the root of this layout.
   */
  public static ActivityAnswerHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id so the library builds a binding of this layout's type, which the cast
   * then exposes.
   */
  @Deprecated
  public static ActivityAnswerHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAnswerHomeBinding)bind(component, view, R.layout.activity_answer_home);
  }
}
