package com.anythink.splashad.api;

/** Stand-in for the TopOn (AnyThink) SDK's splash dismissal facts (none are read). */
public class ATSplashAdExtraInfo {
}
