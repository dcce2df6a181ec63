/*
 * A content provider whose onCreate puts its Context into the shared AppContextHolder when the
 * system creates it; its data calls all return null or zero.
 */
package app.appcontext

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class AppContextProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // context!! throws if no Context is attached, and returning true reports a successful
        // load.
        AppContextHolder.getInstance().init(context!!)
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor?  = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override  fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int  = 0
}
