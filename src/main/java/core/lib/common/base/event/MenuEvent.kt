package core.lib.common.base.event

/** Asks the main screen on the event bus to refresh its menu (open the my tab). */
class MenuEvent
