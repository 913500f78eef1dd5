package core.forum.module.config;

/**
 * The forum server's reply codes: a request's state on success, and the speech state of a user who
 * may post and reply.
 */
public class ForumConstants {
    public static final int DEFAULT_SUCCESS_STATE = 1;
    public static final int DEFAULT_SPEECH_STATE = 0;
}
