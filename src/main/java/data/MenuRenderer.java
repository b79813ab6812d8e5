/*
 * Paints the game's menu screens, tabbed panels, status bars and a horizontal slot selector onto
 * the canvas graphics reached through the shared GameState. It reads and updates that object's
 * flags, counters and timers rather than keeping its own model. Most painters follow one per-frame
 * pattern: a one-time text layout guarded by isActive, then a full repaint guarded by needsRepaint
 * or canLoad that clears its flag when consumed, then overlays such as arrows that are drawn on
 * every call. refresh() paints the HUD frames and recomputes the second touch zone for the current
 * mode, and drawCurrentPanel routes confirmIndex to the list, stats and equipment painters.
 * close() and resetGameState() return menu selection and journal lists to their starting values.
 * Short-lived highlight flags clear only once a game timer passes 500, and initIconTables must run
 * before the stats panel is painted.
 */
package data;

import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * Reaches the canvas by casting the GameState it holds to GameCanvas for graphics and screen size,
 * and to Canvas for hasPointerEvents, so the object passed to the constructor must be both or the
 * casts throw ClassCastException.
 */
public final class MenuRenderer {
    /**
     * Shared game state; all drawing goes through its graphics, imageBank and textBank, and almost
     * every layout value is read from it on each call rather than cached here.
     */
    private GameState game;

    /**
     * Set by screen height in the constructor: 26 below 205 pixels, 28 from 205 up.
     */
    public int rowHeight;
    /**
     * Subtracted from the side-arrow y in drawSelectorArrows; at -3 it moves those arrows 3 pixels
     * down.
     */
    private int baseOffset;
    /**
     * Frame ids for the left cap, repeated middle piece and right cap of each main-menu button row
     * in drawGridRows; screens under 160 pixels high get their own set, all taller screens share a
     * second set.
     */
    public int borderLeftTile;
    public int borderMidTile;
    public int borderRightTile;
    /**
     * Offsets chosen with the tile set in the constructor: cameraY 7, offsetY 15 and both pads 7
     * for screens under 205 pixels high, all zero from 205 up.
     */
    public int cameraY = 0;
    public int offsetY = 0;
    public int padLeft = 0;
    public int padRight = 0;
    /**
     * Vertical bounds of drawOptionMenu's text area, computed during the isActive layout pass and
     * reused by later repaints and by the soft-key arrows, so they keep the last layout's values
     * until the next pass.
     */
    public int listBottom = 0;
    public int listTop = 0;
    /**
     * Colour of drawMessageScreen's two option lines, recomputed for each line from trapCount.
     */
    private int selectedColor = 0;
    /**
     * Texts of drawMessageScreen's two option lines, rebuilt from the text bank on every repaint.
     */
    private StringBuffer toggleLabel;
    private StringBuffer actionLabel;
    /**
     * Body text shared by drawTitledScreen, drawOptionMenu and drawItemInfo: set during the
     * isActive layout pass and drawn on later canLoad repaints, so a repaint without a prior
     * layout pass draws whatever text the previous screen left here.
     */
    public StringBuffer title;
    /**
     * Per-row text colour: 0xFFFFFF for the highlighted row, 0x99FF otherwise. drawPagedList's
     * measuring pass also passes it, carrying whatever value the last paint left.
     */
    public int rowColor = 0;
    /**
     * Width of 'a' in the small bold system font (face 0, style 1, size 8 in MIDP's Font
     * constants), measured once at construction.
     */
    public int charWidth = Font.getFont(0, 1, 8).charWidth('a');
    public boolean collecting = true;
    public StringBuffer labelX;
    public StringBuffer labelY;
    public int rowCount = 0;
    /**
     * Blink phase of the three status bars. drawStatusBars sets one false when it paints that
     * bar's partial white fill and back to true on its next call; drawStatsPanel reads them but
     * never flips them.
     */
    private boolean barOneFull = true;
    private boolean barTwoFull = true;
    private boolean barThreeFull = true;
    /**
     * Scratch values for showDialog's clock arithmetic, kept as fields and overwritten on every
     * call.
     */
    private Date now;
    private long millis = 0L;
    private long hoursSinceEpoch = 0L;
    private long hourMillis = 0L;
    private long millisInHour = 0L;
    private long shiftedHours = 0L;
    private long epochDays = 0L;
    private long dayStartHours = 0L;
    /**
     * True until drawSelectorArrows has sized the slot row for a non-zero waterCount; closeDialog
     * sets it back so the next opening sizes the row again.
     */
    private boolean firstDraw;
    /**
     * Captions and bar frame ids for drawStatsPanel's six rows, both filled by initIconTables;
     * until that runs the captions are null and the ids zero.
     */
    private StringBuffer[] labels;
    private int[] iconIds;
    /**
     * Label colour for the current drawGridRows button row: white when highlighted, 0x99FF
     * otherwise, or grey for row 1 with no save.
     */
    private int fillColor;
    /**
     * Zeroed at the start of each drawInventoryList repaint.
     */
    public int hitCountA;
    public int hitCountB;
    public int hitCountC;
    public int hitCountD;
    public int hitCountE;
    public int hitCountF;
    /**
     * Text colour for drawInventoryList rows; the row at coinCount gets 0xFFFFFF.
     */
    public int highlightColor;
    /**
     * Scratch flag for drawInventoryList's collection loop: set true for each candidate item and
     * cleared if the item turns up in any existing list.
     */
    private boolean itemAdded;
    public int scrollOffset;
    public int dragStartX;
    public int dragStartY;
    public int touchStartX;
    public int touchStartY;
    public int cursorX;
    public int cursorY;
    public int pendingAction;
    public int pendingArg;
    public int lastKey;
    public int lastSelection;
    public int selectedIndex;
    public int tapCount;
    public StringBuffer fullText;
    public String statusText;
    public int lastRow;
    public int frameCounter;
    public int textColor;
    public int slotAmount1;
    public int slotAmount2;
    public int slotAmount3;
    public int slotAmount4;
    public int slotAmount5;
    public int slotAmount6;
    public int itemIndexA;
    public int itemIndexB;
    public int itemIndexC;
    public int itemIndexD;
    public int itemIndexE;
    public int itemIndexF;
    public int pixelColor;
    public int hoverCell;
    public int countdown;

    /**
     * Picks a layout tier from GameCanvas.screenHeight() once; no method here recomputes it, so
     * the tier stays fixed for this object's lifetime.
     */
    public MenuRenderer(GameState game) {
        // Debug-menu labels; the buffers are built and discarded.
        new StringBuffer().append("Collisions");
        new StringBuffer().append("Rocks");
        new StringBuffer().append("Borders");
        new StringBuffer().append("Decors");
        new StringBuffer().append("Objects");
        new StringBuffer().append("Tile Pos");
        new StringBuffer().append("Grid Display");
        new StringBuffer().append("Speed Up");
        new StringBuffer().append("FPS");
        new StringBuffer().append("Immortal");
        new StringBuffer().append("RobSpeed");
        new StringBuffer().append("MiniGame");
        new StringBuffer().append("on");
        new StringBuffer().append("off");
        // Starts true so the first drawSelectorArrows call sizes the slot row.
        firstDraw = true;
        // Six entries each, one per drawStatsPanel row; initIconTables fills them.
        labels = new StringBuffer[6];
        iconIds = new int[6];
        fillColor = 0;
        hitCountA = 0;
        hitCountB = 0;
        hitCountC = 0;
        hitCountD = 0;
        hitCountE = 0;
        hitCountF = 0;
        highlightColor = 0;
        itemAdded = true;
        scrollOffset = 0;
        dragStartX = 0;
        dragStartY = 0;
        touchStartX = 0;
        touchStartY = 0;
        cursorX = 0;
        cursorY = 0;
        pendingAction = 0;
        pendingArg = 0;
        lastKey = 0;
        lastSelection = 0;
        selectedIndex = 0;
        tapCount = 0;
        statusText = new String("");
        lastRow = 0;
        frameCounter = 0;

        // Stored first; the size checks below call only static GameCanvas methods.
        this.game = game;
        // Height tiers: under 160, 160 to 204, 205 to 289, 290 to 320, and 321 up. Example: a
        // 176-pixel screen fails this test and takes the next branch, getting the 0xA000F tile set
        // with rowHeight 26 and 7-pixel pads.
        if (GameCanvas.screenHeight() < 160) {
            borderLeftTile = 0xA0000;
            borderMidTile = 0xA0001;
            borderRightTile = 0xA0002;
            rowHeight = 26;
            baseOffset = -3;
            cameraY = 7;
            offsetY = 15;
            padLeft = 7;
            padRight = 7;
        } else if (GameCanvas.screenHeight() < 205) {
            borderLeftTile = 0xA000F;
            borderMidTile = 0xA0010;
            borderRightTile = 0xA0011;
            rowHeight = 26;
            baseOffset = -3;
            cameraY = 7;
            offsetY = 15;
            padLeft = 7;
            padRight = 7;
        } else if (GameCanvas.screenHeight() < 290) {
            borderLeftTile = 0xA000F;
            borderMidTile = 0xA0010;
            borderRightTile = 0xA0011;
            rowHeight = 28;
            baseOffset = -3;
            cameraY = 0;
            offsetY = 0;
            padLeft = 0;
            padRight = 0;
        } else if (GameCanvas.screenHeight() < 321) {
            borderLeftTile = 0xA000F;
            borderMidTile = 0xA0010;
            borderRightTile = 0xA0011;
            rowHeight = 28;
            baseOffset = -3;
            cameraY = 0;
            offsetY = 0;
            padLeft = 0;
            padRight = 0;
        } else {
            borderLeftTile = 0xA000F;
            borderMidTile = 0xA0010;
            borderRightTile = 0xA0011;
            rowHeight = 28;
            baseOffset = -3;
            cameraY = 0;
            offsetY = 0;
            padLeft = 0;
            padRight = 0;
        }
    }

    /**
     * Paints the main menu once per needsRepaint: background, a top frame, one bordered button row
     * per menu level with its label, and two footer labels. When needsRepaint is false it draws
     * nothing.
     */
    public final void drawGridRows() {
        if (game.needsRepaint) {
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            // Cleared straight after the fill so later frames skip this whole block until
            // something sets needsRepaint again.
            game.needsRepaint = false;
            // The top frame is anchored at the horizontal centre, y 0.
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xE0000, GameCanvas.screenWidth() / 2, 0);

            int i2;
            // Rows run from 1 to menuLevel. Each row's y is screenHeight / menuLevel + 1 plus
            // (buttonWidth + rowGap - buttonHeight) per row, minus buttonRadius; the division
            // binds first. With height 320, menuLevel 5, a step of 30 and radius 4, row 1 sits at
            // 64 + 1 + 30 - 4 = 91 and row 2 at 121. A menuLevel of 0 would make the division
            // throw.
            for (i2 = 1; i2 < game.menuLevel + 1; ++i2) {
                // Left cap at one sixth of the screen width.
                game.imageBank.drawFrame(((GameCanvas) game).graphics, borderLeftTile, GameCanvas.screenWidth() / 6, GameCanvas.screenHeight() / game.menuLevel + 1 + (game.buttonWidth + game.rowGap - game.buttonHeight) * i2 - game.buttonRadius);

                int i3;
                // mapLeft middle pieces go at 2-pixel steps from screenWidth / 6 + 2, covering 2 *
                // mapLeft pixels; the right cap is placed at screenWidth - screenWidth / 6
                // whatever mapLeft is.
                for (i3 = 1; i3 < game.mapLeft + 1; ++i3) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, borderMidTile, GameCanvas.screenWidth() / 6 + 2 * i3, GameCanvas.screenHeight() / game.menuLevel + 1 + (game.buttonWidth + game.rowGap - game.buttonHeight) * i2 - game.buttonRadius);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, borderRightTile, GameCanvas.screenWidth() - GameCanvas.screenWidth() / 6, GameCanvas.screenHeight() / game.menuLevel + 1 + (game.buttonWidth + game.rowGap - game.buttonHeight) * i2 - game.buttonRadius);
                // The row at pendingNotice + 1 is highlighted. close() sets pendingNotice to 0
                // when a save exists and 1 otherwise, so the menu opens on row 1 with a save and
                // on row 2 without.
                if (i2 == game.pendingNotice + 1) {
                    fillColor = 0xFFFFFF;
                } else {
                    fillColor = 0x99FF;
                }

                if (i2 == 1) {
                    // Row 1 turns grey when no save exists, overriding the highlight even if it is
                    // the selected row.
                    if (!game.saveExists) {
                        fillColor = 0x444444;
                    }
                    // Each label is offset by half of (buttonWidth - lineHeight) below its row's
                    // y, placing one line of text mid-row; rows 1 to 5 use text ids 50 to 54.
                    game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(50), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / game.menuLevel + 1 + (game.buttonWidth + game.rowGap - game.buttonHeight) * i2 - game.buttonRadius + (game.buttonWidth - game.lineHeight) / 2, fillColor, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                }
                if (i2 == 2) {
                    game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(51), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / game.menuLevel + 1 + (game.buttonWidth + game.rowGap - game.buttonHeight) * i2 - game.buttonRadius + (game.buttonWidth - game.lineHeight) / 2, fillColor, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                }

                if (i2 == 3) {
                    game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(52), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / game.menuLevel + 1 + (game.buttonWidth + game.rowGap - game.buttonHeight) * i2 - game.buttonRadius + (game.buttonWidth - game.lineHeight) / 2, fillColor, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                }

                if (i2 == 4) {
                    game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(53), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / game.menuLevel + 1 + (game.buttonWidth + game.rowGap - game.buttonHeight) * i2 - game.buttonRadius + (game.buttonWidth - game.lineHeight) / 2, fillColor, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                }

                if (i2 == 5) {
                    game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(54), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / game.menuLevel + 1 + (game.buttonWidth + game.rowGap - game.buttonHeight) * i2 - game.buttonRadius + (game.buttonWidth - game.lineHeight) / 2, fillColor, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                }

                // A sixth label, text id 111, appears only while needsRedraw is set; its border
                // row is drawn whenever menuLevel reaches 6, with or without the label.
                if (i2 == 6 && game.needsRedraw) {
                    game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(111), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / game.menuLevel + 1 + (game.buttonWidth + game.rowGap - game.buttonHeight) * i2 - game.buttonRadius + (game.buttonWidth - game.lineHeight) / 2, fillColor, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                }
            }

            // On touch devices the second touch zone is a 20-pixel strip: at the top when hudTop
            // is non-zero, at the bottom of the screen otherwise. refresh() uses the same bottom
            // strip for hudTop 0.
            if (((Canvas) game).hasPointerEvents()) {
                if (game.hudTop != 0) {
                    game.zone2Top = 0;
                    game.zone2Bottom = 20;
                } else {
                    game.zone2Top = GameCanvas.screenHeight() - 20;
                    game.zone2Bottom = GameCanvas.screenHeight();
                }
            }

            // Footer labels 55 and 56 at hudColStep/footerY and footerX/footerBottom;
            // drawCenteredMessage draws its own footer pair at the same spots.
            game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(55), game.hudColStep, game.footerY, 0x99FF, 64 | game.hudRowStep | 0x100, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(56), game.footerX, game.footerBottom, 0x99FF, 328, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
        }
    }

    /**
     * Paints a header strip with labelText and two centred option lines once per needsRepaint,
     * whitening the line indexed by trapCount, then calls refresh() for the HUD frames.
     */
    public final void drawMessageScreen(StringBuffer labelText) {
        if (game.needsRepaint) {
            // Cleared before drawing so the screen is painted once per request.
            game.needsRepaint = false;
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            int i2;
            // The header is a left cap at x 0, screenCenterX middle pieces at 2-pixel steps and a
            // right cap at screenWidth - 2. Touch devices use another frame set and a 24-pixel
            // strip instead of 16, hence the text y of (24 - lineHeight) / 2 or (16 - lineHeight)
            // / 2.
            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655375, 0, 0);

                for (i2 = 1; i2 < game.screenCenterX + 1; ++i2) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655376, 2 * i2, 0);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655377, GameCanvas.screenWidth() - 2, 0);
                game.textBank.drawText(((GameCanvas) game).graphics, labelText, GameCanvas.screenWidth() >> 1, (24 - game.lineHeight) / 2, 0x99FF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655360, 0, 0);

                for (i2 = 1; i2 < game.screenCenterX + 1; ++i2) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655361, 2 * i2, 0);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655362, GameCanvas.screenWidth() - 2, 0);
                game.textBank.drawText(((GameCanvas) game).graphics, labelText, GameCanvas.screenWidth() >> 1, (16 - game.lineHeight) / 2, 0x99FF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }

            // trapCount 0 whitens the first line and 1 the second; any other value leaves both in
            // 0x99FF.
            if (game.trapCount == 0) {
                selectedColor = 0xFFFFFF;
            } else {
                selectedColor = 0x99FF;
            }

            // The first line's text depends on canAct: id 47 when set, 48 otherwise.
            if (game.canAct) {
                toggleLabel = new StringBuffer().append((Object) game.textBank.getText(47));
            } else {
                toggleLabel = new StringBuffer().append((Object) game.textBank.getText(48));
            }

            // The two lines sit two line heights above and one line height below the vertical
            // centre.
            game.textBank.drawText(((GameCanvas) game).graphics, toggleLabel, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 2 - game.lineHeight * 2, selectedColor, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            if (game.trapCount == 1) {
                selectedColor = 0xFFFFFF;
            } else {
                selectedColor = 0x99FF;
            }

            actionLabel = new StringBuffer().append((Object) game.textBank.getText(49));
            game.textBank.drawText(((GameCanvas) game).graphics, actionLabel, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 2 + game.lineHeight, selectedColor, 0x11, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            // Called only inside the repaint branch, so the HUD frames are redrawn only when the
            // screen is.
            refresh();
        }
    }

    /**
     * Shows a header, a paginated body text and, while canSave is set, soft-key arrows. The
     * layout, repaint and arrow steps each have their own flag, so a caller sets isActive, canLoad
     * and canSave to ask for each one.
     */
    public final void drawTitledScreen(int headerId, int bodyId) {
        // Layout pass: the body text for bodyId is fetched once and isActive cleared, so later
        // frames reuse title.
        if (game.isActive) {
            title = game.textBank.getText(bodyId);
            // Paginates with x at the centre, y 32 and height screenHeight - 57, the same height
            // later passed when the text is drawn.
            game.menuScreen.paginateText(title, GameCanvas.screenWidth() >> 1, 32, GameCanvas.screenWidth(), GameCanvas.screenHeight() - 32 - 20 - 5);
            game.isActive = false;
        }

        // canLoad, not needsRepaint, guards this screen's repaint; it is cleared here so the
        // background and texts are drawn once per request.
        if (game.canLoad) {
            game.canLoad = false;
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            int i3;
            // Header strip as in drawMessageScreen: touch devices use a 24-pixel strip, others 16.
            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA000F, 0, 0);

                for (i3 = 1; i3 < game.screenCenterX + 1; ++i3) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA0010, 2 * i3, 0);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA0011, GameCanvas.screenWidth() - 2, 0);
                game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(headerId), GameCanvas.screenWidth() >> 1, (24 - game.lineHeight) / 2, 0x99FF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655360, 0, 0);

                for (i3 = 1; i3 < game.screenCenterX + 1; ++i3) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655361, 2 * i3, 0);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655362, GameCanvas.screenWidth() - 2, 0);
                game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(headerId), GameCanvas.screenWidth() >> 1, (16 - game.lineHeight) / 2, 0x99FF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }

            // The messageQueue entry at index score is parsed as an int and passed to
            // TextBank.setSelection before the body is drawn; a non-numeric entry throws
            // NumberFormatException and an out-of-range score makes Vector.elementAt throw.
            TextBank.setSelection(Integer.parseInt(game.messageQueue.elementAt(game.score).toString()));
            if (((Canvas) game).hasPointerEvents()) {
                // Touch layouts start the body 8 pixels lower (40 versus 32) to clear the taller
                // header.
                game.textBank.drawText(((GameCanvas) game).graphics, title, GameCanvas.screenWidth() >> 1, 40, 0xFFFFFF, 0x411, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight() - 32 - 20 - 5, 0, 0);
            } else {
                game.textBank.drawText(((GameCanvas) game).graphics, title, GameCanvas.screenWidth() >> 1, 32, 0xFFFFFF, 0x411, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight() - 32 - 20 - 5, 0, 0);
            }

            refresh();
        }

        // canSave is not cleared here, so the soft-key arrows are repainted on every call while it
        // stays set: shifted 12 left of centre from y 29 to screenHeight - 24 on touch, 8 left
        // from y 21 to screenHeight - 16 otherwise.
        if (game.canSave) {
            if (((Canvas) game).hasPointerEvents()) {
                game.menuScreen.paintSoftKeys((GameCanvas.screenWidth() >> 1) - 12, 29, GameCanvas.screenHeight() - 24);
            } else {
                game.menuScreen.paintSoftKeys((GameCanvas.screenWidth() >> 1) - 8, 21, GameCanvas.screenHeight() - 16);
            }
        }
    }

    /**
     * Shows text entries 33 onward in pages. Measuring and painting are separate calls: with
     * isActive set the method only records page boundaries in menuItems and returns; later calls
     * paint the current page on needsRepaint and update the page arrows.
     */
    public final void drawPagedList(int titleId) {
        int arrowTop;
        int arrowBottom;
        // The up arrow sits under the header, whose height differs between touch and key devices;
        // the down arrow sits above the bottom bar.
        if (((Canvas) game).hasPointerEvents()) {
            arrowTop = 29;
            arrowBottom = GameCanvas.screenHeight() - 24;
        } else {
            arrowTop = 21;
            arrowBottom = GameCanvas.screenHeight() - 16;
        }

        // Lines that fit on a page: (screenHeight - 57) / (lineHeight + 5). Example: height 320
        // and lineHeight 14 give 263 / 19 = 13 lines.
        int availableHeight = GameCanvas.screenHeight() - 37 - 20;
        int linesPerPage = availableHeight / (game.lineHeight + 5);
        // Text starts 13 pixels below the up arrow.
        int textY = arrowTop + 8 + 5;
        int linesOnPage = 0;
        int entry = 0;
        // menuItems is appended to, never cleared here, so it must be emptied before isActive is
        // set for a new list.
        if (game.isActive) {
            // Measure the entries and record the first entry of each page.
            game.menuItems.addElement(new Integer(0));

            // Continues until the entry counter reaches maxMenuItems - 1.
            while (entry + 1 != game.maxMenuItems) {
                // Each entry is measured by calling drawText with a null Graphics and using only
                // the returned y; rowCount is how many lines the entry took. The page closes once
                // linesOnPage reaches linesPerPage or the last entry has been measured, so an
                // entry crossing the limit still counts toward the page it started on.
                while (linesOnPage < linesPerPage) {
                    int nextY = game.textBank.drawText(null, game.textBank.getText(33 + entry), 20, textY + 5, rowColor, 20, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth() - 40, GameCanvas.screenHeight(), 0, 0);
                    rowCount = (nextY - textY) / game.lineHeight;
                    linesOnPage += rowCount;
                    textY = nextY;
                    ++entry;
                    if (entry == game.maxMenuItems) {
                        break;
                    }
                }

                // The index reached is recorded as the next boundary; entry then steps back by one
                // and the line count and y restart before the next page is measured.
                game.menuItems.addElement(new Integer(entry));
                --entry;
                linesOnPage = 0;
                textY = arrowTop + 8 + 5;
            }

            // The measuring call paints nothing; painting waits for the next call.
            game.isActive = false;
            return;
        }

        // Paint pass, once per needsRepaint.
        if (game.needsRepaint) {
            game.needsRepaint = false;
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            int i4;
            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA000F, 0, 0);

                for (i4 = 1; i4 < game.screenCenterX + 1; ++i4) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA0010, 2 * i4, 0);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655377, GameCanvas.screenWidth() - 2, 0);
                game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(titleId), GameCanvas.screenWidth() >> 1, (24 - game.lineHeight) / 2, 0x99FF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655360, 0, 0);

                for (i4 = 1; i4 < game.screenCenterX + 1; ++i4) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655361, 2 * i4, 0);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655362, GameCanvas.screenWidth() - 2, 0);
                game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(titleId), GameCanvas.screenWidth() >> 1, (16 - game.lineHeight) / 2, 0x99FF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }

            // First text y, the same starting point the measuring pass used.
            int y = arrowTop + 8 + 5;
            // selectedItem and pageCount index menuItems, not entries: the page shows entries from
            // menuItems[selectedItem] up to but not including menuItems[pageCount]. Each entry
            // starts 5 pixels below where the previous one ended.
            int index = ((Integer) game.menuItems.elementAt(game.selectedItem)).intValue();

            while (index < ((Integer) game.menuItems.elementAt(game.pageCount)).intValue()) {
                // The entry at helpPage is white, the rest 0x99FF.
                if (index == game.helpPage) {
                    rowColor = 0xFFFFFF;
                } else {
                    rowColor = 0x99FF;
                }

                y = game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(33 + index), 20, y + 5, rowColor, 20, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth() - 40, GameCanvas.screenHeight(), 0, 0);
                ++index;
            }

            refresh();
        }

        // Page arrows appear only when entries run past the first boundary, meaning more than one
        // page, and the list is not in selectedSlot 1 outside menuMode 2.
        if (game.maxMenuItems > ((Integer) game.menuItems.elementAt(1)).intValue() && (game.selectedSlot != 1 || game.menuMode == 2)) {
            // soundChanged and hintShown select a third frame for the up and down arrows; they
            // clear once delayTimer passes 500, before the arrows are chosen, so the first call
            // past the timeout already shows the normal frame.
            if (game.delayTimer > 500L) {
                if (game.soundChanged) {
                    game.soundChanged = false;
                }

                if (game.hintShown) {
                    game.hintShown = false;
                }
            }

            // Up arrow: the soundChanged frame first, else a frame for selectedItem > 0, else the
            // first-page frame. Down arrow: the hintShown frame first, else a frame while
            // menuItems[pageCount] < maxMenuItems, else the last-page frame. Touch frames are 12
            // left of centre, key frames 8.
            if (((Canvas) game).hasPointerEvents()) {
                if (game.soundChanged) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655419, (GameCanvas.screenWidth() >> 1) - 12, arrowTop);
                } else if (game.selectedItem > 0) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655417, (GameCanvas.screenWidth() >> 1) - 12, arrowTop);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655421, (GameCanvas.screenWidth() >> 1) - 12, arrowTop);
                }

                if (game.hintShown) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655420, (GameCanvas.screenWidth() >> 1) - 12, arrowBottom);
                } else if (((Integer) game.menuItems.elementAt(game.pageCount)).intValue() < game.maxMenuItems) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655418, (GameCanvas.screenWidth() >> 1) - 12, arrowBottom);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655422, (GameCanvas.screenWidth() >> 1) - 12, arrowBottom);
                }
            } else {
                if (game.soundChanged) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655407, (GameCanvas.screenWidth() >> 1) - 8, arrowTop);
                } else if (game.selectedItem > 0) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655405, (GameCanvas.screenWidth() >> 1) - 8, arrowTop);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655409, (GameCanvas.screenWidth() >> 1) - 8, arrowTop);
                }

                if (game.hintShown) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655408, (GameCanvas.screenWidth() >> 1) - 8, arrowBottom);
                } else if (((Integer) game.menuItems.elementAt(game.pageCount)).intValue() < game.maxMenuItems) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655406, (GameCanvas.screenWidth() >> 1) - 8, arrowBottom);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655410, (GameCanvas.screenWidth() >> 1) - 8, arrowBottom);
                }
            }
        }
    }

    /**
     * Shows a header, an optional row of icons, an optional labelText strip and a paginated body.
     * The header content decides where the body area starts, so icons and labelText must be the
     * same across the layout call and the later repaint calls.
     */
    public final void drawOptionMenu(int titleId, StringBuffer bodyText, int[] icons, int selectedIcon, StringBuffer labelText) {
        if (game.isActive) {
            title = bodyText;
            // The text area shrinks with the header content. With no icons it runs from y 29
            // (touch) or 21 down to screenHeight - 73 or - 57; icons alone start it at 68 or 52;
            // icons plus a labelText strip start it at 88 or 72. labelText is only looked at when
            // icons is non-null.
            if (icons == null) {
                if (((Canvas) game).hasPointerEvents()) {
                    listTop = 29;
                    listBottom = GameCanvas.screenHeight() - 53 - 20;
                } else {
                    listTop = 21;
                    listBottom = GameCanvas.screenHeight() - 37 - 20;
                }
            } else if (labelText == null) {
                if (((Canvas) game).hasPointerEvents()) {
                    listTop = 68;
                    listBottom = GameCanvas.screenHeight() - 92 - 20;
                } else {
                    listTop = 52;
                    listBottom = GameCanvas.screenHeight() - 68 - 20;
                }
            } else if (((Canvas) game).hasPointerEvents()) {
                listTop = 88;
                listBottom = GameCanvas.screenHeight() - 112 - 20;
            } else {
                listTop = 72;
                listBottom = GameCanvas.screenHeight() - 88 - 20;
            }

            // Pagination starts at listTop + 16 on touch and listTop + 24 otherwise; the paint
            // step below draws from listTop + 20 and listTop + 16.
            if (((Canvas) game).hasPointerEvents()) {
                game.menuScreen.paginateText(title, GameCanvas.screenWidth() >> 1, listTop + 16, GameCanvas.screenWidth(), listBottom);
            } else {
                game.menuScreen.paginateText(title, GameCanvas.screenWidth() >> 1, listTop + 24, GameCanvas.screenWidth(), listBottom);
            }

            // Cleared so the layout runs once per isActive request.
            game.isActive = false;
        }

        int i3;
        // Repaint pass, once per canLoad request.
        if (game.canLoad) {
            game.canLoad = false;
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655375, 0, 0);

                for (i3 = 1; i3 < game.screenCenterX + 1; ++i3) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655376, 2 * i3, 0);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655377, GameCanvas.screenWidth() - 2, 0);
                game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(titleId), GameCanvas.screenWidth() >> 1, (24 - game.lineHeight) / 2, 0x99FF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                // Icons are spaced 26 pixels apart around screenWidth / 2, the first at centre -
                // 13 * (n - 1). Example: width 240 and three icons give x 94, 120 and 146 at y 48.
                // Each slot draws buildingTypes[1] as a base, buildingTypes[0] over it when
                // icons[i] equals selectedIcon, then buildingTypes[icons[i]], so each entry of
                // icons is an index into buildingTypes.
                if (icons != null) {
                    for (i3 = 0; i3 < icons.length; ++i3) {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.buildingTypes[1], GameCanvas.screenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + i3 * 26, 48);
                        if (icons[i3] == selectedIcon) {
                            game.imageBank.drawFrame(((GameCanvas) game).graphics, game.buildingTypes[0], GameCanvas.screenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + i3 * 26, 48);
                        }

                        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.buildingTypes[icons[i3]], GameCanvas.screenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + i3 * 26, 48);
                    }
                }
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655360, 0, 0);

                for (i3 = 1; i3 < game.screenCenterX + 1; ++i3) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655361, 2 * i3, 0);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655362, GameCanvas.screenWidth() - 2, 0);
                game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(titleId), GameCanvas.screenWidth() >> 1, (16 - game.lineHeight) / 2, 0x99FF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                // Same icon row for key devices, 16 pixels higher at y 32.
                if (icons != null) {
                    for (i3 = 0; i3 < icons.length; ++i3) {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.buildingTypes[1], GameCanvas.screenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + i3 * 26, 32);
                        if (icons[i3] == selectedIcon) {
                            game.imageBank.drawFrame(((GameCanvas) game).graphics, game.buildingTypes[0], GameCanvas.screenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + i3 * 26, 32);
                        }

                        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.buildingTypes[icons[i3]], GameCanvas.screenWidth() / 2 - ((icons.length - 1) * 10 + (icons.length - 1) * 3) + i3 * 26, 32);
                    }
                }
            }

            // With labelText, a second strip at y 68 (touch) or 52 holds it in white, with arrow
            // frames 12 and 24 in from the edges on touch and 8 and 16 otherwise.
            if (((Canvas) game).hasPointerEvents()) {
                if (labelText != null) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655375, 0, 68);

                    for (i3 = 1; i3 < game.screenCenterX + 1; ++i3) {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, 655376, 2 * i3, 68);
                    }

                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655377, GameCanvas.screenWidth() - 2, 68);
                    game.textBank.drawText(((GameCanvas) game).graphics, labelText, GameCanvas.screenWidth() >> 1, 68 + (24 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655411, 12, 68);
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655412, GameCanvas.screenWidth() - 24, 68);
                }
            } else if (labelText != null) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655360, 0, 52);

                for (i3 = 1; i3 < game.screenCenterX + 1; ++i3) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655361, 2 * i3, 52);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655362, GameCanvas.screenWidth() - 2, 52);
                game.textBank.drawText(((GameCanvas) game).graphics, labelText, GameCanvas.screenWidth() >> 1, 52 + (16 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655399, 8, 52);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655400, GameCanvas.screenWidth() - 16, 52);
            }

            // The body is drawn only when TextBank.selection() is not -1 after the selection has
            // been set from messageQueue; otherwise the repaint leaves the area empty.
            TextBank.setSelection(Integer.parseInt(game.messageQueue.elementAt(game.score).toString()));
            if (TextBank.selection() != -1) {
                if (((Canvas) game).hasPointerEvents()) {
                    game.textBank.drawText(((GameCanvas) game).graphics, title, GameCanvas.screenWidth() >> 1, listTop + 12 + 8, 0xFFFFFF, 0x411, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), listBottom, 0, 0);
                } else {
                    game.textBank.drawText(((GameCanvas) game).graphics, title, GameCanvas.screenWidth() >> 1, listTop + 16, 0xFFFFFF, 0x411, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), listBottom, 0, 0);
                }
            }

            refresh();
        }

        // Soft-key arrows reuse listTop from the last layout pass and are drawn on every call
        // while canSave stays set.
        if (game.canSave) {
            if (((Canvas) game).hasPointerEvents()) {
                game.menuScreen.paintSoftKeys((GameCanvas.screenWidth() >> 1) - 12, listTop, GameCanvas.screenHeight() - 24);
            } else {
                game.menuScreen.paintSoftKeys((GameCanvas.screenWidth() >> 1) - 8, listTop, GameCanvas.screenHeight() - 16);
            }
        }
    }

    /**
     * Draws the top strip with three bars, one per third of the width, then calls refresh() except
     * in menuMode 7. A bar whose value is above 10 percent of cellGap is drawn as one frame per
     * unit of its value; at 10 percent or less it blinks between that and a white partial fill.
     */
    public final void drawStatusBars() {
        // Percentages of cellGap, computed in float and truncated. Example: cellWidth 9 and
        // cellGap 100 give 9, which is low enough to blink. A cellGap of 0 yields Infinity or NaN,
        // which the int cast turns into Integer.MAX_VALUE or 0.
        int i1 = (int) (game.cellWidth * 100.0F / game.cellGap);
        int i2 = (int) (game.cellHeight * 100.0F / game.cellGap);
        int i3 = (int) (game.cellSize * 100.0F / game.cellGap);
        // Strip frames are at y 0, laid out like the header strips elsewhere.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA0000, 0, 0);

        int i5;
        for (i5 = 1; i5 < game.screenCenterX + 1; ++i5) {
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA0001, 2 * i5, 0);
        }

        game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA0002, GameCanvas.screenWidth() - 2, 0);
        ((GameCanvas) game).graphics.setColor(0);
        // Each bar has its icon at the start of its third, then a black 4-pixel-high background
        // screenWidth / 3 - 16 wide starting 12 pixels after the icon.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 655363, 2, 4);
        ((GameCanvas) game).graphics.fillRect(14, 6, GameCanvas.screenWidth() / 3 - 16, 4);
        // Full draw when the bar is above 10 percent or the previous call left it in the partial
        // phase (flag false); the flag is set true on this path either way, which gives the
        // alternation.
        if (!barOneFull || i1 > 10) {
            barOneFull = true;

            for (i5 = 0; i5 < game.cellWidth; ++i5) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655366, 14 + 1 * i5, 6);
            }
        } else {
            // Otherwise the shared game.elapsedTime gathers frameDelta; once it passes 300 the
            // white fill (screenWidth / 3 - 16) * percent / 100 wide is drawn, the flag drops to
            // false and the timer resets. Example: width 240 gives a 64-pixel bar, so 9 percent
            // fills 5 pixels.
            game.elapsedTime = game.elapsedTime + game.frameDelta;
            // All three bars add to the same elapsedTime, and whichever one passes 300 first
            // resets it for the others in that call.
            if (game.elapsedTime > 300L) {
                barOneFull = false;
                ((GameCanvas) game).graphics.setColor(0xFFFFFF);
                ((GameCanvas) game).graphics.fillRect(14, 6, (GameCanvas.screenWidth() / 3 - 16) * i1 / 100, 4);
                game.elapsedTime = 0L;
            }
        }

        ((GameCanvas) game).graphics.setColor(0);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 655364, GameCanvas.screenWidth() / 3 + 4 - 2, 4);
        ((GameCanvas) game).graphics.fillRect(GameCanvas.screenWidth() / 3 + 16 - 2, 6, GameCanvas.screenWidth() / 3 - 16, 4);
        if (!barTwoFull || i2 > 10) {
            barTwoFull = true;

            for (i5 = 0; i5 < game.cellHeight; ++i5) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655367, GameCanvas.screenWidth() / 3 + 16 - 2 + 1 * i5, 6);
            }
        } else {
            game.elapsedTime = game.elapsedTime + game.frameDelta;
            if (game.elapsedTime > 300L) {
                barTwoFull = false;
                ((GameCanvas) game).graphics.setColor(0xFFFFFF);
                ((GameCanvas) game).graphics.fillRect(GameCanvas.screenWidth() / 3 + 16 - 2, 6, (GameCanvas.screenWidth() / 3 - 16) * i2 / 100, 4);
                game.elapsedTime = 0L;
            }
        }

        ((GameCanvas) game).graphics.setColor(0);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 655365, GameCanvas.screenWidth() / 3 * 2 + 4 - 2, 4);
        ((GameCanvas) game).graphics.fillRect(GameCanvas.screenWidth() / 3 * 2 + 16 - 2, 6, GameCanvas.screenWidth() / 3 - 16, 4);
        if (!barThreeFull || i3 > 10) {
            barThreeFull = true;

            for (i5 = 0; i5 < game.cellSize; ++i5) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655368, GameCanvas.screenWidth() / 3 * 2 + 16 - 2 + 1 * i5, 6);
            }
        } else {
            game.elapsedTime = game.elapsedTime + game.frameDelta;
            if (game.elapsedTime > 300L) {
                ((GameCanvas) game).graphics.setColor(0xFFFFFF);
                ((GameCanvas) game).graphics.fillRect(GameCanvas.screenWidth() / 3 * 2 + 16 - 2, 6, (GameCanvas.screenWidth() / 3 - 16) * i3 / 100, 4);
                barThreeFull = false;
                game.elapsedTime = 0L;
            }
        }

        // In menuMode 7 this call produces no HUD frames and leaves the touch zone as it was.
        if (game.menuMode != 7) {
            refresh();
        }

    }

    /**
     * Draws frame 655378 or 655381 at (hudTop, hudBottomEdge) depending on whether the current
     * mode's requirement is met, then recomputes hudBottomPadding and the second touch zone from
     * the screen state and draws frame 655379 at (hudRightEdge, hudBottomPadding).
     */
    public final void refresh() {
        // In menuMode 6 the requirement grows on two axes. tileScale 1 to 6 requires isWinning,
        // then adds isLosing, hasBoat, hasRaft, hasAxe and hasKnife in turn; dragCount 1 to 6 adds
        // hasBow, hasTorch, hasMap, hasCompass, hasRope and hasBlanket in turn. Example: tileScale
        // 3 with dragCount 2 needs isWinning, isLosing, hasBoat, hasBow and hasTorch. A tileScale
        // outside 1 to 6 draws neither frame.
        if (game.menuMode == 6) {
            if (game.tileScale == 1 && game.dragCount == 1) {
                if (game.isWinning && game.hasBow) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 2 && game.dragCount == 1) {
                if (game.isWinning && game.isLosing && game.hasBow) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 3 && game.dragCount == 1) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasBow) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 4 && game.dragCount == 1) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasBow) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 5 && game.dragCount == 1) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe && game.hasBow) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 6 && game.dragCount == 1) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe && game.hasKnife && game.hasBow) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 1 && game.dragCount == 2) {
                if (game.isWinning && game.hasBow && game.hasTorch) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 2 && game.dragCount == 2) {
                if (game.isWinning && game.isLosing && game.hasBow && game.hasTorch) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 3 && game.dragCount == 2) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasBow && game.hasTorch) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 4 && game.dragCount == 2) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasBow && game.hasTorch) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 5 && game.dragCount == 2) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe && game.hasBow && game.hasTorch) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 6 && game.dragCount == 2) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe && game.hasKnife && game.hasBow && game.hasTorch) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 1 && game.dragCount == 3) {
                if (game.isWinning && game.hasBow && game.hasTorch && game.hasMap) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 2 && game.dragCount == 3) {
                if (game.isWinning && game.isLosing && game.hasBow && game.hasTorch && game.hasMap) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 3 && game.dragCount == 3) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasBow && game.hasTorch && game.hasMap) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 4 && game.dragCount == 3) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasBow && game.hasTorch && game.hasMap) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 5 && game.dragCount == 3) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe && game.hasBow && game.hasTorch && game.hasMap) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 6 && game.dragCount == 3) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe && game.hasKnife && game.hasBow && game.hasTorch && game.hasMap) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 1 && game.dragCount == 4) {
                if (game.isWinning && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 2 && game.dragCount == 4) {
                if (game.isWinning && game.isLosing && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 3 && game.dragCount == 4) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 4 && game.dragCount == 4) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 5 && game.dragCount == 4) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 6 && game.dragCount == 4) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe && game.hasKnife && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 1 && game.dragCount == 5) {
                if (game.isWinning && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass && game.hasRope) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 2 && game.dragCount == 5) {
                if (game.isWinning && game.isLosing && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass && game.hasRope) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 3 && game.dragCount == 5) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass && game.hasRope) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 4 && game.dragCount == 5) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass && game.hasRope) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 5 && game.dragCount == 5) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass && game.hasRope) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 6 && game.dragCount == 5) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe && game.hasKnife && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass && game.hasRope) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 1 && game.dragCount == 6) {
                if (game.isWinning && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass && game.hasRope && game.hasBlanket) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 2 && game.dragCount == 6) {
                if (game.isWinning && game.isLosing && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass && game.hasRope && game.hasBlanket) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 3 && game.dragCount == 6) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass && game.hasRope && game.hasBlanket) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 4 && game.dragCount == 6) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass && game.hasRope && game.hasBlanket) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 5 && game.dragCount == 6) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass && game.hasRope && game.hasBlanket) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 6 && game.dragCount == 6) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe && game.hasKnife && game.hasBow && game.hasTorch && game.hasMap && game.hasCompass && game.hasRope && game.hasBlanket) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 1) {
                if (game.isWinning) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 2) {
                if (game.isWinning && game.isLosing) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 3) {
                if (game.isWinning && game.isLosing && game.hasBoat) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 4) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 5) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            } else if (game.tileScale == 6) {
                if (game.isWinning && game.isLosing && game.hasBoat && game.hasRaft && game.hasAxe && game.hasKnife) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
                }
            }
        } else if (game.menuMode == 8) {
            if (game.messageCount > 0) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
            }
        } else if (game.menuMode == 1 && game.confirmIndex == 1) {
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
        } else if (game.menuMode == 1 && game.confirmIndex == 2) {
            if (!game.fireLit) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
            }
        } else if (game.menuMode == 1 && game.confirmIndex == 3) {
            if (!game.isDirty) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
            }
        } else if (game.menuMode == 1 && game.confirmIndex == 4) {
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
        } else if (game.menuMode == 1 && game.confirmIndex == 0) {
            if (game.stateCount > 0) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
            }
        } else if (game.menuMode == 1 && game.confirmIndex == 5) {
            if (game.itemCount > 0) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
            }
        } else if (game.menuMode == 5) {
            if (game.questCount > 0) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655381, game.hudTop, game.hudBottomEdge);
            }
        } else {
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655378, game.hudTop, game.hudBottomEdge);
        }

        // With hudTop non-zero the second touch zone is a 20-pixel band starting at
        // hudBottomPadding: 24 (touch) or 16 for subStates 2, 3, 4 and 10, and 40 or 32 for most
        // subState 5 and 6 cases. Combinations not listed leave all three values unchanged.
        if (game.hudTop != 0) {
            if (game.screenState == 0 && (game.subState == 2 || game.subState == 3 || game.subState == 4 || game.subState == 10)) {
                if (((Canvas) game).hasPointerEvents()) {
                    game.hudBottomPadding = 24;
                    game.zone2Top = 24;
                    game.zone2Bottom = 44;
                } else {
                    game.hudBottomPadding = 16;
                    game.zone2Top = 16;
                    game.zone2Bottom = 36;
                }
            } else if (game.screenState == 0 && game.subState == 6 && (game.menuMode == 3 || game.menuMode == 4 || game.menuMode == 5 || game.menuMode == 8)) {
                if (((Canvas) game).hasPointerEvents()) {
                    game.hudBottomPadding = 40;
                    game.zone2Top = 40;
                    game.zone2Bottom = 60;
                } else {
                    game.hudBottomPadding = 32;
                    game.zone2Top = 32;
                    game.zone2Bottom = 52;
                }
            } else if (game.screenState == 0 && game.subState == 6 && game.menuMode == 6) {
                // In menuMode 6, isConfirming forces the 16-pixel offset even on touch devices.
                if (game.isConfirming) {
                    game.hudBottomPadding = 16;
                    game.zone2Top = 16;
                    game.zone2Bottom = 36;
                } else if (((Canvas) game).hasPointerEvents()) {
                    game.hudBottomPadding = 40;
                    game.zone2Top = 40;
                    game.zone2Bottom = 60;
                } else {
                    game.hudBottomPadding = 32;
                    game.zone2Top = 32;
                    game.zone2Bottom = 52;
                }
            } else if (game.screenState == 0 && game.subState == 5) {
                if (((Canvas) game).hasPointerEvents()) {
                    game.hudBottomPadding = 40;
                    game.zone2Top = 40;
                    game.zone2Bottom = 60;
                } else {
                    game.hudBottomPadding = 32;
                    game.zone2Top = 32;
                    game.zone2Bottom = 52;
                }
            } else if (game.screenState == 0 && game.subState == 6 && game.menuMode == 1) {
                if (((Canvas) game).hasPointerEvents()) {
                    game.hudBottomPadding = 40;
                    game.zone2Top = 40;
                    game.zone2Bottom = 60;
                } else {
                    game.hudBottomPadding = 32;
                    game.zone2Top = 32;
                    game.zone2Bottom = 52;
                }
            } else if (game.screenState == 0 && game.subState == 6 && (game.menuMode == 10 || game.menuMode == 9 || game.menuMode == 7 || game.menuMode == 0)) {
                game.hudBottomPadding = 16;
                game.zone2Top = 16;
                game.zone2Bottom = 36;
            }
        } else {
            // With hudTop 0 the zone is the bottom 20 pixels of the screen, and hudBottomPadding
            // is its top.
            game.hudBottomPadding = GameCanvas.screenHeight() - 20;
            game.zone2Top = GameCanvas.screenHeight() - 20;
            game.zone2Bottom = GameCanvas.screenHeight();
        }

        // Drawn last so it lands at the hudBottomPadding just computed.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 655379, game.hudRightEdge, game.hudBottomPadding);
    }

    /**
     * Derives a clock string and a day counter from the system time and stores them in game.stage,
     * prevStage, scrollOffset and messageBuffer; it draws nothing.
     */
    public final void showDialog() {
        now = new Date();
        millis = now.getTime();
        // Date.getTime() counts milliseconds since the epoch in UTC, so hoursSinceEpoch is whole
        // UTC hours and millisInHour the remainder; stage becomes the minute within the hour, 0 to
        // 59. Example: 2 h 5 min 30 s after the epoch gives hoursSinceEpoch 2, millisInHour 330000
        // and stage 5.
        hoursSinceEpoch = millis / 1000L / 60L / 60L;
        hourMillis = hoursSinceEpoch * 60L * 60L * 1000L;
        millisInHour = millis - hourMillis;
        game.stage = millisInHour / 1000L / 60L;
        // The fixed offset is added before the hour count is split into days; epochDays counts
        // whole days of the shifted count and shiftedHours - dayStartHours is the hour within that
        // day, 0 to 23. Example: if shiftedHours were 50, epochDays is 2, dayStartHours 48 and the
        // hour 2.
        shiftedHours = 17257200L + hoursSinceEpoch;
        epochDays = shiftedHours / 24L;
        dayStartHours = epochDays * 24L;
        // prevStage is that hour plus 2 when canAct is set and plus 1 otherwise, so it ranges from
        // 1 to 25 overall.
        if (game.canAct) {
            game.prevStage = shiftedHours - dayStartHours + 2L;
        } else {
            game.prevStage = shiftedHours - dayStartHours + 1L;
        }

        // On the first call with soundOn set, the current day becomes the reference day and
        // soundOn is cleared, so later calls keep that reference.
        if (game.soundOn) {
            game.soundOn = false;
            game.lastSavedTime = epochDays;
        }

        // scrollOffset counts days since the reference, starting at 1 on the reference day itself;
        // the long difference is cast to int.
        game.scrollOffset = (int) (epochDays - game.lastSavedTime) + 1;
        // messageBuffer becomes prevStage, a colon and stage with no zero padding; prevStage 4 and
        // stage 5 give 4:5.
        game.messageBuffer = new StringBuffer().append(new StringBuffer().append(game.prevStage).append(":").append(game.stage).toString());
    }

    /**
     * Runs the end-of-save animation, advances the world while keys are held or a save is running,
     * and paints the horizontal row of craftRecipes slots with its side arrows. Sizing state
     * persists between calls through firstDraw until closeDialog resets it.
     */
    public final void drawSelectorArrows() {
        // While isSaving, endTimer picks one of three buttonPadding frames in bands of 333. From
        // 999 on the save finishes and nothing else is drawn in this call.
        if (game.isSaving) {
            if (game.endTimer < 333L) {
                game.buttonPadding = 852012;
            } else if (game.endTimer < 666L) {
                game.buttonPadding = 852013;
            } else if (game.endTimer < 999L) {
                game.buttonPadding = 852014;
            } else {
                // Finishing: the first set flag among canSleep, canRest, canEat and canDrink picks
                // an index offset from viewPage (180, 182, 1 or 361); an effect is queued at that
                // index and the mapTemperature entry with the same index is zeroed.
                game.layoutReady = true;
                game.isSaving = false;
                if (game.canSleep) {
                    game.inventoryView.enqueueEffect(game.viewPage + 180);
                    game.mapTemperature[game.viewPage + 180] = 0;
                } else if (game.canRest) {
                    game.inventoryView.enqueueEffect(game.viewPage + 180 + 2);
                    game.mapTemperature[game.viewPage + 180 + 2] = 0;
                } else if (game.canEat) {
                    game.inventoryView.enqueueEffect(game.viewPage + 1);
                    game.mapTemperature[game.viewPage + 1] = 0;
                } else if (game.canDrink) {
                    game.inventoryView.enqueueEffect(game.viewPage + 360 + 1);
                    game.mapTemperature[game.viewPage + 360 + 1] = 0;
                }

                // The dialog then closes with menuMode 0, closeDialog resets the slot row, and a
                // full repaint is requested.
                game.menuMode = 0;
                closeDialog();
                game.needsRepaint = true;
                return;
            }
        }

        // && binds tighter than ||, so updateWorld runs when a key or exit is held in auto mode,
        // or whenever isSaving is set.
        if ((game.keyHeld || game.exitRequested) && game.isAutoMode || game.isSaving) {
            game.worldUpdater.updateWorld();
        }

        // Sizing runs once per opening: hoverTile, the visible slot count, is waterCount capped at
        // 3 on key-only devices.
        if (firstDraw) {
            if (game.waterCount > 3) {
                if (((Canvas) game).hasPointerEvents()) {
                    game.hoverTile = game.waterCount;
                } else {
                    game.hoverTile = 3;
                }
            } else {
                game.hoverTile = game.waterCount;
            }

            // The selected slot speedLevel starts at the middle visible position, hoverTile / 2.
            game.speedLevel = game.hoverTile / 2;
            // firstDraw stays set while waterCount is 0, so sizing repeats on each call until
            // there are slots.
            if (game.waterCount > 0) {
                firstDraw = false;
            }
        }

        // Slots are 20 pixels wide with 6-pixel gaps, a pitch of 26; three slots give 3 * 20 + 2 *
        // 6 = 72.
        int rowWidth = game.hoverTile * 20 + (game.hoverTile - 1) * 6;
        int column = 0;
        int first = 0;
        int last = game.hoverTile;
        int slot;
        if (game.waterCount > 0) {
            // Key-only devices with more than three slots show a three-slot window around
            // speedLevel, clamped at both ends. Example with waterCount 6: speedLevel 0 shows
            // slots 0 to 2, speedLevel 2 shows 1 to 3, speedLevel 5 shows 3 to 5.
            if (!((Canvas) game).hasPointerEvents() && game.waterCount > 3) {
                first = game.speedLevel - 1;
                last = game.speedLevel + 2;
                if (game.speedLevel == 0) {
                    first = 0;
                    last = 3;
                }

                // The upper clamp is checked after the lower one, so with exactly one slot it
                // wins; the outer test already requires more than three slots here.
                if (game.speedLevel == game.waterCount - 1) {
                    first = game.speedLevel - 2;
                    last = game.speedLevel + 1;
                }
            }

            // column counts drawn positions from 0, apart from slot. Each x is the row's left edge
            // plus 26 * column, shifted by 26 * (speedLevel - last / 2); positions outside the
            // row's span are skipped. Example: width 240, hoverTile 3, rowWidth 72 and speedLevel
            // 1 with three slots give a shift of 0, so slots draw at 94, 120 and 146 after the +10
            // offset.
            for (slot = first; slot < last; ++slot) {
                if ((GameCanvas.screenWidth() >> 1) - (rowWidth >> 1) + 26 * column - 26 * (game.speedLevel - last / 2) <= (GameCanvas.screenWidth() >> 1) + (rowWidth >> 1) && (GameCanvas.screenWidth() >> 1) - (rowWidth >> 1) + 26 * column - 26 * (game.speedLevel - last / 2) >= (GameCanvas.screenWidth() >> 1) - (rowWidth >> 1)) {
                    // In selectedSlot other than 1 under menuMode 1, or subMode other than 1 under
                    // menuMode 8, every slot shows frame 0xA0018 and no icon.
                    if ((game.selectedSlot != 1 && game.menuMode == 1) || (game.subMode != 1 && game.menuMode == 8)) {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA0018, (GameCanvas.screenWidth() >> 1) - (rowWidth >> 1) + 26 * column + 10 - 26 * (game.speedLevel - last / 2), game.screenCenterY - 10);
                    } else {
                        // Otherwise the speedLevel slot gets frames 0xA0017 and 655382, the others
                        // 0xA0018.
                        if (slot == game.speedLevel) {
                            game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA0017, (GameCanvas.screenWidth() >> 1) - (rowWidth >> 1) + 26 * column + 10 - 26 * (game.speedLevel - last / 2), game.screenCenterY - 10);
                            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655382, (GameCanvas.screenWidth() >> 1) - (rowWidth >> 1) + 26 * column + 10 - 26 * (game.speedLevel - last / 2), game.screenCenterY - 10);
                        } else {
                            game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA0018, (GameCanvas.screenWidth() >> 1) - (rowWidth >> 1) + 26 * column + 10 - 26 * (game.speedLevel - last / 2), game.screenCenterY - 10);
                        }

                        // Each slot's icon is its craftRecipes entry, drawn over the slot frame,
                        // 10 pixels in from the slot's left edge like the frames.
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.craftRecipes[slot], (GameCanvas.screenWidth() >> 1) - (rowWidth >> 1) + 26 * column + 10 - 26 * (game.speedLevel - last / 2), game.screenCenterY - 10);
                    }
                }

                ++column;
            }
        }

        // Side arrows appear only on key-only devices, just outside the row at y screenCenterY -
        // 20 - baseOffset. In the same states as above both show their plain frames.
        if (!((Canvas) game).hasPointerEvents()) {
            if (game.waterCount > 0) {
                if ((game.selectedSlot != 1 && game.menuMode == 1) || (game.subMode != 1 && game.menuMode == 8)) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA006B, (GameCanvas.screenWidth() >> 1) - (rowWidth >> 1) - 3 - 8, game.screenCenterY - 20 - baseOffset);
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA006C, (GameCanvas.screenWidth() >> 1) + (rowWidth >> 1) + 5, game.screenCenterY - 20 - baseOffset);
                } else {
                    // Otherwise keyHeld and exitRequested pick the transient frames, and
                    // speedLevel 0 or waterCount - 1 picks the end-of-list frame on that side.
                    if (game.keyHeld) {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, 655401, (GameCanvas.screenWidth() >> 1) - (rowWidth >> 1) - 3 - 8, game.screenCenterY - 20 - baseOffset);
                    } else if (game.speedLevel == 0) {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA006B, (GameCanvas.screenWidth() >> 1) - (rowWidth >> 1) - 3 - 8, game.screenCenterY - 20 - baseOffset);
                    } else {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, 655399, (GameCanvas.screenWidth() >> 1) - (rowWidth >> 1) - 3 - 8, game.screenCenterY - 20 - baseOffset);
                    }

                    if (game.exitRequested) {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, 655402, (GameCanvas.screenWidth() >> 1) + (rowWidth >> 1) + 5, game.screenCenterY - 20 - baseOffset);
                    } else if (game.speedLevel == game.waterCount - 1) {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA006C, (GameCanvas.screenWidth() >> 1) + (rowWidth >> 1) + 5, game.screenCenterY - 20 - baseOffset);
                    } else {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, 655400, (GameCanvas.screenWidth() >> 1) + (rowWidth >> 1) + 5, game.screenCenterY - 20 - baseOffset);
                    }
                }
            }

            // The transient arrow flags clear once bonusTimer passes 500, and only on key-only
            // devices.
            if (game.bonusTimer > 500L) {
                if (game.keyHeld) {
                    game.keyHeld = false;
                }

                if (game.exitRequested) {
                    game.exitRequested = false;
                }
            }
        }

    }

    /**
     * Empties the slot row so the next drawSelectorArrows call sizes it again; speedLevel returns
     * to 1, not 0.
     */
    public final void closeDialog() {
        game.waterCount = 0;
        game.speedLevel = 1;
        firstDraw = true;
    }

    /**
     * Fills drawStatsPanel's six captions from text ids 70 to 75 and its six bar frame ids; it
     * must run before that panel is painted.
     */
    public final void initIconTables() {
        labels[0] = game.textBank.getText(70);
        labels[1] = game.textBank.getText(71);
        labels[2] = game.textBank.getText(72);
        labels[3] = game.textBank.getText(73);
        labels[4] = game.textBank.getText(74);
        labels[5] = game.textBank.getText(75);
        iconIds[0] = 0xA0009;
        iconIds[1] = 0xA000A;
        iconIds[2] = 0xA000B;
        iconIds[3] = 0xA000C;
        iconIds[4] = 0xA000D;
        iconIds[5] = 0xA000E;
    }

    /**
     * Returns the main menu to its starting selection and requests a full repaint; with a save
     * pendingNotice 0 highlights row 1 in drawGridRows, without one pendingNotice 1 highlights row
     * 2, since row 1 is then greyed.
     */
    public final void close() {
        if (game.saveExists) {
            game.pendingNotice = 0;
        } else {
            game.pendingNotice = 1;
        }

        // Resets the slot, list scroll, list highlight and selector position used by the panels.
        game.selectedSlot = 0;
        game.layoutMargin = 0;
        game.hitCount = 0;
        game.speedLevel = 1;
        game.needsRepaint = true;
    }

    /**
     * Draws the left and right header arrows at y 16 and clears their transient flags once
     * cooldownTimer passes 500.
     */
    public final void drawNavButtons() {
        if (((Canvas) game).hasPointerEvents()) {
            // The arrows are hidden in selectedSlot 1 outside menuMode 2, in selectedSlot 3 with
            // fireLit, and in selectedSlot 5 with isDirty.
            if ((game.selectedSlot != 1 || game.menuMode == 2)
                    && (game.selectedSlot != 3 || !game.fireLit)
                    && (game.selectedSlot != 5 || !game.isDirty)) {
                // touchHeld and menuOpen pick the alternate left and right frames; the right arrow
                // sits 20 in from the edge on touch and 16 otherwise.
                if (game.touchHeld) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655413, 8, 16);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655411, 8, 16);
                }
                if (game.menuOpen) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655414, GameCanvas.screenWidth() - 8 - 12, 16);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655412, GameCanvas.screenWidth() - 8 - 12, 16);
                }
            }
        } else if ((game.selectedSlot != 1 || game.menuMode == 2)
                && (game.selectedSlot != 3 || !game.fireLit)
                && (game.selectedSlot != 5 || !game.isDirty)) {
            if (game.touchHeld) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655401, 8, 16);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655399, 8, 16);
            }
            if (game.menuOpen) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655402, GameCanvas.screenWidth() - 16, 16);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655400, GameCanvas.screenWidth() - 16, 16);
            }
        }

        // The flags clear even while the arrows are hidden.
        if (game.cooldownTimer > 500L) {
            if (game.touchHeld) {
                game.touchHeld = false;
            }

            if (game.menuOpen) {
                game.menuOpen = false;
            }
        }

    }

    /**
     * confirmIndex 0 to 5 picks the panel; any other value draws nothing. Panels 0 and 5 also
     * paint the slot row when selectedSlot is 1, after the list so it lands on top.
     */
    public final void drawCurrentPanel() {
        if (game.confirmIndex == 0) {
            drawScrollList(game.textBank.getText(57), game.stateFlags);
            if (game.selectedSlot == 1) {
                drawSelectorArrows();
            }
        } else if (game.confirmIndex == 1) {
            drawStatsPanel(game.textBank.getText(58));
        } else if (game.confirmIndex == 2) {
            drawEquipPanel(game.textBank.getText(60));
        } else if (game.confirmIndex == 3) {
            game.menuScreen.paintMap(game.textBank.getText(67));
        } else if (game.confirmIndex == 4) {
            game.menuScreen.paintStatus(game.textBank.getText(68));
        } else if (game.confirmIndex == 5) {
            drawPageList(game.textBank.getText(65));
            if (game.selectedSlot == 1) {
                drawSelectorArrows();
            }
        }

    }

    /**
     * Paints the state-entry list under a header at y 16: striped rows of height screenPadding
     * from y 52 (touch) or 40, then scroll arrows and nav buttons. The list part runs once per
     * needsRepaint; the arrows and nav buttons are drawn on every call.
     */
    private void drawScrollList(StringBuffer headerText, byte[] flagIds) {
        int bottomArrowY;
        if (((Canvas) game).hasPointerEvents()) {
            // Just below the last row: screenPadding 20 and layoutRows 6 give 52 + 120 = 172 on
            // touch.
            bottomArrowY = 52 + game.screenPadding * game.layoutRows;
        } else {
            bottomArrowY = 40 + game.screenPadding * game.layoutRows;
        }

        int i2;
        if (game.needsRepaint) {
            game.needsRepaint = false;
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());

            // Stripe colour follows row parity flipped by layoutMargin's parity, so a stripe stays
            // with its entry when the list scrolls by one. Example: with layoutMargin 1, row 0
            // shows entry 1 and gets 6965, the colour entry 1 had in row 1 before scrolling.
            for (i2 = 0; i2 < game.layoutRows; ++i2) {
                if (i2 % 2 == 0) {
                    if (game.layoutMargin % 2 == 0) {
                        ((GameCanvas) game).graphics.setColor(10061);
                    } else {
                        ((GameCanvas) game).graphics.setColor(6965);
                    }
                } else if (game.layoutMargin % 2 == 0) {
                    ((GameCanvas) game).graphics.setColor(6965);
                } else {
                    ((GameCanvas) game).graphics.setColor(10061);
                }

                if (((Canvas) game).hasPointerEvents()) {
                    ((GameCanvas) game).graphics.fillRect(0, 52 + i2 * game.screenPadding, GameCanvas.screenWidth(), game.screenPadding);
                } else {
                    ((GameCanvas) game).graphics.fillRect(0, 40 + i2 * game.screenPadding, GameCanvas.screenWidth(), game.screenPadding);
                }
            }

            // Header strip at y 16, below the nav-button line.
            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655375, 0, 16);

                for (i2 = 1; i2 < game.screenCenterX + 1; ++i2) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655376, 2 * i2, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655377, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (24 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655360, 0, 16);

                for (i2 = 1; i2 < game.screenCenterX + 1; ++i2) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655361, 2 * i2, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655362, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (16 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }

            // layoutCols is the number of rows to draw: stateCount, capped at layoutRows on
            // key-only devices. On touch it is capped only in subState 6 with menuMode 1 and
            // selectedSlot 0, or when selectedSlot is 1, and then to the entries left after
            // layoutMargin if fewer than layoutRows remain; in other touch states it stays at
            // stateCount.
            game.layoutCols = game.stateCount;
            if (game.layoutCols > game.layoutRows) {
                if (((Canvas) game).hasPointerEvents()) {
                    if ((game.subState == 6 && game.menuMode == 1 && game.selectedSlot == 0) || game.selectedSlot == 1) {
                        if (game.layoutCols - game.layoutMargin < game.layoutRows) {
                            game.layoutCols = game.stateCount - game.layoutMargin;
                        } else {
                            game.layoutCols = game.layoutRows;
                        }
                    }
                } else {
                    game.layoutCols = game.layoutRows;
                }
            }

            // Draws entries layoutMargin to layoutMargin + layoutCols - 1, each centred in its
            // stripe plus 4; the entry at hitCount is white.
            for (i2 = game.layoutMargin; i2 < game.layoutCols + game.layoutMargin; ++i2) {
                if (i2 == game.hitCount) {
                    rowColor = 0xFFFFFF;
                } else {
                    rowColor = 0x99FF;
                }

                // Each row is the messageTexts name looked up through flagIds, then .. and the
                // matching stateValues entry.
                StringBuffer line = new StringBuffer().append(game.messageTexts[flagIds[i2]]).append(new StringBuffer().append("..").append(game.stateValues[i2]).toString());
                if (((Canvas) game).hasPointerEvents()) {
                    game.textBank.drawText(((GameCanvas) game).graphics, line, GameCanvas.screenWidth() >> 1, 52 + game.screenPadding * (i2 - game.layoutMargin) + game.screenPadding / 2 + 4, rowColor, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                } else {
                    game.textBank.drawText(((GameCanvas) game).graphics, line, GameCanvas.screenWidth() >> 1, 40 + game.screenPadding * (i2 - game.layoutMargin) + game.screenPadding / 2 + 4, rowColor, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                }
            }
        }

        // In selectedSlot 1 outside menuMode 2 both arrows show fixed frames. Otherwise the up
        // arrow depends on soundChanged and layoutMargin > 0, and the down arrow on hintShown and
        // whether entries remain below the visible rows.
        if (game.selectedSlot == 1 && game.menuMode != 2) {
            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655421, (GameCanvas.screenWidth() >> 1) - 12, 40);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655422, (GameCanvas.screenWidth() >> 1) - 12, bottomArrowY);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655409, (GameCanvas.screenWidth() >> 1) - 8, 32);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655410, (GameCanvas.screenWidth() >> 1) - 8, bottomArrowY);
            }
        } else {
            if (((Canvas) game).hasPointerEvents()) {
                if (game.soundChanged) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655419, (GameCanvas.screenWidth() >> 1) - 12, 40);
                } else if (game.layoutMargin > 0) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655417, (GameCanvas.screenWidth() >> 1) - 12, 40);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655421, (GameCanvas.screenWidth() >> 1) - 12, 40);
                }

                if (game.hintShown) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655420, (GameCanvas.screenWidth() >> 1) - 12, bottomArrowY);
                } else if (game.stateCount > game.layoutCols && game.layoutCols + game.layoutMargin < game.stateCount) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655418, (GameCanvas.screenWidth() >> 1) - 12, bottomArrowY);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655422, (GameCanvas.screenWidth() >> 1) - 12, bottomArrowY);
                }
            } else {
                if (game.soundChanged) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655407, (GameCanvas.screenWidth() >> 1) - 8, 32);
                } else if (game.layoutMargin > 0) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 0xA002D, (GameCanvas.screenWidth() >> 1) - 8, 32);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655409, (GameCanvas.screenWidth() >> 1) - 8, 32);
                }

                if (game.hintShown) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655408, (GameCanvas.screenWidth() >> 1) - 8, bottomArrowY);
                } else if (game.stateCount > game.layoutCols && game.layoutCols + game.layoutMargin < game.stateCount) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655406, (GameCanvas.screenWidth() >> 1) - 8, bottomArrowY);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655410, (GameCanvas.screenWidth() >> 1) - 8, bottomArrowY);
                }
            }

            // The transient flags clear after delayTimer passes 500, in this branch only.
            if (game.delayTimer > 500L) {
                if (game.soundChanged) {
                    game.soundChanged = false;
                }

                if (game.hintShown) {
                    game.hintShown = false;
                }
            }
        }

        // Nav buttons are drawn on every call, after the arrows.
        drawNavButtons();
    }

    /**
     * Paints six labelled bars under a header: the first three blink when low as in
     * drawStatusBars, the last three show offsetX, offsetY and zoom frames.
     */
    private void drawStatsPanel(StringBuffer headerText) {
        // Same cellGap percentages as drawStatusBars, recomputed on each call.
        int firstPercent = (int) (game.cellWidth * 100.0F / game.cellGap);
        int secondPercent = (int) (game.cellHeight * 100.0F / game.cellGap);
        int thirdPercent = (int) (game.cellSize * 100.0F / game.cellGap);
        if (game.needsRepaint) {
            game.needsRepaint = false;
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            int i3;
            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655375, 0, 16);

                for (i3 = 1; i3 < game.screenCenterX + 1; ++i3) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655376, 2 * i3, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655377, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (24 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655360, 0, 16);

                for (i3 = 1; i3 < game.screenCenterX + 1; ++i3) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655361, 2 * i3, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655362, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (16 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }

            // top centres six rows of (rowGap * 3 / 2 + 12) in the height below the header.
            // Example: height 320 and rowGap 10 give 6 * 27 = 162 and top = 32 + (268 - 162) / 2 =
            // 85.
            int top = 32 + (GameCanvas.screenHeight() - 52 - 6 * (game.rowGap * 3 / 2 + 12)) / 2;
            // Row icons sit at screenWidth / 8, one row every 12 + rowGap pixels, 6 below the top.
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655393, GameCanvas.screenWidth() >> 3, top + 6);
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655394, GameCanvas.screenWidth() >> 3, top + (12 + game.rowGap * 1) * 1 + 6);
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655395, GameCanvas.screenWidth() >> 3, top + (12 + game.rowGap * 1) * 2 + 6);
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655396, GameCanvas.screenWidth() >> 3, top + (12 + game.rowGap * 1) * 3 + 6);
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655397, GameCanvas.screenWidth() >> 3, top + (12 + game.rowGap * 1) * 4 + 6);
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655398, GameCanvas.screenWidth() >> 3, top + (12 + game.rowGap * 1) * 5 + 6);

            // Each bar's y is top + row * (13 + rowGap), written as 7 * row + (6 + rowGap) * row;
            // its black background is cellGap pixels wide and 8 high, starting 28 right of the
            // icon column.
            for (int row = 0; row < 6; ++row) {
                ((GameCanvas) game).graphics.setColor(0);
                ((GameCanvas) game).graphics.fillRect((GameCanvas.screenWidth() >> 3) + 28, 7 * row + top + (6 + game.rowGap * 1) * row, 1 * (int) game.cellGap, 8);
                // A low bar sets needsRepaint again, so the panel repaints every frame while any
                // of the first three is at 10 percent or less.
                int x;
                if (row == 0) {
                    if (firstPercent > 10) {
                        for (x = 0; x < game.cellWidth; ++x) {
                            game.imageBank.drawFrame(((GameCanvas) game).graphics, iconIds[row], (GameCanvas.screenWidth() >> 3) + 28 + 1 * x, 7 * row + top + (6 + game.rowGap * 1) * row);
                        }
                    } else if (!barOneFull || firstPercent > 10) {
                        game.needsRepaint = true;
                        for (x = 0; x < game.cellWidth; ++x) {
                            game.imageBank.drawFrame(((GameCanvas) game).graphics, iconIds[row], (GameCanvas.screenWidth() >> 3) + 28 + 1 * x, 7 * row + top + (6 + game.rowGap * 1) * row);
                        }
                    } else {
                        game.needsRepaint = true;
                        ((GameCanvas) game).graphics.setColor(0xFFFFFF);
                        ((GameCanvas) game).graphics.fillRect((GameCanvas.screenWidth() >> 3) + 28, 7 * row + top + (6 + game.rowGap * 1) * row, 1 * (int) game.cellGap * firstPercent / 100, 8);
                    }
                } else if (row == 1) {
                    if (secondPercent > 10) {
                        for (x = 0; x < game.cellHeight; ++x) {
                            game.imageBank.drawFrame(((GameCanvas) game).graphics, iconIds[row], (GameCanvas.screenWidth() >> 3) + 28 + 1 * x, 7 * row + top + (6 + game.rowGap * 1) * row);
                        }
                    } else if (!barTwoFull) {
                        game.needsRepaint = true;
                        for (x = 0; x < game.cellHeight; ++x) {
                            game.imageBank.drawFrame(((GameCanvas) game).graphics, iconIds[row], (GameCanvas.screenWidth() >> 3) + 28 + 1 * x, 7 * row + top + (6 + game.rowGap * 1) * row);
                        }
                    } else {
                        game.needsRepaint = true;
                        ((GameCanvas) game).graphics.setColor(0xFFFFFF);
                        ((GameCanvas) game).graphics.fillRect((GameCanvas.screenWidth() >> 3) + 28, 7 * row + top + (6 + game.rowGap * 1) * row, 1 * (int) game.cellGap * secondPercent / 100, 8);
                    }
                } else if (row == 2) {
                    if (thirdPercent > 10) {
                        for (x = 0; x < game.cellSize; ++x) {
                            game.imageBank.drawFrame(((GameCanvas) game).graphics, iconIds[row], (GameCanvas.screenWidth() >> 3) + 28 + 1 * x, 7 * row + top + (6 + game.rowGap * 1) * row);
                        }
                    } else if (!barThreeFull) {
                        game.needsRepaint = true;
                        for (x = 0; x < game.cellSize; ++x) {
                            game.imageBank.drawFrame(((GameCanvas) game).graphics, iconIds[row], (GameCanvas.screenWidth() >> 3) + 28 + 1 * x, 7 * row + top + (6 + game.rowGap * 1) * row);
                        }
                    } else {
                        game.needsRepaint = true;
                        ((GameCanvas) game).graphics.setColor(0xFFFFFF);
                        ((GameCanvas) game).graphics.fillRect((GameCanvas.screenWidth() >> 3) + 28, 7 * row + top + (6 + game.rowGap * 1) * row, 1 * (int) game.cellGap * thirdPercent / 100, 8);
                    }
                } else if (row == 3) {
                    // Rows 3 to 5 draw one frame per unit of offsetX, offsetY and zoom, with no
                    // blink.
                    for (x = 0; x < game.offsetX; ++x) {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, iconIds[row], (GameCanvas.screenWidth() >> 3) + 28 + 1 * x, 7 * row + top + (6 + game.rowGap * 1) * row);
                    }
                } else if (row == 4) {
                    for (x = 0; x < game.offsetY; ++x) {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, iconIds[row], (GameCanvas.screenWidth() >> 3) + 28 + 1 * x, 7 * row + top + (6 + game.rowGap * 1) * row);
                    }
                } else if (row == 5) {
                    for (x = 0; x < game.zoom; ++x) {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, iconIds[row], (GameCanvas.screenWidth() >> 3) + 28 + 1 * x, 7 * row + top + (6 + game.rowGap * 1) * row);
                    }
                }

                // Captions sit cellGap + screenWidth / 17 right of the bar start, 7 pixels below
                // the bar row's top.
                game.textBank.drawText(((GameCanvas) game).graphics, labels[row], (GameCanvas.screenWidth() >> 3) + 28 + 1 * (int) game.cellGap + GameCanvas.screenWidth() / 17, 7 + 7 * row + top + (6 + game.rowGap * 1) * row, 0x99FF, 68, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }
        }

        // Nav buttons on every call, whether or not the panel repainted.
        drawNavButtons();
    }

    /**
     * Shows one item's name, icon and paginated description. Titles for slots 60 to 119 load on
     * demand; layout runs under isActive, the paint under canLoad, and soft-key arrows on every
     * call while canSave is set.
     */
    public final void drawItemInfo(StringBuffer headerText, int slotIndex) {
        int i1;
        // When a slot in 60 to 119 has no title yet, all 60 titles for that range are read from
        // text slot 3 (ids counting up from 196608), the slot is unloaded and goToMenu() is
        // called; the test is per requested slot, so any missing title reloads the whole range.
        if (game.messageTitles[slotIndex] == null && slotIndex > 59 && slotIndex < 120) {
            game.textBank.selectSlot(3);
            for (i1 = 0; i1 < 60; ++i1) {
                game.messageTitles[i1 + 60] = game.textBank.getText(196608 + i1).toString();
            }
            game.textBank.unloadSlot(3);
            game.goToMenu();
        }

        // The title is copied into a new StringBuffer before pagination, so the messageTitles
        // entry itself is not changed.
        if (game.isActive) {
            title = new StringBuffer().append(game.messageTitles[slotIndex]);
            game.menuScreen.paginateText(title, GameCanvas.screenWidth() >> 1, 111, GameCanvas.screenWidth(), GameCanvas.screenHeight() - 106 - 20);
            game.isActive = false;
        }

        // Repaint pass, once per canLoad request.
        if (game.canLoad) {
            game.canLoad = false;
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655375, 0, 16);

                for (i1 = 1; i1 < game.screenCenterX + 1; ++i1) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655376, 2 * i1, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655377, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (24 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655360, 0, 16);

                for (i1 = 1; i1 < game.screenCenterX + 1; ++i1) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655361, 2 * i1, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655362, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (16 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }

            // The name is drawn at y 55 on touch and 43 otherwise, with the icon 20 pixels lower,
            // or 30 lower for slots 4, 43, 44, 51, 52, 53 and 62. Slots 9, 10, 17 and 18 and items
            // whose itemTypes entry is -1 get no icon.
            StringBuffer name = new StringBuffer().append(game.messageTexts[slotIndex]);
            if (((Canvas) game).hasPointerEvents()) {
                game.textBank.drawText(((GameCanvas) game).graphics, name, GameCanvas.screenWidth() >> 1, 55, 0xFFFFFF, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                if (game.itemTypes[slotIndex] != -1 && slotIndex != 18 && slotIndex != 9 && slotIndex != 10 && slotIndex != 17) {
                    if (slotIndex != 4 && slotIndex != 43 && slotIndex != 44 && slotIndex != 51 && slotIndex != 52 && slotIndex != 53 && slotIndex != 62) {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.itemTypes[slotIndex], GameCanvas.screenWidth() >> 1, 75);
                    } else {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.itemTypes[slotIndex], GameCanvas.screenWidth() >> 1, 85);
                    }
                }

                // Selection is set from messageQueue before the description, as in
                // drawTitledScreen.
                TextBank.setSelection(Integer.parseInt(game.messageQueue.elementAt(game.score).toString()));
                // The description starts at y 107 on both device kinds, with height screenHeight -
                // 126 passed; the layout pass paginated it from y 111.
                game.textBank.drawText(((GameCanvas) game).graphics, title, GameCanvas.screenWidth() >> 1, 107, 0xFFFFFF, 0x441, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight() - 106 - 20, 0, 0);
            } else {
                game.textBank.drawText(((GameCanvas) game).graphics, name, GameCanvas.screenWidth() >> 1, 43, 0xFFFFFF, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                if (game.itemTypes[slotIndex] != -1 && slotIndex != 18 && slotIndex != 9 && slotIndex != 10 && slotIndex != 17) {
                    if (slotIndex != 4 && slotIndex != 43 && slotIndex != 44 && slotIndex != 51 && slotIndex != 52 && slotIndex != 53 && slotIndex != 62) {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.itemTypes[slotIndex], GameCanvas.screenWidth() >> 1, 63);
                    } else {
                        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.itemTypes[slotIndex], GameCanvas.screenWidth() >> 1, 73);
                    }
                }

                TextBank.setSelection(Integer.parseInt(game.messageQueue.elementAt(game.score).toString()));
                game.textBank.drawText(((GameCanvas) game).graphics, title, GameCanvas.screenWidth() >> 1, 107, 0xFFFFFF, 0x441, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight() - 106 - 20, 0, 0);
            }
        }
        // Soft-key arrows use the same position on every device: 8 left of centre, from y 86 to
        // screenHeight - 13.
        if (game.canSave) {
            game.menuScreen.paintSoftKeys((GameCanvas.screenWidth() >> 1) - 8, 86, GameCanvas.screenHeight() - 12 - 1);
        }
    }

    /**
     * Paints a centre box with a base frame and up to four layered item frames, four arrow rows on
     * each side keyed by lastKey, and the nav buttons. The box is drawn on needsRepaint only; the
     * arrows on every call.
     */
    private void drawEquipPanel(StringBuffer headerText) {
        int i1;
        if (game.needsRepaint) {
            game.needsRepaint = false;
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655375, 0, 16);

                for (i1 = 1; i1 < game.screenCenterX + 1; ++i1) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655376, 2 * i1, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655377, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (24 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655360, 0, 16);

                for (i1 = 1; i1 < game.screenCenterX + 1; ++i1) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655361, 2 * i1, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655362, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (16 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }

            ((GameCanvas) game).graphics.setColor(26265);
            ((GameCanvas) game).graphics.fillRect((GameCanvas.screenWidth() >> 1) - 24, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 24, 48, 51);
            // The vertical centre is 32 + (screenHeight - 52) / 2, since >> binds looser than -
            // and + and applies to the whole difference. The box is 48 by 51 from 24 above and
            // left of the centre. Example: height 320 gives a centre of 166, box top 142 and the
            // base frame at 179.
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 0x30000, GameCanvas.screenWidth() >> 1, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 24 + 37);
            // Each layer is drawn only when its slot entry is not -1: slotTimers at fireCount,
            // slotStates at toolCount, slotCounts at stoneCount and slotIds at woodCount, each
            // mapped through itemTypes.
            if (game.slotTimers[game.fireCount] != -1) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, game.itemTypes[game.slotTimers[game.fireCount]], GameCanvas.screenWidth() >> 1, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 24 + 37);
            }

            if (game.slotStates[game.toolCount] != -1) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, game.itemTypes[game.slotStates[game.toolCount]], GameCanvas.screenWidth() >> 1, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 24 + 37);
            }

            if (game.slotCounts[game.stoneCount] != -1) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, game.itemTypes[game.slotCounts[game.stoneCount]], GameCanvas.screenWidth() >> 1, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 24 + 37);
            }

            // The last layer's y also adds the first entries of statusPanel.downOffsetX and
            // downOffsetY.
            if (game.slotIds[game.woodCount] != -1) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, game.itemTypes[game.slotIds[game.woodCount]], GameCanvas.screenWidth() >> 1, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 24 + game.statusPanel.downOffsetX[0] + 37 + game.statusPanel.downOffsetY[0]);
            }
        }

        // With fireLit, four arrow rows on each side at centre y - 35, - 17, + 1 and + 19, left at
        // centre x - 40 and right at + 33. Only the row matching lastKey gets an active frame, its
        // transient variant while craftUnlocked (left) or shelterBuilt (right) is set; the others
        // get inactive frames.
        if (game.fireLit) {
            if (game.lastKey == 0) {
                if (game.craftUnlocked) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655401, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 32 - 3);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655399, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 32 - 3);
                }
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655403, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 32 - 3);
            }

            if (game.lastKey == 1) {
                if (game.craftUnlocked) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655401, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 16 - 1);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655399, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 16 - 1);
                }
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655403, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 16 - 1);
            }

            if (game.lastKey == 2) {
                if (game.craftUnlocked) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655401, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 1);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655399, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 1);
                }
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655403, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 1);
            }

            if (game.lastKey == 3) {
                if (game.craftUnlocked) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655401, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 16 + 3);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655399, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 16 + 3);
                }
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655403, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 16 + 3);
            }

            if (game.lastKey == 0) {
                if (game.shelterBuilt) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655402, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 32 - 3);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655400, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 32 - 3);
                }
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655404, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 32 - 3);
            }

            if (game.lastKey == 1) {
                if (game.shelterBuilt) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655402, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 16 - 1);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655400, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 16 - 1);
                }
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655404, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 16 - 1);
            }

            if (game.lastKey == 2) {
                if (game.shelterBuilt) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655402, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 1);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655400, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 1);
                }
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655404, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 1);
            }

            if (game.lastKey == 3) {
                if (game.shelterBuilt) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655402, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 16 + 3);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655400, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 16 + 3);
                }
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655404, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 16 + 3);
            }
        } else {
            // Without fireLit all eight arrows take the inactive frames whatever lastKey is.
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655403, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 32 - 3);
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655403, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 16 - 1);
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655403, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 1);
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655403, (GameCanvas.screenWidth() >> 1) - 19 - 21, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 16 + 3);
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655404, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 32 - 3);
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655404, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) - 16 - 1);
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655404, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 1);
            game.imageBank.drawFrame(((GameCanvas) game).graphics, 655404, (GameCanvas.screenWidth() >> 1) + 19 + 14, 32 + (GameCanvas.screenHeight() - 32 - 20 >> 1) + 16 + 3);
        }

        // craftUnlocked and shelterBuilt clear once spawnTimer passes 500.
        if (game.spawnTimer > 500L) {
            if (game.craftUnlocked) {
                game.craftUnlocked = false;
            }

            if (game.shelterBuilt) {
                game.shelterBuilt = false;
            }
        }

        drawNavButtons();
    }

    /**
     * Draws a header and two option lines (text ids 77 and 78) once per needsRepaint. It calls
     * neither refresh() nor drawNavButtons.
     */
    public final void drawTextPanel(StringBuffer headerText) {
        if (game.needsRepaint) {
            game.needsRepaint = false;
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            int i2;
            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655375, 0, 16);

                for (i2 = 1; i2 < game.screenCenterX + 1; ++i2) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655376, 2 * i2, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655377, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (24 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655360, 0, 16);

                for (i2 = 1; i2 < game.screenCenterX + 1; ++i2) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655361, 2 * i2, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655362, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (16 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }

            // hintLevel 0 or 1 whitens the matching line; the other stays 26265, and any other
            // hintLevel leaves both at 26265.
            if (game.hintLevel == 0) {
                game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(77), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 2 - game.lineHeight * 2, 0xFFFFFF, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(77), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 2 - game.lineHeight * 2, 26265, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }

            if (game.hintLevel == 1) {
                game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(78), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 2 + game.lineHeight, 0xFFFFFF, 0x11, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(78), GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() / 2 + game.lineHeight, 26265, 0x11, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }

        }
    }

    /**
     * Same layout and arrow logic as drawScrollList, but for held items: rows come from itemFlags
     * through messageTexts and the white row is weaponIndex.
     */
    private void drawPageList(StringBuffer headerText) {
        int bottomArrowY;
        if (((Canvas) game).hasPointerEvents()) {
            bottomArrowY = 52 + game.screenPadding * game.layoutRows;
        } else {
            bottomArrowY = 40 + game.screenPadding * game.layoutRows;
        }

        int i2;
        if (game.needsRepaint) {
            game.needsRepaint = false;
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());

            for (i2 = 0; i2 < game.layoutRows; ++i2) {
                if (i2 % 2 == 0) {
                    if (game.layoutMargin % 2 == 0) {
                        ((GameCanvas) game).graphics.setColor(10061);
                    } else {
                        ((GameCanvas) game).graphics.setColor(6965);
                    }
                } else if (game.layoutMargin % 2 == 0) {
                    ((GameCanvas) game).graphics.setColor(6965);
                } else {
                    ((GameCanvas) game).graphics.setColor(10061);
                }

                if (((Canvas) game).hasPointerEvents()) {
                    ((GameCanvas) game).graphics.fillRect(0, 52 + i2 * game.screenPadding, GameCanvas.screenWidth(), game.screenPadding);
                } else {
                    ((GameCanvas) game).graphics.fillRect(0, 40 + i2 * game.screenPadding, GameCanvas.screenWidth(), game.screenPadding);
                }
            }

            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655375, 0, 16);

                for (i2 = 1; i2 < game.screenCenterX + 1; ++i2) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655376, 2 * i2, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655377, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (24 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655360, 0, 16);

                for (i2 = 1; i2 < game.screenCenterX + 1; ++i2) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655361, 2 * i2, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655362, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (16 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }

            // Unlike drawScrollList, the row count is capped at layoutRows on every device.
            game.layoutCols = game.itemCount;
            if (game.layoutCols > game.layoutRows) {
                game.layoutCols = game.layoutRows;
            }

            // Rows show only the item name, with no count suffix.
            for (i2 = game.layoutMargin; i2 < game.layoutCols + game.layoutMargin; ++i2) {
                if (i2 == game.weaponIndex) {
                    rowColor = 0xFFFFFF;
                } else {
                    rowColor = 0x99FF;
                }

                StringBuffer line = new StringBuffer().append(game.messageTexts[game.itemFlags[i2]]);
                if (((Canvas) game).hasPointerEvents()) {
                    game.textBank.drawText(((GameCanvas) game).graphics, line, GameCanvas.screenWidth() >> 1, 52 + game.screenPadding * (i2 - game.layoutMargin) + game.screenPadding / 2 + 4, rowColor, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                } else {
                    game.textBank.drawText(((GameCanvas) game).graphics, line, GameCanvas.screenWidth() >> 1, 40 + game.screenPadding * (i2 - game.layoutMargin) + game.screenPadding / 2 + 4, rowColor, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                }
            }
        }

        // Fixed arrows in selectedSlot 1 outside menuMode 2, as in drawScrollList.
        if (game.selectedSlot == 1 && game.menuMode != 2) {
            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655421, (GameCanvas.screenWidth() >> 1) - 12, 40);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655422, (GameCanvas.screenWidth() >> 1) - 12, bottomArrowY);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655409, (GameCanvas.screenWidth() >> 1) - 8, 32);
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655410, (GameCanvas.screenWidth() >> 1) - 8, bottomArrowY);
            }
        } else {
            if (((Canvas) game).hasPointerEvents()) {
                if (game.soundChanged) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655419, (GameCanvas.screenWidth() >> 1) - 12, 40);
                } else if (game.layoutMargin > 0) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655417, (GameCanvas.screenWidth() >> 1) - 12, 40);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655421, (GameCanvas.screenWidth() >> 1) - 12, 40);
                }

                // The down arrow takes its scroll frame while more items exist than rows and the
                // last visible index is still before itemCount.
                if (game.hintShown) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655420, (GameCanvas.screenWidth() >> 1) - 12, bottomArrowY);
                } else if (game.itemCount > game.layoutCols && game.layoutCols + game.layoutMargin < game.itemCount) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655418, (GameCanvas.screenWidth() >> 1) - 12, bottomArrowY);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655422, (GameCanvas.screenWidth() >> 1) - 12, bottomArrowY);
                }
            } else {
                if (game.soundChanged) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655407, (GameCanvas.screenWidth() >> 1) - 8, 32);
                } else if (game.layoutMargin > 0) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655405, (GameCanvas.screenWidth() >> 1) - 8, 32);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655409, (GameCanvas.screenWidth() >> 1) - 8, 32);
                }

                if (game.hintShown) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655408, (GameCanvas.screenWidth() >> 1) - 8, bottomArrowY);
                } else if (game.itemCount > game.layoutCols && game.layoutCols + game.layoutMargin < game.itemCount) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655406, (GameCanvas.screenWidth() >> 1) - 8, bottomArrowY);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655410, (GameCanvas.screenWidth() >> 1) - 8, bottomArrowY);
                }
            }

            // The transient flags clear after delayTimer passes 500, in this branch only.
            if (game.delayTimer > 500L) {
                if (game.soundChanged) {
                    game.soundChanged = false;
                }

                if (game.hintShown) {
                    game.hintShown = false;
                }
            }
        }

        drawNavButtons();
    }

    /**
     * Clears the menu mode, three flags and the first 120 entries of the journal, quest and log
     * arrays, zeroes their counts and coinCount, then calls close(). The arrays must hold at least
     * 120 entries. drawInventoryList's rebuild appends from these counts, so it relies on them
     * being zero beforehand.
     */
    public final void resetGameState() {
        game.menuMode = 0;
        game.isFull = false;
        game.isEmpty = false;
        game.isLocked = false;

        // Entries are set to empty strings rather than null, so later equals calls on them stay
        // valid.
        for (int i1 = 0; i1 < 120; ++i1) {
            game.journalEntries[i1] = "";
            game.questTitles[i1] = "";
            game.logLines[i1] = "";
        }

        game.journalCount = 0;
        game.questCount = 0;
        game.logCount = 0;
        game.coinCount = 0;
        close();
    }

    /**
     * When listDirty is set, builds a journal of items matched by the current state flags and
     * splits it into quest and log lists; then paints one of them depending on isFull. The list
     * part runs once per needsRepaint, the arrows on every call.
     */
    public final void drawInventoryList(StringBuffer headerText) {
        int bottomArrowY;
        if (((Canvas) game).hasPointerEvents()) {
            bottomArrowY = 52 + game.screenPadding * game.layoutRows;
        } else {
            bottomArrowY = 40 + game.screenPadding * game.layoutRows;
        }

        if (game.needsRepaint) {
            game.needsRepaint = false;
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());

            for (int i2 = 0; i2 < game.layoutRows; ++i2) {
                if (i2 % 2 == 0) {
                    if (game.layoutMargin % 2 == 0) {
                        ((GameCanvas) game).graphics.setColor(10061);
                    } else {
                        ((GameCanvas) game).graphics.setColor(6965);
                    }
                } else if (game.layoutMargin % 2 == 0) {
                    ((GameCanvas) game).graphics.setColor(6965);
                } else {
                    ((GameCanvas) game).graphics.setColor(10061);
                }

                if (((Canvas) game).hasPointerEvents()) {
                    ((GameCanvas) game).graphics.fillRect(0, 52 + i2 * game.screenPadding, GameCanvas.screenWidth(), game.screenPadding);
                } else {
                    ((GameCanvas) game).graphics.fillRect(0, 40 + i2 * game.screenPadding, GameCanvas.screenWidth(), game.screenPadding);
                }
            }

            int i3;
            if (((Canvas) game).hasPointerEvents()) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655375, 0, 16);

                for (i3 = 1; i3 < game.screenCenterX + 1; ++i3) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655376, 2 * i3, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655377, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (24 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655360, 0, 16);

                for (i3 = 1; i3 < game.screenCenterX + 1; ++i3) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655361, 2 * i3, 16);
                }

                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655362, GameCanvas.screenWidth() - 2, 16);
                game.textBank.drawText(((GameCanvas) game).graphics, headerText, GameCanvas.screenWidth() >> 1, 16 + (16 - game.lineHeight) / 2, 0xFFFFFF, 0x111, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            }

            // Zeroed at each list repaint.
            hitCountA = 0;
            hitCountB = 0;
            hitCountC = 0;
            hitCountD = 0;
            hitCountE = 0;
            hitCountF = 0;
            int i4;
            int i5;
            // The rebuild runs only while listDirty is set and clears it when done.
            if (game.listDirty) {
                int category;
                // The category comes from comparing messageTexts[17] by value with entries 9 and
                // 10: equal to 9 gives 2, equal to 10 gives 3, anything else 1. It widens the
                // accepted tileTypes: 1 takes only -1, 2 also 9, and 3 also 10.
                if (game.messageTexts[17].equals(game.messageTexts[9])) {
                    category = 2;
                } else if (game.messageTexts[17].equals(game.messageTexts[10])) {
                    category = 3;
                } else {
                    category = 1;
                }

                // Collect every item whose appearance matches a state flag and that is not held anywhere yet.
                for (i5 = 0; i5 < game.stateCount; ++i5) {
                    // Runs stateCount * 120 * 6 appearance checks, plus the list scans below for
                    // each match.
                    for (int i7 = 0; i7 < 120; ++i7) {
                        // The counter steps by 2, so appearance slots 0, 2, 4, 6, 8 and 10 are
                        // checked; a non-zero slot equal to the state flag makes the item a
                        // candidate.
                        for (int i8 = 0; i8 <= 10; i8++, i8++) {
                            if (game.npcAppearance[i7][i8] != 0 && game.stateFlags[i5] == game.npcAppearance[i7][i8]) {
                                // A candidate is added only if absent from itemFlags (compared as
                                // a byte, lossless for ids below 128), itemNames, the four slot
                                // arrays up to their level counts, and the journal itself. The
                                // name checks use ==, so only the same String object from
                                // messageTexts matches. The journal check keeps an item matched by
                                // several flags from being added twice.
                                if (category == 1 && game.tileTypes[i7] == -1) {
                                    itemAdded = true;

                                    for (i4 = 0; i4 < game.itemCount; ++i4) {
                                        if (game.itemFlags[i4] == (byte) i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.messageCount; ++i4) {
                                        if (game.itemNames[i4] == game.messageTexts[i7]) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.craftLevel; ++i4) {
                                        if (game.slotIds[i4] == i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.shelterLevel; ++i4) {
                                        if (game.slotCounts[i4] == i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.hutLevel; ++i4) {
                                        if (game.slotStates[i4] == i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.campLevel; ++i4) {
                                        if (game.craftRecipes[i4] == i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.journalCount; ++i4) {
                                        if (game.journalEntries[i4] == game.messageTexts[i7]) {
                                            itemAdded = false;
                                        }
                                    }

                                    // Appends at journalCount; the 120-entry arrays bound how many
                                    // items can be collected.
                                    if (itemAdded) {
                                        game.journalEntries[game.journalCount] = game.messageTexts[i7];
                                        ++game.journalCount;
                                    }
                                }

                                // Category 2 repeats the same checks and also accepts tileType 9.
                                if (category == 2 && (game.tileTypes[i7] == 9 || game.tileTypes[i7] == -1)) {
                                    itemAdded = true;

                                    for (i4 = 0; i4 < game.itemCount; ++i4) {
                                        if (game.itemFlags[i4] == (byte) i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.messageCount; ++i4) {
                                        if (game.itemNames[i4] == game.messageTexts[i7]) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.craftLevel; ++i4) {
                                        if (game.slotIds[i4] == i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.shelterLevel; ++i4) {
                                        if (game.slotCounts[i4] == i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.hutLevel; ++i4) {
                                        if (game.slotStates[i4] == i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.campLevel; ++i4) {
                                        if (game.craftRecipes[i4] == i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.journalCount; ++i4) {
                                        if (game.journalEntries[i4] == game.messageTexts[i7]) {
                                            itemAdded = false;
                                        }
                                    }

                                    if (itemAdded) {
                                        game.journalEntries[game.journalCount] = game.messageTexts[i7];
                                        ++game.journalCount;
                                    }
                                }

                                // Category 3 also accepts tileType 10.
                                if (category == 3 && (game.tileTypes[i7] == 9 || game.tileTypes[i7] == 10 || game.tileTypes[i7] == -1)) {
                                    itemAdded = true;

                                    for (i4 = 0; i4 < game.itemCount; ++i4) {
                                        if (game.itemFlags[i4] == (byte) i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.messageCount; ++i4) {
                                        if (game.itemNames[i4] == game.messageTexts[i7]) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.craftLevel; ++i4) {
                                        if (game.slotIds[i4] == i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.shelterLevel; ++i4) {
                                        if (game.slotCounts[i4] == i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.hutLevel; ++i4) {
                                        if (game.slotStates[i4] == i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.campLevel; ++i4) {
                                        if (game.craftRecipes[i4] == i7) {
                                            itemAdded = false;
                                        }
                                    }

                                    for (i4 = 0; i4 < game.journalCount; ++i4) {
                                        if (game.journalEntries[i4] == game.messageTexts[i7]) {
                                            itemAdded = false;
                                        }
                                    }

                                    if (itemAdded) {
                                        game.journalEntries[game.journalCount] = game.messageTexts[i7];
                                        ++game.journalCount;
                                    }
                                }
                            }
                        }
                    }
                }

                // Each journal entry is matched back to its item index by identity against
                // messageTexts.
                for (i5 = 0; i5 < game.journalCount; ++i5) {
                    for (int i6 = 0; i6 < 120; ++i6) {
                        if (game.journalEntries[i5] == game.messageTexts[i6]) {
                            // tileVariants 2, 3 and 5 send the entry to questTitles; any other
                            // variant sends it to logLines.
                            if (game.tileVariants[i6] != 3 && game.tileVariants[i6] != 5 && game.tileVariants[i6] != 2) {
                                game.logLines[game.logCount] = game.journalEntries[i5];
                                ++game.logCount;
                            } else {
                                // Quest entries skip messageTexts[17] in every category, also [9]
                                // in category 2, and both [9] and [10] in category 3, compared by
                                // value.
                                if (category == 1 && !game.journalEntries[i5].equals(game.messageTexts[17])) {
                                    game.questTitles[game.questCount] = game.journalEntries[i5];
                                    ++game.questCount;
                                }

                                if (category == 2 && !game.journalEntries[i5].equals(game.messageTexts[17])
                                        && !game.journalEntries[i5].equals(game.messageTexts[9])) {
                                    game.questTitles[game.questCount] = game.journalEntries[i5];
                                    ++game.questCount;
                                }

                                if (category == 3 && !game.journalEntries[i5].equals(game.messageTexts[17])
                                        && !game.journalEntries[i5].equals(game.messageTexts[9])
                                        && !game.journalEntries[i5].equals(game.messageTexts[10])) {
                                    game.questTitles[game.questCount] = game.journalEntries[i5];
                                    ++game.questCount;
                                }
                            }
                        }
                    }
                }

                // Cleared after the full rebuild, so the scan runs once per dirty mark.
                game.listDirty = false;
            }

            // isFull shows questTitles, otherwise logLines, with up to layoutRows entries from
            // layoutMargin on.
            game.layoutCols = 0;
            if (game.isFull) {
                game.layoutCols = game.questCount;
                if (game.layoutCols > game.layoutRows) {
                    game.layoutCols = game.layoutRows;
                }

                // The entry at coinCount is white, the rest 0x99FF; each row is centred in its
                // stripe.
                for (i5 = game.layoutMargin; i5 < game.layoutCols + game.layoutMargin; ++i5) {
                    if (i5 == game.coinCount) {
                        highlightColor = 0xFFFFFF;
                    } else {
                        highlightColor = 0x99FF;
                    }

                    StringBuffer line = new StringBuffer().append(game.questTitles[i5]);
                    if (((Canvas) game).hasPointerEvents()) {
                        game.textBank.drawText(((GameCanvas) game).graphics, line, GameCanvas.screenWidth() >> 1, 52 + game.screenPadding * (i5 - game.layoutMargin) + game.screenPadding / 2 + 4, highlightColor, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                    } else {
                        game.textBank.drawText(((GameCanvas) game).graphics, line, GameCanvas.screenWidth() >> 1, 40 + game.screenPadding * (i5 - game.layoutMargin) + game.screenPadding / 2 + 8, highlightColor, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                    }
                }
            } else {
                // The log list uses the same row layout and highlight.
                game.layoutCols = game.logCount;
                if (game.layoutCols > game.layoutRows) {
                    game.layoutCols = game.layoutRows;
                }

                for (i5 = game.layoutMargin; i5 < game.layoutCols + game.layoutMargin; ++i5) {
                    if (i5 == game.coinCount) {
                        highlightColor = 0xFFFFFF;
                    } else {
                        highlightColor = 0x99FF;
                    }

                    StringBuffer line = new StringBuffer(game.logLines[i5]);
                    if (((Canvas) game).hasPointerEvents()) {
                        game.textBank.drawText(((GameCanvas) game).graphics, line, GameCanvas.screenWidth() >> 1, 52 + game.screenPadding * (i5 - game.layoutMargin) + game.screenPadding / 2 + 4, highlightColor, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                    } else {
                        game.textBank.drawText(((GameCanvas) game).graphics, line, GameCanvas.screenWidth() >> 1, 40 + game.screenPadding * (i5 - game.layoutMargin) + game.screenPadding / 2 + 4, highlightColor, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
                    }
                }
            }
        }

        // Up arrow: the soundChanged frame first, else a frame for layoutMargin > 0, else the
        // top-of-list frame.
        if (((Canvas) game).hasPointerEvents()) {
            if (game.soundChanged) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655419, (GameCanvas.screenWidth() >> 1) - 12, 40);
            } else if (game.layoutMargin > 0) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655417, (GameCanvas.screenWidth() >> 1) - 12, 40);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655421, (GameCanvas.screenWidth() >> 1) - 12, 40);
            }

            // The down arrow checks the list currently shown, quests when isFull and log lines
            // otherwise.
            if (game.hintShown) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655420, (GameCanvas.screenWidth() >> 1) - 12, bottomArrowY);
            } else if (game.isFull) {
                // The down arrow takes its scroll frame while the list is longer than the rows and
                // layoutMargin has not reached count - layoutRows. Example: 10 quests and 6 rows
                // give the scroll frame at margins 0 to 3 and the end frame at 4.
                if (game.questCount > game.layoutRows && game.layoutMargin != game.questCount - game.layoutRows) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655418, (GameCanvas.screenWidth() >> 1) - 12, bottomArrowY);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655422, (GameCanvas.screenWidth() >> 1) - 12, bottomArrowY);
                }
            } else if (game.logCount > game.layoutRows && game.layoutMargin != game.logCount - game.layoutRows) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655418, (GameCanvas.screenWidth() >> 1) - 12, bottomArrowY);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655422, (GameCanvas.screenWidth() >> 1) - 12, bottomArrowY);
            }
        } else {
            if (game.soundChanged) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655407, (GameCanvas.screenWidth() >> 1) - 8, 32);
            } else if (game.layoutMargin > 0) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655405, (GameCanvas.screenWidth() >> 1) - 8, 32);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655409, (GameCanvas.screenWidth() >> 1) - 8, 32);
            }

            if (game.hintShown) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655408, (GameCanvas.screenWidth() >> 1) - 8, bottomArrowY);
            } else if (game.isFull) {
                if (game.questCount > game.layoutRows && game.layoutMargin != game.questCount - game.layoutRows) {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655406, (GameCanvas.screenWidth() >> 1) - 8, bottomArrowY);
                } else {
                    game.imageBank.drawFrame(((GameCanvas) game).graphics, 655410, (GameCanvas.screenWidth() >> 1) - 8, bottomArrowY);
                }
            } else if (game.logCount > game.layoutRows && game.layoutMargin != game.logCount - game.layoutRows) {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655406, (GameCanvas.screenWidth() >> 1) - 8, bottomArrowY);
            } else {
                game.imageBank.drawFrame(((GameCanvas) game).graphics, 655410, (GameCanvas.screenWidth() >> 1) - 8, bottomArrowY);
            }
        }

        // The transient flags clear once delayTimer passes 500, on every device.
        if (game.delayTimer > 500L) {
            if (game.soundChanged) {
                game.soundChanged = false;
            }

            if (game.hintShown) {
                game.hintShown = false;
            }
        }
    }

    /**
     * Draws one text at a third of the screen height and footer labels 115 and 116 at the
     * drawGridRows footer positions, once per needsRepaint.
     */
    public final void drawCenteredMessage(int textId) {
        if (game.needsRepaint) {
            game.needsRepaint = false;
            ((GameCanvas) game).graphics.setColor(13158);
            ((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
            // Centred horizontally in white; the footer pair below uses white too, where
            // drawGridRows uses 0x99FF.
            game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(textId), GameCanvas.screenWidth() / 2, GameCanvas.screenHeight() / 3, 0xFFFFFF, 0x41, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(115), game.hudColStep, game.footerY, 0xFFFFFF, 64 | game.hudRowStep | 0x100, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
            game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(116), game.footerX, game.footerBottom, 0xFFFFFF, 328, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
        }
    }
}
