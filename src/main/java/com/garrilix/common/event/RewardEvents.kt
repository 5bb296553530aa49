package com.garrilix.common.event

/*
 * What a reward video posts once it has been watched, one class for each kind of reward: the task
 * it was for and where it was asked from, with the video's eCPM where the reward depends on it.
 */

class HomeSignInEvent(val taskId: String, val position: Int)

class HomeFreeEnergyEvent(val taskId: String, val position: Int)

class WithdrawApplyEvent(val taskId: String, val position: Int)

class WalletWithdrawEvent(val taskId: String, val position: Int)

class AnswerTaskEvent(val taskId: String, val position: Int)

class HomeNewUserSignInEvent(val taskId: String, val position: Int)

class HomeFreeStrengthEvent(val taskId: String, val position: Int)

class MyStrengthDialogEvent(val taskId: String, val position: Int)

class RewardTaskEvent(val taskId: String, val position: Int, val ecpm: String?)

class NewUserDoubleEvent(val taskId: String, val position: Int, val ecpm: String?)

/** The reward of the gold egg and the red packet dialogs; type is the position it was asked from. */
class RewardVideoEvent(val taskId: String, val position: Int, val ecpm: String?) {
    val type: Int
        get() = position
}

class TaskPositionEvent(val position: Int)

class NewUserRedEnvelopeEvent(val isDouble: Boolean)

class RefreshVideoEvent(val position: Int, val times: Int, val data: String)

class ExitRedEnvelopeEvent

/** A reward video was closed before it earned its reward. */
class RewardFailEvent {
    var position: Int = 0
}

/** The task list changed; the home screen reloads its task state. */
class RenwuRefreshEvent

/** WeChat sign-in came back with code, for the screen named targetName that asked for it. */
class WxBindEvent(val code: String, val targetName: String)
