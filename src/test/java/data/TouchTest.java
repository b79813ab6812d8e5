package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Touch control on MicroEmulator's 176 x 220 touch screen, through GameState's pointer events. */
public class TouchTest {

    @Test
    public void aTapSkipsTheSplash() {
        GameState game = Phone.startToSplash();
        Phone.tap(88, 110);
        assertEquals(0, game.screenState);
        assertEquals(1, game.subState);
    }

    @Test
    public void tapsOnMenuRowsChooseAndTheSoftKeyZonesConfirmOrGoBack() {
        GameState game = Phone.start();
        Phone.tap(88, 119);                              // third row: options
        assertEquals(2, game.subState);
        Phone.tap(166, 210);                             // right zone: cancel
        assertEquals(1, game.subState);
        Phone.tap(88, 148);                              // fourth row: help
        assertEquals(3, game.subState);
        Phone.tap(166, 210);
        assertEquals(1, game.subState);
        Phone.tap(166, 210);                             // back from the menu: quit?
        assertEquals(11, game.subState);
        Phone.tap(166, 210);                             // no
        assertEquals(1, game.subState);
        Phone.tap(88, 90);                               // second row: new game
        Phone.waitFor("the island", () -> game.subState == 6);
    }

    @Test
    public void theHelpListPagesByItsArrowsAndOpensATappedTopic() {
        GameState game = Phone.start();
        Phone.tap(88, 148);
        int pages = game.menuItems.size();
        assertTrue(pages > 2);                           // 11 topics do not fit one page
        Phone.tap(88, 210);                              // down arrow
        assertEquals(2, game.pageCount);
        Phone.tap(88, 35);                               // up arrow
        assertEquals(1, game.pageCount);
        Phone.tap(40, 50);                               // first topic
        assertEquals(10, game.subState);
        assertEquals(0, game.helpPage);
    }

    @Test
    public void theWalkingPadMovesAndTurnsThePlayer() {
        GameState game = Castaway.newGame();                  // no tide notice in the way
        int x = game.startX;
        Phone.tap(150, 120);                             // the player starts facing right
        Phone.waitFor("a step to the right", () -> game.startX == x + 1);
        int y = game.startY;
        Phone.tap(88, 190);                              // down: turns first
        Phone.tap(88, 190);
        Phone.waitFor("a step down", () -> game.startY == y + 1);
        Phone.tap(166, 210);                             // right zone: pause
        assertEquals(5, game.subState);
    }
}
