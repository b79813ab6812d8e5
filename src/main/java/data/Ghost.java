/*
 * Moves one wandering enemy across a 180-column tile grid in sub-tile pixel steps and draws it.
 * Each call to move spends speed pixels of a random horizontal and vertical budget set by
 * randomize. It shifts the pixel offset inside the current tile, and steps into a neighbouring
 * tile only when that tile passes the map and optionsMenu checks. The ghost marks its cell by
 * writing its marker into the shared world.mapTemperature array and clearing the cell it left.
 * Near the start tile it steers toward it, and within one tile it sets world.cellSize and
 * world.isDrawn.
 */
package data;

import java.util.Random;

public final class Ghost
{
	/**
	 * Value written into world.mapTemperature at the occupied cell; the cell left behind is reset
	 * to 0.
	 */
	public byte marker;
	
	public int column;
	public int row;

	/**
	 * Pixel position inside the current tile, from 0 up to tileSize; the constructor starts it at
	 * the middle of the tile.
	 */
	public int offsetX;
	public int offsetY;

	/**
	 * Pixels moved on each axis per call to move.
	 */
	public int speed;

	public int[] frames = new int[3];
	public int[] altFrames = new int[3];
		
	/**
	 * Counts 0 to 5 in draw and selects which of the three frames is shown.
	 */
	public int frameIndex;
	
	/**
	 * Pixels still to travel on each axis; a positive value moves right or down, zero or negative
	 * moves left or up.
	 */
	public int remainingX;
	public int remainingY;

	/**
	 * Cleared when an axis uses up its budget or is blocked; once both are false, move picks a new
	 * budget.
	 */
	public boolean movingX = true;
	public boolean movingY = true;

	private Random random = new Random();
	private GameState world;
	
	public Ghost(GameState world, byte marker, int column, int row, int level, int[] baseImage, int[] deadImage) 
	{
		this.world = world;
		this.marker = marker;
		
		this.column = column;
		this.row = row;
		
		this.offsetX = world.tileSize >> 1;
		this.offsetY = world.tileSize >> 1;
		
		switch(level)
		{
			// Speed scales with level from tileCenter: with a tileCenter of 12, level 1 gives 2
			// pixels per move and level 5 gives 6, by integer division.
			case 1: this.speed = world.tileCenter / 6; break;
			case 2: this.speed = world.tileCenter / 5; break;
			case 3: this.speed = world.tileCenter / 4; break;
			case 4: this.speed = world.tileCenter / 3; break;
			case 5: this.speed = world.tileCenter / 2; break;
		}
				
		this.frames = baseImage;
		this.altFrames = deadImage;
		
		this.frameIndex = 0;
		
		this.randomize();
	}

	public final void move() 
	{
		// Head straight for the start tile once it is within two tiles
		if(Math.abs(this.column - world.startX) <= 2 && Math.abs(this.row - world.startY) <= 2)
		{
			// Replaces the random budgets with the signed tile difference to the start tile and
			// restarts both axes; the stepping checks below still refuse to enter the start tile
			// itself.
			this.remainingX = world.startX - this.column;
			this.remainingY = world.startY - this.row;

			this.movingX = true;
			this.movingY = true;
		}

		if(this.movingX)
		{
			if(this.remainingX > 0)
			{
				// Slides within the tile only while a full speed step still fits; otherwise the
				// ghost must try to enter the next column.
				if(this.offsetX < world.tileSize - this.speed) 
				{
					this.remainingX -= this.speed;
					this.offsetX += this.speed;
				}
				else
				{
					// Entering the right-hand tile requires it to lie inside the 180-column row,
					// hold a mapLight value of 5 or 6, pass the three optionsMenu checks for
					// direction 1, and not be the start tile; a refusal stops horizontal motion
					// for now.
					this.movingX = (this.column + 1 < 180) && 
								   (world.mapLight[this.row * 180 + this.column + 1] >= 5) && 
								   (world.mapLight[this.row * 180 + this.column + 1] <= 6) && 
								   world.optionsMenu.isSideClear(this.row * 180 + this.column + 1, 1) && 
								   world.optionsMenu.isCornerClear(this.row * 180 + this.column + 1, 1) && 
								   world.optionsMenu.isBackClear(this.row * 180 + this.column + 1, 1) &&
								   ((this.column + 1 != world.startX) || (this.row != world.startY));
					
					if(this.movingX)
					{
						this.remainingX -= this.speed;
						// Carries the leftover step into the new tile: with tileSize 24, speed 3
						// and offset 21, the offset becomes 0 as column increases by one.
						this.offsetX += this.speed - world.tileSize;
						
						// The old cell is cleared before the marker moves, so the ghost occupies
						// exactly one cell of mapTemperature.
						world.mapTemperature[this.row * 180 + this.column] = 0;

						if(this.column < 179) this.column++;
						
						world.mapTemperature[this.row * 180 + this.column] = this.marker;
					}
				}
				
				if(this.remainingX <= 0) this.movingX = false;
			}
			else
			{
				// Mirror of the rightward case: slide left while the offset is above 0, then try
				// the left-hand tile with direction 0.
				if(this.offsetX > 0) 
				{
					this.remainingX += this.speed;
					this.offsetX -= this.speed;
				}
				else
				{
					this.movingX = (this.column - 1 > 0) && 
								   (world.mapLight[this.row * 180 + this.column - 1] >= 5) && 
								   (world.mapLight[this.row * 180 + this.column - 1] <= 6) && 
								   world.optionsMenu.isSideClear(this.row * 180 + this.column - 1, 0) && 
								   world.optionsMenu.isCornerClear(this.row * 180 + this.column - 1, 0) && 
								   world.optionsMenu.isBackClear(this.row * 180 + this.column - 1, 0) &&
								   ((this.column - 1 != world.startX) || (this.row != world.startY));
					
					if(this.movingX)
					{
						this.remainingX += this.speed;
						// Subtracting speed - tileSize adds tileSize - speed, so an offset of 0
						// becomes 21 in the new tile when tileSize is 24 and speed is 3.
						this.offsetX -= this.speed - world.tileSize;
						
						world.mapTemperature[this.row * 180 + this.column] = 0;

						if(this.column > 0) this.column--;
						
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
					// Vertical steps repeat the horizontal logic one row away, indexing the cell
					// 180 entries further on, with direction 3 for down and 2 for up.
					this.movingY = (this.row + 1 < 180) && 
								   (world.mapLight[this.row * 180 + this.column + 180] >= 5) && 
								   (world.mapLight[this.row * 180 + this.column + 180] <= 6) && 
								   world.optionsMenu.isSideClear(this.row * 180 + this.column + 180, 3) && 
								   world.optionsMenu.isCornerClear(this.row * 180 + this.column + 180, 3) && 
								   world.optionsMenu.isBackClear(this.row * 180 + this.column + 180, 3) &&
								   ((this.column != world.startX) || (this.row + 1 != world.startY));
					
					if(this.movingY)
					{
						this.remainingY -= this.speed;
						this.offsetY += this.speed - world.tileSize;
						
						world.mapTemperature[this.row * 180 + this.column] = 0;

						if(this.row < 179) this.row += 1;
						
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
					this.movingY = (this.row - 1 > 0) && 
								   (world.mapLight[this.row * 180 + this.column - 180] >= 5) && 
								   (world.mapLight[this.row * 180 + this.column - 180] <= 6) && 
								   world.optionsMenu.isSideClear(this.row * 180 + this.column - 180, 2) && 
								   world.optionsMenu.isCornerClear(this.row * 180 + this.column - 180, 2) && 
								   world.optionsMenu.isBackClear(this.row * 180 + this.column - 180, 2) &&
								   ((this.column != world.startX) || (this.row - 1 != world.startY));
					
					if(this.movingY)
					{
						this.remainingY += this.speed;
						this.offsetY -= this.speed - world.tileSize;
						
						world.mapTemperature[this.row * 180 + this.column] = 0;

						if(this.row > 0) this.row -= 1;
						
						world.mapTemperature[this.row * 180 + this.column] = this.marker;
					}
				}
		
				if(this.remainingY > 0) this.movingY = false;
			}
		}
		
		// When both axes have stopped, through spent budgets or blocked tiles, a fresh random
		// target restarts movement.
		if(!this.movingX && !this.movingY)
		{
			this.randomize();

			this.movingX = true;
			this.movingY = true;
		}
		
		// On or next to the start tile, every call resets world.cellSize to 0 and sets
		// world.isDrawn for as long as the ghost stays there.
		if(Math.abs(this.column - world.startX) <= 1 && Math.abs(this.row - world.startY) <= 1)
		{
			world.cellSize = 0f;
			
			world.isDrawn = true;
		}		
	}
	
	/**
	 * Draws at the screen cell the caller passes, not this.column and this.row, shifted one tile
	 * up and left and then by offsetX, offsetY, itemY and playerX; world must be a GameCanvas at
	 * runtime for the casts to succeed.
	 */
	public final void draw(int column, int row) 
	{
		// altFrames and the 589833/589834 overlay are used while moving right with budget left, or
		// while stopped with a non-positive horizontal budget; every other case uses frames and
		// the 589831/589832 overlay.
		if((this.remainingX > 0 && this.movingX) || (this.remainingX <= 0 && !this.movingX))
		{
			// frameIndex 0-1 shows frame 0, 2-3 shows frame 1 and 4-5 shows frame 2, while the
			// overlay switches at 3.
			if(this.frameIndex < 2) 	
				world.imageBank.drawFrame(((GameCanvas) world).graphics, this.altFrames[0], (world.colGap + world.tileSize * column - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
			else if(this.frameIndex < 4)
				world.imageBank.drawFrame(((GameCanvas) world).graphics, this.altFrames[1], (world.colGap + world.tileSize * column - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
			else
				world.imageBank.drawFrame(((GameCanvas) world).graphics, this.altFrames[2], (world.colGap + world.tileSize * column  - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
		
			if(this.frameIndex < 3) 	
				world.imageBank.drawFrame(((GameCanvas) world).graphics, 589833, (world.colGap + world.tileSize * column - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
			else
			{
				world.imageBank.drawFrame(((GameCanvas) world).graphics, 589834, (world.colGap + world.tileSize * column  - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
			}
		}
		else
		{
			if(this.frameIndex < 2) 	
				world.imageBank.drawFrame(((GameCanvas) world).graphics, this.frames[0], (world.colGap + world.tileSize * column - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
			else if(this.frameIndex < 4)
				world.imageBank.drawFrame(((GameCanvas) world).graphics, this.frames[1], (world.colGap + world.tileSize * column - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
			else
				world.imageBank.drawFrame(((GameCanvas) world).graphics, this.frames[2], (world.colGap + world.tileSize * column  - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
		
			if(this.frameIndex < 3) 	
				world.imageBank.drawFrame(((GameCanvas) world).graphics, 589831, (world.colGap + world.tileSize * column - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
			else
			{
				world.imageBank.drawFrame(((GameCanvas) world).graphics, 589832, (world.colGap + world.tileSize * column  - world.tileSize) + world.itemY + this.offsetX, (world.itemSpacing + world.tileSize * row  - world.tileSize) + world.playerX + this.offsetY);
			}
		}

		// Advances the six-step cycle once per draw.
		this.frameIndex++;
		
		if(this.frameIndex == 6) this.frameIndex = 0;
	}
	
	/**
	 * Each budget is tileSize times (10 - k) for k in 0..19, so each axis gets between -9 and +10
	 * tiles; for k = 13 the ghost heads 3 tiles left or up.
	 */
	public final void randomize()
	{
		this.remainingX = world.tileSize * 10 - world.tileSize * ((Math.abs(this.random.nextInt()) % 20));
		this.remainingY = world.tileSize * 10 - world.tileSize * ((Math.abs(this.random.nextInt()) % 20));
	}
}
