package app.listener;

/**
 * Reports whether the implementer is paused.
 */
public interface Pausable {

    boolean isPaused();

}
