package unnamed

import com.garrilix.common.bean.AppConfigBean

/**
 * The app's config from the server, for everything that reads its switches and user data.
 */
class AdSwitchConfig {
    companion object {
        /** The latest config; empty until the server has sent one. */
        @JvmStatic
        var config: AppConfigBean = AppConfigBean()
    }
}
