package joke.library.hermes;

/** Stand-in for Hermes' (xiaofei, renamed joke.library.hermes) connection listener. */
public abstract class HermesListener {

    public abstract void onHermesConnected(Class<? extends HermesService> service);

    public void onHermesDisconnected(Class<? extends HermesService> service) {
    }
}
