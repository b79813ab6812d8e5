package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

/**
 * The four mini-games (menuMode 7): fishing, throwing, slingshot and hunt, opened from the action
 * bar, played from their start to their result with the keys and the touch pads, and the rules on
 * the resource each one uses. The player takes each game's tool (items list) and resource from the
 * island and faces what it acts on: water, shallow water, the target board (ground 18 under decor
 * 8) or an animal.
 */
public class MiniGameTest {

    private static final int FISH = 851976, THROW = 851986, SLINGSHOT = 851985, HUNT = 851977;
    private static final int BAIT = 0x5A, THROWN = 0x1A, STONES = 3, ARROWS = 45;
    private static final int ROD = 14, THROWER = 83, BOW = 81, BOAR = 42;

    @Test
    public void aHookedFishPulledOutIsAddedAndEachTurnUsesOneBait() {
        GameState game = Castaway.newGame();
        Castaway.take(ROD + 1);
        takeBoth(BAIT);
        toShore(game, 5);
        MiniGame fishing = game.gatherScreen;
        int turns = 0;
        boolean caught = false;
        while (!caught && turns < 2) {
            open(game, FISH);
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
        assertEquals(2 - turns, count(game, BAIT));
        assertEquals(1, count(game, 0x28) + count(game, 0x38) + count(game, 0x39) + count(game, 0x3A));
    }

    @Test
    public void throwingPlaysFiveRoundsThenShowsItsResultAndUsesOneUnit() {
        GameState game = Castaway.newGame();
        Castaway.take(THROWER + 1);
        takeBoth(THROWN);
        toShore(game, 4);
        MiniGame throwing = game.gatherScreen;
        open(game, THROW);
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
        GameState game = Castaway.newGame();
        takeBoth(STONES);
        Castaway.goTo(n -> game.mapTerrain[n] == 18 && game.mapWater[n] == 8);
        LevelScreen slingshot = game.shelterScreen;
        slingshot.missCount = 5;                             // five rounds since a stone was used
        open(game, SLINGSHOT);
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
        GameState game = Castaway.newGame();
        give(game, STONES, 1);
        LevelScreen slingshot = game.shelterScreen;
        for (int seed = 0; seed < 300; seed++) {             // reset() is what the slingshot icon calls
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
        GameState game = Castaway.newGame();
        HuntScreen hunt = game.craftMenu;
        hunt.random = new Random(3);
        hunt(game);
        int arrows = count(game, ARROWS);
        int boar = 0;                                        // the animals near the player are listed
        while (game.gatherScreen.itemCodes[boar] != BOAR) {
            boar++;
        }
        // the arrow lands at strength % of the range, 15 degrees above the aim
        int dx = ((int[]) peek(hunt, "animalX"))[boar] - 10;
        int dy = GameCanvas.screenHeight() - 50 - ((int[]) peek(hunt, "animalY"))[boar];
        int angle = 5 * (int) Math.round((Math.toDegrees(Math.atan2(dy, dx)) - 15) / 5);
        int strength = 2 * (int) Math.round(Math.hypot(dx, dy) * 50 / intOf(hunt, "maxRadius"));
        aim(game, Math.max(10, Math.min(70, angle)), Math.max(40, Math.min(100, strength)));
        shoot(hunt, 1);
        Phone.waitFor("the catch", () -> isSet(hunt, "caught"));
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor("the world", () -> game.menuMode == 0);
        assertEquals(1, count(game, BOAR));
        assertEquals(arrows - 1, count(game, ARROWS));
    }

    @Test
    public void aDangerousAnimalLeftAfterTheTenthShotChargesAndLowersHealth() {
        GameState game = Castaway.newGame();
        hunt(game);
        int arrows = count(game, ARROWS);
        HuntScreen hunt = game.craftMenu;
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
        assertEquals(arrows - 1, count(game, ARROWS));
    }

    @Test
    public void withoutItsResourceEachGameShowsOnlyItsNoticeUntilAKeyOrTapClosesIt() {
        GameState game = Castaway.newGame();
        hold(game, ROD);
        hold(game, THROWER);
        hold(game, BOW);
        toShore(game, 5);                                    // water on the left, shallow water on the right
        int[] closers = {Phone.SOFT_LEFT, Phone.SOFT_RIGHT, Phone.FIRE, 0};
        int[] icons = {FISH, THROW, SLINGSHOT, HUNT};
        int[] sides = {Castaway.LEFT, Castaway.RIGHT, Castaway.UP, Castaway.DOWN};
        for (int toolType = 0; toolType < 4; toolType++) {
            Castaway.face(sides[toolType]);
            if (toolType == 2) {
                board(game);
            } else if (toolType == 3) {
                game.mapTemperature[Castaway.faced()] = BOAR + 1;
            }
            open(game, icons[toolType]);
            assertEquals(toolType, game.toolType);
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
        GameState game = Castaway.newGame();
        hold(game, ROD);
        hold(game, THROWER);
        give(game, BAIT, 1);
        give(game, STONES, 1);
        give(game, THROWN, 1);
        toShore(game, 5);
        MiniGame shared = game.gatherScreen;

        open(game, FISH);                                    // fishing: the pad is centred on the hook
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
        game.keyPressed(Phone.UP);                           // a hooked fish is pulled out
        Phone.waitFor("the result", () -> shared.done || isSet(shared, "failed"));
        game.keyReleased(Phone.UP);
        Phone.tap(10, 210);                                  // the confirm corner closes it
        Phone.waitFor("the world", () -> game.menuMode == 0);

        Castaway.face(Castaway.RIGHT);                       // throwing: fire
        open(game, THROW);
        Phone.frames(2);
        Phone.tap(10, 210);
        assertFalse(isSet(shared, "finishing"));
        Phone.tap(88, 195);
        assertEquals(1, intOf(shared, "round"));
        game.menuMode = 0;                                   // the round is left unfinished
        Phone.frames(2);

        Castaway.face(Castaway.UP);                          // slingshot: arrows and fire
        board(game);
        open(game, SLINGSHOT);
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
    }

    /** Takes the two units of the item that lie on the island. */
    private static void takeBoth(int item) {
        Castaway.take(item + 1);
        Castaway.take(item + 1);
    }

    /** The tool in the items list, as a take or a recipe puts it there. */
    private static void hold(GameState game, int item) {
        game.itemFlags[game.itemCount++] = (byte) item;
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

    /** Walks to the nearest shore cell of this tile (4 shallow water, 5 water), facing it. */
    private static void toShore(GameState game, int tile) {
        Castaway.goTo(n -> game.mapLight[n] == tile);
    }

    /** Lays a target board in front of the player: what the slingshot's icon asks for. */
    private static void board(GameState game) {
        game.mapTerrain[Castaway.faced()] = 18;
        game.mapWater[Castaway.faced()] = 8;
    }

    /**
     * Takes an arrow and the bow from the island, walks to a boar and opens the hunt; the boar
     * roams, so the bar is opened again until the boar is near enough to offer the hunt. A boar
     * bites half the health each second next to the player, quicker than the test's walk, so the
     * health is held full until the hunt opens.
     */
    private static void hunt(GameState game) {
        Castaway.take(ARROWS + 1);
        Castaway.take(BOW + 1);                              // east of the start: no tutorial cell on the way
        Thread healer = new Thread(() -> {
            try {
                while (game.menuMode != 7) {
                    game.cellSize = game.cellGap;
                    Thread.sleep(5L);
                }
            } catch (InterruptedException e) {
                // the test gave up
            }
        });
        healer.start();
        try {
            for (int attempt = 0; attempt < 10; attempt++) {
                Castaway.goTo(BOAR + 1);
                if (Arrays.stream(Castaway.openBar()).anyMatch(icon -> icon == HUNT)) {
                    Castaway.choose(HUNT);
                    Phone.waitFor("the hunt", () -> game.menuMode == 7 && !healer.isAlive());
                    return;
                }
                Phone.press(Phone.SOFT_RIGHT);
            }
            throw new AssertionError("the boar kept out of reach");
        } finally {
            healer.interrupt();
        }
    }

    /** Opens the action bar in front of the player and fires the mini-game's icon. */
    private static void open(GameState game, int icon) {
        Castaway.openBar();
        Castaway.choose(icon);
        Phone.waitFor("the mini-game", () -> game.menuMode == 7);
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
