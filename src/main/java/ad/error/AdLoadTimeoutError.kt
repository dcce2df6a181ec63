package ad.error

/** A load that timed out (code 408, as the timed loaders report it). */
class AdLoadTimeoutError() : AppError(408, "load timeout")
