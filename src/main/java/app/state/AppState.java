/*
 * Static fields shared process-wide; any code can read or overwrite them.
 */
package app.state;

public class AppState {

    public static int sessionCounter = 0;

    public static boolean debugEnabled = false;

    public static String lastMessage = "";
}
