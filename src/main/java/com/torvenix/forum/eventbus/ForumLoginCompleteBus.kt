package com.torvenix.forum.eventbus

/**
 * Posted (sticky) on the event bus by the first generation's login service (mvp LoginService) once its
 * background login has succeeded, for the forum's screens; [isLogin] is whether the user is signed in.
 */
class ForumLoginCompleteBus(val isLogin: Boolean)
