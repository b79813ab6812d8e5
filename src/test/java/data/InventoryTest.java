package data;

import static data.Castaway.BUILD;
import static data.Castaway.DROP;
import static data.Castaway.INVENTORY;
import static data.Castaway.LOOK;
import static data.Castaway.USE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The inventory's six tabs and the action bar of an entry, and clothes. */
public class InventoryTest {

    @Test
    public void theTabsListWhatIsHeldAndASupplyIsEatenOrDropped() {
        GameState game = Castaway.newGame();
        Castaway.take(2);                                          // a coconut: supplies
        Castaway.take(23);                                         // wood: supplies
        Castaway.take(8);                                          // the knife: items
        assertEquals(2, game.stateCount);
        assertEquals(7, game.itemFlags[0]);
        Castaway.openBar();
        Castaway.choose(INVENTORY);
        assertEquals(1, game.menuMode);
        int[] slots = new int[6];
        for (int tab = 0; tab < 6; tab++) {
            slots[tab] = game.selectedSlot;
            Phone.press(Phone.RIGHT);
        }
        assertArrayEquals(new int[] {0, 2, 3, 5, 6, 4}, slots);

        Phone.press(Phone.FIRE);                                   // the coconut's bar
        assertArrayEquals(new int[] {LOOK, USE, DROP}, Castaway.bar());
        Castaway.choose(USE);
        assertEquals(0, Castaway.supplies(1));
        assertEquals(10, game.cursorDirection);                    // its food counts towards morale
        Phone.press(Phone.FIRE);                                   // the wood's bar: it is not eaten
        assertArrayEquals(new int[] {DROP, LOOK}, Castaway.bar());
        Castaway.choose(DROP);
        assertEquals(0, game.stateCount);

        Phone.press(Phone.LEFT);                                   // the items tab
        assertEquals(4, game.selectedSlot);
        Phone.press(Phone.FIRE);
        assertArrayEquals(new int[] {LOOK}, Castaway.bar());
        Castaway.choose(LOOK);
        assertEquals(3, game.menuMode);
        assertEquals(7, game.frameIndex);
        Phone.press(Phone.FIRE);
        assertEquals(1, game.menuMode);
        assertEquals(5, game.confirmIndex);

        game.stateFlags[0] = 1;                                    // another coconut, then a fish
        game.stateValues[0] = 1;
        game.stateFlags[1] = 40;
        game.stateValues[1] = 1;
        game.stateCount = 2;
        Phone.press(Phone.RIGHT);                                  // the supplies tab
        Phone.press(Phone.FIRE);
        Castaway.choose(USE);                                      // the fish moves up, uneaten
        assertEquals(20, game.cursorDirection);
        assertEquals(1, Castaway.supplies(40));
    }

    @Test
    public void aHatMadeFromTheBuildListIsPutOnInTheClothesTab() {
        GameState game = Castaway.newGame();
        Castaway.take(8);                                          // the knife
        for (int i = 0; i < 3; i++) {
            Castaway.take(24);                                     // palm leaves
        }
        Castaway.openBar();                                        // where the last leaf was
        Castaway.choose(BUILD);
        assertEquals(5, game.menuMode);
        assertEquals("Straw hat", game.logLines[0]);
        Phone.press(Phone.FIRE);
        assertEquals(6, game.menuMode);
        assertEquals(64, game.menuScroll);
        Phone.press(Phone.FIRE);                                   // make it
        assertTrue(game.isConfirming);
        assertEquals(0, Castaway.supplies(23));
        Phone.press(Phone.FIRE);                                   // past the award: the clothes tab
        assertEquals(1, game.menuMode);
        assertEquals(3, game.selectedSlot);
        assertEquals(0, game.slotIds[game.woodCount]);             // still the old clothes
        Phone.press(Phone.FIRE);                                   // change clothes: the hat first
        Phone.press(Phone.RIGHT);
        assertEquals(64, game.slotIds[game.woodCount]);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.SOFT_RIGHT);
        assertEquals(0, game.menuMode);
    }

    @Test
    public void theIslandMapZoomsIntoThePlayersSectorAndLeavesTheWorldInPlace() {
        GameState game = Castaway.newGame();
        Castaway.openBar();
        Castaway.choose(INVENTORY);
        for (int tab = 0; tab < 3; tab++) {
            Phone.press(Phone.RIGHT);
        }
        assertEquals(5, game.selectedSlot);
        Phone.press(Phone.FIRE);                                   // zoom into the player's sector
        assertTrue(game.isDirty);
        assertEquals(7, game.selectionIndex);                      // (8,148): left column, bottom row
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.UP);
        assertEquals(5, game.selectionIndex);
        assertEquals(60, game.sceneX);
        assertEquals(60, game.sceneY);
        Phone.press(Phone.SOFT_RIGHT);                             // zoom out
        assertEquals(1, game.menuMode);
        Phone.press(Phone.SOFT_RIGHT);
        assertEquals(0, game.menuMode);
        assertEquals(0, game.playerX);                             // the map's marker left the world's scroll alone
    }
}
