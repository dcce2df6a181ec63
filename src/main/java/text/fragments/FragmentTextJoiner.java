/*
 * Builds prefix, then the fragment's toString text, then suffix; a null prefix throws, while a
 * null fragment appends "null".
 */
package text.fragments;

import androidx.fragment.app.Fragment;

public final class FragmentTextJoiner {
    public static String joinWithFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }
}
