package data;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the game's canvas: runs the frame loop, keeps the full-screen back buffer that
 * every renderer draws on and turns key events into the key bits the game tests.
 */
public abstract class GameCanvas extends Canvas {

    private static int width;
    private static int height;
    private static boolean ready = false;         // the canvas exists
    private static Image loadingImage;
    private static int loadingX;
    private static int loadingY;
    private static int loadingBackground;

    private Image buffer;
    public Graphics graphics;                     // back buffer, drawn to the screen once a frame
    public int keyState = 0;                      // keys pressed since the last frame
    public int keysHeld = 0;                      // keys held down
    public int[] keyCodes;                        // key bits by key index
    private int pendingKeys = 0;
    private int keyMode = 0;
    private boolean keysEnabled = false;
    private int frameDelay = 50;
    private boolean hidden = false;
    private volatile boolean shown = false;       // showNotify came: its work waits for the loop
    public boolean running = true;

    public GameCanvas() {
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();
        buffer = Image.createImage(width, height);
        graphics = buffer.getGraphics();
        ready = true;
    }

    public abstract void updateAndPaint(Graphics g);

    public abstract void handleStateEvent(int event, long time);

    public static int screenWidth() {
        return width;
    }

    public static int screenHeight() {
        return height;
    }

    public static boolean isAuthorised() {
        return ready;
    }

    public static int fontHeight() {
        return Font.getFont(0, 1, 8).getHeight();
    }

    public static int getFontSize() {
        return 8;
    }

    public static int getLineHeight() {
        return fontHeight();
    }

    public static int getTextWidth() {
        return width;
    }

    public static int getPageHeight() {
        return height;
    }

    public static int getCharSpacing() {
        return 0;
    }

    // the loading logo and background shown before the first frame
    public static void setupLoadingScreen(Image image, int x, int y, int color, int background,
            int barX, int barY, int barWidth, int barHeight, int barColor, int fillColor) {
        loadingImage = image;
        loadingX = x;
        loadingY = y;
        loadingBackground = background;
    }

    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            if (shown) {
                shown = false;
                showScreen();
            }
            if (!hidden) {
                synchronized (this) {
                    keyState |= pendingKeys;
                    pendingKeys = 0;
                }
                updateAndPaint(graphics);
                repaint();
                serviceRepaints();
            }
            keyState = 0;
            long rest = frameDelay - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(rest > 0 ? rest : 1);
            } catch (InterruptedException e) {
                running = false;
            }
        }
    }

    protected void paint(Graphics g) {
        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public void setFrameDelay(int ms) {
        frameDelay = ms;
    }

    public void setKeyMode(int mode) {
        keyMode = mode;
    }

    public void setKeysEnabled(boolean enabled) {
        keysEnabled = enabled;
    }

    public void drawProgressBar(Graphics g, int x, int y, int w, int h, int value, int max, int frameColor, int fillColor) {
        value = Math.max(0, Math.min(value, max));
        g.setColor(frameColor);
        g.drawRect(x, y, w, h);
        g.setColor(fillColor);
        g.fillRect(x + 1, y + 1, (w - 1) * value / max, h - 1);
    }

    // back from a timed notice: drop the keys that closed it and draw the whole screen again
    public void restoreView() {
        keyState = 0;
        keysHeld = 0;
        repaint();
    }

    public void refreshScreen() {
        restoreView();
    }

    // the back buffer is drawn on the loop's thread alone: a second thread drawing on it at the
    // same time can break the graphics
    protected void showNotify() {
        hidden = false;
        shown = true;
    }

    private void showScreen() {
        handleStateEvent(1, System.currentTimeMillis());
        if (loadingImage != null) {
            graphics.setColor(loadingBackground);
            graphics.fillRect(0, 0, width, height);
            graphics.drawImage(loadingImage, loadingX, loadingY, Graphics.TOP | Graphics.LEFT);
            loadingImage = null;
        }
    }

    protected void hideNotify() {
        hidden = true;
        keysHeld = 0;
        handleStateEvent(0, System.currentTimeMillis());
    }

    protected void keyPressed(int code) {
        int bits = keyBits(code);
        synchronized (this) {
            pendingKeys |= bits;
        }
        keysHeld |= bits;
    }

    protected void keyRepeated(int code) {
        keyPressed(code);
    }

    protected void keyReleased(int code) {
        keysHeld &= ~keyBits(code);
    }

    // key index: 0-9 digits, 10 '*', 11 '#', 15/16 soft keys, 13 clear, 18-22 raw arrows and fire, 23-27 game actions
    private int keyBits(int code) {
        if (!keysEnabled || keyCodes == null) {
            return 0;
        }
        int index = -1;
        if (code >= KEY_NUM0 && code <= KEY_NUM9) {
            index = code - KEY_NUM0;
        } else if (code == KEY_STAR) {
            index = 10;
        } else if (code == KEY_POUND) {
            index = 11;
        } else if (code == -6 || code == -21) {
            index = 15;
        } else if (code == -7 || code == -22) {
            index = 16;
        } else if (code == -8) {
            index = 13;
        } else if (code <= -1 && code >= -5) {
            index = 17 - code;
        } else {
            try {
                switch (getGameAction(code)) {
                    case UP: index = 23; break;
                    case DOWN: index = 24; break;
                    case LEFT: index = 25; break;
                    case RIGHT: index = 26; break;
                    case FIRE: index = 27; break;
                }
            } catch (IllegalArgumentException e) {
                index = -1;
            }
        }
        return index >= 0 && index < keyCodes.length ? keyCodes[index] : 0;
    }
}
