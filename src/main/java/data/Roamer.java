/*
 * Moves and draws an enemy that wanders within range tiles of its starting cell on a 180-column
 * grid, switching between a moving state 0 and a waiting state 1. In state 0, update spends pixel
 * budgets from chooseDirection. It enters a neighbouring tile only when four optionsMenu checks
 * pass and that tile is not the start tile, and keeps its marker in world.mapTemperature at its
 * current cell. When both axes stop, it picks a new direction or starts a random wait timed with
 * world.frameDelta. draw picks sprites from the state and the tile under the roamer.
 */
package data;

import java.util.Random;

public final class Roamer 
{
	public byte marker;

	/**
	 * Anchor cell that chooseDirection measures range against.
	 */
	public int startColumn;
	public int startRow;

	public int column;
	public int row;
	
	public int offsetX;
	public int offsetY;
	
	/**
	 * Largest distance in tiles from the start cell; it must be positive, or the modulus in
	 * chooseDirection becomes zero and throws ArithmeticException.
	 */
	public int range;
	public int speed;
		
	public int frameIndex;
	
	/**
	 * Base wait length; it is multiplied by 100, together with a random extra, when a wait begins.
	 */
	public int baseDelay;
	
	public int[] frames = new int[2];
	public int[] altFrames = new int[2];
	public int[] thirdFrames = new int[2];
	
	/**
	 * Signed pixel budget per axis, positive meaning right or down.
	 */
	public int remainingX;
	public int remainingY;
	
	/**
	 * elapsed grows by world.frameDelta on every update, but is compared with duration only while
	 * waiting.
	 */
	public long elapsed;
	public long duration;

	public boolean movingX = true;
	public boolean movingY = true;

	/**
	 * 0 while moving, 1 while waiting.
	 */
	public int state;
	
	private Random random = new Random();
	private GameState world;
	
	public Roamer(GameState world, byte marker, int column, int row, int range, int level, int delay, int[] baseImage, int[] altImage, int[] hideImage)
	{
		this.world = world;
		
		this.marker = marker;
		
		this.startColumn = column;
		this.startRow = row;
		
		this.column = column;
		this.row = row;
		
		this.offsetX = world.tileSize >> 1;
		this.offsetY = world.tileSize >> 1;
		
		this.range = range;
								
		switch(level)
		{
			// Same level scale as in Ghost: with a tileCenter of 12, speeds run from 2 at level 1
			// to 6 at level 5.
			case 1: this.speed = world.tileCenter / 6; break;
			case 2: this.speed = world.tileCenter / 5; break;
			case 3: this.speed = world.tileCenter / 4; break;
			case 4: this.speed = world.tileCenter / 3; break;
			case 5: this.speed = world.tileCenter / 2; break;
		}
		
		this.baseDelay = delay;
		
		this.frames = baseImage;
		this.altFrames = altImage;
		this.thirdFrames = hideImage;
		
		this.frameIndex = 0;
		this.elapsed = 0;
		
		this.chooseDirection();
		
		this.state = 0;
	}
	
	public final void update()
	{
		switch(this.state)
		{
			case 0:
			{
				if(this.movingX)
				{
					if(this.remainingX > 0)
					{
						if(this.offsetX < world.tileSize - this.speed) 
						{
							this.remainingX -= this.speed;
							this.offsetX += this.speed;
						}
						else
						{
							// Entering the right-hand tile needs all four optionsMenu checks for
							// direction 1 to pass, and it must not be the start tile; a refusal
							// ends horizontal motion.
							this.movingX = world.optionsMenu.isFrontClear(this.row * 180 + this.column + 1, 1) && 
										   world.optionsMenu.isSideClear(this.row * 180 + this.column + 1, 1) && 
										   world.optionsMenu.isCornerClear(this.row * 180 + this.column + 1, 1) && 
										   world.optionsMenu.isBackClear(this.row * 180 + this.column + 1, 1) &&
										   ((this.column + 1 != world.startX) || (this.row != world.startY));
							
							if(this.movingX)
							{
								this.remainingX -= this.speed;
								// Carries the leftover step into the new tile: with tileSize 24,
								// speed 3 and offset 21, the offset becomes 0 and column grows by
								// one.
								this.offsetX += this.speed - world.tileSize;
								
								// The vacated cell is cleared before the marker is written at the
								// new one, so only the current cell carries it.
								world.mapTemperature[this.row * 180 + this.column] = 0;

								this.column++;
								
								world.mapTemperature[this.row * 180 + this.column] = this.marker;
							}
						}
						
						if(this.remainingX <= 0) this.movingX = false;
					}
					else
					{
						if(this.offsetX > 0) 
						{
							this.remainingX += this.speed;
							this.offsetX -= this.speed;
						}
						else
						{
							this.movingX = world.optionsMenu.isFrontClear(this.row * 180 + this.column - 1, 0) && 
										   world.optionsMenu.isSideClear(this.row * 180 + this.column - 1, 0) && 
										   world.optionsMenu.isCornerClear(this.row * 180 + this.column - 1, 0) && 
										   world.optionsMenu.isBackClear(this.row * 180 + this.column - 1, 0) &&
										   ((this.column - 1 != world.startX) || (this.row != world.startY));
							
							if(this.movingX)
							{
								this.remainingX += this.speed;
								// Adds tileSize - speed, so an offset of 0 becomes 21 in the tile
								// to the left for tileSize 24 and speed 3.
								this.offsetX -= this.speed - world.tileSize;
								
								world.mapTemperature[this.row * 180 + this.column] = 0;

								this.column--;
								
								world.mapTemperature[this.row * 180 + this.column] = this.marker;
							}
						}
						
						if(this.remainingX > 0) this.movingX = false;
					}
				}
				
				if(this.movingY)
				{
					if(this.remainingY > 0)
					{
						if(this.offsetY < world.tileSize - this.speed) 
						{
							this.remainingY -= this.speed;
							this.offsetY += this.speed;
						}
						else
						{
							// Vertical movement mirrors the horizontal code one row away, at index
							// plus or minus 180, with direction 3 for down and 2 for up.
							this.movingY = world.optionsMenu.isFrontClear(this.row * 180 + this.column + 180, 3) && 
										   world.optionsMenu.isSideClear(this.row * 180 + this.column + 180, 3) && 
										   world.optionsMenu.isCornerClear(this.row * 180 + this.column + 180, 3) && 
										   world.optionsMenu.isBackClear(this.row * 180 + this.column + 180, 3) &&
										   ((this.column != world.startX) || (this.row + 1 != world.startY));
							
							if(this.movingY)
							{
								this.remainingY -= this.speed;
								this.offsetY += this.speed - world.tileSize;
								
								world.mapTemperature[this.row * 180 + this.column] = 0;

								this.row++;
								
								world.mapTemperature[this.row * 180 + this.column] = this.marker;
							}
						}
						
						if(this.remainingY <= 0) this.movingY = false;
					}
					else
					{
						if(this.offsetY > 0) 
						{
							this.remainingY += this.speed;
							this.offsetY -= this.speed;
						}
						else
						{
							this.movingY = world.optionsMenu.isFrontClear(this.row * 180 + this.column - 180, 2) && 
										   world.optionsMenu.isSideClear(this.row * 180 + this.column - 180, 2) && 
										   world.optionsMenu.isCornerClear(this.row * 180 + this.column - 180, 2) && 
										   world.optionsMenu.isBackClear(this.row * 180 + this.column - 180, 2) &&
										   ((this.column != world.startX) || (this.row - 1 != world.startY));
							
							if(this.movingY)
							{
								this.remainingY += this.speed;
								this.offsetY -= this.speed - world.tileSize;
								
								world.mapTemperature[this.row * 180 + this.column] = 0;

								this.row--;
								
								world.mapTemperature[this.row * 180 + this.column] = this.marker;
							}
						}
				
						if(this.remainingY > 0) this.movingY = false;
					}
				}

				if(!this.movingX && !this.movingY)
				{
					// One time in five the roamer stops and waits instead of picking a new direction
					int choice = Math.abs(this.random.nextInt()) % 5;
					
					if(choice == 0)
					{
						// A roamer whose marker is the character '0' never starts waiting on a
						// tile whose mapLight equals tileIndices[4]; it picks a new direction
						// instead.
						if((this.marker == '0') && world.mapLight[this.row * 180 + this.column] == world.tileIndices[4])
						{
							this.chooseDirection();
							
							this.movingX = true;
							this.movingY = true;
										
							// break leaves only the switch, so elapsed still advances below.
							break;
						}
						
						// The wait length is (baseDelay + 0..49) * 100: with baseDelay 20 and a
						// draw of 7 it is 2700, in the same units as frameDelta.
						this.duration = (this.baseDelay + (Math.abs(this.random.nextInt()) % 50)) * 100;
						this.elapsed = 0;
						
						this.state = 1;
						break;
					}
					else
					{
						this.chooseDirection();						
					
						this.movingX = true;
						this.movingY = true;		
					}
				}
				
				break;
			}
			case 1:
			{
				// After the wait, one time in five starts another wait of new length; otherwise a
				// new direction is chosen and the roamer moves again.
				if(this.elapsed > this.duration)
				{
					int choice = Math.abs(this.random.nextInt()) % 5;
					
					if(choice == 0)
					{
						this.duration = (this.baseDelay + (Math.abs(this.random.nextInt()) % 50)) * 100;
						this.elapsed = 0;					
					}
					else
					{
						this.chooseDirection();						
					
						this.movingX = true;
						this.movingY = true;		
						
						this.state = 0;
					}
				}
				
				break;
			}
		}
		
		// Runs in both states; entering a wait resets elapsed to 0 first, so only time spent
		// waiting counts toward duration.
		this.elapsed += world.frameDelta;
	}

	/**
	 * Draws at the screen cell the caller passes, offset by offsetX and offsetY, layering an
	 * under-sprite, the body and an over-sprite; world must be a GameCanvas for the casts to
	 * succeed.
	 */
	public final void draw(int column, int row) 
	{
		switch(this.state)
		{
			case 0:
			{
				// Frame 589827 goes beneath the body only when the current tile is not the
				// tileIndices[4] tile; on that tile, the overlay at the end is drawn over the body
				// instead.
				if(world.mapLight[this.row * 180 + this.column] != world.tileIndices[4])
					world.imageBank.drawFrame(((GameCanvas) world).graphics, 589827, (world.colGap + world.tileSize * column - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
					
				// Same choice as in Ghost.draw: altFrames while moving right with budget left or
				// stopped with a non-positive horizontal budget, frames otherwise.
				if((this.remainingX > 0 && this.movingX) || (this.remainingX <= 0 && !this.movingX))
				{
					if(this.frameIndex < 2) 	
						world.imageBank.drawFrame(((GameCanvas) world).graphics, this.altFrames[0], (world.colGap + world.tileSize * column - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
					else
						world.imageBank.drawFrame(((GameCanvas) world).graphics, this.altFrames[1], (world.colGap + world.tileSize * column  - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
				}
				else
				{
					if(this.frameIndex < 2) 	
						world.imageBank.drawFrame(((GameCanvas) world).graphics, this.frames[0], (world.colGap + world.tileSize * column - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
					else
						world.imageBank.drawFrame(((GameCanvas) world).graphics, this.frames[1], (world.colGap + world.tileSize * column  - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
				}
				
				break;
			}
			case 1:
			{
				if(world.mapLight[this.row * 180 + this.column] != world.tileIndices[4])
					world.imageBank.drawFrame(((GameCanvas) world).graphics, 589827, (world.colGap + world.tileSize * column - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
					
				// While waiting, the body always comes from thirdFrames, whatever the direction.
				if(this.frameIndex < 2) 	
					world.imageBank.drawFrame(((GameCanvas) world).graphics, this.thirdFrames[0], (world.colGap + world.tileSize * column - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
				else
					world.imageBank.drawFrame(((GameCanvas) world).graphics, this.thirdFrames[1], (world.colGap + world.tileSize * column  - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
			
				break;
			}
		}		
		
		if(world.mapLight[this.row * 180 + this.column] == world.tileIndices[4])
		{
			if(this.frameIndex < 2) 	
				world.imageBank.drawFrame(((GameCanvas) world).graphics, 589826, (world.colGap + world.tileSize * column - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
			else
				world.imageBank.drawFrame(((GameCanvas) world).graphics, 589830, (world.colGap + world.tileSize * column  - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
		}
				
		// frameIndex cycles 0 to 3; values 0-1 select the first frame of each pair and 2-3 the
		// second.
		this.frameIndex++;
			
		if(this.frameIndex == 4) this.frameIndex = 0;
	}
	
	public final void chooseDirection()
	{
		// Keep the roamer within range tiles of its start position
		if(Math.abs(this.startColumn - this.column) < this.range)
		{
			// Inside range, the slack s = range - distance bounds the budget to [-tileSize*s,
			// tileSize*s): with range 5, distance 2 and tileSize 24, s is 3 and the result lies in
			// -72..71.
			this.remainingX = (Math.abs(this.random.nextInt()) % (2 * (world.tileSize * Math.abs(this.range - Math.abs(this.startColumn - this.column))))) - world.tileSize * Math.abs(this.range - Math.abs(this.startColumn - this.column));
		}
		else
		{
			// At or beyond range, the budget is 0 to tileSize*range - 1 pixels, and its sign is
			// flipped so it points back toward the start column.
			this.remainingX = Math.abs(this.random.nextInt()) % (world.tileSize * this.range);
			
			if(this.column > this.startColumn) this.remainingX = -this.remainingX;
		}
			
		if(Math.abs(this.startRow - this.row) < this.range)
		{
			this.remainingY = (Math.abs(this.random.nextInt()) % (2 * (world.tileSize * Math.abs(this.range - Math.abs(this.startRow - this.row))))) - world.tileSize * Math.abs(this.range - Math.abs(this.startRow - this.row));
		}
		else
		{
			// Same pull-back rule for rows: a roamer below its start row gets a negative, upward
			// budget.
			this.remainingY = Math.abs(this.random.nextInt()) % (world.tileSize * this.range);
			
			if(this.row > this.startRow) this.remainingY = -this.remainingY;
		}
	}
}
