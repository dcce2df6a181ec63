/*
 * Stand-in for the obfuscated image library's success result (Coil's SuccessResult): the loaded
 * drawable.
 */
package B751ooBoo5o

import android.graphics.drawable.Drawable

class AAp6pppp93_2(@JvmField val A3566aAaaaa: Drawable)
