package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.GameRewardBean
import com.garrilix.common.bean.PicGuessIdiomBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import java.lang.reflect.Type

/**
 * The picture idiom game (看图猜成语): the current question with the page's texts, a right answer
 * moving on to the next one, and the red papers' rewards.
 */
class AnswerPicGuessIdiomViewModel : BaseViewModel() {
    val idiomData = MutableLiveData<PicGuessIdiomBean>()
    val receiveRedResult = MutableLiveData<Any>()
    val redBean = MutableLiveData<GameRewardBean>()

    val rewardMoney = MutableLiveData<String>()
    val currentIdiomNum = MutableLiveData<String>()
    val remainIdiomNum = MutableLiveData<String>()
    val idiomSrc = MutableLiveData<String>()
    val answerProgress = MutableLiveData<Int>()
    val tipsNum = MutableLiveData<Int>()
    val removeNum = MutableLiveData<Int>()
    val showTipsAd = MutableLiveData<Boolean>()
    val showRemoveAd = MutableLiveData<Boolean>()
    val redPaper1Visible = MutableLiveData<Boolean>()
    val redPaper2Visible = MutableLiveData<Boolean>()
    val redPaper3Visible = MutableLiveData<Boolean>()
    val redPaper4Visible = MutableLiveData<Boolean>()

    fun requestIdiomData() = call<PicGuessIdiomBean>("picGuessIdiom", emptyMap(), PicGuessIdiomBean::class.java) { idiomData.value = it }

    /** The current question was answered right: the game moves on (the fragment loads the next one when its dialog closes). */
    fun reportAnswerRight() = call<Any?>("picGuessAnswer", mapOf("id" to idiomData.value?.question?.id), Any::class.java) {
        requestIdiomData()
    }

    /** Claims a red paper: "one" at once, "all" and "cai" after their video (with the video's extra data). */
    fun receiveRedPaperForCard(kind: String, extra: String? = null) =
        call<GameRewardBean>("picGuessRed", mapOf("kind" to kind, "extra" to extra), GameRewardBean::class.java) { redBean.value = it }

    /** Sends a request; a request without data (Any) succeeds with null, a bean's answer is dropped when empty. */
    private fun <T> call(path: String, params: Map<String, Any?>, type: Type, onSuccess: (T) -> Unit) =
        NetworkClient.request(path, params, type, object : ResultCallback<T?> {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(result: T?, status: Int) {
                if (result != null || type == Any::class.java) onSuccess(result as T)
            }

            override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
        })
}
