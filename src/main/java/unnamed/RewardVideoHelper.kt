package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter

/** Plays a reward video for position and tells whether it was watched to its reward. */
object RewardVideoHelper {
    @JvmStatic
    fun show(activity: Activity, position: Int, onSuccess: () -> Unit, onFail: () -> Unit) {
        val request = AdRequest(activity, position).setTaskInfo(position, "", "")
        BestInterFullRewardAdPresenter.getInstance(activity).show(activity, request.build(), object : RewardVideoCallback {
            override fun onSuccess(gold: Any?, type: String) = onSuccess()

            override fun onFail(msg: String?) = onFail()
        })
    }
}
