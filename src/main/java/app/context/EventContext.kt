package app.context

/** The target that a configured action's events are dispatched for. */
interface EventContext
