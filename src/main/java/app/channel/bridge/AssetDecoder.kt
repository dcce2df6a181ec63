/*
 * Provides two Context extensions that pass the asset's original name to AssetFogDecoder, one
 * returning the decoded bytes and one the decoded text.
 */
package app.channel.bridge

import android.content.Context

import com.b.w.mobile.assetsfog.decode.AssetFogDecoder

import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

fun Context.readAssetBytes(originalName: String): ByteArray =
    AssetFogDecoder.decodeBytes(this, originalName)

/**
 * Lists the IO and javax.crypto exceptions so that Java callers must handle a failed decode.
 */
@Throws(
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class,
)
fun Context.decodeAssetString(originalName: String): String =
    AssetFogDecoder.decodeString(this, originalName)
