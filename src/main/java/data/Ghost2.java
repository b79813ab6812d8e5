/*
 * Moves and draws one wandering sprite on a tile map 60 cells wide, using state held in a shared
 * GameState. Each call to move shifts the sprite toward a signed pixel target in moveX/moveY by
 * one step. It crosses into a neighbouring tile only when the four optionsController checks pass,
 * and writes its kind into game.mapVisited as it goes. chooseDirection sets new targets bounded by
 * range around the start tile. When the sprite is within two tiles of the cell named by
 * game.lastTapY and game.comboCount, move switches to the faster speed and aims away from that
 * cell. draw renders an animation frame chosen from mode, direction and the frame counter.
 */
package data;

import java.util.Random;

public final class Ghost2 {    
    /**
     * Value written into game.mapVisited for each cell this sprite occupies; the cell it leaves is
     * reset to 0.
     */
    public byte kind;
    /**
     * tileX/tileY is the current cell and offsetX/offsetY the pixel position inside it, kept
     * within 0 to gridSize by move. range limits how far, in tiles, targets may lie from
     * startX/startY. step is the speed used for the current call.
     */
    public int startX, startY, tileX, tileY, offsetX, offsetY, range, step, slowSpeed, fastSpeed;
    /**
     * Each frame set holds two sprite ids: A and B for the two horizontal facings while wandering,
     * C while paused; the constructor replaces these default arrays.
     */
    public int[] frameSetA = new int[2];
    public int[] frameSetB = new int[2];
    public int[] frameSetC = new int[2];
    public int frame, baseDelay;
    /**
     * elapsed accumulates game.frameDelta and is compared with delay to end a pause.
     */
    public long elapsed, delay;
    /**
     * Remaining signed pixel distance to travel on each axis; positive means right or down.
     */
    public int moveX, moveY;
    /**
     * movingX/movingY stay true until that axis reaches its target or is blocked.
     */
    public boolean movingX = true, movingY = true, nearPlayer = false;
    /**
     * mode 0 wanders and mode 1 pauses, as the constructor comment says; move and draw both switch
     * on it.
     */
    public int mode;
	private GameState game;
	private Random random = new Random();

// Modes: 0 - wander within range of the start tile, 1 - stand still until the delay runs out
	public Ghost2(GameState game, byte kind, int startX, int startY, int range, int speedLevel, int baseDelay, int[] frameSetA, int[] frameSetB, int[] frameSetC) {
		this.game = game;
		this.kind = kind;
		this.startX = startX;
        this.startY = startY;
        tileX = startX;
        tileY = startY;
        // Starts centred in the start cell, so the first tile crossing needs half a cell of
        // travel.
        offsetX = game.gridSize >> 1;
        offsetY = game.gridSize >> 1;
        this.range = range;
        // A higher speedLevel divides centerX by a smaller number, giving larger steps; any level
        // outside 1 to 5 leaves both speeds at 0.
        switch (speedLevel) {
            case 1:
                slowSpeed = (game.centerX / 6);
                fastSpeed = (game.centerX / 5);
                break;
            case 2:
                slowSpeed = (game.centerX / 5);
                fastSpeed = (game.centerX / 4);
                break;
            case 3:
                slowSpeed = (game.centerX / 4);
                fastSpeed = (game.centerX / 3);
                break;
            case 4:
                slowSpeed = (game.centerX / 3);
                fastSpeed = (game.centerX / 2);
                break;
            case 5:
                slowSpeed = (game.centerX / 2);
                fastSpeed = game.centerX;
                break;
        }
        this.baseDelay = baseDelay;
        this.frameSetA = frameSetA;
        this.frameSetB = frameSetB;
        this.frameSetC = frameSetC;
        frame = 0;
        elapsed = 0;
        // Gives the sprite a first target before its first move call.
        chooseDirection();
        mode = 0;
    }

    // The map is 60 tiles wide; cells are indexed as tileY * 60 + tileX
    public final void move() {
        // Near means within two tiles on both axes of the cell given by lastTapY (column) and
        // comboCount (row).
        if ((Math.abs(tileX - game.lastTapY) <= 2) && (Math.abs(tileY - game.comboCount) <= 2)) {
            nearPlayer = true;
            step = fastSpeed;
            if (tileX > game.lastTapY) {
                // Target is the current distance from that cell, pushed further away, unless that
                // would leave range. Example: startX 10, range 4, tileX 12, lastTapY 11 gives 1 +
                // 2 = 3 < 4, so moveX is one cell. With tileX 13 the sum is 5, so moveX is clamped
                // to (14 - 13) cells.
                if ((tileX - game.lastTapY) + (tileX - startX) < range) {
                    moveX = (tileX - game.lastTapY) * game.gridSize;
                } else {
                    moveX = (startX + range - tileX) * game.gridSize;
                }
            } else {
                if ((tileX - game.lastTapY) + (tileX - startX) > -range) {
                    moveX = (tileX - game.lastTapY) * game.gridSize;
                } else {
                    moveX = (startX - range - tileX) * game.gridSize;
                }
            }
            if (tileY > game.comboCount) {
                if ((tileY - game.comboCount) + (tileY - startY) < range) {
                    moveY = (tileY - game.comboCount) * game.gridSize;
                } else {
                    moveY = (startY + range - tileY) * game.gridSize;
                }
            } else {
                if ((tileY - game.comboCount) + (tileY - startY) > -range) {
                    moveY = (tileY - game.comboCount) * game.gridSize;
                } else {
                    moveY = (startY - range - tileY) * game.gridSize;
                }
            }
            // Being near cuts a pause short, and both axes are re-armed every call while near.
            if (mode == 1) {
                mode = 0;
            }
            movingX = true;
            movingY = true;
        } else {
            nearPlayer = false;
            step = slowSpeed;
        }
        // The ghost is still near the player in this switch, so the flee target set above is
        // applied this call.
        switch (mode) {
            case 0:
                if (movingX) {
                    if (moveX > 0) {
                        // While the next step stays inside the cell, only the offset changes.
                        // Otherwise the next cell must be checked before the sprite crosses into
                        // it.
                        if (offsetX < (game.gridSize - step)) {
                            moveX -= step;
                            offsetX += step;   
                        } else {
                            // The move into the next cell needs all four checks to pass, and that
                            // cell must not be the player cell. The second argument is 1 for
                            // right, 0 for left, 3 for down and 2 for up.
                            movingX = game.optionsController.isPassable((tileY * 60) + tileX + 1, 1) && game.optionsController.isNotWall((tileY * 60) + tileX + 1, 1) && game.optionsController.isNotBlocked((tileY * 60) + tileX + 1, 1) && game.optionsController.isNotOccupied((tileY * 60) + tileX + 1, 1) && (!((tileX + 1 == game.lastTapY) && (tileY == game.comboCount)));
                            if (movingX) {
                                moveX -= step;
                                // Wraps the offset into the new cell. Example: gridSize 16, step
                                // 5, offsetX 12 gives 12 + 5 - 16 = 1.
                                offsetX = offsetX + step - game.gridSize;
                                // Clears the old cell before the tile index changes, then marks
                                // the new cell, so mapVisited always tracks the current cell.
                                game.mapVisited[(tileY * 60) + tileX] = 0;
                                tileX++;
                                game.mapVisited[(tileY * 60) + tileX] = kind;
                            }
                        }
                        // A blocked move leaves moveX unchanged, but movingX is already false, so
                        // this axis stops until it is re-armed.
                        if (moveX <= 0) {
                            movingX = false;
                        }
                    } else {
                        // The leftward case mirrors the rightward one: the offset falls toward 0
                        // and wraps by adding gridSize.
                        if (offsetX >= step) {
                            moveX += step;
                            offsetX -= step;
                        } else {
                            movingX = game.optionsController.isPassable((tileY * 60) + tileX - 1, 0) && game.optionsController.isNotWall((tileY * 60) + tileX - 1, 0) && game.optionsController.isNotBlocked((tileY * 60) + tileX - 1, 0) && game.optionsController.isNotOccupied((tileY * 60) + tileX - 1, 0) && (!((tileX - 1 == game.lastTapY) && (tileY == game.comboCount)));
                            if (movingX) {
                                moveX += step;
                                offsetX = offsetX - step + game.gridSize;
                                game.mapVisited[(tileY * 60) + tileX] = 0;
                                tileX--;
                                game.mapVisited[(tileY * 60) + tileX] = kind;
                            }
                        }
                        if (moveX > 0) {
                            movingX = false;
                        }
                    }
                }
                if (movingY) {
                    if (moveY > 0) {
                        if (offsetY < (game.gridSize - step)) {
                            moveY -= step;
                            offsetY += step;
                        } else {
                            // Cells below and above are plus or minus one row, that is 60 cells.
                            movingY = game.optionsController.isPassable((tileY * 60) + tileX + 60, 3) && game.optionsController.isNotWall((tileY * 60) + tileX + 60, 3) && game.optionsController.isNotBlocked((tileY * 60) + tileX + 60, 3) && game.optionsController.isNotOccupied((tileY * 60) + tileX + 60, 3) && (!((tileX == game.lastTapY) && (tileY + 1 == game.comboCount)));
                            if (movingY) {
                                moveY -= step;
                                offsetY = offsetY + step - game.gridSize;
                                game.mapVisited[(tileY * 60) + tileX] = 0;
                                tileY++;
                                game.mapVisited[(tileY * 60) + tileX] = kind;
                            }
                        }
                        if (moveY <= 0) {
                            movingY = false;
                        }
                    } else {
                        if (offsetY >= step) {
                            moveY += step;
                            offsetY -= step;
                        } else {
                            movingY = game.optionsController.isPassable((tileY * 60) + tileX - 60, 2) && game.optionsController.isNotWall((tileY * 60) + tileX - 60, 2) && game.optionsController.isNotBlocked((tileY * 60) + tileX - 60, 2) && game.optionsController.isNotOccupied((tileY * 60) + tileX - 60, 2) && (!((tileX == game.lastTapY) && (tileY - 1 == game.comboCount)));
                            if (movingY) {
                                moveY += step;
                                offsetY = offsetY - step + game.gridSize;
                                game.mapVisited[(tileY * 60) + tileX] = 0;
                                tileY--;
                                game.mapVisited[(tileY * 60) + tileX] = kind;
                            }
                        }
                        if (moveY > 0) {
                            movingY = false;
                        }
                    }
                }
                // Once both axes have stopped and the player is not near, one call in five on
                // average starts a pause; otherwise a new target is drawn.
                if (!movingX && !movingY && !nearPlayer) {
                    if ((Math.abs(random.nextInt()) % 5) == 0) {
                        // Pause length is baseDelay plus 0 to 49, times 100. Example: baseDelay 10
                        // and a roll of 7 gives 1700, compared against summed frameDelta.
                        delay = (baseDelay + ((Math.abs(random.nextInt()) % 50))) * 100;
                        elapsed = 0;
                        mode = 1;
                    } else {
                        chooseDirection();
                        movingX = true;
                        movingY = true;
                   }
                }
                break;
            case 1:
                // When a pause ends it can roll another pause with the same one-in-five odds, so
                // pauses may chain.
                if (elapsed > delay) {
                    if ((Math.abs(random.nextInt()) % 5) == 0) {
                        delay = (baseDelay + ((Math.abs(random.nextInt()) % 50))) * 100;
                        elapsed = 0;
                    } else {
                        chooseDirection();
                        movingX = true;
                        movingY = true;
                        mode = 0;
                    }
                }
                break;
        }
        // Runs in both modes, so elapsed also grows while wandering, but it is reset whenever a
        // pause begins.
        elapsed += game.frameDelta;
    }

    /**
     * The parameters give the on-screen cell and shadow the fields; map lookups use
     * this.tileX/this.tileY. The cast requires game to be a GameCanvas at runtime.
     */
    public final void draw(int tileX, int tileY) {
        switch (mode) {
            case 0:
                // The fixed extra sprite is drawn under the body except on cells matching
                // gridCells[4]. On those cells a different overlay is drawn on top after the
                // switch.
                if (game.mapRegion[(this.tileY * 60) + this.tileX] != game.gridCells[4]) {
                    game.resources.drawSprite(((GameCanvas) game).graphics, 524291, game.scrollY + (game.gridSize * tileX) - game.gridSize + game.tapCount + offsetX, game.tileSize + (game.gridSize * tileY) - game.gridSize + game.lastTapX + offsetY);
                }
                // Uses frameSetB while moving right, or once stopped after a non-positive
                // remainder. Otherwise it uses frameSetA.
                if (((moveX > 0) && movingX) || ((moveX <= 0) && (!movingX))) {
                    // frame runs from 0 to 3, so each of the two images is shown for two
                    // consecutive draw calls.
                    if (frame < 2) {
                        game.resources.drawSprite(((GameCanvas) game).graphics, frameSetB[0], game.scrollY + (game.gridSize * tileX) - game.gridSize + game.tapCount + offsetX, game.tileSize + (game.gridSize * tileY) - game.gridSize + game.lastTapX + offsetY);
                    } else {
                        game.resources.drawSprite(((GameCanvas) game).graphics, frameSetB[1], game.scrollY + (game.gridSize * tileX) - game.gridSize + game.tapCount + offsetX, game.tileSize + (game.gridSize * tileY) - game.gridSize + game.lastTapX + offsetY);
                    }
                } else {
                    if (frame < 2) {
                        game.resources.drawSprite(((GameCanvas) game).graphics, frameSetA[0], game.scrollY + (game.gridSize * tileX) - game.gridSize + game.tapCount + offsetX, game.tileSize + (game.gridSize * tileY) - game.gridSize + game.lastTapX + offsetY);
                    } else {
                        game.resources.drawSprite(((GameCanvas) game).graphics, frameSetA[1], game.scrollY + (game.gridSize * tileX) - game.gridSize + game.tapCount + offsetX, game.tileSize + (game.gridSize * tileY) - game.gridSize + game.lastTapX + offsetY);
                    }
                }
                break;
            case 1:
                if (game.mapRegion[(this.tileY * 60) + this.tileX] != game.gridCells[4]) {
                    game.resources.drawSprite(((GameCanvas) game).graphics, 524291, game.scrollY + (game.gridSize * tileX) - game.gridSize + game.tapCount + offsetX, game.tileSize + (game.gridSize * tileY) - game.gridSize + game.lastTapX + offsetY);
                }
                if (frame < 2) {
                    game.resources.drawSprite(((GameCanvas) game).graphics, frameSetC[0], game.scrollY + (game.gridSize * tileX) - game.gridSize + game.tapCount + offsetX, game.tileSize + (game.gridSize * tileY) - game.gridSize + game.lastTapX + offsetY);
                } else {
                    game.resources.drawSprite(((GameCanvas) game).graphics, frameSetC[1], game.scrollY + (game.gridSize * tileX) - game.gridSize + game.tapCount + offsetX, game.tileSize + (game.gridSize * tileY) - game.gridSize + game.lastTapX + offsetY);
                }
                break;
        }
        if (game.mapRegion[(this.tileY * 60) + this.tileX] == game.gridCells[4]) {
            if (frame < 2) {
                game.resources.drawSprite(((GameCanvas) game).graphics, 524290, game.scrollY + (game.gridSize * tileX) - game.gridSize + game.tapCount + offsetX, game.tileSize + (game.gridSize * tileY) - game.gridSize + game.lastTapX + offsetY);
            } else {
                game.resources.drawSprite(((GameCanvas) game).graphics, 524294, game.scrollY + (game.gridSize * tileX) - game.gridSize + game.tapCount + offsetX, game.tileSize + (game.gridSize * tileY) - game.gridSize + game.lastTapX + offsetY);
            }
        }
        // Advanced only here, so the animation rate follows the draw calls, not move.
        frame++;
        if (frame == 4) {
            frame = 0;
        }
    }
	
    // Picks a random movement that keeps the ghost within range of its start tile
    public final void chooseDirection() {
        // Inside range, the target is uniform over the remaining slack either way. Example: range
        // 4, distance 1, gridSize 16 gives a slack of 48, so moveX falls in −48 to 47 pixels. This
        // keeps the sprite within range of startX.
        if (Math.abs(startX - tileX) < range) {
            moveX = (Math.abs(random.nextInt()) % (2 * game.gridSize * (Math.abs(range - Math.abs(startX - tileX)))))
            - (game.gridSize * (Math.abs(range - Math.abs(startX - tileX))));
        } else {
            // At or beyond range, the target is 0 up to range cells long, pointed back toward
            // startX.
            moveX = (Math.abs(random.nextInt()) % (game.gridSize * range));
            if (tileX > startX) {
                moveX = -moveX;
            }
        }
        if (Math.abs(startY - tileY) < range) {
            moveY = (Math.abs(random.nextInt()) % (2 * game.gridSize * (Math.abs(range - Math.abs(startY - tileY)))))
                - (game.gridSize * (Math.abs(range - Math.abs(startY - tileY))));
        }
        else {
            moveY = (Math.abs(random.nextInt()) % (game.gridSize * range));
            if (tileY > startY) {
                moveY = -moveY;
            }
        }
    }
}
