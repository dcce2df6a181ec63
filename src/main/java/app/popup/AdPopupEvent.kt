package app.popup

/** Posted when a screen's ad popup is due; [show] says whether its tip dialog shows too. */
class AdPopupEvent(val show: Boolean)
