package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.GameRewardBean
import com.garrilix.common.bean.PicGuessIdiomBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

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

    fun requestIdiomData() = gameRequest<PicGuessIdiomBean>("picGuessIdiom", emptyMap(), PicGuessIdiomBean::class.java) { idiomData.value = it }

    /** The current question was answered right: the game moves on (the fragment loads the next one when its dialog closes). */
    fun reportAnswerRight() = gameRequest<Any?>("picGuessAnswer", mapOf("id" to idiomData.value?.question?.id), Any::class.java) {
        requestIdiomData()
    }

    /** Claims a red paper: "one" at once, "all" and "cai" after their video (with the video's extra data). */
    fun receiveRedPaperForCard(kind: String, extra: String? = null) =
        gameRequest<GameRewardBean>("picGuessRed", mapOf("kind" to kind, "extra" to extra), GameRewardBean::class.java) { redBean.value = it }
}
