package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The island from a new game: the map and its view, what blocks the way, the creatures and the
 * tutorial pop-up.
 */
public class IslandTest {

    private GameState game;

    /**
     * Holds a direction key until the player has gone the given number of cells, or for three
     * seconds if something is in the way; the key is let go as soon as the last step ends.
     */
    private void walk(int key, int cells) throws InterruptedException {
        int x = game.startX;
        int y = game.startY;
        long end = System.currentTimeMillis() + 3000L;
        game.keyPressed(key);
        while (Math.abs(game.startX - x) + Math.abs(game.startY - y) < cells && System.currentTimeMillis() < end) {
            Thread.sleep(5L);
        }
        game.keyReleased(key);
        Phone.frames(2);
    }

    /** Holds a direction key for a second and a half, long enough to turn and go five cells. */
    private void push(int key) {
        Phone.hold(key, 15);
    }

    @Test
    public void aNewGameShowsTheIslandAroundTheStartAndWalkingScrollsTheView() throws InterruptedException {
        game = Castaway.newGame();
        assertEquals(0, game.menuMode);
        assertEquals(8, game.startX);
        assertEquals(148, game.startY);
        assertEquals(0, game.optionsMenu.tileKind(8, 148));          // sand
        assertEquals(6, game.optionsMenu.tileKind(0, 0));            // deep water far out
        assertEquals(95, game.optionsMenu.overlayAt(10, 150));       // the object to carry
        assertEquals(8 - game.mapShiftX / 2, game.endX);             // the view's left column
        assertEquals(148 - game.mapShiftY / 2, game.endY);

        walk(Phone.RIGHT, 3);
        assertEquals(11, game.startX);
        assertEquals(11 - game.mapShiftX / 2, game.endX);
        walk(Phone.DOWN, 2);
        assertEquals(150, game.startY);
        assertEquals(150 - game.mapShiftY / 2, game.endY);
    }

    @Test
    public void waterDecorRocksAndObjectsBlockTheWay() throws InterruptedException {
        game = Castaway.newGame();
        push(Phone.LEFT);
        assertEquals(4, game.startX);                                // shallow water is walkable
        assertEquals(5, game.optionsMenu.tileKind(3, 148));          // water is not

        walk(Phone.RIGHT, 4);
        walk(Phone.UP, 5);
        assertEquals(143, game.startY);
        push(Phone.LEFT);
        assertEquals(8, game.startX);                                // decor at (7,143)
        push(Phone.RIGHT);
        assertEquals(8, game.startX);                                // a rock at (9,143)

        walk(Phone.DOWN, 3);
        push(Phone.LEFT);
        assertEquals(8, game.startX);                                // an object at (7,146)
        assertEquals(27, game.optionsMenu.overlayAt(7, 146));
    }

    @Test
    public void everyCreatureKindMovesTheGhostOnlyInWater() throws InterruptedException {
        game = Castaway.newGame();
        LevelMap map = game.optionsMenu;
        Creature creature = map.enemies[0];
        Wanderer wanderer = map.gems[0];
        Roamer roamer = map.leftRoamers[0];
        Monster monster = map.stalkers[0];
        Ghost ghost = map.pickups[0];
        Phone.waitFor("every creature to leave its cell", () -> {
            assertTrue(game.optionsMenu.tileKind(ghost.column, ghost.row) >= 5);
            return (creature.tileX != 14 || creature.tileY != 146) && (wanderer.tileX != 14 || wanderer.tileY != 150)
                    && (roamer.column != 10 || roamer.row != 153) && (monster.col != 15 || monster.row != 143)
                    && (ghost.column != 14 || ghost.row != 155) && creature.state != 1;
        });
        // each creature keeps its kind in the object layer at the cell it stands on (the bird, in
        // flight, state 1, stands on none)
        assertEquals(52, map.overlayAt(creature.tileX, creature.tileY));
        assertEquals(57, map.overlayAt(ghost.column, ghost.row));
    }

    @Test
    public void aMonsterChasesThePlayerAndItsContactLowersHealth() {
        game = Castaway.newGame();
        Monster monster = game.optionsMenu.stalkers[0];
        float health = game.cellSize;
        Castaway.goTo(49);                                           // next to the monster
        Phone.waitFor("a bite", () -> game.cellSize < health);
        assertTrue(monster.inRange);
        assertTrue(Math.abs(monster.col - game.startX) <= 1 && Math.abs(monster.row - game.startY) <= 1);
        assertEquals(health, game.cellWidth, 0f);                   // only health is bitten
    }

    @Test
    public void aTutorialCellOpensItsPopUpOnceAndKeysCloseIt() throws InterruptedException {
        game = Castaway.newGame();
        walk(Phone.DOWN, 4);
        walk(Phone.RIGHT, 1);                                        // onto (9,152)
        assertEquals(9, game.menuMode);
        assertTrue(game.tipText.toString().startsWith(game.textBank.getText(2).toString()));
        assertEquals(3, game.highlightIndices.length);

        Phone.press(Phone.DOWN);                                     // one page: nothing to turn
        assertEquals(9, game.menuMode);
        assertEquals(0, game.score);
        Phone.press(Phone.SOFT_LEFT);
        assertEquals(0, game.menuMode);

        walk(Phone.LEFT, 1);
        walk(Phone.RIGHT, 1);                                        // a second visit: no pop-up
        assertEquals(0, game.menuMode);
        assertEquals(9, game.startX);
    }

    @Test
    public void aHatIsTakenThroughTheTimedTakeAndOnceWornTheTidesLeaveItOut() {
        game = Castaway.newGame();
        int hat = Castaway.goTo(65);                                 // item 64, clothes
        assertFalse(game.hudPanel.containsSlot(64));
        Castaway.openBar();
        Castaway.choose(Castaway.TAKE);
        assertTrue(game.hudPanel.containsSlot(64));                  // worn: in the hats' list
        assertTrue(game.isSaving);                                   // the timed take, drawn by HudPanel
        assertEquals(65, game.mapTemperature[hat]);
        Phone.waitFor("the end of the take", () -> !game.isSaving && game.menuMode == 0);
        assertEquals(0, game.mapTemperature[hat]);
        assertFalse(game.hudPanel.isLocked((byte) 65));

        // the tide reloads the object layer, and HudPanel then counts the hat as locked; the clock
        // is held (Castaway.newGame): its minutes are set here instead of waited for
        for (int minute = 5; minute <= 12; minute++) {
            game.stage = minute;
            Phone.frames(2);
            if (game.menuMode == 10) {
                Phone.press(Phone.FIRE);                             // the notice
            }
            assertEquals(0, count(65));
            assertEquals(minute >= 6, game.hudPanel.isLocked((byte) 65));
        }
        assertEquals(4, game.optionsMenu.tileKind(4, 140));          // high tide again: reloaded twice
    }

    private int count(int value) {
        int n = 0;
        for (int i = 0; i < game.mapTemperature.length; i++) {
            n += game.mapTemperature[i] == value ? 1 : 0;
        }
        return n;
    }
}
