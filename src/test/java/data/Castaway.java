package data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.IntPredicate;

/**
 * Test helper for the item jobs: starts a new game with its clock held, walks the player next to a
 * map object, facing it, and works the action bar.
 */
final class Castaway {

    /** Action bar icons. */
    static final int BUILD = 655391, INVENTORY = 655389, REST = 655386, USE = 655387, TAKE = 655385,
            LOOK = 655388, STORE = 655392, DROP = 655390, FISH = 851976;

    /** Directions as the player faces them: 0 left, 1 right, 2 up, 3 down. */
    static final int LEFT = 0, RIGHT = 1, UP = 2, DOWN = 3;

    private static final int[] KEYS = {Phone.LEFT, Phone.RIGHT, Phone.UP, Phone.DOWN};
    private static final int[] STEPS = {-1, 1, -180, 180};

    private Castaway() {
    }

    /**
     * Starts a new game with its clock held at minute 0 of hour 12, as IslandTest does: a new game
     * reads the device clock once, at step 60 of its loading; after that the debug fast clock
     * (isSnowing) runs it, here set far from its next minute, so that no tide moves the shore or
     * the objects and no notice opens, whatever minute the test runs at.
     */
    static GameState newGame() {
        GameState game = Phone.start();
        Phone.press(Phone.FIRE);
        Phone.waitFor("the clock's reading", () -> game.worldUpdater.prevMenuState > 60);
        holdClock(game);
        Phone.waitFor("the island", () -> game.subState == 6 && game.menuMode == 0);
        Phone.frames(2);
        return game;
    }

    /** Sets the clock to 12:00 and lets the debug fast clock run it, far from its next minute. */
    static void holdClock(GameState game) {
        game.isSnowing = true;
        game.stage = 0L;
        game.prevStage = 12L;
        while (game.stateTimer >= 0L) {
            game.stateTimer = -3600000L;
            Phone.frames(1);
        }
    }

    static int cell() {
        return Phone.game.startX + 180 * Phone.game.startY;
    }

    static int facing() {
        GameState game = Phone.game;
        return game.canSleep ? LEFT : game.canRest ? RIGHT : game.canEat ? UP : DOWN;
    }

    /** The map cell the player faces. */
    static int faced() {
        return cell() + STEPS[facing()];
    }

    /** Turns the player without a step. */
    static void face(int direction) {
        GameState game = Phone.game;
        if (facing() != direction) {
            game.keyPressed(KEYS[direction]);
            Phone.waitFor("a turn", () -> facing() == direction);
            game.keyReleased(KEYS[direction]);
            Phone.frames(1);
        }
    }

    /** Takes one step, if the way is free within a second; returns whether the player moved. */
    static boolean step(int direction) {
        GameState game = Phone.game;
        face(direction);
        int from = cell();
        long end = game.lifeTime + 1000L;
        game.keyPressed(KEYS[direction]);
        Phone.waitFor("a step", () -> cell() != from || game.lifeTime > end);
        game.keyReleased(KEYS[direction]);
        Phone.frames(2);
        if (game.menuMode == 9) {
            Phone.press(Phone.SOFT_LEFT);                 // a tutorial cell on the way: its pop-up is closed
        }
        return cell() != from;
    }

    /**
     * Walks next to the nearest object of the given map value, on the shortest way over the cells
     * the player may enter, and faces it; returns its cell. A creature may move meanwhile: the
     * player waits a second for one to come next to him, then the way is searched again.
     */
    static int goTo(int value) {
        return goTo(n -> Phone.game.mapTemperature[n] == value);
    }

    /** Walks next to the nearest cell that passes the test, as goTo(value) does, and faces it. */
    static int goTo(IntPredicate isTarget) {
        GameState game = Phone.game;
        LevelMap map = game.optionsMenu;
        for (int attempt = 0; attempt < 10; attempt++) {
            int start = cell();
            int[] from = new int[180 * 180];
            Arrays.fill(from, -2);
            from[start] = -1;
            int[] queue = new int[180 * 180];
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            int stand = -1;
            while (head < tail && stand == -1) {
                int c = queue[head++];
                for (int d = 0; d < 4 && stand == -1; d++) {
                    int n = c + STEPS[d];
                    if (isTarget.test(n)) {
                        stand = c;
                    } else if (from[n] == -2 && Math.abs(n % 180 - start % 180) < 30 && Math.abs(n / 180 - start / 180) < 30
                            && map.isFrontClear(n, 0) && map.isSideClear(n, 0) && map.isCornerClear(n, 0) && map.isBackClear(n, 0)) {
                        from[n] = c;
                        queue[tail++] = n;
                    }
                }
            }
            if (stand == -1) {
                throw new AssertionError("no such cell within reach");
            }
            ArrayList<Integer> way = new ArrayList<Integer>();
            for (int c = stand; c != start; c = from[c]) {
                way.add(0, c);
            }
            boolean moved = true;
            for (int i = 0; i < way.size() && moved; i++) {
                moved = step(direction(way.get(i) - cell()));
            }
            long end = game.lifeTime + 1000L;              // a chasing animal may yet step next to the player
            do {
                for (int d = 0; d < 4; d++) {
                    if (isTarget.test(cell() + STEPS[d])) {
                        face(d);
                        return cell() + STEPS[d];
                    }
                }
                Phone.frames(1);
            } while (game.lifeTime < end);
        }
        throw new AssertionError("such a cell out of reach");
    }

    private static int direction(int step) {
        return step == -1 ? LEFT : step == 1 ? RIGHT : step == -180 ? UP : DOWN;
    }

    /** Opens the action bar in front of the player and returns its icons. */
    static int[] openBar() {
        GameState game = Phone.game;
        Phone.press(Phone.FIRE);
        Phone.waitFor("the action bar", () -> game.menuMode == 2 && game.waterCount > 0);
        return bar();
    }

    /** The icons of the action bar now shown, in the world or in a list. */
    static int[] bar() {
        return Arrays.copyOf(Phone.game.craftRecipes, Phone.game.waterCount);
    }

    /** Moves the bar's cursor onto the icon and fires it. */
    static void choose(int icon) {
        GameState game = Phone.game;
        Phone.frames(2);                                  // a bar's first drawing puts the cursor in the middle
        int index = Arrays.asList(Arrays.stream(bar()).boxed().toArray()).indexOf(icon);
        if (index == -1) {
            throw new AssertionError("no icon " + icon + " in " + Arrays.toString(bar()));
        }
        while (game.speedLevel > index) {
            Phone.press(Phone.LEFT);
        }
        while (game.speedLevel < index) {
            Phone.press(Phone.RIGHT);
        }
        Phone.press(Phone.FIRE);
    }

    /** Walks to the nearest object of the given map value and takes it. */
    static void take(int value) {
        GameState game = Phone.game;
        int at = goTo(value);
        openBar();
        choose(TAKE);
        Phone.waitFor("the take", () -> game.mapTemperature[at] != value && game.menuMode == 0);
    }

    /** How many of an item the supplies hold. */
    static int supplies(int item) {
        GameState game = Phone.game;
        for (int i = 0; i < game.stateCount; i++) {
            if (game.stateFlags[i] == item) {
                return game.stateValues[i];
            }
        }
        return 0;
    }
}
