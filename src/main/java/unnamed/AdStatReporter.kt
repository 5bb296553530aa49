package unnamed

/**
 * Ad statistics: which ad of which slot was shown, clicked or watched, and at what price. No
 * statistics service is here, so each report goes to the log.
 */
class AdStatReporter {
    fun report(
        aid: String?, bigType: String?, smallType: String?, eventType: String?, btnType: String?,
        moduleType: String?, extra: String?, cpm: String?, requestId: String?
    ) {
        AdLogger.i("AdStatReporter", "aid=$aid big=$bigType small=$smallType event=$eventType btn=$btnType module=$moduleType extra=$extra cpm=$cpm request=$requestId")
    }

    fun report(aid: String?, bigType: String?, smallType: String?, actionType: String?, ecpm: String?, moduleType: String?, requestId: String?) =
        report(aid, bigType, smallType, actionType, "", moduleType, "", ecpm, requestId)
}
