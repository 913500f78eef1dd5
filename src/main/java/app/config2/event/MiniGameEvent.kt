package app.config2.event

/** Posted on the EventBus to open the mini-game page. */
class MiniGameEvent
