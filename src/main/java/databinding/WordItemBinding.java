/*
 * Binds one crossword word: its text and the card view behind it, under a FrameLayout root.
 * inflate builds the item detached, adds it to the parent when asked and passes it to bind. bind
 * finds each child by id and stops at the first one that is missing.
 */
package databinding;

import app.strings.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mobile.ui.crossword.R;

/**
 * View binding for {@code R.layout.crossword_word_item}.
 */
public final class WordItemBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView wordText;

    @NonNull
    public final View card;

    public WordItemBinding(@NonNull FrameLayout rootView, @NonNull TextView wordText, @NonNull View card)
    {
        this.rootView = rootView;
        this.wordText = wordText;
        this.card = card;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static WordItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflating detached gives the item its parent's layout parameters while the returned view
        // stays the item root.
        View root = inflater.inflate(R.layout.crossword_word_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static WordItemBinding bind(@NonNull View view)
    {
        // findViewById on the root also matches the root itself, unlike the children-only lookups
        // of the reward bindings.
        FrameLayout rootView = (FrameLayout) view;
        TextView wordText = rootView.findViewById(R.id.wordText);
        // The message ends with the missing id's resource name, so a failure here names wordText
        // and the card is never looked up.
        if (wordText == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.wordText));
        View card = rootView.findViewById(R.id.wordCard);
        if (card == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.wordCard));
        return new WordItemBinding(rootView, wordText, card);
    }
}
