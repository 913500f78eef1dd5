/*
 * Single-method callback that receives one result value of type T.
 */
package app.sandbox.loader;

public interface ResultCallback<T>{
   void onResult(T value);
}
