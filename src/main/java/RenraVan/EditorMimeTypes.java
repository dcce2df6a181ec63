/*
 * Stores the given array reference itself as the EditorInfo's content MIME types, so later changes
 * to that array show through.
 */
package RenraVan;

import android.view.inputmethod.EditorInfo;

public final class EditorMimeTypes {
    public static void setContentMimeTypes(EditorInfo info, String[] mimeTypes) {
        info.contentMimeTypes = mimeTypes;
    }
}
