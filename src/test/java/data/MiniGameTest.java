package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

/**
 * The four mini-games (menuMode 7): fishing, throwing, slingshot and hunt, played from their start
 * to their result with the keys and the touch pads, and the rules on the resource each one uses.
 * They are opened the way the action bar opens them (InputHandler.drawTabs).
 */
public class MiniGameTest {

    private static final int BAIT = 0x5A, THROWN = 0x1A, STONES = 3, ARROWS = 45;

    @Test
    public void aHookedFishPulledOutIsAddedAndEachTurnUsesOneBait() {
        GameState game = newGame();
        give(game, BAIT, 6);
        MiniGame fishing = game.gatherScreen;
        int turns = 0;
        boolean caught = false;
        while (!caught && turns < 6) {
            open(game, 0);
            turns++;
            if (strike(game)) {
                game.keyPressed(Phone.UP);                   // pull the fish out at the top
                Phone.waitFor("the end of the pull", () -> isSet(fishing, "failed") || fishing.done);
                game.keyReleased(Phone.UP);
                caught = isSet(fishing, "failed");
            }
            Phone.frames(2);
            Phone.press(Phone.FIRE);                         // closes the result
            Phone.waitFor("the world", () -> game.menuMode == 0);
        }
        assertTrue(caught);
        assertEquals(6 - turns, count(game, BAIT));
        assertEquals(1, count(game, 0x28) + count(game, 0x38) + count(game, 0x39) + count(game, 0x3A));
    }

    @Test
    public void throwingPlaysFiveRoundsThenShowsItsResultAndUsesOneUnit() {
        GameState game = newGame();
        give(game, THROWN, 2);
        MiniGame throwing = game.gatherScreen;
        open(game, 1);
        Phone.frames(2);
        assertTrue(isSet(throwing, "finishing"));            // the intro
        Phone.press(Phone.FIRE);
        assertFalse(isSet(throwing, "finishing"));
        assertEquals(0, intOf(throwing, "round"));         // the key that closed it threw nothing
        while (intOf(throwing, "round") < 5 && !isSet(throwing, "failed")) {   // failed: ten hits, won
            int before = intOf(throwing, "round");
            while (intOf(throwing, "round") == before) {
                Phone.press(Phone.FIRE);
            }
            Phone.waitFor("the end of a round", () -> !isSet(throwing, "paused"));
        }
        Phone.waitFor("the result", () -> throwing.done || isSet(throwing, "failed"));
        boolean won = isSet(throwing, "failed");
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor("the world", () -> game.menuMode == 0);
        assertEquals(1, count(game, THROWN));
        assertEquals(won ? 1 : 0, count(game, 0x3B) + count(game, 0x3C) + count(game, 2));
    }

    @Test
    public void aSlingshotRoundEndsAfterTenShotsAndTheSixthRoundUsesAStone() {
        GameState game = newGame();
        give(game, STONES, 2);
        LevelScreen slingshot = game.shelterScreen;
        slingshot.missCount = 5;                             // five rounds since a stone was used
        open(game, 2);
        Phone.frames(2);
        assertTrue(isSet(slingshot, "introShowing"));
        Phone.press(Phone.FIRE);
        assertFalse(isSet(slingshot, "introShowing"));
        for (int shot = 1; shot <= 10; shot++) {              // steep and weak: over no target
            shoot(slingshot, shot);
            Phone.waitFor("the ball to land", () -> !isSet(slingshot, "ballInFlight"));
        }
        Phone.waitFor("the lost round", () -> isSet(slingshot, "levelLost"));
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor("the world", () -> game.menuMode == 0);
        assertEquals(1, count(game, STONES));
        assertEquals(0, slingshot.missCount);
    }

    @Test(timeout = 60000)
    public void theSlingshotSetsOutItsTargetsOnDistinctBlocksWhateverTheDice() {
        GameState game = newGame();
        give(game, STONES, 1);
        LevelScreen slingshot = game.shelterScreen;
        for (int seed = 0; seed < 300; seed++) {
            slingshot.random = new Random(seed);
            slingshot.reset();
            int[] x = (int[]) peek(slingshot, "movingX");
            int[] y = (int[]) peek(slingshot, "movingY");
            for (int i = 0; i < x.length; i++) {
                for (int j = 0; j < i; j++) {
                    assertFalse(x[i] == x[j] && y[i] == y[j]);
                }
            }
        }
    }

    @Test
    public void anAnimalHitIsCaughtAddedAndUsesOneArrow() {
        GameState game = newGame();
        give(game, ARROWS, 2);
        HuntScreen hunt = game.craftMenu;
        game.touchHoldTime = 1;                              // the faced animal, as the action bar lists it
        game.gatherScreen.itemCodes[0] = 42;
        hunt.random = new Random(3);
        open(game, 3);
        // the arrow lands at strength % of the range, 15 degrees above the aim
        int dx = ((int[]) peek(hunt, "animalX"))[0] - 10;
        int dy = GameCanvas.screenHeight() - 50 - ((int[]) peek(hunt, "animalY"))[0];
        int angle = 5 * (int) Math.round((Math.toDegrees(Math.atan2(dy, dx)) - 15) / 5);
        int strength = 2 * (int) Math.round(Math.hypot(dx, dy) * 50 / intOf(hunt, "maxRadius"));
        aim(game, Math.max(10, Math.min(70, angle)), Math.max(40, Math.min(100, strength)));
        shoot(hunt, 1);
        Phone.waitFor("the catch", () -> isSet(hunt, "caught"));
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor("the world", () -> game.menuMode == 0);
        assertEquals(1, count(game, 42));
        assertEquals(1, count(game, ARROWS));
    }

    @Test
    public void aDangerousAnimalLeftAfterTheTenthShotChargesAndLowersHealth() {
        GameState game = newGame();
        give(game, ARROWS, 2);
        HuntScreen hunt = game.craftMenu;
        game.touchHoldTime = 1;
        game.gatherScreen.itemCodes[0] = 42;
        open(game, 3);
        for (int shot = 1; shot <= 10; shot++) {              // flat and weak: short of the animals
            aim(game, 10, 40);
            shoot(hunt, shot);
            Phone.waitFor("the arrow to land", () -> !isSet(hunt, "charging") || isSet(hunt, "launched"));
        }
        assertFalse(isSet(hunt, "caught"));
        float health = game.cellSize;
        Phone.waitFor("the charge", () -> isSet(hunt, "finishing"));
        assertTrue(health - game.cellSize >= game.cellGap / 4f - 0.5f);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the world", () -> game.menuMode == 0);
        assertEquals(1, count(game, ARROWS));
    }

    @Test
    public void withoutItsResourceEachGameShowsOnlyItsNoticeUntilAKeyOrTapClosesIt() {
        GameState game = newGame();
        int[] closers = {Phone.SOFT_LEFT, Phone.SOFT_RIGHT, Phone.FIRE, 0};
        for (int toolType = 0; toolType < 4; toolType++) {
            open(game, toolType);
            Phone.frames(3);
            assertEquals(7, game.menuMode);
            assertEquals(0, game.gatherScreen.itemCount);
            if (closers[toolType] != 0) {
                Phone.press(closers[toolType]);
            } else {
                Phone.tap(10, 210);                          // the confirm corner
            }
            Phone.waitFor("the world", () -> game.menuMode == 0);
            Phone.frames(2);
            assertEquals(0, game.menuMode);                  // the closing key opened nothing else
            assertEquals(0, game.stateCount);
        }
    }

    @Test
    public void theMiniGamePadsMoveAndFire() {
        GameState game = newGame();
        give(game, BAIT, 1);
        give(game, STONES, 1);
        give(game, THROWN, 1);
        MiniGame shared = game.gatherScreen;

        open(game, 0);                                       // fishing: the pad is centred on the hook
        Phone.frames(2);
        int x = intOf(shared, "offsetX");
        for (int i = 0; i < 6; i++) {
            Phone.tap(88 + shared.targetX + 30, 110 + shared.targetY);
        }
        assertTrue(intOf(shared, "offsetX") > x + 6);
        int hookX = 88 + shared.targetX, hookY = 110 + shared.targetY - 30;
        game.pointerPressed(hookX, hookY);                   // a drag on the pad strikes when let go
        Phone.frames(1);
        game.pointerDragged(hookX, hookY - 4);
        Phone.frames(1);
        game.pointerReleased(hookX, hookY - 4);
        Phone.waitFor("the strike", () -> shared.done || isSet(shared, "thrown"));
        game.menuMode = 0;
        Phone.frames(1);

        open(game, 2);                                       // slingshot: arrows and fire
        Phone.frames(2);
        Phone.tap(10, 210);
        assertFalse(isSet(game.shelterScreen, "introShowing"));
        Phone.tap(88, 174);
        Phone.tap(88, 174);
        assertTrue(shared.strength > 40);
        Phone.tap(108, 190);
        assertTrue(shared.angle < 70);
        Phone.tap(88, 195);
        Phone.tap(88, 195);
        assertEquals(1, intOf(game.shelterScreen, "shotCount"));
        game.menuMode = 0;
        Phone.frames(1);

        open(game, 1);                                       // throwing: fire
        Phone.frames(2);
        Phone.tap(10, 210);
        assertFalse(isSet(shared, "finishing"));
        Phone.tap(88, 195);
        assertEquals(1, intOf(shared, "round"));
    }

    private static GameState newGame() {
        GameState game = Phone.start();
        Phone.press(Phone.FIRE);
        Phone.waitFor("the island", () -> game.subState == 6);
        Phone.frames(3);
        return game;
    }

    private static void give(GameState game, int item, int units) {
        game.stateFlags[game.stateCount] = (byte) item;
        game.stateValues[game.stateCount] = units;
        game.stateCount++;
    }

    private static int count(GameState game, int item) {
        int units = 0;
        for (int i = 0; i < game.stateCount; i++) {
            if (game.stateFlags[i] == item) {
                units += game.stateValues[i];
            }
        }
        return units;
    }

    /** Opens a mini-game as the action bar does, the mode last, so that no frame sees half of it. */
    private static void open(GameState game, int toolType) {
        switch (toolType) {
            case 0:
                game.gatherScreen.reset();
                break;
            case 1:
                game.gatherScreen.start();
                break;
            case 2:
                game.shelterScreen.reset();
                break;
            default:
                game.craftMenu.start();
                break;
        }
        game.toolType = toolType;
        game.needsRepaint = true;
        game.menuMode = 7;
    }

    /**
     * Steers the hook onto the fish with the arrow keys and strikes near the middle, from where a
     * hooked fish, swimming away sideways, can be pulled out at the top; true when it is hooked.
     */
    private static boolean strike(GameState game) {
        MiniGame fishing = game.gatherScreen;
        int held = 0;
        long deadline = System.currentTimeMillis() + 30000L;
        while (System.currentTimeMillis() < deadline) {
            int fishX = intOf(fishing, "posX");
            int dy = intOf(fishing, "posY") - fishing.targetY;
            if (Math.abs(fishX) <= 15 && Math.abs(fishX - fishing.targetX) <= 5 && Math.abs(dy) <= 1) {
                if (held != 0) {
                    game.keyReleased(held);
                }
                Phone.press(Phone.FIRE);
                return isSet(fishing, "thrown");
            }
            // the hook follows the line's end four frames late
            int dx = Math.max(-15, Math.min(15, fishX)) - intOf(fishing, "offsetX");
            int key = dx > 2 ? Phone.RIGHT : dx < -2 ? Phone.LEFT : dy > 1 ? Phone.DOWN : dy < -1 ? Phone.UP : 0;
            if (key != held) {
                if (held != 0) {
                    game.keyReleased(held);
                }
                if (key != 0) {
                    game.keyPressed(key);
                }
                held = key;
            }
            sleep();
        }
        throw new AssertionError("timed out steering the hook");
    }

    /** Holds the arrow keys, one step at a time, until the aim shows this angle and strength. */
    private static void aim(GameState game, int angle, int strength) {
        MiniGame shared = game.gatherScreen;
        while (shared.angle != angle || shared.strength != strength) {
            int key = shared.strength < strength ? Phone.UP : shared.strength > strength ? Phone.DOWN
                    : shared.angle < angle ? Phone.LEFT : Phone.RIGHT;
            int before = shared.angle * 1000 + shared.strength;
            game.keyPressed(key);
            Phone.waitFor("a step of the aim", () -> shared.angle * 1000 + shared.strength != before);
            game.keyReleased(key);
        }
    }

    /** Presses fire until the screen counts this shot; the first press after opening only arms it. */
    private static void shoot(Object screen, int shot) {
        while (intOf(screen, "shotCount") < shot) {
            Phone.press(Phone.FIRE);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10L);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Object peek(Object screen, String name) {
        try {
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int intOf(Object screen, String name) {
        return (Integer) peek(screen, name);
    }

    private static boolean isSet(Object screen, String name) {
        return (Boolean) peek(screen, name);
    }
}
