/*
 * Runs a four-character picture-guess idiom game: the view model supplies each question, and the
 * player fills four slots from a grid of candidate words. Slot selection, word placement, answer
 * checking and a one-second reset are all driven by tap handlers over the two adapters' shared
 * item lists. Tip and removal tools keep daily counts in SpUtil, and reward-ad results return as
 * ContinueEvents that refill those counts or claim red papers. A counter of correct answers
 * decides when an interstitial ad plays after the next-question dialog.
 */
package com.garrilix.answerqy.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.library_mvvm.base.BaseDbFragment
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.databinding.FragmentAnswerPicGuessIdiomBinding
import com.garrilix.answerqy.ui.adapter.PicGuessIdiomAdapter
import com.garrilix.answerqy.ui.adapter.PicGuessIdiomAnswerAdapter
import com.garrilix.answerqy.ui.dialog.PicGuessIdiomFinishDialog
import com.garrilix.answerqy.ui.dialog.PicGuessIdiomNextDialog
import com.garrilix.answerqy.ui.dialog.PicGuessIdiomRedDialog
import com.garrilix.answerqy.ui.dialog.PicGuessIdiomTipsDialog
import com.garrilix.answerqy.viewmodel.AnswerPicGuessIdiomViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.TaskPosition
import com.garrilix.common_ui.dialog.RewardAccountDialog
import com.lxj.xpopup.XPopup

import java.math.BigDecimal
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DateUtil
import unnamed.IdiomWordBean
import unnamed.RecyclerViewUtil
import unnamed.AdRequest
import unnamed.RewardCallback
import unnamed.SoundPlayer
import unnamed.AdPreferences as SpUtil
import unnamed.StatusBarUtil
import com.garrilix.common.helper.ToastHelper
import unnamed.StatisticsManager as UmManager
import unnamed.StatusBarAdjuster

/**
 * Needs createObserver to have loaded a question before any answer tap can match correctAnswer;
 * initView builds the adapters and initData requests the first question.
 */
class AnswerPicGuessIdiomFragment : BaseDbFragment<AnswerPicGuessIdiomViewModel, FragmentAnswerPicGuessIdiomBinding>() {

    /**
     * Set from finishStatus == 1 on each idiomData update; when true, only the finish dialog is
     * shown and no question fields are refreshed.
     */
    private var gameOver = false

    /**
     * Set once all four slots are filled and cleared by initEnterAnswerList after its delay, so
     * taps during the one-second right/wrong display are ignored.
     */
    private var inputLocked = false

    /**
     * Current question id; onTipClick compares it with selectedIndex so a tip costs one use per
     * question.
     */
    private var answerIndex = 0

    /**
     * Correct answers since the last interstitial; reset to 0 by showInterstitialIfDue once it
     * reaches adThreshold.
     */
    private var rightCount = 0

    /**
     * Per-question amount from idiomData, added to the stored free-removal count when a
     * PIC_GUESS_REMOVE reward event arrives.
     */
    private var removeFreeCount = 0

    /**
     * Removals used on the current question, capped at 3 in onRemoveClick and reset to 0 on every
     * new question.
     */
    private var removeUsedCount = 0

    /**
     * Fetched on first use in showRewardAd and reused; cleared in onDetach.
     */
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null

    private var answerView: View? = null

    /**
     * Per-question amount from idiomData, added to the stored free-tip count when a PIC_GUESS_TIPS
     * reward event arrives.
     */
    private var tipFreeCount = 0

    /**
     * Id of the question a tip was last charged for; -1 means no tip has been charged yet.
     */
    private var selectedIndex = -1

    private var redPaperValue: Int = 0

    private val guessIdiomAdapter by lazy { PicGuessIdiomAdapter() }

    private val idiomAnswerAdapter by lazy { PicGuessIdiomAnswerAdapter() }

    /**
     * Compared as a whole with the assembled slots; its characters also decide which candidates
     * onRemoveClick keeps.
     */
    private var correctAnswer = ""

    /**
     * Questions left including the current one, total + 1 - current; for example total 10 and
     * current 3 give 8, and a value of 1 makes a correct answer end the round.
     */
    private var remainingQuestions = 10

    /**
     * Replaced by adInterval from each question; the number of correct answers between
     * interstitials.
     */
    private var adThreshold = 5

    /**
     * Defaults used until the first question arrives; both are passed unchanged to the red paper
     * dialog.
     */
    private var redPaperMinAmount = 1.25

    private var redPaperChance = 0.01

    /**
     * Counts the correct answer before showing the dialog, and either button runs
     * showInterstitialIfDue; with adThreshold 5 the fifth dialog's dismissal plays the
     * interstitial and restarts the count.
     */
    private fun showNextQuestionDialog(content: String) {
        rightCount += 1

        val builder = XPopup.Builder(mActivity)
        builder.dismissOnTouchOutside(false)
        builder.shadowBgColor(Color.parseColor("#CC000000"))
        val popupView = PicGuessIdiomNextDialog(mActivity, content, confirmListener = {
            showInterstitialIfDue()
        }, cancelListener = {
            showInterstitialIfDue()
        })
        builder.asCustom(popupView)
        popupView.show()
    }

    /**
     * Shown after the last question is answered; confirm plays a reward ad tagged
     * PIC_GUESS_RED_RECEIVE, which onTaskDoneEvent claims with "all", while cancel claims directly
     * with "one" and then shows interstitial 1109.
     */
    private fun showAnswerRedPaperDialog(
        redPaperMinAmount: Double,
        redPaperChance: Double
    ) {
        UmManager.getInstance().onEvent(AppConstants.EVENT_ID, "ktc_taskhbpop_view")

        val builder = XPopup.Builder(mActivity)
        builder.shadowBgColor(Color.parseColor("#CC000000"))
        builder.dismissOnTouchOutside(false)
        val popupView = PicGuessIdiomRedDialog(
            mActivity,
            redPaperMinAmount, redPaperChance, redPaperValue,
            confirmListener = {
                val videoParam = RewardVideoParam()
                videoParam.position = TaskPosition.PIC_GUESS_RED_RECEIVE
                videoParam.type = 5000
                showRewardAd(videoParam)
                UmManager.getInstance().onEvent(AppConstants.EVENT_ID, "ktc_taskhb_recevie")
            }, cancelListener = {
                answerView = mDatabind.ivRedPaper
                mViewModel.receiveRedPaperForCard("one")
                showInterstitialAd(1109)
            })
        builder.asCustom(popupView)
        popupView.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        // Four columns hold the answer slots; the six-column grid below holds the candidate words.
        RecyclerViewUtil.setup(mDatabind.rvIdiom, GridLayoutManager(context, 4), guessIdiomAdapter, false)
        guessIdiomAdapter.setOnItemClickListener { adapter, view, position ->
            onIdiomItemClick(adapter, view, position)
        }

        RecyclerViewUtil.setup(mDatabind.rvAnswer, GridLayoutManager(context, 6), idiomAnswerAdapter, false)
        idiomAnswerAdapter.setOnItemClickListener { adapter, view, position ->
            onAnswerItemClick(adapter, view, position)
        }
    }

    // 1: free tips, 2: tips by ad, 3: free removals, anything else: removals by ad
    private fun toolCount(i: Int): Int =
        when (i) {
            // These stored counts are rewritten once per day in createObserver and changed by tool
            // use and reward events.
            1 -> SpUtil.getInt("PIC_GUESS_IDIOM_TIPS_FREE")
            2 -> SpUtil.getInt("PIC_GUESS_IDIOM_TIPS_AD")
            3 -> SpUtil.getInt("PIC_GUESS_IDIOM_REMOVE_FREE")
            else -> SpUtil.getInt("PIC_GUESS_IDIOM_REMOVE_AD")
        }

    /**
     * The dialog is given the full answer and an empty callback, so closing it changes no state.
     */
    private fun showAnswerTipsDialog(idiom: String) {
        val builder = XPopup.Builder(mActivity)
        val popupView = PicGuessIdiomTipsDialog(mActivity, idiom) {

        }
        builder.asCustom(popupView)
        popupView.show()
    }

    /**
     * Builds an AdRequest from the param's type and task fields and shows it through the shared
     * presenter; onTaskDoneEvent handles ContinueEvents that carry the same TaskPosition values
     * used here.
     */
    private fun showRewardAd(videoParam: RewardVideoParam) {
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
        }

        val rewardVideoHelper = AdRequest(mActivity, videoParam.type).apply {
            setTaskInfo(
                videoParam.position,
                videoParam.taskId,
                videoParam.did
            )
        }
        rewardVideoHelper.setCallback(null)
        rewardAdPresenter?.show(mActivity, rewardVideoHelper.build(), RewardCallback(rewardVideoHelper))
    }

    private fun showInterstitialAd(interPos: Int) {
        // shouldSkipAd is inherited; when it returns true, no interstitial is requested.
        if (shouldSkipAd()) return
        InterFullSinglePresenter.getInstance(mActivity).show(interPos, null, mActivity)
    }

    /**
     * Visibility is the inverse of each stored opened flag, so red papers opened today stay hidden
     * until the daily reset clears the flags.
     */
    private fun restoreRedPaperStates() {
        mViewModel.redPaper1Visible.value = !SpUtil.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1")
        mViewModel.redPaper2Visible.value = !SpUtil.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2")
        mViewModel.redPaper3Visible.value = !SpUtil.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3")
        mViewModel.redPaper4Visible.value = !SpUtil.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4")
    }

    /**
     * Places a candidate into the selected slot, moves the selection to an empty slot, and checks
     * the idiom once all four slots are filled.
     */
    private fun onAnswerItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The click sound plays even when input is locked.
        SoundPlayer.playClick()

        if (inputLocked) return
        // Only candidates not already placed and not removed by the removal tool can be placed.
        if (idiomAnswerAdapter.data[position].available && !idiomAnswerAdapter.data[position].removed) {
            // Works only on the first slot with state 1; if no slot is selected, nothing is placed
            // and the lists are just redrawn.
            for (i in 0 until guessIdiomAdapter.data.size) {
                if (guessIdiomAdapter.data[i].state == 1) {
                    val content = idiomAnswerAdapter.data[position].word
                    var isFull = true
                    // Give the word that is being replaced back to the answer list
                    if (!TextUtils.isEmpty(guessIdiomAdapter.data[i].word)) {
                        for (answerPos in 0 until idiomAnswerAdapter.data.size) {
                            if (guessIdiomAdapter.data[i].word == idiomAnswerAdapter.data[answerPos].word) {
                                idiomAnswerAdapter.data[answerPos].available = true
                                break
                            }
                        }
                    }
                    // The slot takes the word and loses its selection, and the candidate is greyed
                    // out so it cannot be placed twice.
                    guessIdiomAdapter.data[i].word = content
                    guessIdiomAdapter.data[i].state = 0
                    idiomAnswerAdapter.data[position].available = false
                    var idiom = ""
                    // Any empty slot marks the board as not full; the assembled string is only
                    // compared when every slot holds a word.
                    for (j in 0 until guessIdiomAdapter.data.size) {
                        if (TextUtils.isEmpty(guessIdiomAdapter.data[j].word)) {
                            idiom += content
                            isFull = false
                        } else if (!TextUtils.isEmpty(guessIdiomAdapter.data[j].word)) {
                            idiom += guessIdiomAdapter.data[j].word
                        }
                    }
                    if (!isFull) {
                        // Move the selection to the next empty slot
                        if (i + 1 >= 4) {
                            if (TextUtils.isEmpty(guessIdiomAdapter.data[0].word)) {
                                guessIdiomAdapter.data[0].state = 1
                            } else if (TextUtils.isEmpty(guessIdiomAdapter.data[1].word)) {
                                guessIdiomAdapter.data[1].state = 1
                            } else if (TextUtils.isEmpty(guessIdiomAdapter.data[2].word)) {
                                guessIdiomAdapter.data[2].state = 1
                            }
                        } else {
                            // Searches forward from the next slot, then falls back to slot 0 and
                            // finally slot 1; for example, with i = 1, slot 2 filled and slot 3
                            // empty, slot 3 is selected.
                            if (TextUtils.isEmpty(guessIdiomAdapter.data[i + 1].word)) {
                                guessIdiomAdapter.data[i + 1].state = 1
                            } else if (i + 2 < 4 && TextUtils.isEmpty(guessIdiomAdapter.data[i + 2].word)) {
                                guessIdiomAdapter.data[i + 2].state = 1
                            } else if (i + 3 < 4 && TextUtils.isEmpty(guessIdiomAdapter.data[i + 3].word)) {
                                guessIdiomAdapter.data[i + 3].state = 1
                            } else if (TextUtils.isEmpty(guessIdiomAdapter.data[0].word)) {
                                guessIdiomAdapter.data[0].state = 1
                            } else {
                                guessIdiomAdapter.data[1].state = 1
                            }
                        }
                    } else {

                        // Locks input first; initEnterAnswerList(1000) then clears the slots and
                        // unlocks after one second, whether the guess was right or wrong.
                        inputLocked = true

                        initEnterAnswerList(1000)

                        // State 2 marks every slot as correct, and the dialog opens after the same
                        // one-second wait used by the reset.
                        if (correctAnswer == idiom) {
                            SoundPlayer.playRight()
                            for (cellPos in 0 until guessIdiomAdapter.data.size) {
                                guessIdiomAdapter.data[cellPos].state = 2
                            }
                            lifecycleScope.launch(Dispatchers.Main) {
                                delay(1000)

                                // remainingQuestions still counts the current question here; for
                                // example, 1 means this was the last one, so the red paper dialog
                                // opens, while 4 shows "3题" on the next-question dialog.
                                if (remainingQuestions - 1 == 0) {

                                    showAnswerRedPaperDialog(
                                        redPaperMinAmount, redPaperChance
                                    )
                                    mViewModel.reportAnswerRight()

                                } else {
                                    showNextQuestionDialog("${remainingQuestions - 1}题")
                                    mViewModel.reportAnswerRight()
                                }
                            }
                        } else {
                            // State 3 marks the slots as wrong, and every candidate becomes
                            // available again; removed flags stay set, so removed candidates stay
                            // out of play.
                            SoundPlayer.playWrong()
                            for (cellPos in 0 until guessIdiomAdapter.data.size) {
                                guessIdiomAdapter.data[cellPos].state = 3
                            }
                            for (cellPos in 0 until idiomAnswerAdapter.data.size) {
                                idiomAnswerAdapter.data[cellPos].available = true
                            }
                            vibrate(mActivity)
                        }
                    }
                    break
                }
            }
            // Both lists change together, so both are redrawn after each placement.
            idiomAnswerAdapter.notifyDataSetChanged()
            guessIdiomAdapter.notifyDataSetChanged()
        }
    }

    private fun vibrate(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The pattern waits 0 ms and vibrates for 500 ms; -1 means it does not repeat.
        vibrator.vibrate(longArrayOf(0L, 500L), -1)
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        mViewModel.apply {
            // Each new question resets the per-question fields, the candidate list and the tool
            // state, and runs the daily reset when needed.
            idiomData.observe(viewLifecycleOwner) {
                gameOver = it.finishStatus == 1

                if (gameOver) {
                    showAnswerFinishDialog()
                } else {
                    redPaperMinAmount = it.redPaperMinAmount
                    redPaperChance = it.redPaperChance
                    redPaperValue = it.redPaperValue ?: 0
                    adThreshold = it.adInterval
                    correctAnswer = it.question.answer
                    answerIndex = it.question.id

                    // The progress text comes from progress.current and the remaining text from
                    // remainingQuestions.
                    rewardMoney.value = "￥${it.money}"
                    currentIdiomNum.value = "第${it.progress.current}题"
                    remainingQuestions = it.progress.total + 1 - it.progress.current
                    remainIdiomNum.value = "${remainingQuestions}题"
                    idiomSrc.value = it.question.image
                    // Integer percentage of finished questions; for example, current 4 of total 10
                    // gives 3 * 100 / 9 = 33.
                    answerProgress.value =
                        (it.progress.current
                                .minus(1) * 100) / it.progress.total.minus(1)
                    val enterAnswerList = ArrayList<IdiomWordBean>()
                    for (j in 0 until it.question.words.size) {
                        enterAnswerList.add(IdiomWordBean(it.question.words[j]))
                    }
                    // Fresh candidate items replace the old ones, which drops all available and
                    // removed flags from the previous question.
                    idiomAnswerAdapter.setList(enterAnswerList)

                    // Tool counts and red paper states are reset once per day
                    val time = SpUtil.getLong("PIC_GUESS_IDIOM_SAVE_TIME")
                    // When the stored time is not today, the server's daily tool counts are
                    // written and every red paper is marked unopened; updateItemCounts runs at
                    // once so the buttons show the new counts.
                    if (!DateUtil.isToday(time)) {
                        SpUtil.putLong("PIC_GUESS_IDIOM_SAVE_TIME", System.currentTimeMillis())
                        SpUtil.putInt("PIC_GUESS_IDIOM_TIPS_FREE", it.tipsFreeCount)
                        SpUtil.putInt("PIC_GUESS_IDIOM_TIPS_AD", it.tipsAdCount)
                        SpUtil.putInt("PIC_GUESS_IDIOM_REMOVE_FREE", it.removeFreeCount)
                        SpUtil.putInt("PIC_GUESS_IDIOM_REMOVE_AD", it.removeAdCount)
                        updateItemCounts()
                        SpUtil.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1", false)
                        SpUtil.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2", false)
                        SpUtil.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3", false)
                        SpUtil.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4", false)
                    }

                    // Runs after the possible daily reset so that cleared flags show all four red
                    // papers again.
                    restoreRedPaperStates()
                    tipFreeCount = it.tipsFreeCount
                    removeFreeCount = it.removeFreeCount
                    removeUsedCount = 0
                }

            }

            receiveRedResult.observe(viewLifecycleOwner) {
                // A red paper claim result triggers a reload of the question state.
                mViewModel.requestIdiomData()
            }

            // Refetches question data and fills the reward top bar; the group showing the level is
            // hidden when exp is zero or missing.
            redBean.observe(viewLifecycleOwner) {
                mViewModel.requestIdiomData()
                with(mDatabind.includeRewardTopBar) {
                    rewardProgress.max = it?.next_level_exp ?: 0
                    rewardProgress.progress = it?.current_level_exp ?: 0

                    if ((it?.exp ?: 0) <= 0) {
                        gpExp.gone()
                    } else {
                        gpExp.visible()
                        tvLevel.text = "${it?.current_level}级"
                    }

                    // stripTrailingZeros with toPlainString trims the amount; for example "1.50"
                    // becomes "1.5" and "2.00" becomes "2".
                    tvRedPaperValue.text = "¥${it.money?.let { money ->
                        BigDecimal(
                            money
                        ).stripTrailingZeros()?.toPlainString()
                    }}"

                    // The bar stays visible while RewardAccountDialog runs, and its callback hides
                    // the bar again.
                    root.visible()
                    RewardAccountDialog.show(
                        mActivity,
                        it.exp,
                        it.red.toString(),
                        tvPostRedType,
                        ivRedbg,
                        callback = {
                            root.gone()
                        })
                }

            }
        }
    }

    /**
     * Cannot be dismissed by an outside touch; its action stores the finished-all flag and closes
     * the host activity.
     */
    private fun showAnswerFinishDialog() {
        val builder = XPopup.Builder(mActivity)
        builder.dismissOnTouchOutside(false)
        builder.shadowBgColor(Color.parseColor("#CC000000"))
        val popupView = PicGuessIdiomFinishDialog(
            mActivity
        ) {
            SpUtil.putBoolean("PIC_GUESS_IDIOM_FINISH_ALL", true)
            activity?.finish()
        }
        builder.asCustom(popupView)
        popupView.show()
    }

    /**
     * Called from both buttons of the next-question dialog; since rightCount is reset only here,
     * the comparison uses >=.
     */
    private fun showInterstitialIfDue() {
        if (rightCount >= adThreshold) {
            showInterstitialAd(1107)
            rightCount = 0
        }
    }

    /**
     * Builds four empty slots with the first one selected, then swaps them in and clears
     * inputLocked after the delay; initData uses the default 0, and answer checking uses 1000.
     */
    private fun initEnterAnswerList(time: Long = 0L) {
        val initEnterAnswerList = ArrayList<IdiomWordBean>()
        for (slotIndex in 0 until 4) {
            val emptySlot = IdiomWordBean(
                state = if (slotIndex == 0) {
                    1
                } else {
                    0
                }
            )
            initEnterAnswerList.add(emptySlot)
        }

        lifecycleScope.launch(Dispatchers.Main) {
            delay(time)
            inputLocked = false
            guessIdiomAdapter.setList(initEnterAnswerList)
        }
    }

    /**
     * Each tool shows its ad option only when its free count is 0 and its ad count is positive;
     * for example, 0 free tips and 2 ad tips show the tip ad option.
     */
    private fun updateItemCounts() {
        mViewModel.tipsNum.value =
            toolCount(
                1
            )
        if (toolCount(
                1
            ) > 0
        ) {
            mViewModel.showTipsAd.value = false
        } else {
            mViewModel.showTipsAd.value = toolCount(
                2
            ) > 0
        }

        mViewModel.removeNum.value = toolCount(
            3
        )
        if (toolCount(
                3
            ) > 0
        ) {
            mViewModel.showRemoveAd.value = false
        } else {
            mViewModel.showRemoveAd.value =
                toolCount(
                    4
                ) > 0
        }
    }

    /**
     * Selects the tapped slot and clears every other selection; its word stays in place, so the
     * next candidate tap replaces it and frees the old word.
     */
    private fun onIdiomItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        SoundPlayer.playClick()
        guessIdiomAdapter.apply {
            for (item in data) {
                item.state = 0
            }
            data[position].state = 1
            notifyDataSetChanged()
        }
    }

    /**
     * Stored tool counts are shown before any question arrives, and the check keeps the fragment
     * from registering with EventBus twice when initData runs again.
     */
    override fun initData() {
        mViewModel.requestIdiomData()
        updateItemCounts()
        initEnterAnswerList()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        UmManager.getInstance().onEvent(AppConstants.EVENT_ID, "ktc_view")
    }

    /**
     * The top spacer and the status-bar frame are sized to the status bar height before the
     * adapters are set up.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.ptClick = ActionHandler()

        StatusBarUtil.getBarHeight(mActivity)
        StatusBarUtil.getCutoutHeight(mActivity)
        StatusBarAdjuster.adjustHeight(
            mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(mActivity)
        )
        val layoutParams = mDatabind.includeRewardTopBar.flStatusBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity)

        mDatabind.includeRewardTopBar.flStatusBar.layoutParams = layoutParams

        initAdapter()

    }

    /**
     * Unregisters in onDetach, so reward events are still received while the view is torn down and
     * rebuilt.
     */
    override fun onDetach() {
        super.onDetach()
        rewardAdPresenter = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sounds are prepared again each time the fragment resumes.
        SoundPlayer.prepare()
    }


    /**
     * Handles reward-ad results on the main thread and ignores null events or events that arrive
     * after detach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(event: ContinueEvent?) {
        if (isDetached || event == null) {
            return
        }
        when (event.position) {

            // A tip ad grants this question's free amount and uses one ad chance; for example,
            // free 0, tipFreeCount 2 and ad 3 become free 2 and ad 2.
            TaskPosition.PIC_GUESS_TIPS -> {
                SpUtil.putInt(
                    "PIC_GUESS_IDIOM_TIPS_FREE", toolCount(
                        1
                    ) + tipFreeCount
                )
                SpUtil.putInt(
                    "PIC_GUESS_IDIOM_TIPS_AD",
                    toolCount(
                        2
                    ) - 1
                )
                updateItemCounts()
            }

            // Works the same way for removals: adds removeFreeCount to the free count and takes
            // one from the ad count.
            TaskPosition.PIC_GUESS_REMOVE -> {
                SpUtil.putInt(
                    "PIC_GUESS_IDIOM_REMOVE_FREE", toolCount(
                        3
                    ) + removeFreeCount
                )
                SpUtil.putInt(
                    "PIC_GUESS_IDIOM_REMOVE_AD",
                    toolCount(
                        4
                    ) - 1
                )
                updateItemCounts()
            }

            TaskPosition.PIC_GUESS_RED_PAPER -> {
                // Open the red papers from the last one still shown
                if (mViewModel.redPaper4Visible.value == true) {
                    mViewModel.redPaper4Visible.value = false
                    SpUtil.putBoolean(
                        "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4",
                        true
                    )
                } else if (mViewModel.redPaper3Visible.value == true) {
                    mViewModel.redPaper3Visible.value = false
                    SpUtil.putBoolean(
                        "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3",
                        true
                    )
                } else if (mViewModel.redPaper2Visible.value == true) {
                    mViewModel.redPaper2Visible.value = false
                    SpUtil.putBoolean(
                        "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2",
                        true
                    )
                } else if (mViewModel.redPaper1Visible.value == true) {
                    mViewModel.redPaper1Visible.value = false
                    SpUtil.putBoolean(
                        "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1",
                        true
                    )
                }

                val view = mDatabind.ivRedPaper
                mViewModel.receiveRedPaperForCard(
                    "cai",
                    event.data
                )
            }
            // Reward event from the red paper dialog's confirm button; claims with "all" and the
            // event data.
            TaskPosition.PIC_GUESS_RED_RECEIVE -> {
                val view = mDatabind.ivRedPaper
                mViewModel.receiveRedPaperForCard(
                    "all",
                    event.data
                )
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Bound to the layout as ptClick, so its methods are reached from layout click bindings.
     */
    inner class ActionHandler {

        fun onClose() {
            activity?.finish()
        }

        /**
         * Uses a free tip when the shown count is positive; otherwise it offers a reward ad if ad
         * tips remain, or else shows a toast.
         */
        fun onTipClick() {
            UmManager.getInstance().onEvent(AppConstants.EVENT_ID, "ktc_tipbtn_click")
            if (Integer.parseInt(mViewModel.tipsNum.value.toString()) > 0) {
                // The tips dialog is given the whole answer, so answers shorter than four
                // characters show nothing.
                if (correctAnswer.length < 4) {
                    return
                }
                showAnswerTipsDialog(correctAnswer)
                // A tip is only charged once per question
                if (selectedIndex != answerIndex) {
                    selectedIndex = answerIndex
                    SpUtil.putInt(
                        "PIC_GUESS_IDIOM_TIPS_FREE",
                        toolCount(
                            1
                        ) - 1
                    )
                    updateItemCounts()
                }
            } else {
                if (toolCount(
                        2
                    ) > 0
                ) {
                    val videoParam = RewardVideoParam()
                    videoParam.position = TaskPosition.PIC_GUESS_TIPS
                    videoParam.type = 5000
                    showRewardAd(videoParam)
                } else {
                    ToastHelper.showToast("提示次数已用完")
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun onRemoveClick() {
            UmManager.getInstance().onEvent(AppConstants.EVENT_ID, "ktc_qcgrxbtn_click")
            if (Integer.parseInt(mViewModel.removeNum.value.toString()) > 0) {
                if (removeUsedCount < 3) {
                    // Remove up to four words that are not part of the answer
                    var j = 0
                    for (i in 0 until idiomAnswerAdapter.data.size) {
                        var removeWord = false
                        if (!idiomAnswerAdapter.data[i].removed) {
                            // A candidate is kept if its word equals any single character of
                            // correctAnswer; for example, with answer "ABCD", only words other
                            // than A, B, C and D are removed.
                            for (k in 0 until correctAnswer.length) {
                                if (idiomAnswerAdapter.data[i].word == correctAnswer[k].toString()) {
                                    removeWord = true
                                }
                            }
                            if (!removeWord) {
                                idiomAnswerAdapter.data[i].removed = true
                                j += 1
                            }
                        }
                        // The limit is checked after each candidate, so exactly four are removed
                        // when enough non-answer words remain, and fewer otherwise.
                        if (j >= 4) {
                            break
                        }
                    }
                    removeUsedCount++
                    SpUtil.putInt(
                        "PIC_GUESS_IDIOM_REMOVE_FREE",
                        toolCount(
                            3
                        ) - 1
                    )
                    updateItemCounts()
                } else {
                    ToastHelper.showToast("一题最多可使用3次")
                }
                // Redraws in both branches, so the toast branch also refreshes the list.
                idiomAnswerAdapter.notifyDataSetChanged()
            } else {
                if (toolCount(
                        4
                    ) > 0
                ) {
                    val videoParam = RewardVideoParam()
                    videoParam.position = TaskPosition.PIC_GUESS_REMOVE
                    videoParam.type = 5000
                    showRewardAd(videoParam)
                } else {
                    ToastHelper.showToast("去除干扰项次数已用完")
                }
            }
        }

        /**
         * Red papers are opened only through a reward ad; the claim is made in onTaskDoneEvent
         * under PIC_GUESS_RED_PAPER.
         */
        fun onRedPaperClick() {
            val videoParam = RewardVideoParam()
            videoParam.position = TaskPosition.PIC_GUESS_RED_PAPER
            videoParam.type = 5000
            showRewardAd(videoParam)
        }
    }

}
