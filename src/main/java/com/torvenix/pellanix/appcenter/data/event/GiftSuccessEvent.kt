/*
 * Declares an empty class; an instance conveys nothing beyond its type.
 */
package com.torvenix.pellanix.appcenter.data.event

class GiftSuccessEvent
