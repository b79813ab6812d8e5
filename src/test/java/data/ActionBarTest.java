package data;

import static data.Castaway.BUILD;
import static data.Castaway.FISH;
import static data.Castaway.INVENTORY;
import static data.Castaway.LOOK;
import static data.Castaway.REST;
import static data.Castaway.STORE;
import static data.Castaway.TAKE;
import static data.Castaway.USE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The action bar in front of each kind of cell, and a look at what the player faces. */
public class ActionBarTest {

    private static void barAt(int value, int... icons) {
        Castaway.goTo(value);
        assertArrayEquals("object " + value, icons, Castaway.openBar());
        Phone.press(Phone.SOFT_RIGHT);
    }

    @Test
    public void theBarOffersWhatTheFacedCellAllows() {
        GameState game = Castaway.newGame();
        Castaway.face(Castaway.RIGHT);                             // sand
        assertArrayEquals(new int[] {BUILD, INVENTORY, REST}, Castaway.openBar());
        Phone.press(Phone.SOFT_RIGHT);
        barAt(2, USE, TAKE, LOOK);                                 // a coconut
        barAt(95, STORE, LOOK);                                    // a log to carry
        barAt(18, STORE, BUILD, LOOK);                             // the camp
        barAt(19, BUILD, LOOK);                                    // the slipway
        barAt(85, BUILD, LOOK);                                    // a fallen tree
        barAt(91, LOOK, TAKE);                                     // worms, the fishing bait
        int[] icons = {};
        for (int attempt = 0; attempt < 10 && icons.length != 1; attempt++) {
            game.cellSize = game.cellGap;                          // its bites: health for ten more seconds
            Castaway.goTo(49);                                     // a scorpion, which may step away
            icons = Castaway.openBar();                            // before the bar opens
            Phone.press(Phone.SOFT_RIGHT);
        }
        assertArrayEquals(new int[] {LOOK}, icons);
        Castaway.take(15);                                         // the fishing rod
        while (game.mapLight[Castaway.faced()] != 5) {             // to the water's edge
            Castaway.step(Castaway.LEFT);
        }
        assertArrayEquals(new int[] {FISH}, Castaway.openBar());
    }

    @Test
    public void aLookShowsTheNameAndDescriptionOfWhatIsFaced() {
        GameState game = Castaway.newGame();
        Castaway.goTo(2);
        Castaway.openBar();
        Castaway.choose(LOOK);
        Phone.waitFor("the look", () -> game.menuMode == 3);
        assertEquals(1, game.frameIndex);
        assertEquals("Coconut", game.messageTexts[1]);
        assertEquals("A ripe coconut. Its flesh feeds you and its milk quenches your thirst.", game.messageTitles[1]);
        Phone.press(Phone.FIRE);
        assertEquals(0, game.menuMode);

        Castaway.goTo(95);                                         // descriptions of 60-119 are read on the first look
        Castaway.openBar();
        Castaway.choose(LOOK);
        Phone.waitFor("the look", () -> game.menuMode == 3);
        assertEquals(94, game.frameIndex);
        assertEquals("A heavy log. You can carry it, one at a time.", game.messageTitles[94]);
        Phone.press(Phone.SOFT_RIGHT);
        assertEquals(0, game.menuMode);
    }

    @Test
    public void theTwoChoicePanelRestsOrSavesTheIslandAndLeaves() {
        GameState game = Castaway.newGame();
        game.cellSize = game.cellGap / 2;
        Castaway.openBar();
        Castaway.choose(REST);
        assertEquals(4, game.menuMode);
        Phone.press(Phone.FIRE);                                   // the first choice: rest
        assertEquals(0, game.menuMode);
        assertTrue(game.canCraft);
        Phone.waitFor("the end of the rest", () -> !game.canCraft);
        assertEquals(game.cellGap * 0.8f, game.cellSize, 0.5f);   // 30 % of health back

        Castaway.take(2);                                          // a coconut: the island changes
        Castaway.openBar();
        Castaway.choose(REST);
        Phone.press(Phone.DOWN);                                   // the second choice: save and leave
        Phone.press(Phone.FIRE);
        assertEquals(1, game.subState);
        assertEquals(game.scrollOffset, game.actionSelector.readTime());
        assertEquals(0, game.pendingNotice);                       // Continue: the island is saved
        byte[] objects = game.mapTemperature.clone();

        GameState again = Phone.restart();
        assertTrue(again.saveExists);
        assertArrayEquals(objects, again.mapTemperature);
        Phone.press(Phone.FIRE);                                   // Continue
        Phone.waitFor("the island", () -> again.subState == 6);
    }
}
