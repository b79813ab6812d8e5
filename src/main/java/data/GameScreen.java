/*
 * Runs the per-frame logic of a game screen against one shared GameState, rw, which is also cast
 * to Canvas and GameCanvas for pointer support, key bits and graphics. updateWorld calls the
 * world's update and paint helpers in a fixed order. updateState reads keyState bits and
 * touchInput.hitType and moves rw between subState values and, inside subState 6, between
 * menuMode, selectedSlot, subMode and toolType screens. reset raises prevMenuState by 2 per call
 * and draws a progress bar, while setRunning and handleTransition branch on that counter's values
 * 0, 20, 40, 60, 70, 80 and 100. animateBars, applyChange and updateClock adjust cell sizes, zoom
 * and an hour:minute clock, and resetGame zeroes the run's counters and tables.
 */
package data;

import javax.microedition.lcdui.Canvas;

public final class GameScreen {

    /**
     * The one GameState every method reads and writes; the casts to Canvas and GameCanvas throw
     * ClassCastException unless this same object is also of those types.
     */
    private GameState rw;
    /**
     * When set, updateWorld paints the banner, and in menuMode 0 the confirm input resets the run
     * instead of opening menuMode 2; resetGame clears it and nothing in this class sets it to
     * true.
     */
    public boolean toolbarVisible;
    /**
     * Load-cycle counter: it starts at -2 so the first reset call gives 0, climbs by 2 per reset
     * and goes back to -2 after passing 100; the checkpoints 0, 20, 40, 60, 70, 80 and 100 are all
     * even, so each one is reached once per cycle.
     */
    public int prevMenuState;
    /**
     * Set while menuMode 8 subMode 0 runs; menuMode 3 reads it to go back to menuMode 8 rather
     * than to menuMode 0.
     */
    private boolean inShelter;
    /**
     * When true, leaving menuMode 3 returns to menuMode 0 or 8; when false it opens menuMode 1 on
     * the cursor slot. menuMode 0 and menuMode 8 subMode 0 set it each frame, while menuMode 1
     * slots 0 and 4 and the menuMode 3 exit clear it.
     */
    private boolean autoReturnToMenu;
    /**
     * Read from actionSelector at checkpoint 100; animateBars subtracts it from scrollOffset and
     * counts the difference in units of 24 hours.
     */
    public long totalLevelTime;
    /**
     * True until checkpoint 20 first opens the options menu; while it is true, checkpoint 0 skips
     * loadCache, and later checkpoint-20 passes take the full reset path instead.
     */
    private boolean firstMenuPass;
    private boolean justLoadedLevel;
    /**
     * Fixed at 39423 and passed unchanged as the last argument of drawProgressBar in reset.
     */
    private int mapNoiseSeed;

    /**
     * Stores the shared state and starting values; prevMenuState begins at -2 so that one reset
     * call lands on checkpoint 0.
     */
    public GameScreen(GameState robinsonGame) {
        toolbarVisible = false;
        prevMenuState = -2;
        autoReturnToMenu = false;
        inShelter = false;
        totalLevelTime = 0L;
        firstMenuPass = true;
        justLoadedLevel = true;
        mapNoiseSeed = 39423;
        rw = robinsonGame;
    }

    /**
     * Calls the world's helpers in a fixed order each frame: autoSaveObjects first, then tiles,
     * the optional top, bottom and HUD layers chosen by rw flags, then the water, flame and
     * frame-id cycles, the status bars, and last the banner, coordinates and grid lines. Anything
     * these calls paint is layered in that order, so moving a call changes what ends up drawn over
     * what.
     */
    public final void updateWorld() {
        rw.inventoryView.autoSaveObjects();
        rw.optionsMenu.drawTiles();
        if (rw.showInventory) {
            rw.optionsMenu.drawTop();
        }
        if (rw.showMinimap) {
            rw.optionsMenu.drawBottom();
        }
        if (rw.showHud) {
            rw.hudPanel.layoutHud();
        }
        // isNight is tested twice: paintGridShifted runs before the updates and paintCoordinates
        // after the status bars.
        if (rw.isNight) {
            rw.menuScreen.paintGridShifted();
        }
        rw.optionsMenu.update();
        rw.hudPanel.updateHud();
        rw.mapView.cycleWaterTiles();
        rw.mapView.cycleFlameTile();
        rw.mapView.cycleFrameIds();
        rw.dialogBox.drawStatusBars();
        if (toolbarVisible) {
            rw.menuScreen.paintBanner();
        }
        if (rw.isNight) {
            rw.menuScreen.paintCoordinates();
        }
        if (rw.isRaining) {
            rw.menuScreen.paintGridLines();
        }
    }

    /**
     * Handles one frame of input for rw.subState; subState 7 and any value without a case return
     * at once. Here back input means key bit 0x8000 or touch hit type 3, and confirm input means
     * bit 0x4000 or 0x10 or hit type 1; branches that accept other sets are noted where they
     * occur. keyState and hitType are only read here, never cleared, so a key still down on the
     * next frame is seen again unless a flag such as isBusy blocks it.
     */
    public final void updateState() {
        switch (rw.subState) {
            case 7:
            default:
                return;

            // When musicOn is false, pendingNotice is stepped with a range whose lower value is 0
            // if a save exists and 1 otherwise, both ending at menuLevel - 1, matching resetGame,
            // which sets pendingNotice to that same lower value. With musicOn true only
            // handleFireAction runs.
            case 1:
                if (!rw.musicOn) {
                    if (rw.saveExists) {
                        rw.pendingNotice = rw.saveManager.stepValue(rw.pendingNotice, 0, rw.menuLevel - 1);
                    } else {
                        rw.pendingNotice = rw.saveManager.stepValue(rw.pendingNotice, 1, rw.menuLevel - 1);
                    }
                }
                rw.saveManager.handleFireAction();
                return;

            // trapCount is stepped between 0 and 1 before handleDirectionalAction runs.
            case 2:
                rw.trapCount = rw.saveManager.stepValue(rw.trapCount, 0, 1);
                rw.saveManager.handleDirectionalAction();
                return;

            // helpPage is stepped up to maxMenuItems - 1. On devices with pointer events a value
            // above that is replaced by the Integer in menuItems at selectedItem when a tap is
            // pending, clearing tapPending so one tap is used once, or at pageCount otherwise;
            // elementAt throws for an index outside the vector and the cast throws for a
            // non-Integer element.
            case 3:
                rw.helpPage = rw.saveManager.stepValue(rw.helpPage, 0, rw.maxMenuItems - 1);
                if (((Canvas) rw).hasPointerEvents() && rw.helpPage > rw.maxMenuItems - 1) {
                    if (rw.touchInput.tapPending) {
                        rw.helpPage = ((Integer) rw.menuItems.elementAt(rw.selectedItem)).intValue();
                        rw.touchInput.tapPending = false;
                    } else {
                        rw.helpPage = ((Integer) rw.menuItems.elementAt(rw.pageCount)).intValue();
                    }
                }
                rw.saveManager.scrollItemIndex();
                rw.saveManager.handleBackAction();
                return;

            case 4:
                rw.saveManager.handleInput();
                return;

            // Confirm input moves to subState 6 and goToMenu; back input then saves objects,
            // clears the selector, resets the run and returns to subState 1. Both tests run on the
            // same frame, so when both inputs are present the back path wins because it runs last;
            // without back input the case breaks out.
            case 5:
                if ((((GameCanvas) rw).keyState & 0x4000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || rw.touchInput.hitType == 1) {
                    rw.subState = 6;
                    rw.goToMenu();
                }
                if ((((GameCanvas) rw).keyState & 0x8000) == 0 && rw.touchInput.hitType != 3) {
                    break;
                }
                // saveObjects runs before resetGame, which zeroes the counts and value arrays the
                // run keeps in rw.
                rw.inventoryView.saveObjects();
                rw.actionSelector.clearSelection();
                rw.actionSelector.setOffset(rw.scrollOffset);
                resetGame();
                rw.subState = 1;
                rw.dialogBox.close();
                rw.goToMenu();
                return;

            // Refreshes vitals every frame, then dispatches on menuMode. Every menuMode branch
            // except 0, 9 and 10 sets isDead to true and branch 0 sets it false, so isDead follows
            // whether one of those other modes is open.
            case 6:
                rw.inventoryView.updateVitals();
                switch (rw.menuMode) {
                    // isDead goes off and autoReturnToMenu and isAutoMode on each frame. Input is
                    // read only while neither isBusy nor isEnabled is set; because isBusy is
                    // cleared at the end of this case, a mode that returns here with isBusy true
                    // blocks input for exactly one frame, so the key that closed it does not also
                    // act here.
                    case 0:
                        rw.isDead = false;
                        autoReturnToMenu = true;
                        rw.isAutoMode = true;
                        if (!rw.isBusy && !rw.isEnabled) {
                            // steer runs only when no toolbar, canCraft or isLoading state is
                            // active; canCraft and isLoading run their own timeout handlers
                            // instead.
                            if (!toolbarVisible && !rw.canCraft && !rw.isLoading) {
                                rw.statusPanel.steer();
                            }
                            if (rw.canCraft) {
                                rw.inventoryView.onIdleTimeout();
                            }
                            if (rw.isLoading) {
                                rw.inventoryView.onSleepTimeout();
                            }
                            // Back input opens subState 5, where confirm comes back to subState 6
                            // and back resets the run; the two confirm branches below are
                            // exclusive because one needs toolbarVisible and the other its
                            // negation.
                            if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                                rw.subState = 5;
                                rw.isReady = true;
                                rw.needsRepaint = true;
                            }
                            // With the toolbar shown, confirm resets the run (resetGame also sets
                            // toolbarVisible false) and returns to subState 1 with menuIndex 0.
                            if (toolbarVisible && ((((GameCanvas) rw).keyState & 0x4000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || rw.touchInput.hitType == 1)) {
                                rw.menuIndex = 0;
                                rw.actionSelector.clearSelection();
                                rw.actionSelector.setOffset(rw.scrollOffset);
                                resetGame();
                                rw.subState = 1;
                            }
                            // Without the toolbar and outside canCraft, confirm opens menuMode 2.
                            if (!toolbarVisible && !rw.canCraft && ((((GameCanvas) rw).keyState & 0x10) != 0 || (((GameCanvas) rw).keyState & 0x4000) != 0 || rw.touchInput.hitType == 1)) {
                                rw.menuMode = 2;
                            }
                        }
                        // Runs even on frames where input was skipped: once isEnabled is set and
                        // sessionTime passes 8000, the screen moves to subState 9 with sleepTimer
                        // restarted from 0, which subState 9 compares against 8000.
                        if (rw.isEnabled && rw.sessionTime > 8000L) {
                            rw.subState = 9;
                            rw.sleepTimer = 0L;
                            rw.needsRepaint = true;
                        }
                        rw.isBusy = false;
                        break;

                    // Does nothing but set isDead while isSaving. Back input, bits 4 or 8, or hit
                    // types 2, 3 or 8 return to menuMode 0 with isBusy set, so menuMode 0 ignores
                    // input on its next frame.
                    case 2:
                        if (!rw.isSaving) {
                            rw.saveManager.updateSlots();
                            rw.saveManager.drawTabs();
                            if ((((GameCanvas) rw).keyState & 0x8000) != 0 || (((GameCanvas) rw).keyState & 4) != 0 || (((GameCanvas) rw).keyState & 8) != 0 || rw.touchInput.hitType == 3 || rw.touchInput.hitType == 2 || rw.touchInput.hitType == 8) {
                                rw.menuMode = 0;
                                rw.dialogBox.closeDialog();
                                rw.isBusy = true;
                                rw.needsRepaint = true;
                            }
                        }
                        rw.isDead = true;
                        break;

                    case 4:
                        rw.hintLevel = rw.saveManager.stepValue(rw.hintLevel, 0, 1);
                        rw.saveManager.handleConfirm();
                        if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                            rw.menuMode = 0;
                            rw.dialogBox.closeDialog();
                        }
                        rw.isDead = true;
                        break;

                    // coinCount is stepped over questCount entries when isFull is set and over
                    // logCount entries otherwise, and both rows scroll and any pending panel opens
                    // before back input is checked. Back calls resetGameState and closeDialog but
                    // does not write menuMode here.
                    case 5:
                        if (rw.isFull) {
                            rw.coinCount = rw.saveManager.stepValue(rw.coinCount, 0, rw.questCount - 1);
                        } else {
                            rw.coinCount = rw.saveManager.stepValue(rw.coinCount, 0, rw.logCount - 1);
                        }
                        rw.saveManager.scrollBothRows();
                        rw.saveManager.openPendingPanel();
                        if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                            rw.dialogBox.resetGameState();
                            rw.dialogBox.closeDialog();
                        }
                        rw.isDead = true;
                        break;

                    // Confirm and back input both leave this mode; the target depends on
                    // autoReturnToMenu and inShelter, not on which input was used.
                    case 3:
                        if ((((GameCanvas) rw).keyState & 0x8000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || (((GameCanvas) rw).keyState & 0x4000) != 0 || rw.touchInput.hitType == 1 || rw.touchInput.hitType == 3) {
                            if (autoReturnToMenu) {
                                // With inShelter set the exit goes back to menuMode 8 subMode 0
                                // with ammo reset to 0 and inShelter cleared.
                                if (inShelter) {
                                    rw.subMode = 0;
                                    rw.menuMode = 8;
                                    rw.ammo = 0;
                                    rw.dialogBox.closeDialog();
                                    inShelter = false;
                                } else {
                                    // Otherwise the exit returns to menuMode 0 with slot 0 and the
                                    // isFull, isEmpty and isLocked flags cleared.
                                    rw.selectedSlot = 0;
                                    rw.menuMode = 0;
                                    rw.dialogBox.closeDialog();
                                    rw.isFull = false;
                                    rw.isEmpty = false;
                                    rw.isLocked = false;
                                }
                                autoReturnToMenu = false;
                            } else {
                                // With autoReturnToMenu off the exit opens menuMode 1 on the slot
                                // under cursorX, presetting confirmIndex to 0 for slot 0 and 5 for
                                // slot 4; other slots keep their confirmIndex.
                                rw.menuMode = 1;
                                rw.selectedSlot = rw.cursorX;
                                if (rw.cursorX == 0) {
                                    rw.confirmIndex = 0;
                                }
                                if (rw.cursorX == 4) {
                                    rw.confirmIndex = 5;
                                }
                                rw.dialogBox.closeDialog();
                            }
                            rw.needsRepaint = true;
                            rw.goToMenu();
                        }
                        // handleInput runs on every frame of menuMode 3, including the frame on
                        // which the mode was just left.
                        rw.saveManager.handleInput();
                        rw.isDead = true;
                        break;

                    // selectedSlot picks the screen; slots 2 and 6 only wait for back input, and a
                    // value with no case does nothing but set isDead.
                    case 1:
                        // confirmIndex is wrapped with bounds 0 and 5, except on slot 1 and while
                        // the slot 5 grid (isDirty) or the slot 3 list (fireLit) is active, since
                        // those take the directional keys themselves.
                        if (rw.selectedSlot != 1 && !rw.isDirty && !rw.fireLit) {
                            rw.confirmIndex = rw.saveManager.wrapIndex(rw.confirmIndex, 0, 5);
                        }
                        switch (rw.selectedSlot) {
                            case 1:
                                rw.saveManager.updateSlots();
                                rw.saveManager.drawTabs();
                                // Same exit inputs as menuMode 2, but they return to the slot
                                // under cursorX instead of closing the dialog, and set isBusy.
                                if ((((GameCanvas) rw).keyState & 0x8000) != 0 || (((GameCanvas) rw).keyState & 4) != 0 || (((GameCanvas) rw).keyState & 8) != 0 || rw.touchInput.hitType == 3 || rw.touchInput.hitType == 2 || rw.touchInput.hitType == 8) {
                                    rw.selectedSlot = rw.cursorX;
                                    rw.needsRepaint = true;
                                    rw.isBusy = true;
                                }
                                break;

                            // Clears autoReturnToMenu, so a later menuMode 3 exit opens menuMode 1
                            // again; weaponIndex is stepped over itemCount entries on the second
                            // row with tab 4. Back closes and zeroes weaponIndex and layoutMargin.
                            case 4:
                                autoReturnToMenu = false;
                                rw.weaponIndex = rw.saveManager.stepValue(rw.weaponIndex, 0, rw.itemCount - 1);
                                rw.saveManager.scrollSecondRow();
                                rw.saveManager.setTab(4);
                                if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                                    rw.menuMode = 0;
                                    rw.selectedSlot = 0;
                                    rw.dialogBox.closeDialog();
                                    rw.weaponIndex = 0;
                                    rw.layoutMargin = 0;
                                }
                                break;

                            // Two levels: without isDirty, confirm enters the grid and back closes
                            // the dialog; with isDirty set, the directional bits move through a 3
                            // by 3 grid and back only leaves the grid.
                            case 5:
                                if (rw.isDirty) {
                                    // selectionIndex runs 1 to 9, three per row, and sceneX/sceneY
                                    // move in steps of 60 within 0 to 120. Bit 4 moves up a row
                                    // (index - 3 only if the result stays above 0) and bit 8 down
                                    // (index + 3 only up to 9). The two stay matched while sceneY
                                    // is 60 times the row minus one: index 5 at sceneY 60 goes to
                                    // index 2 at sceneY 0, and a second up press changes neither.
                                    if ((((GameCanvas) rw).keyState & 4) != 0) {
                                        if (rw.sceneY > 0) {
                                            rw.sceneY = rw.sceneY - 60;
                                        }
                                        rw.needsRepaint = true;
                                        rw.scrollTimer = 0L;
                                        // Each of the four directions sets its own flag
                                        // (isAnimating, isCompleted, isSelected, isHovered)
                                        // besides restarting scrollTimer and requesting a repaint.
                                        rw.isAnimating = true;
                                        if (rw.selectionIndex - 3 > 0) {
                                            rw.selectionIndex = rw.selectionIndex - 3;
                                        }
                                    }
                                    if ((((GameCanvas) rw).keyState & 8) != 0) {
                                        if (rw.sceneY < 120) {
                                            rw.sceneY = rw.sceneY + 60;
                                        }
                                        rw.needsRepaint = true;
                                        rw.scrollTimer = 0L;
                                        rw.isCompleted = true;
                                        if (rw.selectionIndex + 3 <= 9) {
                                            rw.selectionIndex = rw.selectionIndex + 3;
                                        }
                                    }
                                    if ((((GameCanvas) rw).keyState & 1) != 0) {
                                        if (rw.sceneX > 0) {
                                            rw.sceneX = rw.sceneX - 60;
                                        }
                                        rw.needsRepaint = true;
                                        rw.scrollTimer = 0L;
                                        rw.isSelected = true;
                                        // Left is taken only when the result is 1, 2, 4, 5, 7 or
                                        // 8, so the index never leaves its row: from 4 the result
                                        // would be 3, in the row above, and the index stays 4.
                                        if (rw.selectionIndex - 1 == 2 || rw.selectionIndex - 1 == 1 || rw.selectionIndex - 1 == 4 || rw.selectionIndex - 1 == 5 || rw.selectionIndex - 1 == 7 || rw.selectionIndex - 1 == 8) {
                                            rw.selectionIndex = rw.selectionIndex - 1;
                                        }
                                    }
                                    if ((((GameCanvas) rw).keyState & 2) != 0) {
                                        if (rw.sceneX < 120) {
                                            rw.sceneX = rw.sceneX + 60;
                                        }
                                        rw.needsRepaint = true;
                                        rw.scrollTimer = 0L;
                                        rw.isHovered = true;
                                        // Right is taken only for results 2, 3, 5, 6, 8 or 9, so
                                        // from 3 the result 4 is refused; from 5 it goes to 6
                                        // while sceneX goes from 60 to 120.
                                        if (rw.selectionIndex + 1 == 2 || rw.selectionIndex + 1 == 3 || rw.selectionIndex + 1 == 5 || rw.selectionIndex + 1 == 6 || rw.selectionIndex + 1 == 8 || rw.selectionIndex + 1 == 9) {
                                            rw.selectionIndex = rw.selectionIndex + 1;
                                        }
                                    }
                                    // Back inside the grid only clears isDirty; the dialog stays
                                    // open for the outer branch to close on a later back press.
                                    if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                                        rw.isDirty = false;
                                        rw.needsRepaint = true;
                                    }
                                } else {
                                    if ((((GameCanvas) rw).keyState & 0x4000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || rw.touchInput.hitType == 1) {
                                        rw.isDirty = true;
                                        rw.needsRepaint = true;
                                    }
                                    if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                                        rw.menuMode = 0;
                                        rw.selectedSlot = 0;
                                        rw.dialogBox.closeDialog();
                                    }
                                }
                                break;

                            // Works like slot 4 but steps hitCount over stateCount entries on the
                            // first row with tab 0; back zeroes hitCount and layoutMargin, and
                            // selectedSlot stays 0.
                            case 0:
                                autoReturnToMenu = false;
                                rw.hitCount = rw.saveManager.stepValue(rw.hitCount, 0, rw.stateCount - 1);
                                rw.saveManager.scrollFirstRow();
                                rw.saveManager.setTab(0);
                                if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                                    rw.menuMode = 0;
                                    rw.dialogBox.closeDialog();
                                    rw.hitCount = 0;
                                    rw.layoutMargin = 0;
                                }
                                break;

                            case 2:
                                if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                                    rw.menuMode = 0;
                                    rw.selectedSlot = 0;
                                    rw.dialogBox.closeDialog();
                                }
                                break;

                            // With fireLit set, lastKey is stepped over 0 to 3 and the selected
                            // item cycles; back leaves that list with lastKey -1. Without it,
                            // confirm starts the list at lastKey 0 and back closes the dialog.
                            case 3:
                                if (rw.fireLit) {
                                    rw.lastKey = rw.saveManager.stepValue(rw.lastKey, 0, 3);
                                    rw.saveManager.cycleSelectedItem();
                                    if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                                        rw.fireLit = false;
                                        rw.lastKey = -1;
                                        rw.needsRepaint = true;
                                    }
                                } else {
                                    if ((((GameCanvas) rw).keyState & 0x4000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || rw.touchInput.hitType == 1) {
                                        rw.fireLit = true;
                                        rw.lastKey = 0;
                                        rw.needsRepaint = true;
                                    }
                                    if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                                        rw.menuMode = 0;
                                        rw.selectedSlot = 0;
                                        rw.dialogBox.closeDialog();
                                    }
                                }
                                break;

                            case 6:
                                if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                                    rw.menuMode = 0;
                                    rw.selectedSlot = 0;
                                    rw.dialogBox.closeDialog();
                                }
                                break;
                        }
                        rw.isDead = true;
                        break;

                    // checkCompletedSet runs first each frame. Bit 8 or hit type 8 raises
                    // foodCount only while it is below levelCount - layoutRows, tested before
                    // levelCount is zeroed: with levelCount 10 and layoutRows 4, foodCount 5
                    // becomes 6. Bit 4 or hit type 2 lowers it to no less than 0. Both restart
                    // delayTimer and set their own flag.
                    case 6:
                        rw.saveManager.checkCompletedSet();
                        if ((((GameCanvas) rw).keyState & 8) != 0 || rw.touchInput.hitType == 8) {
                            if (rw.foodCount < rw.levelCount - rw.layoutRows) {
                                rw.foodCount++;
                            }
                            rw.needsRepaint = true;
                            rw.delayTimer = 0L;
                            rw.hintShown = true;
                            rw.levelCount = 0;
                        }
                        if ((((GameCanvas) rw).keyState & 4) != 0 || rw.touchInput.hitType == 2) {
                            if (rw.foodCount > 0) {
                                rw.foodCount--;
                            }
                            rw.needsRepaint = true;
                            rw.delayTimer = 0L;
                            rw.soundChanged = true;
                            rw.levelCount = 0;
                        }
                        // Back input is ignored while isConfirming. It returns to menuMode 0 when
                        // isEmpty or isLocked is set and goes to menuMode 5 otherwise; foodCount
                        // returns to 0 and closeDialog runs in both paths.
                        if (!rw.isConfirming && ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3)) {
                            if (rw.isEmpty || rw.isLocked) {
                                rw.menuMode = 0;
                                rw.isLocked = false;
                                rw.isEmpty = false;
                                rw.dialogBox.closeDialog();
                            } else {
                                rw.menuMode = 5;
                            }
                            rw.needsRepaint = true;
                            rw.foodCount = 0;
                            rw.dialogBox.closeDialog();
                        }
                        rw.isDead = true;
                        break;

                    case 8:
                        switch (rw.subMode) {
                            // Marks inShelter and autoReturnToMenu on each frame, so a menuMode 3
                            // exit comes back here; ammo is stepped over messageCount entries.
                            // Back clears both flags and isFull and returns to menuMode 0.
                            case 0:
                                inShelter = true;
                                autoReturnToMenu = true;
                                rw.ammo = rw.saveManager.stepValue(rw.ammo, 0, rw.messageCount - 1);
                                rw.saveManager.activatePanel();
                                if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                                    rw.menuMode = 0;
                                    inShelter = false;
                                    autoReturnToMenu = false;
                                    rw.isFull = false;
                                    rw.dialogBox.closeDialog();
                                }
                                break;

                            // Same exit inputs as menuMode 2, returning to subMode 0 with
                            // inShelter cleared rather than closing the dialog.
                            case 1:
                                rw.saveManager.updateSlots();
                                rw.saveManager.drawTabs();
                                if ((((GameCanvas) rw).keyState & 0x8000) != 0 || (((GameCanvas) rw).keyState & 4) != 0 || (((GameCanvas) rw).keyState & 8) != 0 || rw.touchInput.hitType == 3 || rw.touchInput.hitType == 2 || rw.touchInput.hitType == 8) {
                                    rw.subMode = 0;
                                    inShelter = false;
                                    rw.needsRepaint = true;
                                }
                                break;
                        }
                        rw.isDead = true;
                        break;

                    // toolType picks the per-frame update call; all four cases then treat
                    // gatherScreen.redraw as a one-frame latch, cleared before input is tested, so
                    // exit input counts only on frames where redraw was set. toolType 0 does not
                    // accept key bit 0x10; the others do.
                    case 7:
                        switch (rw.toolType) {
                            case 0:
                                rw.gatherScreen.updateMovement();
                                if (rw.gatherScreen.redraw) {
                                    rw.gatherScreen.redraw = false;
                                    if ((((GameCanvas) rw).keyState & 0x8000) != 0 || (((GameCanvas) rw).keyState & 0x4000) != 0 || rw.touchInput.hitType == 1 || rw.touchInput.hitType == 3) {
                                        // Exiting uses up one of the chosen item: stateValues at
                                        // itemIndex is decremented when gatherScreen.itemCount is
                                        // positive, and at 0 the entry is removed by shifting
                                        // later stateFlags and stateValues left and lowering
                                        // stateCount. Example: stateCount 3, values [2,1,4] and
                                        // itemIndex 1 give [2,4,4] with stateCount 2; the last
                                        // copy lies past the count.
                                        if (rw.gatherScreen.itemCount > 0) {
                                            rw.stateValues[rw.gatherScreen.itemIndex]--;
                                            if (rw.stateValues[rw.gatherScreen.itemIndex] == 0) {
                                                for (int j = rw.gatherScreen.itemIndex; j < rw.stateCount - 1; j++) {
                                                    rw.stateFlags[j] = rw.stateFlags[j + 1];
                                                    rw.stateValues[j] = rw.stateValues[j + 1];
                                                }

                                                rw.stateCount--;
                                            }
                                        }
                                        rw.menuMode = 0;
                                        rw.dialogBox.closeDialog();
                                    }
                                }
                                break;

                            case 1:
                                rw.gatherScreen.nextRound();
                                if (rw.gatherScreen.redraw) {
                                    rw.gatherScreen.redraw = false;
                                    if ((((GameCanvas) rw).keyState & 0x8000) != 0 || (((GameCanvas) rw).keyState & 0x4000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || rw.touchInput.hitType == 1 || rw.touchInput.hitType == 3) {
                                        if (rw.gatherScreen.itemCount > 0) {
                                            rw.stateValues[rw.gatherScreen.itemIndex]--;
                                            if (rw.stateValues[rw.gatherScreen.itemIndex] == 0) {
                                                for (int k = rw.gatherScreen.itemIndex; k < rw.stateCount - 1; k++) {
                                                    rw.stateFlags[k] = rw.stateFlags[k + 1];
                                                    rw.stateValues[k] = rw.stateValues[k + 1];
                                                }

                                                rw.stateCount--;
                                            }
                                        }
                                        rw.menuMode = 0;
                                        rw.dialogBox.closeDialog();
                                    }
                                }
                                break;

                            case 2:
                                rw.shelterScreen.handleInput();
                                if (rw.gatherScreen.redraw) {
                                    rw.gatherScreen.redraw = false;
                                    if ((((GameCanvas) rw).keyState & 0x8000) != 0 || (((GameCanvas) rw).keyState & 0x4000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || rw.touchInput.hitType == 1 || rw.touchInput.hitType == 3) {
                                        if (rw.gatherScreen.itemCount > 0) {
                                            rw.stateValues[rw.gatherScreen.itemIndex]--;
                                            if (rw.stateValues[rw.gatherScreen.itemIndex] == 0) {
                                                for (int l = rw.gatherScreen.itemIndex; l < rw.stateCount - 1; l++) {
                                                    rw.stateFlags[l] = rw.stateFlags[l + 1];
                                                    rw.stateValues[l] = rw.stateValues[l + 1];
                                                }

                                                rw.stateCount--;
                                            }
                                        }
                                        rw.menuMode = 0;
                                        rw.dialogBox.closeDialog();
                                    }
                                }
                                break;

                            case 3:
                                rw.craftMenu.handleInput();
                                if (rw.gatherScreen.redraw) {
                                    rw.gatherScreen.redraw = false;
                                    if ((((GameCanvas) rw).keyState & 0x8000) != 0 || (((GameCanvas) rw).keyState & 0x4000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || rw.touchInput.hitType == 1 || rw.touchInput.hitType == 3) {
                                        if (rw.gatherScreen.itemCount > 0) {
                                            rw.stateValues[rw.gatherScreen.itemIndex]--;
                                            if (rw.stateValues[rw.gatherScreen.itemIndex] == 0) {
                                                for (int i1 = rw.gatherScreen.itemIndex; i1 < rw.stateCount - 1; i1++) {
                                                    rw.stateFlags[i1] = rw.stateFlags[i1 + 1];
                                                    rw.stateValues[i1] = rw.stateValues[i1 + 1];
                                                }

                                                rw.stateCount--;
                                            }
                                        }
                                        rw.menuMode = 0;
                                        rw.dialogBox.closeDialog();
                                    }
                                }
                                break;
                        }
                        // After any toolType case the frame requests a repaint, sets isDead and
                        // clears isBusy.
                        rw.needsRepaint = true;
                        rw.isDead = true;
                        rw.isBusy = false;
                        break;

                    // Hands the frame to handleInput and leaves isDead as it was.
                    case 9:
                        rw.saveManager.handleInput();
                        break;

                    // While modeChanged is set, confirm or back input sets actionTimer to 4001 so
                    // the 4000 limit is passed at once; otherwise the step waits until actionTimer
                    // itself exceeds 4000. Ending restores previousMode, sets canLoad and canSave
                    // and calls restoreView. modeReverted works the same with a limit of 8000, and
                    // both blocks can run on one frame.
                    case 10:
                        if (rw.modeChanged) {
                            rw.needsRepaint = true;
                            if ((((GameCanvas) rw).keyState & 0x8000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || (((GameCanvas) rw).keyState & 0x4000) != 0 || rw.touchInput.hitType == 1 || rw.touchInput.hitType == 3) {
                                rw.actionTimer = 4001L;
                            }
                            if (rw.actionTimer > 4000L) {
                                rw.isBusy = false;
                                rw.actionTimer = 0L;
                                rw.modeChanged = false;
                                rw.canLoad = true;
                                rw.canSave = true;
                                rw.menuMode = rw.previousMode;
                                ((GameCanvas) rw).restoreView();
                            }
                        }
                        if (rw.modeReverted) {
                            rw.needsRepaint = true;
                            if ((((GameCanvas) rw).keyState & 0x8000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || (((GameCanvas) rw).keyState & 0x4000) != 0 || rw.touchInput.hitType == 1 || rw.touchInput.hitType == 3) {
                                rw.actionTimer = 8001L;
                            }
                            if (rw.actionTimer > 8000L) {
                                rw.isBusy = false;
                                rw.actionTimer = 0L;
                                rw.modeReverted = false;
                                rw.canLoad = true;
                                rw.canSave = true;
                                rw.menuMode = rw.previousMode;
                                ((GameCanvas) rw).restoreView();
                            }
                        }
                        break;
                }
                break;

            // subStates 8 and 9 behave alike: confirm or back input pushes sleepTimer to 8001 to
            // pass the 8000 limit at once, resetGame then returns to subState 1, and
            // dialogBox.close runs on every frame either way.
            case 8:
                if ((((GameCanvas) rw).keyState & 0x8000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || (((GameCanvas) rw).keyState & 0x4000) != 0 || rw.touchInput.hitType == 1 || rw.touchInput.hitType == 3) {
                    rw.sleepTimer = 8001L;
                }
                if (rw.sleepTimer > 8000L) {
                    resetGame();
                }
                rw.dialogBox.close();
                return;

            case 9:
                if ((((GameCanvas) rw).keyState & 0x8000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || (((GameCanvas) rw).keyState & 0x4000) != 0 || rw.touchInput.hitType == 1 || rw.touchInput.hitType == 3) {
                    rw.sleepTimer = 8001L;
                }
                if (rw.sleepTimer > 8000L) {
                    resetGame();
                }
                rw.dialogBox.close();
                break;

            case 10:
                rw.saveManager.handleInput();
                return;

            // With controlStyle 1, confirm sets tutorialActive, selects menu mode 1, resets and
            // stops worldUpdater and returns to subState 1; with any other controlStyle, confirm
            // calls destroyApp(true) on the midlet. Back returns to subState 1 in both.
            case 11:
                if (rw.controlStyle == 1) {
                    if ((((GameCanvas) rw).keyState & 0x4000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || rw.touchInput.hitType == 1) {
                        rw.tutorialActive = true;
                        rw.menuScreen.setMenuMode(1);
                        rw.worldUpdater.reset();
                        rw.worldUpdater.setRunning(false);
                        rw.subState = 1;
                        return;
                    }
                    if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                        rw.subState = 1;
                        rw.needsRepaint = true;
                        return;
                    }
                } else {
                    if ((((GameCanvas) rw).keyState & 0x4000) != 0 || (((GameCanvas) rw).keyState & 0x10) != 0 || rw.touchInput.hitType == 1) {
                        rw.midlet.destroyApp(true);
                        return;
                    }
                    if ((((GameCanvas) rw).keyState & 0x8000) != 0 || rw.touchInput.hitType == 3) {
                        rw.subState = 1;
                        rw.needsRepaint = true;
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Fills the screen with 0x3366 and draws text 94 at half the screen width, 30 pixels above
     * mid-height, plus one second line at mid-height. It does not clear needsRepaint, so it
     * repaints on every call while the flag stays set.
     */
    public final void renderMessage() {
        if (rw.needsRepaint) {
            ((GameCanvas) rw).graphics.setColor(0x3366);
            ((GameCanvas) rw).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            rw.textBank.drawText(((GameCanvas) rw).graphics, rw.textBank.getText(94), GameCanvas.screenWidth() >> 1, (GameCanvas.screenHeight() >> 1) - 30, 0xffffff, 17, 0, 1, 8, rw.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            // isDrawn takes priority over isAlerted, and text 96 is the fallback; on a 240 by 320
            // screen the two lines sit at x 120, y 130 and y 160.
            if (rw.isDrawn) {
                rw.textBank.drawText(((GameCanvas) rw).graphics, rw.textBank.getText(95), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() >> 1, 0xffffff, 17, 0, 1, 8, rw.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else if (rw.isAlerted) {
                rw.textBank.drawText(((GameCanvas) rw).graphics, rw.textBank.getText(110), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() >> 1, 0xffffff, 17, 0, 1, 8, rw.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                rw.textBank.drawText(((GameCanvas) rw).graphics, rw.textBank.getText(96), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() >> 1, 0xffffff, 17, 0, 1, 8, rw.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }
        }
    }

    /**
     * Unlike renderMessage it clears needsRepaint first, so texts 97 and 98 are drawn once per
     * request, on a 320-pixel-high screen at y 80 and y 100.
     */
    public final void renderTitle() {
        if (rw.needsRepaint) {
            rw.needsRepaint = false;
            ((GameCanvas) rw).graphics.setColor(0x3366);
            ((GameCanvas) rw).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            rw.textBank.drawText(((GameCanvas) rw).graphics, rw.textBank.getText(97), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 4, 0xffffff, 17, 0, 1, 8, rw.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            rw.textBank.drawText(((GameCanvas) rw).graphics, rw.textBank.getText(98), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 4 + 20, 0xffffff, 17, 0, 1, 8, rw.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
        }
    }

    /**
     * handleTransition always runs first; this method then adds steps for checkpoints 70, 80 and
     * 100 depending on flag.
     */
    public final void setRunning(boolean flag) {
        handleTransition(flag);
        if (flag) {
            // At 70 the cell sizes set at checkpoint 60 are grown by animateBars when menuIndex is
            // nonzero and shrunk when it is 0.
            if (prevMenuState == 70) {
                if (rw.menuIndex == 0) {
                    animateBars(false);
                } else {
                    animateBars(true);
                }
            } else if (prevMenuState == 80) {
                return;
            }
            // At 100 the action selector is activated and its time becomes totalLevelTime, the
            // base for animateBars and for the scrollOffset check below.
            if (prevMenuState == 100) {
                rw.actionSelector.setActive(true, true);
                totalLevelTime = rw.actionSelector.readTime();
                // the save keeps no position: a new run goes on from the new-game start
                if (rw.startX == 0 && rw.startY == 0) {
                    rw.startX = 8;
                    rw.startY = 148;
                    // The end point is the start minus half the map shift; with mapShiftX 40, endX
                    // is 8 - 20 = -12.
                    rw.endX = rw.startX - rw.mapShiftX / 2;
                    rw.endY = rw.startY - rw.mapShiftY / 2;
                }
                rw.inventoryView.refreshItems();
                rw.dialogBox.showDialog();
                // a new run counts its days from today: the stored day counter goes on instead
                if (rw.scrollOffset < totalLevelTime) {
                    // Example: scrollOffset 3, totalLevelTime 5 and lastSavedTime 10 give
                    // lastSavedTime 8 and scrollOffset 5. The (int) cast keeps only the low 32
                    // bits of totalLevelTime.
                    rw.lastSavedTime -= totalLevelTime - rw.scrollOffset;
                    rw.scrollOffset = (int) totalLevelTime;
                }
                rw.inventoryView.relocatePlayer();
                rw.inventoryView.resetIdle();
            }
        } else {
            // With flag false, 80 resets the options menu and HUD, while 100 sets the start
            // position to 8,148 whatever it was, refreshes items and sets soundOn.
            if (prevMenuState == 80) {
                rw.optionsMenu.reset();
                rw.hudPanel.reset();
            } else if (prevMenuState == 100) {
                rw.startX = 8;
                rw.startY = 148;
                rw.endX = rw.startX - rw.mapShiftX / 2;
                rw.endY = rw.startY - rw.mapShiftY / 2;
                rw.inventoryView.refreshItems();
                rw.soundOn = true;
            }
        }
    }

    /**
     * Clears modeChanged and sets musicOn on every call, which stops subState 1 from stepping
     * pendingNotice until reset or resetGame clears musicOn again.
     */
    private void handleTransition(boolean flag) {
        rw.modeChanged = false;
        rw.musicOn = true;
        // Checkpoint 0 clears every show flag and calls goToMenu; flag false sets hasTitle, while
        // flag true with needsSave clears messageTitles and the HUD.
        if (prevMenuState == 0) {
            rw.showQuests = false;
            rw.showStats = false;
            rw.showSettings = false;
            rw.showTutorial = false;
            rw.showCredits = false;
            rw.showSave = false;
            rw.showLoad = false;
            rw.showQuit = false;
            rw.showNotice = false;
            rw.showWarning = false;
            rw.showIntro = false;
            rw.showPause = false;
            rw.showExtra = false;
            rw.goToMenu();
            if (!flag) {
                rw.hasTitle = true;
            } else if (rw.needsSave) {
                // Walks a fixed 120 entries, so messageTitles needs at least 120 slots or this
                // throws ArrayIndexOutOfBoundsException.
                for (int i = 0; i < 120; i++) {
                    if (rw.messageTitles[i] != null) {
                        rw.messageTitles[i] = null;
                    }
                }

                rw.hudPanel.clear();
            }
            // loadCache is skipped on the first cycle only, since firstMenuPass is cleared at
            // checkpoint 20 of that cycle.
            if (!firstMenuPass) {
                rw.optionsMenu.loadCache("BIGislandObjects", rw.mapTemperature);
            }
            rw.statusPanel.setFacingRight();
            rw.hudPanel.reset();
            // tileCenter is half of tileSize; a tileSize of 16 gives 8.
            rw.tileCenter = rw.tileSize / 2;
            rw.goToMenu();
        } else {
            // Checkpoint 20 opens the options menu on the first cycle; on later cycles it does so
            // only with flag true, after zeroing the menu's scroll, cursor, page and animation
            // fields and its roamer and side counts so it reopens from a blank state. With flag
            // false on a later cycle nothing happens at 20.
            if (prevMenuState == 20) {
                if (firstMenuPass) {
                    rw.optionsMenu.open();
                    firstMenuPass = false;
                    justLoadedLevel = false;
                    rw.goToMenu();
                } else
                if (flag) {
                    justLoadedLevel = false;
                    rw.optionsMenu.scrollX = 0;
                    rw.optionsMenu.scrollY = 0;
                    rw.optionsMenu.cursorPos = 0;
                    rw.optionsMenu.focusIndex = 0;
                    rw.optionsMenu.pageIndex = 0;
                    rw.optionsMenu.columnIndex = 0;
                    rw.optionsMenu.rowIndex = 0;
                    rw.optionsMenu.highlight = 0;
                    rw.optionsMenu.flashTimer = 0;
                    rw.optionsMenu.dimTimer = 0;
                    rw.optionsMenu.blinkTimer = 0;
                    rw.optionsMenu.blinkState = 0;
                    rw.optionsMenu.pulse = 0;
                    rw.optionsMenu.glow = 0;
                    rw.optionsMenu.fadeLevel = 0;
                    rw.optionsMenu.tint = 0;
                    rw.optionsMenu.alpha = 0;
                    rw.optionsMenu.wobble = 0;
                    rw.optionsMenu.shakeX = 0;
                    rw.optionsMenu.shakeY = 0;
                    rw.optionsMenu.bounceY = 0;
                    rw.optionsMenu.bounceX = 0;
                    rw.optionsMenu.sway = 0;
                    rw.optionsMenu.drift = 0;
                    rw.optionsMenu.roamerCount = 0;
                    rw.optionsMenu.leftCount = 0;
                    rw.optionsMenu.rightCount = 0;
                    rw.optionsMenu.frontCount = 0;
                    rw.optionsMenu.open();
                    rw.goToMenu();
                }
            } else
            if (prevMenuState == 40) {
                rw.hudPanel.rebuild();
                rw.dialogBox.closeDialog();
                rw.dialogBox.initIconTables();
                rw.goToMenu();
            } else
            if (prevMenuState == 60) {
                if (!flag) {
                    rw.dialogBox.showDialog();
                    rw.inventoryView.relocatePlayer();
                }
                rw.menuMode = 0;
                rw.selectedSlot = 0;
                // The cell size is a third of the screen width minus 16: a 240-pixel-wide screen
                // gives 80 - 16 = 64 for all three sizes. zoom and cursorDirection restart at 0
                // for applyChange to build up from.
                rw.cellWidth = (GameCanvas.screenWidth() / 3 - 16) / 1;
                rw.cellHeight = rw.cellWidth;
                rw.cellSize = rw.cellWidth;
                rw.offsetX = 0;
                rw.offsetY = 0;
                rw.zoom = 0;
                rw.cursorDirection = 0;
                rw.goToMenu();
            }
        }
    }

    /**
     * Moves the load counter one step per call; a full cycle from -2 takes 52 calls, with the bar
     * drawn for values 0 to 100 over the first 51 and the 52nd call, which reaches 102, finishing
     * the cycle.
     */
    public final void reset() {
        prevMenuState = prevMenuState + 2;
        if (prevMenuState > 100) {
            prevMenuState = -2;
            rw.dialogBox.close();
            // With isLoaded set, the wrap requests a repaint, restarts levelTimer and turns music
            // off without changing subState; otherwise subState becomes 6.
            if (rw.isLoaded) {
                rw.needsRepaint = true;
                rw.levelTimer = 0L;
                rw.musicOn = false;
                rw.isLoaded = false;
            } else {
                rw.subState = 6;
            }
            rw.goToMenu();
        } else {
            // pendingNotice 0 or 1 selects the menu mode and other values leave it unchanged. The
            // bar call passes 20, two thirds of the screen height, screen width minus 40 and 12,
            // then prevMenuState against 100; on a 320-pixel-high screen two thirds is 320 / 3 * 2
            // = 212 in integer math.
            if (rw.pendingNotice == 0) {
                rw.menuScreen.setMenuMode(0);
            } else if (rw.pendingNotice == 1) {
                rw.menuScreen.setMenuMode(1);
            }
            ((GameCanvas) rw).drawProgressBar(((GameCanvas) rw).graphics, 20, GameCanvas.screenHeight() / 3 * 2, GameCanvas.screenWidth() - 40, 12, prevMenuState, 100, 0, mapNoiseSeed);
        }
    }

    /**
     * Grows (flag true) or shrinks the three cell sizes by a step chosen from elapsed time. l
     * counts days as scrollOffset - totalLevelTime and l2 the hours from timeOnLevel to prevStage,
     * the hour kept by updateClock; when the hour wrapped past midnight a day is borrowed from l
     * and l2 becomes 24 - timeOnLevel + prevStage. A minute (stage) below hintTimer borrows one
     * hour from l2.
     */
    private void animateBars(boolean flag) {
        long l = rw.scrollOffset - totalLevelTime;
        long l1 = 0L;
        long l2 = 0L;
        int i = 0;
        // Example: l 2, prevStage 3 and timeOnLevel 20 give l 1 and l2 = 24 - 20 + 3 = 7; with
        // stage not below hintTimer the total is 24 * 1 + 7 = 31 hours, which picks a step of 20.
        if (rw.prevStage < rw.timeOnLevel) {
            if (l > 0L) {
                l--;
            }
            l2 = (24L - rw.timeOnLevel) + rw.prevStage;
        } else {
            l2 = rw.prevStage - rw.timeOnLevel;
        }
        if (rw.stage < rw.hintTimer) {
            if (l2 > 0L) {
                l2--;
            }
            l1 = 0L;
        } else {
            l1 = 0L;
        }
        // the number of hours passed picks the step size
        if ((l2 = 24L * l + l2) >= 1L && l2 <= 15L) {
            i = 10;
        } else if (l2 >= 16L && l2 <= 35L) {
            i = 20;
        } else if (l2 >= 36L && l2 <= 72L) {
            i = 30;
        } else if (l2 >= 73L && l2 <= 119L) {
            i = 40;
        } else if (l2 > 119L) {
            i = 50;
        }
        // Each call moves the sizes by step percent of cellGap: with cellGap 80 and step 20, each
        // grows by 16 until capped at cellGap, or shrinks by 16 until floored at 10. A size
        // already at 10 or below is left alone when shrinking, and a total under 1 hour gives step
        // 0 and no change.
        if (flag) {
            rw.cellWidth = rw.cellWidth + (float) i * (rw.cellGap / 100f);
            rw.cellHeight = rw.cellHeight + (float) i * (rw.cellGap / 100f);
            rw.cellSize = rw.cellSize + (float) i * (rw.cellGap / 100f);
            if (rw.cellWidth >= (float) rw.cellGap) {
                rw.cellWidth = rw.cellGap;
            }
            if (rw.cellHeight >= (float) rw.cellGap) {
                rw.cellHeight = rw.cellGap;
            }
            if (rw.cellSize >= (float) rw.cellGap) {
                rw.cellSize = rw.cellGap;
            }
        } else {
            if (rw.cellWidth > 10F) {
                rw.cellWidth = rw.cellWidth - (float) i * (rw.cellGap / 100f);
                if (rw.cellWidth < 10F) {
                    rw.cellWidth = 10F;
                }
            }
            if (rw.cellHeight > 10F) {
                rw.cellHeight = rw.cellHeight - (float) i * (rw.cellGap / 100f);
                if (rw.cellHeight < 10F) {
                    rw.cellHeight = 10F;
                }
            }
            if (rw.cellSize > 10F) {
                rw.cellSize = rw.cellSize - (float) i * (rw.cellGap / 100f);
                if (rw.cellSize < 10F) {
                    rw.cellSize = 10F;
                }
            }
        }
    }

    /**
     * Adds i to cursorDirection and, once it reaches 50, takes 50 off and raises zoom by 1 unless
     * zoom has reached cellGap. Only one 50 is removed per call: 45 plus 10 gives 5 with zoom
     * raised, while adding 120 to 0 leaves 70 for the next call.
     */
    public final void applyChange(int i) {
        rw.cursorDirection = rw.cursorDirection + i;
        if (rw.cursorDirection >= 50) {
            rw.cursorDirection = rw.cursorDirection - 50;
            if (rw.zoom < (float) rw.cellGap) {
                rw.zoom = rw.zoom + 1.0F;
            }
        }
    }

    /**
     * Two clock modes: with isSnowing false, every 60000 of autosaveInterval shows the dialog and
     * refreshes the time text; with it true, the minute and hour advance once stateTimer passes
     * 4000. Both timers are set back to 0 here, so any overshoot is dropped.
     */
    public final void updateClock() {
        if (!rw.isSnowing) {
            if (rw.autosaveInterval >= 60000L) {
                rw.dialogBox.showDialog();
                if (rw.stage < 10L) {
                    // Minutes below 10 get a leading zero and hours none, so prevStage 7 and stage
                    // 5 read 7:05.
                    rw.messageBuffer = new StringBuffer().append(rw.prevStage).append(":0").append(rw.stage);
                } else {
                    rw.messageBuffer = new StringBuffer().append(rw.prevStage).append(":").append(rw.stage);
                }
                rw.autosaveInterval = 0L;
                rw.needsRepaint = true;
            }
        } else if (rw.stateTimer > 4000L) {
            // one in-game minute passes every 4 seconds
            if (rw.stage < 60L) {
                rw.stage++;
            }
            // Minute 59 steps to 60 and at once rolls to 0 with the hour raised; hour 23 rolls to
            // 0, so the clock runs from 0:00 to 23:59.
            if (rw.stage == 60L) {
                rw.stage = 0L;
                rw.prevStage++;
                if (rw.prevStage == 24L) {
                    rw.prevStage = 0L;
                }
            }
            rw.stateTimer = 0L;
            rw.needsRepaint = true;
            if (rw.stage < 10L) {
                rw.messageBuffer = new StringBuffer().append(rw.prevStage).append(":0").append(rw.stage);
            } else {
                rw.messageBuffer = new StringBuffer().append(rw.prevStage).append(":").append(rw.stage);
            }
        }
    }

    /**
     * Returns to subState 1 with a fresh run: calls imageBank.ensureLoaded(14), clears the frame
     * flags and toolbar, and sets pendingNotice to 0 when a save exists or 1 when not.
     */
    public final void resetGame() {
        rw.imageBank.ensureLoaded(14);
        rw.subState = 1;
        rw.selectedTile = 0;
        rw.elapsedTime = 0L;
        rw.isDrawn = false;
        rw.isAlerted = false;
        if (rw.saveExists) {
            rw.pendingNotice = 0;
        } else {
            rw.pendingNotice = 1;
        }
        toolbarVisible = false;
        rw.isEnabled = false;
        rw.musicOn = false;
        rw.needsRepaint = true;
        rw.canBuild = false;

        // Each loop runs to the length of one array while writing another, so stateValues must be
        // at least as long as stateFlags, itemAmounts as itemFlags, and itemCosts as itemNames.
        // stateFlags and itemFlags themselves are not cleared; only their counts go to 0.
        rw.stateCount = 0;
        for (int i = 0; i < rw.stateFlags.length; i++) {
            rw.stateValues[i] = 0;
        }

        rw.itemCount = 0;
        for (int j = 0; j < rw.itemFlags.length; j++) {
            rw.itemAmounts[j] = 0;
        }

        rw.messageCount = 0;
        for (int k = 0; k < rw.itemNames.length; k++) {
            rw.itemNames[k] = null;
            rw.itemCosts[k] = 0;
        }

        for (int l = 0; l < rw.weatherTable.length; l++) {
            rw.weatherTable[l] = 0;
        }

        rw.weatherCount = 0;

        for (int i1 = 0; i1 < rw.tradeOffers.length; i1++) {
            rw.tradeOffers[i1] = 0;
        }

        rw.tradeCount = 0;

        // The slot arrays are replaced with new zero-filled arrays of 5 rather than cleared in
        // place, so any other reference to the old arrays keeps the old values.
        rw.slotIds = new int[5];
        rw.slotCounts = new int[5];
        rw.slotStates = new int[5];
        rw.slotTimers = new int[5];
        // The four levels restart at 1 and the four resource counts at 0.
        rw.craftLevel = 1;
        rw.shelterLevel = 1;
        rw.hutLevel = 1;
        rw.campLevel = 1;
        rw.woodCount = 0;
        rw.stoneCount = 0;
        rw.toolCount = 0;
        rw.fireCount = 0;
    }
}
