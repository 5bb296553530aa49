package unnamed

import android.media.AudioManager
import android.media.ToneGenerator

/** The games' short sounds, played as system tones: a tap, a right answer, a wrong one, a cheer. */
object SoundPlayer {
    private var tones: ToneGenerator? = null

    /** Gets the tone player ready (again) when a game comes to the front. */
    @JvmStatic
    fun prepare() {
        if (tones == null) tones = runCatching { ToneGenerator(AudioManager.STREAM_MUSIC, 60) }.getOrNull()
    }

    private fun play(tone: Int, ms: Int) {
        prepare()
        tones?.startTone(tone, ms)
    }

    @JvmStatic
    fun playClick() = play(ToneGenerator.TONE_PROP_BEEP, 40)

    @JvmStatic
    fun playRight() = play(ToneGenerator.TONE_PROP_ACK, 150)

    @JvmStatic
    fun playWrong() = play(ToneGenerator.TONE_PROP_NACK, 300)

    @JvmStatic
    fun playCount() = play(ToneGenerator.TONE_PROP_BEEP2, 300)
}
