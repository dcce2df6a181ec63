package ads.tracking

/**
 * ```
 * object : AdEventListener {
 *      override fun trackAdClick(action: String, customParams: Map<String, Any?>?) {  }
 *
 *      override fun trackAdClose(action: String, customParams: Map<String, Any?>?) { }
 *
 *      override fun trackAdLoaded(action: String, customParams: Map<String, Any?>?) { }
 *
 *      override fun trackAdShow(action: String, customParams: Map<String, Any?>?) { }
 *
 *      override fun trackAdTrigger(action: String, customParams: Map<String, Any?>?) { }
 *
 *      override fun trackClick(action: String, customParams: Map<String, Any?>?) { }
 *
 *      override fun trackEvent(action: String, customParams: Map<String, Any?>?) { }
 *
 *      override fun trackPageCreate(action: String, customParams: Map<String, Any?>?) { }
 *
 *      override fun trackPageHide(action: String, customParams: Map<String, Any?>?) { }
 *
 *      override fun trackPageShow(action: String, customParams: Map<String, Any?>?) { }
 *
 *      override fun trackPageStart(action: String, customParams: Map<String, Any?>?) { }
 *
 *      override fun trackProcess(action: String, customParams: Map<String, Any?>?) { }
 * }
 * ```
 * */
interface AdEventListener {
    /**
     * Each callback mirrors the AdEventTracker method of the same name. It receives only the
     * action and customParams; takeTime and needReportPrevious go only to EventReporter.report. The
     * null default for customParams is declared here. Implementations cannot redeclare it, but
     * callers of an implementation still get it.
     */
    fun trackAdClick(action: String, customParams: Map<String, Any?>? = null)
    fun trackAdClose(action: String, customParams: Map<String, Any?>? = null)
    fun trackAdLoaded(action: String, customParams: Map<String, Any?>? = null)
    fun trackAdShow(action: String, customParams: Map<String, Any?>? = null)
    fun trackAdTrigger(action: String, customParams: Map<String, Any?>? = null)
    fun trackClick(action: String, customParams: Map<String, Any?>? = null)
    fun trackEvent(action: String, customParams: Map<String, Any?>? = null)
    fun trackPageCreate(action: String, customParams: Map<String, Any?>? = null)
    fun trackPageHide(action: String, customParams: Map<String, Any?>? = null)
    fun trackPageShow(action: String, customParams: Map<String, Any?>? = null)
    fun trackPageStart(action: String, customParams: Map<String, Any?>? = null)
    fun trackProcess(action: String, customParams: Map<String, Any?>? = null)
}
