package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.R
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Presenter
import com.garrilix.common.network.Status
import com.lxj.xpopup.core.BasePopupView

import java.math.BigDecimal

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AdCacheManager
import unnamed.AdPreferences
import unnamed.AnswerHomeListener
import unnamed.HomeActionListener
import unnamed.HomeEventListener
import unnamed.TimeFormatUtils
import unnamed.UserLevelHelper
import unnamed.dp

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    Presenter, AnswerHomeListener, HomeEventListener, HomeActionListener {

    private var animation: Animation? = null
    private var homeBean: AnswerHomeBean? = null
    private var isCashOutReady = false
    private var popupView: BasePopupView? = null
    private var animManager: AnimManager? = null
    private var isFirstLoad = true
    private var isAutoRefresh = true

    // 在构造时赋值
    private val delayedRunnable: Runnable

    /**
     * 刷新页面UI
     */
    @SuppressLint("SetTextI18n")
    private fun refreshHomeUi(it: NetworkResult<AnswerHomeBean>?) {
        // This reads the homeBean field, not the data in it. With no bean nothing is refreshed,
        // and the first-load preload also waits.
        if (isDestroyed || homeBean ==null) return
        if (isFirstLoad) {
            // The preload runs once per activity instance, on the first refresh that passes the
            // guard.
            AdCacheManager.preload()
            isFirstLoad = false
        }
        // Only SUCCESS updates the views; any other status leaves them untouched.
        when (it?.status) {
            //刷新布局
            Status.SUCCESS -> {
                // TextUtils.isEmpty treats null as empty, so a missing kf_url hides the button.
                mDatabind.ivCustomerService.visibility = if (TextUtils.isEmpty(homeBean?.kf_url)) View.GONE else View.VISIBLE

                // The third-question dialog flag is cleared on every success outside status 3. It
                // is set only by the countdown branch below.
                if (homeBean?.bmCgStatus != 3) {
                    //非第三题，关闭首页弹框白名单
                    AdPreferences.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
                }
                //刷新轮播跑马
                if (isAutoRefresh) {
                    //加载跑马数据
                    handleShowPosition(10)
                } else {
                    // A false isAutoRefresh skips the marquee reload for one success only, then
                    // resets.
                    isAutoRefresh = true
                }

                //检测倒计冲状态
                val remainingTime = homeBean?.get_cg_info?.cgingInfo?.remainingTime ?: 0
                // The flag is cleared before acting, so this branch runs once each time
                // isCashOutReady is set.
                if (remainingTime <= 0 && isCashOutReady) {
                    isCashOutReady = false
                    if (homeBean?.bmCgStatus == 3) {
                        //记录第三题弹框白名单
                        AdPreferences.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                        mViewModel.refreshHomeData()
                    } else {
                        handleCgStatus()
                    }
                }
                val lives = homeBean?.live?.lives //生命值
                val nextLiveTime = homeBean?.live?.next_live_time //生命值倒计时
                val timeLong = homeBean?.get_cg_info?.cgingInfo?.sjjsb_time
                mDatabind.includeHomeTopBar.run {
                    // This is float division, so a zero next_level_exp does not throw; toInt turns
                    // NaN into 0 and infinity into Int.MAX_VALUE. Example: exp 30 of 120 gives 25.
                    progressLevel.progress = homeBean?.let { ((homeBean?.new_user?.exp ?: 0) * 100.0f / (homeBean?.new_user?.next_level_exp ?: 0)).toInt() } ?: 0
                    tvLevel.text = homeBean?.new_user?.current_level.toString() + "级"
                    // The shown count is capped at "99+".
                    tvLives.text = if ((lives ?: 0) > 99) "99+" else "$lives"
                    // Going through BigDecimal(toString()) prints the value without exponent
                    // notation, e.g. "1.0E7" becomes "10000000".
                    tvWithdrawalLimit.text = "¥${homeBean?.withdrawalLimit?.toString()?.let { BigDecimal(it).toPlainString() }}"
                    // -1 means lives are full and shows "已满" instead of a countdown.
                    tvLiveCountDown.text = if (nextLiveTime != -1) {
                        TimeFormatUtils.formatCountDown(nextLiveTime?.toLong())
                    } else {
                        "已满"
                    }
                    // The timer starts only for a positive seconds value, converted to
                    // milliseconds. The second argument is true when sjjsb_time is positive.
                    if (nextLiveTime != -1 && (nextLiveTime ?: 0) > 0) {
                        startCountDown(nextLiveTime?.times(1000L) ?: 0L, (timeLong ?: 0) > 0)
                    } else {
                        //满命，不启动
                        cancelRainTimer()
                    }
                }
                //用户头像
                mDatabind.run {
                    val userProfile = homeBean?.userProfile
                    val img = homeBean?.images
                    //头像框标识是否显示
                    mDatabind.includeHomeBottomBar.gpUpLevel.visibility = if (userProfile?.is_up_level == 1) View.VISIBLE else View.INVISIBLE
                    if (img?.login_switch == true) {
                        //刷新头像
                        refreshUserAvatar()
                    } else {
                        mDatabind.ivLogin.invisible()
                        mDatabind.ivAppLogo.invisible()
                    }
                    mDatabind.clTree.visibility = if (img?.yqs_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.ivSignIn.visibility = if (img?.qiandao_switch == true) View.VISIBLE else View.GONE //签到
                    mDatabind.ivSettings.visibility = if (img?.set_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.includeHomeBottomBar.gpTask.visibility = if (img?.task_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.includeHomeBottomBar.gpShake.visibility = if (img?.yyy_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.includeHomeBottomBar.gpLuckyWheel.visibility = if (img?.dzp_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.includeHomeBottomBar.gpRedRain.visibility = if (img?.hby_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.clPictureGuess.visibility = if (img?.picture_guess_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.ivTreasure.visibility = if (img?.treasure_switch == true) View.VISIBLE else View.INVISIBLE

                    // A missing profile or level falls back to level 1.
                    val level = UserLevelHelper.getLevel(userProfile?.user_level ?: 1)
                    mDatabind.ivLevelBadge.setImageResource(level.iconRes)
                    setTipText(level.tip)
                    //任务指引
                    if (mDatabind.includeHomeBottomBar.gpTask.visibility == View.VISIBLE) {
                        mDatabind.includeHomeBottomBar.ivTaskDot.visibility = if (homeBean?.renwu_status == true) View.VISIBLE else View.GONE
                    }
                    mDatabind.includeHomeBottomBar.tvAllProgress.text = Html.fromHtml(
                        homeBean?.all_progress,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }
                //金币宝箱
                val egg_count_down_time = homeBean?.egg_count_down_time ?: 0L //金币宝箱倒计时
                val egg_sheng_yu_num = homeBean?.egg_sheng_yu_num ?: 0
                if (egg_count_down_time <= 0 && egg_sheng_yu_num > 0){
                    mDatabind.ivEgg.visibility = View.VISIBLE
                }else{
                    mDatabind.ivEgg.visibility = View.GONE
                }
                // Any pending egg callback is dropped first, so each refresh leaves at most one
                // delayedRunnable queued. With no eggs left, none is posted and the egg stays
                // hidden.
                mDatabind.ivEgg.removeCallbacks(delayedRunnable)
                if (egg_count_down_time <= 0 && egg_sheng_yu_num > 0){
                    //宝箱可领取
                    postEggUpdate()
                }
                if (egg_count_down_time > 0 && egg_sheng_yu_num>0 ){
                    //宝箱不可领取
                    mDatabind.ivEgg.postDelayed(delayedRunnable, egg_count_down_time * 1000)
                }

                // 1 shows gpNoSignup, 2 and 4 show gpSignuped with the shared animation, and 3
                // hides both. Any other value leaves the challenge views as they were.
                when (homeBean?.bmCgStatus) {
                    1 -> {
                        mDatabind.tvChallenge.clearAnimation()
                        mDatabind.gpSignuped.gone()
                        mDatabind.gpNoSignup.visible()
                    }

                    2 -> {
                        //答题中
                        mDatabind.gpNoSignup.gone()
                        mDatabind.gpSignuped.visible()
                        mDatabind.tvChallenge.animation = animation
                        mDatabind.tvChallenge.text = "继续挑战"
                        val get_cg_info = homeBean?.get_cg_info
                        val endTxt = "再答" + (1000 - (get_cg_info?.cgingInfo?.cgNum ?: 0)) + "题" + "\n可提现1000元"
                        val ss2 = SpannableString(endTxt)
                        // endTxt always ends with the ten characters "题\n可提现1000元", so
                        // length-5..length-1 covers exactly "1000" and 2..length-10 covers only
                        // the count after "再答". With cgNum 37 the text reads "再答963题…", and "963"
                        // is the part enlarged and coloured. Editing either end of the text shifts
                        // these offsets.
                        ss2.setSpan(
                            ForegroundColorSpan(getColor(R.color.color_FDE84A)),
                            ss2.length - 5,
                            ss2.length - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ss2.setSpan(
                            AbsoluteSizeSpan(15, true),
                            2,
                            ss2.length - 10,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ss2.setSpan(
                            ForegroundColorSpan(getColor(R.color.color_FDE84A)),
                            2,
                            ss2.length - 10,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        mDatabind.tvChallengeTip.text = ss2
                        mDatabind.tvChallengeCountDown.run {
                            setPadding(8.dp, 0, 8.dp, 0)
                            setTextColor(getColor(R.color.color_D53718))
                            setBackgroundResource(R.drawable.bg_thousands_activity_countdown)
                        }
                        if ((get_cg_info?.cgingInfo?.remainingTime
                                ?: 0) > 0
                        ) {
                            // This runs once before the timer starts, and only when time remains.
                            onCountdownTick()
                            val remainingTime = get_cg_info?.cgingInfo?.remainingTime
                            // Seconds to milliseconds. Null is already excluded by the check
                            // above, so the 0 fallback is not reached here.
                            val millisInFuture = if (remainingTime != null) remainingTime * 1000L else 0L
                            startCoinTimer(millisInFuture)
                        }
                    }

                    3 -> {
                        mDatabind.tvChallenge.clearAnimation()
                        mDatabind.gpNoSignup.gone()
                        mDatabind.gpSignuped.gone()
                    }

                    4 -> {
                        // 答题完成，但是未领取
                        cancelCountDownTimer()
                        val cgadopt = homeBean?.get_cg_info?.cgadopt ?: 0
                        if (cgadopt > 0) {
                            mDatabind.gpNoSignup.gone()
                            mDatabind.gpSignuped.visible()
                            mDatabind.tvChallenge.animation = animation
                            mDatabind.tvChallenge.text = "立即提现"
                            val txt = "恭喜你完成挑战，请尽快提现\n可提现1000元"
                            val ss: SpannableString = SpannableString(txt)
                            // The last five characters are "1000元", so length-5..length-1 spans
                            // exactly "1000". Changing the tail of txt moves both spans.
                            ss.setSpan(
                                AbsoluteSizeSpan(15, true),
                                ss.length - 5,
                                ss.length - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            ss.setSpan(
                                ForegroundColorSpan(getColor(R.color.color_FDE84A)),
                                ss.length - 5,
                                ss.length - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            mDatabind.tvChallengeTip.text = ss

                            mDatabind.tvChallengeCountDown.run {
                                setPadding(12.dp, 0, 12.dp, 0)
                                setTextColor(getColor(R.color.white))
                                setBackgroundResource(R.drawable.bg_withdraw_countdown)
                            }

                            //答题完成，但是未领取
                            startRedPacketTimer(cgadopt.times(1000L))
                        } else {
                            mDatabind.gpNoSignup.gone()
                            mDatabind.tvChallenge.clearAnimation()
                            mDatabind.gpSignuped.gone()
                        }
                    }
                }
                //摇钱树
                val moneyTreeInfo = homeBean?.moneyTree

                // This runs after the yqs_switch line above, so moneyTree decides the final
                // visibility of clTree. A null money_tree_close counts as open.
                if (moneyTreeInfo != null && moneyTreeInfo.money_tree_close != true) {
                    if (moneyTreeInfo.unlock != 1) {
                        //未解锁
                        mDatabind.tvTreeCountDown.gone()
                        mDatabind.clTakeMoneyTip.gone()
                        mDatabind.ivTree.setImageResource(R.mipmap.icon_home_gray_tree_home)
                    } else {
                        mDatabind.ivTree.setImageResource(R.mipmap.icon_home_tree)
                        //可以使用
                        val next_live_time = moneyTreeInfo.next_live_time ?: 0
                        // Only values above 1 start a countdown, so 0 and 1 are both treated as
                        // ready. Seconds become milliseconds, e.g. 90 → 90000.
                        if (next_live_time > 1) {
                            //稍后在试
                            startCountdown(next_live_time * 1000L)
                            mDatabind.tvTreeCountDown.visible()
                            mDatabind.clTakeMoneyTip.gone()
                        } else {
                            //有红包
                            //显示红包
                            mDatabind.tvTreeCountDown.gone()
                            mDatabind.clTakeMoneyTip.visible()
                        }
                        mDatabind.tvTreeRed.text = "¥${moneyTreeInfo.red}"
                    }
                    mDatabind.clTree.visible()
                } else {
                    //不显示摇钱树
                    mDatabind.clTree.gone()
                }

                val shake_num_next_live_time = homeBean?.shake_num_next_live_time ?: 0
                //剩余次数
                val shake_num = homeBean?.shake_num ?: 0
                // This uses the same >1 threshold as the tree. While the timer is started, the
                // count text is left as it was.
                if (shake_num_next_live_time > 1) {
                    startCqpTimer(shake_num_next_live_time * 1000L)
                } else if (shake_num > 0) {
                    //展示
                    mDatabind.includeHomeBottomBar.tvShakeNum.text = "剩余${homeBean?.shake_num}次"
                } else {
                    //全部领取完了
                    mDatabind.includeHomeBottomBar.tvShakeNum.text = "已领完"
                }
                val rain_red_next_live_time = homeBean?.rain_red_next_live_time ?: 0
                //红包雨
                if (rain_red_next_live_time > 1) {
                    startRedRainTimer(rain_red_next_live_time * 1000L)
                } else {
                    //展示
                    val rain_red_num = homeBean?.rain_red_num
                    // Elvis binds tighter than >, so this reads (rain_red_num ?: 0) > 0. A missing
                    // count shows "已领完".
                    if (rain_red_num ?: 0 > 0) {
                        mDatabind.includeHomeBottomBar.tvRedRainNum.text = "剩余${rain_red_num}次"
                    } else {
                        //全部领取完了
                        mDatabind.includeHomeBottomBar.tvRedRainNum.text = "已领完"
                    }
                }
                val withdrawal = homeBean?.withdrawal_upgrade
                val normal = homeBean?.normal_upgrade

                // Each value is stored only when present, so a missing one keeps the previously
                // saved value.
                if (withdrawal!=null){
                    AdPreferences.putInt("KEY_WITHDRAWAL_UPGRADE",withdrawal)
                }

                if (normal!=null){
                    AdPreferences.putInt("KEY_NORMAL_UPGRADE",normal)
                }
            }
        }
    }
}
