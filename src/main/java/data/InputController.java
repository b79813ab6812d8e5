/*
 * Turns the game's packed key bits and touch command codes into changes on one shared GameScreen,
 * with one handler per screen or mode that reads keyState and touch.command from the game. Cursor
 * and scroll helpers move values inside ranges the caller passes and set needsRepaint, while the
 * menu and option handlers switch screen numbers, play effects and save settings. In play mode 2,
 * updateCursorAndMode rebuilds commandList from the tiles around mapOrigin through tryAutoMove,
 * the neighbour scans and selectCell, and handleFireKey then acts on the command under
 * commandCursor. tryCommitMove and commitMove run a timed commit, and its pendingAction picks the
 * mode to return to. The fields actionDone, hasTarget and pendingCommit carry decisions from one
 * call to the next, so the order in which these methods run changes their results.
 */
package data;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * Keeps almost no state of its own. Every handler reads and writes fields of the single GameScreen
 * given to the constructor, and casts it to GameCanvas for keyState and to Canvas for
 * hasPointerEvents. The object passed in must therefore be all three types, or the first handler
 * call throws ClassCastException.
 */
public final class InputController {
    /**
     * Shared game state that every method reads and changes. It is set once by the constructor.
     */
    private GameScreen game;

    /**
     * While true, stepCursorInRange skips its upward move. The downward move does not check this
     * flag.
     */
    private boolean pointerBlocked; 
    /**
     * Set by the four neighbour scans once they record a match, and cleared at the start of each
     * tryAutoMove. queueSelection reads it to choose between its two layouts for key 43, so a scan
     * that ran earlier in the same rebuild changes what a later selectCell appends.
     */
    private boolean hasTarget;
    /**
     * Loop cursor for the neighbour scans. Each scan resets it to 2 and the loop ends when it
     * reaches 99, so between scans it holds 99. The constructor's 4 is never read, because every
     * scan overwrites it before using it.
     */
    private int scanIndex;
    /**
     * Tells selectCell and queueCellCommands whether an earlier step already produced a result.
     * tryAutoMove sets it to true after a tile-state or neighbour hit and to false before each
     * entry match, and the item searches set it on a match. While it is true, the fallback pushes
     * such as pushRetryCommand and pushPairCommand are skipped.
     */
    private boolean actionDone;
    /**
     * Scratch copy of the primary item being compared in the item searches. Its value only matters
     * inside those loops.
     */
    private byte currentKey;
    /**
     * Chooses the mode tryCommitMove switches to when a commit's timer runs out. commitMove sets
     * it to 0, 1, 2 or 3, and it becomes -1 once a commit ends, which matches no branch. An entry
     * kind that commitMove does not handle keeps the previous value.
     */
    private int pendingAction;
    /**
     * Raised by pushEndCommands. The next pick of 589855 in handleFireKey consumes it, switches to
     * mode 0 and clears it again.
     */
    private boolean pendingCommit;

    /**
     * Starts with pendingAction 0 rather than -1, so a first commit whose entry kind commitMove
     * does not handle still ends in mode 1 on subScreen 4.
     */
    public InputController(GameScreen game) {
        this.pointerBlocked = false;
        this.hasTarget = false;
        this.scanIndex = 4;
        this.actionDone = false;
        this.pendingAction = 0;
        this.pendingCommit = false;
        this.game = game;
    }

    /**
     * Moves a list or text cursor and returns the new value, which the caller must store. Up (bit
     * 4 of keyState or touch command 2) moves only when value lies in (min, max], and down (bit 8
     * or touch 8) only when it lies in [min, max], so a value outside the range comes back
     * unchanged. Both checks run in every call, so if both inputs are set the two moves are
     * applied one after the other.
     */
    public final int stepCursorInRange(int value, int min, int max) {
        if ((((GameCanvas) game).keyState & 4) != 0
                || game.touch.command == 2) {
            // In modes 1, 5 and 8, every up input zeroes both repeat timers and sets upHeld, even
            // when value is already at min and does not move.
            if (game.mode == 1
                    || game.mode == 5
                    || game.mode == 8) {
                game.keyRepeatTimer = 0L;
                game.scrollRepeatTimer = 0L;
                game.upHeld = true;
            }
            if (value > min
                    && value <= max
                    && !pointerBlocked) {
                // A real touch, meaning a command other than -1, jumps a whole page instead of one
                // step on the scrollable screens: screen 6 in mode 1 on subScreen 0 or 4, screen 6
                // in mode 5 or 8, or screen 3. Key presses, and devices without pointer events,
                // always move by one.
                if (((Canvas) game).hasPointerEvents()) {
                    if ((game.touch.command != -1
                            && game.screen == 6
                            && (game.mode == 1
                                    && (game.subScreen == 0
                                            || game.subScreen == 4)
                                    || game.mode == 5
                                    || game.mode == 8))
                            || (game.touch.command != -1
                                    && game.screen == 3)) {
                        // Screen 3 subtracts the line count stored in pageBreaks at pageStart,
                        // does not clamp the result to min, and marks the touch as an upward
                        // scroll.
                        if (game.screen == 3) {
                            game.touch.scrolledUp = true;
                            value -= ((Integer) game.pageBreaks.elementAt(game.pageStart)).intValue();
                        } else {
                            // On the other screens the jump is scrollStep, clamped to min. With
                            // min 0 and scrollStep 5, value 12 becomes 7, and value 3 becomes 0
                            // because 3 is not above 0 + 5.
                            if (value > min + game.scrollStep) {
                                value -= game.scrollStep;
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
                game.needsRepaint = true;
            }
        }
        if ((((GameCanvas) game).keyState & 8) != 0
                || game.touch.command == 8) {
            // Down zeroes the same timers in the same modes as up, but sets downHeld.
            if (game.mode == 1
                    || game.mode == 5
                    || game.mode == 8) {
                game.keyRepeatTimer = 0L;
                game.scrollRepeatTimer = 0L;
                game.downHeld = true;
            }
            if (value >= min
                    && value < max) {
                if (((Canvas) game).hasPointerEvents()) {
                    if ((game.touch.command != -1
                            && game.screen == 6
                            && (game.mode == 1
                                    && (game.subScreen == 0
                                            || game.subScreen == 4)
                                    || game.mode == 5
                                    || game.mode == 8))
                            || (game.touch.command != -1
                                    && game.screen == 3)) {
                        if (game.screen == 3) {
                            game.touch.scrolledUp = false;
                            // Screen 3 adds the line count stored at pageEnd and clears
                            // scrolledUp. As with the upward case, the result is not clamped to
                            // max.
                            value += ((Integer) game.pageBreaks.elementAt(game.pageEnd)).intValue();
                        } else {
                            // Jump toward max, clamped to it. With max 20 and scrollStep 5, value
                            // 10 becomes 15, and value 17 becomes 20 because 17 is not below 15.
                            if (value < max - game.scrollStep) {
                                value += game.scrollStep;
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
                game.needsRepaint = true;
            }
        }
        return value;
    }

    /**
     * Moves a tab index left (bit 1 or touch 4) or right (bit 2 or touch 6) with wrap-around, and
     * returns it. With min 0 and max 4, left from 0 gives 4 and right from 4 gives 0, while a
     * value outside [min, max] stays as it is. Any left or right input also resets both item
     * cursors and scrollOffset to 0, so the newly shown tab starts at its top.
     */
    public final int wrapCursorInRange(int value, int min, int max) {
        if ((((GameCanvas) game).keyState & 1) != 0
                || game.touch.command == 4) {
            // Only mode 1 zeroes the left repeat timer and sets leftHeld.
            if (game.mode == 1) {
                game.keyRepeatTimer = 0L;
                game.leftHeld = true;
            }
            if (value == min) {
                value = max;
                game.needsRepaint = true;
            } else if (value > min
                    && value <= max) {
                value--;
                game.needsRepaint = true;
            }
            // Landing on index 3 raises tabThreeSelected. This class never clears it, so it stays
            // set after the cursor leaves that tab.
            if (value == 3) {
                game.tabThreeSelected = true;
            }

            // The two cursors and scrollOffset are reset on any left input, even when value was
            // outside the range and did not change.
            game.primaryCursor = 0;
            game.secondaryCursor = 0;
            game.scrollOffset = 0;
        }
        // Right mirrors left: max wraps to min, a value in [min, max) steps up by one, and the
        // same cursor and scroll reset follows.
        if ((((GameCanvas) game).keyState & 2) != 0
                || game.touch.command == 6) {
            if (game.mode == 1) {
                game.keyRepeatTimer = 0L;
                game.rightHeld = true;
            }
            if (value == max) {
                value = min;
                game.needsRepaint = true;
            } else if (value >= min
                    && value < max) {
                value++;
                game.needsRepaint = true;
            }
            if (value == 3) {
                game.tabThreeSelected = true;
            }
            game.primaryCursor = 0;
            game.secondaryCursor = 0;
            game.scrollOffset = 0;
        }
        // In mode 1, subScreen is set again from the returned index on every call, whether or not
        // a key was pressed, so it always matches the current tab.
        if (game.mode == 1) {
            setFacingFromIndex(value); 
        }
        return value;
    }

    /**
     * Maps the tab index to a subScreen: 0 to 0, 1 to 2, 2 to 5, 3 to 6 and 4 to 4. Any other
     * index leaves subScreen unchanged. SubScreens 0 and 4 are the two item lists that
     * adjustVerticalScroll and adjustScrollOffset scroll.
     */
    private void setFacingFromIndex(int index) {
        if (index == 0) {
            game.subScreen = 0;
        } else if (index == 1) {
            game.subScreen = 2;
        } else if (index == 2) {
            game.subScreen = 5;
        } else if (index == 3) {
            game.subScreen = 6;
        } else if (index == 4) {
            game.subScreen = 4;
        }
    }

    /**
     * Slides the visible page window over paged text. pageStart and pageEnd index into pageBreaks,
     * whose entries are compared with currentLine as line numbers, and the two always move
     * together, so the gap between them never changes (handleCancelKeys resets them to 0 and 1).
     * Up moves the window back once the cursor line has passed above the first break in view, and
     * down moves it forward once the cursor line reaches the break at pageEnd. This method moves
     * only the window; it never changes currentLine.
     */
    public final void scrollSelection() {
        if ((((GameCanvas) game).keyState & 4) != 0
                || game.touch.command == 2) {
            // The repeat timer is zeroed and upHeld set on every up input, even when pageStart is
            // already 0 and nothing moves.
            game.scrollRepeatTimer = 0L;
            game.upHeld = true;
            // Nothing moves once pageStart is 0, which also keeps the window from going below the
            // first break.
            if (game.pageStart > 0) {
                if (((Canvas) game).hasPointerEvents()) {
                    // A touch scroll moves back whenever currentLine is at or above the break at
                    // pageStart, not only when it is on the line just before it.
                    if (game.touch.command != -1
                            && game.currentLine <= ((Integer) game.pageBreaks.elementAt(game.pageStart)).intValue()) {
                        game.pageStart--;
                        game.pageEnd--;
                        game.needsRepaint = true;
                    } else {
                        if (game.currentLine == ((Integer) game.pageBreaks.elementAt(game.pageStart)).intValue() - 1
                                && game.currentLine != 0) {
                            game.pageStart--;
                            game.pageEnd--;
                            game.needsRepaint = true;
                        }
                    }
                } else if (game.currentLine == ((Integer) game.pageBreaks.elementAt(game.pageStart)).intValue() - 1
                        && game.currentLine != 0) {
                    game.pageStart--;
                    game.pageEnd--;
                    game.needsRepaint = true;
                }
            }
        }
        if ((((GameCanvas) game).keyState & 8) != 0
                || game.touch.command == 8) {
            game.scrollRepeatTimer = 0L;
            game.downHeld = true;

            // Down does nothing when pageEnd is already the last break. Otherwise the window stays
            // while currentLine is still before the break at pageEnd, or equals lastLine, and
            // moves once currentLine reaches that break. With the breaks above and pageEnd 2,
            // currentLine 16 shifts the window to 2 and 3.
            if (game.pageEnd < game.pageBreaks.size() - 1) 
            {
                if (game.currentLine < ((Integer) game.pageBreaks.elementAt(game.pageEnd)).intValue() 
                        || game.currentLine == game.lastLine) 
                { 
                } else {
                    game.pageStart++;
                    game.pageEnd++;
                    game.needsRepaint = true;
                }  
            } 
        }
    }

    /**
     * Scrolls the primary item list on subScreen 0 of mode 1 by changing scrollOffset;
     * primaryCursor itself is not moved here. Up moves while scrollOffset is above 0. Down moves
     * only once primaryCursor has reached scrollStep and while scrollOffset is below primaryCount
     * - scrollStep. A touch on that exact screen moves a whole scrollStep, and any other input
     * moves one row.
     */
    public final void adjustVerticalScroll() {
        if ((((GameCanvas) game).keyState & 4) != 0
                || game.touch.command == 2) {
            if (game.scrollOffset > 0) {
                if (((Canvas) game).hasPointerEvents()) {
                    if (game.touch.command != -1
                            && game.screen == 6
                            && game.mode == 1
                            && game.subScreen == 0) {
                        // When the cursor is within the first scrollStep rows, a touch snaps the
                        // list to the top. Otherwise it steps back one page, clamped at 0.
                        if (game.primaryCursor >= game.scrollStep) {
                            game.scrollOffset = Math.max(game.scrollOffset - game.scrollStep, 0);
                        } else {
                            game.scrollOffset = 0;
                        }
                    } else {
                        game.scrollOffset--;
                    }
                } else {
                    game.scrollOffset--;
                }
                game.needsRepaint = true;
            }
        }
        if ((((GameCanvas) game).keyState & 8) != 0
                || game.touch.command == 8) {
            // Example with primaryCount 20 and scrollStep 5: touch scrolling goes 0, 5, 10, 15 and
            // then stops, because 15 is not below 20 - 5. Repaint is requested whenever the cursor
            // check passes, even when the offset did not move.
            if (game.primaryCursor >= game.scrollStep) {
                if (game.scrollOffset < game.primaryCount - game.scrollStep) {
                    if (((Canvas) game).hasPointerEvents()) {
                        if (game.touch.command != -1
                                && game.screen == 6
                                && game.mode == 1
                                && game.subScreen == 0) {
                            game.scrollOffset += game.scrollStep;
                        } else {
                            game.scrollOffset++;
                        }
                    } else {
                        game.scrollOffset++;
                    }
                }
                game.needsRepaint = true;
            }
        }
    }

    /**
     * Applies the scrolling rules of adjustVerticalScroll to the secondary item list: subScreen 4
     * of mode 1, with secondaryCursor and secondaryCount in place of the primary fields. Both
     * methods write the same scrollOffset, and wrapCursorInRange resets it to 0 on every tab
     * change.
     */
    public final void adjustScrollOffset() {
        if ((((GameCanvas) game).keyState & 4) != 0
                || game.touch.command == 2) {
            if (game.scrollOffset > 0) {
                if (((Canvas) game).hasPointerEvents()) {
                    if (game.touch.command != -1
                            && game.screen == 6
                            && game.mode == 1
                            && game.subScreen == 4) {
                        // When secondaryCursor is at least scrollStep, a touch steps a full page
                        // back; when it is within the first scrollStep rows, the list snaps to the
                        // top.
                        if (game.secondaryCursor >= game.scrollStep) {
                            game.scrollOffset -= game.scrollStep;
                        } else {
                            game.scrollOffset = 0;
                        }
                    } else {
                        game.scrollOffset--;
                    }
                } else {
                    game.scrollOffset--;
                }
                game.needsRepaint = true;
            }
        }
        if ((((GameCanvas) game).keyState & 8) != 0
                || game.touch.command == 8) {
            // Down scrolls only once secondaryCursor has reached scrollStep, and only while
            // scrollOffset is below secondaryCount - scrollStep. The repaint flag is set whenever
            // the cursor check passes.
            if (game.secondaryCursor >= game.scrollStep) {
                if (game.scrollOffset < game.secondaryCount - game.scrollStep) {
                    if (((Canvas) game).hasPointerEvents()) {
                        if (game.touch.command != -1
                                && game.screen == 6
                                && game.mode == 1
                                && game.subScreen == 4) {
                            game.scrollOffset += game.scrollStep;
                        } else {
                            game.scrollOffset++;
                        }
                    } else {
                        game.scrollOffset++;
                    }
                }
                game.needsRepaint = true;
            }
        }
    }

    /**
     * Scrolls the text view of mode 5, using textCursor as the guard in the same way the item-list
     * scrollers use their cursors. The two branches differ only in the line count that limits
     * downward scrolling: altTextLineCount while listEventActive is set, and textLineCount
     * otherwise. tryOpenMenu chooses between the same two counts by the same flag.
     */
    public final void adjustListScroll() {
        if (game.listEventActive) {
            if ((((GameCanvas) game).keyState & 4) != 0
                    || game.touch.command == 2) {
                if (game.scrollOffset > 0) {
                    if (((Canvas) game).hasPointerEvents()) {
                        if (game.touch.command != -1
                                && game.screen == 6
                                && game.mode == 5) {
                            if (game.textCursor >= game.scrollStep) {
                                game.scrollOffset -= game.scrollStep;
                            } else {
                                game.scrollOffset = 0;
                            }
                        } else {
                            game.scrollOffset--;
                        }
                    } else {
                        game.scrollOffset--;
                    }
                    game.needsRepaint = true;
                }
            }
            if ((((GameCanvas) game).keyState & 8) != 0
                    || game.touch.command == 8) {
                if (game.textCursor >= game.scrollStep) {
                    // Example with altTextLineCount 12 and scrollStep 4: a touch scroll goes 0, 4,
                    // 8 and then stops, because 8 is not below 12 - 4. Key presses step one line
                    // at a time up to the same limit.
                    if (game.scrollOffset < game.altTextLineCount - game.scrollStep) {
                        if (((Canvas) game).hasPointerEvents()) {
                            if (game.touch.command != -1
                                    && game.screen == 6
                                    && game.mode == 5) {
                                game.scrollOffset += game.scrollStep;
                            } else {
                                game.scrollOffset++;
                            }
                        } else {
                            game.scrollOffset++;
                        }
                    }
                    game.needsRepaint = true;
                }
            }
        } else {
            if ((((GameCanvas) game).keyState & 4) != 0
                    || game.touch.command == 2) {
                if (game.scrollOffset > 0) {
                    if (((Canvas) game).hasPointerEvents()) {
                        if (game.touch.command != -1
                                && game.screen == 6
                                && game.mode == 5) {
                            if (game.textCursor >= game.scrollStep) {
                                game.scrollOffset -= game.scrollStep;
                            } else {
                                game.scrollOffset = 0;
                            }
                        } else {
                            game.scrollOffset--;
                        }
                    } else {
                        game.scrollOffset--;
                    }
                    game.needsRepaint = true;
                }
            }
            if ((((GameCanvas) game).keyState & 8) != 0
                    || game.touch.command == 8) {
                if (game.textCursor >= game.scrollStep) {
                    // Same downward limit as the branch above, taken from textLineCount instead.
                    if (game.scrollOffset < game.textLineCount - game.scrollStep) {
                        if (((Canvas) game).hasPointerEvents()) {
                            if (game.touch.command != -1
                                    && game.screen == 6
                                    && game.mode == 5) {
                                game.scrollOffset += game.scrollStep;
                            } else {
                                game.scrollOffset++;
                            }
                        } else {
                            game.scrollOffset++;
                        }
                    }
                    game.needsRepaint = true;
                }
            }
        }
    }

    /**
     * Menu handler driven by menuIndex. When not busy, confirm (bit 0x4000, bit 0x10 or touch 1)
     * runs the chosen entry: 0 starts a new session and load, and 1 continues from saved data, or
     * shows dialog 1 when there is none. Entries 2 to 4 open screens 2 to 4, and entry 5 opens the
     * catalog link. Back (bit 0x8000 or touch 3) shows dialog 0 on screen 11.
     */
    public final void handleActionKeys() {
        if (!game.busy) {
            if ((((GameCanvas) game).keyState & 0x4000) != 0
                    || (((GameCanvas) game).keyState & 0x10) != 0
                    || game.touch.command == 1) {
                // A new game and a continue differ only in the session.start argument and the flag
                // passed to loadTask.begin: 0 and true here, 1 and false for a continue. Both set
                // loadingStarted and call prepare before begin.
                if (game.menuIndex == 0) {
                    game.titleMusic.play(0);
                    game.loadingStarted = true;
                    game.session.start(0);
                    game.loadTask.prepare();
                    game.loadTask.begin(true);
                } else if (game.menuIndex == 1) {
                    game.titleMusic.play(0);
                    // With noSaveData set, the continue entry opens dialog type 1 on screen 11
                    // instead of loading.
                    if (game.noSaveData) {
                        game.dialogType = 1;
                        game.screen = 11;
                        game.needsRepaint = true;
                    } else {
                        game.loadingStarted = true;
                        game.session.start(1);
                        game.loadTask.prepare();
                        game.loadTask.begin(false);
                    }
                } else if (game.menuIndex == 2) {
                    game.screen = 2;
                    game.resetKeys();
                    game.effects.playBack();
                } else if (game.menuIndex == 3) {
                    game.screen = 3;
                    game.resetKeys();
                    game.effects.playBack();
                } else if (game.menuIndex == 4) {
                    game.screen = 4;
                    game.resetKeys();
                    game.effects.playBack();
                } else if (game.menuIndex == 5) {
                    // loadCatalogUrl puts the catalog URL into playerName and sets menuItemCount
                    // to 6 only when the property exists; otherwise playerName is empty. After a
                    // one-second pause, the platform is asked to open playerName, and the MIDlet
                    // is destroyed whether or not that request throws. An interrupted sleep is
                    // ignored.
                    try {
                        Thread.sleep(1000L);
                    } catch (Exception exception) { }
                    try {
                        ((MIDlet) game.midlet).platformRequest(game.playerName);
                        game.midlet.destroyApp(true);
                    } catch (Exception exception1) {
                        game.midlet.destroyApp(true);
                    }
                }
            }

            // Back is read only while not busy.
            if ((((GameCanvas) game).keyState & 0x8000) != 0 || game.touch.command == 3) {
                game.dialogType = 0;
                game.screen = 11;
                game.needsRepaint = true;
            }
        }

        // busy is read again after the input block. For as long as busy stays set, every call
        // prepares the load task again and begins it with true for entry 0 or false for entry 1.
        // Other menu entries only get prepare.
        if (game.busy) {
            game.loadTask.prepare();
            if (game.menuIndex == 0) {
                game.loadTask.begin(true);
            } else if (game.menuIndex == 1) {
                game.loadTask.begin(false);
            }
        }
    }

    public final void handleCancelKeys() {
        if ((((GameCanvas) game).keyState & 0x4000) != 0
                || (((GameCanvas) game).keyState & 0x10) != 0
                || game.touch.command == 1) {
            game.screen = 10;
            game.screenChanged = true;
        }
        if ((((GameCanvas) game).keyState & 0x8000) != 0 || game.touch.command == 3) {
            game.screen = 1;
            game.currentLine = 0;
            game.pageStart = 0;
            game.pageEnd = 1;
            game.pageBreaks.removeAllElements();
            game.screenChanged = true;
            game.effects.playBack();
            game.resetKeys();
        }
    }

    /**
     * Options handler working on two rows. Row 0 flips soundEnabled for either direction. Row 1
     * steps volumeLevel through 0 to 4 with wrap-around and applies it at once through
     * volumeControl, so the new level is heard before it is saved. Back restores the saved pair
     * and applies the saved volume again, confirm stores both values and makes them the new saved
     * pair, and both exits return to screen 1 on row 0.
     */
    public final void cycleOptionKeys() {
        // Unlike most handlers in this class, bit 0x10 and touch 5 count here as a change to the
        // right rather than a confirm. On this screen confirm is only bit 0x4000 or touch 1.
        if ((((GameCanvas) game).keyState & 2) != 0
                || (((GameCanvas) game).keyState & 0x10) != 0
                || game.touch.command == 6
                || game.touch.command == 5) {
            if (game.optionRow == 0) {
                if (game.soundEnabled) {
                    game.soundEnabled = false;
                } else {
                    game.soundEnabled = true;
                }
                game.effects.playToggle();
                game.needsRepaint = true;
            }
            if (game.optionRow == 1) {
                // Example: volume 4 stepped right becomes 5, wraps to 0, and level 0 is applied.
                // The switch covers only 0 to 4, which the wrap keeps volumeLevel inside when it
                // starts there.
                game.volumeLevel++;
                game.needsRepaint = true;
                if (game.volumeLevel == 5) {
                    game.volumeLevel = 0;
                }
                switch (game.volumeLevel) {
                case 0:
                    game.volumeControl.setLevel(0);
                    break;

                case 1:
                    game.volumeControl.setLevel(1);
                    break;

                case 2:
                    game.volumeControl.setLevel(2);
                    break;

                case 3:
                    game.volumeControl.setLevel(3);
                    break;

                case 4:
                    game.volumeControl.setLevel(4);
                    break;
                }
            }
        }
        // Left mirrors right. On row 0 both directions flip the sound flag and play the toggle
        // effect.
        if ((((GameCanvas) game).keyState & 1) != 0
                || game.touch.command == 4) {
            if (game.optionRow == 0) {
                if (game.soundEnabled) {
                    game.soundEnabled = false;
                } else {
                    game.soundEnabled = true;
                }
                game.effects.playToggle();
                game.needsRepaint = true;
            }
            if (game.optionRow == 1) {
                // Stepping left from 0 gives -1, which wraps to 4.
                game.volumeLevel--;
                game.needsRepaint = true;
                if (game.volumeLevel == -1) {
                    game.volumeLevel = 4;
                }
                switch (game.volumeLevel) {
                case 0:
                    game.volumeControl.setLevel(0);
                    break;

                case 1:
                    game.volumeControl.setLevel(1);
                    break;

                case 2:
                    game.volumeControl.setLevel(2);
                    break;

                case 3:
                    game.volumeControl.setLevel(3);
                    break;

                case 4:
                    game.volumeControl.setLevel(4);
                    break;
                }
            }
        }
        if ((((GameCanvas) game).keyState & 0x8000) != 0 || game.touch.command == 3) {
            // Back discards unsaved changes. Both values are copied from the saved fields, and the
            // saved volume is sent to volumeControl again because browsing row 1 already changed
            // the live level. optionsSaved is cleared.
            game.soundEnabled = game.savedSoundEnabled;
            game.volumeLevel = game.savedVolumeLevel;
            switch (game.savedVolumeLevel) {
            case 0:
                game.volumeControl.setLevel(0);
                break;

            case 1:
                game.volumeControl.setLevel(1);
                break;

            case 2:
                game.volumeControl.setLevel(2);
                break;

            case 3:
                game.volumeControl.setLevel(3);
                break;

            case 4:
                game.volumeControl.setLevel(4);
                break;
            }
            game.screen = 1;
            game.effects.playBack();
            game.optionRow = 0;
            game.optionsSaved = false;
            game.resetKeys();
        }
        if ((((GameCanvas) game).keyState & 0x4000) != 0
                || game.touch.command == 1) {
            // Both settings are written through settingsStore before the saved copies are updated,
            // so a later back press on this screen restores these same values.
            game.settingsStore.saveVolume(game.volumeLevel);
            game.settingsStore.saveSound(game.soundEnabled);
            game.savedSoundEnabled = game.soundEnabled;
            game.savedVolumeLevel = game.volumeLevel;
            game.screen = 1;
            game.effects.playBack();
            game.optionRow = 0;
            game.optionsSaved = true;
            game.resetKeys();
        }
    }

    /**
     * Moves commandCursor along the command bar with bit 1 or bit 2, keeping it inside 0 to
     * commandCount - 1. It then rebuilds commandList for the current state: through tryAutoMove in
     * mode 2, through resolvePendingInput in mode 1, and otherwise through resolveCharInput when
     * pickState is 1. The rebuild runs on each call in those states, so the bar always follows the
     * current tiles and items.
     */
    public final void updateCursorAndMode() {
        if ((((GameCanvas) game).keyState & 1) != 0) {
            // The repeat timer is zeroed even at either end of the bar, where the cursor does not
            // move.
            game.commandRepeatTimer = 0L;
            if (game.commandCursor > 0
                    && game.commandCursor <= game.commandCount - 1) {
                game.commandCursor--;
                game.commandUpHeld = true;
                game.needsRepaint = true;
            }
        }
        if ((((GameCanvas) game).keyState & 2) != 0) {
            game.commandRepeatTimer = 0L;
            if (game.commandCursor >= 0
                    && game.commandCursor < game.commandCount - 1) {
                game.commandCursor++;
                game.commandDownHeld = true;
                game.needsRepaint = true;
            }
        }
        if (game.mode == 2) {
            // tryAutoMove has already set commandCount to 0, so when it finds nothing the default
            // commands are written starting at slot 0.
            if (!tryAutoMove()) {
                pushDefaultCommands(); 
                return;
            }
        } else if (game.mode == 1) {
            resolvePendingInput(); 
            return;
        } else if (game.pickState == 1) {
            resolveCharInput();
        }
    }

    /**
     * Carries out the command under commandCursor when confirm (bit 0x4000, bit 0x10 or touch 5)
     * is pressed. The item menu (subScreen 1), the pick list (pickState 1) and play mode 2 are
     * tried in that order, and only the first that applies is handled. Within that branch, each
     * command code is tested in turn against commandList[commandCursor]; a match sets a new mode,
     * opens a panel or passes the work to game.actions.
     */
    public final void handleFireKey() {
        if (game.subScreen == 1) {
            if ((((GameCanvas) game).keyState & 0x4000) != 0
                    || (((GameCanvas) game).keyState & 0x10) != 0
                    || game.touch.command == 5) {
                // Looking at an item: the id under the cursor of the list chosen by listKind (0 is
                // primary, 4 is secondary) becomes selectedEntry, and mode 3 opens. Ids outside 0
                // to 59 match no index, so nothing happens.
                if (game.commandList[game.commandCursor] == 589851) {
                    for (int index = 0; index < 60; index++) {
                        if (game.listKind == 0
                                && game.primaryItems[game.primaryCursor] == (byte) index) {
                            game.mode = 3;
                            game.selectedEntry = index;
                            game.needsRepaint = true;
                            game.resetKeys();
                        }
                        if (game.listKind == 4
                                && game.secondaryItems[game.secondaryCursor] == (byte) index) {
                            game.mode = 3;
                            game.selectedEntry = index;
                            game.needsRepaint = true;
                            game.resetKeys();
                        }
                    }
                }

                // Use and drop both close the item menu and pass the cursor item to game.actions.
                // Drop then returns straight away.
                if (game.commandList[game.commandCursor] == 589850) {
                    game.itemMenuVisible = false;
                    game.actions.useSelectedItem();
                    game.needsRepaint = true;
                    game.resetKeys();
                }
                if (game.commandList[game.commandCursor] == 589853) {
                    game.itemMenuVisible = false;
                    game.actions.dropSelectedItem();
                    game.needsRepaint = true;
                    game.resetKeys();
                    return;
                }
            }
        } else if (game.pickState == 1) {
            if ((((GameCanvas) game).keyState & 0x4000) != 0
                    || (((GameCanvas) game).keyState & 0x10) != 0
                    || game.touch.command == 5) {
                if (game.commandList[game.commandCursor] == 589851) {
                    // Picks are looked up by comparing the picked id with entryPickIds, so
                    // selectedEntry is the index whose pick id matches, not the id itself. With
                    // pickCount 0, no lookup is made.
                    if (game.pickCount != 0) {
                        for (int index = 0; index < 60; index++) {
                            if (game.pickItems[game.pickCursor] == game.entryPickIds[index]) {
                                game.mode = 3;
                                game.selectedEntry = index;
                                game.needsRepaint = true;
                                game.resetKeys();
                            }
                        }
                    }
                }
                // Dropping a pick also closes the item menu and returns at once.
                if (game.commandList[game.commandCursor] == 589853) {
                    game.itemMenuVisible = false;
                    game.actions.dropPickedItem();
                    game.needsRepaint = true;
                    game.resetKeys();
                    return;
                }
            }
        } else if (game.mode == 2) {
            if ((((GameCanvas) game).keyState & 0x4000) != 0
                    || (((GameCanvas) game).keyState & 0x10) != 0
                    || game.touch.command == 5) {
                // In mode 2, any confirm hides the cell menu before the command is read.
                game.cellMenuVisible = false;
                if (game.commandList[game.commandCursor] == 589852) {
                    game.mode = 1;
                    game.subScreen = 0;
                    game.lastSubScreen = 0;
                    game.needsRepaint = true;
                    game.resetKeys();
                }

                // When the direct or forced event is active, 589854 opens the result view (mode 6)
                // with every result slot cleared. Otherwise mode 5 opens with textPending set, all
                // 60 lines of the three text arrays blanked and their counts and textCursor at 0.
                if (game.commandList[game.commandCursor] == 589854) {
                    if (game.directEventActive) {
                        game.mode = 6;
                        for (int index = 0; index < game.resultSlots.length; index++) {
                            game.resultSlots[index] = null;
                        }
                        game.resultIndex = 0;
                        game.needsRepaint = true;
                    } else if (game.forcedEventActive) {
                        game.mode = 6;
                        for (int index = 0; index < game.resultSlots.length; index++) {
                            game.resultSlots[index] = null;
                        }
                        game.resultIndex = 0;
                        game.needsRepaint = true;
                    } else {
                        game.mode = 5;
                        game.textPending = true;
                        game.needsRepaint = true;
                        for (int index = 0; index < 60; index++) {
                            game.extraTextLines[index] = "";
                            game.altTextLines[index] = "";
                            game.textLines[index] = "";
                        }
                        game.extraTextLineCount = 0;
                        game.altTextLineCount = 0;
                        game.textLineCount = 0;
                        game.textCursor = 0;
                    }
                    game.resetKeys();
                }

                // 589849 opens mode 4. 589848 and 589850 pass the facing cell to game.actions and
                // change no mode, repaint or key state here.
                if (game.commandList[game.commandCursor] == 589849) {
                    game.mode = 4;
                    game.needsRepaint = true;
                    game.resetKeys();
                }

                if (game.commandList[game.commandCursor] == 589848) {
                    game.actions.takeFromCell();
                }
                if (game.commandList[game.commandCursor] == 589850) {
                    game.actions.useOnCell();
                }
                if (game.commandList[game.commandCursor] == 589855) {
                    // This command covers two cases. With listEventActive it opens mode 8 at the
                    // first pick. With pendingCommit from pushEndCommands it finishes the stage
                    // unless finalStage is set, returns to mode 0 and clears the flag. Both can
                    // apply in one press, and then the second case's mode 0 is the one that stays.
                    if (game.listEventActive) {
                        game.mode = 8;
                        game.pickState = 0;
                        game.pickCursor = 0;
                    }
                    if (pendingCommit) {
                        if (!game.finalStage) {
                            game.actions.finishStage();
                        }
                        game.mode = 0;
                        game.effects.playConfirm();
                        pendingCommit = false;
                    }
                    game.needsRepaint = true;
                    game.resetKeys();
                }
                // 786439 opens neighborPanel in mode 7 with panelMode 0, and 786440 opens
                // transferPanel with panelMode 3. Neither command calls resetKeys.
                if (game.commandList[game.commandCursor] == 786439) {
                    game.neighborPanel.open();
                    game.mode = 7;
                    game.panelMode = 0;
                    game.needsRepaint = true;
                }
                if (game.commandList[game.commandCursor] == 786440) {
                    game.transferPanel.open();
                    game.mode = 7;
                    game.panelMode = 3;
                    game.needsRepaint = true;
                }
                // Looking at a cell: the tile in the facing direction is matched against
                // entryTileIds. Taking mapOrigin + 61 as the centre cell, which
                // pushDefaultCommands also checks, and rows of 60 tiles, the offsets read one cell
                // left (+60), right (+62), up (+1) or down (+121). If several entries share that
                // tile id, the last match becomes selectedEntry.
                if (game.commandList[game.commandCursor] == 589851) {
                    for (int index = 0; index < 60; index++) {
                        if (game.facingLeft) {
                            if (game.tileMap[game.mapOrigin + 60] == game.entryTileIds[index]) {
                                game.mode = 3;
                                game.selectedEntry = index;
                                game.needsRepaint = true;
                                game.resetKeys();
                            }
                        } else if (game.facingRight) {
                            if (game.tileMap[game.mapOrigin + 60 + 2] == game.entryTileIds[index]) {
                                game.mode = 3;
                                game.selectedEntry = index;
                                game.needsRepaint = true;
                                game.resetKeys();
                            }
                        } else if (game.facingUp) {
                            if (game.tileMap[game.mapOrigin + 1] == game.entryTileIds[index]) {
                                game.mode = 3;
                                game.selectedEntry = index;
                                game.needsRepaint = true;
                                game.resetKeys();
                            }
                        } else if (game.facingDown) {
                            if (game.tileMap[game.mapOrigin + 120 + 1] == game.entryTileIds[index]) {
                                game.mode = 3;
                                game.selectedEntry = index;
                                game.needsRepaint = true;
                                game.resetKeys();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds commandList from empty for mode 2 and returns whether anything was found. On the
     * final stage only the win check runs. Otherwise, up to three sources can each append commands
     * for the facing direction, in this order: a tile state of 5 on the facing cell, the neighbour
     * scan of the block beyond it, and each entry whose tile id equals the facing tile. When
     * something was found but nothing was appended, the default commands are added.
     */
    private boolean tryAutoMove() {
        game.commandCount = 0;
        hasTarget = false;
        {
            boolean moved = false;
            if (game.mode == 2) {
                // The final stage always returns true: pushEndCommands when checkWinPattern
                // passes, and a single 589852 otherwise.
                if (game.finalStage) {
                    if (checkWinPattern()) {
                        pushEndCommands();
                    } else {
                        pushBackCommand();
                    }
                    return true;
                }
                if (game.facingLeft) {
                    if (checkFirstCell()) {
                        moved = true;
                    }
                    // The neighbour scan runs after the state check and sets hasTarget, which
                    // changes how any later selectCell in this pass handles key 43.
                    if (findMatchAbove()) {
                        moved = true;
                    }  
                    for (int index = 0; index < 60; index++) {
                        // Every entry matching here has the same tile id as the facing tile, so a
                        // facing tile of 15 sets moved to false even when the two checks above set
                        // it to true. The method then returns false, and updateCursorAndMode adds
                        // the default commands after whatever those checks appended. For any other
                        // id, actionDone is cleared before each selectCell so the fallback push
                        // can happen.
                        if (game.tileMap[game.mapOrigin + 60] == game.entryTileIds[index]) {
                            if (game.entryTileIds[index] == 15) {
                                moved = false;
                            } else {
                                actionDone = false;
                                selectCell(index);
                                moved = true;
                            }
                        }
                    }
                } else if (game.facingRight) {
                    if (checkSecondCell()) {
                        moved = true;
                    }
                    if (findMatchRight()) {
                        moved = true;
                    }
                    for (int index = 0; index < 60; index++) {
                        if (game.tileMap[game.mapOrigin + 60 + 2] == game.entryTileIds[index]) {
                            if (game.entryTileIds[index] == 15) {
                                moved = false;
                            } else {
                                actionDone = false;
                                selectCell(index);
                                moved = true;
                            }
                        }
                    }
                } else if (game.facingUp) {
                    if (checkThirdCell()) {
                        moved = true;
                    }
                    if (findMatchLeft()) {
                        moved = true;
                    }
                    for (int index = 0; index < 60; index++) {
                        if (game.tileMap[game.mapOrigin + 1] == game.entryTileIds[index]) {
                            if (game.entryTileIds[index] == 15) {
                                moved = false;
                            } else {
                                actionDone = false;
                                selectCell(index);
                                moved = true;
                            }
                        }
                    }
                } else if (game.facingDown) {
                    if (checkFourthCell()) {
                        moved = true;
                    }
                    if (findMatchBelow()) {
                        moved = true;
                    }
                    for (int index = 0; index < 60; index++) {
                        if (game.tileMap[game.mapOrigin + 120 + 1] == game.entryTileIds[index]) {
                            if (game.entryTileIds[index] == 15) {
                                moved = false;
                            } else {
                                actionDone = false;
                                selectCell(index);
                                moved = true;
                            }
                        }
                    }
                }
                // A hit whose selectCell calls appended nothing still gets the default commands.
                if (moved
                        && game.commandCount == 0) {
                    pushDefaultCommands();
                }
                return moved;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as one of the four cells next to the centre passes every mapChecker
     * test. They are tried in the order left (+60), right (+62), up (+1) and down (+121), with
     * direction codes 0 to 3.
     */
    private boolean checkWinPattern() {
        if (game.mapChecker.isWalkable(game.mapOrigin + 60, 0)
                && game.mapChecker.isWalkable(game.mapOrigin + 60, 0)
                && game.mapChecker.isInside(game.mapOrigin + 60, 0)
                && game.mapChecker.isFree(game.mapOrigin + 60, 0)) {
            return true;
        }else   if (game.mapChecker.isWalkable(game.mapOrigin + 60 + 2, 1)
                && game.mapChecker.isWalkable(game.mapOrigin + 60 + 2, 1)
                && game.mapChecker.isInside(game.mapOrigin + 60 + 2, 1)
                && game.mapChecker.isFree(game.mapOrigin + 60 + 2, 1)) {
            return true;
        }else   if (game.mapChecker.isWalkable(game.mapOrigin + 1, 2)
                && game.mapChecker.isWalkable(game.mapOrigin + 1, 2)
                && game.mapChecker.isInside(game.mapOrigin + 1, 2)
                && game.mapChecker.isFree(game.mapOrigin + 1, 2)) {
            return true;
        }else   if (game.mapChecker.isWalkable(game.mapOrigin + 120 + 1, 3)
                && game.mapChecker.isWalkable(game.mapOrigin + 120 + 1, 3)
                && game.mapChecker.isInside(game.mapOrigin + 120 + 1, 3)
                && game.mapChecker.isFree(game.mapOrigin + 120 + 1, 3)) {
            return true;
        }
        return false;
    }

    /**
     * Tests the cell left of the centre for tile state 5. On a hit it sets actionDone and selects
     * entry 34, so entry 34's commands are appended and its fallback pushes are suppressed.
     */
    private boolean checkFirstCell() {
        if (game.tileStates[game.mapOrigin + 60] == 5) {
            actionDone = true;
            selectCell(34);
            return true;
        }
        return false;
    }

    /**
     * Same test for the cell right of the centre (+62).
     */
    private boolean checkSecondCell() {
        if (game.tileStates[game.mapOrigin + 60 + 2] == 5) {
            actionDone = true;
            selectCell(34);
            return true;
        }
        return false;
    }

    /**
     * Same test for the cell above the centre (+1).
     */
    private boolean checkThirdCell() {
        if (game.tileStates[game.mapOrigin + 1] == 5) {
            actionDone = true;
            selectCell(34);
            return true;
        }
        return false;
    }

    /**
     * Same test for the cell below the centre (+121).
     */
    private boolean checkFourthCell() {
        if (game.tileStates[game.mapOrigin + 120 + 1] == 5) {
            actionDone = true;
            selectCell(34);
            return true;
        }
        return false;
    }

    // Collects up to five matching tile types (2, 27, 28, 30, 31, 33) from the cells around the map origin.
    private boolean findMatchAbove() {
        // Used when facing left. Scans the 3-wide, 5-tall block starting at the facing cell and
        // extending left, from two rows above the centre row to two below it, leaving out the
        // facing cell at +60 (14 cells). The outer loop runs over the types and stores scanIndex,
        // not the tile value, which is scanIndex + 1. Example: mapOrigin - 1 holds 3 and mapOrigin
        // holds 28; the pass for 2 records 2, the pass for 27 records 27, and selectCell(2) runs
        // with neighborCount 2. Reads reach from mapOrigin - 62 to mapOrigin + 180.
        scanIndex = 2;
        game.neighborCount = 0;
        while (scanIndex != 99) {

            if (game.tileMap[game.mapOrigin - 60] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++; // 记录数增加
            }
            if (game.tileMap[game.mapOrigin] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 120] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 180] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin - 60 - 1] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin - 1] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 60 - 1] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin - 60 - 2] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 180 - 1] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 120 - 1] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin - 2] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 60 - 2] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 120 - 2] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 180 - 2] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++; // 记录数增加
            }

            // Steps through the fixed type chain. The loop ends only by going from 33 to 99, so
            // scanIndex must start at a value in this chain.
            if (scanIndex == 2) {
                scanIndex = 27;
            } else if (scanIndex == 27) {
                scanIndex = 28;
            } else if (scanIndex == 28) {
                scanIndex = 30;
            } else if (scanIndex == 30) {
                scanIndex = 31;
            } else if (scanIndex == 31) {
                scanIndex = 33;
            } else if (scanIndex == 33) {
                scanIndex = 99;
            }
        }

        // Only the first recorded type is selected now. The others stay in neighborTypes, with
        // neighborCount, for neighborPanel, which command 786439 opens in handleFireKey. hasTarget
        // is set only after selectCell returns, so that call still sees the value from earlier in
        // this rebuild.
        if (game.neighborCount != 0) {
            actionDone = true;
            selectCell(game.neighborPanel.neighborTypes[0]);
            hasTarget = true;
            return true;
        }

        return false;
    }

    private boolean findMatchRight() {
        // Used when facing right. Runs the same scan over the block to the right of the centre:
        // the column at +2 without the facing cell at +62, and the columns at +3 and +4, from two
        // rows above the centre row to two below it. Reads reach from mapOrigin - 58 to mapOrigin
        // + 184.
        game.neighborCount = 0;
        scanIndex = 2;
        while (scanIndex != 99) {
            if ((game.tileMap[(game.mapOrigin - 60) + 2] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 2] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 120 + 2] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 180 + 2] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin - 60 + 3] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 3] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }

            if ((game.tileMap[game.mapOrigin + 60 + 3] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 120 + 3] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 180 + 3] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin - 60 + 4] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 4] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 60 + 4] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 120 + 4] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 180 + 4] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (scanIndex == 2) {
                scanIndex = 27;
            } else if (scanIndex == 27) {
                scanIndex = 28;
            } else if (scanIndex == 28) {
                scanIndex = 30;
            } else if (scanIndex == 30) {
                scanIndex = 31;
            } else if (scanIndex == 31) {
                scanIndex = 33;
            } else if (scanIndex == 33) {
                scanIndex = 99;
            }
        }
        // As in the other scans, hasTarget changes only after this selectCell, and neighborCount
        // stays at 5 or below because every record is guarded.
        if (game.neighborCount != 0) {
            actionDone = true;
            selectCell(game.neighborPanel.neighborTypes[0]);
            hasTarget = true; 
            return true;
        }
        return false;
    }

    private boolean findMatchLeft() {
        // Used when facing up. Scans the 5-wide, 3-tall block above the centre, from mapOrigin - 1
        // to mapOrigin + 3 across. It covers the facing row without the facing cell at +1, and the
        // two rows above that. Reads go down to mapOrigin - 121, so mapOrigin must be at least
        // 121.
        game.neighborCount = 0;
        scanIndex = 2; 
        while (scanIndex != 99) {

            if (game.tileMap[game.mapOrigin - 1] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++; // 记录数增加
            }
            if (game.tileMap[game.mapOrigin] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 2] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 3] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin - 1 - 60] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin - 60] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 1 - 60] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 2 - 60] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 3 - 60] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }

            if (game.tileMap[game.mapOrigin - 1 - 120] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin - 120] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 1 - 120] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++; // 记录数增加
            }
            if (game.tileMap[game.mapOrigin + 2 - 120] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++; // 记录数增加
            }
            if (game.tileMap[game.mapOrigin + 3 - 120] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++; // 记录数增加
            }

            if (scanIndex == 2) {
                scanIndex = 27;
            } else if (scanIndex == 27) {
                scanIndex = 28;
            } else if (scanIndex == 28) {
                scanIndex = 30;
            } else if (scanIndex == 30) {
                scanIndex = 31;
            } else if (scanIndex == 31) {
                scanIndex = 33;
            } else if (scanIndex == 33) {
                scanIndex = 99;
            }
        }

        if (game.neighborCount != 0) {
            actionDone = true;
            selectCell(game.neighborPanel.neighborTypes[0]);
            hasTarget = true;
            return true;
        }
        return false;
    }

    private boolean findMatchBelow() {
        // Used when facing down. Scans the same 5-wide block below the centre: the rows at +120,
        // +180 and +240 from mapOrigin, without the facing cell at +121. Reads reach mapOrigin +
        // 243, so tileMap must extend that far past mapOrigin.
        game.neighborCount = 0;
        scanIndex = 2;
        while (scanIndex != 99) {
            if ((game.tileMap[game.mapOrigin + 120 - 1] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 120] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 120 + 2] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 120 + 3] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 180 - 1] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 180] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 180 + 1] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 180 + 2] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 180 + 3] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            
            if ((game.tileMap[game.mapOrigin + 240 - 1] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 240] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if ((game.tileMap[game.mapOrigin + 240 + 1] == scanIndex + 1) && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++; 
            }
            if (game.tileMap[game.mapOrigin + 240 + 2] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }
            if (game.tileMap[game.mapOrigin + 240 + 3] == scanIndex + 1 && game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = scanIndex;
                game.neighborCount++;
            }

            if (scanIndex == 2) {
                scanIndex = 27;
            } else if (scanIndex == 27) {
                scanIndex = 28;
            } else if (scanIndex == 28) {
                scanIndex = 30;
            } else if (scanIndex == 30) {
                scanIndex = 31;
            } else if (scanIndex == 31) {
                scanIndex = 33;
            } else if (scanIndex == 33) {
                scanIndex = 99;
            }
        }

        if (game.neighborCount != 0) {
            actionDone = true;
            selectCell(game.neighborPanel.neighborTypes[0]);
            hasTarget = true;
            return true;
        }
        return false;
    }

    /**
     * Appends the commands for one entry to commandList and records the entry in lastEntry. The
     * entry is classified in priority order: the special indices 16 and 7, 8, 15; then
     * entryRequiredItem, entryUseItem and entryTakeItem, where -1 means a table is unused; then
     * the default set. Item ids are matched against the primary and secondary lists. actionDone
     * comes from the caller, and while it is true the fallback pushes are skipped.
     */
    private void selectCell(int index) {
        // Index -1 passes key 121 to queueSelection, which appends commands only for keys 12 and
        // 43, so nothing is added. Because of the early return, lastEntry keeps its earlier value.
        if (index == -1) {
            queueSelection((byte) 121, -1);
            actionDone = true;
            return;
        } else if (index == 16
                || index == 7
                || index == 8
                || index == 15) {
            // Entry 16 gets the two direct-event commands, and entries 7, 8 and 15 get the three
            // list-event commands. Each push also raises its event flag.
            if (index == 16) {
                pushOptionCommands();
            } else {
                pushMenuCommands();
            }
        } else if (game.entryRequiredItem[index] != -1) {
            // Required-item entries: every secondary slot holding the required id calls
            // queueSelection, and the loop does not stop at the first one, so each matching slot
            // queues again. With no match and actionDone still false, a single 589851 is pushed
            // instead.
            if (game.secondaryCount != 0) {
                for (int slot = 0; slot < game.secondaryCount; slot++) {
                    if (game.entryRequiredItem[index] == game.secondaryItems[slot]) {
                        queueSelection(game.entryRequiredItem[index], index);
                        actionDone = true;
                    }
                }
                if (!actionDone) {
                    pushRetryCommand();
                }
            } else if (!actionDone) {
                pushRetryCommand();
            }
        } else if (game.entryUseItem[index] != -1) {
            // Use-item entries: id 0 needs no item and gets the three-command set at once.
            // Otherwise the primary list is searched first, then the secondary list; a match gives
            // the three-command set, and no match gives the pair. Example: entryUseItem 9 with
            // primary items 4 and 9 pushes 589850, 589848, 589851.
            if (game.entryUseItem[index] == 0) {
                pushTripleCommand();
            } else {
                if (game.primaryCount != 0) {
                    for (int slot = 0; slot < game.primaryCount; slot++) {
                        currentKey = game.primaryItems[slot];
                        if (game.entryUseItem[index] == currentKey) {
                            pushTripleCommand();
                            actionDone = true;
                            break;
                        }
                    }
                    // If the caller passed actionDone as true and no primary slot matched, neither
                    // the secondary search nor the pair push runs, so this entry appends nothing.
                    if (!actionDone) {
                        if (game.secondaryCount != 0) {
                            for (int slot = 0; slot < game.secondaryCount; slot++) {
                                if (game.entryUseItem[index] == game.secondaryItems[slot]) {
                                    pushTripleCommand();
                                    actionDone = true;
                                    break;
                                }
                            }
                            if (!actionDone) {
                                pushPairCommand();
                            }
                        } else {
                            pushPairCommand();
                        }
                    }
                } else {
                    if (game.secondaryCount != 0) {
                        for (int slot = 0; slot < game.secondaryCount; slot++) {
                            if (game.entryUseItem[index] == game.secondaryItems[slot]) {
                                pushTripleCommand();
                                actionDone = true;
                                break;
                            }
                        }
                        if (!actionDone) {
                            pushPairCommand();
                        }
                    } else {
                        pushPairCommand();
                    }
                }
            }
        } else if (game.entryTakeItem[index] != -1) {
            // Take-item entries search the lists in the opposite order, secondary first. A match
            // gives the pair, no match in either list gives a single 589851, and id 0 gives the
            // pair at once.
            if (game.entryTakeItem[index] == 0) {
                pushPairCommand();
            } else {
                if (game.secondaryCount != 0) {
                    for (int slot = 0; slot < game.secondaryCount; slot++) {
                        if (game.entryTakeItem[index] == game.secondaryItems[slot]) {
                            pushPairCommand();
                            actionDone = true;
                            break;
                        }
                    }
                    if (!actionDone) {
                        if (game.primaryCount != 0) {
                            for (int slot = 0; slot < game.primaryCount; slot++) {
                                currentKey = game.primaryItems[slot];
                                if (game.entryTakeItem[index] == currentKey) {
                                    pushPairCommand();
                                    actionDone = true;
                                    break;
                                }
                            }
                            if (!actionDone) {
                                pushFallbackCommand();
                            }
                        } else {
                            pushFallbackCommand();
                        }
                    }
                } else {
                    if (game.primaryCount != 0) {
                        for (int slot = 0; slot < game.primaryCount; slot++) {
                            currentKey = game.primaryItems[slot];
                            if (game.entryTakeItem[index] == currentKey) {
                                pushPairCommand();
                                actionDone = true;
                                break;
                            }
                        }
                        if (!actionDone) {
                            pushFallbackCommand();
                        }
                    } else {
                        pushFallbackCommand();
                    }
                }
            }
        } else {
            // An entry that uses none of the three item tables gets the default commands, which
            // depend on objects at the centre cell.
            pushDefaultCommands();
        }
        // Every path except -1 records the entry here. When tryAutoMove calls selectCell several
        // times in one rebuild, the last call's entry is the one kept.
        game.lastEntry = index;
    }

    /**
     * Appends one command, 589852, or three when mapChecker reports objects on the centre cell
     * (mapOrigin + 61): 589854, 589852, 589849, in that order. Nothing is appended while
     * commandsDisabled is set, and commandsReady is raised only when the list was written.
     */
    private void pushDefaultCommands() {
        if (!game.commandsDisabled) {
            if (game.mapChecker.hasObjects(game.mapOrigin + 60 + 1)) {
                game.commandList[game.commandCount] = 589854;
                game.commandCount++;
            }
            game.commandList[game.commandCount] = 589852;
            game.commandCount++;
            if (game.mapChecker.hasObjects(game.mapOrigin + 60 + 1)) {
                game.commandList[game.commandCount] = 589849;
                game.commandCount++;
            }
            game.commandsReady = true;
        }
    }

    /**
     * Appends 589852 alone. tryAutoMove uses it on the final stage when checkWinPattern fails.
     */
    private void pushBackCommand() {
        game.commandList[game.commandCount] = 589852;
        game.commandCount++;
    }

    /**
     * Appends a single 589851. It is used when a required item is missing and by
     * queueConfirmCommand.
     */
    private void pushRetryCommand() {
        game.commandList[game.commandCount] = 589851;
        game.commandCount++;
    }

    /**
     * Appends a single 589851 for take-item entries whose item is in neither list.
     */
    private void pushFallbackCommand() {
        game.commandList[game.commandCount] = 589851;
        game.commandCount++;
    }

    /**
     * Writes three codes at commandCount, +1 and +2 before advancing, so commandList needs room
     * for three more. listEventActive then sends 589855 to mode 8, and makes tryOpenMenu and
     * adjustListScroll use the alternate text lines.
     */
    private void pushMenuCommands() {
        game.commandList[game.commandCount] = 589855;
        game.commandList[game.commandCount + 1] = 589854;
        game.commandList[game.commandCount + 2] = 589851;
        game.commandCount += 3;
        game.listEventActive = true;
    }

    /**
     * Two codes plus directEventActive. With that flag set, 589854 opens the result view, and
     * tryCommitMove zeroes the event and move timers when the commit ends.
     */
    private void pushOptionCommands() {
        game.commandList[game.commandCount] = 589854;
        game.commandList[game.commandCount + 1] = 589851;
        game.commandCount += 2;
        game.directEventActive = true;
    }

    /**
     * Appends 589855, plus 589851 when finalStage is clear, and sets pendingCommit so that picking
     * 589855 in handleFireKey completes the stage.
     */
    private void pushEndCommands() {
        game.commandList[game.commandCount] = 589855;
        game.commandCount++;
        if (!game.finalStage) {
            game.commandList[game.commandCount] = 589851;
            game.commandCount++;
        }
        pendingCommit = true;
    }

    /**
     * Pair set: 589851 first, then 589848.
     */
    private void pushPairCommand() {
        game.commandList[game.commandCount] = 589851;
        game.commandList[game.commandCount + 1] = 589848;
        game.commandCount += 2;
    }

    /**
     * Three-command set, in bar order: 589850, 589848, 589851.
     */
    private void pushTripleCommand() {
        game.commandList[game.commandCount] = 589850;
        game.commandList[game.commandCount + 1] = 589848;
        game.commandList[game.commandCount + 2] = 589851;
        game.commandCount += 3;
    }

    // Appends the commands for an entry that needs item 12 or 43 and remembers the entry for the panel.
    private void queueSelection(byte key, int cell) {
        // Key 12 appends only 786439 and changes no neighbour state.
        if (key == 12) {
            game.commandList[game.commandCount] = 786439;
            game.commandCount++;
            return;
        }
        // Key 43 without hasTarget: if no neighbour was recorded, the +1 slot is filled before the
        // current one, giving the order 589851, 786440, and the cell becomes the only neighbour
        // type. If neighbours already exist, 786440 alone is appended.
        if (key == 43) {
            if (!this.hasTarget) {
                if (game.neighborCount == 0) {
                    game.commandList[game.commandCount + 1] = 786440;
                    game.commandList[game.commandCount] = 589851;
                    game.commandCount += 2;
                    game.neighborPanel.neighborTypes[0] = cell;
                    game.neighborCount++;
                } else {

                    game.commandList[game.commandCount] = 786440;
                    game.commandCount++;
                }
                return;
            }

            // With hasTarget set, key 43 appends 589851 and adds the cell as one more neighbour
            // type while fewer than five are held.
            game.commandList[game.commandCount] = 589851;
            game.commandCount++;
            if (game.neighborCount < 5) {
                game.neighborPanel.neighborTypes[game.neighborCount] = cell;
                game.neighborCount++;
            }
            return;
        }
        return;
    }

    /**
     * Rebuilds the bar in mode 1 for the item under the cursor of the list chosen by listKind: the
     * primary list (0) goes through queueCellCommands and the secondary list (4) through
     * queueConfirmCommand. Ids outside 0 to 59 match no index, which leaves the bar empty.
     */
    private void resolvePendingInput() {
        game.commandCount = 0;

        if (game.listKind == 0) {
            for (int index = 0; index < 60; index++) {
                if (game.primaryItems[game.primaryCursor] == (byte) index) {
                    actionDone = false;
                    queueCellCommands(index);
                }
            }
        }

        if (game.listKind == 4) {
            for (int index = 0; index < 60; index++) {
                if (game.secondaryItems[game.secondaryCursor] == (byte) index) {
                    actionDone = false;
                    queueConfirmCommand(index);
                }
            }
        }
    }

    /**
     * Rebuilds the bar for the pick under pickCursor. Each entry whose entryPickIds value equals
     * it appends one 589851 and becomes lastEntry, so several entries with the same pick id add
     * one command per match.
     */
    private void resolveCharInput() {
        game.commandCount = 0;

        for (int index = 0; index < 60; index++) {
            if (game.pickItems[game.pickCursor] == game.entryPickIds[index]) {
                actionDone = false;
                queueConfirmCommand(index);
            }
        }
    }

    /**
     * Unlike selectCell, overwrites commandList from slot 0 through queueExitSequence and
     * queueCancelSequence, so only the last write of the loops remains. Each primary slot that
     * does not match writes the exit pair, and the first match, or an entryUseItem of 0, writes
     * the three-command cancel set and stops. Example: primary items 5 and 9 with entryUseItem 9
     * give the pair after slot 0, then the cancel set at slot 1, and the secondary list is never
     * searched.
     */
    private void queueCellCommands(int cell) {
        boolean autoQueued = false;
        if (game.primaryCount != 0) {
            for (int slot = 0; slot < game.primaryCount; slot++) {
                currentKey = game.primaryItems[slot];
                if (game.entryUseItem[cell] == 0) {
                    queueCancelSequence();
                    autoQueued = true;
                    break;
                }
                if (game.entryUseItem[cell] == currentKey) {
                    queueCancelSequence();
                    actionDone = true;
                    autoQueued = true;
                    break;
                }
                if (!actionDone) {
                    queueExitSequence();
                }
            }

            game.lastEntry = cell;
        }

        // A primary hit ends the method here. Without one, the secondary list is searched by the
        // same rules and may overwrite the exit pair written above. With both lists empty,
        // commandCount stays at the 0 set by resolvePendingInput.
        if (autoQueued) {
            return;
        }

        if (game.secondaryCount != 0) {
            for (int slot = 0; slot < game.secondaryCount; slot++) {
                if (game.entryUseItem[cell] == 0) {
                    queueCancelSequence();
                    break;
                }

                if (game.entryUseItem[cell] == game.secondaryItems[slot]) {
                    queueCancelSequence();
                    actionDone = true;
                    break;
                }
                if (!actionDone) {
                    queueExitSequence();
                }
            }

            game.lastEntry = cell;

            return;
        }
    }

    /**
     * Records the entry and appends a single 589851 after whatever is already in the list.
     */
    private void queueConfirmCommand(int cell) {
        game.lastEntry = cell;
        pushRetryCommand();
    }

    /**
     * Replaces the whole bar with two commands and sets commandCount to 2. Anything appended
     * before is dropped.
     */
    public final void queueExitSequence() {
        game.commandCount = 2;
        game.commandList[0] = 589853;
        game.commandList[1] = 589851;
    }

    /**
     * Replaces the whole bar with three commands and sets commandCount to 3. Anything appended
     * before is dropped.
     */
    public final void queueCancelSequence() {
        game.commandCount = 3;
        game.commandList[0] = 589851;
        game.commandList[1] = 589850;
        game.commandList[2] = 589853;
    }

    /**
     * On confirm, stores mode as listKind; 0 and 4 are the values the item handlers read. The item
     * menu (subScreen 1) opens only when the chosen list has items, but an empty list still
     * changes listKind and plays the confirm sound.
     */
    public final void setMode(int mode) {
        if ((((GameCanvas) game).keyState & 0x4000) != 0
                || (((GameCanvas) game).keyState & 0x10) != 0
                || game.touch.command == 1) {
            if ((mode == 0
                    && game.primaryCount > 0)
                    || (mode == 4
                            && game.secondaryCount > 0)) {
                game.subScreen = 1;
            }
            game.listKind = mode;
            game.effects.playConfirm();
        }
    }

    /**
     * On confirm, sets pickState to 1, which makes updateCursorAndMode and handleFireKey work on
     * the pick list.
     */
    public final void activatePanel() {
        if ((((GameCanvas) game).keyState & 0x4000) != 0
                || (((GameCanvas) game).keyState & 0x10) != 0
                || game.touch.command == 1) {
            game.pickState = 1;
            game.effects.playConfirm();
        }
    }

    /**
     * Game-over choice on confirm. Choice 0 retries the stage through game.actions. Choice 1 sets
     * startMode to 1, resets stored progress, saves the record, restarts the load task and returns
     * to screen 1.
     */
    public final void handleMenuConfirm() {
        if ((((GameCanvas) game).keyState & 0x4000) != 0
                || (((GameCanvas) game).keyState & 0x10) != 0
                || game.touch.command == 1) {
            game.effects.playConfirm();
            if (game.gameOverChoice == 0) {
                game.actions.retryStage();
            }
            if (game.gameOverChoice == 1) {
                game.startMode = 1;
                game.settingsStore.resetProgress();
                game.settingsStore.saveRecord(game.record);
                game.loadTask.restart();
                game.screen = 1;
            }
        }
    }

    /**
     * On confirm, opens the result view (mode 6) with all result slots cleared, but only if the
     * text array for the current event has lines: altTextLineCount while listEventActive is set,
     * textLineCount otherwise. When that array is empty, nothing happens.
     */
    public final void tryOpenMenu() {
        if ((((GameCanvas) game).keyState & 0x4000) != 0
                || (((GameCanvas) game).keyState & 0x10) != 0
                || game.touch.command == 1) {
            if (game.listEventActive) {
                if (game.altTextLineCount > 0) {
                    game.mode = 6;
                    for (int index = 0; index < game.resultSlots.length; index++) {
                        game.resultSlots[index] = null;
                    }
                    game.resultIndex = 0;
                    game.needsRepaint = true;
                    return;
                }
            } else if (game.textLineCount > 0) {
                game.mode = 6;
                for (int index = 0; index < game.resultSlots.length; index++) {
                    game.resultSlots[index] = null;
                }
                game.resultIndex = 0;
                game.needsRepaint = true;
                return;
            }
        }
    }

    /**
     * Two-phase commit. While not committing, confirm (bit 0x4000, bit 0x10 or touch 5) commits
     * once every slot in use is ready: main slots 1 to mainSlotCount and extra slots 1 to
     * extraSlotCount. While committing and not on screen 8, each call updates the session and
     * clears the text arrays. Once commitTimer passes 8000, it applies pendingAction and resets
     * all slot and event state.
     */
    public final void tryCommitMove() {
        if (!game.committing
                && ((((GameCanvas) game).keyState & 0x4000) != 0
                        || (((GameCanvas) game).keyState & 0x10) != 0
                        || game.touch.command == 5)) {
            // The touch command is cleared as soon as the press is seen, whether or not the commit
            // goes ahead, so anything that reads touch.command afterwards sees 0.
            game.touch.command = 0;

            // Each pair of counts from 1 to 6 has its own readiness test. Example: mainSlotCount 2
            // with extraSlotCount 3 needs mainSlot1Ready, mainSlot2Ready and extraSlot1Ready
            // through extraSlot3Ready.
            if ((game.mainSlotCount == 1)
                    && (game.extraSlotCount == 1)) {
                if (game.mainSlot1Ready && game.extraSlot1Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 2)
                    && (game.extraSlotCount == 1)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.extraSlot1Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 3)
                    && (game.extraSlotCount == 1)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.extraSlot1Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 4)
                    && (game.extraSlotCount == 1)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.extraSlot1Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 5)
                    && (game.extraSlotCount == 1)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready && game.extraSlot1Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 6)
                    && (game.extraSlotCount == 1)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready && game.mainSlot6Ready && game.extraSlot1Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 1)
                    && (game.extraSlotCount == 2)) {
                if (game.mainSlot1Ready && game.extraSlot1Ready && game.extraSlot2Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 2)
                    && (game.extraSlotCount == 2)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.extraSlot1Ready && game.extraSlot2Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 3)
                    && (game.extraSlotCount == 2)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.extraSlot1Ready && game.extraSlot2Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 4)
                    && (game.extraSlotCount == 2)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.extraSlot1Ready && game.extraSlot2Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 5)
                    && (game.extraSlotCount == 2)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready && game.extraSlot1Ready && game.extraSlot2Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 6)
                    && (game.extraSlotCount == 2)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready && game.mainSlot6Ready && game.extraSlot1Ready && game.extraSlot2Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 1)
                    && (game.extraSlotCount == 3)) {
                if (game.mainSlot1Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 2)
                    && (game.extraSlotCount == 3)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 3)
                    && (game.extraSlotCount == 3)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 4)
                    && (game.extraSlotCount == 3)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 5)
                    && (game.extraSlotCount == 3)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 6)
                    && (game.extraSlotCount == 3)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready && game.mainSlot6Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 1)
                    && (game.extraSlotCount == 4)) {
                if (game.mainSlot1Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 2)
                    && (game.extraSlotCount == 4)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 3)
                    && (game.extraSlotCount == 4)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 4)
                    && (game.extraSlotCount == 4)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 5)
                    && (game.extraSlotCount == 4)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 6)
                    && (game.extraSlotCount == 4)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready && game.mainSlot6Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 1)
                    && (game.extraSlotCount == 5)) {
                if (game.mainSlot1Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready && game.extraSlot5Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 2)
                    && (game.extraSlotCount == 5)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready && game.extraSlot5Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 3)
                    && (game.extraSlotCount == 5)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready && game.extraSlot5Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 4)
                    && (game.extraSlotCount == 5)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready && game.extraSlot5Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 5)
                    && (game.extraSlotCount == 5)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready && game.extraSlot5Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 6)
                    && (game.extraSlotCount == 5)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready && game.mainSlot6Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready && game.extraSlot5Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 1)
                    && (game.extraSlotCount == 6)) {
                if (game.mainSlot1Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready && game.extraSlot5Ready && game.extraSlot6Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 2)
                    && (game.extraSlotCount == 6)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready && game.extraSlot5Ready && game.extraSlot6Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 3)
                    && (game.extraSlotCount == 6)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready && game.extraSlot5Ready && game.extraSlot6Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 4)
                    && (game.extraSlotCount == 6)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready && game.extraSlot5Ready && game.extraSlot6Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 5)
                    && (game.extraSlotCount == 6)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready && game.extraSlot5Ready && game.extraSlot6Ready) {
                    commitMove();
                }
            } else if ((game.mainSlotCount == 6)
                    && (game.extraSlotCount == 6)) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready && game.mainSlot6Ready && game.extraSlot1Ready && game.extraSlot2Ready && game.extraSlot3Ready && game.extraSlot4Ready && game.extraSlot5Ready && game.extraSlot6Ready) {
                    commitMove();
                }
            } else if (game.mainSlotCount == 1) {
                // These branches are reached when extraSlotCount is outside 1 to 6, for example 0,
                // and test only the main slots. A mainSlotCount outside 1 to 6 never commits.
                if (game.mainSlot1Ready) {
                    commitMove();
                }
            } else if (game.mainSlotCount == 2) {
                if (game.mainSlot1Ready && game.mainSlot2Ready) {
                    commitMove();
                }
            } else if (game.mainSlotCount == 3) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready) {
                    commitMove();
                }
            } else if (game.mainSlotCount == 4) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready) {
                    commitMove();
                }
            } else if (game.mainSlotCount == 5) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready) {
                    commitMove();
                }
            } else if (game.mainSlotCount == 6) {
                if (game.mainSlot1Ready && game.mainSlot2Ready && game.mainSlot3Ready && game.mainSlot4Ready && game.mainSlot5Ready && game.mainSlot6Ready) {
                    commitMove();
                }
            }
        }
        // This class only zeroes commitTimer or forces it to 8001; it never advances it. The two
        // text arrays are blanked on every call while committing.
        if (game.committing && game.screen != 8) {
            game.session.update();

            for (int index = 0; index < 60; index++) {
                game.altTextLines[index] = "";
                game.textLines[index] = "";
            }
            game.altTextLineCount = 0;
            game.textLineCount = 0;

            // pendingAction chooses the return mode: 0 gives mode 1 on subScreen 4, 1 gives mode 8
            // with pickState 0, 2 gives mode 0 with the primary cursor and scroll reset, and 3
            // gives mode 1 on subScreen 0. It is then set to -1, so a later call cannot apply it
            // twice.
            if (game.commitTimer > 8000L) {
                if (pendingAction == 0) {
                    game.mode = 1;
                    game.subScreen = 4;
                    game.lastSubScreen = 4;
                } else if (pendingAction == 1) {
                    game.mode = 8;
                    game.pickState = 0;
                } else if (pendingAction == 2) {
                    game.mode = 0;
                    game.primaryCursor = 0;
                    game.scrollOffset = 0;
                } else if (pendingAction == 3) {
                    game.mode = 1;
                    game.subScreen = 0;
                    game.lastSubScreen = 0;
                }
                pendingAction = -1;
                game.needsRepaint = true;
                game.committing = false;
                game.slotSelection = 0;
                game.mainSlotCount = 0;
                game.extraSlotCount = 0;
                game.slotFillCount = 0;
                // Only a direct event zeroes the event and move timers. All three event flags are
                // then cleared together.
                if (game.directEventActive) {
                    game.eventTimer = 0L;
                    game.moveTimer = 0L;
                }
                game.listEventActive = false;
                game.directEventActive = false;
                game.forcedEventActive = false;
            }

            // Confirm or back while committing skips the wait by forcing commitTimer to 8001, so
            // the next call takes the branch above. The skip takes effect one call later, because
            // the timer check has already run in this call.
            if ((((GameCanvas) game).keyState & 0x4000) == 0
                    && (((GameCanvas) game).keyState & 0x10) == 0
                    && (((GameCanvas) game).keyState & 0x8000) == 0
                    && game.touch.command != 1
                    && game.touch.command != 3) {
                return;
            }
            game.commitTimer = 8001L;
        }
    }

    /**
     * Applies the active entry and starts the commit phase that tryCommitMove finishes. Entries 7
     * and 8 copy their data, info and pick id into slot 15. Entry 17 copies its data into slot 16
     * and moves the player. Any other entry is handled by its kind: 1 gives the item result, 3 or
     * 5 the pick result, and 0 the default result.
     */
    private void commitMove() {
        if (game.activeEntry == 7) {
            game.entryData[15] = game.entryData[7];
            game.entryInfo[15] = game.entryInfo[7];
            game.entryPickIds[15] = game.entryPickIds[7];
            pendingAction = 2;
            game.actions.applyEntryTransfer();
        } else if (game.activeEntry == 8) {
            game.entryData[15] = game.entryData[8];
            game.entryInfo[15] = game.entryInfo[8];
            game.entryPickIds[15] = game.entryPickIds[8];
            pendingAction = 2;
            game.actions.applyEntryTransfer();
        } else if (game.activeEntry == 17) {
            game.entryData[16] = game.entryData[17];
            // Entry 17 shifts playerY by -2, turns the player to face down and recomputes the
            // centre from the new top. Example: playerY 40 with playerHeight 16 gives playerY 38
            // and playerCenterY 46.
            game.playerY -= 2;
            game.playerCenterY = game.playerY + game.playerHeight / 2;
            game.walkFrame = 0;
            game.facingUp = false;
            game.facingDown = true;
            game.facingLeft = false;
            game.facingRight = false;
            game.movedByEvent = true;
            game.moveTimer = 0L;
            pendingAction = 2;
            game.actions.applyEntryTransfer();
        } else if (game.entryKinds[game.activeEntry] == 1) {
            game.actions.showItemResult();
            pendingAction = 0;
        } else if (game.entryKinds[game.activeEntry] == 3
                || game.entryKinds[game.activeEntry] == 5) {
            game.actions.showPickResult();
            pendingAction = 1;
        } else if (game.entryKinds[game.activeEntry] == 0) {
            game.actions.showDefaultResult();
            pendingAction = 3;
        }
        // Every branch reaches this, including entry kinds outside 0, 1, 3 and 5. Those kinds
        // leave pendingAction as it was; after an earlier commit that is -1, and then no mode
        // changes when this commit ends.
        game.actions.completeCommit();
        game.committing = true;
        game.needsRepaint = true;
        game.commitTimer = 0L;
        ((GameCanvas) game).onCommit();
    }

    /**
     * Handler for screens 4 and 10 and a multi-page view. Confirm or back takes screen 4 to screen
     * 1 with the back sound, or screen 10 to screen 3. Other screens stay, but they still get
     * screenChanged and a key reset, and mode 9 drops to mode 0. Up and down then turn pages when
     * there is more than one, keeping pageIndex inside 0 to pages.size() - 1 and recording the
     * direction as 1 for back and 2 for forward.
     */
    public final void handleSwitchPage() {
        if ((((GameCanvas) game).keyState & 0x4000) != 0
                || (((GameCanvas) game).keyState & 0x8000) != 0
                || (((GameCanvas) game).keyState & 0x10) != 0
                || game.touch.command == 1
                || game.touch.command == 3) {
            switch (game.screen) {
            default:
                break;

            case 4:
                game.screen = 1;
                game.effects.playBack();
                break;

            case 10:
                game.screen = 3;
                game.needsRepaint = true;
                break;
            }
            if (game.mode == 9) {
                game.mode = 0;
            }
            game.screenChanged = true;
            game.resetKeys();
        }
        if (((((GameCanvas) game).keyState & 4) != 0
                || game.touch.command == 2)
                && game.pages.size() > 1) {
            if (game.pageIndex != 0) {
                game.pageChanged = true;
                game.pageRedraw = true;
                game.pageIndex--;
                game.pageDirection = 1;
            }
        }
        if (((((GameCanvas) game).keyState & 8) != 0
                || game.touch.command == 8)
                && game.pages.size() > 1) {
            if (game.pageIndex != game.pages.size() - 1) {
                game.pageChanged = true;
                game.pageRedraw = true;
                game.pageIndex++;
                game.pageDirection = 2;
            }
        }
    }

    /**
     * Fills commandTable with the codes used in commandList. Slots 0 to 10 take 589845 to 589855,
     * slot 11 takes 786439, slot 14 takes 786440, and slots 15 to 20 take 589856 to 589861. Slots
     * 12 and 13 are not written here and keep whatever the array already holds.
     */
    public final void initKeyMap() {
        game.commandTable[0] = 589845;
        game.commandTable[1] = 589846;
        game.commandTable[2] = 589847;
        game.commandTable[3] = 589848;
        game.commandTable[4] = 589849;
        game.commandTable[5] = 589850;
        game.commandTable[6] = 589851;
        game.commandTable[7] = 589852;
        game.commandTable[8] = 589853;
        game.commandTable[9] = 589854;
        game.commandTable[10] = 589855;
        game.commandTable[11] = 786439;
        game.commandTable[14] = 786440;
        game.commandTable[15] = 589856;
        game.commandTable[16] = 589857;
        game.commandTable[17] = 589858;
        game.commandTable[18] = 589859;
        game.commandTable[19] = 589860;
        game.commandTable[20] = 589861;
    }

    /**
     * Reads the catalog URL application property from the MIDlet. When it is present, the menu has
     * 6 items and the URL is kept in playerName for menu entry 5 in handleActionKeys. When it is
     * absent, the menu has 5 items and playerName is empty.
     */
    public final void loadCatalogUrl() {
        if (((MIDlet) game.midlet).getAppProperty("UNITYGAMECATALOGURL") == null) {
            game.hasCatalog = false;
            game.playerName = "";
            game.menuItemCount = 5;
        } else {
            game.hasCatalog = true;
            game.playerName = ((MIDlet) game.midlet).getAppProperty("UNITYGAMECATALOGURL");
            game.menuItemCount = 6;
        }
    }
}
