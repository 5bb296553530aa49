/*
 * Shows a centred red-packet popup whose page data, take results and ad callbacks all go through
 * one view model shared by every instance. On create the popup registers on EventBus, binds the
 * layout and observes three live data streams. Each show clears the old page, restarts the
 * animations and requests the page again, keyed by type. A non-null take result goes to the
 * caller's listener, is reset to null and closes the popup. The companion's show tears down any
 * earlier popup before building a new one, so it tracks one popup at a time.
 */
package com.garrilix.answerqy.ui.dialog

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogUserRedBinding
import com.garrilix.answerqy.viewmodel.UserRedViewModel
import com.garrilix.base.BaseCenterPopup
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.TakeUserRedResultBean
import com.garrilix.common.bean.UserRedPageBean
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Presenter
import com.garrilix.common.network.Status
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdUtil
import unnamed.DisplayUtils

/**
 * The constructor is private, so instances come only from the companion's show, which records each
 * one in currentPopup.
 */
@SuppressLint("ViewConstructor")
class UserRedDialog private constructor(
    private val mActivity: Activity,
    private val type: Int,
    private val takeSuccessListener: (TakeUserRedResultBean) -> Unit,
    private val closeDailogListener: (() -> Unit)?
) : BaseCenterPopup(mActivity), Presenter {

    /**
     * Null until onCreate binds popupImplView, and every later use goes through a null-checked
     * call.
     */
    private var binding: DialogUserRedBinding? = null

    /**
     * Holds the last successful page payload, and bindPageData reads only this field.
     */
    private var userRedBean: UserRedPageBean? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_red
    }

    /**
     * Unregistering before the base teardown stops reward events from reaching a torn-down popup,
     * and the isRegistered check makes a repeated call do nothing.
     */
    override fun onDestroy() {
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) eventBus.unregister(this)
        super.onDestroy()
    }

    /**
     * 广告任务完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSeeVideoEvent(event: RewardVideoEvent?) {
        // 检测 activity 是否被销毁
        if (mActivity.isDestroyed) return
        // A null event, or one for any other position, matches no branch and is ignored, and a
        // missing taskId becomes an empty string.
        when (event?.type) {
            AdPosition.POSITION_29 -> {
                vm.onPositionOne(event?.taskId ?: "")
            }

            AdPosition.POSITION_30 -> {
                vm.onPositionTwo(event?.taskId ?: "")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val eventBus = EventBus.getDefault()
        // EventBus throws when the same subscriber registers twice, hence the check; the matching
        // unregister is in onDestroy.
        if (!eventBus.isRegistered(this)) eventBus.register(this)
        binding = DataBindingUtil.bind(popupImplView)
        binding?.layoutDefaultPage?.root?.setBackgroundColor(context.getColor(R.color.color_FFF1C8))
        // observe(this) passes this popup as the lifecycle owner for all three streams.
        observeViewModel()

        binding?.apply {
            presenter = this@UserRedDialog

            clickHandler = ClickHandler()

            val shakeAnimation: Animation =
                AnimationUtils.loadAnimation(mActivity, com.garrilix.newer.R.anim.btn_scale_anim)
            rootLayout.animation = shakeAnimation

            // Type 1 labels the packet as shake-to-win and any other value as red-packet rain, the
            // same split that onWatchVideoClick uses for the ad position.
            tvTipTwo.text = if (type == 1) "摇一摇红包" else "红包雨红包"
        }
    }

    /**
     * 数据处理
     */
    override fun loadData() {
        getData()
    }

    override fun onShow() {
        super.onShow()
        // 清除数据
        vm.pageLiveData.value?.data = null
        binding?.let {
            val shakeAnimation: Animation =
                AnimationUtils.loadAnimation(mActivity, com.garrilix.newer.R.anim.btn_scale_anim)
            // The animation is assigned again on every show, not only once in onCreate.
            it.rootLayout.animation = shakeAnimation

            // 创建一个 StateListAnimator
            val stateListAnimator =
                AnimatorInflater.loadStateListAnimator(
                    mActivity,
                    R.animator.state_list_center_rotate
                )

            // 创建一个 StateListAnimator
            val arrowStateListAnimator =
                AnimatorInflater.loadStateListAnimator(
                    mActivity,
                    R.animator.state_list_center_rotate
                )

            // 设置 StateListAnimator 给按钮
            it.ivIcon.stateListAnimator = stateListAnimator
            // Each image gets its own animator loaded from the same resource, because a
            // StateListAnimator is bound to a single view.
            it.ivArrow.stateListAnimator = arrowStateListAnimator

        }
        // 重新请求
        getData()
    }

    /**
     * 请求首页数据
     */
    private fun getData() {
        // The dialog type, as a string, is the only request parameter.
        vm.loadPage(type.toString())
    }

    /**
     * 监听页面获取数据
     */
    private fun observeViewModel() {
        vm.pageLiveData.observe(this) {
            onPageResult(it)
        }

        vm.takeUserRedLiveData.observe(this) {
            onTakeUserRedResult(it)
        }

        vm.takeResultLiveData.observe(this) {
            onTakeResultDone(it)
        }
    }

    private fun onPageResult(networkResult: NetworkResult<UserRedPageBean?>?) {
        // 检测 activity 是否被销毁
        if (mActivity.isDestroyed) return

        // The binding receives every result, including loading or error states, while page fields
        // are copied only on SUCCESS.
        binding?.userInfo = networkResult

        val state = networkResult?.status

        if (state == Status.SUCCESS) {
            this.userRedBean = networkResult?.data
            // 处理首页数据
            bindPageData()
        }
    }

    private fun onTakeResultDone(it: TakeUserRedResultBean?) {
        // 检测 activity 是否被销毁
        if (mActivity.isDestroyed) return

        // The null check lets the reset below avoid a second callback. Since the view model
        // outlives this popup and LiveData replays its last value to new observers, a result left
        // set would reach the next dialog.
        if (it != null) {
            takeSuccessListener.invoke(it)
            vm.takeResultLiveData.value = null
            dismiss()
        }
    }

    private fun onTakeUserRedResult(it: TakeUserRedResultBean?) {
        // 检测 activity 是否被销毁
        if (mActivity.isDestroyed) return

        // Same pattern as onTakeResultDone: invoke the listener, reset the shared value to null,
        // then dismiss.
        if (it != null) {
            takeSuccessListener.invoke(it)
            vm.takeUserRedLiveData.value = null
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPageData() {
        binding?.let {
            it.count = userRedBean?.max_expt
            it.text = userRedBean?.red

            // A missing max_expt counts as 0, so 3 shows groupOne while 0 or any negative value
            // hides it.
            val count = userRedBean?.max_expt ?: 0
            if (count <= 0) {
                it.groupOne.visibility = View.GONE
            } else {
                it.groupOne.visibility = View.VISIBLE
            }

            // red is parsed as a decimal string, with a missing value read as "0". For example,
            // "0.30" gives 0.3 and shows groupTwo, while "0.00" hides it.
            val textNum = (userRedBean?.red ?: "0").toDouble()
            if (textNum <= 0) {
                it.groupTwo.visibility = View.GONE
            } else {
                it.groupTwo.visibility = View.VISIBLE
            }

            // The layout decides from showFree how the free option appears.
            it.showFree = userRedBean?.watch_advertisements

            // 设置成底部文案
            it.tvTipOne.text = userRedBean?.bottom_text

        }
    }

    /**
     * 点击事件
     */
    inner class ClickHandler {
        fun onCloseClick() {
            // The optional close listener runs only here, before the dismiss.
            closeDailogListener?.invoke()
            dismiss()
        }

        fun onWatchVideoClick() {
            // 是否准备好
            if (AdUtil.isRewardReady()) {
                if (mActivity.isDestroyed) return
                val rewardVideoParam = RewardVideoParam()
                rewardVideoParam.taskId = ""
                rewardVideoParam.did = ""

                // Same type mapping as the tip text: 1 selects POSITION_29 and any other value
                // selects POSITION_30; onSeeVideoEvent dispatches on this.
                val position = if (type == 1) {
                    AdPosition.POSITION_29
                } else {
                    AdPosition.POSITION_30
                }

                rewardVideoParam.position = position
                // The type value and the empty taskId and did are the same on every show.
                rewardVideoParam.type = 24000
                // onSeeVideoEvent listens for the RewardVideoEvent that carries this position.
                BestInterFullRewardAdPresenter.getInstance(mActivity).show(mActivity, rewardVideoParam)
            }
        }
    }

    companion object {
        /**
         * Holds only the most recently shown popup, so the next show can close it.
         */
        private var currentPopup: BasePopupView? = null

        /**
         * Created lazily on first access and kept by the companion, so its live data outlives
         * every single popup.
         */
        private val vm by lazy { UserRedViewModel() }

        fun show(
            mActivity: Activity,
            type: Int,
            takeSuccessListener: (TakeUserRedResultBean) -> Unit,
            closeListener: (() -> Unit)? = null

        ) {
            // 关闭之前的红包弹框
            currentPopup?.let {
                if (it.isShow) it.dismiss()
            }

            // onDestroy is called even on a popup that is already dismissed, which unregisters it
            // from EventBus so only the new dialog reacts to reward events.
            currentPopup?.onDestroy()

            val popup = XPopup.Builder(mActivity)
                .apply {
                    // Caps the popup height at the screen height.
                    maxHeight(DisplayUtils.getScreenHeight(mActivity))
                }

            val builderPopup = popup.asCustom(
                UserRedDialog(mActivity, type, takeSuccessListener, closeListener)
            )

            // Recorded before show so a later call can find and close it.
            currentPopup = builderPopup
            builderPopup.show()
        }
    }
}
