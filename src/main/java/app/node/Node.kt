package app.node

/** What a ComponentFactory builds for its type. */
interface Node
