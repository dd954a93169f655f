package app.player.media;

/**
 * Receives what happens to the playing video (the player's user-action callback).
 */
public interface PlayerUserAction {
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_AUTO_COMPLETE = 6;

    void onEvent(int type, Object url, int screen, Object... objects);
}
