/*
 * Callback that receives one processed result with its id, type and jump type.
 */
package app.callback2;

/**
 * 数据处理结果回调
 */
public interface ResultListener {
    void onResult(int id, int type, String result, int jumpType);
}
