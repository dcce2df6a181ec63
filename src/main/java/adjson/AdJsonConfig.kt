package adjson

/** Settings of the startup flow's ad JSON; the flow makes one through its supplier. */
class AdJsonConfig
