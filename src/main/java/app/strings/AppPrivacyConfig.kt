package app.strings

import app.context.PrivacyConfig

/** The app's privacy settings for the ad SDKs: the defaults of [PrivacyConfig], nothing personal handed on. */
class AppPrivacyConfig : PrivacyConfig()
