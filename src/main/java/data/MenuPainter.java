/*
 * Draws the game's menu, list, message, map, status and dialog screens onto the GameCanvas
 * graphics, reading and writing every counter, flag and buffer through the one shared GameState
 * reference it holds. Many of the full-screen pages repaint their body only while needsRedraw is
 * set and clear it first, while arrow sprites, highlight timers and labels drawn after that block
 * run on every call. The requirement menu in a(StringBuffer) builds menuLabels from the tileMap
 * and tileData rows and sets one met-or-not flag per requirement plus the zoom and bonusPoints
 * counts. b(int) then turns those values into a color for each visible row. Dialog text goes
 * through a(StringBuffer,int,int,int,int), which records page starts in eventList; h() then paints
 * the current page, and a(int,int,int) draws and times the scroll arrows.
 */
package data;

import javax.microedition.lcdui.Canvas;

/**
 * The painter has no state of its own besides this reference, and every method casts that same
 * object to Canvas or GameCanvas, so the GameState given to the constructor must be a GameCanvas
 * instance at run time or those casts throw ClassCastException.
 */
public final class MenuPainter {
  
  /**
   * Shared with the rest of the game: the menu code here resets and fills fields such as
   * menuCount, menuLabels, remainingTime and the requirement flags in this object, and other code
   * reads those results directly.
   */
  private GameState state;
  
  /**
   * Keeps the reference as given; with null, the first field access in any drawing method throws
   * NullPointerException.
   */
  public MenuPainter(GameState state) {
    this.state = state;
  }
  
  /**
   * Paints the requirement list for the entry chosen by remainingTime under the title fbText, then
   * draws the up and down arrows. The heavy work runs only when needsRedraw is set: it picks
   * remainingTime, lists up to six skill pairs from tileMap and up to six item pairs from tileData
   * into menuLabels, and shows at most buttonCount rows starting at cameraX. The arrows and the
   * highlight timeout run on each call unless isGameOver is set.
   */
  public final void a(StringBuffer fbText) {
    // tempY is the y of the down arrow, one row below the last menu row; it is computed before the
    // redraw check because the arrows are drawn on every call.
    int tempY = 0;
    
    // y below the last menu row
    // [for touch events]
    if (!((Canvas)state).hasPointerEvents()) {
      // Without pointer support the rows start at y 40, so minFontHeight 16 and buttonCount 6 give
      // 40 + 96 = 136.
      tempY = 40 + this.state.minFontHeight * this.state.buttonCount;
    } else {
      // Touch layouts shift the list down 12 pixels to leave room for the taller title bar, so the
      // same values give 52 + 96 = 148.
      tempY = 52 + this.state.minFontHeight * this.state.buttonCount;
    }
    
    // Everything up to the arrows is rebuilt in one pass; when needsRedraw is false the previous
    // frame's background, labels and flags are left as they are and only the arrows are painted
    // over them.
    if (this.state.needsRedraw) {
      // reset menu options array and draw a flag
      this.state.menuCount = 0;
      // Cleared before drawing, so a later call repaints only after something sets the flag again.
      this.state.needsRedraw = false;
      
      // draw background
      ((GameCanvas)state).graphics.setColor(0x3366);
      ((GameCanvas)state).graphics.fillRect(0, 0, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight());
      
      // draw menu buttons
      for (int i = 0; i < this.state.buttonCount; i++) {
        // Stripes alternate per row, and tabIndex parity swaps the pair: with tabIndex 0, row 0
        // gets 0x274D and row 1 gets 0x1b35; with tabIndex 1, row 0 gets 0x1b35 instead.
        if (i % 2 == 0) {
          if (this.state.tabIndex % 2 == 0) {
            ((GameCanvas)state).graphics.setColor(0x274D);
          } else {
            ((GameCanvas)state).graphics.setColor(0x1b35);
          }
        } else {
          if (this.state.tabIndex % 2 == 0) {
            ((GameCanvas)state).graphics.setColor(0x1b35);
          } else {
            ((GameCanvas)state).graphics.setColor(0x274D);
          }
        }
        
        // [for touch events]
        if (!((Canvas)state).hasPointerEvents()) {
          ((GameCanvas)state).graphics.fillRect(0, 40 + i * this.state.minFontHeight, GameCanvas.getScreenWidth(), this.state.minFontHeight);
        } else {
          ((GameCanvas)state).graphics.fillRect(0, 52 + i * this.state.minFontHeight, GameCanvas.getScreenWidth(), this.state.minFontHeight);
        }
      }        
      
      // draw menu title bar
      // [for touch events]
      if (!((Canvas)state).hasPointerEvents()) {
        // The title bar is a left cap at x 0, a strip of middle sprites placed every 2 pixels, and
        // a right cap 2 pixels from the right edge, all at y 16.
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589824, 0, 16);
        
        // Draws centerScreenX middle pieces at x = 2, 4, ..., 2 * centerScreenX; with
        // centerScreenX 120 the last piece sits at x 240.
        for (int i = 1; i < this.state.centerScreenX + 1; i++) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589825, 2 * i, 16);
        }
        
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589826, GameCanvas.getScreenWidth() - 2, 16);
        // The title is centred across the width and vertically inside a 16 pixel bar: fontHeight
        // 10 puts it at y 16 + 3 = 19, and integer division drops the half pixel when the
        // difference is odd.
        this.state.textRenderer.drawText(((GameCanvas)state).graphics, fbText, GameCanvas.getScreenWidth() >> 1, 16 + (16 - this.state.fontHeight) / 2, 0xFFFFFF, 273, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
      } else {
        // The touch bar uses its own sprite set and is treated as 24 pixels tall when placing the
        // title text below.
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589839, 0, 16);
        
        for (int i = 1; i < this.state.centerScreenX + 1; i++) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589840, 2 * i, 16);
        }          
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589841, GameCanvas.getScreenWidth() - 2, 16);
        // With fontHeight 10 the touch title lands at y 16 + 7 = 23.
        this.state.textRenderer.drawText(((GameCanvas)state).graphics, fbText, GameCanvas.getScreenWidth() >> 1, 16 + (24 - this.state.fontHeight) / 2, 0xFFFFFF, 273, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
      }            
      
      // select the entry that matches the current mode
      for (int i = 0; i < 60; i++) {
        // Chooses remainingTime, the row index used below for tileMap, tileData and messageTexts.
        // The loop does not stop at a match, so the last matching index under 60 wins, and with no
        // match remainingTime keeps its earlier value. Both string tests use ==, which is true
        // only when the two slots reference the same String object. messageTexts must hold at
        // least 60 entries whenever the first or third branch runs.
        if (this.state.isFirstPlay) {
          // isFirstPlay is tested first, so it takes priority over isNewGame; the key string here
          // comes from hintTexts at weatherMode.
          if (this.state.hintTexts[this.state.weatherMode] == this.state.messageTexts[i]) {
            this.state.remainingTime = i;
          }
        } else if (this.state.isNewGame) {
          // When isFirstPlay is false and isNewGame is set, the loop lands on entry 17 regardless
          // of what the text tables hold.
          if (i == 17) {
            this.state.remainingTime = i;
          }
        } else if (!this.state.showInventory) {
          // Same lookup as the first branch, but keyed by stringTable at weatherMode.
          if (this.state.stringTable[this.state.weatherMode] == this.state.messageTexts[i]) {
            this.state.remainingTime = i;
          }
        }
      }
      
      // reset value
      this.state.dialogController.valueA = 0;
      // These resets clear the six owned amounts shown in parentheses, so a slot missing from this
      // entry reads 0 rather than a value left from the entry drawn before.
      this.state.dialogController.valueB = 0;
      this.state.dialogController.valueC = 0;
      this.state.dialogController.valueD = 0;
      this.state.dialogController.valueE = 0;
      this.state.dialogController.valueF = 0;                        
      
      // reset counters
      this.state.bonusPoints = 0;
      // zoom and bonusPoints restart at 0 because each block below overwrites them with its own
      // 1-based slot number; afterwards zoom is the last filled skill slot and bonusPoints the
      // last filled item slot, or 0 when there is none, and b(int) picks its color table from that
      // pair.
      this.state.zoom = 0;        
      
      // list required skills
      // -----------------------------------------------
      if (this.state.tileMap[this.state.remainingTime][0] != 0) {
        // The flag starts false and turns true only when a matching owned entry meets the level,
        // so a skill the player does not hold at all is reported as not met.
        this.state.hasLeftIsland = false;
        this.state.zoom = 1;
        // bonusCount follows the same slot numbering as zoom but is not read anywhere in this
        // class.
        this.state.bonusCount = 1;
        
        // Searches the first menuIndex entries of the parallel arrays menuIcons (ids) and
        // menuValues (amounts) for the required id; if the id appears more than once, the last
        // match decides valueA, while the flag becomes true if any match qualifies.
        for (int i = 0; i < this.state.menuIndex; i++) {
          if (this.state.menuIcons[i] == this.state.tileMap[this.state.remainingTime][0]) {
            // Turns the required level into its position in skillLevels, skipping slot 0: with
            // skillLevels {0, 5, 10, 20} and a level of 10, requiredA becomes 2. If no slot holds
            // that level, requiredA keeps whatever it held before, since it is not reset here.
            for (int j = 1; j < this.state.skillLevels.length; j++) {
              if (this.state.tileMap[this.state.remainingTime][1] == this.state.skillLevels[j]) {
                this.state.dialogController.requiredA = j;
              }
            }
            
            // The owned amount is compared with that position rather than with the raw level
            // value, so in the example above an amount of 2 or more meets the requirement.
            if (this.state.menuValues[i] >= this.state.dialogController.requiredA) {
              this.state.hasLeftIsland = true;
            }
            
            // The shown amount is the owned one, so the finished label shows the required level
            // and, in parentheses, what the player has.
            this.state.dialogController.valueA = this.state.menuValues[i];
          }
        }
        
        // The skill header (string 89) is added only when the first slot is filled, so in that
        // case row 0 is this header.
        this.state.menuLabels[this.state.menuCount] = this.state.textRenderer.getString(89).toString();
        // menuCount advances after every label, so it always equals the number of rows built so
        // far in this pass.
        this.state.menuCount++;
        
        // Label format is name, "..", required level, then the owned amount in parentheses: a name
        // N with level 3 and amount 1 reads "N..3 (1)". menuLabels needs room for every row this
        // method can add, at most 7 skill rows and 8 item rows, 15 in all.
        this.state.menuLabels[this.state.menuCount] = new StringBuffer().append(this.state.messageTexts[this.state.tileMap[this.state.remainingTime][0]]).append("..").append(this.state.tileMap[this.state.remainingTime][1]).append(" (").append(this.state.dialogController.valueA).append(")").toString();
        this.state.menuCount++;                
      }                
      
      // Second skill pair, columns 2 and 3, with the same lookup as the first feeding hasRaft,
      // requiredB and valueB; no header is added here, and b(int)'s row tables count rows as if
      // every slot before the last filled one is filled too.
      if (this.state.tileMap[this.state.remainingTime][2] != 0) {
        this.state.hasRaft = false;
        this.state.zoom = 2;
        this.state.bonusCount = 2;
        
        for (int i = 0; i < this.state.menuIndex; i++) {
          if (this.state.menuIcons[i] == this.state.tileMap[this.state.remainingTime][2]) {
            for (int j = 1; j < this.state.skillLevels.length; j++) {
              if (this.state.tileMap[this.state.remainingTime][3] == this.state.skillLevels[j]) {
                this.state.dialogController.requiredB = j;
              }
            }
            
            if (this.state.menuValues[i] >= this.state.dialogController.requiredB) {
              this.state.hasRaft = true;
            }
            
            this.state.dialogController.valueB = this.state.menuValues[i];
          }
        }
        
        this.state.menuLabels[this.state.menuCount] = new StringBuffer().append(this.state.messageTexts[this.state.tileMap[this.state.remainingTime][2]]).append("..").append(this.state.tileMap[this.state.remainingTime][3]).append(" (").append(this.state.dialogController.valueB).append(")").toString();
        this.state.menuCount++;                
      }                                        
      
      // Third skill pair, columns 4 and 5, feeding hasCompass, requiredC and valueC.
      if (this.state.tileMap[this.state.remainingTime][4] != 0) {
        this.state.hasCompass = false;
        this.state.zoom = 3;
        this.state.bonusCount = 3;
        
        for (int i = 0; i < this.state.menuIndex; i++) {
          if (this.state.menuIcons[i] == this.state.tileMap[this.state.remainingTime][4]) {
            for (int j = 1; j < this.state.skillLevels.length; j++) {
              if (this.state.tileMap[this.state.remainingTime][5] == this.state.skillLevels[j]) {
                this.state.dialogController.requiredC = j;
              }
            }
            
            if (this.state.menuValues[i] >= this.state.dialogController.requiredC) {
              this.state.hasCompass = true;
            }
            
            this.state.dialogController.valueC = this.state.menuValues[i];
          }
        }
        
        this.state.menuLabels[this.state.menuCount] = new StringBuffer().append(this.state.messageTexts[this.state.tileMap[this.state.remainingTime][4]]).append("..").append(this.state.tileMap[this.state.remainingTime][5]).append(" (").append(this.state.dialogController.valueC).append(")").toString();
        this.state.menuCount++;                
      }
      
      // Fourth skill pair, columns 6 and 7, feeding isRaining, requiredD and valueD.
      if (this.state.tileMap[this.state.remainingTime][6] != 0) {
        this.state.isRaining = false;
        this.state.zoom = 4;
        this.state.bonusCount = 4;        
        
        for (int i = 0; i < this.state.menuIndex; i++) {
          if (this.state.menuIcons[i] == this.state.tileMap[this.state.remainingTime][6]) {
            for (int j = 1; j < this.state.skillLevels.length; j++) {
              if (this.state.tileMap[this.state.remainingTime][7] == this.state.skillLevels[j]) {
                this.state.dialogController.requiredD = j;
              }
            }
            
            if (this.state.menuValues[i] >= this.state.dialogController.requiredD) {
              this.state.isRaining = true;
            }
            
            this.state.dialogController.valueD = this.state.menuValues[i];
          }
        }
        
        this.state.menuLabels[this.state.menuCount] = new StringBuffer().append(this.state.messageTexts[this.state.tileMap[this.state.remainingTime][6]]).append("..").append(this.state.tileMap[this.state.remainingTime][7]).append(" (").append(this.state.dialogController.valueD).append(")").toString();
        this.state.menuCount++;                
      }                
      
      // Fifth skill pair, columns 8 and 9, feeding isSnowing, requiredE and valueE.
      if (this.state.tileMap[this.state.remainingTime][8] != 0) {
        this.state.isSnowing = false;
        this.state.zoom = 5;
        this.state.bonusCount = 5;
        
        for (int i = 0; i < this.state.menuIndex; i++) {
          if (this.state.menuIcons[i] == this.state.tileMap[this.state.remainingTime][8]) {
            for (int j = 1; j < this.state.skillLevels.length; j++) {
              if (this.state.tileMap[this.state.remainingTime][9] == this.state.skillLevels[j]) {
                this.state.dialogController.requiredE = j;
              }
            }
            
            if (this.state.menuValues[i] >= this.state.dialogController.requiredE) {
              this.state.isSnowing = true;
            }
            
            this.state.dialogController.valueE = this.state.menuValues[i];
          }
        }
        
        this.state.menuLabels[this.state.menuCount] = new StringBuffer().append(this.state.messageTexts[this.state.tileMap[this.state.remainingTime][8]]).append("..").append(this.state.tileMap[this.state.remainingTime][9]).append(" (").append(this.state.dialogController.valueE).append(")").toString();
        this.state.menuCount++;                
      }                        
      
      // Sixth skill pair, columns 10 and 11, feeding isSick, requiredF and valueF; it sets zoom to
      // 6, the largest value b(int) has tables for.
      if (this.state.tileMap[this.state.remainingTime][10] != 0) {
        this.state.isSick = false;
        this.state.zoom = 6;
        this.state.bonusCount = 6;
        
        for (int i = 0; i < this.state.menuIndex; i++) {
          if (this.state.menuIcons[i] == this.state.tileMap[this.state.remainingTime][10]) {
            for (int j = 1; j < this.state.skillLevels.length; j++) {
              if (this.state.tileMap[this.state.remainingTime][11] == this.state.skillLevels[j]) {
                this.state.dialogController.requiredF = j;
              }
            }
            
            if (this.state.menuValues[i] >= this.state.dialogController.requiredF) {
              this.state.isSick = true;
            }
            
            this.state.dialogController.valueF = this.state.menuValues[i];
          }
        }
        
        this.state.menuLabels[this.state.menuCount] = new StringBuffer().append(this.state.messageTexts[this.state.tileMap[this.state.remainingTime][10]]).append("..").append(this.state.tileMap[this.state.remainingTime][11]).append(" (").append(this.state.dialogController.valueF).append(")").toString();
        this.state.menuCount++;                
      }        
      
      // list required items
      if (this.state.tileData[this.state.remainingTime][0] != 0 && this.state.tileData[this.state.remainingTime][0] != -1) {
        this.state.isInjured = false; // reset boolean
        // bonusPoints counts item slots the way zoom counts skill slots; b(int) reads both.
        this.state.bonusPoints = 1;
        
        // Item matching scans the first itemTotal entries of itemFlags (ids) and itemCounts
        // (amounts); unlike the skill blocks, no owned amount is stored or shown for items.
        for (int i = 0; i < this.state.itemTotal; i++) {
          if (this.state.itemFlags[i] == this.state.tileData[this.state.remainingTime][0]) {
            // As for skills, the required level becomes its 1-based position in skillLevels, and
            // requiredG keeps its old value when no slot matches.
            for (int j = 1; j < this.state.skillLevels.length; j++) {
              if (this.state.tileData[this.state.remainingTime][1] == this.state.skillLevels[j]) {
                this.state.dialogController.requiredG = j;
              }
            }
            
            // Any matching item entry whose count reaches that position marks the slot as met.
            if (this.state.itemCounts[i] >= this.state.dialogController.requiredG) {
              this.state.isInjured = true;
            }
          }
        }
        
        // The first item adds three rows: the empty string as a spacer, string 90 as the item
        // heading, and the item name, which is why b(int) gives two rows the header color between
        // the skill rows and the item rows.
        this.state.menuLabels[this.state.menuCount] = ""; // free line
        this.state.menuCount++;
        
        this.state.menuLabels[this.state.menuCount] = this.state.textRenderer.getString(90).toString();
        this.state.menuCount++;
        
        this.state.menuLabels[this.state.menuCount] = this.state.messageTexts[this.state.tileData[this.state.remainingTime][0]];
        this.state.menuCount++;
      }
      
      // Second item, columns 2 and 3, feeding isHungry and requiredH; this and the later item
      // slots add only the item name.
      if (this.state.tileData[this.state.remainingTime][2] != 0) {
        this.state.isHungry = false; // reset boolean
        this.state.bonusPoints = 2;
        
        for (int i = 0; i < this.state.itemTotal; i++) {
          if (this.state.itemFlags[i] == this.state.tileData[this.state.remainingTime][2]) {
            for (int j = 1; j < this.state.skillLevels.length; j++) {
              if (this.state.tileData[this.state.remainingTime][3] == this.state.skillLevels[j]) {
                this.state.dialogController.requiredH = j;
              }
            }
            
            if (this.state.itemCounts[i] >= this.state.dialogController.requiredH) {
              this.state.isHungry = true;
            }
          }
        }
        
        this.state.menuLabels[this.state.menuCount] = this.state.messageTexts[this.state.tileData[this.state.remainingTime][2]];
        this.state.menuCount++;
      }
      
      // Third item, columns 4 and 5, feeding isThirsty and requiredI.
      if (this.state.tileData[this.state.remainingTime][4] != 0) {
        this.state.isThirsty = false; // reset boolean
        this.state.bonusPoints = 3;
        
        for (int i = 0; i < this.state.itemTotal; i++) {
          if (this.state.itemFlags[i] == this.state.tileData[this.state.remainingTime][4]) {
            for (int j = 1; j < this.state.skillLevels.length; j++) {
              if (this.state.tileData[this.state.remainingTime][5] == this.state.skillLevels[j]) {
                this.state.dialogController.requiredI = j;
              }
            }
            
            if (this.state.itemCounts[i] >= this.state.dialogController.requiredI) {
              this.state.isThirsty = true;
            }
          }
        }
        
        this.state.menuLabels[this.state.menuCount] = this.state.messageTexts[this.state.tileData[this.state.remainingTime][4]];
        this.state.menuCount++;
      }
      
      // Fourth item, columns 6 and 7, feeding isTired and requiredJ.
      if (this.state.tileData[this.state.remainingTime][6] != 0) {
        this.state.isTired = false; // reset boolean
        this.state.bonusPoints = 4;
        
        for (int i = 0; i < this.state.itemTotal; i++) {
          if (this.state.itemFlags[i] == this.state.tileData[this.state.remainingTime][6]) {
            for (int j = 1; j < this.state.skillLevels.length; j++) {
              if (this.state.tileData[this.state.remainingTime][7] == this.state.skillLevels[j]) {
                this.state.dialogController.requiredJ = j;
              }
            }
            
            if (this.state.itemCounts[i] >= this.state.dialogController.requiredJ) {
              this.state.isTired = true;
            }
          }
        }
        
        this.state.menuLabels[this.state.menuCount] = this.state.messageTexts[this.state.tileData[this.state.remainingTime][6]];
        this.state.menuCount++;
      }
      
      // Fifth item, columns 8 and 9, feeding isCold and requiredK.
      if (this.state.tileData[this.state.remainingTime][8] != 0) {
        this.state.isCold = false; // reset boolean
        this.state.bonusPoints = 5;
        
        for (int i = 0; i < this.state.itemTotal; i++) {
          if (this.state.itemFlags[i] == this.state.tileData[this.state.remainingTime][8]) {
            for (int j = 1; j < this.state.skillLevels.length; j++) {
              if (this.state.tileData[this.state.remainingTime][9] == this.state.skillLevels[j]) {
                this.state.dialogController.requiredK = j;
              }
            }
            
            if (this.state.itemCounts[i] >= this.state.dialogController.requiredK) {
              this.state.isCold = true;
            }
          }
        }
        
        this.state.menuLabels[this.state.menuCount] = this.state.messageTexts[this.state.tileData[this.state.remainingTime][8]];
        this.state.menuCount++;
      }
      
      // Sixth item, columns 10 and 11, feeding isHot and requiredL; bonusPoints 6 is the largest
      // count b(int) has tables for.
      if (this.state.tileData[this.state.remainingTime][10] != 0) {
        this.state.isHot = false; // reset boolean
        this.state.bonusPoints = 6;
        
        for (int i = 0; i < this.state.itemTotal; i++) {
          if (this.state.itemFlags[i] == this.state.tileData[this.state.remainingTime][10]) {
            for (int j = 1; j < this.state.skillLevels.length; j++) {
              if (this.state.tileData[this.state.remainingTime][11] == this.state.skillLevels[j]) {
                this.state.dialogController.requiredL = j;
              }
            }
            
            if (this.state.itemCounts[i] >= this.state.dialogController.requiredL) {
              this.state.isHot = true;
            }
          }
        }
        
        this.state.menuLabels[this.state.menuCount] = this.state.messageTexts[this.state.tileData[this.state.remainingTime][10]];
        this.state.menuCount++;
      }
      
      // display menu options (max. _buttonCount)
      this.state.rowHeight = this.state.menuCount;
      
      // The visible window is capped at buttonCount rows: 9 labels with buttonCount 6 draw 6 rows.
      if (this.state.rowHeight > this.state.buttonCount) {
        this.state.rowHeight = this.state.buttonCount;
      }
      
      // Rows are read from menuLabels starting at cameraX, so cameraX is expected to stay within
      // 0..menuCount - rowHeight; with 9 labels and 6 rows that is 0 to 3.
      for (int i = 0; i < this.state.rowHeight; i++) {
        // b(int) gets the list index, not the screen row, so an entry keeps its color as the list
        // scrolls.
        b(i + this.state.cameraX);
        
        // The label is wrapped in a StringBuffer because drawText takes one.
        StringBuffer temp = new StringBuffer().append(this.state.menuLabels[i + this.state.cameraX]);                
        
        // NOTE: text is offset by 4 on the y-axis
        // [for touch events]
        if (!((Canvas)state).hasPointerEvents()) {
          // Text y is the row top plus half a row plus 4: minFontHeight 16 and i 2 give 40 + 32 +
          // 8 + 4 = 84.
          this.state.textRenderer.drawText(((GameCanvas)state).graphics, temp, GameCanvas.getScreenWidth() >> 1, 40 + this.state.minFontHeight * i + this.state.minFontHeight / 2 + 4, this.state.dialogController.textColor, 65, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
        } else {
          // Same position with the touch origin 52, giving 96 for the same values.
          this.state.textRenderer.drawText(((GameCanvas)state).graphics, temp, GameCanvas.getScreenWidth() >> 1, 52 + this.state.minFontHeight * i + this.state.minFontHeight / 2 + 4, this.state.dialogController.textColor, 65, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
        }
      }
    }        
    
    // Once isGameOver is set, both arrows and the highlight timeout below are skipped.
    if (!this.state.isGameOver) {
      // draw menu triangles (up/down)
      // [for touch events]
      if (!((Canvas)state).hasPointerEvents()) {
        // left/up
        if (this.state.hasTools) {
          // hasTools forces the highlighted up sprite; otherwise the up arrow is active while
          // cameraX is above 0, when rows are hidden above the window, and inactive at the top of
          // the list.
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589870, (GameCanvas.getScreenWidth() >> 1) - 8, 32);
        } else if (this.state.cameraX > 0) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589868, (GameCanvas.getScreenWidth() >> 1) - 8, 32);
        } else {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589872, (GameCanvas.getScreenWidth() >> 1) - 8, 32);
        }
        
        // right/down
        if (this.state.hasBoat) {
          // hasBoat forces the highlighted down sprite; otherwise down is active while cameraX is
          // below menuCount - buttonCount, for example cameraX 0 to 2 with 9 labels and
          // buttonCount 6. When the list fits on screen that difference is zero or negative and
          // the inactive sprite is drawn.
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589871, (GameCanvas.getScreenWidth() >> 1) - 8, tempY);
        } else if (this.state.cameraX < this.state.menuCount - this.state.buttonCount) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589869, (GameCanvas.getScreenWidth() >> 1) - 8, tempY);
        } else {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589873, (GameCanvas.getScreenWidth() >> 1) - 8, tempY);
        }
      } else {
        // left/up
        if (this.state.hasTools) {
          // Touch arrows are drawn 12 pixels left of centre instead of 8, and the up arrow sits at
          // y 40 below the taller title bar.
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589882, (GameCanvas.getScreenWidth() >> 1) - 12, 40);
        } else if (this.state.cameraX > 0) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589880, (GameCanvas.getScreenWidth() >> 1) - 12, 40);
        } else {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589884, (GameCanvas.getScreenWidth() >> 1) - 12, 40);
        }
        
        // right/down
        if (this.state.hasBoat) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589883, (GameCanvas.getScreenWidth() >> 1) - 12, tempY);
        } else if (this.state.cameraX < this.state.menuCount - this.state.buttonCount) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589881, (GameCanvas.getScreenWidth() >> 1) - 12, tempY);
        } else {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589885, (GameCanvas.getScreenWidth() >> 1) - 12, tempY);
        }
      }
      
      // clear arrow highlights after 500 ms
      if (this.state.foodTimer > 500) {
        if (this.state.hasTools) {
          this.state.hasTools = false;
        }
        
        if (this.state.hasBoat) {
          this.state.hasBoat = false;
        }
      }
    }
  }        
  
  // picks the text color of a menu row: headers, available (white) or missing (gray)
  private void b(int listIndex) {
    // Sets dialogController.textColor for one list row from the zoom and bonusPoints counts left
    // by a(StringBuffer). Each table mirrors the layout built there: row 0 is the skill header,
    // rows 1 to zoom are skills in slot order, the next two rows are the spacer and the item
    // header, and the rest are items. Header-type rows get 0x99FF; skill and item rows get
    // 0xFFFFFF when their flag is set and 0x949494 otherwise. An index outside the table, or zoom
    // 0, changes nothing, so such a row keeps the previous row's color.
    if (this.state.zoom == 1 && this.state.bonusPoints == 1) {
      // One skill, one item: row 0 header, row 1 the skill, rows 2 and 3 spacer and item header,
      // row 4 the item.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        // hasLeftIsland is the met flag of skill slot 1 as set by a(StringBuffer); every flag row
        // in these tables reads its own slot's flag the same way.
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2 || listIndex == 3) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 4) {
        // isInjured belongs to item slot 1, so in each table the first item row follows it.
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 2 && this.state.bonusPoints == 1) {
      // Two skills, one item: rows 1 and 2 are skills, 3 and 4 headers, 5 the item.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3 || listIndex == 4) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 5) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 3 && this.state.bonusPoints == 1) {
      // Three skills, one item: rows 1 to 3 skills, 4 and 5 headers, 6 the item.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }                
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4 || listIndex == 5) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 6) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 4 && this.state.bonusPoints == 1) {
      // Four skills, one item: rows 1 to 4 skills, 5 and 6 headers, 7 the item.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5 || listIndex == 6) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 7) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 5 && this.state.bonusPoints == 1) {
      // Five skills, one item: rows 1 to 5 skills, 6 and 7 headers, 8 the item.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6 || listIndex == 7) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 8) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 6 && this.state.bonusPoints == 1) {
      // Six skills, one item: rows 1 to 6 skills, 7 and 8 headers, 9 the item, covering all ten
      // rows of this layout.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isSick) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 7 || listIndex == 8) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 9) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 1 && this.state.bonusPoints == 2) {
      // One skill, two items: headers at 0, 2 and 3, the skill at 1, and items at 4 (isInjured)
      // and 5 (isHungry).
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2 || listIndex == 3) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 4) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 2 && this.state.bonusPoints == 2) {
      // Two skills, two items: skills at 1 and 2, headers at 3 and 4, items at 5 and 6.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3 || listIndex == 4) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 5) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 3 && this.state.bonusPoints == 2) {
      // Three skills, two items: skills 1 to 3, headers 4 and 5, items 6 and 7.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }

      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }

      if (listIndex == 4 || listIndex == 5) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 6) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }                
      }
      
      if (listIndex == 7) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 4 && this.state.bonusPoints == 2) {
      // Four skills, two items: skills 1 to 4, headers 5 and 6, items 7 and 8.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }

      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5 || listIndex == 6) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 7) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 5 && this.state.bonusPoints == 2) {
      // Five skills, two items: skills 1 to 5, headers 6 and 7, items 8 and 9.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6 || listIndex == 7) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 8) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 6 && this.state.bonusPoints == 2) {
      // Six skills, two items: skills 1 to 6, headers 7 and 8, items 9 and 10.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isSick) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }          
      
      if (listIndex == 7 || listIndex == 8) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 9) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 1 && this.state.bonusPoints == 3) {
      // One skill, three items: items at 4 to 6 follow isInjured, isHungry and isThirsty in that
      // order.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2 || listIndex == 3) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 4) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 2 && this.state.bonusPoints == 3) {
      // Two skills, three items: headers 3 and 4, items 5 to 7.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }

      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3 || listIndex == 4) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 5) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 7) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 3 && this.state.bonusPoints == 3) {
      // Three skills, three items: headers 4 and 5, items 6 to 8.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4 || listIndex == 5) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 6) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 7) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 4 && this.state.bonusPoints == 3) {
      // Four skills, three items: headers 5 and 6, items 7 to 9.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }

      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5 || listIndex == 6) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 7) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 5 && this.state.bonusPoints == 3) {
      // Five skills, three items: headers 6 and 7, items 8 to 10.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }

      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6 || listIndex == 7) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 8) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 6 && this.state.bonusPoints == 3) {
      // Six skills, three items: headers 7 and 8, items 9 to 11.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }

      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isSick) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }                        
      
      if (listIndex == 7 || listIndex == 8) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 9) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 11) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 1 && this.state.bonusPoints == 4) {
      // One skill, four items: items at 4 to 7, the fourth following isTired.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2 || listIndex == 3) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 4) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 7) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 2 && this.state.bonusPoints == 4) {
      // Two skills, four items: headers 3 and 4, items 5 to 8.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }

      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3 || listIndex == 4) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 5) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 7) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 3 && this.state.bonusPoints == 4) {
      // Three skills, four items: headers 4 and 5, items 6 to 9.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4 || listIndex == 5) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 6) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 7) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 4 && this.state.bonusPoints == 4) {
      // Four skills, four items: headers 5 and 6, items 7 to 10.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }

      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5 || listIndex == 6) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 7) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 5 && this.state.bonusPoints == 4) {
      // Five skills, four items: headers 6 and 7, items 8 to 11.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6 || listIndex == 7) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 8) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 11) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 6 && this.state.bonusPoints == 4) {
      // Six skills, four items: headers 7 and 8, items 9 to 12.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isSick) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }                        
      
      if (listIndex == 7 || listIndex == 8) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 9) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 11) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 12) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 1 && this.state.bonusPoints == 5) {
      // One skill, five items: items at 4 to 8, the fifth following isCold.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2 || listIndex == 3) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 4) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 7) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isCold) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 2 && this.state.bonusPoints == 5) {
      // Two skills, five items: headers 3 and 4, items 5 to 9.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }

      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3 || listIndex == 4) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 5) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 7) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isCold) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 3 && this.state.bonusPoints == 5) {
      // Three skills, five items: headers 4 and 5, items 6 to 10.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4 || listIndex == 5) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 6) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 7) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isCold) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 4 && this.state.bonusPoints == 5) {
      // Four skills, five items: headers 5 and 6, items 7 to 11.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5 || listIndex == 6) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 7) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 11) {
        if (this.state.isCold) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 5 && this.state.bonusPoints == 5) {
      // Five skills, five items: headers 6 and 7, items 8 to 12.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6 || listIndex == 7) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 8) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 11) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 12) {
        if (this.state.isCold) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 6 && this.state.bonusPoints == 5) {
      // Six skills, five items: headers 7 and 8, items 9 to 13.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isSick) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }                        
      
      if (listIndex == 7 || listIndex == 8) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 9) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 11) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 12) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 13) {
        if (this.state.isCold) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 1 && this.state.bonusPoints == 6) {
      // One skill, six items: items at 4 to 9, the sixth following isHot.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2 || listIndex == 3) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 4) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 7) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isCold) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isHot) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 2 && this.state.bonusPoints == 6) {
      // Two skills, six items: headers 3 and 4, items 5 to 10.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {                
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }

      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3 || listIndex == 4) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 5) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 7) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isCold) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isHot) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 3 && this.state.bonusPoints == 6) {
      // Three skills, six items: headers 4 and 5, items 6 to 11.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4 || listIndex == 5) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 6) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 7) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isCold) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 11) {
        if (this.state.isHot) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 4 && this.state.bonusPoints == 6) {
      // Four skills, six items: headers 5 and 6, items 7 to 12.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }

      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5 || listIndex == 6) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 7) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 8) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 11) {
        if (this.state.isCold) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }                
      }
      
      if (listIndex == 12) {
        if (this.state.isHot) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 5 && this.state.bonusPoints == 6) {
      // Five skills, six items: headers 6 and 7, items 8 to 13.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6 || listIndex == 7) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 8) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 9) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 11) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 12) {
        if (this.state.isCold) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 13) {
        if (this.state.isHot) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 6 && this.state.bonusPoints == 6) {
      // Six skills, six items: headers 7 and 8, items 9 to 14, the full fifteen-row list that
      // a(StringBuffer) can build.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isSick) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }                        
      
      if (listIndex == 7 || listIndex == 8) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 9) {
        if (this.state.isInjured) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 10) {
        if (this.state.isHungry) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 11) {
        if (this.state.isThirsty) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 12) {
        if (this.state.isTired) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 13) {
        if (this.state.isCold) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 14) {
        if (this.state.isHot) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 1) {
      // Reached when bonusPoints is none of 1 to 6, as after a build with no item rows: only the
      // skill header and the skill rows 1 to zoom get a color, here row 1 alone.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 2) {
      // Skills only, two of them: rows 1 and 2.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 3) {
      // Skills only, three of them: rows 1 to 3.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 4) {
      // Skills only, four of them: rows 1 to 4.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 5) {
      // Skills only, five of them: rows 1 to 5.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    } else if (this.state.zoom == 6) {
      // Skills only, six of them: rows 1 to 6.
      if (listIndex == 0) {
        this.state.dialogController.textColor = 0x99FF;
      }
      
      if (listIndex == 1) {
        if (this.state.hasLeftIsland) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 2) {
        if (this.state.hasRaft) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 3) {
        if (this.state.hasCompass) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 4) {
        if (this.state.isRaining) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 5) {
        if (this.state.isSnowing) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
      
      if (listIndex == 6) {
        if (this.state.isSick) {
          this.state.dialogController.textColor = 0xFFFFFF;
        } else {
          this.state.dialogController.textColor = 0x949494;
        }
      }
    }
  }
  
  /**
   * Shows one centred line made of the messageTexts entry at remainingTime followed by string 63,
   * then the frame from drawFrame, only when needsRedraw is set. It depends on remainingTime as
   * last chosen, for example by the lookup in a(StringBuffer), and keeps the built text in
   * dialogController.titleText.
   */
  public final void a() {
    // display title text
    if (this.state.needsRedraw) {
      // reset flag
      this.state.needsRedraw = false;
      
      // draw screen background
      ((GameCanvas)state).graphics.setColor(0x3366);
      ((GameCanvas)state).graphics.fillRect(0, 0, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight());
      
      // draw title text
      this.state.dialogController.titleText = new StringBuffer().append(new StringBuffer().append(this.state.messageTexts[this.state.remainingTime]).append((Object)this.state.textRenderer.getString(63)).toString());
      // Drawn 4 pixels below the middle of the screen, the same text offset the menu rows use.
      this.state.textRenderer.drawText(((GameCanvas)state).graphics, this.state.dialogController.titleText, GameCanvas.getScreenWidth() >> 1, (GameCanvas.getScreenHeight() >> 1) + 4, 0xFFFFFF, 65, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
      
      // draw screen borders
      this.state.dialogController.drawFrame();
    }
  }
  
  /**
   * Clears the screen and shows string 68 centred, 10 pixels above the middle, once per
   * needsRedraw request.
   */
  public final void b() {
    if (this.state.needsRedraw) {
      // reset flag
      this.state.needsRedraw = false;
      
      ((GameCanvas)state).graphics.setColor(0x3366);
      ((GameCanvas)state).graphics.fillRect(0, 0, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight());
      
      // draw message text
      this.state.textRenderer.drawText(((GameCanvas)state).graphics, this.state.textRenderer.getString(68), GameCanvas.getScreenWidth() >> 1, (GameCanvas.getScreenHeight() >> 1) - 10, 0xffffff, 65, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
    }
  }
  
  /**
   * Works like b() with string 69; the division runs before the multiplication, so a screen width
   * of 176 gives a wrap width of 58 * 2 = 116 rather than 117.
   */
  public final void c() {
    if (this.state.needsRedraw) {
      // reset flag
      this.state.needsRedraw = false;
      
      ((GameCanvas)state).graphics.setColor(0x3366);
      ((GameCanvas)state).graphics.fillRect(0, 0, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight());
      
      // draw message text within two thirds of the screen width
      this.state.textRenderer.drawText(((GameCanvas)state).graphics, this.state.textRenderer.getString(69), GameCanvas.getScreenWidth() >> 1, (GameCanvas.getScreenHeight() >> 1) - 10, 0xffffff, 65, 0, 1, 8, this.state.fontHeight, (GameCanvas.getScreenWidth() / 3) * 2, GameCanvas.getScreenHeight(), 0, 0);
    }
  }
  
  /**
   * Paints a priced list under the title fbText: fixed 16 pixel background stripes, one
   * "name..price" line per entry up to buttonCount with the craftMode entry in white, and then the
   * up and down arrows on every call. Line positions and both arrow states depend on tabIndex.
   */
  public final void b(StringBuffer fbText) {
    // y below the last menu row
    // [for touch events]
    int tempY = 0;
    if (!((Canvas)state).hasPointerEvents()) {
      // Unlike a(StringBuffer), the stripe height here is a fixed 16 for the backgrounds and the
      // arrow position, so buttonCount 6 gives 40 + 96 = 136, or 148 with pointer support.
      tempY = 40 + 16 * this.state.buttonCount;
    } else {
      tempY = 52 + 16 * this.state.buttonCount;
    }
    
    if (this.state.needsRedraw) {
      this.state.needsRedraw = false;
      
      ((GameCanvas)state).graphics.setColor(0x3366);
      ((GameCanvas)state).graphics.fillRect(0, 0, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight());
      
      // draw menu buttons
      for (int i = 0; i < this.state.buttonCount; i++) {
        // Same striping rule as the requirement menu: row parity combined with tabIndex parity
        // picks one of the two colors.
        if (i % 2 == 0) {
          if (this.state.tabIndex % 2 == 0) {
            ((GameCanvas)state).graphics.setColor(0x274D);
          } else {
            ((GameCanvas)state).graphics.setColor(0x1b35);
          }
        } else {
          if (this.state.tabIndex % 2 == 0) {
            ((GameCanvas)state).graphics.setColor(0x1b35);
          } else {
            ((GameCanvas)state).graphics.setColor(0x274D);
          }
        }
        
        // [for touch events]
        if (!((Canvas)state).hasPointerEvents()) {
          ((GameCanvas)state).graphics.fillRect(0, 40 + i * 16, GameCanvas.getScreenWidth(), 16);
        } else {
          ((GameCanvas)state).graphics.fillRect(0, 52 + i * 16, GameCanvas.getScreenWidth(), 16);
        }
      }
      
      // [for touch events]
      if (!((Canvas)state).hasPointerEvents()) {
        // draw menu title bar
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589824, 0, 16);
        
        // Title bar pieces as in a(StringBuffer): caps at x 0 and width - 2, middle pieces every 2
        // pixels up to 2 * centerScreenX.
        for (int i = 1; i < this.state.centerScreenX + 1; i++) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589825, 2 * i, 16);
        }
        
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589826, GameCanvas.getScreenWidth() - 2, 16);
        // Title centred in the 16 pixel bar; the touch branch below centres it in 24 pixels
        // instead.
        this.state.textRenderer.drawText(((GameCanvas)state).graphics, fbText, GameCanvas.getScreenWidth() >> 1, 16 + (16 - this.state.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
      } else {
        // draw menu title bar
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589839, 0, 16);
        
        for (int i = 1; i < this.state.centerScreenX + 1; i++) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589840, 2 * i, 16);
        }
        
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589841, GameCanvas.getScreenWidth() - 2, 16);
        this.state.textRenderer.drawText(((GameCanvas)state).graphics, fbText, GameCanvas.getScreenWidth() >> 1, 16 + (24 - this.state.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
      }
      
      this.state.rowHeight = 0;
      // The line count comes from messageCount, capped at buttonCount: 8 entries with buttonCount
      // 6 draw 6 lines.
      this.state.rowHeight = this.state.messageCount;
      
      if (this.state.rowHeight > this.state.buttonCount) {
        this.state.rowHeight = this.state.buttonCount;
      }
      
      // The loop reads entries from index 0 and shifts each line up by tabIndex rows; with
      // minFontHeight 16 and tabIndex 2, entry 0 lands at 40 - 32 + 8 + 4 = 20. itemNames and
      // itemPrices need at least rowHeight entries.
      for (int i = 0; i < this.state.rowHeight; i++) {
        // Only the entry whose index equals craftMode is drawn white; all other entries use
        // 0x99FF.
        if (i == this.state.craftMode) {
          this.state.dialogController.textColor = 0xffffff;
        } else {
          this.state.dialogController.textColor = 0x99FF;
        }
        
        // Each line reads name, "..", price: a name N with price 40 gives "N..40".
        StringBuffer temp = new StringBuffer().append(new StringBuffer().append(this.state.itemNames[i]).append("..").append(this.state.itemPrices[i]).toString());

        // [for touch events]
        if (!((Canvas)state).hasPointerEvents()) {
          // Text lines step by minFontHeight while the stripes step by a fixed 16, so text sits
          // inside its stripe only when minFontHeight is 16 and tabIndex is 0.
          this.state.textRenderer.drawText(((GameCanvas)state).graphics, temp, GameCanvas.getScreenWidth() >> 1, 40 + this.state.minFontHeight * (i - this.state.tabIndex) + this.state.minFontHeight / 2 + 4, this.state.dialogController.textColor, 65, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
        } else {
          this.state.textRenderer.drawText(((GameCanvas)state).graphics, temp, GameCanvas.getScreenWidth() >> 1, 52 + this.state.minFontHeight * (i - this.state.tabIndex) + this.state.minFontHeight / 2 + 4, this.state.dialogController.textColor, 65, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
        }
      }
    }
    
    // [no pointer events]
    if (!((Canvas)state).hasPointerEvents()) {
      // draw menu triangles (up/down)
      // left/up
      if (this.state.hasTools) {
        // hasTools takes priority for the up arrow and hasBoat for the down arrow. Otherwise up is
        // active only while tabIndex is above buttonCount, and down only while messageCount exceeds
        // buttonCount and tabIndex is not on the last row.
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589870, (GameCanvas.getScreenWidth() >> 1) - 8, 32);
      } else if (this.state.tabIndex > this.state.buttonCount) {
        // With buttonCount 6 the active up sprite first appears at tabIndex 7.
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589868, (GameCanvas.getScreenWidth() >> 1) - 8, 32);
      } else {
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589872, (GameCanvas.getScreenWidth() >> 1) - 8, 32);
      }
      
      // right/down
      if (this.state.hasBoat) {
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589871, (GameCanvas.getScreenWidth() >> 1) - 8, tempY);
      } else if (this.state.messageCount > this.state.buttonCount && this.state.tabIndex != (this.state.messageCount - 1)) {
        // With 8 entries and buttonCount 6 the down arrow is active for every tabIndex except 7,
        // the last entry; with 6 or fewer entries it stays inactive.
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589869, (GameCanvas.getScreenWidth() >> 1) - 8, tempY);
      } else {
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589873, (GameCanvas.getScreenWidth() >> 1) - 8, tempY);
      }
    } else {
      // [pointer events]
      // draw menu triangles (up/down)
      // left/up
      if (this.state.hasTools) {
        // Touch arrows use their own sprite set, 12 pixels left of centre, with the up arrow at y
        // 40.
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589882, (GameCanvas.getScreenWidth() >> 1) - 12, 40);
      } else if (this.state.tabIndex > this.state.buttonCount) {
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589880, (GameCanvas.getScreenWidth() >> 1) - 12, 40);
      } else {
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589884, (GameCanvas.getScreenWidth() >> 1) - 12, 40);
      }
      
      // right/down
      if (this.state.hasBoat) {
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589883, (GameCanvas.getScreenWidth() >> 1) - 12, tempY);
      } else if (this.state.messageCount > this.state.buttonCount && this.state.tabIndex != (this.state.messageCount - 1)) {
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589881, (GameCanvas.getScreenWidth() >> 1) - 12, tempY);
      } else {
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589885, (GameCanvas.getScreenWidth() >> 1) - 12, tempY);
      }
    }
    
    // clear arrow highlights after 500 ms
    if (this.state.foodTimer > 500) {
      // This method has no isGameOver check, so the arrows and this timeout run on every call; as
      // above, foodTimer is read but not reset.
      if (this.state.hasTools) {
        this.state.hasTools = false;
      }
      
      if (this.state.hasBoat) {
        this.state.hasBoat = false;
      }
    }
  }
  
  /**
   * Clears a box sized to string 66 and draws the string centred, on every call since there is no
   * needsRedraw check. The box width is the string length times dialogController.charWidth: 10
   * characters at 6 pixels give a 60 pixel box starting at width/2 - 30, 20 pixels tall from 10
   * above the middle, and the text is drawn 4 below the middle inside it.
   */
  public final void d() {
    // draw cover color
    ((GameCanvas)state).graphics.setColor(0x3366);
    ((GameCanvas)state).graphics.fillRect((GameCanvas.getScreenWidth() >> 1) - (this.state.textRenderer.getString(66).length() * this.state.dialogController.charWidth) / 2, (GameCanvas.getScreenHeight() >> 1) - 10, this.state.textRenderer.getString(66).length() * this.state.dialogController.charWidth, 20);
    
    // draw message text
    this.state.textRenderer.drawText(((GameCanvas)state).graphics, this.state.textRenderer.getString(66), GameCanvas.getScreenWidth() >> 1, (GameCanvas.getScreenHeight() >> 1) + 4, 0xffffff, 65, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
  }
  
  /**
   * Title bar with fbText, then strings 80 and 81 joined into one centred text, then drawFrame,
   * all only when needsRedraw is set.
   */
  public final void c(StringBuffer fbText) {
    if (this.state.needsRedraw) {
      // reset flag
      this.state.needsRedraw = false;
      
      ((GameCanvas)state).graphics.setColor(0x3366);
      ((GameCanvas)state).graphics.fillRect(0, 0, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight());
      
      // [for touch events]
      if (!((Canvas)state).hasPointerEvents()) {
        // draw menu title bar
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589824, 0, 16);
        
        // Same title bar pieces as the other screens: caps at both ends, middle pieces every 2
        // pixels.
        for (int i = 1; i < this.state.centerScreenX + 1; i++) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589825, 2 * i, 16);
        }
        
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589826, GameCanvas.getScreenWidth() - 2, 16);
        this.state.textRenderer.drawText(((GameCanvas)state).graphics, fbText, GameCanvas.getScreenWidth() >> 1, 16 + (16 - this.state.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
      } else {
        // draw menu title bar
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589839, 0, 16);
        
        for (int i = 1; i < this.state.centerScreenX + 1; i++) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589840, 2 * i, 16);
        }
        
        // [for touch events with pointer events]
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589841, GameCanvas.getScreenWidth() - 2, 16);
        // With fontHeight 10 the touch title sits at y 16 + 7 = 23.
        this.state.textRenderer.drawText(((GameCanvas)state).graphics, fbText, GameCanvas.getScreenWidth() >> 1, 16 + (24 - this.state.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
      }

      // draw two text lines
      String temp = new StringBuffer().append(this.state.textRenderer.getString(80).toString()).append("\\n").append(this.state.textRenderer.getString(81).toString()).toString();
      // The separator between the two strings comes from the literal "\\n", which is a backslash
      // followed by n, and drawText receives it as part of the text; 16777215 is 0xFFFFFF, the
      // same white used elsewhere.
      this.state.textRenderer.drawText(((GameCanvas)state).graphics, new StringBuffer(temp), GameCanvas.getScreenWidth() >> 1, GameCanvas.getScreenHeight() >> 1, 16777215, 65, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);

      // draw screen borders
      this.state.dialogController.drawFrame();
    }
  }
  
  /**
   * Draws two labels at (10, 20) and (10, 30): "X:" followed by lastTapY and "Y:" followed by
   * comboCount. It runs on every call over whatever is already on screen and keeps the built
   * buffers in dialogController.labelX and labelY.
   */
  public final void e() {
    // build coordinate labels
    this.state.dialogController.labelX = new StringBuffer().append(new StringBuffer().append("X:").append(this.state.lastTapY).toString());
    this.state.dialogController.labelY = new StringBuffer().append(new StringBuffer().append("Y:").append(this.state.comboCount).toString());
    // The second label is drawn 10 pixels below the first, at the same x.
    this.state.textRenderer.drawText(((GameCanvas)state).graphics, this.state.dialogController.labelX, 10, 20, 16777215, 20, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
    this.state.textRenderer.drawText(((GameCanvas)state).graphics, this.state.dialogController.labelY, 10, 30, 16777215, 20, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
  }
  
  /**
   * Draws black grid lines over a window of gridOffsetY + 4 rows starting at kills - 1 and
   * gridOffsetX + 4 columns starting at streakCount - 1. Each cell with non-negative indices draws
   * one full-width horizontal line for its row and one full-height vertical line for its column,
   * so a row's horizontal line is drawn again for every column. temp and temp2 count columns and
   * rows from the window start, including skipped cells, so lines keep their screen positions when
   * the window reaches index 0.
   */
  public final void f() {
    int temp = 0;
    int temp2 = 0;
    
    // black grid lines
    ((GameCanvas)state).graphics.setColor(0x000000);
    
    // Inclusive bounds: with gridOffsetY 10 and kills 5 the rows run from 4 to 17, which is 14
    // rows.
    for (int i = this.state.kills - 1; i <= this.state.kills + this.state.gridOffsetY + 2; i++) {
      for (int j = this.state.streakCount - 1; j <= this.state.streakCount + this.state.gridOffsetX + 2; j++) {
        // Cells with a negative index draw nothing but still advance the counters; with kills 0
        // the first row draws no lines. A row's horizontal line sits at tileSize + gridSize *
        // (temp2 - 1) + lastTapX, so gridSize 16 with tileSize and lastTapX at 0 puts rows at y
        // -16, 0, 16 and so on; columns sit at scrollY + gridSize * (temp - 1) + tapCount.
        if (i >= 0 && j >= 0) {
          ((GameCanvas)state).graphics.drawLine(this.state.scrollY + 0, (this.state.tileSize + this.state.gridSize * temp2) - this.state.gridSize + this.state.lastTapX, GameCanvas.getScreenWidth() + this.state.scrollY, (this.state.tileSize + this.state.gridSize * temp2) - this.state.gridSize + this.state.lastTapX);
          ((GameCanvas)state).graphics.drawLine((this.state.scrollY + this.state.gridSize * temp) - this.state.gridSize + this.state.tapCount, this.state.tileSize, (this.state.scrollY + this.state.gridSize * temp) - this.state.gridSize + this.state.tapCount, GameCanvas.getScreenHeight() + this.state.tileSize);
        }
        
        // temp counts columns across the current row.
        temp++;
      }
      
      // temp restarts for each row, so vertical line positions are relative to the window's first
      // column.
      temp =0;
      
      temp2++;
    }
  }
  
  /**
   * Draws a small block of black grid lines: each loop runs twice, so two distinct horizontal and
   * two distinct vertical lines are drawn, each one twice. The loop variables only fix that count;
   * positions come from temp, temp2 and offsets built from gridOffsetX / 2, gridSize, scrollY,
   * tapCount, tileSize and lastTapX.
   */
  public final void g() {
    int temp = 0;
    int temp2 = 0;
    
    // black grid lines
    ((GameCanvas)state).graphics.setColor(0x000000);
    
    // With gridOffsetX 6 and gridSize 16 the half value is 3: horizontal lines move down by (3 +
    // 2) * 16 = 80 and are inset by (3 - 1) * 16 = 32 at each end, and vertical lines move right
    // by (3 + 1) * 16 = 64 and are shortened by 48 at each end.
    for (int i = this.state.lastTapY - 1 - this.state.streakCount + 1 + (this.state.gridOffsetX / 2); i <= this.state.lastTapY - 1 - this.state.streakCount + 2 + (this.state.gridOffsetX / 2); i++) {
      for (int j = this.state.comboCount - 1 - this.state.kills + 1 + (this.state.gridOffsetX / 2); j <= this.state.comboCount - 1 - this.state.kills + 2 + (this.state.gridOffsetX / 2); j++) {
        ((GameCanvas)state).graphics.drawLine(this.state.scrollY + 0 + (this.state.gridOffsetX / 2 - 1) * this.state.gridSize + this.state.tapCount, (this.state.tileSize + this.state.gridSize * temp2) - this.state.gridSize + this.state.lastTapX + (this.state.gridOffsetX / 2 + 2) * this.state.gridSize, GameCanvas.getScreenWidth() + this.state.scrollY - (this.state.gridOffsetX / 2 - 1) * this.state.gridSize + this.state.tapCount, (this.state.tileSize + this.state.gridSize * temp2) - this.state.gridSize + this.state.lastTapX + (this.state.gridOffsetX / 2 + 2) * this.state.gridSize);

        ((GameCanvas)state).graphics.drawLine((this.state.scrollY + this.state.gridSize * temp) - this.state.gridSize + this.state.tapCount + (this.state.gridOffsetX / 2 + 1) * this.state.gridSize, this.state.tileSize + (this.state.gridOffsetX / 2) * this.state.gridSize + this.state.lastTapX, (this.state.scrollY + this.state.gridSize * temp) - this.state.gridSize + this.state.tapCount + (this.state.gridOffsetX / 2 + 1) * this.state.gridSize, (this.state.tileSize + GameCanvas.getScreenHeight() + 3) - (this.state.gridOffsetX / 2) * this.state.gridSize + this.state.lastTapX);
        
        temp++;
      }
      
      temp =0;
      
      temp2++;
    }
  }
  
  /**
   * Map screen. On a redraw request it paints the title bar and a 60 by 60 cell map from
   * mapRegion, one pixel per cell, colored by region code and scrolled by dragStartX and
   * dragStartY. On every call it draws a blinking 2 by 2 position marker when pageIndex equals
   * dialogController.pageId, wraps the blink timer and calls drawLabel.
   */
  public final void d(StringBuffer fbText) {
    if (this.state.needsRedraw) {
      this.state.needsRedraw = false;
      
      ((GameCanvas)state).graphics.setColor(0x3366);
      ((GameCanvas)state).graphics.fillRect(0, 0, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight());
      
      if (!((Canvas)state).hasPointerEvents()) {
        // draw menu title bar
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589824, 0, 16);
        
        for (int i = 1; i < this.state.centerScreenX + 1; i++) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589825, 2 * i, 16);
        }
        
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589826, GameCanvas.getScreenWidth() - 2, 16);
        this.state.textRenderer.drawText(((GameCanvas)state).graphics, fbText, GameCanvas.getScreenWidth() >> 1, 16 + (16 - this.state.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
      } else {
        // draw menu title bar
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589839, 0, 16);
        
        for (int i = 1; i < this.state.centerScreenX + 1; i++) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589840, 2 * i, 16);
        }
        
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589841, GameCanvas.getScreenWidth() - 2, 16);
        this.state.textRenderer.drawText(((GameCanvas)state).graphics, fbText, GameCanvas.getScreenWidth() >> 1, 16 + (24 - this.state.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
      }
      
      // draw map tiles (60 x 60 cells, one pixel each)
      int column = 0;
      // row and column track the cell grid, pixelX and pixelY the plotted position inside the map
      // box.
      int row = 0;
      int pixelX = 0;
      int pixelY = 0;
      
      // mapRegion needs 3600 entries, read row by row with 60 cells per row.
      for (int i = 0; i < 3600; i++) {
        // Codes 0 to 15 each map to a fixed color; any other code keeps the color of the previous
        // cell, or whatever gridColor held before for the first cell.
        if (this.state.mapRegion[i] == 0) {
          this.state.dialogController.gridColor = 0xcccc99;
        } else if (this.state.mapRegion[i] == 1) {
          this.state.dialogController.gridColor = 0x669933;
        } else if (this.state.mapRegion[i] == 2) {
          this.state.dialogController.gridColor = 0xcc6666;
        } else if (this.state.mapRegion[i] == 3) {
          this.state.dialogController.gridColor = 0x666633;
        } else if (this.state.mapRegion[i] == 4) {
          this.state.dialogController.gridColor = 0x66ffcc;
        } else if (this.state.mapRegion[i] == 5) {
          this.state.dialogController.gridColor = 0x33ffff;
        } else if (this.state.mapRegion[i] == 6) {
          this.state.dialogController.gridColor = 0x99cc;
        } else if (this.state.mapRegion[i] == 7) {
          this.state.dialogController.gridColor = 0x333333;
        } else if (this.state.mapRegion[i] == 8) {
          this.state.dialogController.gridColor = 0xcc9933;
        } else if (this.state.mapRegion[i] == 9) {
          this.state.dialogController.gridColor = 0x3300;
        } else if (this.state.mapRegion[i] == 10) {
          this.state.dialogController.gridColor = 0x996633;
        } else if (this.state.mapRegion[i] == 11) {
          this.state.dialogController.gridColor = 0x663333;
        } else if (this.state.mapRegion[i] == 12) {
          this.state.dialogController.gridColor = 0x333300;
        } else if (this.state.mapRegion[i] == 13) {
          this.state.dialogController.gridColor = 0x3333;
        } else if (this.state.mapRegion[i] == 14) {
          this.state.dialogController.gridColor = 0x336633;
        } else if (this.state.mapRegion[i] == 15) {
          this.state.dialogController.gridColor = 0x330033;
        }
        
        // A new row starts at i = 0, 60, 120 and so on: column and pixelX return to 0 while row
        // and pixelY advance, so inside the loop row counts from 1 and column from 0.
        if (i == 60 * row) {
          column = 0;
          pixelX = 0;
          row++;
          pixelY++;
        }
        
        // Only cells with column in dragStartX to dragStartX + 59 and row in dragStartY to
        // dragStartY + 59 are plotted, each as a drawLine with equal endpoints, which sets one
        // pixel.
        if (column >= 0 + this.state.dragStartX && column < 60 + this.state.dragStartX && row >= 0 + this.state.dragStartY && row < 60 + this.state.dragStartY) {
          ((GameCanvas)state).graphics.setColor(this.state.dialogController.gridColor);
          ((GameCanvas)state).graphics.drawLine(GameCanvas.getScreenWidth() / 2 - 30 + pixelX, 48 + pixelY - this.state.dragStartY - this.state.dialogController.lineOffset, (GameCanvas.getScreenWidth() / 2) - 30 + pixelX, 48 + pixelY - this.state.dragStartY - this.state.dialogController.lineOffset);
          // pixelX advances only for plotted cells, so visible columns pack from the map box's
          // left edge at width/2 - 30 whatever dragStartX is; with width 240 and zero offsets,
          // cell 61 (row 2, column 1) is plotted at (91, 50).
          pixelX++;
        }
        
        column++;
      }
    }
    
    // showMap is a one-shot request: it copies dialogController.pageId into pageIndex and clears
    // itself, so the marker below shows until either value changes.
    if (this.state.showMap) {
      this.state.pageIndex = this.state.dialogController.pageId;
      this.state.showMap = false;
    }
    
    // check if the current page id matches the required one
    if (this.state.dialogController.pageId == this.state.pageIndex) {
      // The marker is yellow (0xFFFF00) while rainTimer is above 300 and black otherwise. Its 2 by
      // 2 block starts at x = width/2 - 30 + lastTapY - dragStartX and y = 48 + comboCount -
      // dragStartY - lineOffset: width 240, lastTapY 10, comboCount 5 and zero offsets cover (100,
      // 53) to (101, 54).
      if (this.state.rainTimer > 300) {
        // position marker
        ((GameCanvas)state).graphics.setColor(0xFFFF00);
        ((GameCanvas)state).graphics.drawLine((((GameCanvas.getScreenWidth() / 2) - 30) + this.state.lastTapY) - this.state.dragStartX, (48 + this.state.comboCount) - this.state.dragStartY - this.state.dialogController.lineOffset, (((GameCanvas.getScreenWidth() / 2) - 30) + this.state.lastTapY) - this.state.dragStartX + 1, (48 + this.state.comboCount) - this.state.dragStartY - this.state.dialogController.lineOffset);
        ((GameCanvas)state).graphics.drawLine((((GameCanvas.getScreenWidth() / 2) - 30) + this.state.lastTapY) - this.state.dragStartX, ((48 + this.state.comboCount) - this.state.dragStartY + 1) - this.state.dialogController.lineOffset, (((GameCanvas.getScreenWidth() / 2) - 30) + this.state.lastTapY) - this.state.dragStartX + 1, ((48 + this.state.comboCount) - this.state.dragStartY + 1) - this.state.dialogController.lineOffset);
      } else {
        // position marker
        ((GameCanvas)state).graphics.setColor(0x000000);
        ((GameCanvas)state).graphics.drawLine((((GameCanvas.getScreenWidth() / 2) - 30) + this.state.lastTapY) - this.state.dragStartX, (48 + this.state.comboCount) - this.state.dragStartY - this.state.dialogController.lineOffset, ((((GameCanvas.getScreenWidth() / 2) - 30) + this.state.lastTapY) - this.state.dragStartX) + 1, (48 + this.state.comboCount) - this.state.dragStartY - this.state.dialogController.lineOffset);
        ((GameCanvas)state).graphics.drawLine((((GameCanvas.getScreenWidth() / 2) - 30) + this.state.lastTapY) - this.state.dragStartX, ((48 + this.state.comboCount) - this.state.dragStartY + 1) - this.state.dialogController.lineOffset, ((((GameCanvas.getScreenWidth() / 2) - 30) + this.state.lastTapY) - this.state.dragStartX) + 1, ((48 + this.state.comboCount) - this.state.dragStartY + 1) - this.state.dialogController.lineOffset);
      }
    }
    
    // reset timer
    if (this.state.rainTimer > 600) {
      // Wrapping past 600 makes the threshold recur, so while rainTimer grows between calls the
      // marker spends about the first half of each cycle black and the second half yellow.
      this.state.rainTimer = 0;
    }
    
    // drawLabel runs on every call, after the marker.
    this.state.dialogController.drawLabel();
  }
  
  /**
   * Status screen: on a redraw request it paints the title bar with fbText and four lines built
   * from strings 82 to 86, the time label, the time left, recentAction and messageBuffer;
   * drawLabel runs on every call.
   */
  public final void e(StringBuffer fbText) {
    if (this.state.needsRedraw) {
      this.state.needsRedraw = false;
      
      ((GameCanvas)state).graphics.setColor(0x3366);
      ((GameCanvas)state).graphics.fillRect(0, 0, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight());
      
      // [for touch events]
      if (!((Canvas)state).hasPointerEvents()) {
        // draw menu title bar
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589824, 0, 16);
        
        for (int i = 1; i < this.state.centerScreenX + 1; i++) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589825, 2 * i, 16);
        }
        
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589826, GameCanvas.getScreenWidth() - 2, 16);
        this.state.textRenderer.drawText(((GameCanvas)state).graphics, fbText, GameCanvas.getScreenWidth() >> 1, 16 + (16 - this.state.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
      } else {
        // [for touch events with pointer events]
        // draw menu title bar
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589839, 0, 16);
        
        for (int i = 1; i < this.state.centerScreenX + 1; i++) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589840, 2 * i, 16);
        }
        
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589841, GameCanvas.getScreenWidth() - 2, 16);
        this.state.textRenderer.drawText(((GameCanvas)state).graphics, fbText, GameCanvas.getScreenWidth() >> 1, 16 + (24 - this.state.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
      }
      
      // build time information labels
      if (this.state.gameCycle >= 0 && this.state.gameCycle <= 5 || this.state.gameCycle >= 12 && this.state.gameCycle <= 17 || this.state.gameCycle >= 24 && this.state.gameCycle <= 29 || this.state.gameCycle >= 36 && this.state.gameCycle <= 41 || this.state.gameCycle >= 48 && this.state.gameCycle <= 53) {
        // gameCycle is split into blocks of six: 0-5, 12-17, 24-29, 36-41 and 48-53 get string 87,
        // and the other blocks up to 59 get string 88. A value in none of them, such as 60 or
        // anything below 0, leaves timeLabel and timeLeft as they were.
        this.state.dialogController.timeLabel = this.state.textRenderer.getString(87).toString();
        
        if (this.state.gameCycle >= 0 && this.state.gameCycle <= 5) {
          // timeLeft counts up to the end of the current block of six: gameCycle 3 gives 6 - 3 =
          // 3, gameCycle 14 gives 18 - 14 = 4.
          this.state.dialogController.timeLeft = 6 - (int)this.state.gameCycle;
        } else if (this.state.gameCycle >= 12 && this.state.gameCycle <= 17) {
          this.state.dialogController.timeLeft = 18 - (int)this.state.gameCycle;
        } else if (this.state.gameCycle >= 24 && this.state.gameCycle <= 29) {
          this.state.dialogController.timeLeft = 30 - (int)this.state.gameCycle;
        } else if (this.state.gameCycle >= 36 && this.state.gameCycle <= 41) {
          this.state.dialogController.timeLeft = 42 - (int)this.state.gameCycle;
        } else if (this.state.gameCycle >= 48 && this.state.gameCycle <= 53) {
          this.state.dialogController.timeLeft = 54 - (int)this.state.gameCycle;
        }
      } else if (this.state.gameCycle >= 6 && this.state.gameCycle <= 11 || this.state.gameCycle >= 18 && this.state.gameCycle <= 23 || this.state.gameCycle >= 30 && this.state.gameCycle <= 35 || this.state.gameCycle >= 42 && this.state.gameCycle <= 47 || this.state.gameCycle >= 54 && this.state.gameCycle <= 59) {
        this.state.dialogController.timeLabel = this.state.textRenderer.getString(88).toString();
        
        if (this.state.gameCycle >= 6 && this.state.gameCycle <= 11) {
          // Same rule for the string 88 blocks: gameCycle 44 gives 48 - 44 = 4, and gameCycle 59
          // gives 60 - 59 = 1.
          this.state.dialogController.timeLeft = 12 - (int)this.state.gameCycle;
        } else if (this.state.gameCycle >= 18 && this.state.gameCycle <= 23) {
          this.state.dialogController.timeLeft = 24 - (int)this.state.gameCycle;
        } else if (this.state.gameCycle >= 30 && this.state.gameCycle <= 35) {
          this.state.dialogController.timeLeft = 36 - (int)this.state.gameCycle;
        } else if (this.state.gameCycle >= 42 && this.state.gameCycle <= 47) {
          this.state.dialogController.timeLeft = 48 - (int)this.state.gameCycle;
        } else if (this.state.gameCycle >= 54 && this.state.gameCycle <= 59) {
          this.state.dialogController.timeLeft = 60 - (int)this.state.gameCycle;
        }
      }
      
      // build status & parameters
      String temp = new StringBuffer().append(this.state.textRenderer.getString(82).toString()).append(" ").append(this.state.dialogController.timeLabel).append("\\n").append(this.state.textRenderer.getString(83).toString()).append(" ").append(this.state.dialogController.timeLeft).append(" ").append(this.state.textRenderer.getString(84).toString()).append("\\n").append(this.state.textRenderer.getString(85).toString()).append(" ").append(this.state.recentAction).append("\\n").append(this.state.textRenderer.getString(86).toString()).append(" ").append((Object)this.state.messageBuffer).toString();
      // The four parts are joined by the literal "\\n", a backslash followed by n, and the block
      // is centred 20 pixels above the middle in 0x99ff.
      this.state.textRenderer.drawText(((GameCanvas)state).graphics, new StringBuffer(temp), GameCanvas.getScreenWidth() >> 1, (GameCanvas.getScreenHeight() >> 1) - 20, 0x99ff, 65, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);                        
    }
    
    // Runs whether or not the screen was repainted above.
    this.state.dialogController.drawLabel();
  }
  
  /**
   * Dialog screen. When showHud is set it picks the text area from whether the icon row and title
   * bar exist and pages subtitleBuffer through a(StringBuffer,int,int,int,int); that call sets
   * canInteract, which makes the second block paint the background, icons, title bar, the page at
   * scrollOffset and the dialog buttons. canMove then lets a(int,int,int) draw the scroll arrows.
   */
  public final void h() {
    // draw dialog
    if (this.state.showHud) {
      // Assigns the same buffer reference, so later changes to subtitleBuffer show up in
      // subtitleText.
      this.state.dialogController.subtitleText = this.state.subtitleBuffer;
      
      // Three layouts, with dialogX serving as the top of the text and dialogY as its height
      // limit: a screen height of 320 gives (21, 263) without icons, (52, 232) with icons only,
      // and (72, 212) with icons and a title bar.
      if (this.state.savedGrid == null) {
        this.state.dialogController.dialogX = 21;
        this.state.dialogController.dialogY = GameCanvas.getScreenHeight() - 37 - 20;
        
      } else if (this.state.titleBuffer == null) {
        this.state.dialogController.dialogX = 52;
        this.state.dialogController.dialogY = GameCanvas.getScreenHeight() - 68 - 20;
      } else {
        this.state.dialogController.dialogX = 72;
        this.state.dialogController.dialogY = GameCanvas.getScreenHeight() - 88 - 20;
      }
      
      // Text is centred at half the width, starts 16 pixels below dialogX and is laid out against
      // the full screen width and dialogY.
      this.a(this.state.dialogController.subtitleText, GameCanvas.getScreenWidth() >> 1, this.state.dialogController.dialogX + 16, GameCanvas.getScreenWidth(), this.state.dialogController.dialogY);
      // a(...) sets showHud to true, so it is cleared after that call; without this the text would
      // be paged again on every frame.
      this.state.showHud = false;
    }
    
    if (this.state.canInteract) {
      // Cleared before drawing, so the page is painted once per request and another repaint needs
      // canInteract set again.
      this.state.canInteract = false;
      
      // draw background    
      ((GameCanvas)state).graphics.setColor(0x3366);
      ((GameCanvas)state).graphics.fillRect(0, 0, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight());
      
      // draw icon row
      if (this.state.savedGrid != null) {
        for (int i = 0; i < this.state.savedGrid.length; i++) {
          // Icons step 26 pixels and are centred on the middle: with 3 entries and width 240 the
          // first x is 120 - (20 + 6) = 94, then 120 and 146. Each icon is statusEffects[1]
          // underneath, statusEffects[0] over it when the entry equals lastSelected, and finally
          // statusEffects[savedGrid[i]] on top, so savedGrid values must be valid indices into
          // statusEffects.
          this.state.resources.drawSprite(((GameCanvas)state).graphics, this.state.statusEffects[1], (GameCanvas.getScreenWidth() / 2) - ((this.state.savedGrid.length - 1) * 10 + (this.state.savedGrid.length - 1) * 3) + i * (10 + 16), 32);
          
          if (this.state.savedGrid[i] == this.state.lastSelected) {
            this.state.resources.drawSprite(((GameCanvas)state).graphics, this.state.statusEffects[0], (GameCanvas.getScreenWidth() / 2) - ((this.state.savedGrid.length - 1) * 10 + (this.state.savedGrid.length - 1) * 3) + i * (10 + 16), 32);
          }
          
          this.state.resources.drawSprite(((GameCanvas)state).graphics, this.state.statusEffects[this.state.savedGrid[i]], (GameCanvas.getScreenWidth() / 2) - ((this.state.savedGrid.length - 1) * 10 + (this.state.savedGrid.length - 1) * 3) + i * (10 + 16), 32);
        }
      }
      
      // display title bar
      if (this.state.titleBuffer != null) {
        // The title bar here uses the key-layout sprites at y 52 regardless of pointer support,
        // followed by two side sprites at x 8 and width - 16.
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589824, 0, 52);
        
        for (int i = 1; i < this.state.centerScreenX + 1; i++) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589825, 2 * i, 52);
        }
        
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589826, GameCanvas.getScreenWidth() - 2, 52);
        // Centred in a 16 pixel bar starting at y 52.
        this.state.textRenderer.drawText(((GameCanvas)state).graphics, this.state.titleBuffer, GameCanvas.getScreenWidth() >> 1, 52 + (16 - this.state.fontHeight) / 2, 16777215, 17, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
        
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589862, 8, 52);
        this.state.resources.drawSprite(((GameCanvas)state).graphics, 589863, GameCanvas.getScreenWidth() - 16, 52);
      }
      
      // select the stored page of the dialog text
      TextRenderer.select(Integer.parseInt(this.state.eventList.elementAt(this.state.scrollOffset).toString()));
      
      // The start of page scrollOffset is read back from eventList, which holds Integer objects,
      // through toString and Integer.parseInt and passed to select just before this test, so
      // scrollOffset must be below eventList.size(). The page is drawn only when selected() is not
      // -1 afterwards.
      if (TextRenderer.selected() != -1) {
        // display selected dialog                    
        this.state.textRenderer.drawText(((GameCanvas)state).graphics, this.state.dialogController.subtitleText, GameCanvas.getScreenWidth() >> 1, this.state.dialogController.dialogX + 16, 0xffffff, 1041, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), this.state.dialogController.dialogY, 0, 0);
      }
      
      // display dialog buttons
      this.state.dialogController.drawButtons();
    }                        
    
    // draw scroll arrows
    if (this.state.canMove) {
      // The up arrow goes at dialogX and the down arrow 16 pixels above the bottom, both at
      // width/2 - 8.
      a((GameCanvas.getScreenWidth() >> 1) - 8, this.state.dialogController.dialogX, GameCanvas.getScreenHeight() - 16);
    }
  }
  
  /**
   * On a redraw request, shows string 67 centred 20 pixels below dialogController.titleY, limited
   * to two thirds of the screen height (320 gives 213).
   */
  public final void i() {
    if (this.state.needsRedraw) {
      // reset flag
      this.state.needsRedraw = false;
      
      ((GameCanvas)state).graphics.setColor(0x3366);
      ((GameCanvas)state).graphics.fillRect(0, 0, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight());
      
      // build text to display
      StringBuffer temp = new StringBuffer().append((Object)this.state.textRenderer.getString(67));
      this.state.textRenderer.drawText(((GameCanvas)state).graphics, temp, GameCanvas.getScreenWidth() >> 1, this.state.dialogController.titleY + 20, 0xffffff, 65, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), 2 * GameCanvas.getScreenHeight() / 3, 0, 0);
    }
  }
  
  /**
   * Fills the screen white and draws one row of panelX button sprites starting at width/6 + 2 and
   * stepping 2 pixels, labelled with string 38 when skinIndex is 0 and string 39 for any other
   * value. There is no needsRedraw check, so it repaints on every call.
   */
  public final void a(int skinIndex) {
    // set background
    ((GameCanvas)state).graphics.setColor(0xffffff);
    ((GameCanvas)state).graphics.fillRect(0, 0, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight());
    
    // draw button body
    for (int i = 1; i < this.state.panelX + 1; i++) {
      // Button y is height/6 + buttonWidth + rowsPerPage - buttonGap - buttonHeight: height 300,
      // buttonWidth 20, rowsPerPage 4, buttonGap 2 and buttonHeight 10 give 50 + 22 - 10 = 62.
      this.state.resources.drawSprite(((GameCanvas)state).graphics, this.state.dialogController.spriteId, GameCanvas.getScreenWidth() / 6 + 2 * i, (GameCanvas.getScreenHeight() / 6) + (this.state.buttonWidth + this.state.rowsPerPage - this.state.buttonGap) - this.state.buttonHeight);
    }
    
    // display message
    if (skinIndex == 0) {
      // The label adds (buttonWidth - fontHeight) / 2, so buttonWidth acts as the button's height
      // here: with 20 and 10 the label sits 5 lower, at 67.
      this.state.textRenderer.drawText(((GameCanvas)state).graphics, this.state.textRenderer.getString(38), GameCanvas.getScreenWidth() >> 1, (GameCanvas.getScreenHeight() / 6) + (this.state.buttonWidth + this.state.rowsPerPage - this.state.buttonGap) - this.state.buttonHeight + (this.state.buttonWidth - this.state.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
    } else {
      this.state.textRenderer.drawText(((GameCanvas)state).graphics, this.state.textRenderer.getString(39), GameCanvas.getScreenWidth() >> 1, (GameCanvas.getScreenHeight() / 6) + (this.state.buttonWidth + this.state.rowsPerPage - this.state.buttonGap) - this.state.buttonHeight + (this.state.buttonWidth - this.state.fontHeight) / 2, 0xffffff, 273, 0, 1, 8, this.state.fontHeight, GameCanvas.getScreenWidth(), GameCanvas.getScreenHeight(), 0, 0);
    }
  }
  
  /**
   * Splits fbText into pages for h(): each drawText pass with flag 1089 leaves the start of the
   * next page in TextRenderer.selected(), and the starts are collected in eventList. With three
   * pages starting at 0, 120 and 240 the loop appends 120, 240 and then 0, and dropping that final
   * 0 leaves [0, 120, 240].
   */
  public final void a(StringBuffer fbText, int fbCenterX, int fbCenterY, int fbWidth, int fbHeight) {
    // Old page starts are discarded, so scrollOffset indexes pages of this text only.
    this.state.eventList.removeAllElements();
    // Layout begins at offset 0, matching the first entry added below.
    TextRenderer.select(0);
    // Marks the text as laid out; h() clears it again right after calling this method.
    this.state.showHud = true;
    // Starts the reader on the first page.
    this.state.scrollOffset = 0;
    // Resets the press timer shared with a(int,int,int), so a highlight from the previous text
    // does not carry over.
    this.state.buildTimer = 0;
    this.state.eventList.addElement(new Integer(0));
    
    // lay out the text page by page and store where each page starts
    while (this.state.dialogController.dialogLoop) {
      // The loop ends only when a pass leaves selected() at 0; dialogLoop is its only exit flag.
      this.state.textRenderer.drawText(((GameCanvas)state).graphics, fbText, fbCenterX, fbCenterY, 0xffffff, 1089, 0, 1, 8, this.state.fontHeight, fbWidth, fbHeight, 0, 0);
      this.state.eventList.addElement(new Integer(TextRenderer.selected()));
      
      if (TextRenderer.selected() == 0) {
        this.state.dialogController.dialogLoop = false;
      }
    }
    
    // remove last entry
    this.state.eventList.removeElementAt(this.state.eventList.size() - 1);
    // canInteract makes h() paint the first page on its next call, and canMove lets it draw the
    // scroll arrows.
    this.state.canInteract = true;
    this.state.canMove = true;
    
    // reset (protection)
    this.state.dialogController.dialogLoop = true;
  }
  
  /**
   * Draws the up arrow at (x, y) and the down arrow at (x, y2) for the paged dialog, with touch
   * sprites when the canvas has pointer events and key sprites otherwise. cursorPos 1 or 2 marks
   * the up or down arrow as pressed and keeps it highlighted until buildTimer, advanced by
   * frameDelta per call, reaches 500. canMove stays true while a highlight runs so h() keeps
   * calling this method, and is cleared after the arrows are drawn when there is more than one
   * page.
   */
  public final void a(int x, int y, int y2) {
    // for touch events
    if (((Canvas)state).hasPointerEvents()) {
      // display scroll arrows when there is more than one page
      if (this.state.eventList.size() > 1) {
        // With a single page no arrows are drawn; otherwise up is inactive on the first page and
        // down is inactive on the last.
        if (this.state.scrollOffset == 0) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589884, x, y);
        } else {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589880, x, y);
        }
        
        // get down scroll handler
        if (this.state.scrollOffset == (this.state.eventList.size() - 1)) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589885, x, y2);
        } else {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589881, x, y2);
        }
        
        // Cleared so h() stops redrawing the arrows until canMove is set again.
        this.state.canMove = false;
      }
      
      // A press lasts 500 units of frameDelta: at 50 per call the highlight shows on 9 calls (50
      // to 450), and the 10th call, reaching 500, resets buildTimer and cursorPos.
      switch (this.state.cursorPos) {
        case 1:
          // buildTimer keeps growing across calls only while cursorPos stays 1 or 2.
          this.state.buildTimer += this.state.frameDelta;
          
          if (this.state.buildTimer < 500) {
            this.state.resources.drawSprite(((GameCanvas)state).graphics, 589882, x, y);
            this.state.canMove = true;
          } else {
            // After the timeout the inactive sprite is redrawn only on the first page; on other
            // pages the active sprite drawn above this call remains.
            this.state.buildTimer = 0;
            this.state.cursorPos = 0;
            
            if (this.state.scrollOffset == 0) {
              this.state.resources.drawSprite(((GameCanvas)state).graphics, 589884, x, y);
            }
            
            this.state.canMove = false;
          }
          break;
          
        case 2:
          // Down counterpart of the case above, drawn at y2 and restored to inactive only on the
          // last page.
          this.state.buildTimer += this.state.frameDelta;
          
          if (this.state.buildTimer < 500) {
            this.state.resources.drawSprite(((GameCanvas)state).graphics, 589883, x, y2);
            this.state.canMove = true;
          } else {
            this.state.buildTimer = 0;
            this.state.cursorPos = 0;
            
            if (this.state.scrollOffset == (this.state.eventList.size() - 1)) {
              this.state.resources.drawSprite(((GameCanvas)state).graphics, 589885, x, y2);
            }
            
            this.state.canMove = false;
          }
          break;
      }
    } else {
      // display scroll arrows when there is more than one page
      if (this.state.eventList.size() > 1) {
        // Key-layout sprites at the same positions, with the same first and last page rules.
        if (this.state.scrollOffset == 0) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589872, x, y);
        } else {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589868, x, y);
        }
        
        // get down scroll handler
        if (this.state.scrollOffset == (this.state.eventList.size() - 1)) {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589873, x, y2);
        } else {
          this.state.resources.drawSprite(((GameCanvas)state).graphics, 589869, x, y2);
        }
        
        this.state.canMove = false;
      }
      
      // Same press timing as the touch branch, with the key-layout highlight sprites.
      switch (this.state.cursorPos) {
        case 1:
          this.state.buildTimer += this.state.frameDelta;
          
          if (this.state.buildTimer < 500) {
            this.state.resources.drawSprite(((GameCanvas)state).graphics, 589870, x, y);
            this.state.canMove = true;
          } else {
            this.state.buildTimer = 0;
            this.state.cursorPos = 0;
            
            if (this.state.scrollOffset == 0) {
              this.state.resources.drawSprite(((GameCanvas)state).graphics, 589872, x, y);
            }
            
            this.state.canMove = false;
          }
          break;
          
        case 2:
          this.state.buildTimer += this.state.frameDelta;
          
          if (this.state.buildTimer < 500) {
            this.state.resources.drawSprite(((GameCanvas)state).graphics, 589871, x, y2);
            this.state.canMove = true;
          } else {
            this.state.buildTimer = 0;
            this.state.cursorPos = 0;
            
            if (this.state.scrollOffset == (this.state.eventList.size() - 1)) {
              this.state.resources.drawSprite(((GameCanvas)state).graphics, 589873, x, y2);
            }
            
            this.state.canMove = false;
          }
          break;
      }
    }
  }
}
