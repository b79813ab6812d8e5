/*
 * Moves and draws the player one tile at a time, reading and writing state held in the fields of
 * m. update is the per-tick entry point. It derives a grid index, probes the neighbouring cells
 * through m.optionsController, and then either continues the step in progress, starts a new one
 * from the key bits or input mode, or returns to idle. Each step method slides a pixel offset by
 * m.centerX per timer tick until a whole m.gridSize is covered, then moves the grid coordinates.
 * The set*State helpers pick the pose flag and cycle its frame counter. draw turns those
 * coordinates, offsets, pose flags and counters into sprite calls.
 */
package data;

public final class PlayerMovement {

    // Owning game instance
    private GameScreen m;

    // Draw position and movement state
    private int drawX;
    private int drawY;
    private boolean movingUp;
    private boolean movingDown;
    private boolean movingLeft;
    private boolean movingRight;
    /**
     * Pixel progress of the current step, shared by all four directions. A step ends only when
     * this lands exactly on +m.gridSize or -m.gridSize, so m.gridSize must be a multiple of
     * m.centerX. update starts a new step only when no moving flag is set, so at most one
     * direction uses this offset at a time.
     */
    private int stepOffset;
    private boolean skipUp;
    private boolean skipDown;
    private boolean skipLeft;
    private boolean skipRight;
    /**
     * Cleared when a direction is pressed and set again by update once the keys are released. It
     * gates stepCounter in the set*State helpers.
     */
    private boolean idle;
    /**
     * Cycles through 0 to 6 while attacking and not idle: on reaching 7 it is reset to 0.
     */
    private int stepCounter;
    /**
     * Always 0 or 1; advanceToggle flips it to alternate two overlay sprites.
     */
    private int animToggle;
    /**
     * Set by checkTile on every update; draw uses it to decide whether the overlay goes under or
     * over the player.
     */
    private boolean atBlockedTile;
    /**
     * Shooting frame, used as 0 or 1; draw wraps it from 2 back to 0 before choosing a sprite.
     */
    private int frameIndex;

    // Collision check results (set by collision helpers)
    private boolean clearNear;  // primary collision check result
    private boolean clearFar;   // walkable ground check result
    private boolean clearSide;  // object blocking check result
    private boolean clearCorner; // decor blocking check result

    /**
     * Starts idle, with no step in progress and every collision slot clear; the screen reference
     * is only stored here.
     */
    public PlayerMovement(GameScreen screen) {
        drawX = 0;
        drawY = 0;
        movingUp = false;
        movingDown = false;
        movingLeft = false;
        movingRight = false;
        stepOffset = 0;
        skipUp = false;
        skipDown = false;
        skipLeft = false;
        skipRight = false;
        idle = true;
        stepCounter = 0;
        animToggle = 0;
        atBlockedTile = false;
        frameIndex = 0;
        // Default to clear until a scan fills these slots.
        clearNear = true;
        clearFar = true;
        clearSide = true;
        clearCorner = true;
        m = screen;
    }

    // Handles movement upward.
    public final void stepUp(int i) {
        // Chooses how to step. With m.gridOffsetX = 10, the first branch runs when m.streakCount
        // is 1 to 49, or is exactly 50 with m.lastTapY at most 55; otherwise the else branch moves
        // m.lastTapY instead.
        if (m.streakCount == 60 - m.gridOffsetX && m.lastTapY <= 60 - m.gridOffsetX + m.gridOffsetX / 2
                || m.streakCount > 0 && m.streakCount < 60 - m.gridOffsetX) {
            // Each tick needs at least 25 units on m.dayTimer, which is then zeroed. With
            // m.gridSize 16 and m.centerX 4, a full step takes four such ticks (offset 4, 8, 12,
            // 16).
            if (m.dayTimer >= 25L) {
                movingUp = true;
                m.tapCount = m.tapCount + m.centerX;
                m.dayTimer = 0L;
                stepOffset += m.centerX;
                // Finishing clears the flag, the offset and m.tapCount, and moves m.streakCount
                // one lower.
                if (stepOffset == m.gridSize) {
                    movingUp = false;
                    stepOffset = 0;
                    m.streakCount--;
                    m.tapCount = 0;
                }
            }
            // Keeps m.lastTapY - m.streakCount at m.gridOffsetX / 2, so the column term in draw
            // stays fixed while m.streakCount changes; with m.gridOffsetX 10 that term is 5.
            m.lastTapY = m.streakCount + m.gridOffsetX / 2;
            if (skipUp) {
                skipUp = false;
                return;
            }
        } else if (m.dayTimer >= 25L) {
            movingUp = true;
            m.healthPoints = m.healthPoints - m.centerX;
            m.dayTimer = 0L;
            stepOffset -= m.centerX;
            if (stepOffset == -m.gridSize) {
                movingUp = false;
                stepOffset = 0;
                m.lastTapY--;
                m.dragDeltaX--;
                m.healthPoints = 0;
            }
        }
    }

    // Handles movement downward.
    public final void stepDown(int i) {
        // Mirror of stepUp. The first branch runs when m.streakCount is 0 with m.lastTapY at least
        // m.gridOffsetX / 2, or when m.streakCount lies strictly between 0 and 60 - m.gridOffsetX;
        // each finished step raises m.streakCount by one.
        if (m.streakCount == 0 && m.lastTapY >= m.gridOffsetX / 2 || m.streakCount > 0 && m.streakCount < 60 - m.gridOffsetX) {

            if (m.dayTimer >= 25L) {
                movingDown = true;
                m.tapCount = m.tapCount - m.centerX;
                m.dayTimer = 0L;
                // The offset runs negative here, down to -m.gridSize, the opposite sign from
                // stepUp's first branch.
                stepOffset -= m.centerX;
                if (stepOffset == -m.gridSize) {
                    movingDown = false;
                    stepOffset = 0;
                    m.streakCount++;
                    m.tapCount = 0;
                }
            }

            // Same invariant as in stepUp: the column term used by draw stays at m.gridOffsetX /
            // 2.
            m.lastTapY = m.streakCount + m.gridOffsetX / 2;

            if (skipDown) {
                skipDown = false;
                return;
            }
        } else if (m.dayTimer >= 25L) {
            // m.healthPoints grows by m.centerX per tick. Finishing raises m.lastTapY and
            // m.dragDeltaX by one and zeroes the slide.
            movingDown = true;
            m.healthPoints = m.healthPoints + m.centerX;
            m.dayTimer = 0L;
            stepOffset += m.centerX;

            if (stepOffset == m.gridSize) {
                movingDown = false;
                stepOffset = 0;
                m.lastTapY++;
                m.dragDeltaX++;
                m.healthPoints = 0;
            }
        }
    }

    // Handles movement left.
    public final void stepLeft(int i) {
        // Horizontal counterpart of stepUp, using m.kills, m.comboCount and m.gridOffsetY with
        // limits one lower. With m.gridOffsetY = 10, the first branch runs when m.kills is 1 to
        // 48, or exactly 49 with m.comboCount at most 54 (60 - 10 + 9 / 2).
        if ((m.kills == 60 - m.gridOffsetY - 1) && (m.comboCount <= 60 - m.gridOffsetY + (m.gridOffsetY - 1) / 2)
                || m.kills > 0 && m.kills < 60 - m.gridOffsetY - 1) {
            if (m.dayTimer >= 25L) {
                movingLeft = true;
                // m.lastTapX accumulates the slide in this branch and is zeroed when m.kills
                // drops.
                m.lastTapX = m.lastTapX + m.centerX;
                m.dayTimer = 0L;
                stepOffset += m.centerX;
                if (stepOffset == m.gridSize) {
                    movingLeft = false;
                    stepOffset = 0;
                    m.kills--;
                    m.lastTapX = 0;
                }
            }
            // Keeps m.comboCount - m.kills at m.gridOffsetY / 2, the row term that draw uses for
            // drawY.
            m.comboCount = m.kills + m.gridOffsetY / 2;
            if (skipLeft) {
                skipLeft = false;
                return;
            }
        } else if (m.dayTimer >= 25L) {
            // m.foodPoints carries the slide that draw adds to drawY. Finishing moves m.comboCount
            // and m.dragDeltaY down one.
            movingLeft = true;
            m.foodPoints = m.foodPoints - m.centerX;
            m.dayTimer = 0L;
            stepOffset -= m.centerX;
            if (stepOffset == -m.gridSize) {
                movingLeft = false;
                stepOffset = 0;
                m.comboCount--;
                m.dragDeltaY--;
                m.foodPoints = 0;
            }
        }
    }

    // Handles movement right.
    public final void stepRight(int i) {
        // Mirror of stepLeft. The first branch runs when m.kills is 0 with m.comboCount at least
        // m.gridOffsetY / 2, or when m.kills lies strictly between 0 and 59 - m.gridOffsetY; each
        // finished step raises m.kills.
        if (m.kills == 0 && m.comboCount >= m.gridOffsetY / 2 || m.kills > 0 && m.kills < 60 - m.gridOffsetY - 1) {
            if (m.dayTimer >= 25L) {
                movingRight = true;
                m.lastTapX = m.lastTapX - m.centerX;
                m.dayTimer = 0L;
                stepOffset -= m.centerX;
                if (stepOffset == -m.gridSize) {
                    movingRight = false;
                    stepOffset = 0;
                    m.kills++;
                    m.lastTapX = 0;
                }
            }
            // Same row invariant as stepLeft.
            m.comboCount = m.kills + m.gridOffsetY / 2;
            if (skipRight) {
                skipRight = false;
                return;
            }
        } else if (m.dayTimer >= 25L) {
            // m.foodPoints grows by m.centerX per tick. Finishing raises m.comboCount and
            // m.dragDeltaY by one.
            movingRight = true;
            m.foodPoints = m.foodPoints + m.centerX;
            m.dayTimer = 0L;
            stepOffset += m.centerX;

            if (stepOffset == m.gridSize) {
                movingRight = false;
                stepOffset = 0;
                m.comboCount++;
                m.dragDeltaY++;
                m.foodPoints = 0;
            }
        }
    }

    // Sets the jump animation state.
    private void setJumpState() {
        // Called for rightward movement. isJumping becomes the only raised pose flag, unless
        // attacking, in which case the crouch and swim flags are left as they were.
        m.isRunning = false;
        m.isJumping = true;
        if (!m.isAttacking) {
            m.isCrouching = false;
            m.isSwimming = false;
        }
        // Zeroes the other three pose counters. The active one then runs 1, 2, 3, 4, 1, and so on,
        // from 0, and draw adds it to this pose's base sprite id.
        m.energyPoints = 0;
        m.warmthPoints = 0;
        m.experience = 0;
        if (m.waterPoints < 4) {
            m.waterPoints++;
        } else {
            m.waterPoints = 1;
        }

        // stepCounter advances only while attacking and after a direction has been pressed since
        // the last idle reset.
        if (m.isAttacking && !idle) {
            stepCounter++;
            if (stepCounter > 6) {
                stepCounter = 0;
            }
        }
    }

    // Sets the run animation state.
    private void setRunState() {
        // Called for leftward movement, with the same flag and counter rules as setJumpState but
        // using isRunning and m.energyPoints.
        m.isRunning = true;
        m.isJumping = false;

        if (!m.isAttacking) {
            m.isCrouching = false;
            m.isSwimming = false;
        }
        m.waterPoints = 0;
        m.warmthPoints = 0;
        m.experience = 0;
        if (m.energyPoints < 4) {
            m.energyPoints++;
        } else {
            m.energyPoints = 1;
        }

        if (m.isAttacking && !idle) {
            stepCounter++;
            if (stepCounter > 6) {
                stepCounter = 0;
            }
        }
    }

    // Sets the crouch animation state.
    private void setCrouchState() {
        // Called for upward movement. Unlike the left and right helpers, it clears every other
        // pose flag even while attacking.
        m.isRunning = false;
        m.isJumping = false;
        m.isCrouching = true;
        m.isSwimming = false;
        m.energyPoints = 0;
        m.waterPoints = 0;
        m.experience = 0;
        // m.warmthPoints cycles 1 to 4 in the same way as the other pose counters.
        if (m.warmthPoints < 4) {
            m.warmthPoints++;
        } else {
            m.warmthPoints = 1;
        }

        if (m.isAttacking && !idle) {
            stepCounter++;
            if (stepCounter > 6) {
                stepCounter = 0;
            }
        }
    }

    // Sets the swim animation state.
    private void setSwimState() {
        // Called for downward movement; it clears all other pose flags and cycles m.experience 1
        // to 4.
        m.isRunning = false;
        m.isJumping = false;
        m.isCrouching = false;
        m.isSwimming = true;
        m.energyPoints = 0;
        m.waterPoints = 0;
        m.warmthPoints = 0;
        if (m.experience < 4) {
            m.experience++;
        } else {
            m.experience = 1;
        }

        if (m.isAttacking && !idle) {
            stepCounter++;

            if (stepCounter > 6) {
                stepCounter = 0;
            }
        }
    }

    // Alternate-frame toggle for blocked-tile rendering.
    private void advanceToggle() {
        // Flips only once m.warmthTimer passes 400 and then zeroes it, so the overlay alternates
        // at that pace however often draw runs.
        if (m.warmthTimer > 400L) {
            if (animToggle == 1) {
                animToggle = 0;
            } else {
                animToggle++;
            }
            m.warmthTimer = 0L;
        }
    }

    // Draws the player with appropriate animation.
    public final void draw() {
        // Worked example with m.gridSize 16: m.lastTapY - m.streakCount = 5 and m.healthPoints = 4
        // give drawX = 80 + 8 + 4 = 92. drawY adds a whole m.gridSize instead of half.
        drawX = (m.lastTapY - m.streakCount) * m.gridSize + m.gridSize / 2 + m.healthPoints;
        drawY = (m.comboCount - m.kills) * m.gridSize + m.gridSize + m.foodPoints;

        // The overlay is drawn beneath the player only when m.itemIds[16] and m.itemIds[17] differ
        // and checkTile found no match; on a matched tile it is drawn after the pose sprite
        // further down.
        if (m.itemIds[16] != m.itemIds[17] && atBlockedTile == false) {
            m.resources.drawSprite(m.graphics, 524291, drawX, drawY);
        }

        // Shooting replaces both the pose sprite and the tile overlay for this frame.
        if (m.isShooting) {
            // frameIndex reaches 2 only through the increment below, so it is wrapped here before
            // a sprite is chosen.
            if (frameIndex == 2) {
                frameIndex = 0;
            }

            if (frameIndex == 0) {
                m.resources.drawSprite(m.graphics, 524288, drawX, drawY);
            }

            if (frameIndex == 1) {
                m.resources.drawSprite(m.graphics, 524289, drawX, drawY);
            }

            // The frame advances only after m.signalTimer passes 700, and the timer is then
            // zeroed; the return just ends draw.
            if (m.signalTimer > 700L) {
                frameIndex++;
                m.signalTimer = 0L;
                return;
            }
        } else {
            // Holding the button draws two fixed sprites in place of the pose sprite.
            if (m.isHoldingButton) {
                m.resources.drawSprite(m.graphics, 524292, drawX, drawY);
                m.resources.drawSprite(m.graphics, 524293, drawX, drawY);
            } else {
                // Pose sprites are a base id plus the pose counter; running with m.energyPoints 3
                // draws id 196616. If no pose flag is set, no pose sprite is drawn.
                if (m.isRunning) {
                    m.resources.drawSprite(m.graphics, 196613 + m.energyPoints, drawX, drawY);
                } else {
                    if (m.isJumping) {
                        m.resources.drawSprite(m.graphics, 196608 + m.waterPoints, drawX, drawY);
                    } else {
                        if (m.isCrouching) {
                            m.resources.drawSprite(m.graphics, 196618 + m.warmthPoints, drawX, drawY);
                        } else {
                            if (m.isSwimming) {
                                m.resources.drawSprite(m.graphics, 196623 + m.experience, drawX, drawY);

                            }
                        }
                    }
                }
            }

            // animToggle picks which of two overlay sprites goes on top of the pose sprite.
            if (m.itemIds[16] != m.itemIds[17] && atBlockedTile == true) {
                advanceToggle();
                if (animToggle == 1) {
                    if (m.isCrouching) {
                        m.resources.drawSprite(m.graphics, 524290, drawX, drawY);

                    } else {
                        if (m.isSwimming) {
                            m.resources.drawSprite(m.graphics, 524290, drawX, drawY);
                        } else {
                            m.resources.drawSprite(m.graphics, 524290, drawX, drawY);
                        }
                    }
                } else {
                    if (m.isCrouching) {
                        m.resources.drawSprite(m.graphics, 524294, drawX, drawY);
                    } else {
                        if (m.isSwimming) {
                            m.resources.drawSprite(m.graphics, 524294, drawX, drawY);
                        } else {
                            m.resources.drawSprite(m.graphics, 524294, drawX, drawY);
                        }
                    }
                }
            }
        }
    }

    // Input-driven movement and collision checking.
    public final void update() {
        // The probes are built from this index. checkTile reads index + 61, while up probes + 60,
        // down + 62, left + 1 and right + 121, so up and down sit one away from the checked cell
        // and left and right sit sixty away.
        m.visibleRows = m.optionsController.toIndex(m.lastTapY - 1, m.comboCount - 1);

        checkTile(m.visibleRows + 60 + 1);

        // A step in progress takes priority over new input. If m.pendingPopup is set and no step
        // is moving, none of the inner branches match, so input is ignored for that tick.
        if (movingUp || movingDown || movingRight || movingLeft || m.pendingPopup) {
            // Continue a step that is already in progress.
            if (movingUp) {
                // The probe is skipped at index 0 or below, and for down and right at 3600 or
                // above; the clear slots then keep their values from the last probe.
                if (m.visibleRows > 0) {
                    if (!m.isAttacking) {
                        // While attacking, isSpecialTile replaces the free-tile test; the other
                        // three tests apply either way.
                        clearNear = m.optionsController.isTileFree(m.visibleRows + 60, 0); // up
                    } else {
                        clearNear = m.optionsController.isSpecialTile(m.visibleRows + 60, 0); // up
                    }
                    clearFar = m.optionsController.isWalkableGround(m.visibleRows + 60, 0); // up
                    clearSide = m.optionsController.isObjectFree(m.visibleRows + 60, 0); // up
                    clearCorner = m.optionsController.isDecorFree(m.visibleRows + 60, 0); // up
                }

                // All four tests must pass for the step to advance another tick; otherwise the
                // moving flag and this pose's counter are cleared.
                if (clearNear && clearFar && clearSide && clearCorner) {
                    stepUp(4);
                    setCrouchState();
                    // handleTileEvent runs after every accepted step tick, not only when a step
                    // finishes.
                    m.optionsController.handleTileEvent();
                } else {
                    movingUp = false;
                    m.warmthPoints = 0;
                }
            } else {
                if (movingDown) {
                    if (m.visibleRows < 3600) {
                        if (!m.isAttacking) {
                            clearNear = m.optionsController.isTileFree(m.visibleRows + 60 + 2, 1); // down
                        } else {
                            clearNear = m.optionsController.isSpecialTile(m.visibleRows + 60 + 2, 1); // down
                        }
                        clearFar = m.optionsController.isWalkableGround(m.visibleRows + 60 + 2, 1); // down
                        clearSide = m.optionsController.isObjectFree(m.visibleRows + 60 + 2, 1); // down
                        clearCorner = m.optionsController.isDecorFree(m.visibleRows + 60 + 2, 1); // down
                    }

                    if (clearNear && clearFar && clearSide && clearCorner) {
                        stepDown(4);
                        setSwimState();
                        m.optionsController.handleTileEvent();
                    } else {
                        movingDown = false;
                        m.experience = 0;
                    }
                } else {
                    if (movingRight) {
                        if (m.visibleRows < 3600) {
                            if (!m.isAttacking) {
                                clearNear = m.optionsController.isTileFree(m.visibleRows + 120 + 1, 3); // right
                            } else {
                                clearNear = m.optionsController.isSpecialTile(m.visibleRows + 120 + 1, 3); // right
                            }
                            clearFar = m.optionsController.isWalkableGround(m.visibleRows + 120 + 1, 3); // right
                            clearSide = m.optionsController.isObjectFree(m.visibleRows + 120 + 1, 3); // right
                            clearCorner = m.optionsController.isDecorFree(m.visibleRows + 120 + 1, 3); // right
                        }

                        if (clearNear && clearFar && clearSide && clearCorner) {
                            stepRight(4);
                            setJumpState();
                            m.optionsController.handleTileEvent();
                        } else {
                            movingRight = false;
                            m.waterPoints = 0;
                        }
                    } else {
                        if (movingLeft) {
                            if (m.visibleRows > 0) {
                                if (!m.isAttacking) {
                                    clearNear = m.optionsController.isTileFree(m.visibleRows + 1, 2); // left
                                } else {
                                    clearNear = m.optionsController.isSpecialTile(m.visibleRows + 1, 2); // left
                                }
                                clearFar = m.optionsController.isWalkableGround(m.visibleRows + 1, 2); // left
                                clearSide = m.optionsController.isObjectFree(m.visibleRows + 1, 2); // left
                                clearCorner = m.optionsController.isDecorFree(m.visibleRows + 1, 2); // left
                            }

                            if (clearNear && clearFar && clearSide && clearCorner) {
                                stepLeft(4);
                                setRunState();
                                m.optionsController.handleTileEvent();

                            } else {
                                movingLeft = false;
                                m.energyPoints = 0;
                            }
                        }
                    }
                }
            }

        } else if ((m.keyStates & 1) != 0 || m.inputController.mode == 4) {
            // Key bits 1, 2, 4 and 8, or input modes 4, 6, 2 and 8, select up, down, left and
            // right; earlier branches win when several are held.
            idle = false;

            // A new step starts only if the matching pose flag is already set, meaning the player
            // is already facing up.
            if (m.isCrouching) {
                if (m.visibleRows > 0) {
                    if (!m.isAttacking) {
                        clearNear = m.optionsController.isTileFree(m.visibleRows + 60, 0); // up
                    } else {
                        clearNear = m.optionsController.isSpecialTile(m.visibleRows + 60, 0); // up
                    }
                    clearFar = m.optionsController.isWalkableGround(m.visibleRows + 60, 0); // up
                    clearSide = m.optionsController.isObjectFree(m.visibleRows + 60, 0); // up
                    clearCorner = m.optionsController.isDecorFree(m.visibleRows + 60, 0); // up
                }

                // With m.soundEnabled false, the probe results are overridden so the new step
                // always starts; continuing steps above are not overridden.
                if (!m.soundEnabled) {
                    clearNear = true;
                    clearFar = true;
                    clearSide = true;
                    clearCorner = true;
                }

                if (clearNear && clearFar && clearSide && clearCorner) {

                    stepUp(4);
                    setCrouchState();
                    m.optionsController.handleTileEvent();
                } else {
                    // Blocked: no step starts, the pose flag stays set and only its counter
                    // resets.
                    m.warmthPoints = 0;
                }
            } else {
                // First press only turns the player to face this way.
                m.warmthPoints = 0;
                m.isRunning = false;
                m.isJumping = false;
                m.isCrouching = true;
                m.isSwimming = false;
            }
        } else if ((m.keyStates & 2) != 0 || m.inputController.mode == 6) {
            idle = false;
            if (m.isSwimming) {
                if (m.visibleRows < 3600) {
                    if (!m.isAttacking) {
                        clearNear = m.optionsController.isTileFree(m.visibleRows + 60 + 2, 1); // down
                    } else {
                        clearNear = m.optionsController.isSpecialTile(m.visibleRows + 60 + 2, 1); // down
                    }
                    clearFar = m.optionsController.isWalkableGround(m.visibleRows + 60 + 2, 1); // down
                    clearSide = m.optionsController.isObjectFree(m.visibleRows + 60 + 2, 1); // down
                    clearCorner = m.optionsController.isDecorFree(m.visibleRows + 60 + 2, 1); // down
                }

                if (!m.soundEnabled) {
                    clearNear = true;
                    clearFar = true;
                    clearSide = true;
                    clearCorner = true;
                }

                if (clearNear && clearFar && clearSide && clearCorner) {
                    stepDown(4);
                    setSwimState();
                    m.optionsController.handleTileEvent();
                } else {
                    m.experience = 0;
                }
            } else {
                // Facing down resets m.experience and raises only isSwimming, whether or not the
                // player is attacking.
                m.experience = 0;
                m.isRunning = false;
                m.isJumping = false;
                m.isCrouching = false;
                m.isSwimming = true;
            }
        } else if ((m.keyStates & 4) != 0 || m.inputController.mode == 2) {

            idle = false;

            if (m.isRunning) {
                if (m.visibleRows > 0) {
                    if (!m.isAttacking) {
                        clearNear = m.optionsController.isTileFree(m.visibleRows + 1, 2); // left
                    } else {
                        clearNear = m.optionsController.isSpecialTile(m.visibleRows + 1, 2); // left
                    }
                    clearFar = m.optionsController.isWalkableGround(m.visibleRows + 1, 2); // left
                    clearSide = m.optionsController.isObjectFree(m.visibleRows + 1, 2); // left
                    clearCorner = m.optionsController.isDecorFree(m.visibleRows + 1, 2); // left
                }

                if (!m.soundEnabled) {
                    clearNear = true;
                    clearFar = true;
                    clearSide = true;
                    clearCorner = true;
                }

                if (clearNear && clearFar && clearSide && clearCorner) {

                    stepLeft(4);
                    setRunState();
                    m.optionsController.handleTileEvent();
                } else {
                    m.energyPoints = 0;
                }
            } else {
                m.energyPoints = 0;
                m.isRunning = true;
                m.isJumping = false;

                // Facing left keeps the crouch and swim flags while attacking, unlike up and down,
                // which clear every other flag.
                if (!m.isAttacking) {
                    m.isCrouching = false;
                    m.isSwimming = false;
                }
            }
        } else if ((m.keyStates & 8) != 0 || m.inputController.mode == 8) {
            idle = false;
            if (m.isJumping) {
                // Walk right
                if (m.visibleRows < 3600) {
                    if (!m.isAttacking) {
                        clearNear = m.optionsController.isTileFree(m.visibleRows + 120 + 1, 3); // right
                    } else {
                        clearNear = m.optionsController.isSpecialTile(m.visibleRows + 120 + 1, 3); // right
                    }
                    clearFar = m.optionsController.isWalkableGround(m.visibleRows + 120 + 1, 3); // right
                    clearSide = m.optionsController.isObjectFree(m.visibleRows + 120 + 1, 3); // right
                    clearCorner = m.optionsController.isDecorFree(m.visibleRows + 120 + 1, 3); // right
                }

                if (!m.soundEnabled) {
                    clearNear = true;
                    clearFar = true;
                    clearSide = true;
                    clearCorner = true;
                }

                if (clearNear && clearFar && clearSide && clearCorner) {
                    stepRight(4);
                    setJumpState();
                    m.optionsController.handleTileEvent();
                } else {
                    m.waterPoints = 0;
                }
            } else {
                // Facing right follows the same rule as facing left, raising isJumping instead.
                m.waterPoints = 0;
                m.isRunning = false;
                m.isJumping = true;

                if (!m.isAttacking) {
                    m.isCrouching = false;
                    m.isSwimming = false;
                }
            }
        } else if (!idle) {
            // If none of the D-pad keys are held, return to idle and
            // reset the frame counters.
            m.experience = 0;
            m.warmthPoints = 0;
            m.energyPoints = 0;
            m.waterPoints = 0;
            // Because idle stays true, this reset runs once per release rather than on every tick.
            idle = true;
        }
    }

    public final void activateV() {
        // Only raises isSwimming; the other pose flags and counters stay, so another pose flag may
        // remain set until the next set*State call or facing change, and draw checks running,
        // jumping and crouching before swimming.
        m.isSwimming = true;
    }

    private void checkTile(int i) {
        // An index outside m.mapRegion throws ArrayIndexOutOfBoundsException; update passes its
        // grid index plus 61, and this cell is compared with m.gridCells[4].
        if (m.mapRegion[i] == m.gridCells[4]) {
            atBlockedTile = true;
        } else {
            atBlockedTile = false;
        }
    }
}
