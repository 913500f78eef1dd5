package core.base.social.state;

/**
 * The forum server's state of a successful request (GVDataObject.getState()).
 */
public class BannerState {
    public static final String SUCCESS = "1";
}
