package adjson

/** Holder of the startup flow's ad JSON; the flow makes one through its supplier. */
class AdJsonHolder
