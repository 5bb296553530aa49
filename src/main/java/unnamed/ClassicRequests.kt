package unnamed

import com.garrilix.common.bean.AnswerPageBean
import com.garrilix.common.bean.AnswerResultBean
import com.garrilix.common.bean.GuideBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.LiveInfoBean
import com.garrilix.common.bean.RedListBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.WinningProbabilityBean
import com.garrilix.common.network.NetworkClient

/*
 * The classic idiom game's requests: each sends its parameters to the server path of its name and
 * hands the answer to its callback.
 */

/** The answer page with the current question. */
class AnswerPageRequest(private val callback: ResultCallback<in AnswerPageBean>) {
    fun request(userId: String) = NetworkClient.request("answerPage", mapOf("user_id" to userId), AnswerPageBean::class.java, callback)
}

/** A pick of the question answerId (or its revive after a wrong pick), judged by the server. */
class AnswerRecordHelper(private val callback: ResultCallback<in AnswerResultBean>) {
    fun record(userId: String, answerId: String, index: String) =
        NetworkClient.request("answerRecord", mapOf("user_id" to userId, "answer_id" to answerId, "index" to index), AnswerResultBean::class.java, callback)
}

/** Withdraws a level-up's money to Alipay. */
class AnswerSubmitRequest(private val callback: ResultCallback<in Any>) {
    fun request(money: String, withdrawId: String, type: String) = NetworkClient.request("withdraw",
        mapOf("money" to money, "withdraw_id" to withdrawId, "type" to type, "pay_type" to 2), Any::class.java, callback)
}

/** The packet of a passed question, without a video. */
class RedPackageRequest(private val callback: ResultCallback<in RedPackageBean>) {
    fun request(userId: String, questionNum: String) =
        NetworkClient.request("redPackage", mapOf("user_id" to userId, "question_num" to questionNum), RedPackageBean::class.java, callback)
}

/** The packet of a passed question opened with its video (token from the packet, ecpm of the video). */
class PassRedRequest(private val callback: ResultCallback<in RedPackageBean>) {
    fun request(userId: String, token: String, ecpm: String?) =
        NetworkClient.request("passRed", mapOf("user_id" to userId, "token" to token, "ecpm" to ecpm), RedPackageBean::class.java, callback)
}

/** A packet of the page's red list, opened with its video. */
class OpenAnswerRedRequest(private val callback: ResultCallback<in RedPackageBean>) {
    fun request(userId: String, adKey: String, position: String) =
        NetworkClient.request("openAnswerRed", mapOf("user_id" to userId, "ad_key" to adKey, "position" to position), RedPackageBean::class.java, callback)
}

/** The page's red list. */
class RedListRequest(private val callback: ResultCallback<in RedListBean>) {
    fun request(userId: String) = NetworkClient.request("redList", mapOf("user_id" to userId), RedListBean::class.java, callback)
}

/** The withdrawal chance of a lottery video. */
class WinningProbabilityRequest(private val callback: ResultCallback<in WinningProbabilityBean>) {
    fun request(userId: String) =
        NetworkClient.request("winningProbability", mapOf("user_id" to userId), WinningProbabilityBean::class.java, callback)
}

/** The user's lives. */
class LiveBeanRequest(private val callback: ResultCallback<in LiveBean>) {
    fun request(userId: String) = NetworkClient.request("energyInfo", mapOf("user_id" to userId), LiveBean::class.java, callback)
}

/** Whether free lives can still be had today. */
class LiveInfoRequest(private val callback: ResultCallback<in LiveInfoBean>) {
    fun request() = NetworkClient.request("energyState", emptyMap(), LiveInfoBean::class.java, callback)
}

/** A free life for a watched video. */
class TakeLifeRequest(private val callback: ResultCallback<in TakeEnergyBean>) {
    fun request(ecpm: String?) = NetworkClient.request("takeEnergy", mapOf("ecpm" to ecpm), TakeEnergyBean::class.java, callback)
}

/** A level-up: type "1" the one that pays a withdrawal, then "2" confirms it; any other type levels up alone. */
class UserUpgradeRequest(private val callback: ResultCallback<in UserUpgradeBean>) {
    fun request(answerId: String, type: String) =
        NetworkClient.request("upgrade", mapOf("up_type" to answerId, "way" to type), UserUpgradeBean::class.java, callback)
}

/** Whether the user saw the guide ("get"), or that they did ("set"). */
class GuideRequest(private val callback: ResultCallback<in GuideBean>) {
    fun request(userId: String, type: String, scene: String) =
        NetworkClient.request("guide", mapOf("user_id" to userId, "type" to type, "scene" to scene), GuideBean::class.java, callback)
}

/** The home page again, after the result dialog closed; its answer is not needed. */
class RefreshPresenter(private val callback: ResultCallback<Any>) {
    fun refresh(userId: String) = NetworkClient.request("answerHome", mapOf("user_id" to userId), Any::class.java, callback)
}
