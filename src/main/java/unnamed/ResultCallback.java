package unnamed;

/**
 * The answer to one request: the bean with the server's status code, or the error message.
 */
public interface ResultCallback<T> {
    void onSuccess(T result, int status);

    void onError(String msg, int status);
}
