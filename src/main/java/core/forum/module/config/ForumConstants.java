package core.forum.module.config;

/**
 * The forum server's reply codes: a request's state on success, and the speech state of a user who
 * may post and reply.
 */
public class ForumConstants {
    public static final int DEFAULT_SUCCESS_STATE = 1;
    /** The success state as the forum's flat replies write it. */
    public static final String STATE_SUCCESS = "1";
    public static final int DEFAULT_SPEECH_STATE = 0;
    /** lock_state of a locked post, as TopicActivity reads it */
    public static final String LOCKED = "1";
}
