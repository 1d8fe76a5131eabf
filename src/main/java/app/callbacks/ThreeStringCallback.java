package app.callbacks;

/**
 * Hands back three strings at once, such as a suggestion's product id and its option ids.
 */
public interface ThreeStringCallback {
    void onResult(String param1, String param2, String param3);
}
