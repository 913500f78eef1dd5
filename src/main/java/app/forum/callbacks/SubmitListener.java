/*
 * Callback carrying forum id, text and image strings on submit.
 */
package app.forum.callbacks;

public interface SubmitListener {

    void onSubmit(String forumId, String text, String img);
}
