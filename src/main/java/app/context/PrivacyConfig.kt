/*
 * Open set of privacy hooks the host app overrides to supply device identifiers, user agent,
 * location, app list, consent and data levels, and feature flags. Each default returns an empty
 * string, false, zero or null.
 */
package app.context

open class PrivacyConfig {
    open fun getImei(): String { 
        return ""
    }

    open fun getOaid(): String { 
        return ""
    }

    open fun getAndroidId(): String { 
        return ""
    }

    open fun getMacAddress(): String { 
        return ""
    }

    open fun getUserAgent(): String { 
        return ""
    }

    open fun isPersonalizedAdEnabled(): Boolean { 
        return false
    }

    open fun getLocation(): String { 
        return ""
    }

    open fun getAppList(): String { 
        return ""
    }

    open fun getDataLevel(): Int { 
        return 0
    }

    open fun getConsentLevel(): Int { 
        return 0
    }

    /**
     * Returns null by default, unlike the other getters, which return non-null defaults.
     */
    open fun getAllowedPackageList(): List<String>? { 
        return null
    }

    open fun isLateLoadEnabled(): Boolean {
        return false
    }

    /** The default ad strategy JSON, used when no strategy has been set. */
    open val strategy: String?
        get() = null
}
