package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.GameRewardBean
import com.garrilix.common.bean.IdentifyWordsAnswerBean
import com.garrilix.common.bean.IdentifyWordsBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The identify-words game (辨字夺宝): today's rounds left, a question with its two offered
 * characters, the answer's check, reviving after a miss, giving up, and the reward of a full round.
 */
class AnswerIdentifyWordsViewModel : BaseViewModel() {
    private val giveUp = MutableLiveData<Boolean>()
    private val timesRemaining = MutableLiveData<Int>()
    private val words = MutableLiveData<IdentifyWordsBean>()
    private val answer = MutableLiveData<IdentifyWordsAnswerBean>()
    private val revived = MutableLiveData<Any>()
    private val gaveUp = MutableLiveData<Any>()
    private val reward = MutableLiveData<GameRewardBean>()
    private val right = MutableLiveData<String>()
    private val key = MutableLiveData<String?>()
    private val left = MutableLiveData<String>()
    private val rightOption = MutableLiveData<String>()

    /** True on the start screen (before a round, or after giving it up). */
    fun giveUpState(): MutableLiveData<Boolean> = giveUp
    fun timesRemainingToday(): LiveData<Int> = timesRemaining
    fun identifyWordsData(): LiveData<IdentifyWordsBean> = words
    fun answerData(): LiveData<IdentifyWordsAnswerBean> = answer
    fun treasureFuhuo(): LiveData<Any> = revived
    fun treasureFangqi(): LiveData<Any> = gaveUp
    fun redData(): LiveData<GameRewardBean> = reward
    fun rightAnswer(): LiveData<String> = right
    fun answerKey(): LiveData<String?> = key

    /** The two characters offered for the missing one, left (0) and right (1). */
    fun leftOption(): LiveData<String> = left
    fun rightOption(): LiveData<String> = rightOption

    /** Today's rounds left. */
    fun nextRound() = gameRequest<IdentifyWordsBean>("identifyWordsTimes", emptyMap(), IdentifyWordsBean::class.java) {
        timesRemaining.value = it.timesRemainingToday ?: 0
    }

    /** The next question of the round. */
    fun requestWords() = gameRequest<IdentifyWordsBean>("identifyWords", emptyMap(), IdentifyWordsBean::class.java) {
        right.value = it.question.answer
        key.value = it.answerKey
        left.value = it.question.left
        rightOption.value = it.question.right
        words.value = it
        timesRemaining.value = it.timesRemainingToday ?: 0
    }

    /** Sends the answer (flag "1" right, "0" wrong) of the question under answerKey. */
    fun submitResult(flag: String, answerKey: String) =
        gameRequest<IdentifyWordsAnswerBean>("identifyWordsAnswer", mapOf("flag" to flag, "key" to answerKey), IdentifyWordsAnswerBean::class.java) {
            answer.value = it
        }

    /** Claims a full round's reward: "all" after its video (with the video's eCPM), "one" after an interstitial. */
    fun rewardAll(answerKey: String, kind: String, ecpm: String?) =
        gameRequest<GameRewardBean>("identifyWordsReward", mapOf("key" to answerKey, "kind" to kind, "ecpm" to ecpm), GameRewardBean::class.java) {
            reward.value = it
        }

    fun rewardOne(answerKey: String, kind: String) = rewardAll(answerKey, kind, null)

    /** Goes on after a miss (the video was watched): the round keeps its progress and a new question comes. */
    fun revive(answerKey: String) = gameRequest<Any?>("identifyWordsRevive", mapOf("key" to answerKey), Any::class.java) {
        revived.value = true
        requestWords()
    }

    /** Gives the round up. */
    fun quitGame(answerKey: String) = gameRequest<Any?>("identifyWordsQuit", mapOf("key" to answerKey), Any::class.java) {
        gaveUp.value = true
    }
}
