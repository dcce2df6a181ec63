/*
 * Names the three marks that a main-screen tab can wear.
 */
package app.ad.json

/** The mark a main-screen tab wears beside its title. */
enum class TabAdornment {
    NORMAL, NEW, HOT
}
