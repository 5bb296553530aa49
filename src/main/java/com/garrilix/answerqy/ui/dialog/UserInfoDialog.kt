/*
 * Shows the signed-in user's ID in the shared home action layout, with a sign-out button and a
 * close link. Both taps go through AspectRunner's around-click advice. handleClick signs out only
 * for the confirm button and dismisses the dialog for either. The listener set through
 * setOnUserInfoListener runs only after a sign-out.
 */
package com.garrilix.answerqy.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.answerqy.R
import com.garrilix.common.event.RefreshAnswerHomeEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import unnamed.AspectRunner
import unnamed.UserSession

/**
 * The signed-in account, with signing out: the account's bindings are dropped and the home screen
 * hears it (RefreshAnswerHomeEvent from USER_INFO_DIALOG). Taps go through the click aspect.
 */
class UserInfoDialog : DialogFragment(), View.OnClickListener {
    private var from: String? = null
    private var listener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_home_action, container, false).apply {
            findViewById<TextView>(R.id.tv_title).text = "账号信息"
            // Read once when the view is built, so a later change of user is not shown.
            findViewById<TextView>(R.id.tv_message).text = "用户ID：${UserSession.getInstance().userId}"
            findViewById<TextView>(R.id.btn_confirm).apply { text = "退出登录" }.setOnClickListener(this@UserInfoDialog)
            findViewById<View>(R.id.btn_close).setOnClickListener(this@UserInfoDialog)
        }

    override fun onClick(v: View) {
        // Packs the dialog, the view and a join point from staticPart into the closure for
        // aroundOnClick.
        val closure = UserInfoDialogClickCall(arrayOf(this, v, Factory.makeJP(staticPart, this, this, v)))
        AspectRunner.aspectOf().aroundOnClick(closure.linkClosureAndJoinPoint(69648))
    }

    /**
     * False until the fragment has created its dialog.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    fun showDialog(manager: FragmentManager, from: String, tag: String) {
        this.from = from
        show(manager, tag)
    }

    fun setOnUserInfoListener(listener: () -> Unit) {
        this.listener = listener
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart = Factory("UserInfoDialog.kt", UserInfoDialog::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("1", "onClick", UserInfoDialog::class.java.name, "android.view.View", "v", "", "void"), 46)
        }

        @JvmStatic
        fun newInstance(): UserInfoDialog = UserInfoDialog()

        @JvmStatic
        fun handleClick(dialog: UserInfoDialog, view: View, joinPoint: JoinPoint) {
            if (view.id == R.id.btn_confirm) {
                // Sets the session token to an empty string, posts the refresh event tagged
                // USER_INFO_DIALOG, then calls the listener, in that order.
                UserSession.getInstance().token = ""
                EventBus.getDefault().post(RefreshAnswerHomeEvent(true, RefreshAnswerHomeEvent.Source.USER_INFO_DIALOG))
                dialog.listener?.invoke()
            }
            // Runs for confirm and close alike; state loss is allowed, so a tap after the activity
            // has saved its state still dismisses the dialog.
            dialog.dismissAllowingStateLoss()
        }
    }
}
