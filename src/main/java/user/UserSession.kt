/*
 * Publishes the current user as a StateFlow, which holds null when nobody is signed in.
 */
package user

import kotlinx.coroutines.flow.MutableStateFlow

/** The signed-in user, if any: its server id, name and avatar. */
object UserSession {
    class UserInfo(val openid: String?, val nickname: String?, val avatar: String?)

    val userInfo = MutableStateFlow<UserInfo?>(null)

    /**
     * A user whose openid is null or empty counts as signed out.
     */
    fun isLoggedIn(): Boolean = !userInfo.value?.openid.isNullOrEmpty()
}
