package data;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;

/**
 * Holds the island map layers of the game screen and the entities built from them. It loads each
 * layer from a .byt resource, scatters the objects, and draws tiles, ground decor, borders and
 * objects around the current view. Every layer is addressed as x + y * 60 over 3600 cells.
 */
public final class LevelMap {

    private GameScreen game;
    private int[] tileIds = new int[16];
    private int[] borderIds = new int[22];
    private int[] decorIds = new int[34];
    private byte[] objectTypes = new byte[27];
    /**
     * Starts true so that the first object-layer load keeps locked ids; loadBordersAndObjects sets
     * it false right after that load.
     */
    private boolean objectsLoaded = true;
    private int[] decorSprites = new int[49];
    private int[] decorIndices = new int[49];
    private byte[] objectLayerCopy = new byte[3600];
    private boolean placeable = true;
    private boolean checkResult = true;
    private byte[] tileBackup = new byte[3600];
    private byte[] borderBackup = new byte[3600];

    public Enemy[] enemies;
    public int enemyCount = 0;
    public int[][] enemyActions;
    public int enemyActionCount = 0;
    public Barrel[] crates;
    public int crateCount = 0;
    public Barrel[] barrels;
    public int barrelCount = 0;
    public int[][] crateActions;
    public int crateActionCount = 0;
    public Ghost[] pickups;
    public int pickupCount = 0;
    public int[] pickupQueue;
    public int pickupQueueCount = 0;
    public Ghost2[] gems;
    public int gemCount = 0;
    public Ghost2[] coins;
    public int coinCount = 0;
    public int[][] collectQueue;
    public int collectQueueCount = 0;

    public LevelMap(GameScreen game) {
        this.game = game;
    }

    public final void initTables() {
        initTileTables();
        initDecorTables();
        initObjectTables();
        initBorderTables();
        this.loadLayer("BIGislandFULL", this.game.mapRegion);
        this.game.showLoadingScreen();
    }

    public final void loadRocksAndDecor() {
        this.loadLayer("BIGislandRocks", this.game.mapLight);
        this.game.showLoadingScreen();
        this.loadLayer("BIGislandDecor", this.game.mapLayer);
        this.game.showLoadingScreen();

        // Every decor cell gets a random variant, stored per cell in mapCollision so it stays
        // fixed from frame to frame. Cells without decor get -1, which drawObjectAt matches to no
        // hint.
        for (int i = 0; i < this.game.mapLayer.length; ++i) {
            if (this.game.mapLayer[i] != 0) {
                if (this.game.mapLayer[i] == this.decorIds[4]) {
                    // The bound of 13 matches the variants 0 to 12 that drawObjectAt turns into
                    // drawHint0 to drawHint12 for this decor id.
                    this.game.mapCollision[i] = (byte)RandomUtil.nextBounded(13);
                }

                if (this.game.mapLayer[i] == this.decorIds[1]) {
                    this.game.mapCollision[i] = (byte)RandomUtil.nextBounded(8);
                }

                if (this.game.mapLayer[i] == this.decorIds[2]) {
                    this.game.mapCollision[i] = (byte)RandomUtil.nextBounded(9);
                }

                if (this.game.mapLayer[i] == this.decorIds[3]) {
                    this.game.mapCollision[i] = (byte)RandomUtil.nextBounded(12);
                }

                if (this.game.mapLayer[i] == this.decorIds[7]) {
                    // decorIds[7] and decorIds[8] get a bound of 4 each, matching the values 0 to
                    // 3 that drawObjectAt checks for them.
                    this.game.mapCollision[i] = (byte)RandomUtil.nextBounded(4);
                }

                if (this.game.mapLayer[i] == this.decorIds[8]) {
                    this.game.mapCollision[i] = (byte)RandomUtil.nextBounded(4);
                }
            } else {
                this.game.mapCollision[i] = -1;
            }
        }

    }

    public final void loadBordersAndObjects() {
        this.loadLayer("BIGislandBorders", this.game.mapDecor);
        this.game.showLoadingScreen();
        this.loadLayer("BIGislandObjects", this.game.mapVisited);
        this.game.showLoadingScreen();
        // From here on, loadLayer strips locked ids from the object layer. The load just above
        // still keeps them, because the flag starts out true. Later reloads, such as the one in
        // swapLayers, are filtered.
        this.objectsLoaded = false;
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
        // This is the number of visible cells per axis, with the vertical count one less. A
        // 240-pixel width with gridSize 16 gives 15 columns.
        this.game.gridOffsetX = GameCanvas.getScreenWidth() / this.game.gridSize;
        this.game.gridOffsetY = GameCanvas.getScreenHeight() / this.game.gridSize - 1;
        // When isDirty is set, lastTapY and comboCount are placed half a screen right of
        // streakCount and half a screen below kills. With 15 columns, lastTapY becomes streakCount
        // + 7.
        if (this.game.isDirty) {
            this.game.lastTapY = this.game.streakCount + this.game.gridOffsetX / 2;
            this.game.comboCount = this.game.kills + this.game.gridOffsetY / 2;
        }

    }

    /**
     * Gives each non-empty, unlocked object cell a 1-based id in reading order, row by row and
     * left to right; every other cell gets -1. For the same layer and lock state, the ids come out
     * the same on every load, and recipeIds and inventoryIds are compared against them.
     */
    private void numberObjects() {
        int nextId = 1;

        for (int i = 0; i < this.game.mapVisited.length; ++i) {
            if (this.game.mapVisited[i] != 0 && !this.game.tutorialController.isLocked(this.game.mapVisited[i])) {
                this.game.mapObjects[i] = (short)(nextId++);
            } else {
                this.game.mapObjects[i] = -1;
            }
        }

    }

    /**
     * Clears every cell whose type is in objectTypes and already appears in the message, item-flag
     * or menu-icon lists; all other types are left alone. The lookups use type - 1, so type 4 is
     * checked against entry 3.
     */
    private void filterUniqueObjects() {
        // This assigns the reference, not a copy. Afterwards objectLayerCopy and game.mapVisited
        // are the same array, so every cell cleared below is cleared in the live object layer at
        // once.
        this.objectLayerCopy = this.game.mapVisited;
        int i = 0;

        try {
            for (i = 0; i < this.game.mapVisited.length; ++i) {
                if (this.objectLayerCopy[i] != 0) {
                    for (int t = 0; t < this.objectTypes.length; ++t) {
                        if (this.objectTypes[t] == this.objectLayerCopy[i]) {
                            int k;
                            for (k = 0; k < this.game.messageCount; ++k) {
                                if (this.game.itemNames[k] == this.game.messageTexts[this.objectLayerCopy[i] - 1]) {
                                    this.objectLayerCopy[i] = 0;
                                    break;
                                }
                            }

                            if (this.objectLayerCopy[i] != 0) {
                                for (k = 0; k < this.game.itemTotal; ++k) {
                                    if (this.game.itemFlags[k] == this.objectLayerCopy[i] - 1) {
                                        this.objectLayerCopy[i] = 0;
                                        break;
                                    }
                                }
                            }

                            if (this.objectLayerCopy[i] != 0) {
                                for (k = 0; k < this.game.menuIndex; ++k) {
                                    if (this.game.menuIcons[k] == this.objectLayerCopy[i] - 1) {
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
            System.out.println("erreur filterUniqueObjects " + i + "objectArrayFull_CPY[i]" + this.objectLayerCopy[i]);
            e.printStackTrace();
        }

        this.game.mapVisited = this.objectLayerCopy;
    }

    /**
     * Removes objects whose id from numberObjects is listed in recipeIds and clears both layers.
     * Here mapObjects becomes 0, not the -1 used for empty cells elsewhere.
     */
    private void removeMatchedObjects() {
        for (int i = 0; i < this.game.mapVisited.length; ++i) {
            for (int k = 0; k < this.game.recipeIds.length; ++k) {
                if (this.game.recipeIds[k] == this.game.mapObjects[i]) {
                    this.game.mapVisited[i] = 0;
                    this.game.mapObjects[i] = 0;
                    break;
                }
            }
        }

    }

    public final void shuffleObjects() {
        int target = 0;
        int found = 0;
        int step = 0;

        try {
            // Order matters: filterUniqueObjects and removeMatchedObjects both work on the ids
            // that numberObjects writes into mapObjects. step records which of the three stages
            // threw, for the message below.
            this.numberObjects();
            step++;
            this.filterUniqueObjects();
            step++;
            this.removeMatchedObjects();
            step++;
            // This is again the same array as game.mapVisited, so the move loop below edits the
            // live layer. isObjectFree therefore sees objects already moved in this pass, and two
            // objects cannot land on one cell.
            this.objectLayerCopy = this.game.mapVisited;
        } catch (Exception e) {
            System.out.println("Exception mixUpObjectPos : " + step);
            e.printStackTrace();
        }

        // An object moved to a later index is met again further on in this loop and can be moved a
        // second time.
        for (int index = 0; index < this.objectLayerCopy.length; index++) {
            try {
                this.placeable = true;
                if (this.objectLayerCopy[index] != 0) {
                    for (int k = 0; k < this.game.tutorialController.lockedIds.length; k++) {
                        if (this.game.tutorialController.lockedIds[k] == this.objectLayerCopy[index]) {
                            this.placeable = false;
                            break;
                        }
                    }

                    if (this.placeable) {
                        byte type = this.objectLayerCopy[index];
                        short id = this.game.mapObjects[index];

                        // An object whose id is listed in inventoryIds is removed from the map
                        // instead of being moved.
                        for (int k = 0; k < this.game.inventoryIds.length; k++) {
                            if (this.game.inventoryIds[k] == id) {
                                this.objectLayerCopy[index] = 0;
                                found = 1;
                                break;
                            }

                            found = 0;
                        }

                        if (found == 0) {
                            // random offset of a few cells in each direction
                            int rollX = RandomUtil.nextBounded(7);
                            int dx;
                            // Rolls 0 to 3 give offsets 0, -1, -2 and -3, and rolls 4, 5 and 6
                            // give 2, 2 and 3. An offset of +1 never occurs on either axis.
                            if (rollX < 4) {
                                dx = -rollX;
                            } else {
                                dx = rollX / 2;
                            }

                            int rollY = RandomUtil.nextBounded(7);
                            int dy;
                            if (rollY < 4) {
                                dy = -rollY;
                            } else {
                                dy = rollY / 2;
                            }

                            // This is a row-major step: dx moves columns and dy moves whole rows
                            // of 60. For index 125 (x 5, y 2) with dx -1 and dy 2, the target is
                            // 125 - 1 + 120 = 244, which is cell (4, 4).
                            target = index + (dx + dy * 60);
                            // Only the upper end is clamped. A negative target makes the
                            // isPassable lookup throw, the catch below prints the index pair, and
                            // the object stays where it was.
                            if (target > 3599) {
                                target = 3599;
                            }

                            // A target is taken only if its tile is passable, its ground-layer
                            // value is walkable, and it holds no decor and no object. Mode 1 is
                            // passed so that the mode-gated checks actually run.
                            if (this.isPassable(target)
                                && this.isWalkableGround(target, 1)
                                && this.isDecorFree(target, 1)
                                && this.isObjectFree(target, 1)) {
                                this.objectLayerCopy[target] = type;
                                this.objectLayerCopy[index] = 0;
                                this.game.mapObjects[target] = id;
                                this.game.mapObjects[index] = -1;
                            } else if (this.isPassable(type)) {
                                this.objectLayerCopy[index] = type;
                            } else {
                                this.objectLayerCopy[index] = 0;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                System.out.println(index + "->" + target);
            }
        }

        this.game.mapVisited = this.objectLayerCopy;
    }

    /**
     * Makes two passes over the object layer. The first counts each kind so the arrays can be
     * sized exactly; the second builds the entities. The counts are only ever added to here, so
     * they must be zero on entry.
     */
    public final void buildObjectLists() {
        int i;
        for (i = 0; i < this.game.mapVisited.length; ++i) {
            switch (this.game.mapVisited[i]) {
                case 3:
                    ++this.gemCount;
                    break;
                case 28:
                    ++this.crateCount;
                    break;
                case 29:
                    ++this.coinCount;
                    break;
                case 31:
                    ++this.barrelCount;
                    break;
                case 32:
                    ++this.enemyCount;
                    break;
                case 34:
                    ++this.pickupCount;
            }
        }

        int crateIndex = 0;
        int barrelIndex = 0;
        int pickupIndex = 0;
        int enemyIndex = 0;
        int coinIndex = 0;
        int gemIndex = 0;
        this.enemies = new Enemy[this.enemyCount];
        this.crates = new Barrel[this.crateCount];
        this.barrels = new Barrel[this.barrelCount];
        this.pickups = new Ghost[this.pickupCount];
        this.gems = new Ghost2[this.gemCount];
        this.coins = new Ghost2[this.coinCount];
        this.enemyActions = new int[this.enemyCount][2];
        // Crates and barrels share one action queue, and gems and coins share another, so each
        // queue is sized for both kinds together. drawObjects adds at most one entry per entity
        // per frame, provided no two entities share a tile.
        this.crateActions = new int[this.crateCount + this.barrelCount][2];
        this.pickupQueue = new int[this.pickupCount];
        this.collectQueue = new int[this.gemCount + this.coinCount][2];

        for (i = 0; i < this.game.mapVisited.length; ++i) {
            int[] firstFrames = new int[2];
            int[] secondFrames = new int[2];
            int[] thirdFrames = new int[2];
            int[] fourthFrames = new int[2];
            int[] lastFrames = new int[2];
            switch (this.game.mapVisited[i]) {
                case 3:
                    firstFrames[0] = 131072;
                    firstFrames[1] = 131073;
                    secondFrames[0] = 131074;
                    secondFrames[1] = 131075;
                    lastFrames[0] = 131076;
                    lastFrames[1] = 131077;
                    // The tile position comes from the flat index: i = 125 gives column 125 % 60 =
                    // 5 and row 125 / 60 = 2.
                    this.gems[gemIndex] = new Ghost2(this.game, this.game.mapVisited[i], i % 60, i / 60, 7, 4, 50, firstFrames, secondFrames, lastFrames);
                    ++gemIndex;
                    break;
                case 28:
                    firstFrames[0] = 131096;
                    firstFrames[1] = 131097;
                    secondFrames[0] = 131098;
                    secondFrames[1] = 131099;
                    lastFrames[0] = 131096;
                    lastFrames[1] = 131097;
                    this.crates[crateIndex] = new Barrel(this.game, this.game.mapVisited[i], i % 60, i / 60, 7, 4, 50, firstFrames, secondFrames, lastFrames);
                    ++crateIndex;
                    break;
                case 29:
                    firstFrames[0] = 131078;
                    firstFrames[1] = 131079;
                    secondFrames[0] = 131080;
                    secondFrames[1] = 131081;
                    lastFrames[0] = 131078;
                    lastFrames[1] = 131079;
                    this.coins[coinIndex] = new Ghost2(this.game, this.game.mapVisited[i], i % 60, i / 60, 7, 4, 50, firstFrames, secondFrames, lastFrames);
                    ++coinIndex;
                    break;
                case 31:
                    firstFrames[0] = 131082;
                    firstFrames[1] = 131083;
                    secondFrames[0] = 131084;
                    secondFrames[1] = 131085;
                    lastFrames[0] = 131086;
                    lastFrames[1] = 131087;
                    this.barrels[barrelIndex] = new Barrel(this.game, this.game.mapVisited[i], i % 60, i / 60, 7, 1, 50, firstFrames, secondFrames, lastFrames);
                    ++barrelIndex;
                    break;
                case 32:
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
                    this.enemies[enemyIndex] = new Enemy(this.game, this.game.mapVisited[i], i % 60, i / 60, 7, 4, 50, firstFrames, secondFrames, thirdFrames, fourthFrames, lastFrames);
                    ++enemyIndex;
                    break;
                case 34:
                    int[] firstSet = new int[]{131100, 131101, 131102};
                    int[] secondSet = new int[]{131103, 131104, 131105};
                    this.pickups[pickupIndex] = new Ghost(this.game, this.game.mapVisited[i], i % 60, i / 60, 5, firstSet, secondSet);
                    ++pickupIndex;
            }
        }

    }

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
        this.game.gridCells[0] = 0;
        this.game.gridCells[1] = 1;
        this.game.gridCells[2] = 2;
        this.game.gridCells[3] = 3;
        this.game.gridCells[4] = 4;
        this.game.gridCells[5] = 5;
        this.game.gridCells[6] = 6;
        this.game.gridCells[7] = 7;
        this.game.gridCells[8] = 8;
        this.game.gridCells[9] = 9;
        this.game.gridCells[10] = 10;
        this.game.gridCells[11] = 11;
        this.game.gridCells[12] = 12;
        this.game.gridCells[13] = 13;
        this.game.gridCells[14] = 14;
        this.game.gridCells[15] = 15;
    }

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

    private void initObjectTables() {
        this.game.animFrames[0] = 0;
        this.game.animFrames[1] = 393216;
        this.game.animFrames[2] = 393248;
        this.game.animFrames[3] = 393217;
        this.game.animFrames[4] = 393218;
        this.game.animFrames[5] = 393219;
        this.game.animFrames[6] = 393220;
        this.game.animFrames[7] = 393221;
        this.game.animFrames[8] = 393222;
        this.game.animFrames[9] = 393223;
        this.game.animFrames[10] = 393224;
        this.game.animFrames[11] = 393225;
        this.game.animFrames[12] = 393226;
        this.game.animFrames[13] = 393227;
        this.game.animFrames[14] = 393228;
        this.game.animFrames[15] = 393229;
        this.game.animFrames[16] = 393230;
        this.game.animFrames[17] = 393231;
        this.game.animFrames[18] = 393232;
        this.game.animFrames[19] = 393233;
        this.game.animFrames[20] = 393235;
        this.game.animFrames[21] = 393236;
        this.game.animFrames[22] = 393237;
        this.game.animFrames[23] = 393238;
        this.game.animFrames[24] = 393243;
        this.game.animFrames[25] = 393244;
        this.game.animFrames[26] = 393245;
        this.game.animFrames[27] = 393246;
        this.game.animFrames[28] = 393247;
        this.game.animFrames[29] = 393239;
        this.game.animFrames[30] = 393240;
        this.game.animFrames[31] = 393241;
        this.game.animFrames[32] = 393242;
        this.game.animFrames[33] = 393234;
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

    private void initBorderTables() {
        this.game.soundTable[0] = 458752;
        this.game.soundTable[1] = 458753;
        this.game.soundTable[2] = 458754;
        this.game.soundTable[3] = 458755;
        this.game.soundTable[4] = 655360;
        this.game.soundTable[5] = 655361;
        this.game.soundTable[6] = 655362;
        this.game.soundTable[7] = 458756;
        this.game.soundTable[8] = 458757;
        this.game.soundTable[9] = 458758;
        this.game.soundTable[10] = 458759;
        this.game.soundTable[11] = 458760;
        this.game.soundTable[12] = 458761;
        this.game.soundTable[13] = 458762;
        this.game.soundTable[14] = 458763;
        this.game.soundTable[15] = 458764;
        this.game.soundTable[16] = 655363;
        this.game.soundTable[17] = 655364;
        this.game.soundTable[18] = 655365;
        this.game.soundTable[19] = 655366;
        this.game.soundTable[20] = 655367;
        this.game.soundTable[21] = 655368;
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

    public final boolean loadLayer(String name, byte[] layer) {
        boolean loaded = false;

        try {
            int pos = 0;

            try {
                InputStream in = this.getClass().getResourceAsStream("/" + name + ".byt");
                DataInputStream stream = new DataInputStream(in);

                // Bytes are stored one per cell in file order until end of stream. A value above
                // 127 becomes negative once cast to byte.
                for (int value = stream.read(); value != -1; ++pos) {
                    layer[pos] = (byte)value;
                    value = stream.read();
                    // Filtering applies only to the two object-layer names, and only once
                    // objectsLoaded is false. A locked id is written first and then overwritten
                    // with 0.
                    if ((name.equals("BIGislandObjects") || name.equals("islandObjects")) && !this.objectsLoaded && this.game.tutorialController.isLocked(layer[pos])) {
                        layer[pos] = 0;
                    }
                }

                in.close();
                // true is returned only after the whole stream has been read. An IOException is
                // printed and leads to false.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // a missing resource ends up here and yields false
        }

        return loaded;
    }

    public final void drawDecor() {
        int screenCol = 0;
        int screenRow = 0;

        try {
            // The loop starts one cell before game.kills and game.streakCount and runs past the
            // visible count, so cells partly scrolled into view are still drawn. Screen x and y
            // subtract one gridSize to make up for the leading cell. Cells outside 0 to 59 are
            // skipped, not wrapped.
            for (int row = this.game.kills - 1; row <= this.game.kills + this.game.gridOffsetY + 2; ++row) {
                for (int col = this.game.streakCount - 1; col < this.game.streakCount + this.game.gridOffsetX + 2; ++col) {
                    // Ground values 0 and 50 and above are not drawn here. Values from 50 upward
                    // are the item cells that handleTileEvent reads, and isWalkableGround counts
                    // them as walkable.
                    if (row >= 0 && col >= 0 && row < 60 && col < 60 && this.game.mapLight[col + row * 60] != 0
                        && this.game.mapLight[col + row * 60] < 50) {
                        this.game.resources.drawSprite(((GameCanvas)this.game).getGraphics(), this.decorSprites[this.game.mapLight[col + row * 60]],
                            this.game.scrollY + this.game.gridSize * screenCol - this.game.gridSize + this.game.tapCount, this.game.tileSize + this.game.gridSize * screenRow
                                - this.game.gridSize + this.game.lastTapX);
                    }

                    ++screenCol;
                }

                screenCol = 0;
                ++screenRow;
            }
        } catch (Exception e) {
            System.out.println("Erreur Decor " + screenCol + " " + screenRow);
            e.printStackTrace();
        }

    }

    public final void drawBorders() {
        int screenCol = 0;
        int screenRow = 0;

        try {
            // Borders start two cells before the view and are shifted by minus two gridSize plus
            // half a cell. With gridSize 16, screenCol 0 lands at scrollY - 24 + tapCount.
            for (int row = this.game.kills - 2; row <= this.game.kills + this.game.gridOffsetY + 2; ++row) {
                for (int col = this.game.streakCount - 2; col < this.game.streakCount + this.game.gridOffsetX + 2; ++col) {
                    if (row >= 0 && col >= 0 && row < 60 && col < 60 && this.game.mapDecor[col + row * 60] != 0) {
                        // Border values are 1-based: value 1 uses soundTable[0], and the 22
                        // entries set in initBorderTables cover values 1 to 22.
                        this.game.resources.drawSprite(((GameCanvas)this.game).getGraphics(), this.game.soundTable[this.game.mapDecor[col + row * 60] - 1],
                            this.game.scrollY + this.game.gridSize * screenCol - this.game.gridSize * 2 + this.game.tapCount + this.game.gridSize / 2,
                            this.game.tileSize + this.game.gridSize * screenRow - this.game.gridSize * 2 + this.game.lastTapX + this.game.gridSize / 2);
                    }

                    ++screenCol;
                }

                screenCol = 0;
                ++screenRow;
            }
        } catch (Exception e) {
            System.out.println("Erreur Border " + screenCol + " " + screenRow);
            e.printStackTrace();
        }

    }

    public final void drawTiles() {
        int screenCol = 0;
        int screenRow = 0;

        try {
            for (int row = this.game.kills - 1; row <= this.game.kills + this.game.gridOffsetY + 2; ++row) {
                // Unlike the decor and border passes, this column test uses <=, so the tile pass
                // draws one more column on the right.
                for (int col = this.game.streakCount - 1; col <= this.game.streakCount + this.game.gridOffsetX + 2; ++col) {
                    if (row >= 0 && col >= 0 && row < 60 && col < 60) {
                        // Every in-range cell is drawn, including value 0. The tile value indexes
                        // tileIds directly, so it must stay within 0 to 15.
                        this.game.resources.drawSprite(((GameCanvas)this.game).getGraphics(), this.tileIds[this.game.mapRegion[col + row * 60]],
                            this.game.scrollY + this.game.gridSize * screenCol - this.game.gridSize + this.game.tapCount, this.game.tileSize + this.game.gridSize * screenRow
                                - this.game.gridSize + this.game.lastTapX);
                    }

                    ++screenCol;
                }

                screenCol = 0;
                ++screenRow;
            }
        } catch (Exception e) {
            System.out.println("Erreur Tile " + screenCol + " " + screenRow);
            e.printStackTrace();
        }

    }

    /**
     * Row-major index on the 60 × 60 map. Coordinates are not range-checked, so (60, 0) gives 60,
     * the first cell of row 1. The getters below index the same way.
     */
    public final int toIndex(int x, int y) {
        return x + y * 60;
    }

    public final byte getTile(int x, int y) {
        return this.game.mapRegion[x + y * 60];
    }

    public final byte getGround(int x, int y) {
        return this.game.mapLight[x + y * 60];
    }

    public final byte getDecor(int x, int y) {
        return this.game.mapLayer[x + y * 60];
    }

    public final byte getObject(int x, int y) {
        return this.game.mapVisited[x + y * 60];
    }

    /**
     * Only modes 0 to 3 run the check; any other mode returns true without looking at the map.
     * Tile values gridCells 5, 6, 12, 13 and 14 block. The same mode rule holds for the
     * mode-taking checks below.
     */
    public final boolean isTileFree(int index, int mode) {
        this.checkResult = true;
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (this.game.mapRegion[index] == this.game.gridCells[5]) {
                    this.checkResult = false;
                } else if (this.game.mapRegion[index] == this.game.gridCells[6]) {
                    this.checkResult = false;
                } else if (this.game.mapRegion[index] == this.game.gridCells[12]) {
                    this.checkResult = false;
                } else if (this.game.mapRegion[index] == this.game.gridCells[13]) {
                    this.checkResult = false;
                } else if (this.game.mapRegion[index] == this.game.gridCells[14]) {
                    this.checkResult = false;
                } else {
                    this.checkResult = true;
                }
        }

        return this.checkResult;
    }

    /**
     * Works like isTileFree but always checks, and also blocks gridCells[4].
     */
    public final boolean isPassable(int index) {
        this.checkResult = true;
        if (this.game.mapRegion[index] == this.game.gridCells[5]) {
            this.checkResult = false;
        } else if (this.game.mapRegion[index] == this.game.gridCells[6]) {
            this.checkResult = false;
        } else if (this.game.mapRegion[index] == this.game.gridCells[4]) {
            this.checkResult = false;
        } else if (this.game.mapRegion[index] == this.game.gridCells[12]) {
            this.checkResult = false;
        } else if (this.game.mapRegion[index] == this.game.gridCells[13]) {
            this.checkResult = false;
        } else if (this.game.mapRegion[index] == this.game.gridCells[14]) {
            this.checkResult = false;
        } else {
            this.checkResult = true;
        }

        return this.checkResult;
    }

    /**
     * Returns true only for tiles gridCells 12, 13 or 14, or for a mode outside 0 to 3.
     */
    public final boolean isSpecialTile(int index, int mode) {
        this.checkResult = true;
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (this.game.mapRegion[index] != this.game.gridCells[12] && this.game.mapRegion[index] != this.game.gridCells[13]
                    && this.game.mapRegion[index] != this.game.gridCells[14]) {
                    this.checkResult = false;
                }
        }

        return this.checkResult;
    }

    public final boolean isDecorFree(int index, int mode) {
        this.checkResult = true;
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (this.game.mapLayer[index] != 0) {
                    return false;
                }
        }

        return this.checkResult;
    }

    public final boolean isObjectFree(int index, int mode) {
        this.checkResult = true;
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (this.game.mapVisited[index] != 0) {
                    return false;
                }
        }

        return this.checkResult;
    }

    /**
     * Ground value 0, the listed decorIndices entries and anything 50 or above count as walkable.
     * Every other ground value blocks placement.
     */
    public final boolean isWalkableGround(int index, int mode) {
        this.checkResult = true;
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (this.game.mapLight[index] == this.decorIndices[0]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[10]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[11]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[12]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[18]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[20]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[22]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[23]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[24]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[30]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[31]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[32]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[38]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[41]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[42]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[43]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[44]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[45]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[46]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] == this.decorIndices[47]) {
                    this.checkResult = true;
                } else if (this.game.mapLight[index] >= 50) {
                    this.checkResult = true;
                } else {
                    this.checkResult = false;
                }
        }

        return this.checkResult;
    }

    /**
     * Draws the decor layer and the entities over a wider band than the other layers, from two
     * cells before the view to four after. It then updates only the entities that were drawn in
     * this frame.
     */
    public final void drawObjects() {
        int screenCol = 0;
        int screenRow = 0;

        try {
            for (int row = this.game.kills - 2; row <= this.game.kills + this.game.gridOffsetY + 4; ++row) {
                for (int col = this.game.streakCount - 2; col < this.game.streakCount + this.game.gridOffsetX + 4; ++col) {
                    if (row >= 0 && col >= 0 && row < 60 && col < 60 && this.game.showHints) {
                        // For decor value 20, sprite 524291 is drawn first, and the frame for the
                        // value is drawn after it.
                        if (this.game.mapLayer[col + row * 60] == 20) {
                            this.game.resources.drawSprite(((GameCanvas)this.game).getGraphics(), 524291, this.game.scrollY + this.game.gridSize * screenCol
                                - this.game.gridSize * 2 + this.game.tapCount + this.game.gridSize / 2, this.game.tileSize + this.game.gridSize * screenRow
                                - this.game.gridSize * 2 + this.game.lastTapX + this.game.gridSize / 2);
                        }

                        // Decor values 1, 2, 3, 4, 7 and 8 go through drawObjectAt, which draws
                        // only 4, 7 and 8. All other values are drawn from animFrames indexed by
                        // the value, and initObjectTables fills entries 0 to 33.
                        if (this.game.mapLayer[col + row * 60] != 0 && this.game.mapLayer[col + row * 60] != 1 && this.game.mapLayer[col + row * 60] != 2
                            && this.game.mapLayer[col + row * 60] != 4 && this.game.mapLayer[col + row * 60] != 3 && this.game.mapLayer[col + row * 60] != 7
                            && this.game.mapLayer[col + row * 60] != 8) {
                            if (this.game.mapLayer[col + row * 60] != 0) {
                                this.game.resources.drawSprite(((GameCanvas)this.game).getGraphics(), this.game.animFrames[this.game.mapLayer[col + row * 60]],
                                    this.game.scrollY + this.game.gridSize * screenCol - this.game.gridSize * 2 + this.game.tapCount + this.game.gridSize / 2,
                                    this.game.tileSize + this.game.gridSize * screenRow - this.game.gridSize * 2 + this.game.lastTapX + this.game.gridSize / 2);
                            }
                        } else {
                            this.drawObjectAt(col, row, screenCol, screenRow);
                        }
                    }

                    // At the cell (comboCount, lastTapY), a block of 10 rows by 10 columns
                    // starting there is scanned. soundController.play runs once for every
                    // in-bounds cell of that block.
                    if (row == this.game.comboCount && col == this.game.lastTapY) {
                        int hintCol = screenCol;
                        int hintRow = screenRow;

                        for (int scanRow = this.game.comboCount; scanRow < this.game.comboCount + 10; ++scanRow) {
                            for (int scanCol = this.game.lastTapY - 5; scanCol < this.game.lastTapY + 5; ++scanCol) {
                                if (scanRow >= 0 && scanCol >= 0 && scanRow < 60 && scanCol < 60) {
                                    if (this.game.mapLayer[scanCol + scanRow * 60] != 0) {
                                        if (this.game.mapLayer[col + row * 60] != 0 && this.game.mapLayer[col + row * 60] != 1 && this.game.mapLayer[col + row * 60] != 2
                                            && this.game.mapLayer[col + row * 60] != 4 && this.game.mapLayer[col + row * 60] != 3
                                            && this.game.mapLayer[col + row * 60] != 7 && this.game.mapLayer[col + row * 60] != 8) {
                                            this.game.soundController.play();
                                        } else {
                                            this.drawObjectAt(col, row, hintCol, hintRow);
                                            this.game.soundController.play();
                                        }
                                    } else {
                                        this.game.soundController.play();
                                    }
                                }

                                ++hintCol;
                            }

                            hintCol = 0;
                            ++hintRow;
                        }
                    }

                    if (row >= 0 && col >= 0 && row < 60 && col < 60) {
                        if (this.game.mapVisited[col + row * 60] == 32) {
                            for (int k = 0; k < this.enemyCount; ++k) {
                                if (this.enemies[k].tileX == col && this.enemies[k].tileY == row) {
                                    // Enemies in mode 1 are neither drawn nor queued, so they also
                                    // miss their move call in this frame.
                                    if (this.enemies[k].mode != 1) {
                                        this.enemies[k].draw(screenCol - 1, screenRow - 1);
                                        this.enemyActions[this.enemyActionCount][0] = 32;
                                        this.enemyActions[this.enemyActionCount][1] = k;
                                        ++this.enemyActionCount;
                                    }
                                    break;
                                }
                            }
                        } else if (this.game.mapVisited[col + row * 60] == 28) {
                            for (int k = 0; k < this.crateCount; ++k) {
                                if (this.crates[k].tileX == col && this.crates[k].tileY == row) {
                                    this.crates[k].draw(screenCol - 1, screenRow - 1);
                                    this.crateActions[this.crateActionCount][0] = 28;
                                    this.crateActions[this.crateActionCount][1] = k;
                                    ++this.crateActionCount;
                                    break;
                                }
                            }
                        } else if (this.game.mapVisited[col + row * 60] == 31) {
                            for (int k = 0; k < this.barrelCount; ++k) {
                                if (this.barrels[k].tileX == col && this.barrels[k].tileY == row) {
                                    this.barrels[k].draw(screenCol - 1, screenRow - 1);
                                    this.crateActions[this.crateActionCount][0] = 31;
                                    this.crateActions[this.crateActionCount][1] = k;
                                    ++this.crateActionCount;
                                    break;
                                }
                            }
                        } else if (this.game.mapVisited[col + row * 60] == 3) {
                            for (int k = 0; k < this.gemCount; ++k) {
                                if (this.gems[k].tileX == col && this.gems[k].tileY == row) {
                                    this.gems[k].draw(screenCol - 1, screenRow - 1);
                                    this.collectQueue[this.collectQueueCount][0] = 3;
                                    this.collectQueue[this.collectQueueCount][1] = k;
                                    ++this.collectQueueCount;
                                    break;
                                }
                            }
                        } else if (this.game.mapVisited[col + row * 60] == 29) {
                            for (int k = 0; k < this.coinCount; ++k) {
                                if (this.coins[k].tileX == col && this.coins[k].tileY == row) {
                                    this.coins[k].draw(screenCol - 1, screenRow - 1);
                                    this.collectQueue[this.collectQueueCount][0] = 29;
                                    this.collectQueue[this.collectQueueCount][1] = k;
                                    ++this.collectQueueCount;
                                    break;
                                }
                            }
                        } else if (this.game.mapVisited[col + row * 60] == 34) {
                            for (int k = 0; k < this.pickupCount; ++k) {
                                if (this.pickups[k].col == col && this.pickups[k].row == row) {
                                    this.pickups[k].draw(screenCol - 1, screenRow - 1);
                                    this.pickupQueue[this.pickupQueueCount] = k;
                                    ++this.pickupQueueCount;
                                    break;
                                }
                            }
                        }
                    }

                    ++screenCol;
                }

                screenCol = 0;
                ++screenRow;
            }

            // While menuState is 2, entities are still drawn but not moved or updated.
            if (this.game.menuState != 2) {
                for (int k = 0; k < this.enemyActionCount; ++k) {
                    switch (this.enemyActions[k][0]) {
                        case 32:
                            this.enemies[this.enemyActions[k][1]].move();
                    }
                }

                for (int k = 0; k < this.crateActionCount; ++k) {
                    switch (this.crateActions[k][0]) {
                        case 28:
                            this.crates[this.crateActions[k][1]].update();
                            break;
                        case 31:
                            this.barrels[this.crateActions[k][1]].update();
                            break;
                    }
                }

                for (int k = 0; k < this.collectQueueCount; ++k) {
                    switch (this.collectQueue[k][0]) {
                        case 3:
                            this.gems[this.collectQueue[k][1]].update();
                            break;
                        case 29:
                            this.coins[this.collectQueue[k][1]].update();
                    }
                }

                for (int k = 0; k < this.pickupQueueCount; ++k) {
                    this.pickups[this.pickupQueue[k]].update();
                }
            }

            // The queues are cleared every frame, paused or not, so nothing queued carries over
            // into the next frame.
            this.enemyActionCount = 0;
            this.crateActionCount = 0;
            this.collectQueueCount = 0;
            this.pickupQueueCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For decor ids 4, 7 and 8, draws sprite 524291, then the object frame, then the hint chosen
     * by the cell's variant in mapCollision. Other decor ids draw nothing here.
     */
    private void drawObjectAt(int tileX, int tileY, int cellX, int cellY) {
        if (this.game.mapLayer[tileX + tileY * 60] == this.decorIds[4]) {
            this.game.resources.drawSprite(((GameCanvas)this.game).getGraphics(), 524291, this.game.scrollY + this.game.gridSize * cellX
                - this.game.gridSize * 2 + this.game.tapCount + this.game.gridSize / 2, this.game.tileSize + this.game.gridSize * cellY
                - this.game.gridSize * 2 + this.game.lastTapX + this.game.gridSize / 2);
            this.game.resources.drawSprite(((GameCanvas)this.game).getGraphics(), this.game.animFrames[4], this.game.scrollY + this.game.gridSize * cellX
                - this.game.gridSize * 2 + this.game.tapCount + this.game.gridSize / 2, this.game.tileSize + this.game.gridSize * cellY
                - this.game.gridSize * 2 + this.game.lastTapX + this.game.gridSize / 2);
            if (this.game.mapCollision[tileX + tileY * 60] == 0) {
                this.game.hintController.drawHint0(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 1) {
                this.game.hintController.drawHint1(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 2) {
                this.game.hintController.drawHint2(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 3) {
                this.game.hintController.drawHint3(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 4) {
                this.game.hintController.drawHint4(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 5) {
                this.game.hintController.drawHint5(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 6) {
                this.game.hintController.drawHint6(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 7) {
                this.game.hintController.drawHint7(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 8) {
                this.game.hintController.drawHint8(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 9) {
                this.game.hintController.drawHint9(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 10) {
                this.game.hintController.drawHint10(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 11) {
                this.game.hintController.drawHint11(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 12) {
                this.game.hintController.drawHint12(cellX, cellY);
            }
        }

        if (this.game.mapLayer[tileX + tileY * 60] == this.decorIds[7]) {
            this.game.resources.drawSprite(((GameCanvas)this.game).getGraphics(), 524291, this.game.scrollY + this.game.gridSize * cellX
                - this.game.gridSize * 2 + this.game.tapCount + this.game.gridSize / 2, this.game.tileSize + this.game.gridSize * cellY
                - this.game.gridSize * 2 + this.game.lastTapX + this.game.gridSize / 2);
            this.game.resources.drawSprite(((GameCanvas)this.game).getGraphics(), this.game.animFrames[7], this.game.scrollY + this.game.gridSize * cellX
                - this.game.gridSize * 2 + this.game.tapCount + this.game.gridSize / 2, this.game.tileSize + this.game.gridSize * cellY
                - this.game.gridSize * 2 + this.game.lastTapX + this.game.gridSize / 2);
            if (this.game.mapCollision[tileX + tileY * 60] == 0) {
                this.game.hintController.drawHint13(cellX, cellY);
            }

            if (this.game.mapCollision[tileX + tileY * 60] == 1) {
                this.game.hintController.drawHint14(cellX, cellY);
            }

            if (this.game.mapCollision[tileX + tileY * 60] == 2) {
                this.game.hintController.drawHint15(cellX, cellY);
            }

            if (this.game.mapCollision[tileX + tileY * 60] == 3) {
                this.game.hintController.drawHint16(cellX, cellY);
            }
        }

        if (this.game.mapLayer[tileX + tileY * 60] == this.decorIds[8]) {
            this.game.resources.drawSprite(((GameCanvas)this.game).getGraphics(), 524291, this.game.scrollY + this.game.gridSize * cellX
                - this.game.gridSize * 2 + this.game.tapCount + this.game.gridSize / 2, this.game.tileSize + this.game.gridSize * cellY
                - this.game.gridSize * 2 + this.game.lastTapX + this.game.gridSize / 2);
            this.game.resources.drawSprite(((GameCanvas)this.game).getGraphics(), this.game.animFrames[8], this.game.scrollY + this.game.gridSize * cellX
                - this.game.gridSize * 2 + this.game.tapCount + this.game.gridSize / 2, this.game.tileSize + this.game.gridSize * cellY
                - this.game.gridSize * 2 + this.game.lastTapX + this.game.gridSize / 2);
            // For this decor id, variants 1, 2 and 3 all draw the same hint.
            if (this.game.mapCollision[tileX + tileY * 60] == 0) {
                this.game.hintController.drawHint17(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 1) {
                this.game.hintController.drawHint18(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 2) {
                this.game.hintController.drawHint18(cellX, cellY);
            } else if (this.game.mapCollision[tileX + tileY * 60] == 3) {
                this.game.hintController.drawHint18(cellX, cellY);
            }
        }

    }

    /**
     * With apply true, this saves the tile and border layers and lowers some of their values one
     * step. With apply false, it copies the saved layers back, which only makes sense after a call
     * with true. In both cases the object layer is then reloaded and reshuffled unless game.isBusy
     * is set.
     */
    public final void swapLayers(boolean apply) {
        if (apply) {
            for (int i = 0; i < 3600; ++i) {
                this.tileBackup[i] = this.game.mapRegion[i];
                this.borderBackup[i] = this.game.mapDecor[i];
                // Order matters here. Each value is cleared before the next one is lowered onto
                // it, so a cell moves down exactly one step. A 6 becomes 5, not 4 or 0, and a 5
                // becomes 4 without then being cleared by the 4 test above it.
                if (this.game.mapRegion[i] == 4) {
                    this.game.mapRegion[i] = 0;
                }

                if (this.game.mapRegion[i] == 5) {
                    this.game.mapRegion[i] = 4;
                }

                if (this.game.mapRegion[i] == 6) {
                    this.game.mapRegion[i] = 5;
                }

                // Border values chain the same way: 22 to 19 to 7 to 0, 21 to 18 to 6 to 0, and 20
                // to 17 to 5 to 0, with each cell moving one step.
                if (this.game.mapDecor[i] == 7) {
                    this.game.mapDecor[i] = 0;
                }

                if (this.game.mapDecor[i] == 19) {
                    this.game.mapDecor[i] = 7;
                }

                if (this.game.mapDecor[i] == 22) {
                    this.game.mapDecor[i] = 19;
                }

                if (this.game.mapDecor[i] == 6) {
                    this.game.mapDecor[i] = 0;
                }

                if (this.game.mapDecor[i] == 18) {
                    this.game.mapDecor[i] = 6;
                }

                if (this.game.mapDecor[i] == 21) {
                    this.game.mapDecor[i] = 18;
                }

                if (this.game.mapDecor[i] == 5) {
                    this.game.mapDecor[i] = 0;
                }

                if (this.game.mapDecor[i] == 17) {
                    this.game.mapDecor[i] = 5;
                }

                if (this.game.mapDecor[i] == 20) {
                    this.game.mapDecor[i] = 17;
                }
            }
        } else {
            for (int i = 0; i < 3600; ++i) {
                this.game.mapRegion[i] = this.tileBackup[i];
                this.game.mapDecor[i] = this.borderBackup[i];
            }
        }

        if (!this.game.isBusy) {
            // objectsLoaded is false by now, so this reload drops locked ids before the shuffle.
            this.loadLayer("BIGislandObjects", this.game.mapVisited);
            this.game.showLoadingScreen();
            this.shuffleObjects();
            this.game.showLoadingScreen();
            this.game.tutorialController.reset();
            this.game.showLoadingScreen();
        }
    }

    /**
     * Reads the ground-layer cell one column left and one row up from (lastTapY, comboCount). Each
     * value that has a case gives its item once: the flag is set on the first visit, and a later
     * visit falls through with no message. Values without a case do nothing beyond the resets.
     */
    public final void handleTileEvent() {
        // These are cleared first, so items that set no grid or selection leave them empty.
        this.game.savedGrid = null;
        this.game.lastSelected = -1;
        this.game.titleBuffer = null;
        switch (this.game.mapLight[this.toIndex(this.game.lastTapY - 1, this.game.comboCount - 1)]) {
            case 50:
                if (!this.game.hasRope) {
                    this.game.subtitleBuffer = this.game.textRenderer.getText(0);
                    this.game.hasRope = true;
                    this.game.menuState = 9;
                    this.game.needsRedraw = true;
                    return;
                }
                break;
            case 51:
                if (!this.game.hasAxe) {
                    this.game.subtitleBuffer = this.game.textRenderer.getText(1);
                    this.game.hasAxe = true;
                    this.game.menuState = 9;
                    this.game.needsRedraw = true;
                    return;
                }
                break;
            case 52:
                if (!this.game.hasKnife) {
                    // Pointer devices get the text entry after the non-pointer one, for example
                    // texts 2 and 4 instead of 2 and 3.
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(2).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(4).toString());
                    } else {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(2).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(3).toString());
                    }

                    this.game.hasKnife = true;
                    this.game.menuState = 9;
                    this.game.needsRedraw = true;
                    this.game.savedGrid = new int[]{3, 6, 5};
                    return;
                }
                break;
            case 53:
                if (!this.game.hasSpear) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(5).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(7).toString());
                    } else {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(5).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(6).toString());
                    }

                    this.game.hasSpear = true;
                    this.game.menuState = 9;
                    this.game.needsRedraw = true;
                    this.game.savedGrid = new int[]{9, 7, 4};
                    this.game.lastSelected = 9;
                    return;
                }
                break;
            case 54:
                if (!this.game.hasBow) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(8).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(10).toString());
                    } else {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(8).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(9).toString());
                    }

                    this.game.hasBow = true;
                    this.game.menuState = 9;
                    this.game.needsRedraw = true;
                    this.game.savedGrid = new int[]{9, 7, 4};
                    this.game.lastSelected = 4;
                    return;
                }
                break;
            case 57:
                if (!this.game.hasTinder) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(11).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(13).toString());
                    } else {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(11).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(12).toString());
                    }

                    this.game.hasTinder = true;
                    this.game.menuState = 9;
                    this.game.needsRedraw = true;
                    this.game.savedGrid = new int[]{11};
                    this.game.lastSelected = 11;
                    return;
                }
                break;
            case 58:
                if (!this.game.hasFishingRod) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(14).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(16).toString());
                    } else {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(14).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(15).toString());
                    }

                    this.game.hasFishingRod = true;
                    this.game.menuState = 9;
                    this.game.needsRedraw = true;
                    this.game.savedGrid = new int[]{14};
                    this.game.lastSelected = 14;
                    return;
                }
                break;
            case 59:
                if (!this.game.hasMedicine) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(17).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(19).toString());
                    } else {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(17).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(18).toString());
                    }

                    this.game.hasMedicine = true;
                    this.game.menuState = 9;
                    this.game.needsRedraw = true;
                    this.game.savedGrid = new int[]{10, 9, 6};
                    this.game.lastSelected = 9;
                    return;
                }
                break;
            case 61:
                if (!this.game.hasCompassItem) {
                    this.game.subtitleBuffer = this.game.textRenderer.getText(20);
                    this.game.hasCompassItem = true;
                    this.game.menuState = 9;
                    this.game.needsRedraw = true;
                    return;
                }
                break;
            case 62:
                if (!this.game.hasWaterBottle) {
                    if (((Canvas)this.game).hasPointerEvents()) {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(21).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(23).toString());
                    } else {
                        this.game.subtitleBuffer = new StringBuffer(this.game.textRenderer.getText(21).toString() + "\\n" + " " + "\\n"
                            + this.game.textRenderer.getText(22).toString());
                    }

                    this.game.hasWaterBottle = true;
                    this.game.menuState = 9;
                    this.game.needsRedraw = true;
                    this.game.savedGrid = new int[]{9, 7, 4};
                    this.game.lastSelected = 7;
                    // This last case has no return, but nothing follows the switch, so the effect
                    // is the same.
                    this.game.titleBuffer = this.game.textRenderer.getText(55);
                }
        }
    }
}
