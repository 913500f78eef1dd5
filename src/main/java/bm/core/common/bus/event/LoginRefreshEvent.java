package bm.core.common.bus.event;

/**
 * Posted by the home page once it has reloaded its user data after a login.
 */
public class LoginRefreshEvent {
}
