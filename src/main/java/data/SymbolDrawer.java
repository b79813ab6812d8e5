/*
 * Renders composite sprites on the game canvas by issuing a fixed, hard-coded list of
 * imageBank.drawFrame calls per method, one call per frame. Every call rebuilds the same anchor
 * point from the game's viewOffsetX/viewOffsetY, tileSize, itemY and playerX plus the tile
 * coordinates x and y, then adds per-frame pixel constants to it. Frame identifiers are read from
 * game.achievementFlags at fixed indices, and neighbouring methods share index ranges. The class
 * keeps no state besides the game reference and reads the game's fields afresh on every call. No
 * order between methods is required, but within a method the calls run top to bottom, so later
 * frames are painted after earlier ones.
 */
package data;

/**
 * Draws sprites built from several frames, each frame placed at a fixed pixel
 * offset from the centre of the tile at (x, y).
 */
public final class SymbolDrawer
{
    /**
     * Single shared source of everything a draw needs: the image bank, the canvas graphics
     * (through a cast to GameCanvas), the geometry fields and the frame table. It is assigned only
     * in the constructor, so every method of one instance draws against the same game; the object
     * must also be a GameCanvas, or each cast in the draw methods throws ClassCastException.
     */
    private GameState game;
    
    /**
     * Only stores the reference; there is no null check, so a null game is not rejected here and
     * surfaces as a NullPointerException on the first draw call instead.
     */
    public SymbolDrawer(GameState game)
    {this.game = game;}
    
    /**
     * Six frames in a column that leans left as it rises: offsets (+1,-11), (0,-23) and (-2,-35)
     * use frame [19], (-4,-45) and (-6,-55) use [20], and (-8,-73) uses [46]. The vertical steps
     * are 12, 12, 10, 10 and 18, so the last frame sits clearly apart from the stack below it.
     */
    public final void drawSymbolA(int x, int y)
    {
        // Anchor worked example with tileSize 16, viewOffsetX/Y 0, itemY 0, playerX 0, x 5 and y
        // 3: horizontal 0 + 80 - 32 + 0 + 8 = 56, vertical 0 + 48 - 32 + 0 + 8 = 24, so this frame
        // lands at (57, 13). The minus two tiles means tile (2,2) maps to the view origin plus
        // half a tile. With an odd tileSize such as 15, tileSize / 2 truncates to 7, so the anchor
        // falls half a pixel left and above the true centre.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 23);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 35);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 45);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 55);
        // With the anchor at (56, 24) from the example above, this frame goes to (48, -49); a
        // negative coordinate is passed through unchanged, since nothing in this class clamps or
        // skips frames that fall outside the canvas.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[46], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 73);
    }
    
    /**
     * Seven frames leaning right: [19] at (+2,-11), (+3,-19), (+4,-27), (+6,-37), then [20] at
     * (+6,-46) and (+9,-52), then [45] at (+10,-65). Unlike drawSymbolA the lower frames are only
     * about 8 pixels apart, so consecutive [19] frames overlap more.
     */
    public final void drawSymbolB(int x, int y)
    {
        // The expression is evaluated in full for each call, including a fresh getCanvasGraphics()
        // and fresh reads of every game field, so if another thread changed viewOffsetX between
        // two calls the frames of one sprite would be placed against different anchors.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 19);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 27);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 37);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 46);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 52);
        // The top frame [45] is also the topmost frame of drawSymbolF and drawSymbolH; here it
        // lands 10 pixels right and 65 above the anchor, e.g. (66, -41) for the anchor (56, 24).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[45], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 65);
        
    }
    
    /**
     * Six frames that bend sharply to the left: one [19] frame at (0,-9), four [20] frames whose
     * horizontal offset runs -1, -4, -7, -11 while rising to -40, and [71] at (-16,-47). The
     * horizontal drift between [20] frames grows by 3 to 4 pixels per step while the vertical step
     * shrinks from 8 to 5 and 7.
     */
    public final void drawSymbolC(int x, int y)
    {
        // The base frame here starts at -9 rather than the -11 used by most of the [19]-based
        // methods, so this sprite sits two pixels lower on the tile.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 9);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 20);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 28);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 33);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 11, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 40);
        // Frame [71] is shared with drawSymbolG; at the anchor (56, 24) it is placed at (40, -23),
        // 16 pixels left of the tile centre column.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[71], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 16, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 47);
    }
    
    /**
     * Six frames in an almost vertical column: [19] at (0,-11), (0,-23), (+1,-35), [20] at
     * (+1,-47) and (+1,-61), and [46] at (0,-80). The first two calls match drawSymbolA's second
     * call and drawSymbolJ/K's first vertical step of 12, and horizontal drift never exceeds one
     * pixel.
     */
    public final void drawSymbolD(int x, int y)
    {
        // Note the trailing space before the comma: the expression ends at tileSize / 2 with no
        // extra term, so the horizontal offset of this frame is exactly zero.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 23);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 35);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 47);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 61);
        // The top frame uses [46], the same entry as drawSymbolA's top, but 7 pixels higher (-80
        // against -73) and without the leftward shift, giving (56, -56) for the anchor (56, 24).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[46], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 80);
    }
    /**
     * Nine frames, the longest [19]/[20] stack: five [19] frames drifting left from -1 to -7 while
     * rising from -6 to -50, three [20] frames that turn back right from -8 to -5 between -61 and
     * -82, and [72] at (-4,-100). The horizontal offsets therefore reach their minimum in the
     * middle and curve back.
     */
    public final void drawSymbolE(int x, int y)
    {
        // The base frame sits only 6 pixels above the anchor, lower than in any other [19]-based
        // method, so the whole sprite extends from 6 to 100 pixels above the anchor line.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 6);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 17);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 28);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 38);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 50);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 61);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 70);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 82);
        // Frame [72] appears only in this method; with the anchor (56, 24) it is drawn at (52,
        // -76), and its y stays negative for every tile row y below 6 when the other offsets are
        // zero and tileSize is 16.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[72], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 100);
    }
    
    /**
     * Six frames leaning right: [19] at (0,-10) and (+2,-20), [20] at (+2,-28), (+6,-35) and
     * (+10,-43), and [45] at (+12,-53). The [20] frames step 4 pixels right each time, so the lean
     * is steady rather than curved.
     */
    public final void drawSymbolF(int x, int y)
    {
        // As in drawSymbolD, the bare tileSize / 2 with only a trailing space means zero
        // horizontal offset for this frame.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 10);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 20);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 28);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 35);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 43);
        // [45] is placed 12 pixels right of the tile centre column; for tileSize 16 that is
        // already past the tile's right edge, since half a tile is only 8 pixels.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[45], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 12, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 53);
    }
    /**
     * Three frames only: [19] at (+1,-10), [20] at (+1,-22) and [71] at (-2,-37). This is the
     * shortest sprite using the [19]/[20] pair and shares its top frame with drawSymbolC.
     */
    public final void drawSymbolG(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 10);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 22);
        // Worked example with the anchor (56, 24): 56 - 2 = 54 and 24 - 37 = -13, so the top frame
        // is placed at (54, -13).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[71], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 37);
    }
    /**
     * Six frames with a strong right lean: [19] at (+1,-11), four [20] frames whose horizontal
     * offset runs +1, +5, +9, +13, and [45] at (+23,-51). The [20] frames step exactly 4 pixels
     * right each while rising by 8, 8 and 6 pixels.
     */
    public final void drawSymbolH(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        // Only 7 pixels above the [19] base, the first [20] frame overlaps the base more than in
        // the other methods, where the gap is 11 or 12 pixels.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 18);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 26);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 34);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 13, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 40);
        // The jump from +13 to +23 is the widest horizontal step in this method; with tileSize 16
        // and the anchor (56, 24) the frame lands at (79, -27), well into the next tile column.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[45], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 23, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 51);
    }
    /**
     * Eleven calls: five [19] frames curving right then back (+2, +4, +5, +6, +5) while rising
     * from -7 to -50, three [20] frames curving left (+4, +2, -1) up to -82, two frames drawn with
     * a literal frame value instead of an array entry, and a final [46] frame. It is the only
     * method whose frame argument is not always read from achievementFlags.
     */
    public final void drawSymbolI(int x, int y)
    {
        // The base frame starts 7 pixels above the anchor, between drawSymbolE's 6 and the 11 used
        // by most other methods.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 7);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 17);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 28);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 38);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 50);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 61);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 70);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 82);
        // The frame argument here is a constant rather than an achievementFlags element, so it
        // does not change if that array is altered; both literal calls use the same value and
        // differ only in position, (+10,-102) and (-3,-90).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 851970, game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 102);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, 851970, game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 90);
        // Drawn after the two literal frames, so this [46] frame at (-3,-100) is painted last; it
        // shares its x offset with the literal frame at (-3,-90) just below it, 10 pixels apart.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[46], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 100);
    }
    /**
     * Three frames: two [19] frames stacked straight up at (+1,-11) and (+1,-23), then [47] at
     * (-1,-39). The first two calls are identical to the first two calls of drawSymbolK.
     */
    public final void drawSymbolJ(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 23);
        // Frame [47] is also the single frame of drawSymbolM; here it sits 16 pixels above the
        // second [19] frame, e.g. (55, -15) for the anchor (56, 24).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[47], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 39);
    }
    /**
     * Four frames in a straight column: [19] at (+1,-11) and (+1,-23), [20] at (+1,-35), then [73]
     * at (+3,-52). Each of the first three steps is exactly 12 pixels, the same spacing as
     * drawSymbolA's first steps.
     */
    public final void drawSymbolK(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 23);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 35);
        // [73] is shared with drawSymbolL; here it is shifted only 2 pixels right of the column
        // below it, while drawSymbolL shifts it 7 pixels left of its [20] frame.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[73], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 52);
    }
    /**
     * Four frames leaning left: [19] at (0,-11) and (-2,-23), [20] at (-3,-34), and [73] at
     * (-10,-49). It mirrors drawSymbolK's layout but bends the other way.
     */
    public final void drawSymbolL(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[19], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 23);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[20], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 34);
        // With the anchor (56, 24) this top frame is placed at (46, -25); the 15-pixel vertical
        // step from the [20] frame is larger than the 11 to 12 used lower down.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[73], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 49);
    }
    /**
     * A single frame, the same [47] entry used at the top of drawSymbolJ, placed at (0,-16); for
     * the anchor (56, 24) that is (56, 8).
     */
    public final void drawSymbolM(int x, int y)
    {
        // The whole method is one call, so any change to the shared anchor expression must be made
        // here too; the expression is repeated inline in every call of the class rather than
        // computed once.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[47], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 16);
    }
    /**
     * Seven frames using a different frame set from the methods above: three [2] frames at
     * (-1,-11), (-1,-24), (-3,-37), one [3] at (-4,-50), one [4] at (+3,-35), and two [43] frames
     * at (-7,-72) and (+8,-58). The [2] frames step 13 pixels vertically instead of the 12 typical
     * of the [19] methods.
     */
    public final void drawSymbolN(int x, int y)
    {
        // The offset is written as "-1 ," with no space before the digit; it still parses as
        // subtracting one, so this frame sits one pixel left of the tile centre column.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 -1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 24);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 3 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 37);
        // Frame [3] continues the column 13 pixels above the last [2] frame, at (-4,-50), which is
        // (52, -26) for the anchor (56, 24).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[3], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 4 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 50);
        // This [4] frame is drawn after the column is complete and sits at nearly the same height
        // as the third [2] frame (-35 against -37), 6 pixels to its right, so where they overlap
        // it is painted on top.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[4], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 3 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 35);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 7 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 72);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 8 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 58);
        
    }
    /**
     * Eight frames: three [2] frames around x = -1 stacked to -35, a [3] frame almost at the
     * anchor (+3,-1), a [4] frame at (-9,-32), [74] at (+5,-68), and two [43] frames at (-12,-58)
     * and (+9,-26). Unlike drawSymbolN, the [3] frame here is not on top of the column.
     */
    public final void drawSymbolO(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 -1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 23);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 -1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 35);
        // A vertical offset of -1 puts this [3] frame only one pixel above the anchor row, below
        // all three [2] frames; it is still painted after them because of the call order.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[3], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 3 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 1);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[4], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 9 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 32);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[74], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 5 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 68);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 12 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 58);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 9 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 26);
    }
    /**
     * Seven frames with an unusual order: the first call draws [43] at (+2,-78) before anything
     * else, then a [2]/[3]/[4] column at (0,-11), (-1,-24), (-3,-35), then [75] at (+12,-31), [74]
     * at (+18,-56) and a second [43] at (-8,-61).
     */
    public final void drawSymbolP(int x, int y)
    {
        // Because this frame is drawn first, any later frame that overlaps it is painted after it;
        // moving this call to the end of the method would change which frame shows where they
        // overlap.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 78);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[3], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 24);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[4], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 3 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 35);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[75], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 12 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 31);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[74], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 18 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 56);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 8 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 61);
    }
    /**
     * Seven frames: [2] at (+1,-11), (+2,-24) and a third [2] low at (+7,-1), [4] at (-4,-13),
     * [75] at (+5,-36), [74] at (+6,-62) and [43] at (-12,-40). Two [2] frames form a short column
     * and the third sits beside the base.
     */
    public final void drawSymbolQ(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 24);
        // With the anchor (56, 24) this [2] frame is at (63, 23), one pixel above the anchor row
        // and 7 to the right, so it shares nearly the same row as the first [2] frame at (57, 13)
        // and sits 6 pixels right of it.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 7 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 1);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[4], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 4 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 13);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[75], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 5 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 36);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[74], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 6 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 62);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 12 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 40);
    }
    /**
     * Seven frames: one [2] base at (+1,-11), [75] at (+4,-23), two [4] frames at (-7,-15) and
     * (+6,-0), two [43] frames at (-4,-65) and (-10,-43), and [74] at (+9,-49). There is no [3]
     * frame and only one [2] frame.
     */
    public final void drawSymbolR(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[75], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +4 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 23);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[4], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 7 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 15);
        // The "- 0" adds nothing, so this [4] frame's vertical position equals the anchor row
        // exactly; for the anchor (56, 24) it is drawn at (62, 24).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[4], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 6 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 0);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 4 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 65);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 10 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 43);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[74], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 9 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 49);
    }
    /**
     * Eight frames: three [2] frames drifting right (+1, +2, +3) up to -37, [3] at (+3,-50), [4]
     * low at (-8,-2), two [43] frames at (-12,-29) and (0,-74), and [74] at (+23,-81). The second
     * [2] step is 14 pixels, one more than the 13 used elsewhere in this group.
     */
    public final void drawSymbolS(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 25);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +3 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 37);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[3], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +3 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 50);
        // Only 2 pixels above the anchor row and 8 to the left; with tileSize 16 and the anchor
        // (56, 24) it lands at (48, 22), the left edge of the tile.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[4], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 2);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 12 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 29);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 74);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[74], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 23, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 81);
    }
    /**
     * Seven frames: [2] at (0,-11) and (-1,-24), [76] at (-1,-37), two [75] frames near the anchor
     * at (-5,-0) and (+8,-1), [43] at (-23,-65), and [74] at (0,-62). [76] is the only frame
     * unique to this method.
     */
    public final void drawSymbolT(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 -1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 24);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[76], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 -1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 37);
        // The two [75] frames sit almost on the anchor row, 13 pixels apart horizontally; at the
        // anchor (56, 24) they land at (51, 24) and (64, 23).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[75], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 -5 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 0);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[75], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 1);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 23 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 65);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[74], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 62);
    }
    /**
     * Seven frames: a column of [2] at (+1,-11), (+2,-24) and [3] at (+2,-37), (+3,-50), topped by
     * [43] at (-1,-74), with [74] at (+21,-57) and a second [43] at (-15,-57). The last two share
     * the vertical offset -57 and lie on either side of the column.
     */
    public final void drawSymbolU(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[2], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 24);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[3], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 37);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[3], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 50);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 -1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 74);
        // Placed 21 pixels right of the anchor; for tileSize 16 that is more than one full tile to
        // the right of the tile centre.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[74], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 21, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 57);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[43], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 15 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 57);
    }
    /**
     * Eleven frames from another frame set: three [6] frames at (+1,-11), (+2,-22), (+4,-34), [7]
     * at (+9,-41), [77] at (+12,-55), then single frames [9], [10], [11], [12] scattered from
     * (-8,-2) to (+18,-68), and two [40] frames at (+19,-93) and (-11,-70).
     */
    public final void drawSymbolV(int x, int y)
    {
        // The [6] frames step 11 and 12 pixels vertically and drift right by 1 to 2 pixels per
        // step, forming the lower column of this sprite.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 22);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +4 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 34);
        // [7] continues the [6] column 7 pixels higher and 5 to the right, giving (65, -17) for
        // the anchor (56, 24).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[7], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 41);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[77], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 12, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 55);
        // Frames [9] to [12] are drawn after the column, in index order, each at a different
        // offset: [9] (+2,-44), [10] (+18,-68), [11] (-8,-2), [12] (+9,-23). Their order only
        // matters where they overlap.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[9], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 44);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[10], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 18, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 68);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[11], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 2);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[12], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 23);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 19, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 93);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 11, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 70);
    }
    /**
     * Eleven frames: four [6] frames leaning left (0, -1, -2, -3) up to -41, [78] at (-9,-74), [9]
     * at (-13,-88), [10] at (+8,0), [12] at (-11,-17), and three [40] frames at (+3,-71),
     * (-26,-111) and (-9,-56). The (-26,-111) frame is the highest and furthest-left placement in
     * the file.
     */
    public final void drawSymbolW(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 9);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 -1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 19);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 -2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 30);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 41);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[78], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 74);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[9], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 13, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 88);
        // This call has no vertical constant at all, so the [10] frame sits exactly on the anchor
        // row; for the anchor (56, 24) it lands at (64, 24).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[10], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[12], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 11, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 17);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 71);
        // With tileSize 16 and the anchor (56, 24) this frame is drawn at (30, -87); for it to
        // have a non-negative y with the other offsets at zero, the tile row y must be at least 9.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 26, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 111);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 56);
    }
    /**
     * Eleven frames: two [6] frames at (+1,-11) and (+1,-23), [78] at (-5,-32), [77] at (-11,-13),
     * [9] (-9,-48), [10] (+4,-34), [11] (-22,-61), [12] (+10,-2), and three [40] frames at
     * (+11,-59), (-6,-39) and (-26,-88).
     */
    public final void drawSymbolX(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 23);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[78], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 -5 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 32);
        // [77] is drawn after [78] although it sits lower (-13 against -32); the call order, not
        // the vertical position, decides which is painted later.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[77], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 11, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 13);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[9], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 48);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[10], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 34);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[11], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 22, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 61);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[12], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 2);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 11, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 59);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 39);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 26, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 88);
    }
    /**
     * Eleven frames: four [6] frames leaning right (+2, +4, +6, +8) up to -46, [78] at (-9,-66),
     * [79] (+5,-1), [80] (-4,-7), [81] (+9,-102), and three [40] frames at (+6,-93), (+21,-75) and
     * (+2,-59).
     */
    public final void drawSymbolY(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 -11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +4 ,game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 23);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2  + 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 35);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 46);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[78], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 66);
        // [79] and [80] sit within 7 pixels of the anchor row, below the [6] column, and are
        // shared with drawSymbolZ; [80] also appears in drawSymbolAC.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[79], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 1);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[80], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 7);
        // [81] appears only here; with the anchor (56, 24) it is drawn at (65, -78), the highest
        // frame of this sprite.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[81], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 102);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +6 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 93);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 21, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 75);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +2 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 59);
    }
    /**
     * Fourteen frames, the most of any method: six [6] frames that first drift right (+1, +2, +4)
     * then back left (+3, +1, -3) up to -68, [7] at (0,-76), [8] at (+13,-7), [79] (+8,-53), [80]
     * (-6,-6), [11] (-17,-80), [12] (+18,-67), and two [40] frames.
     */
    public final void drawSymbolZ(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 -11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +2 ,game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 22);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2  + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 35);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 47);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +1 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 56);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 -3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 68);
        // [7] caps the [6] column 8 pixels above its last frame; the trailing spaces leave no
        // horizontal term, so it is centred on the tile column.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[7], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2  , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 76);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[8], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2  + 13, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 7);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[79], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2  + 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 53);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[80], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2  - 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 6);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[11], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2  - 17, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 80);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[12], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2  + 18, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 67);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2  + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 38);
        // "+ -11" adds negative eleven, the same as subtracting 11, so this [40] frame sits at
        // (-11,-70), e.g. (45, -46) for the anchor (56, 24).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2  + -11, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 70);
    }
    /**
     * Five frames: two [6] frames at (+1,-11) and (+2,-22), [77] at (-10,-18), [10] at (+6,-31),
     * and [11] low at (+8,-2). It is the shortest sprite built on the [6] column apart from
     * drawSymbolAD.
     */
    public final void drawSymbolAA(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 -11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 +2 ,game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 22);
        // [77] is placed beside the [6] column rather than above it, 10 pixels left and between
        // the heights of the two [6] frames.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[77], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2  - 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 18);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[10], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 31);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[11], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 8 , game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 2);
    }
    /**
     * Nine frames: five [6] frames leaning steadily left (-1, -3, -4, -5, -7) while rising by 11
     * pixels each, from -9 to -53, then [12] at (+6,-16) and three [40] frames at (-13,-71),
     * (+2,-59) and (-15,-25).
     */
    public final void drawSymbolAB(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 9);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 20);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 31);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 42);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 53);
        // [12] sits to the right of the column near its base, drawn after all five [6] frames.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[12], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 16);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 13, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 71);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 59);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 15, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 25);
    }
    /**
     * Eight frames: [6] at (+2,-11) and (+4,-22), [7] at (+10,-31), [77] (-9,-6), [80] (0,-30),
     * and three [40] frames at (+7,-72), (-7,-62) and (+14,-53).
     */
    public final void drawSymbolAC(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[6], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 22);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[7], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 31);
        // [77] lies 6 pixels above the anchor and 9 to the left, lower than the base [6] frame,
        // e.g. (47, 18) for the anchor (56, 24).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[77], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 6);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[80], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 30);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 72);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 62);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[40], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 14, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 53);
    }
    /**
     * Only two frames and no [6] column: [7] at (+5,-7) and [10] at (+8,-15), so the sprite stays
     * within 15 pixels above the anchor.
     */
    public final void drawSymbolAD(int x, int y)
    {
        // With the anchor (56, 24) these land at (61, 17) and then (64, 9); both are right of the
        // tile centre column.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[7], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 7);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[10], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 15);
    }
    /**
     * Nine frames from yet another set: [14] at (0,-12) and (0,-24), [15] at (0,-36) and (0,-48),
     * [16] at (-10,-25), [17] at (+9,-17), and three [39] frames at (-4,-85), (+4,-62) and
     * (-13,-50).
     */
    public final void drawSymbolAE(int x, int y)
    {
        // The four column frames here all have zero horizontal offset and step exactly 12 pixels,
        // the only fully straight column in the [14]/[15] group.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 12);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 24);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 36);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 48);
        // [16] and [17] are drawn on either side of the column, 10 pixels left and 9 pixels right,
        // after the column so they are painted later.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[16], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 25);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[17], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 17);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 85);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 62);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 13, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 50);
    }
    /**
     * Nine frames: [14] at (-1,-12) and (-2,-24), [15] at (-5,-33) and (-8,-44), [16] at (-8,-73),
     * [17] at (+4,-58), and [39] frames at (-15,-61), (+7,-47) and (-5,-1). The column leans left
     * by 1 to 3 pixels per step.
     */
    public final void drawSymbolAF(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 12);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 24);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 33);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 44);
        // Here [16] sits above the column at -73 instead of beside it as in drawSymbolAE; at the
        // anchor (56, 24) it is drawn at (48, -49).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[16], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 73);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[17], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 58);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 15, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 61);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 47);
        // The last [39] frame lies just 1 pixel above the anchor row, while the other two [39]
        // frames are 46 to 60 pixels higher.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 1);
    }
    /**
     * Four frames: [14] at (0,-12) and (-2,-24), [16] low at (-12,-8), and [82] at (+4,-32). [82]
     * is shared with drawSymbolAO.
     */
    public final void drawSymbolAG(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 12);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 24);
        // [16] is placed 12 pixels left and only 8 pixels above the anchor, below both [14]
        // frames, and painted after them.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[16], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 12, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 8);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[82], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 32);
    }
    /**
     * Ten frames: [14] at (0,-12) and (+1,-24), three [15] frames at (+2,-35), (+5,-47) and
     * (+8,-67), [86] at (+12,-25), [17] at (-11,-3), and three [39] frames at (+3,-72), (+19,-57)
     * and (-6,-47).
     */
    public final void drawSymbolAH(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 12);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 24);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 35);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 47);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 67);
        // [86] sits 12 pixels right of the column at -25, level with the second [14] frame; it
        // also appears in drawSymbolAI, AO and AP at other offsets.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[86], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 12, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 25);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[17], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 11, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 3);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 72);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 19, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 57);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 47);
    }
    /**
     * Ten frames: [14] at (+2,-12) and (+4,-22), three [15] frames at (+6,-33), (+8,-44) and
     * (+7,-55), [86] at (+21,-46), [17] at (+5,-87), and [39] frames at (+1,-73), (-6,-53) and
     * (+11,-30). The column leans right by about 2 pixels per step, then eases back.
     */
    public final void drawSymbolAI(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 12);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 22);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 33);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 44);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 55);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[86], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 21, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 46);
        // [17] is the highest frame here, 87 pixels above the anchor, while in the other [17]
        // methods it sits between 3 and 58 pixels up.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[17], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 87);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 73);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 53);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 11, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 30);
    }
    /**
     * Eight frames: [14] at (0,-12) and (-4,-23), [15] at (-8,-32), [16] at (+7,-19), [17] at
     * (-2,-40), and [39] frames at (-8,-74), (-3,-63) and (-18,-47). The column leans left by 4
     * pixels per step.
     */
    public final void drawSymbolAJ(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 12);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 23);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 32);
        // [16] sits to the right of the column here, 7 pixels right, whereas drawSymbolAE and
        // drawSymbolAG put it to the left.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[16], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 19);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[17], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 40);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 74);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 63);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 18, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 47);
    }
    /**
     * Three frames with no [14] base: [15] at (0,-11), [16] at (-13,-4) and [17] at (+9,-18). For
     * the anchor (56, 24) they land at (56, 13), (43, 20) and (65, 6).
     */
    public final void drawSymbolAK(int x, int y)
    {
        // The [15] frame starts at -11 here, one pixel lower than the -12 used for the first frame
        // of the other [14]-based methods.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 11);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[16], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 13, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 4);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[17], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 18);
    }
    /**
     * Nine frames: [14] at (+1,-12) and (+2,-24), three [15] frames at (-2,-36), (-4,-47) and
     * (+8,-34), [17] at (+17,-42), and three [39] frames at (-28,-78), (-10,-62) and (-12,-27).
     */
    public final void drawSymbolAL(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 12);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 24);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 36);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 47);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 34);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[17], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 17, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 42);
        // At 28 pixels left this is the largest leftward offset among the [39] frames; with the
        // anchor (56, 24) it lands at (28, -54).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 28, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 78);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 62);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[39], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 12, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 27);
    }
    /**
     * Five frames: [14] at (0,-12), [15] at (0,-22), then three [41] frames at (-10,-65), (-5,-40)
     * and (+10,-52). [41] is the frame that the remaining [14]-based methods use in place of [39].
     */
    public final void drawSymbolAM(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 12);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 22);
        // The three [41] frames are spread 20 pixels wide and 25 pixels tall above the short
        // two-frame column.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 65);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 40);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 52);
    }
    /**
     * Six frames: [14] at (-1,-13), [15] at (-3,-24) and (-8,-37), and [41] frames at (+1,-63),
     * (-16,-53) and (+5,-37). The base starts one pixel lower than the usual -12.
     */
    public final void drawSymbolAN(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 13);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 24);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 37);
        // With the anchor (56, 24) the three [41] frames land at (57, -39), (40, -29) and (61,
        // -13).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 63);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 16, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 53);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 37);
    }
    /**
     * Seven frames: [14] at (-1,-13), [15] at (-9,-23), [86] at (+10,+1), [82] at (-11,-9), and
     * [41] frames at (-3,-50), (+10,-19) and (-19,-39).
     */
    public final void drawSymbolAO(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 13);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 23);
        // The "+ 1" moves this frame one pixel below the anchor row, one of the few positive
        // vertical offsets in the class; for the anchor (56, 24) it is drawn at (66, 25).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[86], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 + 1);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[82], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 11, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 9);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 50);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 19);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 19, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 39);
    }
    /**
     * Eleven frames: [14] at (0,-12) and (0,-24), [15] at (0,-36) and (+1,-78), [86] at (+25,-53),
     * [17] at (+11,-16), and five [41] frames between (-9,-51) and (+22,-74), the last at
     * (-5,-96).
     */
    public final void drawSymbolAP(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 12);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[14], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 24);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 36);
        // The second [15] frame jumps 42 pixels above the first rather than continuing the
        // 12-pixel stack, leaving a gap between -36 and -78.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[15], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 78);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[86], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 25, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 53);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[17], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 11, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 16);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 22, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 74);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 60);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 17, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 38);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 51);
        // The highest [41] frame; with the anchor (56, 24) it lands at (51, -72).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[41], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 96);
    }
    /**
     * Seven frames from another set: [23] at (+2,-29), [24] at (+3,-45), [25] at (+4,-61) and
     * (0,-13), and three [42] frames at (+9,-87), (-2,-81) and (+18,-62). The lowest frame, the
     * second [25], is drawn fourth, not first.
     */
    public final void drawSymbolAQ(int x, int y)
    {
        // The first frame starts 29 pixels above the anchor, so the column's steps are 16 pixels,
        // wider than the 11 to 13 used by the earlier groups.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[23], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 29);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[24], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 45);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[25], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 61);
        // Drawn after the higher [23], [24] and [25] frames even though it sits lowest at (0,-13),
        // e.g. (56, 11) for the anchor (56, 24).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[25], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 13);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[42], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 87);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[42], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 81);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[42], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 18, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 62);
    }
    /**
     * Five frames: [24] at (-2,-13), [25] at (-2,-29), and three [42] frames at (-8,-51), (+6,-40)
     * and (+11,-30). The two column frames are 16 pixels apart and share the same horizontal
     * offset.
     */
    public final void drawSymbolAR(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[24], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 13);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[25], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 29);
        // The [42] frames spread from 8 pixels left to 11 pixels right, from 51 down to 30 pixels
        // above the anchor.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[42], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 51);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[42], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 40);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[42], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 11, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 30);
    }
    /**
     * Six frames: [25] at (0,-13), [24] at (+8,-58), [26] at (+7,-42) and (+3,-29), [83] at
     * (+26,-55), and [42] at (+3,-82).
     */
    public final void drawSymbolAS(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[25], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 13);
        // [24] is drawn second but sits 58 pixels up, higher than the two [26] frames that follow,
        // so the index numbers do not follow height here.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[24], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 8, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 58);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[26], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 42);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[26], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 29);
        // 26 pixels right is the largest rightward offset in this group; with tileSize 16 and the
        // anchor (56, 24) it lands at (82, -31).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[83], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 26, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 55);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[42], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 82);
    }
    /**
     * Five frames: [24] at (+1,-12), [26] at (+4,-43), [83] at (+6,-75), [42] at (0,-65), and [25]
     * at (+3,-28).
     */
    public final void drawSymbolAT(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[24], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 12);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[26], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 43);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[83], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 75);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[42], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 65);
        // [25] is drawn last although it sits between the first two frames vertically, so it is
        // painted after both the [24] and [26] frames.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[25], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 28);
    }
    /**
     * Eight frames: a column [24] (0,-12), [23] (+2,-28), [25] (+3,-44), [26] (+4,-60), [27]
     * (+4,-76), topped by [42] at (+2,-96), with [83] frames at (+15,-82) and (-4,-77). The column
     * steps exactly 16 pixels each time.
     */
    public final void drawSymbolAU(int x, int y)
    {
        // [23] is drawn before [24] even though it sits 16 pixels higher, so the call order here
        // does not run bottom to top.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[23], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 28);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[24], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 12);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[25], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 44);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[26], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 60);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[27], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 76);
        // With the anchor (56, 24) the [42] frame lands at (58, -72), 20 pixels above the [27]
        // frame below it.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[42], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 96);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[83], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 15, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 82);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[83], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 77);
    }
    /**
     * Six frames: [24] at (+9,-58), [25] at (+1,-13), [26] at (+5,-27), [27] at (+7,-42), [42] at
     * (+15,-81), and [83] at (+26,-51).
     */
    public final void drawSymbolAV(int x, int y)
    {
        // Drawn first but placed high, at 58 pixels up; the [25], [26], [27] frames that follow
        // form a rising column leaning right by 2 to 4 pixels per step.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[24], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 58);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[25], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 13);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[26], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 5, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 27);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[27], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 42);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[42], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 15, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 81);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[83], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 26, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 51);
    }
    /**
     * Five frames from the last set: [48] at (-2,-62), [50] at (0,-14), [84] at (+16,-31), and
     * [51] at (0,-30) and (-13,-34).
     */
    public final void drawSymbolAW(int x, int y)
    {
        // [48] is drawn first and sits highest; the lower frames drawn afterwards are painted
        // later.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[48], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 62);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[50], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 14);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[84], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 16, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 31);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 30);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 13, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 34);
    }
    /**
     * Nine frames: [50] at (-21,-29) and (+9,-25), [84] at (+14,-71), three [51] frames at
     * (0,-14), (0,-30) and (-23,-70), [85] at (0,-81), and [48] frames at (-15,-60) and (+15,-55).
     */
    public final void drawSymbolAX(int x, int y)
    {
        // Placed 21 pixels left, so with tileSize 16 the frame starts more than a tile left of the
        // tile centre; for the anchor (56, 24) it is (35, -5).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[50], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 21, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 29);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[84], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 14, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 71);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[50], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 25);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 14);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 30);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 23, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 70);
        // [85] is centred on the tile column at 81 pixels up, the highest frame of this sprite,
        // e.g. (56, -57) for the anchor (56, 24).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[85], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 81);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[48], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 15, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 60);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[48], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 15, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 55);
    }
    /**
     * Seven frames: [84] at (+6,-12), [50] at (-17,-15), [51] at (0,-14) and (+28,-54), [85] at
     * (-14,-47), and [48] frames at (+7,-73) and (+4,-44).
     */
    public final void drawSymbolAY(int x, int y)
    {
        // [84] here sits near the base at -12, while most other methods in this group place it 16
        // to 71 pixels up.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[84], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 12);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[50], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 17, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 15);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 14);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 28, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 54);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[85], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 14, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 47);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[48], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 73);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[48], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 4, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 44);
    }
    /**
     * Four frames: [48] at (-2,-30), [50] at (-9,+1), [84] at (+20,-16), and [51] at (+14,+1). Two
     * of them sit one pixel below the anchor row.
     */
    public final void drawSymbolAZ(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[48], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 30);
        // The "+ 1" puts this frame below the anchor row; with the anchor (56, 24) it lands at
        // (47, 25).
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[50], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 + 1);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[84], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 20, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 16);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 14, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 + 1);
    }
    /**
     * Eight frames: [50] at (-10,-15) and (-1,-14), [84] at (+18,-21), three [51] frames at
     * (+23,-40), (-7,+1) and (+7,-19), [85] at (+16,-70), and [48] at (-3,-46).
     */
    public final void drawSymbolBA(int x, int y)
    {
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[50], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 10, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 15);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[84], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 18, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 21);
        // A second [50] frame 9 pixels right of the first and one pixel higher, so the two nearly
        // share a row.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[50], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 1, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 14);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 23, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 40);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 + 1);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 7, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 19);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[85], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 16, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 70);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[48], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 3, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 46);
    }
    /**
     * Eight frames: [50] at (-14,-54) and (+15,-13), [84] at (+9,-33), three [51] frames at
     * (+6,-2), (+16,-29) and (-17,-44), [85] at (-6,-29), and [48] at (0,-60).
     */
    public final void drawSymbolBB(int x, int y)
    {
        // The first [50] frame is placed high at 54 pixels up and 14 left, unlike drawSymbolAY and
        // drawSymbolBA, where [50] sits 14 to 15 pixels above the anchor.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[50], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 14, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 54);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[84], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 9, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 33);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[50], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 15, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 13);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 2);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 + 16, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 29);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[51], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 17, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 44);
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[85], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2 - 6, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 29);
        // The final call of the class; [48] is centred on the tile column and, with the anchor
        // (56, 24), drawn at (56, -36), after every other frame of this sprite.
        game.imageBank.drawFrame(((GameCanvas) game).graphics, game.achievementFlags[48], game.colGap + x * game.tileSize - game.tileSize * 2 + game.itemY + game.tileSize / 2, game.itemSpacing + y * game.tileSize - game.tileSize * 2 + game.playerX + game.tileSize / 2 - 60);
    }
    
}
