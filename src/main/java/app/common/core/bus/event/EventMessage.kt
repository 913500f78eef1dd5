package app.common.core.bus.event

/**
 * A general event-bus message; the game library refreshes its download badge on any of them.
 */
class EventMessage
