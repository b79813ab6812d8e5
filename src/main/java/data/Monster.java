/*
 * Models one roaming creature on a 180-column tile map: it wanders within range tiles of its start
 * cell, chases the player when close, and drains the player's cellSize on prolonged contact. The
 * constructor fixes position, speeds and a first random target, then update runs once per frame as
 * a two-state machine (0 moving, 1 waiting) and draw renders it at screen cell coordinates
 * supplied by the caller. update and chooseDirection share the pending pixel distances dx and dy
 * and the per-axis canMoveX and canMoveY flags. Each tile move keeps world.mapTemperature holding
 * kind at the occupied cell and 0 where it left.
 */
package data;

import java.util.Random;

/**
 * Position is kept as a tile (col, row) plus a pixel offset inside it in 0..tileSize; dx and dy
 * are signed pixels still to travel, positive meaning right or down. elapsed and hitTimer grow by
 * world.frameDelta, and frameIndex counts draw calls 0..3 to choose between the two entries of
 * each frame array.
 */
public final class Monster {
    /**
     * kind of the monster
     */
    public byte kind;
    /**
     * original coordinates of the monster, it`s its habitat
     */
    public int startCol, startRow;
    /**
     * current coordinates of the monster, it`s in game its real place
     */
    public int col, row;
    /**
     * offset of the monster within its tile
     */
    public int offsetX, offsetY;
    /**
     * max length of the monster`s habitat
     */
    public int range;
    /**
     * speed of the monster
     */
    public int speed, baseSpeed, fastSpeed;
    /**
     * ids of the monster`s anim frames
     */
    public int[] idleFrames = new int[2], moveFrames = new int[2], attackFrames = new int[2];
    /**
     * current animation frame of the monster and the base waiting delay
     */
    public int frameIndex, baseDelay;
    /**
     * time elapsed in the current state
     */
    public long elapsed;
    /**
     * the threshold value of the "elapsed"
     */
    public long delay;
    /**
     * time the player has spent next to the monster
     */
    public long hitTimer = 0;
    /**
     * the distance that is still to be moved
     */
    public int dx, dy;
    /**
     * whether the monster can still move on each axis
     */
    public boolean canMoveX = true, canMoveY = true;
    /**
     * indicates whether the player is near the monster or not
     */
    public boolean inRange = false;
    /**
     * the state of the monster: 0 - moving, 1 - waiting
     */
    public int state;
    /**
     * finds out values randomly
     */
    private Random random = new Random();
    /**
     * the context of the game
     */
    private GameState world;

    /**
     * instantiates the class instance and prepare its properties for run
     * @param ctx the context of the game
     * @param kind the kind of the monster
     * @param col original coordinate of the monster on the x axis
     * @param row original coordinate of the monster on the y axis
     * @param range the range of the monster habitat
     * @param speedLevel level of the speed of the monster
     * @param baseDelay initial delay value
     * @param idleFrames ids of the monster's idling frames
     * @param moveFrames ids of the monster's moving frames
     * @param attackFrames ids of the monster's waiting frames
     */
    public Monster(GameState ctx, byte kind, int col, int row, int range, int speedLevel,
            int baseDelay, int[] idleFrames, int[] moveFrames, int[] attackFrames) {
        world = ctx;
        this.kind = kind;
        startCol = col;
        startRow = row;
        this.col = col;
        this.row = row;
        // Starts in the middle of its tile, e.g. tileSize 16 gives offsets of 8.
        offsetX = world.tileSize >> 1;
        offsetY = world.tileSize >> 1;
        this.range = range;
        // Speeds are tileCenter divided by a level-dependent divisor, so higher levels move more
        // pixels per frame; e.g. tileCenter 24 at level 2 gives baseSpeed 4 and fastSpeed 6 (24/5
        // and 24/4, truncated).
        switch (speedLevel) {
            case 1:
                baseSpeed = world.tileCenter / 6;
                fastSpeed = world.tileCenter / 5;
                break;

            case 2:
                baseSpeed = world.tileCenter / 5;
                fastSpeed = world.tileCenter / 4;
                break;

            case 3:
                baseSpeed = world.tileCenter / 4;
                fastSpeed = world.tileCenter / 3;
                break;

            case 4:
                baseSpeed = world.tileCenter / 3;
                fastSpeed = world.tileCenter / 2;
                break;

            case 5:
                baseSpeed = world.tileCenter / 2;
                fastSpeed = world.tileCenter;
                break;
        }
        speed = baseSpeed;
        this.baseDelay = baseDelay;
        this.idleFrames = idleFrames;
        this.moveFrames = moveFrames;
        this.attackFrames = attackFrames;
        frameIndex = 0;
        elapsed = 0;
        // Must come after the coordinates, range and world are set, since it derives the first dx
        // and dy from them.
        chooseDirection();
        state = 0;
    }

    /**
     * updates the monster`s movement and its damage to the player
     */
    public final void update() {
        // Chasing applies only while world.canBuild is false; the player cell is world.startX and
        // world.startY, and close means within 2 tiles on both axes.
        if (!world.canBuild) {
            if (Math.abs(col - world.startX) <= 2 && Math.abs(row - world.startY) <= 2) {
                inRange = true;
                speed = fastSpeed;
                // Targets the player's column when the player is within range of the habitat
                // origin, otherwise the habitat edge on the player's side. E.g. startCol 10, range
                // 3, col 12, player column 14: |10 - 14| = 4 is not below 3, so dx = (3 - 12 + 10)
                // tiles = 1 tile, heading to column 13.
                if (col > world.startX) {
                    if (Math.abs(startCol - world.startX) < range) {
                        dx = (world.startX - col) * world.tileSize;
                    } else {
                        dx = (startCol - col - range) * world.tileSize;
                    }
                } else {
                    if (Math.abs(startCol - world.startX) < range) {
                        dx = (world.startX - col) * world.tileSize;
                    } else {
                        dx = (range - col + startCol) * world.tileSize;
                    }
                }
                if (row > world.startY) {
                    if (Math.abs(startRow - world.startY) < range) {
                        dy = (world.startY - row) * world.tileSize;
                    } else {
                        dy = (startRow - row - range) * world.tileSize;
                    }
                } else {
                    if (Math.abs(startRow - world.startY) < range) {
                        dy = (world.startY - row) * world.tileSize;
                    } else {
                        dy = (range - row + startRow) * world.tileSize;
                    }
                }
                // Any wait is cancelled and both axes re-enabled on every in-range frame, so dx
                // and dy are recomputed toward the player each frame.
                if (state == 1) {
                    state = 0;
                }
                canMoveX = true;
                canMoveY = true;
            } else {
                inRange = false;
                speed = baseSpeed;
            }
        }
        switch (state) {
            case 0:
                // Inside a tile only offsetX changes; when the next step would reach tileSize the
                // monster must cross into the neighbouring cell, which is checked before col
                // changes.
                if (canMoveX) {
                    if (dx > 0) {
                        // E.g. tileSize 16 and speed 4: offsets 0, 4 and 8 advance in place, and
                        // at 12 the step would reach 16, so the crossing branch runs.
                        if (offsetX < world.tileSize - speed) {
                            dx -= speed;
                            offsetX += speed;
                        } else {
                            // The right neighbour is index +1 in the 180-wide map, and direction
                            // argument 1 is passed to the three optionsMenu checks. It must also
                            // not be the player's cell, and unless kind is 43 its mapLight value
                            // must differ from tileIndices entries 4, 5 and 14. A refusal stops
                            // this axis until chooseDirection or a chase re-enables it.
                            canMoveX = world.optionsMenu.isSideClear((row * 180) + col + 1, 1)
                                    && world.optionsMenu.isCornerClear((row * 180) + col + 1, 1)
                                    && world.optionsMenu.isBackClear((row * 180) + col + 1, 1)
                                    && !((col + 1 == world.startX) && (row == world.startY))
                                    && (kind == 43
                                    || (world.mapLight[(row * 180) + col + 1] != world.tileIndices[4]
                                    && world.mapLight[(row * 180) + col + 1] != world.tileIndices[4 + 1]
                                    && world.mapLight[(row * 180) + col + 1] != world.tileIndices[4 + 10]));
                            if (canMoveX) {
                                dx -= speed;
                                // Wraps the offset into the new tile: 12 + 4 - 16 = 0.
                                // mapTemperature is cleared at the old cell before col changes and
                                // set to kind at the new one, so the mark follows the monster.
                                offsetX += speed - world.tileSize;
                                world.mapTemperature[(row * 180) + col] = 0;
                                ++col;
                                world.mapTemperature[(row * 180) + col] = kind;
                            }
                        }
                        // Reaching or passing the target ends horizontal travel, so the monster
                        // may overshoot by less than one speed step.
                        if (dx <= 0) {
                            canMoveX = false;
                        }
                    } else {
                        if (offsetX >= speed) {
                            dx += speed;
                            offsetX -= speed;
                        } else {
                            // Same test for the left neighbour, index -1 with direction argument
                            // 0.
                            canMoveX = world.optionsMenu.isSideClear((row * 180) + col - 1, 0)
                                    && world.optionsMenu.isCornerClear((row * 180) + col - 1, 0)
                                    && world.optionsMenu.isBackClear((row * 180) + col - 1, 0)
                                    && !((col - 1 == world.startX) && (row == world.startY))
                                    && (kind == 43
                                    || (world.mapLight[(row * 180) + col - 1] != world.tileIndices[4]
                                    && world.mapLight[(row * 180) + col - 1] != world.tileIndices[4 + 1]
                                    && world.mapLight[(row * 180) + col - 1] != world.tileIndices[4 + 10]));
                            if (canMoveX) {
                                dx += speed;
                                // E.g. offset 0, speed 4, tileSize 16: 0 - (4 - 16) = 12, near the
                                // right side of the new cell to the left.
                                offsetX -= (speed - world.tileSize);
                                world.mapTemperature[(row * 180) + col] = 0;
                                --col;
                                world.mapTemperature[(row * 180) + col] = kind;
                            }
                        }
                        if (dx > 0) {
                            canMoveX = false;
                        }
                    }
                }
                // The vertical axis mirrors the horizontal one, using index +180 and direction 3
                // for the cell below and -180 and direction 2 for the cell above.
                if (canMoveY) {
                    if (dy > 0) {
                        if (offsetY < world.tileSize - speed) {
                            dy -= speed;
                            offsetY += speed;
                        } else {
                            canMoveY = world.optionsMenu.isSideClear((row * 180) + col + 180, 3)
                                    && world.optionsMenu.isCornerClear((row * 180) + col + 180, 3)
                                    && world.optionsMenu.isBackClear((row * 180) + col + 180, 3)
                                    && !((col == world.startX) && (row + 1 == world.startY))
                                    && (kind == 43
                                    || (world.mapLight[(row * 180) + col + 180] != world.tileIndices[4]
                                    && world.mapLight[(row * 180) + col + 180] != world.tileIndices[4 + 1]
                                    && world.mapLight[(row * 180) + col + 180] != world.tileIndices[4 + 10]));
                            if (canMoveY) {
                                dy -= speed;
                                offsetY += speed - world.tileSize;
                                world.mapTemperature[(row * 180) + col] = 0;
                                ++row;
                                world.mapTemperature[(row * 180) + col] = kind;
                            }
                        }
                        if (dy <= 0) {
                            canMoveY = false;
                        }
                    } else {
                        if (offsetY >= speed) {
                            dy += speed;
                            offsetY -= speed;
                        } else {
                            canMoveY = world.optionsMenu.isSideClear((row * 180) + col - 180, 2)
                                    && world.optionsMenu.isCornerClear((row * 180) + col - 180, 2)
                                    && world.optionsMenu.isBackClear((row * 180) + col - 180, 2)
                                    && !((col == world.startX) && (row - 1 == world.startY))
                                    && (kind == 43
                                    || (world.mapLight[(row * 180) + col - 180] != world.tileIndices[4]
                                    && world.mapLight[(row * 180) + col - 180] != world.tileIndices[4 + 1]
                                    && world.mapLight[(row * 180) + col - 180] != world.tileIndices[4 + 10]));
                            if (canMoveY) {
                                dy += speed;
                                offsetY -= (speed - world.tileSize);
                                world.mapTemperature[(row * 180) + col] = 0;
                                --row;
                                world.mapTemperature[(row * 180) + col] = kind;
                            }
                        }
                        if (dy > 0) {
                            canMoveY = false;
                        }
                    }
                }
                // Once both axes have stopped outside a chase, a one-in-five draw starts a wait of
                // (baseDelay + 0..49) * 100; e.g. baseDelay 10 and a draw of 7 gives 1700.
                // Otherwise a new random target is drawn and both axes are re-enabled.
                if (!canMoveX && !canMoveY && !inRange) {
                    int rand;
                    if ((rand = Math.abs(random.nextInt()) % 5) == 0) {
                        delay = (baseDelay + Math.abs(random.nextInt()) % 50) * 100;
                        elapsed = 0;
                        state = 1;
                    } else {
                        chooseDirection();
                        canMoveX = true;
                        canMoveY = true;
                    }
                }
                break;

            case 1:
                // On each expiry of the wait there is again a one-in-five chance to wait anew;
                // otherwise the monster resumes moving toward a fresh random target.
                if (elapsed > delay) {
                    int rand;
                    if ((rand = Math.abs(random.nextInt()) % 5) == 0) {
                        delay = (baseDelay + Math.abs(random.nextInt()) % 50) * 100;
                        elapsed = 0;
                    } else {
                        chooseDirection();
                        canMoveX = true;
                        canMoveY = true;
                        state = 0;
                    }
                }
                break;
        }
        // elapsed advances every frame in both states, but only the waiting state compares it with
        // delay.
        elapsed += world.frameDelta;
        if (!world.canBuild) {
            // Contact means within 1 tile on both axes; hitTimer resets whenever the player
            // leaves, so damage needs over 1000 units of unbroken contact and then repeats at that
            // interval.
            if (Math.abs(col - world.startX) <= 1 && Math.abs(row - world.startY) <= 1) {
                hitTimer += world.frameDelta;
                if (hitTimer > 1000) {
                    // payCost applies its smaller loss and returns true when the matching slot is
                    // filled; only otherwise is the full percentage of cellGap taken, e.g. cellGap
                    // 200 for kind 43 costs 100 here against 50 in payCost. Kinds other than 43,
                    // 44, 49 and 50 lose nothing here.
                    if (!payCost()) {
                        switch (kind) {
                            case 43:
                            case 44:
                                world.cellSize -= ((float) world.cellGap / 100) * 50;
                                break;

                            case 49:
                                world.cellSize -= ((float) world.cellGap / 100) * 10;
                                break;

                            case 50:
                                world.cellSize -= ((float) world.cellGap / 100) * 20;
                                break;
                        }
                    }
                    // Reaching 0 pins cellSize at 0 and sets world.isDrawn.
                    if (world.cellSize <= 0) {
                        world.cellSize = 0;
                        world.isDrawn = true;
                    }
                    // A pending canCraft is cancelled on contact and burstTimer converted:
                    // burstTimer 5000 gives 5000 * 30 / 10000 = 15, added through inventoryView.
                    if (world.canCraft) {
                        world.canCraft = false;
                        world.inventoryView.adjustHealth(((int) world.burstTimer * 30) / 10000);
                        world.burstTimer = 0;
                    }
                    hitTimer = 0;
                }
            } else {
                hitTimer = 0;
            }
        }
    }

    /**
     * draws the monster`s view
     * @param col the column at which the monster is drawn
     * @param row the row at which the monster is drawn
     */
    public final void draw(int col, int row) {
        // The col and row parameters are screen cells, while mapLight is looked up at the
        // monster's own map cell. Every sprite sits at colGap + tileSize * (col - 1) + itemY +
        // offsetX across and itemSpacing + tileSize * (row - 1) + playerX + offsetY down. Casting
        // world to GameCanvas requires the context object to be one. This block draws beneath the
        // sprite when the cell's mapLight is not tileIndices entry 4 or 14.
        if (world.mapLight[(this.row * 180) + this.col] != world.tileIndices[4]
                && world.mapLight[(this.row * 180) + this.col] != world.tileIndices[4 + 10]) {
            if (kind == 43) {
                world.imageBank.drawFrame(((GameCanvas) world).graphics, 196609 * 3,
                        world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                        world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                // Kind 43 gets a second copy shifted 16 pixels, left when the facing test is true
                // and right otherwise.
                if ((dx > 0 && canMoveX) || (dx <= 0 && !canMoveX)) {
                    world.imageBank.drawFrame(((GameCanvas) world).graphics, 196609 * 3,
                            world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX - 16,
                            world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                } else {
                    world.imageBank.drawFrame(((GameCanvas) world).graphics, 196609 * 3,
                            world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX + 16,
                            world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                }
            } else {
                world.imageBank.drawFrame(((GameCanvas) world).graphics, 196609 * 3,
                        world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                        world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
            }
        }
        switch (state) {
            case 0:
                // The facing test is true when heading right with the axis active, or when the
                // axis has stopped with dx at or below 0; here it picks moveFrames over
                // idleFrames.
                if ((dx > 0 && canMoveX) || (dx <= 0 && !canMoveX)) {
                    // frameIndex 0-1 shows the first entry and 2-3 the second, so each frame lasts
                    // two draw calls.
                    if (frameIndex < 2) {
                        world.imageBank.drawFrame(((GameCanvas) world).graphics, moveFrames[0],
                                world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                                world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                    } else {
                        world.imageBank.drawFrame(((GameCanvas) world).graphics, moveFrames[1],
                                world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                                world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                    }
                } else {
                    if (frameIndex < 2) {
                        world.imageBank.drawFrame(((GameCanvas) world).graphics, idleFrames[0],
                                world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                                world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                    } else {
                        world.imageBank.drawFrame(((GameCanvas) world).graphics, idleFrames[1],
                                world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                                world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                    }
                }
                break;

            // A waiting monster uses attackFrames regardless of facing.
            case 1:
                if (frameIndex < 2) {
                    world.imageBank.drawFrame(((GameCanvas) world).graphics, attackFrames[0],
                            world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                            world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                } else {
                    world.imageBank.drawFrame(((GameCanvas) world).graphics, attackFrames[1],
                            world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                            world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                }
                break;
        }
        // On cells whose mapLight is tileIndices entry 4 or 14 an overlay is drawn after the
        // sprite, so it covers it; kind 43 picks among four ids by frameIndex half and facing,
        // other kinds between two.
        if (world.mapLight[(this.row * 180) + this.col] == world.tileIndices[4]
                || world.mapLight[(this.row * 180) + this.col] == world.tileIndices[4 + 10]) {
            if (frameIndex < 2) {
                if (kind == 43) {
                    if ((dx > 0 && canMoveX) || (dx <= 0 && !canMoveX)) {
                        world.imageBank.drawFrame(((GameCanvas) world).graphics, 196609 * 3 + 10,
                                world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                                world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                    } else {
                        world.imageBank.drawFrame(((GameCanvas) world).graphics, 196609 * 3 + 8,
                                world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                                world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                    }
                } else {
                    world.imageBank.drawFrame(((GameCanvas) world).graphics, 196609 * 3 - 1,
                            world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                            world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                }
            } else {
                if (kind == 43) {
                    if ((dx > 0 && canMoveX) || (dx <= 0 && !canMoveX)) {
                        world.imageBank.drawFrame(((GameCanvas) world).graphics, 196609 * 3 + 11,
                                world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                                world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                    } else {
                        world.imageBank.drawFrame(((GameCanvas) world).graphics, 196609 * 3 + 9,
                                world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                                world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                    }
                } else {
                    world.imageBank.drawFrame(((GameCanvas) world).graphics, 196609 * 3 + 3,
                            world.colGap + (world.tileSize * col) - world.tileSize + world.itemY + offsetX,
                            world.itemSpacing + (world.tileSize * row) - world.tileSize + world.playerX + offsetY);
                }
            }
        }
        // frameIndex advances per draw call, not per update, cycling through 0..3.
        ++frameIndex;
        if (frameIndex == 4) {
            frameIndex = 0;
        }
    }

    /**
     * chooses a random distance to move within the range of the habitat
     */
    public final void chooseDirection() {
        // While inside the habitat on this axis, dx is spread over the remaining span in both
        // directions; e.g. tileSize 16, range 3, startCol 5 and col 6 leave 2 tiles, so dx = r %
        // 64 - 32, in -32..31 pixels.
        if (Math.abs(startCol - col) < range) {
            dx = Math.abs(random.nextInt()) % (2 * world.tileSize * Math.abs(range - Math.abs(startCol - col)))
                    - (world.tileSize * Math.abs(range - Math.abs(startCol - col)));
        } else {
            // At or beyond the habitat edge, dx is 0..tileSize * range - 1 pixels and is negated
            // when right of the start, so it heads back toward startCol.
            dx = Math.abs(random.nextInt()) % (world.tileSize * range);
            if (col > startCol) {
                dx *= -1;
            }
        }
        // The row offset is drawn the same way around startRow.
        if (Math.abs(startRow - row) < range) {
            dy = Math.abs(random.nextInt()) % (2 * world.tileSize * Math.abs(range - Math.abs(startRow - row)))
                    - (world.tileSize * Math.abs(range - Math.abs(startRow - row)));
        } else {
            dy = Math.abs(random.nextInt()) % (world.tileSize * range);
            if (row > startRow) {
                dy *= -1;
            }
        }
    }

    /**
     * reduces the player's condition by a smaller amount if the slot matching the monster's kind is filled
     * @return whether the reduced damage was applied
     */
    public final boolean payCost() {
        // Each kind checks its own slot array at one GameState index and treats any value other
        // than -1 as filled. The reduced loss is half the full loss in update for every kind: 25
        // against 50, 5 against 10 and 10 against 20 percent of cellGap.
        switch (kind) {
            case 43:
                if (world.slotStates[world.toolCount] != -1) {
                    world.cellSize -= ((float) world.cellGap / 100) * 25;
                    return true;
                }
                // Returning false leaves cellSize untouched so update applies the full loss.
                return false;

            case 44:
                if (world.slotCounts[world.stoneCount] != -1) {
                    world.cellSize -= ((float) world.cellGap / 100) * 25;
                    return true;
                }
                return false;

            case 49:
                if (world.slotTimers[world.fireCount] != -1) {
                    world.cellSize -= ((float) world.cellGap / 100) * 5;
                    return true;
                }
                return false;

            case 50:
                if (world.slotIds[world.woodCount] != -1) {
                    world.cellSize -= ((float) world.cellGap / 100) * 10;
                    return true;
                }
                return false;
        }
        // Other kinds have no slot here and always take the full-loss path in update.
        return false;
    }
}
