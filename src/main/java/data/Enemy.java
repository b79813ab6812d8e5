package data;

import java.util.Random;

/**
 * Enemy that roams around its start tile, moves away from the player when the player comes close, and rests at random.
 */
public final class Enemy
{

	/** Enemy kind, written into the occupancy map. */
	public byte kind;
	/** Start and current grid coordinates. */
	public int startX, startY, tileX, tileY;
	/** Sub-tile offsets used while interpolating movement between cells. */
	public int offsetX, offsetY;
	/** Maximum distance in tiles from the start tile. */
	public int range;
	/** Movement speed in logical units. */
	public int speed;
	/** Two animation frames drawn in mode 0 when not heading right. */
	public int[] idleSprites = new int[2];
	/** Two animation frames drawn in mode 0 when heading right. */
	public int[] runSprites = new int[2];
	/** Two animation frames drawn in mode 1 when not heading right. */
	public int[] chaseSprites = new int[2];
	/** Two animation frames drawn in mode 1 when heading right. */
	public int[] scaredSprites = new int[2];
	/** Two animation frames drawn in mode 2. */
	public int[] returnSprites = new int[2];
	/** Animation frame counter. */
	public int animFrame;
	/** Base of the random rest duration. */
	public int minWait;	// Pause entre les déplacements
	/** Randomized pause timer. */
	public long elapsed, waitLimit;	// Pause entre les déplacements
	/** Remaining movement component. */
	public int dx, dy;	// Déplacements partiels
	/** True while movement components are still active. */
	public boolean movingX = true, movingY = true;	// Déplacements partiels
	/** Behavior state. */
	public int mode;	// 0 : marche - 1 : déplacement libre - 2 : repos

	/** Game state used to query walls, the player position, sprites, and map tiles. */
	private GameState world;
	/** Random source used for enemy behavior. */
	private Random rand = new Random();

/**
 * Creates enemy.
 * @param gm Game state used for drawing, movement, collisions, and timing.
 * @param kind Enemy kind or entity type.
 * @param t0 Start column.
 * @param t1 Start row.
 * @param t2 Roaming range in tiles.
 * @param t3 Speed level, from 1 to 5.
 * @param _minWait Base of the rest duration.
 * @param spIdle Mode 0 frames when not heading right.
 * @param spRun Mode 0 frames when heading right.
 * @param spChase Mode 1 frames when not heading right.
 * @param spScared Mode 1 frames when heading right.
 * @param spReturn Mode 2 frames.
 */
	public Enemy(GameState gm, byte kind, int t0, int t1, int t2, int t3, int _minWait,
				int[] spIdle, int[] spRun, int[] spChase, int[] spScared, int[] spReturn)
	{
		world = gm;

		this.kind = kind;
		startX = tileX = t0;	// Tuile de départ
		startY = tileY = t1;
		// The enemy starts centred in its tile, with gridSize 16 giving an offset of 8.
		offsetX = world.gridSize >> 1;						// Décalage par rapport à la ligne
		offsetY = world.gridSize >> 1;						// Décalage par rapport à la colonne
		range = t2;						// Aire de déplacement
		// If the level is outside 1..5, speed stays 0. Example: centerX 120 gives 20 at level 1
		// and 60 at level 5.
		switch (t3)
		{
			case 1:	speed = world.centerX / 6;	break;
			case 2:	speed = world.centerX / 5;	break;
			case 3:	speed = world.centerX / 4;	break;
			case 4:	speed = world.centerX / 3;	break;
			case 5:	speed = world.centerX / 2;	break;
		}
		minWait = _minWait;
		idleSprites = spIdle;
		runSprites = spRun;
		chaseSprites = spChase;
		scaredSprites = spScared;
		returnSprites = spReturn;
		animFrame = 0;
		elapsed = 0; // décompte du temps de pause entre chaque déplacement
		// pickDirection takes the modulo by range, so range and gridSize must already be set here.
		pickDirection();
		mode = 0;
	}

/**
 * Updates move for the current frame.
 */
	public final void move()
	{

// Le joueur est proche : l'ennemi s'éloigne de lui
		if ((mode != 1) && (Math.abs(tileX - world.lastTapY) <= 2) && (Math.abs(tileY - world.comboCount) <= 2))
		{
			// The enemy flees by as many tiles as the gap to the player, capped at the edge of its
			// range. Example: gridSize 16, tile 5, player column 4, start 3, range 4. Since 1 + 2
			// < 4, dx = 16, which is one tile right.
			if (tileX > world.lastTapY)	// Le joueur est à gauche
				if (tileX - world.lastTapY + tileX - startX < range)
					dx = (tileX - world.lastTapY) * world.gridSize;
				else	dx = (startX + range - tileX) * world.gridSize;
			else
				if (tileX - world.lastTapY + tileX - startX > -range)
					dx = (tileX - world.lastTapY) * world.gridSize;
				else	dx = (startX - range - tileX) * world.gridSize;

			if (tileY > world.comboCount)	// Le joueur est au-dessus
				if (tileY - world.comboCount + tileY - startY < range)
					dy = (tileY - world.comboCount) * world.gridSize;
				else	dy = (startY + range - tileY) * world.gridSize;
			else
				if (tileY - world.comboCount + tileY - startY > -range)
					dy = (tileY - world.comboCount) * world.gridSize;
				else	dy = (startY - range - tileY) * world.gridSize;

			movingX = true; movingY = true;
			// The free-movement timer runs from 7000 to 11900, in the units of frameDelta.
			waitLimit = (70 + Math.abs(rand.nextInt()) % 50) * 100; // pause entre les déplacements
			elapsed = 0;
			mode = 1; // Déplacement libre
			// In mode 1 the enemy clears its cell and stays off the occupancy map. It writes kind
			// back only when it settles into mode 0 or 2.
			world.mapVisited[tileY * 60 + tileX] = 0;
		}
		switch (mode)
		{
		case 0: // marche, bloquée par les obstacles et le joueur
			if (movingX)
			{
				if (dx > 0)	// Une tuile vers la droite
				{ // déplacement en cours, pas encore terminé
// Inside a tile the offset just advances. Crossing into the next tile checks that tile first; 1 is
// passed for right, 0 for left, 3 for down and 2 for up. If the tile is blocked, the move stops at
// the tile edge. Example: gridSize 16, speed 5, offsetX 12 crosses into the next tile, and offsetX
// becomes 12 + 5 - 16 = 1.
if (offsetX < world.gridSize - speed) { dx -= speed; offsetX += speed; } else { movingX = ((world.optionsController.isTileFree(tileY * 60 + tileX + 1, 1)) && world.optionsController.isWalkableGround(tileY * 60 + tileX + 1, 1) && world.optionsController.isObjectFree(tileY * 60 + tileX + 1, 1) && world.optionsController.isDecorFree(tileY * 60 + tileX + 1, 1) && (!((tileX + 1 == world.lastTapY) && (tileY == world.comboCount)))); if (movingX) { dx -= speed; offsetX = offsetX + speed - world.gridSize; world.mapVisited[tileY * 60 + tileX] = 0; tileX++; world.mapVisited[tileY * 60 + tileX] = kind; } }
					// dx shrinks by speed each frame and can overshoot below zero. The axis stops
					// as soon as it does.
					if (dx <= 0) movingX = false;
				}
				else
				{ // Une tuile vers la gauche
if (offsetX > 0) { dx += speed; offsetX -= speed; } else { movingX = ((world.optionsController.isTileFree(tileY * 60 + tileX - 1, 0)) && world.optionsController.isWalkableGround(tileY * 60 + tileX - 1, 0) && world.optionsController.isObjectFree(tileY * 60 + tileX - 1, 0) && world.optionsController.isDecorFree(tileY * 60 + tileX - 1, 0) && (!((tileX - 1 == world.lastTapY) && (tileY == world.comboCount)))); if (movingX) { dx += speed; offsetX = offsetX - speed + world.gridSize; world.mapVisited[tileY * 60 + tileX] = 0; tileX--; world.mapVisited[tileY * 60 + tileX] = kind; } }
					if (dx > 0) movingX = false;
				}
			}
			if (movingY)
			{
				if (dy > 0)	// Une tuile vers le bas
				{ // déplacement en cours, pas encore terminé
if (offsetY < world.gridSize - speed) { dy -= speed; offsetY += speed; } else { movingY = ((world.optionsController.isTileFree(tileY * 60 + tileX + 60, 3)) && world.optionsController.isWalkableGround(tileY * 60 + tileX + 60, 3) && world.optionsController.isObjectFree(tileY * 60 + tileX + 60, 3) && world.optionsController.isDecorFree(tileY * 60 + tileX + 60, 3) && (!((tileX == world.lastTapY) && (tileY + 1 == world.comboCount)))); if (movingY) { dy -= speed; offsetY = offsetY + speed - world.gridSize; world.mapVisited[tileY * 60 + tileX] = 0; tileY++; world.mapVisited[tileY * 60 + tileX] = kind; } }
					if (dy <= 0) movingY = false;
				}
				else
				{ // Une tuile vers le haut
if (offsetY > 0) { dy += speed; offsetY -= speed; } else { movingY = ((world.optionsController.isTileFree(tileY * 60 + tileX - 60, 2)) && world.optionsController.isWalkableGround(tileY * 60 + tileX - 60, 2) && world.optionsController.isObjectFree(tileY * 60 + tileX - 60, 2) && world.optionsController.isDecorFree(tileY * 60 + tileX - 60, 2) && (!((tileX == world.lastTapY) && (tileY - 1 == world.comboCount)))); if (movingY) { dy += speed; offsetY = offsetY - speed + world.gridSize; world.mapVisited[tileY * 60 + tileX] = 0; tileY--; world.mapVisited[tileY * 60 + tileX] = kind; } }
					if (dy > 0) movingY = false;
				}
			}

			if ((!movingX) && (!movingY))
			{
				int r;
				// Each draw below is one in five. A rest and a switch to free movement each happen
				// one time in five. The other three times out of five, the enemy picks a new walk.
				if ((r = Math.abs(rand.nextInt()) % 5) == 0)
				{
					// The rest timer runs from minWait * 100 to (minWait + 49) * 100. With minWait
					// 30, that gives 3000 to 7900.
					waitLimit = (minWait + Math.abs(rand.nextInt()) % 50) * 100;
					elapsed = 0;
					mode = 2;
				}
				else if (r == 1)
				{
					waitLimit = (70 + Math.abs(rand.nextInt()) % 50) * 100;
					elapsed = 0;
					mode = 1;
					world.mapVisited[tileY * 60 + tileX] = 0;
					pickDirection();
					movingX = true; movingY = true;
				}
				else
				{
					pickDirection();
					movingX = true; movingY = true;
				}
			}
			break;

		case 1: // déplacement libre, sans test d'obstacle
			if (movingX)
			{
				if (dx > 0)	// Une tuile vers la droite
				{ // déplacement en cours, pas encore terminé
					if (offsetX < world.gridSize - speed)
					{	dx -= speed; offsetX += speed; }
					else
					{
						dx -= speed; offsetX = offsetX + speed - world.gridSize;
						// Free movement ignores obstacles, so only the 0..59 grid bounds stop it.
						// At the edge, the rest of the move is reversed.
						if (tileX < 59)	tileX++;
						else	dx = -dx;
					}
					if (dx <= 0) movingX = false;
				}
				else
				{ // Une tuile vers la gauche
					if (offsetX > 0)
					{	dx += speed; offsetX -= speed; }
					else
					{
						dx += speed; offsetX = offsetX - speed + world.gridSize;
						 if (tileX > 0)	tileX--;
						else	dx = -dx;
					}
					if (dx > 0) movingX = false;
				}
			}
			if (movingY)
			{
				if (dy > 0)	// Une tuile vers le bas
				{ // déplacement en cours, pas encore terminé
					if (offsetY < world.gridSize - speed)
					{	dy -= speed; offsetY += speed; }
					else
					{
						dy -= speed; offsetY = offsetY + speed - world.gridSize;
						if (tileY < 59)	tileY++;
						else	dy = -dy;
					}
					if (dy <= 0) movingY = false;
				}
				else
				{ // Une tuile vers le haut
					if (offsetY > 0)
					{	dy += speed; offsetY -= speed; }
					else
					{
						dy += speed; offsetY = offsetY - speed + world.gridSize;
						if (tileY > 0)	tileY--;
						else	dy = -dy;
					}
					if (dy > 0) movingY = false;
				}
			}

			if ((!movingX) && (!movingY))
			{
				pickDirection();
				movingX = true; movingY = true;
			}

			if (elapsed > waitLimit)
			{
				// Leaving mode 1 also requires the current tile to pass the same four checks and
				// not be the player's tile. If it fails, the enemy keeps roaming freely and tries
				// again next frame.
				boolean isReady;

				// L'ennemi ne revient sur la carte que sur une tuile libre
				if ((isReady = world.optionsController.isTileFree(tileY * 60 + tileX, 3) && world.optionsController.isWalkableGround(tileY * 60 + tileX, 3) && world.optionsController.isObjectFree(tileY * 60 + tileX, 3) && world.optionsController.isDecorFree(tileY * 60 + tileX, 3) && (!((tileX == world.lastTapY) && (tileY == world.comboCount)))) == true)
				{
					int r;

					if ((r = Math.abs(rand.nextInt()) % 5) == 0)
					{
						waitLimit = (minWait + Math.abs(rand.nextInt()) % 50) * 100;
						elapsed = 0;
						mode = 2;
						world.mapVisited[tileY * 60 + tileX] = kind;
					}
					else if (r == 1)
					{
						waitLimit = (70 + Math.abs(rand.nextInt()) % 50) * 100;
						elapsed = 0;
						pickDirection();
						movingX = true; movingY = true;
					}
					else
					{
						pickDirection();
						movingX = true; movingY = true;
						mode = 0;
						world.mapVisited[tileY * 60 + tileX] = kind;
					}
				}
			}
			break;

		case 2: // repos
			if (elapsed > waitLimit)
			{
				int r;
				if ((r = Math.abs(rand.nextInt()) % 5) == 0)
				{
					// Another rest is drawn here, so the enemy stays in mode 2 with a new timer.
					waitLimit = (minWait + Math.abs(rand.nextInt()) % 50) * 100;
					elapsed = 0;
				}
				else if (r == 1)
				{
					waitLimit = (70 + Math.abs(rand.nextInt()) % 50) * 100;
					elapsed = 0;
					mode = 1;
					pickDirection();
					movingX = true; movingY = true;
				// This clears the cell because the enemy leaves the map for free movement.
				world.mapVisited[tileY * 60 + tileX] = 0;
				}
				else
				{
					pickDirection();
					movingX = true; movingY = true;
					mode = 0;
				}
			}
			break;
		}

		// elapsed grows on every call, including the frame a timer was reset.
		elapsed += world.frameDelta;
	}

/**
 * Draws the enemy at the given screen cell.
 * @param col Grid column/start coordinate.
 * @param row Grid row/start coordinate.
 */
	public final void draw(int col, int row)
	{
		switch (mode)
		{
		case 0:
			// Sprite 524291 is drawn under the enemy only when its tile is not one of
			// gridCells[4..6].
			if ((world.mapRegion[tileY * 60 + tileX] != world.gridCells[4]) && (world.mapRegion[tileY * 60 + tileX] != world.gridCells[5]) && (world.mapRegion[tileY * 60 + tileX] != world.gridCells[6]))
				world.resources.drawSprite(((GameCanvas) world).graphics, 524291, world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
			// While movingX is true, the sign of dx gives the heading. Once a move finishes, dx
			// has crossed zero, so its sign is opposite to the last heading, and this test keeps
			// that facing. A move stopped early leaves dx with its sign unchanged.
			if (((dx > 0 && movingX) || (dx <= 0 && !movingX)))
			{
				if (animFrame < 2)
					world.resources.drawSprite(((GameCanvas) world).graphics, runSprites[0], world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
				else    world.resources.drawSprite(((GameCanvas) world).graphics, runSprites[1], world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
			} else
			{
				if (animFrame < 2)
					world.resources.drawSprite(((GameCanvas) world).graphics, idleSprites[0], world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
				else    world.resources.drawSprite(((GameCanvas) world).graphics, idleSprites[1], world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
			}
			// On those three regions, the overlay is drawn after the enemy so it covers it.
			if ((world.mapRegion[tileY * 60 + tileX] == world.gridCells[4]) || (world.mapRegion[tileY * 60 + tileX] == world.gridCells[5]) || (world.mapRegion[tileY * 60 + tileX] == world.gridCells[6]))
			{	// Sur une tuile 4, 5 ou 6 : sprite dessiné par-dessus l'ennemi
				if (animFrame < 2)
					world.resources.drawSprite(((GameCanvas) world).graphics, 524290, world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
				else    world.resources.drawSprite(((GameCanvas) world).graphics, 524294, world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
			}
			break;
		// Mode 1 draws no underlay or overlay, since the enemy is off the map.
		case 1:
			if (((dx > 0 && movingX) || (dx <= 0 && !movingX)))
			{
				if (animFrame < 2)
					world.resources.drawSprite(((GameCanvas) world).graphics, scaredSprites[0], world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
				else    world.resources.drawSprite(((GameCanvas) world).graphics, scaredSprites[1], world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
			} else
			{
				if (animFrame < 2)
					world.resources.drawSprite(((GameCanvas) world).graphics, chaseSprites[0], world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
				else    world.resources.drawSprite(((GameCanvas) world).graphics, chaseSprites[1], world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
			}
			break;
		case 2:
			if ((world.mapRegion[tileY * 60 + tileX] != world.gridCells[4]) && (world.mapRegion[tileY * 60 + tileX] != world.gridCells[5]) && (world.mapRegion[tileY * 60 + tileX] != world.gridCells[6]))
				world.resources.drawSprite(((GameCanvas) world).graphics, 524291, world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);

			if (animFrame < 2)
				world.resources.drawSprite(((GameCanvas) world).graphics, returnSprites[0], world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
			else    world.resources.drawSprite(((GameCanvas) world).graphics, returnSprites[1], world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);

			if ((world.mapRegion[tileY * 60 + tileX] == world.gridCells[4]) || (world.mapRegion[tileY * 60 + tileX] == world.gridCells[5]) || (world.mapRegion[tileY * 60 + tileX] == world.gridCells[6]))
			{	// Sur une tuile 4, 5 ou 6 : sprite dessiné par-dessus l'ennemi
				if (animFrame < 2)
					world.resources.drawSprite(((GameCanvas) world).graphics, 524290, world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
				else    world.resources.drawSprite(((GameCanvas) world).graphics, 524294, world.scrollY + (world.gridSize * col) - world.gridSize + world.tapCount + offsetX, world.tileSize + (world.gridSize * row) - world.gridSize + world.lastTapX + offsetY);
			}
			break;
		}
		animFrame++;

		// animFrame cycles 0..3, so each of the two frames shows for two draws.
		if (animFrame == 4)
			animFrame = 0;
	}

	// Indique si l'ennemi est dans la zone donnée, marge comprise
/**
 * Returns whether the enemy lies inside the area.
 * @return boolean result.
 */
	public final boolean isInPen()
	{
		// Margin is one tile before the area and two after it. Example: streakCount 10 and
		// gridOffsetX 8 accept columns 9..20.
		if ((tileY >= world.kills - 1) && (tileY <= world.kills + world.gridOffsetY + 2) && (tileX >= world.streakCount - 1) && (tileX <= world.streakCount + world.gridOffsetX + 2))
			return true;
		else	return false;
	}

/**
 * Picks a random move that stays within range of the start tile.
 */
	public final void pickDirection()
	{
		// rem = range - |startX - tileX|, and dx falls in [-gridSize * rem, gridSize * rem).
		// Example: gridSize 16, range 3, one tile from start gives rem 2, so dx is -32..31.
		if (Math.abs(startX - tileX) < range)
			dx = (Math.abs(rand.nextInt()) % (2 * world.gridSize * Math.abs(range - Math.abs(startX - tileX)))) -
				 ((world.gridSize) * Math.abs(range - Math.abs(startX - tileX)));
		else // au-delà de range : retour vers le départ
		{
			// At or beyond range, the move heads only toward the start, by 0 to gridSize * range -
			// 1. range must be at least 1, because range 0 lands here and the modulo divides by
			// zero.
			dx = (Math.abs(rand.nextInt()) % (world.gridSize * range));
			if (tileX > startX) dx = -dx;
		}

		if (Math.abs(startY - tileY) < range)
			dy = (Math.abs(rand.nextInt()) % (2 * world.gridSize * Math.abs(range - Math.abs(startY - tileY)))) -
				 ((world.gridSize) * Math.abs(range - Math.abs(startY - tileY)));
		else // au-delà de range : retour vers le départ
		{
			dy = (Math.abs(rand.nextInt()) % (world.gridSize * range));
			if (tileY > startY) dy = -dy;
		}
	}

} // Enemy
