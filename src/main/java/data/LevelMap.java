/*
 * Keeps the island layers that live in GameState and turns them into the game screen: tiles in
 * mapLight, ground decor in mapTerrain, standing decor in mapWater, borders in mapVegetation and
 * objects in mapTemperature, each 180 by 180. The prepare methods fill the lookup tables that map
 * layer values to image frames, read the item catalogue and load every layer. shuffleObjects then
 * scatters the objects and open builds one creature per creature cell. Each frame, drawTiles,
 * drawBottom, drawTop and update paint the cells around the view origin endX, endY, and update
 * also draws and advances the creatures in view. setActive lowers or restores the tile and border
 * layers, saveArray and flush keep the object layer in a record store that loadCache then prefers,
 * and refresh shows a one-time tip when a trigger value sits next to the start cell.
 */
package data;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

/**
 * Holds the island map layers of the game screen and the entities built from them. It loads each
 * layer from a .byt resource, scatters the objects, and draws tiles, ground decor, borders and
 * objects around the current view. Every layer is addressed as x + y * 180 over 32400 cells.
 */
public final class LevelMap {

    /**
     * Shared game state. It owns every layer array, the image and text banks and the view origin
     * endX, endY that all drawing here is measured from.
     */
    private GameState game;
    /**
     * Frame per tile-layer value: drawTiles draws mapLight value v with tileIds[v], so tile values
     * must stay within 0 to 15.
     */
    private int[] tileIds = new int[16];
    /**
     * The border values 1 to 22 in order, filled by initBorderTables; drawBottom picks its frames
     * from game.recipeIds, not from this table.
     */
    private int[] borderIds = new int[22];
    /**
     * Standing-decor values, with decorIds[k] = k, so decorIds[4] is simply 4. prepareOptions and
     * drawObjectAt compare mapWater against entries 1, 2, 3, 4, 7 and 8.
     */
    private int[] decorIds = new int[34];
    /**
     * The 27 object values listed by prepareExtras; filterUniqueObjects only examines cells
     * holding one of these.
     */
    private byte[] objectTypes = new byte[27];
    /**
     * While true, loadCache keeps locked object ids as they are; while false, it writes 0 in their
     * place. It starts true so the first object load keeps them, and prepareExtras clears it right
     * after that load.
     */
    private boolean objectsLoaded = true;
    /**
     * Frame per ground-decor value for drawTop. Entry 0 is never drawn, because drawTop skips
     * cells holding 0.
     */
    private int[] decorSprites = new int[49];
    /**
     * Ground-decor values with decorIndices[k] = k; isSideClear compares mapTerrain against these
     * entries.
     */
    private int[] decorIndices = new int[49];
    /**
     * Work array of the object passes. filterUniqueObjects and shuffleObjects point it at
     * game.mapTemperature itself, so their changes land directly in that layer, and the array it
     * starts with is no longer used after that.
     */
    private byte[] objectLayerCopy = new byte[32400];
    /**
     * Per-cell flag of shuffleObjects. It is false when the cell's value is a locked id, and such
     * an object is neither moved nor removed.
     */
    private boolean placeable = true;
    /**
     * Last answer of the tile checks, shared by all of them; each check sets it to true before it
     * tests.
     */
    private boolean checkResult = true;
    /**
     * Copy of mapLight that setActive(true) takes before lowering values, and that
     * setActive(false) writes back.
     */
    private byte[] tileBackup = new byte[32400];
    /**
     * Copy of mapVegetation, kept and restored by setActive the same way as tileBackup.
     */
    private byte[] borderBackup = new byte[32400];

    /**
     * One array per creature kind of the object layer, with its size; the roamer groups are the ones
     * PlayerController moves after a tide change. open only adds to the sizes, so they are zeroed
     * before it runs again (GameScreen, rebuild).
     */
    public Creature[] enemies;
    /**
     * Number of cells holding object value 52, counted by open. It sizes enemies and enemyQueue
     * and bounds every loop over them.
     */
    public int scrollX = 0;
    public Creature[] hoppers;
    /**
     * Count of object value 53; it sizes hoppers and hopperQueue.
     */
    public int scrollY = 0;
    public Creature[] flyers;
    /**
     * Count of object value 54; it sizes flyers and flyerQueue.
     */
    public int cursorPos = 0;
    public Monster[] brutes;
    /**
     * Count of object value 43; it sizes brutes and bruteQueue.
     */
    public int focusIndex = 0;
    public Monster[] crates;
    /**
     * Count of object value 44; it sizes crates and crateQueue.
     */
    public int pageIndex = 0;
    public Monster[] stalkers;
    /**
     * Count of object value 49; it sizes stalkers and stalkerQueue.
     */
    public int columnIndex = 0;
    public Monster[] barrels;
    /**
     * Count of object value 50; it sizes barrels and barrelQueue.
     */
    public int rowIndex = 0;
    public Wanderer[] gems;
    /**
     * Count of object value 5; it sizes gems and gemQueue.
     */
    public int highlight = 0;
    public Wanderer[] coins;
    /**
     * Count of object value 45; it sizes coins and coinQueue.
     */
    public int flashTimer = 0;
    public Ghost[] pickups;
    /**
     * Count of object value 57; it sizes pickups and pickupQueue.
     */
    public int dimTimer = 0;
    public Roamer[] roamers;
    /**
     * Count of object value 56; it sizes roamers and roamerQueue.
     */
    public int roamerCount = 0;
    public Roamer[] leftRoamers;
    /**
     * Count of object value 48; it sizes leftRoamers and leftQueue.
     */
    public int leftCount = 0;
    public Roamer[] rightRoamers;
    /**
     * Count of object value 47; it sizes rightRoamers and rightQueue.
     */
    public int rightCount = 0;
    public Roamer[] frontRoamers;
    /**
     * Count of object value 62; it sizes frontRoamers and frontQueue.
     */
    public int frontCount = 0;

    /**
     * Per-frame queues: the indices of the members drawn in this frame, updated after the drawing
     * and cleared at the end of every frame.
     */
    private int[] enemyQueue;
    /**
     * How many enemies update drew this frame, which is the used length of enemyQueue; update sets
     * it back to 0 when the frame ends.
     */
    public int blinkTimer = 0;
    private int[] hopperQueue;
    /**
     * Drawn count for hoppers, the used length of hopperQueue.
     */
    public int blinkState = 0;
    private int[] flyerQueue;
    /**
     * Drawn count for flyers, the used length of flyerQueue.
     */
    public int pulse = 0;
    private int[] bruteQueue;
    /**
     * Drawn count for brutes, the used length of bruteQueue.
     */
    public int glow = 0;
    private int[] crateQueue;
    /**
     * Drawn count for crates, the used length of crateQueue.
     */
    public int fadeLevel = 0;
    private int[] stalkerQueue;
    /**
     * Drawn count for stalkers, the used length of stalkerQueue.
     */
    public int tint = 0;
    private int[] barrelQueue;
    /**
     * Drawn count for barrels, the used length of barrelQueue.
     */
    public int alpha = 0;
    private int[] gemQueue;
    /**
     * Drawn count for gems, the used length of gemQueue.
     */
    public int wobble = 0;
    private int[] coinQueue;
    /**
     * Drawn count for coins, the used length of coinQueue.
     */
    public int shakeX = 0;
    private int[] pickupQueue;
    /**
     * Drawn count for pickups, the used length of pickupQueue.
     */
    public int shakeY = 0;
    private int[] roamerQueue;
    /**
     * Drawn count for roamers, the used length of roamerQueue.
     */
    public int bounceY = 0;
    private int[] leftQueue;
    /**
     * Drawn count for leftRoamers, the used length of leftQueue.
     */
    public int bounceX = 0;
    private int[] rightQueue;
    /**
     * Drawn count for rightRoamers, the used length of rightQueue.
     */
    public int sway = 0;
    private int[] frontQueue;
    /**
     * Drawn count for frontRoamers, the used length of frontQueue.
     */
    public int drift = 0;

    /** Record store of the saved object layer (record 1), open between saveArray and flush. */
    private RecordStore saveStore;
    /** Whether loadCache reads the object layer from the saved record rather than the .byt. */
    private boolean fromSave = true;

    /**
     * Only stores the game. The tables, layers and creature arrays stay empty until the prepare
     * methods and open have run.
     */
    public LevelMap(GameState game) {
        this.game = game;
    }

    /**
     * Fills the four lookup tables before anything reads them, then the item tables, then the tile
     * layer. prepareOptions compares against decorIds, and the draw methods read decorSprites,
     * tileIds and recipeIds, so this must run before both.
     */
    public final void prepareMenus() {
        initTileTables();
        initDecorTables();
        initObjectTables();
        initBorderTables();
        this.loadItems();
        // The tile layer goes into mapLight. The result of loadCache is ignored, so a failed read
        // leaves the layer holding whatever the read had reached.
        this.loadCache("BIGislandFULL", this.game.mapLight);
    }

    /**
     * Fills the item tables from the catalogue /data/items.txt, one line per item: id, object
     * value, mini-game tool, use, take, food, water, health, skill, know-how, list and camp, then
     * after a "|" the ingredients and after a second "|" the tools, each as item and amount.
     * Lines starting with # are comments. The names and the descriptions of items 0 to 59 come
     * from text slots 1 and 2; MenuRenderer.drawItemInfo fetches those of 60 to 119 itself.
     */
    private void loadItems() {
        // The whole catalogue is read into one buffer, one byte at a time, and each byte becomes
        // one char, so the file is taken as single-byte text.
        StringBuffer text = new StringBuffer();
        try {
            InputStream in = this.getClass().getResourceAsStream("/data/items.txt");
            int c;
            while ((c = in.read()) != -1) {
                text.append((char)c);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // One fields array is reused for every line and zeroed at the start of each line.
        int[] fields = new int[36];
        int start = 0;
        // Lines end at '\n'. The trim also drops a trailing '\r', so CRLF line endings parse the
        // same way.
        while (start < text.length()) {
            int end = start;
            while (end < text.length() && text.charAt(end) != '\n') {
                ++end;
            }
            String line = text.toString().substring(start, end).trim();
            start = end + 1;
            // After trimming, blank lines are skipped as well as comment lines.
            if (line.length() == 0 || line.charAt(0) == '#') {
                continue;
            }

            // The fields before the first bar fill 0 to 11, the ingredients 12 to 23, the tools 24
            // to 35; what a line leaves out stays 0.
            for (int k = 0; k < fields.length; ++k) {
                fields[k] = 0;
            }
            // count is the next field to fill, bars counts the '|' tokens seen, and from is where
            // the next token starts.
            int count = 0;
            int bars = 0;
            int from = 0;
            while (from < line.length()) {
                // Tokens are split on single spaces. Two spaces in a row give an empty token,
                // which is skipped without moving count.
                int to = line.indexOf(' ', from);
                if (to == -1) {
                    to = line.length();
                }
                String token = line.substring(from, to);
                from = to + 1;
                // Each bar moves count to the start of the next block: 12 after the first bar, 24
                // after the second. Example: a line ending '| 3 2 | 9 1' puts item 3 and amount 2
                // in fields 12 and 13, and item 9 and amount 1 in fields 24 and 25.
                if (token.equals("|")) {
                    ++bars;
                    count = 12 * bars;
                } else if (token.length() > 0) {
                    // A token that is not a number makes parseInt throw NumberFormatException,
                    // which is not caught in this method.
                    fields[count++] = Integer.parseInt(token);
                }
            }

            // Field 0, the item id, indexes every GameState table below, so an id must lie within
            // all of those arrays.
            int i = fields[0];
            this.game.messageIds[i] = fields[1];
            // Tables of bytes keep only the low 8 bits of a field, so values from 128 to 255 are
            // stored as negative numbers.
            this.game.messageFlags[i] = (byte)fields[2];
            this.game.messagePriorities[i] = (byte)fields[3];
            this.game.messageKinds[i] = (byte)fields[4];
            this.game.npcX[i] = fields[5];
            this.game.npcY[i] = fields[6];
            this.game.npcStates[i] = fields[7];
            this.game.npcHealth[i] = fields[8];
            this.game.npcTypes[i] = fields[9];
            this.game.tileVariants[i] = (byte)fields[10];
            this.game.tileTypes[i] = (byte)fields[11];
            // The 12 ingredient fields go to npcAppearance[i] and the 12 tool fields to
            // npcDialog[i], each as a byte; slots a line leaves out are 0.
            for (int k = 0; k < 12; ++k) {
                this.game.npcAppearance[i][k] = (byte)fields[12 + k];
                this.game.npcDialog[i][k] = (byte)fields[24 + k];
            }
        }

        // An amount n in a recipe is found at upgradeLevels[n], so the table holds 0 to 9.
        for (int n = 0; n < this.game.upgradeLevels.length; ++n) {
            // The table is the identity, so upgradeLevels[3] is 3.
            this.game.upgradeLevels[n] = (byte)n;
        }

        // Slot 1 is read through and unloaded before slot 2 is selected, so only one of the two
        // slots is loaded at a time.
        this.game.textBank.selectSlot(1);
        for (int i = 0; i < this.game.messageTexts.length; ++i) {
            // Text i of slot 1 is fetched with getText(65536 + i), which fills every entry of
            // messageTexts in order.
            this.game.messageTexts[i] = this.game.textBank.getText(65536 + i).toString();
        }
        this.game.textBank.unloadSlot(1);
        this.game.textBank.selectSlot(2);
        // Only 60 titles are read, those of items 0 to 59.
        for (int i = 0; i < 60; ++i) {
            this.game.messageTitles[i] = this.game.textBank.getText(131072 + i).toString();
        }
        this.game.textBank.unloadSlot(2);
    }

    /**
     * Loads the ground-decor layer into mapTerrain and the standing-decor layer into mapWater. It
     * then gives each standing-decor cell a random variant in mapHeight, which drawObjectAt later
     * turns into one drawing.
     */
    public final void prepareOptions() {
        this.loadCache("BIGislandRocks", this.game.mapTerrain);
        this.loadCache("BIGislandDecor", this.game.mapWater);

        // Each bound below matches the number of variants drawObjectAt handles for that value: 13
        // for value 4, 8 for value 1, 9 for value 2 and 12 for value 3.
        for (int i = 0; i < this.game.mapWater.length; ++i) {
            // Nonzero values other than 1, 2, 3, 4, 7 and 8 leave mapHeight[i] as it was.
            if (this.game.mapWater[i] != 0) {
                if (this.game.mapWater[i] == this.decorIds[4]) {
                    this.game.mapHeight[i] = (byte)RandomUtil.nextBelow(13);
                }

                if (this.game.mapWater[i] == this.decorIds[1]) {
                    this.game.mapHeight[i] = (byte)RandomUtil.nextBelow(8);
                }

                if (this.game.mapWater[i] == this.decorIds[2]) {
                    this.game.mapHeight[i] = (byte)RandomUtil.nextBelow(9);
                }

                if (this.game.mapWater[i] == this.decorIds[3]) {
                    this.game.mapHeight[i] = (byte)RandomUtil.nextBelow(12);
                }

                if (this.game.mapWater[i] == this.decorIds[7]) {
                    // decorIds[7] and decorIds[8] get a bound of 6 each, matching the values 0 to
                    // 5 that drawObjectAt checks for them.
                    this.game.mapHeight[i] = (byte)RandomUtil.nextBelow(6);
                }

                if (this.game.mapWater[i] == this.decorIds[8]) {
                    this.game.mapHeight[i] = (byte)RandomUtil.nextBelow(6);
                }
            } else {
                // Empty cells get -1, which matches no variant, so drawObjectAt draws no symbol
                // there.
                this.game.mapHeight[i] = -1;
            }
        }

    }

    /**
     * Loads the border layer and the object layer while objectsLoaded is still true, so this first
     * object load keeps locked ids. It then clears the flag, so every later object load writes 0
     * for them.
     */
    public final void prepareExtras() {
        this.loadCache("BIGislandBorders", this.game.mapVegetation);
        // Loading this layer also numbers its objects, because loadCache calls numberObjects for
        // this name.
        this.loadCache("BIGislandObjects", this.game.mapTemperature);
        this.objectsLoaded = false;
        // objectTypes lists, in ascending order, the 27 values that filterUniqueObjects examines;
        // cells with any other value are never cleared by it.
        this.objectTypes[0] = 4;
        this.objectTypes[1] = 8;
        this.objectTypes[2] = 9;
        this.objectTypes[3] = 13;
        this.objectTypes[4] = 14;
        this.objectTypes[5] = 15;
        this.objectTypes[6] = 16;
        this.objectTypes[7] = 17;
        this.objectTypes[8] = 18;
        this.objectTypes[9] = 21;
        this.objectTypes[10] = 22;
        this.objectTypes[11] = 39;
        this.objectTypes[12] = 40;
        this.objectTypes[13] = 41;
        this.objectTypes[14] = 42;
        this.objectTypes[15] = 43;
        this.objectTypes[16] = 44;
        this.objectTypes[17] = 45;
        this.objectTypes[18] = 46;
        this.objectTypes[19] = 47;
        this.objectTypes[20] = 48;
        this.objectTypes[21] = 49;
        this.objectTypes[22] = 52;
        this.objectTypes[23] = 54;
        this.objectTypes[24] = 55;
        this.objectTypes[25] = 56;
        this.objectTypes[26] = 59;
        // mapShiftX and mapShiftY are the view size in whole cells, minus one for the height.
        // Example: a 240 by 320 screen with 16-pixel tiles gives 15 and 19. Integer division drops
        // a partial cell, and the draw loops add these to endX and endY to find the last cell to
        // draw.
        this.game.mapShiftX = GameCanvas.screenWidth() / this.game.tileSize;
        this.game.mapShiftY = GameCanvas.screenHeight() / this.game.tileSize - 1;
    }

    /**
     * Gives every nonempty, unlocked object cell an id in mapObjects, counting 1, 2, 3 in
     * row-major order, and gives -1 to every other cell. At most 32400 cells get an id, which
     * stays below the short limit of 32767. These ids are what removeMatchedObjects and
     * shuffleObjects compare against weatherTable and tradeOffers.
     */
    private void numberObjects() {
        int nextId = 1;

        for (int i = 0; i < this.game.mapTemperature.length; ++i) {
            if (this.game.mapTemperature[i] != 0 && !this.game.hudPanel.isLocked(this.game.mapTemperature[i])) {
                this.game.mapObjects[i] = (short)(nextId++);
            } else {
                this.game.mapObjects[i] = -1;
            }
        }

    }

    /**
     * For each cell whose value is in objectTypes, writes 0 when the value is matched in one of
     * three GameState lists: itemNames against messageTexts[value - 1], itemFlags, or stateFlags.
     * Only the object byte is cleared, and the cell's id in mapObjects stays.
     */
    private void filterUniqueObjects() {
        // This is the same array as the object layer, so every clear below is made in
        // mapTemperature at once.
        this.objectLayerCopy = this.game.mapTemperature;
        int i = 0;

        try {
            for (i = 0; i < this.game.mapTemperature.length; ++i) {
                if (this.objectLayerCopy[i] != 0) {
                    // Once a cell is cleared its value is 0, which no objectTypes entry holds, so
                    // the remaining iterations of t leave it alone.
                    for (int t = 0; t < this.objectTypes.length; ++t) {
                        if (this.objectTypes[t] == this.objectLayerCopy[i]) {
                            int k;
                            for (k = 0; k < this.game.messageCount; ++k) {
                                // Only the first messageCount entries are compared; with
                                // messageCount 0 this check never clears a cell.
                                if (this.game.itemNames[k] == this.game.messageTexts[this.objectLayerCopy[i] - 1]) {
                                    this.objectLayerCopy[i] = 0;
                                    break;
                                }
                            }

                            // The later checks run only while the cell still holds its value.
                            if (this.objectLayerCopy[i] != 0) {
                                for (k = 0; k < this.game.itemCount; ++k) {
                                    // The lists hold value minus one. Example: a cell with value
                                    // 40 is cleared when 39 appears among the first itemCount
                                    // entries of itemFlags.
                                    if (this.game.itemFlags[k] == this.objectLayerCopy[i] - 1) {
                                        this.objectLayerCopy[i] = 0;
                                        break;
                                    }
                                }
                            }

                            if (this.objectLayerCopy[i] != 0) {
                                for (k = 0; k < this.game.stateCount; ++k) {
                                    if (this.game.stateFlags[k] == this.objectLayerCopy[i] - 1) {
                                        this.objectLayerCopy[i] = 0;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends the whole scan, and the cells after i keep their values; the
            // message gives i and the value found there.
            System.out.println("erreur filterUniqueObjects " + i + "objectArrayFull_CPY[i]" + this.objectLayerCopy[i]);
            e.printStackTrace();
        }

        this.game.mapTemperature = this.objectLayerCopy;
    }

    /**
     * Clears, in both the object layer and mapObjects, every cell whose id appears in
     * weatherTable. It matches by the ids numberObjects hands out, so it has to run after that
     * numbering; an empty weatherTable clears nothing.
     */
    private void removeMatchedObjects() {
        for (int i = 0; i < this.game.mapTemperature.length; ++i) {
            for (int k = 0; k < this.game.weatherTable.length; ++k) {
                if (this.game.weatherTable[k] == this.game.mapObjects[i]) {
                    this.game.mapTemperature[i] = 0;
                    this.game.mapObjects[i] = 0;
                    break;
                }
            }
        }

    }

    /**
     * Renumbers the objects and removes the ones chosen by filterUniqueObjects and
     * removeMatchedObjects. It then walks the object cells in index order and tries to move each
     * one a few cells at random. A locked value stays put, an id found in tradeOffers is removed,
     * and any other object moves only when the target passes all four checks; otherwise it stays
     * if its own tile is passable and is removed if not.
     */
    public final void shuffleObjects() {
        // step counts the stages that have finished, so the message after an exception names the
        // stage that threw: 0 for numbering, 1 for filtering, 2 for removal.
        int target = 0;
        int found = 0;
        int step = 0;

        try {
            this.numberObjects();
            step++;
            this.filterUniqueObjects();
            step++;
            this.removeMatchedObjects();
            step++;
            // objectLayerCopy is the object layer itself again, so each move below is seen by
            // isCornerClear at once: a target taken by an object moved earlier in this pass counts
            // as occupied.
            this.objectLayerCopy = this.game.mapTemperature;
        } catch (Exception e) {
            System.out.println("Exception mixUpObjectPos : " + step);
            e.printStackTrace();
        }

        for (int index = 0; index < this.objectLayerCopy.length; index++) {
            try {
                // placeable is set back for each cell, so a locked cell does not hold the next
                // object in place.
                this.placeable = true;
                if (this.objectLayerCopy[index] != 0) {
                    // A cell whose value appears in hudPanel.lockedIds is neither moved nor
                    // removed.
                    for (int k = 0; k < this.game.hudPanel.lockedIds.length; k++) {
                        if (this.game.hudPanel.lockedIds[k] == this.objectLayerCopy[index]) {
                            this.placeable = false;
                            break;
                        }
                    }

                    if (this.placeable) {
                        byte type = this.objectLayerCopy[index];
                        short id = this.game.mapObjects[index];

                        // An id found in tradeOffers empties the cell; its id is left in
                        // mapObjects.
                        for (int k = 0; k < this.game.tradeOffers.length; k++) {
                            if (this.game.tradeOffers[k] == id) {
                                this.objectLayerCopy[index] = 0;
                                found = 1;
                                break;
                            }

                            found = 0;
                        }

                        // For each axis, a roll r below 4 gives the offset -r, and a roll of 4, 5
                        // or 6 gives r / 2, that is 2, 2 or 3. So offsets run from -3 to 3, and +1
                        // cannot come up.
                        if (found == 0) {
                            // random offset of a few cells in each direction
                            int rollX = RandomUtil.nextBelow(7);
                            int dx;
                            if (rollX < 4) {
                                dx = -rollX;
                            } else {
                                dx = rollX / 2;
                            }

                            int rollY = RandomUtil.nextBelow(7);
                            int dy;
                            if (rollY < 4) {
                                dy = -rollY;
                            } else {
                                dy = rollY / 2;
                            }

                            // This is a row-major step: dx moves columns and dy moves whole rows
                            // of 180. For index 365 (x 5, y 2) with dx -1 and dy 2, the target is
                            // 365 - 1 + 360 = 724, which is cell (4, 4).
                            target = index + (dx + dy * 180);
                            // Only the upper end is clamped: a target past the last cell becomes
                            // 32399. A negative target makes the checks throw, the catch below
                            // prints it, and the cell keeps its object.
                            if (target > 32399) {
                                target = 32399;
                            }

                            // All four checks must hold: a passable tile, clear ground decor, no
                            // standing decor and no object already at the target.
                            if (this.isPassable(target)
                                && this.isSideClear(target, 1)
                                && this.isBackClear(target, 1)
                                && this.isCornerClear(target, 1)) {
                                // The id moves with the object and the old cell's id becomes -1,
                                // so the id still names the object at its new place.
                                this.objectLayerCopy[target] = type;
                                this.objectLayerCopy[index] = 0;
                                this.game.mapObjects[target] = id;
                                this.game.mapObjects[index] = -1;
                            } else if (this.isPassable(index)) {
                                this.objectLayerCopy[index] = type;
                            } else {
                                this.objectLayerCopy[index] = 0;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception for this cell prints the cell and its target, and the loop goes on
                // with the next cell.
                System.out.println(index + "->" + target);
            }
        }

        // Same array as before, so this only confirms the layer that the loop above has already
        // changed.
        this.game.mapTemperature = this.objectLayerCopy;
    }

    /**
     * Builds one creature per creature cell of the object layer in two passes. The first pass adds
     * to the fourteen count fields, the arrays and queues are sized from those totals, and the
     * second pass fills them in index order, so each group lists its members from the top row
     * down. Both switches and isCreatureKind must name the same fourteen values; otherwise the
     * second pass writes past an array or leaves null entries that the draw loops then call.
     */
    public final void open() {
        int i;
        // The counts are added to whatever the fields already hold, which is why rebuild zeroes
        // them first.
        for (i = 0; i < this.game.mapTemperature.length; ++i) {
            switch (this.game.mapTemperature[i]) {
                case 52:
                    ++this.scrollX;
                    break;
                case 53:
                    ++this.scrollY;
                    break;
                case 54:
                    ++this.cursorPos;
                    break;
                case 43:
                    ++this.focusIndex;
                    break;
                case 44:
                    ++this.pageIndex;
                    break;
                case 49:
                    ++this.columnIndex;
                    break;
                case 50:
                    ++this.rowIndex;
                    break;
                case 5:
                    ++this.highlight;
                    break;
                case 45:
                    ++this.flashTimer;
                    break;
                case 57:
                    ++this.dimTimer;
                    break;
                case 56:
                    ++this.roamerCount;
                    break;
                case 48:
                    ++this.leftCount;
                    break;
                case 47:
                    ++this.rightCount;
                    break;
                case 62:
                    ++this.frontCount;
            }
        }

        int enemyIndex = 0;
        int hopperIndex = 0;
        int flyerIndex = 0;
        int bruteIndex = 0;
        int crateIndex = 0;
        int stalkerIndex = 0;
        int barrelIndex = 0;
        int gemIndex = 0;
        int coinIndex = 0;
        int pickupIndex = 0;
        int roamerIndex = 0;
        int leftIndex = 0;
        int rightIndex = 0;
        int frontIndex = 0;
        // A group with no cells gets an empty array, and its loops in update do nothing.
        this.enemies = new Creature[this.scrollX];
        this.hoppers = new Creature[this.scrollY];
        this.flyers = new Creature[this.cursorPos];
        this.brutes = new Monster[this.focusIndex];
        this.crates = new Monster[this.pageIndex];
        this.stalkers = new Monster[this.columnIndex];
        this.barrels = new Monster[this.rowIndex];
        this.gems = new Wanderer[this.highlight];
        this.coins = new Wanderer[this.flashTimer];
        this.pickups = new Ghost[this.dimTimer];
        this.roamers = new Roamer[this.roamerCount];
        this.leftRoamers = new Roamer[this.leftCount];
        this.rightRoamers = new Roamer[this.rightCount];
        this.frontRoamers = new Roamer[this.frontCount];
        // Each queue can hold every member of its group, for update lists each member at most once.
        this.enemyQueue = new int[this.scrollX];
        // A queue never needs more room than its group, because update lists each member at most
        // once per frame.
        this.hopperQueue = new int[this.scrollY];
        this.flyerQueue = new int[this.cursorPos];
        this.bruteQueue = new int[this.focusIndex];
        this.crateQueue = new int[this.pageIndex];
        this.stalkerQueue = new int[this.columnIndex];
        this.barrelQueue = new int[this.rowIndex];
        this.gemQueue = new int[this.highlight];
        this.coinQueue = new int[this.flashTimer];
        this.pickupQueue = new int[this.dimTimer];
        this.roamerQueue = new int[this.roamerCount];
        this.leftQueue = new int[this.leftCount];
        this.rightQueue = new int[this.rightCount];
        this.frontQueue = new int[this.frontCount];

        for (i = 0; i < this.game.mapTemperature.length; ++i) {
            // New frame arrays for every cell, so no two creatures share one; a case that uses
            // fewer sets leaves the rest unused.
            int[] firstFrames = new int[2];
            int[] secondFrames = new int[2];
            int[] thirdFrames = new int[2];
            int[] fourthFrames = new int[2];
            int[] lastFrames = new int[2];
            switch (this.game.mapTemperature[i]) {
                case 52:
                    firstFrames[0] = 131088;
                    firstFrames[1] = 131089;
                    secondFrames[0] = 131090;
                    secondFrames[1] = 131091;
                    thirdFrames[0] = 131092;
                    thirdFrames[1] = 131093;
                    fourthFrames[0] = 131094;
                    fourthFrames[1] = 131095;
                    lastFrames[0] = 131090;
                    lastFrames[1] = 131091;
                    // The tile position comes from the flat index: i = 365 gives column 365 % 180 =
                    // 5 and row 365 / 180 = 2.
                    this.enemies[enemyIndex] = new Creature(this.game, this.game.mapTemperature[i], i % 180, i / 180, 7, 4, 50, firstFrames, secondFrames, thirdFrames, fourthFrames, lastFrames);
                    ++enemyIndex;
                    break;
                case 53:
                    firstFrames[0] = 131142;
                    firstFrames[1] = 131143;
                    secondFrames[0] = 131144;
                    secondFrames[1] = 131145;
                    thirdFrames[0] = 131146;
                    thirdFrames[1] = 131147;
                    fourthFrames[0] = 131148;
                    fourthFrames[1] = 131149;
                    lastFrames[0] = 131144;
                    lastFrames[1] = 131145;
                    // Hoppers take the same numbers as enemies; only their frames differ.
                    this.hoppers[hopperIndex] = new Creature(this.game, this.game.mapTemperature[i], i % 180, i / 180, 7, 4, 50, firstFrames, secondFrames, thirdFrames, fourthFrames, lastFrames);
                    ++hopperIndex;
                    break;
                case 54:
                    firstFrames[0] = 131150;
                    firstFrames[1] = 131151;
                    secondFrames[0] = 131152;
                    secondFrames[1] = 131153;
                    thirdFrames[0] = 131154;
                    thirdFrames[1] = 131155;
                    fourthFrames[0] = 131156;
                    fourthFrames[1] = 131157;
                    lastFrames[0] = 131152;
                    lastFrames[1] = 131153;
                    this.flyers[flyerIndex] = new Creature(this.game, this.game.mapTemperature[i], i % 180, i / 180, 7, 4, 50, firstFrames, secondFrames, thirdFrames, fourthFrames, lastFrames);
                    ++flyerIndex;
                    break;
                case 43:
                    firstFrames[0] = 131086;
                    firstFrames[1] = 131087;
                    secondFrames[0] = 131088;
                    secondFrames[1] = 131089;
                    lastFrames[0] = 131088;
                    lastFrames[1] = 131089;
                    // Monsters take three frame pairs instead of the five that a Creature takes.
                    this.brutes[bruteIndex] = new Monster(this.game, this.game.mapTemperature[i], i % 180, i / 180, 7, 4, 50, firstFrames, secondFrames, lastFrames);
                    ++bruteIndex;
                    break;
                case 44:
                    firstFrames[0] = 131096;
                    firstFrames[1] = 131097;
                    secondFrames[0] = 131098;
                    secondFrames[1] = 131099;
                    lastFrames[0] = 131096;
                    lastFrames[1] = 131097;
                    this.crates[crateIndex] = new Monster(this.game, this.game.mapTemperature[i], i % 180, i / 180, 7, 4, 50, firstFrames, secondFrames, lastFrames);
                    ++crateIndex;
                    break;
                case 49:
                    firstFrames[0] = 131124;
                    firstFrames[1] = 131125;
                    secondFrames[0] = 131126;
                    secondFrames[1] = 131127;
                    lastFrames[0] = 131128;
                    lastFrames[1] = 131129;
                    // Stalkers and barrels pass 1 where the other kinds pass 4.
                    this.stalkers[stalkerIndex] = new Monster(this.game, this.game.mapTemperature[i], i % 180, i / 180, 7, 1, 50, firstFrames, secondFrames, lastFrames);
                    ++stalkerIndex;
                    break;
                case 50:
                    firstFrames[0] = 131082;
                    firstFrames[1] = 131083;
                    secondFrames[0] = 131084;
                    secondFrames[1] = 131085;
                    lastFrames[0] = 131086;
                    lastFrames[1] = 131087;
                    this.barrels[barrelIndex] = new Monster(this.game, this.game.mapTemperature[i], i % 180, i / 180, 7, 1, 50, firstFrames, secondFrames, lastFrames);
                    ++barrelIndex;
                    break;
                case 5:
                    firstFrames[0] = 131072;
                    firstFrames[1] = 131073;
                    secondFrames[0] = 131074;
                    secondFrames[1] = 131075;
                    lastFrames[0] = 131076;
                    lastFrames[1] = 131077;
                    this.gems[gemIndex] = new Wanderer(this.game, this.game.mapTemperature[i], i % 180, i / 180, 7, 4, 50, firstFrames, secondFrames, lastFrames);
                    ++gemIndex;
                    break;
                case 45:
                    firstFrames[0] = 131078;
                    firstFrames[1] = 131079;
                    secondFrames[0] = 131080;
                    secondFrames[1] = 131081;
                    lastFrames[0] = 131078;
                    lastFrames[1] = 131079;
                    this.coins[coinIndex] = new Wanderer(this.game, this.game.mapTemperature[i], i % 180, i / 180, 7, 4, 50, firstFrames, secondFrames, lastFrames);
                    ++coinIndex;
                    break;
                case 57:
                    // Pickups use two sets of three frames and a shorter argument list, with 5 in
                    // place of 7, 4 and 50.
                    int[] firstSet = new int[]{131100, 131101, 131102};
                    int[] secondSet = new int[]{131103, 131104, 131105};
                    this.pickups[pickupIndex] = new Ghost(this.game, this.game.mapTemperature[i], i % 180, i / 180, 5, firstSet, secondSet);
                    ++pickupIndex;
                    break;
                case 56:
                    firstFrames[0] = 131194;
                    firstFrames[1] = 131195;
                    secondFrames[0] = 131196;
                    secondFrames[1] = 131197;
                    lastFrames[0] = 131198;
                    lastFrames[1] = 131199;
                    // Roamers of the four groups share one constructor and differ only in their
                    // frames.
                    this.roamers[roamerIndex] = new Roamer(this.game, this.game.mapTemperature[i], i % 180, i / 180, 7, 4, 50, firstFrames, secondFrames, lastFrames);
                    ++roamerIndex;
                    break;
                case 48:
                    firstFrames[0] = 131106;
                    firstFrames[1] = 131107;
                    secondFrames[0] = 131108;
                    secondFrames[1] = 131109;
                    lastFrames[0] = 131108;
                    lastFrames[1] = 131109;
                    this.leftRoamers[leftIndex] = new Roamer(this.game, this.game.mapTemperature[i], i % 180, i / 180, 7, 4, 50, firstFrames, secondFrames, lastFrames);
                    ++leftIndex;
                    break;
                case 47:
                    firstFrames[0] = 131090;
                    firstFrames[1] = 131091;
                    secondFrames[0] = 131092;
                    secondFrames[1] = 131093;
                    lastFrames[0] = 131092;
                    lastFrames[1] = 131093;
                    this.rightRoamers[rightIndex] = new Roamer(this.game, this.game.mapTemperature[i], i % 180, i / 180, 7, 4, 50, firstFrames, secondFrames, lastFrames);
                    ++rightIndex;
                    break;
                case 62:
                    firstFrames[0] = 131114;
                    firstFrames[1] = 131115;
                    secondFrames[0] = 131116;
                    secondFrames[1] = 131117;
                    lastFrames[0] = 131116;
                    lastFrames[1] = 131117;
                    this.frontRoamers[frontIndex] = new Roamer(this.game, this.game.mapTemperature[i], i % 180, i / 180, 7, 4, 50, firstFrames, secondFrames, lastFrames);
                    ++frontIndex;
            }
        }

    }

    /**
     * tileIds counts up from 65536, so tile value v draws frame 65536 + v. tileIndices is the
     * identity 0 to 15, which is what the passability checks compare against.
     */
    private void initTileTables() {
        this.tileIds[0] = 65536;
        this.tileIds[1] = 65537;
        this.tileIds[2] = 65538;
        this.tileIds[3] = 65539;
        this.tileIds[4] = 65540;
        this.tileIds[5] = 65541;
        this.tileIds[6] = 65542;
        this.tileIds[7] = 65543;
        this.tileIds[8] = 65544;
        this.tileIds[9] = 65545;
        this.tileIds[10] = 65546;
        this.tileIds[11] = 65547;
        this.tileIds[12] = 65548;
        this.tileIds[13] = 65549;
        this.tileIds[14] = 65550;
        this.tileIds[15] = 65551;
        this.game.tileIndices[0] = 0;
        this.game.tileIndices[1] = 1;
        this.game.tileIndices[2] = 2;
        this.game.tileIndices[3] = 3;
        this.game.tileIndices[4] = 4;
        this.game.tileIndices[5] = 5;
        this.game.tileIndices[6] = 6;
        this.game.tileIndices[7] = 7;
        this.game.tileIndices[8] = 8;
        this.game.tileIndices[9] = 9;
        this.game.tileIndices[10] = 10;
        this.game.tileIndices[11] = 11;
        this.game.tileIndices[12] = 12;
        this.game.tileIndices[13] = 13;
        this.game.tileIndices[14] = 14;
        this.game.tileIndices[15] = 15;
    }

    /**
     * decorSprites[v] is 262144 + v - 1 for v from 1 to 48, and 0 for value 0, which drawTop never
     * draws. decorIndices is the identity from 0 to 48.
     */
    private void initDecorTables() {
        this.decorSprites[0] = 0;
        this.decorSprites[1] = 262144;
        this.decorSprites[2] = 262145;
        this.decorSprites[3] = 262146;
        this.decorSprites[4] = 262147;
        this.decorSprites[5] = 262148;
        this.decorSprites[6] = 262149;
        this.decorSprites[7] = 262150;
        this.decorSprites[8] = 262151;
        this.decorSprites[9] = 262152;
        this.decorSprites[10] = 262153;
        this.decorSprites[11] = 262154;
        this.decorSprites[12] = 262155;
        this.decorSprites[13] = 262156;
        this.decorSprites[14] = 262157;
        this.decorSprites[15] = 262158;
        this.decorSprites[16] = 262159;
        this.decorSprites[17] = 262160;
        this.decorSprites[18] = 262161;
        this.decorSprites[19] = 262162;
        this.decorSprites[20] = 262163;
        this.decorSprites[21] = 262164;
        this.decorSprites[22] = 262165;
        this.decorSprites[23] = 262166;
        this.decorSprites[24] = 262167;
        this.decorSprites[25] = 262168;
        this.decorSprites[26] = 262169;
        this.decorSprites[27] = 262170;
        this.decorSprites[28] = 262171;
        this.decorSprites[29] = 262172;
        this.decorSprites[30] = 262173;
        this.decorSprites[31] = 262174;
        this.decorSprites[32] = 262175;
        this.decorSprites[33] = 262176;
        this.decorSprites[34] = 262177;
        this.decorSprites[35] = 262178;
        this.decorSprites[36] = 262179;
        this.decorSprites[37] = 262180;
        this.decorSprites[38] = 262181;
        this.decorSprites[39] = 262182;
        this.decorSprites[40] = 262183;
        this.decorSprites[41] = 262184;
        this.decorSprites[42] = 262185;
        this.decorSprites[43] = 262186;
        this.decorSprites[44] = 262187;
        this.decorSprites[45] = 262188;
        this.decorSprites[46] = 262189;
        this.decorSprites[47] = 262190;
        this.decorSprites[48] = 262191;
        this.decorIndices[0] = 0;
        this.decorIndices[1] = 1;
        this.decorIndices[2] = 2;
        this.decorIndices[3] = 3;
        this.decorIndices[4] = 4;
        this.decorIndices[5] = 5;
        this.decorIndices[6] = 6;
        this.decorIndices[7] = 7;
        this.decorIndices[8] = 8;
        this.decorIndices[9] = 9;
        this.decorIndices[10] = 10;
        this.decorIndices[11] = 11;
        this.decorIndices[12] = 12;
        this.decorIndices[13] = 13;
        this.decorIndices[14] = 14;
        this.decorIndices[15] = 15;
        this.decorIndices[16] = 16;
        this.decorIndices[17] = 17;
        this.decorIndices[18] = 18;
        this.decorIndices[19] = 19;
        this.decorIndices[20] = 20;
        this.decorIndices[21] = 21;
        this.decorIndices[22] = 22;
        this.decorIndices[23] = 23;
        this.decorIndices[24] = 24;
        this.decorIndices[25] = 25;
        this.decorIndices[26] = 26;
        this.decorIndices[27] = 27;
        this.decorIndices[28] = 28;
        this.decorIndices[29] = 29;
        this.decorIndices[30] = 30;
        this.decorIndices[31] = 31;
        this.decorIndices[32] = 32;
        this.decorIndices[33] = 33;
        this.decorIndices[34] = 34;
        this.decorIndices[35] = 35;
        this.decorIndices[36] = 36;
        this.decorIndices[37] = 37;
        this.decorIndices[38] = 38;
        this.decorIndices[39] = 39;
        this.decorIndices[40] = 40;
        this.decorIndices[41] = 41;
        this.decorIndices[42] = 42;
        this.decorIndices[43] = 43;
        this.decorIndices[44] = 44;
        this.decorIndices[45] = 45;
        this.decorIndices[46] = 46;
        this.decorIndices[47] = 47;
        this.decorIndices[48] = 48;
    }

    /**
     * Fills the frame tables for standing decor (achievementFlags) and objects (itemTypes), and
     * the identity table decorIds. Entries 1 to 33 of achievementFlags are not in value order:
     * value 2 draws 393248 and value 20 draws 393235. So a frame must be looked up here, not
     * computed from the value.
     */
    private void initObjectTables() {
        this.game.achievementFlags[0] = 0;
        this.game.achievementFlags[1] = 393216;
        this.game.achievementFlags[2] = 393248;
        this.game.achievementFlags[3] = 393217;
        this.game.achievementFlags[4] = 393218;
        this.game.achievementFlags[5] = 393219;
        this.game.achievementFlags[6] = 393220;
        this.game.achievementFlags[7] = 393221;
        this.game.achievementFlags[8] = 393222;
        this.game.achievementFlags[9] = 393223;
        this.game.achievementFlags[10] = 393224;
        this.game.achievementFlags[11] = 393225;
        this.game.achievementFlags[12] = 393226;
        this.game.achievementFlags[13] = 393227;
        this.game.achievementFlags[14] = 393228;
        this.game.achievementFlags[15] = 393229;
        this.game.achievementFlags[16] = 393230;
        this.game.achievementFlags[17] = 393231;
        this.game.achievementFlags[18] = 393232;
        this.game.achievementFlags[19] = 393233;
        this.game.achievementFlags[20] = 393235;
        this.game.achievementFlags[21] = 393236;
        this.game.achievementFlags[22] = 393237;
        this.game.achievementFlags[23] = 393238;
        this.game.achievementFlags[24] = 393243;
        this.game.achievementFlags[25] = 393244;
        this.game.achievementFlags[26] = 393245;
        this.game.achievementFlags[27] = 393246;
        this.game.achievementFlags[28] = 393247;
        this.game.achievementFlags[29] = 393239;
        this.game.achievementFlags[30] = 393240;
        this.game.achievementFlags[31] = 393241;
        this.game.achievementFlags[32] = 393242;
        this.game.achievementFlags[33] = 393234;
        // Decor ids 34 to 86 take the frames of the same number on that sheet (bank 6).
        for (int i = 34; i < this.game.achievementFlags.length; ++i) {
            this.game.achievementFlags[i] = 393216 + i;
        }

        // Object id v is drawn with itemTypes[v - 1], frames 100 to 219 of the same sheet. The
        // carried object (id 95) starts with the frame placeObject gives it when facing left.
        for (int i = 0; i < this.game.itemTypes.length; ++i) {
            // Object value v reaches itemTypes[v - 1], so value 1 draws 393316.
            this.game.itemTypes[i] = 393316 + i;
        }
        this.game.itemTypes[94] = 393224;
        // Because decorIds[k] is k, comparing a cell with decorIds[k] elsewhere means comparing it
        // with the raw value k.
        this.decorIds[0] = 0;
        this.decorIds[1] = 1;
        this.decorIds[2] = 2;
        this.decorIds[3] = 3;
        this.decorIds[4] = 4;
        this.decorIds[5] = 5;
        this.decorIds[6] = 6;
        this.decorIds[7] = 7;
        this.decorIds[8] = 8;
        this.decorIds[9] = 9;
        this.decorIds[10] = 10;
        this.decorIds[11] = 11;
        this.decorIds[12] = 12;
        this.decorIds[13] = 13;
        this.decorIds[14] = 14;
        this.decorIds[15] = 15;
        this.decorIds[16] = 16;
        this.decorIds[17] = 17;
        this.decorIds[18] = 18;
        this.decorIds[19] = 19;
        this.decorIds[20] = 20;
        this.decorIds[21] = 21;
        this.decorIds[22] = 22;
        this.decorIds[23] = 23;
        this.decorIds[24] = 24;
        this.decorIds[25] = 25;
        this.decorIds[26] = 26;
        this.decorIds[27] = 27;
        this.decorIds[28] = 28;
        this.decorIds[29] = 29;
        this.decorIds[30] = 30;
        this.decorIds[31] = 31;
        this.decorIds[32] = 32;
        this.decorIds[33] = 33;
    }

    /**
     * recipeIds holds the frame of border value v at recipeIds[v - 1], for v from 1 to 22. The
     * entries mix two frame ranges, 458752 and up and 720896 and up, in the order listed.
     */
    private void initBorderTables() {
        this.game.recipeIds[0] = 458752;
        this.game.recipeIds[1] = 458753;
        this.game.recipeIds[2] = 458754;
        this.game.recipeIds[3] = 458755;
        this.game.recipeIds[4] = 720896;
        this.game.recipeIds[5] = 720897;
        this.game.recipeIds[6] = 720898;
        this.game.recipeIds[7] = 458756;
        this.game.recipeIds[8] = 458757;
        this.game.recipeIds[9] = 458758;
        this.game.recipeIds[10] = 458759;
        this.game.recipeIds[11] = 458760;
        this.game.recipeIds[12] = 458761;
        this.game.recipeIds[13] = 458762;
        this.game.recipeIds[14] = 458763;
        this.game.recipeIds[15] = 458764;
        this.game.recipeIds[16] = 720899;
        this.game.recipeIds[17] = 720900;
        this.game.recipeIds[18] = 720901;
        this.game.recipeIds[19] = 720902;
        this.game.recipeIds[20] = 720903;
        this.game.recipeIds[21] = 720904;
        // borderIds[k] is k + 1, so it lists the border values 1 to 22.
        this.borderIds[0] = 1;
        this.borderIds[1] = 2;
        this.borderIds[2] = 3;
        this.borderIds[3] = 4;
        this.borderIds[4] = 5;
        this.borderIds[5] = 6;
        this.borderIds[6] = 7;
        this.borderIds[7] = 8;
        this.borderIds[8] = 9;
        this.borderIds[9] = 10;
        this.borderIds[10] = 11;
        this.borderIds[11] = 12;
        this.borderIds[12] = 13;
        this.borderIds[13] = 14;
        this.borderIds[14] = 15;
        this.borderIds[15] = 16;
        this.borderIds[16] = 17;
        this.borderIds[17] = 18;
        this.borderIds[18] = 19;
        this.borderIds[19] = 20;
        this.borderIds[20] = 21;
        this.borderIds[21] = 22;
    }

    /**
     * Reads a layer byte by byte into layer, from the resource /<name>.byt or, for the object
     * layer, from the saved record. It returns true when the stream ends normally. The layer is
     * not cleared first, so a shorter source leaves the tail as it was, while a longer one throws
     * at the write past the end and the outer catch returns false with the layer filled up to that
     * point.
     */
    public final boolean loadCache(String name, byte[] layer) {
        boolean loaded = false;

        try {
            // pos is the next cell to write; it advances once for each byte stored.
            int pos = 0;

            try {
                InputStream in = this.getClass().getResourceAsStream("/" + name + ".byt");
                // A saved copy of the layer (saveArray) is read instead of the shipped one.
                byte[] saved = this.readSave(name);
                if (saved != null) {
                    if (in != null) {
                        in.close();
                    }
                    in = new ByteArrayInputStream(saved);
                }
                DataInputStream stream = new DataInputStream(in);

                // The loop reads one byte ahead: value holds the byte being stored while the next
                // one is fetched, and -1 ends the loop.
                for (int value = stream.read(); value != -1; ++pos) {
                    layer[pos] = (byte)value;
                    value = stream.read();
                    // Only the object layer is filtered. Once objectsLoaded is false, a value that
                    // hudPanel reports as locked is stored as 0.
                    if ((name.equals("BIGislandObjects") || name.equals("islandObjects")) && !this.objectsLoaded && this.game.hudPanel.isLocked(layer[pos])) {
                        layer[pos] = 0;
                    }
                }

                // The stream is closed only when the read ends normally; on an exception it is
                // left to the catch blocks.
                in.close();
                // The objects get their ids as loaded, so that what is taken before the first
                // shuffle is known again at the next reload (a tide's) and stays taken.
                if (name.equals("BIGislandObjects")) {
                    this.numberObjects();
                }
                // This return is the only way to report true; every failure falls through to the
                // final return of false.
                return true;
            } catch (IOException e) {
                // An IOException is printed, and the method then returns false.
                e.printStackTrace();
            }
        } catch (Exception e) {
            // a missing resource ends up here and yields false
        }

        return loaded;
    }

    /**
     * Returns the saved copy of the named layer, or null when there is none to use: only the object
     * layer is saved, and after reset the shipped layer is used until the next saveArray.
     */
    private byte[] readSave(String name) {
        // Saved data is used only when fromSave is set and the name is exactly BIGislandObjects,
        // so islandObjects always comes from its resource.
        if (!this.fromSave || !name.equals("BIGislandObjects")) {
            return null;
        }

        try {
            // With false the store is not created when absent, so openRecordStore throws and the
            // catch below returns null.
            RecordStore store = RecordStore.openRecordStore("RobinsonSave_1", false);
            try {
                // The record is read before the finally block closes the store; an empty store
                // gives null.
                return store.getNumRecords() > 0 ? store.getRecord(1) : null;
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            // no saved game
            return null;
        }
    }

    /**
     * Keeps the layer (the object layer, the only one the game saves) as record 1 of the record
     * store RobinsonSave_1, whose existence GameState takes as a saved game. flush closes the store.
     */
    public final void saveArray(String name, byte[] layer) {
        try {
            // The store is created on the first save and stays open in saveStore until flush is
            // called.
            this.saveStore = RecordStore.openRecordStore("RobinsonSave_1", true);
            // In a new store the first added record gets id 1, the id that setRecord and readSave
            // use afterwards.
            if (this.saveStore.getNumRecords() == 0) {
                this.saveStore.addRecord(layer, 0, layer.length);
            } else {
                this.saveStore.setRecord(1, layer, 0, layer.length);
            }

            // Setting fromSave again undoes reset, so the next object load reads this copy.
            this.fromSave = true;
            // the store exists now: the main menu offers Continue without a restart
            this.game.saveExists = true;
        } catch (Exception e) {
            // If opening or writing throws, fromSave and saveExists are left unchanged and the
            // error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Closes the store that saveArray left open.
     */
    public final void flush() {
        try {
            // Closing sets saveStore to null, so a second flush, or a flush with no save before
            // it, does nothing.
            if (this.saveStore != null) {
                this.saveStore.closeRecordStore();
                this.saveStore = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new game on the shipped object layer, read as on the first load (locked ids kept),
     * and builds the creatures from it again.
     */
    public final void reset() {
        // With fromSave false, readSave returns null, so the shipped resource is read.
        this.fromSave = false;
        this.objectsLoaded = true;
        this.loadCache("BIGislandObjects", this.game.mapTemperature);
        // The flag must go back to false, or every later reload would also keep locked ids.
        this.objectsLoaded = false;
        this.rebuild();
    }

    /**
     * Builds the creatures again from the object layer as it is now.
     */
    private void rebuild() {
        this.scrollX = 0;
        this.scrollY = 0;
        this.cursorPos = 0;
        this.focusIndex = 0;
        this.pageIndex = 0;
        this.columnIndex = 0;
        this.rowIndex = 0;
        this.highlight = 0;
        this.flashTimer = 0;
        this.dimTimer = 0;
        this.roamerCount = 0;
        this.leftCount = 0;
        this.rightCount = 0;
        this.frontCount = 0;
        // open replaces every creature array, so the creatures built before are dropped along with
        // their state.
        this.open();
    }

    /**
     * Draws the ground-decor layer over the cells around the view, at the same screen positions as
     * drawTiles.
     */
    public final void drawTop() {
        // screenCol and screenRow count cells from the first one drawn, so they start at 0 while
        // col and row start one cell before endX and endY.
        int screenCol = 0;
        int screenRow = 0;

        try {
            // The loop starts one cell before game.kills and game.streakCount and runs past the
            // visible count, so cells partly scrolled into view are still drawn. Screen x and y
            // subtract one gridSize to make up for the leading cell. Cells outside 0 to 179 are
            // skipped, not wrapped.
            for (int row = this.game.endY - 1; row <= this.game.endY + this.game.mapShiftY + 2; ++row) {
                for (int col = this.game.endX - 1; col < this.game.endX + this.game.mapShiftX + 2; ++col) {
                    // Values of 50 and above in mapTerrain are trigger cells read by refresh and
                    // isSideClear and are not drawn; 0 means bare ground.
                    if (row >= 0 && col >= 0 && row < 180 && col < 180 && this.game.mapTerrain[col + row * 180] != 0
                        && this.game.mapTerrain[col + row * 180] < 50) {
                        // Example: with tileSize 16 and colGap and itemY both 0, screenCol 0 lands
                        // at x -16 and screenCol 1 at 0, so column endX sits at the left edge.
                        this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, this.decorSprites[this.game.mapTerrain[col + row * 180]],
                            this.game.colGap + this.game.tileSize * screenCol - this.game.tileSize + this.game.itemY, this.game.itemSpacing + this.game.tileSize * screenRow
                                - this.game.tileSize + this.game.playerX);
                    }

                    ++screenCol;
                }

                screenCol = 0;
                ++screenRow;
            }
        } catch (Exception e) {
            // An exception stops the rest of this frame's decor; the message gives the screen cell
            // that was reached.
            System.out.println("Erreur Decor " + screenCol + " " + screenRow);
            e.printStackTrace();
        }

    }

    /**
     * Draws the border layer, starting two cells before the view and placed half a tile right of
     * and below the tile grid.
     */
    public final void drawBottom() {
        int screenCol = 0;
        int screenRow = 0;

        try {
            // Rows run from endY - 2 to endY + mapShiftY + 2 inclusive, and columns from endX - 2
            // up to but not including endX + mapShiftX + 2.
            for (int row = this.game.endY - 2; row <= this.game.endY + this.game.mapShiftY + 2; ++row) {
                for (int col = this.game.endX - 2; col < this.game.endX + this.game.mapShiftX + 2; ++col) {
                    if (row >= 0 && col >= 0 && row < 180 && col < 180 && this.game.mapVegetation[col + row * 180] != 0) {
                        // Border value v uses recipeIds[v - 1], so values run from 1 to 22 and 0
                        // means no border. Example: screenCol 0 with tileSize 16 and no offsets
                        // gives x = -32 + 8 = -24, which is half a tile right of where column endX
                        // - 2 sits in drawTiles.
                        this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, this.game.recipeIds[this.game.mapVegetation[col + row * 180] - 1],
                            this.game.colGap + this.game.tileSize * screenCol - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2,
                            this.game.itemSpacing + this.game.tileSize * screenRow - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
                    }

                    ++screenCol;
                }

                screenCol = 0;
                ++screenRow;
            }
        } catch (Exception e) {
            // An exception stops the rest of this frame's borders; the message gives the screen
            // cell that was reached.
            System.out.println("Erreur Border " + screenCol + " " + screenRow);
            e.printStackTrace();
        }

    }

    /**
     * Draws the base tile of every in-range cell, 0 included, so anything drawn earlier in the
     * frame at those cells is covered.
     */
    public final void drawTiles() {
        int screenCol = 0;
        int screenRow = 0;

        try {
            for (int row = this.game.endY - 1; row <= this.game.endY + this.game.mapShiftY + 2; ++row) {
                // The column test is <= here but < in drawTop, so the tiles cover one more column:
                // mapShiftX + 4 columns against mapShiftX + 3.
                for (int col = this.game.endX - 1; col <= this.game.endX + this.game.mapShiftX + 2; ++col) {
                    if (row >= 0 && col >= 0 && row < 180 && col < 180) {
                        this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, this.tileIds[this.game.mapLight[col + row * 180]],
                            this.game.colGap + this.game.tileSize * screenCol - this.game.tileSize + this.game.itemY, this.game.itemSpacing + this.game.tileSize * screenRow
                                - this.game.tileSize + this.game.playerX);
                    }

                    ++screenCol;
                }

                screenCol = 0;
                ++screenRow;
            }
        } catch (Exception e) {
            // An exception stops the rest of this frame's tiles; the message gives the screen cell
            // that was reached.
            System.out.println("Erreur Tile " + screenCol + " " + screenRow);
            e.printStackTrace();
        }

    }

    /**
     * Row-major index on the 180 × 180 map. Coordinates are not range-checked, so (180, 0) gives 180,
     * the first cell of row 1. The getters below index the same way.
     */
    public final int tileAt(int x, int y) {
        return x + y * 180;
    }

    public final byte tileKind(int x, int y) {
        // The tile-layer value, the one that the passability checks read.
        return this.game.mapLight[x + y * 180];
    }

    public final byte floorAt(int x, int y) {
        // The ground-decor value; 50 and above marks a trigger cell.
        return this.game.mapTerrain[x + y * 180];
    }

    public final byte wallAt(int x, int y) {
        // The standing-decor value, the one that isBackClear tests.
        return this.game.mapWater[x + y * 180];
    }

    public final byte overlayAt(int x, int y) {
        // The object-layer value, the one that isCornerClear tests.
        return this.game.mapTemperature[x + y * 180];
    }

    /**
     * Same test as isPassable, except that tile value 4 counts as clear here. Only modes 0 to 3
     * run the test, and any other mode returns true; the answer is also left in checkResult.
     */
    public final boolean isFrontClear(int index, int mode) {
        this.checkResult = true;
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (this.game.mapLight[index] == this.game.tileIndices[5]) {
                    this.checkResult = false;
                } else if (this.game.mapLight[index] == this.game.tileIndices[6]) {
                    this.checkResult = false;
                } else if (this.game.mapLight[index] == this.game.tileIndices[12]) {
                    this.checkResult = false;
                } else if (this.game.mapLight[index] == this.game.tileIndices[13]) {
                    this.checkResult = false;
                } else if (this.game.mapLight[index] == this.game.tileIndices[14]) {
                    this.checkResult = false;
                } else {
                    this.checkResult = true;
                }
        }

        return this.checkResult;
    }

    /**
     * False for tile values 4, 5, 6, 12, 13 and 14, since tileIndices is the identity, and true
     * for every other value.
     */
    public final boolean isPassable(int index) {
        this.checkResult = true;
        if (this.game.mapLight[index] == this.game.tileIndices[5]) {
            this.checkResult = false;
        } else if (this.game.mapLight[index] == this.game.tileIndices[6]) {
            this.checkResult = false;
        } else if (this.game.mapLight[index] == this.game.tileIndices[4]) {
            this.checkResult = false;
        } else if (this.game.mapLight[index] == this.game.tileIndices[12]) {
            this.checkResult = false;
        } else if (this.game.mapLight[index] == this.game.tileIndices[13]) {
            this.checkResult = false;
        } else if (this.game.mapLight[index] == this.game.tileIndices[14]) {
            this.checkResult = false;
        } else {
            this.checkResult = true;
        }

        return this.checkResult;
    }

    /**
     * The opposite set: true only on tile values 12, 13 and 14 for modes 0 to 3; any other mode
     * returns true without a test.
     */
    public final boolean isFrontClearBuilding(int index, int mode) {
        this.checkResult = true;
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (this.game.mapLight[index] != this.game.tileIndices[12] && this.game.mapLight[index] != this.game.tileIndices[13]
                    && this.game.mapLight[index] != this.game.tileIndices[14]) {
                    this.checkResult = false;
                }
        }

        return this.checkResult;
    }

    /**
     * False when the cell holds standing decor, for modes 0 to 3; shuffleObjects calls it with
     * mode 1.
     */
    public final boolean isBackClear(int index, int mode) {
        this.checkResult = true;
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (this.game.mapWater[index] != 0) {
                    return false;
                }
        }

        return this.checkResult;
    }

    /**
     * False when the object cell is nonzero. In shuffleObjects this reads the layer being rebuilt,
     * including objects moved earlier in the same pass.
     */
    public final boolean isCornerClear(int index, int mode) {
        this.checkResult = true;
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (this.game.mapTemperature[index] != 0) {
                    return false;
                }
        }

        return this.checkResult;
    }

    /**
     * Clear only for the ground-decor values on a fixed list (0, 10, 11, 12, 18, 20, 22, 23, 24,
     * 30, 31, 32, 38 and 41 to 47) or for any value from 50 up; every other decor value blocks.
     * Example: 12 is clear and 13 is not.
     */
    public final boolean isSideClear(int index, int mode) {
        this.checkResult = true;
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (this.game.mapTerrain[index] == this.decorIndices[0]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[10]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[11]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[12]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[18]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[20]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[22]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[23]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[24]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[30]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[31]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[32]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[38]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[41]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[42]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[43]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[44]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[45]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[46]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] == this.decorIndices[47]) {
                    this.checkResult = true;
                } else if (this.game.mapTerrain[index] >= 50) {
                    this.checkResult = true;
                } else {
                    this.checkResult = false;
                }
        }

        return this.checkResult;
    }

    /**
     * Draws the decor and object layers over a wider band than the other layers, from two cells
     * before the view to four after, then the creatures in view. It then updates only the
     * creatures that were drawn in this frame.
     */
    public final void update() {
        int screenCol = 0;
        int screenRow = 0;

        try {
            // Every layer here uses the drawBottom screen formula, half a tile off the tile grid,
            // and covers rows up to endY + mapShiftY + 4.
            for (int row = this.game.endY - 2; row <= this.game.endY + this.game.mapShiftY + 4; ++row) {
                for (int col = this.game.endX - 2; col < this.game.endX + this.game.mapShiftX + 4; ++col) {
                    // With hintsEnabled false no standing decor is drawn, though the player and
                    // the objects still are.
                    if (row >= 0 && col >= 0 && row < 180 && col < 180 && this.game.hintsEnabled) {
                        // For decor value 20, sprite 589827 is drawn first, and the frame for the
                        // value is drawn after it.
                        if (this.game.mapWater[col + row * 180] == 20) {
                            this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, 589827, this.game.colGap + this.game.tileSize * screenCol
                                - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2, this.game.itemSpacing + this.game.tileSize * screenRow
                                - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
                        }

                        // Decor values 1, 2, 3, 4, 7 and 8 go through drawObjectAt. All other values
                        // are drawn from animFrames indexed by the value; initObjectTables fills 0 to 86.
                        if (this.game.mapWater[col + row * 180] != 0 && this.game.mapWater[col + row * 180] != 1 && this.game.mapWater[col + row * 180] != 2
                            && this.game.mapWater[col + row * 180] != 4 && this.game.mapWater[col + row * 180] != 3 && this.game.mapWater[col + row * 180] != 7
                            && this.game.mapWater[col + row * 180] != 8) {
                            if (this.game.mapWater[col + row * 180] != 0) {
                                this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, this.game.achievementFlags[this.game.mapWater[col + row * 180]],
                                    this.game.colGap + this.game.tileSize * screenCol - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2,
                                    this.game.itemSpacing + this.game.tileSize * screenRow - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
                            }
                        } else {
                            // Values 1, 2, 3, 4, 7 and 8 get the base sprite, their frame and a
                            // variant drawing from drawObjectAt.
                            this.drawObjectAt(col, row, screenCol, screenRow);
                        }
                    }

                    // At the cell (comboCount, lastTapY), a block of 10 rows by 10 columns
                    // starting there is scanned, and every decor cell in it is drawn again over
                    // the player at its own screen cell.
                    if (row == this.game.startY && col == this.game.startX) {
                        // the player is drawn at his own cell, carrying an object or not
                        if (this.game.canBuild) {
                            // canBuild chooses which of statusPanel's two draws shows the player.
                            this.game.statusPanel.drawHighlight();
                        } else {
                            this.game.statusPanel.draw();
                        }
                        // hintCol starts five screen cells left of the player, in step with
                        // scanCol starting at startX - 5. Example: a player at screen cell 8 gets
                        // redraws at screen cells 3 to 12.
                        int hintCol = screenCol - 5;
                        int hintRow = screenRow;

                        for (int scanRow = this.game.startY; scanRow < this.game.startY + 10; ++scanRow) {
                            for (int scanCol = this.game.startX - 5; scanCol < this.game.startX + 5; ++scanCol) {
                                // Cells of the block that fall off the map are skipped, but
                                // hintCol still advances so later cells keep their place.
                                if (scanRow >= 0 && scanCol >= 0 && scanRow < 180 && scanCol < 180) {
                                    if (this.game.mapWater[scanCol + scanRow * 180] != 0) {
                                        if (this.game.mapWater[scanCol + scanRow * 180] == 1 || this.game.mapWater[scanCol + scanRow * 180] == 2
                                            || this.game.mapWater[scanCol + scanRow * 180] == 4 || this.game.mapWater[scanCol + scanRow * 180] == 3
                                            || this.game.mapWater[scanCol + scanRow * 180] == 7 || this.game.mapWater[scanCol + scanRow * 180] == 8) {
                                            // Only values 1, 2, 3, 4, 7 and 8 are drawn again
                                            // here; other decor values are not redrawn.
                                            this.drawObjectAt(scanCol, scanRow, hintCol, hintRow);
                                        }
                                    }
                                }

                                ++hintCol;
                            }

                            // Each block row starts again at five cells left of the player.
                            hintCol = screenCol - 5;
                            ++hintRow;
                        }
                    }

                    // Objects are drawn from itemTypes (id - 1); the creatures' kinds are left to
                    // the creatures, which are drawn after this scan.
                    if (row >= 0 && col >= 0 && row < 180 && col < 180 && this.game.mapTemperature[col + row * 180] > 0
                        && this.game.mapTemperature[col + row * 180] <= this.game.itemTypes.length && !this.isCreatureKind(this.game.mapTemperature[col + row * 180])) {
                        // Values of 0, negative bytes and values above itemTypes.length are
                        // skipped; creature kinds are left to their groups.
                        this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, this.game.itemTypes[this.game.mapTemperature[col + row * 180] - 1],
                            this.game.colGap + this.game.tileSize * screenCol - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2,
                            this.game.itemSpacing + this.game.tileSize * screenRow - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
                    }

                    ++screenCol;
                }

                screenCol = 0;
                ++screenRow;
            }

            // The creatures in view are drawn over the layers and queued.
            this.blinkTimer = this.drawCreatures(this.enemies, this.scrollX, this.enemyQueue);
            // Each call draws its group and returns how many members it queued; that count bounds
            // the update loop below.
            this.blinkState = this.drawCreatures(this.hoppers, this.scrollY, this.hopperQueue);
            this.pulse = this.drawCreatures(this.flyers, this.cursorPos, this.flyerQueue);
            this.glow = this.drawMonsters(this.brutes, this.focusIndex, this.bruteQueue);
            this.fadeLevel = this.drawMonsters(this.crates, this.pageIndex, this.crateQueue);
            this.tint = this.drawMonsters(this.stalkers, this.columnIndex, this.stalkerQueue);
            this.alpha = this.drawMonsters(this.barrels, this.rowIndex, this.barrelQueue);
            this.wobble = this.drawWanderers(this.gems, this.highlight, this.gemQueue);
            this.shakeX = this.drawWanderers(this.coins, this.flashTimer, this.coinQueue);
            this.shakeY = this.drawGhosts(this.pickups, this.dimTimer, this.pickupQueue);
            this.bounceY = this.drawRoamers(this.roamers, this.roamerCount, this.roamerQueue);
            this.bounceX = this.drawRoamers(this.leftRoamers, this.leftCount, this.leftQueue);
            this.sway = this.drawRoamers(this.rightRoamers, this.rightCount, this.rightQueue);
            this.drift = this.drawRoamers(this.frontRoamers, this.frontCount, this.frontQueue);

            // In menuMode 2 the creatures are still drawn but not updated.
            if (this.game.menuMode != 2) {
                // Only the members queued this frame are updated, so creatures out of view do not
                // move.
                for (int k = 0; k < this.blinkTimer; ++k) {
                    this.enemies[this.enemyQueue[k]].update();
                }

                for (int k = 0; k < this.blinkState; ++k) {
                    this.hoppers[this.hopperQueue[k]].update();
                }

                for (int k = 0; k < this.pulse; ++k) {
                    this.flyers[this.flyerQueue[k]].update();
                }

                for (int k = 0; k < this.glow; ++k) {
                    this.brutes[this.bruteQueue[k]].update();
                }

                for (int k = 0; k < this.fadeLevel; ++k) {
                    this.crates[this.crateQueue[k]].update();
                }

                for (int k = 0; k < this.tint; ++k) {
                    this.stalkers[this.stalkerQueue[k]].update();
                }

                for (int k = 0; k < this.alpha; ++k) {
                    this.barrels[this.barrelQueue[k]].update();
                }

                for (int k = 0; k < this.wobble; ++k) {
                    this.gems[this.gemQueue[k]].tick();
                }

                for (int k = 0; k < this.shakeX; ++k) {
                    this.coins[this.coinQueue[k]].tick();
                }

                for (int k = 0; k < this.shakeY; ++k) {
                    this.pickups[this.pickupQueue[k]].move();
                }

                for (int k = 0; k < this.bounceY; ++k) {
                    this.roamers[this.roamerQueue[k]].update();
                }

                for (int k = 0; k < this.bounceX; ++k) {
                    this.leftRoamers[this.leftQueue[k]].update();
                }

                for (int k = 0; k < this.sway; ++k) {
                    this.rightRoamers[this.rightQueue[k]].update();
                }

                for (int k = 0; k < this.drift; ++k) {
                    this.frontRoamers[this.frontQueue[k]].update();
                }
            }

            // Zeroing the counts ends the frame. An exception above skips this, but the next frame
            // assigns them again before they are used.
            this.blinkTimer = 0;
            this.blinkState = 0;
            this.pulse = 0;
            this.glow = 0;
            this.fadeLevel = 0;
            this.tint = 0;
            this.alpha = 0;
            this.wobble = 0;
            this.shakeX = 0;
            this.shakeY = 0;
            this.bounceY = 0;
            this.bounceX = 0;
            this.sway = 0;
            this.drift = 0;
        } catch (Exception e) {
            // Any exception stops the rest of the frame, including the creature updates.
            e.printStackTrace();
        }

    }

    /**
     * Draws the members of a group that are in view at screen cell = map cell - view origin + 1, and
     * lists their indices in queue for the update after the drawing. Returns how many were listed.
     */
    private int drawCreatures(Creature[] group, int count, int[] queue) {
        int queued = 0;
        for (int k = 0; k < count; ++k) {
            if (group[k].isOnScreen()) {
                // Example: a creature at tileX 20 with endX 15 is drawn at screen cell 6.
                group[k].draw(group[k].tileX - this.game.endX + 1, group[k].tileY - this.game.endY + 1);
                queue[queued] = k;
                ++queued;
            }
        }

        return queued;
    }

    /**
     * Same as drawCreatures, except that the band test is isInView on col and row.
     */
    private int drawMonsters(Monster[] group, int count, int[] queue) {
        int queued = 0;
        for (int k = 0; k < count; ++k) {
            if (this.isInView(group[k].col, group[k].row)) {
                group[k].draw(group[k].col - this.game.endX + 1, group[k].row - this.game.endY + 1);
                queue[queued] = k;
                ++queued;
            }
        }

        return queued;
    }

    /**
     * Same as drawMonsters, using tileX and tileY.
     */
    private int drawWanderers(Wanderer[] group, int count, int[] queue) {
        int queued = 0;
        for (int k = 0; k < count; ++k) {
            if (this.isInView(group[k].tileX, group[k].tileY)) {
                group[k].draw(group[k].tileX - this.game.endX + 1, group[k].tileY - this.game.endY + 1);
                queue[queued] = k;
                ++queued;
            }
        }

        return queued;
    }

    /**
     * Same as drawMonsters, using column and row.
     */
    private int drawGhosts(Ghost[] group, int count, int[] queue) {
        int queued = 0;
        for (int k = 0; k < count; ++k) {
            if (this.isInView(group[k].column, group[k].row)) {
                group[k].draw(group[k].column - this.game.endX + 1, group[k].row - this.game.endY + 1);
                queue[queued] = k;
                ++queued;
            }
        }

        return queued;
    }

    /**
     * Same as drawMonsters, for any of the four roamer groups.
     */
    private int drawRoamers(Roamer[] group, int count, int[] queue) {
        int queued = 0;
        for (int k = 0; k < count; ++k) {
            if (this.isInView(group[k].column, group[k].row)) {
                group[k].draw(group[k].column - this.game.endX + 1, group[k].row - this.game.endY + 1);
                queue[queued] = k;
                ++queued;
            }
        }

        return queued;
    }

    /**
     * The band Creature.isOnScreen accepts: from one cell before the view to two after it.
     */
    private boolean isInView(int col, int row) {
        return row >= this.game.endY - 1 && row <= this.game.endY + this.game.mapShiftY + 2 && col >= this.game.endX - 1
            && col <= this.game.endX + this.game.mapShiftX + 2;
    }

    /**
     * Whether an object-layer value is the kind of one of the creature groups built by open.
     */
    private boolean isCreatureKind(byte value) {
        switch (value) {
            case 52:
            case 53:
            case 54:
            case 43:
            case 44:
            case 49:
            case 50:
            case 5:
            case 45:
            case 57:
            case 56:
            case 48:
            case 47:
            case 62:
                return true;
            default:
                return false;
        }
    }

    /**
     * For decor ids 1, 2, 3, 4, 7 and 8, draws sprite 589827, then the object frame, then the
     * alertScreen drawing chosen by the cell's variant in mapCollision. Other decor ids draw nothing here.
     */
    private void drawObjectAt(int tileX, int tileY, int cellX, int cellY) {
        // Each matching value draws the base sprite 589827, then its own frame from
        // achievementFlags, then its variant drawing, all at one screen position.
        if (this.game.mapWater[tileX + tileY * 180] == this.decorIds[4]) {
            this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, 589827, this.game.colGap + this.game.tileSize * cellX
                - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2, this.game.itemSpacing + this.game.tileSize * cellY
                - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
            this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, this.game.achievementFlags[4], this.game.colGap + this.game.tileSize * cellX
                - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2, this.game.itemSpacing + this.game.tileSize * cellY
                - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
            // Variants 0 to 12 each pick one drawing; -1 or any other value draws only the two
            // frames.
            if (this.game.mapHeight[tileX + tileY * 180] == 0) {
                this.game.alertScreen.drawSymbolA(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 1) {
                this.game.alertScreen.drawSymbolB(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 2) {
                this.game.alertScreen.drawSymbolC(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 3) {
                this.game.alertScreen.drawSymbolD(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 4) {
                this.game.alertScreen.drawSymbolE(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 5) {
                this.game.alertScreen.drawSymbolF(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 6) {
                this.game.alertScreen.drawSymbolG(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 7) {
                this.game.alertScreen.drawSymbolH(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 8) {
                this.game.alertScreen.drawSymbolI(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 9) {
                this.game.alertScreen.drawSymbolJ(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 10) {
                this.game.alertScreen.drawSymbolK(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 11) {
                this.game.alertScreen.drawSymbolL(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 12) {
                this.game.alertScreen.drawSymbolM(cellX, cellY);
            }
        }

        // decorIds[1] is value 1, whose frame is achievementFlags[1].
        if (this.game.mapWater[tileX + tileY * 180] == this.decorIds[1]) {
            this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, 589827, this.game.colGap + this.game.tileSize * cellX
                - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2, this.game.itemSpacing + this.game.tileSize * cellY
                - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
            this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, this.game.achievementFlags[1], this.game.colGap + this.game.tileSize * cellX
                - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2, this.game.itemSpacing + this.game.tileSize * cellY
                - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
            // Variants 0 to 7 match prepareOptions' bound of 8 for value 1; any other variant
            // draws no symbol.
            switch (this.game.mapHeight[tileX + tileY * 180]) {
                case 0:
                    this.game.alertScreen.drawSymbolN(cellX, cellY);
                    break;
                case 1:
                    this.game.alertScreen.drawSymbolO(cellX, cellY);
                    break;
                case 2:
                    this.game.alertScreen.drawSymbolP(cellX, cellY);
                    break;
                case 3:
                    this.game.alertScreen.drawSymbolQ(cellX, cellY);
                    break;
                case 4:
                    this.game.alertScreen.drawSymbolR(cellX, cellY);
                    break;
                case 5:
                    this.game.alertScreen.drawSymbolS(cellX, cellY);
                    break;
                case 6:
                    this.game.alertScreen.drawSymbolT(cellX, cellY);
                    break;
                case 7:
                    this.game.alertScreen.drawSymbolU(cellX, cellY);
                    break;
            }
        }

        // decorIds[2] is value 2, whose frame is achievementFlags[2].
        if (this.game.mapWater[tileX + tileY * 180] == this.decorIds[2]) {
            this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, 589827, this.game.colGap + this.game.tileSize * cellX
                - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2, this.game.itemSpacing + this.game.tileSize * cellY
                - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
            this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, this.game.achievementFlags[2], this.game.colGap + this.game.tileSize * cellX
                - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2, this.game.itemSpacing + this.game.tileSize * cellY
                - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
            // Variants 0 to 8 match the bound of 9 for value 2.
            switch (this.game.mapHeight[tileX + tileY * 180]) {
                case 0:
                    this.game.alertScreen.drawSymbolV(cellX, cellY);
                    break;
                case 1:
                    this.game.alertScreen.drawSymbolW(cellX, cellY);
                    break;
                case 2:
                    this.game.alertScreen.drawSymbolX(cellX, cellY);
                    break;
                case 3:
                    this.game.alertScreen.drawSymbolY(cellX, cellY);
                    break;
                case 4:
                    this.game.alertScreen.drawSymbolZ(cellX, cellY);
                    break;
                case 5:
                    this.game.alertScreen.drawSymbolAA(cellX, cellY);
                    break;
                case 6:
                    this.game.alertScreen.drawSymbolAB(cellX, cellY);
                    break;
                case 7:
                    this.game.alertScreen.drawSymbolAC(cellX, cellY);
                    break;
                case 8:
                    this.game.alertScreen.drawSymbolAD(cellX, cellY);
                    break;
            }
        }

        // decorIds[3] is value 3, whose frame is achievementFlags[3].
        if (this.game.mapWater[tileX + tileY * 180] == this.decorIds[3]) {
            this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, 589827, this.game.colGap + this.game.tileSize * cellX
                - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2, this.game.itemSpacing + this.game.tileSize * cellY
                - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
            this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, this.game.achievementFlags[3], this.game.colGap + this.game.tileSize * cellX
                - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2, this.game.itemSpacing + this.game.tileSize * cellY
                - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
            // Variants 0 to 11 match the bound of 12 for value 3.
            switch (this.game.mapHeight[tileX + tileY * 180]) {
                case 0:
                    this.game.alertScreen.drawSymbolAE(cellX, cellY);
                    break;
                case 1:
                    this.game.alertScreen.drawSymbolAF(cellX, cellY);
                    break;
                case 2:
                    this.game.alertScreen.drawSymbolAG(cellX, cellY);
                    break;
                case 3:
                    this.game.alertScreen.drawSymbolAH(cellX, cellY);
                    break;
                case 4:
                    this.game.alertScreen.drawSymbolAI(cellX, cellY);
                    break;
                case 5:
                    this.game.alertScreen.drawSymbolAJ(cellX, cellY);
                    break;
                case 6:
                    this.game.alertScreen.drawSymbolAK(cellX, cellY);
                    break;
                case 7:
                    this.game.alertScreen.drawSymbolAL(cellX, cellY);
                    break;
                case 8:
                    this.game.alertScreen.drawSymbolAM(cellX, cellY);
                    break;
                case 9:
                    this.game.alertScreen.drawSymbolAN(cellX, cellY);
                    break;
                case 10:
                    this.game.alertScreen.drawSymbolAO(cellX, cellY);
                    break;
                case 11:
                    this.game.alertScreen.drawSymbolAP(cellX, cellY);
                    break;
            }
        }

        // decorIds[7] is value 7, whose frame is achievementFlags[7].
        if (this.game.mapWater[tileX + tileY * 180] == this.decorIds[7]) {
            this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, 589827, this.game.colGap + this.game.tileSize * cellX
                - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2, this.game.itemSpacing + this.game.tileSize * cellY
                - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
            this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, this.game.achievementFlags[7], this.game.colGap + this.game.tileSize * cellX
                - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2, this.game.itemSpacing + this.game.tileSize * cellY
                - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
            // These are separate ifs, but a cell holds only one variant, so at most one symbol is
            // drawn.
            if (this.game.mapHeight[tileX + tileY * 180] == 0) {
                this.game.alertScreen.drawSymbolAQ(cellX, cellY);
            }

            if (this.game.mapHeight[tileX + tileY * 180] == 1) {
                this.game.alertScreen.drawSymbolAR(cellX, cellY);
            }

            if (this.game.mapHeight[tileX + tileY * 180] == 2) {
                this.game.alertScreen.drawSymbolAS(cellX, cellY);
            }

            if (this.game.mapHeight[tileX + tileY * 180] == 3) {
                this.game.alertScreen.drawSymbolAT(cellX, cellY);
            }

            if (this.game.mapHeight[tileX + tileY * 180] == 4) {
                this.game.alertScreen.drawSymbolAU(cellX, cellY);
            }

            if (this.game.mapHeight[tileX + tileY * 180] == 5) {
                this.game.alertScreen.drawSymbolAV(cellX, cellY);
            }
        }

        // decorIds[8] is value 8, whose frame is achievementFlags[8].
        if (this.game.mapWater[tileX + tileY * 180] == this.decorIds[8]) {
            this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, 589827, this.game.colGap + this.game.tileSize * cellX
                - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2, this.game.itemSpacing + this.game.tileSize * cellY
                - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
            this.game.imageBank.drawFrame(((GameCanvas)this.game).graphics, this.game.achievementFlags[8], this.game.colGap + this.game.tileSize * cellX
                - this.game.tileSize * 2 + this.game.itemY + this.game.tileSize / 2, this.game.itemSpacing + this.game.tileSize * cellY
                - this.game.tileSize * 2 + this.game.playerX + this.game.tileSize / 2);
            // Variants 0 to 5 each pick one drawing; anything else draws only the two frames.
            if (this.game.mapHeight[tileX + tileY * 180] == 0) {
                this.game.alertScreen.drawSymbolAW(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 1) {
                this.game.alertScreen.drawSymbolAX(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 2) {
                this.game.alertScreen.drawSymbolAY(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 3) {
                this.game.alertScreen.drawSymbolAZ(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 4) {
                this.game.alertScreen.drawSymbolBA(cellX, cellY);
            } else if (this.game.mapHeight[tileX + tileY * 180] == 5) {
                this.game.alertScreen.drawSymbolBB(cellX, cellY);
            }
        }

    }

    /**
     * With apply true, this saves the tile and border layers and lowers some of their values one
     * step. With apply false, it copies the saved layers back, which only makes sense after a call
     * with true. In both cases the object layer is then reloaded and reshuffled, and the creatures
     * built from it again, unless game.isBusy is set.
     */
    public final void setActive(boolean apply) {
        // Each cell is copied to the backups before that same cell is changed.
        if (apply) {
            for (int i = 0; i < 32400; ++i) {
                this.tileBackup[i] = this.game.mapLight[i];
                this.borderBackup[i] = this.game.mapVegetation[i];
                // The order of these tests makes each value drop exactly one step. A 5 fails the
                // test for 4, becomes 4 and then fails the test for 6, so it stays 4. If the 6
                // test came first, a 6 would go on to 5, then 4, then 0.
                if (this.game.mapLight[i] == 4) {
                    this.game.mapLight[i] = 0;
                }

                if (this.game.mapLight[i] == 5) {
                    this.game.mapLight[i] = 4;
                }

                if (this.game.mapLight[i] == 6) {
                    this.game.mapLight[i] = 5;
                }

                // Each border chain runs from 0 upward in the same way: 22 to 19, 19 to 7 and 7 to
                // 0. A 19 therefore ends at 7, because the 7 test has already passed by the time
                // it is lowered.
                if (this.game.mapVegetation[i] == 7) {
                    this.game.mapVegetation[i] = 0;
                }

                if (this.game.mapVegetation[i] == 19) {
                    this.game.mapVegetation[i] = 7;
                }

                if (this.game.mapVegetation[i] == 22) {
                    this.game.mapVegetation[i] = 19;
                }

                if (this.game.mapVegetation[i] == 6) {
                    this.game.mapVegetation[i] = 0;
                }

                if (this.game.mapVegetation[i] == 18) {
                    this.game.mapVegetation[i] = 6;
                }

                if (this.game.mapVegetation[i] == 21) {
                    this.game.mapVegetation[i] = 18;
                }

                if (this.game.mapVegetation[i] == 5) {
                    this.game.mapVegetation[i] = 0;
                }

                if (this.game.mapVegetation[i] == 17) {
                    this.game.mapVegetation[i] = 5;
                }

                if (this.game.mapVegetation[i] == 20) {
                    this.game.mapVegetation[i] = 17;
                }
            }
        } else {
            // Restores both layers completely from the last setActive(true).
            for (int i = 0; i < 32400; ++i) {
                this.game.mapLight[i] = this.tileBackup[i];
                this.game.mapVegetation[i] = this.borderBackup[i];
            }
        }

        // With isBusy set, the object layer and the creatures stay as they are; only the tiles and
        // borders change.
        if (!this.game.isBusy) {
            // The reload reads the saved record when one is in use. shuffleObjects then renumbers
            // and scatters the objects again, and rebuild makes new creatures for them.
            this.loadCache("BIGislandObjects", this.game.mapTemperature);
            this.shuffleObjects();
            this.rebuild();
            // The HUD is reset only after the creatures are rebuilt.
            this.game.hudPanel.reset();
        }
    }

    /**
     * Shows each tip once. It reads mapTerrain at the cell one up and one left of startX, startY,
     * and for a value from 50 to 62 whose show flag is still false, it sets the tip text and the
     * flag, switches menuMode to 9 and asks for a repaint. Any other value, or a tip already
     * shown, only clears the highlight fields.
     */
    public final void refresh() {
        // The highlight fields are cleared on every call, so a tip's highlights last only until
        // the next refresh.
        this.game.highlightIndices = null;
        this.game.highlightedIndex = -1;
        this.game.hintText = null;
        // Example: with startX 10 and startY 20, the cell read is tileAt(9, 19) = 9 + 19 * 180 =
        // 3429.
        switch (this.game.mapTerrain[this.tileAt(this.game.startX - 1, this.game.startY - 1)]) {
            case 50:
                if (!this.game.showQuests) {
                    // Value 50 has a single text and no highlights.
                    this.game.tipText = this.game.textBank.getText(0);
                    this.game.showQuests = true;
                    this.game.menuMode = 9;
                    this.game.needsRepaint = true;
                    return;
                }
                break;
            case 51:
                if (!this.game.showStats) {
                    this.game.tipText = this.game.textBank.getText(1);
                    this.game.showStats = true;
                    this.game.menuMode = 9;
                    this.game.needsRepaint = true;
                    return;
                }
                break;
            case 52:
                if (!this.game.showSettings) {
                    // The second text depends on hasPointerEvents: with pointer support the later
                    // id, 4, is used, and without it the one before, 3. The pieces are joined by
                    // the two characters backslash and n, not by a newline character, around a
                    // single space.
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(2).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(4).toString());
                    } else {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(2).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(3).toString());
                    }

                    this.game.showSettings = true;
                    this.game.menuMode = 9;
                    this.game.needsRepaint = true;
                    // No highlightedIndex is set here, so it stays -1 from the top of the method.
                    this.game.highlightIndices = new int[]{3, 6, 5};
                    return;
                }
                break;
            case 53:
                if (!this.game.showTutorial) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(5).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(7).toString());
                    } else {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(5).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(6).toString());
                    }

                    this.game.showTutorial = true;
                    this.game.menuMode = 9;
                    this.game.needsRepaint = true;
                    this.game.highlightIndices = new int[]{9, 7, 4};
                    // highlightedIndex names one of the listed indices, here the first.
                    this.game.highlightedIndex = 9;
                    return;
                }
                break;
            case 54:
                if (!this.game.showCredits) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(8).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(10).toString());
                    } else {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(8).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(9).toString());
                    }

                    this.game.showCredits = true;
                    this.game.menuMode = 9;
                    this.game.needsRepaint = true;
                    this.game.highlightIndices = new int[]{9, 7, 4};
                    this.game.highlightedIndex = 4;
                    return;
                }
                break;
            case 55:
                if (!this.game.showSave) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(11).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(13).toString());
                    } else {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(11).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(12).toString());
                    }

                    this.game.showSave = true;
                    this.game.menuMode = 9;
                    this.game.needsRepaint = true;
                    this.game.highlightIndices = new int[]{13};
                    this.game.highlightedIndex = 13;
                    return;
                }
                break;
            case 56:
                if (!this.game.showLoad) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(14).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(16).toString());
                    } else {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(14).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(15).toString());
                    }

                    this.game.showLoad = true;
                    this.game.menuMode = 9;
                    this.game.needsRepaint = true;
                    this.game.highlightIndices = new int[]{12};
                    this.game.highlightedIndex = 12;
                    return;
                }
                break;
            case 57:
                if (!this.game.showQuit) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(17).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(19).toString());
                    } else {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(17).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(18).toString());
                    }

                    this.game.showQuit = true;
                    this.game.menuMode = 9;
                    this.game.needsRepaint = true;
                    this.game.highlightIndices = new int[]{11};
                    this.game.highlightedIndex = 11;
                    return;
                }
                break;
            case 58:
                if (!this.game.showNotice) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(20).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(22).toString());
                    } else {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(20).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(21).toString());
                    }

                    this.game.showNotice = true;
                    this.game.menuMode = 9;
                    this.game.needsRepaint = true;
                    this.game.highlightIndices = new int[]{14};
                    this.game.highlightedIndex = 14;
                    return;
                }
                break;
            case 59:
                if (!this.game.showWarning) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(23).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(25).toString());
                    } else {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(23).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(24).toString());
                    }

                    this.game.showWarning = true;
                    this.game.menuMode = 9;
                    this.game.needsRepaint = true;
                    this.game.highlightIndices = new int[]{10, 9, 6};
                    this.game.highlightedIndex = 9;
                    return;
                }
                break;
            case 60:
                if (!this.game.showIntro) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(26).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(28).toString());
                    } else {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(26).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(27).toString());
                    }

                    this.game.showIntro = true;
                    this.game.menuMode = 9;
                    this.game.needsRepaint = true;
                    this.game.highlightIndices = new int[]{9, 7, 4};
                    this.game.highlightedIndex = 7;
                    // Only values 60 and 62 also set hintText.
                    this.game.hintText = this.game.textBank.getText(60);
                    return;
                }
                break;
            case 61:
                if (!this.game.showPause) {
                    // Value 61 has a single text and no highlights, like value 50.
                    this.game.tipText = this.game.textBank.getText(29);
                    this.game.showPause = true;
                    this.game.menuMode = 9;
                    this.game.needsRepaint = true;
                    return;
                }
                break;
            case 62:
                if (!this.game.showExtra) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(30).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(32).toString());
                    } else {
                        this.game.tipText = new StringBuffer(this.game.textBank.getText(30).toString() + "\\n" + " " + "\\n"
                            + this.game.textBank.getText(31).toString());
                    }

                    this.game.showExtra = true;
                    this.game.menuMode = 9;
                    this.game.needsRepaint = true;
                    this.game.highlightIndices = new int[]{9, 7, 4};
                    this.game.highlightedIndex = 7;
                    // This last case has no return, but nothing follows the switch, so the effect
                    // is the same.
                    this.game.hintText = this.game.textBank.getText(68);
                }
        }
    }
}
