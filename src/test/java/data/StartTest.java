package data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void loadsAndShowsTheMainMenu() {
        GameState game = Phone.start();
        assertEquals(1, game.subState);
    }
}
