/*
 * Draws the game's text screens, map screen and paged menus onto the graphics of the GameCanvas
 * that the shared GameState object also is. Every input comes from that state, and layout results,
 * flags, scroll and page cursors are written back into it. Most screens follow one pattern: while
 * needsRepaint is set they clear it, fill the screen, draw a header strip from three image frames
 * with a centred title, and then the body. Frames that change with timers, such as scroll arrows
 * and nav buttons, are drawn on every call outside that gate. paintInfoScreen builds its lines in
 * levelNames and then calls setItemColor, which colours each line from the flags it has just
 * computed. paintMenu depends on paginateText to fill messageQueue with page start offsets before
 * a page is drawn, and it hands the page arrows to paintSoftKeys.
 */
package data;

/**
 * Keeps no state of its own beyond the GameState reference, so its methods are not independent of
 * one another. paintInfoScreen leaves tileScale, dragCount and the stat and item flags set for
 * setItemColor. paginateText leaves messageQueue, score, canLoad and canSave set for paintMenu and
 * paintSoftKeys. Changing which fields one method writes can silently change what another method
 * draws.
 */
public final class PageRenderer {
    /**
     * Shared game model. Each drawing call casts this same object to GameCanvas to reach its
     * graphics field, so it must be a GameCanvas instance. Otherwise a paint method throws
     * ClassCastException as soon as it reaches a cast.
     */
    private GameState state;

    /**
     * Stores the reference without checking it. A null state makes the first field access in any
     * paint method throw NullPointerException.
     */
    public PageRenderer(GameState state) {
        this.state = state;
    }

    /**
     * Draws the requirement screen for the entry that menuScroll selects, with content as the
     * header title. On a repaint it redraws the striped list area and the header, resolves
     * menuScroll, and rebuilds levelNames with up to six stat requirement lines and up to six item
     * lines. It then draws the visible window starting at line foodCount. The two scroll arrows
     * are redrawn on every call unless isConfirming is set. The flags set here and the counts
     * tileScale and dragCount are what setItemColor reads, so that call must come after they are
     * computed.
     */
    public final void paintInfoScreen(StringBuffer content) {
        // y position of the lower scroll arrow
        int footerY;
        // The list area starts 52 pixels down with pointer input and 40 without, so the lower
        // arrow sits just past layoutRows rows of height screenPadding. Example: 8 rows of 16
        // pixels under pointer input put it at 52 + 128 = 180.
        if (state.hasPointerEvents()) {
            footerY = 52 + state.screenPadding * state.layoutRows;
        } else {
            footerY = 40 + state.screenPadding * state.layoutRows;
        }
        // Everything inside this block runs once per repaint request. Clearing needsRepaint here
        // means the header, stripes and lines stay as drawn on later frames, while the arrows
        // further down are redrawn on every call.
        if (state.needsRepaint) {
            // levelCount is the write cursor into levelNames for the lines rebuilt below. It must
            // start at 0 on each rebuild, or the new lines would be appended after those of the
            // previous screen.
            state.levelCount = 0;
            state.needsRepaint = false;
            ((GameCanvas) state).graphics.setColor(13158);
            ((GameCanvas) state).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            // Stripes alternate per row, and an odd layoutMargin swaps the two colours, so a
            // stripe's colour follows the parity of row plus layoutMargin. Example: with
            // layoutMargin 0, row 1 gets 6965; with layoutMargin 1, row 0 gets 6965 as well.
            for (int row = 0; row < state.layoutRows; row++) {
                if (row % 2 == 0) {
                    if (state.layoutMargin % 2 == 0) {
                        ((GameCanvas) state).graphics.setColor(10061);
                    } else {
                        ((GameCanvas) state).graphics.setColor(6965);
                    }
                } else if (state.layoutMargin % 2 == 0) {
                    ((GameCanvas) state).graphics.setColor(6965);
                } else {
                    ((GameCanvas) state).graphics.setColor(10061);
                }
                // Each stripe is screenPadding high and starts at the same 52 or 40 offset used
                // for footerY and for the text rows, so these three positions have to change
                // together.
                if (state.hasPointerEvents()) {
                    ((GameCanvas) state).graphics.fillRect(0, 52 + row * state.screenPadding, GameCanvas.screenWidth(), state.screenPadding);
                } else {
                    ((GameCanvas) state).graphics.fillRect(0, 40 + row * state.screenPadding, GameCanvas.screenWidth(), state.screenPadding);
                }
            }
            // The header strip is a left frame at x 0, then screenCenterX middle frames at x 2, 4,
            // 6 and so on, then a right frame at screenWidth minus 2. The pointer layout uses a
            // different frame set from the key layout.
            if (state.hasPointerEvents()) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655375, 0, 16);
                for (int col = 1; col < state.screenCenterX + 1; col++) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655376, 2 * col, 16);
                }
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655377, GameCanvas.screenWidth() - 2, 16);
                // The title's y centres one lineHeight inside a 24-pixel band that starts at 16.
                // With lineHeight 12 that gives 16 + (24 - 12) / 2 = 22.
                state.textBank.drawText(((GameCanvas) state).graphics, content, GameCanvas.screenWidth() >> 1, 16 + (24 - state.lineHeight) / 2, 16777215, 273, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655360, 0, 16);
                for (int col = 1; col < state.screenCenterX + 1; col++) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655361, 2 * col, 16);
                }
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655362, GameCanvas.screenWidth() - 2, 16);
                // The same centring inside a 16-pixel band: lineHeight 12 gives 16 + (16 - 12) / 2
                // = 18.
                state.textBank.drawText(((GameCanvas) state).graphics, content, GameCanvas.screenWidth() >> 1, 16 + (16 - state.lineHeight) / 2, 16777215, 273, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }
            // Resolves menuScroll by scanning 120 messageTexts slots, so that array needs at least
            // 120 entries. The first true flag among isFull, isEmpty and isLocked picks the rule;
            // otherwise the entry is matched against logLines[coinCount]. A later match overwrites
            // an earlier one, so the last matching index wins. With no match, menuScroll keeps its
            // previous value.
            for (int index = 0; index < 120; index++) {
                if (state.isFull) {
                    // The comparison uses ==, so for object references only the same instance
                    // matches, not equal text. questTitles and messageTexts must therefore share
                    // entries for this test to find anything.
                    if (state.questTitles[state.coinCount] == state.messageTexts[index]) {
                        state.menuScroll = index;
                    }
                } else if (state.isEmpty) {
                    // isEmpty and isLocked pin the fixed indices 19 and 94. The loop still runs to
                    // 120, but only that one index can assign.
                    if (index == 19) {
                        state.menuScroll = index;
                    }
                } else if (state.isLocked) {
                    if (index == 94) {
                        state.menuScroll = index;
                    }
                } else if (state.logLines[state.coinCount] == state.messageTexts[index]) {
                    state.menuScroll = index;
                }
            }
            // The six bracketed counts are zeroed first, so a filled slot whose id has no
            // stateFlags entry shows 0 rather than a count left over from an earlier screen.
            state.dialogBox.hitCountA = 0;
            state.dialogBox.hitCountB = 0;
            state.dialogBox.hitCountC = 0;
            state.dialogBox.hitCountD = 0;
            state.dialogBox.hitCountE = 0;
            state.dialogBox.hitCountF = 0;
            // tileScale and dragCount are rebuilt below as the number of the last filled stat slot
            // and the last filled item slot. Starting both at 0 means a screen with no slots
            // leaves them at 0; setItemColor then matches none of its branches and leaves
            // textColor unchanged.
            state.dragCount = 0;
            state.tileScale = 0;
            // Stat slot 1: column 0 of npcAppearance holds an id to look up in stateFlags, column
            // 1 holds the required level, and an id of 0 marks the slot as empty. tileScale and
            // tapCount take the slot number, so after all six checks they hold the number of the
            // last filled slot. Example: slots 1 and 2 filled and slots 3 to 6 empty give
            // tileScale 2.
            if (state.npcAppearance[state.menuScroll][0] != 0) {
                // isWinning is cleared before the search, so it stays false when no stateFlags
                // entry carries the id.
                state.isWinning = false;
                state.tileScale = 1;
                state.tapCount = 1;
                // Scans the first stateCount entries of stateFlags. Every entry whose flag equals
                // the id updates slotAmount1, isWinning and hitCountA, so with duplicate ids the
                // last entry decides.
                for (int index = 0; index < state.stateCount; index++) {
                    if (state.stateFlags[index] == state.npcAppearance[state.menuScroll][0]) {
                        // Converts the required level into its position in upgradeLevels, starting
                        // from index 1 so index 0 is never chosen. The last equal entry wins; if
                        // none is equal, slotAmount1 keeps its previous value. Example:
                        // upgradeLevels {0, 10, 20, 30} and a required level of 20 give
                        // slotAmount1 = 2.
                        for (int reqIndex = 1; reqIndex < state.upgradeLevels.length; reqIndex++) {
                            if (state.npcAppearance[state.menuScroll][1] == state.upgradeLevels[reqIndex]) {
                                state.dialogBox.slotAmount1 = reqIndex;
                            }
                        }
                        // The player's stateValues entry is compared with that position, not with
                        // the level itself. Continuing the example, a value of 2 or more sets
                        // isWinning, which setItemColor uses for list slot 1.
                        if (state.stateValues[index] >= state.dialogBox.slotAmount1) {
                            state.isWinning = true;
                        }
                        // hitCountA is the value printed in brackets on the line below.
                        state.dialogBox.hitCountA = state.stateValues[index];
                    }
                }
                // Only stat slot 1 writes the heading (text 108), and it writes it before its own
                // line. The heading therefore sits at levelNames slot 0 and the stat lines at slot
                // 1 onward, which is the layout setItemColor expects. If slot 1 is empty, no stat
                // heading is written at all.
                state.levelNames[state.levelCount] = state.textBank.getText(108).toString();
                state.levelCount++;
                // The line is the name, two dots, the required level, then the current value in
                // brackets. Example: required level 20 and value 3 produce the name followed by
                // ..20 (3).
                state.levelNames[state.levelCount] = new StringBuffer().append(state.messageTexts[state.npcAppearance[state.menuScroll][0]]).append("..").append(state.npcAppearance[state.menuScroll][1]).append(" (").append(state.dialogBox.hitCountA).append(")").toString();
                state.levelCount++;
            }
            // Stat slot 2 repeats slot 1's steps on columns 2 and 3, using slotAmount2, isLosing
            // and hitCountB. It writes no heading, so its line lands directly after the previous
            // line.
            if (state.npcAppearance[state.menuScroll][2] != 0) {
                state.isLosing = false;
                state.tileScale = 2;
                state.tapCount = 2;
                for (int index = 0; index < state.stateCount; index++) {
                    if (state.stateFlags[index] == state.npcAppearance[state.menuScroll][2]) {
                        for (int reqIndex = 1; reqIndex < state.upgradeLevels.length; reqIndex++) {
                            if (state.npcAppearance[state.menuScroll][3] == state.upgradeLevels[reqIndex]) {
                                state.dialogBox.slotAmount2 = reqIndex;
                            }
                        }
                        if (state.stateValues[index] >= state.dialogBox.slotAmount2) {
                            state.isLosing = true;
                        }
                        state.dialogBox.hitCountB = state.stateValues[index];
                    }
                }
                state.levelNames[state.levelCount] = new StringBuffer().append(state.messageTexts[state.npcAppearance[state.menuScroll][2]]).append("..").append(state.npcAppearance[state.menuScroll][3]).append(" (").append(state.dialogBox.hitCountB).append(")").toString();
                state.levelCount++;
            }
            // Stat slot 3 uses columns 4 and 5 with slotAmount3, hasBoat and hitCountC. tileScale
            // becomes 3 even when slot 2 was empty.
            if (state.npcAppearance[state.menuScroll][4] != 0) {
                state.hasBoat = false;
                state.tileScale = 3;
                state.tapCount = 3;
                for (int index = 0; index < state.stateCount; index++) {
                    if (state.stateFlags[index] == state.npcAppearance[state.menuScroll][4]) {
                        for (int reqIndex = 1; reqIndex < state.upgradeLevels.length; reqIndex++) {
                            if (state.npcAppearance[state.menuScroll][5] == state.upgradeLevels[reqIndex]) {
                                state.dialogBox.slotAmount3 = reqIndex;
                            }
                        }
                        if (state.stateValues[index] >= state.dialogBox.slotAmount3) {
                            state.hasBoat = true;
                        }
                        state.dialogBox.hitCountC = state.stateValues[index];
                    }
                }
                state.levelNames[state.levelCount] = new StringBuffer().append(state.messageTexts[state.npcAppearance[state.menuScroll][4]]).append("..").append(state.npcAppearance[state.menuScroll][5]).append(" (").append(state.dialogBox.hitCountC).append(")").toString();
                state.levelCount++;
            }
            // Stat slot 4 uses columns 6 and 7 with slotAmount4, hasRaft and hitCountD.
            if (state.npcAppearance[state.menuScroll][6] != 0) {
                state.hasRaft = false;
                state.tileScale = 4;
                state.tapCount = 4;
                for (int index = 0; index < state.stateCount; index++) {
                    if (state.stateFlags[index] == state.npcAppearance[state.menuScroll][6]) {
                        for (int reqIndex = 1; reqIndex < state.upgradeLevels.length; reqIndex++) {
                            if (state.npcAppearance[state.menuScroll][7] == state.upgradeLevels[reqIndex]) {
                                state.dialogBox.slotAmount4 = reqIndex;
                            }
                        }
                        if (state.stateValues[index] >= state.dialogBox.slotAmount4) {
                            state.hasRaft = true;
                        }
                        state.dialogBox.hitCountD = state.stateValues[index];
                    }
                }
                state.levelNames[state.levelCount] = new StringBuffer().append(state.messageTexts[state.npcAppearance[state.menuScroll][6]]).append("..").append(state.npcAppearance[state.menuScroll][7]).append(" (").append(state.dialogBox.hitCountD).append(")").toString();
                state.levelCount++;
            }
            // Stat slot 5 uses columns 8 and 9 with slotAmount5, hasAxe and hitCountE.
            if (state.npcAppearance[state.menuScroll][8] != 0) {
                state.hasAxe = false;
                state.tileScale = 5;
                state.tapCount = 5;
                for (int index = 0; index < state.stateCount; index++) {
                    if (state.stateFlags[index] == state.npcAppearance[state.menuScroll][8]) {
                        for (int reqIndex = 1; reqIndex < state.upgradeLevels.length; reqIndex++) {
                            if (state.npcAppearance[state.menuScroll][9] == state.upgradeLevels[reqIndex]) {
                                state.dialogBox.slotAmount5 = reqIndex;
                            }
                        }
                        if (state.stateValues[index] >= state.dialogBox.slotAmount5) {
                            state.hasAxe = true;
                        }
                        state.dialogBox.hitCountE = state.stateValues[index];
                    }
                }
                state.levelNames[state.levelCount] = new StringBuffer().append(state.messageTexts[state.npcAppearance[state.menuScroll][8]]).append("..").append(state.npcAppearance[state.menuScroll][9]).append(" (").append(state.dialogBox.hitCountE).append(")").toString();
                state.levelCount++;
            }
            // Stat slot 6 uses columns 10 and 11 with slotAmount6, hasKnife and hitCountF. Each
            // npcAppearance row is read up to column 10 on every repaint, and up to column 11 when
            // this slot is filled.
            if (state.npcAppearance[state.menuScroll][10] != 0) {
                state.hasKnife = false;
                state.tileScale = 6;
                state.tapCount = 6;
                for (int index = 0; index < state.stateCount; index++) {
                    if (state.stateFlags[index] == state.npcAppearance[state.menuScroll][10]) {
                        for (int reqIndex = 1; reqIndex < state.upgradeLevels.length; reqIndex++) {
                            if (state.npcAppearance[state.menuScroll][11] == state.upgradeLevels[reqIndex]) {
                                state.dialogBox.slotAmount6 = reqIndex;
                            }
                        }
                        if (state.stateValues[index] >= state.dialogBox.slotAmount6) {
                            state.hasKnife = true;
                        }
                        state.dialogBox.hitCountF = state.stateValues[index];
                    }
                }
                state.levelNames[state.levelCount] = new StringBuffer().append(state.messageTexts[state.npcAppearance[state.menuScroll][10]]).append("..").append(state.npcAppearance[state.menuScroll][11]).append(" (").append(state.dialogBox.hitCountF).append(")").toString();
                state.levelCount++;
            }
            // Item slot 1 reads npcDialog columns 0 and 1 and, unlike the later item slots, also
            // treats -1 as empty. It matches against the first itemCount entries of itemFlags and
            // compares itemAmounts with the upgradeLevels position stored in itemIndexA, which
            // sets hasBow. dragCount takes the slot number, the same way tileScale does for stat
            // slots.
            if (state.npcDialog[state.menuScroll][0] != 0 && state.npcDialog[state.menuScroll][0] != -1) {
                state.hasBow = false;
                state.dragCount = 1;
                for (int index = 0; index < state.itemCount; index++) {
                    if (state.itemFlags[index] == state.npcDialog[state.menuScroll][0]) {
                        for (int reqIndex = 1; reqIndex < state.upgradeLevels.length; reqIndex++) {
                            if (state.npcDialog[state.menuScroll][1] == state.upgradeLevels[reqIndex]) {
                                state.dialogBox.itemIndexA = reqIndex;
                            }
                        }
                        if (state.itemAmounts[index] >= state.dialogBox.itemIndexA) {
                            state.hasBow = true;
                        }
                    }
                }
                // Before the first item line it writes a blank line and the item heading (text
                // 109). With T stat lines, the blank is at slot T + 1, the heading at T + 2 and
                // the items from T + 3, which is why setItemColor gives slots T + 1 and T + 2 the
                // heading value.
                state.levelNames[state.levelCount] = "";
                state.levelCount++;
                state.levelNames[state.levelCount] = state.textBank.getText(109).toString();
                state.levelCount++;
                // Item lines show only the name, without the required amount or current count that
                // stat lines carry.
                state.levelNames[state.levelCount] = state.messageTexts[state.npcDialog[state.menuScroll][0]];
                state.levelCount++;
            }
            // Item slot 2 uses columns 2 and 3 with itemIndexB and hasTorch, and is skipped only
            // on 0. It adds no blank line or heading, so if item slot 1 was empty no item heading
            // appears.
            if (state.npcDialog[state.menuScroll][2] != 0) {
                state.hasTorch = false;
                state.dragCount = 2;
                for (int index = 0; index < state.itemCount; index++) {
                    if (state.itemFlags[index] == state.npcDialog[state.menuScroll][2]) {
                        for (int reqIndex = 1; reqIndex < state.upgradeLevels.length; reqIndex++) {
                            if (state.npcDialog[state.menuScroll][3] == state.upgradeLevels[reqIndex]) {
                                state.dialogBox.itemIndexB = reqIndex;
                            }
                        }
                        if (state.itemAmounts[index] >= state.dialogBox.itemIndexB) {
                            state.hasTorch = true;
                        }
                    }
                }
                state.levelNames[state.levelCount] = state.messageTexts[state.npcDialog[state.menuScroll][2]];
                state.levelCount++;
            }
            // Item slot 3 uses columns 4 and 5 with itemIndexC and hasMap.
            if (state.npcDialog[state.menuScroll][4] != 0) {
                state.hasMap = false;
                state.dragCount = 3;
                for (int index = 0; index < state.itemCount; index++) {
                    if (state.itemFlags[index] == state.npcDialog[state.menuScroll][4]) {
                        for (int reqIndex = 1; reqIndex < state.upgradeLevels.length; reqIndex++) {
                            if (state.npcDialog[state.menuScroll][5] == state.upgradeLevels[reqIndex]) {
                                state.dialogBox.itemIndexC = reqIndex;
                            }
                        }
                        if (state.itemAmounts[index] >= state.dialogBox.itemIndexC) {
                            state.hasMap = true;
                        }
                    }
                }
                state.levelNames[state.levelCount] = state.messageTexts[state.npcDialog[state.menuScroll][4]];
                state.levelCount++;
            }
            // Item slot 4 uses columns 6 and 7 with itemIndexD and hasCompass.
            if (state.npcDialog[state.menuScroll][6] != 0) {
                state.hasCompass = false;
                state.dragCount = 4;
                for (int index = 0; index < state.itemCount; index++) {
                    if (state.itemFlags[index] == state.npcDialog[state.menuScroll][6]) {
                        for (int reqIndex = 1; reqIndex < state.upgradeLevels.length; reqIndex++) {
                            if (state.npcDialog[state.menuScroll][7] == state.upgradeLevels[reqIndex]) {
                                state.dialogBox.itemIndexD = reqIndex;
                            }
                        }
                        if (state.itemAmounts[index] >= state.dialogBox.itemIndexD) {
                            state.hasCompass = true;
                        }
                    }
                }
                state.levelNames[state.levelCount] = state.messageTexts[state.npcDialog[state.menuScroll][6]];
                state.levelCount++;
            }
            // Item slot 5 uses columns 8 and 9 with itemIndexE and hasRope.
            if (state.npcDialog[state.menuScroll][8] != 0) {
                state.hasRope = false;
                state.dragCount = 5;
                for (int index = 0; index < state.itemCount; index++) {
                    if (state.itemFlags[index] == state.npcDialog[state.menuScroll][8]) {
                        for (int reqIndex = 1; reqIndex < state.upgradeLevels.length; reqIndex++) {
                            if (state.npcDialog[state.menuScroll][9] == state.upgradeLevels[reqIndex]) {
                                state.dialogBox.itemIndexE = reqIndex;
                            }
                        }
                        if (state.itemAmounts[index] >= state.dialogBox.itemIndexE) {
                            state.hasRope = true;
                        }
                    }
                }
                state.levelNames[state.levelCount] = state.messageTexts[state.npcDialog[state.menuScroll][8]];
                state.levelCount++;
            }
            // Item slot 6 uses columns 10 and 11 with itemIndexF and hasBlanket. After it,
            // dragCount holds the number of the last filled item slot.
            if (state.npcDialog[state.menuScroll][10] != 0) {
                state.hasBlanket = false;
                state.dragCount = 6;
                for (int index = 0; index < state.itemCount; index++) {
                    if (state.itemFlags[index] == state.npcDialog[state.menuScroll][10]) {
                        for (int reqIndex = 1; reqIndex < state.upgradeLevels.length; reqIndex++) {
                            if (state.npcDialog[state.menuScroll][11] == state.upgradeLevels[reqIndex]) {
                                state.dialogBox.itemIndexF = reqIndex;
                            }
                        }
                        if (state.itemAmounts[index] >= state.dialogBox.itemIndexF) {
                            state.hasBlanket = true;
                        }
                    }
                }
                state.levelNames[state.levelCount] = state.messageTexts[state.npcDialog[state.menuScroll][10]];
                state.levelCount++;
            }
            // layoutCols becomes the number of rows to draw: levelCount capped at layoutRows.
            // Example: 11 lines in an 8-row area draw 8, and the remaining 3 are reached by
            // raising foodCount.
            state.layoutCols = state.levelCount;
            if (state.layoutCols > state.layoutRows) {
                state.layoutCols = state.layoutRows;
            }
            // foodCount is the scroll offset into levelNames: screen row r shows line r +
            // foodCount. setItemColor receives that same line index, so each colour follows its
            // line rather than its screen row.
            for (int row = 0; row < state.layoutCols; row++) {
                setItemColor(row + state.foodCount);
                StringBuffer line = new StringBuffer().append(state.levelNames[row + state.foodCount]);
                if (state.hasPointerEvents()) {
                    // The text is drawn at the row's top plus half of screenPadding plus 4. With
                    // screenPadding 16 and row 2 under pointer input that is 52 + 32 + 8 + 4 = 96.
                    state.textBank.drawText(((GameCanvas) state).graphics, line, GameCanvas.screenWidth() >> 1, 52 + state.screenPadding * row + state.screenPadding / 2 + 4, state.dialogBox.textColor, 65, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                } else {
                    state.textBank.drawText(((GameCanvas) state).graphics, line, GameCanvas.screenWidth() >> 1, 40 + state.screenPadding * row + state.screenPadding / 2 + 4, state.dialogBox.textColor, 65, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                }
            }
        }
        // The arrows are drawn on every call, outside the repaint block, but are skipped entirely
        // while isConfirming is set.
        if (!state.isConfirming) {
            if (state.hasPointerEvents()) {
                // Upper arrow: soundChanged takes precedence. Otherwise one frame is used while
                // foodCount is above 0, meaning lines are hidden above, and a third frame at the
                // top of the list.
                if (state.soundChanged) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655419, (GameCanvas.screenWidth() >> 1) - 12, 40);
                } else if (state.foodCount > 0) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655417, (GameCanvas.screenWidth() >> 1) - 12, 40);
                } else {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655421, (GameCanvas.screenWidth() >> 1) - 12, 40);
                }
                // Lower arrow: hintShown takes precedence. Otherwise one frame is used while
                // foodCount is below levelCount minus layoutRows, meaning lines remain below.
                // Example: 12 lines and 8 rows give that frame for foodCount 0 to 3 and the other
                // frame from 4 on.
                if (state.hintShown) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655420, (GameCanvas.screenWidth() >> 1) - 12, footerY);
                } else if (state.foodCount < state.levelCount - state.layoutRows) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655418, (GameCanvas.screenWidth() >> 1) - 12, footerY);
                } else {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655422, (GameCanvas.screenWidth() >> 1) - 12, footerY);
                }
            } else {
                // Key layout: the same choices with a different frame set, drawn 8 rather than 12
                // pixels left of centre and at y 32 instead of 40.
                if (state.soundChanged) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655407, (GameCanvas.screenWidth() >> 1) - 8, 32);
                } else if (state.foodCount > 0) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655405, (GameCanvas.screenWidth() >> 1) - 8, 32);
                } else {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655409, (GameCanvas.screenWidth() >> 1) - 8, 32);
                }
                if (state.hintShown) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655408, (GameCanvas.screenWidth() >> 1) - 8, footerY);
                } else if (state.foodCount < state.levelCount - state.layoutRows) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655406, (GameCanvas.screenWidth() >> 1) - 8, footerY);
                } else {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655410, (GameCanvas.screenWidth() >> 1) - 8, footerY);
                }
            }
            // Once delayTimer passes 500, both one-shot arrow flags are cleared, so the ordinary
            // arrow frames return on the next call. This method does not reset delayTimer itself.
            if (state.delayTimer > 500) {
                if (state.soundChanged) {
                    state.soundChanged = false;
                }
                if (state.hintShown) {
                    state.hintShown = false;
                }
            }
        }
    }

    // White when the requirement on this line is met, grey when not, blue for headings.
    private void setItemColor(int slot) {
        // The branch is picked by the pair tileScale T and dragCount D, matching the levelNames
        // layout that paintInfoScreen builds: slot 0 heading, slots 1 to T stat lines, T + 1
        // blank, T + 2 item heading, T + 3 to T + 2 + D item lines. Headings and the blank line
        // get 39423; other slots get 16777215 when their flag is set and 9737364 when it is not. A
        // slot outside the branch's range, or a pair with no branch, leaves textColor as the
        // previous call set it. This first branch is T 1, D 1: slot 1 follows isWinning, slots 2
        // and 3 take the heading value, and slot 4 follows hasBow.
        if (state.tileScale == 1 && state.dragCount == 1) {
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2 || slot == 3) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 4) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                    // Returning after the branch's last slot has the same effect as falling off
                    // the end. The slot tests inside a branch are mutually exclusive, so their
                    // order does not matter.
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 2 && state.dragCount == 1) {
            // T 2, D 1: slots 1 and 2 follow isWinning and isLosing, slots 3 and 4 are the blank
            // line and item heading, and slot 5 follows hasBow and ends the branch.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3 || slot == 4) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 5) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 3 && state.dragCount == 1) {
            // T 3, D 1: slots 1 to 3 follow isWinning, isLosing and hasBoat, slots 4 and 5 take
            // the heading value, and slot 6 follows hasBow.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4 || slot == 5) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 6) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 4 && state.dragCount == 1) {
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5 || slot == 6) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 7) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 5 && state.dragCount == 1) {
            // T 5, D 1: hasAxe is added for slot 5, slots 6 and 7 take the heading value, and slot
            // 8 follows hasBow.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6 || slot == 7) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 8) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 6 && state.dragCount == 1) {
            // T 6, D 1: all six stat flags in order up to hasKnife at slot 6, slots 7 and 8 take
            // the heading value, and slot 9 follows hasBow.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasKnife) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7 || slot == 8) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 9) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 1 && state.dragCount == 2) {
            // T 1, D 2: slot 1 follows isWinning, slots 2 and 3 take the heading value, and slots
            // 4 and 5 follow hasBow and hasTorch. Slot 5 is the last slot and returns.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2 || slot == 3) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 4) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 2 && state.dragCount == 2) {
            // T 2, D 2: stat slots 1 and 2, heading value at 3 and 4, hasBow at 5 and hasTorch at
            // 6.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3 || slot == 4) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 5) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 3 && state.dragCount == 2) {
            // T 3, D 2: stat slots 1 to 3 up to hasBoat, heading value at 4 and 5, items hasBow
            // and hasTorch at 6 and 7.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4 || slot == 5) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 6) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 4 && state.dragCount == 2) {
            // T 4, D 2: stat slots 1 to 4 up to hasRaft, heading value at 5 and 6, items at 7 and
            // 8.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5 || slot == 6) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 7) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 5 && state.dragCount == 2) {
            // T 5, D 2: stat slots 1 to 5 up to hasAxe, heading value at 6 and 7, items at 8 and
            // 9.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6 || slot == 7) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 8) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 6 && state.dragCount == 2) {
            // T 6, D 2: stat slots 1 to 6 up to hasKnife, heading value at 7 and 8, hasBow at 9
            // and hasTorch at 10.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasKnife) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7 || slot == 8) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 9) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 1 && state.dragCount == 3) {
            // T 1, D 3: slot 1 follows isWinning, slots 2 and 3 take the heading value, and
            // hasBow, hasTorch and hasMap colour slots 4, 5 and 6.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2 || slot == 3) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 4) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 2 && state.dragCount == 3) {
            // T 2, D 3: stat slots 1 and 2, heading value at 3 and 4, and the three items at 5, 6
            // and 7.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3 || slot == 4) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 5) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 3 && state.dragCount == 3) {
            // T 3, D 3: stat slots 1 to 3, heading value at 4 and 5, and the three items at 6, 7
            // and 8.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4 || slot == 5) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 6) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 4 && state.dragCount == 3) {
            // T 4, D 3: stat slots 1 to 4, heading value at 5 and 6, and the three items at 7, 8
            // and 9.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5 || slot == 6) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 7) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 5 && state.dragCount == 3) {
            // T 5, D 3: stat slots 1 to 5, heading value at 6 and 7, and the three items at 8, 9
            // and 10.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6 || slot == 7) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 8) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 6 && state.dragCount == 3) {
            // T 6, D 3: stat slots 1 to 6, heading value at 7 and 8, and the three items at 9, 10
            // and 11.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasKnife) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7 || slot == 8) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 9) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 11) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 1 && state.dragCount == 4) {
            // T 1, D 4: hasCompass joins as the fourth item, so the items hasBow, hasTorch, hasMap
            // and hasCompass colour slots 4 to 7 after the heading value at 2 and 3.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2 || slot == 3) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 4) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 2 && state.dragCount == 4) {
            // T 2, D 4: stat slots 1 and 2, heading value at 3 and 4, and the four items at 5 to
            // 8.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3 || slot == 4) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 5) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 3 && state.dragCount == 4) {
            // T 3, D 4: stat slots 1 to 3, heading value at 4 and 5, and the four items at 6 to 9.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4 || slot == 5) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 6) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 4 && state.dragCount == 4) {
            // T 4, D 4: stat slots 1 to 4, heading value at 5 and 6, and the four items at 7 to
            // 10.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5 || slot == 6) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 7) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 5 && state.dragCount == 4) {
            // T 5, D 4: stat slots 1 to 5, heading value at 6 and 7, and the four items at 8 to
            // 11.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6 || slot == 7) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 8) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 11) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 6 && state.dragCount == 4) {
            // T 6, D 4: stat slots 1 to 6, heading value at 7 and 8, and the four items at 9 to
            // 12.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasKnife) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7 || slot == 8) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 9) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 11) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 12) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 1 && state.dragCount == 5) {
            // T 1, D 5: hasRope joins as the fifth item, so items fill slots 4 to 8 after the
            // heading value at 2 and 3.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2 || slot == 3) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 4) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasRope) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 2 && state.dragCount == 5) {
            // T 2, D 5: stat slots 1 and 2, heading value at 3 and 4, and the five items at 5 to
            // 9.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3 || slot == 4) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 5) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasRope) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 3 && state.dragCount == 5) {
            // T 3, D 5: stat slots 1 to 3, heading value at 4 and 5, and the five items at 6 to
            // 10.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4 || slot == 5) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 6) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasRope) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 4 && state.dragCount == 5) {
            // T 4, D 5: stat slots 1 to 4, heading value at 5 and 6, and the five items at 7 to
            // 11.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5 || slot == 6) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 7) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 11) {
                if (state.hasRope) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 5 && state.dragCount == 5) {
            // T 5, D 5: stat slots 1 to 5, heading value at 6 and 7, and the five items at 8 to
            // 12.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6 || slot == 7) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 8) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 11) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 12) {
                if (state.hasRope) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 6 && state.dragCount == 5) {
            // T 6, D 5: stat slots 1 to 6, heading value at 7 and 8, and the five items at 9 to
            // 13.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasKnife) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7 || slot == 8) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 9) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 11) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 12) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 13) {
                if (state.hasRope) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 1 && state.dragCount == 6) {
            // T 1, D 6: hasBlanket joins as the sixth item, so items fill slots 4 to 9 after the
            // heading value at 2 and 3.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2 || slot == 3) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 4) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasRope) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasBlanket) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 2 && state.dragCount == 6) {
            // T 2, D 6: stat slots 1 and 2, heading value at 3 and 4, and the six items at 5 to
            // 10.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3 || slot == 4) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 5) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasRope) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasBlanket) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 3 && state.dragCount == 6) {
            // T 3, D 6: stat slots 1 to 3, heading value at 4 and 5, and the six items at 6 to 11.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4 || slot == 5) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 6) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasRope) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 11) {
                if (state.hasBlanket) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 4 && state.dragCount == 6) {
            // T 4, D 6: stat slots 1 to 4, heading value at 5 and 6, and the six items at 7 to 12.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5 || slot == 6) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 7) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 8) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 11) {
                if (state.hasRope) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 12) {
                if (state.hasBlanket) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 5 && state.dragCount == 6) {
            // T 5, D 6: stat slots 1 to 5, heading value at 6 and 7, and the six items at 8 to 13.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6 || slot == 7) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 8) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 9) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 11) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 12) {
                if (state.hasRope) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 13) {
                if (state.hasBlanket) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 6 && state.dragCount == 6) {
            // T 6, D 6, the largest layout: stat slots 1 to 6, heading value at 7 and 8, and items
            // hasBow to hasBlanket at 9 to 14, fifteen lines in all.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasKnife) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 7 || slot == 8) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 9) {
                if (state.hasBow) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 10) {
                if (state.hasTorch) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 11) {
                if (state.hasMap) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 12) {
                if (state.hasCompass) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 13) {
                if (state.hasRope) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 14) {
                if (state.hasBlanket) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 1) {
            // tileScale 1 with dragCount outside 1 to 6; paintInfoScreen leaves dragCount at 0
            // when no item slot is filled. Only the heading at slot 0 and isWinning at slot 1 are
            // coloured.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 2) {
            // T 2 without items: heading at slot 0, then isWinning and isLosing.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 3) {
            // T 3 without items: heading, then isWinning, isLosing and hasBoat at slots 1 to 3.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 4) {
            // T 4 without items: heading, then stat slots 1 to 4 ending with hasRaft.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 5) {
            // T 5 without items: heading, then stat slots 1 to 5 ending with hasAxe.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
                return;
            }
        } else if (state.tileScale == 6) {
            // T 6 without items: heading, then the six stat flags at slots 1 to 6 ending with
            // hasKnife.
            if (slot == 0) {
                state.dialogBox.textColor = 39423;
            }
            if (slot == 1) {
                if (state.isWinning) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 2) {
                if (state.isLosing) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 3) {
                if (state.hasBoat) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 4) {
                if (state.hasRaft) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 5) {
                if (state.hasAxe) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 9737364;
                }
            }
            if (slot == 6) {
                if (state.hasKnife) {
                    state.dialogBox.textColor = 16777215;
                    return;
                }
                state.dialogBox.textColor = 9737364;
            }
        }
    }

    /**
     * Once per repaint request, shows messageTexts[menuScroll] followed by text 76, centred 4
     * pixels below mid-screen. It then calls dialogBox.refresh(), so menuScroll must already point
     * at the wanted entry.
     */
    public final void paintTitle() {
        if (state.needsRepaint) {
            state.needsRepaint = false;
            ((GameCanvas) state).graphics.setColor(13158);
            ((GameCanvas) state).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            // The joined text is turned into a String and copied into a new StringBuffer, so
            // dialogBox.fullText is a separate buffer holding the combined text.
            state.dialogBox.fullText = new StringBuffer().append(new StringBuffer().append(state.messageTexts[state.menuScroll]).append((Object) state.textBank.getText(76)).toString());
            state.textBank.drawText(((GameCanvas) state).graphics, state.dialogBox.fullText, GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) + 4, 16777215, 65, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            state.dialogBox.refresh();
        }
    }

    /**
     * Once per repaint request, clears the screen and draws text 81 centred horizontally, 10
     * pixels above mid-screen.
     */
    public final void paintLoading() {
        if (state.needsRepaint) {
            state.needsRepaint = false;
            ((GameCanvas) state).graphics.setColor(13158);
            ((GameCanvas) state).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            state.textBank.drawText(((GameCanvas) state).graphics, state.textBank.getText(81), GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) - 10, 16777215, 65, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
        }
    }

    /**
     * Works like paintLoading but with text 82, wrapped at two thirds of the screen width. On a
     * 240-pixel screen that is 240 / 3 * 2 = 160; dividing first drops any remainder.
     */
    public final void paintNotice() {
        if (state.needsRepaint) {
            state.needsRepaint = false;
            ((GameCanvas) state).graphics.setColor(13158);
            ((GameCanvas) state).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            state.textBank.drawText(((GameCanvas) state).graphics, state.textBank.getText(82), GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) - 10, 16777215, 65, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth() / 3 * 2, GameCanvas.screenHeight(), 0, 0);
        }
    }

    /**
     * Draws a scrolling list of itemNames with their itemCosts below a header titled content. The
     * window starts at list index layoutMargin and shows at most layoutRows rows. The entry whose
     * index equals ammo is drawn with 16777215 and the others with 39423. Unlike paintInfoScreen,
     * the arrows here are drawn regardless of isConfirming, and the stripe height is a fixed 16.
     */
    public final void paintScrollList(StringBuffer content) {
        int footerY;
        if (state.hasPointerEvents()) {
            // footerY uses 16-pixel rows, matching the fixed stripe height below. Example: 8 rows
            // under pointer input put the arrow at 52 + 128 = 180.
            footerY = 52 + 16 * state.layoutRows;
        } else {
            footerY = 40 + 16 * state.layoutRows;
        }
        // The list, header and stripes are drawn once per repaint request; the arrows after this
        // block are drawn on every call.
        if (state.needsRepaint) {
            state.needsRepaint = false;
            ((GameCanvas) state).graphics.setColor(13158);
            ((GameCanvas) state).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            // A stripe's colour follows the parity of row plus layoutMargin, so an entry keeps its
            // colour as the window scrolls by one. Example: entry 3 is row 3 at margin 0 and row 2
            // at margin 1, and both give 6965.
            for (int row = 0; row < state.layoutRows; row++) {
                if (row % 2 == 0) {
                    if (state.layoutMargin % 2 == 0) {
                        ((GameCanvas) state).graphics.setColor(10061);
                    } else {
                        ((GameCanvas) state).graphics.setColor(6965);
                    }
                } else if (state.layoutMargin % 2 == 0) {
                    ((GameCanvas) state).graphics.setColor(6965);
                } else {
                    ((GameCanvas) state).graphics.setColor(10061);
                }
                if (state.hasPointerEvents()) {
                    ((GameCanvas) state).graphics.fillRect(0, 52 + row * 16, GameCanvas.screenWidth(), 16);
                } else {
                    ((GameCanvas) state).graphics.fillRect(0, 40 + row * 16, GameCanvas.screenWidth(), 16);
                }
            }
            if (state.hasPointerEvents()) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655375, 0, 16);
                for (int col = 1; col < state.screenCenterX + 1; col++) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655376, 2 * col, 16);
                }
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655377, GameCanvas.screenWidth() - 2, 16);
                state.textBank.drawText(((GameCanvas) state).graphics, content, GameCanvas.screenWidth() >> 1, 16 + (24 - state.lineHeight) / 2, 16777215, 273, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655360, 0, 16);
                for (int col = 1; col < state.screenCenterX + 1; col++) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655361, 2 * col, 16);
                }
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655362, GameCanvas.screenWidth() - 2, 16);
                state.textBank.drawText(((GameCanvas) state).graphics, content, GameCanvas.screenWidth() >> 1, 16 + (16 - state.lineHeight) / 2, 16777215, 273, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }
            // layoutCols is the number of rows to draw: messageCount capped at layoutRows.
            state.layoutCols = 0;
            state.layoutCols = state.messageCount;
            if (state.layoutCols > state.layoutRows) {
                state.layoutCols = state.layoutRows;
            }
            // The loop stops at whichever comes first, the end of the list or the end of the
            // window. Example: messageCount 10, layoutRows 8 and layoutMargin 5 draw entries 5 to
            // 9, leaving the last three striped rows empty.
            for (int row = state.layoutMargin; row < state.messageCount && row < state.layoutMargin + state.layoutCols; row++) {
                if (row == state.ammo) {
                    state.dialogBox.textColor = 16777215;
                } else {
                    state.dialogBox.textColor = 39423;
                }
                // Each line is the item name, two dots, then its cost.
                StringBuffer line = new StringBuffer().append(new StringBuffer().append(state.itemNames[row]).append("..").append(state.itemCosts[row]).toString());
                if (state.hasPointerEvents()) {
                    // Text rows are spaced by screenPadding from the same 52 or 40 start, measured
                    // from layoutMargin. Example: with screenPadding 16, entry layoutMargin + 2 is
                    // drawn at 52 + 32 + 8 + 4 = 96.
                    state.textBank.drawText(((GameCanvas) state).graphics, line, GameCanvas.screenWidth() >> 1, 52 + state.screenPadding * (row - state.layoutMargin) + state.screenPadding / 2 + 4, state.dialogBox.textColor, 65, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                } else {
                    state.textBank.drawText(((GameCanvas) state).graphics, line, GameCanvas.screenWidth() >> 1, 40 + state.screenPadding * (row - state.layoutMargin) + state.screenPadding / 2 + 4, state.dialogBox.textColor, 65, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                }
            }
        }
        // Upper arrow: the soundChanged frame takes precedence. Otherwise one frame is used when
        // layoutMargin is greater than layoutRows, and a third frame in all other cases.
        if (state.hasPointerEvents()) {
            if (state.soundChanged) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655419, (GameCanvas.screenWidth() >> 1) - 12, 40);
            } else if (state.layoutMargin > state.layoutRows) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655417, (GameCanvas.screenWidth() >> 1) - 12, 40);
            } else {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655421, (GameCanvas.screenWidth() >> 1) - 12, 40);
            }
            // Lower arrow: the hintShown frame takes precedence. If the list fits (messageCount at
            // most layoutRows) or layoutMargin is on the last entry, one frame is used; otherwise
            // another. Example: 5 entries in 8 rows pick the first of those two.
            if (state.hintShown) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655420, (GameCanvas.screenWidth() >> 1) - 12, footerY);
            } else if (state.messageCount <= state.layoutRows || state.layoutMargin == state.messageCount - 1) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655422, (GameCanvas.screenWidth() >> 1) - 12, footerY);
            } else {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655418, (GameCanvas.screenWidth() >> 1) - 12, footerY);
            }
        } else {
            if (state.soundChanged) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655407, (GameCanvas.screenWidth() >> 1) - 8, 32);
            } else if (state.layoutMargin > state.layoutRows) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655405, (GameCanvas.screenWidth() >> 1) - 8, 32);
            } else {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655409, (GameCanvas.screenWidth() >> 1) - 8, 32);
            }
            if (state.hintShown) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655408, (GameCanvas.screenWidth() >> 1) - 8, footerY);
            } else if (state.messageCount <= state.layoutRows || state.layoutMargin == state.messageCount - 1) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655410, (GameCanvas.screenWidth() >> 1) - 8, footerY);
            } else {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655406, (GameCanvas.screenWidth() >> 1) - 8, footerY);
            }
        }
        // After delayTimer exceeds 500, soundChanged and hintShown are cleared, so their frames
        // are no longer chosen from the next call on.
        if (state.delayTimer > 500) {
            if (state.soundChanged) {
                state.soundChanged = false;
            }
            if (state.hintShown) {
                state.hintShown = false;
            }
        }
    }

    /**
     * Draws text 79 on top of whatever is on screen, with no needsRepaint check, so it draws every
     * time it is called. The backing box is the text length times dialogBox.charWidth wide and 20
     * high, centred horizontally with its top 10 pixels above mid-screen. Example: 10 characters
     * at charWidth 6 give a 60-pixel box starting at centre minus 30. The text is drawn 4 pixels
     * below mid-screen.
     */
    public final void paintBanner() {
        ((GameCanvas) state).graphics.setColor(13158);
        ((GameCanvas) state).graphics.fillRect((GameCanvas.screenWidth() >> 1) - (state.textBank.getText(79).length() * state.dialogBox.charWidth) / 2, (GameCanvas.screenHeight() >> 1) - 10, state.textBank.getText(79).length() * state.dialogBox.charWidth, 20);
        state.textBank.drawText(((GameCanvas) state).graphics, state.textBank.getText(79), GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) + 4, 16777215, 65, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
    }

    /**
     * Once per repaint request, draws a header titled content and then texts 99 and 100 centred at
     * mid-screen, and calls dialogBox.refresh() last.
     */
    public final void paintHelp(StringBuffer content) {
        if (state.needsRepaint) {
            state.needsRepaint = false;
            ((GameCanvas) state).graphics.setColor(13158);
            ((GameCanvas) state).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            if (state.hasPointerEvents()) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655375, 0, 16);
                for (int index = 1; index < state.screenCenterX + 1; index++) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655376, 2 * index, 16);
                }
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655377, GameCanvas.screenWidth() - 2, 16);
                state.textBank.drawText(((GameCanvas) state).graphics, content, GameCanvas.screenWidth() >> 1, 16 + (24 - state.lineHeight) / 2, 16777215, 273, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655360, 0, 16);
                for (int index = 1; index < state.screenCenterX + 1; index++) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655361, 2 * index, 16);
                }
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655362, GameCanvas.screenWidth() - 2, 16);
                state.textBank.drawText(((GameCanvas) state).graphics, content, GameCanvas.screenWidth() >> 1, 16 + (16 - state.lineHeight) / 2, 16777215, 273, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }
            // The separator is a backslash followed by the letter n, not a newline character, so
            // any line break at that point depends on how drawText treats that sequence.
            String label = new StringBuffer().append(state.textBank.getText(99).toString()).append("\\n").append(state.textBank.getText(100).toString()).toString();
            state.textBank.drawText(((GameCanvas) state).graphics, new StringBuffer(label), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() >> 1, 16777215, 65, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            state.dialogBox.refresh();
        }
    }

    /**
     * On every call, rebuilds the X: and Y: labels from startX and startY, stores them in
     * dialogBox.labelX and labelY, and draws them at (10, 20) and (10, 30).
     */
    public final void paintCoordinates() {
        state.dialogBox.labelX = new StringBuffer().append(new StringBuffer().append("X:").append(state.startX).toString());
        state.dialogBox.labelY = new StringBuffer().append(new StringBuffer().append("Y:").append(state.startY).toString());
        state.textBank.drawText(((GameCanvas) state).graphics, state.dialogBox.labelX, 10, 20, 16777215, 20, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
        state.textBank.drawText(((GameCanvas) state).graphics, state.dialogBox.labelY, 10, 30, 16777215, 20, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
    }

    /**
     * Draws grid lines in colour 0 over a window of rows endY - 1 to endY + mapShiftY + 2 and
     * columns endX - 1 to endX + mapShiftX + 2, that is mapShiftY + 4 rows by mapShiftX + 4
     * columns. rowIndex and colIndex count loop steps from 0 and set the line positions; rowLoop
     * and colLoop are used only to skip negative cells.
     */
    public final void paintGridLines() {
        int colIndex = 0;
        int rowIndex = 0;
        ((GameCanvas) state).graphics.setColor(0);
        // A skipped cell still advances colIndex and rowIndex, so lines near the map's top or left
        // edge are left out without shifting the others. Example: endY 0 makes rowLoop start at
        // -1, so the first pass draws nothing but rowIndex still moves on to 1.
        for (int rowLoop = state.endY - 1; rowLoop <= state.endY + state.mapShiftY + 2; rowLoop++) {
            for (int colLoop = state.endX - 1; colLoop <= state.endX + state.mapShiftX + 2; colLoop++) {
                // The horizontal line is at itemSpacing + tileSize * (rowIndex - 1) + playerX and
                // runs from colGap across the screen width. The vertical line is at colGap +
                // tileSize * (colIndex - 1) + itemY and runs from itemSpacing down the screen
                // height. Example: tileSize 16 with zero offsets puts rowIndex 3 at y = 32. The
                // same horizontal line is drawn again for each column in the row.
                if (rowLoop >= 0 && colLoop >= 0) {
                    ((GameCanvas) state).graphics.drawLine(state.colGap + 0, (state.itemSpacing + (state.tileSize * rowIndex)) - state.tileSize + state.playerX, state.colGap + GameCanvas.screenWidth(), (state.itemSpacing + (state.tileSize * rowIndex)) - state.tileSize + state.playerX);
                    ((GameCanvas) state).graphics.drawLine((state.colGap + (state.tileSize * colIndex)) - state.tileSize + state.itemY, state.itemSpacing, (state.colGap + (state.tileSize * colIndex)) - state.tileSize + state.itemY, state.itemSpacing + GameCanvas.screenHeight());
                }
                // colIndex is reset after each row and rowIndex advanced, so both count steps
                // within the window, not map coordinates.
                colIndex++;
            }
            colIndex = 0;
            rowIndex++;
        }
    }

    /**
     * Draws a fixed 2 by 2 set of grid lines inset by half of mapShiftX tiles. Each loop runs
     * exactly twice because its upper bound is one above its lower bound, so startX, startY, endX
     * and endY change only the loop counters, never the drawn positions. With h = mapShiftX / 2
     * using integer division, horizontal lines sit at itemSpacing + playerX + (rowIndex + h + 1) *
     * tileSize and vertical lines at colGap + itemY + (colIndex + h) * tileSize.
     */
    public final void paintGridShifted() {
        int colIndex = 0;
        int rowIndex = 0;
        ((GameCanvas) state).graphics.setColor(0);
        // Example: mapShiftX 6 and tileSize 16 give h = 3, so horizontal lines at offsets 64 and
        // 80 and vertical lines at 48 and 64. Horizontal lines span from h - 1 tiles in from the
        // left to h - 1 tiles in from the right. Vertical lines run from h tiles down to h tiles
        // above the bottom edge plus 3.
        for (int rowLoop = ((state.startX - 1) - state.endX) + 1 + (state.mapShiftX / 2); rowLoop <= ((state.startX - 1) - state.endX) + 2 + (state.mapShiftX / 2); rowLoop++) {
            for (int colLoop = ((state.startY - 1) - state.endY) + 1 + (state.mapShiftX / 2); colLoop <= ((state.startY - 1) - state.endY) + 2 + (state.mapShiftX / 2); colLoop++) {
                ((GameCanvas) state).graphics.drawLine(state.colGap + 0 + ((state.mapShiftX / 2) - 1) * state.tileSize + state.itemY, ((state.itemSpacing + (state.tileSize * rowIndex)) - state.tileSize) + state.playerX + ((state.mapShiftX / 2) + 2) * state.tileSize, (state.colGap + GameCanvas.screenWidth()) - ((state.mapShiftX / 2) - 1) * state.tileSize + state.itemY, ((state.itemSpacing + (state.tileSize * rowIndex)) - state.tileSize) + state.playerX + ((state.mapShiftX / 2) + 2) * state.tileSize);
                ((GameCanvas) state).graphics.drawLine(((state.colGap + (state.tileSize * colIndex)) - state.tileSize) + state.itemY + ((state.mapShiftX / 2) + 1) * state.tileSize, state.itemSpacing + (state.mapShiftX / 2) * state.tileSize + state.playerX, ((state.colGap + (state.tileSize * colIndex)) - state.tileSize) + state.itemY + ((state.mapShiftX / 2) + 1) * state.tileSize, (((state.itemSpacing + GameCanvas.screenHeight()) + 3) - (state.mapShiftX / 2) * state.tileSize) + state.playerX);
                colIndex++;
            }
            colIndex = 0;
            rowIndex++;
        }
    }

    /**
     * Draws the map screen. On a repaint it draws the header, the 60 by 60 section of a 180 by 180
     * cell map chosen by sceneX and sceneY, and a 3 by 3 grid of section buttons with a marker on
     * the current section. On every call it then marks the button of the section holding (startX,
     * startY), switching frames with warmupTimer, and plots that point when its section is the
     * selected one. Without pointer input it also draws direction arrows, and it always finishes
     * with dialogBox.drawNavButtons(). hoverCell numbers the sections 1 to 9, row by row.
     */
    public final void paintMap(StringBuffer content) {
        if (state.needsRepaint) {
            state.needsRepaint = false;
            ((GameCanvas) state).graphics.setColor(13158);
            ((GameCanvas) state).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            if (state.hasPointerEvents()) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655375, 0, 16);
                for (int index = 1; index < state.screenCenterX + 1; index++) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655376, 2 * index, 16);
                }
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655377, GameCanvas.screenWidth() - 2, 16);
                state.textBank.drawText(((GameCanvas) state).graphics, content, GameCanvas.screenWidth() >> 1, 16 + (24 - state.lineHeight) / 2, 16777215, 273, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655360, 0, 16);
                for (int index = 1; index < state.screenCenterX + 1; index++) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655361, 2 * index, 16);
                }
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655362, GameCanvas.screenWidth() - 2, 16);
                state.textBank.drawText(((GameCanvas) state).graphics, content, GameCanvas.screenWidth() >> 1, 16 + (16 - state.lineHeight) / 2, 16777215, 273, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }
            // the map holds 180 x 180 cells; only the selected 60 x 60 section is drawn
            int mx = 0;
            int my = 0;
            int px = 0;
            int py = 0;
            // Walks all 32400 = 180 * 180 entries of mapLight in row order and maps each value
            // from 0 to 15 to a colour. Any other value keeps the colour of the previous cell.
            for (int pixel = 0; pixel < 32400; pixel++) {
                if (state.mapLight[pixel] == 0) {
                    state.dialogBox.pixelColor = 13421721;
                } else if (state.mapLight[pixel] == 1) {
                    state.dialogBox.pixelColor = 6723891;
                } else if (state.mapLight[pixel] == 2) {
                    state.dialogBox.pixelColor = 13395558;
                } else if (state.mapLight[pixel] == 3) {
                    state.dialogBox.pixelColor = 6710835;
                } else if (state.mapLight[pixel] == 4) {
                    state.dialogBox.pixelColor = 6750156;
                } else if (state.mapLight[pixel] == 5) {
                    state.dialogBox.pixelColor = 3407871;
                } else if (state.mapLight[pixel] == 6) {
                    state.dialogBox.pixelColor = 39372;
                } else if (state.mapLight[pixel] == 7) {
                    state.dialogBox.pixelColor = 3355443;
                } else if (state.mapLight[pixel] == 8) {
                    state.dialogBox.pixelColor = 13408563;
                } else if (state.mapLight[pixel] == 9) {
                    state.dialogBox.pixelColor = 13056;
                } else if (state.mapLight[pixel] == 10) {
                    state.dialogBox.pixelColor = 10053171;
                } else if (state.mapLight[pixel] == 11) {
                    state.dialogBox.pixelColor = 6697779;
                } else if (state.mapLight[pixel] == 12) {
                    state.dialogBox.pixelColor = 3355392;
                } else if (state.mapLight[pixel] == 13) {
                    state.dialogBox.pixelColor = 13107;
                } else if (state.mapLight[pixel] == 14) {
                    state.dialogBox.pixelColor = 3368499;
                } else if (state.mapLight[pixel] == 15) {
                    state.dialogBox.pixelColor = 3342387;
                }
                // Row change: the test also fires at pixel 0 because 180 * 0 is 0, so my counts
                // rows from 1, and it fires again at 180, 360 and so on. Each time, mx and px
                // restart at 0 and my and py go up by one.
                if (pixel == 180 * my) {
                    mx = 0;
                    px = 0;
                    my++;
                    py++;
                }
                // Only cells whose column mx lies in [sceneX, sceneX + 60) and whose row my lies
                // in [sceneY, sceneY + 60) are drawn, one pixel each. px counts the drawn cells in
                // the row, so the section starts 30 pixels left of centre. The y is 48 + py -
                // sceneY - cameraY; example: with sceneY 60, row 60 is drawn at 48 - cameraY.
                if (mx >= 0 + state.sceneX && mx < 60 + state.sceneX && my >= 0 + state.sceneY && my < 60 + state.sceneY) {
                    ((GameCanvas) state).graphics.setColor(state.dialogBox.pixelColor);
                    ((GameCanvas) state).graphics.drawLine((GameCanvas.screenWidth() / 2) - 30 + px, (48 + py) - state.sceneY - state.dialogBox.cameraY, (GameCanvas.screenWidth() / 2) - 30 + px, (48 + py) - state.sceneY - state.dialogBox.cameraY);
                    px++;
                }
                // mx advances for every cell, drawn or not, so it stays the column within the full
                // 180-cell row.
                mx++;
            }
            // Nine section buttons in a 3 by 3 grid: columns at centre minus 17, centre and centre
            // plus 17, rows at 140, 157 and 174, all shifted up by dialogBox.offsetY and cameraY.
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655423, (GameCanvas.screenWidth() / 2) - 16 - 1, (140 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655424, GameCanvas.screenWidth() / 2, (140 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655425, (GameCanvas.screenWidth() / 2) + 16 + 1, (140 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655426, (GameCanvas.screenWidth() / 2) - 16 - 1, (157 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655427, GameCanvas.screenWidth() / 2, (157 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655428, (GameCanvas.screenWidth() / 2) + 16 + 1, (157 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655429, (GameCanvas.screenWidth() / 2) - 16 - 1, (174 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655430, GameCanvas.screenWidth() / 2, (174 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655431, (GameCanvas.screenWidth() / 2) + 16 + 1, (174 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            // At most one of these nine tests can hold, and one does only when sceneX and sceneY
            // are each 0, 60 or 120. Frame 655432 is then drawn over that section's button.
            if (state.sceneX == 0 && state.sceneY == 0) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655432, (GameCanvas.screenWidth() / 2) - 16 - 1, (140 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            }
            if (state.sceneX == 60 && state.sceneY == 0) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655432, GameCanvas.screenWidth() / 2, (140 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            }
            if (state.sceneX == 120 && state.sceneY == 0) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655432, (GameCanvas.screenWidth() / 2) + 16 + 1, (140 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            }
            if (state.sceneX == 0 && state.sceneY == 60) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655432, (GameCanvas.screenWidth() / 2) - 16 - 1, (157 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            }
            if (state.sceneX == 60 && state.sceneY == 60) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655432, GameCanvas.screenWidth() / 2, (157 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            }
            if (state.sceneX == 120 && state.sceneY == 60) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655432, (GameCanvas.screenWidth() / 2) + 16 + 1, (157 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            }
            if (state.sceneX == 0 && state.sceneY == 120) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655432, (GameCanvas.screenWidth() / 2) - 16 - 1, (174 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            }
            if (state.sceneX == 60 && state.sceneY == 120) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655432, GameCanvas.screenWidth() / 2, (174 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            }
            if (state.sceneX == 120 && state.sceneY == 120) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655432, (GameCanvas.screenWidth() / 2) + 16 + 1, (174 - state.dialogBox.offsetY) - state.dialogBox.cameraY);
            }
        }
        // warmupTimer above 300 draws frame 655389 on the button of the section holding (startX,
        // startY); otherwise that button is redrawn with its own frame, whose id is kept in
        // targetY. Because of the reset past 600 further down, a timer that keeps rising switches
        // between the two every 300 units.
        if (state.warmupTimer > 300) {
            // Section tests: startX and startY each fall in 0 to 59, 60 to 119 or 120 to 179,
            // giving hoverCell 1 to 9 row by row. Example: (70, 130) gives 8. Outside 0 to 179 no
            // test matches, and targetX, playerY and hoverCell keep their previous values.
            if (state.startX >= 0 && state.startX < 60 && state.startY >= 0 && state.startY < 60) {
                state.targetX = (GameCanvas.screenWidth() / 2) - 16 - 1;
                state.playerY = (140 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.dialogBox.hoverCell = 1;
            }
            if (state.startX >= 60 && state.startX < 120 && state.startY >= 0 && state.startY < 60) {
                state.targetX = GameCanvas.screenWidth() / 2;
                state.playerY = (140 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.dialogBox.hoverCell = 2;
            }
            if (state.startX >= 120 && state.startX < 180 && state.startY >= 0 && state.startY < 60) {
                state.targetX = (GameCanvas.screenWidth() / 2) + 16 + 1;
                state.playerY = (140 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.dialogBox.hoverCell = 3;
            }
            if (state.startX >= 0 && state.startX < 60 && state.startY >= 60 && state.startY < 120) {
                state.targetX = (GameCanvas.screenWidth() / 2) - 16 - 1;
                state.playerY = (157 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.dialogBox.hoverCell = 4;
            }
            if (state.startX >= 60 && state.startX < 120 && state.startY >= 60 && state.startY < 120) {
                state.targetX = GameCanvas.screenWidth() / 2;
                state.playerY = (157 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.dialogBox.hoverCell = 5;
            }
            if (state.startX >= 120 && state.startX < 180 && state.startY >= 60 && state.startY < 120) {
                state.targetX = (GameCanvas.screenWidth() / 2) + 16 + 1;
                state.playerY = (157 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.dialogBox.hoverCell = 6;
            }
            if (state.startX >= 0 && state.startX < 60 && state.startY >= 120 && state.startY < 180) {
                state.targetX = (GameCanvas.screenWidth() / 2) - 16 - 1;
                state.playerY = (174 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.dialogBox.hoverCell = 7;
            }
            if (state.startX >= 60 && state.startX < 120 && state.startY >= 120 && state.startY < 180) {
                state.targetX = GameCanvas.screenWidth() / 2;
                state.playerY = (174 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.dialogBox.hoverCell = 8;
            }
            if (state.startX >= 120 && state.startX < 180 && state.startY >= 120 && state.startY < 180) {
                state.targetX = (GameCanvas.screenWidth() / 2) + 16 + 1;
                state.playerY = (174 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.dialogBox.hoverCell = 9;
            }
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655389, state.targetX, state.playerY);
        } else {
            // The same section tests, which also store the section's own button frame in targetY
            // so the button is drawn without the marker.
            if (state.startX >= 0 && state.startX < 60 && state.startY >= 0 && state.startY < 60) {
                state.targetX = (GameCanvas.screenWidth() / 2) - 16 - 1;
                state.playerY = (140 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.targetY = 655423;
                state.dialogBox.hoverCell = 1;
            }
            if (state.startX >= 60 && state.startX < 120 && state.startY >= 0 && state.startY < 60) {
                state.targetX = GameCanvas.screenWidth() / 2;
                state.playerY = (140 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.targetY = 655424;
                state.dialogBox.hoverCell = 2;
            }
            if (state.startX >= 120 && state.startX < 180 && state.startY >= 0 && state.startY < 60) {
                state.targetX = (GameCanvas.screenWidth() / 2) + 16 + 1;
                state.playerY = (140 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.targetY = 655425;
                state.dialogBox.hoverCell = 3;
            }
            if (state.startX >= 0 && state.startX < 60 && state.startY >= 60 && state.startY < 120) {
                state.targetX = (GameCanvas.screenWidth() / 2) - 16 - 1;
                state.playerY = (157 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.targetY = 655426;
                state.dialogBox.hoverCell = 4;
            }
            if (state.startX >= 60 && state.startX < 120 && state.startY >= 60 && state.startY < 120) {
                state.targetX = GameCanvas.screenWidth() / 2;
                state.playerY = (157 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.targetY = 655427;
                state.dialogBox.hoverCell = 5;
            }
            if (state.startX >= 120 && state.startX < 180 && state.startY >= 60 && state.startY < 120) {
                state.targetX = (GameCanvas.screenWidth() / 2) + 16 + 1;
                state.playerY = (157 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.targetY = 655428;
                state.dialogBox.hoverCell = 6;
            }
            if (state.startX >= 0 && state.startX < 60 && state.startY >= 120 && state.startY < 180) {
                state.targetX = (GameCanvas.screenWidth() / 2) - 16 - 1;
                state.playerY = (174 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.targetY = 655429;
                state.dialogBox.hoverCell = 7;
            }
            if (state.startX >= 60 && state.startX < 120 && state.startY >= 120 && state.startY < 180) {
                state.targetX = GameCanvas.screenWidth() / 2;
                state.playerY = (174 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.targetY = 655430;
                state.dialogBox.hoverCell = 8;
            }
            if (state.startX >= 120 && state.startX < 180 && state.startY >= 120 && state.startY < 180) {
                state.targetX = (GameCanvas.screenWidth() / 2) + 16 + 1;
                state.playerY = (174 - state.dialogBox.offsetY) - state.dialogBox.cameraY;
                state.targetY = 655431;
                state.dialogBox.hoverCell = 9;
            }
            state.imageBank.drawFrame(((GameCanvas) state).graphics, state.targetY, state.targetX, state.playerY);
        }
        // isVisible is a one-shot request. It copies the current section into selectionIndex and
        // clears itself, so once (startX, startY) moves into another section the point below is
        // not drawn until the next request.
        if (state.isVisible) {
            state.selectionIndex = state.dialogBox.hoverCell;
            state.isVisible = false;
        }
        // The point is a 2 by 2 block at its cell inside the drawn section: x is 30 left of centre
        // plus startX - sceneX, y is 48 plus startY - sceneY. Its colour switches at the same
        // warmupTimer threshold as the button marker.
        if (state.dialogBox.hoverCell == state.selectionIndex) {
            if (state.warmupTimer > 300) {
                ((GameCanvas) state).graphics.setColor(16776960);
                ((GameCanvas) state).graphics.drawLine((GameCanvas.screenWidth() / 2) - 30 + state.startX - state.sceneX, 48 + state.startY - state.sceneY - state.dialogBox.cameraY, (GameCanvas.screenWidth() / 2) - 30 + state.startX - state.sceneX + 1, 48 + state.startY - state.sceneY - state.dialogBox.cameraY);
                ((GameCanvas) state).graphics.drawLine((GameCanvas.screenWidth() / 2) - 30 + state.startX - state.sceneX, 48 + state.startY - state.sceneY + 1 - state.dialogBox.cameraY, (GameCanvas.screenWidth() / 2) - 30 + state.startX - state.sceneX + 1, 48 + state.startY - state.sceneY + 1 - state.dialogBox.cameraY);
            } else {
                ((GameCanvas) state).graphics.setColor(0);
                ((GameCanvas) state).graphics.drawLine((GameCanvas.screenWidth() / 2) - 30 + state.startX - state.sceneX, 48 + state.startY - state.sceneY - state.dialogBox.cameraY, (GameCanvas.screenWidth() / 2) - 30 + state.startX - state.sceneX + 1, 48 + state.startY - state.sceneY - state.dialogBox.cameraY);
                ((GameCanvas) state).graphics.drawLine((GameCanvas.screenWidth() / 2) - 30 + state.startX - state.sceneX, 48 + state.startY - state.sceneY + 1 - state.dialogBox.cameraY, (GameCanvas.screenWidth() / 2) - 30 + state.startX - state.sceneX + 1, 48 + state.startY - state.sceneY + 1 - state.dialogBox.cameraY);
            }
        }
        // Restarting warmupTimer here keeps it within 0 to 600, the range the two 300-unit
        // thresholds above rely on.
        if (state.warmupTimer > 600) {
            state.warmupTimer = 0;
        }
        // Without pointer input, four arrow frames surround the section, pulled inward by
        // dialogBox.padLeft horizontally and by padRight vertically.
        if (!state.hasPointerEvents()) {
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655403, (GameCanvas.screenWidth() / 2) - 30 - 8 - 8 + state.dialogBox.padLeft, 70 - state.dialogBox.cameraY);
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655404, (GameCanvas.screenWidth() / 2) + 30 + 8 - state.dialogBox.padLeft, 70 - state.dialogBox.cameraY);
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655409, (GameCanvas.screenWidth() / 2) - 8, (32 + state.dialogBox.padRight) - state.dialogBox.cameraY);
            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655410, (GameCanvas.screenWidth() / 2) - 8, (116 - state.dialogBox.padRight) - state.dialogBox.cameraY);
            // When isDirty is set, each arrow that can still move the section (sceneX above 0 or
            // below 120, sceneY likewise) is drawn again with one of two frames. The choice uses
            // its own flag: isSelected for left, isHovered for right, isAnimating for the upper
            // arrow and isCompleted for the lower one.
            if (state.isDirty) {
                if (state.sceneX > 0) {
                    if (state.isSelected) {
                        state.imageBank.drawFrame(((GameCanvas) state).graphics, 655401, (GameCanvas.screenWidth() / 2) - 30 - 8 - 8 + state.dialogBox.padLeft, 70 - state.dialogBox.cameraY);
                    } else {
                        state.imageBank.drawFrame(((GameCanvas) state).graphics, 655399, (GameCanvas.screenWidth() / 2) - 30 - 8 - 8 + state.dialogBox.padLeft, 70 - state.dialogBox.cameraY);
                    }
                }
                if (state.sceneX < 120) {
                    if (state.isHovered) {
                        state.imageBank.drawFrame(((GameCanvas) state).graphics, 655402, (GameCanvas.screenWidth() / 2) + 30 + 8 - state.dialogBox.padLeft, 70 - state.dialogBox.cameraY);
                    } else {
                        state.imageBank.drawFrame(((GameCanvas) state).graphics, 655400, (GameCanvas.screenWidth() / 2) + 30 + 8 - state.dialogBox.padLeft, 70 - state.dialogBox.cameraY);
                    }
                }
                if (state.sceneY > 0) {
                    if (state.isAnimating) {
                        state.imageBank.drawFrame(((GameCanvas) state).graphics, 655407, (GameCanvas.screenWidth() / 2) - 8, (32 + state.dialogBox.padRight) - state.dialogBox.cameraY);
                    } else {
                        state.imageBank.drawFrame(((GameCanvas) state).graphics, 655405, (GameCanvas.screenWidth() / 2) - 8, (32 + state.dialogBox.padRight) - state.dialogBox.cameraY);
                    }
                }
                if (state.sceneY < 120) {
                    if (state.isCompleted) {
                        state.imageBank.drawFrame(((GameCanvas) state).graphics, 655408, (GameCanvas.screenWidth() / 2) - 8, (116 - state.dialogBox.padRight) - state.dialogBox.cameraY);
                    } else {
                        state.imageBank.drawFrame(((GameCanvas) state).graphics, 655406, (GameCanvas.screenWidth() / 2) - 8, (116 - state.dialogBox.padRight) - state.dialogBox.cameraY);
                    }
                }
                // Once scrollTimer exceeds 1000, the four per-direction flags are cleared, so
                // their alternate frames are not chosen on later calls. scrollTimer is not reset
                // here.
                if (state.scrollTimer > 1000) {
                    if (state.isSelected) {
                        state.isSelected = false;
                    }
                    if (state.isHovered) {
                        state.isHovered = false;
                    }
                    if (state.isAnimating) {
                        state.isAnimating = false;
                    }
                    if (state.isCompleted) {
                        state.isCompleted = false;
                    }
                }
            }
        }
        // drawNavButtons runs on every call after everything else, so its output is drawn on top
        // of the map.
        state.dialogBox.drawNavButtons();
    }

    /**
     * On a repaint, draws a header and a four-line status block centred 20 pixels above
     * mid-screen. The block joins texts 101 to 105 with the derived status text, countdown,
     * scrollOffset and messageBuffer. dialogBox.drawNavButtons() runs on every call.
     */
    public final void paintStatus(StringBuffer content) {
        if (state.needsRepaint) {
            state.needsRepaint = false;
            ((GameCanvas) state).graphics.setColor(13158);
            ((GameCanvas) state).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            if (state.hasPointerEvents()) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655375, 0, 16);
                for (int index = 1; index < state.screenCenterX + 1; index++) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655376, 2 * index, 16);
                }
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655377, GameCanvas.screenWidth() - 2, 16);
                state.textBank.drawText(((GameCanvas) state).graphics, content, GameCanvas.screenWidth() >> 1, 16 + (24 - state.lineHeight) / 2, 16777215, 273, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655360, 0, 16);
                for (int index = 1; index < state.screenCenterX + 1; index++) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655361, 2 * index, 16);
                }
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655362, GameCanvas.screenWidth() - 2, 16);
                state.textBank.drawText(((GameCanvas) state).graphics, content, GameCanvas.screenWidth() >> 1, 16 + (16 - state.lineHeight) / 2, 16777215, 273, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }
            // stage is split into blocks of six within 0 to 59: blocks starting at 0, 12, 24, 36
            // and 48 use text 106, and blocks starting at 6, 18, 30, 42 and 54 use text 107.
            // countdown is the block's end minus stage, which ranges from 1 to 6. Example: stage
            // 14 falls in 12 to 17 and gives text 106 with countdown 18 - 14 = 4. Outside 0 to 59
            // neither branch runs, and statusText and countdown keep their earlier values.
            if ((state.stage >= 0 && state.stage <= 5) || ((state.stage >= 12 && state.stage <= 17) || ((state.stage >= 24 && state.stage <= 29) || ((state.stage >= 36 && state.stage <= 41) || (state.stage >= 48 && state.stage <= 53))))) {
                state.dialogBox.statusText = state.textBank.getText(106).toString();
                if (state.stage >= 0 && state.stage <= 5) {
                    state.dialogBox.countdown = 6 - ((int) state.stage);
                } else if (state.stage >= 12 && state.stage <= 17) {
                    state.dialogBox.countdown = 18 - ((int) state.stage);
                } else if (state.stage >= 24 && state.stage <= 29) {
                    state.dialogBox.countdown = 30 - ((int) state.stage);
                } else if (state.stage >= 36 && state.stage <= 41) {
                    state.dialogBox.countdown = 42 - ((int) state.stage);
                } else if (state.stage >= 48 && state.stage <= 53) {
                    state.dialogBox.countdown = 54 - ((int) state.stage);
                }
            } else if ((state.stage >= 6 && state.stage <= 11) || ((state.stage >= 18 && state.stage <= 23) || ((state.stage >= 30 && state.stage <= 35) || ((state.stage >= 42 && state.stage <= 47) || (state.stage >= 54 && state.stage <= 59))))) {
                state.dialogBox.statusText = state.textBank.getText(107).toString();
                if (state.stage >= 6 && state.stage <= 11) {
                    state.dialogBox.countdown = 12 - ((int) state.stage);
                } else if (state.stage >= 18 && state.stage <= 23) {
                    state.dialogBox.countdown = 24 - ((int) state.stage);
                } else if (state.stage >= 30 && state.stage <= 35) {
                    state.dialogBox.countdown = 36 - ((int) state.stage);
                } else if (state.stage >= 42 && state.stage <= 47) {
                    state.dialogBox.countdown = 48 - ((int) state.stage);
                } else if (state.stage >= 54 && state.stage <= 59) {
                    state.dialogBox.countdown = 60 - ((int) state.stage);
                }
            }
            // The parts are joined with a backslash followed by n, not a newline character; how
            // they break into lines depends on drawText.
            String label = new StringBuffer().append(state.textBank.getText(101).toString()).append(" ").append(state.dialogBox.statusText).append("\\n").append(state.textBank.getText(102).toString()).append(" ").append(state.dialogBox.countdown).append(" ").append(state.textBank.getText(103).toString()).append("\\n").append(state.textBank.getText(104).toString()).append(" ").append(state.scrollOffset).append("\\n").append(state.textBank.getText(105).toString()).append(" ").append((Object) state.messageBuffer).toString();
            state.textBank.drawText(((GameCanvas) state).graphics, new StringBuffer(label), GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) - 20, 39423, 65, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
        }
        state.dialogBox.drawNavButtons();
    }

    /**
     * Shows tipText as paginated text. When isActive is set it picks list bounds for the layout,
     * paginates the text and clears isActive. When canLoad is set (paginateText sets it) it
     * redraws the screen with optional icons and hint bar and draws the page that starts at
     * messageQueue[score]. While canSave is set it draws the page arrows through paintSoftKeys, so
     * after new text these three steps run in that order within one call.
     */
    public final void paintMenu() {
        if (state.isActive) {
            state.dialogBox.title = state.tipText;
            // List bounds depend on what sits above the text. With no icons: top 21, bottom screen
            // height minus 57. With icons only: 52 and minus 88. With icons and hint bar: 72 and
            // minus 108. A hint without icons still takes the first layout. Example: a 320-pixel
            // screen with icons only gives bottom 320 - 68 - 20 = 232.
            if (state.highlightIndices == null) {
                state.dialogBox.listTop = 20 + 1;
                state.dialogBox.listBottom = (GameCanvas.screenHeight() - 37) - 20;
            } else if (state.hintText == null) {
                state.dialogBox.listTop = 40 + 12;
                state.dialogBox.listBottom = (GameCanvas.screenHeight() - 68) - 20;
            } else {
                state.dialogBox.listTop = 60 + 12;
                state.dialogBox.listBottom = (GameCanvas.screenHeight() - 88) - 20;
            }
            // paginateText sets isActive to true as part of its work, so isActive has to be
            // cleared after the call, not before; otherwise pagination would run again on the next
            // call.
            paginateText(state.dialogBox.title, GameCanvas.screenWidth() >> 1, state.dialogBox.listTop + 16, GameCanvas.screenWidth(), state.dialogBox.listBottom);
            state.isActive = false;
        }
        // canLoad is consumed here, so the full redraw happens once each time it is set.
        if (state.canLoad) {
            state.canLoad = false;
            ((GameCanvas) state).graphics.setColor(13158);
            ((GameCanvas) state).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            if (state.highlightIndices != null) {
                // Icons are centred in a row with 26 pixels between their left edges; the first
                // sits at centre minus 13 * (n - 1). Example: three icons on a 240-pixel screen
                // sit at 94, 120 and 146. Each icon gets buildingTypes[1] as a base,
                // buildingTypes[0] on top when its index equals highlightedIndex, and then its own
                // frame buildingTypes[highlightIndices[index]].
                for (int index = 0; index < state.highlightIndices.length; index++) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, state.buildingTypes[1], ((GameCanvas.screenWidth() / 2) - (((state.highlightIndices.length - 1) * 10) + ((state.highlightIndices.length - 1) * 3))) + index * 26, 32);
                    if (state.highlightIndices[index] == state.highlightedIndex) {
                        state.imageBank.drawFrame(((GameCanvas) state).graphics, state.buildingTypes[0], ((GameCanvas.screenWidth() / 2) - (((state.highlightIndices.length - 1) * 10) + ((state.highlightIndices.length - 1) * 3))) + index * 26, 32);
                    }
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, state.buildingTypes[state.highlightIndices[index]], ((GameCanvas.screenWidth() / 2) - (((state.highlightIndices.length - 1) * 10) + ((state.highlightIndices.length - 1) * 3))) + index * 26, 32);
                }
            }
            if (state.hintText != null) {
                // The hint bar reuses the key-layout header frames at y 52, centres hintText in
                // its 16-pixel band, and adds frames 655399 and 655400 at its left and right ends.
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655360, 0, 52);
                for (int index = 1; index < state.screenCenterX + 1; index++) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655361, 2 * index, 52);
                }
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655362, GameCanvas.screenWidth() - 2, 52);
                state.textBank.drawText(((GameCanvas) state).graphics, state.hintText, GameCanvas.screenWidth() >> 1, 52 + (16 - state.lineHeight) / 2, 16777215, 17, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655399, 8, 52);
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655400, GameCanvas.screenWidth() - 16, 52);
            }
            // messageQueue[score] holds a page start that paginateText stored as an Integer,
            // parsed back from its text and set as the selection so the draw below begins at that
            // page's offset. score must be a valid index into the queue. A selection of -1 skips
            // the draw.
            TextBank.setSelection(Integer.parseInt(state.messageQueue.elementAt(state.score).toString()));
            if (TextBank.selection() != -1) {
                state.textBank.drawText(((GameCanvas) state).graphics, state.dialogBox.title, GameCanvas.screenWidth() >> 1, state.dialogBox.listTop + 16, 16777215, 1041, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), state.dialogBox.listBottom, 0, 0);
            }
            // dialogBox.refresh() runs after the page is drawn, as it does in paintTitle and
            // paintHelp.
            state.dialogBox.refresh();
        }
        if (state.canSave) {
            // Arrows go 8 pixels left of centre, at listTop and 16 pixels above the bottom.
            // paintSoftKeys clears canSave once they are drawn, unless a press animation is still
            // running.
            paintSoftKeys((GameCanvas.screenWidth() >> 1) - 8, state.dialogBox.listTop, GameCanvas.screenHeight() - 16);
        }
    }

    /**
     * Once per repaint request, draws text 80 centred at dialogBox.rowHeight + 20, with two thirds
     * of the screen height passed as the lower bound.
     */
    public final void paintMessage() {
        if (state.needsRepaint) {
            state.needsRepaint = false;
            ((GameCanvas) state).graphics.setColor(13158);
            ((GameCanvas) state).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            StringBuffer title = new StringBuffer().append((Object) state.textBank.getText(80));
            state.textBank.drawText(((GameCanvas) state).graphics, title, GameCanvas.screenWidth() >> 1, state.dialogBox.rowHeight + 20, 16777215, 65, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), (2 * GameCanvas.screenHeight()) / 3, 0, 0);
        }
    }

    /**
     * Fills the screen with 16777215, draws mapLeft border tiles at 2-pixel steps starting from
     * one sixth of the width, and writes text 50 for mode 0 or text 51 for any other mode on that
     * row. It has no needsRepaint check, so it draws every time it is called.
     */
    public final void setMenuMode(int mode) {
        ((GameCanvas) state).graphics.setColor(16777215);
        ((GameCanvas) state).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
        for (int col = 1; col < state.mapLeft + 1; col++) {
            // The row's y is a sixth of the height plus buttonWidth plus rowGap, minus
            // buttonHeight and buttonRadius. The text is centred in a buttonWidth-high band from
            // there. Example: height 320, buttonWidth 20, rowGap 4, buttonHeight 10 and
            // buttonRadius 2 give 53 + 14 - 2 = 65; with lineHeight 12 the text sits at 65 + 4 =
            // 69.
            state.imageBank.drawFrame(((GameCanvas) state).graphics, state.dialogBox.borderMidTile, (GameCanvas.screenWidth() / 6) + 2 * col, ((GameCanvas.screenHeight() / 6) + ((state.buttonWidth + state.rowGap) - state.buttonHeight)) - state.buttonRadius);
        }
        if (mode == 0) {
            state.textBank.drawText(((GameCanvas) state).graphics, state.textBank.getText(50), GameCanvas.screenWidth() >> 1, ((GameCanvas.screenHeight() / 6) + ((state.buttonWidth + state.rowGap) - state.buttonHeight)) - state.buttonRadius + (state.buttonWidth - state.lineHeight) / 2, 16777215, 273, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
        } else {
            state.textBank.drawText(((GameCanvas) state).graphics, state.textBank.getText(51), GameCanvas.screenWidth() >> 1, ((GameCanvas.screenHeight() / 6) + ((state.buttonWidth + state.rowGap) - state.buttonHeight)) - state.buttonRadius + (state.buttonWidth - state.lineHeight) / 2, 16777215, 273, 0, 1, 8, state.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
        }
    }

    // Lays the text out page by page and records the offset at which each page starts.
    public final void paginateText(StringBuffer content, int x, int y, int width, int height) {
        // Starts from a single page at offset 0 and resets the page cursor score and the arrow
        // timer moveTimer, so a new text always opens on its first page.
        state.messageQueue.removeAllElements();
        TextBank.setSelection(0);
        state.isActive = true;
        state.score = 0;
        state.moveTimer = 0;
        state.messageQueue.addElement(new Integer(0));
        // Each pass draws with flag 1089 from the current selection and records the selection that
        // drawText leaves behind as the next page's start; the loop ends when that value is 0.
        // Example: a three-page text leaves p1, p2, then 0, so the queue holds 0, p1, p2, 0 before
        // the trailing 0 is removed. dialogBox.collecting must be true on entry; if it is false,
        // nothing is drawn and the removal below empties the queue.
        while (state.dialogBox.collecting) {
            state.textBank.drawText(((GameCanvas) state).graphics, content, x, y, 16777215, 1089, 0, 1, 8, state.lineHeight, width, height, 0, 0);
            state.messageQueue.addElement(new Integer(TextBank.selection()));
            if (TextBank.selection() == 0) {
                state.dialogBox.collecting = false;
            }
        }
        // Drops the final 0 that ended the loop, leaving exactly one entry per page.
        state.messageQueue.removeElementAt(state.messageQueue.size() - 1);
        // canLoad and canSave ask paintMenu to draw the page and its arrows. collecting is set
        // back to true so the next call can run its loop.
        state.canLoad = true;
        state.canSave = true;
        state.dialogBox.collecting = true;
    }

    /**
     * Draws the page arrows at x, topY and bottomY. With more than one page, the upper frame
     * depends on whether score is 0 (first page) and the lower on whether score is the last index.
     * canSave is then cleared so the arrows are not redrawn on every frame. lives 1 or 2 then runs
     * a short timed highlight on the upper or lower arrow. The pointer and key layouts differ only
     * in their frame ids.
     */
    public final void paintSoftKeys(int x, int topY, int bottomY) {
        if (state.hasPointerEvents()) {
            if (state.messageQueue.size() > 1) {
                if (state.score == 0) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655421, x, topY);
                } else {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655417, x, topY);
                }
                if (state.score == state.messageQueue.size() - 1) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655422, x, bottomY);
                } else {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655418, x, bottomY);
                }
                state.canSave = false;
            }
            // lives 1 or 2 marks the upper or lower arrow for a timed highlight. moveTimer adds
            // frameDelta on each call, and the highlight frame is drawn while the total stays
            // below 500; canSave stays true so the method is called again. Example: frameDelta 50
            // draws it nine times, and the tenth call reaches 500.
            switch (state.lives) {
                case 1:
                    state.moveTimer += state.frameDelta;
                    if (state.moveTimer < 500) {
                        state.imageBank.drawFrame(((GameCanvas) state).graphics, 655419, x, topY);
                        state.canSave = true;
                        break;
                    } else {
                        // When the highlight ends, lives and moveTimer return to 0. On the first
                        // page the first-page frame is drawn back over the highlight, and canSave
                        // is cleared.
                        state.moveTimer = 0;
                        state.lives = 0;
                        if (state.score == 0) {
                            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655421, x, topY);
                        }
                        state.canSave = false;
                        break;
                    }
                case 2:
                    state.moveTimer += state.frameDelta;
                    if (state.moveTimer < 500) {
                        state.imageBank.drawFrame(((GameCanvas) state).graphics, 655420, x, bottomY);
                        state.canSave = true;
                        break;
                    } else {
                        // The same ending for the lower arrow: on the last page its last-page
                        // frame is drawn back over the highlight.
                        state.moveTimer = 0;
                        state.lives = 0;
                        if (state.score == state.messageQueue.size() - 1) {
                            state.imageBank.drawFrame(((GameCanvas) state).graphics, 655422, x, bottomY);
                        }
                        state.canSave = false;
                        break;
                    }
            }
            // Returns here so the key-layout block below does not also draw.
            return;
        }
        // Key layout: the same page logic with the other frame set.
        if (state.messageQueue.size() > 1) {
            if (state.score == 0) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655409, x, topY);
            } else {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655405, x, topY);
            }
            if (state.score == state.messageQueue.size() - 1) {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655410, x, bottomY);
            } else {
                state.imageBank.drawFrame(((GameCanvas) state).graphics, 655406, x, bottomY);
            }
            state.canSave = false;
        }
        // Any lives value other than 1 or 2 leaves the arrows as drawn above.
        switch (state.lives) {
            case 1:
                state.moveTimer += state.frameDelta;
                if (state.moveTimer < 500) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655407, x, topY);
                    state.canSave = true;
                    return;
                }
                state.moveTimer = 0;
                state.lives = 0;
                if (state.score == 0) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655409, x, topY);
                }
                state.canSave = false;
                return;
            case 2:
                state.moveTimer += state.frameDelta;
                if (state.moveTimer < 500) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655408, x, bottomY);
                    state.canSave = true;
                    return;
                }
                state.moveTimer = 0;
                state.lives = 0;
                if (state.score == state.messageQueue.size() - 1) {
                    state.imageBank.drawFrame(((GameCanvas) state).graphics, 655410, x, bottomY);
                }
                state.canSave = false;
                return;
            default:
                return;
        }
    }
}
