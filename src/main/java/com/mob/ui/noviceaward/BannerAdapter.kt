/*
 * RecyclerView adapter over a list of drawable resource ids, where each row is a bare ImageView
 * showing banners[position].
 */
package com.mob.ui.noviceaward

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** The banners above the novice tasks, one image each. */
class BannerAdapter(private val context: Context) : RecyclerView.Adapter<BannerAdapter.Holder>() {
    /**
     * Filled by callers; nothing here notifies the adapter, so changes show only after the caller
     * does.
     */
    val banners = ArrayList<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageResource(banners[position])
    }

    override fun getItemCount(): Int = banners.size

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
