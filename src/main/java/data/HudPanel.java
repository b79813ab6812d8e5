package data;

/**
 * Keeps the map objects that are locked: the objects the player already holds in the four slot
 * lists (slotIds, slotCounts, slotStates, slotTimers), which a single pick-up fills for good.
 * The map keeps locked objects out of its numbering, its shuffles and its object-layer reloads,
 * and a pick-up of a slot object goes through the timed take of MenuRenderer.drawSelectorArrows,
 * whose frames are drawn here.
 */
public final class HudPanel {

    private GameState game;
    /**
     * object-layer values (item index + 1) of the locked objects, as of the last reset
     */
    public int[] lockedIds = new int[0];

    public HudPanel(GameState game) {
        this.game = game;
    }

    /**
     * @param id an object-layer value
     * @return true if objects with this value are locked
     */
    public final boolean isLocked(byte id) {
        for (int k = 0; k < lockedIds.length; k++) {
            if (lockedIds[k] == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param item the item index of the object being taken
     * @return true if the item is in one of the slot lists, so that its take is the timed one
     */
    public final boolean containsSlot(int item) {
        return contains(game.slotIds, game.craftLevel, item) || contains(game.slotCounts, game.shelterLevel, item)
                || contains(game.slotStates, game.hutLevel, item) || contains(game.slotTimers, game.campLevel, item);
    }

    /**
     * Builds the locked ids again from the slot lists; called after the object layer was saved,
     * reloaded or shuffled (a save, a tide, and the load steps of a new or continued game).
     */
    public final void reset() {
        int[] ids = new int[game.craftLevel + game.shelterLevel + game.hutLevel + game.campLevel];
        int n = 0;
        for (int i = 0; i < game.craftLevel; i++) {
            ids[n++] = game.slotIds[i] + 1;
        }
        for (int i = 0; i < game.shelterLevel; i++) {
            ids[n++] = game.slotCounts[i] + 1;
        }
        for (int i = 0; i < game.hutLevel; i++) {
            ids[n++] = game.slotStates[i] + 1;
        }
        for (int i = 0; i < game.campLevel; i++) {
            ids[n++] = game.slotTimers[i] + 1;
        }
        lockedIds = ids;
    }

    public final void layoutHud() {
        // nothing to lay out: neither version gives this pass any work
    }

    /**
     * While a slot object is being taken, draws the current frame of the take (buttonPadding)
     * over the faced cell, after the objects were drawn.
     */
    public final void updateHud() {
        if (game.isSaving) {
            int cell;
            if (game.canSleep) {
                cell = game.viewPage + 180;
            } else if (game.canRest) {
                cell = game.viewPage + 180 + 2;
            } else if (game.canEat) {
                cell = game.viewPage + 1;
            } else if (game.canDrink) {
                cell = game.viewPage + 360 + 1;
            } else {
                return;
            }
            game.imageBank.drawFrame(((GameCanvas) game).graphics, game.buttonPadding,
                    (cell % 180 - game.endX) * game.tileSize + game.tileSize / 2 + game.woodStock,
                    (cell / 180 - game.endY) * game.tileSize + game.tileSize / 2 + game.stoneStock);
        }
    }

    public final void clear() {
        // nothing to clear: the panel keeps no text, and neither version gives this call any work
    }

    public final void rebuild() {
        // nothing to rebuild: neither version gives this load step any work
    }

    private boolean contains(int[] list, int count, int item) {
        for (int i = 0; i < count; i++) {
            if (list[i] == item) {
                return true;
            }
        }
        return false;
    }
}
