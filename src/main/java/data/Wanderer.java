/*
 * Models a roaming creature on a map grid 180 tiles wide. It wanders inside a square of `range`
 * tiles around its origin, and it flees from the point (world.startX, world.startY) when it comes
 * within two tiles of it. tick runs the state machine each frame by spending the planned pixel
 * displacement in moveX/moveY. It keeps pixelX/pixelY as the offset inside the current tile, and
 * it writes `kind` into world.mapTemperature at whichever tile it occupies. draw reads the same
 * fields to pick animation frames, and randomizeMove plans each new displacement.
 */
package data;

import java.util.Random;

public final class Wanderer
{
	// Creature kind, written into the map at the occupied tile
	public byte kind;

	// World position
	public int originX, originY, tileX, tileY;
	public int pixelX, pixelY;

	// Roaming parameters
	public int range, step, walkSpeed, runSpeed;
	public int[] idleFrames = new int[2];
	public int[] walkFrames = new int[2];
	public int[] attackFrames = new int[2];
	public int frameIndex, baseWait;
	public long elapsed, waitDuration;

	// Planned displacement
	public int moveX, moveY;
	public boolean canMoveX = true, canMoveY = true;
	public boolean chasing = false;

	// State machine (0 = moving, 1 = resting)
	public int state;

	// Internal helpers
	private Random random = new Random();
	private GameState world;

	public Wanderer(GameState world, byte kind, int originX, int originY,
			int range, int speed, int baseWait,
			int[] idleFrames, int[] walkFrames, int[] attackFrames)
	{
		super();
		this.world = world;
		this.kind = kind;
		this.originX = originX;
		this.originY = originY;
		tileX = originX;
		tileY = originY;
		// Both sub-tile offsets start at half a tile, which centres the creature in its origin
		// tile.
		pixelX = world.tileSize >> 1;
		pixelY = world.tileSize >> 1;
		this.range = range;
		// Speeds 1 to 5 map to rising fractions of tileCenter, with the run speed one step faster
		// than the walk speed. For example, tileCenter 12 with speed 3 gives walk 3 and run 4. Any
		// other value leaves both speeds at zero.
		switch (speed)
		{
			case 1:
				walkSpeed = world.tileCenter / 6;
				runSpeed = world.tileCenter / 5;
				break;
			case 2:
				walkSpeed = world.tileCenter / 5;
				runSpeed = world.tileCenter / 4;
				break;
			case 3:
				walkSpeed = world.tileCenter / 4;
				runSpeed = world.tileCenter / 3;
				break;
			case 4:
				walkSpeed = world.tileCenter / 3;
				runSpeed = world.tileCenter / 2;
				break;
			case 5:
				walkSpeed = world.tileCenter / 2;
				runSpeed = world.tileCenter;
				break;
		}

		this.baseWait = baseWait;
		this.idleFrames = idleFrames;
		this.walkFrames = walkFrames;
		this.attackFrames = attackFrames;
		frameIndex = 0;
		elapsed = 0;
		// randomizeMove reads world, range and the tile position, so it has to run after those
		// fields are assigned.
		randomizeMove();
		state = 0;
	}

	/**
	 * Advances one frame. A nearby start point switches the step to the run speed and replaces the
	 * plan with a flight away from it. State 0 then spends step pixels per axis, crossing into a
	 * neighbouring tile only when the map checks allow it. State 1 waits until elapsed passes
	 * waitDuration. The flight target is the current distance from the start point, clipped to the
	 * range box. For example, with startX 10, tileX 11, originX 9 and range 3, the sum 1+2 is not
	 * below 3, so moveX becomes (9+3-11) = 1 tile.
	 */
	public final void tick()
	{
		// Within two tiles of (startX, startY): run away from it, limited by range
		if (Math.abs(tileX - world.startX) <= 2
				&& Math.abs(tileY - world.startY) <= 2)
		{
			chasing = true;
			step = runSpeed;
			// When tileX equals startX, the else branch runs and sets moveX to zero unless the
			// range clip applies.
			if (tileX > world.startX)
			{
				// Not far
				if (tileX - world.startX + tileX - originX < range)
					moveX = (tileX - world.startX) * world.tileSize;
				else
					// Too far
					moveX = (originX + range - tileX) * world.tileSize;
			} else
			{
				// Not far
				if (tileX - world.startX + tileX - originX > -range)
					moveX = (tileX - world.startX) * world.tileSize;
				else
					// Too far
					moveX = (originX - range - tileX) * world.tileSize;
			}

			if (tileY > world.startY)
			{
				// Not far
				if (tileY - world.startY + tileY - originY < range)
					moveY = (tileY - world.startY) * world.tileSize;
				else
					// Too far
					moveY = (originY + range - tileY) * world.tileSize;
			} else
			{
				// Not far
				if (tileY - world.startY + tileY - originY > -range)
					moveY = (tileY - world.startY) * world.tileSize;
				else
					// Too far
					moveY = (originY - range - tileY) * world.tileSize;
			}
			// Fleeing cuts a rest short and reopens both axes, so the new plan takes effect this
			// frame.
			if (state == 1)
				state = 0;
			canMoveX = true;
			canMoveY = true;
		} else
		{
			chasing = false;
			step = walkSpeed;
		}

		switch (state)
		{
			case 0:
				// Moving on X
				if (canMoveX)
				{
					if (moveX > 0)
					{
						// While the step fits inside the tile, only the offset moves. Otherwise
						// the tile to the right must pass all four map checks with direction code
						// 1, and it must not be the start tile.
						if (pixelX < world.tileSize - step)
						{
							moveX -= step;
							pixelX += step;
						} else
						{
							canMoveX = (world.optionsMenu.isFrontClear
									(tileY * 180 + tileX + 1,1))
									&& (world.optionsMenu.isSideClear
											(tileY * 180 + tileX + 1, 1))
									&& (world.optionsMenu.isCornerClear
											(tileY * 180 + tileX + 1, 1))
									&& (world.optionsMenu.isBackClear
											(tileY * 180 + tileX + 1, 1))
									&& (tileX + 1 != world.startX
											|| tileY != world.startY);
							if (canMoveX)
							{
								moveX -= step;
								// The offset wraps into the new tile. For example, with tileSize
								// 24, pixelX 22 and step 4, the new offset is 2.
								pixelX = pixelX + step - world.tileSize;
								// The old cell is cleared before the index moves and the new cell
								// gets kind, so only the occupied tile carries the marker.
								world.mapTemperature[tileY * 180 + tileX] = 0;
								tileX++;
								world.mapTemperature[tileY * 180 + tileX] =
										kind;
							}
						}
						// The axis stops once the plan is used up. A refused crossing has already
						// set canMoveX to false.
						if (moveX <= 0)
							canMoveX = false;
					} else
					{
						// A moveX of zero also lands here. With pixelX 12 and step 4, moveX
						// becomes 4, and the check below then stops the axis.
						if (pixelX >= step)
						{
							moveX += step;
							pixelX -= step;
						} else
						{
							// The left neighbour is checked with direction code 0.
							canMoveX = (world.optionsMenu.isFrontClear
									(tileY * 180 + tileX - 1, 0))
									&& (world.optionsMenu.isSideClear
											(tileY * 180 + tileX - 1, 0))
									&& (world.optionsMenu.isCornerClear
											(tileY * 180 + tileX - 1, 0))
									&& (world.optionsMenu.isBackClear
											(tileY * 180 + tileX - 1, 0))
									&& (tileX - 1 != world.startX
											|| tileY != world.startY);
							if (canMoveX)
							{
								moveX += step;
								pixelX = pixelX - step + world.tileSize;
								world.mapTemperature[tileY * 180 + tileX] = 0;
								tileX--;
								world.mapTemperature[tileY * 180 + tileX] =
										kind;
							}
						}
						if (moveX > 0)
							canMoveX = false;
					}
				}
				if (canMoveY)
				{
					if (moveY > 0)
					{
						if (pixelY < world.tileSize - step)
						{
							moveY -= step;
							pixelY += step;
						} else
						{
							// Adding 180 addresses the tile one row down, checked with direction
							// code 3.
							canMoveY = (world.optionsMenu.isFrontClear
									(tileY * 180 + tileX + 180, 3))
									&& (world.optionsMenu.isSideClear
											(tileY * 180 + tileX + 180, 3))
									&& (world.optionsMenu.isCornerClear
											(tileY * 180 + tileX + 180, 3))
									&& (world.optionsMenu.isBackClear
											(tileY * 180 + tileX + 180, 3))
									&& (tileX != world.startX
											|| tileY + 1 != world.startY);
							if (canMoveY)
							{
								moveY -= step;
								pixelY = pixelY + step - world.tileSize;
								world.mapTemperature[tileY * 180 + tileX] = 0;
								tileY++;
								world.mapTemperature[tileY * 180 + tileX] =
										kind;
							}
						}
						if (moveY <= 0)
							canMoveY = false;
					} else
					{
						if (pixelY >= step)
						{
							moveY += step;
							pixelY -= step;
						} else
						{
							// Subtracting 180 addresses the tile one row up, checked with
							// direction code 2.
							canMoveY = (world.optionsMenu.isFrontClear
									(tileY * 180 + tileX - 180, 2))
									&& (world.optionsMenu.isSideClear
											(tileY * 180 + tileX - 180, 2))
									&& (world.optionsMenu.isCornerClear
											(tileY * 180 + tileX - 180, 2))
									&& (world.optionsMenu.isBackClear
											(tileY * 180 + tileX - 180, 2))
									&& (tileX != world.startX
											|| tileY - 1 != world.startY);
							if (canMoveY)
							{
								moveY += step;
								pixelY = pixelY - step + world.tileSize;
								world.mapTemperature[tileY * 180 + tileX] = 0;
								tileY--;
								world.mapTemperature[tileY * 180 + tileX] =
										kind;
							}
						}
						if (moveY > 0)
							canMoveY = false;
					}
				}
				// End movement?
				if (!canMoveX && !canMoveY)
				{
					// Yes
					if (!chasing)
					{
						// When both axes have stopped outside a flight, there is a 1 in 5 chance
						// of resting. The rest lasts (baseWait + 0..49) * 100 in frameDelta units.
						// For example, baseWait 10 with a draw of 25 gives 3500.
						int rnd = Math.abs(random.nextInt()) % 5;
						// Go on?
						if (rnd == 0)
						{
							// No
							waitDuration = (baseWait +
									(Math.abs(random.nextInt()) % 50)) * 100;
							elapsed = 0;
							state = 1;
						} else
						{
							// Yes
							randomizeMove();
							canMoveX = true;
							canMoveY = true;
						}
					}
				}
				break;

			case 1: // Resting
				// After the wait, the same 1 in 5 draw can extend the rest. Otherwise a new plan
				// starts and the state returns to moving.
				if (elapsed > waitDuration)
				{
					int rnd = Math.abs(random.nextInt()) % 5;
					// Go on?
					if (rnd == 0)
					{
						// No
						waitDuration = (baseWait +
								(Math.abs(random.nextInt()) % 50)) * 100;
						elapsed = 0;
					} else
					{
						randomizeMove();
						canMoveX = true;
						canMoveY = true;
						state = 0;
					}
				}
				break;
		}

		// Elapsed time accumulates in every state. It only matters while resting, because the rest
		// branches reset it to zero.
		elapsed = elapsed + world.frameDelta;
	}

	/**
	 * Renders the creature. The parameters are tile coordinates scaled by tileSize, and the fields
	 * this.pixelX/this.pixelY add the sub-tile offset. The screen x is colGap +
	 * tileSize*(pixelX-1) + itemY + this.pixelX, and y is built the same way from itemSpacing and
	 * playerX. Each call advances the shared frame counter.
	 */
	public final void draw(int pixelX, int pixelY)
	{
		switch (state)
		{
			case 0:
				// This extra frame is drawn first, beneath the creature, only when the light value
				// at its tile differs from tileIndices[4].
				if ((world.mapLight[tileY * 180 + tileX] != world.tileIndices
						[4]))
					world.imageBank.drawFrame(((GameCanvas) world).graphics, 589827,
							world.colGap +
									world.tileSize * pixelX -
									world.tileSize +
									world.itemY +
									this.pixelX,
							world.itemSpacing +
									world.tileSize * pixelY -
									world.tileSize + world.playerX + this.pixelY);
				// Walk frames show while X movement is positive and still active, or non-positive
				// and already stopped. Every other combination shows idle frames.
				if ((moveX > 0 && canMoveX) || (moveX <= 0 && !canMoveX))
				{
					// frameIndex cycles from 0 to 3, so each of the two frames stays up for two
					// draws.
					if (frameIndex < 2)
						world.imageBank.drawFrame(((GameCanvas) world).graphics,
								walkFrames[0],
								world.colGap +
										world.tileSize * pixelX -
										world.tileSize +
										world.itemY +
										this.pixelX,
								world.itemSpacing +
										world.tileSize * pixelY -
										world.tileSize + world.playerX +
										this.pixelY);
					else
						world.imageBank.drawFrame(((GameCanvas) world).graphics,
								walkFrames[1],
								world.colGap +
										world.tileSize * pixelX -
										world.tileSize +
										world.itemY +
										this.pixelX,
								world.itemSpacing +
										world.tileSize * pixelY -
										world.tileSize + world.playerX +
										this.pixelY);
				} else
				{
					if (frameIndex < 2)
						world.imageBank.drawFrame(((GameCanvas) world).graphics,
								idleFrames[0],
								world.colGap +
										world.tileSize * pixelX -
										world.tileSize +
										world.itemY +
										this.pixelX,
								world.itemSpacing +
										world.tileSize * pixelY -
										world.tileSize + world.playerX +
										this.pixelY);
					else
						world.imageBank.drawFrame(((GameCanvas) world).graphics,
								idleFrames[1],
								world.colGap +
										world.tileSize * pixelX -
										world.tileSize +
										world.itemY +
										this.pixelX,
								world.itemSpacing +
										world.tileSize * pixelY -
										world.tileSize + world.playerX +
										this.pixelY);
				}
				break;

			case 1: // Resting
				if ((world.mapLight[tileY * 180 + tileX] != world.tileIndices
						[4]))
					world.imageBank.drawFrame(((GameCanvas) world).graphics, 589827,
							world.colGap +
									world.tileSize * pixelX -
									world.tileSize +
									world.itemY +
									this.pixelX,
							world.itemSpacing +
									world.tileSize * pixelY -
									world.tileSize + world.playerX + this.pixelY);
				// A resting creature is drawn with its attack frames.
				if (frameIndex < 2)
					world.imageBank.drawFrame(((GameCanvas) world).graphics,
							attackFrames[0],
							world.colGap +
									world.tileSize * pixelX -
									world.tileSize +
									world.itemY +
									this.pixelX,
							world.itemSpacing +
									world.tileSize * pixelY -
									world.tileSize + world.playerX + this.pixelY);
				else
					world.imageBank.drawFrame(((GameCanvas) world).graphics,
							attackFrames[1],
							world.colGap +
									world.tileSize * pixelX -
									world.tileSize +
									world.itemY +
									this.pixelX,
							world.itemSpacing +
									world.tileSize * pixelY -
									world.tileSize + world.playerX + this.pixelY);
				break;
		}

		// Overlay drawn when the light map at the occupied tile matches tileIndices[4]
		if ((world.mapLight[tileY * 180 + tileX] == world.tileIndices[4]))
		{
			// When the light value matches, this overlay alternates between two frames on the same
			// two-draw rhythm.
			if (frameIndex < 2)
				world.imageBank.drawFrame(((GameCanvas) world).graphics, 589826,
						world.colGap +
								world.tileSize * pixelX -
								world.tileSize +
								world.itemY +
								this.pixelX,
						world.itemSpacing +
								world.tileSize * pixelY -
								world.tileSize + world.playerX + this.pixelY);
			else
				world.imageBank.drawFrame(((GameCanvas) world).graphics, 589830,
						world.colGap +
								world.tileSize * pixelX -
								world.tileSize +
								world.itemY +
								this.pixelX,
						world.itemSpacing +
								world.tileSize * pixelY -
								world.tileSize + world.playerX + this.pixelY);
		}
		// The counter advances once per draw, not per tick.
		if (++frameIndex == 4) frameIndex = 0;
	}

	/**
	 * Plans a new pixel displacement for each axis. Inside the range, span = range - |origin -
	 * tile| tiles, and the move is drawn from [-span*tileSize, span*tileSize). For example, with
	 * range 4, originX 10, tileX 12 and tileSize 24, span is 2, the modulus is 96, and moveX falls
	 * in -48..47. At or beyond the range, the move is a non-negative amount below tileSize*range,
	 * negated when the tile lies past the origin, so it points back toward the origin.
	 */
	public final void randomizeMove()
	{
		if (Math.abs(originX - tileX) < range)
		{
			moveX = (Math.abs(random.nextInt()) %
					(2 * world.tileSize * Math.abs(range - Math.abs(originX - tileX))))
					-
					world.tileSize * Math.abs(range - Math.abs(originX - tileX));
		} else
		{
			moveX = Math.abs(random.nextInt()) % (world.tileSize * range);
			if (tileX > originX)
				moveX = -moveX;
		}

		if (Math.abs(originY - tileY) < range)
		{
			moveY = (Math.abs(random.nextInt()) %
					(2 * world.tileSize * Math.abs(range - Math.abs(originY - tileY))))
					-
					world.tileSize * Math.abs(range - Math.abs(originY - tileY));
		} else
		{
			moveY = Math.abs(random.nextInt()) % (world.tileSize * range);
			if (tileY > originY)
				moveY = -moveY;
		}
	}
}
