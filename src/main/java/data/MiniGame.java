/*
 * Runs two input-driven mini-games that share one set of flags and the host's inventory arrays
 * (game.stateFlags, game.stateValues, game.stateCount). The first is set up by reset() and
 * advanced each frame by updateMovement() and update(): a cursor that trails the player's input
 * must be pressed over a wandering sprite, which then drifts toward an edge and is granted as an
 * item only if carried past the top. The second is set up by start() and advanced by nextRound()
 * and draw(): a body dropped down a column catches the moving targets it overlaps, over five drops
 * with a goal of ten catches. Each game ends in a done or failed state that waits for a key, touch
 * or the timer, then consumes one unit of the item that opened it and moves game.offsetX and
 * game.cellSize. Setting game.fadeTimer to 2001 or 4001 is how an input skips a wait.
 */
package data;

import java.util.Random;

public final class MiniGame {
	
	/**
	 * Host state; every drawing and input access casts it to GameCanvas, so the object passed in
	 * must be a GameCanvas.
	 */
	private GameState game;
	
	public boolean redraw = false;
	
	// game data	
	public int itemCount = 0;
	/**
	 * Inventory slot of the opening item, or -1 when no slot matched; when several slots match,
	 * the last one wins.
	 */
	public int itemIndex;
	/**
	 * Input is checked only while this is true; reset() clears it so the first update() call
	 * ignores input, while start() sets it true at once.
	 */
	public boolean firstFrame = false;
	public int level;
	public int[] levelValues = { 26, 34, 42, 50, 57, 64, 71, 77, 81, 87, 91, 94, 96, 98, 99, 100 };
	public int[] levelSizes = { 97, 94, 91, 87, 81, 77, 71, 64, 57, 50, 42, 34, 26, 17, 9, 0 };
	public int strength, angle;
	/**
	 * Outcome flag in both games; its branch only consumes the opening item.
	 */
	public boolean done = false;
	/**
	 * Game one: true once the cursor was pressed over the sprite; from then on the sprite follows
	 * the cursor and drifts toward an edge.
	 */
	private boolean thrown = false;
	/**
	 * Outcome flag in both games; its branch grants an inventory item before consuming the opening
	 * one.
	 */
	private boolean failed = false;
	public int[] itemCodes = new int[9];
	public long factor = 0;
	/**
	 * Game two: true from a drop in nextRound() until updateResult() has landed the body and held
	 * the result.
	 */
	private boolean paused = false;
	/**
	 * Game two: true until draw()'s first call, which then starts the splash by setting finishing.
	 */
	private boolean waiting = true;
	private boolean finishing = false;
	/**
	 * Game two: true while the body falls; updateResult() clears it after tallying, so the tally
	 * runs once per landing.
	 */
	private boolean idle = true;
	/**
	 * Game two: lets the first done or failed frame reset game.fadeTimer once, so the outcome wait
	 * counts from that frame.
	 */
	private boolean firstRun = true;
	/**
	 * Game two: true while a landing result is held; free targets flee and nextRound() ignores
	 * presses.
	 */
	private boolean won = false;
	/**
	 * Game one launcher offset from screen centre, moved by keys, by swayCursor() and by the
	 * thrown drift.
	 */
	private int offsetX = 0, offsetY = 0;
	/**
	 * Cursor offset from centre: updateMovement() sets targetY to offsetY + 20 and targetX to
	 * offsetX as it was four calls earlier.
	 */
	public int targetX, targetY;
	/**
	 * Shift buffer of the last five offsetX values, oldest at index 0.
	 */
	private int[] history = new int[5];
	/**
	 * Counts 0 to 5 so the cursor alternates its two frames every three update() calls.
	 */
	private int frameIndex = 0;
	private int posX = 0, posY = 0;
	/**
	 * Inventory flag granted by the failed branch of update(), chosen with the sprite in reset().
	 */
	private int itemId;
	/**
	 * Three-frame animation used while posX increases; backFrames is used while it decreases.
	 */
	private int[] frontFrames = new int[3];
	private int[] backFrames = new int[3];
	/**
	 * Sprite extents chosen in reset(); checkHit() halves them again for its hit window.
	 */
	private int halfWidth = 0, halfHeight = 0;
	private int swayYCount = 0, swayXCount = 0;
	private boolean swayYUp = true, swayXUp = true;
	/**
	 * Paces swayCursor() to every third updateMovement() call while nothing is thrown.
	 */
	private int stepCount = 0;
	/**
	 * wobbleDir below 10 moves the sprite up, otherwise down, for wobbleTimer calls.
	 */
	private int wobbleTimer = 0, wobbleDir = 0;
	/**
	 * Frames currently drawn, indexed by frameStep; moveAndDraw() copies the front or back triple
	 * into it.
	 */
	private int[] frames = { 0x00020063, 0, 0 };
	/**
	 * When false the idle sprite walks toward +screenWidth/2, when true toward -screenWidth/2; it
	 * flips on reaching either end.
	 */
	private boolean moveRight = false;
	private int frameStep = 0;
	/**
	 * Game two body offset from screen centre; only the Y part changes as it drops and is put back
	 * at the top.
	 */
	private int bodyOffsetX, bodyOffsetY;
	private int spriteId;
	/**
	 * Body size, used both for the column width and for the catch rectangle.
	 */
	private int bodyHeight, bodyWidth;
	/**
	 * Drops made in game two; start() sets 0, nextRound() adds one per drop and draw() ends the
	 * game at 5.
	 */
	private int round = 7;
	/**
	 * Catches tallied at the latest landing and over the whole game; ten catches end game two with
	 * a reward.
	 */
	private int hitCount = 0, totalHits = 0;
	/**
	 * Number of live targets, 3 to 7, set by spawnTargets().
	 */
	private int count;
	/**
	 * Per-target screen x and y and horizontal speed in pixels per call, where the sign gives the
	 * direction.
	 */
	private int[] targetX2, targetY2, targetSpeed;
	/**
	 * Per-target three-frame animations; reverseFrameTable is copied in when a fleeing target
	 * turns round.
	 */
	private int[][] frameTable, reverseFrameTable;
	/**
	 * Animation index shared by all targets, cycling 0 to 2.
	 */
	public int frameIndexAlt = 0;
	/**
	 * Per-target state: 0 moving freely, 1 caught by the falling body, 2 counted at landing and no
	 * longer drawn.
	 */
	private int[] targetState;
	
	/**
	 * Drives sprite choice, wobble, target spawning and rewards.
	 */
	public Random random = new Random();
	
	public MiniGame(GameState game) {
		this.game = game;
	}
	
	/**
	 * Per-frame drawing and outcome handling for game one; it draws the offsets and cursor that
	 * updateMovement() computes.
	 */
	public final void update() {
		// No stock: show the intro text and close on input or timeout instead of playing.
		if (itemCount == 0) {
			if (game.needsRepaint) {
				game.needsRepaint = false;
				// Restart the timeout from this first paint.
				game.fadeTimer = 0;
				drawIntro();
				game.dialogBox.refresh();
			}
			if (firstFrame) {
				// Any of the three key bits or touch hit types 1 or 3 skips the wait by pushing
				// the timer past its 2000 limit.
				if ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3) {
					game.fadeTimer = 2001;
					game.isBusy = true;
				}
			}
			if (game.fadeTimer > 2000) {
				done = false;
				game.menuMode = 0;
				game.dialogBox.closeDialog();
			}
			firstFrame = true;
			return;
		}
		// has items
		if (game.needsRepaint) {
			// moveAndDraw() sets needsRepaint on every call, so after the first frame this
			// repaints each frame and erases the last frame's sprites.
			game.needsRepaint = false;
			// draw screen
			((GameCanvas) game).graphics.setColor(0x3366);
			((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
			// draw mid rect
			((GameCanvas) game).graphics.setColor(0x00006699);
			// x, y, width, height
			((GameCanvas) game).graphics.fillRect(20, (GameCanvas.screenHeight() / 11) + 30, GameCanvas.screenWidth() - 40, GameCanvas.screenHeight() - 60 - (GameCanvas.screenHeight() / 11) * 2);
		}
		// draw slingshot
		((GameCanvas) game).graphics.setColor(0x00ffffff);
		// x1, y1, x2, y2
		((GameCanvas) game).graphics.drawLine((GameCanvas.screenWidth() >> 1) + offsetX, ((GameCanvas.screenHeight() >> 1) - 3) + offsetY, (GameCanvas.screenWidth() >> 1) + 4 + ((offsetX / 3) * 2), ((GameCanvas.screenHeight() >> 1) - 3) + ((offsetY / 3) * 2) - 20);
		((GameCanvas) game).graphics.drawLine((GameCanvas.screenWidth() >> 1) + 4 + ((offsetX / 3) * 2), ((GameCanvas.screenHeight() >> 1) - 3) - 20 + ((offsetY / 3) * 2), (GameCanvas.screenWidth() >> 1) + 4 + 3 + (offsetX / 3), ((GameCanvas.screenHeight() >> 1) - 3) - 20 - 40 + (offsetY / 3));
		((GameCanvas) game).graphics.drawLine((GameCanvas.screenWidth() >> 1) + 4 + 3 + (offsetX / 3), ((GameCanvas.screenHeight() >> 1) - 3) - 20 - 40 + (offsetY / 3), (GameCanvas.screenWidth() >> 1) + 4 + 3 + 2, ((GameCanvas.screenHeight() >> 1) - 3) - 20 - 40 - 60 - 20);

		((GameCanvas) game).graphics.drawLine((GameCanvas.screenWidth() >> 1) + offsetX, (GameCanvas.screenHeight() >> 1) + 3 + offsetY, (GameCanvas.screenWidth() >> 1) + targetX + 1, (GameCanvas.screenHeight() >> 1) + targetY - 7);
		// Launcher frame at centre plus offset, where the bent line drawn just before starts; that
		// line's far end is fixed 140 pixels above centre, its joints move by two thirds and one
		// third of the offset, and a last segment joins the launcher to the cursor.
		game.imageBank.drawFrame(((GameCanvas) game).graphics, 0x000D000B, (GameCanvas.screenWidth() >> 1) + offsetX, (GameCanvas.screenHeight() >> 1) + offsetY);
		// draw cursor
		if (frameIndex < 3) {
			// frameIndex 0 to 2 draws one cursor frame, 3 to 5 the other, then it wraps at 6.
			game.imageBank.drawFrame(((GameCanvas) game).graphics, 0x000D000C, (GameCanvas.screenWidth() >> 1) + targetX, (GameCanvas.screenHeight() >> 1) + targetY);
			frameIndex++;
		} else {
			game.imageBank.drawFrame(((GameCanvas) game).graphics, 0x000D000D, (GameCanvas.screenWidth() >> 1) + targetX, (GameCanvas.screenHeight() >> 1) + targetY);
			frameIndex++;
			if (frameIndex == 6) {
				frameIndex = 0;
			}
		}
		// moveAndDraw() may set done when a thrown sprite reaches an edge; checkHit() may then set
		// thrown or done.
		moveAndDraw();
		checkHit();
		// Missed press or edge reached: show the message and, once dismissed, only consume one
		// unit of the opening item.
		if (done) {
			redraw = true;
			drawMessage(0x000D0008);
			if (firstFrame) {
				if ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3) {
					game.fadeTimer = 2001;
					game.isBusy = true;
				}
			}
			if (game.fadeTimer > 2000) {
				done = false;
				// Consume one unit; a slot that drops to zero is removed by shifting every later
				// slot down one place.
				game.stateValues[itemIndex]--;
				if (game.stateValues[itemIndex] == 0) {
					for (int i = itemIndex; i < (game.stateCount - 1); i++) {
						game.stateFlags[i] = game.stateFlags[i + 1];
						game.stateValues[i] = game.stateValues[i + 1];
					}
					game.stateCount--;
				}
				// Raise game.offsetX by game.npcHealth[14] steps of cellGap/100, stopping at
				// cellGap; e.g. cellGap 50 and 4 steps add 2.0.
				for (int i = 0; i < game.npcHealth[14]; i++) {
					game.offsetX += game.cellGap / 100f;
					if (game.offsetX >= game.cellGap) {
						game.offsetX = game.cellGap;
						break;
					}
				}
				// game.npcStates[14] moves cellSize by that many cellGap/100 steps: negative
				// values lower it and call gameOver() once it reaches 0, positive ones raise it up
				// to cellGap.
				int healthDelta;
				if ((healthDelta = game.npcStates[14]) < 0) {
					healthDelta = -healthDelta;
					for (int i = 0; i < healthDelta; i++) {
						game.cellSize -= game.cellGap / 100f;
						if (game.cellSize <= 0) {
							game.inventoryView.gameOver();
							break;
						}
					}
				} else {
					for (int i = 0; i < game.npcStates[14]; i++) {
						game.cellSize += game.cellGap / 100f;
						if (game.cellSize >= game.cellGap) {
							game.cellSize = game.cellGap;
							break;
						}
					}
				}
				game.menuMode = 0;
				game.dialogBox.closeDialog();
			}
			firstFrame = true;
			game.dialogBox.refresh();
		}
		if (failed) {
			redraw = true;
			drawOutcome(0x000D0008);
			// The launcher flies up 12 pixels per call, holding the timer at 0, until offsetY
			// passes -screenWidth; only then can the timeout run.
			if (offsetY > -GameCanvas.screenWidth()) {
				posX = offsetX;
				posY = offsetY;
				offsetY -= 12;
				game.fadeTimer = 0;
			}
			if (firstFrame) {
				if ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3) {
					game.fadeTimer = 2001;
					game.isBusy = true;
				}
			}
			if (game.fadeTimer > 2000) {
				failed = false;
				game.menuMode = 0;
				game.dialogBox.closeDialog();
				// Grant itemId: bump each matching slot, or append a new slot with count 1 when
				// none matched and added stays true.
				game.inventoryView.added = true;
				for (int i = 0; i < game.stateCount; i++) {
					if (game.stateFlags[i] == itemId) {
						game.stateValues[i]++;
						game.inventoryView.added = false;
					}
				}
				if (game.inventoryView.added) {
					game.stateFlags[game.stateCount] = (byte) itemId;
					game.stateValues[game.stateCount] = 1;
					game.stateCount++;
				}
				// The new slot is appended before the opening item is consumed, so removing a slot
				// that empties also shifts the new one down.
				game.stateValues[itemIndex]--;
				if (game.stateValues[itemIndex] == 0) {
					for (int i = itemIndex; i < (game.stateCount - 1); i++) {
						game.stateFlags[i] = game.stateFlags[i + 1];
						game.stateValues[i] = game.stateValues[i + 1];
					}
					game.stateCount--;
				}
				for (int i = 0; i < game.npcHealth[14]; i++) {
					game.offsetX += game.cellGap / 100f;
					if (game.offsetX >= game.cellGap) {
						game.offsetX = game.cellGap;
						break;
					}
				}
				int healthDelta;
				if ((healthDelta = game.npcStates[14]) < 0) {
					healthDelta = -healthDelta;
					for (int i = 0; i < healthDelta; i++) {
						game.cellSize -= game.cellGap / 100f;
						if (game.cellSize <= 0) {
							game.inventoryView.gameOver();
							break;
						}
					}
				} else {
					for (int i = 0; i < game.npcStates[14]; i++) {
						game.cellSize += game.cellGap / 100f;
						if (game.cellSize >= game.cellGap) {
							game.cellSize = game.cellGap;
							break;
						}
					}
				}
			}
			firstFrame = true;
			game.dialogBox.refresh();
		}
	}
	
	// returns the value pushed four calls earlier, so the cursor trails the input
	private int shiftHistory(int postargetX) {
		// reset() fills the buffer with one value, so the first four calls return it; e.g. after
		// pushing 3, 6, 9 and 12 onto zeros, pushing 15 returns 3.
		for (int i = 0; i < 4; i++) {
			history[i] = history[i + 1];
		}
		history[4] = postargetX;
		return history[0];
	}
	
	/**
	 * Reads held keys or touch each frame; only one direction applies per call, left first, and
	 * each step is 3 pixels.
	 */
	public final void updateMovement() {
		if ((!failed)) {
			if (((((GameCanvas) game).keysHeld & 1) != 0 || game.touchInput.hitType == 4)) {
				// Moves only while inside screenWidth/2 - 23 of centre, so offsetX can end up less
				// than one step past that bound.
				if (offsetX > (-(GameCanvas.screenWidth() >> 1) + 23)) {
					offsetX -= 3;
					game.needsRepaint = true;
				}
			} else if (((((GameCanvas) game).keysHeld & 2) != 0 || game.touchInput.hitType == 6)) {
				if (offsetX < (GameCanvas.screenWidth() >> 1) - 23) {
					offsetX += 3;
					game.needsRepaint = true;
				}
			} else if (((((GameCanvas) game).keysHeld & 4) != 0 || game.touchInput.hitType == 2)) {
				// Before a throw, upward travel stops at the top limit (screenHeight/2) - 37 -
				// screenHeight/11 above centre, e.g. 94 for height 320; after a throw it is
				// unbounded so the sprite can be carried past it.
				if (!thrown) {
					if (targetY > -((GameCanvas.screenHeight() >> 1) - 37 - (GameCanvas.screenHeight() / 11))) {
						offsetY -= 3;
					}
				} else {
					offsetY -= 3;
				}
				game.needsRepaint = true;
			} else if (((((GameCanvas) game).keysHeld & 8) != 0 || game.touchInput.hitType == 8)) {
				if (targetY < ((GameCanvas.screenHeight() >> 1) - 37 - (GameCanvas.screenHeight() / 11))) {
					offsetY += 3;
					game.needsRepaint = true;
				}
			}
			// Sway only before a throw: stepCount reaches 3 on the fourth call and on every third
			// call after.
			if (!thrown) {
				if (stepCount == 3) {
					swayCursor();
					stepCount = 0;
				}
				stepCount++;
			}
		}
		targetY = offsetY + 3 + 17;
		// The cursor's X uses the delayed value, so it trails the launcher.
		targetX = shiftHistory(offsetX);
		
		// While thrown the sprite is pinned to the cursor; carrying it above the top limit ends
		// the game as failed, which grants itemId in update().
		if (thrown) {
			posX = targetX;
			posY = targetY;
			if (targetY < -((GameCanvas.screenHeight() >> 1) - 37 - (GameCanvas.screenHeight() / 11))) {
				failed = true;
				game.fadeTimer = 0;
				thrown = false;
			}
		}
	}
	
	/**
	 * Draws the game-one sprite, then moves it: a thrown sprite drifts one pixel per call toward
	 * the cursor's side and downward, dragging cursor and offset along; otherwise it patrols
	 * across the screen and wobbles vertically.
	 */
	private void moveAndDraw() {
		game.imageBank.drawFrame(((GameCanvas) game).graphics, frames[frameStep], (GameCanvas.screenWidth() >> 1) + posX, (GameCanvas.screenHeight() >> 1) + posY);
		if (thrown) {
			// A cursor at or right of centre drifts right; reaching screenWidth/2 - 23 from centre
			// sets done.
			if (targetX >= 0) {
				frames[0] = frontFrames[0];
				frames[1] = frontFrames[1];
				frames[2] = frontFrames[2];
				posX++;
				targetX = posX;
				offsetX++;
				if (posX >= (GameCanvas.screenWidth() >> 1) - 23) {
					done = true;
					game.fadeTimer = 0;
					thrown = false;
				}
			} else {
				frames[0] = backFrames[0];
				frames[1] = backFrames[1];
				frames[2] = backFrames[2];
				posX--;
				targetX = posX;
				offsetX--;
				if (posX <= -((GameCanvas.screenWidth() >> 1) - 23)) {
					done = true;
					game.fadeTimer = 0;
					thrown = false;
				}
			}
			// Downward drift applies while the cursor is not above the top limit; offsetY is
			// recomputed so targetY = offsetY + 20 still holds, and reaching the bottom limit sets
			// done.
			if (targetY >= -((GameCanvas.screenHeight() >> 1) - 37 - (GameCanvas.screenHeight() / 11))) {
				posY++;
				targetY = posY;
				offsetY = targetY - 3 - 17;
				if (posY >= (GameCanvas.screenHeight() >> 1) - 37 - (GameCanvas.screenHeight() / 11)) {
					done = true;
					game.fadeTimer = 0;
					thrown = false;
				}
			}
		}
		frameStep = (frameStep == 2) ? 0 : (frameStep + 1);
		// Patrol one pixel per call toward screenWidth/2, turning at exactly that value; failed
		// freezes the step. Once done, the sprite slides 4 pixels per call in its current
		// direction.
		if (!moveRight) {
			if (!done && !thrown) {
				frames[0] = frontFrames[0];
				frames[1] = frontFrames[1];
				frames[2] = frontFrames[2];
			}
			if (!done) {
				if (!thrown) {
					if (posX < (GameCanvas.screenWidth() / 2) && (!failed)) {
						posX++;
					}
					if (posX == GameCanvas.screenWidth() / 2) {
						moveRight = true;
					}
				}
			} else {
				posX += 4;
			}
		} else {
			if (!done && !thrown) {
				frames[0] = backFrames[0];
				frames[1] = backFrames[1];
				frames[2] = backFrames[2];
			}
			if (!done) {
				if (!thrown) {
					if (posX > -(GameCanvas.screenWidth() / 2) && (!failed)) {
						posX--;
					}
					if (posX == -(GameCanvas.screenWidth() / 2)) {
						moveRight = false;
					}
				}
			} else {
				posX -= 4;
			}
		}
		// Pick a direction (0 to 9 up, 10 to 19 down) and a duration of 5 + random %
		// (screenWidth/10) calls, e.g. 5 to 28 for width 240; posY stays within (screenHeight/2) -
		// 50 - screenHeight/11 of centre.
		if (!thrown) {
			if (wobbleTimer == 0) {
				wobbleDir = Math.abs(random.nextInt()) % 20;
				wobbleTimer = 5 + (Math.abs(random.nextInt()) % (GameCanvas.screenWidth() / 10));
			}
			if (wobbleDir < 10) {
				if (posY > -((GameCanvas.screenHeight() >> 1) - 50 - (GameCanvas.screenHeight() / 11))) {
					posY--;
				}
			} else if (posY < ((GameCanvas.screenHeight() >> 1) - 50 - (GameCanvas.screenHeight() / 11))) {
				posY++;
			}
			wobbleTimer--;
		}
		game.needsRepaint = true;
	}
	
	/**
	 * Press test: the cursor must lie strictly within halfWidth/2 and halfHeight/2 of the sprite,
	 * e.g. halfWidth 16 accepts targetX - posX from -7 to 7; a press that misses ends the game as
	 * done.
	 */
	private void checkHit() {
		if (!failed && ((((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 5)) {
			if (targetX < posX + (halfWidth >> 1) && targetX > posX - (halfWidth >> 1)) {
				if (targetY < posY + (halfHeight >> 1) && targetY > posY - (halfHeight >> 1)) {
					thrown = true;
				} else {
					done = true;
					game.fadeTimer = 0;
				}
			} else {
				done = true;
				game.fadeTimer = 0;
			}
		}
	}

	/**
	 * Full-screen message: the frame at mid width and one-third height, a second frame layered on
	 * for 0x000D0016, and text 83 centred below.
	 */
	public final void drawMessage(int frame) {
		((GameCanvas) game).graphics.setColor(0x3366);
		((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
		game.imageBank.drawFrame(((GameCanvas) game).graphics, frame, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() /  3);
		if (frame == 0x000D0016) {
			game.imageBank.drawFrame(((GameCanvas) game).graphics, 0x000D0017, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() /  3);
		}
		game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(83), (GameCanvas.screenWidth() >> 1), (GameCanvas.screenHeight() >> 1) + (4), 0xffffff, 65, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
		game.dialogBox.refresh();
	}
	
	/**
	 * Text 85 on a cleared screen, shown by update() when there is no stock.
	 */
	private void drawIntro() {
		((GameCanvas) game).graphics.setColor(0x3366);
		((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
		game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(85), (GameCanvas.screenWidth() >> 1), (GameCanvas.screenHeight() >> 1) + (4), 0xffffff, 65, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
	}
	
	/**
	 * Like drawMessage(), but the text depends on game.toolType: 84 for 0, 86 for 1, none for
	 * other values.
	 */
	private void drawOutcome(int frame) {
		((GameCanvas) game).graphics.setColor(0x3366);
		((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
		game.imageBank.drawFrame(((GameCanvas) game).graphics, frame, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() /  3);
		switch (game.toolType) {
		case 0:
			game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(84), (GameCanvas.screenWidth() >> 1), (GameCanvas.screenHeight() >> 1) + (4), 0xffffff, 65, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
			break;
		case 1:
			// draw text
			game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(86), (GameCanvas.screenWidth() >> 1), (GameCanvas.screenHeight() >> 1) + (4), 0xffffff, 65, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
			break;
			
		}
		
	}

	/**
	 * Nudges offsetX and offsetY one pixel back and forth. From zero the first X rise moves five
	 * times; the counter then turns at 6 and -1, so each later fall and rise moves six times with
	 * one still call at each turn (Y: three, then four).
	 */
	private void swayCursor() {
		if (swayXUp) {
			if (swayXCount < 5) {
				offsetX++;
			}
			if (swayXCount == 5) {
				swayXUp = false;
			}
			swayXCount++;
		} else {
			if (swayXCount > 0) {
				offsetX--;
			}
			if (swayXCount == 0) {
				swayXUp = true;
			}
			swayXCount--;
		}
		if (swayYUp) {
			if (swayYCount < 3) {
				offsetY++;
			}
			if (swayYCount == 3) {
				swayYUp = false;
			}
			swayYCount++;
		} else {
			if (swayYCount > 0) {
				offsetY--;
			}
			if (swayYCount == 0) {
				swayYUp = true;
			}
			swayYCount--;
		}
	}
	
	/**
	 * Sets up game one from the inventory slot flagged 0x5A; with no stock it only flags a repaint
	 * so update() shows the intro.
	 */
	public final void reset() {
		itemCount = 0;
		itemIndex = -1;
		for (int i = 0; i < game.stateCount; i++) {
			if (game.stateFlags[i] == 0x5A) {
				itemIndex = i;
				itemCount = game.stateValues[i];
			}
		}
		if (itemCount > 0) {
			done = false;
			game.fadeTimer = 0;
			thrown = false;
			// Sprite starts one pixel inside the left edge and patrols rightward.
			posX = -GameCanvas.screenWidth() / 2 + 1;
			posY = 0;
			targetX = 0;
			targetY = 0;
			offsetX = 0;
			// offsetY of -20 puts targetY at 0, matching targetY = offsetY + 20.
			offsetY = targetY - 3 - 17;
			// Pick one of four sprites, each with its inventory flag, frame triples and hit
			// extents.
			switch (Math.abs(random.nextInt()) % 4) {
			case 0:
				itemId = 0x28;
				frontFrames[0] = 0x0002001F;
				frontFrames[1] = 0x00020020;
				frontFrames[2] = 0x00020021;
				backFrames[0] = 0x0002001C;
				backFrames[1] = 0x0002001D;
				backFrames[2] = 0x0002001E;
				halfWidth = 16;
				halfHeight = 10;
				break;
			case 1:
				itemId = 0x38;
				frontFrames[0] = 0x00020025;
				frontFrames[1] = 0x00020026;
				frontFrames[2] = 0x00020027;
				backFrames[0] = 0x00020022;
				backFrames[1] = 0x00020023;
				backFrames[2] = 0x00020024;
				halfWidth = 16;
				halfHeight = 9;
				break;
			case 2:
				itemId = 0x39;
				frontFrames[0] = 0x00020019;
				frontFrames[1] = 0x0002001A;
				frontFrames[2] = 0x0002001B;
				backFrames[0] = 0x00020016;
				backFrames[1] = 0x00020017;
				backFrames[2] = 0x00020018;
				halfWidth = 16;
				halfHeight = 12;
				break;
			case 3:
				itemId = 0x3A;
				frontFrames[0] = 0x00020063;
				frontFrames[1] = 0x00020064;
				frontFrames[2] = 0x00020065;
				backFrames[0] = 0x00020060;
				backFrames[1] = 0x00020061;
				backFrames[2] = 0x00020062;
				halfWidth = 20;
				halfHeight = 14;
				break;
			}
			// Fill the delay buffer so the cursor does not trail in from an old position.
			for (int i = 0; i < 5; i++) {
				history[i] = offsetX;
			}
			firstFrame = false;
			return;
		}
		game.needsRepaint = true;
	}
	
	/**
	 * Per-frame handler for game two: start screen without stock, then a splash, then play with a
	 * bottom score bar, ending in done (five drops without ten catches) or failed (ten catches).
	 */
	public final void draw() {
		// Same no-stock handling as update(), with text 88.
		if (itemCount == 0) {
			if (game.needsRepaint) {
				game.needsRepaint = false;
				game.fadeTimer = 0;
				drawStart();
				game.dialogBox.refresh();
			}
			if (firstFrame) {
				if ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3) {
					game.fadeTimer = 2001;
					game.isBusy = true;
				}
			}
			if (game.fadeTimer > 2000) {
				done = false;
				game.menuMode = 0;
				game.dialogBox.closeDialog();
			}
			firstFrame = true;
			return;
		}
		// have items
		((GameCanvas) game).graphics.setColor(0x3366);
		((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight() - 44);
		((GameCanvas) game).graphics.setColor(0x00006699);
		((GameCanvas) game).graphics.fillRect((GameCanvas.screenWidth() >> 1) - (bodyWidth >> 1), 35, bodyWidth, GameCanvas.screenHeight() - 80);
		// The fills above clear all but the 44-pixel score bar and draw the drop column, bodyWidth
		// wide, from y 35 to screenHeight - 45; the first call then starts the splash timer.
		if (waiting) {
			game.fadeTimer = 0;
			finishing = true;
			waiting = false;
		}
		// Splash: a frame and text 87 until input pushes the timer past 4000 or it passes 4000 by
		// itself.
		if (finishing) {
			if (firstFrame) {
				if ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3) {
					game.fadeTimer = 4001;
					game.isBusy = true;
				}
			}
			if (game.fadeTimer > 4000) {
				finishing = false;
			}
			((GameCanvas) game).graphics.setColor(0x3366);
			((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
			game.imageBank.drawFrame(((GameCanvas) game).graphics, 0x000D0012, GameCanvas.screenWidth() >> 1, GameCanvas.screenHeight() /  3);
			game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(87), (GameCanvas.screenWidth() >> 1), (GameCanvas.screenHeight() >> 1) - (6), 0xffffff, 65, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
			game.dialogBox.refresh();
		} else {
			// Play: move targets, advance any drop, draw the body (hidden while won and the timer
			// exceeds 2000), then mark targets it overlaps as caught.
			updateTargets();
			updateResult();
			if (!won || game.fadeTimer <= 2000) {
				game.imageBank.drawFrame(((GameCanvas) game).graphics, spriteId, (GameCanvas.screenWidth() >> 1) + bodyOffsetX - 1, (GameCanvas.screenHeight() >> 1) + bodyOffsetY - 1);
			}
			checkTargetHits();
			// The score bar is redrawn only when needsRepaint is set, as after a drop or landing;
			// updateResult() clears it while a result is held.
			if (game.needsRepaint) {
				((GameCanvas) game).graphics.setColor(0x3366);
				((GameCanvas) game).graphics.fillRect(0, GameCanvas.screenHeight() - 44, GameCanvas.screenWidth(), 44);
				// e.g. totalHits 4 and round 2 give "4/10" and "2/5".
				String hits = new StringBuffer().append(new Integer(totalHits).toString()).append("/10").toString();
				String rounds = new StringBuffer().append(new Integer(round).toString()).append("/5").toString();
				game.imageBank.drawFrame(((GameCanvas) game).graphics, 0x00020063, GameCanvas.screenWidth() / 5, GameCanvas.screenHeight() - 28);
				game.textBank.drawText(((GameCanvas) game).graphics, new StringBuffer(hits), GameCanvas.screenWidth() / 5 + 32, GameCanvas.screenHeight() - 24, 0xffff00, 65, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
				game.imageBank.drawFrame(((GameCanvas) game).graphics, 0x000D0010, GameCanvas.screenWidth() / 5 * 3 + (GameCanvas.screenWidth() / 5) / 2, GameCanvas.screenHeight() - 28);
				game.textBank.drawText(((GameCanvas) game).graphics, new StringBuffer(rounds), GameCanvas.screenWidth() / 5 * 3 + (GameCanvas.screenWidth() / 5) / 2 + 32, GameCanvas.screenHeight() - 24, 0xffff00, 65, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
				// draw hits and rounds
				game.needsRepaint = false;
			}
			// End checks run only between drops: at round 5, ten catches means failed, otherwise
			// done, and round moves to 6 so this check and updateTargets() stop; ten catches
			// earlier also means failed.
			if (!paused) {
				if (round == 5) {
					((GameCanvas) game).graphics.setColor(0x3366);
					((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
					if (totalHits >= 10) {
						failed = true;
					} else {
						round++;
						done = true;
					}
				} else if (totalHits >= 10) {
					((GameCanvas) game).graphics.setColor(0x3366);
					((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
					failed = true;
				}
			}
		}
		// Done: message, then after 4000 or input only the opening item is consumed and the host
		// values move by the entries at index 83.
		if (done) {
			redraw = true;
			drawMessage(0x000D0012);
			if (firstRun) {
				game.fadeTimer = 0;
				firstRun = false;
			}
			
			if (firstFrame) {
				if ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3) {
					game.fadeTimer = 4001;
					game.isBusy = true;
				}
			}
			if (game.fadeTimer > 4000) {
				done = false;
				game.stateValues[itemIndex]--;
				if (game.stateValues[itemIndex] == 0) {
					for (int i = itemIndex; i < (game.stateCount - 1); i++) {
						game.stateFlags[i] = game.stateFlags[i + 1];
						game.stateValues[i] = game.stateValues[i + 1];
					}
					game.stateCount--;
				}
				for (int i = 0; i < game.npcHealth[83]; i++) {
					game.offsetX += game.cellGap / 100f;
					if (game.offsetX >= game.cellGap) {
						game.offsetX = game.cellGap;
						break;
					}
				}
				int healthDelta;
				if ((healthDelta = game.npcStates[83]) < 0) {
					healthDelta = -healthDelta;
					for (int i = 0; i < healthDelta; i++) {
						game.cellSize -= game.cellGap / 100f;
						if (game.cellSize <= 0) {
							game.inventoryView.gameOver();
							break;
						}
					}
				} else {
					for (int i = 0; i < game.npcStates[83]; i++) {
						game.cellSize += game.cellGap / 100f;
						if (game.cellSize >= game.cellGap) {
							game.cellSize = game.cellGap;
							break;
						}
					}
				}
				game.menuMode = 0;
				game.dialogBox.closeDialog();
			}
			firstFrame = true;
			game.dialogBox.refresh();
		}
		// Failed: after 2000 or input, grant a random reward the way update() grants itemId,
		// consume the opening item and apply the index 83 values.
		if (failed) {
			redraw = true;
			drawOutcome(0x000D0012);
			if (firstRun) {
				game.fadeTimer = 0;
				firstRun = false;
			}
			if (firstFrame) {
				if ((((GameCanvas) game).keyState & 0x4000) != 0 || (((GameCanvas) game).keyState & 0x8000) != 0 || (((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 1 || game.touchInput.hitType == 3) {
					game.fadeTimer = 2001;
					game.isBusy = true;
				}
			}
			if (game.fadeTimer > 2000) {
				failed = false;
				game.menuMode = 0;
				game.dialogBox.closeDialog();
				game.inventoryView.added = true;
				
				int reward = 0;
				// Equal odds among the three reward flags 0x3B, 0x3C and 2.
				switch (Math.abs(random.nextInt()) % 3) {
				case 0:
					reward = 0x3B;
					break;
				case 1:
					reward = 0x3C;
					break;
				case 2:
					reward = 2;
					break;
				}
				for (int i = 0; i < game.stateCount; i++) {
					if (game.stateFlags[i] == reward) {
						game.stateValues[i]++;
						game.inventoryView.added = false;
					}
				}
				if (game.inventoryView.added) {
					game.stateFlags[game.stateCount] = (byte) reward;
					game.stateValues[game.stateCount] = 1;
					game.stateCount++;
				}
				game.stateValues[itemIndex]--;
				if (game.stateValues[itemIndex] == 0) {
					for (int i = itemIndex; i < (game.stateCount - 1); i++) {
						game.stateFlags[i] = game.stateFlags[i + 1];
						game.stateValues[i] = game.stateValues[i + 1];
					}
					game.stateCount--;
				}
				for (int i = 0; i < game.npcHealth[83]; i++) {
					game.offsetX += game.cellGap / 100f;
					if (game.offsetX >= game.cellGap) {
						game.offsetX = game.cellGap;
						break;
					}
				}
				int healthDelta;
				if ((healthDelta = game.npcStates[83]) < 0) {
					healthDelta = -healthDelta;
					for (int i = 0; i < healthDelta; i++) {
						game.cellSize -= game.cellGap / 100f;
						if (game.cellSize <= 0) {
							game.inventoryView.gameOver();
							break;
						}
					}
				} else {
					for (int i = 0; i < game.npcStates[83]; i++) {
						game.cellSize += game.cellGap / 100f;
						if (game.cellSize >= game.cellGap) {
							game.cellSize = game.cellGap;
							break;
						}
					}
				}
			}
			game.dialogBox.refresh();
		}
		// Set after every branch so input is read from the next call on.
		firstFrame = true;
	}
	
	/**
	 * Drops the body: a press while the host is not busy and no drop, result or outcome is
	 * underway counts a round and starts the fall handled by updateResult().
	 */
	public final void nextRound() {
		if (!game.isBusy && !failed && !paused && !won) {
			if (((((GameCanvas) game).keyState & 0x10) != 0 || game.touchInput.hitType == 5)) {
				round++;
				paused = true;
				game.needsRepaint = true;
			}
		}
	}
	
	/**
	 * Advances a drop: the body falls 5 pixels per call until its bottom reaches screenHeight/2 -
	 * 45 below centre, then caught targets are tallied once, the result is held for 2000 on the
	 * timer, and the body returns to the top with fresh targets.
	 */
	private void updateResult() {
		if (paused) {
			// e.g. bodyHeight 16 keeps falling while bodyOffsetY + 8 < screenHeight/2 - 45.
			if (bodyOffsetY + (bodyHeight >> 1) < (GameCanvas.screenHeight() >> 1) - 45) {
				// item falls to the ground...
				this.idle = true;
				bodyOffsetY += 5;
			} else {
				this.game.needsRepaint = true;
				// item has hit the ground
				if (this.idle) {
					for (int i = 0; i < count; i++) {
						if (targetState[i] == 1) {
							hitCount++;
							targetState[i] = 2;
						}
					}
					totalHits += hitCount;
					this.game.fadeTimer = 0L;
					won = true;
					idle = false;
				}
				// While won, the tally call passes through with the timer at 0, later calls up to
				// 2000 return early with needsRepaint cleared, and past 2000 won ends and the bar
				// is repainted.
				if (won) {
					if (game.fadeTimer <= 2000) {
						if (game.fadeTimer > 0) {
							game.needsRepaint = false;
							return;
						} 
					} else {
						won = false;
						game.needsRepaint = true;
						return;
					}
				} else {
					// Reset for the next drop; new targets only while fewer than ten catches and
					// fewer than five rounds, otherwise draw() ends the game.
					bodyOffsetY = -(GameCanvas.screenHeight() >> 1) + 35 - (bodyHeight >> 1);
					paused = false;
					hitCount = 0;
					if (totalHits < 10 && round < 5) {
						spawnTargets();
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Draws and moves targets until the game ends. Free targets move by their speed and respawn
	 * once past 70 pixels beyond either edge; caught ones sink with the body during a drop; during
	 * a held result free ones flee outward at 10 pixels per call.
	 */
	private void updateTargets() {
		if (totalHits < 10 && round < 6) {
			for (int i = 0; i < count; i++) {
				if (targetState[i] != 2) {
					game.imageBank.drawFrame(((GameCanvas) game).graphics, frameTable[i][frameIndexAlt], targetX2[i], targetY2[i]);
					if (!won) {
						if (targetState[i] != 1) {
							if (targetSpeed[i] > 0) {
								// e.g. width 240 and speed 3 respawn the target once x + 11 >=
								// 310, that is x >= 299.
								if (targetX2[i] + 8 + targetSpeed[i] >= GameCanvas.screenWidth() + 70) {
									spawnTarget(i);
									continue;
								} 
								targetX2[i] += targetSpeed[i];
								continue;
							} 
							if (targetX2[i] - 8 + targetSpeed[i] <= -70) {
								spawnTarget(i);
								continue;
							} 
							targetX2[i] += targetSpeed[i];
							continue;
						} 
						if (paused) {
							targetY2[i] += 5;
						}
						continue;
					} 
					if (targetState[i] == 1) {
						continue;
					} 
					// Flee away from the screen centre, copying in the reverse frames when the
					// direction flips.
					if (targetX2[i] > GameCanvas.screenWidth() >> 1) {
						if (targetSpeed[i] < 0) {
							for (int j = 0; j < 3; j++) {
								frameTable[i][j] = reverseFrameTable[i][j];
							}
						}
						targetSpeed[i] = 10;
					} 
					else {
						if (targetSpeed[i] > 0) {
							for (int j = 0; j < 3; j++) {
								frameTable[i][j] = reverseFrameTable[i][j];
							}
						}
						targetSpeed[i] = -10;
					}
					targetX2[i] += targetSpeed[i];
				}
			}
			
			// One frame step per call, shared by all targets.
			frameIndexAlt++;
			if (frameIndexAlt > 2) {
				frameIndexAlt = 0;
			}
			return;
		}
	}
	
	/**
	 * A free target whose point lies strictly inside the body rectangle is caught; e.g. width 240,
	 * bodyOffsetX 0 and bodyWidth 32 catch x from 105 to 135.
	 */
	private void checkTargetHits() {
		for (int i = 0; i < count; i++) {
			if (targetState[i] == 0 && targetX2[i] > (GameCanvas.screenWidth() >> 1) + bodyOffsetX - (bodyWidth >> 1) && targetX2[i] < (GameCanvas.screenWidth() >> 1) + bodyOffsetX + (bodyWidth >> 1) && targetY2[i] > (GameCanvas.screenHeight() >> 1) + bodyOffsetY - (bodyHeight >> 1) && targetY2[i] < (GameCanvas.screenHeight() >> 1) + bodyOffsetY + (bodyHeight >> 1)) {
				targetState[i] = 1;
			}
		}
	}
	
	/**
	 * Sets up game two from the slot flagged 0x1A: body sprite and size, first targets, body at
	 * the top, counters cleared and the splash armed; with no stock it only flags a repaint for
	 * the start screen.
	 */
	public final void start() {
		itemCount = 0;
		itemIndex = -1;
		for (int i = 0; i < game.stateCount; i++) {
			if (game.stateFlags[i] == 0x1A) {
				itemCount = game.stateValues[i];
				itemIndex = i;
			}
		}
		if (itemCount > 0) {
			done = false;
			game.fadeTimer = 0;
			thrown = false;
			spriteId = 0x000D0010;
			bodyWidth = 32;
			bodyHeight = 16;
			spawnTargets();
			bodyOffsetX = 0;
			// Centre placed bodyHeight/2 above y 35, the top of the column; e.g. height 16 gives
			// centre y 27.
			bodyOffsetY = -(GameCanvas.screenHeight() >> 1) + 35 - (bodyHeight >> 1);
			round = 0;
			hitCount = 0;
			totalHits = 0;
			firstFrame = true;
			waiting = true;
			idle = true;
			firstRun = true;
			paused = false;
			// nextRound() does nothing while game.isBusy is true.
			game.isBusy = true;
			won = false;
			game.needsRepaint = false;
			return;
		}
		game.needsRepaint = true;
	}
	
	/**
	 * Replaces all target arrays with 3 to 7 fresh targets.
	 */
	private void spawnTargets() {
		count = 3 + (Math.abs(random.nextInt()) % 5);
		targetX2 = new int[count];
		targetY2 = new int[count];
		targetSpeed = new int[count];
		targetState = new int[count];
		frameTable = new int[count][3];
		reverseFrameTable = new int[count][3];
		for (int i = 0; i < count; i++) {
			spawnTarget(i);
		}
	}
	
	/**
	 * Respawns target j off screen: half the time at x 0 down to -59 moving right at 2 to 4,
	 * otherwise at screenWidth to screenWidth + 59 moving left, with y from 42 to screenHeight -
	 * 53.
	 */
	private void spawnTarget(int j) {
		boolean flag = (Math.abs(random.nextInt()) % 2) == 0;
		if (flag) {
			// Unary minus binds before %, so this gives 0 down to -59.
			targetX2[j] = -Math.abs(random.nextInt()) % 60;
		} else {
			targetX2[j] = GameCanvas.screenWidth() + Math.abs(random.nextInt()) % 60;
		}
		targetY2[j] = 42 + (Math.abs(random.nextInt()) % ((GameCanvas.screenHeight() - 80) - 14));
		targetSpeed[j] = 2 + (Math.abs(random.nextInt()) % 3);
		if (!flag) {
			targetSpeed[j] = -targetSpeed[j];
		}
		targetState[j] = 0;
		
		// Frame set chosen with odds of 45, 20, 10, 10 and 15 percent; the direction decides which
		// triple is current and which is the reverse.
		int rand = Math.abs(random.nextInt()) % 100;
		if (rand < 45) {
			if (flag) {
				frameTable[j][0] = 0x0002003D;
				frameTable[j][1] = 0x0002003E;
				frameTable[j][2] = 0x0002003F;
				reverseFrameTable[j][0] = 0x0002003A;
				reverseFrameTable[j][1] = 0x0002003B;
				reverseFrameTable[j][2] = 0x0002003C;
			} else {
				frameTable[j][0] = 0x0002003A;
				frameTable[j][1] = 0x0002003B;
				frameTable[j][2] = 0x0002003C;
				reverseFrameTable[j][0] = 0x0002003D;
				reverseFrameTable[j][1] = 0x0002003E;
				reverseFrameTable[j][2] = 0x0002003F;
			}
		} else if ((rand < 65)) {
			if (flag) {
				frameTable[j][0] = 0x00020043;
				frameTable[j][1] = 0x00020044;
				frameTable[j][2] = 0x00020045;
				reverseFrameTable[j][0] = 0x00020040;
				reverseFrameTable[j][1] = 0x00020041;
				reverseFrameTable[j][2] = 0x00020042;
			} else {
				frameTable[j][0] = 0x00020040;
				frameTable[j][1] = 0x00020041;
				frameTable[j][2] = 0x00020042;
				reverseFrameTable[j][0] = 0x00020043;
				reverseFrameTable[j][1] = 0x00020044;
				reverseFrameTable[j][2] = 0x00020045;
			}
		} else if ((rand < 75)) {
			if (flag) {
				frameTable[j][0] = 0x00020019;
				frameTable[j][1] = 0x0002001A;
				frameTable[j][2] = 0x0002001B;
				reverseFrameTable[j][0] = 0x00020016;
				reverseFrameTable[j][1] = 0x00020017;
				reverseFrameTable[j][2] = 0x00020018;
			} else {
				frameTable[j][0] = 0x00020016;
				frameTable[j][1] = 0x00020017;
				frameTable[j][2] = 0x00020018;
				reverseFrameTable[j][0] = 0x00020019;
				reverseFrameTable[j][1] = 0x0002001A;
				reverseFrameTable[j][2] = 0x0002001B;
			} 
		} else if (rand < 85) {
			if (flag) {
				frameTable[j][0] = 0x0002001F;
				frameTable[j][1] = 0x00020020;
				frameTable[j][2] = 0x00020021;
				reverseFrameTable[j][0] = 0x0002001C;
				reverseFrameTable[j][1] = 0x0002001D;
				reverseFrameTable[j][2] = 0x0002001E;
			} else {
				frameTable[j][0] = 0x0002001C;
				frameTable[j][1] = 0x0002001D;
				frameTable[j][2] = 0x0002001E;
				reverseFrameTable[j][0] = 0x0002001F;
				reverseFrameTable[j][1] = 0x00020020;
				reverseFrameTable[j][2] = 0x00020021;
			}
		} else if (rand < 100) {
			if (flag) {
				frameTable[j][0] = 0x00020025;
				frameTable[j][1] = 0x00020026;
				frameTable[j][2] = 0x00020027;
				reverseFrameTable[j][0] = 0x00020022;
				reverseFrameTable[j][1] = 0x00020023;
				reverseFrameTable[j][2] = 0x00020024;
			} else {
				frameTable[j][0] = 0x00020022;
				frameTable[j][1] = 0x00020023;
				frameTable[j][2] = 0x00020024;
				reverseFrameTable[j][0] = 0x00020025;
				reverseFrameTable[j][1] = 0x00020026;
				reverseFrameTable[j][2] = 0x00020027;
			}
		}
	}
	
	private void drawStart() {
		// draw the start header and instructions
		((GameCanvas) game).graphics.setColor(0x3366);
		((GameCanvas) game).graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
		game.textBank.drawText(((GameCanvas) game).graphics, game.textBank.getText(88), (GameCanvas.screenWidth() >> 1), (GameCanvas.screenHeight() >> 1) + (4), 0xffffff, 65, 0, 1, 8, game.lineHeight, GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);
	}
}
