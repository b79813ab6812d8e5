/*
 * Drives the front end through the Phone helper. Each test starts a fresh GameState with
 * Phone.start, or Phone.startWithJad for a written JAD file, then sends key presses and reads the
 * fields the screens keep: subState for the screen shown, pendingNotice for the main menu's
 * cursor, and canAct and selectedAction for the options. The order of presses matters because each
 * test walks the menu from its first entry: New game is at cursor 1 when there is no save.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The front end: loading, splash and main menu, and every screen the main menu opens. */
public class MenuTest {

    @Test
    public void loadingAndSplashLeadToTheMainMenuWithTheShippedTextsAndFrames() {
        GameState game = Phone.start();
        assertEquals(1, game.pendingNotice);             // no save yet: the cursor is on New game
        assertEquals("Continue", game.textBank.getText(50).toString());
        assertEquals("New game", game.textBank.getText(51).toString());
        // A new mutable MIDP image starts white. So a centre pixel that is not white shows that
        // the frame drew over the middle of the 40 by 40 image.
        Image image = Image.createImage(40, 40);
        game.imageBank.drawFrame(image.getGraphics(), 0xA0016, 20, 20);
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 20, 20, 1, 1);
        assertNotEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);
    }

    @Test
    public void aPressActsOnceAndAHeldKeyStaysHeldUntilReleased() {
        GameState game = Phone.start();
        // The key is held for four frames but moves the cursor only once, from 1 to 2, while bit 8
        // of keysHeld stays set. Releasing it clears keysHeld to 0 and leaves the cursor at 2.
        game.keyPressed(Phone.DOWN);
        Phone.frames(4);
        assertEquals(2, game.pendingNotice);
        assertEquals(8, game.keysHeld & 8);
        game.keyReleased(Phone.DOWN);
        Phone.frames(1);
        assertEquals(0, game.keysHeld);
        assertEquals(2, game.pendingNotice);
    }

    @Test
    public void optionsAreCancelledOrSaved() {
        GameState game = Phone.start();
        // Down then Fire opens the options (subState 2). Fire turns the clock offset off, so
        // canAct is false. Down then Right picks the next language, so selectedAction is 1.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertEquals(2, game.subState);
        Phone.press(Phone.FIRE);                         // clock offset off
        Phone.press(Phone.DOWN);
        Phone.press(Phone.RIGHT);                        // next language
        assertFalse(game.canAct);
        assertEquals(1, game.selectedAction);
        // Cancel restores both values that were changed on the options screen.
        Phone.press(Phone.SOFT_RIGHT);                   // cancel
        assertEquals(1, game.subState);
        assertTrue(game.canAct);
        assertEquals(0, game.selectedAction);

        // The same edits are made again, but this time soft left keeps them. They are also written
        // to actionSelector and read back as flag false and index 1.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.SOFT_LEFT);                    // save
        assertEquals(1, game.subState);
        assertFalse(game.canAct);
        assertEquals(1, game.selectedAction);
        assertFalse(game.actionSelector.readFlag());
        assertEquals(1, game.actionSelector.readIndex());
    }

    @Test
    public void helpTopicsOpenTheirPagesAndAboutShowsItsText() {
        GameState game = Phone.start();
        // The second entry opens help (subState 3). Its third topic opens a page screen (subState
        // 10) at helpPage 2, and each soft right steps back one screen.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertEquals(3, game.subState);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertEquals(10, game.subState);
        assertEquals(2, game.helpPage);
        Phone.press(Phone.SOFT_RIGHT);
        assertEquals(3, game.subState);
        Phone.press(Phone.SOFT_RIGHT);
        assertEquals(1, game.subState);

        for (int i = 0; i < 4; i++) {
            Phone.press(Phone.DOWN);
        }
        assertEquals(4, game.pendingNotice);
        Phone.press(Phone.FIRE);
        assertEquals(4, game.subState);
        Phone.press(Phone.SOFT_LEFT);
        assertEquals(1, game.subState);
    }

    @Test
    public void exitAsksFirstAndQuitsOnYes() {
        GameState game = Phone.start();
        // From the main menu, soft right opens the exit question (subState 11). A second soft
        // right answers no and returns to the main menu.
        Phone.press(Phone.SOFT_RIGHT);
        assertEquals(11, game.subState);
        assertEquals(0, game.controlStyle);
        Phone.press(Phone.SOFT_RIGHT);                   // no
        assertEquals(1, game.subState);
        Phone.press(Phone.SOFT_RIGHT);
        game.keyPressed(Phone.SOFT_LEFT);                // yes
        Phone.waitFor("the MIDlet to quit", () -> !game.running);
    }

    @Test
    public void moreGamesIsOfferedOnlyWithTheCatalogueUrlAndQuitsOnOpening() throws IOException {
        // Without a JAD the main menu has menuLevel 5. The catalogue key in the written JAD raises
        // it to 6 and puts the URL in statusText. Four Downs from cursor 1 reach the added entry
        // at 5.
        assertEquals(5, Phone.start().menuLevel);
        File jad = new File("target/catalogue.jad");
        FileWriter out = new FileWriter(jad);
        out.write("UNITYGAMECATALOGURL: http://localhost/games\n");
        out.close();
        GameState game = Phone.startWithJad(jad.getPath());
        assertEquals(6, game.menuLevel);
        assertEquals("http://localhost/games", game.statusText);
        for (int i = 0; i < 4; i++) {
            Phone.press(Phone.DOWN);
        }
        assertEquals(5, game.pendingNotice);
        game.keyPressed(Phone.FIRE);
        Phone.waitFor("the MIDlet to quit", () -> !game.running);
    }
}
