/*
 * Tags are kept apart from the constant names, so renaming a constant leaves its tag unchanged;
 * boot and network state each split into two scenes.
 */
package app.recallscene

/** The scenes that recall notices are configured for; [tag] is the name that a notice's scenes list. */
enum class Scene(val tag: String) {
    GuestLogin("guest_login"),
    FirstBoot("first_boot"),
    NormalBoot("normal_boot"),
    Release("release"),
    Page("page"),
    Data("data"),
    Detail("detail"),
    Search("search"),
    Preview("preview"),
    NetworkConnected("network_connected"),
    NetworkDisconnected("network_disconnected"),
}
