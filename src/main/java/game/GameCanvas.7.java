package game;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import unnamed.AdCallback;

public final class GameCanvas extends Canvas implements AdCallback, Runnable {


    public EarthMidlet midlet;
    private static NumberFont numberFont;
    MenuScreen level;

    private long lastTick;

    private int adState;

    int screenState;      // 0 = menu, 1 = game
    int subState;

    private int canvasWidth;


    private int cameraX;


    int screenWidth;
    int screenHeight;

    private byte animFrame;
    private int frameCounter;
    int frameDelay = 6;
    int keyRight = 7;
    int fieldF;

    private boolean isOver = false;
    private boolean isWon = false;
    private boolean hitMob = false;
    private int bestScore;

    private int stageIndex;
    private int designHeight;

    private int moveCount;
    private boolean scrollStarted = false;
    private int hitCount;
    private int screenHeight2;
    private int mapX;

    private boolean autoRepeat = false;
    private int bombIndex;
    private int currentRock;
    private boolean bombSelected = false;

    private int cursorX = 0;
    private int cursorY = 0;
    private int difficulty = 2;
    private Image background;
    private Image[] bombImages;
    private Image[] enemyImages;
    private Block[] actorsA;
    private Block[] actorsB;
    private int bottomMargin;

    private int mode;

    private AdBanner backButton;
    private AdBanner homeButton;
    AdBanner adView;
    AdBanner enemyPanel;


    int command = 0;

    private Random random2;


    /**
     * Leaving the screen during play drops back to the menu and marks the game as resumable.
     */
    protected final void hideNotify() {
        if (screenState == 1) {
            level.hasContinue = true;
            setState(0);
        }
    }

    protected final void keyRepeated(int param1) {

    }

    protected final void keyPressed(int keyEvent) {

        // Keys are only handled at a width of 240. Elsewhere any key press clears the pending
        // command.
        if (getWidth() != 240) {
            command = 0;
            return;
        }

        // Any key press counts as a touch for the hitMob flag. It is cleared again on pointer
        // release.
        hitMob = true;

        // Soft-key codes are mapped to whatever frameDelay and keyRight currently hold. Changing
        // either field changes the command these keys produce.
        if (Math.abs(keyEvent) == 6 || Math.abs(keyEvent) == 21) {
            command = frameDelay;
            return;
        }
        if (Math.abs(keyEvent) == 7 || Math.abs(keyEvent) == 22) {
            command = keyRight;
            return;
        }

        // 50, 52, 53, 54 and 56 are the character codes of the digits 2, 4, 5, 6 and 8, passed
        // straight through as commands.
        if (keyEvent == 50) {
            command = 50;
            return;
        }
        if (keyEvent == 52) {
            command = 52;
            return;
        }
        if (keyEvent == 53) {
            command = 53;
            return;
        }
        if (keyEvent == 54) {
            command = 54;
            return;
        }
        if (keyEvent == 56) {
            command = 56;
            return;
        }
        // 42 and 35 are '*' and '#'. They act as the two soft keys.
        if (keyEvent == 42) {
            command = frameDelay;
            return;
        }
        if (keyEvent == 35) {
            command = keyRight;
            return;
        }
        // Both letter cases of g, p and q are accepted, for devices with a keyboard.
        if (((keyEvent == 103) || (keyEvent == 71))) {
            command = 53;
            return;
        }
        if (((keyEvent == 112) || (keyEvent == 80))) {
            command = keyRight;
            return;
        }
        if (((keyEvent == 113) || (keyEvent == 81))) {
            command = frameDelay;
            return;
        }
        // Game actions UP, LEFT, RIGHT, DOWN and FIRE are turned into their digit codes. Each
        // digit code returns at an earlier branch, so the recursion goes only one level deep.
        switch (getGameAction(keyEvent)) {
            case 1:
                keyPressed(50);
                return;
            case 2:
                keyPressed(52);
                return;
            case 5:
                keyPressed(54);
                return;
            case 6:
                keyPressed(56);
                return;
            case 8:
                keyPressed(53);
                return;
            default:
                return;
        }
    }

    protected final void keyReleased(int param1) {

        // Any release clears the command, so a command lasts only while its key is held.
        command = 0;
    }

    protected final void pointerPressed(int x, int y) {
        boolean handled;
        switch (screenState) {
            case 0:
                handled = false;

                switch (level.state) {
                    case 1:
                        if (level.hasContinue) {
                            // Continue is tested first and only when a game can be resumed. Each
                            // button is tried only if the ones before it missed, and selection
                            // records the button hit, from 0 to 5.
                            if (handled = level.continueButton.press(x, y)) level.selection = 0;
                        }
                        if (!handled) {
                            if (!(handled = level.playButton.press(x, y))) {
                                if (!(handled = level.optionButton.press(x, y))) {
                                    if (!(handled = level.helpButton.press(x, y))) {
                                        if (!(handled = level.aboutButton.press(x, y))) {
                                            if (handled = level.exitButton.press(x, y)) level.selection = 5;
                                        } else level.selection = 4;
                                    } else level.selection = 3;
                                } else level.selection = 2;
                            } else level.selection = 1;
                        }
                        break;
                    case 2:
                        if (level.soundOn) {
                            if (level.soundOnButton.press(x, y)) level.optionFocus = 0;
                        } else if (level.soundOffButton.press(x, y)) level.optionFocus = 0;

                        if (level.vibrateOn) {
                            if (handled = level.vibrateOnButton.press(x, y)) level.optionFocus = 1;
                        } else if (handled = level.vibrateOffButton.press(x, y)) level.optionFocus = 1;

                        if (!handled) handled = level.homeButton.press(x, y);
                        break;
                    case 3:

                        if (!(handled = level.helpPanel.press(x, y))) {
                            // touching the strip along the right edge starts a scroll
                            if (x > level.width - 30 && y > level.helpPanel.top && y < level.helpPanel.top + level.helpPanel.height)
                                level.helpPanel.lastY = y;
                        }

                        if (!handled) handled = level.homeButton.press(x, y);
                        break;
                    case 4:
                        handled = level.homeButton.press(x, y);
                        break;
                    case 5:
                        if (handled = level.singlePlayerButton.press(x, y)) level.mode = 0;
                        else if (handled = level.multiPlayerButton.press(x, y)) level.mode = 1;
                        if (!handled) handled = level.homeButton.press(x, y);
                        break;
                    case 6:
                        if (handled = level.samePhoneButton.press(x, y)) level.mode = 0;

                        if (!handled) handled = level.homeButton.press(x, y);
                        break;

                }


                // Menu touches that no screen button takes fall through to the ad view and then to
                // the enemy panel.
                if (!handled)
                    handled = level.canvas.adView != null ? level.canvas.adView.press(x, y) : false;
                if (!handled) {
                    level.canvas.enemyPanel.press(x, y);
                }


                return;
            case 1:
                switch (subState) {
                    case 0:
                        homeButton.press(x, y);

                        switch (mode) {
                            case 0:
                                hitMob = true;

                                // Blocks in actorsA can only be picked while the camera rests at
                                // the left end (cameraX 0) and left of x = 190. The loop clears
                                // bombSelected on every miss and stops at the first hit, so
                                // afterwards it tells whether any block was hit.
                                if (x < 190 && cameraX == 0) {
                                    actorsA[bombIndex].highlighted = 0;
                                    int j = 0;
                                    for (; j < actorsA.length; ++j) {
                                        if (overlaps(actorsA[j].x, actorsA[j].y, actorsA[j].width, actorsA[j].height, x, y, 3, 3)) {
                                            bombIndex = j;
                                            System.out.println("currentBomb:" + bombIndex);
                                            actorsA[bombIndex].highlighted = 1;

                                            bombSelected = true;
                                            break;
                                        } else bombSelected = false;
                                    }
                                    // On a hit the press point is kept as the drag origin.
                                    // Otherwise all four coordinates are set to -1.
                                    if (bombSelected && x < 190) {
                                        bestScore =  x;
                                        stageIndex = y;
                                        moveCount = x;
                                        hitCount = y;

                                    } else {
                                        bestScore = hitCount = moveCount = stageIndex = -1;

                                    }
                                }

                                // bestScore always ends as the press x whenever a scroll may
                                // follow. pointerDragged measures mapX from it.
                                if (cameraX != 0) bestScore = x;
                                else if (x >= 190) bestScore = x;

                                return;

                            case 2:
                                hitMob = true;
                                return;
                            case 3:
                                hitMob = true;
                                return;
                            default:
                                return;
                        }
                    case 1:
                        homeButton.press(x, y);

                        switch (mode) {
                            case 0:
                                hitMob = true;

                                if (x < 190 && cameraX == 0) {
                                    actorsA[bombIndex].highlighted = 0;
                                    int j = 0;
                                    for (; j < actorsA.length; ++j) {
                                        if (overlaps(actorsA[j].x, actorsA[j].y, actorsA[j].width, actorsA[j].height, x, y, 3, 3)) {
                                            bombIndex = j;
                                            System.out.println("currentBomb:" + bombIndex);
                                            actorsA[bombIndex].highlighted = 1;

                                            bombSelected = true;
                                            break;
                                        } else bombSelected = false;
                                    }
                                    if (bombSelected && x < 190) {
                                        bestScore =  x;
                                        stageIndex = y;
                                        moveCount = x;
                                        hitCount = y;

                                    } else {
                                        bestScore = hitCount = moveCount = stageIndex = -1;

                                    }
                                }

                                if (cameraX != 0) bestScore = x;
                                else if (x >= 190) bestScore = x;

                                return;

                            case 1:
                                hitMob = true;

                                // the rocks can only be picked while the camera rests at the right end
                                if (cameraX == screenHeight2 - bottomMargin && x > 50) {
                                    actorsB[currentRock].highlighted = 0;
                                    int j = 0;
                                    for (; j < actorsB.length; ++j) {
                                        // actorsB holds map coordinates, so the screen x is
                                        // shifted by cameraX before testing.
                                        if (overlaps(actorsB[j].x, actorsB[j].y, actorsB[j].width, actorsB[j].height, cameraX + x, y, 3, 3)) {
                                            currentRock = j;
                                            System.out.println("currentRock:" + currentRock);
                                            actorsB[currentRock].highlighted = 1;

                                            bombSelected = true;
                                            break;
                                        } else bombSelected = false;
                                    }
                                    if (bombSelected && x > 50 && cameraX == screenHeight2 - bottomMargin) {
                                        bestScore =  x;
                                        stageIndex = y;
                                        moveCount = x;
                                        hitCount = y;

                                    } else {
                                        bestScore = hitCount = moveCount = stageIndex = -1;

                                    }
                                }

                                if (cameraX != screenHeight2 - bottomMargin) bestScore = x;
                                else if (x < 50) bestScore = x;


                                return;
                            case 2:
                                hitMob = true;
                                return;
                            case 3:
                                hitMob = true;
                                return;

                        }

                }
                return;
            case 3:
                if (subState == 0) {
                    if (!backButton.press(x, y))
                        if (homeButton.press(x, y)) adState = 1;
                        else if (adView.press(x, y)) adState = 2;
                        else enemyPanel.press(x, y);
                    else adState = 0;
                } else {
                    if (!backButton.press(x, y))
                        if (homeButton.press(x, y)) adState = 1;
                        else
                            return;
                    else adState = 0;
                }
                return;
            case 4:
                // Buttons react only once fieldF exceeds 25. Otherwise control falls through to
                // the return of case 5.
                if (fieldF > 25)
                {
                    if (!backButton.press(x, y))
                        if (homeButton.press(x, y)) adState = 1;
                        else
                            return;
                    else adState = 0;
                }
            case 5:
                return;
            default:
                return;
        }

    }

    protected final void pointerReleased(int x, int y) {


        switch (screenState) {
            case 0:
                level.handlePointer(x, y);

                break;
            case 1:
                switch (subState) {
                    case 0:
                        if (this.homeButton.release(x, y)) {
                            level.hasContinue = true;
                            setState(0);
                        }
                        switch (mode) {

                            case 0:
                                if (hitMob) {
                                    // A new touch during a leftward scroll snaps the camera back
                                    // to the left end.
                                    if (isOver) {
                                        isOver = false;
                                        isWon = false;
                                        scrollStarted = false;
                                        mapX = 0;
                                        cameraX = 0;
                                    }
                                }

                                // Releasing with a block selected hands over to mode 4. Otherwise
                                // the drag decides the scroll.
                                if (bombSelected) {
                                    autoRepeat = false;
                                    setMode(4);

                                } else {
                                    bombSelected = false;
                                    autoRepeat = false;

                                    // a drag longer than 5 pixels starts a scroll in its direction
                                    if(Math.abs(mapX)>5) {

                                        if(mapX<0) {
                                            isWon = false;
                                            isOver = true;
                                        }

                                        else if(mapX>0){
                                            isWon = true;
                                            isOver = false;
                                        }
                                    }
                                    else {
                                        isOver = false;
                                        isWon = false;
                                    }


                                }
                                break;

                            case 2:
                                if (hitMob) command = 53;
                                break;
                            case 3:
                                if (hitMob) command = 53;
                                break;

                        }
                        break;

                    case 1:
                        if (this.homeButton.release(x, y)) {
                            level.hasContinue = true;
                            setState(0);
                        }
                        switch (mode) {

                            case 0:
                                if (hitMob) {
                                    if (isOver) {
                                        isOver = false;
                                        isWon = false;
                                        scrollStarted = false;
                                        mapX = 0;
                                        cameraX = 0;
                                    }
                                }

                                if (bombSelected) {
                                    autoRepeat = false;
                                    setMode(4);

                                } else {
                                    bombSelected = false;
                                    autoRepeat = false;


                                    if(Math.abs(mapX)>5) {

                                        if(mapX<0) {
                                            isWon = false;
                                            isOver = true;
                                        }

                                        else if(mapX>0){
                                            isWon = true;
                                            isOver = false;
                                        }
                                    }
                                    else {
                                        isOver = false;
                                        isWon = false;
                                    }


                                }
                                break;
                            case 1:
                                if (hitMob) {
                                    // In mode 1 the camera snaps back to the right end,
                                    // screenHeight2 - bottomMargin, instead of 0.
                                    if (isWon) {
                                        isOver = false;
                                        isWon = false;
                                        scrollStarted = false;
                                        mapX = 0;
                                        cameraX = screenHeight2 - bottomMargin;
                                    }
                                }

                                if (bombSelected) {
                                    autoRepeat = false;
                                    setMode(4);

                                } else {
                                    bombSelected = false;
                                    autoRepeat = false;


                                    if(Math.abs(mapX)>5) {

                                        if(mapX<0) {
                                            isWon = false;
                                            isOver = true;
                                        }

                                        else if(mapX>0){
                                            isWon = true;
                                            isOver = false;
                                        }
                                    }
                                    else {
                                        isOver = false;
                                        isWon = false;
                                    }


                                }
                                break;

                            case 2:
                                if (hitMob) command = 53;
                                break;
                            case 3:
                                if (hitMob) command = 53;
                                break;

                        }
                        break;

                }
                break;

            case 3:
                if (subState == 0) {
                    if (backButton.release(x, y)) command = 53;
                    else if (homeButton.release(x, y)) {
                        level.hasContinue = false;
                        setState(0);
                    } else if (adView.release(x, y)) openAdLink();
                    else if (enemyPanel.release(x, y))
                        openStorePage();
                } else if (backButton.release(x, y)) command = 53;
                else if (homeButton.release(x, y)) {
                    level.hasContinue = false;
                    setState(0);
                }
                break;
            case 4:
                if (fieldF > 25)
                {
                    if (backButton.release(x, y)) command = 53;
                    else if (homeButton.release(x, y)) command = 53;
                }
                // Releasing without hitting a button resets adState to -1.
                if (command == 0) adState = -1;
                break;

            case 5:
                command = 53;
                break;
        }

        // hitMob marks a touch that is in progress. It is cleared after every release.
        hitMob = false;


    }

    protected final void pointerDragged(int x, int y) {

        switch (screenState) {
            case 0:
                if (level.state == 3) {
                    if (level.helpPanel.draggable && level.helpPanel.kind == 1) {
                        level.helpPanel.scrollY += y - level.helpPanel.lastY;
                        level.helpPanel.lastY = y;
                        // The scroll offset is clamped so the text stays inside the panel. With
                        // top 40, text height 500 and panel height 200, scrollY stays within
                        // -260..40.
                        if (level.helpPanel.scrollY > level.helpPanel.top)
                            level.helpPanel.scrollY = level.helpPanel.top;
                        else if (level.helpPanel.scrollY < level.helpPanel.top - (level.helpText.getHeight() - level.helpPanel.height))
                            level.helpPanel.scrollY = level.helpPanel.top - (level.helpText.getHeight() - level.helpPanel.height);
                    }
                }
                return;
            case 1:
                switch (subState) {
                    case 0:
                        switch (mode) {

                            case 0:
                                if (x < 190 && bombSelected && cameraX == 0) {
                                    moveCount = x;
                                    hitCount = y;
                                    // updateMarker runs once, on the first move of a drag.
                                    // computeLimits and updatePower run on every move.
                                    if (!autoRepeat) updateMarker();
                                    computeLimits();
                                    updatePower();
                                    autoRepeat = true;
                                }

                                mapX = bestScore - x;
                                break;
                        }

                        return;

                    case 1:
                        switch (mode) {
                            case 0:
                                if (x < 190 && bombSelected && cameraX == 0) {
                                    moveCount = x;
                                    hitCount = y;
                                    if (!autoRepeat) updateMarker();
                                    computeLimits();
                                    updatePower();
                                    autoRepeat = true;
                                }

                                mapX = bestScore - x;
                                return;

                            case 1:
                                if (cameraX == screenHeight2 - bottomMargin && x > 50 && bombSelected) {
                                    moveCount = x;
                                    hitCount = y;
                                    if (!autoRepeat) updateMarker();
                                    computeLimits();
                                    updatePower();
                                    autoRepeat = true;
                                }


                                // While aiming from the right end, the drag must not also scroll
                                // the map.
                                if (cameraX == screenHeight2 - bottomMargin && x >= 50) {
                                    return;
                                }


                                mapX = bestScore - x;
                                return;

                            default:
                                return;
                        }
                    default:
                        return;
                }
            default:
                return;
        }
    }

    // the touch point always counts as a 3x3 box
    private static boolean overlaps(int x, int y, int width, int height, int pointX, int pointY, int pointWidth, int pointHeight) {
        // Rectangles are half-open, so touching edges do not count. A block at x = 10 with width
        // 20 is hit by touch x values from 8 to 29. The pointWidth and pointHeight arguments are
        // ignored.
        if (x + width <= pointX || x >= pointX + 3) {
            return false;
        } else {
            return y + height > pointY && y < pointY + 3;
        }
    }

    /**
     * Returns a value from min to max - 1. max must be greater than min, because max == min
     * divides by zero.
     */
    private int randomBetween(int min, int max) {
        return min + Math.abs(random2.nextInt()) % (max - min);
    }

    /**
     * Folds any angle into 0..360 and then, by the symmetry of sine, into a lookup of
     * sineTable[0..90]. The table therefore needs at least 91 entries. For example, 200 reads
     * -sineTable[20], and -30 becomes 330 and reads -sineTable[30].
     */
    private static int sinDegrees(int angle) {
        angle = angle < 0 ? angle % 360 + 360 : (angle > 360 ? angle % 360 : angle);
        return angle < 91 ? sineTable[angle] : (angle < 181 ? sineTable[180 - angle] : (angle < 271 ? -sineTable[angle - 180] : -sineTable[360 - angle]));
    }

    /**
     * Returns a direction in whole degrees from (x1, y1) to (x2, y2), measured with y growing
     * downward. Results run from 0 up to, but not including, 360. When both points are equal the
     * result is 0.
     */
    private static int angleBetween(int x1, int y1, int x2, int y2) {
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int index;
        int ratio = 0;
        // ratio of the shorter to the longer side, scaled by 1024
        if (dx != 0 && dy != 0)
            ratio = dx >= dy ? (dy << 10) / dx : (dx << 10) / dy;
        // Ratio 0 covers a purely horizontal or vertical line and ratio 1024 covers an exact
        // diagonal, so neither needs a table lookup. A vertical line has dx = 0 and dy > 0, so it
        // takes the 90 - index branch below and comes out as 90.
        switch (ratio) {
            case 0:
                index = ratio;
                break;
            case 1024:
                index = 45;
                break;
            default:
                // These thresholds only choose where the scan of arcTable starts. The loop then
                // advances to the first entry not below the ratio. For ratio 512 the scan starts
                // at index 19.
                if (ratio < 181) {
                    index = 1;
                } else if (ratio < 353) {
                    index = 10;
                } else if (ratio < 544) {
                    index = 19;
                } else if (ratio < 772) {
                    index = 28;
                } else {
                    index = 37;
                }

                for (; ratio > arcTable[index]; ++index) {
                }
                break;
        }

        // The index is the angle off the longer axis, so a steep line is measured from the
        // vertical and turned back into an angle from the horizontal.
        int angle = dx >= dy ? index : 90 - index;

        // Mirrors the angle for each axis on which the target lies on the negative side. When both
        // apply, the two steps combine into 180 + angle.
        if (x2 < x1) {
            angle = 180 - angle;
        }

        if (y2 < y1) {
            angle = 360 - angle;
        }

        return angle;
    }

    /**
     * Returns the distance along the given angle, worked out from one axis difference divided by
     * the matching sine. The shift by 14 gives pixels only if sineTable holds sines scaled by
     * 16384. An axis difference of 131072 or more overflows int when shifted.
     */
    private static int projectedLength(int x1, int y1, int x2, int y2, int angle) {
        // Quadrant 0 covers 315..44 degrees, 1 covers 45..134, 2 covers 135..224 and 3 covers
        // 225..314. Near-horizontal angles divide dx by the cosine and the others divide dy by the
        // sine, so the divisor is never the smaller of the two. The angle is expected in 0..360,
        // as angleBetween returns it.
        int quadrant = (angle + 45) % 360 / 90;
        if (quadrant == 0 || quadrant == 2) {
            // A zero table entry is replaced by 1 so that the division cannot throw.
            int divisor = sinDegrees(90 - angle) == 0 ? 1 : sinDegrees(90 - angle);
            x2 = (x2 - x1 << 14) / divisor;
            return Math.abs(x2);
        } else {
            int divisor = sinDegrees(angle) == 0 ? 1 : sinDegrees(angle);
            y2 = (y2 - y1 << 14) / divisor;
            return Math.abs(y2);
        }
    }


}
