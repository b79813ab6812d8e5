package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The game's clock and what runs on it: the six-minute notices and the tide, the vitals that fall
 * to game over, and the ending.
 */
public class ClockTest {

    private GameState game;

    /**
     * Sets the clock's minute and lets the game run two frames on it. Castaway.newGame holds the
     * game's clock, so the tests go from minute to minute at once instead of waiting real ones.
     */
    private void minute(int minute) {
        game.stage = minute;
        Phone.frames(2);
    }

    @Test
    public void theClockReadsTheDeviceTimeWithTheOneOrTwoHourOffset() {
        game = Phone.start();
        Phone.press(Phone.FIRE);
        Phone.waitFor("the island", () -> game.subState == 6);
        Phone.frames(2);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int minute = utc.get(Calendar.MINUTE);
        assertTrue(game.stage == minute || game.stage == (minute + 59) % 60);
        assertTrue(game.canAct);
        long hour = utc.get(Calendar.HOUR_OF_DAY) + 2;
        assertTrue(game.prevStage == hour || game.stage == 59 && game.prevStage == hour - 1);
        assertEquals(game.prevStage + ":" + (game.stage < 10 ? "0" : "") + game.stage, game.messageBuffer.toString());
        assertEquals(1, game.scrollOffset);                          // the first day
    }

    @Test
    public void noticesOpenAtMinutesFiveAndSixAndCloseByKeyOrAfterTheirTime() {
        game = Castaway.newGame();
        minute(5);
        assertEquals(10, game.menuMode);
        assertTrue(game.modeChanged);                                // text 81
        Phone.press(Phone.SOFT_RIGHT);
        assertEquals(0, game.menuMode);
        assertEquals(6, game.subState);                              // the key did not pause

        minute(6);
        assertEquals(10, game.menuMode);
        assertTrue(game.modeReverted);                               // text 82
        assertFalse(game.modeChanged);
        Phone.waitFor("the notice to close after 8 s", () -> game.menuMode == 0);
        assertFalse(game.modeReverted);
        minute(7);
        minute(8);
        assertEquals(0, game.menuMode);                              // nothing until minute 11
        minute(11);
        assertEquals(10, game.menuMode);
        assertTrue(game.modeChanged);
    }

    @Test
    public void theTideUncoversTheShoreEverySixMinutesAndCoversItAgain() {
        game = Castaway.newGame();
        LevelMap map = game.optionsMenu;
        // up to row 140, out of reach of the objects the tide moves about
        game.keyPressed(Phone.UP);
        Phone.waitFor("row 140", () -> game.startY == 140);
        game.keyReleased(Phone.UP);
        minute(5);
        Phone.press(Phone.FIRE);
        minute(6);                                                   // low tide
        assertEquals(0, map.tileKind(4, 140));                       // shallow water -> sand
        assertEquals(4, map.tileKind(2, 140));                       // water -> shallow
        assertEquals(5, map.tileKind(0, 140));                       // deep -> water
        Phone.press(Phone.FIRE);

        // out onto the uncovered shore, as far as the water lets
        game.keyPressed(Phone.LEFT);
        Phone.waitFor("the new shore", () -> game.startX == 2);
        game.keyReleased(Phone.LEFT);
        Phone.frames(4);
        assertEquals(2, game.startX);

        minute(11);
        Phone.press(Phone.FIRE);
        minute(12);                                                  // high tide again
        assertEquals(4, map.tileKind(4, 140));
        assertEquals(5, map.tileKind(2, 140));
        assertEquals(6, map.tileKind(0, 140));
        assertEquals(4, game.startX);                                // put on the nearest shallow cell
        assertEquals(140, game.startY);
    }

    @Test
    public void vitalsFallWithEveryMinuteAlsoPastTheHourToGameOverAndTheMainMenu() {
        game = Castaway.newGame();
        float food = game.cellWidth;
        float water = game.cellHeight;
        minute(55);
        minute(56);
        assertEquals(food - game.cellGap / 10f, game.cellWidth, 0.01f);
        assertEquals(water - game.cellGap * 0.14f, game.cellHeight, 0.01f);
        int[] minutes = {57, 58, 59, 0, 1, 2, 3, 4, 5};
        for (int i = 0; i < minutes.length && game.subState == 6; i++) {
            minute(minutes[i]);
        }
        assertEquals(8, game.subState);                              // game over
        assertEquals(0f, game.cellHeight, 0f);

        Phone.press(Phone.FIRE);
        assertEquals(1, game.subState);
        assertEquals(1, game.pendingNotice);                         // no save: New game
    }

    @Test
    public void leavingTheIslandShowsTheEndingAndThenTheMainMenu() {
        game = Castaway.newGame();
        // what building item 19 does (InputHandler.applyAwardedItem), whose recipe needs the
        // item catalogue: the island is left and the ending follows 8 s later
        game.sessionTime = 0L;
        game.isEnabled = true;
        Phone.frames(20);
        assertEquals(6, game.subState);
        Phone.press(Phone.SOFT_RIGHT);                               // no pause while leaving
        assertEquals(6, game.subState);
        Phone.waitFor("the ending", () -> game.subState == 9);
        Phone.frames(2);
        assertEquals(9, game.subState);

        Phone.press(Phone.SOFT_LEFT);
        assertEquals(1, game.subState);
        assertFalse(game.isEnabled);
    }
}
