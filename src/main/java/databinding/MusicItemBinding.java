/*
 * Binds one music list row. inflate builds the LinearLayout row detached, adds it to the parent
 * only when asked, and passes it to bind. bind fetches the cover image, the title text and the
 * time text by id. The lookups run in that order and stop at the first missing view, so a binding
 * exists only when all three were found.
 */
package databinding;

import app.strings.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mob.ui.musictimer.R;

/**
 * View binding for {@code R.layout.music_item}.
 */
public final class MusicItemBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView time;

    public MusicItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover, @NonNull TextView title, @NonNull TextView time)
    {
        this.rootView = rootView;
        this.cover = cover;
        this.title = title;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static MusicItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent, when given, only supplies layout parameters here; the next line decides
        // whether the row joins it.
        View root = inflater.inflate(R.layout.music_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MusicItemBinding bind(@NonNull View view)
    {
        // A root that is not a LinearLayout fails with ClassCastException before any lookup.
        LinearLayout rootView = (LinearLayout) view;
        ImageView cover = rootView.findViewById(R.id.musicCover);
        // Each check throws before the next lookup. The message ends with the resource name of the
        // missing id, for example that of musicCover when the cover is absent.
        if (cover == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.musicCover));
        TextView title = rootView.findViewById(R.id.musicTitle);
        if (title == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.musicTitle));
        TextView time = rootView.findViewById(R.id.musicTime);
        if (time == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.musicTime));
        return new MusicItemBinding(rootView, cover, title, time);
    }
}
