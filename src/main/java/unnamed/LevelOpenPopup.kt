package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.lxj.xpopup.XPopup

/** A level the answers opened, shown over the result dialog; onEnd hears when it closes, with whether it opened as the answer came. */
class LevelOpenPopup(private val activity: Activity, private val onEnd: (Boolean) -> Unit) {
    fun show(title: String?, imgUrl: String?, isOpen: Boolean) {
        XPopup.Builder(activity).asCustom(LevelPopup(activity, title) { onEnd(isOpen) }).show()
    }

    @SuppressLint("ViewConstructor")
    private class LevelPopup(activity: Activity, private val title: String?, private val onClosed: () -> Unit) : HomeActionPopup(activity) {
        override fun bind() {
            tvTitle.text = "解锁新等级"
            tvMessage.text = title
            btnConfirm.text = "好的"
        }

        override fun onConfirm() = onClosed()

        override fun onClose() = onClosed()
    }
}
