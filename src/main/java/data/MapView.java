/*
 * Drives three independent timed tile animations by rewriting entries of shared GameState arrays
 * and two public frame id arrays. Each cycle method compares one GameState timer against its own
 * threshold, advances a private phase counter and zeroes that timer once the threshold is passed,
 * then writes the values for the current phase on every call. The timers are only read and reset
 * here, so the phases move only while the caller keeps advancing those timers and calls these
 * methods each frame.
 */
package data;

public final class MapView {
    /**
     * Shared game context whose timers and arrays the cycle methods read and overwrite.
     */
    private GameState world;
    /**
     * 0..3: current phase of the tile animation
     */
    private int animPhase = 0;
    /**
     * 0..1: current phase of the flickering tile
     */
    private int flickerPhase = 0;
    /**
     * 0..1: current phase of the frame id arrays
     */
    private int pulsePhase = 0;
    /**
     * frame ids cycled by cycleFrameIds
     */
    public int[] frameIds = { 393222, 393223 };
    /**
     * alternative frame ids for the frames
     */
    public int[] altFrameIds = { 393220, 393221 };

    /**
     * instantiates the map view
     * @param ctx the context of the game
     */
    public MapView(GameState ctx) {
        world = ctx;
    }

    /**
     * cycles the animated tiles in the map graphics
     */
    public final void cycleWaterTiles() {
        // Passing 400 advances the four-step phase, wrapping 3 back to 0, and zeroing the timer
        // makes each later step wait for another 400 units.
        if (world.animTimer > 400) {
            if (animPhase == 3) {
                animPhase = 0;
            } else {
                ++animPhase;
            }
            world.animTimer = 0;
        }
        // Rewrites three rows of three recipeIds entries (4-6, 16-18 and 19-21), each row's values
        // starting 3 above the previous row's. Relative to a row's first value b, phase 0 gives b,
        // b+1, b+2; phase 1 gives b+1, b+2, b+1; phase 2 gives b+2, b+1, b; phase 3 gives b+1, b,
        // b+1, so the frames sweep forward and back.
        switch (this.animPhase) {
            case 0:
                world.recipeIds[4] = 720896;
                world.recipeIds[5] = 720897;
                world.recipeIds[6] = 720898;
                world.recipeIds[4 + 12] = 720899;
                world.recipeIds[5 + 12] = 720900;
                world.recipeIds[6 + 12] = 720901;
                world.recipeIds[4 + 12 + 3] = 720902;
                world.recipeIds[5 + 12 + 3] = 720903;
                world.recipeIds[6 + 12 + 3] = 720904;
                break;

            case 1:
                world.recipeIds[4] = 720897;
                world.recipeIds[5] = 720898;
                world.recipeIds[6] = 720897;
                world.recipeIds[4 + 12] = 720900;
                world.recipeIds[5 + 12] = 720901;
                world.recipeIds[6 + 12] = 720900;
                world.recipeIds[4 + 12 + 3] = 720903;
                world.recipeIds[5 + 12 + 3] = 720904;
                world.recipeIds[6 + 12 + 3] = 720903;
                break;

            case 2:
                world.recipeIds[4] = 720898;
                world.recipeIds[5] = 720897;
                world.recipeIds[6] = 720896;
                world.recipeIds[4 + 12] = 720901;
                world.recipeIds[5 + 12] = 720900;
                world.recipeIds[6 + 12] = 720899;
                world.recipeIds[4 + 12 + 3] = 720904;
                world.recipeIds[5 + 12 + 3] = 720903;
                world.recipeIds[6 + 12 + 3] = 720902;
                break;

            case 3:
                world.recipeIds[4] = 720897;
                world.recipeIds[5] = 720896;
                world.recipeIds[6] = 720897;
                world.recipeIds[4 + 12] = 720900;
                world.recipeIds[5 + 12] = 720899;
                world.recipeIds[6 + 12] = 720900;
                world.recipeIds[4 + 12 + 3] = 720903;
                world.recipeIds[5 + 12 + 3] = 720902;
                world.recipeIds[6 + 12 + 3] = 720903;
                break;
        }
    }

    /**
     * switches the frame of the flickering tile
     */
    public final void cycleFlameTile() {
        // Same scheme with a 100 threshold and only two phases, so the single itemTypes[16] entry
        // toggles between two values.
        if (world.phaseTimer > 100) {
            if (flickerPhase == 1) {
                flickerPhase = 0;
            } else {
                ++flickerPhase;
            }
            world.phaseTimer = 0;
        }
        switch (this.flickerPhase) {
            case 0:
                world.itemTypes[4 + 12] = 851968;
                break;

            case 1:
                world.itemTypes[4 + 12] = 851969;
                break;
        }
    }

    /**
     * switches the first entries of the frame id arrays
     */
    public final void cycleFrameIds() {
        // Uses a 300 threshold. Phase 0 writes 393222 and 393220, the arrays' initial first
        // entries, and phase 1 writes 393223 and 393221, the arrays' second entries, so both first
        // entries alternate.
        if (world.warmupTimer > 300) {
            if (pulsePhase == 1) {
                pulsePhase = 0;
            } else {
                ++pulsePhase;
            }
            world.warmupTimer = 0;
        }
        switch (this.pulsePhase) {
            case 0:
                frameIds[0] = 3 * 131074;
                altFrameIds[0] = 3 * 131074 - 2;
                break;

            case 1:
                frameIds[0] = 3 * 131074 + 1;
                altFrameIds[0] = 3 * 131074 - 1;
                break;
        }
    }
}
