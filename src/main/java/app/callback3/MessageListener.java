/*
 * Single-method callback that receives one String message per call.
 */
package app.callback3;

public interface MessageListener {
    void onMessage(String message);
}
