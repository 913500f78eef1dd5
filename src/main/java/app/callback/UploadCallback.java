/*
 * Reports one upload's outcome; on failure the bytes that were sent are handed back.
 */
package app.callback;

public interface UploadCallback {
    void onSuccess();
    void onFailure(byte[] data);
}
