package app.callbacks;

/**
 * Hands back three strings at once; the search suggestions pass id, type and key of the tapped row.
 */
public interface ThreeStringCallback {
    void onResult(String first, String second, String third);
}
