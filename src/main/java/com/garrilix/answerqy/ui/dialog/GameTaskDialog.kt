/*
 * Shows a bottom-sheet list of tasks with buttons that either send the user to another feature or
 * claim a reward. The companion keeps one view model shared by every dialog instance, plus the
 * last activity and the open popup, so that a second showPopup for the same activity re-shows the
 * existing popup instead of building another. On create the dialog binds its layout, observes the
 * view model's task-list and reward results, and loads the list for the current type. Claiming
 * runs either straight through mVm.takeReward or, for type 8, through a reward video whose
 * AnswerTaskEvent later triggers takeReward. A reward result marks the task done, reloads the
 * list, dismisses and reports to takeSuccessListener.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.library_mvvm.utils.decoration.LinearSpacingItemDecoration
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogNewGameTaskBinding
import com.garrilix.answerqy.ui.adapter.GameTaskAdapter
import com.garrilix.answerqy.ui.dialog.base.BaseBottomPopup
import com.garrilix.answerqy.viewmodel.AnswerTaskViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.GameTaskResultBean
import com.garrilix.common.bean.NewGameTaskBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.AnswerTaskEvent
import com.garrilix.common.event.RenwuRefreshEvent
import com.garrilix.common.network.Presenter
import com.garrilix.common.network.Status
import com.garrilix.common.reference.KWeakReference
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchConfig
import unnamed.AdUtil
import unnamed.DisplayUtils
import unnamed.StatisticsManager

/**
 * 解谜任务
 */
@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mActivity: Activity,
    private val goAnswerListener: (Int) -> Unit,
    private val takeSuccessListener: (Boolean, GameTaskResultBean) -> Unit,
    private val goSignInListener: (() -> Unit)?,
    private val shakeListener: (() -> Unit)?,
    private val activityListener: ((url: String) -> Unit)?
) : BaseBottomPopup(mActivity), Presenter {
    /**
     * Task and adapter position captured when a claimable item is tapped; the reward observer and
     * the video event handler both read them later.
     */
    private var currentTask: NewGameTaskBean.TaskItemBean? = null
    private var currentPosition = -1
    /**
     * Set when a task button sends the user elsewhere, so onClose skips posting RenwuRefreshEvent
     * in that case.
     */
    private var rewardTaken = false
    /**
     * Starts true so the first onShow reloads the list; tapping a type 1 or type 88 task sets it
     * again.
     */
    private var needsRefresh = true
    private var binding: DialogNewGameTaskBinding? = null

    /**
     * Items are indexed by adapter position; currentPosition is used against both this adapter and
     * the cached list in mVm.taskMap.
     */
    private val gameTaskAdapter by lazy { GameTaskAdapter() }

    private fun getData() {
        // binding.type is the group id; before onCreate binds the layout this sends the string
        // "null".
        mVm.loadTaskList(binding?.type.toString())
    }


    override fun loadData() {
        getData()
    }

    companion object {
        /**
         * Held in the companion, so task lists, flags and results outlive each dialog and are
         * shared between instances.
         */
        private val mVm: AnswerTaskViewModel by lazy { AnswerTaskViewModel() }
        /**
         * Weak reference delegate, so the companion does not keep the activity alive.
         */
        private var activity by KWeakReference<Activity>()
        /**
         * Cleared in onDismiss only when it still points at the dismissed instance.
         */
        private var currentPopup: BasePopupView? = null

        @JvmStatic
        fun show(
            mActivity: Activity,
            goAnswerListener: (Int) -> Unit,
            takeSuccessListener: (Boolean, GameTaskResultBean) -> Unit
        ): BasePopupView? {
            return showPopup(
                mActivity,
                goAnswerListener,
                takeSuccessListener
            )
        }

        fun showPopup(
            mActivity: Activity,
            goAnswerListener: (Int) -> Unit,
            takeSuccessListener: (Boolean, GameTaskResultBean) -> Unit,
            goSignInListener: (() -> Unit)? = null,
            shakeListener: (() -> Unit)? = null,
            activityListener: ((url: String) -> Unit)? = null
        ): BasePopupView? {
            // For the same activity the popup still open is shown again and null is returned instead
            // of the popup.
            if (currentPopup != null && mActivity == activity) {
                currentPopup?.show()
                return null
            }
            // Any registration of the companion object itself is removed; only dialog instances
            // register in onCreate.
            activity = mActivity
            EventBus.getDefault().run {
                if (isRegistered(this@Companion)) {
                    unregister(this@Companion)
                }
            }
            val builder = XPopup.Builder(mActivity)
            // isDestroyOnDismiss means a dismissed dialog is not reused; maxHeight caps the sheet
            // at the full screen height.
            val gameTaskDialog = builder.apply {
                popupAnimation(PopupAnimation.TranslateFromBottom)
                hasShadowBg(false)
                isDestroyOnDismiss(true)
                maxHeight(DisplayUtils.getScreenHeight(mActivity))
            }
                .asCustom(
                    GameTaskDialog(
                        mActivity,
                        { goAnswerListener(it) },
                        { success, bean -> takeSuccessListener(success, bean) },
                        { goSignInListener?.invoke() },
                        { shakeListener?.invoke() },
                        { url -> activityListener?.invoke(url) }
                    )
                ).apply {
                    show()
                    currentPopup = this
                }
            // Non-null here because currentPopup was assigned in the apply block just above.
            return currentPopup!!
        }
    }


    override fun onCreate() {
        super.onCreate()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Binds the view inflated from getImplLayoutId; every binding access is null-safe because
        // of this call.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            lifecycleOwner = this@GameTaskDialog
            presenter = this@GameTaskDialog
            // Group 2 is the initial group; getData and taskMap both key on this value.
            type = 2
            click = DismissClickHandler()
            swipeRefresh.setOnRefreshListener {
                stopRefreshDelayed(this)
            }
        }
        initRecyclerView()
        observeViewModel()
        // Runs after type is set, so the first request carries "2".
        getData()
    }

    override fun onShow() {
        super.onShow()
        // Any task still at status 0 forces a reload on every show.
        var dailyList = gameTaskAdapter.data.filter { it.status == 0 }
        if (dailyList.isNotEmpty()) {
            needsRefresh = true
        }
        if (needsRefresh) {
            needsRefresh = false
            getData()
        }
        // Picks the opposite group: type 1 reads group 2, any other value reads group 1.
        val type = if (binding?.type == 1) 2 else 1 //拿另一组红点数据
        mVm.run {
            if (taskMap.isEmpty()) return
            val list = taskMap[type]
            val dot = list?.filter { it.status == 0 }
            if (dot.isNullOrEmpty()) return
        }
    }

    /**
     * Type 8 tasks use this path; the reward is claimed only after an AnswerTaskEvent with the
     * GAME_TASK position arrives.
     */
    private fun showRewardVideo() {
        playRewardVideo(
            RewardVideoParam().apply {
                taskId = ""
                did = ""
                position = AdPosition.GAME_TASK
                type = 19000
            }
        )
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerDialogTaskEvent(task: AnswerTaskEvent?) {
        if (task == null) return
        // Events for other ad positions are ignored; the claim uses the task stored when its claim
        // button was tapped.
        if (task.position == AdPosition.GAME_TASK) {
            mVm.takeReward(currentTask?.id.toString())
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        rewardTaken = false
        // Dismiss destroys the dialog: it hears no more events, and the next showPopup builds a
        // new one.
        EventBus.getDefault().unregister(this)
        if (currentPopup === this) {
            currentPopup = null
        }
    }

    /**
     * 关闭回调
     */
    override fun onClose() {
        super.onClose()
        // Posts only when the config flag is on and the user did not leave through a task button.
        if (AdSwitchConfig.config.isRenwu_cp && !rewardTaken) {
            EventBus.getDefault().post(RenwuRefreshEvent())
        }
    }

    private fun observeViewModel() {
        // The refresh spinner is stopped for every status, including errors.
        mVm.taskListResult.observe(this) { resultBean ->
            binding?.swipeRefresh?.isRefreshing = false
            binding?.result = resultBean
            when (resultBean?.status) {
                Status.SUCCESS -> {
                    binding?.recyclerView?.visible()
                    val bean = resultBean?.data
                    val list = bean?.taskList
                    // Both group flags are read from each response, whichever group was requested.
                    mVm.newTaskFlags[1] = bean?.is_new_1
                    mVm.newTaskFlags[2] = bean?.is_new_2
                    // Caches the list under the current type so an EMPTY response can fall back to
                    // it.
                    mVm.taskMap[binding?.type] = list
                    gameTaskAdapter.setList(list)
                }
                Status.EMPTY -> {
                    // An EMPTY response keeps showing the cached list for this type when it has
                    // items; otherwise the view is left unchanged.
                    mVm.taskMap[binding?.type]?.run {
                        if (isNotEmpty()) {
                            gameTaskAdapter.setList(mVm.taskMap[binding?.type])
                            binding?.recyclerView?.visible()
                        }
                    }
                }
                else -> {}
            }

        }
        // Null is the cleared state set below, so its own reset re-enters this observer and
        // returns here.
        mVm.rewardResult.observe(this) {
            if (it == null) return@observe
            val bean = it
            // Status 2 marks the task claimed in the dialog's task, the cached list and the
            // adapter, so they stay consistent until the reload returns.
            currentTask?.status = 2
            // Works because the cached list and the adapter were filled with the same list in the
            // SUCCESS branch, so positions match.
            mVm.taskMap[binding?.type]?.let { it[currentPosition]?.status = 2 }
            gameTaskAdapter.setData(currentPosition, currentTask!!)
            // Clearing the shared LiveData stops the same result from being delivered again to a
            // later dialog that observes it.
            mVm.rewardResult.value = null
            mVm.loadTaskList(binding?.type.toString())
            dismiss()
            // Called after dismiss, so the caller acts on a dialog that is already closing.
            takeSuccessListener(true, bean)
        }
    }

    private fun stopRefreshDelayed(binding: DialogNewGameTaskBinding) {
        getData()
        // The spinner is forced off after 4 seconds even if no result arrives; a result clears it
        // sooner.
        binding.root.postDelayed({ stopRefreshing(binding) }, 4000L)
    }

    private fun stopRefreshing(binding: DialogNewGameTaskBinding) {
        binding.swipeRefresh.isRefreshing = false
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    DisplayUtils.dp2px(context, 8f),
                    0,
                    false
                )
            )
            adapter = gameTaskAdapter
        }
        gameTaskAdapter.apply {
            addChildClickViewIds(R.id.stv_btn)
            setOnItemChildClickListener { _, view, position ->
                if (!AdUtil.isClickAllowed()) return@setOnItemChildClickListener
                val task = gameTaskAdapter.getItem(position)
                if (view.id == R.id.stv_btn) {
                    when (task.status) {
                        // Each navigating branch sets rewardTaken before dismiss so onClose sees
                        // it; unlisted types do nothing.
                        0 -> { // 未开始
                            when (task.type) {
                                1 -> {
                                    rewardTaken = true
                                    dismiss()
                                    needsRefresh = true
                                    goSignInListener?.invoke()
                                }
                                2 -> {
                                    rewardTaken = true
                                    dismiss()
                                    goAnswerListener(2)
                                }
                                // Logs the shake receive event before leaving the dialog.
                                4 -> { //摇一摇
                                    StatisticsManager.getInstance().onEvent(AppConstants.HOME_PAGE, "home_list_yao_recevie")
                                    rewardTaken = true
                                    dismiss()
                                    shakeListener?.invoke()
                                }
                                88 -> {
                                    rewardTaken = true
                                    dismiss()
                                    // Type 88 expects a url; the activity listener gets it after
                                    // the dialog is dismissed.
                                    activityListener?.invoke(task.url!!)
                                    needsRefresh = true
                                }
                                // Types 6 and 7 both open answering with argument 1 and differ
                                // only in the logged event name.
                                6, 7 -> {
                                    rewardTaken = true
                                    dismiss()
                                    goAnswerListener(1)
                                    StatisticsManager.getInstance().onEvent(
                                        AppConstants.HOME_PAGE,
                                        if (task.type == 6) "home_list_cqg_recevie" else "home_list_cghb_recevie"
                                    )
                                }
                            }
                        }
                        // Stores task and position first because the reward observer and the video
                        // event read them when the result arrives.
                        1 -> { // 可领取
                            currentTask = gameTaskAdapter.getItem(position)
                            currentPosition = position
                            if (task.type != 8) {//本地业务服务端处理
                                mVm.takeReward(currentTask?.id.toString())
                            } else {//前端单独处理
                                StatisticsManager.getInstance().onEvent(AppConstants.HOME_PAGE, "home_list_ad_recevie")
                                showRewardVideo()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handler bound to the layout's click variable; onClick closes the sheet.
     */
    inner class DismissClickHandler {
        fun onClick(): Unit = dismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_new_game_task

}
