package unnamed

import com.garrilix.answerqy.R

/** The user's level as the home screen shows it: its badge and the short tip beside it. */
object UserLevelHelper {
    class Level(val iconRes: Int, val tip: String)

    @JvmStatic
    fun getLevel(level: Int): Level = Level(
        if (level >= 10) R.mipmap.icon_level_high else R.mipmap.icon_level_low,
        if (level >= 10) "高手\n提现" else "${level}级\n升级"
    )
}
