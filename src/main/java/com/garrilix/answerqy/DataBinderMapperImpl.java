/*
 * Turns an inflated view plus a layout resource id into this module's generated binding, and
 * answers data binding's reverse lookups from tag to layout id and from variable id to variable
 * name. A resource id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local number, and a
 * switch on that number checks the view's tag and builds the matching BindingImpl. Ids not in the
 * table give null, and collectDependencies hands over the mappers of three other packages, which
 * answer for their own layouts. The tag map and the variable-name table live in nested holder
 * classes, so each is filled the first time it is used.
 */
package com.garrilix.answerqy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of this module: which binding class each of its layouts has.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the 21 binding layouts start at 1 because SparseIntArray.get gives 0 for a
   * missing key, so 0 can only mean the layout is not in this table.
   */
  private static final int LAYOUT_DIALOGWITHDRAWLEVELNOTENOUGH = 1;

  private static final int LAYOUT_DIALOGWITHDRAWMONEYNOTENOUGH = 2;

  private static final int LAYOUT_DIALOGWITHDRAWPRE = 3;

  private static final int LAYOUT_DIALOGWITHDRAWSUCCESSBIG = 4;

  private static final int LAYOUT_DIALOGNEWGAMETASK = 5;

  private static final int LAYOUT_DIALOGUSERRED = 6;

  private static final int LAYOUT_DIALOGWITHDRAWFAIL = 7;

  private static final int LAYOUT_DIALOGGETGOLDEGG = 8;

  private static final int LAYOUT_DIALOGUSERENERGY = 9;

  private static final int LAYOUT_LAYOUTHOMETOPBAR = 10;

  private static final int LAYOUT_LAYOUTHOMEBOTTOMBAR = 11;

  private static final int LAYOUT_LAYOUTHOMETITLE = 12;

  private static final int LAYOUT_LAYOUTHOMEANIM = 13;

  private static final int LAYOUT_LAYOUTHOMEUSERLEVEL = 14;

  private static final int LAYOUT_ACTIVITYANSWERHOME = 15;

  private static final int LAYOUT_LAYOUTIDENTIFYREWARDTOPBAR = 16;

  private static final int LAYOUT_LAYOUTPICGUESSTOPBAR = 17;

  private static final int LAYOUT_FRAGMENTANSWERIDENTIFYWORDS = 18;

  private static final int LAYOUT_FRAGMENTANSWERPICGUESSIDIOM = 19;

  private static final int LAYOUT_DIALOGWITHDRAWTASK = 20;

  /**
   * The highest local number equals the layout count, which is also the initial capacity given to
   * both lookup tables.
   */
  private static final int LAYOUT_FRAGMENTWITHDRAW = 21;

  /**
   * Maps each R.layout id to its local number; the capacity of 21 holds every entry put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // The resource ids come from this module's R class; a layout added here also needs a constant
    // above, a switch case and a tag entry, or getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.dialog_withdraw_level_not_enough, LAYOUT_DIALOGWITHDRAWLEVELNOTENOUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.dialog_withdraw_money_not_enough, LAYOUT_DIALOGWITHDRAWMONEYNOTENOUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.dialog_withdraw_pre, LAYOUT_DIALOGWITHDRAWPRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.dialog_withdraw_success_big, LAYOUT_DIALOGWITHDRAWSUCCESSBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.dialog_new_game_task, LAYOUT_DIALOGNEWGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.dialog_user_red, LAYOUT_DIALOGUSERRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.dialog_withdraw_fail, LAYOUT_DIALOGWITHDRAWFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.dialog_get_gold_egg, LAYOUT_DIALOGGETGOLDEGG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.dialog_user_energy, LAYOUT_DIALOGUSERENERGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.layout_home_top_bar, LAYOUT_LAYOUTHOMETOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.layout_home_bottom_bar, LAYOUT_LAYOUTHOMEBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.layout_home_title, LAYOUT_LAYOUTHOMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.layout_home_anim, LAYOUT_LAYOUTHOMEANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.layout_home_user_level, LAYOUT_LAYOUTHOMEUSERLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.activity_answer_home, LAYOUT_ACTIVITYANSWERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.layout_identify_reward_top_bar, LAYOUT_LAYOUTIDENTIFYREWARDTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.layout_pic_guess_top_bar, LAYOUT_LAYOUTPICGUESSTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.fragment_answer_identify_words, LAYOUT_FRAGMENTANSWERIDENTIFYWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.fragment_answer_pic_guess_idiom, LAYOUT_FRAGMENTANSWERPICGUESSIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.dialog_withdraw_task, LAYOUT_DIALOGWITHDRAWTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answerqy.R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked case: R.layout.dialog_withdraw_pre gives 3, the view's tag must then be
    // layout/dialog_withdraw_pre_0 and the result is a DialogWithdrawPreBindingImpl; an id from
    // another module gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The root view's tag names the layout the view was inflated from, and each case compares it
      // with the one tag it expects.
      final Object tag = view.getTag();
      if (tag == null) {
        // A known layout whose view has no tag throws here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag, the one variant listed for its layout; any other tag
      // throws IllegalArgumentException with the received tag in the message.
      switch (localizedLayoutId) {
        case  LAYOUT_DIALOGWITHDRAWLEVELNOTENOUGH: {
          // equals is called on the expected string with the tag as an Object, so a tag that is
          // not a String fails the match and throws too.
          if ("layout/dialog_withdraw_level_not_enough_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.DialogWithdrawLevelNotEnoughBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_level_not_enough is invalid. Received: " + tag);
        }
        // Local numbers follow the put order in the static block, not the alphabet, so the case
        // order here is the put order.
        case  LAYOUT_DIALOGWITHDRAWMONEYNOTENOUGH: {
          if ("layout/dialog_withdraw_money_not_enough_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.DialogWithdrawMoneyNotEnoughBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_money_not_enough is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWPRE: {
          if ("layout/dialog_withdraw_pre_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.DialogWithdrawPreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_pre is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWSUCCESSBIG: {
          if ("layout/dialog_withdraw_success_big_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.DialogWithdrawSuccessBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_success_big is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWGAMETASK: {
          if ("layout/dialog_new_game_task_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.DialogNewGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERRED: {
          if ("layout/dialog_user_red_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.DialogUserRedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_red is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWFAIL: {
          if ("layout/dialog_withdraw_fail_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.DialogWithdrawFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGETGOLDEGG: {
          if ("layout/dialog_get_gold_egg_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.DialogGetGoldEggBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_get_gold_egg is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERENERGY: {
          if ("layout/dialog_user_energy_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.DialogUserEnergyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_energy is invalid. Received: " + tag);
        }
        // The home bar, title, anim and user level layouts from here on are checked the same way
        // as the dialogs above.
        case  LAYOUT_LAYOUTHOMETOPBAR: {
          if ("layout/layout_home_top_bar_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.LayoutHomeTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBOTTOMBAR: {
          if ("layout/layout_home_bottom_bar_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.LayoutHomeBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMETITLE: {
          if ("layout/layout_home_title_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.LayoutHomeTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEANIM: {
          if ("layout/layout_home_anim_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.LayoutHomeAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEUSERLEVEL: {
          if ("layout/layout_home_user_level_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.LayoutHomeUserLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_user_level is invalid. Received: " + tag);
        }
        // activity_answer_home, number 15, is the only activity layout in the table and gets the
        // same tag check as the dialogs and fragments.
        case  LAYOUT_ACTIVITYANSWERHOME: {
          if ("layout/activity_answer_home_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.ActivityAnswerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIDENTIFYREWARDTOPBAR: {
          if ("layout/layout_identify_reward_top_bar_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.LayoutIdentifyRewardTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_identify_reward_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICGUESSTOPBAR: {
          if ("layout/layout_pic_guess_top_bar_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.LayoutPicGuessTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pic_guess_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERIDENTIFYWORDS: {
          if ("layout/fragment_answer_identify_words_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.FragmentAnswerIdentifyWordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_identify_words is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERPICGUESSIDIOM: {
          if ("layout/fragment_answer_pic_guess_idiom_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.FragmentAnswerPicGuessIdiomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_pic_guess_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWTASK: {
          if ("layout/dialog_withdraw_task_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.DialogWithdrawTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_task is invalid. Received: " + tag);
        }
        // The last case is 21; a local number with no case here would leave the switch and reach
        // the null below.
        case  LAYOUT_FRAGMENTWITHDRAW: {
          if ("layout/fragment_withdraw_0".equals(tag)) {
            return new com.garrilix.answerqy.databinding.FragmentWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller this mapper has no binding for the id, so another mapper, such as one
    // from collectDependencies, can answer.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Form used for layouts whose root is a merge tag; a null or empty array gives null, and
    // otherwise only views[0] is passed on, so its tag alone decides.
    if (views == null || views.length == 0) {
      return null;
    }
    return getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is never a valid resource id, so it stands for no layout.
    if (tag == null) {
      return 0;
    }
    // Example: layout/fragment_withdraw_0 gives R.layout.fragment_withdraw; the tag of a layout
    // from another module is not in this map and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives the BR field name for a variable id, or null when no field has that value.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each of these mappers answers only for its own package's layouts, so a lookup this class
    // returns null for can still be answered by one of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.common.withdraw.DataBinderMapperImpl());
    result.add(new com.ralrolio.common_business.DataBinderMapperImpl());
    result.add(new com.garrilix.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Filled the first time convertBrIdToString runs, by reading the public static fields of BR;
   * Class.getFields also returns inherited fields, and this module's BR declares none, so every
   * name comes from the common BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>();

    static {
      // getInt(null) reads each field as a static int; a field whose access fails is skipped and
      // leaves its id without a name.
      for (java.lang.reflect.Field field : BR.class.getFields()) {
        try {
          // When two fields share a value, the one read last keeps the slot, and getFields returns
          // fields in no fixed order.
          sKeys.put(field.getInt(null), field.getName());
        } catch (IllegalAccessException ignored) {
        }
      }
    }
  }

  /**
   * Filled the first time getLayoutId runs; the reverse of INTERNAL_LAYOUT_ID_LOOKUP's keys, from
   * root tag to resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // These tags are the same strings the switch in getDataBinder expects, so the two tables
      // must change together.
      sKeys.put("layout/dialog_withdraw_level_not_enough_0", com.garrilix.answerqy.R.layout.dialog_withdraw_level_not_enough);
      sKeys.put("layout/dialog_withdraw_money_not_enough_0", com.garrilix.answerqy.R.layout.dialog_withdraw_money_not_enough);
      sKeys.put("layout/dialog_withdraw_pre_0", com.garrilix.answerqy.R.layout.dialog_withdraw_pre);
      sKeys.put("layout/dialog_withdraw_success_big_0", com.garrilix.answerqy.R.layout.dialog_withdraw_success_big);
      sKeys.put("layout/dialog_new_game_task_0", com.garrilix.answerqy.R.layout.dialog_new_game_task);
      sKeys.put("layout/dialog_user_red_0", com.garrilix.answerqy.R.layout.dialog_user_red);
      sKeys.put("layout/dialog_withdraw_fail_0", com.garrilix.answerqy.R.layout.dialog_withdraw_fail);
      sKeys.put("layout/dialog_get_gold_egg_0", com.garrilix.answerqy.R.layout.dialog_get_gold_egg);
      sKeys.put("layout/dialog_user_energy_0", com.garrilix.answerqy.R.layout.dialog_user_energy);
      sKeys.put("layout/layout_home_top_bar_0", com.garrilix.answerqy.R.layout.layout_home_top_bar);
      sKeys.put("layout/layout_home_bottom_bar_0", com.garrilix.answerqy.R.layout.layout_home_bottom_bar);
      sKeys.put("layout/layout_home_title_0", com.garrilix.answerqy.R.layout.layout_home_title);
      sKeys.put("layout/layout_home_anim_0", com.garrilix.answerqy.R.layout.layout_home_anim);
      sKeys.put("layout/layout_home_user_level_0", com.garrilix.answerqy.R.layout.layout_home_user_level);
      sKeys.put("layout/activity_answer_home_0", com.garrilix.answerqy.R.layout.activity_answer_home);
      sKeys.put("layout/layout_identify_reward_top_bar_0", com.garrilix.answerqy.R.layout.layout_identify_reward_top_bar);
      sKeys.put("layout/layout_pic_guess_top_bar_0", com.garrilix.answerqy.R.layout.layout_pic_guess_top_bar);
      sKeys.put("layout/fragment_answer_identify_words_0", com.garrilix.answerqy.R.layout.fragment_answer_identify_words);
      sKeys.put("layout/fragment_answer_pic_guess_idiom_0", com.garrilix.answerqy.R.layout.fragment_answer_pic_guess_idiom);
      sKeys.put("layout/dialog_withdraw_task_0", com.garrilix.answerqy.R.layout.dialog_withdraw_task);
      // The 21 entries fit the map's initial capacity without it resizing.
      sKeys.put("layout/fragment_withdraw_0", com.garrilix.answerqy.R.layout.fragment_withdraw);
    }
  }
}
