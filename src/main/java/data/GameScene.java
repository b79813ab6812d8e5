/*
 * Runs a catch minigame that spends one inventory entry with icon 49, and keeps its own state in
 * fields while reading and changing shared counters on the GameState. reset must run first: it
 * finds that entry and places the rod point, the end point and the moving target. Each tick,
 * handleInput moves the rod point from keys and a small automatic swing, and derives a lagged end
 * point. update then draws the scene, calls advanceFrame to move the target and checkCollision to
 * test the action key. The round ends in one of two outcomes, finished or falling. Each waits for
 * a key or for seasonTimer to pass 2000, then decrements the entry, adjusts scaleX and cellHeight,
 * and closes the dialog.
 */
package data;

import java.util.Random;

public final class GameScene {

    /**
     * Also cast to GameCanvas for graphics and key bits, so the object passed in must be a
     * GameCanvas.
     */
    private GameState game;

    public boolean messageShown = false;
    /**
     * Count of the icon-49 entry found by reset. At 0, update only shows the intro text and waits,
     * and any other value runs the play screen.
     */
    public int state = 0;
    /**
     * Menu slot of that entry, or -1 when reset finds none. Both outcomes decrement the count in
     * this slot.
     */
    public int itemIndex;
    /**
     * Cleared by reset and set at the end of each waiting pass, so a key still held on the first
     * update cannot dismiss a screen at once.
     */
    public boolean turnReady = false;
    public int speedLevel;
    public int[] ySteps = {26, 34, 42, 50, 57, 64, 71, 77, 81, 87, 91, 94, 96, 98, 99, 100};
    public int[] xSteps = {97, 94, 91, 87, 81, 77, 71, 64, 57, 50, 42, 34, 26, 17, 9, 0};
    public int startX;
    public int startY;
    /**
     * Set on a miss with the action key, or when a hooked target reaches a side or bottom limit.
     * The entry is then consumed with no reward.
     */
    public boolean finished = false;
    /**
     * True while a hit target is hooked: advanceFrame drags it each frame and handleInput snaps it
     * to the end point.
     */
    private boolean launching = false;
    /**
     * Set when a hooked target is reeled above the top limit, and then itemId is added to the
     * menu.
     */
    private boolean falling = false;
    public int[] cellValues = new int[9];
    public long frameTimer = 0L;
    /**
     * Offset of the rod point from screen centre, changed by keys and by swing.
     */
    private int swayX = 0;
    private int swayY = 0;
    /**
     * End point of the line: endY is always swayY + 20, and endX is swayX as pushed into history
     * several handleInput calls earlier.
     */
    public int endX;
    public int endY;
    /**
     * Recent swayX values, oldest first, filled by reset so the lag starts from a steady value.
     */
    private int[] history = new int[5];
    /**
     * Cycles 0..5: values 0-2 draw sprite 786442 at the end point and 3-5 draw 786443, so the two
     * alternate every three frames.
     */
    private int frame = 0;
    /**
     * Target position relative to screen centre, and also the position of the hooked sprite while
     * launching.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Icon id that falling adds to the menu. reset sets it to 34.
     */
    private int itemId;
    private int[] upFrames = new int[3];
    private int[] downFrames = new int[3];
    /**
     * Full size of the hit box around the target. Only half of each is compared in checkCollision.
     */
    private int hitWidth = 0;
    private int hitHeight = 0;
    /**
     * Step counters for swing. They run up and down between 0 and the limits 3 and 5.
     */
    private int verticalStep = 0;
    private int horizontalStep = 0;
    private boolean movingDown = true;
    private boolean movingRight = true;
    /**
     * Makes swing run once every third handleInput call while not launching.
     */
    private int tickCounter = 0;
    /**
     * Calls left before advanceFrame picks a new vertical wander direction.
     */
    private int wanderTimer = 0;
    private int wanderDirection = 0;
    /**
     * The three animation frames of the target, copied from upFrames or downFrames according to
     * direction.
     */
    private int[] frameIds = {131109, 0, 0};
    /**
     * True while the target patrols leftward and false while it moves rightward.
     */
    private boolean drifting = false;
    private int animFrame = 0;
    public Random random = new Random();

    public GameScene(GameState game) {
        this.game = game;
    }

    /**
     * Runs one frame. State 0 shows the intro and closes it. Otherwise it draws, advances the
     * target, tests the hit, and then handles whichever outcome is set.
     */
    public final void update() {
        switch (state) {
            // No entry found: intro text only, with no play.
            case 0:
                if (game.needsRedraw) {
                    game.needsRedraw = false;
                    game.seasonTimer = 0L;
                    this.showIntro();
                    game.dialogController.refresh();
                }
                // Any of these key bits or key codes forces the timer past 2000, so the close
                // below runs in this same pass.
                if (turnReady && ((((GameCanvas) game).keyPressed & 0x4000) != 0 || (((GameCanvas) game).keyPressed & 0x8000) != 0 || (((GameCanvas) game).keyPressed & 0x10) != 0 || game.inputController.keyCode == 1 || game.inputController.keyCode == 3)) {
                    game.seasonTimer = 2001L;
                    game.isLowHealth = true;
                }
                if (game.seasonTimer > 2000L) {
                    finished = false;
                    game.menuState = 0;
                    game.dialogController.close();
                }
                // Falls into the shared return, and so arms key dismissal only after this first
                // pass.
                turnReady = true;
                return;
        }

        // Background is repainted only when something set needsRedraw, and advanceFrame sets it
        // every frame.
        if (game.needsRedraw) {
            game.needsRedraw = false;
            ((GameCanvas) game).graphics.setColor(0x00003366);
            ((GameCanvas) game).graphics.fillRect(0, 0,
                    GameCanvas.screenWidth(),
                    GameCanvas.screenHeight());

            ((GameCanvas) game).graphics.setColor(0x00006699);
            ((GameCanvas) game).graphics.fillRect(20, GameCanvas.screenHeight() / 11 + 30,
                    GameCanvas.screenWidth() - 40,
                    GameCanvas.screenHeight() - 60 - GameCanvas.screenHeight() / 11 * 2);
        }

        ((GameCanvas) game).graphics.setColor(0x00FFFFFF);
        ((GameCanvas) game).graphics.drawLine((GameCanvas.screenWidth() >> 1) + swayX, (GameCanvas.screenHeight() >> 1) - 3 + swayY, (GameCanvas.screenWidth() >> 1) + 4 + swayX / 3 * 2,
                (GameCanvas.screenHeight() >> 1) - 3 + swayY / 3 * 2 - 20);
        ((GameCanvas) game).graphics.drawLine((GameCanvas.screenWidth() >> 1) + 4 + swayX / 3 * 2, (GameCanvas.screenHeight() >> 1) - 3 - 20 + swayY / 3 * 2,
                (GameCanvas.screenWidth() >> 1) + 4 + 3 + swayX / 3, (GameCanvas.screenHeight() >> 1) - 3 - 20 - 40 + swayY / 3);
        ((GameCanvas) game).graphics.drawLine((GameCanvas.screenWidth() >> 1) + 4 + 3 + swayX / 3, (GameCanvas.screenHeight() >> 1) - 3 - 20 - 40 + swayY / 3,
                (GameCanvas.screenWidth() >> 1) + 4 + 3 + 2, (GameCanvas.screenHeight() >> 1) - 3 - 20 - 40 - 60 - 20);
        ((GameCanvas) game).graphics.drawLine((GameCanvas.screenWidth() >> 1) + swayX, (GameCanvas.screenHeight() >> 1) + 3 + swayY, (GameCanvas.screenWidth() >> 1) + endX + 1,
                (GameCanvas.screenHeight() >> 1) + endY - 7);
        // The lines above bend from the rod point up to a fixed point near top centre, and each
        // joint takes 1, 2/3, 1/3 and then 0 of the sway. With integer division, swayX = -9 gives
        // -9/3*2 = -6. The last line joins the rod point to the end point.
        game.resources.drawSprite(((GameCanvas) game).graphics, 786441, (GameCanvas.screenWidth() >> 1) + swayX, (GameCanvas.screenHeight() >> 1) + swayY);
        // Frame 5 wraps to 0 after drawing, so each sprite shows for three frames.
        if (frame < 3) {
            game.resources.drawSprite(((GameCanvas) game).graphics, 786442, (GameCanvas.screenWidth() >> 1) + endX, (GameCanvas.screenHeight() >> 1) + endY);
            frame++;
        } else {
            game.resources.drawSprite(((GameCanvas) game).graphics, 786443, (GameCanvas.screenWidth() >> 1) + endX, (GameCanvas.screenHeight() >> 1) + endY);
            frame++;
            if (frame == 6) {
                frame = 0;
            }
        }
        // checkCollision runs after advanceFrame, so the hit test uses the target position just
        // moved, not the one drawn this frame.
        this.advanceFrame();
        this.checkCollision();
        // Redrawn every frame while waiting, so the message stays on top of the play drawing.
        if (finished) {
            messageShown = true;
            this.showMessage(786439);

            if (turnReady && ((((GameCanvas) game).keyPressed & 0x4000) != 0 || (((GameCanvas) game).keyPressed & 0x8000) != 0 || (((GameCanvas) game).keyPressed & 0x10) != 0 || game.inputController.keyCode == 1 || game.inputController.keyCode == 3)) {
                game.seasonTimer = 2001L;
                game.isLowHealth = true;
            }
            if (game.seasonTimer > 2000L) {
                finished = false;
                // One use of the entry is spent. At zero, the later entries shift down one slot.
                game.menuValues[this.itemIndex]--;
                if (game.menuValues[this.itemIndex] == 0) {
                    // With menuIndex 3 and itemIndex 0, slot 1 moves to 0 and slot 2 moves to 1.
                    // menuIndex becomes 2, and the old last slot is left as it was.
                    for (int b = this.itemIndex; b < game.menuIndex - 1; b++) {
                        game.menuIcons[b] = game.menuIcons[b + 1];
                        game.menuValues[b] = game.menuValues[b + 1];
                    }
                    game.menuIndex--;
                }

                // Raises scaleX by one percent of iconSize per step, messageLength[12] times,
                // capped at iconSize.
                for (int i = 0; i < game.messageLength[12]; i++) {
                    game.scaleX += game.iconSize / 100.0F;
                    if (game.scaleX >= game.iconSize) {
                        game.scaleX = game.iconSize;
                        break;
                    }
                }

                // A negative messageEnd[12] lowers cellHeight by that many percent steps. With
                // iconSize 50 and -4, it falls by 2.0. Reaching zero calls onDepleted and stops.
                if (game.messageEnd[12] < 0) {
                    int steps = -game.messageEnd[12];
                    for (int step = 0; step < steps; step++) {
                        game.cellHeight -= game.iconSize / 100.0F;
                        if (game.cellHeight <= 0.0F) {
                            game.menuController.onDepleted();
                            break;
                        }
                    }
                } else {
                    for (int steps = 0; steps < game.messageEnd[12]; steps++) {
                        game.cellHeight += game.iconSize / 100.0F;
                        if (game.cellHeight >= game.iconSize) {
                            game.cellHeight = game.iconSize;
                            break;
                        }
                    }
                }
                // Returns to menu state 0. This runs only once the timer has passed or a key was
                // taken.
                game.menuState = 0;
                game.dialogController.close();
            }
            turnReady = true;
            game.dialogController.refresh();
        }
        // Success path: the rod rises off screen while the banner shows.
        if (falling) {
            messageShown = true;
            this.showBanner(786439);
            // Lifts the rod 12 pixels per frame until swayY passes -screenWidth. The timer stays
            // at 0 meanwhile, so only a key can end the wait early.
            if (swayY > -GameCanvas.screenWidth()) {
                lastX = swayX;
                lastY = swayY;
                swayY -= 12;
                game.seasonTimer = 0L;
            }
            if (turnReady && ((((GameCanvas) game).keyPressed & 0x4000) != 0 || (((GameCanvas) game).keyPressed & 0x8000) != 0 || (((GameCanvas) game).keyPressed & 0x10) != 0 || game.inputController.keyCode == 1 || game.inputController.keyCode == 3)) {
                game.seasonTimer = 2001L;
                game.isLowHealth = true;
            }
            if (game.seasonTimer > 2000L) {
                falling = false;
                game.menuState = 0;
                game.dialogController.close();
                game.menuController.isNewItem = true;
                // Every existing entry with this icon gains one, and any match cancels the append
                // below.
                for (int i = 0; i < game.menuIndex; i++) {
                    if (game.menuIcons[i] == itemId) {
                        game.menuValues[i]++;
                        game.menuController.isNewItem = false;
                    }
                }
                // Relies on the arrays having a free slot at menuIndex.
                if (game.menuController.isNewItem) {
                    game.menuIcons[game.menuIndex] = (byte) itemId;
                    game.menuValues[game.menuIndex] = 1;
                    game.menuIndex++;
                }
                // The new item is stored before this removal, so a shift here can move it down one
                // slot too.
                game.menuValues[this.itemIndex]--;
                if (game.menuValues[this.itemIndex] == 0) {
                    for (int b = this.itemIndex; b < game.menuIndex - 1; b++) {
                        game.menuIcons[b] = game.menuIcons[b + 1];
                        game.menuValues[b] = game.menuValues[b + 1];
                    }
                    game.menuIndex--;
                }
                for (int i = 0; i < game.messageLength[12]; i++) {
                    game.scaleX += game.iconSize / 100.0F;
                    if (game.scaleX >= game.iconSize) {
                        game.scaleX = game.iconSize;
                        break;
                    }
                }

                if (game.messageEnd[12] < 0) {
                    int steps = -game.messageEnd[12];
                    for (int step = 0; step < steps; step++) {
                        game.cellHeight -= game.iconSize / 100.0F;
                        if (game.cellHeight <= 0.0F) {
                            game.menuController.onDepleted();
                            break;
                        }
                    }
                } else {
                    for (int steps = 0; steps < game.messageEnd[12]; steps++) {
                        game.cellHeight += game.iconSize / 100.0F;
                        if (game.cellHeight >= game.iconSize) {
                            game.cellHeight = game.iconSize;
                            break;
                        }
                    }
                }
            }
            turnReady = true;
            game.dialogController.refresh();
        }
    }

    /**
     * Reads held keys, then recomputes the end point. It must run before update each tick for the
     * line and the hit test to follow input.
     */
    public final void handleInput() {
        if (!falling) {
            // Bit 1 or key code 4 moves left by 3, bit 2 or code 6 moves right, and both keep
            // swayX within 23 of the half-width.
            if ((((GameCanvas) game).keyState & 1) != 0 || game.inputController.keyCode == 4) {
                if (swayX > -((GameCanvas.screenWidth() >> 1) - 23)) {
                    swayX -= 3;
                    game.needsRedraw = true;
                }
            } else if ((((GameCanvas) game).keyState & 2) != 0 || game.inputController.keyCode == 6) {
                if (swayX < (GameCanvas.screenWidth() >> 1) - 23) {
                    swayX += 3;
                    game.needsRedraw = true;
                }
            } else if ((((GameCanvas) game).keyState & 4) != 0 || game.inputController.keyCode == 2) {
                // While idle, up stops once the end point is above the top limit. While hooked it
                // always reels, so the target can be pulled past that limit.
                if (!launching) {
                    if (endY > -((GameCanvas.screenHeight() >> 1) - 37 - GameCanvas.screenHeight() / 11)) {
                        swayY -= 3;
                    }
                } else {
                    swayY -= 3;
                }
                game.needsRedraw = true;
            } else if ((((GameCanvas) game).keyState & 8) != 0 || game.inputController.keyCode == 8) {
                // Down stops at the bottom limit, which is the same distance below centre as the
                // top limit is above.
                if (endY < (GameCanvas.screenHeight() >> 1) - 37 - GameCanvas.screenHeight() / 11) {
                    swayY += 3;
                    game.needsRedraw = true;
                }
            }
            // From 0, the counter reaches 3 on the fourth call. After that swing fires every third
            // call, because it resets to 0 and then increments to 1.
            if (!launching) {
                if (tickCounter == 3) {
                    this.swing();
                    tickCounter = 0;
                }
                tickCounter++;
            }
        }
        // The +3 +17 offset keeps the end point 20 pixels below the rod point. reset uses the
        // inverse, swayY = endY - 20.
        endY = swayY + 3 + 17;
        // The lag makes the line end trail sideways movement instead of jumping with the rod.
        endX = this.pushHistory(swayX);
        if (launching) {
            lastX = endX;
            lastY = endY;
            // Reeled past the top limit: the hooked target is landed and the falling outcome
            // starts with a fresh timer.
            if (endY < -((GameCanvas.screenHeight() >> 1) - 37 - GameCanvas.screenHeight() / 11)) {
                falling = true;
                game.seasonTimer = 0L;
                launching = false;
            }
        }
    }

    // Stores the value and returns the one stored five calls earlier.
    private int pushHistory(int value) {
        // From all zeros, pushing 3, 6, 9, 12 returns 0 each time, and pushing 15 then returns 3.
        for (int i = 0; i < 4; i++) {
            history[i] = history[i + 1];
        }
        history[4] = value;
        return history[0];
    }

    /**
     * Draws the target at its current spot, then moves it for the next frame and sets needsRedraw.
     */
    private void advanceFrame() {
        game.resources.drawSprite(((GameCanvas) game).graphics, frameIds[animFrame], (GameCanvas.screenWidth() >> 1) + lastX, (GameCanvas.screenHeight() >> 1) + lastY);
        if (launching) {
            // A hooked target runs toward the side its end point is on, with endX 0 counting as
            // right. It drags the rod point along one pixel per frame and is lost at either side
            // limit.
            if (endX >= 0) {
                frameIds[0] = upFrames[0];
                frameIds[1] = upFrames[1];
                frameIds[2] = upFrames[2];
                lastX++;
                this.endX = lastX;
                this.swayX++;
                if (lastX >= (GameCanvas.screenWidth() >> 1) - 23) {
                    finished = true;
                    game.seasonTimer = 0L;
                    launching = false;
                }
            } else {
                frameIds[0] = downFrames[0];
                frameIds[1] = downFrames[1];
                frameIds[2] = downFrames[2];
                lastX--;
                this.endX = lastX;
                this.swayX--;
                if (lastX <= -((GameCanvas.screenWidth() >> 1) - 23)) {
                    finished = true;
                    game.seasonTimer = 0L;
                    launching = false;
                }
            }
            // While not above the top limit, the target also sinks one pixel per frame. swayY is
            // recomputed so the rod follows, and reaching the bottom limit loses it.
            if (endY >= -((GameCanvas.screenHeight() >> 1) - 37 - GameCanvas.screenHeight() / 11)) {
                lastY++;
                endY = lastY;
                swayY = endY - 3 - 17;
                if (lastY >= (GameCanvas.screenHeight() >> 1) - 37 - GameCanvas.screenHeight() / 11) {
                    finished = true;
                    game.seasonTimer = 0L;
                    launching = false;
                }
            }
        }
        // Cycles 0, 1, 2 over frameIds.
        if (animFrame == 2) {
            animFrame = 0;
        } else {
            animFrame++;
        }
        // While free, the target patrols one pixel per frame between -screenWidth/2 and
        // screenWidth/2. The exact equality test flips direction, and falling freezes horizontal
        // patrol.
        if (!drifting) {
            if (!finished && !launching) {
                frameIds[0] = upFrames[0];
                frameIds[1] = upFrames[1];
                frameIds[2] = upFrames[2];
            }
            if (!finished) {
                if (!launching) {
                    if (lastX < GameCanvas.screenWidth() / 2 && !falling) {
                        lastX++;
                    }
                    if (lastX == GameCanvas.screenWidth() / 2) {
                        drifting = true;
                    }
                }
            } else {
                // After a miss or loss, the target moves 4 pixels per frame in its current
                // direction, away from the line.
                lastX += 4;
            }
        } else {
            if (!finished && !launching) {
                frameIds[0] = downFrames[0];
                frameIds[1] = downFrames[1];
                frameIds[2] = downFrames[2];
            }
            if (!finished) {
                if (!launching) {
                    if (lastX > -(GameCanvas.screenWidth() / 2) && !falling) {
                        lastX--;
                    }
                    if (lastX == -(GameCanvas.screenWidth() / 2)) {
                        drifting = false;
                    }
                }
            } else {
                lastX -= 4;
            }
        }
        if (!launching) {
            // Picks a direction in 0..19 and a duration of 5 plus up to screenWidth/10 - 1 frames.
            // Values below 10 move up.
            if (wanderTimer == 0) {
                wanderDirection = Math.abs(random.nextInt()) % 20;
                wanderTimer = 5 + Math.abs(random.nextInt()) % (GameCanvas.screenWidth() / 10);
            }
            // Vertical wander stays within screenHeight/2 - 50 - screenHeight/11 of centre, which
            // is 13 pixels inside the reel limit.
            if (wanderDirection < 10) {
                if (lastY > -((GameCanvas.screenHeight() >> 1) - 50 - GameCanvas.screenHeight() / 11)) {
                    lastY--;
                }
            } else if (lastY < (GameCanvas.screenHeight() >> 1) - 50 - GameCanvas.screenHeight() / 11) {
                lastY++;
            }
            wanderTimer--;
        }
        game.needsRedraw = true;
    }

    /**
     * On bit 0x10 or key code 5, a hit starts launching and any other press sets finished. Without
     * the key nothing happens.
     */
    private void checkCollision() {
        if (!falling && ((((GameCanvas) game).keyPressed & 0x10) != 0 || game.inputController.keyCode == 5)) {
            // Strict bounds of half the hit box: with lastX 5 and hitWidth 20, endX 14 passes and
            // endX 15 fails. Height works the same way with 14, giving ±7.
            if (endX < lastX + (hitWidth >> 1) && endX > lastX - (hitWidth >> 1)) {
                if (endY < lastY + (hitHeight >> 1) && endY > lastY - (hitHeight >> 1)) {
                    launching = true;
                    return;
                }
                // Inside horizontally but outside vertically still counts as a miss.
                finished = true;
                game.seasonTimer = 0L;
                return;
            }
            finished = true;
            game.seasonTimer = 0L;
        }
    }

    /**
     * Clears the screen, draws the given sprite at one third height, and draws text string 70
     * under the centre.
     */
    public final void showMessage(int id) {
        ((GameCanvas) this.game).graphics.setColor(0x00003366);
        ((GameCanvas) this.game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
        this.game.resources.drawSprite(((GameCanvas) this.game).graphics, id, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 3);
        // update always passes 786439, so this overlay appears only when a caller passes 786450.
        if (id == 786450) {
            this.game.resources.drawSprite(((GameCanvas) this.game).graphics, 786451, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 3);
        }

        this.game.textRenderer.drawText(((GameCanvas) this.game).graphics, this.game.textRenderer.getString(70),
                GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) + 4, 0x00FFFFFF, 65, 0, 1, 8, this.game.fontHeight,
                GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
        this.game.dialogController.refresh();
    }

    /**
     * Only the text, string 72. update calls it once, when needsRedraw is set in state 0.
     */
    private void showIntro() {
        ((GameCanvas) this.game).graphics.setColor(0x00003366);
        ((GameCanvas) this.game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());

        this.game.textRenderer.drawText(((GameCanvas) this.game).graphics, this.game.textRenderer.getString(72),
                GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) + 4, 0x00FFFFFF, 65, 0, 1, 8, this.game.fontHeight,
                GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
    }

    /**
     * Same layout as showMessage, but its text appears only when shopMode is 0.
     */
    private void showBanner(int id) {
        ((GameCanvas) this.game).graphics.setColor(0x00003366);
        ((GameCanvas) this.game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
        this.game.resources.drawSprite(((GameCanvas) this.game).graphics, id, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 3);

        switch (this.game.shopMode) {
            case 0: {
                this.game.textRenderer.drawText(((GameCanvas) this.game).graphics, this.game.textRenderer.getString(71),
                        GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) + 4, 0x00FFFFFF, 65, 0, 1, 8, this.game.fontHeight,
                        GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Bobs the rod point one pixel per call. x rises until horizontalStep reaches 5 and y until
     * verticalStep reaches 3, then each falls back toward 0. At each turn the step does not move.
     */
    private void swing() {
        if (movingRight) {
            if (horizontalStep < 5) {
                swayX++;
            }
            if (horizontalStep == 5) {
                movingRight = false;
            }
            horizontalStep++;
        } else {
            if (horizontalStep > 0) {
                swayX--;
            }
            if (horizontalStep == 0) {
                movingRight = true;
            }
            horizontalStep--;
        }
        if (movingDown) {
            if (verticalStep < 3) {
                swayY++;
            }
            if (verticalStep == 3) {
                movingDown = false;
            }
            verticalStep++;
            return;
        }
        if (verticalStep > 0) {
            swayY--;
        }
        if (verticalStep == 0) {
            movingDown = true;
        }
        verticalStep--;
    }

    /**
     * Finds the icon-49 entry and, when its count is positive, places every piece for a new round.
     * Call it before update or handleInput.
     */
    public final void reset() {
        state = 0;
        itemIndex = -1;
        // The last matching slot wins if the icon appears more than once.
        for (int i = 0; i < game.menuIndex; i++) {
            if (game.menuIcons[i] == 49) {
                itemIndex = i;
                state = game.menuValues[i];
            }
        }

        // A count of zero or less skips setup, and update then shows only the intro.
        if (state > 0) {
            finished = false;
            game.seasonTimer = 0L;
            launching = false;
            // The target starts one pixel inside the left patrol limit and moves right.
            lastX = -GameCanvas.screenWidth() / 2 + 1;
            lastY = 0;
            endX = 0;
            endY = 0;
            swayX = 0;
            // Places the rod point so the end point starts at centre height.
            swayY = endY - 3 - 17;
            itemId = 34;
            upFrames[0] = 131109;
            upFrames[1] = 131110;
            upFrames[2] = 131111;
            downFrames[0] = 131106;
            downFrames[1] = 131107;
            downFrames[2] = 131108;
            hitWidth = 20;
            hitHeight = 14;
            // Filled with the start swayX, so endX begins at 0 and follows only after several
            // calls.
            for (int i = 0; i < 5; i++) {
                history[i] = swayX;
            }
            // Cleared so the first update pass cannot take a held key as dismissal.
            turnReady = false;
            return;
        }
        turnReady = false;
        game.needsRedraw = true;
    }
}
