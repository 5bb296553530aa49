package com.garrilix.answerqy.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.answerqy.R
import com.garrilix.common.bean.RedPackageBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import unnamed.AspectRunner

/** The red packet the shake gave: its money and experience; taps go through the click aspect. */
class ShowRedPackDialogFragment : DialogFragment(), View.OnClickListener {
    private var data: RedPackageBean? = null
    private var onDismissCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_home_action, container, false).apply {
            findViewById<TextView>(R.id.tv_title).text = "摇到红包"
            findViewById<TextView>(R.id.tv_message).text = "¥${data?.getRed() ?: "0"}  +${data?.getExp() ?: 0}经验"
            findViewById<TextView>(R.id.btn_confirm).apply { text = "开心收下" }.setOnClickListener(this@ShowRedPackDialogFragment)
            findViewById<View>(R.id.btn_close).setOnClickListener(this@ShowRedPackDialogFragment)
        }

    override fun onClick(v: View) {
        val closure = ShowRedPackDialogClickCall(arrayOf(this, v, Factory.makeJP(staticPart, this, this, v)))
        AspectRunner.aspectOf().aroundOnClick(closure.linkClosureAndJoinPoint(69648))
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun showDialog(manager: FragmentManager, tag: String, data: RedPackageBean) {
        this.data = data
        show(manager, tag)
    }

    fun setOnDismissCallback(callback: () -> Unit) {
        onDismissCallback = callback
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart = Factory("ShowRedPackDialogFragment.kt", ShowRedPackDialogFragment::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("1", "onClick", ShowRedPackDialogFragment::class.java.name, "android.view.View", "v", "", "void"), 44)
        }

        @JvmStatic
        fun newInstance(): ShowRedPackDialogFragment = ShowRedPackDialogFragment()

        /** Either button closes the packet: its money is already in the account. */
        @JvmStatic
        fun handleClick(fragment: ShowRedPackDialogFragment, view: View, joinPoint: JoinPoint) = fragment.dismissAllowingStateLoss()
    }
}
