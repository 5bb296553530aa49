package com.garrilix.common.helper.txauth

import android.app.Activity
import android.content.Intent
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.event.AdPosition
import com.garrilix.common.network.NetworkClient
import standin.SignIn
import unnamed.ResultCallback

/**
 * Withdraws the money of a level-up. The listener hears: 1 and the UserWithdrawResultBean when it
 * was paid, 2 when an account must be bound first (status 2), 3 when the phone must be checked
 * (status 3), 5 when WeChat was bound. Binding and the phone check go on to the withdrawal.
 */
class TxUpgradeHelper(private val activity: Activity) {
    private var listener: ((Int, Any?) -> Unit)? = null
    private var upgrade: UserUpgradeBean? = null

    fun setOnResultListener(listener: (Int, Any?) -> Unit) {
        this.listener = listener
    }

    fun startUpgrade(bean: UserUpgradeBean) {
        upgrade = bean
        startUpgrade()
    }

    /** Withdraws the last level-up's money (again). */
    fun startUpgrade() {
        val bean = upgrade ?: return
        NetworkClient.request("upgradeWithdraw", mapOf("money" to bean.money, "user_level" to bean.user_level), UserWithdrawResultBean::class.java,
            object : ResultCallback<UserWithdrawResultBean?> {
                override fun onSuccess(result: UserWithdrawResultBean?, status: Int) {
                    listener?.invoke(1, result ?: UserWithdrawResultBean(bean.money.toString()))
                }

                override fun onError(msg: String?, status: Int) {
                    if (status == 2 || status == 3) listener?.invoke(status, null) else listener?.invoke(0, msg)
                }
            })
    }

    /** Binds WeChat through its sign-in; its code comes back to login. */
    fun startBind() = SignIn.weChat(activity) { login(it) }

    fun login(code: String?) {
        NetworkClient.request("bindWx", mapOf("code" to code), Any::class.java, object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?, status: Int) {
                listener?.invoke(5, null)
                startUpgrade()
            }

            override fun onError(msg: String?, status: Int) {
                listener?.invoke(0, msg)
            }
        })
    }

    /** Opens the phone check for the upgrade; its end comes back as an AuthResultEvent at UPGRADE_WITHDRAW. */
    fun showAuthPage() = activity.startActivity(Intent(activity, MessageAuthActivity::class.java).putExtra("position", AdPosition.UPGRADE_WITHDRAW))

    /** The phone check ended well: the withdrawal goes on. */
    fun handleAuthResult() = startUpgrade()

    fun verifyPhone() = startUpgrade()
}
