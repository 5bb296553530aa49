/*
 * Shows a centred popup where taps on a button fill a progress bar until a gold egg opens, after
 * which the user claims a small reward after an interstitial ad or the full reward after a
 * rewarded video. Egg info and claim results come from a CrushEggViewModel shared through the
 * companion object, observed as LiveData with the popup as lifecycle owner. Each tap adds ten, and
 * a delayed runnable drains the bar when tapping pauses. The rewarded-video outcome arrives as an
 * EventBus event, so the popup registers in onCreate and unregisters on dismiss.
 */
package com.garrilix.answerqy.ui.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogGetGoldEggBinding
import com.garrilix.answerqy.viewmodel.CrushEggViewModel
import com.garrilix.common.bean.EggInfoBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.TakeEggResultBean
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Presenter
import com.garrilix.common.network.Status
import com.garrilix.common.reference.KWeakReference
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCacheManager
import unnamed.InterAdListener
import unnamed.AdLogger
import unnamed.AdUtil
import unnamed.DisplayUtils
import unnamed.StatisticsManager

/**
 * takeListener receives the reward amount as text and the experience, 0 when absent; it runs only
 * after the popup is dismissed.
 */
@SuppressLint("ViewConstructor")
class GetGoldEggDialog(mActivity: Activity, private val takeListener: (money: String, exp: Int) -> Unit) :
    CenterPopupView(mActivity), Presenter {

    private val activity = mActivity
    private var binding: DialogGetGoldEggBinding? = null
    /**
     * Becomes true only 200 ms after the open animation starts, and gates the rewarded-video path
     * in onTakeClick.
     */
    private var canTakeReward = false
    /**
     * The single drain animation; each new drain cancels the previous one before replacing it.
     */
    private var progressAnimator: ValueAnimator? = null
    private var eggInfo: EggInfoBean? = null
    /**
     * Set by every tap so a running drain stops on its next frame; reset when a new drain begins.
     */
    private var progressStopped = false

    override fun getImplLayoutId() = R.layout.dialog_get_gold_egg

    private fun observeViewModel() {
        // Removing this popup's own observers first keeps a repeated call from registering each
        // callback twice.
        viewModel.eggInfoResult.removeObservers(this)
        viewModel.takeResult.removeObservers(this)

        viewModel.eggInfoResult.observe(this) { result ->
            onEggInfoResult(result)
        }
        viewModel.takeResult.observe(this) { result ->
            onTakeResult(result)
        }
    }

    private fun onEggInfoResult(result: NetworkResult<EggInfoBean>?) {
        if (activity.isDestroyed || result == null) return
        // The binding receives the result for every status, while only SUCCESS stores the data and
        // fills the texts.
        binding?.setResult(result)
        when (result.status) {
            Status.SUCCESS -> {
                eggInfo = result.data
                bindEggInfo()
            }
            else -> {

            }
        }
    }

    private fun onTakeResult(result: TakeEggResultBean?) {
        if (activity.isDestroyed || result == null) return
        // Dismissing first unregisters from EventBus through onDismiss before the listener runs.
        dismiss()
        takeListener.invoke(result.red.toString(), result.exp ?: 0)
        // The view model is shared, so clearing the value stops a later popup from receiving this
        // claim again when it subscribes; its null check ignores the cleared value.
        viewModel.takeResult.value = null
    }

    private val progressRunnable = Runnable {
        runProgress()
    }

    // Drains the progress bar back to zero once the user stops tapping
    private fun runProgress() {
        // Drain time is 15 ms per point: a bar at 40 empties in 600 ms, and a bar at 0 gets a
        // zero-length animation.
        if (activity.isDestroyed) return
        val point = binding?.progressBar?.progress ?: 0
        progressStopped = false
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofFloat(point.toFloat(), 0F)
        progressAnimator?.let { animator ->
            animator.duration = point * 15L
            animator.repeatCount = 0
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener {
                onProgressUpdate(it)
            }
            animator.start()
        }
    }

    private fun onProgressUpdate(animation: ValueAnimator) {
        var duration = animation.animatedValue as Float
        if (duration <= 0) duration = 0F
        binding?.progressBar?.progress = duration.toInt()
        // A tap or an opened egg ends the drain from inside its own update, so an opened egg keeps
        // a full bar.
        if (binding?.eggOpened == true || progressStopped) {
            progressAnimator?.cancel()
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun bindEggInfo() {
        val binding = this.binding ?: return
        binding.tvMaxReward.text =
            "+${eggInfo?.max_gold}红包 最高${eggInfo?.max_exp}经验值"
        // A non-empty min_gold_str wins; a null or empty one falls back to text built from
        // min_gold.
        var minText = eggInfo?.min_gold_str
        if (TextUtils.isEmpty(minText)) {
            minText = "只领${eggInfo?.min_gold}红包"
        }
        binding.tvMinGold.text = minText
        // Assigning replaces all existing paint flags with just the underline flag.
        binding.tvMinGold.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.progressBar.progress = 0
        binding.progressBar.setOnTouchListener { view, motionEvent ->
            onProgressTouch(view, motionEvent)
        }
    }

    private fun onProgressTouch(view: View, event: MotionEvent): Boolean {
        // Returning true consumes every touch on the bar, so it cannot be dragged and only
        // take-button taps change it.
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSeeVideoEvent(event: RewardVideoEvent?) {
        // Only videos for the gold egg position claim here, as type 1 with the max key and eCPM,
        // with empty strings for missing values.
        if (event?.position == AdPosition.GOLD_EGG) {
            if (activity.isDestroyed) return
            AdLogger.d("GetGoldEggDialog", "reward_video_ecpm:${event.ecpm}")
            viewModel.takeEgg("1", eggInfo?.max_key ?: "", event.ecpm ?: "")
        }
    }

    override fun loadData() {
        viewModel.loadEggInfo()
    }

    override fun onDismiss() {
        super.onDismiss()
        // A dismissed dialog takes no later video's reward.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate() {
        super.onCreate()
        // EventBus throws if the same subscriber registers twice, so a repeated onCreate must
        // check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            setController(Controller())
            setDialog(this@GetGoldEggDialog)
            setEggOpened(false)
            includedLayout.root.setBackgroundColor(Color.GRAY)

            val mAnimation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            btnTake.animation =  mAnimation
        }
        observeViewModel()
        viewModel.loadEggInfo()
    }

    inner class Controller {

        fun takeMinMoney() {
            if (!AdUtil.isClickAllowed()) return
            StatisticsManager.getInstance().onEvent(activity, "hone_jindan_receive", "few")
            // The claim happens in the ad callback, as type 2 with the min key and the ad's eCPM
            // or an empty string.
            InterFullSinglePresenter.getInstance(activity).show(1106, object : InterAdListener {
                override fun onAdResult(position: Int, ecpm: String?) {
                    AdLogger.d("GetGoldEggDialog", "cqp_ad_ecpm_close:${ecpm}")
                    viewModel.takeEgg("2", eggInfo?.min_key ?: "", ecpm ?: "")
                }
            }, activity)
        }

        fun onClose() {
            dismiss()
        }

        @SuppressLint("SetTextI18n")
        fun onTakeClick() {
            // Every tap first halts draining: the flag stops a running animation, and the pending
            // runnable and animator are cancelled.
            progressStopped = true
            val binding = binding
            binding?.progressBar?.removeCallbacks(progressRunnable)
            progressAnimator?.cancel()
            // Before the egg opens, taps fill the bar; afterwards the same button starts the
            // rewarded video.
            if (binding?.eggOpened == false) {
                binding?.apply {
                    lavFinger.invisible()
                    lavShine.pauseAnimation()
                    lavShine.playAnimation()
                    lavEgg.pauseAnimation()
                    root.postDelayed({ playEggLottie(binding) }, 150)
                }
                AdCacheManager.reportProgress()
                var progress = binding?.progressBar?.progress ?: 0
                if (progress < 100) {
                    // Example: 95 becomes 105, the bar shows 100, and because the local value is
                    // now at least 100 the egg opens on this tap; below 100 a drain is queued for
                    // 200 ms later unless another tap cancels it.
                    progress += 10
                    binding?.progressBar?.let {
                        it.progress = if (progress > 100) 100 else progress
                        it.postDelayed(progressRunnable, 200L)
                    }
                }
                if (progress >= 100) {
                    AdCacheManager.reportEnd()
                    binding?.apply {
                        val dialog = this@GetGoldEggDialog
                        lavEgg.gone()
                        lavEggOpen.visible()
                        lavEggOpen.playAnimation()
                        // A tap within these 200 ms finds canTakeReward still false and does
                        // nothing.
                        lavEggOpen.postDelayed({ onEggOpenEnd(dialog) }, 200)
                        setEggOpened(true)
                        btnTakeAll.text = "领取全部"
                    }
                }
                // This return keeps the tap that opens the egg from also starting the video.
                return
            }
            if (!AdUtil.isRewardReady()) return
            if (!canTakeReward) return
            StatisticsManager.getInstance().onEvent(activity, "hone_jindan_receive", "all")
            val param = RewardVideoParam()
            param.setTaskId("")
            param.setDid("")
            param.setPosition(AdPosition.GOLD_EGG)
            param.setType(24000)
            // The claim is made later in onSeeVideoEvent, when a RewardVideoEvent for GOLD_EGG
            // arrives.
            BestInterFullRewardAdPresenter.getInstance(activity).show(activity, param)
        }

        private fun playEggLottie(binding: DialogGetGoldEggBinding) {
            binding.lavEgg.playAnimation()
        }

        private fun onEggOpenEnd(dialog: GetGoldEggDialog) {
            dialog.canTakeReward = true
        }

    }

    companion object {
        /**
         * Holds the last shown popup weakly, so the companion does not keep a dismissed popup
         * alive.
         */
        private var currentPopup by KWeakReference<BasePopupView>()

        /**
         * One view model per process, created on first access; its LiveData values persist between
         * popups.
         */
        private val viewModelLazy = lazy { CrushEggViewModel() }

        private fun obtainViewModel(): CrushEggViewModel = viewModelLazy.value

        private val viewModel: CrushEggViewModel
            get() = obtainViewModel()

        fun show(mActivity: Activity, takeListener: (money: String, exp: Int) -> Unit): BasePopupView {
            // Only one gold egg popup is shown at a time; a visible earlier one is dismissed
            // first.
            if (currentPopup?.isShow == true) {
                currentPopup?.dismiss()
            }
            val builder = XPopup.Builder(mActivity)
            builder.maxWidth(DisplayUtils.getScreenWidth(mActivity))
            builder.maxHeight(DisplayUtils.getScreenHeight(mActivity))
            val popup = GetGoldEggDialog(mActivity) { money, exp ->
                takeListener.invoke(money, exp)
            }
            builder.asCustom(popup)
            popup.show()
            currentPopup = popup
            return currentPopup!!
        }
    }

}
