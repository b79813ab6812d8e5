package data;

/**
 * Turns a touch point into a hitType code for the current game.gameState and menu. hitType is
 * written only when a zone matches, so otherwise the previous value stays. touchX and touchY are
 * -1 while no touch is held.
 */
public final class TouchInput {

	private GameState game;
	private int lineCount= 0;

	public int anchorX = 0, anchorY = 0;
	public int touchX = -1, touchY = -1;
	public boolean pressed = false;
	public int hitType = -1;
	public boolean hasSelection = false;

	private boolean handled = false;
	private boolean dragging = false;
	private int rowY;

	public TouchInput(GameState game) {
		this.game = game;
	}

	// Anchor of the direction zones; it shifts when the position nears either end of the 0..179 range
	private void computeAnchors() {
		// With gridOffsetX 10 and gridSize 16, anchorX is 88 in the middle range. lastTapY 2 moves
		// it 3 cells left to 40, and lastTapY 177 moves it 3 cells right to 136.
		if (game.lastTapY < game.gridOffsetX / 2)
			anchorX = (game.gridOffsetX / 2 + 1) * game.gridSize
					- game.gridSize / 2
					- (game.gridOffsetX / 2 - game.lastTapY) * game.gridSize;
		else if (game.lastTapY > 179 - game.gridOffsetX / 2)
			anchorX = (game.gridOffsetX / 2 + 1) * game.gridSize
					- game.gridSize / 2
					+ (game.lastTapY - (179 - game.gridOffsetX / 2))
					* game.gridSize;
		else
			anchorX = (game.gridOffsetX / 2 + 1) * game.gridSize
					- game.gridSize / 2;

		// anchorY adds the half cell where anchorX subtracts it, and it follows comboCount against
		// the same 0..179 ends.
		if (game.comboCount < game.gridOffsetY / 2) {
			anchorY = (game.gridOffsetY / 2 + 1) * game.gridSize
					+ game.gridSize / 2
					- (game.gridOffsetY / 2 - game.comboCount) * game.gridSize;
		} else if (game.comboCount > 179 - game.gridOffsetY / 2) {
			anchorY = (game.gridOffsetY / 2 + 1) * game.gridSize
					+ game.gridSize / 2
					+ (game.comboCount - (179 - game.gridOffsetY / 2))
					* game.gridSize;
		} else {
			anchorY = (game.gridOffsetY / 2 + 1) * game.gridSize
					+ game.gridSize / 2;
		}
	}

	/**
	 * Touches count only on screenState 2, or on screenState 0 while worldState is -2 and the game
	 * isn't busy; other touches change nothing.
	 */
	public final void onPress(int x, int y) {
		if (game.screenState == 2
				|| (game.screenState == 0 && game.worldController.worldState == -2 && !game.isBusy)) {
			touchX = x;
			touchY = y;
			resolveHit();
		}
	}

	public final void onRelease(int x, int y) {
		touchX = -1;
		touchY = -1;
		pressed = false;
		handled = false;
		
		// A drag on the shop pad ends by reporting 5 on release.
		if (dragging && game.menuState == 7 && game.shopMode == 0) {
			hitType = 5;
			dragging = false;
		}
	}

	public final void onDrag(int x, int y) {
		if (game.screenState == 2 
				|| (game.screenState == 0 && 
				game.worldController.worldState == -2 && 
				!game.isBusy)) {
			// Drags are followed only after a press set pressed, and only on the shop pad. handled
			// then keeps resolveHit off the pointer areas.
			if (pressed && game.menuState == 7 && game.shopMode == 0) {
				handled = true;
				dragging = true;
				touchX = x;
				touchY = y;
				resolveHit();
			}
		}
	}

	private void resolveHit() {
		// handled is set only by onDrag, so during a drag these two pointer areas are skipped and
		// the per-state tests run. Bounds are exclusive.
		if (!handled && (touchX > game.pointerAreaLeft
				&& touchX < game.pointerAreaWidth &&
				(touchY > game.pointerAreaTop
				&& touchY < game.pointerAreaBottom))) {
			hitType = 1;
		} else if (!handled && (touchX > game.pointerAreaRight
				&& touchX < game.pointerLimit &&
				(touchY > game.pointerOffsetY && touchY < game.pointerBottom))) {
			hitType = 3;
		} else {
			switch (game.gameState) {
			case 1: {
				if (touchX > (Device.width() / 6)
						&& (touchX < (Device.width() / 6) + (2 * game.panelX))) {

					// Rows start at 1 when saveExists, else at 2, and saveMode becomes i0 - 1, so
					// it ranges 0 or 1 up to maxLives - 1.
					int spare = 0;
					if (game.saveExists)
						spare= 1;
					else
						spare= 2;
					
					for (int i0 = spare; i0 < (game.maxLives + 1); i0++) {

						// With height 320, maxLives 4, buttonWidth 30, rowsPerPage 10, buttonGap 4
						// and buttonHeight 20, row 1 spans y 97..127, exclusive. maxLives must not
						// be zero.
						if (touchY > (((Device.height() / game.maxLives) + 1
								+ ((game.buttonWidth
								+ game.rowsPerPage - game.buttonGap) * i0))
								- game.buttonHeight)
								&& touchY < (((Device.height() / game.maxLives) + 1
								+ ((game.buttonWidth
								+ game.rowsPerPage - game.buttonGap) * i0))
								- game.buttonHeight + game.buttonWidth)) {
							game.saveMode= i0 - 1;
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
				if (!(touchX > Device.width() / 3
						&& touchX < (Device.width() / 3 * 2))) {
					break;
				}
				// Shift binds tighter than <, so this compares with half the height. A touch
				// exactly on the midline matches neither half and leaves hitType as it was.
				if (touchY < Device.height() >> 1) {
					game.difficultyLevel = 0;
					hitType = 5;
				} else {
					if (!(touchY > Device.height() >> 1))
						break;

					game.difficultyLevel = 1;
					hitType = 5;
				}
				break;
				
			case 3:
				int spare = 0;
				int spare2 = 0;
				int lineY = 38;
				int spare3= 0;

				if ((touchX >= (Device.width() >> 1) - 24)
						&& (touchX <= (Device.width() >> 1) + 24)) {
					if ((touchY >= 21)
							&& (touchY <= 21 + 24)) {
						hitType = 2;
					} else if (game.selectedPage < game.itemList
							.size() - 1) {
						// The lower button is tested only while selectedPage is before the last
						// itemList entry.
						if (touchY >= (Device.height() - 20)
								&& touchY <= ((Device.height() - 20) + 24)) {
							hitType = 8;
						}
					}
				}

				if (touchX > 20
						&& touchX < (Device.width() - 40)) {
					
					// Runs from the itemList value at selectedItem up to, not including, the value
					// at selectedPage.
					for (int i0 = ((Integer) game.itemList.elementAt(game.selectedItem))
							.intValue(); i0 < ((Integer) game.itemList
							.elementAt(game.selectedPage)).intValue(); i0++) {
						// Each entry is laid out again to learn its height, and the returned y
						// becomes the top of the next entry, so entries must be walked in order.
						int nextY = game.textRenderer.drawWrapped(null,
								game.textRenderer.getLine(24 + i0), 20,
								lineY + 5, 0, 20, spare2, 1, 8,
								game.fontHeight, Device.width() - 40,
								Device.height(), 0, 0);

						// With fontHeight 10, lineY 38 and nextY 68, lineCount is 3 and the hit
						// band is y 40..70. fontHeight must not be zero.
						lineCount= (nextY - lineY) / game.fontHeight;
						if ((touchY >= (nextY - (game.fontHeight * lineCount)
								- 2 + 4))
								&& (touchY <= (nextY - 2 + 4))) {
							game.hintIndex = i0;
							hitType = 1;
							// Exits only the entry loop.
							break;
						}
						lineY = nextY;
					}
				}
				break;
			case 4:
				if ((touchX >= (Device.width() >> 1) - 24)
						&& (touchX <= (Device.width() >> 1) + 24)) {
					if (touchY > 21 && touchY < 45) {
						hitType = 2;
					} else {
						if (touchY < (Device.height() - 20)
								|| touchY > ((Device.height() - 20) + 24))
							break;

						hitType = 8;

					}
				}
				break;
				
			case 5:
				break;
				
			case 6:
				switch (game.menuState) {
				case 0:
					computeAnchors();
					// The centre square is three cells wide. Outside it the pad splits along the
					// diagonals: right wedge 6, left 4, larger y 8, smaller y 2. Points on a
					// diagonal or an axis match nothing and leave hitType unchanged.
					if ((touchX < ((anchorX
							+ ((3 * game.gridSize) / 2))))
							&& (touchX > (anchorX - ((3 * game.gridSize) / 2)))
							&& (touchY < ((anchorY
							+ ((3 * game.gridSize) / 2))))
							&& (touchY > (anchorY - ((3 * game.gridSize) / 2)))) {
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
					if (touchX > 0) {
						hitType = 1;
					}
					break;

				case 9:
					if ((touchX >= (Device.width() >> 1) - 24)
							&& (touchX <= (Device.width() >> 1) + 24)) {
						if (touchY > game.dialogController.panelY
								&& touchY < (game.dialogController.panelY + 24)) {
							hitType = 2;
							return;

						} else if (touchY >= (Device.height() - 20)
								&& touchY <= ((Device.height() - 20) + 24)) {
							hitType = 8;
							return;

						}
					}
					// Any touch off the two buttons gives 1.
					hitType = 1;
					break;

				case 8:
					switch (game.bagMode) {
					case 0:
						// Here the lower button band is the 12 px above rowY, while the other list
						// menus use the 12 px below it.
						rowY = 52 + (game.minFontHeight
								* game.buttonCount);
						if ((touchX > Device.width() / 3)
								&& touchX < (Device.width() / 3 * 2)) {
							if (((touchX >= (Device.width() >> 1) - 24)
									&& touchX <= (Device.width() >> 1) + 24)
									&& touchY > 40 && touchY < 52) {

								hitType = 2;
							} else if (((touchX >= (Device.width() >> 1) - 24)
									&& touchX <= (Device.width() >> 1) + 24)
									&& touchY > (rowY - 12)
									&& touchY < rowY) {

								hitType = 8;

							} else {
								// Visible rows run from tabIndex for rowHeight rows. With
								// minFontHeight 14 and fontHeight 12, the third row spans y
								// 84..95.
								for (int i0 = game.tabIndex; i0 < game.rowHeight
										+ game.tabIndex; i0++) {
									if (touchY >= (52 + (game.minFontHeight
											* (i0 - game.tabIndex)) + 4)
											&& touchY < (52 + (game.minFontHeight
													* (i0 - game.tabIndex))
													+ 4 + game.fontHeight)) {
										hitType = 1;
										game.craftMode = i0;
										game.needsRedraw = true;
										return;
									}
								}
							}

						}
						break;

					case 1:
						// Slots are 20 px wide with 6 px gaps, a 26 px stride; with cameraY 3 the
						// strip is 72 px wide. The strip shifts left 26 px per step of speedLevel
						// past pendingAction / 2, and each slot is hit within its centre ±10 px,
						// exclusive.
						spare = (game.cameraY * 20 + ((game.cameraY - 1) * 6));
						for (int i0 = 0; i0 < game.cameraY; i0++) {
							if (touchX > (Device.width() >> 1)
									- (spare >> 1) + (26 * i0) + 10
									- (26 * (game.speedLevel
									- (game.pendingAction / 2))) 
									- 10
									&& touchX < (Device.width() >> 1) 
									- (spare >> 1) + (26 * i0) + 10 - (26 * (game.speedLevel - (game.pendingAction / 2))) + 10
									&& touchY > game.panelBottom - 10 - 10
									&& touchY < game.panelBottom - 10 + 10) {
								hitType = 5;
								game.speedLevel = i0;
								return;
							}
						}
						hitType = 3;
						break;

					default:
						break;
					}

					// Only reached when no slot or row matched; the early returns above leave
					// inputLocked untouched.
					game.inputLocked = true;
					break;

				case 7:
					switch (game.shopMode) {
					case 0:
						// The same four diagonal wedges, centred on the screen middle shifted by
						// the tradeController offsets, but with no centre zone. Setting pressed
						// lets onDrag re-resolve the touch as the finger moves.
						if ((touchX > (Device.width() >> 1) + game.tradeController.offsetX)
								&& (touchY < ((Device.height() >> 1)
								+ game.tradeController.offsetY + Math
								.abs((touchX 
								- ((Device.width() >> 1) + game.tradeController.offsetX)))))
								&& (touchY > ((Device.height() >> 1)
								+ game.tradeController.offsetY - Math
								.abs((touchX - ((Device.width() >> 1) + game.tradeController.offsetX)))))) {
							hitType = 6;
							pressed = true;
						} else if ((touchX < ((Device.width() >> 1) + game.tradeController.offsetX))
								&& (touchY < ((Device.height() >> 1)
								+ game.tradeController.offsetY + Math
								.abs((touchX 
								- ((Device.width() >> 1) + game.tradeController.offsetX)))))
								&& (touchY > ((Device.height() >> 1)
								+ game.tradeController.offsetY - Math
								.abs((touchX 
								- ((Device.width() >> 1) + game.tradeController.offsetX)))))) {
							hitType = 4;
							pressed = true;
						} else if ((touchY > ((Device.height() >> 1)
								+ game.tradeController.offsetY))
								&& (touchX < ((Device.width() >> 1)
								+ game.tradeController.offsetX + Math
								.abs((touchY 
								- ((Device.height() >> 1)
								+ game.tradeController.offsetY)))))
								&& (touchX > ((Device.width() >> 1)
								+ game.tradeController.offsetX - Math
								.abs((touchY 
								- ((Device.height() >> 1)
								+ game.tradeController.offsetY)))))) {
							hitType = 8;
							pressed = true;
						} else if ((touchY < ((Device.height() >> 1)
								+ game.tradeController.offsetY))
								&& (touchX < ((Device.width() >> 1)
								+ game.tradeController.offsetX + Math
								.abs((touchY 
								- ((Device.height() >> 1)
								+ game.tradeController.offsetY)))))
								&& (touchX > ((Device.width() >> 1)
								+ game.tradeController.offsetX - Math
								.abs((touchY 
								- ((Device.height() >> 1)
								+ game.tradeController.offsetY)))))) {
							hitType = 2;
							pressed = true;
						}
						break;

					case 3:
						// With height 320 the upper button spans y 268..280, the side buttons
						// 280..304, and the lower button starts at 306.
						if ((touchX >= (Device.width() / 2) - 12)
								&& touchX <= (Device.width() / 2) + 12) {
							if (touchY >= ((Device.height()
									- 2 - 12 - 2 - 24 - 12))
									&& (touchY <= ((Device.height()
											- 2) - 12 - 2 - 24 - 12) + 12)) {
								hitType = 2;
								pressed = true;
							} else if (touchY >= (Device.height() - 2 - 12)) {
								hitType = 8;
								pressed = true;
							}
						} else if ((touchY >= (Device.height() - 2 - 12 - 2 - 24))
								&& (touchY <= ((Device.height() - 2 - 12 - 2 - 24) + 24))) {
							if ((touchX >= (Device.width() / 2) - 24 - 2)
									&& touchX <= ((Device.width() / 2) - 24 - 2) + 12) {
								hitType = 4;
								pressed = true;
							} else if ((touchX >= (Device.width() / 2) + 12 + 2)
									&& touchX <= ((Device.width() / 2) + 12 + 2) + 12) {
								hitType = 6;
								pressed = true;
							}
						}
						// Runs after the checks above, so in the centre column it overrides them;
						// at exactly height - 14 a touch first set to 8 ends as 5.
						if (touchX >= ((Device.width() / 2) - 12)
								&& touchX <= (Device.width() / 2) + 12) {
							if (touchY <= Device.height() - 2 - 12
									&& touchY >= (Device.height() - 2 - 12 - 2 - 24))
								hitType = 5;
						}
						break;

					default:
						break;
					}
					break;

				case 6:
					rowY = 52 
					+ (game.minFontHeight * game.buttonCount);

					if ((touchX > Device.width() / 3)
							&& touchX < (Device.width() / 3 * 2)) {
						if (touchX >= (Device.width() >> 1) - 24
								&& touchX <= (Device.width() >> 1) + 24
								&& touchY > 40 && touchY < 52) {
							hitType = 2;
						} else if (touchX >= (Device.width() >> 1) - 24
								&& touchX <= (Device.width() >> 1) + 24
								&& touchY > rowY && touchY < rowY + 12) {
							hitType = 8;
						} else {
							hitType = 5;
						}
					}
					break;

				case 5:
					rowY = 52
							+ (game.minFontHeight * game.buttonCount);
					if ((touchX > Device.width() / 3)
							&& (touchX < (Device.width() / 3 * 2))) {
						if (touchX >= (Device.width() >> 1) - 24 && 
								touchX <= (Device.width() >> 1) + 24
								&& touchY > 40 && touchY < 52) {

							hitType = 2;
							
						} else if (touchX >= (Device.width() >> 1) - 24
								&& touchX <= (Device.width() >> 1) + 24
								&& touchY > rowY && touchY < rowY + 12) {
							
							hitType = 8;
							
						} else {
							for (int i0 = game.tabIndex; i0 < game.rowHeight
									+ game.tabIndex; i0++) {
								
								if (touchY >= (52 + (game.minFontHeight 
										* (i0 - game.tabIndex)) + 4)
										&& touchY < (52 + (game.minFontHeight 
										* (i0 - game.tabIndex)) + 4
										+ game.fontHeight)) {
									
									hitType = 1;
									game.weatherMode = i0;
									game.needsRedraw = true;
									// Exits only the row loop, while the bag list returns.
									break;
									
								}
								
							}
						}
					}
					break;

				case 4:
					if (touchX > Device.width() / 3
							&& touchX < (Device.width() / 3 * 2)) {
						// Same split as the difficulty screen; the midline row sets nothing.
						if (touchY < Device.height() >> 1) {
							game.helpPage = 0;
							hitType = 1;
						} else if (touchY > Device.height() >> 1) {
							game.helpPage = 1;
							hitType = 1;
						}
					}
					break;
					
				case 3:
					if (touchX >= (Device.width() >> 1) - 24
							&& touchX <= (Device.width() >> 1) + 24) {
						if (touchY > 90 && touchY < 90 + 24) {
							hitType = 2;
							return;
						} else if (touchY > Device.height() - 20 - 11
								&& touchY < Device.height() - 20 - 11 + 24) {
							hitType = 8;
							return;
						}
					}
					hitType = 3;
					break;

				case 2:
					spare = 0;
					for (int i0 = 0; i0 < game.cameraY; i0++) {
						// The width is split into pendingAction + 1 equal columns; with width 240
						// and pendingAction 2, slot 0 spans x 40..119 and slot 1 spans 120..199.
						// pendingAction + 1 must not be zero.
						if (touchX >= ((Device.width()
								/ (game.pendingAction + 1)) * (i0 + 1))
								- ((Device.width() / (game.pendingAction + 1)) / 2)
								&& touchX < ((Device.width()
								/ (game.pendingAction + 1)) * (i0 + 1))
								+ ((Device.width() / (game.pendingAction + 1)) / 2)
								&& touchY > game.panelBottom - 40) {

							hitType = 5;
							game.speedLevel = i0;

							// cameraY bounds this slot loop, so later touches find no slots until
							// it is set again.
							game.cameraY = 0;
							return;
						}
					}

					hitType = 3;
					break;

				case 1:
					if (touchY > 16 && touchY < 40) {
						// These side arrows are set before the submenu switch, which may overwrite
						// them.
						if (touchX < 20) {
							hitType = 4;
						} else if (touchX > Device.width() - 8 - 12) {
							hitType = 6;
						}
					}
					switch (game.subMenuState) {

					case 0:
						rowY = 52
								+ (game.minFontHeight * game.buttonCount);
						if ((touchX > Device.width() / 3)
								&& (touchX < (Device.width() / 3 * 2))) {
							// The upper button spans ±16 px around the centre, the lower one
							// -16..+24.
							if ((touchX >= ((Device.width()) >> 1) - 16)
									&& (touchX <= (((Device.width())
									>> 1) + 16))
									&& (touchY > 40 && touchY < 52)) {
								hitType = 2;
							} else if ((touchX >= ((Device.width()) >> 1) - 16)
									&& (touchX <= (((Device.width())
									>> 1) + 24))
									&& (touchY > rowY && touchY < rowY + 12)) {

								hitType = 8;
							} else {
								for (int i0 = game.tabIndex; i0 < game.rowHeight
										+ game.tabIndex; i0++) {
									if ((touchY >= (52 + game.minFontHeight 
												* (i0 - game.tabIndex) 
												+ 4))
											&& (touchY < (52 + game.minFontHeight
												* (i0 - game.tabIndex)
												+ 4 + game.fontHeight))) {
										hitType = 1;
										game.timeOfDay = i0;
										game.needsRedraw = true;
										break;
									}
								}

							}
						}

						break;

					case 4:
						rowY = 52 
								+ (game.minFontHeight * game.buttonCount);
						if ((touchX > Device.width() / 3)
								&& (touchX < (Device.width() / 3 * 2))) {
							if ((touchX >= ((Device.width()) >> 1) - 24)
									&& (touchX <= (((Device.width())
									>> 1) + 24))
									&& (touchY > 40 && touchY < 52)) {

								hitType = 2;
							} else if ((touchX >= ((Device.width()) >> 1) - 24)
									&& (touchX <= (((Device.width())
									>> 1) + 24))
									&& (touchY > rowY && touchY < rowY + 12)) {

								hitType = 8;
							} else {
								for (int i0 = game.tabIndex; i0 < game.rowHeight
										+ game.tabIndex; i0++) {
									if ((touchY >= (52 + game.minFontHeight
												* (i0 - game.tabIndex) + 4))
											&& (touchY < (52
												+ game.minFontHeight
												* (i0 - game.tabIndex) 
												+ 4 + game.fontHeight))) {

										hitType = 1;
										game.tradeMode = i0;
										game.needsRedraw = true;
										break;
									}
								}
							}

						}
						break;

					case 1:
						spare = (game.cameraY * 20 + ((game.cameraY - 1) * 6));
						for (int i0 = 0; i0 < game.cameraY; i0++) {
							if (touchX > (Device.width() >> 1)
									- (spare >> 1)
									+ (26 * i0) + 10
									- (26 * (game.speedLevel
									- (game.pendingAction / 2))) - 10 
									&& touchX < (Device.width() >> 1) 
									- (spare >> 1) 
									+ (26 * i0) + 10
									- (26 * (game.speedLevel - (game.pendingAction / 2)))
									+ 10
									&& touchY > game.panelBottom - 10 - 10
									&& touchY < game.panelBottom - 10 + 10) {

								hitType = 5;
								game.speedLevel = i0;
								// Unlike bagMode 1, a pick here also zeroes cameraY.
								game.cameraY = 0;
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
				// This column is wider: x runs from width / 2 - 21 to width / 2 + 29.
				if ((touchX >= (Device.width() >> 1) - 16 - 5)
						&& (touchX <= (Device.width() >> 1) + 24 + 5)) {
					if (touchY > game.dialogController.panelY
							&& touchY < (game.dialogController.panelY + 24)) {
						hitType = 2;
					} else if (touchY >= (Device.height() - 20)
							&& touchY <= ((Device.height() - 20) + 24)) {
						hitType = 8;
					}
				}
				break;
			}
		}
	}
}
