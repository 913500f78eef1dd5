package core.lib.common.welfare.event

/** Asks the main screen on the event bus to load the new user's welfare again. */
class NewbieExpireWelfareEvent
