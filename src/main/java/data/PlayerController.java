/*
 * Keeps the player's side of a shared GameState in step with play. Inventories live there as
 * parallel arrays with a count each: the item list, the carried list, a named list, and four
 * id-only slot lists. Vital and offset values are floats scaled by cellGap. Each effect turns one
 * into a whole percent, adds a per-item delta, clamps it at 100, writes it back, and calls
 * gameOver at zero or below. Map objects sit in mapTemperature, indexed row*180+column. The faced
 * tile comes from the first true flag of canSleep, canRest, canEat and canDrink, at viewPage+180,
 * +182, +1 and +361.
 */
package data;

/**
 * Player related game logic: inventory handling, item effects,
 * vital values and placing or removing map objects.
 */
public final class PlayerController
{
	/**
	 * Shared game state that every method reads and writes; it is set once by the constructor.
	 */
	private GameState world;
	/**
	 * Search result flag reused by the select methods and showCategory; each of them sets it back
	 * to true before scanning.
	 */
	private boolean notFound = (true);
	/**
	 * Scratch copy of the counts taken before entries are shifted down, so the shift reads the
	 * values from before the removal.
	 */
	private int newAmounts[] = new int[120];
	/**
	 * After collectItem it is true if a new entry was appended and false if an existing entry
	 * matched.
	 */
	public boolean added = (true);
	/**
	 * The last stage value seen by updateVitals; the per-tick drop runs only when stage is exactly
	 * one above it.
	 */
	private long oldSeconds = 0;
	/**
	 * Latch that lets autoSaveObjects save only once while prevStage stays 4.
	 */
	private boolean freezed = (false);
	/**
	 * Map index of the faced tile. It is kept between calls, so when no direction flag is set,
	 * applyPickupEffects reuses the previous index.
	 */
	private int facedCell = 0;
	/**
	 * Set when applyPickupEffects changed any vital value, and cleared once the faced tile has
	 * been emptied.
	 */
	private boolean justRemove = false;
	/**
	 * Scratch copy of the carried ids, filled together with newAmounts before a shift.
	 */
	private byte oldIds[] = new byte[120];
	/**
	 * Makes the first phase switch in updateStep skip setting isBusy.
	 */
	private boolean firstWeatherChange = (true);
	/**
	 * While true, relocatePlayer reacts only to tile kind 6, not kind 5. It becomes false only
	 * when relocatePlayer reaches its end without an early return.
	 */
	private boolean firstTimeInitQuests = (true);

	public PlayerController(GameState world)
	{
		this.world = world;
	}

	//==================================================================
	/**
	* Registers the collected map object in the inventory.
	*/
	//==================================================================
	public final void collectItem()
	{
	// Each value becomes a truncated percent of cellGap. For example, 45 with cellGap 90 gives 50.
	// cellWidthPer comes from cellSize, cellHeightPer from offsetY and cellSizePer from offsetX.
	int cellWidthPer = (int)(world.cellSize * 100/world.cellGap);
	int cellHeightPer = (int)(world.offsetY * 100/world.cellGap);
	int cellSizePer = (int)(world.offsetX * 100/world.cellGap);
	// Cleared below when hudPanel holds the clicked id, which keeps the object on the map and the
	// dialog open.
	world.layoutReady = true;
	// Each category branch starts by assuming that the id is new.
	added = (true);

	// tileVariants of the clicked id picks the target list. Variant 1 goes to the item list, 0 and
	// any unlisted variant to the carried list, 3 and 5 to the named list, and 10, 7, 8 and 9 to
	// the four id-only slot lists.
	if (world.tileVariants[world.clickCount] == 1)
	{
	 // The scan does not stop at the first match, so every entry holding the id is increased.
	 for(int i = 0; i < world.itemCount; i++)
	  {
	  // Ids are stored as bytes, so both sides go through the same byte cast before comparing.
	  if (world.itemFlags[i]== (byte)world.clickCount)
	   {
		 world.itemAmounts[i] = world.itemAmounts[i]+1;
		 added = (false);
	   }
	  }
	 if (added)
	  {
		 // A new id is appended at the end with amount 1, so the list keeps the order in which ids
		 // were first collected.
		 world.itemFlags[world.itemCount] = (byte)world.clickCount;
		 world.itemAmounts[world.itemCount] = 1;
		 world.itemCount++;
	  }
	}
	else if (world.tileVariants[world.clickCount] == 0)
	{
	 for(int i = 0; i < world.stateCount; i++)
	  {
	  if (world.stateFlags[i]== (byte)world.clickCount)
	   {
		 world.stateValues[i] = world.stateValues[i]+1;
		 added = (false);
	   }
	  }
	 if (added)
	  {
		 world.stateFlags[world.stateCount] = (byte)world.clickCount;
		 world.stateValues[world.stateCount] = 1;
		 world.stateCount++;
	  }
	}
	else if (world.tileVariants[world.clickCount] == 3)
	{
	 // The named list matches on text equality with messageTexts of the clicked id and keeps its
	 // count in itemCosts.
	 for(int i = 0; i < world.messageCount; i++)
	  {
	  if (world.itemNames[i].equals(world.messageTexts[world.clickCount]))
	   {
		 world.itemCosts[i] = world.itemCosts[i]+1;
		 added = (false);
	   }
	  }
	 if (added)
	  {
		 world.itemNames[world.messageCount] = (world.messageTexts[world.clickCount]);
		 world.itemCosts[world.messageCount] = 1;
		 world.messageCount++;
	  }
	}
	else if (world.tileVariants[world.clickCount] == 5)
	{
	 for(int i = 0; i < world.messageCount; i++)
	  {
	  if (world.itemNames[i] == (world.messageTexts[world.clickCount]))
	   {
		 world.itemCosts[i] = world.itemCosts[i]+1;
		 added = (false);
	   }
	  }
	 if (added)
	  {
		 world.itemNames[world.messageCount] = (world.messageTexts[world.clickCount]);
		 world.itemCosts[world.messageCount] = 1;
		 world.messageCount++;
	  }
	}
	else if (world.tileVariants[world.clickCount] == 10)
	{
	 // The slot lists store ids without counts, so a duplicate leaves the list unchanged.
	 for(int i = 0; i < world.craftLevel; i++)
	  {
	  if (world.slotIds[i]== world.clickCount)
	   {
		 added = (false);
	   }
	  }
	 if (added)
	  {
		 world.slotIds[world.craftLevel] = world.clickCount;
		 world.craftLevel++;
	  }
	}
	else if (world.tileVariants[world.clickCount] == 7)
	{
	 for(int i = 0; i < world.shelterLevel; i++)
	  {
	  if (world.slotCounts[i]== world.clickCount)
	   {
		 added = (false);
	   }
	  }
	 if (added)
	  {
		 world.slotCounts[world.shelterLevel] = world.clickCount;
		 world.shelterLevel++;
	  }
	}
	else if (world.tileVariants[world.clickCount] == 8)
	{
	 for(int i = 0; i < world.hutLevel; i++)
	  {
	  if (world.slotStates[i]== world.clickCount)
	   {
		 added = (false);
	   }
	  }
	 if (added)
	  {
		 world.slotStates[world.hutLevel] = world.clickCount;
		 world.hutLevel++;
	  }
	}
	else if (world.tileVariants[world.clickCount] == 9)
	{
	 for(int i = 0; i < world.campLevel; i++)
	  {
	  if (world.slotTimers[i]== world.clickCount)
	   {
		 added = (false);
	   }
	  }
	 if (added)
	  {
		 world.slotTimers[world.campLevel] = world.clickCount;
		 world.campLevel++;
	  }
	}
	else
	{
	 // Same handling as variant 0: any variant not listed above also lands in the carried list.
	 for(int i = 0; i < world.stateCount; i++)
	  {
	  if (world.stateFlags[i]== (byte)world.clickCount)
	   {
		 world.stateValues[i] = world.stateValues[i]+1;
		 added = (false);
	   }
	  }
	 if (added)
	  {
		 world.stateFlags[world.stateCount] = (byte)world.clickCount;
		 world.stateValues[world.stateCount] = 1;
		 world.stateCount++;
	  }
	}
	//Get messagePriorities
	if (world.messageKinds[world.clickCount]!= -1)
	{
	   if (world.messagePriorities[world.clickCount]==-1)
		 {
		 //Apply change to Character
		   if (world.npcTypes[world.clickCount] != 0)
			{
			  // Only the upper bound is clamped. For example, 95 plus 10 gives 100, while 40 plus
			  // -10 gives 30.
			  if ((cellHeightPer + world.npcTypes[world.clickCount]) > 100)
			   {
				cellHeightPer = 100;
			   }
			  else
			   {
				cellHeightPer = cellHeightPer + world.npcTypes[world.clickCount];
			   }
			  world.offsetY = ((world.cellGap*cellHeightPer)/100.0f);
			}
		   if (world.npcHealth[world.clickCount] != 0)
			{
			  if ((cellSizePer + world.npcHealth[world.clickCount]) > 100)
			   {
				cellSizePer = 100;
			   }
			  else
			   {
				cellSizePer = cellSizePer + world.npcHealth[world.clickCount];
			   }
			  world.offsetX = ((world.cellGap*cellSizePer)/100.0f);
			}
		   if (world.npcStates[world.clickCount] != 0)
			{
			  if ((cellWidthPer + world.npcStates[world.clickCount]) > 100)
			   {
				cellWidthPer = 100;
			   }
			  else
			   {
				cellWidthPer = cellWidthPer + world.npcStates[world.clickCount];
			   }
			  // Only the cellSize percent ends the game here. gameOver does not return, so the
			  // write below still runs.
			  if (cellWidthPer <= 0)
				{
				  gameOver();
				}
			  world.cellSize = ((world.cellGap*cellWidthPer)/100.0f);
			}
		}
	}
	//Check if mapItems are included in the Object-changes
	if(world.hudPanel.containsSlot(world.clickCount))
	{
	 world.endTimer=0;
	 world.isSaving=true;
	 world.layoutReady = (false);
	}
	 if (world.layoutReady)
	 {
	  //Clear the tile in the current direction
	   if (world.canSleep)
		{
		  if (world.tileVariants[world.clickCount] == 0)
		   {
			 // Variant 0 objects with ids 93, 21 or 38 go to the 70-entry effect queue and all
			 // others to the 20-entry sound queue. Both queues store mapObjects at the faced
			 // index.
			 if (world.clickCount != 93 && world.clickCount != 21 && world.clickCount != 38)
			  {
				enqueueSound(world.viewPage+180);
			  }
			 else
			  {
				enqueueEffect(world.viewPage+180);
			  }
		   }
		  // Zero in mapTemperature marks the faced tile as empty.
		  world.mapTemperature[world.viewPage+180] = (0);
		}
	   else if (world.canRest)
		{
		  if (world.tileVariants[world.clickCount] == 0)
		   {
			 if (world.clickCount != 93 && world.clickCount != 21 && world.clickCount != 38)
			  {
				enqueueSound(world.viewPage+180+2);
			  }
			 else
			  {
				enqueueEffect(world.viewPage+180+2);
			  }
		   }
		  world.mapTemperature[world.viewPage+180+2] = (0);
		}
	   else if (world.canEat)
		{
		  if (world.tileVariants[world.clickCount] == 0)
		   {
			 if (world.clickCount != 93 && world.clickCount != 21 && world.clickCount != 38)
			  {
				enqueueSound(world.viewPage+1);
			  }
			 else
			  {
				enqueueEffect(world.viewPage+1);
			  }
		   }
		  world.mapTemperature[world.viewPage+1] = (0);
		}
	   else if (world.canDrink)
		{
		  if (world.tileVariants[world.clickCount] == 0)
		   {
			 if (world.clickCount != 93 && world.clickCount != 21 && world.clickCount != 38)
			  {
				enqueueSound(world.viewPage+360+1);
			  }
			 else
			  {
				enqueueEffect(world.viewPage+360+1);
			  }
		   }
		  world.mapTemperature[world.viewPage+360+1] = (0);
		}
	  // After the tile is cleared, the menu mode is reset and the dialog is closed so the screen
	  // shows the changed map.
	  world.menuMode = 0;
	  world.dialogBox.closeDialog();
	  world.needsRepaint=true;
	 }
	}

	//==================================================================
	/**
	 * Handles the player's death. Updates the canvas for the game over screen
	 * and checks whether a savegame is available.
	 */
	//==================================================================
	public final void gameOver()
	{
	// subState 8 selects the game over screen, and the repaint flag makes it drawn.
	world.subState = 8;
	world.needsRepaint = (true);
	world.musicOn = (false);
	world.sleepTimer=0;
	// The notice chosen below depends only on saveExists: 0 when a save exists and 1 when none
	// does.
	world.pendingNotice=0;
	if (world.saveExists)
	{
	world.pendingNotice=0;
	}
	else
	{
	world.pendingNotice=1;
	}
	}

	//==================================================================
	/**
	* Adds the object at the given map position to a ring buffer of 20 entries.
	* @param id
	*/
	//==================================================================
	private void enqueueSound(int id)
	{
	// The value comes from mapObjects at the given index. The write index wraps after 20, so the
	// 21st entry overwrites index 0.
	world.tradeOffers[world.tradeCount] = world.mapObjects[id];
	world.tradeCount++;
	if (world.tradeCount == 20)
	 {
	 world.tradeCount = 0;
	 }
	}

	//==================================================================
	/**
	* Clears the ring buffer filled by enqueueSound.
	*/
	//==================================================================
	private void clearSoundQueue()
	{
	  // Every entry over the full array length is zeroed, and the write index starts from 0 again.
	  for (int i=0; i < world.tradeOffers.length; i++)
	   {
	   world.tradeOffers[i] = 0;
	   }
	  world.tradeCount = 0;
	}

	//==================================================================
	/**
	 * Adds the object at the given map position to a ring buffer of 70 entries.
	 * @param id
	 */
	//==================================================================
	public final void enqueueEffect(int id)
	{
	// Same ring logic as enqueueSound, but with weatherTable and a wrap after 70.
	world.weatherTable[world.weatherCount] = world.mapObjects[id];
	world.weatherCount++;
	if (world.weatherCount == 70)
	 {
	 world.weatherCount = 0;
	 }
	}

	 //==================================================================
	/**
	* Enables the crafting state and resets menu, selection and timer.
	*/
	 //==================================================================
	public final void resetIdle()
	{
	// Resetting burstTimer makes onIdleTimeout count its 10000 from this call.
	world.canCraft = (true);
	world.menuMode = 0;
	world.selectedSlot = 0;
	world.burstTimer=0;
	}

	//==================================================================
	/**
	* Ends the crafting state once the timer passed 10000
	* and raises the health value by 30.
	*/
	//==================================================================
	public final void onIdleTimeout()
	{
	// Once the timer passes 10000, crafting ends and health rises by 30 points through
	// adjustHealth. For example, 50 percent becomes 80, and 85 is clamped to 100.
	if(world.burstTimer>10000)
	{
	  world.canCraft = (false);
	  world.burstTimer=0;
	  adjustHealth(30);
	}
	}

	//==================================================================
	/**
	* Ends the loading state once the timer passed 2000 and opens menu mode 7.
	*/
	//==================================================================
	public final void onSleepTimeout()
	{
	// After shakeTimer passes 2000, loading ends and the gather screen is reset. Menu mode 7 is
	// then opened with tool type 0.
	if(world.shakeTimer>2000)
	 {
		 world.isLoading = false;
		 world.shakeTimer=0;
		 world.gatherScreen.reset();
		 world.menuMode = 7;
		 world.toolType = 0;
		 world.needsRepaint = (true);
	 }
	}

	//==================================================================
	/**
	 * Lowers the vital values once per stage tick and ends the game
	 * when one of them reaches zero.
	 */
	//==================================================================
	public final void updateVitals()
	{
	// With showDebug set, nothing decays and nothing ends the game. All three values are refilled
	// to cellGap whenever a repaint is pending.
	if (!world.showDebug)
	 {
	 // The first call after isReady syncs oldSeconds with stage, so no drop happens on that tick.
	 if (world.isReady)
		{
		  oldSeconds = world.stage;
		  world.isReady = (false);
		}

	  // A stage jump of two or more, or a stage going down, skips the drop but still resyncs
	  // below. Each drop removes 10, 14 and 4 percent of cellGap. For example, with cellGap 100, a
	  // cellHeight of 30 goes to 16, then 2, then is clamped to 0.
	  if (world.stage == (oldSeconds+1))
		{
		  //Update every tick cellWidth,cellHeight,cellSize
		  world.cellWidth = (world.cellWidth-((world.cellGap)/100.0f)*10.0f);
		  world.cellHeight = (world.cellHeight-((world.cellGap)/100.0f)*14.0f);
		  world.cellSize = world.cellSize-((world.cellGap/100.0f)*4.0f);

		  // Clamping to exactly 0 lets the equality test below detect the end.
		  if (world.cellWidth < 0.0f)
		   {
			 world.cellWidth = 0.0f;
		   }
		  if (world.cellHeight < 0.0f)
		   {
			 world.cellHeight = 0.0f;
		   }
		  if (world.cellSize < 0.0f)
		   {
			 world.cellSize = 0.0f;
		   }
		}
	  if (oldSeconds != world.stage)
	   {
		 oldSeconds = world.stage;
	   }

	  // gameOver is called again on every call for as long as one of the three values stays at
	  // zero.
	  if ( (world.cellWidth == 0.0f) ||  (world.cellHeight == 0.0f) ||  (world.cellSize == 0.0f))
		{
		  gameOver();
		}
	 }
	  else //dont look for death
	{
	  if (world.needsRepaint)
	  {
	   world.cellWidth = world.cellGap;
	   world.cellHeight = world.cellGap;
	   world.cellSize = world.cellGap;
	  } 
	}
	}

	//==================================================================
	/**
	* Applies any potential effects of items that have been used.
	*/
	//==================================================================
	public final void applyItemEffects()
	{
	// The percents are computed once on entry and truncated, so 33.9 becomes 33. Every step below
	// adds to these starting values.
	int cellWidthPer = (int)(world.cellWidth* 100/world.cellGap);
	int cellHeightPer = (int)(world.cellHeight* 100/world.cellGap);
	int cellSizePer = (int)(world.cellSize* 100/world.cellGap);
	int cellSizeYPer = (int)(world.offsetY* 100/world.cellGap);
	int cellSizeXPer = (int)(world.offsetX* 100/world.cellGap);

	// The loop looks for the id of the selected carried entry and stops after the first match, so
	// at most one item is applied.
	for (int i = 0; i < 120; i++)
	{
	//Find the held item
	if (world.stateFlags[world.hitCount] == (byte)i)
	{
	  // Items with a priority other than -1 and 0 apply all three deltas at once: npcX to
	  // cellWidth, npcY to cellHeight and npcStates to cellSize. They then consume one unit.
	  if (world.messagePriorities[i] !=-1 && world.messagePriorities[i] !=0 )
	   {
		  //Apply change to Character
		  world.worldUpdater.applyChange(world.npcX[i]);
			if ((cellWidthPer + world.npcX[i]) > 100)
			 {
			  cellWidthPer = 100;
			 }
			else
			 {
			  cellWidthPer = cellWidthPer + world.npcX[i];
			 }
			world.cellWidth = ((world.cellGap*cellWidthPer)/100.0f);

			if ((cellHeightPer + world.npcY[i]) > 100)
			 {
			  cellHeightPer = 100;
			 }
			else
			 {
			  cellHeightPer = cellHeightPer + world.npcY[i];
			 }
			world.cellHeight = ((world.cellGap*cellHeightPer)/100.0f);

			if ((cellSizePer + world.npcStates[i]) > 100)
			 {
			  cellSizePer = 100;
			 }
			else
			 {
			  cellSizePer = cellSizePer + world.npcStates[i];
			 }
			if (cellSizePer <= 0)
			 {
			  gameOver();
			 }
			world.cellSize = ((world.cellGap*cellSizePer)/100.0f);

	  if (world.messagePriorities[i]!= 0 || world.messagePriorities[i]!= -1)
	  {
			 // A zero npcTypes or npcHealth delta leaves the matching offset unchanged.
			 if (world.npcTypes[i] != 0)
			  {
				if ((cellSizeYPer + world.npcTypes[i]) > 100)
				 {
				  cellSizeYPer = 100;
				 }
				else
				 {
				  cellSizeYPer = cellSizeYPer + world.npcTypes[i];
				 }
				world.offsetY = ((world.cellGap*cellSizeYPer)/100.0f);
			  }
			 if (world.npcHealth[i] != 0)
			  {
				if ((cellSizeXPer + world.npcHealth[i]) > 100)
				 {
				  cellSizeXPer = 100;
				 }
				else
				 {
				  cellSizeXPer = cellSizeXPer + world.npcHealth[i];
				 }
				world.offsetX = ((world.cellGap*cellSizeXPer)/100.0f);
			  }
		  }
	 //Minus one from the holding present
	 removeCurrentItem();
	   }
	  else
	   {
		 // Priority -1 or 0 applies each delta on its own, with -1 meaning no change for npcX and
		 // npcY and 0 for npcStates. removeCurrentItem sets touchEnabled, so only its first call
		 // in this pass removes anything.
		 if (world.npcX[i] != -1)
		  {
		  //Apply change to Character
		  world.worldUpdater.applyChange(world.npcX[i]);
			if ((cellWidthPer + world.npcX[i]) > 100)
			 {
			  cellWidthPer = 100;
			 }
			else
			 {
			  cellWidthPer = cellWidthPer + world.npcX[i];
			 }
			world.cellWidth = ((world.cellGap*cellWidthPer)/100.0f);
		  //Minus one from the holding present 
		  removeCurrentItem();
		  }
		 if (world.npcY[i] != -1)
		  {
			if ((cellHeightPer + world.npcY[i]) > 100)
			 {
			  cellHeightPer = 100;
			 }
			else
			 {
			  cellHeightPer = cellHeightPer + world.npcY[i];
			 }
			world.cellHeight = ((world.cellGap*cellHeightPer)/100.0f);
		  //Minus one from the holding present
		  removeCurrentItem();
		  }
		 if (world.npcStates[i] != 0)
		  {
			if ((cellSizePer + world.npcStates[i]) > 100)
			 {
			  cellSizePer = 100;
			 }
			else
			 {
			  cellSizePer = cellSizePer + world.npcStates[i];
			 }
			if (cellSizePer <= 0)
			 {
			  gameOver();
			 }
			world.cellSize = ((world.cellGap*cellSizePer)/100.0f);
		  //Minus one from the holding present
		  removeCurrentItem();
		  }
	   }
	  // Later ids are not checked once the held item has been handled.
	  break;
	  }
	}
	}

	//==================================================================
	/**
	* Removes one of the selected carried items and wears down the linked item.
	*/
	//==================================================================
	public final void removeCurrentItem()
	{
	// count receives the id of the selected entry, and i the index of the linked entry. damage
	// drops to 0 once that linked entry is found.
	int count = -1;
	int i = -1;
	int damage = 1;

	 // The guard stops any further removal until touchEnabled is cleared elsewhere, because both
	 // branches set it to true.
	 if (world.touchEnabled==true)
	  {
	   return;
	  }

  // With more than one unit, the count is lowered. Otherwise the else branch removes the whole
  // entry.
  if (world.stateValues[world.hitCount]>1)
  {
	world.stateValues[world.hitCount] -= 1;

	// Turns the stored byte id into the int used to index the per-id tables.
	for (int c=0; c<=120;c++)
	{
	if (world.stateFlags[world.hitCount] == c)
	 {
	  count = c;
	  break;
	 }
	}

		// Priority 3 consumes the entry with id 3 only on every sixth use. missCount counts from 0
		// up to 5, and the call that finds 5 consumes one unit and resets it.
		if (world.messagePriorities[count] == 3)
		{
			if (world.shelterScreen.missCount >= 5)
			{
				for (int f =0; f<= world.stateCount; f++)
				{
				if (world.stateFlags[f] == 3)
					{
					i = f;
					break;
					}
				}
				world.stateValues[i]-=1;
					 if (world.stateValues[i] == 0)
					 {
						 // The current arrays are copied first, then every entry after i moves
						 // down one place and the count shrinks by one.
						 for (int g =0; g<= world.stateCount; g++)
						 {
						   oldIds[g] = world.stateFlags[g];
						   newAmounts[g] = world.stateValues[g];
						}
						for (int j=i; j<(world.stateCount -1); j++)
					 {
						 world.stateFlags[j] = oldIds[j+1];
						 world.stateValues[j] = newAmounts[j+1];
					 }
					 world.stateCount-=1;
					 // hitCount moves back with the list and is clamped at 0. layoutMargin only
					 // drops while it is positive.
					 world.hitCount -= 1;
					 if (world.hitCount<0)
					 {
						world.hitCount =0;
					 }
					 else
					 {
					  if (world.layoutMargin >0)
					   {
						world.layoutMargin-=1;
					   }
					 }
					}
				world.shelterScreen.missCount = 0;
			}
			else
			{
			 world.shelterScreen.missCount++;
			}
		}
		else if (world.messagePriorities[count] != 0 && world.messagePriorities[count] != -1 && world.messagePriorities[count] != 3)
		{
			//Wear down the linked item
			for (int f =0; f<= world.stateCount; f++)
				{
				// For other priorities, the value is the id of a linked carried entry, which wears
				// down by one unit or is removed at its last unit.
				if (world.stateFlags[f] == world.messagePriorities[count])
				 {
				 i = f;
				 damage = 0;
				 break;
				 }
				}

			// damage is 0 only when the linked entry was found. Otherwise nothing is worn down.
			if (damage == 0)
			{
				 if(world.stateValues[i] >1)
				 {
					world.stateValues[i]-=1;
				 }
				 else
				 {
					for (int g =0; g<= world.stateCount; g++)
				 {
					oldIds[g] = world.stateFlags[g];
					newAmounts[g] = world.stateValues[g];
				 }
					for (int h=i; h<(world.stateCount -1); h++)
				 {
					world.stateFlags[h] = oldIds[h+1];
					world.stateValues[h] = newAmounts[h+1];
				 }
				 world.stateCount-=1;
				 world.hitCount-=1;

				 if (world.hitCount<0)
				 {
					world.hitCount = 0;
				 }
				 else
				 {
					if (world.layoutMargin >0)
					 {
						world.layoutMargin-=1;
					 }
				 }
				}
			}
	}
	//Set it true
	world.touchEnabled = (true);
	//Reset the selection point
	world.selectedSlot = 0;
	// This branch closes the dialog, marks the save as changed and requests a repaint.
	world.dialogBox.closeDialog();
	world.saveManager.markDirty();
	world.needsRepaint  = (true);
}
else
{
	//Get the correct current index
	for (int c=0; c<=120;c++)
	{
	// The id is read here, before the shift below overwrites stateFlags at hitCount.
	if (world.stateFlags[world.hitCount] == c)
	 {
	  count = c;
	  break;
	 }
	}

	//Copy the current arrays
	for (int f =0; f<= world.stateCount; f++)
	 {
	  oldIds[f] = world.stateFlags[f];
	  newAmounts[f] = world.stateValues[f];
	 }
	//Shift the following entries down by one
	for (int j=world.hitCount; j<(world.stateCount -1); j++)
	 {
	  world.stateFlags[j] = oldIds[j+1];
	  world.stateValues[j] = newAmounts[j+1];
	 }
	world.stateCount-=1;
	world.hitCount-=1;
	if (world.hitCount<0)
	 {
	 world.hitCount = 0;
	 }
	else
	 {
	 if (world.layoutMargin >0)
	   {
		world.layoutMargin-=1;
	   }
	 }

		// Same priority rules as in the branch above, using the id captured before the removal.
		if (world.messagePriorities[count] == 3)
		{
			if (world.shelterScreen.missCount >= 5)
			{
				for (int f =0; f<= world.stateCount; f++)
				{
				if (world.stateFlags[f] == 3)
					{
					i = f;
					break;
					}
				}
				world.stateValues[i]-=1;
					 if (world.stateValues[i] == 0)
					 {
						 for (int g =0; g<= world.stateCount; g++)
						 {
						   oldIds[g] = world.stateFlags[g];
						   newAmounts[g] = world.stateValues[g];
						}
						for (int j=i; j<(world.stateCount -1); j++)
					 {
						 world.stateFlags[j] = oldIds[j+1];
						 world.stateValues[j] = newAmounts[j+1];
					 }
					 world.stateCount-=1;
					 world.hitCount -= 1;
					 if (world.hitCount<0)
					 {
						world.hitCount =0;
					 }
					 else
					 {
					  if (world.layoutMargin >0)
					   {
						world.layoutMargin-=1;
					   }
					 }
					}
				world.shelterScreen.missCount = 0;
			}
			else
			{
			 world.shelterScreen.missCount++;
			}
		}
		else if (world.messagePriorities[count] != 0 && world.messagePriorities[count] != -1 && world.messagePriorities[count] != 3)
		{
			//Wear down the linked item
			for (int f =0; f<= world.stateCount; f++)
				{
				if (world.stateFlags[f] == world.messagePriorities[count])
				 {
				 i = f;
				 damage = 0;
				 break;
				 }
				}

			if (damage == 0)
			{
				 if(world.stateValues[i] >1)
				 {
					world.stateValues[i]-=1;
				 }
				 else
				 {
					for (int g =0; g<= world.stateCount; g++)
				 {
					oldIds[g] = world.stateFlags[g];
					newAmounts[g] = world.stateValues[g];
				 }
					for (int h=i; h<(world.stateCount -1); h++)
				 {
					world.stateFlags[h] = oldIds[h+1];
					world.stateValues[h] = newAmounts[h+1];
				 }
				 world.stateCount-=1;
				 world.hitCount-=1;

				 if (world.hitCount<0)
				 {
					world.hitCount = 0;
				 }
				 else
				 {
					if (world.layoutMargin >0)
					 {
						world.layoutMargin-=1;
					 }
				 }
				}
			}
	}
	//Set it true
	world.touchEnabled = (true);
	//Reset the selection point
	world.selectedSlot = 0;
	// This branch closes the dialog and marks the save as changed.
	world.dialogBox.closeDialog();
	world.saveManager.markDirty();
}
	}

	//==================================================================
	/**
	* Removes one of the selected named items.
	*/
	//==================================================================
	public final void removeNamedItem()
	{
	 // Shares the touchEnabled guard with removeCurrentItem.
	 if (world.touchEnabled==true)
	  {
	   return;
	  }

	 // ammo is the index of the selected named entry. With more than one unit, its cost is only
	 // lowered by one.
	 if (world.itemCosts[world.ammo]> 1)
	  {
		world.itemCosts[world.ammo]-= 1;
		world.subMode = 0;
		world.touchEnabled = (true);
	 }
	 else
	 {
		//Construct the new array
		for (int f =0; f<= world.messageCount; f++)
		 {
		  // The costs are copied before the shift. For example, with 3 names and ammo 1, index 1
		  // takes index 2's name and cost and the count drops to 2.
		  newAmounts[f] = world.itemCosts[f];
		 }
		//Shift the following names down by one
		for (int j=world.ammo; j<(world.messageCount -1); j++)
		 {
		  world.itemNames[j] = world.itemNames[j+1];
		  world.itemCosts[j] = newAmounts[j+1];
		 }
		//Set it true
		world.touchEnabled = (true);
		//Reset the selection point
		world.ammo = 0;
		world.messageCount-= 1;
		world.subMode = 0;
		world.dialogBox.closeDialog();
		world.saveManager.markDirty();
	 }
	}

	//==================================================================
	/**
	* Applies the effects of the map object in front of the player
	* and removes it from the map when something changed.
	*/
	//==================================================================
	public final void applyPickupEffects()
	{
	// Percents are taken once, as in applyItemEffects.
	int cellWidthPer = (int)(world.cellWidth* 100/world.cellGap);
	int cellHeightPer = (int)(world.cellHeight* 100/world.cellGap);
	int cellSizePer = (int)(world.cellSize* 100/world.cellGap);
	int cellSizeYPer = (int)(world.offsetY* 100/world.cellGap);
	int cellSizeXPer = (int)(world.offsetX* 100/world.cellGap);

	// Uses the same direction priority and tile offsets as the clearing code at the end.
	if (world.canSleep)
	{
		facedCell = world.viewPage+180;
	}
	else if (world.canRest)
	{
		facedCell = world.viewPage+180+2;
	}
	else if (world.canEat)
	{
		facedCell = world.viewPage+1;
	}
	else if (world.canDrink)
	{
		facedCell = world.viewPage+360+1;
	}

	// The loop does not break, so every id whose messageIds entry equals the tile value is
	// applied. Once the tile is cleared to 0, later ids are compared against 0.
	for (int i = 0; i < 120; i++)
	{
	if (world.mapTemperature[facedCell] == world.messageIds[i])
	{
		//Handle status bars

		 if (world.npcX[i] != -1)
		  {
			if ((cellWidthPer + world.npcX[i]) > 100)
			 {
			  cellWidthPer = 100;
			 }
			else
			 {
			  cellWidthPer = cellWidthPer + world.npcX[i];
			 }
			world.cellWidth = ((world.cellGap*cellWidthPer)/100.0f);
			justRemove = (true);
		  }
		 if (world.npcY[i] != -1)
		  {
			if ((cellHeightPer + world.npcY[i]) > 100)
			 {
			  cellHeightPer = 100;
			 }
			else
			 {
			  cellHeightPer = cellHeightPer + world.npcY[i];
			 }
			world.cellHeight = ((world.cellGap*cellHeightPer)/100.0f);
			justRemove = (true);
		  }
		 if (world.npcStates[i] != 0)
		  {
			if ((cellSizePer + world.npcStates[i]) > 100)
			 {
			  cellSizePer = 100;
			 }
			else
			 {
			  cellSizePer = cellSizePer + world.npcStates[i];
			 }
			// On death the method leaves at once. The tile and any remaining effects are left as
			// they are.
			if (cellSizePer <= 0)
			 {
			  gameOver();
			  return;
			 }
			world.cellSize = ((world.cellGap*cellSizePer)/100.0f);
			justRemove = (true);
		  }
	  // Offset changes do not set justRemove, so an object that only changes offsets stays on the
	  // map.
	  if (world.messagePriorities[i]!= 0 && world.messagePriorities[i]!= -1)
		{
		 if (world.npcTypes[i] != 0)
		  {
			if ((cellSizeYPer + world.npcTypes[i]) > 100)
			 {
			  cellSizeYPer = 100;
			 }
			else
			 {
			  cellSizeYPer = cellSizeYPer + world.npcTypes[i];
			 }
			world.offsetY = ((world.cellGap*cellSizeYPer)/100.0f);
		  }
		 if (world.npcHealth[i] != 0)
		  {
			if ((cellSizeXPer + world.npcHealth[i]) > 100)
			 {
			  cellSizeXPer = 100;
			 }
			else
			 {
			  cellSizeXPer = cellSizeXPer + world.npcHealth[i];
			 }
			world.offsetX = ((world.cellGap*cellSizeXPer)/100.0f);
		  }
		}
	  //Save values
	  if (justRemove)
	   {
	   // The change is passed on with npcX, and the faced tile is emptied using the same direction
	   // order as above.
	   world.worldUpdater.applyChange(world.npcX[i]);
		if (world.canSleep)
		{
			world.mapTemperature[world.viewPage+180] = (0);
		}
		else if (world.canRest)
		{
			world.mapTemperature[world.viewPage+180+2] = (0);
		}
		else if (world.canEat)
		{
			world.mapTemperature[world.viewPage+1] = (0);
		}
		else if (world.canDrink)
		{
			world.mapTemperature[world.viewPage+360+1] = (0);
		}
	  world.menuMode = 0;
	  world.dialogBox.closeDialog();
	  justRemove = (false);
	  world.needsRepaint = (true);
	  }
	}
	}
	}

	//==================================================================
	/**
	* Changes the health value by the given percentage points
	* and ends the game when it drops to zero or below.
	* @param value
	*/
	//==================================================================
	public final void adjustHealth(int value)
	{
	// x is the truncated health percent. For example, cellSize 20 with cellGap 80 is 25. Adding 30
	// gives 55, which is written back as 44.0.
	int x = (int)( world.cellSize* 100/world.cellGap);
	x += value;

	if (x > 100)
	 {
	  x = 100;
	 }
	// gameOver does not stop the method, so the zero or negative percent is still written back.
	if (x <= 0)
	 {
	  gameOver();
	 }
	world.cellSize = ((world.cellGap*x)/100.0f);
	}

	//==================================================================
	/**
	 * Selects the chosen item in the item list, adding it if missing,
	 * and applies its stats.
	 */
	//==================================================================
	public final void selectItem()
	{
	// menuScroll holds the chosen id. An existing entry is only selected, and its amount is not
	// increased.
	notFound = (true);

	for (int i = 0; i < world.itemCount; i++)
	{
	// For an existing entry, layoutMargin is set to its index+1 minus layoutRows, clamped at 0.
	// For example, index 7 with 5 rows gives 3.
	if (world.itemFlags[i] == world.menuScroll)
	 {
	  notFound = (false);
	  world.hitCount = i;
	  world.layoutMargin = (i+1) - world.layoutRows;
	  if (world.layoutMargin < 0)
	   {
		world.layoutMargin = 0;
	   }
	  break;
	 }
	}
	// A missing id is appended with amount 1 and selected. weaponIndex is set only in this case.
	if (notFound)
	{
	  world.itemFlags[world.itemCount] = (byte)world.menuScroll;
	  world.itemAmounts[world.itemCount] = 1;
	  world.itemCount++;
	  world.hitCount = world.itemCount - 1;
	  world.layoutMargin = (world.itemCount) - world.layoutRows;
	  world.weaponIndex = (world.itemCount-1);
	  if (world.layoutMargin < 0)
	   {
		world.layoutMargin = 0;
	   }
	}
	// Stats are applied whether the id was found or added.
	applyItemStats();
	}

	//==================
	// Item stats
	//==================
	/**
	 * Applies the stat changes of the selected item.
	 */
	//==================
	public final void applyItemStats()
	{
	// Works on the id in menuScroll. npcStates goes to cellSize with the death check, npcTypes to
	// offsetY and npcHealth to offsetX. A zero delta skips its value, and cellWidth and cellHeight
	// stay untouched.
	int cellSizePer = (int)( world.cellSize* 100/world.cellGap);
	int cellSizeYPer = (int)( world.offsetY* 100/world.cellGap);
	int cellSizeXPer = (int)( world.offsetX* 100/world.cellGap);

		if (world.npcStates[world.menuScroll] != 0)
		  {
			if ((cellSizePer + world.npcStates[world.menuScroll]) > 100)
			 {
			  cellSizePer = 100;
			 }
			else
			 {
			  cellSizePer = cellSizePer + world.npcStates[world.menuScroll];
			 }
			if (cellSizePer <= 0)
			 {
			  gameOver();
			 }
			world.cellSize = ((world.cellGap*cellSizePer)/100.0f);
		  }
		 if (world.npcTypes[world.menuScroll] != 0)
		  {
			if ((cellSizeYPer + world.npcTypes[world.menuScroll]) > 100)
			 {
			  cellSizeYPer = 100;
			 }
			else
			 {
			  cellSizeYPer = cellSizeYPer + world.npcTypes[world.menuScroll];
			 }
			world.offsetY = ((world.cellGap*cellSizeYPer)/100.0f);
		  }
		 if (world.npcHealth[world.menuScroll] != 0)
		  {
			if ((cellSizeXPer + world.npcHealth[world.menuScroll]) > 100)
			 {
			  cellSizeXPer = 100;
			 }
			else
			 {
			  cellSizeXPer = cellSizeXPer + world.npcHealth[world.menuScroll];
			 }
			world.offsetX = ((world.cellGap*cellSizeXPer)/100.0f);
		  }
	}

	//==================================================================
	/**
	 * Selects the chosen named item, adding it if missing,
	 * and applies its stats.
	 */
	//==================================================================
	public final void selectNamedItem()
	{
	// The lookup matches on text equality between the stored names and messageTexts of the chosen
	// id.
	notFound = (true);

	for (int i = 0; i < world.messageCount; i++)
	{
	if (world.itemNames[i].equals(world.messageTexts[world.menuScroll]))
	 {
	  notFound = (false);
	  world.hitCount = i;
	  world.layoutMargin = (i+1) - world.layoutRows;
	  if (world.layoutMargin < 0)
	   {
		world.layoutMargin = 0;
	   }
	  break;
	 }
	}
	// A new name starts with cost 1 and becomes the selected one. ammo is updated only in this
	// case.
	if (notFound)
	{
	  world.itemNames[world.messageCount] = (world.messageTexts[world.menuScroll]);
	  world.itemCosts[world.messageCount] = 1;
	  world.messageCount++;
	  world.hitCount = world.messageCount - 1;
	  world.layoutMargin = (world.messageCount) - world.layoutRows;
	  world.ammo = (world.messageCount-1);
	  if (world.layoutMargin < 0)
	   {
		world.layoutMargin = 0;
	   }
	}
	applyItemStats();
	}

	//==================================================================
	/**
	 * Adds one of the chosen item to the carried items
	 * and applies its stats.
	 */
	//==================================================================
	public final void selectCarriedItem()
	{
	// Unlike selectItem, a found carried entry also gains one unit.
	notFound = (true);
	for (int i = 0; i < world.stateCount; i++)
	{
	if (world.stateFlags[i]== world.menuScroll)
	 {
	  world.stateValues[i] = world.stateValues[i]+1;
	  notFound = (false);
	  world.hitCount = i;
	  world.layoutMargin = (i+1) - world.layoutRows;
	  if (world.layoutMargin < 0)
	   {
		world.layoutMargin = 0;
	   }
	  break;
	 }
	}
	if (notFound)
	{
	  world.stateFlags[world.stateCount] = (byte)world.menuScroll;
	  world.stateValues[world.stateCount] = 1;
	  world.stateCount++;
	  world.hitCount = world.stateCount - 1;
	  world.layoutMargin = (world.stateCount) - world.layoutRows;
	  if (world.layoutMargin < 0)
	   {
		world.layoutMargin = 0;
	   }
	}
	applyItemStats();
	}

	//==================================================================
	/**
	 * Adds the chosen item to the clothing list of the given kind
	 * if it is not there yet, then applies its stats.
	 * @param type
	 */
	//==================================================================
	public final void showCategory(String type)
	{
	// type picks one of four slot lists. Any other type only applies stats, and a null type throws
	// NullPointerException from equals.
	if (type.equals("hat"))
	{
	  notFound = (true);
	  // The loop does not break, and a duplicate id leaves the list unchanged.
	  for (int i = 0; i < world.craftLevel; i++)
	   {
	   if (world.slotIds[i] == world.menuScroll)
		{
		  notFound = (false);
		}
	   }
	  if (notFound)
	   {
		world.slotIds[world.craftLevel] = world.menuScroll;
		world.craftLevel++;
	   }
	}
	else if (type.equals("shirt"))
	{
	  notFound = (true);
	  for (int i = 0; i < world.shelterLevel; i++)
	   {
	   if (world.slotCounts[i] == world.menuScroll)
		{
		  notFound = (false);
		}
	   }
	  if (notFound)
	   {
		world.slotCounts[world.shelterLevel] = world.menuScroll;
		world.shelterLevel++;
	   }
	}
	else if (type.equals("trousers"))
	{
	  notFound = (true);
	  for (int i = 0; i < world.hutLevel; i++)
	   {
	   if (world.slotStates[i] == world.menuScroll)
		{
		  notFound = (false);
		}
	   }
	  if (notFound)
	   {
		world.slotStates[world.hutLevel] = world.menuScroll;
		world.hutLevel++;
	   }
	}
	else if (type.equals("shoes"))
	{
	  notFound = (true);
	  for (int i = 0; i < world.campLevel; i++)
	   {
	   if (world.slotTimers[i] == world.menuScroll)
		{
		  notFound = (false);
		}
	   }
	  if (notFound)
	   {
		world.slotTimers[world.campLevel] = world.menuScroll;
		world.campLevel++;
	   }
	}
	applyItemStats();
	}

	//==================================================================
	/**
	 * Consumes the ingredients of the chosen recipe,
	 * one entry for each of the used ingredient slots.
	 */
	//==================================================================
	public final void applyItemUse()
	{
	// tapCount gives the number of ingredient slots, from 1 to 6. Ingredient ids sit at even
	// columns 0 to 10 of the recipe row, and the amounts come from the dialog's slot fields. Any
	// other tapCount consumes nothing.
	if (world.tapCount == 1)
	 {
	  consumeItem(world.npcAppearance[world.menuScroll][0],world.dialogBox.slotAmount1);
	 }
	else if (world.tapCount == 2)
	 {
		consumeItem(world.npcAppearance[world.menuScroll][0],world.dialogBox.slotAmount1);
		consumeItem(world.npcAppearance[world.menuScroll][2],world.dialogBox.slotAmount2);
	 }
	else if (world.tapCount == 3)
	 {
		consumeItem(world.npcAppearance[world.menuScroll][0],world.dialogBox.slotAmount1);
		consumeItem(world.npcAppearance[world.menuScroll][2],world.dialogBox.slotAmount2);
		consumeItem(world.npcAppearance[world.menuScroll][4],world.dialogBox.slotAmount3);
	 }
	else if (world.tapCount == 4)
	 {
		consumeItem(world.npcAppearance[world.menuScroll][0],world.dialogBox.slotAmount1);
		consumeItem(world.npcAppearance[world.menuScroll][2],world.dialogBox.slotAmount2);
		consumeItem(world.npcAppearance[world.menuScroll][4],world.dialogBox.slotAmount3);
		consumeItem(world.npcAppearance[world.menuScroll][6],world.dialogBox.slotAmount4);
	 }
	else if (world.tapCount == 5)
	 {
		consumeItem(world.npcAppearance[world.menuScroll][0],world.dialogBox.slotAmount1);
		consumeItem(world.npcAppearance[world.menuScroll][2],world.dialogBox.slotAmount2);
		consumeItem(world.npcAppearance[world.menuScroll][4],world.dialogBox.slotAmount3);
		consumeItem(world.npcAppearance[world.menuScroll][6],world.dialogBox.slotAmount4);
		consumeItem(world.npcAppearance[world.menuScroll][8],world.dialogBox.slotAmount5);
	 }
	else if (world.tapCount == 6)
	 {
		consumeItem(world.npcAppearance[world.menuScroll][0],world.dialogBox.slotAmount1);
		consumeItem(world.npcAppearance[world.menuScroll][2],world.dialogBox.slotAmount2);
		consumeItem(world.npcAppearance[world.menuScroll][4],world.dialogBox.slotAmount3);
		consumeItem(world.npcAppearance[world.menuScroll][6],world.dialogBox.slotAmount4);
		consumeItem(world.npcAppearance[world.menuScroll][8],world.dialogBox.slotAmount5);
		consumeItem(world.npcAppearance[world.menuScroll][10],world.dialogBox.slotAmount6);
	 }
	}

	//==================================================================
	/**
	* Removes the given amount of an item from the carried items,
	* dropping its entry when nothing is left.
	* @param id
	* @param amount
	*/
	//==================================================================
	private void consumeItem(byte id, int amount)
	{
	// Index 0 is used when the id is not found.
	int idStoredInMap = 0;

	// The copy is taken before any write, so the shift reads the old values.
	for (int i = 0; i <= world.stateCount; i++)
	 {
	  oldIds[i] = world.stateFlags[i];
	  newAmounts[i] = world.stateValues[i];
	 }

	//Get correct index
	for (int i = 0; i < world.stateCount; i++)
	 {
	  // There is no break, so the last matching index wins.
	  if (world.stateFlags[i] == id)
	  {
		idStoredInMap = i;
	  }
	 }

	// Only a stock above the amount survives. For example, stock 5 with amount 2 leaves 3, while
	// stock 3 with amount 3 removes the entry.
	if (newAmounts[idStoredInMap] > amount)
	 {
		world.stateValues[idStoredInMap] = newAmounts[idStoredInMap] - amount;
		return;
	 }
	else
	 {
		for (int j=idStoredInMap; j<(world.stateCount -1); j++)
		 {
		  world.stateFlags[j] = oldIds[j+1];
		  world.stateValues[j] = newAmounts[j+1];
		 }
	 }

	// The count and selection only change when an entry was removed.
	world.stateCount--;
	if (world.layoutMargin > 0)
	 {
	  world.layoutMargin-=1;
	 }
	world.hitCount-=1;
	if (world.hitCount<0)
	 {
	 world.hitCount = 0;
	 }
	}

	//==================================================================
	 /**
	* Switches between the two map phases according to the stage counter,
	* then relocates the player and the roamers.
	 */
	//==================================================================
	public final void updateStep()
	{
	 // Stage values from 0 to 59 form alternating blocks of six. Even blocks, such as 0 to 5 and
	 // 12 to 17, are the phase with resumeReady false. Odd blocks are the phase with it true.
	 // Stages outside 0 to 59 change nothing.
	 if ((world.stage >= 0 && world.stage <= 5) || (world.stage >= 12 && world.stage <= 17) || 
	 (world.stage >= 24 && world.stage <= 29) || (world.stage >= 36 && world.stage <= 41) || (world.stage >= 48 && world.stage <= 53))
	 {
		// The switch runs only when resumeReady still shows the other phase, so it happens once on
		// each change.
		if (world.resumeReady == (true))
		{
		  world.alarmFlag = (true);
		  // isBusy is set on every switch except the first, and only while menuMode is 0.
		  if(!firstWeatherChange)
		    {
		  if (world.menuMode == 0)
			 {
			  world.isBusy = (true);
			 }
		   }
		  else
		   {
		    firstWeatherChange = (false);
		   }
		  world.resumeReady = (false);
		  world.optionsMenu.setActive(world.resumeReady);

		  // pushOutOfWalls moves roamer start positions before restoreBlockedTiles sends roamers
		  // back to those starts, so the restore uses the new starts.
		  relocatePlayer();
		  pushOutOfWalls();
		  restoreBlockedTiles(world.optionsMenu.leftRoamers, world.optionsMenu.leftCount);
		  restoreBlockedTiles(world.optionsMenu.rightRoamers, world.optionsMenu.rightCount);
		  restoreBlockedTiles(world.optionsMenu.frontRoamers, world.optionsMenu.frontCount);

		  world.actionTimer = 0;
		}
	}
	 else if ((world.stage >= 6 && world.stage <= 11) || (world.stage >= 18 && world.stage <= 23) || 
	 (world.stage >= 30 && world.stage <= 35) || (world.stage >= 42 && world.stage <= 47) || (world.stage >= 54 && world.stage <= 59))
	 {
		if (world.resumeReady == (false))
		{
		  world.alarmFlag = (true);
		  if(!firstWeatherChange)
		    {
		  if (world.menuMode == 0)
			 {
			  world.isBusy = (true);
			 }
		   }
		  else
		   {
		    firstWeatherChange = (false);
		   }
		  world.resumeReady = (true);
		  world.optionsMenu.setActive(world.resumeReady);

		  relocatePlayer();
		  pushOutOfWalls();
		  restoreBlockedTiles(world.optionsMenu.leftRoamers, world.optionsMenu.leftCount);
		  restoreBlockedTiles(world.optionsMenu.rightRoamers, world.optionsMenu.rightCount);
		  restoreBlockedTiles(world.optionsMenu.frontRoamers, world.optionsMenu.frontCount);

		  // Only the switch into this phase resets the HUD panel.
		  world.hudPanel.reset();
		  world.actionTimer = 0;
		}
	 }
	}

	//==================================================================
	/**
	 * Keeps the view offset inside the map area.
	 */
	//==================================================================
	public final void refreshItems()
	{
	  // Keeps the view start inside the map. For example, with mapShiftX 20, an endX of 170
	  // becomes 160 and -3 becomes 0.
	  if (world.endX < 0)
	   {
		world.endX = 0;
	   }
	  if (world.endX > (180-world.mapShiftX))
	   {
		world.endX = (180-world.mapShiftX);
	   }
	  if (world.endY< 0)
	   {
		world.endY = 0;
	   }
	  if (world.endY > (180-world.mapShiftY))
	   {
		world.endY = (180-world.mapShiftY) - 1;
	   }
	}


	//==================================================================
	/**
	* Moves the player to the nearest free tile when standing on
	* a tile of kind 5 or 6.
	*/
	//==================================================================
	public final void relocatePlayer()
	{
	// Kind 6 under the player always starts the search. Kind 5 starts it only after the first full
	// run.
	if ((!firstTimeInitQuests && world.optionsMenu.tileKind(world.startX,world.startY)==5) || world.optionsMenu.tileKind(world.startX,world.startY)==6)
	{
	// The grid covers 15 tiles on each side of the player, with the player at [15][15], so tiles
	// already tested are not checked again in later rings.
	boolean[][] checkedBlocks = new boolean[31][31];
	for (int k=0; k < 31; k++)
	{
	 for (int g=0; g < 31; g++)
		 {
		 checkedBlocks[k][g]=false;
		 }
	}
	checkedBlocks[15][15]=(true);

	// A player inside columns 170 to 175 and rows 105 to 112 is moved straight to column 166, row
	// 101. The view is then centred there.
	if((world.startX>169 && world.startX<176) && (world.startY>104 && world.startY<113)) //starting-block
	{
	  world.stoneStock = 0;
	  world.startY = 101;
	  world.woodStock = 0;
	  world.startX = 166;
	  world.endY = world.startY-(world.mapShiftY/2);
	  world.endX = world.startX-(world.mapShiftX/2);
	  return;
	}

	// The search grows a square ring from distance 1 to 14, row by row from the top and column by
	// column from the left. Tiles outside 0 to 179 are skipped.
	for (int k=1; k < 15; k++) //search distance
	{ 
	  for (int j=(world.startY-k); j <= (world.startY+k); j++) //row
		{   
			if (j>-1 && j < 180)
			{
			  for (int h=(world.startX-k); h <= (world.startX+k); h++) //column
				{
					if (h>-1 && h < 180 && !checkedBlocks[(15+(h-world.startX))][(15+(j-world.startY))])
					{
					   // A tile counts as free when floor, wall and overlay are all 0 and its kind
					   // is 4.
					   if (world.optionsMenu.floorAt(h,j)==0 && world.optionsMenu.wallAt(h,j)==0
					    && world.optionsMenu.overlayAt(h,j)==0 && world.optionsMenu.tileKind(h,j)==4)
					   {
						 // A match found on the ring's top or bottom edge left of the player is
						 // moved into the player's column if that tile is free. A match on a side
						 // edge above the player is moved into the player's row in the same way.
						 // For example, with the player at (50,50) and a match at (49,49), a free
						 // (50,49) is used instead.
						 int newX = h;
						 int newY = j;
						 //Prefer the free tile in the player's column or row
						 if (((j ==(world.startY-k)) || (j==(world.startY+k))) && (h<world.startX)
						  && world.optionsMenu.floorAt(world.startX,j)==0 && world.optionsMenu.wallAt(world.startX,j)==0
						  && world.optionsMenu.overlayAt(world.startX,j)==0 && world.optionsMenu.tileKind(world.startX,j)==4)
						  {
						   newX = world.startX;
						  }
						 else if (((h ==(world.startX-k)) || (h==(world.startX+k))) && (j<world.startY)
						  && world.optionsMenu.floorAt(h,world.startY)==0 && world.optionsMenu.wallAt(h,world.startY)==0
						  && world.optionsMenu.overlayAt(h,world.startY)==0 && world.optionsMenu.tileKind(h,world.startY)==4)
						  {
						   newY = world.startY;
						  }
						 //Posit. player
						 world.stoneStock = 0;
						 world.startY = (newY);
						 world.woodStock = 0;
						 world.startX = (newX);
						 // The view centres on the player only when the player is more than half a
						 // view from the edge. For example, with mapShiftY 20, row 50 gives endY
						 // 40, and row 5 leaves endY unchanged.
						 if (((world.startY > (world.mapShiftY/2))) && (world.startY<(180-(world.mapShiftY/2))))
						  {
						   world.endY = (world.startY-(world.mapShiftY/2));
						  }
						 if (((world.startX > (world.mapShiftX/2))) && (world.startX<(180-(world.mapShiftX/2))))
						  {
						   world.endX = (world.startX-(world.mapShiftX/2));
						  }
						 return;
					   }
					   checkedBlocks[(15+(h-world.startX))][(15+(j-world.startY))]=(true);
					}
				}
			}
		}
	}
	}
	// Reached when no relocation was needed or no free tile was found.
	firstTimeInitQuests = (false);
	}

	//==================================================================
	/**
	* Resets roamers standing on tiles of kind 5 or 6 to their start position.
	*/
	//==================================================================
	private void restoreBlockedTiles(Roamer[] roamers, int count)
	{
	for (int i=0; i<count; i++)
	 {
	  // The current tile is found as row*180+column. A roamer on a light value of 5 or 6 has its
	  // object cleared there and goes back to its start.
	  if (world.mapLight[(roamers[i].row*180)+roamers[i].column]>4 && world.mapLight[(roamers[i].row*180)+roamers[i].column]<7)
		{
		 //Reset
		 world.mapTemperature[(roamers[i].row*180)+roamers[i].column]=(0);
		 roamers[i].column = roamers[i].startColumn;
		 roamers[i].row = roamers[i].startRow;
		}
	}
	}

	//==================================================================
	/**
	* Moves roamers whose start tile has a kind below 5
	* to a nearby free tile of kind 5 or 6.
	*/
	//==================================================================
	private void pushOutOfWalls()
	{
	// Each roamer whose start tile has a light value below 5 gets its old start object cleared.
	// Its start then moves to the first fitting tile with a light value of 5 or 6.
	for (int g=0;g<world.optionsMenu.roamerCount;g++)
	{
	 boolean freeFound = false;
	 if(world.mapLight[(world.optionsMenu.roamers[g].startRow*180)+world.optionsMenu.roamers[g].startColumn]<5)
	 {
	  //Reset old pos
	  world.mapTemperature[(world.optionsMenu.roamers[g].startRow*180)+world.optionsMenu.roamers[g].startColumn]=(0);
	  // The search tries column offsets r and row offsets z from 0 to 9. It checks up-left of the
	  // start before down-right, and the inner break plus this loop condition stop it at the first
	  // hit.
	  for (int r =0; r<10 && (freeFound==false);r++)
	  {
	  for (int z =0; z<10;z++)//row
	  {
	  //Top Left
	  if ((world.optionsMenu.roamers[g].startColumn-r)>0 && (world.optionsMenu.roamers[g].startColumn-r)<180
	   && (world.optionsMenu.roamers[g].startRow-z)>0 && (world.optionsMenu.roamers[g].startRow-z)<180
	   && world.mapLight[((world.optionsMenu.roamers[g].startRow-z)*180)+(world.optionsMenu.roamers[g].startColumn-r)] > 4
	   && world.mapLight[((world.optionsMenu.roamers[g].startRow-z)*180)+(world.optionsMenu.roamers[g].startColumn-r)] < 7
	   && world.optionsMenu.isSideClear(((world.optionsMenu.roamers[g].startRow-z)*180)+(world.optionsMenu.roamers[g].startColumn-r), 1)
	   && world.optionsMenu.isCornerClear(((world.optionsMenu.roamers[g].startRow-z)*180)+(world.optionsMenu.roamers[g].startColumn-r), 1)
	   && world.optionsMenu.isBackClear(((world.optionsMenu.roamers[g].startRow-z)*180)+(world.optionsMenu.roamers[g].startColumn-r), 1))
	   {
		//Reposition
		world.mapTemperature[((world.optionsMenu.roamers[g].startRow-z)*180)+(world.optionsMenu.roamers[g].startColumn-r)] = (56);
		world.optionsMenu.roamers[g].startColumn = world.optionsMenu.roamers[g].startColumn-r;
		world.optionsMenu.roamers[g].startRow = world.optionsMenu.roamers[g].startRow-z;
		freeFound =(true);
	   }
	  if (freeFound==true)
	   {
		break;
	   }
	  //Bottom right
	  if ((world.optionsMenu.roamers[g].startColumn+r)>0 && (world.optionsMenu.roamers[g].startColumn+r)<180
	   && (world.optionsMenu.roamers[g].startRow+z)>0 && (world.optionsMenu.roamers[g].startRow+z)<180
	   && world.mapLight[((world.optionsMenu.roamers[g].startRow+z)*180)+(world.optionsMenu.roamers[g].startColumn+r)] > 4
	   && world.mapLight[((world.optionsMenu.roamers[g].startRow+z)*180)+(world.optionsMenu.roamers[g].startColumn+r)] < 7
	   && world.optionsMenu.isSideClear(((world.optionsMenu.roamers[g].startRow+z)*180)+(world.optionsMenu.roamers[g].startColumn+r), 1)
	   && world.optionsMenu.isCornerClear(((world.optionsMenu.roamers[g].startRow+z)*180)+(world.optionsMenu.roamers[g].startColumn+r), 1)
	   && world.optionsMenu.isBackClear(((world.optionsMenu.roamers[g].startRow+z)*180)+(world.optionsMenu.roamers[g].startColumn+r), 1))
	   {
		//Reposition
		world.mapTemperature[((world.optionsMenu.roamers[g].startRow+z)*180)+(world.optionsMenu.roamers[g].startColumn+r)] = (56);
		world.optionsMenu.roamers[g].startColumn = world.optionsMenu.roamers[g].startColumn+r;
		world.optionsMenu.roamers[g].startRow = world.optionsMenu.roamers[g].startRow+z;
		freeFound =(true);
	   }
	  if (freeFound==true)
	   {
		break;
	   }
	  }
	  }
	 }
	}
	}

	//==================================================================
	/**
	* Saves the map objects once when the previous stage is 4.
	*/
	//==================================================================
	public final void autoSaveObjects() 
{
	  // While prevStage is 4, saving happens only on the first call. The latch opens again once
	  // prevStage changes.
	  if(world.prevStage==4 && !freezed)
	  {
		// The sound queue is emptied before mapTemperature is stored under its key and flushed.
		clearSoundQueue();
    world.optionsMenu.saveArray("BIGislandObjects", world.mapTemperature);
		//Update Cell to display
		world.hudPanel.reset();
		world.optionsMenu.flush();
		freezed=true;
	  }
	  if(world.prevStage!=4)
	  {
		freezed=false;
	  }
}

	//==================================================================
	/**
	* Saves the map objects.
	*/
	//==================================================================
public final void saveObjects() 
{
	  // Saves and flushes at any time, without the stage latch used by autoSaveObjects.
	  world.optionsMenu.saveArray("BIGislandObjects", world.mapTemperature);
		world.optionsMenu.flush();
		//Update Cell to display
		world.hudPanel.reset();
}

	//==================================================================
	/**
	* Takes the object in front of the player from the map.
	*/
	//==================================================================
public final void pickUpObject() 
{
	// The faced tile is emptied and the status panel is moved 4 in the matching direction.
	if (world.canSleep)
	{
		world.statusPanel.moveUp(4);
		world.mapTemperature[world.viewPage+180] = (0);
	}
	else if (world.canRest)
	{
		world.statusPanel.moveDown(4);
		world.mapTemperature[world.viewPage+180+2] = (0);
	}
	else if (world.canEat)
	{
		world.statusPanel.moveLeft(4);
		world.mapTemperature[world.viewPage+1] = (0);
	}
	else if (world.canDrink)
	{
		world.statusPanel.moveRight(4);
		world.mapTemperature[world.viewPage+360+1] = (0);
	}
	 // Reads the value placeObject writes, so canSleep comes back true exactly when it was set at
	 // placement and canRest takes the other state.
	 if (world.itemTypes[94] == 393224)
	 {
		world.canSleep = (true);
		world.canRest = false;
	 }
	 else
	 {
		world.canSleep = (false);
		world.canRest = (true);
	 }
	world.canBuild = (true);
	}

	//==================================================================
	/**
	* Puts the carried object (id 95) back on the map.
	*/
	//==================================================================
public final void placeObject() 
	{
// The canSleep state is stored in itemTypes[94] before placing, so pickUpObject can restore it.
world.canBuild = (false);
	if (world.canSleep)
	 {
	  world.itemTypes[94] = 393224;
	 }
	else
	{
	  world.itemTypes[94] = 393225;
	}
	// Each of the four flags puts object 95 at the same index viewPage+181 and stores that index
	// in elapsedTime. Only the status panel direction differs. With no flag set, nothing is
	// placed.
	if (world.canTrade)
	{
	world.mapTemperature[world.viewPage+180+1] = 95;
	world.statusPanel.moveUp(4);
	world.elapsedTime=world.viewPage+180+1;		
	}
	else if (world.canFish)
	{
	world.mapTemperature[world.viewPage+180+1] = 95;
	world.statusPanel.moveDown(4);
	world.elapsedTime=world.viewPage+180+1;
	}
	else if (world.canHunt)
	{
	world.mapTemperature[world.viewPage+180+1] = 95;
	world.statusPanel.moveLeft(4);
	world.elapsedTime=world.viewPage+180+1;
	}
	else if (world.canCook)
	{
	world.mapTemperature[world.viewPage+180+1] = 95;
	world.statusPanel.moveRight(4);
	world.elapsedTime=world.viewPage+180+1;
	}
}
}
