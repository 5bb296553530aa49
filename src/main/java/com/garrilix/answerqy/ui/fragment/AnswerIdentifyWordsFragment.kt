/*
 * Runs a timed fill-in-the-blank word quiz screen. Each question arrives through the view model's
 * identifyWordsData, is laid out as four cells in a four-column grid, and starts a per-question
 * countdown. Tapping a key in ProxyClick.answer fills the blank cells, plays Lottie reactions and
 * a sound, and submits the result. The reply in answerData then loads the next question after 1.5
 * s, opens a revive prompt, or, once progress is full, opens the reward-choice dialog. Ad outcomes
 * come back through an in-place listener or through EventBus events in onTaskDoneEvent, which call
 * the view model. Shared state is canAnswer, the correct-answer streak, the single countdown timer
 * and wordList, while giveUpState picks the visible view groups and what back does.
 */
package com.garrilix.answerqy.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.RenderMode
import com.example.library_mvvm.base.BaseDbFragment
import com.hjq.bar.OnTitleBarListener
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.FragmentAnswerIdentifyWordsBinding
import com.garrilix.answerqy.ui.adapter.AnswerIdentfyWordsAdapter
import com.garrilix.answerqy.ui.dialog.ExitIdentifyWordsDialog
import com.garrilix.answerqy.ui.dialog.IdentifyWordsFinishDialog
import com.garrilix.answerqy.ui.dialog.IdentifyWordsResultDialog
import com.garrilix.answerqy.viewmodel.AnswerIdentifyWordsViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.IdentifyWordsAnswerBean
import com.garrilix.common.bean.IdentifyWordsBean
import com.garrilix.common.bean.IdentifyWordsIdiomBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common_ui.dialog.RewardAccountDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.SoundPlayer
import unnamed.AdLogger
import unnamed.AdPreferences
import unnamed.AdRequest
import unnamed.AdUtil
import unnamed.DateUtil
import unnamed.InterAdListener
import unnamed.RecyclerViewUtil as RecyclerUtils
import unnamed.RewardCallback
import unnamed.StatusBarUtil
import unnamed.StatisticsManager

/**
 * Game requests go through mViewModel calls (requestWords, nextRound, submitResult, revive,
 * quitGame, rewardOne, rewardAll), and the fragment reacts to the LiveData those calls update.
 */
class AnswerIdentifyWordsFragment :
    BaseDbFragment<AnswerIdentifyWordsViewModel, FragmentAnswerIdentifyWordsBinding>() {

    /**连续答对次数*/
    private var correctStreak = 0

    /**
     * Created on the first reward-ad request in showRewardAd and cleared in onDetach, so a
     * reattached fragment fetches it again.
     */
    private var rewardPresenter: BestInterFullRewardAdPresenter? = null

    /**退出对话框*/
    private var exitDialog: BasePopupView? = null

    /**答案结果对话框*/
    private var resultDialog: BasePopupView? = null

    /**是否可以回答*/
    private var canAnswer = false

    /**
     * Only one timer exists at a time: startCountDown cancels and nulls the previous one before
     * building a new one, and each dialog cancels it while it is open.
     */
    private var countDownTimer: CountDownTimer? = null

    private val answerIdentfyWordsAdapter by lazy { AnswerIdentfyWordsAdapter() }

    /**
     * The four cells of the current question. The identifyWordsData observer rebuilds it, answer
     * mutates it in place, and it is handed to the adapter again when answerData arrives.
     */
    private val wordList = mutableListOf<IdentifyWordsIdiomBean>()

    override fun initData() {
        // Guarded because EventBus throws if the same subscriber registers twice; onDetach holds
        // the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        StatisticsManager.getInstance().onEvent(AppConstants.PAGE, "home_bzdb_view")

        // Picks the initial group visibility from giveUpState without starting a round or an
        // animation.
        if (mViewModel.giveUpState().value == true) {
            showAnswerGroups()
        }else{
            resetV()
        }
    }

    /**
     * The layout's data binding gets the view model and the click proxy whose methods it calls.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()

        //标题栏返回：已放弃时直接关闭页面，否则弹出退出确认
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onTitleClick(titleBar: View?) {}

            // Same decision as the system back callback in onAttach. When giveUpState is true the
            // activity closes at once; otherwise the exit dialog opens with from = 0, so choosing
            // to stay restarts the countdown.
            override fun onLeftClick(leftView: View?) {
                if (mViewModel.giveUpState().value == true) {
                    this@AnswerIdentifyWordsFragment.activity?.finish()
                } else {
                    showExitIdentifyWordsDialog(0)
                }
            }

            override fun onRightClick(rightView: View?) {}
        })

        //设置沉浸式标题栏。
        val flParent = mDatabind.includeRewardTopBar.flStatusBar
        // The reward top bar's spacer is resized to the real status-bar height so its content sits
        // below the system bar.
        val layoutParams = flParent.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity)
        flParent.layoutParams = layoutParams

        setupStatusBar()
        setupRecyclerView()

        // Once the giveUpState observer from createObserver is active, LiveData hands it this true
        // value, and it shows group1, starts the idle animations and calls nextRound.
        mViewModel.giveUpState().value = true
    }

    //沉浸式状态栏
    private fun setupStatusBar() {
        StatusBarUtil.setStatusBarTransparent(mActivity)
        StatusBarUtil.applyStatusBarPadding(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(activity))
    }

    private fun setupRecyclerView() {
        val rv = mDatabind.recyclerView
        // Four columns match the four cells built per question, so one question fills exactly one
        // row.
        val gridLayoutManager = GridLayoutManager(context, 4)
        RecyclerUtils.setup(rv, gridLayoutManager, answerIdentfyWordsAdapter, false)
        // Item taps do nothing here; answers come through ProxyClick.answer.
        answerIdentfyWordsAdapter.setOnItemClickListener { adapter, view, position -> }
    }

    /**
     * Visibility for giveUpState false: group1 is hidden but keeps its space, group2 and group3
     * are shown, and the countdown label loses its background.
     */
    private fun resetV() {
        mDatabind.group1.invisible()
        mDatabind.group2.visible()
        mDatabind.group3.visible()
        mDatabind.tvCountDown.background = null
    }

    /**
     * Visibility for giveUpState true, the inverse of resetV. It also hides the cheer animation
     * and clears the countdown label while giving it its background image.
     */
    private fun showAnswerGroups() {
        mDatabind.group1.visible()
        mDatabind.group2.invisible()
        mDatabind.group3.invisible()
        mDatabind.lavHail.invisible()

        mDatabind.tvCountDown.text = ""
        mDatabind.tvCountDown.setBackgroundResource(R.mipmap.text_bian)

    }

    override fun layoutId(): Int {
        return R.layout.fragment_answer_identify_words
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()

        // true shows group1, restores the idle animations and asks for the next round. false, set
        // by onNextClick, swaps back to group2 and group3.
        mViewModel.giveUpState().observe(viewLifecycleOwner) {
            if (it) {
                showAnswerGroups()

                playNormalAnims()
                mViewModel.nextRound()
            } else {
                resetV()
            }
        }

        //剩余次数
        mViewModel.timesRemainingToday().observe(viewLifecycleOwner) {
            AdLogger.d(
                "Test-",
                "------->timesRemainingToday.observe() timesRemainingToday=${mViewModel.timesRemainingToday().value.toString()}"
            )

            // At zero or below, the start button is disabled and shows its other image; any
            // positive count re-enables it.
            if (mViewModel.timesRemainingToday().value!!.toInt() <= 0) {
                mDatabind.tvTodayCount.text = "今日剩余次数：0次"
                mDatabind.btnStart.isEnabled = false
                mDatabind.btnStart.setImageResource(R.mipmap.btn_mrzl)
            } else {
                mDatabind.tvTodayCount.text =
                    "今日剩余次数：${mViewModel.timesRemainingToday().value.toString()}次"
                mDatabind.btnStart.isEnabled = true
                mDatabind.btnStart.setImageResource(R.mipmap.btn_kstz)
            }
        }

        //答题相关
        mViewModel.identifyWordsData().observe(viewLifecycleOwner) {
            AdLogger.d("Test-", "------->identifyWordsBean={$it}")

            //可以回答
            canAnswer = true
            // canAnswer reopens input for exactly one tap, and answer clears it immediately.
            // startCountDown reads countDown from this same LiveData value, which is already set
            // while the observer runs.
            startCountDown()

            // Blank words become cells with space = true, and answer writes the tapped word into
            // those. For example, a question with word3 empty shows the chosen word in the third
            // cell. Every cell starts with state 0.
            wordList.clear()
            wordList.add(
                IdentifyWordsIdiomBean(
                    it.question.word1,
                    0,
                    it.question.word1.isEmpty()
                )
            )
            wordList.add(
                IdentifyWordsIdiomBean(
                    it.question.word2,
                    0,
                    it.question.word2.isEmpty()
                )
            )
            wordList.add(
                IdentifyWordsIdiomBean(
                    it.question.word3,
                    0,
                    it.question.word3.isEmpty()
                )
            )
            wordList.add(
                IdentifyWordsIdiomBean(
                    it.question.word4,
                    0,
                    it.question.word4.isEmpty()
                )
            )
            answerIdentfyWordsAdapter.setList(wordList)

            //项目进度条
            mDatabind.progressBar.max = mViewModel.identifyWordsData().value?.speedProgress?.len ?: 10
            // Max falls back to 10 and progress to 0 when speedProgress is absent. For example,
            // len 10 and start 4 fill the bar to 40%.
            mDatabind.progressBar.progress =
                mViewModel.identifyWordsData().value?.speedProgress?.start ?: 0

            //剩余次数
            val timesRemainingToday = mViewModel.identifyWordsData().value?.timesRemainingToday
            AdLogger.d("Test-", "------->今日剩余次数：${timesRemainingToday}次")
            // The label is written from the count carried by the question as well as by the
            // timesRemainingToday observer, so whichever updates last wins.
            mDatabind.tvTodayCount.text = "今日剩余次数：${timesRemainingToday}次"
        }

        //回答结果的
        mViewModel.answerData().observe(viewLifecycleOwner) {
            AdLogger.d("Test-", "------->treasureAnswerBean={$it}")

            // Resubmitting wordList shows the words and the 1/2 states that answer wrote into the
            // cells.
            answerIdentfyWordsAdapter.setList(wordList)

            //项目进度条
            mDatabind.progressBar.max = mViewModel.answerData().value?.speedProgress?.len ?: 10
            mDatabind.progressBar.progress =
                mViewModel.answerData().value?.speedProgress?.start ?: 0

            //进度已满时展示答题结束弹框
            if (mViewModel.answerData().value?.speedProgress?.start != null && mViewModel.answerData().value?.speedProgress?.start!! > 0 && mViewModel.answerData().value?.speedProgress?.start!! >= mViewModel.answerData().value?.speedProgress?.len!!) {
                // Reached only when start is positive and at least len. For example, start 10 with
                // len 10 opens the finish dialog and skips the delayed next step, while start 0
                // never does, even with len 0.
                showAnswerFinishDialog(it)
                return@observe
            }

            //等待一段时间后刷新下一轮
            lifecycleScope.launch(Dispatchers.Main) {
                // The 1.5 s pause keeps the reaction animation and cell states on screen. The
                // coroutine lives in lifecycleScope, so it is cancelled if the fragment is
                // destroyed first.
                delay(1500)

                // flag true loads a new question. flag false opens the result dialog with from =
                // 0, whose revive choice requests a reward ad.
                if (it.flag) {
                    restartGame()
                } else {
                    //答错了，弹框提示看广告复活
                    showIdentifyWordsResultDialog(mViewModel.identifyWordsData().value!!, 0)
                }
            }
        }

        //复活
        mViewModel.treasureFuhuo().observe(viewLifecycleOwner) {
            // This observer only resets the figures and records the event; it neither restarts the
            // countdown nor requests a question.
            AdLogger.d("Test-", "------->treasureFuhuo.observe()")

            //恢复原来的动画
            playNormalAnims()

            //数据打点-复活
            StatisticsManager.getInstance()
                .onEvent(AppConstants.PAGE, "home_bzdb_choose", "复活")
        }

        //放弃
        mViewModel.treasureFangqi().observe(viewLifecycleOwner) {
            AdLogger.d("Test-", "------->treasureFangqi.observe()")

            // Quitting flips giveUpState to true, whose observer switches to group1 and calls
            // nextRound.
            mViewModel.giveUpState().value = true

            //数据打点-放弃
            StatisticsManager.getInstance()
                .onEvent(AppConstants.PAGE, "home_bzdb_choose", "放弃")
        }

        //刷新顶部奖励信息
        mViewModel.redData().observe(viewLifecycleOwner) { redBean ->
            AdLogger.d("Test-", "------->redBean.observe()")
            AdLogger.d(
                "Test-",
                "------->mViewModel.timesRemainingToday.value=${mViewModel.timesRemainingToday().value.toString()}"
            )

            // The streak restarts at 0 whenever reward info arrives.
            correctStreak = 0

            val topBarBinding = mDatabind.includeRewardTopBar

            // exp of 0 or missing hides the experience group but still fills its progress bar; the
            // level text is written only when exp is positive.
            if ((redBean?.exp ?: 0) <= 0) {
                topBarBinding.gpExp.gone()

                topBarBinding.progressExp.max = redBean?.next_level_exp ?: 0
                topBarBinding.progressExp.progress = redBean?.current_level_exp ?: 0
            } else {
                topBarBinding.gpExp.visible()

                topBarBinding.progressExp.max = redBean?.next_level_exp ?: 0
                topBarBinding.progressExp.progress = redBean?.current_level_exp ?: 0

                topBarBinding.tvLevel.text = "${redBean?.current_level}级"
            }

            // stripTrailingZeros with toPlainString drops padding zeros without scientific
            // notation, so 1.50 shows as ¥1.5 and 100.00 as ¥100 rather than 1E+2.
            topBarBinding.tvMoney.text = "¥" + redBean.money?.toBigDecimal()?.stripTrailingZeros()
                ?.toPlainString()

            topBarBinding.root.visible()

            // When the dialog's completion lambda runs, giveUpState becomes true and the top bar
            // hides again.
            RewardAccountDialog.show(
                mActivity,
                redBean.exp,
                redBean.red.toString(),
                topBarBinding.tvRed,
                topBarBinding.llContent
            ) {
                mViewModel.giveUpState().value = true

                topBarBinding.root.gone()
            }
        }
    }

    //页面点击事件
    inner class ProxyClick {
        //回答题目
        fun answer(keyString: String, keyType: Int) {
            // Taps are dropped when AdUtil.isClickAllowed refuses them or no question is open.
            // Clearing canAnswer before any other work means a second tap on the same question is
            // ignored until the next identifyWordsData arrives.
            if (!AdUtil.isClickAllowed()) return
            if (!canAnswer) return

            canAnswer = false

            AdLogger.d("Test-", "---->answer key=${keyString}")
            AdLogger.d("Test-", "---->answer key type=${keyType}")
            AdLogger.d("Test-", "---->mViewModel.rightAnswer=${mViewModel.rightAnswer().value}")

            // Every cell gets the same state, so the whole row shows correct or wrong together;
            // only blank cells take the tapped word.
            for (index in wordList) {
                //如果是空格，把当前点击的内容设置进去
                if (index.space) {
                    index.word = keyString
                }

                //答对状态为1，答错状态为2
                if (keyString == mViewModel.rightAnswer().value) {
                    index.state = 1
                } else {
                    index.state = 2
                }
            }
            // The list was changed in place, so a full refresh is needed for the adapter to redraw
            // it.
            answerIdentfyWordsAdapter.notifyDataSetChanged()

            if (keyString == mViewModel.rightAnswer().value) {
                AdLogger.d("Test-", "---->回答正确")

                //正确的小人动画
                playDirectionAnim(keyType)
                //播放回答对的音频
                SoundPlayer.playRight()

                // Cancelling the timer stops onFinish from treating the answered question as a
                // timeout.
                correctStreak++
                //停止倒计时
                countDownTimer?.cancel()

                AdLogger.d("Test-", "---->连续答对次数=$correctStreak")

                // Only the fifth consecutive correct answer plays the one-shot cheer and its
                // sound, then the streak restarts at 0. If nothing else resets it, the tenth in a
                // row cheers again.
                if (correctStreak == 5) {
                    //连续答对5次，播放喝彩动画
                    lifecycleScope.launch(Dispatchers.Main) {
                        playHailAnimation()

                        SoundPlayer.playCount()

                        correctStreak = 0
                        delay(1000)
                    }
                } else {
                    //普通情况下
                    mDatabind.lavHail.invisible()
                }

                //上报回答结果
                reportAnswer("1")
            } else {
                AdLogger.d("Test-", "---->回答错误")

                //小人的错误动画
                playWrongAnim(keyType)
                //播放回答错误的音频
                SoundPlayer.playWrong()

                // A wrong answer breaks the streak. Stopping the timer keeps onFinish from opening
                // a second result dialog next to the one answerData triggers.
                correctStreak = 0

                //停止倒计时
                countDownTimer?.cancel()

                //上报回答结果
                reportAnswer("0")
            }
        }

        //下一轮
        fun onNextClick() {
            if (!AdUtil.isClickAllowed()) return

            // false swaps to group2 and group3 through the observer; the tap is then counted and a
            // new question requested.
            mViewModel.giveUpState().value = false

            trackIdentifyCount()

            restartGame()
        }
    }

    //重新加载页面
    private fun restartGame() {
        //小人的默认动画
        playNormalAnims()

        //获取新的题
        mViewModel.requestWords()
    }

    fun reportAnswer(flag: String) {
        // flag is "1" for a correct answer and "0" for a wrong one; the reply to submitResult is
        // what the answerData observer handles.
        mViewModel.submitResult(flag, mViewModel.answerKey().value as String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // this fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this@AnswerIdentifyWordsFragment,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (mViewModel.giveUpState().value == true) {
                        this@AnswerIdentifyWordsFragment.activity?.finish()
                    } else {
                        showExitIdentifyWordsDialog(0)
                    }
                }
            })
    }

    override fun onDetach() {
        super.onDetach()
        rewardPresenter = null
        // Paired with the register in initData so EventBus keeps no reference to the fragment
        // after detach.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()

        //播放背景音乐
        SoundPlayer.prepare()
    }

    /**
     * 回答题目时需要选择动画的图片和文件
     * @param keyType 0 左，非0右
     */
    private fun playDirectionAnim(keyType: Int) {
        // keyType 0 plays the left figure's correct animation, and any other value the right
        // figure's. repeatCount -1 loops it until another animation is set on that view.
        if (keyType == 0) {
            mDatabind.lavLeft.renderMode = RenderMode.AUTOMATIC
            mDatabind.lavLeft.imageAssetsFolder = "identify_words_left_right"
            mDatabind.lavLeft.setAnimation("identify_words_left_right.json")
            mDatabind.lavLeft.repeatCount = -1
            mDatabind.lavLeft.playAnimation()
        } else {
            mDatabind.lavRight.renderMode = RenderMode.AUTOMATIC
            mDatabind.lavRight.imageAssetsFolder = "identify_words_right_right"
            mDatabind.lavRight.setAnimation("identify_words_right_right.json")
            mDatabind.lavRight.repeatCount = -1
            mDatabind.lavRight.playAnimation()
        }
    }

    private fun playWrongAnim(keyType: Int) {
        // Mirror of playDirectionAnim: keyType 0 makes the right figure play its wrong animation,
        // and any other value the left one.
        if (keyType == 0) {
            mDatabind.lavRight.renderMode = RenderMode.AUTOMATIC
            mDatabind.lavRight.imageAssetsFolder = "identify_words_right_wrong"
            mDatabind.lavRight.setAnimation("identify_words_right_wrong.json")
            mDatabind.lavRight.repeatCount = -1
            mDatabind.lavRight.playAnimation()
        } else {
            mDatabind.lavLeft.renderMode = RenderMode.AUTOMATIC
            mDatabind.lavLeft.imageAssetsFolder = "identify_words_left_wrong"
            mDatabind.lavLeft.setAnimation("identify_words_left_wrong.json")
            mDatabind.lavLeft.repeatCount = -1
            mDatabind.lavLeft.playAnimation()
        }
    }

    /**
     * Both figures return to their looping idle animations; this runs at round start, on restart
     * and after a revive.
     */
    private fun playNormalAnims() {
        mDatabind.lavLeft.renderMode = RenderMode.AUTOMATIC
        mDatabind.lavLeft.imageAssetsFolder = "identify_words_left_normal"
        mDatabind.lavLeft.setAnimation("identify_words_left_normal.json")
        mDatabind.lavLeft.repeatCount = -1
        mDatabind.lavLeft.playAnimation()

        mDatabind.lavRight.renderMode = RenderMode.AUTOMATIC
        mDatabind.lavRight.imageAssetsFolder = "identify_words_right_normal"
        mDatabind.lavRight.setAnimation("identify_words_right_normal.json")
        mDatabind.lavRight.repeatCount = -1
        mDatabind.lavRight.playAnimation()
    }

    private fun playHailAnimation() {
        mDatabind.lavHail.visible()

        mDatabind.lavHail.renderMode = RenderMode.AUTOMATIC
        mDatabind.lavHail.imageAssetsFolder = "identify_words_hail"
        mDatabind.lavHail.setAnimation("identify_words_hail.json")
        // repeatCount 0 plays the cheer once, unlike the looping figures. The view stays visible
        // until a later correct answer that is not the fifth, or showAnswerGroups, hides it.
        mDatabind.lavHail.repeatCount = 0
        mDatabind.lavHail.playAnimation()
    }

    /**
     * Delivered on the main thread, and events for other positions are ignored. The ALL position
     * passes the event's data to rewardAll, and the REVIVE position calls revive with the current
     * answer key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(goldEvent: ContinueEvent?) {
        if (isDetached) return
        goldEvent?.let {
            //全部领取的激励视频回调
            if (it.position == AdPosition.POSITION_IDENTIFY_WORDS_GET_RED_ALL) {
                AdLogger.d(
                    "Test-",
                    "GoldEvent.POSITION_IDENTIFY_WORDS_GET_RED_ALL 激励视频 回调"
                )

                mViewModel.rewardAll(mViewModel.answerKey().value as String, "all", it.data)
            } else if (it.position == AdPosition.POSITION_IDENTIFY_WORDS_REVIVE) {
                AdLogger.d(
                    "Test-",
                    "AdConsDef.POSITION_IDENTIFY_WORDS_REVIVE 插全屏 回调"
                )

                mViewModel.revive(mViewModel.answerKey().value as String)
            }
        }
    }

    /**
     * Counts onNextClick taps in stored preferences and reports them in the buckets 1, 2 and
     * three-or-more.
     */
    fun trackIdentifyCount() {
        //每点击一次这里加1
        val overdue = DateUtil.hasShownToday(20)
        // The counter resets when DateUtil.hasShownToday(20) returns false or no date has been
        // stored yet; after a reset the first tap records 1.
        if (!overdue || TextUtils.isEmpty(AdPreferences.getString("KEY_IDENTIFY_WORDS", ""))) {
            val currentDate = DateUtil.getCurrentDate()
            AdPreferences.putString("KEY_IDENTIFY_WORDS", currentDate)

            //重新统计
            AdPreferences.putInt("KEY_IDENTIFY_WORDS_NUMBERS", 0)
        }

        var identifyWordsNumbers = AdPreferences.getInt("KEY_IDENTIFY_WORDS_NUMBERS", 0)

        identifyWordsNumbers++

        Log.i("Test-", "---->identifyWordsNumbers=$identifyWordsNumbers")

        AdPreferences.putInt("KEY_IDENTIFY_WORDS_NUMBERS", identifyWordsNumbers)

        // For example, a stored 2 becomes 3 and is reported under the three-or-more label, as is
        // every later tap until the next reset.
        if (identifyWordsNumbers >= 3) {
            //数据打点-点击-次数
            StatisticsManager.getInstance()
                .onEvent(AppConstants.PAGE, "home_bzdb_click", "3次及以上")
        } else {
            //数据打点-点击-次数
            StatisticsManager.getInstance()
                .onEvent(AppConstants.PAGE, "home_bzdb_click", identifyWordsNumbers.toString())
        }
    }

    /**
     * 展示插全屏广告，结果在回调中处理
     */
    fun showCpAd(position: Int) {
        // When shouldSkipAd returns true, no ad is shown and no reward or revive call is made.
        if (shouldSkipAd()) return

        AdLogger.d("Test-", "------->showCpAd()")

        InterFullSinglePresenter.getInstance(mActivity).show(
            position,
            object : InterAdListener {
                override fun onAdLoaded(position: Int) {

                }

                override fun onAdShown(position: Int) {

                }

                // The result code picks the follow-up: 1110 calls revive, and 1111 calls rewardOne
                // with "one". Other codes, as well as the load, show and failure callbacks, do
                // nothing.
                override fun onAdResult(code: Int, message: String) {
                    when (code) {
                        //复活
                        1110 -> {
                            AdLogger.d(
                                "Test-",
                                "AdConsDef.POSITION_IDENTIFY_WORDS_REVIVE 插全屏 回调"
                            )
                            mViewModel.revive(mViewModel.answerKey().value as String)
                        }
                        //只领一个
                        1111 -> {
                            AdLogger.d(
                                "Test-",
                                "AdConsDef.POSITION_IDENTIFY_WORDS_GET_RED_ONE 插全屏 回调"
                            )

                            mViewModel.rewardOne(mViewModel.answerKey().value as String, "one")
                        }
                    }
                }

                override fun onAdFailed(position: Int, message: String) {

                }
            },
            mActivity
        )
    }


    /**
     * from tells the dialog what continuing means: 0, used by back and the title bar, restarts the
     * timer, while 1, used by the result dialog, only dismisses. Choosing to leave stops the timer
     * for good, closes both dialogs and calls quitGame.
     */
    private fun showExitIdentifyWordsDialog(from: Int) {
        // The timer pauses while the dialog is open so it cannot run out behind it.
        countDownTimer?.cancel()

        exitDialog = ExitIdentifyWordsDialog.show(mActivity, "") {
            if (it) {
                when (from) {
                    0 -> {
                        exitDialog?.dismiss()
                        // CountDownTimer.start begins again from the full duration, so staying
                        // resets the question's countdown rather than resuming it.
                        countDownTimer?.start()
                    }

                    1 -> {
                        exitDialog?.dismiss()
                    }
                }
            } else {
                //销毁定时器
                cancelCountDown()

                exitDialog?.dismiss()
                resultDialog?.dismiss()

                //退出游戏
                mViewModel.quitGame(mViewModel.answerKey().value as String)
            }
        }
    }

    /**
     * Nulling after cancel lets startCountDown build a fresh timer with the new question's
     * duration.
     */
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun startCountDown() {
        // Skips when the activity is destroyed or countDown is missing, zero or negative; in those
        // cases the question gets no timer and no timeout dialog.
        if (mActivity.isDestroyed) return

        val countDown = mViewModel.identifyWordsData().value?.countDown
        AdLogger.d("Test-", "------->倒计时：${countDown}S")

        if (countDown == null) return
        if (countDown <= 0) return

        cancelCountDown()

        mDatabind.tvCountDown.setTextColor(Color.parseColor("#333333"))
        mDatabind.tvCountDown.text = "${countDown}S"

        // Always true here, because cancelCountDown has just cleared the field.
        if (countDownTimer == null) {
            // The duration is countDown seconds with a 1 s interval; for example, countDown 15
            // runs for 15,000 ms.
            countDownTimer = object : CountDownTimer(countDown * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (mActivity.isDestroyed) return

                    // Integer division floors, so 3,999 ms left shows 3S. From 3S down the text
                    // turns red, and above that it stays dark gray.
                    val secondsLeft = millisUntilFinished / 1000 //使用整数除法来忽略毫秒
                    //展示倒计时状态
                    if (secondsLeft <= 3) {
                        mDatabind.tvCountDown.setTextColor(Color.parseColor("#ED0B0B"))
                    } else {
                        mDatabind.tvCountDown.setTextColor(Color.parseColor("#333333"))
                    }

                    mDatabind.tvCountDown.text = "${secondsLeft}S"
                }

                override fun onFinish() {
                    if (mActivity.isDestroyed) return

                    // A timeout counts as a miss: wrong sound, streak reset and the result dialog
                    // with from = 1, without calling submitResult.
                    SoundPlayer.playWrong()
                    correctStreak = 0

                    //倒计时结束，展示结果弹框
                    showIdentifyWordsResultDialog(mViewModel.identifyWordsData().value!!, 1)
                }
            }
        }

        countDownTimer?.start()
    }

    private fun showIdentifyWordsResultDialog(identifyWordsBean: IdentifyWordsBean, from: Int) {
        // The timer stops before the dialog shows so onFinish cannot fire behind it.
        countDownTimer?.cancel()

        resultDialog = IdentifyWordsResultDialog.show(mActivity, identifyWordsBean, from) {
            // true dismisses and requests a reward ad at the revive position; onTaskDoneEvent is
            // where an event for that position calls revive. false opens the exit dialog with from
            // = 1.
            if (it) {
                //看广告逻辑
                resultDialog?.dismiss()

                val param = RewardVideoParam()
                // 设置 position
                param.position = AdPosition.POSITION_IDENTIFY_WORDS_REVIVE

                // 设置 type
                param.type = 5000

                //请求广告并展示
                showRewardAd(param)
            } else {
                showExitIdentifyWordsDialog(1)
            }
        }
    }

    private fun showRewardAd(
        param: RewardVideoParam
    ) {
        // The presenter is fetched once and reused until onDetach clears it.
        if (rewardPresenter == null) {
            rewardPresenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
        }
        // The request carries the ad type plus the task position, taskId and did from param. The
        // RewardCallback built from the same request receives the ad outcome.
        val requestBuilder = AdRequest(mActivity, param.type)
        requestBuilder.setTaskInfo(param.position, param.taskId, param.did)
        requestBuilder.setCallback(null)
        rewardPresenter?.show(mActivity, requestBuilder.build(), RewardCallback(requestBuilder))
    }

    private fun showAnswerFinishDialog(bean: IdentifyWordsAnswerBean) {
        // Progress is full here, so the timer stops. The player picks a reward ad for everything,
        // whose event later reaches rewardAll in onTaskDoneEvent, or an interstitial via
        // showCpAd(1111), whose 1111 result calls rewardOne.
        countDownTimer?.cancel()

        //数据打点-答题结束弹框展示
        StatisticsManager.getInstance()
            .onEvent(AppConstants.PAGE, "home_bzdb_success_view")

        val popupBuilder = XPopup.Builder(mActivity)
        // Outside taps do not dismiss the dialog, and the dimmed background uses a mostly opaque
        // black.
        popupBuilder.dismissOnTouchOutside(false)
        popupBuilder.shadowBgColor(Color.parseColor("#dd000000"))

        val resultDialog =
            IdentifyWordsFinishDialog(mActivity, bean) {
                if (it) {
                    AdLogger.d("Test-", "------->showAnswerFinishDialog() 全部开启")

                    val param = RewardVideoParam()
                    // 设置 position
                    param.position = AdPosition.POSITION_IDENTIFY_WORDS_GET_RED_ALL

                    // 设置 type
                    param.type = 5000

                    //请求广告并展示
                    showRewardAd(param)

                    //数据打点-点击全部开启按钮
                    StatisticsManager.getInstance()
                        .onEvent(AppConstants.PAGE, "home_bzdb_bxchoose", "全部领取")
                } else {
                    AdLogger.d(
                        "Test-", "------->showAnswerFinishDialog() 只领一个"
                    )

                    //调用插全屏
                    showCpAd(1111)

                    //数据打点-点击只领取按钮
                    StatisticsManager.getInstance()
                        .onEvent(AppConstants.PAGE, "home_bzdb_bxchoose", "只领1个")
                }
            }
        // asCustom attaches the dialog to the configured builder, so show displays it with those
        // settings.
        popupBuilder.asCustom(resultDialog)
        resultDialog.show()
    }

}
