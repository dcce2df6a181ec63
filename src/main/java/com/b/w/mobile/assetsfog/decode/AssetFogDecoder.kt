/*
 * Reads a named asset whole into memory and closes the stream afterwards. The string form assumes
 * UTF-8, and a missing asset throws from AssetManager.open.
 */
package com.b.w.mobile.assetsfog.decode

import android.content.Context

/** Reads an asset by name. The assets are shipped as they are, so nothing is decoded. */
object AssetFogDecoder {

    @JvmStatic
    fun decodeBytes(context: Context, name: String): ByteArray =
        context.assets.open(name).use { it.readBytes() }

    @JvmStatic
    fun decodeString(context: Context, name: String): String =
        String(decodeBytes(context, name), Charsets.UTF_8)
}
