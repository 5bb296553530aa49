package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/*
 * The classic idiom game's data: the page with its question, a pick's result, the levels, lives,
 * the guide, the red list and the withdrawal chance, as the server sends them.
 */

/** One question: its number in the user's run, the idiom with its gap, four options and the explanation. */
class QuestionIdiomBean(val id: Int = 0, val question_num: Int = 0, val title: String? = null, val options: List<String>? = null,
                        val question_analysis: String? = null)

/** The question a result dialog is about. */
class QuestionsBean(val question_num: Int = 0, val question_analysis: String? = null)

/** What the result dialog's buttons depend on: packets closed and questions answered. */
class UserProfileBean(val close_red_num: Int = 0, val questions_num: Int = 0)

/** A level the right answers open. */
class LevelBean(val level: Int = 0, val title: String? = null, val img_three_url: String? = null, val level_title: String? = null,
                val min_img_url: String? = null)

/** The game page: the current question, the user's lives, level and progress, the challenge count and the rules link. */
class AnswerPageBean(val question: QuestionIdiomBean? = null, val lives: Int = 0, val user_level: Int = 0, val exp: Int = 0,
                     val next_level_exp: Int = 0, val user_question_num: Int = 0, val cg_num: Int = 0, val rules_link: String? = null,
                     val user_profile: UserProfileBean? = null)

/** A pick's result, with the levels around the user's progress and the upgrade modes. */
class AnswerResultBean(var isRight: Boolean = false, val user_live: Int = 0, val money_tree_rate_start: Int = 0,
                       val money_tree_rate_end: Int = 0, val levelMsg: String? = null, val one: LevelBean? = null, val two: LevelBean? = null,
                       var user_question_num: Int = 0, val withdraw_rule_msg: String? = null, val withdrawal_upgrade: Int = 1,
                       val normal_upgrade: Int = 1, val news_red_scene: Int = 0, val news_red_question_after: Int = 0,
                       @SerializedName("no_take_newer_red") val isNo_take_newer_red: Boolean = false)

/** The user's lives and when the next comes back. */
class LiveBean(val lives: Int = 0, val max_lives: Int = 0, val next_live_time: Int = 0)

/** Whether free lives can still be had today (status 4 when not), and the progress line to show. */
class LiveInfoBean(val status: Int = 0, val lives: Int = 0, val allProgress: String = "")

/** The chance of a withdrawal a lottery video gave: status 1 when it won one. */
class WinningProbabilityBean(val status: Int = 0, val probability: String? = null)

/** Whether the user went through the guide (is_guide 1). */
class GuideBean(@get:JvmName("getIs_guide") val is_guide: Int = 0)

/** The red packets of the answer page's day row. */
class RedListBean(val list: List<CashRedPageBean.Sign_data>? = null)
