/*
 * Runs a ten-shot aiming mini-game that works while the inventory (the stateFlags/stateValues
 * pairs on game) holds items with flag 45, and writes the result back into that inventory and into
 * several game meters. start() scans the inventory and resets all shot and animal state.
 * handleInput() turns keys or touches into aim changes and launches. update() draws a frame, moves
 * the animals, advances the flying shot and calls checkHit(). A frame shows one of three things:
 * the intro text when itemCount is zero, the aim-and-shoot loop, or a result screen (finishing or
 * caught) that waits for a confirm input or a timer, then consumes one flag-45 item and applies
 * the changes driven by npcHealth[81] and npcStates[81] to offsetX and cellSize. Timing comes from
 * timer fields on game (menuTimer, jumpTimer, ageTimer, reloadTimer, totalPlayTime, fadeTimer),
 * which this class resets but never advances itself.
 */
package data;

import java.util.Random;

import javax.microedition.lcdui.Canvas;

public final class HuntScreen {

  private GameState game;
  /**
   * Index of the animal overlapped by the landed shot; it selects the item code added to the
   * inventory and the map cell cleared after a catch.
   */
  private int targetIndex;
  /**
   * True from the moment a shot is fired until checkHit() readies the next shot; while it is set,
   * handleInput() ignores all input and the aim wedge is hidden.
   */
  private boolean charging;
  /**
   * Set when a landed shot overlaps an animal; it switches update() to the catch result screen and
   * stops all animal movement.
   */
  private boolean caught;
  /**
   * The first fire press after start() only clears this flag, so firing needs a second press.
   */
  private boolean primed;
  /**
   * Set when the round ends with nothing caught and nothing to pull, or once the pulled animals
   * arrive; it drives the closing result screen in update().
   */
  private boolean finishing;
  /**
   * Launch point of the shots (x 10, y screenHeight - 50 after start()), and also the point that
   * bonus animals are pulled to after the last shot.
   */
  private int targetX;
  private int targetY;
  /**
   * The three arc terms are fixed when a shot is fired: arcCoefficient = 10000 * levelValues /
   * levelSizes^2, arcScale = strength * maxRadius and arcLinear = 2 * levelValues, all for the
   * chosen level.
   */
  private int arcCoefficient;
  private int arcScale;
  private int arcLinear;
  /**
   * x at which a flying shot stops and lands: 10 + levelSizes * strength * maxRadius / 10000.
   */
  private int maxDistance;
  /**
   * Shot sprites indexed by rank; rank 0 to 3 comes from the aim angle, and it can rise to 4 near
   * the end of a flight.
   */
  private int[] rankSprites;
  private int rank;
  /**
   * Shots fired so far, shown as "n/10" in the bottom bar.
   */
  private int shotCount;
  /**
   * Length of the play area's diagonal, rounded up by computeMaxRadius(); every range calculation
   * multiplies it by strength.
   */
  private int maxRadius;
  private int[] shotX;
  private int[] shotY;
  /**
   * Per-shot state: 0 waiting at the launch point, 1 flying, 2 landed and waiting for checkHit(),
   * 3 spent and drawn as a marker.
   */
  private int[] shotState;
  /**
   * Marks animals with item code 42, 43, 48 or 49; after the tenth shot these are pulled to the
   * launch point, and each one lowers cellSize.
   */
  private boolean[] hasBonus;
  /**
   * checkHit() tests a box of animalWidth by animalHeight centred on these coordinates.
   */
  private int[] animalX;
  private int[] animalY;
  /**
   * True while an animal still has distance left to walk on that axis.
   */
  private boolean[] bouncingY;
  private boolean[] bouncingX;
  /**
   * Step size in pixels per frame while wandering; after the tenth shot these are overwritten with
   * the animal's start position for the pull toward targetX/targetY.
   */
  private int[] stepY;
  private int[] stepX;
  /**
   * While wandering, the signed distance left to walk on each axis; after the tenth shot, the full
   * displacement to the launch point.
   */
  private int[] velocityY;
  private int[] velocityX;
  /**
   * Cleared when an animal is caught; moveAnimals() then no longer moves it.
   */
  private boolean[] alive;
  private int[][] frontSprites;
  private int[][] leftSprites;
  private int[][] fleeSprites;
  private int[] animalWidth;
  private int[] animalHeight;
  /**
   * While set, the animal holds still and shows its flee sprites.
   */
  private boolean[] fleeing;
  /**
   * Set after the tenth shot when any bonus animal exists; those animals then glide to the launch
   * point as menuTimer runs to 1500.
   */
  private boolean launched;
  /**
   * Index, 0 to 9, of the shot being aimed, flown or checked.
   */
  private int shotIndex;
  /**
   * Amount of ageTimer after which a fleeing animal may resume wandering: 2000 to 4900.
   */
  private long fleeDelay;
  /**
   * Cleared when the first shot lands; until then no fleeing animal stops fleeing.
   */
  private boolean noHitYet;
  /**
   * Each idle animal chooses to flee with odds of 1 in fleeOdds; every shot fired adds 4, so
   * fleeing grows rarer as the hunt goes on.
   */
  private int fleeOdds;
  public Random random;

  /**
   * Only allocates the arrays and sets defaults; start() must run before a hunt to fill in
   * positions, sprites and shot state.
   */
  public HuntScreen(GameState game) {
    targetIndex = 0;
    charging = false;
    caught = false;
    primed = true;
    finishing = false;
    arcCoefficient = 0;
    arcScale = 0;
    arcLinear = 0;
    maxDistance = 0;
    rankSprites = new int[] {
      851993, 851995, 851991, 851996, 851994, 851992
    };
    shotX = new int[10];
    shotY = new int[10];
    shotState = new int[10];
    hasBonus = new boolean[10];
    animalX = new int[9];
    animalY = new int[9];
    bouncingY = new boolean[10];
    bouncingX = new boolean[10];
    stepY = new int[10];
    stepX = new int[10];
    velocityY = new int[10];
    velocityX = new int[10];
    alive = new boolean[10];
    frontSprites = new int[10][2];
    leftSprites = new int[10][2];
    fleeSprites = new int[10][2];
    animalWidth = new int[10];
    animalHeight = new int[10];
    fleeing = new boolean[10];
    noHitYet = true;
    random = new Random();
    this.game = game;
  }

  /**
   * Draws and advances one frame. When itemCount is zero, only the intro runs. Otherwise the play
   * step runs unless finishing is set, and the finishing and caught checks follow in the same
   * frame, so a state set during play shows at once.
   */
  public final void update() {
    // start() sets itemCount; zero means that no flag-45 entry was found or that it held zero.
    if(game.gatherScreen.itemCount == 0) {
      if(game.needsRepaint) {
        game.needsRepaint = false;
        game.fadeTimer = 0L;
        drawIntro();
        game.dialogBox.refresh();
      }
      // Key bits 0x4000, 0x8000 and 0x10, or touch hit types 1 and 3, confirm; they are read only
      // while firstFrame is true, and this branch sets firstFrame at the end of each pass.
      if(game.gatherScreen.firstFrame && ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3)) {
        // Pushing fadeTimer past 2000 makes the exit below run in this same frame; isBusy makes
        // the next handleInput() call swallow the input instead of acting on it.
        game.fadeTimer = 2001L;
        game.isBusy = true;
      }
      // Also exits without any input once fadeTimer passes 2000.
      if(game.fadeTimer > 2000L) {
        game.gatherScreen.done = false;
        game.menuMode = 0;
        game.dialogBox.closeDialog();
      }
      game.gatherScreen.firstFrame = true;
      return;
    }
    ((GameCanvas) game).graphics.setColor(13158);
    ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight() - 44);
    // Only the top area is cleared every frame; the 44-pixel bottom bar with the shot counter is
    // cleared only on a repaint, so the counter stays visible between repaints.
    if(game.needsRepaint) {
      ((GameCanvas) game).graphics.setColor(13158);
      ((GameCanvas) game).graphics.fillRect(0, GameCanvas.screenHeight() - 44, GameCanvas.screenWidth(), GameCanvas.screenHeight());
    }
    if(!finishing) {
      drawAimCircle();
      drawMeter();
      if(game.needsRepaint) {
        // Builds text such as "3/10" from shotCount; it is redrawn only when needsRepaint is set,
        // which handleInput() does on each shot.
        String countText = (new StringBuffer(new Integer(shotCount).toString())).append("/").append(new Integer(10).toString()).toString();
        // With pointer support, the counter sits at one seventh of the screen width, leaving the
        // centre for the touch pad drawn below.
        if(((Canvas) game).hasPointerEvents()) {
          game.imageBank.drawFrame(((GameCanvas) game).graphics, 851991, GameCanvas.screenWidth() / 7 - 16, GameCanvas.screenHeight() - 32);
          game.textBank.drawText(((GameCanvas) game).graphics, new StringBuffer(countText), GameCanvas.screenWidth() / 7 + 16, GameCanvas.screenHeight() - 30, 0xffff00, 65, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
        } else {
          game.imageBank.drawFrame(((GameCanvas) game).graphics, 851991, GameCanvas.screenWidth() / 2 - 16, GameCanvas.screenHeight() - 32);
          game.textBank.drawText(((GameCanvas) game).graphics, new StringBuffer(countText), GameCanvas.screenWidth() / 2 + 16, GameCanvas.screenHeight() - 30, 0xffff00, 65, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
        }
        game.needsRepaint = false;
      }
      // These calls run in draw order: markers, then animals, then the current shot on top; the
      // hit test comes last and uses the shot's final position for this frame.
      drawMisses();
      moveAnimals();
      drawCurrentShot();
      checkHit();
      // Touch pad frames drawn as a cross around the bottom centre: one above, two beside, one
      // below.
      if(((Canvas) game).hasPointerEvents()) {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 655417, GameCanvas.screenWidth() / 2 - 12, (GameCanvas.screenHeight() - 2 - 12 - 2 - 24) - 12);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 655411, GameCanvas.screenWidth() / 2 - 24 - 2, GameCanvas.screenHeight() - 2 - 12 - 2 - 24);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 655412, GameCanvas.screenWidth() / 2 + 12 + 2, GameCanvas.screenHeight() - 2 - 12 - 2 - 24);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 655418, GameCanvas.screenWidth() / 2 - 12, GameCanvas.screenHeight() - 2 - 12);
      }
      // menuTimer reaching 1500 means the pulled animals have arrived, because moveAnimals()
      // spreads their glide over 1500 of menuTimer.
      if(launched && game.menuTimer >= 1500L) {
        // Each bonus animal lowers cellSize by a share of cellGap set by its item code; the share
        // is halved when the linked slot entry is not -1, so code 42 costs 25% of cellGap instead
        // of 50%.
        for(int i = 0; i < game.touchHoldTime; i++) {
          if(hasBonus[i]) {
            switch (game.gatherScreen.itemCodes[i]) {
              case 42:
                if(game.slotStates[game.toolCount] != -1) {
                  game.cellSize = game.cellSize - game.cellGap / 100.0F * 25.0F;
                  break;
                }
                game.cellSize = game.cellSize - game.cellGap / 100.0F * 50.0F;
                break;

              case 43:
                if(game.slotCounts[game.stoneCount] != -1) {
                  game.cellSize = game.cellSize - game.cellGap / 100.0F * 25.0F;
                  break;
                }
                game.cellSize = game.cellSize - game.cellGap / 100.0F * 50.0F;
                break;

              case 48:
                if(game.slotTimers[game.fireCount] != -1) {
                  game.cellSize = game.cellSize - game.cellGap / 100.0F * 5.0F;
                  break;
                }
                game.cellSize = game.cellSize - game.cellGap / 100.0F * 10.0F;
                break;

              case 49:
                if(game.slotIds[game.woodCount] != -1) {
                  game.cellSize = game.cellSize - game.cellGap / 100.0F * 10.0F;
                  break;
                }
                game.cellSize = game.cellSize - game.cellGap / 100.0F * 20.0F;
                break;
            }
          }
        }
        // Restarts reloadTimer for the 8000 wait of the finishing screen.
        finishing = true;
        game.reloadTimer = 0L;
      }
    }
    // Result screen; like the intro, it exits on a confirm input or once reloadTimer passes 8000.
    if(finishing) {
      game.gatherScreen.redraw = true;
      game.gatherScreen.drawMessage(851990);
      if(game.gatherScreen.firstFrame && ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3)) {
        game.reloadTimer = 8001L;
        game.isBusy = true;
      }
      if(game.reloadTimer > 8000L) {
        finishing = false;
        game.menuMode = 0;
        game.dialogBox.closeDialog();
        // Uses up one flag-45 item; when its count reaches zero, the later entries shift down to
        // close the gap. For example, with 4 entries and itemIndex 1, entries 2 and 3 move to 1
        // and 2 and stateCount becomes 3.
        game.stateValues[game.gatherScreen.itemIndex]--;
        if(game.stateValues[game.gatherScreen.itemIndex] == 0) {
          for(int j = game.gatherScreen.itemIndex; j < game.stateCount - 1; j++) {
            game.stateFlags[j] = game.stateFlags[j + 1];
            game.stateValues[j] = game.stateValues[j + 1];
          }
          game.stateCount--;
        }
        // Adds 1% of cellGap to offsetX for each unit of npcHealth[81], stopping at cellGap; doing
        // it step by step checks the cap after each step.
        for(int k = 0; k < game.npcHealth[81]; k++) {
          game.offsetX = game.offsetX + game.cellGap / 100.0F;
          if(game.offsetX >= game.cellGap) {
            game.offsetX = game.cellGap;
            break;
          }
        }
        int npcHealthValue;
        // npcStates[81] moves cellSize by 1% of cellGap per unit. A negative value lowers it and
        // calls gameOver() at the first step that reaches 0 or less; a positive value raises it,
        // up to cellGap.
        if((npcHealthValue = game.npcStates[81]) < 0) {
          npcHealthValue = -npcHealthValue;
          for(int l1 = 0; l1 < npcHealthValue; l1++) {
            game.cellSize = game.cellSize - game.cellGap / 100.0F;
            if(game.cellSize <= 0.0F) {
              game.inventoryView.gameOver();
              break;
            }
          }

        } else {
          for(int i2 = 0; i2 < game.npcStates[81]; i2++) {
            game.cellSize = game.cellSize + game.cellGap / 100.0F;
            if(game.cellSize >= game.cellGap) {
              game.cellSize = game.cellGap;
              break;
            }
          }
        }
      }
      // Lets a confirm input count on the frames that follow.
      game.gatherScreen.firstFrame = true;
    }
    // Catch result screen; on exit it credits the caught animal, then applies the same item use
    // and meter changes as the finishing screen.
    if(caught) {
      game.gatherScreen.redraw = true;
      drawCaught();
      if(game.gatherScreen.firstFrame && ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3)) {
        game.reloadTimer = 8001L;
        game.isBusy = true;
      }
      if(game.reloadTimer > 8000L) {
        caught = false;
        game.menuMode = 0;
        game.dialogBox.closeDialog();
        game.inventoryView.added = true;
        // Adds one to every inventory entry whose flag equals the caught item code; added stays
        // true only if none matched.
        for(int j1 = 0; j1 < game.stateCount; j1++)
          if(game.stateFlags[j1] == game.gatherScreen.itemCodes[targetIndex]) {
            game.stateValues[j1] = game.stateValues[j1] + 1;
            game.inventoryView.added = false;
          }

        // With no matching entry, appends one with count 1 at stateCount, storing the code as a
        // byte.
        if(game.inventoryView.added) {
          game.stateFlags[game.stateCount] = (byte)game.gatherScreen.itemCodes[targetIndex];
          game.stateValues[game.stateCount] = 1;
          game.stateCount++;
        }
        // Only the first set flag among canSleep, canRest, canEat and canDrink chooses which
        // nearby block of mapTemperature is searched for a cell to clear.
        if(game.canSleep)
          clearNeighborsLeft();
        else
        if(game.canRest)
          clearNeighborsRight();
        else
        if(game.canEat)
          clearNeighborsUp();
        else
        if(game.canDrink)
          clearNeighborsDown();
        // Same consumption and meter updates as the finishing branch.
        game.stateValues[game.gatherScreen.itemIndex]--;
        if(game.stateValues[game.gatherScreen.itemIndex] == 0) {
          for(int k1 = game.gatherScreen.itemIndex; k1 < game.stateCount - 1; k1++) {
            game.stateFlags[k1] = game.stateFlags[k1 + 1];
            game.stateValues[k1] = game.stateValues[k1 + 1];
          }
          game.stateCount--;
        }
        for(int l = 0; l < game.npcHealth[81]; l++) {
          game.offsetX = game.offsetX + game.cellGap / 100.0F;
          if(game.offsetX >= game.cellGap) {
            game.offsetX = game.cellGap;
            break;
          }
        }
        int npcStateValue;
        if((npcStateValue = game.npcStates[81]) < 0) {
          npcStateValue = -npcStateValue;
          for(int i1 = 0; i1 < npcStateValue; i1++) {
            game.cellSize = game.cellSize - game.cellGap / 100.0F;
            if(game.cellSize <= 0.0F) {
              game.inventoryView.gameOver();
              break;
            }
          }

        } else {
          for(int j2 = 0; j2 < game.npcStates[81]; j2++) {
            game.cellSize = game.cellSize + game.cellGap / 100.0F;
            if(game.cellSize >= game.cellGap) {
              game.cellSize = game.cellGap;
              break;
            }
          }
        }
      }
      game.gatherScreen.firstFrame = true;
    }
  }

  /**
   * Draws a 30-degree wedge that starts at angle and is centred on the launch point, with a radius
   * of strength percent of half the play height. For example, a play height of 200 and strength 40
   * give radius 40 in an 80-pixel box.
   */
  private void drawAimCircle() {
    if(!charging) {
      ((GameCanvas) game).graphics.setColor(0x6699);
      ((GameCanvas) game).graphics.fillArc(targetX - (game.gatherScreen.strength * (GameCanvas.screenHeight() - 50 >> 1)) / 100, targetY - (game.gatherScreen.strength * (GameCanvas.screenHeight() - 50 >> 1)) / 100, (2 * game.gatherScreen.strength * (GameCanvas.screenHeight() - 50 >> 1)) / 100, (2 * game.gatherScreen.strength * (GameCanvas.screenHeight() - 50 >> 1)) / 100, game.gatherScreen.angle, 30);
    }
  }

  /**
   * Draws one fixed frame at the lower left, on the launch point's row.
   */
  private void drawMeter() {
    game.imageBank.drawFrame(((GameCanvas) game).graphics, 851990, 10, GameCanvas.screenHeight() - 50);
  }

  /**
   * Moves and draws every animal for one frame; does nothing while caught is set.
   */
  private void moveAnimals() {
    for(int k = 0; k < game.touchHoldTime; k++)
      if(!caught) {
        // Pull after the tenth shot: position = start + displacement * menuTimer / 1500. For
        // example, a start x of 200 with displacement -190 is at 105 when menuTimer is 750 and at
        // 10 when it is 1500.
        if(launched && alive[k]) {
          animalX[k] = stepX[k] + (velocityX[k] * (int)game.menuTimer) / 1500;
          animalY[k] = stepY[k] + (velocityY[k] * (int)game.menuTimer) / 1500;
          if(velocityX[k] > 0) {
            // Two-frame animation on the shared jumpTimer: frame 0 below 600, frame 1 from 600 on,
            // and the timer resets at 1200 so the cycle repeats.
            if(game.jumpTimer < 600L)
              game.imageBank.drawFrame(((GameCanvas) game).graphics, frontSprites[k][0], animalX[k], animalY[k]);
            else
              game.imageBank.drawFrame(((GameCanvas) game).graphics, frontSprites[k][1], animalX[k], animalY[k]);
            if(game.jumpTimer >= 1200L)
              game.jumpTimer = 0L;
          } else {
            if(game.jumpTimer < 600L)
              game.imageBank.drawFrame(((GameCanvas) game).graphics, leftSprites[k][0], animalX[k], animalY[k]);
            else
              game.imageBank.drawFrame(((GameCanvas) game).graphics, leftSprites[k][1], animalX[k], animalY[k]);
            if(game.jumpTimer >= 1200L)
              game.jumpTimer = 0L;
          }
        } else {
          // Downward walk: velocityY holds the distance left and shrinks by stepY each frame until
          // it changes sign or the animal passes screenHeight / 3, where the animal is clamped.
          if(velocityY[k] >= 0) {
            if(bouncingY[k] && alive[k]) {
              animalY[k] += stepY[k];
              velocityY[k] -= stepY[k];
              if(velocityY[k] < 0 || animalY[k] > GameCanvas.screenHeight() / 3)
                bouncingY[k] = false;
              if(animalY[k] > GameCanvas.screenHeight() / 3)
                animalY[k] = GameCanvas.screenHeight() / 3;
            }
          } else
          if(bouncingY[k] && alive[k]) {
            // Upward walk, stopped at y 45 or when the remaining distance reaches zero.
            animalY[k] -= stepY[k];
            velocityY[k] += stepY[k];
            if(velocityY[k] >= 0 || animalY[k] <= 45)
              bouncingY[k] = false;
            if(animalY[k] <= 45)
              animalY[k] = 45;
          }
          // An animal that is idle on both axes and not fleeing picks its next action: flee with a
          // chance of 1 in fleeOdds, otherwise start a new random walk.
          if(!bouncingX[k] && !bouncingY[k] && !fleeing[k]) {
            int runCheckValue;
            if((runCheckValue = Math.abs(random.nextInt()) % fleeOdds) == 0) {
              fleeing[k] = true;
              // Flee time is (20 + 0..29) * 100, that is 2000 to 4900 of ageTimer; ageTimer is
              // shared, so resetting it restarts the count for all animals.
              fleeDelay = (long)(20 + Math.abs(random.nextInt()) % 30) * 100L;
              game.ageTimer = 0L;
            } else {
              // New walk distances: vertical in [-(H/3 - 30), H/3 - 30) and horizontal in [-(2W/3
              // - 20), 2W/3 - 20). For example, W 240 gives -140 to 139.
              velocityY[k] = ((Math.abs(random.nextInt()) % (2 * (GameCanvas.screenHeight() / 3 - 30))) - (GameCanvas.screenHeight() / 3 - 30));
              velocityX[k] = ((Math.abs(random.nextInt()) % ((4 * GameCanvas.screenWidth()) / 3 - 40)) - ((2 * GameCanvas.screenWidth()) / 3 - 20));
              bouncingX[k] = true;
              bouncingY[k] = true;
            }
          }
          // A fleeing animal does not move; it stops fleeing only once a shot has landed and its
          // delay has passed.
          if(fleeing[k]) {
            if(!noHitYet && game.ageTimer > fleeDelay)
              fleeing[k] = false;
            if(game.jumpTimer < 600L)
              game.imageBank.drawFrame(((GameCanvas) game).graphics, fleeSprites[k][0], animalX[k], animalY[k]);
            else
              game.imageBank.drawFrame(((GameCanvas) game).graphics, fleeSprites[k][1], animalX[k], animalY[k]);
            if(game.jumpTimer >= 1200L)
              game.jumpTimer = 0L;
          } else
          if(velocityX[k] >= 0) {
            if(bouncingX[k] && alive[k]) {
              animalX[k] += stepX[k];
              velocityX[k] -= stepX[k];
              if(velocityX[k] < 0 || animalX[k] >= GameCanvas.screenWidth() - 24)
                bouncingX[k] = false;
              if(animalX[k] >= GameCanvas.screenWidth() - 24)
                animalX[k] = GameCanvas.screenWidth() - 24;
              if(game.jumpTimer >= 1200L)
                game.jumpTimer = 0L;
            }
            if(game.jumpTimer < 600L)
              game.imageBank.drawFrame(((GameCanvas) game).graphics, frontSprites[k][0], animalX[k], animalY[k]);
            else
              game.imageBank.drawFrame(((GameCanvas) game).graphics, frontSprites[k][1], animalX[k], animalY[k]);
          } else {
            if(bouncingX[k] && alive[k]) {
              animalX[k] -= stepX[k];
              velocityX[k] += stepX[k];
              if(velocityX[k] >= 0 || animalX[k] < 24)
                bouncingX[k] = false;
              if(animalX[k] < 24)
                animalX[k] = 24;
              if(game.jumpTimer >= 1200L)
                game.jumpTimer = 0L;
            }
            if(game.jumpTimer < 600L)
              game.imageBank.drawFrame(((GameCanvas) game).graphics, leftSprites[k][0], animalX[k], animalY[k]);
            else
              game.imageBank.drawFrame(((GameCanvas) game).graphics, leftSprites[k][1], animalX[k], animalY[k]);
          }
        }
      }

  }

  /**
   * Draws a marker for each spent shot (state 3), raised 7 pixels to match the marker of a landed
   * shot.
   */
  private void drawMisses() {
    for(int i = 0; i < 10; i++)
      if(shotState[i] == 3)
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 851992, shotX[i], shotY[i] - 7);

  }

  /**
   * Advances and draws the current shot. x is sampled from totalPlayTime, so flight speed follows
   * the timer, not the frame rate; y is computed from the previous frame's x before x is advanced.
   */
  private void drawCurrentShot() {
    int xOffset = 0;
    int yOffset = 0;
    if(shotState[shotIndex] == 1)
      if(shotX[shotIndex] < maxDistance) {
        // Arc height above the launch row is arcLinear*dx/size - arcCoefficient*dx^2/arcScale,
        // with dx = x - 10; its peak falls at dx = maxDistance - 10, so the flight ends at the top
        // of the arc. For example, size 100, value 50, strength 40 and maxRadius 355 give
        // arcCoefficient 50, arcScale 14200, arcLinear 100 and maxDistance 152, and at x 152 the
        // height is 142 - 71 = 71.
        shotY[shotIndex] = (GameCanvas.screenHeight() - 50) - (-(arcCoefficient * (shotX[shotIndex] - 10) * (shotX[shotIndex] - 10) / arcScale) + (arcLinear * (shotX[shotIndex] - 10)) / game.gatherScreen.levelSizes[game.gatherScreen.level]);
        // x grows linearly with totalPlayTime, scaled by level size, strength and maxRadius, and
        // divided by the factor set at firing.
        shotX[shotIndex] = 10 + (int)((game.totalPlayTime * 2L * game.gatherScreen.levelSizes[game.gatherScreen.level]) / 100L * game.gatherScreen.strength * maxRadius / 100L / game.gatherScreen.factor);
        // Near maxDistance, rank rises step by step to 4 to switch sprites; since rank only goes
        // up, each step happens at most once per shot. Levels above 12 use thresholds 1 to 4
        // pixels from the end, lower levels 2 to 8.
        if(game.gatherScreen.level > 12) {
          if(shotX[shotIndex] >= maxDistance - 1 && rank < 4) {
            rank = 4;
            xOffset = -4;
          } else if(shotX[shotIndex] >= maxDistance - 2 && rank < 3) {
            rank = 3;
            xOffset = -3;
          } else
          if(shotX[shotIndex] >= maxDistance - 3 && rank < 2) {
            rank = 2;
            yOffset = -4;
          } else
          if(shotX[shotIndex] >= maxDistance - 4 && rank < 1) {
            rank = 1;
            yOffset = -4;
          }
        } else if(shotX[shotIndex] >= maxDistance - 2 && rank < 4) {
          rank = 4;
          xOffset = -4;
        } else if(shotX[shotIndex] >= maxDistance - 4 && rank < 3) {
          rank = 3;
          xOffset = -3;
        } else
        if(shotX[shotIndex] >= maxDistance - 6 && rank < 2) {
          rank = 2;
          yOffset = -4;
        } else
        if(shotX[shotIndex] >= maxDistance - 8 && rank < 1) {
          rank = 1;
          yOffset = -4;
        }
      } else {
        // Reaching maxDistance lands the shot; checkHit() acts on state 2 in this same frame.
        shotState[shotIndex] = 2;
      }
    // Flying shots draw the rank sprite with this frame's offset; landed and spent shots draw the
    // marker.
    if(shotState[shotIndex] != 0) {
      if(shotState[shotIndex] == 1)
        game.imageBank.drawFrame(((GameCanvas) game).graphics, rankSprites[rank], shotX[shotIndex] + xOffset, shotY[shotIndex] + yOffset);
      else
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 851992, shotX[shotIndex], shotY[shotIndex] - 7);
      return;
    }
    // A waiting shot is drawn at the launch point with an offset per rank; rank 2 and any unlisted
    // rank keep zero offsets.
    switch (rank) {
      case 0:
        xOffset = -4;
        yOffset = 0;
        break;

      case 1:
        xOffset = -3;
        yOffset = 0;
        break;

      case 2:
        xOffset = 0;
        yOffset = 0;
        break;

      case 3:
        xOffset = 0;
        yOffset = 2;
        break;
    }
    game.imageBank.drawFrame(((GameCanvas) game).graphics, rankSprites[rank], 10 + xOffset, GameCanvas.screenHeight() - 50 + yOffset);
  }

  /**
   * Resolves a landed shot once, then readies the next shot or ends the round.
   */
  private void checkHit() {
    // Runs only for a shot in state 2, and not during a catch or the pull.
    if(caught || launched || shotState[shotIndex] != 2)
      return;
    for(int i = 0; i < game.touchHoldTime; i++) {
      // Overlap test between the animal's centred box and a shot box spanning x to x + 8 and y - 7
      // to y + 1. The loop does not stop at a hit, so if several animals overlap, the last one
      // becomes targetIndex.
      if(animalX[i] - (animalWidth[i] >> 1) < shotX[shotIndex] + 8 && animalX[i] + (animalWidth[i] >> 1) > shotX[shotIndex]) {
        if(animalY[i] - (animalHeight[i] >> 1) < shotY[shotIndex] + 1 && animalY[i] + (animalHeight[i] >> 1) > shotY[shotIndex] - 7) {
          caught = true;
          targetIndex = i;
          alive[i] = false;
          game.reloadTimer = 0L;
          continue;
        }
        // On the first shot only, each animal that is not caught is startled into a new random
        // walk and noHitYet is cleared; the horizontal range here is ±2W/3, without the 20-pixel
        // margin used in moveAnimals().
        if(shotIndex == 0) {
          velocityY[i] = ((Math.abs(random.nextInt()) % (2 * (GameCanvas.screenHeight() / 3 - 30))) - (GameCanvas.screenHeight() / 3 - 30));
          velocityX[i] = ((Math.abs(random.nextInt()) % (4 * GameCanvas.screenWidth() / 3)) - 2 * GameCanvas.screenWidth() / 3);
          bouncingY[i] = true;
          bouncingX[i] = true;
          noHitYet = false;
        }
      } else if(shotIndex == 0) {
        velocityY[i] = ((Math.abs(random.nextInt()) % (2 * (GameCanvas.screenHeight() / 3 - 30))) - (GameCanvas.screenHeight() / 3 - 30));
        velocityX[i] = ((Math.abs(random.nextInt()) % (4 * GameCanvas.screenWidth() / 3)) - 2 * GameCanvas.screenWidth() / 3);
        bouncingY[i] = true;
        bouncingX[i] = true;
        noHitYet = false;
      }
    }

    // After the tenth shot (index 9), bonus animals are set up to glide from where they are to
    // targetX/targetY: stepX/stepY take the start point and velocityX/velocityY the full
    // displacement.
    if(shotIndex == 9) {
      for(int j = 0; j < game.touchHoldTime; j++)
        if(hasBonus[j]) {
          launched = true;
          game.menuTimer = 0L;
          velocityX[j] = targetX - animalX[j];
          velocityY[j] = targetY - animalY[j];
          stepX[j] = animalX[j];
          stepY[j] = animalY[j];
        }

      // With no catch and nothing to pull, the round ends at once on the finishing screen.
      if(!launched && !caught) {
        finishing = !caught;
        game.reloadTimer = 0L;
      }
    } else {
      // Otherwise the shot becomes a marker, even after a catch, the next shot is readied, and aim
      // resets to angle 70 and strength 40, the values start() uses.
      shotState[shotIndex] = 3;
      shotIndex++;
      charging = false;
      game.gatherScreen.angle = 70;
      game.gatherScreen.strength = 40;
    }
    // rank returns to 0 until the next handleInput() call sets it from the angle.
    rank = 0;
    return;
  }

  /**
   * Begins a hunt. The last inventory entry with flag 45 gives itemIndex and itemCount; with none,
   * itemCount stays 0 and update() shows only the intro.
   */
  public final void start() {
    game.gatherScreen.itemCount = 0;
    game.gatherScreen.itemIndex = -1;
    for(int i = 0; i < game.stateCount; i++)
      if(game.stateFlags[i] == 45) {
        game.gatherScreen.itemIndex = i;
        game.gatherScreen.itemCount = game.stateValues[i];
      }

    if(game.gatherScreen.itemCount > 0) {
      // All ten shots and the pull target start at the launch point (10, screenHeight - 50).
      targetX = 10;
      targetY = GameCanvas.screenHeight() - 50;
      for(int j = 0; j < 10; j++) {
        shotX[j] = 10;
        shotY[j] = GameCanvas.screenHeight() - 50;
        shotState[j] = 0;
      }

      rank = 0;
      shotIndex = 0;
      game.gatherScreen.strength = 40;
      game.gatherScreen.angle = 70;
      shotCount = 0;
      launched = false;
      fleeOdds = 0;
      // computeMaxRadius() only counts upward from the current value, so it is seeded with the
      // play height first.
      maxRadius = GameCanvas.screenHeight() - 50;
      computeMaxRadius();
      for(int k = 0; k < game.touchHoldTime; k++) {
        alive[k] = true;
        bouncingY[k] = false;
        bouncingX[k] = false;
        // fleeing starts true, so every animal holds still until the first shot lands; since
        // fleeOdds is 0 here, the flee roll must not run before a shot has raised it.
        fleeing[k] = true;
        hasBonus[k] = false;
      }

      // Must come after the hasBonus reset, because initAnimals() sets hasBonus only for bonus
      // codes.
      initAnimals();
      game.gatherScreen.firstFrame = true;
      game.isBusy = false;
      charging = false;
      primed = true;
      caught = false;
      finishing = false;
      game.needsRepaint = true;
      noHitYet = true;
    } else {
      game.needsRepaint = true;
    }
  }

  /**
   * Raises maxRadius to the smallest integer whose square reaches limitY^2 + limitX^2, where
   * limitX is the smaller of screenWidth - 10 and limitY. For example, a 240 by 320 screen gives
   * limitY 270 and limitX 230, a sum of 125800, and maxRadius 355, since 354^2 is 125316. A
   * maxRadius already above the target is left as it is.
   */
  public final void computeMaxRadius() {
    int limitY = GameCanvas.screenHeight() - 50;
    int limitX;
    if(GameCanvas.screenWidth() - 10 <= limitY) {
      limitX = GameCanvas.screenWidth() - 10;
    } else {
      limitX = limitY;
    }
    int radiusSq;
    for(; maxRadius * maxRadius < (radiusSq = limitY * limitY + limitX * limitX); maxRadius++);
  }

  /**
   * Sets sprites, hit box size, walk step and bonus flag for each animal from its item code, then
   * a random start position; codes not listed keep whatever values the slot held before.
   */
  private void initAnimals() {
    for(int i = 0; i < game.touchHoldTime; i++) {
      switch (game.gatherScreen.itemCodes[i]) {
        case 4:
          frontSprites[i][0] = 0x20002;
          frontSprites[i][1] = 0x20003;
          leftSprites[i][0] = 0x20000;
          leftSprites[i][1] = 0x20001;
          fleeSprites[i][0] = 0x20004;
          fleeSprites[i][1] = 0x20005;
          animalWidth[i] = 24;
          animalHeight[i] = 20;
          stepY[i] = 2;
          stepX[i] = 2;
          break;

        case 41:
          frontSprites[i][0] = 0x20028;
          frontSprites[i][1] = 0x20029;
          leftSprites[i][0] = 0x20028;
          leftSprites[i][1] = 0x20029;
          fleeSprites[i][0] = 0x20028;
          fleeSprites[i][1] = 0x20029;
          animalWidth[i] = 16;
          animalHeight[i] = 15;
          stepY[i] = 2;
          stepX[i] = 2;
          break;

        case 42:
          frontSprites[i][0] = 0x20010;
          frontSprites[i][1] = 0x20011;
          leftSprites[i][0] = 0x2000e;
          leftSprites[i][1] = 0x2000f;
          fleeSprites[i][0] = 0x20010;
          fleeSprites[i][1] = 0x20011;
          animalWidth[i] = 48;
          animalHeight[i] = 14;
          stepY[i] = 2;
          stepX[i] = 2;
          hasBonus[i] = true;
          break;

        case 43:
          frontSprites[i][0] = 0x20058;
          frontSprites[i][1] = 0x20059;
          leftSprites[i][0] = 0x20056;
          leftSprites[i][1] = 0x20057;
          fleeSprites[i][0] = 0x20058;
          fleeSprites[i][1] = 0x20059;
          animalWidth[i] = 32;
          animalHeight[i] = 24;
          stepY[i] = 2;
          stepX[i] = 2;
          hasBonus[i] = true;
          break;

        case 44:
          frontSprites[i][0] = 0x2000c;
          frontSprites[i][1] = 0x2000d;
          leftSprites[i][0] = 0x2000a;
          leftSprites[i][1] = 0x2000b;
          fleeSprites[i][0] = 0x2000c;
          fleeSprites[i][1] = 0x2000d;
          animalWidth[i] = 24;
          animalHeight[i] = 18;
          stepY[i] = 2;
          stepX[i] = 2;
          break;

        case 46:
          frontSprites[i][0] = 0x20014;
          frontSprites[i][1] = 0x20015;
          leftSprites[i][0] = 0x20012;
          leftSprites[i][1] = 0x20013;
          fleeSprites[i][0] = 0x20014;
          fleeSprites[i][1] = 0x20015;
          animalWidth[i] = 20;
          animalHeight[i] = 12;
          stepY[i] = 2;
          stepX[i] = 2;
          break;

        case 47:
          frontSprites[i][0] = 0x20008;
          frontSprites[i][1] = 0x20009;
          leftSprites[i][0] = 0x20006;
          leftSprites[i][1] = 0x20007;
          fleeSprites[i][0] = 0x20008;
          fleeSprites[i][1] = 0x20008;
          animalWidth[i] = 20;
          animalHeight[i] = 16;
          // Code 47 walks 1 pixel per frame, half the step of the others.
          stepY[i] = 1;
          stepX[i] = 1;
          break;

        case 48:
          frontSprites[i][0] = 0x20036;
          frontSprites[i][1] = 0x20037;
          leftSprites[i][0] = 0x20034;
          leftSprites[i][1] = 0x20035;
          fleeSprites[i][0] = 0x20038;
          fleeSprites[i][1] = 0x20039;
          animalWidth[i] = 24;
          animalHeight[i] = 7;
          stepY[i] = 2;
          stepX[i] = 2;
          hasBonus[i] = true;
          break;

        case 49:
          frontSprites[i][0] = 0x20030;
          frontSprites[i][1] = 0x20031;
          leftSprites[i][0] = 0x2002e;
          leftSprites[i][1] = 0x2002f;
          fleeSprites[i][0] = 0x20032;
          fleeSprites[i][1] = 0x20033;
          animalWidth[i] = 28;
          animalHeight[i] = 7;
          stepY[i] = 2;
          stepX[i] = 2;
          hasBonus[i] = true;
          break;

        case 51:
          frontSprites[i][0] = 0x2006c;
          frontSprites[i][1] = 0x2006d;
          leftSprites[i][0] = 0x2006a;
          leftSprites[i][1] = 0x2006b;
          fleeSprites[i][0] = 0x20066;
          fleeSprites[i][1] = 0x20067;
          animalWidth[i] = 19;
          animalHeight[i] = 16;
          stepY[i] = 2;
          stepX[i] = 2;
          break;

        case 52:
          frontSprites[i][0] = 0x2004c;
          frontSprites[i][1] = 0x2004d;
          leftSprites[i][0] = 0x2004a;
          leftSprites[i][1] = 0x2004b;
          fleeSprites[i][0] = 0x20046;
          fleeSprites[i][1] = 0x20047;
          animalWidth[i] = 19;
          animalHeight[i] = 19;
          stepY[i] = 2;
          stepX[i] = 2;
          break;

        case 53:
          frontSprites[i][0] = 0x20054;
          frontSprites[i][1] = 0x20055;
          leftSprites[i][0] = 0x20052;
          leftSprites[i][1] = 0x20053;
          fleeSprites[i][0] = 0x2004e;
          fleeSprites[i][1] = 0x2004f;
          animalWidth[i] = 24;
          animalHeight[i] = 21;
          stepY[i] = 2;
          stepX[i] = 2;
          break;

        case 61:
          frontSprites[i][0] = 0x2002c;
          frontSprites[i][1] = 0x2002d;
          leftSprites[i][0] = 0x2002a;
          leftSprites[i][1] = 0x2002b;
          fleeSprites[i][0] = 0x2002c;
          fleeSprites[i][1] = 0x2002c;
          animalWidth[i] = 32;
          animalHeight[i] = 11;
          stepY[i] = 2;
          stepX[i] = 2;
          break;

        case 62:
          frontSprites[i][0] = 0x20078;
          frontSprites[i][1] = 0x20079;
          leftSprites[i][0] = 0x20076;
          leftSprites[i][1] = 0x20077;
          fleeSprites[i][0] = 0x20076;
          fleeSprites[i][1] = 0x20077;
          animalWidth[i] = 20;
          animalHeight[i] = 20;
          stepY[i] = 2;
          stepX[i] = 2;
          break;

        case 63:
          frontSprites[i][0] = 0x20074;
          frontSprites[i][1] = 0x20075;
          leftSprites[i][0] = 0x20072;
          leftSprites[i][1] = 0x20073;
          fleeSprites[i][0] = 0x20070;
          fleeSprites[i][1] = 0x20071;
          animalWidth[i] = 20;
          animalHeight[i] = 30;
          stepY[i] = 2;
          stepX[i] = 2;
          break;
      }
      // x falls in [W/2, W - 24) and y in [40, H/3); for example, W 240 gives x from 120 to 215.
      animalX[i] = (GameCanvas.screenWidth() >> 1) + Math.abs(random.nextInt()) % ((GameCanvas.screenWidth() >> 1) - 24);
      animalY[i] = 40 + Math.abs(random.nextInt()) % ((GameCanvas.screenHeight() / 3 - 30) - 10);
    }

  }

  /**
   * Reads input once per frame: fires on the second fire press, makes at most one aim change per
   * call, and sets the waiting shot's rank from the angle.
   */
  public final void handleInput() {
    // Ignores everything mid-flight or during a catch; a set isBusy swallows this one call and is
    // then cleared.
    if(charging || caught || game.isBusy) {
      game.isBusy = false;
      return;
    }
    if((((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 5)
      if(primed) {
        primed = false;
      } else {
        charging = true;
        // Maps angle to a level: angle 70 gives 85 / 5 - 3 = 14 and angle 10 gives 2, so steps of
        // 5 cover levels 2 to 14.
        game.gatherScreen.level = (game.gatherScreen.angle + 15) / 5 - 3;
        // Arc and range are fixed here from level, strength and maxRadius; drawCurrentShot() uses
        // them for the whole flight.
        arcCoefficient = (10000 * game.gatherScreen.levelValues[game.gatherScreen.level]) / (game.gatherScreen.levelSizes[game.gatherScreen.level] * game.gatherScreen.levelSizes[game.gatherScreen.level]);
        arcScale = game.gatherScreen.strength * maxRadius;
        arcLinear = 2 * game.gatherScreen.levelValues[game.gatherScreen.level];
        maxDistance = (game.gatherScreen.levelSizes[game.gatherScreen.level] * game.gatherScreen.strength * maxRadius) / 10000 + 10;
        // Divisor that turns totalPlayTime into x speed; its integer divisions (3000 / screenWidth
        // and 2000 / play height) truncate before the multiplications.
        game.gatherScreen.factor = 3000 / GameCanvas.screenWidth() * game.gatherScreen.levelSizes[game.gatherScreen.level] / 100 * game.gatherScreen.strength * maxRadius / 100 + 2000 / (GameCanvas.screenHeight() - 50) * game.gatherScreen.levelValues[game.gatherScreen.level] / 100 * game.gatherScreen.strength * maxRadius / 100;
        // Restarting totalPlayTime puts the shot at x 10 when drawCurrentShot() first samples it.
        game.totalPlayTime = 0L;
        shotCount++;
        game.needsRepaint = true;
        shotState[shotIndex] = 1;
        fleeOdds += 4;
      }
    // Strength moves by 2 within 40 to 100 and angle by 5 within 10 to 70; the else chain applies
    // only the first matching input.
    if((((GameCanvas) game).keysHeld & 4) != 0 || game.touchInput.hitType == 2) {
      if(game.gatherScreen.strength < 100)
        game.gatherScreen.strength += 2;
    } else
    if((((GameCanvas) game).keysHeld & 8) != 0 || game.touchInput.hitType == 8) {
      if(game.gatherScreen.strength > 40)
        game.gatherScreen.strength -= 2;
    } else
    if((((GameCanvas) game).keysHeld & 1) != 0 || game.touchInput.hitType == 4) {
      if(game.gatherScreen.angle + 5 <= 70)
        game.gatherScreen.angle += 5;
    } else
    if(((((GameCanvas) game).keysHeld & 2) != 0 || game.touchInput.hitType == 6) && game.gatherScreen.angle - 5 >= 10)
      game.gatherScreen.angle -= 5;
    // Rank for the waiting shot from the angle: below 25 gives 3, below 35 gives 2, below 65 gives
    // 1, otherwise 0; it is also the starting rank of a shot fired in this call.
    if(game.gatherScreen.angle < 25) {
      rank = 3;
      return;
    }
    if(game.gatherScreen.angle < 35) {
      rank = 2;
      return;
    }
    if(game.gatherScreen.angle < 65) {
      rank = 1;
      return;
    } else {
      rank = 0;
      return;
    }
  }

  /**
   * Full-screen catch message: text 93 followed by the messageTexts entry for the caught item
   * code.
   */
  private void drawCaught() {
    ((GameCanvas) game).graphics.setColor(13158);
    ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
    game.imageBank.drawFrame(((GameCanvas) game).graphics, 851990, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 3);
    game.imageBank.drawFrame(((GameCanvas) game).graphics, 851991, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 3);
    String caughtText = (new StringBuffer(game.textBank.getText(93).toString())).append(game.messageTexts[game.gatherScreen.itemCodes[targetIndex]]).toString();
    game.textBank.drawText(((GameCanvas) game).graphics, new StringBuffer(caughtText), GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) + 4, 0xffffff, 65, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
    game.dialogBox.refresh();
  }

  /**
   * Clears at most one mapTemperature cell that holds the caught code + 1, stopping at the first
   * match; it checks columns viewPage, -1 and -2 at offsets -180 to +540 in steps of 180.
   */
  private void clearNeighborsLeft() {
    if(game.mapTemperature[game.viewPage - 180] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage - 180] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage + 180] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage + 180] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage + 360] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage + 360] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage + 540] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage + 540] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage - 180) - 1] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage - 180) - 1] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage - 1] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage - 1] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 180) - 1] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 180) - 1] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 360) - 1] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 360) - 1] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 540) - 1] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 540) - 1] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage - 180) - 2] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage - 180) - 2] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage - 2] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage - 2] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 180) - 2] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 180) - 2] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 360) - 2] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 360) - 2] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 540) - 2] == game.gatherScreen.itemCodes[targetIndex] + 1)
      game.mapTemperature[(game.viewPage + 540) - 2] = 0;
  }

  /**
   * Same search over columns +2 to +4 at offsets -180 to +540.
   */
  private void clearNeighborsRight() {
    if(game.mapTemperature[(game.viewPage - 180) + 2] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage - 180) + 2] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage + 2] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage + 2] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 180) + 2] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 180) + 2] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 360) + 2] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 360) + 2] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 540) + 2] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 540) + 2] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage - 180) + 3] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage - 180) + 3] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage + 3] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage + 3] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 180) + 3] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 180) + 3] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 360) + 3] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 360) + 3] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 540) + 3] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 540) + 3] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage - 180) + 4] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage - 180) + 4] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage + 4] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage + 4] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 180) + 4] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 180) + 4] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 360) + 4] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 360) + 4] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 540) + 4] == game.gatherScreen.itemCodes[targetIndex] + 1)
      game.mapTemperature[(game.viewPage + 540) + 4] = 0;
  }

  /**
   * Same search over offsets -1 to +3 at 0, -180 and -360.
   */
  private void clearNeighborsUp() {
    if(game.mapTemperature[game.viewPage - 1] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage - 1] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage + 1] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage + 1] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage + 2] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage + 2] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage + 3] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage + 3] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage - 1) - 180] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage - 1) - 180] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage - 180] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage - 180] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 1) - 180] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 1) - 180] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 2) - 180] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 2) - 180] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 3) - 180] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 3) - 180] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage - 1) - 360] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage - 1) - 360] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage - 360] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage - 360] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 1) - 360] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 1) - 360] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 2) - 360] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 2) - 360] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 3) - 360] == game.gatherScreen.itemCodes[targetIndex] + 1)
      game.mapTemperature[(game.viewPage + 3) - 360] = 0;
  }

  /**
   * Same search over offsets -1 to +3 at +360, +540 and +720.
   */
  private void clearNeighborsDown() {
    if(game.mapTemperature[(game.viewPage - 1) + 360] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage - 1) + 360] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage + 360] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage + 360] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 1) + 360] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 1) + 360] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 2) + 360] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 2) + 360] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 3) + 360] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 3) + 360] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage - 1) + 540] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage - 1) + 540] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage + 540] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage + 540] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 1) + 540] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 1) + 540] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 2) + 540] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 2) + 540] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 3) + 540] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 3) + 540] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage - 1) + 720] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage - 1) + 720] = 0;
      return;
    }
    if(game.mapTemperature[game.viewPage + 720] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[game.viewPage + 720] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 1) + 720] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 1) + 720] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 2) + 720] == game.gatherScreen.itemCodes[targetIndex] + 1) {
      game.mapTemperature[(game.viewPage + 2) + 720] = 0;
      return;
    }
    if(game.mapTemperature[(game.viewPage + 3) + 720] == game.gatherScreen.itemCodes[targetIndex] + 1)
      game.mapTemperature[(game.viewPage + 3) + 720] = 0;
  }

  /**
   * Clears the screen and draws text 92 centred; shown when itemCount is zero.
   */
  private void drawIntro() {
    ((GameCanvas) game).graphics.setColor(13158);
    ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
    game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(92), GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) + 4, 0xffffff, 65, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
  }
}
