package com.torvenix.forum.eventbus

/**
 * Posted on the event bus by the forum's find page when its user avatar is tapped; the main
 * screen then opens its my tab.
 */
class ForumIntentMainBus
