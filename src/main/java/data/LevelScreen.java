package data;

import java.util.Random;

import javax.microedition.lcdui.Canvas;

public final class LevelScreen {
    private GameState game;

    // Rounds played since an item was last used up
    public int missCount = 0;

    // Slingshot state
    private int maxRadius;
    private int ballX;
    private int ballY;
    private int curvature = 0;
    private int curveScale = 0;
    private int slope = 0;
    private boolean ballInFlight = false;
    private boolean firstPress = true;
    private boolean levelWon = false;
    private boolean levelLost = false;
    private boolean introShowing = false;
    private boolean introPending = true;
    private int hits = 0;
    private int shotCount;

    // Wobble animation for hit targets
    private int wobbleOffset = 0;
    private int wobbleDir = 0;

    // Static blocks
    private int staticCount;
    private int[] staticX;
    private int[] staticY;
    private int[] staticColor;

    // Moving targets
    private int movingCount;
    private int[] movingX;
    private int[] movingY;
    private int[] movingState;
    private int[] movingTimer;
    private int[] movingHit;

    private boolean[] staticUsed;

    public Random random = new Random();

    public LevelScreen(GameState game) {
        this.game = game;
    }

    public final void tick() {
        // Without the required item only a message is shown
        if (game.slingshot.ammo == 0) {
            if (game.needsRedraw) {
                game.needsRedraw = false;
                game.messageTimer = 0L;
                drawMessageScreen();
                game.screen.refresh();
            }
            if (game.slingshot.inputReady && ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchPad.button == 1 || game.touchPad.button == 3)) {
                game.messageTimer = 2001L;
                game.inputHandled = true;
            }
            if (game.messageTimer > 2000L) {
                game.slingshot.active = false;
                game.mode = 0;
                game.screen.close();
            }
            game.slingshot.inputReady = true;
            return;
        }

        ((GameCanvas) game).graphics.setColor(13158);
        ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight() - 44);

        if (game.needsRedraw) {
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, GameCanvas.screenHeight() - 44, GameCanvas.screenWidth(), GameCanvas.screenHeight());
        }

        // Intro dialog (shown on entering the level)
        if (introPending) {
            game.dialogTimer = 0L;
            introShowing = true;
            introPending = false;
        }
        if (introShowing) {
            if (game.slingshot.inputReady && ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchPad.button == 1 || game.touchPad.button == 3)) {
                game.dialogTimer = 8001L;
                game.inputHandled = true;
            }
            if (game.dialogTimer > 8000L) {
                introShowing = false;
            }

            // Draw intro screen
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0011, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 3);
            game.texts.drawText(((GameCanvas) game).graphics, game.texts.getText(90), GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) - 6, 0xffffff, 0x41, 0, 1, 8, game.font, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            game.screen.refresh();
            return;
        }

        if (!levelLost && !levelWon) {
            drawAim();
            drawStatics();

            if (game.needsRedraw) {
                String s1 = new String(new Integer(hits).toString());
                s1 = s1 + "/5";
                String s2 = new String(new Integer(shotCount).toString());
                s2 = s2 + "/10";
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0002, GameCanvas.screenWidth() / 7, GameCanvas.screenHeight() - 32);
                game.texts.drawText(((GameCanvas) game).graphics, new StringBuffer(s1), GameCanvas.screenWidth() / 7 + 28, GameCanvas.screenHeight() - 30, 0xffff00, 0x41, 0, 1, 8, game.font, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0011, GameCanvas.screenWidth() / 5 * 3 + GameCanvas.screenWidth() / 5 / 2, GameCanvas.screenHeight() - 32);
                game.texts.drawText(((GameCanvas) game).graphics, new StringBuffer(s2), GameCanvas.screenWidth() / 5 * 3 + GameCanvas.screenWidth() / 5 / 2 + 28, GameCanvas.screenHeight() - 30, 0xffff00, 0x41, 0, 1, 8, game.font, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                game.needsRedraw = false;
            }

            updateMoving();
            moveBall();
            checkHits();

            // Touch control sprites
            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xa0039, GameCanvas.screenWidth() / 2 - 12, GameCanvas.screenHeight() - 2 - 12 - 2 - 24 - 12);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xa0033, GameCanvas.screenWidth() / 2 - 24 - 2, GameCanvas.screenHeight() - 2 - 12 - 2 - 24);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xa0034, GameCanvas.screenWidth() / 2 + 12 + 2, GameCanvas.screenHeight() - 2 - 12 - 2 - 24);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xa003a, GameCanvas.screenWidth() / 2 - 12, GameCanvas.screenHeight() - 2 - 12);
            }
        }

        // Level Lost
        if (levelLost) {
            game.slingshot.showingResult = true;
            game.slingshot.setPanelMode(0xd0011);
            if (game.slingshot.inputReady && ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchPad.button == 1 || game.touchPad.button == 3)) {
                game.dialogTimer = 8001L;
                game.inputHandled = true;
            }
            if (game.dialogTimer > 8000L) {
                levelLost = false;
                if (missCount >= 5) {
                    game.stateValues[game.slingshot.ammoSlot]--;
                    if (game.stateValues[game.slingshot.ammoSlot] == 0) {
                        for (int i = game.slingshot.ammoSlot; i < game.stateCount - 1; i++) {
                            game.stateFlags[i] = game.stateFlags[i + 1];
                            game.stateValues[i] = game.stateValues[i + 1];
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
                        game.health -= game.maxHealth / 100F;
                        if (game.health <= 0.0F) {
                            game.status.gameOver();
                            break;
                        }
                    }
                } else {
                    for (int k = 0; k < game.npcStates[3]; k++) {
                        game.health += game.maxHealth / 100F;
                        if (game.health >= game.maxHealth) {
                            game.health = game.maxHealth;
                            break;
                        }
                    }
                }
                game.mode = 0;
                game.screen.close();
            }
            game.slingshot.inputReady = true;
            game.screen.refresh();
        }

        // Level Won
        if (levelWon) {
            game.slingshot.showingResult = true;
            drawLevelWon();
            if (game.slingshot.inputReady && ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchPad.button == 1 || game.touchPad.button == 3)) {
                game.dialogTimer = 8001L;
                game.inputHandled = true;
            }
            if (game.dialogTimer > 8000L) {
                levelWon = false;
                game.mode = 0;
                game.screen.close();
                game.status.noneFound = true;
                for (int slot = 0; slot < game.stateCount; slot++) {
                    if (game.stateFlags[slot] == 1) {
                        int t = game.stateValues[slot];
                        game.stateValues[slot] = t + 1;
                        game.status.noneFound = false;
                    }
                }

                if (game.status.noneFound) {
                    game.stateFlags[game.stateCount] = 1;
                    game.stateValues[game.stateCount] = 1;
                    game.stateCount++;
                }
                // Use up one item every few rounds
                if (missCount >= 5) {
                    game.stateValues[game.slingshot.ammoSlot]--;
                    if (game.stateValues[game.slingshot.ammoSlot] == 0) {
                        for (int idx = game.slingshot.ammoSlot; idx < game.stateCount - 1; idx++) {
                            game.stateFlags[idx] = game.stateFlags[idx + 1];
                            game.stateValues[idx] = game.stateValues[idx + 1];
                        }
                        game.stateCount--;
                    }
                    missCount = 1;
                } else {
                    missCount++;
                }
                int delta = game.npcStates[3];
                if (delta < 0) {
                    delta = -delta;
                    for (int j = 0; j < delta; j++) {
                        game.health -= game.maxHealth / 100F;
                        if (game.health <= 0.0F) {
                            game.status.gameOver();
                            break;
                        }
                    }
                } else {
                    for (int k = 0; k < game.npcStates[3]; k++) {
                        game.health += game.maxHealth / 100F;
                        if (game.health >= game.maxHealth) {
                            game.health = game.maxHealth;
                            break;
                        }
                    }
                }
                game.toolType = 1;
                game.slingshot.finish();
            }
            game.slingshot.inputReady = true;
            game.screen.refresh();
        }
    }

    private void drawAim() {
        if (!ballInFlight) {
            ((GameCanvas) game).graphics.setColor(0x6699);
            ((GameCanvas) game).graphics.fillArc(ballX - (game.slingshot.power * ((GameCanvas.screenHeight() - 50) >> 1)) / 100, ballY - (game.slingshot.power * ((GameCanvas.screenHeight() - 50) >> 1)) / 100, (2 * game.slingshot.power * ((GameCanvas.screenHeight() - 50) >> 1)) / 100, (2 * game.slingshot.power * ((GameCanvas.screenHeight() - 50) >> 1)) / 100, game.slingshot.angle, 30);
        }
    }

    private void drawStatics() {
        for (int i = 0; i < staticCount; i++) {
            game.imageBank.drawFrame(((GameCanvas) game).graphics, staticColor[i], staticX[i], staticY[i]);
        }
    }

    private void updateMoving() {
        for (int i = 0; i < movingCount; i++) {
            switch (movingState[i]) {
                case 0: // waiting to be hit
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0002, movingX[i], movingY[i]);
                    break;
                case 1: // just hit - wobble briefly
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0002, movingX[i] + wobbleOffset, movingY[i]);
                    if (movingTimer[i] > 11000) {
                        movingState[i] = 0; // reset to normal
                        movingTimer[i] = 0;
                    } else {
                        movingTimer[i] += game.frameTime;
                    }
                    break;
                case 2: // falling
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0002, movingX[i], movingY[i]);
                    if (movingY[i] < GameCanvas.screenHeight() - 50) {
                        movingY[i] += 5;
                    } else {
                        movingY[i] = GameCanvas.screenHeight() - 50;
                        movingState[i] = 3; // stopped
                        if (hits >= 5) {
                            levelWon = true;
                            game.dialogTimer = 0L;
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

    private void moveBall() {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0011, ballX, ballY);
        if (ballInFlight) {
            ballY = (GameCanvas.screenHeight() - 50) - (-(curvature * (ballX - 10) * (ballX - 10)) / curveScale + slope * (ballX - 10) / game.slingshot.rangeTable[game.slingshot.angleIndex]);
            ballX = 10 + (int) (((game.totalPlayTime * 2L * game.slingshot.rangeTable[game.slingshot.angleIndex]) / 100L * game.slingshot.power * maxRadius / 100L) / game.slingshot.flightTime);
            if (ballY > GameCanvas.screenHeight() - 50) {
                ballInFlight = false;
                ballX = 10;
                ballY = GameCanvas.screenHeight() - 50;
                game.slingshot.power = 40;
                game.slingshot.angleIndex = 15;
                game.slingshot.angle = 70;
                for (int i = 0; i < movingCount; i++) {
                    movingHit[i] = 0;
                }
                if (shotCount == 10 && hits < 5) {
                    levelLost = true;
                    game.dialogTimer = 0L;
                }
            }
        }
    }

    private void checkHits() {
        for (int i = 0; i < movingCount; i++) {
            if (movingHit[i] == 0) {
                if (movingX[i] - 7 < ballX + 4 && movingX[i] + 7 > ballX - 4 && movingY[i] - 5 < ballY + 4 && movingY[i] + 5 > ballY - 4) {
                    if (movingState[i] == 0) {
                        movingState[i] = 1;
                        movingTimer[i] = 0;
                        movingHit[i] = 1;
                    } else if (movingState[i] == 1) {
                        hits++;
                        game.needsRedraw = true;
                        movingState[i] = 2;
                    }
                }
            }
        }
    }

    public final void reset() {
        game.slingshot.ammo = 0;
        game.slingshot.ammoSlot = -1;
        for (int i = 0; i < game.stateCount; i++) {
            if (game.stateFlags[i] == 3) {
                game.slingshot.ammoSlot = i;
                game.slingshot.ammo = game.stateValues[i];
            }
        }
        if (game.slingshot.ammo > 0) {
            ballX = 10;
            ballY = GameCanvas.screenHeight() - 50;
            game.slingshot.power = 40;
            game.slingshot.angle = 70;
            hits = 0;
            shotCount = 0;
            maxRadius = GameCanvas.screenHeight() - 50;
            computeMaxRadius();
            placeStatics();
            placeMoving();
            game.slingshot.inputReady = true;
            game.inputHandled = false;
            ballInFlight = false;
            firstPress = true;
            levelWon = false;
            levelLost = false;
            introPending = true;
            game.needsRedraw = true;
        } else {
            game.needsRedraw = true;
        }
    }

    // Grows the radius until it reaches the diagonal of the aiming area
    public final void computeMaxRadius() {
        int height = GameCanvas.screenHeight() - 50;
        int width = GameCanvas.screenWidth() - 10 <= height ? GameCanvas.screenWidth() - 10 : height;
        while (maxRadius * maxRadius < height * height + width * width) {
            maxRadius++;
        }
    }

    private void placeStatics() {
        int cols = (GameCanvas.screenWidth() - 15) / 14;
        int rows = (GameCanvas.screenHeight() / 3 - 30) / 5;
        int possible = cols * rows;
        staticCount = 9 + Math.abs(random.nextInt()) % (GameCanvas.screenWidth() / 12);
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
            int idx = Math.abs(random.nextInt()) % possible;
            while (occupied[idx]) {
                idx = Math.abs(random.nextInt()) % possible;
            }
            occupied[idx] = true;
            // Calculate x,y from slot index
            staticX[i] = 15 + 14 * (idx % ((GameCanvas.screenWidth() - 15) / 14));
            staticY[i] = 30 + 5 * (idx / ((GameCanvas.screenWidth() - 15) / 14));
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
            int idx = 3 + Math.abs(random.nextInt()) % (staticCount - 3);
            while (staticUsed[idx] || staticX[idx] < 15 || staticX[idx] > GameCanvas.screenWidth() - 7) {
                idx = 3 + Math.abs(random.nextInt()) % (staticCount - 3);
            }
            staticUsed[idx] = true;
            movingX[i] = staticX[idx];
            movingY[i] = staticY[idx];
            movingState[i] = 0;
            movingTimer[i] = 0;
            movingHit[i] = 0;
        }
    }

    public final void handleInput() {
        if (!ballInFlight && !levelWon && !game.inputHandled) {
            if ((((GameCanvas) game).keyState & 0x10) != 0 || game.touchPad.button == 5) {
                if (!firstPress) {
                    ballInFlight = true;
                    game.slingshot.angleIndex = (game.slingshot.angle + 15) / 5 - 3;
                    curvature = (game.slingshot.heightTable[game.slingshot.angleIndex] * 10000) / (game.slingshot.rangeTable[game.slingshot.angleIndex] * game.slingshot.rangeTable[game.slingshot.angleIndex]);
                    curveScale = game.slingshot.power * maxRadius;
                    slope = 2 * game.slingshot.heightTable[game.slingshot.angleIndex];
                    game.slingshot.flightTime = (3000 / GameCanvas.screenWidth()) * game.slingshot.rangeTable[game.slingshot.angleIndex] / 100 * game.slingshot.power * maxRadius / 100 + (2000 / (GameCanvas.screenHeight() - 50)) * game.slingshot.heightTable[game.slingshot.angleIndex] / 100 * game.slingshot.power * maxRadius / 100;
                    game.totalPlayTime = 0L;
                    shotCount++;
                    game.needsRedraw = true;
                } else {
                    firstPress = false;
                }
            }
            if ((((GameCanvas) game).keysHeld & 4) != 0 || game.touchPad.button == 2) {
                if (game.slingshot.power < 100) {
                    game.slingshot.power += 2;
                    return;
                }
            } else if ((((GameCanvas) game).keysHeld & 8) != 0 || game.touchPad.button == 8) {
                if (game.slingshot.power > 40) {
                    game.slingshot.power -= 2;
                    return;
                }
            } else if ((((GameCanvas) game).keysHeld & 1) != 0 || game.touchPad.button == 4) {
                if (game.slingshot.angle + 5 <= 70) {
                    game.slingshot.angle += 5;
                    return;
                }
            } else if ((((GameCanvas) game).keysHeld & 2) != 0 || game.touchPad.button == 6) {
                if (game.slingshot.angle - 5 >= 10) {
                    game.slingshot.angle -= 5;
                    return;
                }
            }
        } else {
            game.inputHandled = false;
        }
    }

    private void drawLevelWon() {
        ((GameCanvas) game).graphics.setColor(13158);
        ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xd0011, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 3);
        game.texts.drawText(((GameCanvas) game).graphics, game.texts.getText(89), GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) + 4, 0xffffff, 0x41, 0, 1, 8, game.font, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
    }

    private void drawMessageScreen() {
        ((GameCanvas) game).graphics.setColor(13158);
        ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
        game.texts.drawText(((GameCanvas) game).graphics, game.texts.getText(91), GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) + 4, 0xffffff, 0x41, 0, 1, 8, game.font, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
    }
}
