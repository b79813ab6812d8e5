/*
 * Turns raw pointer press, drag and release coordinates into a numeric hit code in hitType by
 * testing the point against screen regions chosen from the shared GameState's subState, menuMode
 * and nested modes. onPress and onDrag record the point and call resolveHit only while screenState
 * is 2, or screenState is 0 with prevMenuState -2 and the game not busy; onRelease clears the
 * point and the press flags. resolveHit tests two rectangles owned by GameState first, then
 * dispatches on mode, and some branches also write the chosen row or icon index back into
 * GameState. Direction pads are split into four triangles around a centre by comparing |dx| with
 * |dy|. resolveHit never resets hitType, so a touch that matches nothing keeps the previous code.
 */
package data;

public final class TouchInput {

	/**
	 * Read for screen mode and layout numbers, and written back with selections such as
	 * pendingNotice, helpPage, speedLevel and needsRepaint.
	 */
	private GameState game;
	private int lineCount= 0;

	/**
	 * Centre of the menuMode 0 direction pad in pixels, recomputed by computeAnchors on each hit
	 * test in that mode.
	 */
	public int anchorX = 0, anchorY = 0;
	/**
	 * Last touch point; both are -1 after a release.
	 */
	public int touchX = -1, touchY = -1;
	/**
	 * Set when a direction or arrow region is hit in menuMode 0, 7 or similar branches, and
	 * cleared on release; onDrag only acts while it is true.
	 */
	public boolean pressed = false;
	/**
	 * Starts at -1; resolveHit overwrites it on a match and leaves it unchanged on a miss.
	 */
	public int hitType = -1;
	public boolean hasSelection = false;
	public boolean tapPending = false;

	/**
	 * Set once a drag begins so resolveHit skips the two GameState rectangles while dragging;
	 * onRelease clears it for the next press.
	 */
	private boolean handled = false;
	public boolean dragging = false;
	/**
	 * Y of the control row under a list of layoutRows rows spaced screenPadding apart from y 52.
	 */
	private int rowY;

	public TouchInput(GameState game) {
		this.game = game;
	}

	// Anchor of the direction zones; it shifts when the position nears either end of the 0..179 range
	private void computeAnchors() {
		// Example with tileSize 16 and mapShiftX 10 (half 5): the middle case gives (5+1)*16-8 =
		// 88; startX 2 gives 88-(5-2)*16 = 40; startX 177, past 174, gives 88+3*16 = 136.
		if (game.startX < game.mapShiftX / 2)
			anchorX = (game.mapShiftX / 2 + 1) * game.tileSize
					- game.tileSize / 2
					- (game.mapShiftX / 2 - game.startX) * game.tileSize;
		else if (game.startX > 179 - game.mapShiftX / 2)
			anchorX = (game.mapShiftX / 2 + 1) * game.tileSize
					- game.tileSize / 2
					+ (game.startX - (179 - game.mapShiftX / 2))
					* game.tileSize;
		else
			anchorX = (game.mapShiftX / 2 + 1) * game.tileSize
					- game.tileSize / 2;

		// Same rule on the vertical axis, except that half a tile is added rather than subtracted,
		// so the middle case with the numbers above is 104.
		if (game.startY < game.mapShiftY / 2) {
			anchorY = (game.mapShiftY / 2 + 1) * game.tileSize
					+ game.tileSize / 2
					- (game.mapShiftY / 2 - game.startY) * game.tileSize;
		} else if (game.startY > 179 - game.mapShiftY / 2) {
			anchorY = (game.mapShiftY / 2 + 1) * game.tileSize
					+ game.tileSize / 2
					+ (game.startY - (179 - game.mapShiftY / 2))
					* game.tileSize;
		} else {
			anchorY = (game.mapShiftY / 2 + 1) * game.tileSize
					+ game.tileSize / 2;
		}
	}

	public final void onPress(int x, int y) {
		// Touches outside these screen states are ignored entirely, so neither the point nor
		// hitType changes.
		if (game.screenState == 2
				|| (game.screenState == 0 && game.worldUpdater.prevMenuState == -2 && !game.isBusy)) {
			touchX = x;
			touchY = y;
			resolveHit();
		}
	}

	/**
	 * Clears the point and both flags in every state, even when the press itself was ignored.
	 */
	public final void onRelease(int x, int y) {
		touchX = -1;
		touchY = -1;
		pressed = false;
		handled = false;
		
		// A drag on the menuMode 7 tool 0 pad ends with code 5, replacing the direction code the
		// drag kept updating.
		if (dragging && game.menuMode == 7 && game.toolType == 0) {
			hitType = 5;
			dragging = false;
		}
	}

	public final void onDrag(int x, int y) {
		if (game.screenState == 2 
				|| (game.screenState == 0 && 
				game.worldUpdater.prevMenuState == -2 && 
				!game.isBusy)) {
			// Only a press that already set pressed on this pad turns into a drag, and each move
			// re-runs the hit test at the new point.
			if (pressed && game.menuMode == 7 && game.toolType == 0) {
				// Marks the gesture as a drag so the GameState rectangles are skipped on later
				// moves.
				handled = true;
				dragging = true;
				touchX = x;
				touchY = y;
				resolveHit();
			}
		}
	}

	private void resolveHit() {
		// Both rectangles use strict bounds, so points on their edges fall through to the mode
		// checks.
		if (!handled && (touchX > game.zone1Left
				&& touchX < game.zone1Right &&
				(touchY > game.zone1Top
				&& touchY < game.zone1Bottom))) {
			hitType = 1;
		} else if (!handled && (touchX > game.zone2Left
				&& touchX < game.zone2Right &&
				(touchY > game.zone2Top && touchY < game.zone2Bottom))) {
			hitType = 3;
		} else {
			switch (game.subState) {
			case 1: {
				// Horizontal band from one sixth of the width to that plus twice mapLeft.
				if (touchX > (GameCanvas.screenWidth() / 6)
						&& (touchX < (GameCanvas.screenWidth() / 6) + (2 * game.mapLeft))) {

					int spare = 0;
					// Rows start at index 1 when a save exists and at 2 otherwise, so the earliest
					// row is not hit-tested without a save.
					if (game.saveExists)
						spare= 1;
					else
						spare= 2;
					
					for (int i0 = spare; i0 < (game.menuLevel + 1); i0++) {

						// Row i0 starts at
						// h/menuLevel+1+(buttonWidth+rowGap-buttonHeight)*i0-buttonRadius and is
						// buttonWidth tall. Example h=320, menuLevel 4, buttonWidth 40, rowGap 10,
						// buttonHeight 30, buttonRadius 5: row 2 spans 116..156 exclusive. With a
						// 20 px step, rows overlap, and the lower index wins because of the
						// return.
						if (touchY > (((GameCanvas.screenHeight() / game.menuLevel) + 1
								+ ((game.buttonWidth
								+ game.rowGap - game.buttonHeight) * i0))
								- game.buttonRadius)
								&& touchY < (((GameCanvas.screenHeight() / game.menuLevel) + 1
								+ ((game.buttonWidth
								+ game.rowGap - game.buttonHeight) * i0))
								- game.buttonRadius + game.buttonWidth)) {
							// Stores the row index less one, so row 1 becomes 0.
							game.pendingNotice= i0 - 1;
							hitType = 1;
							return;
						}
					}

				}
				break;
			}
				
			case 0:
				break;
				
			case 2:
				// Only the middle third of the width responds.
				if (!(touchX > GameCanvas.screenWidth() / 3
						&& touchX < (GameCanvas.screenWidth() / 3 * 2))) {
					break;
				}
				// The upper half selects 0 and the lower half selects 1; a touch exactly on the
				// midline matches neither, because both tests are strict.
				if (touchY < GameCanvas.screenHeight() >> 1) {
					game.trapCount = 0;
					hitType = 5;
				} else {
					if (!(touchY > GameCanvas.screenHeight() >> 1))
						break;

					game.trapCount = 1;
					hitType = 5;
				}
				break;
				
			case 3:
				int spare = 0;
				int spare2 = 0;
				// Y where the first help line is laid out; it advances by the height of each
				// measured text block.
				int lineY = 42;
				int spare3= 0;

				// 48 px column centred on the screen: y 21..45 inclusive gives 2, and the bottom
				// band gives 8 only while pageCount is below the last menuItems index.
				if ((touchX >= (GameCanvas.screenWidth() >> 1) - 24)
						&& (touchX <= (GameCanvas.screenWidth() >> 1) + 24)) {
					if ((touchY >= 21)
							&& (touchY <= 21 + 24)) {
						hitType = 2;
					} else if (game.pageCount < game.menuItems
							.size() - 1) {
						if (touchY >= (GameCanvas.screenHeight() - 20)
								&& touchY <= ((GameCanvas.screenHeight() - 20) + 24)) {
							hitType = 8;
						}
					}
				}

				if (touchX > 20
						&& touchX < (GameCanvas.screenWidth() - 40)) {
					
					// menuItems holds Integer bounds; entries run from the bound at selectedItem
					// up to, but not including, the bound at pageCount.
					for (int i0 = ((Integer) game.menuItems.elementAt(game.selectedItem))
							.intValue(); i0 < ((Integer) game.menuItems
							.elementAt(game.pageCount)).intValue(); i0++) {
						// Called with null as the first argument; the returned value is used as
						// the y below the text block, starting from lineY+5.
						int nextY = game.textBank.drawText(null,
								game.textBank.getText(33 + i0), 20,
								lineY + 5, 0, 20, spare2, 1, 8,
								game.lineHeight, GameCanvas.screenWidth() - 40,
								GameCanvas.screenHeight(), 0, 0);

						// Example lineY 42, nextY 82, lineHeight 20: lineCount is 2 and the hit
						// band is 82-40+2 = 44 up to 84.
						lineCount= (nextY - lineY) / game.lineHeight;
						if ((touchY >= (nextY - (game.lineHeight * lineCount)
								- 2 + 4))
								&& (touchY <= (nextY - 2 + 4))) {
							game.helpPage = i0;
							hitType = 1;
							// Leaves only the loop, so lineY is not advanced after a hit.
							break;
						}
						lineY = nextY;
					}
				}
				break;
			case 4:
				if ((touchX >= (GameCanvas.screenWidth() >> 1) - 24)
						&& (touchX <= (GameCanvas.screenWidth() >> 1) + 24)) {
					// Strict 21..45 here, unlike the inclusive test in subState 3.
					if (touchY > 21 && touchY < 45) {
						hitType = 2;
					} else {
						if (touchY < (GameCanvas.screenHeight() - 20)
								|| touchY > ((GameCanvas.screenHeight() - 20) + 24))
							break;

						hitType = 8;

					}
				}
				break;
				
			case 5:
				break;
				
			case 6:
				switch (game.menuMode) {
				case 0:
					computeAnchors();
					// Central square 1.5 tiles each side of the anchor, exclusive. With anchor
					// (88,104) and tile 16 it covers x 65..111 and y 81..127.
					if ((touchX < ((anchorX
							+ ((3 * game.tileSize) / 2))))
							&& (touchX > (anchorX - ((3 * game.tileSize) / 2)))
							&& (touchY < ((anchorY
							+ ((3 * game.tileSize) / 2))))
							&& (touchY > (anchorY - ((3 * game.tileSize) / 2)))) {
						hitType = 1;

					} else if (!(touchX > anchorX)
							|| !(touchY < (anchorY + Math
									.abs(touchX - anchorX)))
							|| !(touchY > (anchorY - Math
									.abs(touchX - anchorX)))) {
						if ((touchX < anchorX)
								&& (touchY < (anchorY + Math
										.abs(touchX - anchorX)))
								&& (touchY > (anchorY - Math
										.abs(touchX - anchorX)))) {
							hitType = 4;
							pressed = true;

						} else if ((touchY > anchorY)
								&& (touchX < (anchorX + Math
										.abs(touchY - anchorY)))
								&& (touchX > (anchorX - Math
										.abs(touchY - anchorY)))) {
							hitType = 8;
							pressed = true;

						} else if ((touchY < anchorY)
								&& (touchX < (anchorX + Math
										.abs(touchY - anchorY)))
								&& (touchX > (anchorX - Math
										.abs(touchY - anchorY)))) {
							hitType = 2;
							pressed = true;

						}
					} else {
						hitType = 6;
						pressed = true;

					}
					break;

				case 10:
					// Any touch with x above 0 counts.
					if (touchX > 0) {
						hitType = 1;
					}
					break;

				case 9:
					if ((touchX >= (GameCanvas.screenWidth() >> 1) - 24)
							&& (touchX <= (GameCanvas.screenWidth() >> 1) + 24)) {
						// The top button follows dialogBox.listTop rather than a fixed y.
						if (touchY > game.dialogBox.listTop
								&& touchY < (game.dialogBox.listTop + 24)) {
							hitType = 2;
							return;

						} else if (touchY >= (GameCanvas.screenHeight() - 20)
								&& touchY <= ((GameCanvas.screenHeight() - 20) + 24)) {
							hitType = 8;
							return;

						}
					}
					// A touch anywhere else, including outside the column, gives 1.
					hitType = 1;
					break;

				case 8:
					switch (game.subMode) {
					case 0:
						rowY = 52 + (game.screenPadding
								* game.layoutRows);
						if ((touchX > GameCanvas.screenWidth() / 3)
								&& touchX < (GameCanvas.screenWidth() / 3 * 2)) {
							if (((touchX >= (GameCanvas.screenWidth() >> 1) - 24)
									&& touchX <= (GameCanvas.screenWidth() >> 1) + 24)
									&& touchY > 40 && touchY < 52) {

								hitType = 2;
							} else if (((touchX >= (GameCanvas.screenWidth() >> 1) - 24)
									&& touchX <= (GameCanvas.screenWidth() >> 1) + 24)
									&& touchY > rowY
									&& touchY < rowY + 12) {

								hitType = 8;

							} else {
								// Row i0 spans 52+screenPadding*(i0-layoutMargin)+4 for lineHeight
								// px, and the absolute index i0 is stored. Example padding 20,
								// margin 3, lineHeight 12: i0=4 covers 76..88.
								for (int i0 = game.layoutMargin; i0 < game.layoutRows
										+ game.layoutMargin; i0++) {
									if (touchY >= (52 + (game.screenPadding
											* (i0 - game.layoutMargin)) + 4)
											&& touchY < (52 + (game.screenPadding
													* (i0 - game.layoutMargin))
													+ 4 + game.lineHeight)) {
										hitType = 1;
										game.ammo = i0;
										game.needsRepaint = true;
										return;
									}
								}
							}

						}
						break;

					case 1:
						// Total strip width: waterCount icons of 20 px with 6 px gaps, so 3 icons
						// make 72.
						spare = (game.waterCount * 20 + ((game.waterCount - 1) * 6));
						for (int i0 = 0; i0 < game.waterCount; i0++) {
							// Icon i0 is centred at w/2-spare/2+26*i0+10, shifted by
							// 26*(speedLevel-hoverTile/2), and is hit within ±10 px across and
							// screenCenterY-20..screenCenterY down. Example w=240, spare 72,
							// speedLevel 1, hoverTile 2: icon 0 is centred at 94 and spans
							// 84..104.
							if (touchX > (GameCanvas.screenWidth() >> 1)
									- (spare >> 1) + (26 * i0) + 10
									- (26 * (game.speedLevel
									- (game.hoverTile / 2))) 
									- 10
									&& touchX < (GameCanvas.screenWidth() >> 1) 
									- (spare >> 1) + (26 * i0) + 10 - (26 * (game.speedLevel - (game.hoverTile / 2))) + 10
									&& touchY > game.screenCenterY - 10 - 10
									&& touchY < game.screenCenterY - 10 + 10) {
								hitType = 5;
								game.speedLevel = i0;
								return;
							}
						}
						// A miss anywhere on the strip gives 3.
						hitType = 3;
						break;

					default:
						break;
					}

					// Reached only when no early return happened, so a row hit in subMode 0 or an
					// icon hit in subMode 1 does not set this.
					game.keysLocked = true;
					break;

				case 7:
					switch (game.toolType) {
					case 0:
						// Same triangle test as menuMode 0, but centred on the screen centre
						// offset by gatherScreen.targetX/Y, with no central square; right, left,
						// lower and upper are tried in that order.
						if ((touchX > (GameCanvas.screenWidth() >> 1) + game.gatherScreen.targetX)
								&& (touchY < ((GameCanvas.screenHeight() >> 1)
								+ game.gatherScreen.targetY + Math
								.abs((touchX 
								- ((GameCanvas.screenWidth() >> 1) + game.gatherScreen.targetX)))))
								&& (touchY > ((GameCanvas.screenHeight() >> 1)
								+ game.gatherScreen.targetY - Math
								.abs((touchX - ((GameCanvas.screenWidth() >> 1) + game.gatherScreen.targetX)))))) {
							hitType = 6;
							pressed = true;
						} else if ((touchX < ((GameCanvas.screenWidth() >> 1) + game.gatherScreen.targetX))
								&& (touchY < ((GameCanvas.screenHeight() >> 1)
								+ game.gatherScreen.targetY + Math
								.abs((touchX 
								- ((GameCanvas.screenWidth() >> 1) + game.gatherScreen.targetX)))))
								&& (touchY > ((GameCanvas.screenHeight() >> 1)
								+ game.gatherScreen.targetY - Math
								.abs((touchX 
								- ((GameCanvas.screenWidth() >> 1) + game.gatherScreen.targetX)))))) {
							hitType = 4;
							pressed = true;
						} else if ((touchY > ((GameCanvas.screenHeight() >> 1)
								+ game.gatherScreen.targetY))
								&& (touchX < ((GameCanvas.screenWidth() >> 1)
								+ game.gatherScreen.targetX + Math
								.abs((touchY 
								- ((GameCanvas.screenHeight() >> 1)
								+ game.gatherScreen.targetY)))))
								&& (touchX > ((GameCanvas.screenWidth() >> 1)
								+ game.gatherScreen.targetX - Math
								.abs((touchY 
								- ((GameCanvas.screenHeight() >> 1)
								+ game.gatherScreen.targetY)))))) {
							hitType = 8;
							pressed = true;
						} else if ((touchY < ((GameCanvas.screenHeight() >> 1)
								+ game.gatherScreen.targetY))
								&& (touchX < ((GameCanvas.screenWidth() >> 1)
								+ game.gatherScreen.targetX + Math
								.abs((touchY 
								- ((GameCanvas.screenHeight() >> 1)
								+ game.gatherScreen.targetY)))))
								&& (touchX > ((GameCanvas.screenWidth() >> 1)
								+ game.gatherScreen.targetX - Math
								.abs((touchY 
								- ((GameCanvas.screenHeight() >> 1)
								+ game.gatherScreen.targetY)))))) {
							hitType = 2;
							pressed = true;
						}
						break;

					case 1:
					case 2:
					case 3:
						// Column w/2±12: y from h-52 to h-40 gives 2, and y from h-14 down gives
						// 8.
						if ((touchX >= (GameCanvas.screenWidth() / 2) - 12)
								&& touchX <= (GameCanvas.screenWidth() / 2) + 12) {
							if (touchY >= ((GameCanvas.screenHeight()
									- 2 - 12 - 2 - 24 - 12))
									&& (touchY <= ((GameCanvas.screenHeight()
											- 2) - 12 - 2 - 24 - 12) + 12)) {
								hitType = 2;
								pressed = true;
							} else if (touchY >= (GameCanvas.screenHeight() - 2 - 12)) {
								hitType = 8;
								pressed = true;
							}
						} else if ((touchY >= (GameCanvas.screenHeight() - 2 - 12 - 2 - 24))
								&& (touchY <= ((GameCanvas.screenHeight() - 2 - 12 - 2 - 24) + 24))) {
							if ((touchX >= (GameCanvas.screenWidth() / 2) - 24 - 2)
									&& touchX <= ((GameCanvas.screenWidth() / 2) - 24 - 2) + 12) {
								hitType = 4;
								pressed = true;
							} else if ((touchX >= (GameCanvas.screenWidth() / 2) + 12 + 2)
									&& touchX <= ((GameCanvas.screenWidth() / 2) + 12 + 2) + 12) {
								hitType = 6;
								pressed = true;
							}
						}
						// Checked after the others, so the column between h-40 and h-14 gives 5
						// and replaces any earlier code at the shared h-40 edge.
						if (touchX >= ((GameCanvas.screenWidth() / 2) - 12)
								&& touchX <= (GameCanvas.screenWidth() / 2) + 12) {
							if (touchY <= GameCanvas.screenHeight() - 2 - 12
									&& touchY >= (GameCanvas.screenHeight() - 2 - 12 - 2 - 24))
								hitType = 5;
						}
						break;

					default:
						break;
					}
					break;

				case 6:
					// Unlike the other list modes, any touch in the middle third that misses both
					// buttons gives 5 without testing rows.
					rowY = 52 
					+ (game.screenPadding * game.layoutRows);

					if ((touchX > GameCanvas.screenWidth() / 3)
							&& touchX < (GameCanvas.screenWidth() / 3 * 2)) {
						if (touchX >= (GameCanvas.screenWidth() >> 1) - 24
								&& touchX <= (GameCanvas.screenWidth() >> 1) + 24
								&& touchY > 40 && touchY < 52) {
							hitType = 2;
						} else if (touchX >= (GameCanvas.screenWidth() >> 1) - 24
								&& touchX <= (GameCanvas.screenWidth() >> 1) + 24
								&& touchY > rowY && touchY < rowY + 12) {
							hitType = 8;
						} else {
							hitType = 5;
						}
					}
					break;

				case 5:
					rowY = 52
							+ (game.screenPadding * game.layoutRows);
					if ((touchX > GameCanvas.screenWidth() / 3)
							&& (touchX < (GameCanvas.screenWidth() / 3 * 2))) {
						if (touchX >= (GameCanvas.screenWidth() >> 1) - 24 && 
								touchX <= (GameCanvas.screenWidth() >> 1) + 24
								&& touchY > 40 && touchY < 52) {

							hitType = 2;
							
						} else if (touchX >= (GameCanvas.screenWidth() >> 1) - 24
								&& touchX <= (GameCanvas.screenWidth() >> 1) + 24
								&& touchY > rowY && touchY < rowY + 12) {
							
							hitType = 8;
							
						} else {
							// Same row geometry as the ammo list, storing the absolute index in
							// coinCount; the break leaves only the loop.
							for (int i0 = game.layoutMargin; i0 < game.layoutRows
									+ game.layoutMargin; i0++) {
								
								if (touchY >= (52 + (game.screenPadding 
										* (i0 - game.layoutMargin)) + 4)
										&& touchY < (52 + (game.screenPadding 
										* (i0 - game.layoutMargin)) + 4
										+ game.lineHeight)) {
									
									hitType = 1;
									game.coinCount = i0;
									game.needsRepaint = true;
									break;
									
								}
								
							}
						}
					}
					break;

				case 4:
					if (touchX > GameCanvas.screenWidth() / 3
							&& touchX < (GameCanvas.screenWidth() / 3 * 2)) {
						// Upper half sets hintLevel 0, lower half 1; the exact midline matches
						// neither.
						if (touchY < GameCanvas.screenHeight() >> 1) {
							game.hintLevel = 0;
							hitType = 1;
						} else if (touchY > GameCanvas.screenHeight() >> 1) {
							game.hintLevel = 1;
							hitType = 1;
						}
					}
					break;
					
				case 3:
					if (touchX >= (GameCanvas.screenWidth() >> 1) - 24
							&& touchX <= (GameCanvas.screenWidth() >> 1) + 24) {
						// Fixed 90..114 band, not tied to the dialog box.
						if (touchY > 90 && touchY < 90 + 24) {
							hitType = 2;
							return;
						} else if (touchY > GameCanvas.screenHeight() - 20 - 11
								&& touchY < GameCanvas.screenHeight() - 20 - 11 + 24) {
							hitType = 8;
							return;
						}
					}
					hitType = 3;
					break;

				case 2:
					spare = 0;
					for (int i0 = 0; i0 < game.waterCount; i0++) {
						// The width is split into hoverTile+1 slots; slot i0 is centred at
						// (w/(hoverTile+1))*(i0+1) and is one slot wide, below screenCenterY-40.
						// Example w=240, hoverTile 3: slots are 60 wide and i0=1 spans 90..150.
						if (touchX >= ((GameCanvas.screenWidth()
								/ (game.hoverTile + 1)) * (i0 + 1))
								- ((GameCanvas.screenWidth() / (game.hoverTile + 1)) / 2)
								&& touchX < ((GameCanvas.screenWidth()
								/ (game.hoverTile + 1)) * (i0 + 1))
								+ ((GameCanvas.screenWidth() / (game.hoverTile + 1)) / 2)
								&& touchY > game.screenCenterY - 40) {

							hitType = 5;
							game.speedLevel = i0;

							// Zeroing the count after a pick means the icons are not hit-tested
							// again until it is set elsewhere.
							game.waterCount = 0;
							return;
						}
					}

					hitType = 3;
					break;

				case 1:
					// Header arrows in y 16..40: x under 20 gives 4 and x past w-20 gives 6. The
					// selectedSlot branch below still runs and can overwrite them.
					if (touchY > 16 && touchY < 40) {
						if (touchX < 20) {
							hitType = 4;
						} else if (touchX > GameCanvas.screenWidth() - 8 - 12) {
							hitType = 6;
						}
					}
					switch (game.selectedSlot) {

					case 0:
						rowY = 52
								+ (game.screenPadding * game.layoutRows);
						if ((touchX > GameCanvas.screenWidth() / 3)
								&& (touchX < (GameCanvas.screenWidth() / 3 * 2))) {
							// The top button here is w/2±16, while the bottom button spans
							// w/2-16..w/2+24.
							if ((touchX >= ((GameCanvas.screenWidth()) >> 1) - 16)
									&& (touchX <= (((GameCanvas.screenWidth())
									>> 1) + 16))
									&& (touchY > 40 && touchY < 52)) {
								hitType = 2;
							} else if ((touchX >= ((GameCanvas.screenWidth()) >> 1) - 16)
									&& (touchX <= (((GameCanvas.screenWidth())
									>> 1) + 24))
									&& (touchY > rowY && touchY < rowY + 12)) {

								hitType = 8;
							} else {
								for (int i0 = game.layoutMargin; i0 < game.layoutRows
										+ game.layoutMargin; i0++) {
									if ((touchY >= (52 + game.screenPadding 
												* (i0 - game.layoutMargin) 
												+ 4))
											&& (touchY < (52 + game.screenPadding
												* (i0 - game.layoutMargin)
												+ 4 + game.lineHeight))) {
										hitType = 1;
										// Same row geometry as the other lists, storing the
										// absolute index in hitCount.
										game.hitCount = i0;
										game.needsRepaint = true;
										break;
									}
								}

							}
						}

						break;

					case 4:
						rowY = 52 
								+ (game.screenPadding * game.layoutRows);
						if ((touchX > GameCanvas.screenWidth() / 3)
								&& (touchX < (GameCanvas.screenWidth() / 3 * 2))) {
							if ((touchX >= ((GameCanvas.screenWidth()) >> 1) - 24)
									&& (touchX <= (((GameCanvas.screenWidth())
									>> 1) + 24))
									&& (touchY > 40 && touchY < 52)) {

								hitType = 2;
							} else if ((touchX >= ((GameCanvas.screenWidth()) >> 1) - 24)
									&& (touchX <= (((GameCanvas.screenWidth())
									>> 1) + 24))
									&& (touchY > rowY && touchY < rowY + 12)) {

								hitType = 8;
							} else {
								for (int i0 = game.layoutMargin; i0 < game.layoutRows
										+ game.layoutMargin; i0++) {
									if ((touchY >= (52 + game.screenPadding
												* (i0 - game.layoutMargin) + 4))
											&& (touchY < (52
												+ game.screenPadding
												* (i0 - game.layoutMargin) 
												+ 4 + game.lineHeight))) {

										hitType = 1;
										// Stores the absolute row index in weaponIndex.
										game.weaponIndex = i0;
										game.needsRepaint = true;
										break;
									}
								}
							}

						}
						break;

					case 1:
						// Same strip geometry as menuMode 8 subMode 1, but a hit also zeroes
						// waterCount.
						spare = (game.waterCount * 20 + ((game.waterCount - 1) * 6));
						for (int i0 = 0; i0 < game.waterCount; i0++) {
							if (touchX > (GameCanvas.screenWidth() >> 1)
									- (spare >> 1)
									+ (26 * i0) + 10
									- (26 * (game.speedLevel
									- (game.hoverTile / 2))) - 10 
									&& touchX < (GameCanvas.screenWidth() >> 1) 
									- (spare >> 1) 
									+ (26 * i0) + 10
									- (26 * (game.speedLevel - (game.hoverTile / 2)))
									+ 10
									&& touchY > game.screenCenterY - 10 - 10
									&& touchY < game.screenCenterY - 10 + 10) {

								hitType = 5;
								game.speedLevel = i0;
								game.waterCount = 0;
								return;
							}
						}

						hitType = 3;
						break;

					default:
						break;
					}
					break;
				}
				break;

			case 10:
				// Wider, off-centre column from w/2-21 to w/2+29, with the top button tied to
				// dialogBox.listTop.
				if ((touchX >= (GameCanvas.screenWidth() >> 1) - 16 - 5)
						&& (touchX <= (GameCanvas.screenWidth() >> 1) + 24 + 5)) {
					if (touchY > game.dialogBox.listTop
							&& touchY < (game.dialogBox.listTop + 24)) {
						hitType = 2;
					} else if (touchY >= (GameCanvas.screenHeight() - 20)
							&& touchY <= ((GameCanvas.screenHeight() - 20) + 24)) {
						hitType = 8;
					}
				}
				break;
			}
		}
	}
}
