/*
 * Shows a reward video at a position and turns its outcome into one of two lambdas. A one-off
 * EventBus subscriber waits for that position's ContinueEvent or RewardFailEvent. A watched video
 * is then reported to the server with the event's data as ecpm. The subscriber is registered
 * before the ad is shown, and it unregisters itself on whichever outcome reaches it first.
 */
package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.RewardFailEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Plays a reward video for position and tells whether it was watched to its reward. A watched
 * video is reported to the server, which pays what that position's video earns.
 */
object RewardVideoHelper {
    /** The reward type whose watched video continues at its position (ContinueEvent). */
    private const val CONTINUE = 5000

    @JvmStatic
    fun show(activity: Activity, position: Int, onSuccess: () -> Unit, onFail: () -> Unit) {
        val listener = object {
            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onWatched(event: ContinueEvent) {
                // Events of other types or positions are ignored here and leave the listener
                // registered.
                if (event.type != CONTINUE || event.position != position) return
                EventBus.getDefault().unregister(this)
                NetworkClient.request("rewardVideo", mapOf("position" to position, "ecpm" to event.data), Map::class.java, object : ResultCallback<Map<*, *>?> {
                    override fun onSuccess(result: Map<*, *>?, status: Int) {
                        (result?.get("msg") as? String)?.let { ToastHelper.showToast(it) }
                        onSuccess()
                    }

                    // A failed report still calls onSuccess, so the caller goes on either way once
                    // the video was watched.
                    override fun onError(msg: String?, status: Int) = onSuccess()
                })
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onFailed(event: RewardFailEvent) {
                if (event.position != position) return
                EventBus.getDefault().unregister(this)
                onFail()
            }
        }
        EventBus.getDefault().register(listener)
        val request = AdRequest(activity, CONTINUE).setTaskInfo(position, "", "")
        BestInterFullRewardAdPresenter.getInstance(activity).show(activity, request.build(), object : RewardVideoCallback {
            override fun onSuccess(gold: Any?, type: String) = Unit

            // A failure from the presenter unregisters the listener here as well, then calls
            // onFail.
            override fun onFail(msg: String?) {
                EventBus.getDefault().unregister(listener)
                onFail()
            }
        })
    }
}
