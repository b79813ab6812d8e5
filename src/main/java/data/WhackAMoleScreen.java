/*
 * Runs an aim-and-shoot round. The player sets an angle and a power, fires up to ten shots along a
 * computed arc, and catches a wandering animal when a landed shot overlaps it. reset must run
 * before update: it picks the inventory slot that holds item 29 and places the shots and the
 * animals. Each update call redraws the field, moves the animals in updateMoles, advances the
 * active shot in updateShot and tests it in checkHits. handleInput changes the aim fields kept on
 * the game's trade controller and launches a shot, storing the arc coefficients that updateShot
 * reads. After the last shot, aggressive animals charge the launcher. Closing the end or catch
 * screen spends one of the selected item and adjusts the game's scaleX and cellHeight.
 */
package data;

import java.util.Random;

import javax.microedition.lcdui.Canvas;

public final class WhackAMoleScreen {
   /**
    * Shared game object; almost all timers, input flags, inventory arrays and drawing helpers are
    * read and written through it.
    */
   private GameScreen game;
   /**
    * Index of the animal that was hit; when several overlap the landed shot, the last one in index
    * order is kept.
    */
   private int caughtIndex = 0;
   /**
    * True from the moment a shot is fired until checkHits moves on to the next shot; while true,
    * handleInput ignores keys and the aim arc is hidden. It stays true after the tenth shot, so no
    * more shots can be fired.
    */
   private boolean shotInFlight = false;
   /**
    * Set by checkHits on a hit; it freezes animal movement and makes update show the catch screen
    * until it is dismissed.
    */
   private boolean moleCaught = false;
   // The first fire press after a reset is ignored.
   private boolean ignoreNextFire = true;
   /**
    * True once the round has ended without a catch (all shots used, or a charge finished); update
    * then skips play and shows the end overlay.
    */
   private boolean roundOver = false;
   /**
    * Launch point, fixed by reset at x 10 and 50 pixels above the bottom edge; it is the centre of
    * the aim arc and the target of charging animals.
    */
   private int originX;
   private int originY;
   // Coefficients of the shot's parabola, set when a shot is fired.
   private int curveA = 0;
   /**
    * Divisor of the squared term, speedPercent times diagonal, so a higher power flattens and
    * lengthens the arc.
    */
   private int curveScale = 0;
   /**
    * Linear coefficient, twice the power table entry for the chosen stage.
    */
   private int curveB = 0;
   /**
    * X where the flying shot stops and becomes landed; set in handleInput from the range table,
    * the power percentage and diagonal.
    */
   private int landingX = 0;
   /**
    * Shot sprites indexed by shotFrame; only indices 0 to 4 are ever selected, because shotFrame
    * never goes above 4.
    */
   private int[] shotSprites = new int[]{786453, 786455, 786451, 786456, 786454, 786452};
   /**
    * Sprite index for the shot. While aiming it follows the angle (0 to 3); during flight it only
    * rises, up to 4, as the shot nears landingX; checkHits resets it to 0.
    */
   private int shotFrame;
   /**
    * Shots fired this round, shown as "count/10" in the bottom strip; handleInput increments it
    * and reset zeroes it.
    */
   private int shotCount;
   /**
    * Scale length used in all arc and landing formulas; reset seeds it with the field height and
    * computeRange then grows it.
    */
   private int diagonal;
   /**
    * Per-shot positions for the ten shots; spent shots keep their landing spot so drawSpentShots
    * can keep drawing them.
    */
   private int[] shotX;
   private int[] shotY;
   // 0 = ready, 1 = flying, 2 = landed, 3 = spent
   private int[] shotState;
   /**
    * Set in initMoles for item ids 27 and 30 only; these animals charge after the last shot and
    * can reduce cellHeight.
    */
   private boolean[] aggressive;
   /**
    * Animal centre positions; checkHits builds each hit box around them using half the width and
    * height.
    */
   private int[] moleX;
   private int[] moleY;
   private boolean[] movingY;
   private boolean[] movingX;
   /**
    * While wandering, these hold the per-frame step in pixels (2 for every id initMoles knows).
    * Once a charge starts, checkHits overwrites them with the animal's starting position for the
    * interpolation in updateMoles.
    */
   private int[] stepY;
   private int[] stepX;
   /**
    * Signed distance left to travel; its sign picks the direction. During a charge it holds the
    * full displacement to the origin instead.
    */
   private int[] travelY;
   private int[] travelX;
   /**
    * Cleared when an animal is caught, so updateMoles no longer advances its position; reset turns
    * it back on.
    */
   private boolean[] moleActive;
   /**
    * Two frames per animal, swapped by game.animTimer: frame 0 below 600 and frame 1 from 600,
    * with the timer wrapped to 0 at 1200.
    */
   private int[][] rightSprites;
   private int[][] leftSprites;
   private int[][] restSprites;
   private int[] moleWidth;
   private int[] moleHeight;
   /**
    * Resting animals show their rest frames and make no horizontal move. reset starts every animal
    * resting, and rests cannot end until the first shot has landed.
    */
   private boolean[] resting;
   /**
    * Set by checkHits when the last shot lands and at least one aggressive animal exists; it stops
    * hit tests and starts the timed charge.
    */
   private boolean moleAttack;
   /**
    * Index of the active shot, 0 to 9; checkHits advances it after each landing except the last.
    */
   private int currentShot;
   /**
    * Length of the current rest, compared with game.nightTimer. This single value and that timer
    * are shared by all animals, so each new rest restarts the clock for every resting animal.
    */
   private long restDuration;
   /**
    * Blocks rests from ending until the first shot has landed and scattered the missed animals;
    * reset sets it again.
    */
   private boolean waitingForFirstShot;
   /**
    * Divisor for the rest roll, so one roll in restChance starts a rest. It starts at 0 and gains
    * 4 on each fire, which keeps rests rarer as more shots are used. It is only used as a divisor
    * once an animal stops resting, and that needs a landed shot, so it is at least 4 by then.
    */
   private int restChance;
   public Random random;

   /**
    * Allocates fixed ten-entry state for shots and animals, so game.panelWidth, the number of
    * animals looped over everywhere, must not exceed 10. No positions or sprites are set here:
    * reset must run before update, because the constructor leaves resting false and restChance
    * zero.
    */
   public WhackAMoleScreen(GameScreen game) {
      this.waitingForFirstShot = true;
      this.random = new Random();
      this.shotX = new int[10];
      this.shotY = new int[10];
      this.shotState = new int[10];
      this.aggressive = new boolean[10];
      this.moleX = new int[10];
      this.moleY = new int[10];
      this.movingY = new boolean[10];
      this.movingX = new boolean[10];
      this.stepY = new int[10];
      this.stepX = new int[10];
      this.travelY = new int[10];
      this.travelX = new int[10];
      this.moleActive = new boolean[10];
      this.rightSprites = new int[10][2];
      this.leftSprites = new int[10][2];
      this.restSprites = new int[10][2];
      this.moleWidth = new int[10];
      this.moleHeight = new int[10];
      this.resting = new boolean[10];
      this.game = game;
   }

   /**
    * Called once per frame. It handles two screens, chosen by whether reset found the selected
    * item: a message screen when the count is zero, and otherwise the play field with its end and
    * catch overlays.
    */
   public final void update() {
      // A zero count means reset found no slot holding item 29, so only the message screen is run.
      if (this.game.tradeController.selectedCount == 0) {
         // The message is drawn only once per needsRedraw, and seasonTimer is zeroed so it times
         // the message from that point.
         if (this.game.needsRedraw) {
            this.game.needsRedraw = false;
            this.game.seasonTimer = 0L;
            this.drawEmptyMessage();
            this.game.dialogController.refresh();
         }

         // Any of the three pressedKeys bits, or inputController key code 1 or 3, counts as a
         // confirm. It is only honoured once inputReady has been set by a previous call.
         if (this.game.tradeController.inputReady && (
            (((Game)this.game).pressedKeys & 16384) != 0 || (((Game)this.game).pressedKeys & 32768) != 0 || (((Game)this.game).pressedKeys & 16) != 0
               ? true
               : this.game.inputController.keyCode == 1 || this.game.inputController.keyCode == 3
         )) {
            // Jumping past the 2000 threshold closes the screen in this same call. isLowHealth is
            // raised so the next handleInput consumes it instead of treating the key as a fire.
            this.game.seasonTimer = 2001L;
            this.game.isLowHealth = true;
         }

         // Leaves the screen by hiding the bar, returning menuState to 0 and closing the dialog.
         if (this.game.seasonTimer > 2000L) {
            this.game.tradeController.barVisible = false;
            this.game.menuState = 0;
            this.game.dialogController.close();
         }

         // Arms confirm detection for the next call, so a key held while entering cannot close the
         // screen at once.
         this.game.tradeController.inputReady = true;
      } else {
         ((Game)this.game).graphics.setColor(13158);
         ((Game)this.game).graphics.fillRect(0, 0, Game.screenWidth(), Game.screenHeight() - 44);
         // The bottom 44-pixel strip holds the shot counter and is only repainted when needsRedraw
         // is set; the play area above it is cleared every frame.
         if (this.game.needsRedraw) {
            ((Game)this.game).graphics.setColor(13158);
            ((Game)this.game).graphics.fillRect(0, Game.screenHeight() - 44, Game.screenWidth(), Game.screenHeight());
         }

         // While no end state is active, the round is played. The order matters: spent shots are
         // drawn first so animals and the active shot appear on top, and updateShot runs before
         // checkHits so a shot that reaches landingX this frame is tested in the same frame.
         if (!this.roundOver) {
            this.drawAimArc();
            this.drawLauncher();
            if (this.game.needsRedraw) {
               // Builds the counter text; for example, after three shots it reads "3/10".
               String text = new StringBuffer().append(new Integer(this.shotCount).toString()).append("/").append(new Integer(10).toString()).toString();
               // On pointer devices the centre of the strip holds the on-screen pad, so the
               // counter moves left to one seventh of the width; otherwise it is centred.
               if (((Canvas)this.game).hasPointerEvents()) {
                  this.game.resources.drawSprite(((Game)this.game).graphics, 786451, Game.screenWidth() / 7 - 16, Game.screenHeight() - 32);
                  this.game
                     .textRenderer
                     .drawText(
                        ((Game)this.game).graphics,
                        new StringBuffer(text),
                        Game.screenWidth() / 7 + 16,
                        Game.screenHeight() - 30,
                        16776960,
                        65,
                        0,
                        1,
                        8,
                        this.game.fontHeight,
                        Game.screenWidth(),
                        Game.screenHeight(),
                        0,
                        0
                     );
               } else {
                  this.game.resources.drawSprite(((Game)this.game).graphics, 786451, Game.screenWidth() / 2 - 16, Game.screenHeight() - 32);
                  this.game
                     .textRenderer
                     .drawText(
                        ((Game)this.game).graphics,
                        new StringBuffer(text),
                        Game.screenWidth() / 2 + 16,
                        Game.screenHeight() - 30,
                        16776960,
                        65,
                        0,
                        1,
                        8,
                        this.game.fontHeight,
                        Game.screenWidth(),
                        Game.screenHeight(),
                        0,
                        0
                     );
               }

               // Clearing the flag here keeps the strip from being redrawn every frame;
               // handleInput raises it again after each shot so the counter updates.
               this.game.needsRedraw = false;
            }

            this.drawSpentShots();
            this.updateMoles();
            this.updateShot();
            this.checkHits();
            // Draws four pad sprites in a cross around the horizontal centre: the top one 52
            // pixels above the bottom, left and right 40 above it, and the bottom one 14 above it.
            if (((Canvas)this.game).hasPointerEvents()) {
               this.game.resources.drawSprite(((Game)this.game).graphics, 589880, Game.screenWidth() / 2 - 12, Game.screenHeight() - 2 - 12 - 2 - 24 - 12);
               this.game.resources.drawSprite(((Game)this.game).graphics, 589874, Game.screenWidth() / 2 - 24 - 2, Game.screenHeight() - 2 - 12 - 2 - 24);
               this.game.resources.drawSprite(((Game)this.game).graphics, 589875, Game.screenWidth() / 2 + 12 + 2, Game.screenHeight() - 2 - 12 - 2 - 24);
               this.game.resources.drawSprite(((Game)this.game).graphics, 589881, Game.screenWidth() / 2 - 12, Game.screenHeight() - 2 - 12);
            }

            // Aggressive animals have reached the player and deal damage by type.
            if (this.moleAttack && this.game.menuTimer >= 1500L) {
               // Once the charge has run for 1500 on menuTimer, each aggressive animal takes a
               // share of iconSize off cellHeight according to its item id. For example, with
               // iconSize 100 the ids 42 and 43 take 50, 48 takes 10 and 49 takes 20; any other id
               // takes nothing.
               for (int mole = 0; mole < this.game.panelWidth; mole++) {
                  if (this.aggressive[mole]) {
                     switch (this.game.tradeController.itemIds[mole]) {
                        case 42:
                           this.game.cellHeight = this.game.cellHeight - (float)this.game.iconSize / 100.0F * 50.0F;
                           break;
                        case 43:
                           this.game.cellHeight = this.game.cellHeight - (float)this.game.iconSize / 100.0F * 50.0F;
                           break;
                        case 48:
                           this.game.cellHeight = this.game.cellHeight - (float)this.game.iconSize / 100.0F * 10.0F;
                           break;
                        case 49:
                           this.game.cellHeight = this.game.cellHeight - (float)this.game.iconSize / 100.0F * 20.0F;
                     }
                  }
               }

               // Ends the round in the same frame and zeroes sunTimer, which the end overlay
               // measures from.
               this.roundOver = true;
               this.game.sunTimer = 0L;
            }
         }

         // The end overlay stays until sunTimer passes 8000 or a confirm jumps it there.
         if (this.roundOver) {
            this.game.tradeController.overlayShown = true;
            this.game.tradeController.drawOverlay(786450);
            // Same confirm test as on the message screen; isLowHealth again keeps the dismissing
            // key from reaching handleInput as a fire.
            if (this.game.tradeController.inputReady && (
               (((Game)this.game).pressedKeys & 16384) != 0 || (((Game)this.game).pressedKeys & 32768) != 0 || (((Game)this.game).pressedKeys & 16) != 0
                  ? true
                  : this.game.inputController.keyCode == 1 || this.game.inputController.keyCode == 3
            )) {
               this.game.sunTimer = 8001L;
               this.game.isLowHealth = true;
            }

            // Closing spends one of the selected item, then applies the item-43 adjustments to
            // scaleX and cellHeight.
            if (this.game.sunTimer > 8000L) {
               this.roundOver = false;
               this.game.menuState = 0;
               this.game.dialogController.close();
               // Uses one unit of the selected item. If that empties the slot, the later slots
               // shift down one place and menuIndex shrinks, so the inventory stays packed with no
               // gaps.
               this.game.menuValues[this.game.tradeController.selectedIndex]--;
               if (this.game.menuValues[this.game.tradeController.selectedIndex] == 0) {
                  for (int slot = this.game.tradeController.selectedIndex; slot < this.game.menuIndex - 1; slot++) {
                     this.game.menuIcons[slot] = this.game.menuIcons[slot + 1];
                     this.game.menuValues[slot] = this.game.menuValues[slot + 1];
                  }

                  this.game.menuIndex--;
               }

               // Raises scaleX in steps of iconSize/100, messageLength[43] times, stopping at
               // iconSize. For example, with iconSize 200, a length of 5 and a start of 195, the
               // steps give 197 and then 199, and the third step reaches 201, which is clamped to
               // 200 before the loop stops.
               for (int step = 0; step < this.game.messageLength[43]; step++) {
                  this.game.scaleX = this.game.scaleX + (float)this.game.iconSize / 100.0F;
                  if (this.game.scaleX >= (float)this.game.iconSize) {
                     this.game.scaleX = (float)this.game.iconSize;
                     break;
                  }
               }

               int change;
               // The sign of messageEnd[43] picks the direction: a negative value lowers
               // cellHeight by that many percent-steps, and a positive one raises it.
               if ((change = this.game.messageEnd[43]) < 0) {
                  int steps = -change;
                  int step = 0;

                  while (true) {
                     if (step >= steps) {
                        break;
                     }

                     // Reaching zero or below closes the menu and stops further steps; cellHeight
                     // is not clamped at zero.
                     this.game.cellHeight = this.game.cellHeight - (float)this.game.iconSize / 100.0F;
                     if (this.game.cellHeight <= 0.0F) {
                        this.game.menuController.closeMenu();
                        break;
                     }

                     step++;
                  }
               } else {
                  int step = 0;

                  while (true) {
                     if (step >= this.game.messageEnd[43]) {
                        break;
                     }

                     // Upward steps are clamped at iconSize, mirroring the scaleX loop above.
                     this.game.cellHeight = this.game.cellHeight + (float)this.game.iconSize / 100.0F;
                     if (this.game.cellHeight >= (float)this.game.iconSize) {
                        this.game.cellHeight = (float)this.game.iconSize;
                        break;
                     }

                     step++;
                  }
               }
            }

            this.game.tradeController.inputReady = true;
         }

         // The catch screen follows the same confirm and timeout pattern as the end overlay, but
         // adds the animal to the inventory before spending the item.
         if (this.moleCaught) {
            this.game.tradeController.overlayShown = true;
            this.drawCatchScreen();
            if (this.game.tradeController.inputReady && (
               (((Game)this.game).pressedKeys & 16384) != 0 || (((Game)this.game).pressedKeys & 32768) != 0 || (((Game)this.game).pressedKeys & 16) != 0
                  ? true
                  : this.game.inputController.keyCode == 1 || this.game.inputController.keyCode == 3
            )) {
               this.game.sunTimer = 8001L;
               this.game.isLowHealth = true;
            }

            // sunTimer was zeroed by checkHits when the hit happened, so this measures how long
            // the catch screen has been shown.
            if (this.game.sunTimer > 8000L) {
               this.moleCaught = false;
               this.game.menuState = 0;
               this.game.dialogController.close();
               this.game.menuController.newItem = true;

               // Looks for an existing slot with the caught animal's id and adds one to its count.
               // newItem stays true only if no slot matched.
               for (int slot = 0; slot < this.game.menuIndex; slot++) {
                  if (this.game.menuIcons[slot] == this.game.tradeController.itemIds[this.caughtIndex]) {
                     this.game.menuValues[slot] = this.game.menuValues[slot] + 1;
                     this.game.menuController.newItem = false;
                  }
               }

               // Appends a new slot with count 1. This relies on menuIcons and menuValues having
               // room at menuIndex.
               if (this.game.menuController.newItem) {
                  this.game.menuIcons[this.game.menuIndex] = (byte)this.game.tradeController.itemIds[this.caughtIndex];
                  this.game.menuValues[this.game.menuIndex] = 1;
                  this.game.menuIndex++;
               }

               // Only the first of these four game flags that is set chooses which block of map
               // cells is searched, so at most one cell is cleared.
               if (this.game.isCrouching) {
                  this.clearCaughtTileLeft();
               } else if (this.game.isSwimming) {
                  this.clearCaughtTileRight();
               } else if (this.game.isRunning) {
                  this.clearCaughtTileAbove();
               } else if (this.game.isJumping) {
                  this.clearCaughtTileBelow();
               }

               // Spends the selected item after the catch is stored. If the caught animal was
               // appended past the selected slot, the shift below moves it down one place with the
               // others.
               this.game.menuValues[this.game.tradeController.selectedIndex]--;
               if (this.game.menuValues[this.game.tradeController.selectedIndex] == 0) {
                  for (int slot = this.game.tradeController.selectedIndex; slot < this.game.menuIndex - 1; slot++) {
                     this.game.menuIcons[slot] = this.game.menuIcons[slot + 1];
                     this.game.menuValues[slot] = this.game.menuValues[slot + 1];
                  }

                  this.game.menuIndex--;
               }

               // Same scaleX and cellHeight adjustment as for the end overlay, so a catch and a
               // miss cost the same.
               for (int step = 0; step < this.game.messageLength[43]; step++) {
                  this.game.scaleX = this.game.scaleX + (float)this.game.iconSize / 100.0F;
                  if (this.game.scaleX >= (float)this.game.iconSize) {
                     this.game.scaleX = (float)this.game.iconSize;
                     break;
                  }
               }

               int change;
               if ((change = this.game.messageEnd[43]) < 0) {
                  int steps = -change;
                  int step = 0;

                  while (true) {
                     if (step >= steps) {
                        break;
                     }

                     this.game.cellHeight = this.game.cellHeight - (float)this.game.iconSize / 100.0F;
                     if (this.game.cellHeight <= 0.0F) {
                        this.game.menuController.closeMenu();
                        break;
                     }

                     step++;
                  }
               } else {
                  int step = 0;

                  while (true) {
                     if (step >= this.game.messageEnd[43]) {
                        break;
                     }

                     this.game.cellHeight = this.game.cellHeight + (float)this.game.iconSize / 100.0F;
                     if (this.game.cellHeight >= (float)this.game.iconSize) {
                        this.game.cellHeight = (float)this.game.iconSize;
                        break;
                     }

                     step++;
                  }
               }
            }

            // Re-arms confirm detection for the next frame, as in the other screens.
            this.game.tradeController.inputReady = true;
         }
      }
   }

   /**
    * Shows the aim only while no shot is flying, as a 30-degree pie slice that starts at the
    * current angle. Its radius is speedPercent percent of half the field height. For example, with
    * a screen height of 208 the half field is 79, so power 40 gives a radius of 31 and a box 63
    * wide centred on the origin.
    */
   private void drawAimArc() {
      if (!this.shotInFlight) {
         ((Game)this.game).graphics.setColor(26265);
         ((Game)this.game)
            .graphics
            .fillArc(
               this.originX - this.game.tradeController.speedPercent * (Game.screenHeight() - 50 >> 1) / 100,
               this.originY - this.game.tradeController.speedPercent * (Game.screenHeight() - 50 >> 1) / 100,
               2 * this.game.tradeController.speedPercent * (Game.screenHeight() - 50 >> 1) / 100,
               2 * this.game.tradeController.speedPercent * (Game.screenHeight() - 50 >> 1) / 100,
               this.game.tradeController.angle,
               30
            );
      }
   }

   /**
    * Always drawn at x 10 and 50 pixels above the bottom edge, matching originX and originY.
    */
   private void drawLauncher() {
      this.game.resources.drawSprite(((Game)this.game).graphics, 786450, 10, Game.screenHeight() - 50);
   }

   /**
    * Moves and draws every animal for one frame. Nothing is moved or drawn while the catch screen
    * is up. Charging animals follow a timed straight line; others walk toward a random target in
    * separate vertical and horizontal moves, then either rest or pick a new target.
    */
   private void updateMoles() {
      for (int mole = 0; mole < this.game.panelWidth; mole++) {
         // A caught animal freezes the whole field, so none are drawn behind the catch screen.
         if (!this.moleCaught) {
            if (this.moleAttack && this.aggressive[mole]) {
               // Attacking animals move from their start position towards the origin.
               this.moleX[mole] = this.stepX[mole] + this.travelX[mole] * (int)this.game.menuTimer / 1500;
               this.moleY[mole] = this.stepY[mole] + this.travelY[mole] * (int)this.game.menuTimer / 1500;
               // Sprite direction during a charge follows the sign of the X displacement, so a
               // charge with no horizontal movement uses the left frames. The (int) cast on
               // menuTimer in the lines above happens before the multiply. For example, starting
               // at x 100 with the origin at 10, travel is -90, and at 750 ticks the position is
               // 100 - 45 = 55.
               if (this.travelX[mole] > 0) {
                  if (this.game.animTimer < 600L) {
                     this.game.resources.drawSprite(((Game)this.game).graphics, this.rightSprites[mole][0], this.moleX[mole], this.moleY[mole]);
                  } else {
                     this.game.resources.drawSprite(((Game)this.game).graphics, this.rightSprites[mole][1], this.moleX[mole], this.moleY[mole]);
                  }

                  // Each drawing branch wraps animTimer itself; the timer is shared, so the first
                  // animal to see 1200 resets it for all.
                  if (this.game.animTimer >= 1200L) {
                     this.game.animTimer = 0L;
                  }
               } else {
                  if (this.game.animTimer < 600L) {
                     this.game.resources.drawSprite(((Game)this.game).graphics, this.leftSprites[mole][0], this.moleX[mole], this.moleY[mole]);
                  } else {
                     this.game.resources.drawSprite(((Game)this.game).graphics, this.leftSprites[mole][1], this.moleX[mole], this.moleY[mole]);
                  }

                  if (this.game.animTimer >= 1200L) {
                     this.game.animTimer = 0L;
                  }
               }
            } else {
               // A non-negative travelY moves down by stepY each frame; the animal stops when
               // travel goes negative or it passes one third of the screen height, where it is
               // clamped.
               if (this.travelY[mole] >= 0) {
                  if (this.movingY[mole] && this.moleActive[mole]) {
                     this.moleY[mole] = this.moleY[mole] + this.stepY[mole];
                     this.travelY[mole] = this.travelY[mole] - this.stepY[mole];
                     if (this.travelY[mole] < 0 || this.moleY[mole] > Game.screenHeight() / 3) {
                        this.movingY[mole] = false;
                     }

                     if (this.moleY[mole] > Game.screenHeight() / 3) {
                        this.moleY[mole] = Game.screenHeight() / 3;
                     }
                  }
               } else if (this.movingY[mole] && this.moleActive[mole]) {
                  this.moleY[mole] = this.moleY[mole] - this.stepY[mole];
                  this.travelY[mole] = this.travelY[mole] + this.stepY[mole];
                  if (this.travelY[mole] >= 0 || this.moleY[mole] <= 39) {
                     this.movingY[mole] = false;
                  }

                  if (this.moleY[mole] <= 39) {
                     this.moleY[mole] = 39;
                  }
               }

               // Once stopped, the animal either rests for a while or picks a new target.
               if (!this.movingX[mole] && !this.movingY[mole] && !this.resting[mole]) {
                  // A stopped animal that is not resting rolls once: one time in restChance it
                  // rests, otherwise it gets a new signed target in both axes.
                  if (Math.abs(this.random.nextInt()) % this.restChance == 0) {
                     this.resting[mole] = true;
                     // Rest length is (20 to 49) times 100, so 2000 to 4900 on nightTimer, which
                     // is restarted here.
                     this.restDuration = (long)(20 + Math.abs(this.random.nextInt()) % 30) * 100L;
                     this.game.nightTimer = 0L;
                  } else {
                     // With a screen height of 208, H/3 - 30 is 39, so travelY falls in -39 to 38.
                     // With a width of 176, travelX uses 194 and 97, giving -97 to 96.
                     this.travelY[mole] = Math.abs(this.random.nextInt()) % ((Game.screenHeight() / 3 - 30) * 2) - (Game.screenHeight() / 3 - 30);
                     this.travelX[mole] = Math.abs(this.random.nextInt()) % ((Game.screenWidth() * 4) / 3 - 40) - ((Game.screenWidth() * 2) / 3 - 20);
                     this.movingX[mole] = true;
                     this.movingY[mole] = true;
                  }
               }

               if (this.resting[mole]) {
                  // Rests never end before the first shot has landed, which keeps the animals
                  // still for the first aim.
                  if (!this.waitingForFirstShot && this.game.nightTimer > this.restDuration) {
                     this.resting[mole] = false;
                  }

                  if (this.game.animTimer < 600L) {
                     this.game.resources.drawSprite(((Game)this.game).graphics, this.restSprites[mole][0], this.moleX[mole], this.moleY[mole]);
                  } else {
                     this.game.resources.drawSprite(((Game)this.game).graphics, this.restSprites[mole][1], this.moleX[mole], this.moleY[mole]);
                  }

                  if (this.game.animTimer >= 1200L) {
                     this.game.animTimer = 0L;
                  }
               } else if (this.travelX[mole] >= 0) {
                  if (this.movingX[mole] && this.moleActive[mole]) {
                     this.moleX[mole] = this.moleX[mole] + this.stepX[mole];
                     this.travelX[mole] = this.travelX[mole] - this.stepX[mole];
                     if (this.travelX[mole] < 0 || this.moleX[mole] >= Game.screenWidth() - 16) {
                        this.movingX[mole] = false;
                     }

                     if (this.moleX[mole] >= Game.screenWidth() - 16) {
                        this.moleX[mole] = Game.screenWidth() - 16;
                     }

                     // This wrap runs only while moving; a stopped animal still has its timer
                     // wrapped by the other branches or by any other animal that reaches 1200.
                     if (this.game.animTimer >= 1200L) {
                        this.game.animTimer = 0L;
                     }
                  }

                  // The facing frames are drawn whether the animal moved this frame or not.
                  if (this.game.animTimer < 600L) {
                     this.game.resources.drawSprite(((Game)this.game).graphics, this.rightSprites[mole][0], this.moleX[mole], this.moleY[mole]);
                  } else {
                     this.game.resources.drawSprite(((Game)this.game).graphics, this.rightSprites[mole][1], this.moleX[mole], this.moleY[mole]);
                  }
               } else {
                  // The leftward branch also covers a travelX that was just set negative, stepping
                  // back toward zero.
                  if (this.movingX[mole] && this.moleActive[mole]) {
                     this.moleX[mole] = this.moleX[mole] - this.stepX[mole];
                     this.travelX[mole] = this.travelX[mole] + this.stepX[mole];
                     if (this.travelX[mole] >= 0 || this.moleX[mole] < 16) {
                        this.movingX[mole] = false;
                     }

                     if (this.moleX[mole] < 16) {
                        this.moleX[mole] = 16;
                     }

                     if (this.game.animTimer >= 1200L) {
                        this.game.animTimer = 0L;
                     }
                  }

                  if (this.game.animTimer < 600L) {
                     this.game.resources.drawSprite(((Game)this.game).graphics, this.leftSprites[mole][0], this.moleX[mole], this.moleY[mole]);
                  } else {
                     this.game.resources.drawSprite(((Game)this.game).graphics, this.leftSprites[mole][1], this.moleX[mole], this.moleY[mole]);
                  }
               }
            }
         }
      }
   }

   /**
    * Redraws every spent shot where it landed, with the same 7-pixel lift that updateShot uses for
    * a landed shot, so a landed shot keeps its place after it is spent.
    */
   private void drawSpentShots() {
      for (int shot = 0; shot < 10; shot++) {
         if (this.shotState[shot] == 3) {
            this.game.resources.drawSprite(((Game)this.game).graphics, 786452, this.shotX[shot], this.shotY[shot] - 7);
         }
      }
   }

   /**
    * Advances and draws only the active shot. The offsets nudge the sprite while it changes frame
    * near the landing point and while it sits in the launcher.
    */
   private void updateShot() {
      int offsetX = 0;
      int offsetY = 0;
      // A flying shot below landingX gets a new height and then a new X. Because Y is computed
      // before X moves, the height drawn belongs to the previous X.
      if (this.shotState[this.currentShot] == 1) {
         // The height above the launcher is -curveA·dx²/curveScale + curveB·dx/range, with dx = x
         // - 10. In exact arithmetic these coefficients put the top of the curve at dx = landingX
         // - 10, at a height of power·speedPercent·diagonal/10000.
         if (this.shotX[this.currentShot] < this.landingX) {
            // The shot follows a parabola from the launcher.
            this.shotY[this.currentShot] = Game.screenHeight()
               - 50
               - (-(this.curveA * (this.shotX[this.currentShot] - 10) * (this.shotX[this.currentShot] - 10) / this.curveScale) + this.curveB * (this.shotX[this.currentShot] - 10) / this.game.tradeController.rangeTable[this.game.tradeController.stage]
               );
            // X grows with exploreTimer, which handleInput zeroed at launch. It is scaled by
            // range, power percentage and diagonal and divided by reach, so the flight time
            // depends on the stage and power.
            this.shotX[this.currentShot] = 10
               + (int)(
                  this.game.exploreTimer * 2L * this.game.tradeController.rangeTable[this.game.tradeController.stage] / 100L
                     * this.game.tradeController.speedPercent
                     * this.diagonal
                     / 100L
                     / this.game.tradeController.reach
               );
            // Stages above 12 (angles 65 and 70) use a 4-pixel approach window for the frame
            // change; lower stages use 8 pixels. The nearest threshold is tested first, so a large
            // step can jump straight to frame 4.
            if (this.game.tradeController.stage > 12) {
               if (this.shotX[this.currentShot] >= this.landingX - 1 && this.shotFrame < 4) {
                  offsetX = -4;
                  this.shotFrame = 4;
               } else if (this.shotX[this.currentShot] >= this.landingX - 2 && this.shotFrame < 3) {
                  offsetX = -3;
                  this.shotFrame = 3;
               } else if (this.shotX[this.currentShot] >= this.landingX - 3 && this.shotFrame < 2) {
                  offsetY = -4;
                  this.shotFrame = 2;
               } else if (this.shotX[this.currentShot] >= this.landingX - 4 && this.shotFrame < 1) {
                  offsetY = -4;
                  this.shotFrame = 1;
               }
            } else if (this.shotX[this.currentShot] >= this.landingX - 2 && this.shotFrame < 4) {
               offsetX = -4;
               this.shotFrame = 4;
            } else if (this.shotX[this.currentShot] >= this.landingX - 4 && this.shotFrame < 3) {
               offsetX = -3;
               this.shotFrame = 3;
            } else if (this.shotX[this.currentShot] >= this.landingX - 6 && this.shotFrame < 2) {
               offsetY = -4;
               this.shotFrame = 2;
            } else if (this.shotX[this.currentShot] >= this.landingX - 8 && this.shotFrame < 1) {
               offsetY = -4;
               this.shotFrame = 1;
            }
         } else {
            // Reaching landingX marks the shot landed; checkHits acts on it later in the same
            // update.
            this.shotState[this.currentShot] = 2;
         }
      }

      // Flying shots use the current frame and its nudge; a landed shot is drawn 7 pixels up with
      // a fixed sprite; a shot still waiting at the launcher uses the aim frame.
      if (this.shotState[this.currentShot] != 0) {
         if (this.shotState[this.currentShot] == 1) {
            this.game.resources.drawSprite(((Game)this.game).graphics, this.shotSprites[this.shotFrame], this.shotX[this.currentShot] + offsetX, this.shotY[this.currentShot] + offsetY);
         } else {
            this.game.resources.drawSprite(((Game)this.game).graphics, 786452, this.shotX[this.currentShot], this.shotY[this.currentShot] - 7);
         }
      } else {
         // Launcher offsets per aim frame. Frame 2 and any value with no case get no offset.
         switch (this.shotFrame) {
            case 0:
               offsetX = -4;
               offsetY = 0;
               break;
            case 1:
               offsetX = -3;
               offsetY = 0;
               break;
            case 2:
               offsetX = 0;
               offsetY = 0;
               break;
            case 3:
               offsetX = 0;
               offsetY = 2;
         }

         // A waiting shot sits on the launch point, 10 across and 50 above the bottom edge.
         this.game.resources.drawSprite(((Game)this.game).graphics, this.shotSprites[this.shotFrame], 10 + offsetX, Game.screenHeight() - 50 + offsetY);
      }
   }

   /**
    * Runs only on the frame where the active shot is landed, no catch is showing and no charge has
    * started. It tests every animal, then either starts the finale on the last shot or moves on to
    * the next shot.
    */
   private void checkHits() {
      if (!this.moleCaught && !this.moleAttack && this.shotState[this.currentShot] == 2) {
         for (int mole = 0; mole < this.game.panelWidth; mole++) {
            // The shot's hit box spans x to x + 8 and y - 7 to y + 1, matching the lifted landed
            // sprite. The animal's box is centred on its position with half its width and height
            // on each side.
            if (this.moleX[mole] - (this.moleWidth[mole] >> 1) < this.shotX[this.currentShot] + 8 && this.moleX[mole] + (this.moleWidth[mole] >> 1) > this.shotX[this.currentShot]) {
               if (this.moleY[mole] - (this.moleHeight[mole] >> 1) < this.shotY[this.currentShot] + 1 && this.moleY[mole] + (this.moleHeight[mole] >> 1) > this.shotY[this.currentShot] - 7) {
                  // sunTimer is zeroed so the catch screen starts its timeout from this frame. The
                  // loop keeps going, so a later overlapping animal replaces caughtIndex.
                  this.moleCaught = true;
                  this.caughtIndex = mole;
                  this.moleActive[mole] = false;
                  this.game.sunTimer = 0L;
               } else if (this.currentShot == 0) {
                  this.travelY[mole] = Math.abs(this.random.nextInt()) % ((Game.screenHeight() / 3 - 30) * 2) - (Game.screenHeight() / 3 - 30);
                  this.travelX[mole] = Math.abs(this.random.nextInt()) % ((Game.screenWidth() * 4) / 3) - (Game.screenWidth() * 2) / 3;
                  this.movingY[mole] = true;
                  this.movingX[mole] = true;
                  this.waitingForFirstShot = false;
               }
            } else if (this.currentShot == 0) {
               this.travelY[mole] = Math.abs(this.random.nextInt()) % ((Game.screenHeight() / 3 - 30) * 2) - (Game.screenHeight() / 3 - 30);
               this.travelX[mole] = Math.abs(this.random.nextInt()) % ((Game.screenWidth() * 4) / 3) - (Game.screenWidth() * 2) / 3;
               this.movingY[mole] = true;
               this.movingX[mole] = true;
               this.waitingForFirstShot = false;
            }
         }

         // Index 9 is the tenth shot. Its state stays landed, which keeps this method running on
         // later frames until a charge starts or the round ends.
         if (this.currentShot == 9) {
            // All shots used: aggressive animals charge at the player.
            for (int mole = 0; mole < this.game.panelWidth; mole++) {
               if (this.aggressive[mole]) {
                  this.moleAttack = true;
                  this.game.menuTimer = 0L;
                  // Stores the displacement to the origin and the start point, in the travel and
                  // step arrays, for the linear charge drawn in updateMoles.
                  this.travelX[mole] = this.originX - this.moleX[mole];
                  this.travelY[mole] = this.originY - this.moleY[mole];
                  this.stepX[mole] = this.moleX[mole];
                  this.stepY[mole] = this.moleY[mole];
               }
            }

            // With no aggressive animal and no catch, the round simply ends. The assignment always
            // gives true because moleCaught is false here.
            if (!this.moleAttack && !this.moleCaught) {
               this.roundOver = !this.moleCaught;
               this.game.sunTimer = 0L;
            }
         } else {
            // Retires the shot, makes the next one active, re-enables firing and puts the aim back
            // to 70 degrees and power 40.
            this.shotState[this.currentShot] = 3;
            this.currentShot++;
            this.shotInFlight = false;
            this.game.tradeController.angle = 70;
            this.game.tradeController.speedPercent = 40;
         }

         // The next shot starts from frame 0, and handleInput sets the real aim frame on its next
         // call.
         this.shotFrame = 0;
      }
   }

   /**
    * Starts a round. The selected item is the last inventory slot whose icon is 29, and its count
    * decides whether a round can run. With no such slot, only needsRedraw is set, and update shows
    * the message screen.
    */
   public final void reset() {
      this.game.tradeController.selectedCount = 0;
      this.game.tradeController.selectedIndex = -1;

      // selectedIndex stays -1 and selectedCount stays 0 when no slot matches.
      for (int slot = 0; slot < this.game.menuIndex; slot++) {
         if (this.game.menuIcons[slot] == 29) {
            this.game.tradeController.selectedIndex = slot;
            this.game.tradeController.selectedCount = this.game.menuValues[slot];
         }
      }

      if (this.game.tradeController.selectedCount > 0) {
         this.originX = 10;
         this.originY = Game.screenHeight() - 50;

         // All ten shots start in the launcher in the ready state.
         for (int shot = 0; shot < 10; shot++) {
            this.shotX[shot] = 10;
            this.shotY[shot] = Game.screenHeight() - 50;
            this.shotState[shot] = 0;
         }

         this.shotFrame = 0;
         this.currentShot = 0;
         this.game.tradeController.speedPercent = 40;
         this.game.tradeController.angle = 70;
         this.shotCount = 0;
         this.moleAttack = false;
         // restChance must be back at 0 so the first fire makes it 4.
         this.restChance = 0;
         // diagonal must be reset before computeRange, because that method only ever increases it.
         this.diagonal = Game.screenHeight() - 50;
         this.computeRange();

         // Every animal starts active, still and resting, with aggressive cleared before initMoles
         // sets it again for the ids that charge.
         for (int mole = 0; mole < this.game.panelWidth; mole++) {
            this.moleActive[mole] = true;
            this.movingY[mole] = false;
            this.movingX[mole] = false;
            this.resting[mole] = true;
            this.aggressive[mole] = false;
         }

         // initMoles runs after the aggressive flags are cleared, so flags from an earlier round
         // do not carry over.
         this.initMoles();
         this.game.tradeController.inputReady = true;
         this.game.isLowHealth = false;
         this.shotInFlight = false;
         // Arms the rule that the first fire press of the round is swallowed.
         this.ignoreNextFire = true;
         this.moleCaught = false;
         this.roundOver = false;
         this.game.needsRedraw = true;
         this.waitingForFirstShot = true;
      } else {
         // needsRedraw makes the message screen draw on the next update.
         this.game.needsRedraw = true;
      }
   }

   // Grows the range until it reaches the diagonal of the playing field.
   public final void computeRange() {
      // The width used is the smaller of the field height and the screen width minus 10. For
      // example, on a 176×208 screen both are 158, so diagonal grows from 158 until its square
      // reaches 2·158² = 49928, stopping at 224 because 223² is 49729 and 224² is 50176.
      int height = Game.screenHeight() - 50;
      int width;
      if (Game.screenWidth() - 10 <= height) {
         width = Game.screenWidth() - 10;
      } else {
         width = height;
      }

      while (this.diagonal * this.diagonal < height * height + width * width) {
         this.diagonal++;
      }
   }

   /**
    * Sets sprites, hit box size and step for each animal from its item id, then places it at
    * random. Ids 27 and 30 are marked aggressive. An id not listed keeps whatever the sprite, size
    * and step arrays already hold.
    */
   private void initMoles() {
      for (int mole = 0; mole < this.game.panelWidth; mole++) {
         switch (this.game.tradeController.itemIds[mole]) {
            case 2:
               this.rightSprites[mole][0] = 131074;
               this.rightSprites[mole][1] = 131075;
               this.leftSprites[mole][0] = 131072;
               this.leftSprites[mole][1] = 131073;
               this.restSprites[mole][0] = 131076;
               this.restSprites[mole][1] = 131077;
               this.moleWidth[mole] = 24;
               this.moleHeight[mole] = 20;
               this.stepY[mole] = 2;
               this.stepX[mole] = 2;
               break;
            case 27:
               this.rightSprites[mole][0] = 131098;
               this.rightSprites[mole][1] = 131099;
               this.leftSprites[mole][0] = 131096;
               this.leftSprites[mole][1] = 131097;
               this.restSprites[mole][0] = 131098;
               this.restSprites[mole][1] = 131099;
               this.moleWidth[mole] = 32;
               this.moleHeight[mole] = 24;
               this.stepY[mole] = 2;
               this.stepX[mole] = 2;
               this.aggressive[mole] = true;
               break;
            case 28:
               this.rightSprites[mole][0] = 131080;
               this.rightSprites[mole][1] = 131081;
               this.leftSprites[mole][0] = 131078;
               this.leftSprites[mole][1] = 131079;
               this.restSprites[mole][0] = 131080;
               this.restSprites[mole][1] = 131081;
               this.moleWidth[mole] = 24;
               this.moleHeight[mole] = 18;
               this.stepY[mole] = 2;
               this.stepX[mole] = 2;
               break;
            case 30:
               this.rightSprites[mole][0] = 131084;
               this.rightSprites[mole][1] = 131085;
               this.leftSprites[mole][0] = 131082;
               this.leftSprites[mole][1] = 131083;
               this.restSprites[mole][0] = 131086;
               this.restSprites[mole][1] = 131087;
               this.moleWidth[mole] = 28;
               this.moleHeight[mole] = 7;
               this.stepY[mole] = 2;
               this.stepX[mole] = 2;
               this.aggressive[mole] = true;
               break;
            case 31:
               this.rightSprites[mole][0] = 131094;
               this.rightSprites[mole][1] = 131095;
               this.leftSprites[mole][0] = 131092;
               this.leftSprites[mole][1] = 131093;
               this.restSprites[mole][0] = 131088;
               this.restSprites[mole][1] = 131089;
               this.moleWidth[mole] = 19;
               this.moleHeight[mole] = 19;
               this.stepY[mole] = 2;
               this.stepX[mole] = 2;
         }

         // X falls in the right half, from W/2 to W - 17. With a width of 176 that is 88 to 159.
         this.moleX[mole] = (Game.screenWidth() >> 1) + Math.abs(this.random.nextInt()) % ((Game.screenWidth() >> 1) - 16);
         // Y falls from 40 to 40 + (H/3 - 41). With a height of 208 that is 40 to 68.
         this.moleY[mole] = 40 + Math.abs(this.random.nextInt()) % (Game.screenHeight() / 3 - 30 - 10);
      }
   }

   /**
    * Reads keys for aiming and firing. The whole call is skipped while a shot flies, while the
    * catch screen is up, or for one call after a dismissing confirm set isLowHealth; that flag is
    * cleared here so the following call reads keys again.
    */
   public final void handleInput() {
      if (this.shotInFlight || this.moleCaught || this.game.isLowHealth) {
         this.game.isLowHealth = false;
      } else {
         // Fire comes from the pressedKeys bit 16 or inputController key code 5. The first such
         // press after reset only clears ignoreNextFire.
         if ((((Game)this.game).pressedKeys & 16) != 0 || this.game.inputController.keyCode == 5) {
            if (!this.ignoreNextFire) {
               this.shotInFlight = true;
               // Maps the angle to a table stage: (angle + 15)/5 - 3. Angle 70 gives 14, angle 65
               // gives 13 and angle 10 gives 2, so the stages run 2 to 14.
               this.game.tradeController.stage = (this.game.tradeController.angle + 15) / 5 - 3;
               // curveA is the stage's power times 10000, divided by the square of its range, in
               // integer arithmetic.
               this.curveA = this.game.tradeController.powerTable[this.game.tradeController.stage] * 10000
                  / (this.game.tradeController.rangeTable[this.game.tradeController.stage] * this.game.tradeController.rangeTable[this.game.tradeController.stage]);
               this.curveScale = this.game.tradeController.speedPercent * this.diagonal;
               this.curveB = 2 * this.game.tradeController.powerTable[this.game.tradeController.stage];
               // landingX grows linearly with range, power percentage and diagonal. For example, a
               // range entry of 50 with power 40 and diagonal 224 gives 448000/10000 = 44, so the
               // shot lands at 54.
               this.landingX = 10 + (this.game.tradeController.rangeTable[this.game.tradeController.stage] * this.game.tradeController.speedPercent * this.diagonal) / 10000;
               // Integer screen factors: with a width of 176 and a field height of 158 they are 17
               // and 12.
               int widthFactor = 3000 / Game.screenWidth();
               int heightFactor = 2000 / (Game.screenHeight() - 50);
               // reach combines horizontal and vertical terms and is the divisor in updateShot's X
               // formula, so a larger reach slows the shot. The divisions happen left to right and
               // each truncates.
               this.game.tradeController.reach = widthFactor * this.game.tradeController.rangeTable[this.game.tradeController.stage]
                     / 100
                     * this.game.tradeController.speedPercent
                     * this.diagonal
                     / 100
                  + heightFactor * this.game.tradeController.powerTable[this.game.tradeController.stage] / 100 * this.game.tradeController.speedPercent * this.diagonal / 100;
               // Restarts the flight clock that updateShot reads, redraws the counter, marks the
               // active shot as flying and makes rests rarer.
               this.game.exploreTimer = 0L;
               this.shotCount++;
               this.game.needsRedraw = true;
               this.shotState[this.currentShot] = 1;
               // After n shots a stopped animal rests one time in 4n.
               this.restChance += 4;
            } else {
               this.ignoreNextFire = false;
            }
         }

         // Only the first held direction in this chain applies. heldKeys bit 4 or key code 2
         // raises power by 2 up to 100; bit 8 or code 8 lowers it to no less than 40; bit 1 or
         // code 4 raises the angle by 5 up to 70; bit 2 or code 6 lowers it to no less than 10.
         if ((((Game)this.game).heldKeys & 4) == 0 && this.game.inputController.keyCode != 2) {
            if ((((Game)this.game).heldKeys & 8) == 0 && this.game.inputController.keyCode != 8) {
               if ((((Game)this.game).heldKeys & 1) == 0 && this.game.inputController.keyCode != 4) {
                  if ((((Game)this.game).heldKeys & 2) != 0 || this.game.inputController.keyCode == 6) {
                     if (this.game.tradeController.angle - 5 >= 10) {
                        this.game.tradeController.angle -= 5;
                     }
                  }
               } else if (this.game.tradeController.angle + 5 <= 70) {
                  this.game.tradeController.angle += 5;
               }
            } else if (this.game.tradeController.speedPercent > 40) {
               this.game.tradeController.speedPercent -= 2;
            }
         } else if (this.game.tradeController.speedPercent < 100) {
            this.game.tradeController.speedPercent += 2;
         }

         // Chooses the launcher frame from the angle: below 25 gives 3, below 35 gives 2, below 65
         // gives 1, and 65 or more gives 0.
         if (this.game.tradeController.angle < 25) {
            this.shotFrame = 3;
         } else if (this.game.tradeController.angle < 35) {
            this.shotFrame = 2;
         } else if (this.game.tradeController.angle < 65) {
            this.shotFrame = 1;
         } else {
            this.shotFrame = 0;
         }
      }
   }

   /**
    * Covers the whole screen, draws two sprites at the centre and one third of the height, and
    * shows text 74 followed by the caught animal's name from messageTexts.
    */
   private void drawCatchScreen() {
      ((Game)this.game).graphics.setColor(13158);
      ((Game)this.game).graphics.fillRect(0, 0, Game.screenWidth(), Game.screenHeight());
      this.game.resources.drawSprite(((Game)this.game).graphics, 786450, Game.screenWidth() >> 1, Game.screenHeight() / 3);
      this.game.resources.drawSprite(((Game)this.game).graphics, 786451, Game.screenWidth() >> 1, Game.screenHeight() / 3);
      String text = new StringBuffer()
         .append(this.game.textRenderer.getText(74).toString())
         .append(this.game.messageTexts[this.game.tradeController.itemIds[this.caughtIndex]])
         .toString();
      this.game
         .textRenderer
         .drawText(((Game)this.game).graphics, new StringBuffer(text), Game.screenWidth() >> 1, (Game.screenHeight() >> 1) + 4, 16777215, 65, 0, 1, 8, this.game.fontHeight, Game.screenWidth(), Game.screenHeight(), 0, 0);
      // Refreshes the dialog so the new screen is shown.
      this.game.dialogController.refresh();
   }

   // Removes the caught animal from the map tiles left of the player.
   private void clearCaughtTileLeft() {
      // Cells are offsets from visibleRows, 60 per row. This block scans rows -1 to +3 in the
      // column at offset 0, then offset -1, then offset -2, and clears only the first cell holding
      // the animal's id plus one.
      if (this.game.mapVisited[this.game.visibleRows - 60] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 60] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 3] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 3] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows - 60 - 1] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 60 - 1] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows - 1] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 1] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 - 1] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 - 1] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 2 - 1] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 2 - 1] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 3 - 1] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 3 - 1] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows - 60 - 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 60 - 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows - 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 - 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 - 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 2 - 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 2 - 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 3 - 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 3 - 2] = 0;
      }
   }

   // Removes the caught animal from the map tiles right of the player.
   private void clearCaughtTileRight() {
      // Same first-match rule over rows -1 to +3, scanning the columns at offsets +2, +3 and +4 in
      // that order.
      if (this.game.mapVisited[this.game.visibleRows - 60 + 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 60 + 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 + 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 + 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 2 + 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 2 + 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 3 + 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 3 + 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows - 60 + 3] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 60 + 3] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 3] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 3] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 + 3] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 + 3] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 2 + 3] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 2 + 3] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 3 + 3] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 3 + 3] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows - 60 + 4] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 60 + 4] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 4] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 4] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 + 4] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 + 4] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 2 + 4] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 2 + 4] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 3 + 4] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 3 + 4] = 0;
      }
   }

   // Removes the caught animal from the map tiles above the player.
   private void clearCaughtTileAbove() {
      // Scans columns -1 to +3 in the current row, then one row up, then two rows up, and clears
      // the first cell holding the id plus one.
      if (this.game.mapVisited[this.game.visibleRows - 1] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 1] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 1] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 1] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 3] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 3] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows - 1 - 60] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 1 - 60] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows - 60] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 60] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 1 - 60] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 1 - 60] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 2 - 60] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 2 - 60] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 3 - 60] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 3 - 60] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows - 1 - 60 * 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 1 - 60 * 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows - 60 * 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 60 * 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 1 - 60 * 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 1 - 60 * 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 2 - 60 * 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 2 - 60 * 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 3 - 60 * 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 3 - 60 * 2] = 0;
      }
   }

   // Removes the caught animal from the map tiles below the player.
   private void clearCaughtTileBelow() {
      // Scans columns -1 to +3 in the rows two, three and four below, in that order, with the same
      // first-match rule.
      if (this.game.mapVisited[this.game.visibleRows - 1 + 60 * 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 1 + 60 * 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 1 + 60 * 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 1 + 60 * 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 2 + 60 * 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 2 + 60 * 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 3 + 60 * 2] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 3 + 60 * 2] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows - 1 + 60 * 3] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 1 + 60 * 3] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 3] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 3] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 1 + 60 * 3] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 1 + 60 * 3] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 2 + 60 * 3] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 2 + 60 * 3] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 3 + 60 * 3] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 3 + 60 * 3] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows - 1 + 60 * 4] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows - 1 + 60 * 4] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 60 * 4] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 60 * 4] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 1 + 60 * 4] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 1 + 60 * 4] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 2 + 60 * 4] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 2 + 60 * 4] = 0;
      } else if (this.game.mapVisited[this.game.visibleRows + 3 + 60 * 4] == this.game.tradeController.itemIds[this.caughtIndex] + 1) {
         this.game.mapVisited[this.game.visibleRows + 3 + 60 * 4] = 0;
      }
   }

   /**
    * Clears the whole screen and centres text 73 just below the middle. update draws it once per
    * needsRedraw while no selected item exists.
    */
   private void drawEmptyMessage() {
      ((Game)this.game).graphics.setColor(13158);
      ((Game)this.game).graphics.fillRect(0, 0, Game.screenWidth(), Game.screenHeight());
      this.game
         .textRenderer
         .drawText(((Game)this.game).graphics, this.game.textRenderer.getText(73), Game.screenWidth() >> 1, (Game.screenHeight() >> 1) + 4, 16777215, 65, 0, 1, 8, this.game.fontHeight, Game.screenWidth(), Game.screenHeight(), 0, 0);
   }
}
