package bm.core.common.base.event;

/**
 * Asks the home page to load its floating ball again (posted when a screen that covers it closes).
 */
public class FloatBallEvent {
}
