/*
 * Simulates and draws one wandering creature on a map 180 tiles wide. Its position is a tile plus
 * a pixel offset inside that tile, and each axis holds a signed pixel distance still to travel.
 * update runs three states. State 0 walks tile by tile into cells that world.optionsMenu reports
 * clear and writes kind into world.mapTemperature at its cell. State 1 roams without those checks
 * and leaves no mark. State 2 stands still. Random draws and elapsed-time limits move the creature
 * between states, and coming within two tiles of the start cell pushes it into state 1.
 * randomizeVelocity picks targets near the origin, and draw chooses sprites from the state, the
 * movement and a four-step counter.
 */
package data;

import java.util.Random;

public final class Creature
{
	/**
	 * Tile the creature wanders around; randomizeVelocity and the flee logic keep targets within
	 * range tiles of it on each axis.
	 */
	public int originX;
	public int originY;
	/**
	 * Current tile column; with tileY it gives the map index tileY * 180 + tileX used for
	 * mapTemperature and mapLight.
	 */
	public int tileX;
	public int tileY;
	/**
	 * Pixel offset inside the current tile, from 0 to below tileSize; crossing either end changes
	 * the tile by one and wraps the offset.
	 */
	public int offsetX;
	public int offsetY;
	/**
	 * Signed pixel distance still to travel. Each step moves speed pixels and takes them off this
	 * value, and the axis stops once the value passes zero.
	 */
	public int velocityX;
	public int velocityY;
	/**
	 * Counter cycling 0 to 3; 0 and 1 show the first sprite of a pair, 2 and 3 the second.
	 */
	public int frame;
	public int range;
	/**
	 * 0 walks with clearance checks, 1 roams freely, 2 rests in place.
	 */
	public int state;
	public int speed;
	public int[] idleFrames = new int[2];
	public int[] moveFrames = new int[2];
	public int[] turnFrames = new int[2];
	public int[] pauseFrames = new int[2];
	public int[] alertFrames = new int[2];
	/**
	 * Time spent in the current state, summed from world.frameDelta at the end of each update and
	 * compared with timeLimit.
	 */
	public long elapsed;
	public long timeLimit;
	/**
	 * Set false once an axis has used up its distance or is blocked; when both are false in states
	 * 0 and 1, a new target is drawn.
	 */
	public boolean movingX = true;
	public boolean movingY = true;
	/**
	 * Written into mapTemperature at the occupied cell in states 0 and 2, and replaced by 0 when
	 * the creature leaves the cell or enters state 1.
	 */
	public byte kind;
	private GameState world;
	private Random random = new Random();
	/**
	 * Base for rest timers: state 2 lasts (restTime + 0..49) * 100 units of elapsed.
	 */
	public int restTime;
	
	public Creature(GameState paramWorld, byte paramKind, int paramOriginX, int paramOriginY, int paramRange, int paramSpeed, int paramRestTime, int[] paramIdleFrames, int[] paramMoveFrames, int[] paramTurnFrames, int[] paramPauseFrames, int[] paramAlertFrames)
	{
		world = paramWorld;
		kind = paramKind;
		originX = paramOriginX;
		originY = paramOriginY;
		tileX = paramOriginX;
		tileY = paramOriginY;
		// Start at the tile centre; with tileSize 24 both offsets are 12.
		offsetX = world.tileSize >> 1;
		offsetY = world.tileSize >> 1;
		range = paramRange;
		
		// Levels 1 to 5 divide tileCenter by 6 down to 2, so higher levels take larger steps; any
		// other level leaves speed at 0.
		switch (paramSpeed)
		{
			case 1: speed = world.tileCenter / 6; break;
			case 2: speed = world.tileCenter / 5; break;
			case 3: speed = world.tileCenter / 4; break;
			case 4: speed = world.tileCenter / 3; break;
			case 5: speed = world.tileCenter / 2; break;
		}
		
		restTime = paramRestTime;
		idleFrames = paramIdleFrames;
		moveFrames = paramMoveFrames;
		turnFrames = paramTurnFrames;
		pauseFrames = paramPauseFrames;
		alertFrames = paramAlertFrames;
		frame = 0;
		elapsed = 0L;
		// Runs after world, range and the tile and origin fields are set, because
		// randomizeVelocity reads all of them.
		randomizeVelocity();
		state = 0;
	}
	
	/**
	 * Advances one tick in three steps: the flee check near the start cell, then the current
	 * state's movement and transitions, then elapsed grows by frameDelta. Timers advance only
	 * here.
	 */
	public final void update()
	{
		// Within two tiles of (startX, startY): head away from it and switch to state 1
		if ((state != 1) && (Math.abs(tileX - world.startX) <= 2) && (Math.abs(tileY - world.startY) <= 2))
		{
			// The target lies as far again beyond the current tile as the tile is from startX,
			// clamped to originX + range. Example: origin 10, range 4, start 11, tile 12 gives 1 +
			// 2 = 3 < 4, so it moves one tile right. Tile 13 gives 2 + 3 = 5, and the clamp 10 + 4
			// - 13 also gives one tile.
			if (tileX > world.startX)
			{
				if (tileX - world.startX + tileX - originX < range)
				{
					velocityX = (tileX - world.startX) * world.tileSize;
				}
				else
				{
					velocityX = (originX + range - tileX) * world.tileSize;
				}
			}
			else
			{
				// Mirror case for tiles left of startX or level with it; a tile level with startX
				// gets 0 unless the clamp applies.
				if (tileX - world.startX + tileX - originX > -range)
				{
					velocityX = (tileX - world.startX) * world.tileSize;
				}
				else
				{
					velocityX = (originX - range - tileX) * world.tileSize;
				}
			}

			// Same rule on the Y axis against startY and originY.
			if (tileY > world.startY)
			{
				if (tileY - world.startY + tileY - originY < range)
				{
					velocityY = (tileY - world.startY) * world.tileSize;
				}
				else
				{
					velocityY = (originY + range - tileY) * world.tileSize;
				}
			}
			else
			{
				if (tileY - world.startY + tileY - originY > -range)
				{
					velocityY = (tileY - world.startY) * world.tileSize;
				}
				else
				{
					velocityY = (originY - range - tileY) * world.tileSize;
				}
			}
			
			movingX = true;
			movingY = true;
			// Roaming lasts 7000 to 11900 units of elapsed: (70 + 0..49) * 100.
			timeLimit = (70 + Math.abs(random.nextInt()) % 50) * 100;
			elapsed = 0L;
			state = 1;
			// State 1 moves without updating mapTemperature, so the mark is removed now.
			world.mapTemperature[(tileY * 180 + tileX)] = 0;
		}
		
		// Map cells are indexed row by row, 180 tiles per row
		switch (state)
		{
			case 0:
				if (movingX)
				{
					if (velocityX > 0)
					{
						// Inside the tile only the offset advances. Once one more step would reach
						// tileSize, the step crosses into column + 1. The crossing needs all four
						// checks to pass with direction code 1, and the next cell must not be the
						// start cell.
						if (offsetX < world.tileSize - speed)
						{
							velocityX -= speed;
							offsetX += speed;
						}
						else
						{
							// If blocked, movingX turns false and the remaining distance is kept
							// but no longer used.
							movingX = ((world.optionsMenu.isFrontClear((tileY * 180 + tileX + 1), 1)) && (world.optionsMenu.isSideClear((tileY * 180 + tileX + 1), 1)) && (world.optionsMenu.isCornerClear((tileY * 180 + tileX + 1), 1)) && (world.optionsMenu.isBackClear((tileY * 180 + tileX + 1), 1)) && ((tileX + 1 != world.startX) || (tileY != world.startY)));

							if (movingX)
							{
								velocityX -= speed;
								// Wrap the offset into the new tile: tileSize 24, speed 4 and
								// offset 20 give 0. The old cell is cleared before the new one
								// gets kind, so one cell holds the mark.
								offsetX = offsetX + speed - world.tileSize;
								world.mapTemperature[(tileY * 180 + tileX)] = 0;
								tileX += 1;
								world.mapTemperature[(tileY * 180 + tileX)] = kind;
							}
						}
						
						if (velocityX <= 0)
						{
							movingX = false;
						}
					}
					else
					{
						// Leftward, including a distance of exactly 0. The offset steps down to 0,
						// then crosses to index - 1 with direction code 0.
						if (offsetX > 0)
						{
							velocityX += speed;
							offsetX -= speed;
						}
						else
						{
							movingX = ((world.optionsMenu.isFrontClear((tileY * 180 + tileX - 1), 0)) && (world.optionsMenu.isSideClear((tileY * 180 + tileX - 1), 0)) && (world.optionsMenu.isCornerClear((tileY * 180 + tileX - 1), 0)) && (world.optionsMenu.isBackClear((tileY * 180 + tileX - 1), 0)) && ((tileX - 1 != world.startX) || (tileY != world.startY)));

							if (movingX)
							{
								velocityX += speed;
								offsetX = offsetX - speed + world.tileSize;
								world.mapTemperature[(tileY * 180 + tileX)] = 0;
								tileX -= 1;
								world.mapTemperature[(tileY * 180 + tileX)] = kind;
							}
						}
						
						// A distance of 0 becomes speed after one step, so it still moves once
						// before stopping.
						if (velocityX > 0)
						{
							movingX = false;
						}
					}
				}
				
				// Y works the same way: code 3 checks the cell below (index + 180) and code 2 the
				// cell above (index - 180).
				if (movingY)
				{
					if (velocityY > 0)
					{
						if (offsetY < world.tileSize - speed)
						{
							velocityY -= speed;
							offsetY += speed;
						}
						else
						{
							movingY = ((world.optionsMenu.isFrontClear((tileY * 180 + tileX + 180), 3)) && (world.optionsMenu.isSideClear((tileY * 180 + tileX + 180), 3)) && (world.optionsMenu.isCornerClear((tileY * 180 + tileX + 180), 3)) && (world.optionsMenu.isBackClear((tileY * 180 + tileX + 180), 3)) && ((tileX != world.startX) || (tileY + 1 != world.startY)));

							if (movingY)
							{
								velocityY -= speed;
								offsetY = offsetY + speed - world.tileSize;
								world.mapTemperature[(tileY * 180 + tileX)] = 0;
								tileY += 1;
								world.mapTemperature[(tileY * 180 + tileX)] = kind;
							}
						}
						
						if (velocityY <= 0)
						{
							movingY = false;
						}
					}
					else
					{
						if (offsetY > 0)
						{
							velocityY += speed;
							offsetY -= speed;
						}
						else
						{
							movingY = ((world.optionsMenu.isFrontClear((tileY * 180 + tileX - 180), 2)) && (world.optionsMenu.isSideClear((tileY * 180 + tileX - 180), 2)) && (world.optionsMenu.isCornerClear((tileY * 180 + tileX - 180), 2)) && (world.optionsMenu.isBackClear((tileY * 180 + tileX - 180), 2)) && ((tileX != world.startX) || (tileY - 1 != world.startY)));

							if (movingY)
							{
								velocityY += speed;
								offsetY = offsetY - speed + world.tileSize;
								world.mapTemperature[(tileY * 180 + tileX)] = 0;
								tileY -= 1;
								world.mapTemperature[(tileY * 180 + tileX)] = kind;
							}
						}
						
						if (velocityY > 0)
						{
							movingY = false;
						}
					}
				}
				
				// Both axes done: one draw in five rests in state 2, and one in five starts
				// roaming and clears the mark. The other three pick a new walking target.
				if ((!movingX) && (!movingY))
				{
					int i = Math.abs(random.nextInt()) % 5;
					if (i == 0)
					{
						timeLimit = (restTime + Math.abs(random.nextInt()) % 50) * 100;
						elapsed = 0L;
						state = 2;
					}
					else if (i == 1)
					{
						timeLimit = (70 + Math.abs(random.nextInt()) % 50) * 100;
						elapsed = 0L;
						state = 1;
						world.mapTemperature[(tileY * 180 + tileX)] = 0;
						randomizeVelocity();
						movingX = true;
						movingY = true;
					}
					else
					{
						randomizeVelocity();
						movingX = true;
						movingY = true;
					}
				}
				break;
				
			case 1:
				// Declared here and also assigned in case 2, which shares this switch's scope.
				int i;
				if (movingX)
				{
					if (velocityX > 0)
					{
						if (offsetX < world.tileSize - speed)
						{
							velocityX -= speed;
							offsetX += speed;
						}
						else
						{
							velocityX -= speed;
							offsetX = offsetX + speed - world.tileSize;

							// Roaming ignores clearance and keeps only to the map. At column 179
							// the tile stays, the offset still wraps and the remaining distance
							// changes sign; with at least speed left it ends at or below 0, so the
							// axis stops.
							if (tileX < 179)
							{
								tileX += 1;
							}
							else
							{
								velocityX = -velocityX;
							}
						}
						if (velocityX <= 0)
						{
							movingX = false;
						}
					}
					else
					{
						if (offsetX > 0)
						{
							velocityX += speed;
							offsetX -= speed;
						}
						else
						{
							velocityX += speed;
							offsetX = offsetX - speed + world.tileSize;

							// Column 0 is the left bound, handled the same way.
							if (tileX > 0)
							{
								tileX -= 1;
							}
							else
							{
								velocityX = -velocityX;
							}
						}
						
						if (velocityX > 0)
						{
							movingX = false;
						}
					}
				}
				
				if (movingY)
				{
					if (velocityY > 0)
					{
						if (offsetY < world.tileSize - speed)
						{
							velocityY -= speed;
							offsetY += speed;
						}
						else
						{
							velocityY -= speed;
							offsetY = offsetY + speed - world.tileSize;

							// Rows are bounded the same way, 0 to 179.
							if (tileY < 179)
							{
								tileY += 1;
							}
							else
							{
								velocityY = -velocityY;
							}
						}
						
						if (velocityY <= 0)
						{
							movingY = false;
						}
					}
					else
					{
						if (offsetY > 0)
						{
							velocityY += speed;
							offsetY -= speed;
						}
						else
						{
							velocityY += speed;
							offsetY = offsetY - speed + world.tileSize;

							if (tileY > 0)
							{
								tileY -= 1;
							}
							else
							{
								velocityY = -velocityY;
							}
						}
						
						if (velocityY > 0)
						{
							movingY = false;
						}
					}
				}
				
				// Roaming never rests on its own; a finished target simply draws another.
				if ((!movingX) && (!movingY))
				{
					randomizeVelocity();
					movingX = true;
					movingY = true;
				}
				
				// Roaming ends only after timeLimit, on a cell that passes the four checks with
				// code 3 and is not the start cell, so the mark is written back only where the
				// checks accept it.
				if ((elapsed > timeLimit) && ((world.optionsMenu.isFrontClear((tileY * 180 + tileX), 3)) && (world.optionsMenu.isSideClear((tileY * 180 + tileX), 3)) && (world.optionsMenu.isCornerClear((tileY * 180 + tileX), 3)) && (world.optionsMenu.isBackClear((tileY * 180 + tileX), 3)) && ((tileX != world.startX) || (tileY != world.startY))))
				{
					// One draw in five rests and marks the cell, and one in five keeps roaming
					// with a fresh timer and target. The other three go back to walking and mark
					// the cell.
					i = Math.abs(random.nextInt()) % 5;
					if (i == 0)
					{
						timeLimit = (restTime + Math.abs(random.nextInt()) % 50) * 100;
						elapsed = 0L;
						state = 2;
						world.mapTemperature[(tileY * 180 + tileX)] = kind;
					}
					else if (i == 1)
					{
						timeLimit = (70 + Math.abs(random.nextInt()) % 50) * 100;
						elapsed = 0L;
						randomizeVelocity();
						movingX = true;
						movingY = true;
					}
					else
					{
						randomizeVelocity();
						movingX = true;
						movingY = true;
						state = 0;
						world.mapTemperature[(tileY * 180 + tileX)] = kind;
					}
				}
				break;
			case 2:
				// After timeLimit, one draw in five rests again, and one in five starts roaming
				// and clears the mark. The other three resume walking with the mark left in place.
				if (elapsed > timeLimit)
				{
					i = Math.abs(random.nextInt()) % 5;
					if (i == 0)
					{
						timeLimit = (restTime + Math.abs(random.nextInt()) % 50) * 100;
						elapsed = 0L;
					}
					else if (i == 1)
					{
						timeLimit = (70 + Math.abs(random.nextInt()) % 50) * 100;
						elapsed = 0L;
						state = 1;
						randomizeVelocity();
						movingX = true;
						movingY = true;
						world.mapTemperature[(tileY * 180 + tileX)] = 0;
					}
					else
					{
						randomizeVelocity();
						movingX = true;
						movingY = true;
						state = 0;
					}
				}
				break;
		}
		// Added after the state logic, so a timer reset this tick already holds one frameDelta.
		elapsed += world.frameDelta;
	}
	
	/**
	 * Draws at drawCenterX and drawCenterY tiles plus the pixel offset, through world.imageBank
	 * and the graphics of world cast to GameCanvas. world must therefore be a GameCanvas at
	 * runtime. Each call also advances frame.
	 */
	public final void draw(int drawCenterX, int drawCenterY)
	{
		switch (state)
		{
			case 0:
				// If the cell's mapLight matches none of tileIndices[4] to [6], frame 589827 goes
				// under the sprite; if it matches one, a two-step overlay goes on top instead.
				if ((world.mapLight[(tileY * 180 + tileX)] != world.tileIndices[4]) && (world.mapLight[(tileY * 180 + tileX)] != world.tileIndices[5]) && (world.mapLight[(tileY * 180 + tileX)] != world.tileIndices[6]))
				{
					// Screen x is colGap + tileSize * (drawCenterX - 1) + itemY + offsetX; y uses
					// itemSpacing, playerX and offsetY the same way.
					world.imageBank.drawFrame(((GameCanvas)world).graphics, 589827, world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
				}
				
				// moveFrames is used when the X axis is moving with a positive distance or has
				// stopped at zero or below; idleFrames is used otherwise.
				if (((velocityX > 0) && (movingX)) || ((velocityX <= 0) && (!movingX)))
				{
					if (frame < 2)
					{
						world.imageBank.drawFrame(((GameCanvas)world).graphics, moveFrames[0], world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
					}
					else
					{
						world.imageBank.drawFrame(((GameCanvas)world).graphics, moveFrames[1], world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
					}
				}
				else
				{
					if (frame < 2)
					{
						world.imageBank.drawFrame(((GameCanvas)world).graphics, idleFrames[0], world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
					}
					else
					{
						world.imageBank.drawFrame(((GameCanvas)world).graphics, idleFrames[1], world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
					}
				}
				
				if ((world.mapLight[(tileY * 180 + tileX)] == world.tileIndices[4]) || (world.mapLight[(tileY * 180 + tileX)] == world.tileIndices[5]) || (world.mapLight[(tileY * 180 + tileX)] == world.tileIndices[6]))
				{
					if (frame < 2)
					{
						world.imageBank.drawFrame(((GameCanvas)world).graphics, 589826, world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
					}
					else
					{
						world.imageBank.drawFrame(((GameCanvas)world).graphics, 589830, world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
					}
				}
				break;
				
			case 1:
				// Roaming chooses between pauseFrames and turnFrames with the same velocity and
				// movingX test.
				if (((velocityX > 0) && (movingX)) || ((velocityX <= 0) && (!movingX)))
				{
					if (frame < 2)
					{
						world.imageBank.drawFrame(((GameCanvas)world).graphics, pauseFrames[0], world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
					}
					else
					{
						world.imageBank.drawFrame(((GameCanvas)world).graphics, pauseFrames[1], world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
					}
				}
				else
				{
					if (frame < 2)
					{
						world.imageBank.drawFrame(((GameCanvas)world).graphics, turnFrames[0], world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
					}
					else
					{
						world.imageBank.drawFrame(((GameCanvas)world).graphics, turnFrames[1], world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
					}
				}
				break;
				
			case 2:
				if ((world.mapLight[(tileY * 180 + tileX)] != world.tileIndices[4]) && (world.mapLight[(tileY * 180 + tileX)] != world.tileIndices[5]) && (world.mapLight[(tileY * 180 + tileX)] != world.tileIndices[6]))
				{
					world.imageBank.drawFrame(((GameCanvas)world).graphics, 589827, world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
				}
				
				// Resting always uses alertFrames, between the same light-dependent layers as
				// walking.
				if (frame < 2)
				{
					world.imageBank.drawFrame(((GameCanvas)world).graphics, alertFrames[0], world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
				}
				else
				{
					world.imageBank.drawFrame(((GameCanvas)world).graphics, alertFrames[1], world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
				}
				
				if ((world.mapLight[(tileY * 180 + tileX)] == world.tileIndices[4]) || (world.mapLight[(tileY * 180 + tileX)] == world.tileIndices[5]) || (world.mapLight[(tileY * 180 + tileX)] == world.tileIndices[6]))
				{
					if (frame < 2)
					{
						world.imageBank.drawFrame(((GameCanvas)world).graphics, 589826, world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
					}
					else
					{
						world.imageBank.drawFrame(((GameCanvas)world).graphics, 589830, world.colGap + world.tileSize * drawCenterX - world.tileSize + world.itemY + offsetX, (world.itemSpacing + world.tileSize * drawCenterY - world.tileSize + world.playerX + offsetY));
					}
				}
				
				break;
		}
	
		// Wraps 0 to 3, so each sprite of a pair stays for two draws.
		frame += 1;
		if (frame == 4)
		{
			frame = 0;
		}
	}
	
	/**
	 * True when the tile lies inside the window from one tile before endX and endY to two tiles
	 * past endX + mapShiftX and endY + mapShiftY.
	 */
	public final boolean isOnScreen()
	{
		if (((tileY < world.endY - 1) || (tileY > world.endY + world.mapShiftY + 2) || (tileX < world.endX - 1) || (tileX > world.endX + world.mapShiftX + 2)))
		{
			return false;
		}
		return true;
	}
	
	public final void randomizeVelocity()
	{
		// Inside range, d = range - |originX - tileX| tiles remain, and the result spans
		// -tileSize*d to tileSize*d - 1. Example: tileSize 16, range 3, one tile off the origin
		// gives d = 2, modulus 64 and a result of -32 to 31.
		if (Math.abs(originX - tileX) < range)
		{
			velocityX = Math.abs(random.nextInt()) % (2 * world.tileSize * Math.abs(range - Math.abs(originX - tileX))) - (world.tileSize * Math.abs(range - Math.abs(originX - tileX)));
		}
		else
		{
			// At range or beyond, the target is 0 to tileSize*range - 1 pixels back toward the
			// origin. range must be positive here, or the modulus is zero and throws
			// ArithmeticException.
			velocityX = (Math.abs(random.nextInt()) % (world.tileSize * range));
			if (tileX > originX)
			{
				velocityX = -velocityX;
			}
		}

		// The Y axis uses the same two rules against originY.
		if (Math.abs(originY - tileY) < range)
		{
			velocityY = Math.abs(random.nextInt()) % (2 * world.tileSize * Math.abs(range - Math.abs(originY - tileY))) - (world.tileSize * Math.abs(range - Math.abs(originY - tileY)));
		}
		else
		{
			velocityY = (Math.abs(random.nextInt()) % (world.tileSize * range));

			if (tileY > originY)
			{
				velocityY = -velocityY;
			}
		}
	}
}
