package app.magnifier

/** Posted when the magnifier asks for its loading dialog and ad. */
class MagnifierEvent

/** Posted when the magnifier comes back and its delayed loading dialog should run. */
class MagnifierResumeEvent
