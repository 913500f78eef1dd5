/*
 * Observer with two callbacks: one returns an int, one handles exceptions.
 */
package com.torvenix.downframework.android.interfaces;

/**
 * 进度观察者
 * 
 */
public interface ProgressObserver {

	public int updateProgress(Object object);

	public void handleExcption(Object object);

}
