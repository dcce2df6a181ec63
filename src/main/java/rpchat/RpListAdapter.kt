/*
 * Binds MessageItem rows into list views. onBind sets the icon and text, then the item's type
 * picks which of the title, action button or photo is visible. Only type 2 sends a click to the
 * MessageListener. updateType changes a stored type and rebinds that row.
 */
package rpchat

import app.message.MessageItem
import base.BindingAdapter
import coil.Coil
import databinding.RpItemBinding
import coil.request.ImageRequest
import util.hide
import util.show
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.b.w.mobile.ui.gchat.R

class RpListAdapter(
    context: Context,
    val iconRes: Int,
    val onChatRPClickListener: MessageListener,
) : BindingAdapter<MessageItem, RpItemBinding>(context) {

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): RpItemBinding {
        return RpItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBind(viewBinding: RpItemBinding, data: MessageItem) {
        // A null or empty imageUrl falls back to the iconRes given at construction; otherwise Coil
        // loads the URL into the same view.
        if (data.imageUrl.isNullOrEmpty()) {
            viewBinding.icon.setImageResource(iconRes)
        } else {
            val icon = viewBinding.icon
            Coil.imageLoader(icon.context)
                .enqueue(ImageRequest.Builder(icon.context).data(data.imageUrl).target(icon).build())
        }
        viewBinding.textView.text = data.text
        // Views are reused, so a listener left over from an earlier type 2 bind is cleared before
        // the branch below decides whether to set one.
        viewBinding.actionView.setOnClickListener(null)
        // The item type decides which of title, action icon or photo is shown
        when (data.type) {
            1 -> {
                viewBinding.titleView.show()
                viewBinding.actionView.hide()
                viewBinding.photo.hide()
                viewBinding.titleView.setText(data.titleRes)
            }
            2 -> {
                viewBinding.titleView.hide()
                viewBinding.actionView.show()
                viewBinding.photo.hide()
                viewBinding.actionView.setImageResource(R.drawable.drawable2131166201)
                // The position is looked up with indexOf when the view is tapped, not captured at
                // bind time, so it reflects the list as it is at that moment.
                viewBinding.actionView.setOnClickListener { onChatRPClickListener.onMessageClick(data.id!!, items.indexOf(data)) }
            }
            6 -> {
                viewBinding.titleView.hide()
                viewBinding.actionView.show()
                viewBinding.photo.hide()
                viewBinding.actionView.setImageResource(R.drawable.drawable2131166202)
            }
            3 -> {
                viewBinding.titleView.hide()
                viewBinding.actionView.hide()
                viewBinding.photo.show()
                val photo = viewBinding.photo
                Coil.imageLoader(photo.context)
                    .enqueue(ImageRequest.Builder(photo.context).data(data.photoUrl).target(photo).build())
            }
            else -> {
                viewBinding.titleView.hide()
                viewBinding.photo.hide()
                viewBinding.actionView.hide()
            }
        }
    }

    /**
     * Mutates the stored item, then notifyItemChanged makes onBind run again for that row. For
     * example, updateType(3, 6) switches row 3 to the type 6 action icon, which has no click
     * handler. position must lie within items.
     */
    fun updateType(position: Int, type: Int) {
        items[position].type = type
        notifyItemChanged(position)
    }
}
