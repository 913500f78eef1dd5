package app.core.base.event.bus

/** The user picked another tab of a tabbed list screen (CommonGameCategoryActivity posts it). */
class TabSwitchEvent
