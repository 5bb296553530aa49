/*
 * Shows the user's energy and the wait for the next point, and offers a reward video for one free
 * point plus the wheel lottery. Each showing registers on EventBus and requests energy info. The
 * energyInfo LiveData then feeds bindEnergy, which restarts a countdown that reloads when it ends.
 * A MyStrengthDialogEvent at POSITION_ENERGY asks for the free point; takeFreeEnergy then requests
 * energy info again, so the same observer redraws the dialog.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import androidx.databinding.DataBindingUtil
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogUserEnergyBinding
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.base.BaseCenterPopup
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.EnergyInfoBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.MyStrengthDialogEvent
import com.garrilix.common.network.Presenter
import com.garrilix.common.network.Status
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.TimeFormatUtils

/**
 * The energy (lives) dialog: energy now and the time to the next one, a free energy for a watched
 * video, and the wheel lottery. callback gets 1 for the lottery and 0 when the dialog closes.
 */
@SuppressLint("ViewConstructor")
class UserEnergyDialog(
    private val activity: Activity,
    private val vm: AnswerHomeViewModel,
    private val callback: (type: Int) -> Unit
) : BaseCenterPopup(activity), Presenter {
    /**
     * Null until onCreate binds the layout; every use goes through ?. or a null check.
     */
    private var binding: DialogUserEnergyBinding? = null
    private var timer: CountDownTimer? = null

    override fun getImplLayoutId() = R.layout.dialog_user_energy

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            // The popup is its own lifecycle owner, both for the binding and for the observer
            // below.
            lifecycleOwner = this@UserEnergyDialog
            setPresenter(this@UserEnergyDialog)
            setClickHandler(EnergyClickHandler())
            loadBottomAd(flAdContainer, BottomADParam(true, "体力弹窗底部", ""))
        }
        vm.energyInfo().observe(this) { result ->
            binding?.setUserInfo(result)
            // The binding gets every result, including loading and errors; only a successful
            // result with data reaches bindEnergy.
            if (result?.status == Status.SUCCESS) result.data?.let { bindEnergy(it) }
        }
    }

    /** Each showing listens for the video and loads the energy again, since dismissing stops both. */
    override fun onShow() {
        super.onShow()
        // onShow can run for each showing, and EventBus rejects a second register of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        loadData()
    }

    override fun loadData() = vm.requestEnergyInfo()

    private fun bindEnergy(info: EnergyInfoBean) {
        val binding = binding ?: return
        binding.tpbEnergy.max = info.max_lives
        binding.tpbEnergy.progress = info.lives
        binding.tpbEnergy.text = "${info.lives}/${info.max_lives}"
        binding.tvVideoNum.text = "今日剩余${info.video_num}次"
        binding.tvFreeContent.text = "看视频领取1点体力"
        binding.tvTip.text = if (info.lives >= info.max_lives) "体力已满" else "体力恢复中"
        // Each reload cancels the previous countdown, so only one timer writes tvCountDown.
        timer?.cancel()
        if (info.lives < info.max_lives && info.next_live_time > 0) {
            // next_live_time is in seconds: 90 gives a 90000 ms timer that ticks each second and
            // shows the remaining seconds formatted.
            timer = object : CountDownTimer(info.next_live_time * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.tvCountDown.text = TimeFormatUtils.formatCountDown(millisUntilFinished / 1000) + "后恢复1点体力"
                }

                // Reloads when the wait ends; the new info restarts the timer while lives stay
                // below max_lives.
                override fun onFinish() = loadData()
            }.start()
        } else {
            binding.tvCountDown.text = ""
        }
    }

    /** The free energy's video was watched. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnergyVideoEvent(event: MyStrengthDialogEvent) {
        if (event.position == AdPosition.POSITION_ENERGY) vm.takeFreeEnergy("")
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancelled so that a pending onFinish cannot reload after the dialog is gone.
        timer?.cancel()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /** The dialog's three actions: close, a free energy for a video, the wheel lottery. */
    inner class EnergyClickHandler {
        /**
         * Closing dismisses first, then passes 0 to the caller.
         */
        fun onAction1Click() {
            dismiss()
            callback(0)
        }

        fun onAction2Click() {
            // The reward comes back as MyStrengthDialogEvent, which this dialog only receives
            // while it is shown.
            BestInterFullRewardAdPresenter.getInstance(activity).show(activity, RewardVideoParam().apply {
                position = AdPosition.POSITION_ENERGY
                type = 23000
            })
        }

        /**
         * The lottery also closes the dialog first, then passes 1.
         */
        fun onAction3Click() {
            dismiss()
            callback(1)
        }
    }
}
