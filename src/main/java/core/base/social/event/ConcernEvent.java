package core.base.social.event;

/**
 * A user's follow state changed (0 not followed, 1 followed, 2 mutual), told to the open screens.
 */
public class ConcernEvent {
    private final int state;

    public ConcernEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
