/*
 * A slingshot mini-game that runs once per frame over the shared GameState. reset() looks for an
 * entry flagged 3 in the stateFlags/stateValues lists and, when one exists, scatters a random grid
 * of blocks and picks five to seven of them as targets. tick() draws each frame and moves through
 * phases: a no-item message, an intro screen, aiming and flight, then a lost or won screen.
 * handleInput() changes strength and angle and launches the ball. A touched target wobbles, and a
 * second touch while it wobbles drops it and counts a hit; the won and lost screens update the
 * inventory lists and cellSize before closing the dialog.
 */
package data;

import java.util.Random;

import javax.microedition.lcdui.Canvas;

public final class LevelScreen {
    /**
     * Shared state, cast to GameCanvas for graphics and key bits and to Canvas for pointer
     * support.
     */
    private GameState game;

    // Rounds played since an item was last used up
    public int missCount = 0;

    // Slingshot state
    private int maxRadius;
    /**
     * Ball position in pixels; at rest it sits at (10, screenHeight - 50), the ground line used
     * throughout this class.
     */
    private int ballX;
    private int ballY;
    /**
     * Parabola coefficients, set by handleInput at launch and read by moveBall on every frame of
     * the flight.
     */
    private int curvature = 0;
    private int curveScale = 0;
    private int slope = 0;
    /**
     * While true, aiming input is ignored and the aim wedge is not drawn.
     */
    private boolean ballInFlight = false;
    /**
     * After reset the first fire press only clears this flag, so a held confirm key cannot launch
     * at once.
     */
    private boolean firstPress = true;
    private boolean levelWon = false;
    private boolean levelLost = false;
    /**
     * reset sets introPending; the next tick turns it into introShowing and restarts reloadTimer.
     */
    private boolean introShowing = false;
    private boolean introPending = true;
    /**
     * hits counts dropped targets (5 win); shotCount counts launches (10 allowed).
     */
    private int hits = 0;
    private int shotCount;

    // Wobble animation for hit targets
    private int wobbleOffset = 0;
    /**
     * 0 means wobbleOffset is falling and 1 means rising, so the offset cycles through -1, 0 and
     * 1.
     */
    private int wobbleDir = 0;

    // Static blocks
    private int staticCount;
    /**
     * Parallel arrays of length staticCount; staticColor holds the frame id passed to
     * imageBank.drawFrame.
     */
    private int[] staticX;
    private int[] staticY;
    private int[] staticColor;

    // Moving targets
    private int movingCount;
    /**
     * Parallel arrays per target. movingState is 0 idle, 1 wobbling, 2 falling or 3 landed.
     * movingHit marks a target touched during the current flight and is cleared when the ball
     * lands.
     */
    private int[] movingX;
    private int[] movingY;
    private int[] movingState;
    private int[] movingTimer;
    private int[] movingHit;

    /**
     * Marks blocks already chosen as targets, so no two targets share a block.
     */
    private boolean[] staticUsed;

    public Random random = new Random();

    /**
     * Only stores the game; reset must run before tick, because the arrays and ball position are
     * set there.
     */
    public LevelScreen(GameState game) {
        this.game = game;
    }

    /**
     * Called once per frame; the phase checks run in order, and an early return keeps later phases
     * from drawing over the message or intro screens.
     */
    public final void tick() {
        // Without the required item only a message is shown
        if (game.gatherScreen.itemCount == 0) {
            // The message is drawn once per repaint request, not every frame.
            if (game.needsRepaint) {
                game.needsRepaint = false;
                game.fadeTimer = 0L;
                drawMessageScreen();
                game.dialogBox.refresh();
            }
            // Confirm means key bit 0x4000, 0x8000 or 0x10, or touch hitType 1 or 3. It only
            // counts when firstFrame is set, and this branch sets firstFrame after the check, so a
            // press on a frame where it was still false is ignored.
            if (game.gatherScreen.firstFrame && ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3)) {
                // Pushing fadeTimer past 2000 makes the exit test below pass in this same frame.
                game.fadeTimer = 2001L;
                game.isBusy = true;
            }
            if (game.fadeTimer > 2000L) {
                game.gatherScreen.done = false;
                game.menuMode = 0;
                game.dialogBox.closeDialog();
            }
            game.gatherScreen.firstFrame = true;
            return;
        }

        ((GameCanvas) game).graphics.setColor(13158);
        ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight() - 44);

        // The bottom 44-pixel HUD strip is cleared only on a repaint request, so the counters
        // drawn there stay until they change.
        if (game.needsRepaint) {
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, GameCanvas.screenHeight() - 44, GameCanvas.screenWidth(), GameCanvas.screenHeight());
        }

        // Intro dialog (shown on entering the level)
        if (introPending) {
            // Zeroing reloadTimer starts the intro timeout; the intro closes once it passes 8000,
            // or right away when confirm sets 8001.
            game.reloadTimer = 0L;
            introShowing = true;
            introPending = false;
        }
        if (introShowing) {
            if (game.gatherScreen.firstFrame && ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3)) {
                game.reloadTimer = 8001L;
                game.isBusy = true;
            }
            if (game.reloadTimer > 8000L) {
                introShowing = false;
            }

            // Draw intro screen
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0011, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 3);
            game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(90), GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) - 6, 0xffffff, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            game.dialogBox.refresh();
            return;
        }

        // Play phase: the aim wedge and blocks are drawn first, then targets and ball.
        if (!levelLost && !levelWon) {
            drawAim();
            drawStatics();

            if (game.needsRepaint) {
                // HUD text reads as hits out of 5 and shots out of 10; launches and hits set
                // needsRepaint so these are redrawn.
                String s1 = new String(new Integer(hits).toString());
                s1 = s1 + "/5";
                String s2 = new String(new Integer(shotCount).toString());
                s2 = s2 + "/10";
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0002, GameCanvas.screenWidth() / 7, GameCanvas.screenHeight() - 32);
                game.textBank.drawText(((GameCanvas) game).graphics, new StringBuffer(s1), GameCanvas.screenWidth() / 7 + 28, GameCanvas.screenHeight() - 30, 0xffff00, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0011, GameCanvas.screenWidth() / 5 * 3 + GameCanvas.screenWidth() / 5 / 2, GameCanvas.screenHeight() - 32);
                game.textBank.drawText(((GameCanvas) game).graphics, new StringBuffer(s2), GameCanvas.screenWidth() / 5 * 3 + GameCanvas.screenWidth() / 5 / 2 + 28, GameCanvas.screenHeight() - 30, 0xffff00, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                game.needsRepaint = false;
            }

            // updateMoving may set levelWon when a fifth dropped target lands; moveBall may set
            // levelLost when the tenth shot lands; checkHits tests the ball at the position
            // moveBall just computed.
            updateMoving();
            moveBall();
            checkHits();

            // Touch control sprites
            if (((Canvas) game).hasPointerEvents()) {
                // Touch arrows around the screen centre: the top one at y = H - 52, left and right
                // at H - 40, and the bottom one at H - 14. For H = 320 these are 268, 280 and 306.
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xa0039, GameCanvas.screenWidth() / 2 - 12, GameCanvas.screenHeight() - 2 - 12 - 2 - 24 - 12);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xa0033, GameCanvas.screenWidth() / 2 - 24 - 2, GameCanvas.screenHeight() - 2 - 12 - 2 - 24);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xa0034, GameCanvas.screenWidth() / 2 + 12 + 2, GameCanvas.screenHeight() - 2 - 12 - 2 - 24);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xa003a, GameCanvas.screenWidth() / 2 - 12, GameCanvas.screenHeight() - 2 - 12);
            }
        }

        // Level Lost
        if (levelLost) {
            // Lost phase: shows the message each frame until confirm or a timeout of 8000 on
            // reloadTimer.
            game.gatherScreen.redraw = true;
            game.gatherScreen.drawMessage(0xd0011);
            if (game.gatherScreen.firstFrame && ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3)) {
                game.reloadTimer = 8001L;
                game.isBusy = true;
            }
            if (game.reloadTimer > 8000L) {
                levelLost = false;
                // missCount rises on every finished round, won or lost. Starting from 0 it counts
                // up to 5 over five rounds, and the sixth round uses up one item and resets it, so
                // one item goes every six rounds.
                if (missCount >= 5) {
                    game.stateValues[game.gatherScreen.itemIndex]--;
                    if (game.stateValues[game.gatherScreen.itemIndex] == 0) {
                        // An entry that reaches zero is removed by shifting the later entries down
                        // one slot, so the lists stay contiguous up to stateCount.
                        for (int i = game.gatherScreen.itemIndex; i < game.stateCount - 1; i++) {
                            game.stateFlags[i] = game.stateFlags[i + 1];
                            game.stateValues[i] = game.stateValues[i + 1];
                        }
                        game.stateCount--;
                    }
                    missCount = 0;
                } else {
                    missCount++;
                }
                // The size of npcStates[3] is a step count of cellGap/100 each. A negative value
                // shrinks cellSize and calls gameOver at or below 0; a positive one grows it,
                // capped at cellGap. For example, cellGap 50 and -3 lower cellSize by 1.5.
                int delta = game.npcStates[3];
                if (delta < 0) {
                    delta = -delta;
                    for (int j = 0; j < delta; j++) {
                        game.cellSize -= game.cellGap / 100F;
                        if (game.cellSize <= 0.0F) {
                            game.inventoryView.gameOver();
                            break;
                        }
                    }
                } else {
                    for (int k = 0; k < game.npcStates[3]; k++) {
                        game.cellSize += game.cellGap / 100F;
                        if (game.cellSize >= game.cellGap) {
                            game.cellSize = game.cellGap;
                            break;
                        }
                    }
                }
                game.menuMode = 0;
                game.dialogBox.closeDialog();
            }
            game.gatherScreen.firstFrame = true;
            game.dialogBox.refresh();
        }

        // Level Won
        if (levelWon) {
            game.gatherScreen.redraw = true;
            drawLevelWon();
            if (game.gatherScreen.firstFrame && ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3)) {
                game.reloadTimer = 8001L;
                game.isBusy = true;
            }
            if (game.reloadTimer > 8000L) {
                levelWon = false;
                game.menuMode = 0;
                game.dialogBox.closeDialog();
                // added works as a "no flag-1 entry found" marker. Every entry flagged 1 gains
                // one; if there is none, a new entry flagged 1 with value 1 is appended at
                // stateCount.
                game.inventoryView.added = true;
                for (int slot = 0; slot < game.stateCount; slot++) {
                    if (game.stateFlags[slot] == 1) {
                        int t = game.stateValues[slot];
                        game.stateValues[slot] = t + 1;
                        game.inventoryView.added = false;
                    }
                }

                if (game.inventoryView.added) {
                    game.stateFlags[game.stateCount] = 1;
                    game.stateValues[game.stateCount] = 1;
                    game.stateCount++;
                }
                // Use up one item every few rounds
                if (missCount >= 5) {
                    game.stateValues[game.gatherScreen.itemIndex]--;
                    if (game.stateValues[game.gatherScreen.itemIndex] == 0) {
                        for (int idx = game.gatherScreen.itemIndex; idx < game.stateCount - 1; idx++) {
                            game.stateFlags[idx] = game.stateFlags[idx + 1];
                            game.stateValues[idx] = game.stateValues[idx + 1];
                        }
                        game.stateCount--;
                    }
                    missCount = 0;
                } else {
                    missCount++;
                }
                int delta = game.npcStates[3];
                if (delta < 0) {
                    delta = -delta;
                    for (int j = 0; j < delta; j++) {
                        game.cellSize -= game.cellGap / 100F;
                        if (game.cellSize <= 0.0F) {
                            game.inventoryView.gameOver();
                            break;
                        }
                    }
                } else {
                    for (int k = 0; k < game.npcStates[3]; k++) {
                        game.cellSize += game.cellGap / 100F;
                        if (game.cellSize >= game.cellGap) {
                            game.cellSize = game.cellGap;
                            break;
                        }
                    }
                }
                // Unlike the lost path, winning sets toolType to 1 and restarts gatherScreen.
                game.toolType = 1;
                game.gatherScreen.start();
            }
            game.gatherScreen.firstFrame = true;
            game.dialogBox.refresh();
        }
    }

    /**
     * Draws a 30-degree filled wedge centred on the ball, starting at the current angle. Its
     * radius is strength percent of half the play height: H = 290 gives a play height of 240, half
     * is 120, and strength 40 gives radius 48 in a 96x96 box.
     */
    private void drawAim() {
        if (!ballInFlight) {
            ((GameCanvas) game).graphics.setColor(0x6699);
            ((GameCanvas) game).graphics.fillArc(ballX - (game.gatherScreen.strength * ((GameCanvas.screenHeight() - 50) >> 1)) / 100, ballY - (game.gatherScreen.strength * ((GameCanvas.screenHeight() - 50) >> 1)) / 100, (2 * game.gatherScreen.strength * ((GameCanvas.screenHeight() - 50) >> 1)) / 100, (2 * game.gatherScreen.strength * ((GameCanvas.screenHeight() - 50) >> 1)) / 100, game.gatherScreen.angle, 30);
        }
    }

    /**
     * Blocks are drawn every frame because tick clears the play area every frame.
     */
    private void drawStatics() {
        for (int i = 0; i < staticCount; i++) {
            game.imageBank.drawFrame(((GameCanvas) game).graphics, staticColor[i], staticX[i], staticY[i]);
        }
    }

    /**
     * Draws each target by state and advances its state; a wobbling target shares the one
     * wobbleOffset.
     */
    private void updateMoving() {
        for (int i = 0; i < movingCount; i++) {
            switch (movingState[i]) {
                case 0: // waiting to be hit
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0002, movingX[i], movingY[i]);
                    break;
                case 1: // just hit - wobble briefly
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0002, movingX[i] + wobbleOffset, movingY[i]);
                    // frameDelta accumulates per target, and after more than 11000 an unhit wobble
                    // returns to idle, which ends the window for the second touch.
                    if (movingTimer[i] > 11000) {
                        movingState[i] = 0; // reset to normal
                        movingTimer[i] = 0;
                    } else {
                        movingTimer[i] += game.frameDelta;
                    }
                    break;
                case 2: // falling
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0002, movingX[i], movingY[i]);
                    // Falls 5 pixels per frame and snaps to the ground line so it cannot
                    // overshoot.
                    if (movingY[i] < GameCanvas.screenHeight() - 50) {
                        movingY[i] += 5;
                    } else {
                        movingY[i] = GameCanvas.screenHeight() - 50;
                        movingState[i] = 3; // stopped
                        // The win is decided only when a dropped target lands, so the fifth hit
                        // wins a moment after its target falls.
                        if (hits >= 5) {
                            levelWon = true;
                            game.reloadTimer = 0L;
                        }
                    }
                    break;
                case 3: // stopped at bottom
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0002, movingX[i], movingY[i]);
                    break;
            }
        }

        // Wobble oscillation
        if (wobbleOffset == 1) {
            wobbleDir = 0;
        }
        if (wobbleOffset == -1) {
            wobbleDir = 1;
        }
        if (wobbleDir == 0) {
            wobbleOffset--;
        } else {
            wobbleOffset++;
        }
    }

    /**
     * Draws the ball, then advances it during flight.
     */
    private void moveBall() {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0011, ballX, ballY);
        if (ballInFlight) {
            // The height uses the previous frame's ballX, so on the first frame dx is 0 and the
            // ball starts on the ground. The slope term lifts the ball (smaller y) and the
            // curvature term pulls it down.
            ballY = (GameCanvas.screenHeight() - 50) - (-(curvature * (ballX - 10) * (ballX - 10)) / curveScale + slope * (ballX - 10) / game.gatherScreen.levelSizes[game.gatherScreen.level]);
            // Horizontal position grows linearly with totalPlayTime, which handleInput zeroes at
            // launch. It is scaled by level size, strength and maxRadius and divided by factor.
            ballX = 10 + (int) (((game.totalPlayTime * 2L * game.gatherScreen.levelSizes[game.gatherScreen.level]) / 100L * game.gatherScreen.strength * maxRadius / 100L) / game.gatherScreen.factor);
            // Landing puts the ball back at rest and restores the default aim (strength 40, angle
            // 70). It also clears movingHit so each target can be touched again on the next
            // flight.
            if (ballY > GameCanvas.screenHeight() - 50) {
                ballInFlight = false;
                ballX = 10;
                ballY = GameCanvas.screenHeight() - 50;
                game.gatherScreen.strength = 40;
                game.gatherScreen.level = 15;
                game.gatherScreen.angle = 70;
                for (int i = 0; i < movingCount; i++) {
                    movingHit[i] = 0;
                }
                // Loss is only checked on landing, so the tenth shot can still score during its
                // flight.
                if (shotCount == 10 && hits < 5) {
                    levelLost = true;
                    game.reloadTimer = 0L;
                }
            }
        }
    }

    /**
     * Box overlap: a target spans 14x10 around its point and the ball 8x8.
     */
    private void checkHits() {
        for (int i = 0; i < movingCount; i++) {
            if (movingHit[i] == 0) {
                if (movingX[i] - 7 < ballX + 4 && movingX[i] + 7 > ballX - 4 && movingY[i] - 5 < ballY + 4 && movingY[i] + 5 > ballY - 4) {
                    // A first touch starts the wobble and sets movingHit, so the same flight
                    // cannot also count it. A later touch while it wobbles counts the hit and
                    // drops it, and targets in states 2 and 3 are ignored.
                    if (movingState[i] == 0) {
                        movingState[i] = 1;
                        movingTimer[i] = 0;
                        movingHit[i] = 1;
                    } else if (movingState[i] == 1) {
                        hits++;
                        game.needsRepaint = true;
                        movingState[i] = 2;
                    }
                }
            }
        }
    }

    /**
     * Must run before play: it finds the item, sets up the ball and aim, and builds a new layout.
     */
    public final void reset() {
        game.gatherScreen.itemCount = 0;
        game.gatherScreen.itemIndex = -1;
        // If several entries are flagged 3, the last one found wins. With none, itemCount stays 0
        // and tick shows the message screen.
        for (int i = 0; i < game.stateCount; i++) {
            if (game.stateFlags[i] == 3) {
                game.gatherScreen.itemIndex = i;
                game.gatherScreen.itemCount = game.stateValues[i];
            }
        }
        if (game.gatherScreen.itemCount > 0) {
            ballX = 10;
            ballY = GameCanvas.screenHeight() - 50;
            game.gatherScreen.strength = 40;
            game.gatherScreen.angle = 70;
            hits = 0;
            shotCount = 0;
            // Seeded with the play height; computeMaxRadius only ever grows it.
            maxRadius = GameCanvas.screenHeight() - 50;
            computeMaxRadius();
            placeStatics();
            placeMoving();
            game.gatherScreen.firstFrame = true;
            game.isBusy = false;
            ballInFlight = false;
            firstPress = true;
            levelWon = false;
            levelLost = false;
            introPending = true;
            game.needsRepaint = true;
        } else {
            game.needsRepaint = true;
        }
    }

    // Grows the radius until it reaches the diagonal of the aiming area
    public final void computeMaxRadius() {
        // The width used is the smaller of screenWidth - 10 and the play height. For height 240
        // and width 230, h² + w² = 110500, so maxRadius stops at 333, because 332² = 110224 is
        // still smaller.
        int height = GameCanvas.screenHeight() - 50;
        int width = GameCanvas.screenWidth() - 10 <= height ? GameCanvas.screenWidth() - 10 : height;
        while (maxRadius * maxRadius < height * height + width * width) {
            maxRadius++;
        }
    }

    private void placeStatics() {
        // Slot grid with a pitch of 14 px across and 5 px down. For a 240x320 screen: cols =
        // 225/14 = 16, rows = (106 - 30)/5 = 15, giving 240 slots.
        int cols = (GameCanvas.screenWidth() - 15) / 14;
        int rows = (GameCanvas.screenHeight() / 3 - 30) / 5;
        int possible = cols * rows;
        // 10 plus a random amount below screenWidth/12 (10 to 29 at width 240), capped at the slot
        // count.
        staticCount = 10 + Math.abs(random.nextInt()) % (GameCanvas.screenWidth() / 12);
        if (staticCount > possible) {
            staticCount = possible;
        }
        staticX = new int[staticCount];
        staticY = new int[staticCount];
        staticColor = new int[staticCount];
        boolean[] occupied = new boolean[possible];
        for (int i = 0; i < possible; i++) {
            occupied[i] = false;
        }
        for (int i = 0; i < staticCount; i++) {
            // Picks random slots again until a free one comes up, so no two blocks overlap.
            int idx = Math.abs(random.nextInt()) % possible;
            while (occupied[idx]) {
                idx = Math.abs(random.nextInt()) % possible;
            }
            occupied[idx] = true;
            // Calculate x,y from slot index
            staticX[i] = 15 + 14 * (idx % ((GameCanvas.screenWidth() - 15) / 14));
            staticY[i] = 30 + 5 * (idx / ((GameCanvas.screenWidth() - 15) / 14));
            // Each block gets one of three frame ids with equal chance.
            switch (Math.abs(random.nextInt()) % 3) {
                case 0:
                    staticColor[i] = 0x70035;
                    break;
                case 1:
                    staticColor[i] = 0x70036;
                    break;
                case 2:
                    staticColor[i] = 0x70037;
                    break;
            }
        }
    }

    private void placeMoving() {
        // Picks 5 to 7 targets.
        movingCount = 5 + Math.abs(random.nextInt()) % 3;
        movingX = new int[movingCount];
        movingY = new int[movingCount];
        movingState = new int[movingCount];
        movingTimer = new int[movingCount];
        movingHit = new int[movingCount];
        staticUsed = new boolean[staticCount];
        for (int i = 0; i < staticCount; i++) {
            staticUsed[i] = false;
        }
        for (int i = 0; i < movingCount; i++) {
            // Indices start at 3, so the first three blocks are never targets. A block is picked
            // again while it is already used or its x lies outside 15 to screenWidth - 7.
            int idx = 3 + Math.abs(random.nextInt()) % (staticCount - 3);
            while (staticUsed[idx] || staticX[idx] < 15 || staticX[idx] > GameCanvas.screenWidth() - 7) {
                idx = 3 + Math.abs(random.nextInt()) % (staticCount - 3);
            }
            staticUsed[idx] = true;
            // A target starts at its block's position and is drawn over it.
            movingX[i] = staticX[idx];
            movingY[i] = staticY[idx];
            movingState[i] = 0;
            movingTimer[i] = 0;
            movingHit[i] = 0;
        }
    }

    /**
     * Input is read only while the ball rests, the level isn't won and isBusy is clear. Otherwise
     * isBusy is cleared, so a confirm press that set it blocks aiming for one call.
     */
    public final void handleInput() {
        if (!ballInFlight && !levelWon && !game.isBusy) {
            // Fire is key bit 0x10 or touch hitType 5.
            if ((((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 5) {
                if (!firstPress) {
                    ballInFlight = true;
                    // Maps the angle to a table index: angle 70 gives 85/5 - 3 = 14 and angle 10
                    // gives 2, so launches use indices 2 to 14.
                    game.gatherScreen.level = (game.gatherScreen.angle + 15) / 5 - 3;
                    curvature = (game.gatherScreen.levelValues[game.gatherScreen.level] * 10000) / (game.gatherScreen.levelSizes[game.gatherScreen.level] * game.gatherScreen.levelSizes[game.gatherScreen.level]);
                    curveScale = game.gatherScreen.strength * maxRadius;
                    slope = 2 * game.gatherScreen.levelValues[game.gatherScreen.level];
                    // Divisor for moveBall's x step. It uses integer division throughout, so at
                    // width 240 the first term starts from 3000/240 = 12.
                    game.gatherScreen.factor = (3000 / GameCanvas.screenWidth()) * game.gatherScreen.levelSizes[game.gatherScreen.level] / 100 * game.gatherScreen.strength * maxRadius / 100 + (2000 / (GameCanvas.screenHeight() - 50)) * game.gatherScreen.levelValues[game.gatherScreen.level] / 100 * game.gatherScreen.strength * maxRadius / 100;
                    game.totalPlayTime = 0L;
                    shotCount++;
                    game.needsRepaint = true;
                } else {
                    firstPress = false;
                }
            }
            // Only one adjustment applies per call because of the else-if chain. Strength moves by
            // 2 within 40 to 100, and angle by 5 within 10 to 70 (keysHeld bits 1 and 2, or touch
            // 4 and 6).
            if ((((GameCanvas) game).keysHeld & 4) != 0 || game.touchInput.hitType == 2) {
                if (game.gatherScreen.strength < 100) {
                    game.gatherScreen.strength += 2;
                    return;
                }
            } else if ((((GameCanvas) game).keysHeld & 8) != 0 || game.touchInput.hitType == 8) {
                if (game.gatherScreen.strength > 40) {
                    game.gatherScreen.strength -= 2;
                    return;
                }
            } else if ((((GameCanvas) game).keysHeld & 1) != 0 || game.touchInput.hitType == 4) {
                if (game.gatherScreen.angle + 5 <= 70) {
                    game.gatherScreen.angle += 5;
                    return;
                }
            } else if ((((GameCanvas) game).keysHeld & 2) != 0 || game.touchInput.hitType == 6) {
                if (game.gatherScreen.angle - 5 >= 10) {
                    game.gatherScreen.angle -= 5;
                    return;
                }
            }
        } else {
            game.isBusy = false;
        }
    }

    /**
     * Full-screen win message drawn every frame of the won phase.
     */
    private void drawLevelWon() {
        ((GameCanvas) game).graphics.setColor(13158);
        ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0011, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 3);
        game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(89), GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) + 4, 0xffffff, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
    }

    /**
     * Full-screen message for having no item, drawn once per repaint request.
     */
    private void drawMessageScreen() {
        ((GameCanvas) game).graphics.setColor(13158);
        ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
        game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(91), GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) + 4, 0xffffff, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
    }
}
