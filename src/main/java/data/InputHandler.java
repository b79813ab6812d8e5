/*
 * Turns the key bits in game.keyState and the touch hit code in game.touchInput.hitType into
 * changes of the shared GameState: list and page cursors, menu and dialog switches, and an
 * in-world action strip. updateSlots builds the strip. In menuMode 2 it resets game.waterCount and
 * lets resolveMoveInput and its private helpers append numeric action codes to game.craftRecipes,
 * using map arrays around game.viewPage and the message tables. Later, on a confirm in its
 * menuMode 2 branch, drawTabs runs the code at index game.speedLevel. applyAwardedItem opens a
 * confirmation phase by setting isConfirming and zeroing scrollTimer, and checkCompletedSet ends
 * that phase and routes by nextState. The private fields only carry results between helper calls.
 */
package data;

import javax.microedition.midlet.MIDlet;

/**
 * All lasting data lives in the GameState handed to the constructor, and every method reads and
 * writes it through the game field. The public methods return nothing except the adjusted value
 * from stepValue and wrapIndex.
 */
public final class InputHandler {
    private GameState game;
    /**
     * Only stepValue reads this flag, and only in its decreasing branch: while it is true, a
     * decrease is ignored even when the value is in range.
     */
    private boolean scrollLocked = false;
    /**
     * A collectMatchesAround method sets this when its scan stored at least one candidate, and
     * every resolveMoveInput clears it first. queueTypedInput reads it for code 81 to decide
     * whether to seed the candidate list or append to it.
     */
    private boolean matchFound = false;
    /**
     * Loop cursor of the collectMatchesAround scans, kept as a field. Each scan resets it to 4
     * first and leaves it at 64, the stop value.
     */
    private int scanIndex = 4;
    /**
     * Suppresses fallback entries in executeCellAction. Once a matching item or state has queued
     * something, or a checkFive, checkFour or collect helper set this before calling, the "nothing
     * matched" branches skip queueTapAction. Callers reset it to false before each message-table
     * hit so that one cell's result does not block the next.
     */
    private boolean actionDone = false;
    /**
     * Scratch copy of stateFlags[i], used while comparing against messagePriorities or
     * messageKinds; as a byte it is widened to int in those comparisons. It carries nothing
     * between calls.
     */
    private byte currentValue;
    /**
     * applyAwardedItem chooses this value and checkCompletedSet reads it when the confirmation
     * ends: 0 to 4 select the menu to return to. Afterwards it is set to -1, which matches no
     * branch. A tile variant that applyAwardedItem does not list leaves the previous value in
     * place.
     */
    private int nextState = 0;
    /**
     * Set by queueOpenMenu and cleared at each resolveMoveInput. On code 655392, drawTabs uses it
     * to pick up or place an object, then clears it.
     */
    private boolean pendingReset = false;

    public InputHandler(GameState game) {
        this.game = game;
    }

    /**
     * Returns value moved within [min, max] by one press of the decrease input (key bit 4 or hit
     * 2), the increase input (key bit 8 or hit 8), or both. Touch presses step a whole page of
     * layoutRows and clamp to the bound when in subState 6 on menuMode 1 slot 0 or 4, or on
     * menuMode 5 or 8. In subState 3 they step by an entry of menuItems instead. Every other case
     * steps by one, and any move sets needsRepaint.
     */
    public final int stepValue(int value, int min, int max) {
        if ((this.game.keyState & 4) != 0 || this.game.touchInput.hitType == 2) {
            // In menuModes 1, 5 and 8 a decrease press also clears both timers and sets
            // soundChanged, even when the value cannot move.
            if (this.game.menuMode == 1 || this.game.menuMode == 5 || this.game.menuMode == 8) {
                this.game.cooldownTimer = 0L;
                this.game.delayTimer = 0L;
                this.game.soundChanged = true;
            }
            // A decrease happens only from inside (min, max]. A value at min or outside the range
            // comes back unchanged, and so does any value while scrollLocked is true.
            if (value > min && value <= max && !scrollLocked) {
                if (game.hasPointerEvents()) {
                    if (this.game.touchInput.hitType != -1 && this.game.subState == 6
                            && (this.game.menuMode == 1 && (this.game.selectedSlot == 0 || this.game.selectedSlot == 4) || this.game.menuMode == 5 || this.game.menuMode == 8)
                            || this.game.touchInput.hitType != -1 && this.game.subState == 3) {
                        // subState 3 subtracts the Integer in menuItems at selectedItem, with no
                        // clamp, and marks a pending tap on the touch input.
                        if (this.game.subState == 3) {
                            this.game.touchInput.tapPending = true;
                            value -= ((Integer) this.game.menuItems.elementAt(this.game.selectedItem)).intValue();
                        } else {
                            // Page step with clamp: with min 0 and layoutRows 5, value 12 becomes
                            // 7, while value 3 is not above 5 and becomes 0.
                            if (value > min + this.game.layoutRows) {
                                value -= this.game.layoutRows;
                            } else {
                                value = min;
                            }
                        }
                    } else {
                        value--;
                    }
                } else {
                    value--;
                }
                this.game.needsRepaint = true;
            }
        }
        if ((this.game.keyState & 8) != 0 || this.game.touchInput.hitType == 8) {
            // An increase press in menuModes 1, 5 and 8 clears the same timers but sets hintShown
            // rather than soundChanged.
            if (this.game.menuMode == 1 || this.game.menuMode == 5 || this.game.menuMode == 8) {
                this.game.cooldownTimer = 0L;
                this.game.delayTimer = 0L;
                this.game.hintShown = true;
            }
            // An increase happens only from [min, max), so at max nothing moves. If both inputs
            // are set in one call, the decrease above has already been applied to value before
            // this check.
            if (value >= min && value < max) {
                if (game.hasPointerEvents()) {
                    if (this.game.touchInput.hitType != -1 && this.game.subState == 6
                            && (this.game.menuMode == 1 && (this.game.selectedSlot == 0 || this.game.selectedSlot == 4) || this.game.menuMode == 5 || this.game.menuMode == 8)
                            || this.game.touchInput.hitType != -1 && this.game.subState == 3) {
                        if (this.game.subState == 3) {
                            this.game.touchInput.tapPending = false;
                            // subState 3 adds the menuItems entry at pageCount, not at
                            // selectedItem, and clears tapPending.
                            value += ((Integer) this.game.menuItems.elementAt(this.game.pageCount)).intValue();
                        } else {
                            // With max 20 and layoutRows 5, value 12 becomes 17, while 17 is not
                            // below 15 and becomes 20.
                            if (value < max - this.game.layoutRows) {
                                value += this.game.layoutRows;
                            } else {
                                value = max;
                            }
                        }
                    } else {
                        value++;
                    }
                } else {
                    value++;
                }
                this.game.needsRepaint = true;
            }
        }
        return value;
    }

    /**
     * Cyclic counterpart of stepValue for key bits 1 and 2 (touch hits 4 and 6): moving past
     * either end wraps to the other. Each press also clears hitCount, lastKey, weaponIndex and
     * layoutMargin, which are the cursors and offset the scroll methods read. In menuMode 1,
     * setKeyState maps the result to a selectedSlot before the new value is returned.
     */
    public final int wrapIndex(int value, int min, int max) {
        if ((this.game.keyState & 1) != 0 || this.game.touchInput.hitType == 4) {
            // Only menuMode 1 also clears cooldownTimer here. The decrease press sets touchHeld
            // and the increase press sets menuOpen.
            if (this.game.menuMode == 1) {
                this.game.cooldownTimer = 0L;
                this.game.touchHeld = true;
            }
            // Wrap examples: wrapIndex(0, 0, 5) on a decrease press returns 5, and wrapIndex(5, 0,
            // 5) on an increase press returns 0. A value outside [min, max] stays put but still
            // clears the four counters below.
            if (value == min) {
                value = max;
                this.game.needsRepaint = true;
            } else if (value > min && value <= max) {
                value--;
                this.game.needsRepaint = true;
            }
            // Landing on 3 in either direction sets isVisible; this method does not clear it.
            if (value == 3) {
                this.game.isVisible = true;
            }
            this.game.hitCount = 0;
            this.game.lastKey = 0;
            this.game.weaponIndex = 0;
            this.game.layoutMargin = 0;
        }
        if ((this.game.keyState & 2) != 0 || this.game.touchInput.hitType == 6) {
            if (this.game.menuMode == 1) {
                this.game.cooldownTimer = 0L;
                this.game.menuOpen = true;
            }
            if (value == max) {
                value = min;
                this.game.needsRepaint = true;
            } else if (value >= min && value < max) {
                value++;
                this.game.needsRepaint = true;
            }
            if (value == 3) {
                this.game.isVisible = true;
            }
            this.game.hitCount = 0;
            this.game.lastKey = 0;
            this.game.weaponIndex = 0;
            this.game.layoutMargin = 0;
        }
        // Both presses may act in one call; the slot is set from the final value.
        if (this.game.menuMode == 1) {
            setKeyState(value);
        }
        return value;
    }

    /**
     * Maps positions 0 to 5 to the selectedSlot values 0, 2, 3, 5, 6 and 4 in that order; any
     * other value leaves selectedSlot unchanged. Position 3 also snaps the scene origin through
     * setGridCell. Example: wrapIndex(0, 0, 5) in menuMode 1 on a decrease press yields 5, which
     * selects slot 4.
     */
    private void setKeyState(int state) {
        if (state == 0) {
            this.game.selectedSlot = 0;
        } else if (state == 1) {
            this.game.selectedSlot = 2;
        } else if (state == 2) {
            this.game.selectedSlot = 3;
        } else if (state == 3) {
            this.game.selectedSlot = 5;
            setGridCell();
        } else if (state == 4) {
            this.game.selectedSlot = 6;
        } else if (state == 5) {
            this.game.selectedSlot = 4;
        }
    }

    // Snaps the scene origin to the 60-pixel cell containing the start position.
    private void setGridCell() {
        // The ranges share their edges and all nine tests run, so the last matching test wins. For
        // instance, startX 60 with startY 60 satisfies four tests and ends with sceneX 60 and
        // sceneY 60. A start position outside 0 to 180 on either axis leaves sceneX and sceneY as
        // they were.
        if (this.game.startX >= 0 && this.game.startX <= 60 && this.game.startY >= 0 && this.game.startY <= 60) {
            this.game.sceneX = 0;
            this.game.sceneY = 0;
        }
        if (this.game.startX >= 60 && this.game.startX <= 120 && this.game.startY >= 0 && this.game.startY <= 60) {
            this.game.sceneX = 60;
            this.game.sceneY = 0;
        }
        if (this.game.startX >= 120 && this.game.startX <= 180 && this.game.startY >= 0 && this.game.startY <= 60) {
            this.game.sceneX = 120;
            this.game.sceneY = 0;
        }
        if (this.game.startX >= 0 && this.game.startX <= 60 && this.game.startY >= 60 && this.game.startY <= 120) {
            this.game.sceneX = 0;
            this.game.sceneY = 60;
        }
        if (this.game.startX >= 60 && this.game.startX <= 120 && this.game.startY >= 60 && this.game.startY <= 120) {
            this.game.sceneX = 60;
            this.game.sceneY = 60;
        }
        if (this.game.startX >= 120 && this.game.startX <= 180 && this.game.startY >= 60 && this.game.startY <= 120) {
            this.game.sceneX = 120;
            this.game.sceneY = 60;
        }
        if (this.game.startX >= 0 && this.game.startX <= 60 && this.game.startY >= 120 && this.game.startY <= 180) {
            this.game.sceneX = 0;
            this.game.sceneY = 120;
        }
        if (this.game.startX >= 60 && this.game.startX <= 120 && this.game.startY >= 120 && this.game.startY <= 180) {
            this.game.sceneX = 60;
            this.game.sceneY = 120;
        }
        if (this.game.startX >= 120 && this.game.startX <= 180 && this.game.startY >= 120 && this.game.startY <= 180) {
            this.game.sceneX = 120;
            this.game.sceneY = 120;
        }
    }

    /**
     * Moves selectedItem and pageCount together by one, so the gap that handleBackAction sets up
     * (selectedItem 0, pageCount 1) is kept. menuItems holds Integer thresholds compared against
     * helpPage. Stepping back needs selectedItem above 0. Stepping forward needs pageCount below
     * menuItems.size() - 1, helpPage at least menuItems[pageCount], and helpPage not equal to
     * maxMenuItems. Both directions clear delayTimer and set a sound flag even when no step
     * happens.
     */
    public final void scrollItemIndex() {
        if ((this.game.keyState & 4) != 0 || this.game.touchInput.hitType == 2) {
            this.game.delayTimer = 0L;
            this.game.soundChanged = true;
            if (this.game.selectedItem > 0) {
                // A touch press (hitType not -1) steps back whenever helpPage is at or below the
                // threshold at selectedItem. Otherwise, stepping back needs helpPage exactly one
                // below that threshold and not 0; for example, threshold 4 steps back only at
                // helpPage 3.
                if (game.hasPointerEvents()) {
                    if (this.game.touchInput.hitType != -1 && this.game.helpPage <= ((Integer) this.game.menuItems.elementAt(this.game.selectedItem)).intValue()) {
                        this.game.selectedItem--;
                        this.game.pageCount--;
                        this.game.needsRepaint = true;
                    } else if (this.game.helpPage == ((Integer) this.game.menuItems.elementAt(this.game.selectedItem)).intValue() - 1
                            && this.game.helpPage != 0) {
                        this.game.selectedItem--;
                        this.game.pageCount--;
                        this.game.needsRepaint = true;
                    }
                } else if (this.game.helpPage == ((Integer) this.game.menuItems.elementAt(this.game.selectedItem)).intValue() - 1
                        && this.game.helpPage != 0) {
                    this.game.selectedItem--;
                    this.game.pageCount--;
                    this.game.needsRepaint = true;
                }
            }
        }
        if ((this.game.keyState & 8) != 0 || this.game.touchInput.hitType == 8) {
            this.game.delayTimer = 0L;
            this.game.hintShown = true;
            // Example: with menuItems [0, 4, 9], size 3, selectedItem 0, pageCount 1 and helpPage
            // 4, the check 1 < 2 and 4 >= 4 passes and the indices become 1 and 2. After that, 2 <
            // 2 fails and forward stepping stops.
            if (this.game.pageCount < this.game.menuItems.size() - 1
                    && this.game.helpPage >= ((Integer) this.game.menuItems.elementAt(this.game.pageCount)).intValue()
                    && this.game.helpPage != this.game.maxMenuItems) {
                this.game.selectedItem++;
                this.game.pageCount++;
                this.game.needsRepaint = true;
            }
        }
    }

    /**
     * Scrolls the offset layoutMargin over a list bounded by stateCount, with hitCount as the
     * cursor and layoutRows as the page size. Touch paging applies only in subState 6 on menuMode
     * 1 slot 0; keys and other contexts move by one. Backward movement needs the offset above 0.
     */
    public final void scrollFirstRow() {
        if (((this.game.keyState & 4) != 0 || this.game.touchInput.hitType == 2) && this.game.layoutMargin > 0) {
            if (game.hasPointerEvents()) {
                if (this.game.touchInput.hitType != -1 && this.game.subState == 6 && this.game.menuMode == 1 && this.game.selectedSlot == 0) {
                    // Page back only if the cursor is at least one page down; otherwise the offset
                    // snaps to 0.
                    if (this.game.hitCount >= this.game.layoutRows) {
                        this.game.layoutMargin -= this.game.layoutRows;
                    } else {
                        this.game.layoutMargin = 0;
                    }
                } else {
                    this.game.layoutMargin--;
                }
            } else {
                this.game.layoutMargin--;
            }
            this.game.needsRepaint = true;
        }
        // Scrolling forward needs the cursor at least one page down and the offset below
        // stateCount - layoutRows. Example with stateCount 12 and layoutRows 4: touch paging takes
        // the offset 0, 4, 8 and then stops, since 8 < 8 fails. needsRepaint is set even when the
        // offset did not move.
        if (((this.game.keyState & 8) != 0 || this.game.touchInput.hitType == 8) && this.game.hitCount >= this.game.layoutRows) {
            if (this.game.layoutMargin < this.game.stateCount - this.game.layoutRows) {
                if (game.hasPointerEvents()) {
                    if (this.game.touchInput.hitType != -1 && this.game.subState == 6 && this.game.menuMode == 1 && this.game.selectedSlot == 0) {
                        this.game.layoutMargin += this.game.layoutRows;
                    } else {
                        this.game.layoutMargin++;
                    }
                } else {
                    this.game.layoutMargin++;
                }
            }
            this.game.needsRepaint = true;
        }
    }

    /**
     * Same scheme as scrollFirstRow for the second list: the cursor is weaponIndex, the bound is
     * itemCount, and touch paging applies when selectedSlot is 4.
     */
    public final void scrollSecondRow() {
        if (((this.game.keyState & 4) != 0 || this.game.touchInput.hitType == 2) && this.game.layoutMargin > 0) {
            if (game.hasPointerEvents()) {
                if (this.game.touchInput.hitType != -1 && this.game.subState == 6 && this.game.menuMode == 1 && this.game.selectedSlot == 4) {
                    if (this.game.weaponIndex >= this.game.layoutRows) {
                        this.game.layoutMargin -= this.game.layoutRows;
                    } else {
                        this.game.layoutMargin = 0;
                    }
                } else {
                    this.game.layoutMargin--;
                }
            } else {
                this.game.layoutMargin--;
            }
            this.game.needsRepaint = true;
        }
        if (((this.game.keyState & 8) != 0 || this.game.touchInput.hitType == 8) && this.game.weaponIndex >= this.game.layoutRows) {
            if (this.game.layoutMargin < this.game.itemCount - this.game.layoutRows) {
                if (game.hasPointerEvents()) {
                    if (this.game.touchInput.hitType != -1 && this.game.subState == 6 && this.game.menuMode == 1 && this.game.selectedSlot == 4) {
                        this.game.layoutMargin += this.game.layoutRows;
                    } else {
                        this.game.layoutMargin++;
                    }
                } else {
                    this.game.layoutMargin++;
                }
            }
            this.game.needsRepaint = true;
        }
    }

    /**
     * Same scrolling scheme for menuMode 5, with coinCount as the cursor. isFull chooses
     * questCount as the list length, otherwise logCount; the two halves differ only in that bound.
     */
    public final void scrollBothRows() {
        if (this.game.isFull) {
            if (((this.game.keyState & 4) != 0 || this.game.touchInput.hitType == 2) && this.game.layoutMargin > 0) {
                if (game.hasPointerEvents()) {
                    if (this.game.touchInput.hitType != -1 && this.game.subState == 6 && this.game.menuMode == 5) {
                        if (this.game.coinCount >= this.game.layoutRows) {
                            this.game.layoutMargin -= this.game.layoutRows;
                        } else {
                            this.game.layoutMargin = 0;
                        }
                    } else {
                        this.game.layoutMargin--;
                    }
                } else {
                    this.game.layoutMargin--;
                }
                this.game.needsRepaint = true;
            }
            if (((this.game.keyState & 8) != 0 || this.game.touchInput.hitType == 8) && this.game.coinCount >= this.game.layoutRows) {
                if (this.game.layoutMargin < this.game.questCount - this.game.layoutRows) {
                    if (game.hasPointerEvents()) {
                        if (this.game.touchInput.hitType != -1 && this.game.subState == 6 && this.game.menuMode == 5) {
                            this.game.layoutMargin += this.game.layoutRows;
                        } else {
                            this.game.layoutMargin++;
                        }
                    } else {
                        this.game.layoutMargin++;
                    }
                }
                this.game.needsRepaint = true;
            }
        } else {
            if (((this.game.keyState & 4) != 0 || this.game.touchInput.hitType == 2) && this.game.layoutMargin > 0) {
                if (game.hasPointerEvents()) {
                    if (this.game.touchInput.hitType != -1 && this.game.subState == 6 && this.game.menuMode == 5) {
                        if (this.game.coinCount >= this.game.layoutRows) {
                            this.game.layoutMargin -= this.game.layoutRows;
                        } else {
                            this.game.layoutMargin = 0;
                        }
                    } else {
                        this.game.layoutMargin--;
                    }
                } else {
                    this.game.layoutMargin--;
                }
                this.game.needsRepaint = true;
            }
            if (((this.game.keyState & 8) != 0 || this.game.touchInput.hitType == 8) && this.game.coinCount >= this.game.layoutRows) {
                if (this.game.layoutMargin < this.game.logCount - this.game.layoutRows) {
                    if (game.hasPointerEvents()) {
                        if (this.game.touchInput.hitType != -1 && this.game.subState == 6 && this.game.menuMode == 5) {
                            this.game.layoutMargin += this.game.layoutRows;
                        } else {
                            this.game.layoutMargin++;
                        }
                    } else {
                        this.game.layoutMargin++;
                    }
                }
                this.game.needsRepaint = true;
            }
        }
    }

    /**
     * When musicOn is false, a confirm (key bit 16384 or 16, or hit 1) acts on pendingNotice, and
     * a back (key bit 32768 or hit 3) sets controlStyle 0 and subState 11. When musicOn is true no
     * key is needed: the world updater is reset, then started for notice 0 or stopped for notice
     * 1.
     */
    public final void handleFireAction() {
        if (!this.game.musicOn) {
            if ((game.keyState & 16384) != 0 || (game.keyState & 16) != 0 || this.game.touchInput.hitType == 1) {
                // Notices 0 and 1 release image 14 in imageBank and start play through menuScreen
                // and worldUpdater. Notice 0 uses menu mode 0 with a running updater; notice 1
                // uses menu mode 1 with a stopped one.
                if (this.game.pendingNotice == 0) {
                    this.game.imageBank.release(14);
                    this.game.tutorialActive = true;
                    this.game.menuScreen.setMenuMode(0);
                    this.game.worldUpdater.reset();
                    this.game.worldUpdater.setRunning(true);
                } else if (this.game.pendingNotice == 1) {
                    this.game.imageBank.release(14);
                    // If saveExists, notice 1 instead goes to subState 11 with controlStyle 1.
                    // That is the same subState a back press reaches, but with controlStyle 0
                    // there.
                    if (this.game.saveExists) {
                        this.game.controlStyle = 1;
                        this.game.subState = 11;
                        this.game.needsRepaint = true;
                    } else {
                        this.game.tutorialActive = true;
                        this.game.menuScreen.setMenuMode(1);
                        this.game.worldUpdater.reset();
                        this.game.worldUpdater.setRunning(false);
                    }
                } else if (this.game.pendingNotice == 2) {
                    // Notices 2, 3 and 4 each set subState to the notice number, then go to the
                    // menu and close the dialog.
                    this.game.subState = 2;
                    this.game.goToMenu();
                    this.game.dialogBox.close();
                } else if (this.game.pendingNotice == 3) {
                    this.game.subState = 3;
                    this.game.goToMenu();
                    this.game.dialogBox.close();
                } else if (this.game.pendingNotice == 4) {
                    this.game.subState = 4;
                    this.game.goToMenu();
                    this.game.dialogBox.close();
                } else if (this.game.pendingNotice == 5) {
                    // Notice 5 blocks this thread for one second, then hands statusText to
                    // MIDlet.platformRequest and exits with destroyApp(true). If the request
                    // throws, destroyApp is still called. readCatalogUrl fills statusText.
                    try {
                        Thread.sleep(1000L);
                    } catch (Exception ex) {
                    }
                    try {
                        this.game.midlet.platformRequest(this.game.statusText);
                        this.game.midlet.destroyApp(true);
                    } catch (Exception ex) {
                        this.game.midlet.destroyApp(true);
                    }
                }
            }
            // Back is tested on its own, at any pendingNotice, so a confirm and a back in the same
            // call both take effect.
            if ((game.keyState & 32768) != 0 || this.game.touchInput.hitType == 3) {
                this.game.controlStyle = 0;
                this.game.subState = 11;
                this.game.needsRepaint = true;
            }
        }
        if (this.game.musicOn) {
            this.game.worldUpdater.reset();
            if (this.game.pendingNotice == 0) {
                this.game.worldUpdater.setRunning(true);
            } else if (this.game.pendingNotice == 1) {
                this.game.worldUpdater.setRunning(false);
            }
        }
    }

    /**
     * A confirm moves to subState 10. A back returns to subState 1 and resets the help paging to
     * helpPage 0, selectedItem 0 and pageCount 1 with an empty menuItems, which is the layout
     * scrollItemIndex steps through. Both set isActive.
     */
    public final void handleBackAction() {
        if ((game.keyState & 16384) != 0 || (game.keyState & 16) != 0 || this.game.touchInput.hitType == 1) {
            this.game.subState = 10;
            this.game.isActive = true;
        }
        if ((game.keyState & 32768) != 0 || this.game.touchInput.hitType == 3) {
            this.game.subState = 1;
            this.game.helpPage = 0;
            this.game.selectedItem = 0;
            this.game.pageCount = 1;
            this.game.menuItems.removeAllElements();
            this.game.isActive = true;
            this.game.dialogBox.close();
            this.game.goToMenu();
        }
    }

    /**
     * Runs a two-phase chooser keyed by trapCount. In phase 0, a press in either direction toggles
     * canAct and shows the dialog. In phase 1, presses cycle selectedAction through 0 to 4 and
     * select the matching text in textBank. Back restores the last committed canAct and action,
     * and confirm commits them to actionSelector; both end in subState 1 with trapCount 0.
     */
    public final void handleDirectionalAction() {
        // Key bit 16 and hit 5 count as the forward press here, not as a commit. Only key bit
        // 16384 or hit 1 commits below.
        if ((game.keyState & 2) != 0 || (game.keyState & 16) != 0 || this.game.touchInput.hitType == 6
                || this.game.touchInput.hitType == 5) {
            if (this.game.trapCount == 0) {
                if (this.game.canAct) {
                    this.game.canAct = false;
                } else {
                    this.game.canAct = true;
                }
                this.game.dialogBox.showDialog();
                this.game.needsRepaint = true;
            }
            if (this.game.trapCount == 1) {
                this.game.selectedAction++;
                this.game.needsRepaint = true;
                // Forward wrap: from 4 the increment gives 5, which becomes 0. The switch then
                // selects the text whose number equals the action, and no value outside 0 to 4
                // reaches it here.
                if (this.game.selectedAction == 5) {
                    this.game.selectedAction = 0;
                }
                switch (this.game.selectedAction) {
                    case 0: {
                        this.game.textBank.select(0);
                        break;
                    }
                    case 1: {
                        this.game.textBank.select(1);
                        break;
                    }
                    case 2: {
                        this.game.textBank.select(2);
                        break;
                    }
                    case 3: {
                        this.game.textBank.select(3);
                        break;
                    }
                    case 4: {
                        this.game.textBank.select(4);
                        break;
                    }
                }
            }
        }
        if ((game.keyState & 1) != 0 || this.game.touchInput.hitType == 4) {
            if (this.game.trapCount == 0) {
                if (this.game.canAct) {
                    this.game.canAct = false;
                } else {
                    this.game.canAct = true;
                }
                this.game.dialogBox.showDialog();
                this.game.needsRepaint = true;
            }
            if (this.game.trapCount == 1) {
                this.game.selectedAction--;
                this.game.needsRepaint = true;
                // Backward wrap: 0 becomes -1 and then 4.
                if (this.game.selectedAction == -1) {
                    this.game.selectedAction = 4;
                }
                switch (this.game.selectedAction) {
                    case 0: {
                        this.game.textBank.select(0);
                        break;
                    }
                    case 1: {
                        this.game.textBank.select(1);
                        break;
                    }
                    case 2: {
                        this.game.textBank.select(2);
                        break;
                    }
                    case 3: {
                        this.game.textBank.select(3);
                        break;
                    }
                    case 4: {
                        this.game.textBank.select(4);
                        break;
                    }
                }
            }
        }
        // Cancel: restores canAct and selectedAction from prevCanAct and prevAction, reselects
        // that text, and clears needsSave.
        if ((game.keyState & 32768) != 0 || this.game.touchInput.hitType == 3) {
            this.game.canAct = this.game.prevCanAct;
            this.game.selectedAction = this.game.prevAction;
            switch (this.game.prevAction) {
                case 0: {
                    this.game.textBank.select(0);
                    break;
                }
                case 1: {
                    this.game.textBank.select(1);
                    break;
                }
                case 2: {
                    this.game.textBank.select(2);
                    break;
                }
                case 3: {
                    this.game.textBank.select(3);
                    break;
                }
                case 4: {
                    this.game.textBank.select(4);
                    break;
                }
            }
            this.game.subState = 1;
            this.game.dialogBox.close();
            this.game.trapCount = 0;
            this.game.needsSave = false;
            this.game.goToMenu();
        }
        // Commit: passes the action and flag to actionSelector and copies them into prevAction and
        // prevCanAct, so a later cancel returns to this choice. needsSave is set.
        if ((game.keyState & 16384) != 0 || this.game.touchInput.hitType == 1) {
            this.game.actionSelector.setAction(this.game.selectedAction);
            this.game.actionSelector.setEnabled(this.game.canAct);
            this.game.prevCanAct = this.game.canAct;
            this.game.prevAction = this.game.selectedAction;
            this.game.subState = 1;
            this.game.dialogBox.close();
            this.game.trapCount = 0;
            this.game.needsSave = true;
            this.game.goToMenu();
        }
    }

    /**
     * Key bits 1 and 2 (keys only, no touch) move the highlight speedLevel over the action list
     * built on the previous call, staying inside 0 to waterCount - 1. For example, with waterCount
     * 3, speedLevel 2 does not move forward. The list is then rebuilt: in menuMode 2 from the map
     * around viewPage, in menuMode 1 from the tab cursor, otherwise in subMode 1 from the named
     * item.
     */
    public final void updateSlots() {
        if ((game.keyState & 1) != 0) {
            this.game.bonusTimer = 0L;
            // Each press also clears bonusTimer and sets keyHeld or exitRequested. The guard uses
            // the old waterCount, since the rebuild below resets it.
            if (this.game.speedLevel > 0 && this.game.speedLevel <= this.game.waterCount - 1) {
                this.game.speedLevel--;
                this.game.keyHeld = true;
                this.game.needsRepaint = true;
            }
        }
        if ((game.keyState & 2) != 0) {
            this.game.bonusTimer = 0L;
            if (this.game.speedLevel >= 0 && this.game.speedLevel < this.game.waterCount - 1) {
                this.game.speedLevel++;
                this.game.exitRequested = true;
                this.game.needsRepaint = true;
            }
        }
        if (this.game.menuMode == 2) {
            // When resolveMoveInput reports false, default entries are appended after whatever it
            // already queued. On true, it may already have added them itself if the list stayed
            // empty.
            if (!this.resolveMoveInput()) {
                this.queueDefaultActions();
                return;
            }
        } else {
            // menuMode 1 takes precedence over subMode 1; subMode is consulted only in other menu
            // modes.
            if (this.game.menuMode == 1) {
                this.resolveCursorNumeric();
                return;
            }
            if (this.game.subMode == 1) {
                this.resolveCursorAlt();
            }
        }
    }

    /**
     * Runs the highlighted entry craftRecipes[speedLevel] on a confirm (key bit 16384 or 16, or
     * hit 5; hit 1 is not accepted here). Three contexts are tried in order: selectedSlot 1 (a tab
     * list), subMode 1 (a named item), then menuMode 2 (the in-world strip). Each code the queue
     * helpers write has a branch here; for example, 655392 comes from queueOpenMenu or
     * queueMenuActions.
     */
    public final void drawTabs() {
        if (this.game.selectedSlot == 1) {
            if ((game.keyState & 16384) != 0 || (game.keyState & 16) != 0 || this.game.touchInput.hitType == 5) {
                int n;
                // In tab context, code 655388 opens menuMode 3 on the entry matching the cursor,
                // and only if that value lies in 0 to 119. For cursorX 0 the value is
                // stateFlags[hitCount]; for cursorX 4 it is itemFlags[weaponIndex]. This is the
                // same lookup resolveCursorNumeric used when it queued the entry.
                if (this.game.craftRecipes[this.game.speedLevel] == 655388) {
                    for (n = 0; n < 120; ++n) {
                        if (this.game.cursorX == 0 && this.game.stateFlags[this.game.hitCount] == n) {
                            this.game.menuMode = 3;
                            this.game.frameIndex = n;
                            this.game.needsRepaint = true;
                            this.game.goToMenu();
                        }
                        if (this.game.cursorX != 4 || this.game.itemFlags[this.game.weaponIndex] != n) {
                            continue;
                        }
                        this.game.menuMode = 3;
                        this.game.frameIndex = n;
                        this.game.needsRepaint = true;
                        this.game.goToMenu();
                    }
                }
                // Code 655387 from queueCancelOverlay applies the item effects, and a state flag
                // of 31 at the cursor also sets isAlerted. touchEnabled is cleared before the
                // inventory call.
                if (this.game.craftRecipes[this.game.speedLevel] == 655387) {
                    if (this.game.stateFlags[this.game.hitCount] == 31) {
                        this.game.isAlerted = true;
                    }
                    this.game.touchEnabled = false;
                    this.game.inventoryView.applyItemEffects();
                    this.game.needsRepaint = true;
                    this.game.goToMenu();
                }
                // Code 655390 from queueCancelOverlay or queueRetryAndTap removes the current item
                // and returns at once.
                if (this.game.craftRecipes[this.game.speedLevel] == 655390) {
                    this.game.touchEnabled = false;
                    this.game.inventoryView.removeCurrentItem();
                    this.game.needsRepaint = true;
                    this.game.goToMenu();
                    return;
                }
            }
        } else if (this.game.subMode == 1) {
            if ((game.keyState & 16384) != 0 || (game.keyState & 16) != 0 || this.game.touchInput.hitType == 5) {
                int n2;
                // In named-item context, code 655388 opens menuMode 3 on each index whose
                // messageTexts entry is == to itemNames[ammo], provided messageCount is not 0.
                if (this.game.craftRecipes[this.game.speedLevel] == 655388) {
                    if (this.game.messageCount != 0) {
                        for (n2 = 0; n2 < 120; ++n2) {
                            if (this.game.itemNames[this.game.ammo] != this.game.messageTexts[n2]) continue;
                            this.game.menuMode = 3;
                            this.game.frameIndex = n2;
                            this.game.needsRepaint = true;
                            this.game.goToMenu();
                        }
                    }
                }
                if (this.game.craftRecipes[this.game.speedLevel] == 655390) {
                    this.game.touchEnabled = false;
                    this.game.inventoryView.removeNamedItem();
                    this.game.needsRepaint = true;
                    this.game.goToMenu();
                    return;
                }
            }
        } else if (this.game.menuMode == 2 && ((game.keyState & 16384) != 0 || (game.keyState & 16) != 0 || this.game.touchInput.hitType == 5)) {
            this.game.awaitingAction = false;
            // 655389 from queueCancelAction or queueDefaultActions returns to menuMode 1 with slot
            // 0 and confirmIndex 0.
            if (this.game.craftRecipes[this.game.speedLevel] == 655389) {
                this.game.menuMode = 1;
                this.game.selectedSlot = 0;
                this.game.confirmIndex = 0;
                this.game.needsRepaint = true;
                this.game.goToMenu();
            }
            // 655391 picks its target from flags the queue helpers set. isEmpty (from
            // queueHelpActions) or isLocked (from queueOpenOptions) opens menuMode 6 with
            // levelNames cleared. Otherwise menuMode 5 opens with the journal, quest and log lists
            // emptied and coinCount reset for scrollBothRows.
            if (this.game.craftRecipes[this.game.speedLevel] == 655391) {
                if (this.game.isEmpty) {
                    int n;
                    this.game.menuMode = 6;
                    n = 0;
                    while (n < this.game.levelNames.length) {
                        this.game.levelNames[n] = null;
                        ++n;
                    }
                    this.game.levelCount = 0;
                    this.game.needsRepaint = true;
                } else if (this.game.isLocked) {
                    int n;
                    this.game.menuMode = 6;
                    n = 0;
                    while (n < this.game.levelNames.length) {
                        this.game.levelNames[n] = null;
                        ++n;
                    }
                    this.game.levelCount = 0;
                    this.game.needsRepaint = true;
                } else {
                    this.game.menuMode = 5;
                    this.game.listDirty = true;
                    this.game.needsRepaint = true;
                    for (int n2 = 0; n2 < 120; ++n2) {
                        this.game.journalEntries[n2] = "";
                        this.game.questTitles[n2] = "";
                        this.game.logLines[n2] = "";
                    }
                    this.game.journalCount = 0;
                    this.game.questCount = 0;
                    this.game.logCount = 0;
                    this.game.coinCount = 0;
                }
                this.game.goToMenu();
            }
            if (this.game.craftRecipes[this.game.speedLevel] == 655386) {
                this.game.menuMode = 4;
                this.game.needsRepaint = true;
                this.game.goToMenu();
            }
            // 655385 from queueSelectAction or queueSelectAndMoveAction collects the item. 655387
            // here applies pickup effects rather than the item effects used in tab context.
            if (this.game.craftRecipes[this.game.speedLevel] == 655385) {
                this.game.inventoryView.collectItem();
            }
            if (this.game.craftRecipes[this.game.speedLevel] == 655387) {
                if (this.game.stateFlags[this.game.hitCount] == 31) {
                    this.game.isAlerted = true;
                }
                this.game.inventoryView.applyPickupEffects();
            }
            // On 655392, isFull (from queueMenuActions) switches to menuMode 8 with subMode and
            // ammo reset. pendingReset (from queueOpenMenu) picks up the object when canBuild is
            // false or places it when true, then returns to menuMode 0. Clearing the flag keeps a
            // later confirm without a rebuild from repeating the action.
            if (this.game.craftRecipes[this.game.speedLevel] == 655392) {
                if (this.game.isFull) {
                    this.game.menuMode = 8;
                    this.game.subMode = 0;
                    this.game.ammo = 0;
                }
                if (this.pendingReset) {
                    if (!this.game.canBuild) {
                        this.game.inventoryView.pickUpObject();
                    } else {
                        this.game.inventoryView.placeObject();
                    }
                    this.game.menuMode = 0;
                    this.game.dialogBox.closeDialog();
                    this.pendingReset = false;
                }
                this.game.needsRepaint = true;
                this.game.goToMenu();
            }
            // The four codes from queueTypedInput each start one screen in menuMode 7 and record
            // toolType 0 to 3: 851976 resets the gather screen, 851986 starts it, 851985 resets
            // the shelter screen, and 851977 starts the craft menu.
            if (this.game.craftRecipes[this.game.speedLevel] == 851976) {
                this.game.gatherScreen.reset();
                this.game.menuMode = 7;
                this.game.toolType = 0;
                this.game.needsRepaint = true;
            }
            if (this.game.craftRecipes[this.game.speedLevel] == 851986) {
                this.game.gatherScreen.start();
                this.game.menuMode = 7;
                this.game.toolType = 1;
                this.game.needsRepaint = true;
            }
            if (this.game.craftRecipes[this.game.speedLevel] == 851985) {
                this.game.shelterScreen.reset();
                this.game.menuMode = 7;
                this.game.toolType = 2;
                this.game.needsRepaint = true;
            }
            if (this.game.craftRecipes[this.game.speedLevel] == 851977) {
                this.game.craftMenu.start();
                this.game.menuMode = 7;
                this.game.toolType = 3;
                this.game.needsRepaint = true;
            }
            // In-world 655388 repeats the resolveMoveInput lookup. The first true flag in the
            // order canSleep, canRest, canEat, canDrink picks the cell viewPage + 180, + 182, + 1
            // or + 361. Each message id equal to that cell's mapTemperature value opens menuMode 3
            // with its index.
            if (this.game.craftRecipes[this.game.speedLevel] == 655388) {
                for (int n2 = 0; n2 < 120; ++n2) {
                    if (this.game.canSleep) {
                        if (this.game.mapTemperature[this.game.viewPage + 180] != this.game.messageIds[n2]) continue;
                        this.game.menuMode = 3;
                        this.game.frameIndex = n2;
                        this.game.needsRepaint = true;
                        this.game.goToMenu();
                        continue;
                    }
                    if (this.game.canRest) {
                        if (this.game.mapTemperature[this.game.viewPage + 180 + 2] != this.game.messageIds[n2]) continue;
                        this.game.menuMode = 3;
                        this.game.frameIndex = n2;
                        this.game.needsRepaint = true;
                        this.game.goToMenu();
                        continue;
                    }
                    if (this.game.canEat) {
                        if (this.game.mapTemperature[this.game.viewPage + 1] != this.game.messageIds[n2]) continue;
                        this.game.menuMode = 3;
                        this.game.frameIndex = n2;
                        this.game.needsRepaint = true;
                        this.game.goToMenu();
                        continue;
                    }
                    if (!this.game.canDrink) continue;
                    if (this.game.mapTemperature[this.game.viewPage + 360 + 1] != this.game.messageIds[n2]) continue;
                    this.game.menuMode = 3;
                    this.game.frameIndex = n2;
                    this.game.needsRepaint = true;
                    this.game.goToMenu();
                }
                return;
            }
        }
    }

    /**
     * Rebuilds the in-world strip from scratch, first resetting waterCount, matchFound and the
     * four flags drawTabs reads. With canBuild, only the layout test runs. Otherwise the first
     * true of canSleep, canRest, canEat and canDrink picks one map cell and its neighbours, and
     * five kinds of checks add entries in a fixed order. Returns true if something was handled.
     */
    private boolean resolveMoveInput() {
        this.game.waterCount = 0;
        this.matchFound = false;
        this.game.isFull = this.game.isEmpty = this.game.isLocked = this.pendingReset = false;
        if (this.game.menuMode == 2) {
            boolean bl = false;
            if (this.game.canBuild) {
                // With canBuild, a clear layout queues only 655392 through queueOpenMenu, since
                // canBuild suppresses its extra tap; otherwise 655389 is queued. Either way the
                // method returns true.
                if (this.checkLayoutPattern()) {
                    this.queueOpenMenu();
                } else {
                    this.queueCancelAction();
                }
                return true;
            }
            // Order matters here. The collect scan must run before the message loop, because
            // queueTypedInput for code 81 reads the matchFound and touchHoldTime values the scan
            // leaves behind.
            if (this.game.canSleep) {
                if (this.checkFiveAtSlotOne()) {
                    bl = true;
                }
                if (this.checkFourAtSlotOne()) {
                    bl = true;
                }
                if (this.checkLineAtSlotOne(18, 8)) {
                    bl = true;
                }
                if (this.collectMatchesAroundA()) {
                    bl = true;
                }
                // Each of the 120 message ids equal to the cell's mapTemperature value is executed
                // with actionDone reset. Id 17 is skipped and sets the result to false unless a
                // later id sets it true again. Entries queued earlier remain, and updateSlots
                // appends the defaults after them.
                for (int i = 0; i < 120; i++) {
                    if (this.game.mapTemperature[this.game.viewPage + 180] != this.game.messageIds[i]) {
                        continue;
                    }
                    if (this.game.messageIds[i] == 17) {
                        bl = false;
                        continue;
                    }
                    this.actionDone = false;
                    this.executeCellAction(i);
                    bl = true;
                }
            } else if (this.game.canRest) {
                if (this.checkFiveAtSlotTwo()) {
                    bl = true;
                }
                if (this.checkFourAtSlotTwo()) {
                    bl = true;
                }
                if (this.checkLineAtSlotTwo(18, 8)) {
                    bl = true;
                }
                if (this.collectMatchesAroundB()) {
                    bl = true;
                }
                for (int i = 0; i < 120; i++) {
                    if (this.game.mapTemperature[this.game.viewPage + 180 + 2] != this.game.messageIds[i]) {
                        continue;
                    }
                    if (this.game.messageIds[i] == 17) {
                        bl = false;
                        continue;
                    }
                    this.actionDone = false;
                    this.executeCellAction(i);
                    bl = true;
                }
            } else if (this.game.canEat) {
                if (this.checkFiveAtSlotThree()) {
                    bl = true;
                }
                if (this.checkFourAtSlotThree()) {
                    bl = true;
                }
                if (this.checkLineAtSlotThree(18, 8)) {
                    bl = true;
                }
                if (this.collectMatchesAroundC()) {
                    bl = true;
                }
                for (int i = 0; i < 120; i++) {
                    if (this.game.mapTemperature[this.game.viewPage + 1] != this.game.messageIds[i]) {
                        continue;
                    }
                    if (this.game.messageIds[i] == 17) {
                        bl = false;
                        continue;
                    }
                    this.actionDone = false;
                    this.executeCellAction(i);
                    bl = true;
                }
            } else if (this.game.canDrink) {
                if (this.checkFiveAtSlotFour()) {
                    bl = true;
                }
                if (this.checkFourAtSlotFour()) {
                    bl = true;
                }
                if (this.checkLineAtSlotFour(18, 8)) {
                    bl = true;
                }
                if (this.collectMatchesAroundD()) {
                    bl = true;
                }
                for (int i = 0; i < 120; i++) {
                    if (this.game.mapTemperature[this.game.viewPage + 360 + 1] != this.game.messageIds[i]) {
                        continue;
                    }
                    if (this.game.messageIds[i] == 17) {
                        bl = false;
                        continue;
                    }
                    this.actionDone = false;
                    this.executeCellAction(i);
                    bl = true;
                }
            }
            // Example: a true result with nothing queued (waterCount 0) still gets the default
            // entries here.
            if (bl && this.game.waterCount == 0) {
                this.queueDefaultActions();
                return bl;
            }
            return bl;
        }
        return false;
    }

    /**
     * Tests the four candidate cells (viewPage + 180, + 182, + 1 and + 361, with direction index 0
     * to 3) through optionsMenu. Only the flag of the first fully clear cell is set, among
     * canTrade, canFish, canHunt and canCook. All four flags are cleared first, so at most one is
     * true afterwards.
     */
    private boolean checkLayoutPattern() {
        this.game.canTrade = false;
        this.game.canFish = false;
        this.game.canHunt = false;
        this.game.canCook = false;
        if (this.game.optionsMenu.isFrontClear(this.game.viewPage + 180, 0)
                && this.game.optionsMenu.isFrontClear(this.game.viewPage + 180, 0)
                && this.game.optionsMenu.isCornerClear(this.game.viewPage + 180, 0)
                && this.game.optionsMenu.isBackClear(this.game.viewPage + 180, 0)) {
            this.game.canTrade = true;
            return true;
        }
        if (this.game.optionsMenu.isFrontClear(this.game.viewPage + 180 + 2, 1)
                && this.game.optionsMenu.isFrontClear(this.game.viewPage + 180 + 2, 1)
                && this.game.optionsMenu.isCornerClear(this.game.viewPage + 180 + 2, 1)
                && this.game.optionsMenu.isBackClear(this.game.viewPage + 180 + 2, 1)) {
            this.game.canFish = true;
            return true;
        }
        if (this.game.optionsMenu.isFrontClear(this.game.viewPage + 1, 2)
                && this.game.optionsMenu.isFrontClear(this.game.viewPage + 1, 2)
                && this.game.optionsMenu.isCornerClear(this.game.viewPage + 1, 2)
                && this.game.optionsMenu.isBackClear(this.game.viewPage + 1, 2)) {
            this.game.canHunt = true;
            return true;
        }
        if (this.game.optionsMenu.isFrontClear(this.game.viewPage + 360 + 1, 3)
                && this.game.optionsMenu.isFrontClear(this.game.viewPage + 360 + 1, 3)
                && this.game.optionsMenu.isCornerClear(this.game.viewPage + 360 + 1, 3)
                && this.game.optionsMenu.isBackClear(this.game.viewPage + 360 + 1, 3)) {
            this.game.canCook = true;
            return true;
        }
        return false;
    }

    /**
     * Each checkFive method tests for mapLight value 5 at its condition cell and, if found,
     * executes cell action 40. actionDone is set first so that executeCellAction does not add a
     * fallback tap.
     */
    private boolean checkFiveAtSlotOne() {
        if (this.game.mapLight[this.game.viewPage + 180] == 5) {
            this.actionDone = true;
            this.executeCellAction(40);
            return true;
        }
        return false;
    }

    private boolean checkFiveAtSlotTwo() {
        if (this.game.mapLight[this.game.viewPage + 180 + 2] == 5) {
            this.actionDone = true;
            this.executeCellAction(40);
            return true;
        }
        return false;
    }

    private boolean checkFiveAtSlotThree() {
        if (this.game.mapLight[this.game.viewPage + 1] == 5) {
            this.actionDone = true;
            this.executeCellAction(40);
            return true;
        }
        return false;
    }

    private boolean checkFiveAtSlotFour() {
        if (this.game.mapLight[this.game.viewPage + 360 + 1] == 5) {
            this.actionDone = true;
            this.executeCellAction(40);
            return true;
        }
        return false;
    }

    /**
     * Same shape as the checkFive methods, testing mapLight value 4 and executing cell action 59.
     */
    private boolean checkFourAtSlotOne() {
        if (this.game.mapLight[this.game.viewPage + 180] == 4) {
            this.actionDone = true;
            this.executeCellAction(59);
            return true;
        }
        return false;
    }

    private boolean checkFourAtSlotTwo() {
        if (this.game.mapLight[this.game.viewPage + 180 + 2] == 4) {
            this.actionDone = true;
            this.executeCellAction(59);
            return true;
        }
        return false;
    }

    private boolean checkFourAtSlotThree() {
        if (this.game.mapLight[this.game.viewPage + 1] == 4) {
            this.actionDone = true;
            this.executeCellAction(59);
            return true;
        }
        return false;
    }

    private boolean checkFourAtSlotFour() {
        if (this.game.mapLight[this.game.viewPage + 360 + 1] == 4) {
            this.actionDone = true;
            this.executeCellAction(59);
            return true;
        }
        return false;
    }

    /**
     * Looks for the terrain and water pair (n, n2) at three cells, the condition cell first, and
     * stops at the first hit. A hit executes action -1, which queues 851985 through
     * queueTypedInput. resolveMoveInput passes 18 and 8.
     */
    private boolean checkLineAtSlotOne(int n, int n2) {
        if (this.game.mapTerrain[this.game.viewPage + 180] == n && this.game.mapWater[this.game.viewPage + 180] == n2) {
            this.actionDone = false;
            this.executeCellAction(-1);
            return true;
        }
        if (this.game.mapTerrain[this.game.viewPage] == n && this.game.mapWater[this.game.viewPage] == n2) {
            this.actionDone = false;
            this.executeCellAction(-1);
            return true;
        }
        if (this.game.mapTerrain[this.game.viewPage + 360] == n && this.game.mapWater[this.game.viewPage + 360] == n2) {
            this.actionDone = false;
            this.executeCellAction(-1);
            return true;
        }
        return false;
    }

    private boolean checkLineAtSlotTwo(int n, int n2) {
        if (this.game.mapTerrain[this.game.viewPage + 180 + 2] == n && this.game.mapWater[this.game.viewPage + 180 + 2] == n2) {
            this.actionDone = false;
            this.executeCellAction(-1);
            return true;
        }
        if (this.game.mapTerrain[this.game.viewPage + 2] == n && this.game.mapWater[this.game.viewPage + 2] == n2) {
            this.actionDone = false;
            this.executeCellAction(-1);
            return true;
        }
        if (this.game.mapTerrain[this.game.viewPage + 360 + 2] == n && this.game.mapWater[this.game.viewPage + 360 + 2] == n2) {
            this.actionDone = false;
            this.executeCellAction(-1);
            return true;
        }
        return false;
    }

    private boolean checkLineAtSlotThree(int n, int n2) {
        if (this.game.mapTerrain[this.game.viewPage + 1] == n && this.game.mapWater[this.game.viewPage + 1] == n2) {
            this.actionDone = false;
            this.executeCellAction(-1);
            return true;
        }
        if (this.game.mapTerrain[this.game.viewPage] == n && this.game.mapWater[this.game.viewPage] == n2) {
            this.actionDone = false;
            this.executeCellAction(-1);
            return true;
        }
        if (this.game.mapTerrain[this.game.viewPage + 2] == n && this.game.mapWater[this.game.viewPage + 2] == n2) {
            this.actionDone = false;
            this.executeCellAction(-1);
            return true;
        }
        return false;
    }

    private boolean checkLineAtSlotFour(int n, int n2) {
        if (this.game.mapTerrain[this.game.viewPage + 360 + 1] == n && this.game.mapWater[this.game.viewPage + 360 + 1] == n2) {
            this.actionDone = false;
            this.executeCellAction(-1);
            return true;
        }
        if (this.game.mapTerrain[this.game.viewPage + 360] == n && this.game.mapWater[this.game.viewPage + 360] == n2) {
            this.actionDone = false;
            this.executeCellAction(-1);
            return true;
        }
        if (this.game.mapTerrain[this.game.viewPage + 360 + 2] == n && this.game.mapWater[this.game.viewPage + 360 + 2] == n2) {
            this.actionDone = false;
            this.executeCellAction(-1);
            return true;
        }
        return false;
    }

    // Scans ids 4, 41..54 and 61..63 around the cell and keeps up to five candidates.
    private boolean collectMatchesAroundA() {
        // touchHoldTime serves as the candidate count and gatherScreen.itemCodes as the candidate
        // list, both filled by this scan; the count is reset here so each rebuild starts empty.
        this.game.touchHoldTime = 0;
        this.scanIndex = 4;
        // Fourteen cells are read on each pass: offsets 0, -1 and -2 combined with -180, 0, +180,
        // +360 and +540, leaving out viewPage + 180, the condition cell itself.
        while (this.scanIndex != 64) {
            // Each neighbour is compared with scanIndex + 1, and scanIndex itself is stored, so a
            // map value of 42 stores 41. Ids form the outer loop and cells the inner one, so
            // itemCodes[0] holds the lowest matching id, and an id found on two cells is stored
            // twice.
            if (this.game.mapTemperature[this.game.viewPage - 180] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 360] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 540] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage - 180 - 1] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage - 1] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 180 - 1] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage - 180 - 2] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 540 - 1] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 360 - 1] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage - 2] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 180 - 2] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 360 - 2] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 540 - 2] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            // Step order: 4 jumps to 41, 41 to 54 step by one, 54 jumps to 61, and 63 steps to 64,
            // which ends the loop.
            if (this.scanIndex == 4) {
                this.scanIndex = 41;
                continue;
            }
            if (this.scanIndex < 54) {
                this.scanIndex++;
                continue;
            }
            if (this.scanIndex == 54) {
                this.scanIndex = 61;
                continue;
            }
            this.scanIndex++;
        }
        // If anything was stored, the first candidate is executed with actionDone set so no
        // fallback tap is added, and matchFound is raised for queueTypedInput.
        if (this.game.touchHoldTime != 0) {
            this.actionDone = true;
            this.executeCellAction(this.game.gatherScreen.itemCodes[0]);
            this.matchFound = true;
            return true;
        }
        return false;
    }

    /**
     * Same scan for the canRest branch: offsets +2, +3 and +4 combined with -180, 0, +180, +360
     * and +540, leaving out viewPage + 182, the condition cell.
     */
    private boolean collectMatchesAroundB() {
        this.game.touchHoldTime = 0;
        this.scanIndex = 4;
        while (this.scanIndex != 64) {
            if (this.game.mapTemperature[this.game.viewPage - 180 + 2] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 2] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 360 + 2] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 540 + 2] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage - 180 + 3] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 3] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 180 + 3] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 360 + 3] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 540 + 3] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage - 180 + 4] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 4] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 180 + 4] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 360 + 4] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 540 + 4] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.scanIndex == 4) {
                this.scanIndex = 41;
                continue;
            }
            if (this.scanIndex < 54) {
                this.scanIndex++;
                continue;
            }
            if (this.scanIndex == 54) {
                this.scanIndex = 61;
                continue;
            }
            this.scanIndex++;
        }
        if (this.game.touchHoldTime != 0) {
            this.actionDone = true;
            this.executeCellAction(this.game.gatherScreen.itemCodes[0]);
            this.matchFound = true;
            return true;
        }
        return false;
    }

    /**
     * Same scan for the canEat branch: offsets -1 to +3 added to 0, -180 and -360, leaving out
     * viewPage + 1, the condition cell.
     */
    private boolean collectMatchesAroundC() {
        this.game.touchHoldTime = 0;
        this.scanIndex = 4;
        while (this.scanIndex != 64) {
            if (this.game.mapTemperature[this.game.viewPage - 1] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 2] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 3] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage - 1 - 180] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage - 180] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 1 - 180] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 2 - 180] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 3 - 180] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage - 1 - 360] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage - 360] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 1 - 360] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 2 - 360] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 3 - 360] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.scanIndex == 4) {
                this.scanIndex = 41;
                continue;
            }
            if (this.scanIndex < 54) {
                this.scanIndex++;
                continue;
            }
            if (this.scanIndex == 54) {
                this.scanIndex = 61;
                continue;
            }
            this.scanIndex++;
        }
        if (this.game.touchHoldTime != 0) {
            this.actionDone = true;
            this.executeCellAction(this.game.gatherScreen.itemCodes[0]);
            this.matchFound = true;
            return true;
        }
        return false;
    }

    /**
     * Same scan for the canDrink branch: offsets -1 to +3 added to +360, +540 and +720, leaving
     * out viewPage + 361, the condition cell.
     */
    private boolean collectMatchesAroundD() {
        this.game.touchHoldTime = 0;
        this.scanIndex = 4;
        while (this.scanIndex != 64) {
            if (this.game.mapTemperature[this.game.viewPage + 360 - 1] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 360] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 360 + 2] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 360 + 3] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 540 - 1] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 540] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 540 + 1] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 540 + 2] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 540 + 3] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 720 - 1] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 720] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 720 + 1] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 720 + 2] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.game.mapTemperature[this.game.viewPage + 720 + 3] == this.scanIndex + 1
                    && this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = this.scanIndex;
                this.game.touchHoldTime++;
            }
            if (this.scanIndex == 4) {
                this.scanIndex = 41;
                continue;
            }
            if (this.scanIndex < 54) {
                this.scanIndex++;
                continue;
            }
            if (this.scanIndex == 54) {
                this.scanIndex = 61;
                continue;
            }
            this.scanIndex++;
        }
        if (this.game.touchHoldTime != 0) {
            this.actionDone = true;
            this.executeCellAction(this.game.gatherScreen.itemCodes[0]);
            this.matchFound = true;
            return true;
        }
        return false;
    }

    /**
     * Turns one message id into strip entries. -1 queues code 851985 and returns; 18 queues the
     * help set; 9, 10 and 17 queue the menu set; 94 and 84 queue the open-menu and open-options
     * sets. Other ids consult messageFlags, then messagePriorities, then messageKinds, and the
     * first one not -1 decides; when all three are -1, the default entries are queued.
     */
    private void executeCellAction(int cell) {
        if (cell == -1) {
            this.queueTypedInput((byte) 121, -1);
            this.actionDone = true;
            return;
        }
        if (cell != 18 && cell != 9 && cell != 10 && cell != 17) {
            if (cell == 94) {
                this.queueOpenMenu();
            } else if (cell == 84) {
                this.queueOpenOptions();
            } else if (this.game.messageFlags[cell] != -1) {
                if (this.game.itemCount != 0) {
                    for (int i = 0; i < this.game.itemCount; ++i) {
                        if (this.game.messageFlags[cell] != this.game.itemFlags[i]) continue;
                        this.queueTypedInput(this.game.messageFlags[cell], cell);
                        this.actionDone = true;
                    }
                    if (!this.actionDone) {
                        this.queueTapAction();
                    }
                } else if (!this.actionDone) {
                    this.queueTapAction();
                }
            } else if (this.game.messagePriorities[cell] != -1) {
                if (this.game.messagePriorities[cell] == 0) {
                    this.queueSelectAndMoveAction();
                } else if (this.game.stateCount != 0) {
                    for (int i = 0; i < this.game.stateCount; ++i) {
                        this.currentValue = this.game.stateFlags[i];
                        if (this.game.messagePriorities[cell] != this.currentValue) continue;
                        this.queueSelectAndMoveAction();
                        this.actionDone = true;
                        break;
                    }
                    if (!this.actionDone) {
                        if (this.game.itemCount != 0) {
                            for (int i = 0; i < this.game.itemCount; ++i) {
                                if (this.game.messagePriorities[cell] != this.game.itemFlags[i]) continue;
                                this.queueSelectAndMoveAction();
                                this.actionDone = true;
                                break;
                            }
                            if (!this.actionDone) {
                                this.queueSelectAction();
                            }
                        } else {
                            this.queueSelectAction();
                        }
                    }
                } else if (this.game.itemCount != 0) {
                    for (int i = 0; i < this.game.itemCount; ++i) {
                        if (this.game.messagePriorities[cell] != this.game.itemFlags[i]) continue;
                        this.queueSelectAndMoveAction();
                        this.actionDone = true;
                        break;
                    }
                    if (!this.actionDone) {
                        this.queueSelectAction();
                    }
                } else {
                    this.queueSelectAction();
                }
            } else if (this.game.messageKinds[cell] != -1) {
                if (this.game.messageKinds[cell] == 0) {
                    this.queueSelectAction();
                } else if (this.game.itemCount != 0) {
                    for (int i = 0; i < this.game.itemCount; ++i) {
                        if (this.game.messageKinds[cell] != this.game.itemFlags[i]) continue;
                        this.queueSelectAction();
                        this.actionDone = true;
                        break;
                    }
                    if (!this.actionDone) {
                        if (this.game.stateCount != 0) {
                            for (int i = 0; i < this.game.stateCount; ++i) {
                                this.currentValue = this.game.stateFlags[i];
                                if (this.game.messageKinds[cell] != this.currentValue) continue;
                                this.queueSelectAction();
                                this.actionDone = true;
                                break;
                            }
                            if (!this.actionDone) {
                                this.queueTapActionAlt();
                            }
                        } else {
                            this.queueTapActionAlt();
                        }
                    }
                } else if (this.game.stateCount != 0) {
                    for (int i = 0; i < this.game.stateCount; ++i) {
                        this.currentValue = this.game.stateFlags[i];
                        if (this.game.messageKinds[cell] != this.currentValue) continue;
                        this.queueSelectAction();
                        this.actionDone = true;
                        break;
                    }
                    if (!this.actionDone) {
                        this.queueTapActionAlt();
                    }
                } else {
                    this.queueTapActionAlt();
                }
            } else {
                this.queueDefaultActions();
            }
        } else if (cell == 18) {
            this.queueHelpActions();
        } else {
            this.queueMenuActions();
        }
        // clickCount records the id whichever branch ran, except -1, which returned above.
        this.game.clickCount = cell;
    }

    /**
     * Unless isBusy, appends up to three entries: 655391 and 655386 only when optionsMenu reports
     * the cell viewPage + 181 passable, with 655389 between them. For example, a passable cell
     * gives 655391, 655389, 655386, and a blocked one gives only 655389. It also sets isDead.
     */
    private void queueDefaultActions() {
        if (!this.game.isBusy) {
            if (this.game.optionsMenu.isPassable(this.game.viewPage + 180 + 1)) {
                this.game.craftRecipes[this.game.waterCount] = 655391;
                this.game.waterCount++;
            }
            this.game.craftRecipes[this.game.waterCount] = 655389;
            this.game.waterCount++;
            if (this.game.optionsMenu.isPassable(this.game.viewPage + 180 + 1)) {
                this.game.craftRecipes[this.game.waterCount] = 655386;
                this.game.waterCount++;
            }
            this.game.isDead = true;
        }
    }

    /**
     * Each append helper writes at index waterCount and advances it by the number of entries
     * written, so successive calls accumulate in call order.
     */
    private void queueCancelAction() {
        this.game.craftRecipes[this.game.waterCount] = 655389;
        this.game.waterCount++;
    }

    private void queueTapAction() {
        this.game.craftRecipes[this.game.waterCount] = 655388;
        this.game.waterCount++;
    }

    private void queueTapActionAlt() {
        this.game.craftRecipes[this.game.waterCount] = 655388;
        this.game.waterCount++;
    }

    /**
     * Menu set for ids 9, 10 and 17: three entries plus isFull. drawTabs reads isFull on 655392 to
     * enter menuMode 8, and scrollBothRows and openPendingPanel read it to choose the quest list.
     */
    private void queueMenuActions() {
        this.game.craftRecipes[this.game.waterCount] = 655392;
        this.game.craftRecipes[this.game.waterCount + 1] = 655391;
        this.game.craftRecipes[this.game.waterCount + 2] = 655388;
        this.game.waterCount += 3;
        this.game.isFull = true;
    }

    /**
     * Help set for id 18: two entries plus isEmpty, which sends 655391 to menuMode 6.
     */
    private void queueHelpActions() {
        this.game.craftRecipes[this.game.waterCount] = 655391;
        this.game.craftRecipes[this.game.waterCount + 1] = 655388;
        this.game.waterCount += 2;
        this.game.isEmpty = true;
    }

    /**
     * Open-menu set for id 94 and for a clear layout: 655392, then 655388 only when canBuild is
     * false. pendingReset lets drawTabs place or pick up the object on 655392.
     */
    private void queueOpenMenu() {
        this.game.craftRecipes[this.game.waterCount] = 655392;
        this.game.waterCount++;
        if (!this.game.canBuild) {
            this.game.craftRecipes[this.game.waterCount] = 655388;
            this.game.waterCount++;
        }
        this.pendingReset = true;
    }

    /**
     * Open-options set for id 84: like queueOpenMenu, but with 655391 and isLocked, which sends
     * 655391 to menuMode 6.
     */
    private void queueOpenOptions() {
        this.game.craftRecipes[this.game.waterCount] = 655391;
        this.game.waterCount++;
        if (!this.game.canBuild) {
            this.game.craftRecipes[this.game.waterCount] = 655388;
            this.game.waterCount++;
        }
        this.game.isLocked = true;
    }

    /**
     * Plain select: a tap entry followed by 655385, which drawTabs answers with collectItem.
     */
    private void queueSelectAction() {
        this.game.craftRecipes[this.game.waterCount] = 655388;
        this.game.craftRecipes[this.game.waterCount + 1] = 655385;
        this.game.waterCount += 2;
    }

    /**
     * Select-and-move: 655387, 655385 and the tap entry, in that order; the highlight index
     * decides which one a confirm runs.
     */
    private void queueSelectAndMoveAction() {
        this.game.craftRecipes[this.game.waterCount] = 655387;
        this.game.craftRecipes[this.game.waterCount + 1] = 655385;
        this.game.craftRecipes[this.game.waterCount + 2] = 655388;
        this.game.waterCount += 3;
    }

    /**
     * Maps a typed code to strip entries. Codes 14, 83 and 121 each append one entry (851976,
     * 851986 and 851985). Code 81 builds the craft entry and feeds the candidate list, and any
     * other code appends nothing. value is used only for code 81, as a candidate id.
     */
    private void queueTypedInput(byte code, int value) {
        if (code == 14) {
            this.game.craftRecipes[this.game.waterCount] = 851976;
            this.game.waterCount++;
            return;
        }
        if (code == 83) {
            this.game.craftRecipes[this.game.waterCount] = 851986;
            this.game.waterCount++;
            return;
        }
        if (code == 121) {
            this.game.craftRecipes[this.game.waterCount] = 851985;
            this.game.waterCount++;
            return;
        }
        // Code 81 without a scan match, when the count is 0: queue 655388, then 851977 (written in
        // reverse index order but read in index order), seed itemCodes[0] with value, and raise
        // the count to 1. With a nonzero count, only 851977 is added.
        if (code == 81) {
            if (!this.matchFound) {
                if (this.game.touchHoldTime == 0) {
                    this.game.craftRecipes[this.game.waterCount + 1] = 851977;
                    this.game.craftRecipes[this.game.waterCount] = 655388;
                    this.game.waterCount += 2;
                    this.game.gatherScreen.itemCodes[0] = value;
                    this.game.touchHoldTime++;
                    return;
                }
                this.game.craftRecipes[this.game.waterCount] = 851977;
                this.game.waterCount++;
                return;
            }
            // After a scan match: queue a tap entry and append value to the candidates while fewer
            // than five are stored. For example, with three stored, value goes to itemCodes[3] and
            // the count becomes 4.
            this.game.craftRecipes[this.game.waterCount] = 655388;
            this.game.waterCount++;
            if (this.game.touchHoldTime < 5) {
                this.game.gatherScreen.itemCodes[this.game.touchHoldTime] = value;
                this.game.touchHoldTime++;
            }
        }
    }

    /**
     * Rebuilds the strip for menuMode 1 from the tab cursor. cursorX 0 looks at
     * stateFlags[hitCount] and cursorX 4 at itemFlags[weaponIndex]. The loop over 0 to 119 reaches
     * only that single value, so at most one id is handled, and a value outside 0 to 119 queues
     * nothing.
     */
    private void resolveCursorNumeric() {
        this.game.waterCount = 0;
        if (this.game.cursorX == 0) {
            for (int i = 0; i < 120; i++) {
                if (this.game.stateFlags[this.game.hitCount] == i) {
                    this.actionDone = false;
                    this.queueMatchOptions(i);
                }
            }
        }
        if (this.game.cursorX == 4) {
            for (int i = 0; i < 120; i++) {
                if (this.game.itemFlags[this.game.weaponIndex] != i) {
                    continue;
                }
                this.actionDone = false;
                this.queueSingleAction(i);
            }
        }
    }

    /**
     * Named-item counterpart: every message index whose messageTexts entry is == to
     * itemNames[ammo] queues a tap entry and sets clickCount, so with several equal entries
     * clickCount ends at the last one.
     */
    private void resolveCursorAlt() {
        this.game.waterCount = 0;
        for (int i = 0; i < 120; i++) {
            if (this.game.itemNames[this.game.ammo] != this.game.messageTexts[i]) {
                continue;
            }
            this.actionDone = false;
            this.queueSingleAction(i);
        }
    }

    /**
     * Unlike the append helpers, the two helpers called here replace the whole strip from index 0,
     * so only the last one called counts. Example with stateCount 2: if stateFlags[0] misses and
     * stateFlags[1] matches the priority, the strip is first 655390, 655388 and then becomes
     * 655388, 655387, 655390. A priority of 0 takes the overlay at the first step.
     */
    private void queueMatchOptions(int cell) {
        boolean handled = false;
        if (this.game.stateCount != 0) {
            for (int i = 0; i < this.game.stateCount; ++i) {
                this.currentValue = this.game.stateFlags[i];
                if (this.game.messagePriorities[cell] == 0) {
                    this.queueCancelOverlay();
                    handled = true;
                    break;
                }
                if (this.game.messagePriorities[cell] == this.currentValue) {
                    this.queueCancelOverlay();
                    this.actionDone = true;
                    handled = true;
                    break;
                }
                if (!this.actionDone) {
                    this.queueRetryAndTap();
                }
            }
            this.game.clickCount = cell;
        }
        // The item search runs only when the state search did not break out. It repeats the same
        // rules against itemFlags, and its retry fallback is skipped once actionDone is true.
        if (handled || this.game.itemCount == 0) {
            return;
        }
        for (int i = 0; i < this.game.itemCount; ++i) {
            if (this.game.messagePriorities[cell] == 0) {
                this.queueCancelOverlay();
                break;
            }
            if (this.game.messagePriorities[cell] == this.game.itemFlags[i]) {
                this.queueCancelOverlay();
                this.actionDone = true;
                break;
            }
            if (!this.actionDone) {
                this.queueRetryAndTap();
            }
        }
        this.game.clickCount = cell;
    }

    /**
     * Records the index in clickCount and appends a single tap entry.
     */
    private void queueSingleAction(int itemIndex) {
        this.game.clickCount = itemIndex;
        this.queueTapAction();
    }

    /**
     * Replaces the strip with two entries, 655390 then 655388, regardless of what was queued
     * before.
     */
    public final void queueRetryAndTap() {
        this.game.waterCount = 2;
        this.game.craftRecipes[0] = 655390;
        this.game.craftRecipes[1] = 655388;
    }

    /**
     * Replaces the strip with three entries: 655388, 655387, then 655390.
     */
    public final void queueCancelOverlay() {
        this.game.waterCount = 3;
        this.game.craftRecipes[0] = 655388;
        this.game.craftRecipes[1] = 655387;
        this.game.craftRecipes[2] = 655390;
    }

    public final void markDirty() {
        // nothing to mark: the action strip and the lists are built again from the game state when next drawn
    }

    /**
     * On a confirm (key bit 16384 or 16, or hit 1), stores cursorX and closes the dialog. It
     * enters the tab list (selectedSlot 1) only when that list has entries: for example, cursorX 4
     * with itemCount 0 stores the cursor but keeps the slot. Values other than 0 and 4 never
     * select slot 1.
     */
    public final void setTab(int cursorX) {
        if ((game.keyState & 16384) != 0 || (game.keyState & 16) != 0 || this.game.touchInput.hitType == 1) {
            if (cursorX == 0 && this.game.stateCount > 0 || cursorX == 4 && this.game.itemCount > 0) {
                this.game.selectedSlot = 1;
            }
            this.game.cursorX = cursorX;
            this.game.dialogBox.closeDialog();
        }
    }

    /**
     * On a confirm, switches to subMode 1, the named-item context used by updateSlots and
     * drawTabs, and closes the dialog.
     */
    public final void activatePanel() {
        if ((game.keyState & 16384) != 0 || (game.keyState & 16) != 0 || this.game.touchInput.hitType == 1) {
            this.game.subMode = 1;
            this.game.dialogBox.closeDialog();
        }
    }

    /**
     * On a confirm, closes the dialog, then acts on hintLevel. Level 0 resets the idle state of
     * inventoryView. Level 1 saves objects, clears the action selection, applies scrollOffset,
     * resets the game through worldUpdater and returns to subState 1. Other levels only close the
     * dialog.
     */
    public final void handleConfirm() {
        if ((game.keyState & 16384) != 0 || (game.keyState & 16) != 0 || this.game.touchInput.hitType == 1) {
            this.game.dialogBox.closeDialog();
            if (this.game.hintLevel == 0) {
                this.game.inventoryView.resetIdle();
            }
            if (this.game.hintLevel == 1) {
                this.game.menuIndex = 1;
                this.game.inventoryView.saveObjects();
                this.game.actionSelector.clearSelection();
                this.game.actionSelector.setOffset(this.game.scrollOffset);
                this.game.worldUpdater.resetGame();
                this.game.subState = 1;
            }
        }
    }

    /**
     * On a confirm, opens menuMode 6 with levelNames cleared and levelCount 0. It does so only
     * when the list chosen by isFull has entries: questCount when isFull is true, logCount
     * otherwise. With an empty list nothing changes.
     */
    public final void openPendingPanel() {
        if ((game.keyState & 16384) != 0 || (game.keyState & 16) != 0 || this.game.touchInput.hitType == 1) {
            if (this.game.isFull) {
                if (this.game.questCount > 0) {
                    this.game.menuMode = 6;
                    int i = 0;
                    while (i < this.game.levelNames.length) {
                        this.game.levelNames[i] = null;
                        ++i;
                    }
                    this.game.levelCount = 0;
                    this.game.needsRepaint = true;
                    return;
                }
            } else if (this.game.logCount > 0) {
                this.game.menuMode = 6;
                int i = 0;
                while (i < this.game.levelNames.length) {
                    this.game.levelNames[i] = null;
                    ++i;
                }
                this.game.levelCount = 0;
                this.game.needsRepaint = true;
                return;
            }
        }
    }

    /**
     * Works in two phases. Outside a confirmation, a confirm (key bit 16384 or 16, or hit 5 or 1)
     * consumes the touch hit and calls applyAwardedItem if all flags required by tileScale and
     * dragCount are set. During a confirmation (isConfirming true, subState not 8), it clears the
     * quest and log lists on each call. Once scrollTimer exceeds 8000, it routes by nextState and
     * resets the award counters.
     */
    public final void checkCompletedSet() {
        if (!this.game.isConfirming && ((this.game.keyState & 16384) != 0 || (this.game.keyState & 16) != 0 || this.game.touchInput.hitType == 5 || this.game.touchInput.hitType == 1)) {
            // The hit is cleared before testing, so later reads of hitType see 0 instead of this
            // touch.
            this.game.touchInput.hitType = 0;
            // The table is cumulative on two axes. tileScale from 1 to 6 requires isWinning, plus
            // isLosing from 2, hasBoat from 3, hasRaft from 4, hasAxe from 5 and hasKnife at 6.
            // dragCount from 1 to 6 adds hasBow, then hasTorch from 2, hasMap from 3, hasCompass
            // from 4, hasRope from 5 and hasBlanket at 6. Example: tileScale 4 with dragCount 2
            // needs isWinning, isLosing, hasBoat, hasRaft, hasBow and hasTorch.
            if (this.game.tileScale == 1 && this.game.dragCount == 1) {
                if (this.game.isWinning && this.game.hasBow) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 2 && this.game.dragCount == 1) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBow) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 3 && this.game.dragCount == 1) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasBow) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 4 && this.game.dragCount == 1) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasBow) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 5 && this.game.dragCount == 1) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe && this.game.hasBow) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 6 && this.game.dragCount == 1) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe && this.game.hasKnife && this.game.hasBow) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 1 && this.game.dragCount == 2) {
                if (this.game.isWinning && this.game.hasBow && this.game.hasTorch) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 2 && this.game.dragCount == 2) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBow && this.game.hasTorch) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 3 && this.game.dragCount == 2) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasBow && this.game.hasTorch) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 4 && this.game.dragCount == 2) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasBow && this.game.hasTorch) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 5 && this.game.dragCount == 2) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe && this.game.hasBow && this.game.hasTorch) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 6 && this.game.dragCount == 2) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe && this.game.hasKnife && this.game.hasBow && this.game.hasTorch) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 1 && this.game.dragCount == 3) {
                if (this.game.isWinning && this.game.hasBow && this.game.hasTorch && this.game.hasMap) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 2 && this.game.dragCount == 3) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBow && this.game.hasTorch && this.game.hasMap) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 3 && this.game.dragCount == 3) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasBow && this.game.hasTorch && this.game.hasMap) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 4 && this.game.dragCount == 3) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasBow && this.game.hasTorch && this.game.hasMap) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 5 && this.game.dragCount == 3) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe && this.game.hasBow && this.game.hasTorch && this.game.hasMap) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 6 && this.game.dragCount == 3) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe && this.game.hasKnife && this.game.hasBow && this.game.hasTorch && this.game.hasMap) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 1 && this.game.dragCount == 4) {
                if (this.game.isWinning && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 2 && this.game.dragCount == 4) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 3 && this.game.dragCount == 4) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 4 && this.game.dragCount == 4) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 5 && this.game.dragCount == 4) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 6 && this.game.dragCount == 4) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe && this.game.hasKnife && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 1 && this.game.dragCount == 5) {
                if (this.game.isWinning && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass && this.game.hasRope) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 2 && this.game.dragCount == 5) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass && this.game.hasRope) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 3 && this.game.dragCount == 5) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass && this.game.hasRope) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 4 && this.game.dragCount == 5) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass && this.game.hasRope) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 5 && this.game.dragCount == 5) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass && this.game.hasRope) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 6 && this.game.dragCount == 5) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe && this.game.hasKnife && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass && this.game.hasRope) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 1 && this.game.dragCount == 6) {
                if (this.game.isWinning && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass && this.game.hasRope && this.game.hasBlanket) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 2 && this.game.dragCount == 6) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass && this.game.hasRope && this.game.hasBlanket) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 3 && this.game.dragCount == 6) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass && this.game.hasRope && this.game.hasBlanket) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 4 && this.game.dragCount == 6) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass && this.game.hasRope && this.game.hasBlanket) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 5 && this.game.dragCount == 6) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass && this.game.hasRope && this.game.hasBlanket) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 6 && this.game.dragCount == 6) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe && this.game.hasKnife && this.game.hasBow && this.game.hasTorch && this.game.hasMap && this.game.hasCompass && this.game.hasRope && this.game.hasBlanket) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 1) {
                if (this.game.isWinning) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 2) {
                if (this.game.isWinning && this.game.isLosing) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 3) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 4) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 5) {
                if (this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe) {
                    this.applyAwardedItem();
                }
            } else if (this.game.tileScale == 6 && this.game.isWinning && this.game.isLosing && this.game.hasBoat && this.game.hasRaft && this.game.hasAxe && this.game.hasKnife) {
                this.applyAwardedItem();
            }
        }
        // This runs on every call while confirming, not only on a key, so the title paint and the
        // list clearing repeat until the phase ends.
        if (this.game.isConfirming && this.game.subState != 8) {
            this.game.menuScreen.paintTitle();
            for (int i = 0; i < 120; ++i) {
                this.game.questTitles[i] = "";
                this.game.logLines[i] = "";
            }
            this.game.questCount = 0;
            this.game.logCount = 0;
            // nextState from applyAwardedItem picks where to return. 0 gives menuMode 1 slot 4; 1
            // gives menuMode 8; 2 gives menuMode 0 with the first list reset; 3 gives menuMode 1
            // slot 0; 4 gives menuMode 1 slot 3 with the list reset. Any value, including -1,
            // still ends the phase and clears the award counters and the three strip flags.
            if (this.game.scrollTimer > 8000L) {
                if (this.nextState == 0) {
                    this.game.menuMode = 1;
                    this.game.selectedSlot = 4;
                    this.game.confirmIndex = 5;
                } else if (this.nextState == 1) {
                    this.game.menuMode = 8;
                    this.game.subMode = 0;
                } else if (this.nextState == 2) {
                    this.game.menuMode = 0;
                    this.game.hitCount = 0;
                    this.game.layoutMargin = 0;
                } else if (this.nextState == 3) {
                    this.game.menuMode = 1;
                    this.game.selectedSlot = 0;
                    this.game.confirmIndex = 0;
                } else if (this.nextState == 4) {
                    this.game.menuMode = 1;
                    this.game.selectedSlot = 3;
                    this.game.confirmIndex = 2;
                    this.game.hitCount = 0;
                    this.game.layoutMargin = 0;
                }
                this.nextState = -1;
                this.game.needsRepaint = true;
                this.game.isConfirming = false;
                this.game.tapCount = 0;
                this.game.tileScale = 0;
                this.game.dragCount = 0;
                this.game.foodCount = 0;
                // isEmpty also clears sleepTimer and sessionTime; it is tested here before being
                // cleared a few lines below.
                if (this.game.isEmpty) {
                    this.game.sleepTimer = 0L;
                    this.game.sessionTime = 0L;
                }
                this.game.isFull = false;
                this.game.isEmpty = false;
                this.game.isLocked = false;
            }
            // A confirm or back sets scrollTimer past the limit. Because the test above has
            // already run, the phase ends on the next call rather than this one.
            if ((game.keyState & 16384) != 0 || (game.keyState & 16) != 0 || (game.keyState & 32768) != 0 || this.game.touchInput.hitType == 1 || this.game.touchInput.hitType == 3) {
                this.game.scrollTimer = 8001L;
            }
        }
    }

    /**
     * Applies the award selected by menuScroll. Ids 9, 10, 19 and 94 have fixed effects and set
     * nextState 2. Otherwise tileVariants[menuScroll] picks an inventory view and nextState 0, 1,
     * 3 or 4, and an unlisted variant keeps the previous nextState. Every path ends by starting
     * the confirmation that checkCompletedSet closes.
     */
    private void applyAwardedItem() {
        if (this.game.menuScroll == 9) {
            // Ids 9 and 10 copy their type, title and text into slot 17.
            this.game.itemTypes[17] = this.game.itemTypes[9];
            this.game.messageTitles[17] = this.game.messageTitles[9];
            this.game.messageTexts[17] = this.game.messageTexts[9];
            this.nextState = 2;
            this.game.inventoryView.applyItemStats();
        } else if (this.game.menuScroll == 10) {
            this.game.itemTypes[17] = this.game.itemTypes[10];
            this.game.messageTitles[17] = this.game.messageTitles[10];
            this.game.messageTexts[17] = this.game.messageTexts[10];
            this.nextState = 2;
            this.game.inventoryView.applyItemStats();
        } else if (this.game.menuScroll == 19) {
            this.game.itemTypes[18] = this.game.itemTypes[19];
            // Id 19 copies itemTypes[19] into slot 18, lowers endY by 2 and derives startY = endY
            // + mapShiftY / 2; for example, endY 10 with mapShiftY 6 gives endY 8 and startY 11.
            // It then leaves canDrink as the only true one of the four condition flags, so
            // resolveMoveInput, when canBuild is false, uses viewPage + 361.
            this.game.endY -= 2;
            this.game.startY = this.game.endY + this.game.mapShiftY / 2;
            this.game.foodStock = 0;
            this.game.canEat = false;
            this.game.canDrink = true;
            this.game.canSleep = false;
            this.game.canRest = false;
            this.game.isEnabled = true;
            this.game.sessionTime = 0L;
            this.nextState = 2;
            this.game.inventoryView.applyItemStats();
        } else if (this.game.menuScroll == 94) {
            // Id 94 sets touchedTile and rewrites every mapTemperature value of 85 in the whole
            // array to 95.
            this.game.touchedTile = 1;
            for (int i = 0; i < this.game.mapTemperature.length; ++i) {
                if (this.game.mapTemperature[i] != 85) continue;
                this.game.mapTemperature[i] = 95;
            }
            this.nextState = 2;
            this.game.inventoryView.applyItemStats();
        } else if (this.game.tileVariants[this.game.menuScroll] == 1) {
            // Variant 1 selects an item (nextState 0), 3 and 5 a named item (1), and 0 a carried
            // item (3). Variants 10, 7, 8 and 9 show the categories hat, shirt, trousers and shoes
            // by name (4).
            this.game.inventoryView.selectItem();
            this.nextState = 0;
        } else if (this.game.tileVariants[this.game.menuScroll] == 3 || this.game.tileVariants[this.game.menuScroll] == 5) {
            this.game.inventoryView.selectNamedItem();
            this.nextState = 1;
        } else if (this.game.tileVariants[this.game.menuScroll] == 0) {
            this.game.inventoryView.selectCarriedItem();
            this.nextState = 3;
        } else if (this.game.tileVariants[this.game.menuScroll] == 10) {
            this.game.inventoryView.showCategory("hat");
            this.nextState = 4;
        } else if (this.game.tileVariants[this.game.menuScroll] == 7) {
            this.game.inventoryView.showCategory("shirt");
            this.nextState = 4;
        } else if (this.game.tileVariants[this.game.menuScroll] == 8) {
            this.game.inventoryView.showCategory("trousers");
            this.nextState = 4;
        } else if (this.game.tileVariants[this.game.menuScroll] == 9) {
            this.game.inventoryView.showCategory("shoes");
            this.nextState = 4;
        }
        // isConfirming true with scrollTimer 0 restarts the wait that checkCompletedSet compares
        // with 8000.
        this.game.inventoryView.applyItemUse();
        this.game.isConfirming = true;
        this.game.needsRepaint = true;
        this.game.scrollTimer = 0L;
        this.game.refreshScreen();
    }

    /**
     * lastKey chooses which counter a bit 1 or bit 2 press cycles: 0 is woodCount over craftLevel,
     * 1 stoneCount over shelterLevel, 2 toolCount over hutLevel, and 3 fireCount over campLevel.
     * Each counter wraps inside 0 to limit - 1. Other lastKey values move nothing but still set
     * needsRepaint and the press flag and reset spawnTimer.
     */
    public final void cycleSelectedItem() {
        if ((game.keyState & 1) != 0 || this.game.touchInput.hitType == 4) {
            switch (this.game.lastKey) {
                case 0: {
                    this.game.woodCount--;
                    // Backward wrap example: woodCount 0 with craftLevel 4 goes to -1 and wraps to
                    // 3.
                    if (this.game.woodCount != -1) break;
                    this.game.woodCount = this.game.craftLevel - 1;
                    break;
                }
                case 1: {
                    this.game.stoneCount--;
                    if (this.game.stoneCount != -1) break;
                    this.game.stoneCount = this.game.shelterLevel - 1;
                    break;
                }
                case 2: {
                    this.game.toolCount--;
                    if (this.game.toolCount != -1) break;
                    this.game.toolCount = this.game.hutLevel - 1;
                    break;
                }
                case 3: {
                    this.game.fireCount--;
                    if (this.game.fireCount != -1) break;
                    this.game.fireCount = this.game.campLevel - 1;
                    break;
                }
            }
            this.game.needsRepaint = true;
            this.game.craftUnlocked = true;
            this.game.spawnTimer = 0L;
        }
        if ((game.keyState & 2) != 0 || this.game.touchInput.hitType == 6) {
            switch (this.game.lastKey) {
                case 0: {
                    this.game.woodCount++;
                    // Forward wrap example: woodCount 3 with craftLevel 4 reaches 4 and becomes 0.
                    // A bit 1 press sets craftUnlocked and a bit 2 press sets shelterBuilt.
                    if (this.game.woodCount != this.game.craftLevel) break;
                    this.game.woodCount = 0;
                    break;
                }
                case 1: {
                    this.game.stoneCount++;
                    if (this.game.stoneCount != this.game.shelterLevel) break;
                    this.game.stoneCount = 0;
                    break;
                }
                case 2: {
                    this.game.toolCount++;
                    if (this.game.toolCount != this.game.hutLevel) break;
                    this.game.toolCount = 0;
                    break;
                }
                case 3: {
                    this.game.fireCount++;
                    if (this.game.fireCount != this.game.campLevel) break;
                    this.game.fireCount = 0;
                    break;
                }
            }
            this.game.needsRepaint = true;
            this.game.shelterBuilt = true;
            this.game.spawnTimer = 0L;
        }
    }

    /**
     * A confirm or back moves subState 4 to 1 (closing the dialog) or subState 10 to 3, drops
     * menuMode 9 to 0, and returns to the menu. Bit 4 and bit 8 presses (hits 2 and 8) step score
     * through 0 to messageQueue.size() - 1 when the queue holds more than one entry. Each step
     * sets canLoad and canSave, and sets lives to 1 for a backward step or 2 for a forward one.
     */
    public final void handleInput() {
        if ((game.keyState & 16384) != 0 || (game.keyState & 32768) != 0 || (game.keyState & 16) != 0 || this.game.touchInput.hitType == 1 || this.game.touchInput.hitType == 3) {
            switch (this.game.subState) {
                case 4: {
                    this.game.subState = 1;
                    this.game.dialogBox.close();
                    break;
                }
                case 10: {
                    this.game.subState = 3;
                    this.game.needsRepaint = true;
                }
            }
            if (this.game.menuMode == 9) {
                this.game.menuMode = 0;
            }
            this.game.isActive = true;
            this.game.goToMenu();
        }
        // Example: with a queue of 3, score moves between 0 and 2, and at 0 a bit 4 press does
        // nothing.
        if (((game.keyState & 4) != 0 || this.game.touchInput.hitType == 2) && this.game.messageQueue.size() > 1 && this.game.score != 0) {
            this.game.canLoad = true;
            this.game.canSave = true;
            this.game.score--;
            this.game.lives = 1;
        }
        if (((game.keyState & 8) != 0 || this.game.touchInput.hitType == 8) && this.game.messageQueue.size() > 1 && this.game.score != this.game.messageQueue.size() - 1) {
            this.game.canLoad = true;
            this.game.canSave = true;
            this.game.score++;
            this.game.lives = 2;
        }
    }

    /**
     * Fills buildingTypes[0..20] with 21 fixed codes in order. Indices 3 to 10 hold 655385 to
     * 655392, and 11 to 14 hold 851976, 851986, 851985 and 851977, the same codes the queue
     * helpers write and drawTabs dispatches.
     */
    public final void initKeyCodes() {
        this.game.buildingTypes[0] = 655382;
        this.game.buildingTypes[1] = 655383;
        this.game.buildingTypes[2] = 655384;
        this.game.buildingTypes[3] = 655385;
        this.game.buildingTypes[4] = 655386;
        this.game.buildingTypes[5] = 655387;
        this.game.buildingTypes[6] = 655388;
        this.game.buildingTypes[7] = 655389;
        this.game.buildingTypes[8] = 655390;
        this.game.buildingTypes[9] = 655391;
        this.game.buildingTypes[10] = 655392;
        this.game.buildingTypes[11] = 851976;
        this.game.buildingTypes[12] = 851986;
        this.game.buildingTypes[13] = 851985;
        this.game.buildingTypes[14] = 851977;
        this.game.buildingTypes[15] = 655393;
        this.game.buildingTypes[16] = 655394;
        this.game.buildingTypes[17] = 655395;
        this.game.buildingTypes[18] = 655396;
        this.game.buildingTypes[19] = 655397;
        this.game.buildingTypes[20] = 655398;
    }

    /**
     * Reads the catalog URL application property through MIDlet.getAppProperty, which returns null
     * when the descriptor lacks it. If present: needsRedraw true, statusText set to the URL,
     * menuLevel 6. If absent: needsRedraw false, an empty statusText, menuLevel 5. Notice 5 in
     * handleFireAction passes statusText to platformRequest.
     */
    public final void readCatalogUrl() {
        if (((MIDlet) this.game.midlet).getAppProperty("UNITYGAMECATALOGURL") == null) {
            this.game.needsRedraw = false;
            this.game.statusText = "";
            this.game.menuLevel = 5;
        } else {
            this.game.needsRedraw = true;
            this.game.statusText = ((MIDlet) this.game.midlet).getAppProperty("UNITYGAMECATALOGURL");
            this.game.menuLevel = 6;
        }
    }
}
