/*
 * View contract for showing a loading message, hiding it, or showing an error.
 */
package app.view;

public interface LoadingView {

    void showLoading(String message);

    void hideLoading();

    void showError(String error);
}
