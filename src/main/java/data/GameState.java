/*
 * Holds the game's mutable state and runs each frame from one canvas. The constructor builds the
 * helper screen objects during field setup, then initLayout derives sizes from the screen. Each
 * frame, updateAndPaint advances many millisecond timers from the measured frame time, then
 * branches on screenState, subState, menuMode, toolType, subMode and helpPage to call the helper
 * objects. The helpers each receive this instance and read and write its public fields, so those
 * fields are shared state. handleStateEvent pauses, which freezes timers and drawing, and the
 * pointer callbacks forward to touchInput.
 */
package data;

import Robinson.MyMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * Inherits graphics, keyState, keyCodes and the screen-size and font helpers from GameCanvas, and
 * all per-frame work goes through updateAndPaint.
 */
public final class GameState extends GameCanvas implements java.lang.Runnable {

    public MyMidlet midlet;

    /**
     * While true, updateAndPaint skips both the timer advance and all drawing, so a paused game
     * does not gain time. Events 0 and 2 set it, and events 1 and 4 clear it.
     */
    private boolean paused = false;
    /**
     * Filled from SpriteCache.getInstance() in initLayout, so it is null while field initializers,
     * including the helper constructors, run.
     */
    public SpriteCache imageBank;
    public TextBank textBank;
    /**
     * Picks the centred message shown in subState 11: value 1 shows text 114, any other value
     * shows text 113.
     */
    public int controlStyle = 1;
    public boolean needsRedraw = false;
    public java.lang.String statusText;
    public int menuLevel = 5;
    public boolean saveExists = false;             // save record store exists
    private boolean firstRun = true;
    public boolean musicOn = false;
    public int menuIndex = 0;
    public boolean soundOn = true;
    public long lastSavedTime = 0L;
    public java.lang.StringBuffer messageBuffer;
    public long elapsedTime = 0L;
    public boolean isLoaded = false;
    public long timeOnLevel = 0L;
    public long hintTimer = 0L;
    public long stateTimer = 0L;
    private long nowMillis = 0L;                  // current system time (millis)
    public long frameDelta = 0L;                  // frame time delta
    private long lastTickMillis = 0L;                // last frame timestamp
    public long actionTimer = 0L;
    /**
     * Grows only while subState is 7 and drops to zero in any other subState. In subState 7, a
     * value above 8000 ms ends the application.
     */
    private long idleTime = 0L;
    private long pauseTimer = 0L;
    public long phaseTimer = 0L;
    public long animTimer = 0L;
    public long subTimer = 0L;
    /**
     * Starts at 60000 and grows by the frame delta every unpaused frame, like the timers below it.
     */
    public long autosaveInterval = 60000L;
    public long bonusTimer = 0L;
    public long cooldownTimer = 0L;
    public long delayTimer = 0L;
    public long spawnTimer = 0L;
    public long moveTimer = 0L;
    public long burstTimer = 0L;
    private long blinkTimer = 0L;
    private long flashTimer = 0L;
    public long jumpTimer = 0L;
    private long bannerTimer = 0L;
    public long waitTimer = 0L;
    public long scrollTimer = 0L;
    public long shakeTimer = 0L;
    public long fadeTimer = 0L;
    public long warmupTimer = 0L;
    public long coolTimer = 0L;
    public long sleepTimer = 0L;
    public long reloadTimer = 0L;
    public long ageTimer = 0L;
    public long hurtTimer = 0L;
    /**
     * Unlike most timers, it advances only while subState is 1.
     */
    public long levelTimer = 0L;
    public long menuTimer = 0L;
    public long introTimer = 0L;
    public long endTimer = 0L;
    public long totalPlayTime = 0L;
    public long sessionTime = 0L;
    public long lifeTime = 0L;
    public boolean touchHeld = false;
    public boolean menuOpen = false;
    public boolean soundChanged = false;
    public boolean hintShown = false;
    public boolean keyHeld = false;
    public boolean exitRequested = false;
    public int helpPage = 0;
    public int maxMenuItems = 11;
    public java.util.Vector menuItems = new Vector(0, 1);
    public int selectedItem = 0;
    public int pageCount = 1;
    public java.util.Vector messageQueue = new Vector(0, 1);
    public boolean isActive = true;
    public int score = 0;
    public int lives = 0;
    public boolean canSave = true;
    public boolean canLoad = true;
    public boolean isDead = false;
    /**
     * Read in subState 6 right after worldUpdater.updateClock(). It is compared against two lists
     * of values six apart, which trigger entering and leaving mode 10.
     */
    public long stage = 0L;
    public long prevStage = 0L;
    /**
     * Holds the menuMode that was active just before the stage checks forced menuMode to 10.
     */
    public int previousMode = -1;
    /**
     * Records that the 6k+5 stage transition has fired. Each transition therefore runs once per
     * crossing rather than on every frame the stage value stays the same.
     */
    private boolean inTimeWarp = false;
    /**
     * Set by the 6k+5 stage transition. In menuMode 10 it makes menuScreen.paintLoading() run.
     */
    public boolean modeChanged = false;
    /**
     * Set by the 6k stage transition. In menuMode 10 it makes menuScreen.paintNotice() run, after
     * paintLoading if both flags are set.
     */
    public boolean modeReverted = false;
    public boolean resumeReady = false;
    public boolean alarmFlag = false;
    /**
     * Top-level frame selector: 1 runs the stepped loading, 2 the splash, 0 menus and play, and 3
     * a full-screen text. The first frame forces it to 1.
     */
    public int screenState;
    /**
     * Second-level selector inside screenState 0, with cases 1 to 11. Value 6 is the play state
     * that runs world updates and the menuMode switch.
     */
    public int subState = 1;
    public int menuMode = 0;
    public int selectedSlot = 0;
    public int cursorX = 0;
    public int subMode = 0;
    /**
     * Chooses the sub-screen for menuMode 7: 0 and 1 go to gatherScreen (update or draw), 2 to
     * shelterScreen, 3 to craftMenu. The default of 3 means craftMenu.
     */
    public int toolType = 3;
    /**
     * Set to 1 during loading when no record store named RobinsonSave_1 exists.
     */
    public int pendingNotice = 0;
    public int confirmIndex = 0;
    public int hintLevel = 0;
    public int lastKey = -1;
    public int weaponIndex = 0;
    public int ammo = 0;
    public int speedLevel = 1;
    public int coinCount = 0;
    public int hitCount = 0;
    public int trapCount = 0;
    public int foodCount = 0;
    public int waterCount = 0;
    public int woodCount = 0;
    public int stoneCount = 0;
    public int toolCount = 0;
    public int fireCount = 0;
    public int craftLevel = 1;
    public int shelterLevel = 1;
    public int hutLevel = 1;
    public int campLevel = 1;
    public boolean craftUnlocked = false;
    public boolean shelterBuilt = false;
    public boolean fireLit = false;
    public int[] slotIds = new int[5];
    public int[] slotCounts = new int[5];
    public int[] slotStates = new int[5];
    public int[] slotTimers = new int[5];
    public boolean soundsLoaded = true;
    public boolean showHud = true;
    public boolean showMinimap = true;
    public boolean showInventory = true;
    public boolean showHelp = true;
    public boolean isNight = false;
    public boolean isRaining = false;
    public boolean isSnowing = false;
    public boolean showFps = false;              // draws the fps counter
    public boolean showDebug = false;
    /**
     * Passed as the final argument of drawProgressBar on every loading frame and never changed
     * here.
     */
    private int rngSeed = 39423;
    public boolean isWinning = false;
    public boolean isLosing = false;
    public boolean hasBoat = false;
    public boolean hasRaft = false;
    public boolean hasAxe = false;
    public boolean hasKnife = false;
    public boolean hasBow = false;
    public boolean hasTorch = false;
    public boolean hasMap = false;
    public boolean hasCompass = false;
    public boolean hasRope = false;
    public boolean hasBlanket = false;
    public float cellWidth;
    public float cellHeight;
    public float cellSize;
    public float cellGap;
    public float offsetX = 0.0F;
    public float offsetY = 0.0F;
    public float zoom = 0.0F;
    public int cursorDirection = 0;
    public int tileSize = 16;
    public int mapShiftX = 0;
    public int mapShiftY = 0;
    public int viewPage = 0;
    public int[] tileIndices = new int[16];
    public boolean isDirty = false;
    public int sceneX = 0;
    public int sceneY = 0;
    public int sceneZ = 0;
    public int itemX = 0;
    public int itemY = 0;
    public int playerX = 0;
    public int playerY = 0;
    public int targetX = 0;
    public int targetY = 0;
    public int startX = 0;
    public int startY = 0;
    public int endX = 0;
    public int endY = 0;
    public boolean canBuild = false;
    public boolean canCraft = false;
    public boolean canEat = false;
    public boolean canDrink = false;
    public boolean canSleep = false;
    public boolean canRest = false;
    public boolean canTrade = false;
    public boolean canFish = false;
    public boolean canHunt = false;
    public boolean canCook = false;
    public int woodStock = 0;
    public int stoneStock = 0;
    public int foodStock = 0;
    public int waterStock = 0;
    public int herbStock = 0;
    public int metalStock = 0;
    /**
     * Field initializers run in textual order, so tileSize is already 16 here and this becomes 8.
     */
    public int tileCenter = tileSize / 2;
    public int tileScale = 1;
    public int clickCount = 0;
    public int dragCount = 0;
    public int tapCount = 0;
    public boolean hasTitle = true;
    public int menuScroll = 0;
    public boolean isConfirming = false;
    public int selectedTile = -1;
    public int hoverTile = 0;
    public int frameIndex = 0;
    public int layoutRows;
    public int layoutCols = 0;
    public int layoutMargin = 0;
    public boolean layoutReady = true;
    /**
     * The parallel item arrays share one index and a fixed capacity of 120. itemCount is meant to
     * stay within that.
     */
    public int[] itemTypes = new int[120];
    public byte[] itemFlags = new byte[120];
    public int[] itemAmounts = new int[120];
    public int itemCount = 0;
    public java.lang.String[] itemNames = new java.lang.String[120];
    public int[] itemCosts = new int[120];
    public int messageCount = 0;
    public int[] messageIds = new int[120];
    public java.lang.String[] messageTexts = new java.lang.String[120];
    public java.lang.String[] messageTitles = new java.lang.String[120];
    public byte[] messageKinds = new byte[120];
    public byte[] messagePriorities = new byte[120];
    public byte[] messageFlags = new byte[120];
    public int[] npcX = new int[120];
    public int[] npcY = new int[120];
    public int[] npcTypes = new int[120];
    public int[] npcStates = new int[120];
    public int[] npcHealth = new int[120];
    public byte[][] npcAppearance = new byte[120][12];
    public byte[][] npcDialog = new byte[120][12];
    public byte[] tileTypes = new byte[120];
    public byte[] tileVariants = new byte[120];
    public int[] recipeIds = new int[22];
    public int[] achievementFlags = new int[87];
    public java.lang.String[] logLines = new java.lang.String[120];
    public int logCount = 0;
    public java.lang.String[] questTitles = new java.lang.String[120];
    public int questCount = 0;
    public java.lang.String[] journalEntries = new java.lang.String[120];
    public int journalCount = 0;
    /**
     * Each map layer is a flat 180 by 180 grid of 32400 cells. Every layer has the same size, so
     * one index can address all of them.
     */
    public byte[] mapTerrain = new byte[180 * 180];
    public byte[] mapWater = new byte[180 * 180];
    public byte[] mapVegetation = new byte[180 * 180];
    public byte[] mapHeight = new byte[180 * 180];
    public short[] mapObjects = new short[180 * 180];
    public byte[] mapLight = new byte[180 * 180];
    public byte[] mapTemperature = new byte[180 * 180];
    public java.lang.String[] levelNames = new java.lang.String[15];
    public int levelCount = 0;
    public byte[] stateFlags = new byte[120];
    public int[] stateValues = new int[120];
    public int stateCount = 0;
    public int[] weatherTable = new int[70];
    public int weatherCount = 0;
    public int[] tradeOffers = new int[20];
    public int tradeCount = 0;
    public int[] craftRecipes = new int[11];
    public int[] buildingTypes = new int[21];
    public byte[] upgradeLevels = new byte[10];
    public int prevAction = 0;
    public int selectedAction = 0;
    public boolean needsSave = false;
    public boolean canAct = true;
    public boolean prevCanAct = true;
    public int scrollOffset = 0;
    public int[] highlightIndices = null;
    public int highlightedIndex = -1;
    public java.lang.StringBuffer hintText = null;
    public java.lang.StringBuffer tipText = null;
    public boolean showQuests = false;
    public boolean showStats = false;
    public boolean showSettings = false;
    public boolean showTutorial = false;
    public boolean showCredits = false;
    public boolean showSave = false;
    public boolean showLoad = false;
    public boolean showQuit = false;
    public boolean showNotice = false;
    public boolean showWarning = false;
    public boolean showIntro = false;
    public boolean showPause = false;
    public boolean showExtra = false;

    /**
     * These helpers are built during field initialization, before the constructor body calls
     * initLayout. Any use of imageBank, textBank or lineHeight inside their constructors would
     * still find null or 0.
     */
    public PlayerController inventoryView = new PlayerController(this);
    public MoveController statusPanel = new MoveController(this);
    public MapView mapView = new MapView(this);
    public GameScreen worldUpdater = new GameScreen(this);
    public InputHandler saveManager = new InputHandler(this);
    public LevelMap optionsMenu = new LevelMap(this);
    public HudPanel hudPanel = new HudPanel(this);
    public MenuRenderer dialogBox = new MenuRenderer(this);
    public PageRenderer menuScreen = new PageRenderer(this);
    public HuntScreen craftMenu = new HuntScreen(this);
    public LevelScreen shelterScreen = new LevelScreen(this);
    public MiniGame gatherScreen = new MiniGame(this);
    public ActionSelector actionSelector = new ActionSelector(this);
    public TouchInput touchInput = new TouchInput(this);
    public SymbolDrawer alertScreen = new SymbolDrawer(this);

    /**
     * Makes the first unpaused call to updateAndPaint run one-time setup. It is cleared inside
     * that setup.
     */
    private boolean firstFrame = true;

    public boolean needsRepaint = true;
    public boolean tutorialActive = false;

    /**
     * Minimum padding. The first frame raises it to at least the font height plus 2, so a 14 px
     * font gives 16.
     */
    public int screenPadding = 16;
    /**
     * Set in initLayout to the height of the bold, small system font, and passed to the text
     * drawer for screenState 3.
     */
    public int lineHeight;

    public boolean touchEnabled = false;
    public boolean keysLocked = false;
    public boolean hintsEnabled = true;

    public int mapLeft = 0;
    public int rowGap = 10;
    public int colGap = 0;

    public int itemSpacing = 8;
    /**
     * Advances by 2 each loading frame. Only steps 0, 10, ... 100 match an action branch, so each
     * of the 11 actions runs exactly once.
     */
    private int loadStep = 0;              // progress of the loading screen (0..100)
    public boolean isFull = false;
    public boolean isEmpty = false;
    public boolean isLocked = false;
    public boolean isVisible = false;
    public boolean isEnabled = false;
    public boolean isSelected = false;
    public boolean isHovered = false;
    public boolean isAnimating = false;
    public boolean isCompleted = false;
    public int selectionIndex = 0;
    public boolean isBusy = false;
    public boolean isReady = false;
    public int buttonWidth;
    public int buttonHeight;
    public int buttonRadius;
    public int buttonPadding;
    public boolean isSaving = false;
    public boolean isLoading = false;
    public boolean isDrawn = false;
    public boolean isAlerted = false;
    public int touchHoldTime = 0;
    public int screenCenterY = 0;
    public int screenCenterX = 0;

    public int hudTop = 0;
    public int hudBottomEdge = 0;
    public int hudRightEdge = 0;
    public int hudBottomPadding = 0;
    public int hudRowStep = 0;
    public int hudColStep = 0;

    public int footerY = 0;
    public int footerX = 0;
    public int footerBottom = 0;

    public int zone1Left = 0;
    public int zone1Right = 0;
    public int zone1Top = 0;
    public int zone1Bottom = 0;

    public int zone2Left = 0;
    public int zone2Right = 0;
    public int zone2Top = 0;
    public int zone2Bottom = 0;

    // key codes handed to the canvas
    public static final int[] keyMap = {
            4128, 4101, 4100, 4102, 4097, 4112,
            4098, 4105, 4104, 4106, 4096,
            8192, 16, 128, 128, 16384,
            32768, 80,  4,  8,  1,
            2, 16,  4,  8,  1,
            2, 80, 16, 16, 16,
            16, 16, 128, 256};

    /**
     * Counts pending lockouts. Each event 10 uses up one while the count is positive.
     */
    public int inputLockCount = 0;

    public boolean isAutoMode = false;     // the world view runs under the menus
    public boolean listDirty = false;      // the crafting lists must be built again
    public boolean awaitingAction = false;
    public int touchedTile = 0;

    /**
     * By the time this body runs, every field initializer, including the helper objects, has
     * already run. initLayout then fills in the singletons and screen-derived sizes.
     */
    public GameState(MyMidlet midlet) {
        this.midlet = midlet;
        this.initLayout();
    }

    /**
     * Only sets the GameCanvas frame delay to 100. The loading sequence calls it at step 40.
     */
    public final void goToMenu() {
        setFrameDelay(100);
    }

    /**
     * Events 0 and 2 pause. Event 1 re-prepares the canvas, resumes and forces a repaint. Event 3
     * only re-prepares, and event 4 resumes without preparing. Event 10 uses up one input lock.
     * Any other code is ignored, and timestamp is not read.
     */
    public final void handleStateEvent(int event, long timestamp) {
        switch (event) {
            case 0:
                this.paused = true;
                break;

            case 1:
                // The key mapping and background are restored before clearing paused, so the first
                // resumed frame already has keyMap installed.
                prepareFrame(super.graphics);
                this.paused = false;
                this.needsRepaint = true;
                break;

            case 2:
                this.paused = true;
                break;

            case 3:
                prepareFrame(super.graphics);
                break;

            case 4:
                this.paused = false;
                break;

            case 10:
                if (inputLockCount > 0) {
                    inputLockCount--;
                    return;
                }
                break;
        }
    }

    /**
     * Sets key mode 11, installs keyMap as the inherited key-code table, enables keys and paints
     * the whole screen white. Events 1 and 3 call it.
     */
    private void prepareFrame(Graphics graphics) {
        setKeyMode(11);
        super.keyCodes = keyMap;
        this.setKeysEnabled(true);
        this.drawBackground(graphics);
    }

    /**
     * Runs one frame: one-time setup if needed, then, unless paused, the timer advance, the
     * screenState dispatch and the touch hit reset. All drawing and logic for the frame flow
     * through here.
     */
    public final void updateAndPaint(Graphics graphics) {
        // one-time setup on the first frame
        if (this.firstFrame) {
            // Forcing screenState to 1 makes every start begin with the stepped loading sequence.
            this.screenState = 1;
            // Seeding the timestamp here makes the first delta a few milliseconds. Without it,
            // lastTickMillis of 0 would make the first delta the whole epoch time and push every
            // timer far past its thresholds.
            this.lastTickMillis = System.currentTimeMillis();
            // Font.getFont(0, 1, 8) is the system face, bold style, small size, the same font
            // whose height initLayout stored in lineHeight.
            graphics.setFont(Font.getFont(0, 1, 8));

            // The prev copies start equal to the values read here, so a later comparison can
            // detect when the action flag or index changes.
            this.canAct = actionSelector.readFlag();
            this.prevCanAct = this.canAct;
            this.selectedAction = actionSelector.readIndex();
            this.prevAction = this.selectedAction;
            // Indices 0 to 4 select the same-numbered text set. Any other index leaves the text
            // bank's selection unchanged.
            switch (this.selectedAction) {
                case 0:
                    this.textBank.select(0);
                    break;
                case 1:
                    this.textBank.select(1);
                    break;
                case 2:
                    this.textBank.select(2);
                    break;
                case 3:
                    this.textBank.select(3);
                    break;
                case 4:
                    this.textBank.select(4);
                    break;
            }
            this.firstFrame = false;
            // Done after setup so the font height is known, for example 12 px gives padding 14
            // when the default 16 is smaller.
            if (this.screenPadding < GameCanvas.fontHeight() + 2) {
                this.screenPadding = GameCanvas.fontHeight() + 2;
            }
        }
        if (!this.paused) {
            // Delta is the time since the previous unpaused frame. For example, ticks at 1000 and
            // 1040 give 40 ms, and every timer below grows by 40.
            this.nowMillis = System.currentTimeMillis();
            this.frameDelta = this.nowMillis - this.lastTickMillis;
            this.lastTickMillis = System.currentTimeMillis();
            this.stateTimer += this.frameDelta;
            this.pauseTimer += frameDelta;
            // A chained assignment: animTimer accumulates, and subTimer is overwritten with the
            // same total. Any reset of subTimer elsewhere therefore lasts only until the next
            // frame.
            subTimer = animTimer += frameDelta;
            this.phaseTimer += frameDelta;
            this.autosaveInterval += frameDelta;
            this.bonusTimer += frameDelta;
            this.cooldownTimer += frameDelta;
            this.delayTimer += frameDelta;
            this.spawnTimer += frameDelta;
            this.burstTimer += frameDelta;
            this.blinkTimer += frameDelta;
            this.flashTimer += frameDelta;
            this.jumpTimer += frameDelta;
            this.bannerTimer += frameDelta;
            this.waitTimer += frameDelta;
            this.scrollTimer += frameDelta;
            this.shakeTimer += frameDelta;
            this.fadeTimer += frameDelta;
            this.actionTimer += frameDelta;
            this.warmupTimer += frameDelta;
            this.coolTimer += frameDelta;
            this.sleepTimer += frameDelta;
            this.reloadTimer += frameDelta;
            this.ageTimer += frameDelta;
            this.hurtTimer += frameDelta;
            this.sessionTime += frameDelta;
            this.totalPlayTime += this.frameDelta;
            // idleTime measures continuous time in subState 7. Leaving that state even for one
            // frame restarts the 8000 ms count.
            if (this.subState == 7) {
                this.idleTime += this.frameDelta;
            } else {
                this.idleTime = 0L;
            }
            if (this.subState == 1) {
                this.levelTimer += frameDelta;
            }
            this.menuTimer += frameDelta;
            this.introTimer += frameDelta;
            this.endTimer += frameDelta;
            this.lifeTime += frameDelta;
            switch (this.screenState) {

                // Menus and play: the subState branch draws, then worldUpdater.updateState() runs,
                // then the optional fps overlay.
                case 0:
                    switch (this.subState) {
                        case 1:
                            this.dialogBox.drawGridRows();
                            break;
                        case 2:
                            this.dialogBox.drawMessageScreen(textBank.getText(52));
                            break;
                        case 3:
                            this.dialogBox.drawPagedList(53);
                            break;
                        case 4:
                            this.dialogBox.drawTitledScreen(54, 46);
                            break;
                        case 5:
                            menuScreen.paintHelp(textBank.getText(50));
                            break;
                        case 6:
                            // Entering play ends the tutorial flag on the first frame of subState
                            // 6.
                            if (this.tutorialActive) {
                                this.tutorialActive = false;
                            }
                            // A dead player skips the clock, stage transitions and updateStep, but
                            // the menuMode switch below still draws.
                            if (!this.isDead) {
                                worldUpdater.updateClock();
                                // at these stage values the game switches into mode 10 and back
                                if (stage == 5L || stage == 11L
                                        || stage == 17L || stage == 23L
                                        || stage == 29L || stage == 35L
                                        || stage == 41L || stage == 47L
                                        || stage == 53L || stage == 59L) {
                                    // Skipped if already in mode 10 or already warped, so staying
                                    // at stage 5 for many frames switches only once.
                                    if (!this.inTimeWarp && this.menuMode != 10) {
                                        this.previousMode = this.menuMode;
                                        this.inTimeWarp = true;
                                        this.actionTimer = 0L;
                                        this.menuMode = 10;
                                        this.modeChanged = true;
                                        this.needsRepaint = true;
                                    }
                                }
                                // Values 6k for k from 0 to 9 undo the warp. This fires only if
                                // inTimeWarp is set and mode 10 was left before the stage reached
                                // that value.
                                if (stage == 0L || stage == 6L
                                        || stage == 12L || stage == 18L
                                        || stage == 24L || stage == 30L
                                        || stage == 36L || stage == 42L
                                        || stage == 48L || stage == 54L) {
                                    if (this.inTimeWarp && this.menuMode != 10) {
                                        this.previousMode = this.menuMode;
                                        this.inTimeWarp = false;
                                        // Clearing alarmFlag lets inventoryView.updateStep() run
                                        // again from the next check onward.
                                        this.alarmFlag = false;
                                        this.actionTimer = 0L;
                                        this.menuMode = 10;
                                        this.modeReverted = true;
                                        this.needsRepaint = true;
                                    }
                                }

                                // While alarmFlag is true, the per-frame step of inventoryView is
                                // suspended but drawing continues.
                                if (!this.alarmFlag) {
                                    inventoryView.updateStep();
                                    if (this.firstRun) {
                                        this.firstRun = false;
                                    }
                                }
                            }
                            // Mode 0 lets worldUpdater draw the world. Every other handled mode
                            // draws its panel and, except mode 2, the status bars. An unhandled
                            // mode draws nothing.
                            switch (this.menuMode) {
                                case 0:
                                    worldUpdater.updateWorld();
                                    break;
                                case 1:
                                    this.dialogBox.drawCurrentPanel();
                                    this.dialogBox.drawStatusBars();
                                    break;
                                case 2:
                                    this.dialogBox.drawSelectorArrows();
                                    break;
                                case 3:
                                    this.dialogBox.drawItemInfo(textBank.getText(59), this.frameIndex);
                                    this.dialogBox.drawStatusBars();
                                    break;
                                case 4:
                                    this.dialogBox.drawTextPanel(textBank.getText(61));
                                    this.dialogBox.drawStatusBars();
                                    break;
                                case 5:
                                    // isFull selects text 63 instead of 62 for the inventory list.
                                    if (this.isFull) {
                                        this.dialogBox.drawInventoryList(textBank.getText(63));
                                    } else {
                                        this.dialogBox.drawInventoryList(textBank.getText(62));
                                    }
                                    this.dialogBox.drawStatusBars();
                                    break;
                                case 6:
                                    menuScreen.paintInfoScreen(textBank.getText(64));
                                    this.dialogBox.drawStatusBars();
                                    break;
                                case 7:
                                    // A toolType outside 0 to 3 draws nothing for menuMode 7, not
                                    // even the status bars.
                                    switch (this.toolType) {
                                        case 0:
                                            this.gatherScreen.update();
                                            this.dialogBox.drawStatusBars();
                                            break;
                                        case 1:
                                            this.gatherScreen.draw();
                                            this.dialogBox.drawStatusBars();
                                            break;
                                        case 2:
                                            this.shelterScreen.tick();
                                            this.dialogBox.drawStatusBars();
                                            break;
                                        case 3:
                                            this.craftMenu.update();
                                            this.dialogBox.drawStatusBars();
                                            break;
                                    }
                                    break;
                                case 8:
                                    // Both sub-modes show the text-66 scroll list. Sub-mode 1 adds
                                    // selector arrows, and other values draw nothing.
                                    switch (this.subMode) {
                                        case 0:
                                            menuScreen.paintScrollList(textBank.getText(66));
                                            this.dialogBox.drawStatusBars();
                                            break;
                                        case 1:
                                            menuScreen.paintScrollList(textBank.getText(66));
                                            this.dialogBox.drawSelectorArrows();
                                            this.dialogBox.drawStatusBars();
                                            break;
                                    }
                                    break;
                                case 9:
                                    menuScreen.paintMenu();
                                    this.dialogBox.drawStatusBars();
                                    break;
                                case 10:
                                    // Each flag adds its own layer, so both screens paint when
                                    // both flags are set.
                                    if (this.modeChanged) {
                                        menuScreen.paintLoading();
                                    }
                                    if (this.modeReverted) {
                                        menuScreen.paintNotice();
                                    }
                                    this.dialogBox.drawStatusBars();
                                    break;
                            }
                            break;

                        case 7:
                            // After more than 8000 ms spent without leaving subState 7, the midlet
                            // is destroyed unconditionally. Otherwise the message screen is
                            // painted.
                            if (this.idleTime > 8000L) {
                                this.midlet.destroyApp(true);
                                break;
                            }
                            menuScreen.paintMessage();
                            break;

                        case 8:
                            this.worldUpdater.renderMessage();
                            this.dialogBox.drawStatusBars();
                            break;

                        case 9:
                            this.worldUpdater.renderTitle();
                            this.dialogBox.drawStatusBars();
                            break;

                        // Help pages: each page picks a text id that depends on pointer support,
                        // with the pointer variant always one higher. Most pages also set
                        // touchLabel ids and an activeKey. A helpPage outside 0 to 10 passes null
                        // texts, a null label array and -1.
                        case 10:
                            java.lang.StringBuffer keyLabels = null;
                            int[] touchLabel = null;
                            int activeKey = -1;
                            StringBuffer message = null;

                            switch (this.helpPage) {
                                case 0:
                                    if (this.hasPointerEvents()) {
                                        keyLabels = this.textBank.getText(45);
                                    } else {
                                        keyLabels = this.textBank.getText(44);
                                    }
                                    break;
                                case 1:
                                    if (this.hasPointerEvents()) {
                                        keyLabels = this.textBank.getText(4);
                                    } else {
                                        keyLabels = this.textBank.getText(3);
                                    }
                                    // Page 1 supplies labels but leaves activeKey at -1, so no key
                                    // is marked active.
                                    touchLabel = new int[]{3, 6, 5};
                                    break;
                                case 2:
                                    if (this.hasPointerEvents()) {
                                        keyLabels = this.textBank.getText(7);
                                    } else {
                                        keyLabels = this.textBank.getText(6);
                                    }
                                    touchLabel = new int[]{9, 7, 4};
                                    activeKey = 9;
                                    break;
                                case 3:
                                    if (this.hasPointerEvents()) {
                                        keyLabels = this.textBank.getText(10);
                                    } else {
                                        keyLabels = this.textBank.getText(9);
                                    }
                                    touchLabel = new int[]{9, 7, 4};
                                    activeKey = 4;
                                    break;
                                case 4:
                                    if (this.hasPointerEvents()) {
                                        keyLabels = this.textBank.getText(13);
                                    } else {
                                        keyLabels = this.textBank.getText(12);
                                    }
                                    touchLabel = new int[]{13};
                                    activeKey = 13;
                                    break;
                                case 5:
                                    if (this.hasPointerEvents()) {
                                        keyLabels = this.textBank.getText(16);
                                    } else {
                                        keyLabels = this.textBank.getText(15);
                                    }
                                    touchLabel = new int[]{12};
                                    activeKey = 12;
                                    break;
                                case 6:
                                    if (this.hasPointerEvents()) {
                                        keyLabels = this.textBank.getText(19);
                                    } else {
                                        keyLabels = this.textBank.getText(18);
                                    }
                                    touchLabel = new int[]{11};
                                    activeKey = 11;
                                    break;
                                case 7:
                                    if (this.hasPointerEvents()) {
                                        keyLabels = this.textBank.getText(22);
                                    } else {
                                        keyLabels = this.textBank.getText(21);
                                    }
                                    touchLabel = new int[]{14};
                                    activeKey = 14;
                                    break;
                                case 8:
                                    if (this.hasPointerEvents()) {
                                        keyLabels = this.textBank.getText(25);
                                    } else {
                                        keyLabels = this.textBank.getText(24);
                                    }
                                    touchLabel = new int[]{10, 9, 6};
                                    activeKey = 9;
                                    break;
                                case 9:
                                    if (this.hasPointerEvents()) {
                                        keyLabels = this.textBank.getText(28);
                                    } else {
                                        keyLabels = this.textBank.getText(27);
                                    }
                                    touchLabel = new int[]{9, 7, 4};
                                    activeKey = 7;
                                    // Pages 9 and 10 are the only ones that pass an extra message
                                    // text, 60 and 68.
                                    message = textBank.getText(60);
                                    break;
                                case 10:
                                    if (this.hasPointerEvents()) {
                                        keyLabels = this.textBank.getText(32);
                                    } else {
                                        keyLabels = this.textBank.getText(31);
                                    }
                                    touchLabel = new int[]{9, 7, 4};
                                    activeKey = 7;
                                    message = textBank.getText(68);
                                    break;
                            }
                            // Every help page shares title text 53 and differs only in the
                            // arguments chosen above.
                            this.dialogBox.drawOptionMenu(53, keyLabels, touchLabel, activeKey, message);
                            break;

                        case 11:
                            if (this.controlStyle == 1) {
                                this.dialogBox.drawCenteredMessage(114);
                            } else {
                                this.dialogBox.drawCenteredMessage(113);
                            }
                            break;
                    }
                    // Runs after whichever subState branch drew, including the subState 7 branch
                    // that destroys the app.
                    this.worldUpdater.updateState();

                    //debug fps
                    if (this.showFps) {
                        graphics.setColor(16777215);
                        graphics.fillRect(3, 13, 50, 20);
                        textBank.drawText(graphics, new StringBuffer(new StringBuffer().append("fps:").append(1000L / this.frameDelta).toString()), 5, 15, 0);
                    }

                    break;
                case 1: {
                    // Loading runs one step per frame. Steps 0 through 100 give 51 frames, with
                    // actions at 0, 10, and so on up to 100.
                    if (loadStep == 0) {
                        textBank.selectSlot(0);
                    } else if (loadStep == 10) {
                        imageBank.ensureLoaded(0);
                    } else if (loadStep == 20) {
                        imageBank.ensureLoaded(1);
                        imageBank.ensureLoaded(2);
                    } else if (loadStep == 30) {
                        imageBank.ensureLoaded(3);
                        imageBank.ensureLoaded(4);
                        imageBank.ensureLoaded(5);
                    } else if (loadStep == 40) {
                        imageBank.ensureLoaded(13);
                        imageBank.ensureLoaded(6);
                        imageBank.ensureLoaded(7);
                        // The frame delay switches at step 40, partway through loading, so the
                        // remaining steps already run at the new delay.
                        goToMenu();
                    } else if (loadStep == 50) {
                        imageBank.ensureLoaded(8);
                        imageBank.ensureLoaded(9);
                    } else if (loadStep == 60) {
                        optionsMenu.prepareMenus();
                    } else if (loadStep == 70) {
                        optionsMenu.prepareOptions();
                    } else if (loadStep == 80) {
                        optionsMenu.prepareExtras();
                    } else if (loadStep == 90) {
                        // listRecordStores returns null when the MIDlet owns no record stores, so
                        // saveExists stays false in that case.
                        String[] names = RecordStore.listRecordStores();
                        this.saveExists = false;
                        if (names != null) {
                            for (int i = 0; i < names.length; i++) {
                                // Matching stops at the first store with that exact name.
                                if (names[i].equals("RobinsonSave_1")) {
                                    this.saveExists = true;
                                    break;
                                }
                            }
                        }
                        if (!this.saveExists) {
                            this.pendingNotice = 1;
                        }
                    } else if (loadStep == 100) {
                        imageBank.ensureLoaded(10);
                        imageBank.ensureLoaded(11);
                        saveManager.readCatalogUrl();
                    }

                    // After step 100 the counter reaches 102, which ends loading on that frame
                    // without drawing the bar.
                    loadStep += 2;
                    if (loadStep <= 100) {
                        // Draws the same frame image id used by setupLoadingScreen in initLayout,
                        // at the same spot, above a bar filled to loadStep out of 100.
                        imageBank.drawImage(graphics, imageBank.createFrameImage(786432), GameCanvas.screenWidth() / 2 - 49, GameCanvas.screenHeight() / 3 - 12);
                        this.drawProgressBar(graphics, 20, GameCanvas.screenHeight() / 3 * 2, GameCanvas.screenWidth() - 40, 12, loadStep, 100, 0, this.rngSeed);
                    } else {
                        // Resetting stateTimer makes the splash count its five seconds from this
                        // moment rather than from game start.
                        loadStep = 0;
                        this.screenState = 2;
                        this.stateTimer = 0L;
                    }
                    break;
                }
                // Splash: after more than 5000 ms it releases images 0 and 12, loads 14 and enters
                // screenState 0.
                case 2: {
                    graphics.setColor(13158);
                    graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());

                    imageBank.drawFrame(graphics, 0, GameCanvas.screenWidth() / 2, 0);

                    // The timeout check comes before the skip checks, so a tap or key press moves
                    // on one frame later.
                    if (stateTimer > 5000L) {
                        imageBank.release(0);
                        imageBank.release(12);
                        imageBank.ensureLoaded(14);
                        screenState = 0;
                    }
                    // Setting 5001 is just past the 5000 ms limit, so any touch with a positive x
                    // or any held key ends the splash on the next frame.
                    if (this.hasPointerEvents() && touchInput.touchX > 0) {
                        stateTimer = 5001L;
                    }
                    if (super.keyState != 0) {
                        stateTimer = 5001L;
                    }
                    break;
                }
                case 3: {
                    super.graphics.setColor(13158);
                    super.graphics.fillRect(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());

                    // Draws text 112 centred at one third of the screen height in white, wrapped
                    // with lineHeight over the full screen size.
                    textBank.drawText(super.graphics, textBank.getText(112),
                            GameCanvas.screenWidth() / 2, GameCanvas.screenHeight() / 3, 16777215, 273, 0,
                            1, 8, this.lineHeight,
                            GameCanvas.screenWidth(), GameCanvas.screenHeight(), 0, 0);

                    break;
                }
            }
            // A hit recorded by touchInput is cleared after each unpaused frame unless a drag is
            // in progress. Frame handlers therefore see it for at most one frame.
            if (this.hasPointerEvents() && !this.touchInput.dragging) {
                this.touchInput.hitType = -1;
            }
        }
    }

    // layout values derived from the screen size
    private void initLayout() {
        // The singletons must be in place before anything below loads images or text.
        this.imageBank = SpriteCache.getInstance();
        this.textBank = TextBank.getInstance();

        // Image 12 backs the loading screen and is released when the splash ends.
        imageBank.ensureLoaded(12);
        GameCanvas.setupLoadingScreen(imageBank.createFrameImage(0x000C0000),
                GameCanvas.screenWidth() / 2 - 49, GameCanvas.screenHeight() / 3 - 12,
                0, (0x00FFFFFF),
                0, 0, 0, 0,
                0x00FFFFFF, 0x00FFFFFF);

        // Both flags are set before loadTable, so the table load already uses them.
        this.imageBank.lazyLoad = true;

        this.textBank.preloadMode = true;

        imageBank.loadTable();

        this.saveManager.initKeyCodes();
        // The same bold, small system font the first frame installs, so line spacing matches the
        // drawn text.
        this.lineHeight = Font.getFont(0, 1, 8).getHeight();

        // Integer math runs before the float store. For example, a 240 px wide screen gives 240/3
        // - 16 = 64, and all four cell sizes equal it.
        cellWidth = (GameCanvas.screenWidth() / 3 - 16) / 1;
        cellHeight = cellWidth;
        cellSize = cellWidth;
        cellGap = cellWidth;

        // Integer steps truncate as they go. For example, a 240 px wide screen gives 240/6 = 40,
        // then 40*4/2 = 80.
        mapLeft = GameCanvas.screenWidth() / 6 * 4 / 2;

        // Holds the height minus 8, for example 312 on a 320 px high screen.
        screenCenterY = GameCanvas.screenHeight() - 8;

        screenCenterX = GameCanvas.screenWidth() / 2;

        // Height bands below 160, 210, 290 and 321 px pick row counts and button sizes, and
        // pointer devices always get fewer rows. For example, a 320 px high key device gets 10
        // rows and rowGap 10.
        if (GameCanvas.screenHeight() < 160) {
            if (this.hasPointerEvents()) {
                layoutRows = 2;
            } else {
                layoutRows = 3;
            }
            buttonWidth = 16; buttonHeight = 4; buttonRadius = 10; rowGap = 5;
        } else if (GameCanvas.screenHeight() < 210) {
            if (this.hasPointerEvents()) {
                layoutRows = 3;
            } else {
                layoutRows = 5;
            }
            buttonWidth = 24; buttonHeight = 5; buttonRadius = 25; rowGap = 5;
        } else if (GameCanvas.screenHeight() < 290) {
            if (this.hasPointerEvents()) {
                layoutRows = 7;
            } else {
                layoutRows = 8;
            }
            buttonWidth = 24; buttonHeight = 0; buttonRadius = 25; rowGap = 5;
        } else if (GameCanvas.screenHeight() < 321) {
            if (this.hasPointerEvents()) {
                layoutRows = 9;
            } else {
                layoutRows = 10;
            }
            buttonWidth = 24; buttonHeight = 0; buttonRadius = 10; rowGap = 10;
        } else {
            if (this.hasPointerEvents()) {
                layoutRows = 11;
            } else {
                layoutRows = 13;
            }
            buttonWidth = 24; buttonHeight = 0; buttonRadius = 10; rowGap = 10;
        }

        hudTop         = 0;
        // Bottom and right HUD edges are fixed insets of 20 and 23 px from the screen edges.
        hudBottomEdge       = GameCanvas.screenHeight() - 20;
        hudRightEdge    = GameCanvas.screenWidth() - 23;
        hudBottomPadding  = GameCanvas.screenHeight() - 20;

        hudRowStep        = 4;
        hudColStep        = 2;

        // The footer sits 5 px above the bottom and 2 px from the right edge.
        footerY       = GameCanvas.screenHeight() - 5;

        footerX        = GameCanvas.screenWidth() - 2;
        footerBottom     = GameCanvas.screenHeight() - 5;

        // touch zones in the bottom corners
        if (this.hasPointerEvents()) {
            zone1Left     = 0;
            zone1Right    = 48;
            zone1Top   = GameCanvas.screenHeight() - 20;
            zone1Bottom = GameCanvas.screenHeight();
            zone2Left  = GameCanvas.screenWidth() - 48;
            zone2Right = GameCanvas.screenWidth();
            zone2Top = GameCanvas.screenHeight() - 20;
            zone2Bottom = GameCanvas.screenHeight();
        }
    }

    // ── Touch events ──────────────────────────────────────
    public final void pointerPressed(int x, int y) {
        // All pointer handling lives in touchInput. The frame loop only clears its hitType between
        // frames.
        touchInput.onPress(x, y);
    }

    public final void pointerReleased(int x, int y) {
        touchInput.onRelease(x, y);
    }

    public final void pointerDragged(int x, int y) {
        touchInput.onDrag(x, y);
    }

    /**
     * Fills the whole screen through drawFilledBox, which is always white.
     */
    private void drawBackground(Graphics graphics) {
        this.drawFilledBox(graphics, 0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
    }

    /**
     * Sets the colour to white before filling, so the fill never depends on the colour left over
     * from earlier drawing.
     */
    private void drawFilledBox(Graphics graphics, int x, int y, int width, int height) {
        graphics.setColor(0x00FFFFFF);
        graphics.fillRect(x, y, width, height);
    }
}
