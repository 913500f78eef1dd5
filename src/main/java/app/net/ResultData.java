package app.net;

/**
 * The result a request hands to its {@link app.net.callback.ResultCallback}, kept and fetched
 * by key. The callers read no member of it.
 */
public class ResultData {
}
