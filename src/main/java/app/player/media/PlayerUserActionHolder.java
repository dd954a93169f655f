package app.player.media;

/**
 * Keeps the callback that hears of the playing video's events.
 */
public class PlayerUserActionHolder {
    public static PlayerUserAction userAction;

    public static void setJzUserAction(PlayerUserAction action) {
        userAction = action;
    }

    static void onEvent(int type, Object url, int screen) {
        if (userAction != null) {
            userAction.onEvent(type, url, screen);
        }
    }
}
