/*
 * Stand-in for the obfuscated image library's loader as the recall notice uses it (Coil's
 * ImageLoader.execute): runs each request through the real Coil loader and answers its result,
 * a success as AAp6pppp93_2 with the loaded drawable.
 */
package B5350Bhhhhh

import B751ooBoo5o.A6tttAt430t_2
import B751ooBoo5o.AAp6pppp93_2
import android.content.Context
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

class A6ppppp902A_2 private constructor(private val loader: ImageLoader) {

    /** Loads the request and answers its result (Coil's suspend {@code execute}). */
    suspend fun A633ee6eeAe(request: A6tttAt430t_2): Any {
        val result = loader.execute(ImageRequest.Builder(request.context).data(request.data).allowHardware(request.allowHardware).build())
        return if (result is SuccessResult) AAp6pppp93_2(result.drawable) else result
    }

    companion object {
        /** The app's loader (Coil's {@code Coil.imageLoader(context)}). */
        @JvmStatic
        fun A3566aAaaaa(context: Context) = A6ppppp902A_2(Coil.imageLoader(context))
    }
}
