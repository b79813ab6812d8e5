package data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/**
 * What outlives a game and a run: the pause menu's quit, the saved object layer ("RobinsonSave_1",
 * whose existence means a saved game), the day counter and the options (ActionSelector's store).
 */
public class PersistenceTest {

    private GameState game;

    /**
     * Plays the main menu's first row (New game or Continue) and holds the game's clock at minute
     * 0 of hour 12 once the game has read the device clock (at step 60 of a new game's loading,
     * at step 100 of a continued one's); the debug fast clock (isSnowing) then runs it, set far
     * from its next minute, so that no tide moves the objects whatever minute the test runs at.
     */
    private void play() {
        Phone.press(Phone.FIRE);
        int step = game.saveExists && game.pendingNotice == 0 ? 100 : 62;
        Phone.waitFor("the clock's reading", () -> game.worldUpdater.prevMenuState >= step || game.subState == 6);
        Castaway.holdClock(game);
        Phone.waitFor("the island", () -> game.subState == 6);
    }

    private static byte[] shippedObjects() throws IOException {
        byte[] layer = new byte[180 * 180];
        DataInputStream in = new DataInputStream(PersistenceTest.class.getResourceAsStream("/BIGislandObjects.byt"));
        in.readFully(layer);
        in.close();
        return layer;
    }

    private static boolean saved() {
        String[] names = RecordStore.listRecordStores();
        return names != null && Arrays.asList(names).contains("RobinsonSave_1");
    }

    /** Waits until the creatures have moved the object layer away from the one given. */
    private void waitForTheCreaturesToMove(byte[] from) {
        Phone.waitFor("the creatures to move", () -> !Arrays.equals(from, game.mapTemperature));
    }

    @Test
    public void quittingFromThePauseMenuKeepsTheObjectsAndTheDayForContinueInTheSameAndANewRun() throws IOException {
        game = Phone.start();
        assertFalse(game.saveExists);
        play();
        // the fifth day of this game: it began four days ago
        game.lastSavedTime -= 4;
        game.scrollOffset = 5;
        waitForTheCreaturesToMove(shippedObjects());

        Phone.press(Phone.SOFT_RIGHT);
        assertEquals(5, game.subState);                              // paused
        Phone.press(Phone.FIRE);
        assertEquals(6, game.subState);                              // resumed
        Phone.press(Phone.SOFT_RIGHT);
        byte[] objects = game.mapTemperature.clone();
        Phone.press(Phone.SOFT_RIGHT);                               // quit
        assertEquals(1, game.subState);
        assertTrue(saved());
        assertEquals(0, game.pendingNotice);                         // Continue: the save exists now
        assertEquals(5, game.actionSelector.readTime());
        play();                                                      // Continue in the same run
        assertEquals(5, game.scrollOffset);
        waitForTheCreaturesToMove(objects);
        Phone.waitFor("the end of the rest", () -> !game.canCraft); // a continued game opens resting
        assertTrue(Castaway.step(Castaway.RIGHT));                   // the player walks on sand
        Castaway.openBar();

        game = Phone.restart();
        assertTrue(game.saveExists);
        assertEquals(0, game.pendingNotice);                         // the cursor on Continue
        assertArrayEquals(objects, game.mapTemperature);
        play();
        assertEquals(5, game.scrollOffset);
        assertEquals(8, game.startX);                                // the save keeps no position
        assertEquals(148, game.startY);
        Monster monster = game.optionsMenu.stalkers[0];
        assertEquals(49, objects[monster.startCol + 180 * monster.startRow]);
    }

    @Test
    public void theFourOClockSaveKeepsTheObjectsForContinueAndASecondContinueAfterAGameOver() throws Exception {
        game = Phone.start();
        play();
        waitForTheCreaturesToMove(shippedObjects());
        game.prevStage = 4L;                                         // the clock reaches four o'clock
        Phone.waitFor("the save", () -> saved());
        Phone.frames(2);
        RecordStore store = RecordStore.openRecordStore("RobinsonSave_1", false);
        byte[] objects = store.getRecord(1);
        store.closeRecordStore();
        assertFalse(Arrays.equals(shippedObjects(), objects));

        game = Phone.restart();
        assertTrue(game.saveExists);
        play();
        assertCreaturesStandOn(objects);
        Monster monster = game.optionsMenu.stalkers[0];
        Creature creature = game.optionsMenu.enemies[0];
        Phone.waitFor("the monster and the bird to move", () -> objects[monster.col + 180 * monster.row] != 49
                && objects[creature.tileX + 180 * creature.tileY] != 52);
        game.cellHeight = 0f;                                        // thirst: a game over saves nothing
        Phone.waitFor("game over", () -> game.subState == 8);
        Phone.press(Phone.FIRE);
        assertEquals(0, game.pendingNotice);
        play();
        assertCreaturesStandOn(objects);
    }

    @Test
    public void aNewGameOverASavedOneAsksFirst() {
        game = Phone.start();
        play();
        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.SOFT_RIGHT);                               // quit: the objects are saved
        Phone.press(Phone.DOWN);
        assertEquals(1, game.pendingNotice);
        Phone.press(Phone.FIRE);                                     // New game
        assertEquals(11, game.subState);
        assertEquals(1, game.controlStyle);
        Phone.press(Phone.SOFT_RIGHT);                               // no
        assertEquals(1, game.subState);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.SOFT_LEFT);                                // yes
        Phone.waitFor("the new island", () -> game.subState == 6);
        assertEquals(8, game.startX);
        assertEquals(148, game.startY);
    }

    /** Checks that the creatures were built from the saved object layer and stand on it. */
    private void assertCreaturesStandOn(byte[] objects) {
        Monster monster = game.optionsMenu.stalkers[0];
        Creature creature = game.optionsMenu.enemies[0];
        assertEquals(49, objects[monster.col + 180 * monster.row]);
        assertEquals(52, objects[creature.tileX + 180 * creature.tileY]);
        int kinds = 0;
        for (int i = 0; i < objects.length; i++) {
            kinds += game.mapTemperature[i] == 49 || game.mapTemperature[i] == 52 ? 1 : 0;
        }
        assertEquals(2, kinds);
    }

    @Test
    public void optionsSavedAreInForceWhenTheGameIsStartedAgain() {
        game = Phone.start();
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);                                     // Options
        Phone.press(Phone.FIRE);                                     // clock offset one hour
        Phone.press(Phone.DOWN);
        Phone.press(Phone.RIGHT);                                    // the second language
        Phone.press(Phone.SOFT_LEFT);                                // save

        game = Phone.restart();
        assertFalse(game.canAct);
        assertEquals(1, game.selectedAction);
        assertFalse(game.prevCanAct);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the island", () -> game.subState == 6);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        assertTrue(game.prevStage == utc.get(Calendar.HOUR_OF_DAY) + 1 || utc.get(Calendar.MINUTE) == 0);

        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.SOFT_RIGHT);                               // quit from the pause menu
        game = Phone.restart();
        assertFalse(game.canAct);
        assertEquals(1, game.selectedAction);
    }
}
