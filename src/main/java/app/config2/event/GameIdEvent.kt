package app.config2.event

/** Posted on the EventBus when a game's page or web page is opened, with that game's id. */
class GameIdEvent(val id: Long)
