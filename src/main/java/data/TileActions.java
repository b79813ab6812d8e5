/*
 * Applies the effects of tiles and held items to the shared GameState and keeps its three slot
 * lists in step: id slots in itemFlags/itemCounts, icon slots in menuIcons/menuValues, and text
 * slots in itemNames/itemPrices. Stats cellSize, cellWidth, cellHeight, scaleY and scaleX are
 * converted to whole percents of iconSize, changed, capped at 100, and written back, and
 * cellHeight at or below zero calls endGame. The movement flags (crouching, swimming, running,
 * jumping) choose which mapVisited cell an action reads or clears. removeOneUnit and removeOneName
 * run only while isWaiting is false and then set it, and no method here clears it, so one removal
 * happens per unlock. The private savedIds/savedCounts arrays are scratch snapshots shared by
 * every shift-removal.
 */
package data;

public final class TileActions {
   /**
    * All reads and writes go through this reference; the class keeps none of the stats itself.
    */
   private GameState state;

   /**
    * Set by the select methods while they search; true after the search means a new slot was
    * appended.
    */
   private boolean notFound = true;
   /**
    * Scratch copy of slot counts taken before a shift-removal; the copy loops run up to menuIndex
    * inclusive, so menuIndex must stay below 60.
    */
   private int[] savedCounts = new int[60];
   /**
    * Left false by recordVisit when at least one existing slot matched and was incremented, true
    * when a slot was appended.
    */
   public boolean newEntry = true;
   /**
    * Last gameCycle seen by decayStats; decay happens only when gameCycle is exactly one past it.
    */
   private long lastTick = 0L;
   /**
    * Latch so saveIslandsOnce writes once per stay at lastCycle 4; cleared as soon as lastCycle
    * leaves 4.
    */
   private boolean islandsSaved = false;
   /**
    * Kept between calls, so if no movement flag is set applyCurrentSlot reads the cell chosen on
    * its previous call.
    */
   private int slotIndex = 0;
   /**
    * Set when applyCurrentSlot changes size, width or height for a matching tile, and cleared once
    * the follow-up work has run.
    */
   private boolean pendingHit = false;
   /**
    * Scratch copy of slot icons, filled together with savedCounts before a shift-removal.
    */
   private byte[] savedIds = new byte[60];
   /**
    * Makes the first flip in handleMovement skip setting isLowHealth; later flips set it when no
    * menu is open.
    */
   private boolean skipFirstMove = true;
   /**
    * Lets findSafeTile ignore tile type 5 on its first call only; type 6 triggers a search on
    * every call.
    */
   private boolean firstCheck = true;

   public TileActions(GameState state) {
      this.state = state;
   }

   /**
    * Counts a visit to currentTile into the slot list picked by its tileFlags value, applies the
    * tile's scale and height changes, and then, unless the tutorial claims the tile, clears the
    * mapVisited cell next to the player.
    */
   public final void recordVisit() {
      // Each stat becomes a truncated whole percent of iconSize; with iconSize 40 and cellHeight
      // 30 this gives 30*100/40 = 75, and after a change the value is written back as pct*40/100.
      int heightPct = (int)(this.state.cellHeight * 100.0F / (float)this.state.iconSize);
      int scaleYPct = (int)(this.state.scaleY * 100.0F / (float)this.state.iconSize);
      int scaleXPct = (int)(this.state.scaleX * 100.0F / (float)this.state.iconSize);
      // Cleared again below if tutorialController.checkTile accepts the tile, which skips the
      // queue and clear step.
      this.state.usePointer = true;
      this.newEntry = true;
      // Flag 1 counts into the id list; the loop does not break, so every slot holding this id is
      // incremented.
      if(this.state.tileFlags[this.state.currentTile] == 1) {
         for(int i = 0; i < this.state.itemTotal; ++i) {
            if(this.state.itemFlags[i] == (byte)this.state.currentTile) {
               this.state.itemCounts[i] = this.state.itemCounts[i] + 1;
               this.newEntry = false;
            }
         }

         // Appends at itemTotal with count 1; the caller must keep itemTotal below the array
         // length.
         if(this.newEntry) {
            this.state.itemFlags[this.state.itemTotal] = (byte)this.state.currentTile;
            this.state.itemCounts[this.state.itemTotal] = 1;
            ++this.state.itemTotal;
         }
      } else if(this.state.tileFlags[this.state.currentTile] == 0) {
         // Flag 0 counts into the icon list keyed by the tile number cast to byte.
         for(int i = 0; i < this.state.menuIndex; ++i) {
            if(this.state.menuIcons[i] == (byte)this.state.currentTile) {
               this.state.menuValues[i] = this.state.menuValues[i] + 1;
               this.newEntry = false;
            }
         }

         if(this.newEntry) {
            this.state.menuIcons[this.state.menuIndex] = (byte)this.state.currentTile;
            this.state.menuValues[this.state.menuIndex] = 1;
            ++this.state.menuIndex;
         }
      } else if(this.state.tileFlags[this.state.currentTile] == 3) {
         // Flag 3 keys the text list by the tile's messageTexts entry, matched with equals.
         for(int i = 0; i < this.state.messageCount; ++i) {
            if(this.state.itemNames[i].equals(this.state.messageTexts[this.state.currentTile])) {
               this.state.itemPrices[i] = this.state.itemPrices[i] + 1;
               this.newEntry = false;
            }
         }

         if(this.newEntry) {
            this.state.itemNames[this.state.messageCount] = this.state.messageTexts[this.state.currentTile];
            this.state.itemPrices[this.state.messageCount] = 1;
            ++this.state.messageCount;
         }
      } else if(this.state.tileFlags[this.state.currentTile] == 5) {
         // Flag 5 also counts into the text list, matching names by reference rather than equals.
         for(int i = 0; i < this.state.messageCount; ++i) {
            if(this.state.itemNames[i] == this.state.messageTexts[this.state.currentTile]) {
               this.state.itemPrices[i] = this.state.itemPrices[i] + 1;
               this.newEntry = false;
            }
         }

         if(this.newEntry) {
            this.state.itemNames[this.state.messageCount] = this.state.messageTexts[this.state.currentTile];
            this.state.itemPrices[this.state.messageCount] = 1;
            ++this.state.messageCount;
         }
      } else {
         // Any other flag value is counted into the icon list exactly like flag 0.
         for(int i = 0; i < this.state.menuIndex; ++i) {
            if(this.state.menuIcons[i] == (byte)this.state.currentTile) {
               this.state.menuValues[i] = this.state.menuValues[i] + 1;
               this.newEntry = false;
            }
         }

         if(this.newEntry) {
            this.state.menuIcons[this.state.menuIndex] = (byte)this.state.currentTile;
            this.state.menuValues[this.state.menuIndex] = 1;
            ++this.state.menuIndex;
         }
      }

      // Scale and height changes apply only when the tile has a messageColors value and its
      // messageTypes is -1; a zero delta leaves that stat untouched.
      if(this.state.messageColors[this.state.currentTile] != -1 && this.state.messageTypes[this.state.currentTile] == -1) {
         if(this.state.messageStart[this.state.currentTile] != 0) {
            scaleYPct += this.state.messageStart[this.state.currentTile];
            // Only the upper bound is capped, so a negative delta can drive scaleY below zero
            // without any further effect here.
            if(scaleYPct > 100) {
               scaleYPct = 100;
            }

            this.state.scaleY = (float)scaleYPct * (float)this.state.iconSize / 100.0F;
         }

         if(this.state.messageLength[this.state.currentTile] != 0) {
            scaleXPct += this.state.messageLength[this.state.currentTile];
            if(scaleXPct > 100) {
               scaleXPct = 100;
            }

            this.state.scaleX = (float)scaleXPct * (float)this.state.iconSize / 100.0F;
         }

         if(this.state.messageEnd[this.state.currentTile] != 0) {
            heightPct += this.state.messageEnd[this.state.currentTile];
            if(heightPct > 100) {
               heightPct = 100;
            }

            // endGame runs first, but cellHeight is still written below, so it can hold a zero or
            // negative size after the game ends.
            if(heightPct <= 0) {
               this.endGame();
            }

            this.state.cellHeight = (float)heightPct * (float)this.state.iconSize / 100.0F;
         }
      }

      // When the tutorial accepts this tile, lastTapY is reset and hasPointer set, and usePointer
      // false skips the map update below.
      if(this.state.tutorialController.checkTile(this.state.currentTile)) {
         this.state.lastTapY = 0L;
         this.state.hasPointer = true;
         this.state.usePointer = false;
      }

      // Picks the cell beside the player from the movement flag: with 60 cells per row, +60 is one
      // row on, +1 one column on, +62 and +121 combine the two; with no flag set no cell is
      // touched.
      if(this.state.usePointer) {
         if(this.state.isCrouching) {
            if(this.state.tileFlags[this.state.currentTile] == 0) {
               // For flag-0 tiles the cell's object id is pushed to a ring: tiles 52, 19 and 25 go
               // to the 70-entry history ring, all others to the 20-entry recent ring.
               if(this.state.currentTile != 52 && this.state.currentTile != 19 && this.state.currentTile != 25) {
                  this.queueRecent(this.state.visibleRows + 60);
               } else {
                  this.queueHistory(this.state.visibleRows + 60);
               }
            }

            // The cell is cleared after its id has been queued, so the queue gets the old object
            // id.
            this.state.mapVisited[this.state.visibleRows + 60] = 0;
         } else if(this.state.isSwimming) {
            if(this.state.tileFlags[this.state.currentTile] == 0) {
               if(this.state.currentTile != 52 && this.state.currentTile != 19 && this.state.currentTile != 25) {
                  this.queueRecent(this.state.visibleRows + 60 + 2);
               } else {
                  this.queueHistory(this.state.visibleRows + 60 + 2);
               }
            }

            this.state.mapVisited[this.state.visibleRows + 60 + 2] = 0;
         } else if(this.state.isRunning) {
            if(this.state.tileFlags[this.state.currentTile] == 0) {
               if(this.state.currentTile != 52 && this.state.currentTile != 19 && this.state.currentTile != 25) {
                  this.queueRecent(this.state.visibleRows + 1);
               } else {
                  this.queueHistory(this.state.visibleRows + 1);
               }
            }

            this.state.mapVisited[this.state.visibleRows + 1] = 0;
         } else if(this.state.isJumping) {
            if(this.state.tileFlags[this.state.currentTile] == 0) {
               if(this.state.currentTile != 52 && this.state.currentTile != 19 && this.state.currentTile != 25) {
                  this.queueRecent(this.state.visibleRows + 120 + 1);
               } else {
                  this.queueHistory(this.state.visibleRows + 120 + 1);
               }
            }

            this.state.mapVisited[this.state.visibleRows + 120 + 1] = 0;
         }

         // Closes any open menu and refreshes the dialog so the changed counts show on the next
         // draw.
         this.state.menuState = 0;
         this.state.dialogController.refresh();
         this.state.needsRedraw = true;
      }

   }

   /**
    * Moves the game to state 8 and stops timers; saveMode ends as 1 only when no save exists,
    * otherwise 0.
    */
   public final void endGame() {
      this.state.gameState = 8;
      this.state.needsRedraw = true;
      this.state.isDirty = false;
      this.state.windTimer = 0L;
      this.state.saveMode = 0;
      if(this.state.saveExists) {
         this.state.saveMode = 0;
      } else {
         this.state.saveMode = 1;
      }

   }

   /**
    * Writes into a 20-entry ring: after slot 19 the index wraps to 0, so the 21st id overwrites
    * the first.
    */
   private void queueRecent(int cell) {
      this.state.inventoryIds[this.state.inventoryCount] = this.state.mapObjects[cell];
      ++this.state.inventoryCount;
      if(this.state.inventoryCount == 20) {
         this.state.inventoryCount = 0;
      }

   }

   /**
    * Zeros the whole inventoryIds array, not just the used part, and restarts the ring at slot 0.
    */
   private void clearRecent() {
      for(int i = 0; i < this.state.inventoryIds.length; ++i) {
         this.state.inventoryIds[i] = 0;
      }

      this.state.inventoryCount = 0;
   }

   /**
    * Same ring scheme as queueRecent with 70 entries in recipeIds; the 71st id overwrites slot 0.
    */
   public final void queueHistory(int cell) {
      this.state.recipeIds[this.state.recipeCount] = this.state.mapObjects[cell];
      ++this.state.recipeCount;
      if(this.state.recipeCount == 70) {
         this.state.recipeCount = 0;
      }

   }

   /**
    * Starts a rest: closes both menu levels and restarts fishTimer from 0 so checkTimeout can
    * measure the rest.
    */
   public final void resetTimers() {
      this.state.isResting = true;
      this.state.menuState = 0;
      this.state.subMenuState = 0;
      this.state.fishTimer = 0L;
   }

   /**
    * Once fishTimer passes 10000 the rest ends and cellHeight rises by 30 percent of iconSize
    * through adjustHealth; at exactly 10000 nothing happens.
    */
   public final void checkTimeout() {
      if(this.state.fishTimer > 10000L) {
         this.state.isResting = false;
         this.state.fishTimer = 0L;
         this.adjustHealth(30);
      }

   }

   /**
    * Once stormTimer passes 2000, the held button is released, the timer restarts and the trade
    * screen opens as menuState 7 with shopMode 0.
    */
   public final void checkCooldown() {
      if(this.state.stormTimer > 2000L) {
         this.state.isHoldingButton = false;
         this.state.stormTimer = 0L;
         this.state.tradeController.open();
         this.state.menuState = 7;
         this.state.shopMode = 0;
         this.state.needsRedraw = true;
      }

   }

   /**
    * Drains size, width and height once per gameCycle step during the day and ends the game when
    * any reaches zero; at night with a redraw pending all three are refilled to iconSize.
    */
   public final void decayStats() {
      if(!this.state.isNight) {
         // After returning from a menu, lastTick is synced to the current cycle so the first step
         // back does not drain.
         if(this.state.returnToMenu) {
            this.lastTick = this.state.gameCycle;
            this.state.returnToMenu = false;
         }

         // Each drain subtracts fixed percents of iconSize: with iconSize 50 that is 5 from
         // cellSize, 7 from cellWidth and 2 from cellHeight; a jump of more than one cycle drains
         // nothing.
         if(this.state.gameCycle == this.lastTick + 1L) {
            this.state.cellSize -= (float)this.state.iconSize / 100.0F * 10.0F;
            this.state.cellWidth -= (float)this.state.iconSize / 100.0F * 14.0F;
            this.state.cellHeight -= (float)this.state.iconSize / 100.0F * 4.0F;
            // Each stat is floored at 0 so the zero test below can see it.
            if(this.state.cellSize < 0.0F) {
               this.state.cellSize = 0.0F;
            }

            if(this.state.cellWidth < 0.0F) {
               this.state.cellWidth = 0.0F;
            }

            if(this.state.cellHeight < 0.0F) {
               this.state.cellHeight = 0.0F;
            }
         }

         // lastTick only moves forward here; only returnToMenu can set it lower.
         if(this.lastTick < this.state.gameCycle) {
            this.lastTick = this.state.gameCycle;
         }

         // Same end state as endGame, except saveMode is set to 0 whether or not a save exists.
         if(this.state.cellSize == 0.0F || this.state.cellWidth == 0.0F || this.state.cellHeight == 0.0F) {
            this.state.gameState = 8;
            this.state.needsRedraw = true;
            this.state.isDirty = false;
            this.state.windTimer = 0L;
            this.state.saveMode = 0;
         }
      } else if(this.state.needsRedraw) {
         // All three stats are refilled to iconSize, which is 100 percent.
         this.state.cellSize = (float)this.state.iconSize;
         this.state.cellWidth = (float)this.state.iconSize;
         this.state.cellHeight = (float)this.state.iconSize;
      }

   }

   /**
    * Applies the effect of the item in the selected icon slot (timeOfDay) to the stats, then
    * consumes one unit of it through removeOneUnit.
    */
   public final void applyEffects() {
      // All five stats are read as whole percents once, before any change, and each change is
      // written back from these locals.
      int cellSizePct = (int)(this.state.cellSize * 100.0F / (float)this.state.iconSize);
      int cellWidthPct = (int)(this.state.cellWidth * 100.0F / (float)this.state.iconSize);
      int heightPct = (int)(this.state.cellHeight * 100.0F / (float)this.state.iconSize);
      int scaleYPct = (int)(this.state.scaleY * 100.0F / (float)this.state.iconSize);
      int scaleXPct = (int)(this.state.scaleX * 100.0F / (float)this.state.iconSize);

      for(int tile = 0; tile < 60; ++tile) {
         // Only the tile whose number equals the selected slot's icon is used; with no match the
         // method changes nothing.
         if(this.state.menuIcons[this.state.timeOfDay] == (byte)tile) {
            // Types other than -1 and 0 apply size, width and height together and consume one
            // unit.
            if(this.state.messageTypes[tile] != -1 && this.state.messageTypes[tile] != 0) {
               // showEffect receives the raw size delta before it is added.
               this.state.worldController.showEffect(this.state.messageX[tile]);
               cellSizePct += this.state.messageX[tile];
               if(cellSizePct > 100) {
                  cellSizePct = 100;
               }

               this.state.cellSize = (float)cellSizePct * (float)this.state.iconSize / 100.0F;
               cellWidthPct += this.state.messageY[tile];
               if(cellWidthPct > 100) {
                  cellWidthPct = 100;
               }

               this.state.cellWidth = (float)cellWidthPct * (float)this.state.iconSize / 100.0F;
               heightPct += this.state.messageEnd[tile];
               if(heightPct > 100) {
                  heightPct = 100;
               }

               // endGame runs but cellHeight is still written from the clamped percent below.
               if(heightPct <= 0) {
                  this.endGame();
               }

               this.state.cellHeight = (float)heightPct * (float)this.state.iconSize / 100.0F;
               if(this.state.messageTypes[tile] != 0 || this.state.messageTypes[tile] != -1) {
                  if(this.state.messageStart[tile] != 0) {
                     scaleYPct += this.state.messageStart[tile];
                     if(scaleYPct > 100) {
                        scaleYPct = 100;
                     }

                     this.state.scaleY = (float)scaleYPct * (float)this.state.iconSize / 100.0F;
                  }

                  if(this.state.messageLength[tile] != 0) {
                     scaleXPct += this.state.messageLength[tile];
                     if(scaleXPct > 100) {
                        scaleXPct = 100;
                     }

                     this.state.scaleX = (float)scaleXPct * (float)this.state.iconSize / 100.0F;
                  }
               }

               // removeOneUnit can shift slots and move timeOfDay, so the loop stops after this item.
               this.removeOneUnit();
            } else {
               // For types -1 and 0 each of the three effects applies on its own and calls
               // removeOneUnit; the first call sets isWaiting, so later calls in the same pass
               // remove nothing.
               if(this.state.messageX[tile] != -1) {
                  this.state.worldController.showEffect(this.state.messageX[tile]);
                  cellSizePct += this.state.messageX[tile];
                  if(cellSizePct > 100) {
                     cellSizePct = 100;
                  }

                  this.state.cellSize = (float)cellSizePct * (float)this.state.iconSize / 100.0F;
                  this.removeOneUnit();
               }

               if(this.state.messageY[tile] != -1) {
                  cellWidthPct += this.state.messageY[tile];
                  if(cellWidthPct > 100) {
                     cellWidthPct = 100;
                  }

                  this.state.cellWidth = (float)cellWidthPct * (float)this.state.iconSize / 100.0F;
                  this.removeOneUnit();
               }

               if(this.state.messageEnd[tile] != 0) {
                  heightPct += this.state.messageEnd[tile];
                  if(heightPct > 100) {
                     heightPct = 100;
                  }

                  if(heightPct <= 0) {
                     this.endGame();
                  }

                  this.state.cellHeight = (float)heightPct * (float)this.state.iconSize / 100.0F;
                  this.removeOneUnit();
               }
            }
            break;
         }
      }

   }

   /**
    * Consumes one unit of the selected icon slot, removing the slot when it held one, and for some
    * tile types also consumes a companion slot; does nothing while isWaiting is set.
    */
   public final void removeOneUnit() {
      int tile = -1;
      int baseSlot = -1;
      int typeSlot = -1;
      boolean typeMissing = true;
      // Gate shared with removeOneName: the first call sets isWaiting, and any further call waits
      // until something outside this class clears it.
      if(!this.state.isWaiting) {
         // More than one unit left: the count drops by one and the slot stays where it is.
         if(this.state.menuValues[this.state.timeOfDay] > 1) {
            int count = this.state.menuValues[this.state.timeOfDay];
            --count;
            this.state.menuValues[this.state.timeOfDay] = count;

            // Recovers the tile number from the selected slot's icon byte; tile stays -1 if no
            // number matches.
            for(int i = 0; i <= 60; ++i) {
               if(this.state.menuIcons[this.state.timeOfDay] == i) {
                  tile = i;
                  break;
               }
            }

            // For type 1 a companion slot with icon 1 is also consumed, but only every sixth use:
            // frameCounter counts 0 to 5 over five calls, and the sixth call consumes and resets
            // it.
            if(this.state.messageTypes[tile] == 1) {
               if(this.state.frameCounter >= 5) {
                  for(int i = 0; i < this.state.menuIndex; ++i) {
                     if(this.state.menuIcons[i] == 1) {
                        baseSlot = i;
                        break;
                     }
                  }

                  if(baseSlot != -1) {
                     --this.state.menuValues[baseSlot];
                  }

                  // When the companion reaches zero it is removed by shifting: icons [A,B,C] with
                  // menuIndex 3 and slot 0 removed become [B,C,C], and menuIndex 2 leaves [B,C] in
                  // use.
                  if(baseSlot != -1 && this.state.menuValues[baseSlot] == 0) {
                     for(int i = 0; i <= this.state.menuIndex; ++i) {
                        this.savedIds[i] = this.state.menuIcons[i];
                        this.savedCounts[i] = this.state.menuValues[i];
                     }

                     for(int i = baseSlot; i < this.state.menuIndex - 1; ++i) {
                        this.state.menuIcons[i] = this.savedIds[i + 1];
                        this.state.menuValues[i] = this.savedCounts[i + 1];
                     }

                     --this.state.menuIndex;
                     // Removing any slot moves the selection back one and scrolls tabIndex back
                     // one, but a selection already at 0 stays at 0 and leaves tabIndex alone.
                     --this.state.timeOfDay;
                     if(this.state.timeOfDay < 0) {
                        this.state.timeOfDay = 0;
                     } else if(this.state.tabIndex > 0) {
                        --this.state.tabIndex;
                     }
                  }

                  this.state.frameCounter = 0;
               } else {
                  ++this.state.frameCounter;
               }
            } else if(this.state.messageTypes[tile] != 0 && this.state.messageTypes[tile] != -1 && this.state.messageTypes[tile] != 1) {
               for(int i = 0; i <= this.state.menuIndex; ++i) {
                  if(this.state.menuIcons[i] == this.state.messageTypes[tile]) {
                     typeSlot = i;
                     typeMissing = false;
                     break;
                  }
               }

               if(!typeMissing) {
                  if(this.state.menuValues[typeSlot] > 1) {
                     int typeCount = this.state.menuValues[typeSlot];
                     --typeCount;
                     this.state.menuValues[typeSlot] = typeCount;
                  } else {
                     for(int i = 0; i <= this.state.menuIndex; ++i) {
                        this.savedIds[i] = this.state.menuIcons[i];
                        this.savedCounts[i] = this.state.menuValues[i];
                     }

                     for(int i = typeSlot; i < this.state.menuIndex - 1; ++i) {
                        this.state.menuIcons[i] = this.savedIds[i + 1];
                        this.state.menuValues[i] = this.savedCounts[i + 1];
                     }

                     --this.state.menuIndex;
                     --this.state.timeOfDay;
                     if(this.state.timeOfDay < 0) {
                        this.state.timeOfDay = 0;
                     } else if(this.state.tabIndex > 0) {
                        --this.state.tabIndex;
                     }
                  }
               }
            }

            // Locks further removals and returns, so the last-unit path below is not also run.
            this.state.isWaiting = true;
            this.state.subMenuState = 0;
            this.state.dialogController.refresh();
            this.state.saveController.refreshList();
            this.state.needsRedraw = true;
            return;
         }

         // Last unit: the selected slot itself is removed before the companion logic runs.
         for(int i = 0; i <= 60; ++i) {
            if(this.state.menuIcons[this.state.timeOfDay] == i) {
               tile = i;
               break;
            }
         }

         // The snapshot is needed because the shift reads each next slot after the slot before it
         // has been overwritten.
         for(int i = 0; i <= this.state.menuIndex; ++i) {
            this.savedIds[i] = this.state.menuIcons[i];
            this.savedCounts[i] = this.state.menuValues[i];
         }

         // Slots after the selection move down one; the old last slot falls outside the range once
         // menuIndex drops.
         for(int i = this.state.timeOfDay; i < this.state.menuIndex - 1; ++i) {
            this.state.menuIcons[i] = this.savedIds[i + 1];
            this.state.menuValues[i] = this.savedCounts[i + 1];
         }

         --this.state.menuIndex;
         --this.state.timeOfDay;
         if(this.state.timeOfDay < 0) {
            this.state.timeOfDay = 0;
         } else if(this.state.tabIndex > 0) {
            --this.state.tabIndex;
         }

         // The companion search runs on the list after the selected slot was removed, so companion
         // slot positions are the shifted ones.
         if(this.state.messageTypes[tile] == 1) {
            if(this.state.frameCounter >= 5) {
               for(int i = 0; i <= this.state.menuIndex; ++i) {
                  if(this.state.menuIcons[i] == 1) {
                     baseSlot = i;
                     break;
                  }
               }

               --this.state.menuValues[baseSlot];
               if(this.state.menuValues[baseSlot] == 0) {
                  for(int i = 0; i <= this.state.menuIndex; ++i) {
                     this.savedIds[i] = this.state.menuIcons[i];
                     this.savedCounts[i] = this.state.menuValues[i];
                  }

                  for(int i = baseSlot; i < this.state.menuIndex - 1; ++i) {
                     this.state.menuIcons[i] = this.savedIds[i + 1];
                     this.state.menuValues[i] = this.savedCounts[i + 1];
                  }

                  --this.state.menuIndex;
                  --this.state.timeOfDay;
                  if(this.state.timeOfDay < 0) {
                     this.state.timeOfDay = 0;
                  } else if(this.state.tabIndex > 0) {
                     --this.state.tabIndex;
                  }
               }

               this.state.frameCounter = 0;
            } else {
               ++this.state.frameCounter;
            }
         } else if(this.state.messageTypes[tile] != 0 && this.state.messageTypes[tile] != -1 && this.state.messageTypes[tile] != 1) {
            for(int i = 0; i <= this.state.menuIndex; ++i) {
               if(this.state.menuIcons[i] == this.state.messageTypes[tile]) {
                  typeSlot = i;
                  typeMissing = false;
                  break;
               }
            }

            if(!typeMissing) {
               if(this.state.menuValues[typeSlot] > 1) {
                  int typeCount = this.state.menuValues[typeSlot];
                  --typeCount;
                  this.state.menuValues[typeSlot] = typeCount;
               } else {
                  for(int i = 0; i <= this.state.menuIndex; ++i) {
                     this.savedIds[i] = this.state.menuIcons[i];
                     this.savedCounts[i] = this.state.menuValues[i];
                  }

                  for(int i = typeSlot; i < this.state.menuIndex - 1; ++i) {
                     this.state.menuIcons[i] = this.savedIds[i + 1];
                     this.state.menuValues[i] = this.savedCounts[i + 1];
                  }

                  --this.state.menuIndex;
                  --this.state.timeOfDay;
                  if(this.state.timeOfDay < 0) {
                     this.state.timeOfDay = 0;
                  } else if(this.state.tabIndex > 0) {
                     --this.state.tabIndex;
                  }
               }
            }
         }

         // Locks removals and refreshes the dialog and save list, as the decrement path does.
         this.state.isWaiting = true;
         this.state.subMenuState = 0;
         this.state.dialogController.refresh();
         this.state.saveController.refreshList();
      }
   }

   /**
    * Text-list version of removeOneUnit, acting on the craftMode slot of itemNames/itemPrices
    * under the same isWaiting gate.
    */
   public final void removeOneName() {
      if(!this.state.isWaiting) {
         // More than one left: decrement in place and reset bagMode; no refresh is requested on
         // this path.
         if(this.state.itemPrices[this.state.craftMode] > 1) {
            int count = this.state.itemPrices[this.state.craftMode];
            --count;
            this.state.itemPrices[this.state.craftMode] = count;
            this.state.bagMode = 0;
            this.state.isWaiting = true;
         } else {
            int i;
            for(i = 0; i < this.state.messageCount; ++i) {
               // Counts are copied first so each slot takes an unmodified neighbour.
               this.savedCounts[i] = this.state.itemPrices[i];
            }

            // Names can be shifted straight from the array because the forward loop reads slot i+1
            // before writing it.
            for(i = this.state.craftMode; i < this.state.messageCount - 1; ++i) {
               this.state.itemNames[i] = this.state.itemNames[i + 1];
               this.state.itemPrices[i] = this.savedCounts[i + 1];
            }

            this.state.isWaiting = true;
            // After a removal the selection goes back to slot 0 rather than to a neighbour.
            this.state.craftMode = 0;
            --this.state.messageCount;
            this.state.bagMode = 0;
            this.state.dialogController.refresh();
            this.state.saveController.refreshList();
         }
      }
   }

   /**
    * Applies the effects of the object in the mapVisited cell next to the player, and clears the
    * cell when size, width or height changed.
    */
   public final void applyCurrentSlot() {
      int cellSizePct = (int)(this.state.cellSize * 100.0F / (float)this.state.iconSize);
      int cellWidthPct = (int)(this.state.cellWidth * 100.0F / (float)this.state.iconSize);
      int heightPct = (int)(this.state.cellHeight * 100.0F / (float)this.state.iconSize);
      int scaleYPct = (int)(this.state.scaleY * 100.0F / (float)this.state.iconSize);
      int scaleXPct = (int)(this.state.scaleX * 100.0F / (float)this.state.iconSize);
      // Same cell offsets as recordVisit; crouching is tested first, so it wins when several flags
      // are set.
      if(this.state.isCrouching) {
         this.slotIndex = this.state.visibleRows + 60;
      } else if(this.state.isSwimming) {
         this.slotIndex = this.state.visibleRows + 60 + 2;
      } else if(this.state.isRunning) {
         this.slotIndex = this.state.visibleRows + 1;
      } else if(this.state.isJumping) {
         this.slotIndex = this.state.visibleRows + 120 + 1;
      }

      for(int tile = 0; tile < 60; ++tile) {
         // Every tile whose tileObjectIds matches the cell's value is applied in turn; once the
         // cell is cleared, later tiles are compared against 0.
         if(this.state.mapVisited[this.slotIndex] == this.state.tileObjectIds[tile]) {
            if(this.state.messageX[tile] != -1) {
               cellSizePct += this.state.messageX[tile];
               if(cellSizePct > 100) {
                  cellSizePct = 100;
               }

               this.state.cellSize = (float)cellSizePct * (float)this.state.iconSize / 100.0F;
               // Marks that a visible stat changed so the cell is cleared and the effect shown
               // below.
               this.pendingHit = true;
            }

            if(this.state.messageY[tile] != -1) {
               cellWidthPct += this.state.messageY[tile];
               if(cellWidthPct > 100) {
                  cellWidthPct = 100;
               }

               this.state.cellWidth = (float)cellWidthPct * (float)this.state.iconSize / 100.0F;
               this.pendingHit = true;
            }

            if(this.state.messageEnd[tile] != 0) {
               heightPct += this.state.messageEnd[tile];
               if(heightPct > 100) {
                  heightPct = 100;
               }

               // Unlike the other height changes here, this one ends the game and returns without
               // writing cellHeight.
               if(heightPct <= 0) {
                  this.endGame();
                  return;
               }

               this.state.cellHeight = (float)heightPct * (float)this.state.iconSize / 100.0F;
               this.pendingHit = true;
            }

            // Scale changes apply only for types other than 0 and -1, and they alone do not set
            // pendingHit, so the cell is kept.
            if(this.state.messageTypes[tile] != 0 && this.state.messageTypes[tile] != -1) {
               if(this.state.messageStart[tile] != 0) {
                  scaleYPct += this.state.messageStart[tile];
                  if(scaleYPct > 100) {
                     scaleYPct = 100;
                  }

                  this.state.scaleY = (float)scaleYPct * (float)this.state.iconSize / 100.0F;
               }

               if(this.state.messageLength[tile] != 0) {
                  scaleXPct += this.state.messageLength[tile];
                  if(scaleXPct > 100) {
                     scaleXPct = 100;
                  }

                  this.state.scaleX = (float)scaleXPct * (float)this.state.iconSize / 100.0F;
               }
            }

            // showEffect gets the tile's size delta even when only width or height changed, so it
            // can be -1.
            if(this.pendingHit) {
               this.state.worldController.showEffect(this.state.messageX[tile]);
               if(this.state.isCrouching) {
                  this.state.mapVisited[this.state.visibleRows + 60] = 0;
               } else if(this.state.isSwimming) {
                  this.state.mapVisited[this.state.visibleRows + 60 + 2] = 0;
               } else if(this.state.isRunning) {
                  this.state.mapVisited[this.state.visibleRows + 1] = 0;
               } else if(this.state.isJumping) {
                  this.state.mapVisited[this.state.visibleRows + 120 + 1] = 0;
               }

               this.state.menuState = 0;
               this.state.dialogController.refresh();
               this.pendingHit = false;
               this.state.needsRedraw = true;
            }
         }
      }

   }

   /**
    * Adds a signed percent of iconSize to cellHeight: with iconSize 40 and cellHeight 10 (25
    * percent), a change of 30 gives 55 percent, written back as 22.0; the truncation to whole
    * percents can drop fractions.
    */
   public final void adjustHealth(int change) {
      int heightPct = (int)(this.state.cellHeight * 100.0F / (float)this.state.iconSize);
      heightPct += change;
      if(heightPct > 100) {
         heightPct = 100;
      }

      // At or below zero the game ends, but the value is still stored, so cellHeight can go
      // negative.
      if(heightPct <= 0) {
         this.endGame();
      }

      this.state.cellHeight = (float)heightPct * (float)this.state.iconSize / 100.0F;
   }

   /**
    * Selects the id slot for remainingTime, appending it with count 1 if absent, then applies that
    * tile's modifiers; finding an existing slot does not raise its count.
    */
   public final void selectById() {
      this.notFound = true;

      for(int i = 0; i < this.state.itemTotal; ++i) {
         if(this.state.itemFlags[i] == this.state.remainingTime) {
            this.notFound = false;
            this.state.timeOfDay = i;
            // Scrolls so the selected slot is the last visible button: with buttonCount 4 and slot
            // 6, tabIndex is 3 and slots 3 to 6 show.
            this.state.tabIndex = i + 1 - this.state.buttonCount;
            if(this.state.tabIndex < 0) {
               this.state.tabIndex = 0;
            }
            break;
         }
      }

      // A new slot goes at the end and is selected; tradeMode also records its index.
      if(this.notFound) {
         this.state.itemFlags[this.state.itemTotal] = (byte)this.state.remainingTime;
         this.state.itemCounts[this.state.itemTotal] = 1;
         ++this.state.itemTotal;
         this.state.timeOfDay = this.state.itemTotal - 1;
         this.state.tabIndex = this.state.itemTotal - this.state.buttonCount;
         this.state.tradeMode = this.state.itemTotal - 1;
         if(this.state.tabIndex < 0) {
            this.state.tabIndex = 0;
         }
      }

      this.applyModifiers();
   }

   /**
    * Applies remainingTime's height, scaleY and scaleX deltas as capped percents of iconSize; a
    * zero delta leaves that stat as it was.
    */
   public final void applyModifiers() {
      int heightPct = (int)(this.state.cellHeight * 100.0F / (float)this.state.iconSize);
      int scaleYPct = (int)(this.state.scaleY * 100.0F / (float)this.state.iconSize);
      int scaleXPct = (int)(this.state.scaleX * 100.0F / (float)this.state.iconSize);
      if(this.state.messageEnd[this.state.remainingTime] != 0) {
         heightPct += this.state.messageEnd[this.state.remainingTime];
         if(heightPct > 100) {
            heightPct = 100;
         }

         if(heightPct <= 0) {
            this.endGame();
         }

         this.state.cellHeight = (float)heightPct * (float)this.state.iconSize / 100.0F;
      }

      if(this.state.messageStart[this.state.remainingTime] != 0) {
         scaleYPct += this.state.messageStart[this.state.remainingTime];
         if(scaleYPct > 100) {
            scaleYPct = 100;
         }

         this.state.scaleY = (float)scaleYPct * (float)this.state.iconSize / 100.0F;
      }

      if(this.state.messageLength[this.state.remainingTime] != 0) {
         scaleXPct += this.state.messageLength[this.state.remainingTime];
         if(scaleXPct > 100) {
            scaleXPct = 100;
         }

         this.state.scaleX = (float)scaleXPct * (float)this.state.iconSize / 100.0F;
      }

   }

   /**
    * Text-list version of selectById: matches the tile's text with equals, and a new slot sets
    * craftMode to its index.
    */
   public final void selectByName() {
      this.notFound = true;

      for(int i = 0; i < this.state.messageCount; ++i) {
         if(this.state.itemNames[i].equals(this.state.messageTexts[this.state.remainingTime])) {
            this.notFound = false;
            this.state.timeOfDay = i;
            this.state.tabIndex = i + 1 - this.state.buttonCount;
            if(this.state.tabIndex < 0) {
               this.state.tabIndex = 0;
            }
            break;
         }
      }

      if(this.notFound) {
         this.state.itemNames[this.state.messageCount] = this.state.messageTexts[this.state.remainingTime];
         this.state.itemPrices[this.state.messageCount] = 1;
         ++this.state.messageCount;
         this.state.timeOfDay = this.state.messageCount - 1;
         this.state.tabIndex = this.state.messageCount - this.state.buttonCount;
         this.state.craftMode = this.state.messageCount - 1;
         if(this.state.tabIndex < 0) {
            this.state.tabIndex = 0;
         }
      }

      this.applyModifiers();
   }

   /**
    * Icon-list version of selectById; here a found slot is also incremented.
    */
   public final void selectByCode() {
      this.notFound = true;

      for(int i = 0; i < this.state.menuIndex; ++i) {
         if(this.state.menuIcons[i] == this.state.remainingTime) {
            // Increments the existing slot's count before it is selected.
            ++this.state.menuValues[i];
            this.notFound = false;
            this.state.timeOfDay = i;
            this.state.tabIndex = i + 1 - this.state.buttonCount;
            if(this.state.tabIndex < 0) {
               this.state.tabIndex = 0;
            }
            break;
         }
      }

      if(this.notFound) {
         this.state.menuIcons[this.state.menuIndex] = (byte)this.state.remainingTime;
         this.state.menuValues[this.state.menuIndex] = 1;
         ++this.state.menuIndex;
         this.state.timeOfDay = this.state.menuIndex - 1;
         this.state.tabIndex = this.state.menuIndex - this.state.buttonCount;
         if(this.state.tabIndex < 0) {
            this.state.tabIndex = 0;
         }
      }

      this.applyModifiers();
   }

   /**
    * Spends up to six ingredients: bonusCount picks how many, each item id is read from the even
    * columns 0, 2, 4, 8 or 10 of remainingTime's tileMap row, and each amount comes from the
    * dialog; other bonusCount values spend nothing.
    */
   public final void applyEffectChain() {
      if(this.state.bonusCount == 1) {
         this.reduceCount(this.state.tileMap[this.state.remainingTime][0], this.state.dialogController.firstAmount);
      } else if(this.state.bonusCount == 2) {
         this.reduceCount(this.state.tileMap[this.state.remainingTime][0], this.state.dialogController.firstAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][2], this.state.dialogController.secondAmount);
      } else if(this.state.bonusCount == 3) {
         this.reduceCount(this.state.tileMap[this.state.remainingTime][0], this.state.dialogController.firstAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][2], this.state.dialogController.secondAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][4], this.state.dialogController.thirdAmount);
      } else if(this.state.bonusCount == 4) {
         this.reduceCount(this.state.tileMap[this.state.remainingTime][0], this.state.dialogController.firstAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][2], this.state.dialogController.secondAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][4], this.state.dialogController.thirdAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][6], this.state.dialogController.fourthAmount);
      } else if(this.state.bonusCount == 5) {
         this.reduceCount(this.state.tileMap[this.state.remainingTime][0], this.state.dialogController.firstAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][2], this.state.dialogController.secondAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][4], this.state.dialogController.thirdAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][6], this.state.dialogController.fourthAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][8], this.state.dialogController.fifthAmount);
      } else if(this.state.bonusCount == 6) {
         this.reduceCount(this.state.tileMap[this.state.remainingTime][0], this.state.dialogController.firstAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][2], this.state.dialogController.secondAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][4], this.state.dialogController.thirdAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][6], this.state.dialogController.fourthAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][8], this.state.dialogController.fifthAmount);
         this.reduceCount(this.state.tileMap[this.state.remainingTime][10], this.state.dialogController.sixthAmount);
      }

   }

   /**
    * Takes amount units from the icon slot holding itemId, removing the slot when the amount uses
    * up all of it.
    */
   private void reduceCount(byte itemId, int amount) {
      int index = 0;

      int i;
      for(i = 0; i <= this.state.menuIndex; ++i) {
         this.savedIds[i] = this.state.menuIcons[i];
         this.savedCounts[i] = this.state.menuValues[i];
      }

      // The search does not break, so when itemId appears in several slots the last one is used.
      for(i = 0; i < this.state.menuIndex; ++i) {
         if(this.state.menuIcons[i] == itemId) {
            index = i;
         }
      }

      // Example: 5 held and amount 3 leaves 2; 3 held and amount 3 removes the slot.
      if(this.savedCounts[index] > amount) {
         int remaining = this.savedCounts[index] - amount;
         this.state.menuValues[index] = remaining;
      } else {
         // Shift-removal from the snapshot; the selection and scroll move back by one, and
         // timeOfDay is not clamped here.
         for(i = index; i < this.state.menuIndex - 1; ++i) {
            this.state.menuIcons[i] = this.savedIds[i + 1];
            this.state.menuValues[i] = this.savedCounts[i + 1];
         }

         --this.state.menuIndex;
         if(this.state.tabIndex > 0) {
            --this.state.tabIndex;
         }

         --this.state.timeOfDay;
      }

   }

   /**
    * Flips wasPressed as gameCycle moves between alternating six-step bands, and on each flip
    * relocates the player and island objects and restarts levelTimer.
    */
   public final void handleMovement() {
      // Cycles 0-5, 12-17, 24-29, 36-41 and 48-53 want wasPressed false; a flip happens only if it
      // is still true, so each band flips at most once. Cycles outside 0 to 59 do nothing.
      if(this.state.gameCycle >= 0L && this.state.gameCycle <= 5L || this.state.gameCycle >= 12L && this.state.gameCycle <= 17L || this.state.gameCycle >= 24L && this.state.gameCycle <= 29L || this.state.gameCycle >= 36L && this.state.gameCycle <= 41L || this.state.gameCycle >= 48L && this.state.gameCycle <= 53L) {
         if(this.state.wasPressed) {
            this.state.forcedStop = true;
            // The very first flip after construction skips isLowHealth; later flips set it only
            // when menuState is 0.
            if(!this.skipFirstMove) {
               if(this.state.menuState == 0) {
                  this.state.isLowHealth = true;
               }
            } else {
               this.skipFirstMove = false;
            }

            this.state.wasPressed = false;
            // Passes the new pressed value to the options controller before the player and objects
            // are moved.
            this.state.optionsController.applyPressed(this.state.wasPressed);
            this.findSafeTile();
            this.relocateIslandObjects();
            this.state.levelTimer = 0L;
         }
      } else if((this.state.gameCycle >= 6L && this.state.gameCycle <= 11L || this.state.gameCycle >= 18L && this.state.gameCycle <= 23L || this.state.gameCycle >= 30L && this.state.gameCycle <= 35L || this.state.gameCycle >= 42L && this.state.gameCycle <= 47L || this.state.gameCycle >= 54L && this.state.gameCycle <= 59L) && !this.state.wasPressed) {
         // Cycles 6-11, 18-23, 30-35, 42-47 and 54-59 want wasPressed true; e.g. cycle 7 with
         // wasPressed false flips it to true.
         this.state.forcedStop = true;
         if(!this.skipFirstMove) {
            if(this.state.menuState == 0) {
               this.state.isLowHealth = true;
            }
         } else {
            this.skipFirstMove = false;
         }

         this.state.wasPressed = true;
         this.state.optionsController.applyPressed(this.state.wasPressed);
         this.findSafeTile();
         this.relocateIslandObjects();
         // Only the flip to true resets the tutorial.
         this.state.tutorialController.reset();
         this.state.levelTimer = 0L;
      }

   }

   /**
    * Keeps streakCount within 0 to 60 minus gridOffsetX and kills within 0 to 60 minus
    * gridOffsetY; findSafeTile sets them from the player's column and row less half the grid
    * offset.
    */
   public final void clampPosition() {
      if(this.state.streakCount < 0) {
         this.state.streakCount = 0;
      }

      if(this.state.streakCount > 60 - this.state.gridOffsetX) {
         this.state.streakCount = 60 - this.state.gridOffsetX;
      }

      if(this.state.kills < 0) {
         this.state.kills = 0;
      }

      if(this.state.kills > 60 - this.state.gridOffsetY) {
         this.state.kills = 60 - this.state.gridOffsetY - 1;
      }

   }

   // Searches rings of growing radius around the player for the nearest tile of type 4 with nothing on it.
   public final void findSafeTile() {
      // By operator precedence, tile type 6 under the player starts a search on every call, while
      // type 5 does so only after the first call.
      if(!this.firstCheck && this.state.optionsController.tileTypeAt(this.state.playerColumn, this.state.comboCount) == 5 || this.state.optionsController.tileTypeAt(this.state.playerColumn, this.state.comboCount) == 6) {
         // 31 by 31 marks centred on the player (index 15), so radius up to 14 stays in range; the
         // player's own cell is marked first.
         boolean[][] checked = new boolean[31][31];

         for(int i = 0; i < 31; ++i) {
            for(int j = 0; j < 31; ++j) {
               checked[i][j] = false;
            }
         }

         checked[15][15] = true;

         // Each radius scans the whole square around the player; marks skip cells already tested
         // at a smaller radius.
         for(int radius = 1; radius < 15; ++radius) {
            for(int row = this.state.comboCount - radius; row <= this.state.comboCount + radius; ++row) {
               if(row > -1 && row < 60) {
                  for(int column = this.state.playerColumn - radius; column <= this.state.playerColumn + radius; ++column) {
                     // Cells off the 60 by 60 grid are skipped.
                     if(column > -1 && column < 60 && !checked[15 + (column - this.state.playerColumn)][15 + (row - this.state.comboCount)]) {
                        // A candidate must be tile type 4 with no object, entity or overlay on it.
                        if(this.state.optionsController.objectAt(column, row) == 0 && this.state.optionsController.entityAt(column, row) == 0 && this.state.optionsController.overlayAt(column, row) == 0 && this.state.optionsController.tileTypeAt(column, row) == 4) {
                           // A candidate on the top or bottom edge of the ring and left of the
                           // player gives way to the cell in the player's column on that row when
                           // that cell is also free type 4: from (10,10), candidate (9,9) yields
                           // (10,9) straight above.
                           if(row != this.state.comboCount - radius && row != this.state.comboCount + radius || column >= this.state.playerColumn || this.state.optionsController.objectAt(this.state.playerColumn, row) != 0 || this.state.optionsController.entityAt(this.state.playerColumn, row) != 0 || this.state.optionsController.overlayAt(this.state.playerColumn, row) != 0 || this.state.optionsController.tileTypeAt(this.state.playerColumn, row) != 4) {
                              // Likewise a candidate on the left or right edge above the player
                              // gives way to the cell on the player's row in that column, when
                              // that cell is free type 4.
                              if(column != this.state.playerColumn - radius && column != this.state.playerColumn + radius || row >= this.state.comboCount || this.state.optionsController.objectAt(column, this.state.comboCount) != 0 || this.state.optionsController.entityAt(column, this.state.comboCount) != 0 || this.state.optionsController.overlayAt(column, this.state.comboCount) != 0 || this.state.optionsController.tileTypeAt(column, this.state.comboCount) != 4) {
                                 // Moving resets foodPoints and healthPoints to 0.
                                 this.state.foodPoints = 0;
                                 this.state.comboCount = row;
                                 this.state.healthPoints = 0;
                                 this.state.playerColumn = column;
                                 // The offset is recentred only away from the edges: with
                                 // gridOffsetY 10 and row 20, kills becomes 15; near an edge it is
                                 // left as it was.
                                 if(this.state.comboCount > this.state.gridOffsetY / 2 && this.state.comboCount < 60 - this.state.gridOffsetY / 2) {
                                    this.state.kills = this.state.comboCount - this.state.gridOffsetY / 2;
                                 }

                                 if(this.state.playerColumn > this.state.gridOffsetX / 2 && this.state.playerColumn < 60 - this.state.gridOffsetX / 2) {
                                    this.state.streakCount = this.state.playerColumn - this.state.gridOffsetX / 2;
                                 }
                                 return;
                              }

                              // Horizontal move: the row stays and only the column changes.
                              this.state.foodPoints = 0;
                              this.state.comboCount = this.state.comboCount;
                              this.state.healthPoints = 0;
                              this.state.playerColumn = column;
                              if(this.state.comboCount > this.state.gridOffsetY / 2 && this.state.comboCount < 60 - this.state.gridOffsetY / 2) {
                                 this.state.kills = this.state.comboCount - this.state.gridOffsetY / 2;
                              }

                              if(this.state.playerColumn > this.state.gridOffsetX / 2 && this.state.playerColumn < 60 - this.state.gridOffsetX / 2) {
                                 this.state.streakCount = this.state.playerColumn - this.state.gridOffsetX / 2;
                              }
                              return;
                           }

                           // Vertical move: the column stays and only the row changes.
                           this.state.foodPoints = 0;
                           this.state.comboCount = row;
                           this.state.healthPoints = 0;
                           this.state.playerColumn = this.state.playerColumn;
                           if(this.state.comboCount > this.state.gridOffsetY / 2 && this.state.comboCount < 60 - this.state.gridOffsetY / 2) {
                              this.state.kills = this.state.comboCount - this.state.gridOffsetY / 2;
                           }

                           if(this.state.playerColumn > this.state.gridOffsetX / 2 && this.state.playerColumn < 60 - this.state.gridOffsetX / 2) {
                              this.state.streakCount = this.state.playerColumn - this.state.gridOffsetX / 2;
                           }
                           return;
                        }

                        // Only cells that failed the test are marked; a passing cell ends the
                        // search.
                        checked[15 + (column - this.state.playerColumn)][15 + (row - this.state.comboCount)] = true;
                     }
                  }
               }
            }
         }
      }

      // Cleared on every call, whether or not a search ran.
      this.firstCheck = false;
   }

   // Moves each island object standing on a tile below type 5 to a nearby free tile of type 5 or 6.
   private void relocateIslandObjects() {
      // Positions are stored as x and y and turned into the 60-wide index y*60+x.
      for(int i = 0; i < this.state.optionsController.islandObjectCount; ++i) {
         int moved = 0;
         if(this.state.tileTypes[this.state.optionsController.islandObjects[i].y * 60 + this.state.optionsController.islandObjects[i].x] < 5) {
            // The old cell is cleared first, so an object with no free spot nearby stays put with
            // its cell left at 0.
            this.state.mapVisited[this.state.optionsController.islandObjects[i].y * 60 + this.state.optionsController.islandObjects[i].x] = 0;

            // Offsets run dx 0 to 9 outer and dy 0 to 9 inner, testing (x-dx, y-dy) and then
            // (x+dx, y+dy), so only the two diagonal quadrants are searched and the first hit
            // wins.
            for(int dx = 0; dx < 10 && moved == 0; ++dx) {
               for(int dy = 0; dy < 10; ++dy) {
                  // Row and column 0 are excluded by the strict > 0 tests; targets must be tile
                  // type 5 or 6 and free for objects, entities and overlays.
                  if(this.state.optionsController.islandObjects[i].x - dx > 0 && this.state.optionsController.islandObjects[i].x - dx < 60 && this.state.optionsController.islandObjects[i].y - dy > 0 && this.state.optionsController.islandObjects[i].y - dy < 60 && this.state.tileTypes[(this.state.optionsController.islandObjects[i].y - dy) * 60 + (this.state.optionsController.islandObjects[i].x - dx)] > 4 && this.state.tileTypes[(this.state.optionsController.islandObjects[i].y - dy) * 60 + (this.state.optionsController.islandObjects[i].x - dx)] < 7 && this.state.optionsController.isObjectFree((this.state.optionsController.islandObjects[i].y - dy) * 60 + (this.state.optionsController.islandObjects[i].x - dx), 1) && this.state.optionsController.isEntityFree((this.state.optionsController.islandObjects[i].y - dy) * 60 + (this.state.optionsController.islandObjects[i].x - dx), 1) && this.state.optionsController.isOverlayFree((this.state.optionsController.islandObjects[i].y - dy) * 60 + (this.state.optionsController.islandObjects[i].x - dx), 1)) {
                     // The new cell is marked 34 in mapVisited before the object's coordinates are
                     // updated.
                     this.state.mapVisited[(this.state.optionsController.islandObjects[i].y - dy) * 60 + (this.state.optionsController.islandObjects[i].x - dx)] = 34;
                     this.state.optionsController.islandObjects[i].x = this.state.optionsController.islandObjects[i].x - dx;
                     this.state.optionsController.islandObjects[i].y = this.state.optionsController.islandObjects[i].y - dy;
                     moved = 1;
                  }

                  // Stops this dy scan; the outer loop then ends because moved is 1.
                  if(moved != 0) {
                     break;
                  }

                  if(this.state.optionsController.islandObjects[i].x + dx > 0 && this.state.optionsController.islandObjects[i].x + dx < 60 && this.state.optionsController.islandObjects[i].y + dy > 0 && this.state.optionsController.islandObjects[i].y + dy < 60 && this.state.tileTypes[(this.state.optionsController.islandObjects[i].y + dy) * 60 + (this.state.optionsController.islandObjects[i].x + dx)] > 4 && this.state.tileTypes[(this.state.optionsController.islandObjects[i].y + dy) * 60 + (this.state.optionsController.islandObjects[i].x + dx)] < 7 && this.state.optionsController.isObjectFree((this.state.optionsController.islandObjects[i].y + dy) * 60 + (this.state.optionsController.islandObjects[i].x + dx), 1) && this.state.optionsController.isEntityFree((this.state.optionsController.islandObjects[i].y + dy) * 60 + (this.state.optionsController.islandObjects[i].x + dx), 1) && this.state.optionsController.isOverlayFree((this.state.optionsController.islandObjects[i].y + dy) * 60 + (this.state.optionsController.islandObjects[i].x + dx), 1)) {
                     this.state.mapVisited[(this.state.optionsController.islandObjects[i].y + dy) * 60 + (this.state.optionsController.islandObjects[i].x + dx)] = 34;
                     this.state.optionsController.islandObjects[i].x = this.state.optionsController.islandObjects[i].x + dx;
                     this.state.optionsController.islandObjects[i].y = this.state.optionsController.islandObjects[i].y + dy;
                     moved = 1;
                  }

                  if(moved != 0) {
                     break;
                  }
               }
            }
         }
      }

   }

   /**
    * Once per stay at lastCycle 4 this empties the recent ring, stores mapVisited under its key,
    * resets the tutorial and commits.
    */
   public final void saveIslandsOnce() {
      if(this.state.lastCycle == 4L && !this.islandsSaved) {
         this.clearRecent();
         this.state.optionsController.saveArray("BIGislandObjects", this.state.mapVisited);
         this.state.tutorialController.reset();
         this.state.optionsController.commitSave();
         this.islandsSaved = true;
      }

      // Re-arms the latch as soon as the cycle moves away from 4.
      if(this.state.lastCycle != 4L) {
         this.islandsSaved = false;
      }

   }

   /**
    * Unconditional save of mapVisited; unlike saveIslandsOnce it commits before resetting the
    * tutorial and keeps the recent ring.
    */
   public final void saveIslands() {
      this.state.optionsController.saveArray("BIGislandObjects", this.state.mapVisited);
      this.state.optionsController.commitSave();
      this.state.tutorialController.reset();
   }

   /**
    * Plays the current movement mode's sound with 4 and clears that mode's cell, then switches to
    * swimming and attacking.
    */
   public final void useSlotFour() {
      if(this.state.isCrouching) {
         this.state.soundController.playCrouch(4);
         this.state.mapVisited[this.state.visibleRows + 60] = 0;
      } else if(this.state.isSwimming) {
         this.state.soundController.playSwim(4);
         this.state.mapVisited[this.state.visibleRows + 60 + 2] = 0;
      } else if(this.state.isRunning) {
         this.state.soundController.playRun(4);
         this.state.mapVisited[this.state.visibleRows + 1] = 0;
      } else if(this.state.isJumping) {
         this.state.soundController.playJump(4);
         this.state.mapVisited[this.state.visibleRows + 120 + 1] = 0;
      }

      // Only crouching is cleared; running or jumping may stay set, but the branch chains here
      // test swimming before them, so the +62 cell is used from now on.
      this.state.isCrouching = false;
      this.state.isSwimming = true;
      this.state.isAttacking = true;
   }

}
