/*
 * Gives BindingAdapter a row binding inflated unattached to the parent. Each bind then sets the
 * icon, name and last message from the RpItem.
 */
package rplist

import rpchat.RpItem
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import base.BindingAdapter
import databinding.RpGroupItemBinding

/** The red-packet groups: each row shows a group's icon, name and last message. */
class RpGroupAdapter(context: Context) : BindingAdapter<RpItem, RpGroupItemBinding>(context) {

    override fun onCreateBinding(parent: ViewGroup, viewType: Int): RpGroupItemBinding =
        RpGroupItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun onBind(binding: RpGroupItemBinding, item: RpItem) {
        binding.icon.setImageResource(item.imageResId)
        binding.nameText.text = item.name
        binding.messageText.text = item.lastMessage
    }
}
