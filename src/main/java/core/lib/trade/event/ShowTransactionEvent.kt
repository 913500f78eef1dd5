package core.lib.trade.event

/** Asks the main screen on the event bus to show its transaction tab. */
class ShowTransactionEvent
