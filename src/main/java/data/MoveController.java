/*
 * Moves and draws the player sprite on a tile map held in a shared GameState. On each call steer
 * reads held key bits or the touch hit type, then either turns the player or probes the
 * neighbouring cell through optionsMenu. When the way is clear it calls one of the four move
 * methods together with a matching face method; a step takes several calls, each advancing
 * tileCenter pixels until a whole tileSize is covered. The move methods either scroll the view
 * (endX/endY with itemY/playerX) or shift the sprite inside a still view (startX/startY with
 * woodStock/stoneStock), and draw and drawHighlight turn those same fields into a screen position.
 * The face methods cycle one of four stock counters that the drawing code adds to frame ids to
 * animate the body and the layered item sprites.
 */
package data;

final public class MoveController {
   /**
    * Shared game state: every position, timer, stock counter and facing flag this class touches,
    * other than its own fields, lives in this object.
    */
   private GameState owner;
   /**
    * Screen position of the player, recomputed at the start of draw and drawHighlight; drawSprites
    * and drawBlink only read it, so they use whatever one of those two last set.
    */
   private int drawX = 0;
   private int drawY = 0;
   /**
    * Per-direction pixel shifts for the held item, indexed by the matching stock counter. The face
    * methods keep each stock in 0 to 4 (4 wraps back to 1 and the reset paths write 0), which fits
    * the five entries of every array. Example: facing with canEat and waterStock 1 adds
    * upOffsetY[1] = -1 to the item's y.
    */
   private int[] upOffsetX = new int[] {0, 0, 0, 0, 0};
   private int[] upOffsetY = new int[] {0, -1, 0, -1, 0};
   /**
    * Only index 0 of the left and right arrays shifts the item sideways, by +3 for the left set
    * and -3 for the right set; index 0 is what a reset stock or drawBlink's first pose selects.
    */
   private int[] leftOffsetX = new int[] {3, 0, 0, 0, 0};
   private int[] leftOffsetY = new int[] {-1, 0, -1, 0, -1};
   private int[] rightOffsetX = new int[] {-3, 0, 0, 0, 0};
   private int[] rightOffsetY = new int[] {-1, 0, -1, 0, -1};
   public int[] downOffsetX = new int[] {0, 0, 0, 0, 0};
   public int[] downOffsetY = new int[] {0, -1, 0, -1, 0};
   /**
    * True while a step in that direction is part-way done; steer keeps calling the matching move
    * method while one is set. Each is cleared when the move method finishes a whole tile or when
    * steer finds the way blocked. Steps start only when all four are false, so at most one is true
    * at a time.
    */
   private boolean movingUp = false;
   private boolean movingDown = false;
   private boolean movingLeft = false;
   private boolean movingRight = false;
   /**
    * Signed pixel count of the current step, shared by all four directions. Scrolling up and left
    * counts toward +tileSize, scrolling down and right toward -tileSize, and the sprite-moving
    * branches use the opposite sign; it goes back to 0 when a tile completes.
    */
   private int moveProgress = 0;
   private boolean skipNextUp = false;
   private boolean skipNextDown = false;
   private boolean skipNextLeft = false;
   private boolean skipNextRight = false;
   /**
    * Set when steer, free to start a step, saw no direction input; while it is true the face
    * methods stop advancing animFrame.
    */
   private boolean idle = true;
   /**
    * Pose counter stepped by the face methods only when canBuild is set and the player is not
    * idle, kept in 0 to 6; drawHighlight and drawBlink pick their first pose for 0 to 2 and their
    * second for 3 to 6.
    */
   private int animFrame = 0;
   /**
    * Alternates between 0 and 1 in advanceToggle; draw uses it to choose between two overlay
    * frames.
    */
   private int toggleFrame = 0;
   /**
    * Set by checkBonusTile on every steer call from the mapLight cell at viewPage + 181; draw uses
    * it to choose between the under-layer frame and the toggling overlay.
    */
   private boolean onPowerTile = false;
   /**
    * Phase of the canCraft frames in draw; it can briefly hold 2, which draw resets to 0 before
    * using it.
    */
   private int pulsePhase = 0;
   /**
    * Results of the four optionsMenu probes for the next cell. They persist between calls, so when
    * steer's range guard skips the probes, the previous results decide the move.
    */
   private boolean frontClear = true;
   private boolean sideClear = true;
   private boolean cornerClear = true;
   private boolean backClear = true;

   /**
    * Only keeps the shared state; every other field starts from its declared value.
    */
   public MoveController(GameState robinson) {
      this.owner = robinson;
   }

   /**
    * Advances the current step by one sub-step of tileCenter pixels, using the view bounds on endX
    * to choose whether the view scrolls or the sprite moves. Each accepted sub-step needs
    * hurtTimer at 25 or more and resets it to 0. Example with tileSize 16 and tileCenter 4: four
    * accepted calls finish one tile.
    */
   public final void moveUp(int speed) {
      // Away from the map edge the view scrolls; at the edge the sprite itself moves.
      if(this.owner.endX == 180 - this.owner.mapShiftX && this.owner.startX <= 180 - this.owner.mapShiftX + this.owner.mapShiftX / 2 || this.owner.endX > 0 && this.owner.endX < 180 - this.owner.mapShiftX) {
         // Rate gate: resetting hurtTimer to 0 makes the next sub-step wait until the owner's
         // timer has climbed back to 25.
         if(this.owner.hurtTimer >= 25L) {
            this.movingUp = true;
            // itemY holds the scroll offset in pixels within the current tile; it is zeroed once
            // the tile is done so the whole-tile change in endX takes over.
            this.owner.itemY += this.owner.tileCenter;
            this.owner.hurtTimer = 0L;
            this.moveProgress += this.owner.tileCenter;
            // The test is an exact match, so a step ends only if tileSize is a whole multiple of
            // tileCenter; with 16 and 4 it ends after sub-steps at 4, 8, 12 and 16.
            if(this.moveProgress == this.owner.tileSize) {
               this.movingUp = false;
               this.moveProgress = 0;
               this.owner.endX--;
               this.owner.itemY = 0;
            }
         }

         // Runs on every call, even when the timer gate rejects the sub-step, and pins startX at
         // endX + mapShiftX / 2, which draw turns into a fixed screen x. With mapShiftX 10 and
         // endX 40 this gives startX 45.
         this.owner.startX = this.owner.endX + this.owner.mapShiftX / 2;
         if(this.skipNextUp) {
            this.skipNextUp = false;
         }
      } else if(this.owner.hurtTimer >= 25L) {
         this.movingUp = true;
         // draw adds woodStock to drawX, so lowering it by tileCenter slides the sprite one
         // sub-step without touching tile coordinates.
         this.owner.woodStock -= this.owner.tileCenter;
         this.owner.hurtTimer = 0L;
         this.moveProgress -= this.owner.tileCenter;
         if(this.moveProgress == -this.owner.tileSize) {
            this.movingUp = false;
            this.moveProgress = 0;
            // On completion one tile moves from the pixel offset into startX. Example with
            // tileSize 16: woodStock -16, startX 6 and endX 0 give drawX 6 * 16 + 8 - 16 = 88;
            // after the update startX 5 and woodStock 0 give 5 * 16 + 8 = 88, so the sprite does
            // not jump.
            this.owner.startX--;
            // sceneZ follows startX by a whole tile in this branch only; the scrolling branch
            // leaves it alone.
            this.owner.sceneZ--;
            this.owner.woodStock = 0;
         }
      }

   }

   /**
    * Mirror of moveUp toward larger endX: scrolling subtracts from itemY and counts moveProgress
    * down to -tileSize, while the sprite branch adds to woodStock and counts up to +tileSize.
    */
   public final void moveDown(int speed) {
      // Scrolls when endX is strictly between 0 and 180 - mapShiftX, or at endX 0 once startX has
      // reached mapShiftX / 2; otherwise the sprite moves. Example with mapShiftX 10: endX can
      // reach 170, and at 170 a further down step moves startX rather than the view.
      if(this.owner.endX == 0 && this.owner.startX >= this.owner.mapShiftX / 2 || this.owner.endX > 0 && this.owner.endX < 180 - this.owner.mapShiftX) {
         if(this.owner.hurtTimer >= 25L) {
            this.movingDown = true;
            this.owner.itemY -= this.owner.tileCenter;
            this.owner.hurtTimer = 0L;
            this.moveProgress -= this.owner.tileCenter;
            if(this.moveProgress == -this.owner.tileSize) {
               this.movingDown = false;
               this.moveProgress = 0;
               // A finished scroll step moves the view one tile; the recentring below then carries
               // startX along with it.
               this.owner.endX++;
               this.owner.itemY = 0;
            }
         }

         this.owner.startX = this.owner.endX + this.owner.mapShiftX / 2;
         if(this.skipNextDown) {
            this.skipNextDown = false;
         }
      } else if(this.owner.hurtTimer >= 25L) {
         this.movingDown = true;
         // Sprite branch: woodStock grows toward +tileSize, and at the end startX and sceneZ gain
         // one tile while woodStock returns to 0, keeping drawX continuous as in moveUp.
         this.owner.woodStock += this.owner.tileCenter;
         this.owner.hurtTimer = 0L;
         this.moveProgress += this.owner.tileCenter;
         if(this.moveProgress == this.owner.tileSize) {
            this.movingDown = false;
            this.moveProgress = 0;
            this.owner.startX++;
            this.owner.sceneZ++;
            this.owner.woodStock = 0;
         }
      }

   }

   /**
    * Same scheme as moveUp on the other axis: the scroll branch uses endY and playerX, the sprite
    * branch uses startY, stoneStock and itemX, and moveProgress counts toward +tileSize when
    * scrolling.
    */
   public final void moveLeft(int speed) {
      // The Y limit is one tile lower than the X one: scrolling happens for endY strictly between
      // 0 and 180 - mapShiftY - 1, or at that limit while startY is no more than 180 - mapShiftY +
      // (mapShiftY - 1) / 2. Example with mapShiftY 9: the limit is 170 and the startY bound is
      // 171 + 4 = 175.
      if(this.owner.endY == 180 - this.owner.mapShiftY - 1 && this.owner.startY <= 180 - this.owner.mapShiftY + (this.owner.mapShiftY - 1) / 2 || this.owner.endY > 0 && this.owner.endY < 180 - this.owner.mapShiftY - 1) {
         if(this.owner.hurtTimer >= 25L) {
            this.movingLeft = true;
            this.owner.playerX += this.owner.tileCenter;
            this.owner.hurtTimer = 0L;
            this.moveProgress += this.owner.tileCenter;
            if(this.moveProgress == this.owner.tileSize) {
               this.movingLeft = false;
               this.moveProgress = 0;
               this.owner.endY--;
               this.owner.playerX = 0;
            }
         }

         // Pins startY to endY + mapShiftY / 2 on every call, as moveUp does on X.
         this.owner.startY = this.owner.endY + this.owner.mapShiftY / 2;
         if(this.skipNextLeft) {
            this.skipNextLeft = false;
         }
      } else if(this.owner.hurtTimer >= 25L) {
         this.movingLeft = true;
         // draw adds stoneStock to drawY, so this shifts the drawn sprite by -tileCenter in y
         // while the view stays still.
         this.owner.stoneStock -= this.owner.tileCenter;
         this.owner.hurtTimer = 0L;
         this.moveProgress -= this.owner.tileCenter;
         if(this.moveProgress == -this.owner.tileSize) {
            this.movingLeft = false;
            this.moveProgress = 0;
            // Completion moves the whole tile into startY and itemX together and clears
            // stoneStock, so drawY stays continuous as in moveUp.
            this.owner.startY--;
            this.owner.itemX--;
            this.owner.stoneStock = 0;
         }
      }

   }

   /**
    * Mirror of moveLeft toward larger endY: scrolling lowers playerX and counts moveProgress down
    * to -tileSize, and the sprite branch raises stoneStock and counts up.
    */
   public final void moveRight(int speed) {
      // Scrolls for endY strictly between 0 and 180 - mapShiftY - 1, or at endY 0 once startY has
      // reached mapShiftY / 2; at the upper limit the sprite moves instead.
      if(this.owner.endY == 0 && this.owner.startY >= this.owner.mapShiftY / 2 || this.owner.endY > 0 && this.owner.endY < 180 - this.owner.mapShiftY - 1) {
         if(this.owner.hurtTimer >= 25L) {
            this.movingRight = true;
            this.owner.playerX -= this.owner.tileCenter;
            this.owner.hurtTimer = 0L;
            this.moveProgress -= this.owner.tileCenter;
            if(this.moveProgress == -this.owner.tileSize) {
               this.movingRight = false;
               this.moveProgress = 0;
               this.owner.endY++;
               this.owner.playerX = 0;
            }
         }

         this.owner.startY = this.owner.endY + this.owner.mapShiftY / 2;
         if(this.skipNextRight) {
            this.skipNextRight = false;
         }
      } else if(this.owner.hurtTimer >= 25L) {
         this.movingRight = true;
         this.owner.stoneStock += this.owner.tileCenter;
         this.owner.hurtTimer = 0L;
         this.moveProgress += this.owner.tileCenter;
         if(this.moveProgress == this.owner.tileSize) {
            this.movingRight = false;
            this.moveProgress = 0;
            // startY and itemX move one tile together here, the counterpart of moveLeft's
            // decrement.
            this.owner.startY++;
            this.owner.itemX++;
            this.owner.stoneStock = 0;
         }
      }

   }

   /**
    * Makes canDrink the facing flag and steps foodStock, the counter draw pairs with canDrink,
    * while zeroing the other three counters so only one animation runs.
    */
   private void faceUp() {
      this.owner.canEat = false;
      this.owner.canDrink = true;
      // canSleep and canRest are cleared only when canBuild is false; with canBuild set they keep
      // their values, and the else-if chains in draw and drawSprites then give canEat and canDrink
      // precedence.
      if(!this.owner.canBuild) {
         this.owner.canSleep = false;
         this.owner.canRest = false;
      }

      this.owner.waterStock = 0;
      this.owner.herbStock = 0;
      this.owner.metalStock = 0;
      // Wrap rule: 0 becomes 1, 1 to 3 step up, and 4 goes back to 1, so a walking cycle shows
      // values 1 to 4 and 0 appears only after one of steer's resets.
      if(this.owner.foodStock < 4) {
         ++this.owner.foodStock;
      } else {
         this.owner.foodStock = 1;
      }

      // animFrame steps only while building and not idle; from 6 it becomes 7 and is set back to
      // 0.
      if(this.owner.canBuild && !this.idle) {
         ++this.animFrame;
         if(this.animFrame > 6) {
            this.animFrame = 0;
         }
      }

   }

   /**
    * Same as faceUp with canEat and waterStock in place of canDrink and foodStock.
    */
   private void faceDown() {
      this.owner.canEat = true;
      this.owner.canDrink = false;
      if(!this.owner.canBuild) {
         this.owner.canSleep = false;
         this.owner.canRest = false;
      }

      this.owner.foodStock = 0;
      this.owner.herbStock = 0;
      this.owner.metalStock = 0;
      if(this.owner.waterStock < 4) {
         ++this.owner.waterStock;
      } else {
         this.owner.waterStock = 1;
      }

      if(this.owner.canBuild && !this.idle) {
         ++this.animFrame;
         if(this.animFrame > 6) {
            this.animFrame = 0;
         }
      }

   }

   /**
    * Unlike faceUp and faceDown, this clears canEat, canDrink and canRest whatever canBuild is, so
    * canSleep ends up the only facing flag set; herbStock is cycled 1 to 4.
    */
   private void faceLeft() {
      this.owner.canEat = false;
      this.owner.canDrink = false;
      this.owner.canSleep = true;
      this.owner.canRest = false;
      this.owner.waterStock = 0;
      this.owner.foodStock = 0;
      this.owner.metalStock = 0;
      if(this.owner.herbStock < 4) {
         ++this.owner.herbStock;
      } else {
         this.owner.herbStock = 1;
      }

      if(this.owner.canBuild && !this.idle) {
         ++this.animFrame;
         if(this.animFrame > 6) {
            this.animFrame = 0;
         }
      }

   }

   /**
    * Counterpart of faceLeft that leaves canRest as the only facing flag and cycles metalStock.
    */
   private void faceRight() {
      this.owner.canEat = false;
      this.owner.canDrink = false;
      this.owner.canSleep = false;
      this.owner.canRest = true;
      this.owner.waterStock = 0;
      this.owner.foodStock = 0;
      this.owner.herbStock = 0;
      if(this.owner.metalStock < 4) {
         ++this.owner.metalStock;
      } else {
         this.owner.metalStock = 1;
      }

      if(this.owner.canBuild && !this.idle) {
         ++this.animFrame;
         if(this.animFrame > 6) {
            this.animFrame = 0;
         }
      }

   }

   /**
    * Flips toggleFrame between 0 and 1 once subTimer has passed 400 and restarts that timer; draw
    * calls it only while the overlay is shown, so this class resets subTimer only then.
    */
   private void advanceToggle() {
      if(this.owner.subTimer > 400L) {
         if(this.toggleFrame == 1) {
            this.toggleFrame = 0;
         } else {
            ++this.toggleFrame;
         }

         this.owner.subTimer = 0L;
      }

   }

   /**
    * Draws the player from the owner's position, facing flags and stock counters, in this order:
    * optional under-layer, then either the canCraft pulse or the body frame, the item layers from
    * drawSprites and the optional toggling overlay.
    */
   public final void draw() {
      // Screen position of the player from its tile offset to the view plus the sub-tile scroll.
      this.drawX = (this.owner.startX - this.owner.endX) * this.owner.tileSize + this.owner.tileSize / 2 + this.owner.woodStock;
      // drawY adds a full tileSize where drawX adds half, and adds stoneStock as drawX adds
      // woodStock. Example with tileSize 16, startY - endY = 4 and stoneStock -8: 64 + 16 - 8 =
      // 72.
      this.drawY = (this.owner.startY - this.owner.endY) * this.owner.tileSize + this.owner.tileSize + this.owner.stoneStock;
      // The under-layer needs itemTypes[18] and itemTypes[19] to differ and the player not to be
      // on the cell checkBonusTile matched; on that cell the overlay at the end is used instead.
      if(this.owner.itemTypes[18] != this.owner.itemTypes[19] && !this.onPowerTile) {
         this.owner.imageBank.drawFrame(this.owner.graphics, 589827, this.drawX, this.drawY);
      }

      // While canCraft is set only the two pulse frames are drawn: no body, item layers or
      // overlay.
      if(this.owner.canCraft) {
         // pulsePhase is brought back from 2 before use, so the frame drawn alternates 0, 1, 0, 1
         // each time waitTimer passes 700.
         if(this.pulsePhase == 2) {
            this.pulsePhase = 0;
         }

         if(this.pulsePhase == 0) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 589824, this.drawX, this.drawY);
         }

         if(this.pulsePhase == 1) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 589825, this.drawX, this.drawY);
         }

         // The phase advances at most once per call and waitTimer restarts from 0, so each phase
         // lasts until the owner's waitTimer exceeds 700 again.
         if(this.owner.waitTimer > 700L) {
            ++this.pulsePhase;
            this.owner.waitTimer = 0L;
            return;
         }
      } else {
         // While isLoading is set two fixed frames replace the body, but the item layers and
         // overlay after this chain are still drawn.
         if(this.owner.isLoading) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 589828, this.drawX, this.drawY);
            this.owner.imageBank.drawFrame(this.owner.graphics, 589829, this.drawX, this.drawY);
         } else if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 196613 + this.owner.waterStock, this.drawX, this.drawY);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 196608 + this.owner.foodStock, this.drawX, this.drawY);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 196618 + this.owner.herbStock, this.drawX, this.drawY);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 196623 + this.owner.metalStock, this.drawX, this.drawY);
         }

         // Item layers are drawn after the body, in call order.
         this.drawSprites();
         // On the matched cell, with the same itemTypes test as above, an overlay is drawn;
         // calling advanceToggle here makes the toggle advance only while this overlay is showing.
         if(this.owner.itemTypes[18] != this.owner.itemTypes[19] && this.onPowerTile) {
            this.advanceToggle();
            // The frame depends only on toggleFrame, 589826 when it is 1 and 589830 when it is 0,
            // whichever facing flag is set.
            if(this.toggleFrame == 1) {
               if(this.owner.canSleep) {
                  this.owner.imageBank.drawFrame(this.owner.graphics, 589826, this.drawX, this.drawY);
                  return;
               }

               if(this.owner.canRest) {
                  this.owner.imageBank.drawFrame(this.owner.graphics, 589826, this.drawX, this.drawY);
                  return;
               }

               this.owner.imageBank.drawFrame(this.owner.graphics, 589826, this.drawX, this.drawY);
            } else if(this.owner.canSleep) {
               this.owner.imageBank.drawFrame(this.owner.graphics, 589830, this.drawX, this.drawY);
            } else if(this.owner.canRest) {
               this.owner.imageBank.drawFrame(this.owner.graphics, 589830, this.drawX, this.drawY);
            } else {
               this.owner.imageBank.drawFrame(this.owner.graphics, 589830, this.drawX, this.drawY);
            }
         }
      }

   }

   /**
    * Draws up to four item layers, each chosen by a character in an owner array at an owner index:
    * slotTimers[fireCount] 'k' to 'n', slotStates[toolCount] 'g' to 'j', slotCounts[stoneCount]
    * 'c' to 'f' and slotIds[woodCount] 'o' to 'r'. Any other character skips that layer. Reads
    * drawX and drawY as draw last set them.
    */
   private void drawSprites() {
      // Each case picks a base per facing flag and adds the stock counter, so the values 0 to 4
      // select consecutive frames; 'k' with canDrink and foodStock 2 draws 327812.
      switch(this.owner.slotTimers[this.owner.fireCount]) {
      case 'k':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327825 + this.owner.waterStock, this.drawX, this.drawY);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327810 + this.owner.foodStock, this.drawX, this.drawY);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327840 + this.owner.herbStock, this.drawX, this.drawY);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327855 + this.owner.metalStock, this.drawX, this.drawY);
         }
         break;
      case 'l':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327875 + this.owner.waterStock, this.drawX, this.drawY);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327860 + this.owner.foodStock, this.drawX, this.drawY);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327890 + this.owner.herbStock, this.drawX, this.drawY);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327905 + this.owner.metalStock, this.drawX, this.drawY);
         }
         break;
      case 'm':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327880 + this.owner.waterStock, this.drawX, this.drawY);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327865 + this.owner.foodStock, this.drawX, this.drawY);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327895 + this.owner.herbStock, this.drawX, this.drawY);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327910 + this.owner.metalStock, this.drawX, this.drawY);
         }
         break;
      case 'n':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327885 + this.owner.waterStock, this.drawX, this.drawY);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327870 + this.owner.foodStock, this.drawX, this.drawY);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327900 + this.owner.herbStock, this.drawX, this.drawY);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327915 + this.owner.metalStock, this.drawX, this.drawY);
         }
      }

      // Second layer, same base-plus-stock rule; 'g' with canSleep and herbStock 4 draws 327779.
      switch(this.owner.slotStates[this.owner.toolCount]) {
      case 'g':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327760 + this.owner.waterStock, this.drawX, this.drawY);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327745 + this.owner.foodStock, this.drawX, this.drawY);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327775 + this.owner.herbStock, this.drawX, this.drawY);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327790 + this.owner.metalStock, this.drawX, this.drawY);
         }
         break;
      case 'h':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327765 + this.owner.waterStock, this.drawX, this.drawY);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327750 + this.owner.foodStock, this.drawX, this.drawY);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327780 + this.owner.herbStock, this.drawX, this.drawY);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327795 + this.owner.metalStock, this.drawX, this.drawY);
         }
         break;
      case 'i':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327815 + this.owner.waterStock, this.drawX, this.drawY);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327800 + this.owner.foodStock, this.drawX, this.drawY);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327830 + this.owner.herbStock, this.drawX, this.drawY);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327845 + this.owner.metalStock, this.drawX, this.drawY);
         }
         break;
      case 'j':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327820 + this.owner.waterStock, this.drawX, this.drawY);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327805 + this.owner.foodStock, this.drawX, this.drawY);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327835 + this.owner.herbStock, this.drawX, this.drawY);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327850 + this.owner.metalStock, this.drawX, this.drawY);
         }
      }

      // Third layer, read from the same slotCounts entry that drawBlink uses; 'c' with canRest and
      // metalStock 1 draws 327726.
      switch(this.owner.slotCounts[this.owner.stoneCount]) {
      case 'c':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327695 + this.owner.waterStock, this.drawX, this.drawY);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327680 + this.owner.foodStock, this.drawX, this.drawY);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327710 + this.owner.herbStock, this.drawX, this.drawY);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327725 + this.owner.metalStock, this.drawX, this.drawY);
         }
         break;
      case 'd':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327700 + this.owner.waterStock, this.drawX, this.drawY);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327685 + this.owner.foodStock, this.drawX, this.drawY);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327715 + this.owner.herbStock, this.drawX, this.drawY);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327730 + this.owner.metalStock, this.drawX, this.drawY);
         }
         break;
      case 'e':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327705 + this.owner.waterStock, this.drawX, this.drawY);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327690 + this.owner.foodStock, this.drawX, this.drawY);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327720 + this.owner.herbStock, this.drawX, this.drawY);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327735 + this.owner.metalStock, this.drawX, this.drawY);
         }
         break;
      case 'f':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327755 + this.owner.waterStock, this.drawX, this.drawY);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327740 + this.owner.foodStock, this.drawX, this.drawY);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327770 + this.owner.herbStock, this.drawX, this.drawY);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327785 + this.owner.metalStock, this.drawX, this.drawY);
         }
      }

      // The held item is shifted per animation frame.
      switch(this.owner.slotIds[this.owner.woodCount]) {
      // Unlike the other layers the frame here is fixed per facing, and the stock counter instead
      // indexes the offset arrays; 'o' with canSleep and herbStock 0 draws 327922 at drawX + 3,
      // drawY - 1.
      case 'o':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327921, this.drawX + this.upOffsetX[this.owner.waterStock], this.drawY + this.upOffsetY[this.owner.waterStock]);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327920, this.drawX + this.downOffsetX[this.owner.foodStock], this.drawY + this.downOffsetY[this.owner.foodStock]);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327922, this.drawX + this.leftOffsetX[this.owner.herbStock], this.drawY + this.leftOffsetY[this.owner.herbStock]);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327923, this.drawX + this.rightOffsetX[this.owner.metalStock], this.drawY + this.rightOffsetY[this.owner.metalStock]);
            return;
         }
         break;
      case 'p':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327925, this.drawX + this.upOffsetX[this.owner.waterStock], this.drawY + this.upOffsetY[this.owner.waterStock]);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327924, this.drawX + this.downOffsetX[this.owner.foodStock], this.drawY + this.downOffsetY[this.owner.foodStock]);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327926, this.drawX + this.leftOffsetX[this.owner.herbStock], this.drawY + this.leftOffsetY[this.owner.herbStock]);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327927, this.drawX + this.rightOffsetX[this.owner.metalStock], this.drawY + this.rightOffsetY[this.owner.metalStock]);
            return;
         }
         break;
      case 'q':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327929, this.drawX + this.upOffsetX[this.owner.waterStock], this.drawY + this.upOffsetY[this.owner.waterStock]);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327928, this.drawX + this.downOffsetX[this.owner.foodStock], this.drawY + this.downOffsetY[this.owner.foodStock]);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327930, this.drawX + this.leftOffsetX[this.owner.herbStock], this.drawY + this.leftOffsetY[this.owner.herbStock]);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327931, this.drawX + this.rightOffsetX[this.owner.metalStock], this.drawY + this.rightOffsetY[this.owner.metalStock]);
            return;
         }
         break;
      case 'r':
         if(this.owner.canEat) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327933, this.drawX + this.upOffsetX[this.owner.waterStock], this.drawY + this.upOffsetY[this.owner.waterStock]);
         } else if(this.owner.canDrink) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327932, this.drawX + this.downOffsetX[this.owner.foodStock], this.drawY + this.downOffsetY[this.owner.foodStock]);
         } else if(this.owner.canSleep) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327934, this.drawX + this.leftOffsetX[this.owner.herbStock], this.drawY + this.leftOffsetY[this.owner.herbStock]);
         } else if(this.owner.canRest) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 327935, this.drawX + this.rightOffsetX[this.owner.metalStock], this.drawY + this.rightOffsetY[this.owner.metalStock]);
         }
      }

   }

   /**
    * Draws a fixed sequence for a player facing with canSleep or canRest, posed by animFrame,
    * using draw's position formula. The two blocks are separate ifs, so with both flags set both
    * sequences are drawn.
    */
   public final void drawHighlight() {
      // Recomputed so that drawBlink, called in the middle of each sequence, uses the current
      // position.
      this.drawX = (this.owner.startX - this.owner.endX) * this.owner.tileSize + this.owner.tileSize / 2 + this.owner.woodStock;
      this.drawY = (this.owner.startY - this.owner.endY) * this.owner.tileSize + this.owner.tileSize + this.owner.stoneStock;
      if(this.owner.canSleep) {
         // animFrame 0 to 2 gives the first pose and 3 to 6 the second; the poses differ in the
         // second and fourth fixed frames, and drawBlink picks its pose by the same test.
         if(this.animFrame < 3) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 393224, this.drawX, this.drawY);
            this.owner.imageBank.drawFrame(this.owner.graphics, 196623, this.drawX, this.drawY);
            this.drawBlink();
            this.owner.imageBank.drawFrame(this.owner.graphics, 393226, this.drawX, this.drawY);
            this.owner.imageBank.drawFrame(this.owner.graphics, 393230, this.drawX, this.drawY);
            this.owner.imageBank.drawFrame(this.owner.graphics, 393233, this.drawX, this.drawY);
         } else {
            this.owner.imageBank.drawFrame(this.owner.graphics, 393224, this.drawX, this.drawY);
            this.owner.imageBank.drawFrame(this.owner.graphics, 196624, this.drawX, this.drawY);
            this.drawBlink();
            this.owner.imageBank.drawFrame(this.owner.graphics, 393226, this.drawX, this.drawY);
            this.owner.imageBank.drawFrame(this.owner.graphics, 393228, this.drawX, this.drawY);
            this.owner.imageBank.drawFrame(this.owner.graphics, 393233, this.drawX, this.drawY);
         }
      }

      // Same layout for canRest with its own frames.
      if(this.owner.canRest) {
         if(this.animFrame < 3) {
            this.owner.imageBank.drawFrame(this.owner.graphics, 393225, this.drawX, this.drawY);
            this.owner.imageBank.drawFrame(this.owner.graphics, 196618, this.drawX, this.drawY);
            this.drawBlink();
            this.owner.imageBank.drawFrame(this.owner.graphics, 393227, this.drawX, this.drawY);
            this.owner.imageBank.drawFrame(this.owner.graphics, 393231, this.drawX, this.drawY);
            this.owner.imageBank.drawFrame(this.owner.graphics, 393234, this.drawX, this.drawY);
         } else {
            this.owner.imageBank.drawFrame(this.owner.graphics, 393225, this.drawX, this.drawY);
            this.owner.imageBank.drawFrame(this.owner.graphics, 196619, this.drawX, this.drawY);
            this.drawBlink();
            this.owner.imageBank.drawFrame(this.owner.graphics, 393227, this.drawX, this.drawY);
            this.owner.imageBank.drawFrame(this.owner.graphics, 393229, this.drawX, this.drawY);
            this.owner.imageBank.drawFrame(this.owner.graphics, 393234, this.drawX, this.drawY);
         }
      }

   }

   /**
    * Draws two item layers in the pose drawHighlight is showing: the slotCounts layer and the held
    * item from slotIds. For canSleep it uses the frames drawSprites uses for canRest with stock 0
    * or 1 and the right-hand offsets; for canRest, the canSleep frames with the left-hand offsets.
    */
   private void drawBlink() {
      if(this.owner.canSleep) {
         if(this.animFrame < 3) {
            // animFrame below 3 matches stock 0 and offset index 0; the else branch matches stock
            // 1 and index 1. Characters outside each switch draw nothing.
            switch(this.owner.slotCounts[this.owner.stoneCount]) {
            case 'c':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327725, this.drawX, this.drawY);
               break;
            case 'd':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327730, this.drawX, this.drawY);
               break;
            case 'e':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327735, this.drawX, this.drawY);
               break;
            case 'f':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327785, this.drawX, this.drawY);
            }

            switch(this.owner.slotIds[this.owner.woodCount]) {
            case 'o':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327923, this.drawX + this.rightOffsetX[0], this.drawY + this.rightOffsetY[0]);
               break;
            case 'p':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327927, this.drawX + this.rightOffsetX[0], this.drawY + this.rightOffsetY[0]);
               break;
            case 'q':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327931, this.drawX + this.rightOffsetX[0], this.drawY + this.rightOffsetY[0]);
               break;
            case 'r':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327935, this.drawX + this.rightOffsetX[0], this.drawY + this.rightOffsetY[0]);
            }
         } else {
            switch(this.owner.slotCounts[this.owner.stoneCount]) {
            case 'c':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327726, this.drawX, this.drawY);
               break;
            case 'd':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327731, this.drawX, this.drawY);
               break;
            case 'e':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327736, this.drawX, this.drawY);
               break;
            case 'f':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327786, this.drawX, this.drawY);
            }

            switch(this.owner.slotIds[this.owner.woodCount]) {
            case 'o':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327923, this.drawX + this.rightOffsetX[1], this.drawY + this.rightOffsetY[1]);
               break;
            case 'p':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327927, this.drawX + this.rightOffsetX[1], this.drawY + this.rightOffsetY[1]);
               break;
            case 'q':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327931, this.drawX + this.rightOffsetX[1], this.drawY + this.rightOffsetY[1]);
               break;
            case 'r':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327935, this.drawX + this.rightOffsetX[1], this.drawY + this.rightOffsetY[1]);
            }
         }
      }

      // canRest half, mirrored onto the canSleep frames and left-hand offsets.
      if(this.owner.canRest) {
         if(this.animFrame < 3) {
            switch(this.owner.slotCounts[this.owner.stoneCount]) {
            case 'c':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327710, this.drawX, this.drawY);
               break;
            case 'd':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327715, this.drawX, this.drawY);
               break;
            case 'e':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327720, this.drawX, this.drawY);
               break;
            case 'f':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327770, this.drawX, this.drawY);
            }

            switch(this.owner.slotIds[this.owner.woodCount]) {
            case 'o':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327922, this.drawX + this.leftOffsetX[0], this.drawY + this.leftOffsetY[0]);
               break;
            case 'p':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327926, this.drawX + this.leftOffsetX[0], this.drawY + this.leftOffsetY[0]);
               break;
            case 'q':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327930, this.drawX + this.leftOffsetX[0], this.drawY + this.leftOffsetY[0]);
               break;
            case 'r':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327934, this.drawX + this.leftOffsetX[0], this.drawY + this.leftOffsetY[0]);
            }
         } else {
            switch(this.owner.slotCounts[this.owner.stoneCount]) {
            case 'c':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327711, this.drawX, this.drawY);
               break;
            case 'd':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327716, this.drawX, this.drawY);
               break;
            case 'e':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327721, this.drawX, this.drawY);
               break;
            case 'f':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327771, this.drawX, this.drawY);
            }

            switch(this.owner.slotIds[this.owner.woodCount]) {
            case 'o':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327922, this.drawX + this.leftOffsetX[1], this.drawY + this.leftOffsetY[1]);
               break;
            case 'p':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327926, this.drawX + this.leftOffsetX[1], this.drawY + this.leftOffsetY[1]);
               break;
            case 'q':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327930, this.drawX + this.leftOffsetX[1], this.drawY + this.leftOffsetY[1]);
               break;
            case 'r':
               this.owner.imageBank.drawFrame(this.owner.graphics, 327934, this.drawX + this.leftOffsetX[1], this.drawY + this.leftOffsetY[1]);
            }
         }
      }

   }

   /**
    * Handles one round of movement input. It first finds the player's index and runs
    * checkBonusTile, then either starts something new from held keys or touch, or continues a step
    * in progress. A direction whose facing flag is not yet set is only turned to; moving needs a
    * later call with the input still held.
    */
   public final void steer() {
      // Example: with viewPage 1000, checkBonusTile reads 1181 and the probes below use 1180 (code
      // 0), 1182 (code 1), 1001 (code 2) and 1361 (code 3), that is 1181 minus 1, plus 1, minus
      // 180 and plus 180.
      this.owner.viewPage = this.owner.optionsMenu.tileAt(this.owner.startX - 1, this.owner.startY - 1);
      this.checkBonusTile(this.owner.viewPage + 180 + 1);
      // A new step starts only when no step is in progress; otherwise the current step continues.
      if(!this.movingUp && !this.movingDown && !this.movingRight && !this.movingLeft && !this.owner.modeChanged) {
         // Inputs are tested in a fixed order: key bit 1 or touch hit 4, then bit 2 or hit 6, bit
         // 4 or hit 2, bit 8 or hit 8; with several held only the first is handled.
         if((this.owner.keysHeld & 1) != 0 || this.owner.touchInput.hitType == 4) {
            this.idle = false;
            // Already facing this way (canSleep): probe and move; otherwise fall through to the
            // turn below.
            if(this.owner.canSleep) {
               // The lower-index probes run only for viewPage above 0; when skipped, the flags
               // from the previous probe stay in force.
               if(this.owner.viewPage > 0) {
                  if(!this.owner.canBuild) {
                     // canBuild switches the front test to optionsMenu's building variant; the
                     // other three tests are the same in both modes.
                     this.frontClear = this.owner.optionsMenu.isFrontClear(this.owner.viewPage + 180, 0);
                  } else {
                     this.frontClear = this.owner.optionsMenu.isFrontClearBuilding(this.owner.viewPage + 180, 0);
                  }

                  this.sideClear = this.owner.optionsMenu.isSideClear(this.owner.viewPage + 180, 0);
                  this.cornerClear = this.owner.optionsMenu.isCornerClear(this.owner.viewPage + 180, 0);
                  this.backClear = this.owner.optionsMenu.isBackClear(this.owner.viewPage + 180, 0);
               }

               // When soundsLoaded is false the probe results are overridden and a new step always
               // proceeds.
               if(!this.owner.soundsLoaded) {
                  this.frontClear = true;
                  this.sideClear = true;
                  this.cornerClear = true;
                  this.backClear = true;
               }

               // All four tests must pass; one sub-step is taken, faceLeft advances the facing and
               // its counter, and optionsMenu is refreshed after the position change.
               if(this.frontClear && this.sideClear && this.cornerClear && this.backClear) {
                  this.moveUp(4);
                  this.faceLeft();
                  this.owner.optionsMenu.refresh();
               } else {
                  // Blocked: herbStock goes back to 0 while canSleep stays the facing flag.
                  this.owner.herbStock = 0;
               }

               // Returning here skips the turn code below.
               return;
            }

            // Turning only: the counter is zeroed and canSleep becomes the sole facing flag, with
            // no movement on this call.
            this.owner.herbStock = 0;
            this.owner.canEat = false;
            this.owner.canDrink = false;
            this.owner.canSleep = true;
            this.owner.canRest = false;
         } else if((this.owner.keysHeld & 2) != 0 || this.owner.touchInput.hitType == 6) {
            this.idle = false;
            if(this.owner.canRest) {
               if(this.owner.viewPage < 180 * 180) {
                  if(!this.owner.canBuild) {
                     this.frontClear = this.owner.optionsMenu.isFrontClear(this.owner.viewPage + 180 + 2, 1);
                  } else {
                     this.frontClear = this.owner.optionsMenu.isFrontClearBuilding(this.owner.viewPage + 180 + 2, 1);
                  }

                  this.sideClear = this.owner.optionsMenu.isSideClear(this.owner.viewPage + 180 + 2, 1);
                  this.cornerClear = this.owner.optionsMenu.isCornerClear(this.owner.viewPage + 180 + 2, 1);
                  this.backClear = this.owner.optionsMenu.isBackClear(this.owner.viewPage + 180 + 2, 1);
               }

               if(!this.owner.soundsLoaded) {
                  this.frontClear = true;
                  this.sideClear = true;
                  this.cornerClear = true;
                  this.backClear = true;
               }

               if(this.frontClear && this.sideClear && this.cornerClear && this.backClear) {
                  this.moveDown(4);
                  this.faceRight();
                  this.owner.optionsMenu.refresh();
               } else {
                  this.owner.metalStock = 0;
               }

               return;
            }

            this.owner.metalStock = 0;
            this.owner.canEat = false;
            this.owner.canDrink = false;
            this.owner.canSleep = false;
            this.owner.canRest = true;
         } else if((this.owner.keysHeld & 4) != 0 || this.owner.touchInput.hitType == 2) {
            this.idle = false;
            if(this.owner.canEat) {
               if(this.owner.viewPage > 0) {
                  if(!this.owner.canBuild) {
                     this.frontClear = this.owner.optionsMenu.isFrontClear(this.owner.viewPage + 1, 2);
                  } else {
                     this.frontClear = this.owner.optionsMenu.isFrontClearBuilding(this.owner.viewPage + 1, 2);
                  }

                  this.sideClear = this.owner.optionsMenu.isSideClear(this.owner.viewPage + 1, 2);
                  this.cornerClear = this.owner.optionsMenu.isCornerClear(this.owner.viewPage + 1, 2);
                  this.backClear = this.owner.optionsMenu.isBackClear(this.owner.viewPage + 1, 2);
               }

               if(!this.owner.soundsLoaded) {
                  this.frontClear = true;
                  this.sideClear = true;
                  this.cornerClear = true;
                  this.backClear = true;
               }

               if(this.frontClear && this.sideClear && this.cornerClear && this.backClear) {
                  this.moveLeft(4);
                  this.faceDown();
                  this.owner.optionsMenu.refresh();
               } else {
                  this.owner.waterStock = 0;
               }

               return;
            }

            // Turning to canEat keeps canSleep and canRest when canBuild is set, as faceDown does.
            this.owner.waterStock = 0;
            this.owner.canEat = true;
            this.owner.canDrink = false;
            if(!this.owner.canBuild) {
               this.owner.canSleep = false;
               this.owner.canRest = false;
            }
         } else if((this.owner.keysHeld & 8) != 0 || this.owner.touchInput.hitType == 8) {
            this.idle = false;
            if(this.owner.canDrink) {
               if(this.owner.viewPage < 180 * 180) {
                  if(!this.owner.canBuild) {
                     this.frontClear = this.owner.optionsMenu.isFrontClear(this.owner.viewPage + 360 + 1, 3);
                  } else {
                     this.frontClear = this.owner.optionsMenu.isFrontClearBuilding(this.owner.viewPage + 360 + 1, 3);
                  }

                  this.sideClear = this.owner.optionsMenu.isSideClear(this.owner.viewPage + 360 + 1, 3);
                  this.cornerClear = this.owner.optionsMenu.isCornerClear(this.owner.viewPage + 360 + 1, 3);
                  this.backClear = this.owner.optionsMenu.isBackClear(this.owner.viewPage + 360 + 1, 3);
               }

               if(!this.owner.soundsLoaded) {
                  this.frontClear = true;
                  this.sideClear = true;
                  this.cornerClear = true;
                  this.backClear = true;
               }

               if(this.frontClear && this.sideClear && this.cornerClear && this.backClear) {
                  this.moveRight(4);
                  this.faceUp();
                  this.owner.optionsMenu.refresh();
               } else {
                  this.owner.foodStock = 0;
               }

               return;
            }

            this.owner.foodStock = 0;
            this.owner.canEat = false;
            this.owner.canDrink = true;
            if(!this.owner.canBuild) {
               this.owner.canSleep = false;
               this.owner.canRest = false;
            }
         } else if(!this.idle) {
            this.owner.metalStock = this.owner.herbStock = this.owner.waterStock = this.owner.foodStock = 0;
            this.idle = true;
         }
      } else {
         // A step in progress continues in the order up, down, right, left; at most one flag is
         // set, so the order only fixes which block runs. With modeChanged set and no step in
         // progress, none of these blocks runs and steer does nothing more.
         if(this.movingUp) {
            // Each sub-step re-probes the cell, so a probe that fails mid-step stops the move.
            if(this.owner.viewPage > 0) {
               if(!this.owner.canBuild) {
                  this.frontClear = this.owner.optionsMenu.isFrontClear(this.owner.viewPage + 180, 0);
               } else {
                  this.frontClear = this.owner.optionsMenu.isFrontClearBuilding(this.owner.viewPage + 180, 0);
               }

               this.sideClear = this.owner.optionsMenu.isSideClear(this.owner.viewPage + 180, 0);
               this.cornerClear = this.owner.optionsMenu.isCornerClear(this.owner.viewPage + 180, 0);
               this.backClear = this.owner.optionsMenu.isBackClear(this.owner.viewPage + 180, 0);
            }

            if(this.frontClear && this.sideClear && this.cornerClear && this.backClear) {
               this.moveUp(4);
               this.faceLeft();
               this.owner.optionsMenu.refresh();
            } else {
               // Blocked mid-step: clearing movingUp lets the next call choose again from input.
               this.movingUp = false;
               this.owner.herbStock = 0;
            }

            return;
         }

         // Down continuation, with the same probe index, code and 32400 guard as a new down step.
         if(this.movingDown) {
            if(this.owner.viewPage < 180 * 180) {
               if(!this.owner.canBuild) {
                  this.frontClear = this.owner.optionsMenu.isFrontClear(this.owner.viewPage + 180 + 2, 1);
               } else {
                  this.frontClear = this.owner.optionsMenu.isFrontClearBuilding(this.owner.viewPage + 180 + 2, 1);
               }

               this.sideClear = this.owner.optionsMenu.isSideClear(this.owner.viewPage + 180 + 2, 1);
               this.cornerClear = this.owner.optionsMenu.isCornerClear(this.owner.viewPage + 180 + 2, 1);
               this.backClear = this.owner.optionsMenu.isBackClear(this.owner.viewPage + 180 + 2, 1);
            }

            if(this.frontClear && this.sideClear && this.cornerClear && this.backClear) {
               this.moveDown(4);
               this.faceRight();
               this.owner.optionsMenu.refresh();
            } else {
               this.movingDown = false;
               this.owner.metalStock = 0;
            }

            return;
         }

         // Right continuation, probing viewPage + 361 with code 3.
         if(this.movingRight) {
            if(this.owner.viewPage < 180 * 180) {
               if(!this.owner.canBuild) {
                  this.frontClear = this.owner.optionsMenu.isFrontClear(this.owner.viewPage + 360 + 1, 3);
               } else {
                  this.frontClear = this.owner.optionsMenu.isFrontClearBuilding(this.owner.viewPage + 360 + 1, 3);
               }

               this.sideClear = this.owner.optionsMenu.isSideClear(this.owner.viewPage + 360 + 1, 3);
               this.cornerClear = this.owner.optionsMenu.isCornerClear(this.owner.viewPage + 360 + 1, 3);
               this.backClear = this.owner.optionsMenu.isBackClear(this.owner.viewPage + 360 + 1, 3);
            }

            if(this.frontClear && this.sideClear && this.cornerClear && this.backClear) {
               this.moveRight(4);
               this.faceUp();
               this.owner.optionsMenu.refresh();
            } else {
               this.movingRight = false;
               this.owner.foodStock = 0;
            }

            return;
         }

         // Left continuation, probing viewPage + 1 with code 2.
         if(this.movingLeft) {
            if(this.owner.viewPage > 0) {
               if(!this.owner.canBuild) {
                  this.frontClear = this.owner.optionsMenu.isFrontClear(this.owner.viewPage + 1, 2);
               } else {
                  this.frontClear = this.owner.optionsMenu.isFrontClearBuilding(this.owner.viewPage + 1, 2);
               }

               this.sideClear = this.owner.optionsMenu.isSideClear(this.owner.viewPage + 1, 2);
               this.cornerClear = this.owner.optionsMenu.isCornerClear(this.owner.viewPage + 1, 2);
               this.backClear = this.owner.optionsMenu.isBackClear(this.owner.viewPage + 1, 2);
            }

            if(this.frontClear && this.sideClear && this.cornerClear && this.backClear) {
               this.moveLeft(4);
               this.faceDown();
               this.owner.optionsMenu.refresh();
            } else {
               this.movingLeft = false;
               this.owner.waterStock = 0;
            }

            return;
         }
      }

   }

   /**
    * Sets canRest without clearing the other facing flags; if canEat or canDrink is also set,
    * draw's else-if chain still uses those first.
    */
   public final void setFacingRight() {
      this.owner.canRest = true;
   }

   /**
    * Records whether the given mapLight cell equals tileIndices[4]; steer passes viewPage + 181 on
    * every call, so onPowerTile follows the cell from the last steer call.
    */
   private void checkBonusTile(int steerIndex) {
      if(this.owner.mapLight[steerIndex] == this.owner.tileIndices[4]) {
         this.onPowerTile = true;
      } else {
         this.onPowerTile = false;
      }

   }
}
