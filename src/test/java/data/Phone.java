package data;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Test harness: starts the MIDlet on MicroEmulator's default device, headless, with its record
 * stores in memory, presses keys and taps through the canvas and waits on the game's own state.
 */
public final class Phone {

    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    public static GameState game;


    private Phone() {
    }

    /** Starts the game with no saved data and waits for its main menu. */
    public static GameState start() {
        return launch(new String[0]);
    }

    /** Closes the running game and starts it again on the same phone, keeping what it stored. */
    public static GameState restart() {
        game.midlet.destroyApp(true);
        game = null;
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        return toMainMenu();
    }

    /**
     * Starts the game with no saved data and the suite properties of a JAD file, then waits for
     * its main menu.
     */
    public static GameState startWithJad(String jadPath) {
        return launch(new String[] {"--propertiesjad", jadPath});
    }

    /** Starts the game with no saved data and waits for the splash that follows loading. */
    public static GameState startToSplash() {
        return boot(new String[0]);
    }

    private static GameState launch(String[] extra) {
        boot(extra);
        return toMainMenu();
    }

    // a new phone each time: its record stores are kept in memory
    private static GameState boot(String[] extra) {
        if (game != null) {
            game.midlet.destroyApp(true);
            game = null;
        }
        System.setProperty("java.awt.headless", "true");
        String[] args = new String[5 + extra.length];
        System.arraycopy(new String[] {"--rms", "memory", "--appclassloader", "system", "Robinson.MyMidlet"}, 0, args, 0, 5);
        System.arraycopy(extra, 0, args, 5, extra.length);
        Headless.main(args);
        return toSplash();
    }

    private static GameState toSplash() {
        waitFor("the game canvas", () -> current() != null);
        game = current();
        waitFor("the end of loading", () -> game.screenState == 2);
        return game;
    }

    private static GameState toMainMenu() {
        toSplash();
        press(FIRE);
        waitFor("the main menu", () -> game.screenState == 0 && game.subState == 1);
        return game;
    }

    private static GameState current() {
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        Object shown = midlet == null ? null : Display.getDisplay(midlet).getCurrent();
        return shown instanceof GameState ? (GameState) shown : null;
    }

    /** Presses and releases a key, then lets two frames pass. */
    public static void press(int keyCode) {
        game.keyPressed(keyCode);
        game.keyReleased(keyCode);
        frames(2);
    }

    /** Holds a key down for a number of frames. */
    public static void hold(int keyCode, int count) {
        game.keyPressed(keyCode);
        frames(count);
        game.keyReleased(keyCode);
        frames(1);
    }

    /** Taps the screen at a point, then lets two frames pass. */
    public static void tap(int x, int y) {
        game.pointerPressed(x, y);
        frames(1);
        game.pointerReleased(x, y);
        frames(2);
    }

    /** Lets a number of frames of the game loop pass. */
    public static void frames(int count) {
        long end = game.lifeTime + 100L * count;
        waitFor(count + " frames", () -> game.lifeTime >= end);
        // the clock moves at the start of a frame: let the frame finish, so that a touch that
        // follows lands between frames, as a player's does
        pause(30L);
    }

    public interface Condition {
        boolean holds();
    }

    public static void waitFor(String what, Condition condition) {
        long deadline = System.currentTimeMillis() + 20000L;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            pause(10L);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
