package Robinson;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import data.GameState;

/**
 * The MIDlet: creates the game canvas once, shows it and runs its frame loop on a thread of its own.
 */
public class MyMidlet extends MIDlet {

    private GameState game;

    protected void startApp() {
        if (game == null) {
            game = new GameState(this);
            Display.getDisplay(this).setCurrent(game);
            new Thread(game).start();
        } else {
            game.handleStateEvent(4, System.currentTimeMillis());
        }
    }

    protected void pauseApp() {
        game.handleStateEvent(2, System.currentTimeMillis());
    }

    public void destroyApp(boolean unconditional) {
        if (game != null) {
            game.running = false;
        }
        notifyDestroyed();
    }
}
