package data;

import static data.Castaway.BUILD;
import static data.Castaway.LOOK;
import static data.Castaway.STORE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Recipes at the special objects and at the camp, the camp's storage list, and the log
 * the player carries along its way and puts down again.
 */
public class BuildingTest {

    private static int count(GameState game, int value) {
        int n = 0;
        for (int i = 0; i < game.mapTemperature.length; i++) {
            if (game.mapTemperature[i] == value) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aLogIsCarriedAlongItsWayAndTheFallenTreeIsCutIntoLogs() {
        GameState game = Castaway.newGame();
        int log = Castaway.goTo(95);
        Castaway.openBar();
        Castaway.choose(STORE);                                    // pick the log up
        assertTrue(game.canBuild);
        assertEquals(0, game.mapTemperature[log]);
        assertEquals(log, Castaway.cell());                        // the player takes its place
        Phone.hold(Phone.LEFT, 10);
        assertEquals(log, Castaway.cell());                        // sand: carrying, only the way is walkable
        Phone.hold(Phone.DOWN, 10);
        Phone.hold(Phone.RIGHT, 20);
        int end = log + 180 + 2;
        assertEquals(end, Castaway.cell());                        // down one and right two, to the way's end
        assertArrayEquals(new int[] {STORE}, Castaway.openBar());
        Castaway.choose(STORE);                                    // put it down: the player steps aside
        assertFalse(game.canBuild);
        assertEquals(95, game.mapTemperature[end]);
        Phone.waitFor("the step aside", () -> Castaway.cell() != end);

        Castaway.take(9);                                          // the axe
        Castaway.take(25);                                         // liana
        int tree = Castaway.goTo(85);
        Castaway.openBar();
        Castaway.choose(BUILD);                                    // straight to the recipe of the logs
        assertEquals(6, game.menuMode);
        assertEquals(94, game.menuScroll);
        Phone.press(Phone.FIRE);
        assertTrue(game.isConfirming);
        assertEquals(0, count(game, 85));
        assertEquals(95, game.mapTemperature[tree]);
        assertEquals(0, game.stateCount);                          // the liana is used, the axe kept
        assertEquals(1, game.itemCount);
        Phone.press(Phone.FIRE);
        assertEquals(0, game.menuMode);
    }

    @Test
    public void aBarClosedAtTheLogLeavesTheCampsStoreToItsStorage() {
        GameState game = Castaway.newGame();
        Castaway.goTo(95);
        Castaway.openBar();
        Phone.press(Phone.SOFT_RIGHT);                             // the log's bar, closed
        int camp = Castaway.goTo(18);
        Castaway.openBar();
        Castaway.choose(STORE);
        assertEquals(8, game.menuMode);                            // the storage list
        assertFalse(game.canBuild);
        assertEquals(18, game.mapTemperature[camp]);
    }

    @Test
    public void aRaftBuiltAtTheSlipwayTakesThePlayerOffTheIsland() {
        GameState game = Castaway.newGame();
        Castaway.take(9);                                          // the axe
        Castaway.take(25);                                         // liana
        Castaway.goTo(85);
        Castaway.openBar();
        Castaway.choose(BUILD);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);                                   // a log made at the fallen tree
        Castaway.goTo(18);
        Castaway.openBar();
        Phone.press(Phone.SOFT_RIGHT);                             // the camp's bar, closed
        for (int value : new int[] {23, 23, 25, 25, 21}) {        // wood, liana, sailcloth
            Castaway.take(value);
        }
        Castaway.goTo(19);
        Castaway.openBar();
        Castaway.choose(BUILD);
        assertEquals(6, game.menuMode);
        assertEquals(19, game.menuScroll);
        Phone.press(Phone.FIRE);
        assertTrue(game.isEnabled);
        assertEquals(0, game.stateCount);
        Phone.press(Phone.FIRE);
        assertEquals(0, game.menuMode);
        assertEquals(6, game.subState);
        Phone.waitFor("the ending", () -> game.subState == 9);    // eight seconds on
    }

    @Test
    public void whatIsBuiltAtTheCampIsKeptInItsStorage() {
        GameState game = Castaway.newGame();
        for (int i = 0; i < 3; i++) {
            Castaway.take(24);                                     // palm leaves
        }
        Castaway.goTo(18);
        Castaway.openBar();
        Castaway.choose(BUILD);
        assertEquals(5, game.menuMode);
        assertEquals("Leaf bed", game.questTitles[2]);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertEquals(75, game.menuScroll);
        Phone.press(Phone.FIRE);
        assertTrue(game.isConfirming);
        Phone.press(Phone.FIRE);                                   // past the award: the storage list
        assertEquals(8, game.menuMode);
        assertEquals(1, game.messageCount);
        assertEquals("Leaf bed", game.itemNames[0]);
        Phone.press(Phone.FIRE);
        assertArrayEquals(new int[] {LOOK}, Castaway.bar());
        Castaway.choose(LOOK);
        assertEquals(3, game.menuMode);
        assertEquals(75, game.frameIndex);
        Phone.press(Phone.FIRE);
        assertEquals(8, game.menuMode);
        Phone.press(Phone.SOFT_RIGHT);
        assertEquals(0, game.menuMode);
    }
}
