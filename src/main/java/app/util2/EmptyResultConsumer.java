package app.util2;

import io.reactivex.functions.Consumer;

/**
 * Takes the result of a background job that is run only for its side effects, and drops it.
 */
public class EmptyResultConsumer implements Consumer<Object> {
    @Override
    public void accept(Object result) {
    }
}
