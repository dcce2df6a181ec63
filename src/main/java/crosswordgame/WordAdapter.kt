package crosswordgame

import base.BindingAdapter
import databinding.WordItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * BindingAdapter implementation for displaying a list of strings (e.g., word suggestions).
 *
 * @param context The context used to inflate views.
 */
class WordAdapter(context: Context) :
    BindingAdapter<String, WordItemBinding>(context) {

    /**
     * Inflates a new binding for a row.
     *
     * @param parent the parent RecyclerView
     * @param viewType type of view to inflate (not used here)
     * @return a new [WordItemBinding] for use in the RecyclerView
     */
    override fun onCreateBinding(parent: ViewGroup, viewType: Int): WordItemBinding {
        return WordItemBinding
            .inflate(LayoutInflater.from(this.context), parent, false)
    }

    /**
     * Binds a [String] word to the given item binding.
     * Sets the text and assigns a click listener to the item card.
     *
     * @param viewBinding the item view binding
     * @param data the word string to bind
     */
    override fun onBind(viewBinding: WordItemBinding, data: String) {
        viewBinding.wordText.text = data
        viewBinding.card.setOnClickListener {
            this.callback?.onItemClick(data)
        }
    }
}
