package GarreNix

interface ItemCallback {
    fun onFirstItem(isFirst: Boolean)
}
