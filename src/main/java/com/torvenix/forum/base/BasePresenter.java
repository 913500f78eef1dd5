package com.torvenix.forum.base;

/**
 * Marker type for presenters; it declares no members.
 */
public interface BasePresenter {

}
