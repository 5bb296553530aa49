package unnamed

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.garrilix.common.app.AppConstants

/**
 * Routing by path through ARouter.
 */
object RouterHelper {
    /** The route tables that arouter-compiler writes for this app, and the ones arouter-api brings. */
    private val ROUTE_TABLES = listOf(
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
        "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$app"
    )

    /**
     * Starts ARouter. ARouter finds its route tables by scanning the APK's dex files, which not
     * every runtime has, or through its register plugin; this registers them as that plugin does
     * and then lets ARouter finish its start with them.
     */
    fun init(application: Application) {
        ARouter.init(application)
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        ROUTE_TABLES.forEach { register.invoke(null, it) }
        val afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
        afterInit.isAccessible = true
        afterInit.invoke(null)
    }

    /** Opens the page on path, from the activity on top when there is one. */
    @JvmStatic
    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation(ActivityStack.getInstance().topActivity ?: AppConstants.appContext)
    }
}
