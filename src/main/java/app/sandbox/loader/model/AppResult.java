package app.sandbox.loader.model;

/**
 * 沙盒操作结果: the package an install or uninstall was for, and whether it succeeded.
 */
public class AppResult {
    public String packageName;
    public boolean success;

    public AppResult(String packageName, boolean success) {
        this.packageName = packageName;
        this.success = success;
    }
}
