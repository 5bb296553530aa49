package com.garrilix.common.bean

/*
 * The word games' data from the server: the identify-words game (辨字夺宝) and the picture
 * idiom game (看图猜成语), and the reward they both pay.
 */

/** One identify-words question: four characters of which one (empty) is missing, and the two characters offered for it. */
class IdentifyWordsBean(
    val question: Question = Question(),
    val countDown: Int? = null,
    val speedProgress: SpeedProgress? = null,
    val timesRemainingToday: Int? = null,
    val answerKey: String? = null,
) {
    class Question(val word1: String = "", val word2: String = "", val word3: String = "", val word4: String = "",
                   val left: String = "", val right: String = "", val answer: String = "")
}

/** How far the round has got: start of len right answers. */
class SpeedProgress(val start: Int? = null, val len: Int? = null)

/** Whether the answer was right, and the round's progress after it. */
class IdentifyWordsAnswerBean(val flag: Boolean = false, val speedProgress: SpeedProgress? = null)

/** One character cell of an identify-words question: 1 right, 2 wrong; space is the missing one. */
class IdentifyWordsIdiomBean(var word: String, var state: Int, val space: Boolean)

/** What a game's reward paid (money red, experience exp), and the user's level, its experience and money after it. */
class GameRewardBean(
    val exp: Int? = null,
    val next_level_exp: Int? = null,
    val current_level_exp: Int? = null,
    val current_level: Int? = null,
    val money: String? = null,
    val red: String? = null,
)

/** One picture idiom question with the game's counters; finishStatus 1 when today's questions are all done. */
class PicGuessIdiomBean(
    val finishStatus: Int = 0,
    val redPaperMinAmount: Double = 0.0,
    val redPaperChance: Double = 0.0,
    val redPaperValue: Int? = null,
    val adInterval: Int = 5,
    val money: String? = null,
    val progress: Progress = Progress(),
    val question: Question = Question(),
    val tipsFreeCount: Int = 0,
    val tipsAdCount: Int = 0,
    val removeFreeCount: Int = 0,
    val removeAdCount: Int = 0,
) {
    class Progress(val current: Int = 1, val total: Int = 2)

    class Question(val id: Int = 0, val answer: String = "", val image: String? = null, val words: List<String> = emptyList())
}
