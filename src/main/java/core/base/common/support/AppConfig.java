package core.base.common.support;

/**
 * The open post's permissions of the signed-in user (set by the post details page from the forum
 * permissions, read by its reply rows).
 */
public class AppConfig {
    public static boolean deletePermission;
    public static boolean deletedFlag;
    public static boolean essenceFlag;
    public static boolean managePermission;
    public static boolean auditPermission;
    public static boolean godReplyEnabled;
}
