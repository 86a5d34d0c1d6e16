/*
 * Runs a two-sided, turn-based shooting game on its own thread. The key and pointer callbacks only
 * record a command or a press point; run consumes that command according to screenState, advances
 * play every 40 ms and repaints. initGame or initLevel load the assets through setState(5), build
 * both sides in loadLevel, and start a turn with setMode(0). A shooter is picked by touch, by
 * moveCursor over the per-level adjacency tables, or at random for the computer. stepProjectile
 * flies the shot on a fixed-point arc, checkCollisions scores hits, and checkRoundEnd opens the
 * result screen. layoutAds places the banners that initAds, onAdReceived and onAdFailed fill,
 * after each screen change.
 */
package game;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import unnamed.AdCallback;
import unnamed.AdDialog;
import unnamed.AdLauncher;
import unnamed.SoundBank;

/**
 * Canvas that is also the Runnable for its own thread and the AdCallback for ad events.
 *
 * This is the game screen with its own frame loop. screenState selects the screen (0 menu, 1 play,
 * 3, 4 and 5 other screens). In play, mode selects the step: 0 and 1 aim for each side, 2 and 3
 * switch to them, and 4 is the shot in flight. phase says whose turn it is.
 *
 * Canvas that moves a selection through two actor arrays, one per side, using per-level adjacency
 * tables. moveCursor turns number keys into moves for whichever side the current phase names.
 *
 * The game canvas.
 */
public final class GameCanvas extends Canvas implements AdCallback, Runnable {

    /**
     * Actor state meaning free: the actor can be picked or hit. checkCollisions scores only
     * against targets in this state. Elsewhere in the class, 1 marks the chosen or flying actor
     * and -1 marks one that is used up and no longer drawn.
     */
    private final static int IDLE = 0;

    /**
     * Phase value for side A's turn. It equals the literal 0 that most of the class compares phase
     * against, so the two spellings must stay equal or the branches would disagree about whose
     * turn it is.
     */
    private final static int PHASE_A = 0;

    /**
     * The owning midlet. Its display runs vibrate. The result screen stores this canvas in it
     * before passing it to AdLauncher.
     */
    public EarthMidlet midlet;
    /**
     * Static, so every canvas shares one instance. The constructor builds it only while it is
     * still null, and paint uses it to draw the level number and both scores.
     */
    private static NumberFont numberFont;
    MenuScreen menu;
    /**
     * run keeps looping only while the thread executing it is the one stored here. A later
     * startThread call therefore makes an older loop stop after its current pass.
     */
    private Thread thread;// 线程对象
    /**
     * Reused within each pass of run. It first holds the pass's start time, then is overwritten
     * with the elapsed milliseconds, which decide how long the loop sleeps.
     */
    private long frameStartTime;// 线程起始时间
    /**
     * Besides 0 and 1, setState uses 3 for the result screen, 4 for a screen whose buttons wait 25
     * ticks, and 5 for the start prompt drawn over the field.
     */
    int screenState;      // 0 = menu, 1 = game
    /**
     * 0 pits side A against the computer, which picks and fires side B's shots inside run. 1 lets
     * a second player control side B with keys and touch. It also chooses the turn images and
     * score labels that paint draws, and which result buttons setState(3) builds.
     */
    int subState;
    /**
     * Current play step. It is written only at the end of setMode, so an early return from setMode
     * leaves the old value. run's handling of modes 2 and 3 relies on that to retry a pick.
     */
    private int mode;
    /**
     * Fixed design size of 240 by 320, set by the constructor. Camera limits, banner placement and
     * updateCamera use these values rather than the real screen size.
     */
    private int designHeight, designWidth;
    /**
     * Width of the whole field in pixels. loadLevel sets 1200 for every level, so with a 240-wide
     * view the camera travels from 0 to 960.
     */
    private int fieldWidth;
    /**
     * Set per level: 720 for levels 1 to 17 and 600 for level 18.
     */
    private int canvasWidth;
    // 当前输入的值
    int command = 0;
    /**
     * Command codes produced by the soft keys, by '*' and '#', and by two raw key pairs. run
     * compares command against them to pause, leave a screen or open the store page, so keyPressed
     * and run must see the same values.
     */
    int keyLeft = 6;
    int keyRight = 7;
    /**
     * Frame count for the current screen, increased once per active pass. setState zeroes it for
     * screens 3, 4 and 5. The waits of 2, 25, 50 and 60 ticks, the 2-frame power steps and the ad
     * refresh all read it.
     */
    int tickCount;
    /**
     * Frames since the last setMode(0) or setMode(1). The fire key selects or launches only after
     * this passes 40, about 1.6 s at 40 ms per frame, so a turn cannot be fired straight away.
     */
    private int frameCounter;
    /**
     * Real canvas size, read once in the constructor. paint uses it for the clip reset and the
     * prompt centring, and setState places the home button from it.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Horizontal scroll of the field in field pixels: 0 shows side A and fieldWidth - designWidth
     * (960) shows side B. paint translates by its negative, and touch picks on side B add it to
     * the screen x.
     */
    private int cameraX;
    /**
     * Vertical scroll. It is 0 at rest and negative while a shot climbs above y 100, which makes
     * paint draw the field lower so the shot stays in view.
     */
    private int cameraY;
    /**
     * Pending choice on screens 3 and 4: 0 for the back button, 1 for home, 2 for the ad banner.
     * run reads it when a fire command arrives. Screen 4 sets -1 when a release hit no button.
     */
    private int adState;
    /**
     * Counts from 0 to 20 and wraps, advanced once per play frame.
     */
    private byte animFrame;
    private Random random;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private Image earthImage;
    private Image backdrop;
    private Image promptImage;
    private Panel backButton;
    private Panel homeButton;
    private Image winImage;
    private Image congratsImage;
    private Image loseImage;
    private Image tieImage;
    private Image levelImage;
    private Image extraImage;
    /**
     * Explosion sound player. The first playEffects call builds it, and later calls reuse it.
     */
    private Player bombSound;
    /**
     * Time step t since launch, zeroed by resetRound. stepProjectile adds 1 per frame and uses it
     * in both the linear and the falling term of the arc.
     */
    private int flightStep;
    private Image mobImage;
    private Image playerImage;
    private Image p1Image;
    private Image p2Image;
    private Image playerAImage;
    private Image playerBImage;
    private Image mobileTurnImage;
    private Image yourTurnImage;
    private Image playerATurnImage;
    private Image playerBTurnImage;
    private Image powerBarImage;
    private Image powerFillImage;
    private Image[] ballImages;
    private Image[] bombImages;
    private Image angleImage;
    private Image[] explosionImages;
    private Image[] trailImages;
    private Image[] trail2Images;
    /**
     * Twenty aiming-arrow frames. arrowFrame chooses which one paint draws at markerX, markerY
     * while a shooter is selected.
     */
    private Sprite[] arrowSprites;
    /**
     * Current level; levels 1 to 18 have layouts. setState(3) raises it to 19 after level 18's
     * result (after a win in subState 0, after any result in subState 1), and the result screen
     * then offers only play-again.
     */
    private int level;
    private int nextLevel;
    /**
     * Side A's actors, addressed by bombIndex. Every loadLevel call replaces the array.
     */
    private Block[] actorsA;
    /**
     * Side B's actors, addressed by currentRock and placed mirrored at the right end of the field.
     */
    private Block[] actorsB;
    /**
     * Whose turn it is: 0 for side A or enemyPhase for side B. Most methods branch on it and do
     * nothing for any other value.
     */
    private int phase;
    private int pageIndex;
    /**
     * Phase value for side B. It is set to 1 in the constructor and not changed afterwards in this
     * class.
     */
    private int enemyPhase;
    /**
     * True once a shooter is chosen for aiming. paint then shows the arrow and the power bar, and
     * the next fire key or pointer release launches the shot.
     */
    private boolean bombSelected;
    /**
     * Marks an input in progress. keyPressed and pointerPressed set it; setMode, initGame,
     * initLevel and the end of pointerReleased clear it. The scroll snap and the handover fire in
     * pointerReleased act only while it is set.
     */
    private boolean touched;
    /**
     * True once aiming input has begun. pointerDragged refreshes the marker only on the first drag
     * step, while this is still false.
     */
    private boolean aimStarted;
    // direction index into the adjacency tables
    private int cursorX;
    private int cursorY;
    /**
     * These three fields are columns 1, 2 and 3 of the adjacency tables; column 0 is written as a
     * literal in moveCursor. There, dirTwo is read as column 2 for KEY_NUM2 and dirThree as
     * column 3 for KEY_NUM8.
     */
    private int dirOne;
    private int dirTwo;
    private int dirThree;
    private int levelTime;
    /**
     * Point where the aiming drag began, in screen pixels. computeLimits measures angle and power
     * from dragX, dragY back to this point. A press that hits no actor sets all four drag fields
     * to -1. pressX also anchors scroll drags.
     */
    private int pressX;
    private int pressY;
    private int dragX;
    private int dragY;
    /**
     * Where the aiming arrow is drawn, in field coordinates. updateMarker refreshes it from the
     * chosen actor's position every frame while choosing.
     */
    private int markerX;
    private int markerY;
    private int arrowFrame;           //Frame index derived from the aiming angle (0..19)
    /**
     * Field position of the running explosion: the top-left of the target that was hit.
     */
    private int explosionX;
    private int explosionY;
    /**
     * Explosion frame index. startExplosion sets -1, mode 4 adds 1 each frame, and at 9 the
     * explosion ends, so paint shows frames 0 to 8.
     */
    private int explosionTimer;
    /**
     * True while an explosion plays. It blocks a second score from the same shot and stops
     * stepProjectile from ending the turn until the animation is over.
     */
    private boolean bombing;
    /**
     * Camera slide requests, handled per frame in run. scrollToStart moves the camera toward 0 and
     * scrollToEnd toward fieldWidth - designWidth; each clears itself on arrival.
     */
    private boolean scrollToStart;
    private boolean scrollToEnd;
    /**
     * Outcome flags that checkRoundEnd sets together, with exactly one of them true. setState(3)
     * and the result screen read them.
     */
    private boolean won;
    private boolean lost;
    private boolean draw;
    /**
     * Direction of the idle bobbing. While it is true the y value grows, which moves actors down
     * the screen; resetRound sets it back to true.
     */
    private boolean directionUp;
    private boolean scrollStarted = false;
    /**
     * pressX minus the current drag x. On release, a value beyond 5 in either direction starts a
     * camera slide.
     */
    private int dragDistance;
    private int elapsedTicks;
    /**
     * Call count for bobItems, which flips directionUp every 9 calls on side A's turn and every 8
     * on side B's.
     */
    private int bobCount;
    /**
     * Frames the camera has rested at the starting end during the opening scroll. After 30 the
     * slide to the other side begins.
     */
    private int idleTicks;
    /**
     * True from resetRound until the opening camera move has started or been skipped. While it is
     * set, run waits at the starting end before sliding.
     */
    private boolean introScroll;
    /**
     * Trail points of the current shot, stored as decimal strings, one pair per flight step. paint
     * parses them back to draw the trail, and resetRound empties both vectors.
     */
    private Vector trailX;
    private Vector trailY;
    /**
     * Points for side A and side B. Each scoring hit adds 100, and checkRoundEnd compares the two
     * totals once a side is used up.
     */
    private int bombScore;
    private int otherScore;
    /**
     * Width in pixels of side A's power-bar fill, set to bombVelocity * 7 + 6 wherever the power
     * changes: power 5 gives 41 and power 12 gives 90.
     */
    private int lengthPx;
    /**
     * Index of side A's chosen actor. It is used both in actorsA and as the row in the level's
     * adjacency table.
     */
    private int bombIndex;
    /**
     * Launch point of side A's shot, 10 pixels left of and above the actor, set by
     * highlightSelection.
     */
    private int bombStartX;
    private int bombStartY;
    /**
     * Current position of side A's shot, recomputed on every step from the launch point rather
     * than accumulated.
     */
    private int bombX;
    private int bombY;
    /**
     * Side A's launch power, 0 to 12. A power of 0 cancels the launch in stepProjectile.
     */
    private int bombVelocity;
    /**
     * Side A's launch angle in degrees, with y growing downward. Aiming keeps it between 310 and
     * 359, so shots leave up and to the right.
     */
    private int angle;
    /**
     * Power-bar fill width for side B, jumpPower * 7 + 6.
     */
    private int lengthPx2;
    /**
     * Index of side B's chosen actor in actorsB and its row in the adjacency table.
     */
    private int currentRock;
    /**
     * Launch point of side B's shot: the actor's own position with no offset.
     */
    private int rockStartX;
    private int rockStartY;
    private int rockX;
    private int rockY;
    /**
     * Side B's launch power. Player input keeps it between 0 and 12. The computer may set 13,
     * because the per-frame clamp on it applies only when subState is 1.
     */
    private int jumpPower;
    /**
     * Side B's launch angle. Player input keeps it between 180 and 230, so shots leave up and to
     * the left.
     */
    private int angle2;
    /**
     * Frames the computer turn counts before it fires.
     */
    private int aiWait;
    /**
     * True once the computer has chosen a shooter and an aim for this turn.
     */
    private boolean aiPlaced;
    private Image scoreImage;
    private Panel gameOverPanel;
    /**
     * Each adjacency table is indexed by an entry number, and every entry holds exactly four int
     * lists. Each value in those lists is an entry number of the same table. Empty lists are
     * zero-length arrays and never null, so loops over them need no null check.
     *
     * Each per-level table is laid out as [actor index][direction column 0 to 3][candidate actor
     * indices in preference order]. Both sides walk the same table, so every index in it must be
     * valid for actorsA and for actorsB.
     */
    private int[][][] adjacency1;
    /**
     * adjacencyN serves level N and has one row per actor of that level, for example 12 rows for
     * level 1 and 3 for level 18. A table with fewer rows than its level has actors would fail
     * once bombIndex or currentRock passed its end.
     */
    private int[][][] adjacency2;
    private int[][][] adjacency3;
    private int[][][] adjacency4;
    private int[][][] adjacency5;
    private int[][][] adjacency6;
    private int[][][] adjacency7;
    private int[][][] adjacency8;
    private int[][][] adjacency9;
    private int[][][] adjacency10;
    private int[][][] adjacency11;
    private int[][][] adjacency12;
    private int[][][] adjacency13;
    private int[][][] adjacency14;
    private int[][][] adjacency15;
    private int[][][] adjacency16;
    private int[][][] adjacency17;
    private int[][][] adjacency18;
    /**
     * When true, run rebuilds the ad request through initAds at a fixed interval of ticks.
     */
    boolean refreshAds;
    /**
     * Counter that run advances toward the refresh limit.
     */
    private byte adRefreshCount;
    /**
     * Ad banner panel. images[0] holds the banner and images[1] the same banner with a one-pixel
     * red frame. The first received or failed ad request creates it.
     */
    Panel adView;
    /**
     * Built-in banner, made from two resource images on the first initAds call. layoutAds places
     * it, and a tap on the result screen opens the store page.
     */
    Panel houseBanner;
    /**
     * Ad request object created by initAds. onAdReceived accepts only data that is this same
     * instance, and openAdLink plays it when no fallback image is shown.
     */
    private SoundBank soundBank;
    /**
     * Fallback banner images, one per adUrls entry, loaded on the first failed request.
     */
    private Image[] adImages;
    /**
     * Link for each fallback image. openAdLink opens the entry at adIndex, so the link always
     * matches the image shown.
     */
    private String[] adUrls;
    /**
     * True while adView shows a fallback image instead of a received banner. openAdLink and the
     * result screen's fire handling branch on it.
     */
    private boolean adFallbackShown;
    /**
     * Which fallback image adView shows. Each further failed request moves it one step and wraps
     * after the last.
     */
    private byte adIndex;
    /**
     * Set once an image banner has arrived. Later failed requests then leave the banner untouched.
     */
    private boolean adReady;
    /**
     * Random source for randomBetween, separate from random.
     */
    private Random random2;
    // Sine for 0..90 degrees in 1-degree steps, scaled by 16384
    private static short[] sineTable = {0, 286, 572, 857, 1143, 1428, 1713, 1997, 2280, 2563, 2845, 3126, 3406, 3686, 3964, 4240, 4516, 4790, 5063, 5334, 5604, 5872, 6138, 6402, 6664, 6924, 7182, 7438, 7692, 7943, 8192, 8438, 8682, 8923, 9162, 9397, 9630, 9860, 10087, 10311, 10531, 10749, 10963, 11174, 11381, 11585, 11786, 11982, 12176, 12365, 12551, 12733, 12911, 13085, 13255, 13421, 13583, 13741, 13894, 14044, 14189, 14330, 14466, 14598, 14726, 14849, 14968, 15082, 15191, 15296, 15396, 15491, 15582, 15668, 15749, 15826, 15897, 15964, 16026, 16083, 16135, 16182, 16225, 16262, 16294, 16322, 16344, 16362, 16374, 16382, 16384};
    // Tangent for 0..45 degrees in 1-degree steps, scaled by 1024
    private static short[] arcTable = {0, 18, 36, 54, 72, 90, 108, 126, 144, 162, 181, 199, 218, 236, 255, 274, 294, 313, 333, 353, 373, 393, 414, 435, 456, 477, 499, 522, 544, 568, 591, 615, 640, 665, 691, 717, 744, 772, 800, 829, 859, 890, 922, 955, 989, 1024};

    /**
     * Sets the starting values, keeps the midlet, loads the menu, starts the frame thread,
     * prepares the sound and opens the AdDialog. The canvas shows the menu first because
     * screenState starts at 0.
     */
    public GameCanvas(EarthMidlet midlet) {
        this.pageIndex = 0;
        this.enemyPhase = 1;
        this.bombSelected = false;
        this.touched = false;
        this.aimStarted = false;
        this.cursorX = 0;
        this.cursorY = 0;
        // Direction columns of the adjacency tables. moveCursor compares cursorX against these
        // values, so they must stay 1, 2 and 3 to match the four-column layout of every table.
        this.dirOne = 1;
        this.dirTwo = 2;
        this.dirThree = 3;
        this.bombing = false;
        this.scrollToStart = false;
        this.scrollToEnd = false;
        this.directionUp = false;
        this.introScroll = false;
        // Every value in these literals is an actor index. Moving, adding or removing an actor in
        // loadLevel therefore means renumbering that level's table and its row count.
        this.adjacency1 = new int[][][]{{{1, 10, 9, 11}, {5, 3, 7}, {2, 6, 4, 3}, {8, 7, 9}}, {{10, 9, 11}, {0, 5, 2, 7}, {6, 2, 11}, {9, 8, 7}}, {{11, 1, 6, 10}, {3, 4, 0, 5}, {6, 4}, {1, 0, 7, 9, 8}}, {{2, 11, 0, 1, 9, 10}, new int[0], {4, 6}, {5, 7, 0, 8}}, {{6, 2, 11, 10, 9}, {3}, new int[0], {3, 5, 2, 0, 7, 1, 8}}, {{0, 1, 9, 10, 11}, new int[0], {3, 4, 2, 6}, {7, 8, 9}}, {{11}, {4, 3, 5}, new int[0], {2, 11, 1, 10, 0, 8, 9, 7}}, {{8, 0, 1, 9, 10, 11}, {5}, {5, 3, 4, 0, 2, 6}, {8}}, {{9, 10}, {7, 5}, {1, 0, 2, 11, 6, 4, 3}, new int[0]}, {{10}, {8, 1, 0, 7, 5}, {10, 1, 11, 6, 2, 3, 4}, {8, 7}}, {new int[0], {1, 9, 11, 2, 0, 3, 5, 7}, {11, 6, 2, 4}, {8, 7, 9}}, {new int[0], {2, 6, 4, 3, 5}, {6, 4}, {10, 1, 0, 9, 8, 7, 2}}};
        this.adjacency2 = new int[][][]{{{6, 4, 3, 10, 2, 5, 1}, new int[0], {7, 9}, {4, 8}}, {new int[0], {3, 7, 9, 10, 6, 0, 8, 4}, new int[0], {10, 2, 5}}, {{5, 10}, {4, 6, 7, 0, 8, 9}, {10, 6, 3, 7, 1}, {5}}, {{1, 10}, {7, 9, 6, 0, 8}, new int[0], {10, 6, 2, 4, 5}}, {{2, 6, 10, 5, 1}, {8, 0, 9}, {6, 0, 3, 7}, new int[0]}, {new int[0], {2, 4, 8, 6, 0, 9, 7}, {1, 10, 3, 6, 7}, new int[0]}, {{10, 1, 5}, {0, 8, 9}, {3, 7}, {2, 4}}, {{3, 6, 1, 10, 5}, {9, 0, 8}, new int[0], {6, 0, 4, 2}}, {{0, 6, 4, 10, 2, 5, 3, 1}, new int[0], {0, 7, 9}, new int[0]}, {{7, 0, 6, 3, 10, 1, 2, 5}, new int[0], new int[0], {0, 8, 4, 6}}, {{1, 5}, {6, 4, 7, 0, 8, 9}, {3, 7, 1}, {2, 5, 4}}};
        this.adjacency3 = new int[][][]{{{5, 1}, {9}, {4, 6, 7, 9, 2, 3, 8, 1}, new int[0]}, {{8}, {4, 6, 9, 0}, {3, 2, 6, 7}, {5, 0}}, {{8}, {7, 9}, new int[0], {3, 1, 5, 6, 4, 0}}, {{8}, {6, 4, 9, 7}, {2, 7}, {1, 5, 4, 0}}, {{1, 8, 3, 5}, {9}, {6, 7, 3, 2}, {0, 5}}, {{8}, {0, 4, 9}, {1, 3, 2, 4, 6, 7}, new int[0]}, {{3, 2, 8, 1}, {9}, {7}, {4, 0, 1, 5}}, {{2, 3, 8}, {9}, new int[0], {6, 4, 0, 3, 1, 5}}, {new int[0], {3, 6, 1, 4, 9, 7, 0}, {2, 3}, {5, 1}}, {{6, 4, 3, 1, 8, 5, 2}, new int[0], {6, 7}, {4, 0}}};
        this.adjacency4 = new int[][][]{{{1, 3, 4, 9, 5, 8, 7}, new int[0], {1}, {3, 5, 2, 6, 7}}, {{9, 4}, {0, 3}, new int[0], {4, 3, 5, 8, 2, 6, 7}}, {{5, 6, 8, 7, 9, 4}, new int[0], {3, 0, 1}, {6, 7}}, {{4, 5, 1, 8, 7, 9}, {0, 2}, {1, 0, 4}, {5, 2, 6, 7}}, {{9, 8}, {1, 3, 5, 0, 2}, {1, 9}, {8, 5, 6, 7}}, {{8, 4, 7, 9}, {3, 2, 6, 0}, {4, 3, 1}, {6, 7}}, {{7, 8, 9}, {2}, {5, 3, 4, 1, 0}, {7}}, {new int[0], {6, 5, 2, 3, 0}, {8, 4, 9, 1}, new int[0]}, {{9}, {5, 3, 6, 2, 0}, {4, 9, 1}, {7, 6}}, {new int[0], {1, 4, 3, 0, 5, 2}, new int[0], {4, 8, 7, 5, 6}}};
        this.adjacency5 = new int[][][]{{{3, 7, 8, 2}, new int[0], {9, 6, 5, 4, 1}, new int[0]}, {{2, 8}, {4}, new int[0], {4, 5, 8, 7, 6, 3, 9, 0}}, {new int[0], {1, 4, 5, 6, 9, 0}, new int[0], {8, 5, 7, 3}}, {new int[0], {6, 9, 0, 4}, {7, 8, 5, 2, 1}, {0}}, {{1, 5, 2, 8, 7, 3}, new int[0], {1}, {5, 6, 9, 0}}, {{8, 7}, {6, 9, 0}, {4, 1, 2}, {7, 6, 3, 9, 0}}, {{7, 8, 3, 5, 2}, new int[0], {5, 4, 1}, {9, 0}}, {new int[0], {5, 6, 9, 4, 0}, {8, 2, 1}, {3}}, {new int[0], {5, 4, 6, 9, 0}, {2, 1}, {7, 3}}, {{3, 7, 5, 8, 2}, new int[0], {6, 5, 4, 1}, {0}}};
        this.adjacency6 = new int[][][]{{{6, 5, 9, 1, 7, 3, 8, 2}, new int[0], {4, 1, 2}, {6, 3}}, {{8, 7, 3, 9, 2}, {4, 0}, {2}, {5, 9, 6}}, {new int[0], {4, 0}, new int[0], {1, 8, 5, 9, 7, 6, 3, 4, 0}}, {new int[0], {6, 9, 5, 4, 0}, {7, 8, 2, 1}, new int[0]}, {{5, 1, 9, 8, 7, 3}, {0}, {1, 2}, {0, 6}}, {{9, 7, 3, 8}, {4, 0}, {1, 2}, {6}}, {{3, 7, 9}, {0, 4}, {9, 5, 1, 8, 2, 4}, new int[0]}, {new int[0], {9, 5, 6, 4, 0}, {8, 2, 1}, {3}}, {new int[0], {1, 5, 4, 0, 2}, {2}, {7, 9, 3, 6}}, {{7, 3, 8}, {5, 4, 6, 0}, {1, 8, 2}, {3, 6}}};
        this.adjacency7 = new int[][][]{{{9, 7, 8, 3, 2}, new int[0], {4, 5, 1}, {6}}, {{8, 2, 7}, {4, 5, 0}, new int[0], {9, 3, 6}}, {new int[0], {5, 1, 4, 9, 0, 6}, new int[0], {8, 7, 3, 6}}, {new int[0], {6, 0, 4, 5}, {7, 8, 9, 1, 2}, new int[0]}, {{1, 9, 8, 7, 3, 2}, new int[0], {5}, {0, 6}}, {{1, 2, 8, 7, 3}, new int[0], new int[0], {4, 1, 9, 0, 6, 3}}, {{3, 7, 8, 2}, new int[0], {0, 9, 1, 4, 5, 2}, new int[0]}, {new int[0], {9, 4, 0, 6, 5, 1}, {8, 2}, {3}}, {new int[0], {1, 4, 9, 5, 0, 6}, {2}, {7, 3, 6}}, {{7, 8, 2, 3}, {4, 0, 5, 6}, {1, 2, 5}, {3, 6}}};
        this.adjacency8 = new int[][][]{{{8, 1, 2, 3}, new int[0], {4, 7, 5}, {6, 3}}, {new int[0], {8, 4, 7, 0, 5, 6}, {2, 5}, {3, 6}}, {{1}, {5, 7, 4, 0}, new int[0], {8, 1, 6, 3, 0}}, {new int[0], {6, 0, 4}, {8, 1, 2, 5, 7}, new int[0]}, {{8, 1, 2, 3}, new int[0], {7, 5, 2}, {0, 6, 3}}, {{2, 1}, {7, 4}, new int[0], {7, 8, 0, 6, 3, 1, 4}}, {{3, 1}, {0}, {0, 4, 8, 7, 5, 2}, new int[0]}, {{5, 2, 8, 1, 3}, new int[0], {5, 2}, {4, 8, 0, 6, 3}}, {{1, 2}, {4, 7, 0}, {5, 2, 7}, {3, 6, 0}}};
        this.adjacency9 = new int[][][]{{{2, 5}, {1, 3}, new int[0], {1, 2, 4, 5, 3, 7, 6, 8}}, {{2, 4, 5, 7, 8}, {3}, {0}, {3, 4, 6, 8}}, {{5}, {1, 0, 4, 3, 6}, {0}, {5, 4, 7, 8}}, {{4, 6, 5, 7, 8, 2}, new int[0], {1, 0}, {6, 8}}, {{5, 2, 7}, {3, 1, 6}, {0}, {8}}, {new int[0], {4, 2, 7, 1, 6, 3}, {2, 0}, {7, 8}}, {{4, 7, 2, 5}, {3}, {4, 3, 1, 0}, {8}}, {{5}, {4, 6, 3, 1, 8}, {5, 4, 2, 0}, {8}}, {{7, 5, 2}, {6, 3, 1}, {7, 6, 4, 5, 3, 1, 2, 0}, new int[0]}};
        this.adjacency10 = new int[][][]{{new int[0], {3, 8, 1, 4, 5, 7}, {6, 2, 7}, {3, 8}}, {{8, 3, 0, 6, 2}, new int[0], {4, 5, 7}, {8}}, {{6, 0}, {7, 5, 4, 1, 8}, {7}, {6, 0, 3, 8}}, {{0, 6}, {8, 1, 4, 5}, {0, 6, 2, 7}, {8}}, {{6, 0, 2, 3, 7}, new int[0], {5, 7}, {1, 8}}, {{2, 6, 7, 0, 3}, {4}, {7}, {4, 1, 8, 3}}, {new int[0], {4, 5, 1, 7, 3}, {2, 7}, {0, 3, 8}}, {{2, 6, 0}, {5, 4, 1}, new int[0], {8, 3, 1}}, {{3, 0, 6}, {1, 4}, {7, 2, 5}, new int[0]}};
        this.adjacency11 = new int[][][]{{{1, 3, 8, 5, 6, 7}, {4}, new int[0], {2, 5}}, {{3, 8, 7}, {0, 4, 2}, new int[0], {5, 2, 6, 7}}, {{5, 6, 7, 1, 3, 8}, {4}, {0}, new int[0]}, {{8}, {1, 0, 4, 2, 5}, new int[0], {6, 7, 5}}, {{0, 1, 3, 8, 2, 5, 6, 7}, new int[0], {0}, {2}}, {{6, 7, 8}, {2, 4, 0}, {1, 3, 0}, new int[0]}, {{7}, {5, 2, 4, 0}, {3, 8, 1}, new int[0]}, {new int[0], {6, 5, 2, 4, 0, 1}, {8, 3}, new int[0]}, {new int[0], {3, 1, 0, 4, 2, 5}, new int[0], {7, 6}}};
        this.adjacency12 = new int[][][]{{{1, 7}, {4, 5, 2}, {3, 8}, {2, 6}}, {new int[0], {0, 4, 2, 3, 8, 5}, {3}, {7, 6}}, {{7, 1, 0}, {4, 5}, {0, 3, 8, 5}, {6}}, {{1, 7}, {8, 5, 4}, {8}, {0, 2, 6, 7}}, {{0, 1, 2, 3}, new int[0], {5, 8}, {2, 6, 7}}, {{3, 0, 8, 1, 7}, new int[0], {8}, {4, 2, 6}}, {{7}, {2, 4}, {0, 3, 1, 8, 5}, new int[0]}, {new int[0], {6, 2, 4, 5}, {1, 0, 3, 8}, {6}}, {{3, 1, 7}, {5, 4}, new int[0], {3, 5, 1, 0, 2, 7, 6}}};
        this.adjacency13 = new int[][][]{{{4, 5, 6, 1}, new int[0], {2, 7, 1, 6}, {3}}, {{6, 5}, {7, 2, 0}, new int[0], {5, 2, 4, 0, 3, 7}}, {{5, 6, 4}, {7, 0}, {1, 6, 7}, {4, 0, 3}}, {{4, 5, 6}, {0, 7}, {4, 0, 5, 2, 7, 6, 1}, new int[0]}, {{5, 6}, {0, 2, 7}, {5, 2, 6, 1}, {3}}, {{6}, {2, 1, 7, 4, 0, 3}, {6, 1}, {4, 0, 3}}, {new int[0], {1, 5, 2, 7, 4, 0, 3}, new int[0], {5, 4, 3}}, {{2, 5, 1, 6, 4}, new int[0], {1}, {0, 4, 3}}};
        this.adjacency14 = new int[][][]{{{4, 3, 5, 6}, new int[0], {2, 1, 6}, {3}}, {{6, 5}, {2, 0}, new int[0], {5, 2, 4, 0, 3}}, {{5, 6, 1, 4}, {0}, {1}, {4, 0, 3}}, {{4, 5, 6}, {0}, {4, 0, 2, 1}, new int[0]}, {{5, 6}, {0, 2, 3}, {2, 1}, {3}}, {{6}, {2, 1, 4, 0, 3}, {6, 1}, {4, 0, 3}}, {new int[0], {1, 2, 4, 0, 3}, new int[0], {5, 4, 3}}};
        this.adjacency15 = new int[][][]{{new int[0], {4, 5, 1, 3, 2}, new int[0], {1, 2}}, {{0}, {3, 4, 5, 2}, {0, 4}, {2}}, {{1, 0}, {3, 5}, {1, 3, 4}, new int[0]}, {{1, 4, 0, 2}, {5}, {4, 5}, {2}}, {{0, 1}, {5, 3}, new int[0], {1, 3, 2}}, {{4, 3, 1, 0}, new int[0], new int[0], {3, 2}}};
        this.adjacency16 = new int[][][]{{{4}, {3}, new int[0], {1, 2}}, {{4}, {3}, {0}, {2}}, {{4}, {3}, {1, 4, 3, 0}, new int[0]}, {{1, 4}, new int[0], {0}, {2}}, {new int[0], {1, 3}, {0}, {2}}};
        this.adjacency17 = new int[][][]{{new int[0], {1, 3}, new int[0], {2}}, {{0, 2}, new int[0], new int[0], {3}}, {new int[0], {3, 1}, {0}, new int[0]}, {{2, 0}, new int[0], {1}, new int[0]}};
        this.adjacency18 = new int[][][]{{{1}, {2}, new int[0], {1, 2}}, {new int[0], {2, 0}, {0}, new int[0]}, {{1, 0}, new int[0], {0}, new int[0]}};
        // Three links, so onAdFailed loads three fallback images, named ad0.png to ad2.png, and
        // cycles through them.
        this.adUrls = new String[]{"http://store.ovi.com/content/259031", "http://store.ovi.com/content/255396", "http://store.ovi.com/content/264213"};
        this.adReady = false;
        this.random2 = new Random();
        // Full-screen mode is requested before getWidth and getHeight are read below.
        setFullScreenMode(true);
        this.midlet = midlet;
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        // Layout works in a 240 by 320 space. run and keyPressed act only when the real width is
        // 240.
        this.designWidth = 240;
        this.designHeight = 320;
        // menu has no initializer, so it is always null here and each canvas builds its own
        // MenuScreen. Only numberFont is reused across canvases.
        if (this.menu == null) {
            if (GameCanvas.numberFont == null) {
                GameCanvas.numberFont = new NumberFont();
            }
            this.menu = new MenuScreen(this, GameCanvas.numberFont);
        }
        // Menu images are loaded here, before the frame thread starts drawing.
        this.menu.loadImages();
        // The frame thread starts here, before random, bombSound and the ad dialog exist. run does
        // no work until EarthMidlet.canvas is shown with a width of 240.
        this.startThread();
        this.random = new Random();
        // screenState is still 0 here, so playEffects prepares the explosion player without
        // starting it. It then vibrates for 300 ms if the menu's vibration setting is on.
        this.playEffects();
        // The table carries only an appId entry, and the AdDialog object is not kept in any field.
        Hashtable hashtable = new Hashtable<>();
        hashtable.put("appId", "YOUR_APP_ID");
        new AdDialog(midlet, hashtable);
    }

	/**
	 * Places any existing banners, builds and loads a fresh SoundBank ad request, and creates the
	 * house banner on the first call only. run calls this again on each refresh; because
	 * onAdReceived compares identity, results from older requests are then ignored.
	 */
	public final void initAds() {
		layoutAds();
		this.soundBank = new SoundBank(this);
		this.soundBank.load();
		
		if (this.houseBanner == null) {
			this.houseBanner = new Panel(0, 0, "/res/ownAd0.png",
					"/res/ownAd1.png");
		}
	}

	/**
	 * Callback for a delivered ad. For an image it replaces adView's banner, builds the framed
	 * copy in images[1], sets adReady and clears the fallback flag. A text result is read and
	 * dropped. It always ends with layoutAds, so the banner's final position follows the current
	 * screen.
	 */
	public final void onAdReceived(Object data) {
		System.out.println("==========vservAdReceived==========");
		// Only results from the current soundBank are used. Data from any other object goes
		// straight to layoutAds.
		if (data == this.soundBank) {

			if (this.soundBank.getType().equals("image")) {

				// Sets the banner image.
				Image banner = (Image) this.soundBank.getContent();

				// Setup the Ad banner
				if (this.adView == null) {
					// The first banner creates adView centred on the real canvas width. Later
					// banners reuse the panel and only swap its images.
					this.adView = new Panel((this.getWidth() - banner.getWidth()) >> 1, 0,
							banner, null);
				}
				this.adView.images[0] = banner;

				// updating banner image
				Image img = Image.createImage(this.adView.width,
						this.adView.height);
				Graphics g = img.getGraphics();
				g.drawImage(this.adView.images[0], 0, 0, Graphics.TOP
						| Graphics.LEFT);
				g.setColor(0xFF0000);
				// One-pixel red border, inset by one so the right and bottom lines fall inside the
				// copy.
				g.drawRect(0, 0, this.adView.width - 1, this.adView.height - 1);

				this.adView.images[1] = img;
				// Width and height now follow the received image, so a banner of a new size is
				// placed and hit-tested at its real size.
				this.adView.width = this.adView.images[0].getWidth();
				this.adView.height = this.adView.images[0].getHeight();

				// This repositions against designWidth, not the canvas width used when the banner
				// was created.
				this.adView.x = (this.designWidth - this.adView.width) >> 1;
				this.adView.y = 0;

				System.out.println("Banner width:" + img.getWidth());
				System.out.println("Banner height:" + img.getHeight());

				// From here on, onAdFailed returns at once, so a failure after a success keeps the
				// received banner.
				this.adReady = true;
				this.adFallbackShown = false;
			} else if (this.soundBank.getType().equals("text")) {
				this.soundBank.getContent();
			}
		}

		// layoutAds replaces the x and y set above on every screen except the menu and the
		// subState 0 result screen, where it parks the banner at (1000, 500).
		this.layoutAds();
	}

	/**
	 * Callback for a failed ad request. Unless a real banner has arrived, it shows the next
	 * built-in fallback image in adView, building the panel and loading the images on first use.
	 * Any exception, such as a missing resource, ends it silently.
	 */
	public final void onAdFailed() {
		System.out.println("==========vservAdFailed==========");
		if (this.adReady) {
			return;
		}
		try {
			// fallback cycle between own ads
			if (this.adImages == null) {
				this.adImages = new Image[this.adUrls.length];
				// One fallback image per link: with three links the names are ad0.png, ad1.png and
				// ad2.png under /res.
				for (byte i = 0; i < this.adImages.length; i++) {
					this.adImages[i] = Image.createImage("/res/ad" + i
							+ ".png");
				}
				this.adIndex = 0;
			}

			// The first failure with no banner shows image 0 and marks the fallback as shown.
			if (this.adView == null) {
				this.adView = new Panel(0, 0, this.adImages[this.adIndex],
						null);
				this.adIndex = 0;
				this.adFallbackShown = true;
			} else {
				// While a fallback is showing, each failure advances the index 0, 1, 2 and back to
				// 0. Otherwise it restarts at 0.
				if (this.adFallbackShown)
					this.adIndex = (byte) ((this.adIndex + 1) % this.adImages.length);
				else
					this.adIndex = 0;
				this.adView.images[0] = this.adImages[this.adIndex];
				this.adView.width = this.adImages[this.adIndex].getWidth();
				this.adView.height = this.adImages[this.adIndex].getHeight();
				this.adFallbackShown = true;
			}

			// updating banner image
			Image img = Image.createImage(this.adView.width,
					this.adView.height);
			Graphics g = img.getGraphics();
			g.drawImage(this.adView.images[0], 0, 0, Graphics.TOP
					| Graphics.LEFT);
			g.setColor(0xFF0000);
			g.drawRect(0, 0, this.adView.width - 1, this.adView.height - 1);

			this.adView.images[1] = img;
			this.adView.width = this.adView.images[0].getWidth();
			this.adView.height = this.adView.images[0].getHeight();

			// Centred on the real canvas width. layoutAds may move it again on the next screen
			// change.
			this.adView.x = (this.getWidth() - this.adView.width) >> 1;
			this.adView.y = 0;
		} catch (Exception e) {
		}
	}

	/**
	 * Positions both banners for the current screen. On the menu the ad sits top-centre and the
	 * house banner bottom-centre. On the subState 0 result screen the ad stays top-centre and the
	 * house banner moves to the bottom-left. Every other screen parks both at (1000, 500), outside
	 * the 240 by 320 design area.
	 */
	public final void layoutAds() {
		if (this.adView != null) {
			// Centring example: with designWidth 240 and a 200-wide banner, x is (240 - 200) >> 1
			// = 20.
			if (this.screenState == 0)
				this.adView.setPosition((this.designWidth - this.adView.width) >> 1, 0);
			else if (this.screenState == 3 && this.subState==0)
				this.adView.setPosition((this.designWidth - this.adView.width) >> 1, 0);
			else
				this.adView.setPosition(1000, 500);
		}

		if (this.houseBanner != null) {
			if (this.screenState == 0)
				this.houseBanner.setPosition((this.designWidth - this.houseBanner.width) >> 1, this.designHeight - this.houseBanner.height);
			else if (this.screenState == 3 && this.subState==0)
				this.houseBanner.setPosition(1, this.designHeight - this.houseBanner.height);
			else
				this.houseBanner.setPosition(1000, 500);
		}
	}

	/**
	 * Reports whether the tap hits adView and, if so, opens its link. With no adView it returns
	 * false without checking the house banner.
	 */
	public final boolean handleBannerTap(int x, int y) {
		boolean handled = false;
		if (this.adView != null) {
			handled = this.adView.hit(x, y);			
			if(handled)
				this.openAdLink();
			return handled;
		}
		return handled;
	}

	/**
	 * Acts on a tap on adView. A received banner plays the SoundBank's action once it has loaded.
	 * A fallback image opens its link through platformRequest, and the app quits if the platform
	 * says the midlet must exit first. Exceptions are swallowed.
	 */
	public final void openAdLink() {
		try {
			if (!this.adFallbackShown) {
				if(this.soundBank!=null && this.soundBank.loaded) {
					this.soundBank.playSound();
				}
				return;
			}
			// adIndex names the fallback image currently shown, so the link always matches the
			// picture.
			final String url = this.adUrls[this.adIndex];
			if (url == null || url.equals(""))
				return;
			// platformRequest returns true when the request can proceed only after the midlet
			// exits.
			boolean shallClose = EarthMidlet.instance.platformRequest(url);
			System.out
					.println("platformRequest - the midlet should be close? "
							+ shallClose);
			if (shallClose) {
				EarthMidlet.quitApp();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Opens a fixed store link the same way as openAdLink, quitting when platformRequest says the
	 * midlet must exit. It is static and works through EarthMidlet.instance. run calls it for the
	 * left soft key on the result screen, and pointerReleased for a tap on the house banner.
	 */
	public static void openStorePage() {
		try {
			final String url = "http://store.ovi.com/content/260044";
			if (url == null || url.equals(""))
				return;
			boolean shallClose = EarthMidlet.instance.platformRequest(url);
			System.out
					.println("platformRequest - the midlet should be close? "
							+ shallClose);
			if (shallClose) {
				EarthMidlet.quitApp();
			}
		} catch (Exception e) {
		}
	}







	/**
	 * Plays the explosion sound when sound is enabled, and in every case ends by calling vibrate,
	 * which checks the vibration setting itself. The player is created lazily, a player already
	 * playing is left alone rather than restarted, and any media exception is ignored.
	 */
	private void playEffects() {
		if (this.menu.soundOn) {
			try {
				if (this.bombSound == null) {
					// The first call creates, realizes and prefetches the player and sets volume
					// 70 of 100, but starts it only during play (screenState 1).
					this.bombSound = Manager.createPlayer(this.getClass()
							.getResourceAsStream("/res/sounds/bomb1.wav"),
							"audio/X-wav");
					// A newly created player is unrealized, so this test passes on creation.
					if (this.bombSound.getState() != Player.STARTED) {
						this.bombSound.realize();
						this.bombSound.prefetch();
						VolumeControl vc = (VolumeControl) this.bombSound
								.getControl("VolumeControl");
						vc.setLevel(70);
						
						if(this.screenState == 1) {
							this.bombSound.start();
						}
					}
				} else if (this.bombSound.getState() == Player.STARTED) {
					
				} else {
					// A prefetched or stopped player is started again.
					this.bombSound.start();
				}
			} catch (Exception e) {
				
			}
			this.vibrate();
		} else {
			this.vibrate();
		}
	}

	/**
	 * Vibrates for 300 ms when the menu's vibration option is on. Any exception from the display
	 * is ignored.
	 */
	private void vibrate() {
		if (this.menu.vibrateOn) {
			try {
				this.midlet.display.vibrate(300);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Loads the continue prompt into promptImage, using the touch variant when the canvas reports
	 * pointer events. A failed load leaves the previous image in place.
	 */
	public final void loadTouchPrompt() {
		// promptImage is shared by the start and continue prompts. A width of 529 marks the
		// continue prompt as already loaded; any other image is replaced.
		if (promptImage == null
				|| (promptImage != null && promptImage.getWidth() != 529)) {
			try {
				// hasPointerEvents chooses between the touch prompt and the key prompt.
				if (hasPointerEvents()) {
					promptImage = Image
							.createImage("/res/touchToContinue2.png");
				} else {
					promptImage = Image.createImage("/res/touchToContinue.png");
				}
			} catch (Exception w) {
			}
		}
	}

	/**
	 * Starts a new game from level 1. It loads the start prompt, shows screen 5, clears every
	 * round flag and score, builds the level and gives the first turn to side A.
	 */
	public final void initGame() {
		System.out.println("initGame()");
		// A width of 457 marks the start prompt as already loaded, so a repeat call skips the
		// reload.
		if (promptImage == null
				|| (promptImage != null && promptImage.getWidth() != 457)) {
			try {

				if (hasPointerEvents()) {
					promptImage = Image
							.createImage("/res/touchToStart2.png");
				} else {
					promptImage = Image.createImage("/res/touchToStart.png");
				}
			} catch (Exception w) {
			}
		}
		// setState(5) runs before loadLevel so the shared assets exist first. initGame resets
		// level to 1, while initLevel keeps the current level.
		setState(5);
		level = 1;
		flightStep = 0;
		cameraX = 0;
		cameraY = 0;
		won = false;
		lost = false;
		bombScore = 0;
		otherScore = 0;
		bombSelected = false;
		touched = false;
		aimStarted = false;
		bombing = false;
		scrollToStart = false;
		// The opening camera scroll plays again at the start of the game.
		introScroll = true;
		scrollToEnd = false;
		// Fresh trail vectors are needed because resetRound, reached through loadLevel, empties
		// them.
		trailX = new Vector();
		trailY = new Vector();
		aiPlaced = false;
		directionUp = true;
		aiWait = 0;
		arrowFrame = 0;
		elapsedTicks = 0;
		bobCount = 0;
		idleTicks = 0;
		// loadLevel builds both sides and runs resetRound with the current phase. setMode(0) then
		// hands the turn to side A and draws its first shooter.
		this.loadLevel();
		setMode(0);
	}

	/**
	 * Restarts play at the current level, which setState(3) may already have raised. It matches
	 * initGame except that level is kept and the prompt is always the key variant.
	 */
	private void initLevel() {
		System.out.println("initLevel)");
		if (promptImage == null
				|| (promptImage != null && promptImage.getWidth() != 457)) {
			try {
				promptImage = Image.createImage("/res/touchToStart.png");
			} catch (Exception w) {
			}
		}
		setState(5);
		flightStep = 0;
		cameraX = 0;
		cameraY = 0;
		won = false;
		lost = false;
		bombScore = 0;
		otherScore = 0;
		bombSelected = false;
		touched = false;
		aimStarted = false;
		bombing = false;
		introScroll = true;
		scrollToStart = false;
		scrollToEnd = false;
		trailX = new Vector();
		trailY = new Vector();
		aiPlaced = false;
		directionUp = true;
		aiWait = 0;
		arrowFrame = 0;
		elapsedTicks = 0;
		bobCount = 0;
		idleTicks = 0;
		this.loadLevel();
		setMode(0);
	}

	/**
	 * The thread field is set before start, so the first pass of run already sees itself as the
	 * current loop.
	 */
	private void startThread() {
		thread = new Thread(this);
		thread.start();
	}


	/**
	 * Switches the screen and prepares it. 0 shows the menu's main page, 3 builds the result
	 * buttons and may raise level, 4 resets its tick count, and 5 places the home button and loads
	 * the game images once. Every path sets screenState and calls layoutAds; state 3 does so
	 * before returning early.
	 */
	private void setState(int state) {
		switch (state) {

		case 0: {
			// The menu's state 1 is its main page; the game screen itself is left as it is so a
			// later continue can resume it.
			this.menu.setState(1);
			break;
		}
		case 3: {
			// Entering the result screen clears adState so the back button is the default, and
			// restarts tickCount and the camera.
			adState = 0;
			tickCount = 0;
			cameraX = 0;
			switch (subState) {

			case 0: {
				// level advances only on a win here. At 18 a win moves it to 19, and 19 always
				// gets the play-again button.
				if (level <= 18) {
					if (won) {
						level++;
						// The next-level button sits at x 60 and the play-again buttons at x 30,
						// all at y 220 in the design area.
						backButton = new Panel(60,
								220, "/res/nextlevel1.png", "/res/nextlevel0.png");
					} else {
						backButton = new Panel(30,
								220, "/res/playAgain1.png", "/res/playAgain0.png");
					}
				} else if (won) {
					backButton = new Panel(30, 220,
							"/res/playAgain1.png", "/res/playAgain0.png");
				} else {
					backButton = new Panel(30, 220,
							"/res/playAgain1.png", "/res/playAgain0.png");
				}
				if (level == 19) {
					backButton = new Panel(30, 220,
							"/res/playAgain1.png", "/res/playAgain0.png");
				}
				// The result screen is set here because this path returns before the common
				// assignment at the end.
				screenState = state;
				layoutAds();
				return;
			}
			case 1:
				// In this sub-state level advances whether or not won is set.
				if (level <= 18) {
					if (won) {
						level++;
						backButton = new Panel(60,
								220, "/res/nextlevel1.png", "/res/nextlevel0.png");
					} else {
						level++;
						backButton = new Panel(60,
								220, "/res/nextlevel1.png", "/res/nextlevel0.png");
					}
				} else if (won) {
					backButton = new Panel(30,
							220, "/res/playAgain1.png", "/res/playAgain0.png");
				} else {
					backButton = new Panel(30, 220,
							"/res/playAgain1.png", "/res/playAgain0.png");
				}
				if (level == 19) {
					backButton = new Panel(30, 220,
							"/res/playAgain1.png", "/res/playAgain0.png");
				}
				screenState = state;
				layoutAds();
				return;
			}
			// Reached only when subState is neither 0 nor 1. screenState is then set by the common
			// code after the switch.
			break;
		}
		case 4: {
			// The random value is replaced straight away, so tickCount ends at 0 and screen 4's
			// 25- and 50-tick waits count from here.
			tickCount = Math.abs(random.nextInt() % 4);
			tickCount = 0;
			break;
		}
		case 5: {
			// The home button is placed from the real screen size, 83 pixels from the right edge
			// and 40 from the bottom.
			homeButton = new Panel(screenWidth - 83,
					screenHeight - 40, "/res/menu/homeIcon0.png", "/res/menu/homeIcon1.png");
			// earthImage doubles as the loaded flag: the game images are read from resources only
			// on the first entry to screen 5.
			if (earthImage == null) {

				gameOverPanel = new Panel(62, 340,
						"/res/yesButton0.png", "/res/yesButton1.png");
				new Panel(designWidth - 144,
						gameOverPanel.y, "/res/noButton0.png", "/res/noButton1.png");
				// Array sizes must match the loop bounds below: 20 arrows, 10 explosion frames, 8
				// stones, 2 bombs and 5 frames for each trail.
				arrowSprites = new Sprite[20];
				explosionImages = new Image[10];
				ballImages = new Image[8];
				bombImages = new Image[2];
				trailImages = new Image[5];
				trail2Images = new Image[5];
				// An IOException skips the rest of this batch and keeps the images loaded so far.
				// The score images below load in their own try block.
				try {
					// One loop fills every array. Arrow frames load for each i, and the smaller
					// sets load only while i is below their length.
					for (int i = 0; i < 20; i++) {
						arrowSprites[i] = new Sprite(Image
								.createImage("/res/game/arrow/arrow"
										+ i + ".png"));
						if (i < 2) {
							bombImages[i] = Image
									.createImage("/res/game/bomb"
											+ i + ".png");
						}
						if (i < 5) {
							trailImages[i] = Image
									.createImage("/res/game/trail/"
											+ i + ".png");
							trail2Images[i] = Image
									.createImage("/res/game/trail2/"
											+ i + ".png");
						}
						if (i < 8) {
							ballImages[i] = Image
									.createImage("/res/game/stone"
											+ i + ".png");
						}
						if (i < 10) {
							explosionImages[i] = Image
									.createImage("/res/game/explode/"
											+ i + ".png");
						}
					}
					// earthImage is loaded after the loop, so a failure in the loop leaves it null
					// and the next entry to screen 5 retries the whole batch.
					earthImage = Image
							.createImage("/res/game/earth.png");
					backdrop = Image.createImage("/res/game/space.jpg");
					mobileTurnImage = Image
							.createImage("/res/game/mobileturn.png");
					yourTurnImage = Image
							.createImage("/res/game/yourturn.png");
					playerATurnImage = Image
							.createImage("/res/game/paturn.png");
					playerBTurnImage = Image
							.createImage("/res/game/pbturn.png");
					powerBarImage = Image
							.createImage("/res/game/power0.png");
					powerFillImage = Image
							.createImage("/res/game/power1.png");
					levelImage = Image
							.createImage("/res/game/level.png");
					mobImage = Image.createImage("/res/game/mob.png");
					playerImage = Image
							.createImage("/res/game/player.png");
					p1Image = Image
							.createImage("/res/game/p1.png");
					p2Image = Image
							.createImage("/res/game/p2.png");
					playerAImage = Image
							.createImage("/res/game/playerA.png");
					playerBImage = Image
							.createImage("/res/game/playerB.png");
					angleImage = Image
							.createImage("/res/game/angle.png");
				} catch (IOException e) {
				}
				try {
					scoreImage = Image
							.createImage("/res/score.png");
					winImage = Image.createImage("/res/win.png");
					congratsImage = Image.createImage("/res/cong.png");
					loseImage = Image.createImage("/res/lose.png");
					tieImage = Image.createImage("/res/tie.png");
				} catch (IOException e) {
				}
			}
			// Clearing tickCount and command means the prompt needs a new fire press after 2
			// ticks; a press made before the screen opened is not counted.
			tickCount = 0;
			command = 0;
		}
		}
		screenState = state;
		layoutAds();
	}

  // Builds both sides of the current level; side B mirrors side A's layout across the field.
  private void loadLevel() {
    // Only levels 1 to 18 are built. Any other level leaves actorsA, actorsB and both sizes as
    // they were before the call, and skips resetRound.
    switch (level) {
      case 1:
        // Every level uses a fieldWidth of 1200, and that value is also the mirror base for
        // side B's x positions. Changing it for one level moves that level's whole side B.
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 1 has 12 actors per side. The x and y lists must have equal length, and the
          // count must match the 12 rows of adjacency1.
          int ax[] = { 116, 90, 103, 142, 120, 145, 86, 132, 103, 73, 57, 63 };
          int ay[] = { 118, 119, 93, 87, 64, 115, 61, 142, 154, 145, 119, 87 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            // Side A's blocks get the two bomb images and null stone images, so bombImages must
            // already be loaded by setState(5).
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 116, 90, 103, 142, 120, 145, 86, 132, 103, 73, 57, 63 };
          int by[] = { 118, 119, 93, 87, 64, 115, 61, 142, 154, 145, 119, 87 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            // randomBetween(0, 4) gives 0 to 3, so each side B actor takes stone image c and its
            // partner c + 4, within the 8 loaded stones.
            int c = randomBetween(0, 4);
            // Mirrored x: level 1's first actor at 116 becomes 1200 - 116 - 15 = 1069, so side B
            // sits at the far right of the field.
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          // resetRound uses whatever phase is current; the caller's setMode(0) then resets the
          // round for side A.
          resetRound();
        }
        break;
      case 2:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 2 has 11 actors per side, matching the 11 rows of adjacency2.
          int ax[] = { 124, 43, 86, 74, 115, 53, 94, 103, 148, 138, 64 };
          int ay[] = { 94, 99, 138, 88, 124, 154, 106, 76, 108, 66, 120 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 124, 43, 86, 74, 115, 53, 94, 103, 148, 138, 64 };
          int by[] = { 94, 99, 138, 88, 124, 154, 106, 76, 108, 66, 120 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 3:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 3 has 10 actors per side in columns near x 65 and x 100, matching adjacency3's
          // 10 rows.
          int ax[] = { 101, 66, 64, 65, 99, 67, 99, 99, 45, 124 };
          int ay[] = { 173, 139, 72, 105, 137, 173, 104, 71, 124, 122 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 101, 66, 64, 65, 99, 67, 99, 99, 45, 124 };
          int by[] = { 173, 139, 72, 105, 137, 173, 104, 71, 124, 122 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 4:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 4 has 10 actors per side, matching adjacency4.
          int ax[] = { 134, 97, 132, 113, 74, 93, 102, 61, 59, 48 };
          int ay[] = { 73, 60, 130, 95, 88, 118, 147, 153, 119, 73 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 134, 97, 132, 113, 74, 93, 102, 61, 59, 48 };
          int by[] = { 73, 60, 130, 95, 88, 118, 147, 153, 119, 73 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 5:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 5 has 10 actors per side, matching adjacency5.
          int ax[] = { 125, 92, 60, 62, 112, 88, 109, 62, 62, 123 };
          int ay[] = { 197, 71, 72, 161, 92, 118, 141, 132, 104, 171 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 125, 92, 60, 62, 112, 88, 109, 62, 62, 123 };
          int by[] = { 197, 71, 72, 161, 92, 118, 141, 132, 104, 171 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 6:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 6 has 10 actors per side, matching adjacency6.
          int ax[] = { 144, 97, 82, 50, 129, 104, 110, 56, 65, 83 };
          int ay[] = { 131, 89, 61, 154, 109, 117, 155, 125, 92, 125 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 144, 97, 82, 50, 129, 104, 110, 56, 65, 83 };
          int by[] = { 131, 89, 61, 154, 109, 117, 155, 125, 92, 125 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 7:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 7 has 10 actors per side on columns near x 55, 89 and 120, matching adjacency7.
          int ax[] = { 120, 89, 56, 55, 120, 120, 120, 55, 56, 89 };
          int ay[] = { 118, 82, 58, 153, 89, 59, 153, 118, 89, 107 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 120, 89, 56, 55, 120, 120, 120, 55, 56, 89 };
          int by[] = { 118, 82, 58, 153, 89, 59, 153, 118, 89, 107 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 8:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 8 has 9 actors per side, matching adjacency8.
          int ax[] = { 119, 56, 74, 78, 125, 101, 105, 118, 90 };
          int ay[] = { 158, 120, 64, 185, 122, 61, 185, 88, 120 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 119, 56, 74, 78, 125, 101, 105, 118, 90 };
          int by[] = { 158, 120, 64, 185, 122, 61, 185, 88, 120 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 9:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 9 has 9 actors per side in rows at y 60, 92, 129, 159 and 191, matching
          // adjacency9.
          int ax[] = { 102, 130, 74, 151, 102, 56, 130, 75, 102 };
          int ay[] = { 60, 92, 92, 129, 129, 129, 159, 159, 191 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 102, 130, 74, 151, 102, 56, 130, 75, 102 };
          int by[] = { 60, 92, 92, 129, 129, 129, 159, 159, 191 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 10:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 10 has 9 actors per side, matching adjacency10.
          int ax[] = { 46, 153, 67, 73, 158, 141, 43, 106, 116 };
          int ay[] = { 151, 159, 75, 177, 116, 80, 111, 60, 182 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 46, 153, 67, 73, 158, 141, 43, 106, 116 };
          int by[] = { 151, 159, 75, 177, 116, 80, 111, 60, 182 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 11:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 11 has 9 actors per side, matching adjacency11.
          int ax[] = { 130, 104, 127, 77, 147, 102, 78, 52, 51 };
          int ay[] = { 84, 83, 115, 85, 99, 123, 130, 137, 88 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 130, 104, 127, 77, 147, 102, 78, 52, 51 };
          int by[] = { 84, 83, 115, 85, 99, 123, 130, 137, 88 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 12:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 12 has 9 actors per side, matching adjacency12.
          int ax[] = { 90, 60, 101, 87, 124, 131, 79, 61, 110 };
          int ay[] = { 113, 102, 145, 80, 119, 80, 164, 147, 62 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 90, 60, 101, 87, 124, 131, 79, 61, 110 };
          int by[] = { 113, 102, 145, 80, 119, 80, 164, 147, 62 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 13:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 13 has 8 actors per side, matching adjacency13.
          int ax[] = { 120, 84, 105, 102, 83, 64, 48, 132 };
          int ay[] = { 130, 68, 98, 160, 129, 100, 69, 85 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 120, 84, 105, 102, 83, 64, 48, 132 };
          int by[] = { 130, 68, 98, 160, 129, 100, 69, 85 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 14:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 14 keeps the first seven positions of level 13, with adjacency14's own seven
          // rows.
          int ax[] = { 120, 84, 105, 102, 83, 64, 48 };
          int ay[] = { 130, 68, 98, 160, 129, 100, 69 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 120, 84, 105, 102, 83, 64, 48 };
          int by[] = { 130, 68, 98, 160, 129, 100, 69 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null, ballImages[c],
                ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 15:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 15 has 6 actors per side, matching adjacency15.
          int ax[] = { 54, 75, 103, 116, 95, 131 };
          int ay[] = { 91, 113, 140, 105, 81, 76 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 54, 75, 103, 116, 95, 131 };
          int by[] = { 91, 113, 140, 105, 81, 76 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 16:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 16 has 5 actors in a cross: three at x 88 and two beside the middle one at y
          // 113.
          int ax[] = { 88, 88, 88, 117, 55 };
          int ay[] = { 66, 112, 159, 113, 113 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 88, 88, 88, 117, 55 };
          int by[] = { 66, 112, 159, 113, 113 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 17:
        fieldWidth = 1200;
        canvasWidth = 720;
        {
          // Level 17 has 4 actors in two rows of two, matching adjacency17.
          int ax[] = { 57, 108, 56, 106 };
          int ay[] = { 77, 78, 112, 112 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 57, 108, 56, 106 };
          int by[] = { 77, 78, 112, 112 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 18:
        fieldWidth = 1200;
        // Level 18 is the only level with a canvasWidth of 600; its three actors match
        // adjacency18's three rows.
        canvasWidth = 600;
        {
          int ax[] = { 72, 46, 96 };
          int ay[] = { 84, 114, 114 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 72, 46, 96 };
          int by[] = { 84, 114, 114 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            int c = randomBetween(0, 4);
            actorsB[i] = new Block(fieldWidth-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
    }
  }

  // Once every actor of the side in play is used up (-1), decides win, loss or draw by score.
  private void checkRoundEnd() {
    // Counts are rebuilt on every call from state, so nothing carries over between calls.
    int aDone = 0;
    int bDone = 0;

    // During side A's turn the count runs over side B, and during side B's turn over side A, so a
    // round ends when the side under fire is used up. With 12 actors the decision fires at the
    // last index, once all 12 are -1.
    if (phase == 0) {
      for (int i = 0; i < actorsB.length; i++) {
        if (actorsB[i].state == -1) {
          bDone++;
        }
        if (bDone == actorsB.length) {
          // Exactly one of won, lost and draw ends true. A higher bombScore sets won, a
          // lower one sets lost, and equal scores set draw; every outcome then moves to state
          // 3.
          if (bombScore > otherScore) {
            won = true;
            lost = false;
            draw = false;
            setState(3);
          } else if (bombScore != otherScore) {
            won = false;
            lost = true;
            draw = false;

            setState(3);
          } else {
            draw = true;
            won = false;
            lost = false;

            setState(3);
          }
        }
      }
    } else if (phase == enemyPhase) {
      for (int i = 0; i < actorsA.length; i++) {
        if (actorsA[i].state == -1) {
          aDone++;
        }

        if (aDone == actorsA.length) {
          // Same outcome as the phase 0 branch, tested from otherScore's side. otherScore ahead
          // gives lost, bombScore ahead gives won, and a tie gives draw.
          if (otherScore > bombScore) {
            won = false;
            lost = true;
            draw = false;
            setState(3);
          } else if (bombScore != otherScore) {
            won = true;
            lost = false;
            draw = false;
            setState(3);
          } else {
            draw = true;

            won = false;
            lost = false;
            setState(3);
          }
        }
      }
    }
  }

  /**
   * Turns the pressed number key into a direction and selects the first
   * free actor of the side whose turn it is in that direction.
   */
  private void moveCursor() {
    // Keys 2 and 8 select columns 2 and 3 for both sides. Keys 4 and 6 select columns 0 and 1 for
    // side A and swap them for side B. Setting levelTime to 0 is the key switch's only other
    // effect.
    switch (command) {
      case KEY_NUM2: {
        if (phase == 0) {
          levelTime = 0;
          cursorX = dirTwo;
        } else if (phase == enemyPhase) {
          levelTime = 0;
          cursorX = dirTwo;
        }
        break;
      }
      // left key, mirrored for the enemy side
      case KEY_NUM4: {
        if (phase == 0) {
          levelTime = 0;
          cursorX = 0;
        } else if (phase == enemyPhase) {
          levelTime = 0;
          cursorX = dirOne;
        }
        break;
      }
      // right key, mirrored for the enemy side
      case KEY_NUM6: {
        if (phase == 0) {
          levelTime = 0;
          cursorX = dirOne;
        } else if (phase == enemyPhase) {
          levelTime = 0;
          cursorX = 0;
        }
        break;
      }
      case KEY_NUM8: {
        if (phase == 0) {
          levelTime = 0;
          cursorX = dirThree;
        } else if (phase == enemyPhase) {
          levelTime = 0;
          cursorX = dirThree;
        }
        break;
      }

    }

    // The direction is applied even when command was none of the four keys, because cursorX keeps
    // its last value. Each such call repeats the last move from the current actor. A level
    // outside 1 to 18, or a phase that is neither 0 nor enemyPhase, falls through with nothing
    // changed.
    switch (level) {

      // Each branch takes the first candidate in the chosen column whose actor is free (state 0),
      // keeps the current index when none is, then marks that actor 1. Callers free the current
      // actor first, so with no free candidate it is simply re-marked. Example: level 1, bombIndex
      // 0, key 2 reads {2, 6, 4, 3}; if actor 2 is used up and 6 is free, bombIndex becomes 6.
      case 1: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            // An empty column skips the search and leaves the selection where it was.
            if (adjacency1[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency1[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency1[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency1[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency1[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency1[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency1[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency1[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency1[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency1[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency1[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency1[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency1[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency1[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency1[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency1[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          // Side B walks the same table with currentRock and tests actorsB, so a move among its
          // mirrored actors follows the same index graph as side A.
          if (cursorX == dirTwo) {
            if (adjacency1[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency1[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency1[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency1[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency1[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency1[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency1[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency1[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency1[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency1[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency1[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency1[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency1[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency1[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency1[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency1[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }
        break;
      }

      // Level 2 example: from actor 1, key 2 reads an empty column, so actor 1 stays selected.
      case 2: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency2[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency2[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency2[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency2[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency2[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency2[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency2[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency2[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency2[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency2[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency2[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency2[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency2[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency2[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency2[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency2[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency2[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency2[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency2[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency2[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency2[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency2[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency2[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency2[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency2[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency2[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency2[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency2[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency2[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency2[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency2[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency2[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }
        break;
      }

      // Level 3 example: from actor 0, key 4 on side A tries actor 5 and then 1, while key 8 has
      // no candidates and keeps actor 0.
      case 3: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency3[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency3[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency3[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency3[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency3[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency3[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency3[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency3[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency3[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency3[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency3[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency3[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency3[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency3[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency3[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency3[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency3[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency3[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency3[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency3[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency3[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency3[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency3[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency3[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency3[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency3[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency3[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency3[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency3[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency3[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency3[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency3[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }
        break;
      }

      // Level 4 example: from actor 7 only keys 2 and 6 can move side A, because columns 0 and 3
      // of that row are empty.
      case 4: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency4[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency4[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency4[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency4[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency4[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency4[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency4[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency4[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency4[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency4[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency4[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency4[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency4[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency4[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency4[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency4[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency4[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency4[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency4[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency4[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency4[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency4[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency4[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency4[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency4[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency4[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency4[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency4[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency4[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency4[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency4[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency4[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }
        break;
      }

      // Level 5 example: for side B at actor 2, key 4 uses column 1 and tries 1, 4, 5, 6, 9 and 0
      // in turn, while key 6 uses the empty column 0.
      case 5: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency5[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency5[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency5[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency5[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency5[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency5[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency5[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency5[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency5[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency5[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency5[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency5[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency5[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency5[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency5[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency5[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency5[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency5[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency5[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency5[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency5[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency5[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency5[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency5[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency5[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency5[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency5[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency5[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency5[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency5[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency5[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency5[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }
        break;
      }

      // Level 6 example: from actor 2, key 8 lists all nine other actors, so it finds any free
      // one.
      case 6: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency6[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency6[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency6[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency6[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency6[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency6[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency6[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency6[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency6[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency6[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency6[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency6[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency6[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency6[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency6[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency6[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency6[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency6[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency6[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency6[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency6[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency6[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency6[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency6[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency6[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency6[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency6[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency6[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency6[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency6[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency6[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency6[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }
        break;
      }

      // Level 7 example: from actor 5, columns 1 and 2 are empty, so keys 2 and 6 leave side A's
      // selection in place.
      case 7: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency7[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency7[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency7[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency7[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency7[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency7[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency7[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency7[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency7[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency7[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency7[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency7[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency7[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency7[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency7[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency7[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency7[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency7[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency7[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency7[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency7[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency7[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency7[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency7[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency7[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency7[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency7[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency7[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency7[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency7[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency7[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency7[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }
        break;
      }

      // Level 8 example: from actor 6, key 2 tries 0, 4, 8, 7, 5 and 2 in that order.
      case 8: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency8[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency8[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency8[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency8[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency8[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency8[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency8[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency8[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency8[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency8[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency8[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency8[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency8[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency8[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency8[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency8[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency8[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency8[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency8[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency8[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency8[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency8[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency8[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency8[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency8[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency8[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency8[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency8[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency8[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency8[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency8[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency8[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }
        break;
      }

      // Level 9 example: from actor 8, key 2 lists every other actor, while key 8's column is
      // empty.
      case 9: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency9[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency9[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency9[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency9[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency9[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency9[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency9[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency9[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency9[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency9[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency9[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency9[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency9[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency9[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency9[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency9[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency9[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency9[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency9[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency9[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency9[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency9[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency9[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency9[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency9[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency9[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency9[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency9[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency9[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency9[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency9[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency9[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }
        break;
      }

      // Level 10 example: from actor 0, key 4 on side A reads the empty column 0 and keeps actor
      // 0.
      case 10: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency10[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency10[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency10[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency10[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency10[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency10[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency10[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency10[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency10[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency10[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency10[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency10[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency10[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency10[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency10[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency10[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency10[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency10[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency10[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency10[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency10[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency10[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency10[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency10[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency10[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency10[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency10[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency10[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency10[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency10[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency10[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency10[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }
        break;
      }

      // Level 11 example: from actor 4, key 4 on side A lists all eight other actors.
      case 11: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency11[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency11[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency11[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency11[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency11[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency11[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency11[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency11[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency11[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency11[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency11[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency11[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency11[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency11[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency11[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency11[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency11[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency11[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency11[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency11[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency11[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency11[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency11[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency11[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency11[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency11[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency11[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency11[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency11[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency11[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency11[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency11[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }
        break;
      }

      // Level 12 example: from actor 8, key 2's column is empty, while key 8 tries 3, 5, 1, 0, 2,
      // 7 and 6.
      case 12: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency12[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency12[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency12[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency12[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency12[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency12[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency12[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency12[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency12[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency12[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency12[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency12[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency12[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency12[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency12[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency12[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency12[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency12[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency12[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency12[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency12[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency12[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency12[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency12[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency12[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency12[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency12[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency12[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency12[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency12[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency12[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency12[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }

        break;
      }

      // Level 13 example: from actor 6, key 4 on side A and key 2 both read empty columns.
      case 13: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency13[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency13[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency13[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency13[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency13[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency13[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency13[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency13[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency13[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency13[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency13[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency13[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency13[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency13[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency13[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency13[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency13[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency13[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency13[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency13[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency13[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency13[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency13[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency13[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency13[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency13[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency13[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency13[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency13[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency13[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency13[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency13[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }

        break;
      }

      // Level 14 example: from actor 3, key 8 reads an empty column, while key 2 tries 4, 0, 2 and
      // 1.
      case 14: {
        if (phase == 0) {
          if (cursorX == dirTwo) {

            if (adjacency14[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency14[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency14[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency14[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {

            if (adjacency14[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency14[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency14[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency14[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {

            if (adjacency14[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency14[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency14[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency14[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {

            if (adjacency14[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency14[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency14[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency14[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency14[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency14[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency14[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency14[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency14[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency14[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency14[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency14[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency14[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency14[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency14[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency14[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency14[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency14[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency14[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency14[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }

        break;
      }

      // Level 15 example: from actor 0, key 4 on side A and key 2 both read empty columns.
      case 15: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency15[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency15[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency15[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency15[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency15[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency15[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency15[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency15[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency15[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency15[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency15[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency15[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency15[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency15[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency15[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency15[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency15[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency15[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency15[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency15[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency15[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency15[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency15[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency15[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency15[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency15[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency15[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency15[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency15[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency15[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency15[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency15[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }

        break;
      }

      // Level 16 example: actors 0, 1 and 2 all list only actor 4 in column 0.
      case 16: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency16[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency16[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency16[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency16[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency16[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency16[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency16[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency16[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency16[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency16[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency16[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency16[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency16[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency16[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency16[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency16[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency16[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency16[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency16[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency16[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency16[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency16[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency16[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency16[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency16[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency16[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency16[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency16[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency16[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency16[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency16[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency16[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }

        break;
      }

      // Level 17 example: from actor 0, key 6 on side A tries 1 and then 3, and key 8 tries 2.
      case 17: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency17[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency17[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency17[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency17[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency17[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency17[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency17[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency17[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency17[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency17[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency17[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency17[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency17[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency17[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency17[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency17[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency17[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency17[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency17[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency17[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency17[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency17[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency17[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency17[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency17[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency17[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency17[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency17[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency17[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency17[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency17[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency17[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
        }

        break;
      }

      // Level 18 example: from actor 0, key 4 on side A tries actor 1, and key 8 tries 1 and then
      // 2.
      case 18: {
        if (phase == 0) {
          if (cursorX == dirTwo) {
            if (adjacency18[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency18[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency18[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency18[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency18[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency18[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency18[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency18[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency18[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency18[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency18[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency18[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency18[bombIndex][cursorX].length != 0) {
              for (int i = 0; i < adjacency18[bombIndex][cursorX].length; i++) {
                if (actorsA[adjacency18[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency18[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            actorsA[bombIndex].state = 1;
            return;
          }
        } else if (phase == enemyPhase) {
          if (cursorX == dirTwo) {
            if (adjacency18[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency18[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency18[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency18[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirThree) {
            if (adjacency18[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency18[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency18[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency18[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == 0) {
            if (adjacency18[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency18[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency18[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency18[currentRock][cursorX][i];
                  break;
                }
              }
            }
            actorsB[currentRock].state = 1;
            return;
          }
          if (cursorX == dirOne) {
            if (adjacency18[currentRock][cursorX].length != 0) {
              for (int i = 0; i < adjacency18[currentRock][cursorX].length; i++) {
                if (actorsB[adjacency18[currentRock][cursorX][i]].state == 0) {
                  currentRock = adjacency18[currentRock][cursorX][i];
                  break;
                }
              }
            }
            // This last branch has no return, but the break that follows ends the method the same
            // way.
            actorsB[currentRock].state = 1;
          }
        }

        break;
      }
    }

  }

	   // Resets the per-round state for the side whose turn it is
	   private void resetRound() {
	        
		   // Side A starts at power 5 and angle 359 with the camera on its own end; side B starts
		   // at power 5 and angle 180 at the far end. 5 * 7 + 6 gives a 41-pixel bar. The branch
		   // depends on phase, so setMode must set phase before calling this.
		   if (phase == 0) {
	                bombStartY = bombStartX = bombY = bombX = 0;
	                bombVelocity = 5;
	                angle = 359;
	                lengthPx = bombVelocity * 7 + 6;
	                cameraX = 0;
	            } else if (phase == enemyPhase) {
	                rockStartY = rockStartX = rockY = rockX = 0;
	                jumpPower = 5;
	                angle2 = 180;
	                lengthPx2 = jumpPower * 7 + 6;
	                cameraX = fieldWidth - designWidth;
	            }
	        // These resets apply to both sides: flight time, waits, selection, explosion and
	        // scroll state. introScroll goes back to true so the next opening scroll plays.
	        flightStep = 0;
	        elapsedTicks = 0;
	        idleTicks =0;
	        directionUp = true;
	        bobCount = 0;
	        aiWait = 0;
	        aiPlaced = false;
	        aimStarted = false;
	        bombSelected = false; 
	        bombing = false;
	        scrollToStart =false;
	        scrollToEnd = false;
	        introScroll = true;
	        dragY = dragX =   pressY =pressX  = 0 ;
	        // trailX and trailY must be non-null before the first round.
	        trailX.removeAllElements();
	        trailY.removeAllElements(); 
	        
	    }

	    // Marks the current item as selected and records its start position
	    private void highlightSelection() {
	        // Called on launch through setMode(4). The chosen actor is marked 1, and the flight
	        // starts from its position, offset by -10 on both axes for side A only.
	        if (phase == 0) {
	            actorsA[bombIndex].state = 1;  
	            bombStartX =bombX =     actorsA[bombIndex].x -10 ;
	            bombStartY =bombY =    actorsA[bombIndex].y - 10;   
	        } else
	            if (phase == enemyPhase) {
	                actorsB[currentRock].state = 1;
	                rockStartX = rockX =     actorsB[currentRock].x ;
	                rockStartY = rockY = actorsB[currentRock].y ;
	        }
	    }

  
	    // Set current game mode
	    private void setMode(int mode)
	    {

            // touched is cleared on every mode change, including a pick that returns early.
            touched = false;
	        switch (mode)
	        {
	            // Side B's turn. phase is set before resetRound so that resetRound's side B branch
	            // runs. With a second player the camera starts at 0 for the opening scroll and a
	            // random actor is drawn. If that actor is used up, the method returns before mode
	            // is stored, so run's mode 3 step calls setMode(1) again next frame with a new
	            // draw.
	            case 1:
            		frameCounter = 0; 
             		
	    	            this.phase = enemyPhase;
	                    resetRound();
	                    if (subState ==1 || subState ==2) {
	                        cameraX = 0;
	                        int tmp= randomBetween(0, actorsB.length);
	                        if (actorsB[tmp].state == -1 ) return; 
	                    	currentRock = tmp;   
	                        actorsB[currentRock].state = 1;   
	                    }                      
		            	// For the computer side the camera stays at fieldWidth - designWidth from
		            	// resetRound, and run chooses the shooter.
		            	cameraY = 0;
	                break;
	            // Side A's turn. A random actor is drawn first; a used-up draw returns with mode
	            // unchanged, so a mode 2 handover retries on the next frame.
	            case 0:
            		frameCounter = 0; 
            		
		            this.phase = 0;   
		            int tmp= randomBetween(0, actorsA.length);
		            if (actorsA[tmp].state == -1 ) return; 
		            // This test sees the previous round's introScroll, because resetRound sets it
		            // back to true only below. When it passes, the previous actor is nudged 5
		            // right and 2 down.
		            if (!introScroll)
	                    actorsA[bombIndex].moveTo(actorsA[bombIndex].x +5, actorsA[bombIndex].y+2);
                	bombIndex = tmp; 
                	actorsA[bombIndex].state =1;
                	resetRound(); 
	                // resetRound put the camera at 0, but side A's turn opens at the far end so
	                // the opening scroll can slide back to side A.
	                cameraX = fieldWidth - designWidth; 
	            	cameraY = 0;
			 
	                break;
	            // Launch. Both subStates and both phases end in highlightSelection, which fixes
	            // the start point of the flight.
	            case 4: {
	                switch (subState)
	                {
	                    case 0:
	                    	 
	                        if (phase == 0)
	                        {
	                            highlightSelection();
	                        } else if (phase == enemyPhase)
	                            highlightSelection();
	                        break;
	                    case 1:
	                        if (phase == 0)
	                        {
	                            highlightSelection();
	                        } else if (phase == enemyPhase)
	                            highlightSelection();
	                        break;

	                }
	                break;
	            }   
	        }
	        this.mode = mode;
	    }
	    
		// Derives angle and power from the input coordinates and clamps them
	    private void computeLimits() { 
           // Side A's angle runs from the drag point back to the press point. Values from 90 to
           // 310 clamp to 310, and 359 or more, or 0 to 89, become 359. Example: a drag 30 left
           // and 30 down from the press gives angleBetween 315, which is kept.
           if (phase == 0){
		       angle = angleBetween(dragX, dragY, pressX, pressY); 
		       if (angle < 359 && (angle >= 90 || angle < 0)) {
		            if (angle <= 310) {
                        angle = 310;
                    }
		          }else {
                  angle = 359;
             }
		       // Power is the drag length along that angle, halved and capped at 12. For the
		       // 30-by-30 drag, projectedLength is (30 << 14) / 11585 = 42, halved to 21 and
		       // capped at 12, for a 90-pixel bar. A 10-by-10 drag gives 14, then 7 and a 55-pixel
		       // bar.
		       bombVelocity = projectedLength(dragX, dragY, pressX, pressY, angle);
		       bombVelocity >>=1;
		       if (bombVelocity > 12) {
		           bombVelocity = 12;
		       }                                          
               lengthPx = bombVelocity * 7 + 6; 
           }else if (phase == enemyPhase){
		       // Side B keeps 180 to 230: anything 230 or above becomes 230 and anything 180 or
		       // below becomes 180, so 135 becomes 180 and 300 becomes 230.
		       angle2 = angleBetween(dragX, dragY, pressX, pressY);
		       if (angle2 >=230) {
		            angle2 =230;
		         }else if (angle2 <=180) {
                 angle2 = 180;
	               }
               // Same power rule as side A: halved and capped at 12.
               jumpPower = projectedLength(dragX, dragY, pressX, pressY, angle2);
               jumpPower >>=1;
               if (jumpPower > 12) {
                   jumpPower = 12;
               }                                          
               lengthPx2 = jumpPower * 7 + 6;
           }
		  }
	    
	    /**
	     * @see java.lang.Runnable#run()
	     */ 
		public final void run() {
			// Each pass handles the pending command for the current screen, advances that screen's
			// per-frame state, repaints, and sleeps so a pass lasts at least 40 ms. An exception
			// in a pass is printed, and the loop goes on with the next pass.
			Thread currentThread = Thread.currentThread();
			GameCanvas game = this;
			// The loop ends once thread names a different thread.
			while (currentThread == thread){ 
			frameStartTime = System.currentTimeMillis(); 
			try {  
				// Nothing runs unless the midlet's canvas is shown and 240 pixels wide, matching
				// keyPressed's width check.
				if (EarthMidlet.canvas != null && EarthMidlet.canvas.isShown() && getWidth()==240) { 
					tickCount++;
					if (refreshAds) {
						// With refreshAds set, adRefreshCount counts once every 8 ticks. After 71
						// counts (568 ticks, about 23 s at 40 ms) it wraps to 0 and the ads are
						// requested again.
						if ((tickCount & 0x7) == 0) {
							adRefreshCount++; 
							if (adRefreshCount > 70) { 
								adRefreshCount = 0;
								System.out.println("========refreshing=========");
								initAds();
							} 
						}   
					} 
					// First switch: act on the command that the key and pointer callbacks left in
					// command.
					switch (game.screenState) {
					case 0:  
						// The menu handles its own keys, and the command is consumed every frame.
						game.menu.handleKey(game.command);
						game.command = 0; 
						break; 
					case 1:
						switch (game.subState) { 
						case 0:  
						case 1:  
							// The right soft key pauses play and returns to the menu with a
							// continue option.
							if (game.command == game.keyRight){ 
								game.menu.hasContinue = true;
								game.setState(0);
								game.command = 0; 
								break;  
							}else if (game.command == KEY_NUM5){  
								switch (game.mode) {
								case 0: 
					                // While the slide back to side A is running, fire skips it and
					                // snaps the camera to 0.
					                if(game.scrollToStart) {    
							            game.scrollToStart = game.scrollToEnd = false;
							            introScroll = false;
							            dragDistance = 0;  
							            cameraX = 0;   
										game.command = 0;
										break; 
					                }else if (game.frameCounter > 40) {
					                    if (!game.bombSelected) {  
					                    	 if( game.scrollToStart && game.scrollToEnd) {       
													break; 
							                }else {            
									             game.bombSelected = true;    
									             // The marker and arrow frame are refreshed at once,
									             // so the first painted arrow matches the default
									             // angle.
									             game.updateMarker();
									             game.updatePower();
									             game.aimStarted = true;  
							                } 
					                    }                                    
					                    else if (game.bombSelected) {  
						                	  game.aimStarted = false;  
								             game.setMode(4);
					                    }  
					                }
									break; 
								case 1:  
									// In mode 1 only a second player's side B reacts to fire; the
									// computer's turn ignores it.
									if (game.subState == 1){
										// Here the skip acts on scrollToEnd and snaps the camera
										// to side B's end.
										if (game.scrollToEnd) {
								            game.scrollToStart = game.scrollToEnd = false;
								            introScroll = false;
								            dragDistance = 0;  
								            cameraX = fieldWidth - designWidth;   
											game.command = 0;
										}else if (game.frameCounter > 40) {
						                    if (!game.bombSelected) {  
								        		 if( game.scrollToStart && game.scrollToEnd) {       
														break; 
								                }else {    
										             game.bombSelected = true;    
										             game.updateMarker();
										             game.updatePower();
										             game.aimStarted = true;   
								                }
						                    }                                    
						                    else if (game.bombSelected) {  
							                	  game.aimStarted = false;  
									              game.setMode(4);
						                    }  
						                }
									}
									break;
								// Modes 2 and 3 are handovers; fire runs the same setMode call the
								// per-frame step below would make.
								case 2:
									game.setMode(0);
									break; 
								case 3: 
									game.setMode(1);
									break; 
								}  
								// The command is consumed after the fire key, whichever mode
								// handled it.
								game.command = 0;
							}else if (game.command == KEY_NUM2){ 
								// Key 2 moves the selection while nothing is chosen. While aiming,
								// it turns side A's angle down toward 310 or side B's up toward
								// 230, one degree per frame. Only the selection path clears
								// command, so holding the key keeps turning until keyReleased
								// clears it.
								switch (game.mode) {
								case 0:  {
						                if(!game.bombSelected) { 
						                	// The current actor is freed first so moveCursor can
						                	// treat it as unselected; moveCursor then marks the
						                	// new choice.
						                	game.actorsA[game.bombIndex].state = 0;      
									        game.moveCursor();
											game.command = 0;
						                }
						                else if (game.bombSelected) {     
					                     	 
									                 game.angle -- ;  
									                    if (game.angle <= 310) { game.angle = 310; }
									                // updatePower recomputes the arrow frame from the
									                // new angle.
									                game.updatePower();
						                }
					                 }
									break; 
	
								case 1: {  
									if (game.subState == 1){
									    if(!game.bombSelected) {
						                	game.actorsB[game.currentRock].state = 0;  
									        game.moveCursor();
											game.command = 0;
									    }else if (game.bombSelected) {
											 
									                game.angle2++ ; 
									                if (game.angle2 >= 230) { game.angle2 = 230; }
								
									                game.updatePower();
									    }  
									}
									break;
                                 }
								}
								break;
							}else if (game.command == KEY_NUM4){
								// Key 4 lowers power by 1 on every second frame while held, so a
								// held key takes it from 12 to 0 in 24 frames, about 1 s.
								switch (game.mode) {
								case 0:  
				                    if(!game.bombSelected) { 
				                    	game.actorsA[game.bombIndex].state = 0;      
								        game.moveCursor();
										game.command = 0;
				                    }
				                    else if (game.bombSelected) {  
										// tickCount % 2 halves the rate. The bar width is
										// recomputed each frame even when the power did not
										// change.
										if (game.tickCount % 2 == 0)
											game.bombVelocity -= 1;
										if (game.bombVelocity <= 0) game.bombVelocity = 0; 
						                game.lengthPx = game.bombVelocity * 7 + 6; 
				                    }
									break; 
	
								case 1:  
									if (game.subState == 1){
									    if(!game.bombSelected) {
						                	game.actorsB[game.currentRock].state = 0; 
									        game.moveCursor();
											game.command = 0;
									    }else if (game.bombSelected) {
					                       if (game.tickCount % 2 == 0)
					                    	   game.jumpPower -= 1;
					
					                       if (game.jumpPower <= 0) game.jumpPower = 0; 
						                   game.lengthPx2 = game.jumpPower * 7 + 6;  
									    }  
									}
									break;
								}
								break;
							}else if (game.command == KEY_NUM6){
								// Key 6 raises power the same way, one step every second frame,
								// capped at 12.
								switch (game.mode) {
								case 0:   
				                    if(!game.bombSelected) { 
				                    	game.actorsA[game.bombIndex].state = 0;      
								        game.moveCursor();
										game.command = 0;
				                    }
				                    else if (game.bombSelected) {  
									
										 if (game.tickCount % 2 ==0) game.bombVelocity ++;
										 if (game.bombVelocity >= 12) game.bombVelocity = 12; 
								    	 game.lengthPx = game.bombVelocity * 7 + 6; 
				                    }
									break; 
	
								case 1:  
									if (game.subState == 1){
									    if(!game.bombSelected) {
						                	game.actorsB[game.currentRock].state = 0; 
									        game.moveCursor();
											game.command = 0;
									    }else if (game.bombSelected) {
									    	 if (game.tickCount % 2 ==0) game.jumpPower ++ ;
									    	 if (game.jumpPower >= 12) {
									    		 game.jumpPower = 12; 
									    	 }
									    	 game.lengthPx2 = game.jumpPower * 7 + 6;
									    }  
									}
									break;
								}
								break;
							}else if (game.command == KEY_NUM8){
								// Key 8 mirrors key 2: side A's angle rises toward 359 and side
								// B's falls toward 180.
								switch (game.mode) {
								case 0: 
				                    if(!game.bombSelected) { 
				                    	game.actorsA[game.bombIndex].state = 0;      
								        game.moveCursor();
										game.command = 0;
				                    }
				                    else if (game.bombSelected) { 
								                 game.angle++;
								                    if (game.angle >= 359) { game.angle=359; }
								                	
											game.updatePower();

				                    }
				                 
									break; 
	
								case 1:  
									if (game.subState == 1){
									    if(!game.bombSelected) {
						                	game.actorsB[game.currentRock].state = 0; 
									        game.moveCursor();
											game.command = 0;	
											break;
									    }else if (game.bombSelected) { 
								                 game.angle2--;
								                    if (game.angle2 <= 180) { game.angle2=180; }
									
									                game.updatePower();
									    }  
									}
									break;
								} 
								break;
							}
							break;
						default: {
							break;
						}   
						} 
						  
						break; 
					// Result screen. The left soft key opens the store page, the right soft key
					// returns to the menu without continue, keys 2 and 8 move the focus between
					// the back button and the ad, and fire acts on the focus.
					case 3:
						if (game.command == game.keyLeft){  
							openStorePage();      
							game.command = 0; 
						}else if (game.command == game.keyRight) { 
							// Leaving from the result screen removes the continue option, since
							// the round has ended.
							game.menu.hasContinue = false;
							game.setState(0);
						} else if(game.command == KEY_NUM2) { 
							if(game.subState == 0) { 
								// adState 2 can be chosen only while no banner exists, and key 8
								// returns it to 0.
								if (game.adView == null) {
									game.adState =2;}
							}  
						} else if(game.command == KEY_NUM8) {
							game.adState = 0;   
						}else if (game.command == KEY_NUM5) {
							switch( game.subState) { 
							case 0: {
								if (game.adState == 0) {
									// level up to 18 starts with initLevel, and higher values
									// start with initGame.
									if(game.level<=18) {
										 if (game.adState == 0) 
											 	game.initLevel();
									 		// Unless a fallback image is showing, moving on also
									 		// requests a mid-game ad through AdLauncher, after
									 		// storing this canvas in the midlet.
									 		if (!game.adFallbackShown) {
												game.midlet.vservDisplayable = game;  
												Hashtable hashtable = new Hashtable();
												hashtable.put("zoneId", "YOUR_ZONE_ID");
												hashtable.put("showAt", "mid");
												new AdLauncher(game.midlet, hashtable);
									 		}
									}else { 
										 if (game.adState == 0) 
										 	game.initGame();
									} 
								} else if (game.adState == 2) { 
									// With the ad focused, fire opens its link instead of
									// continuing.
									game.openAdLink();  
									break;
								}
								break;
							}
							// Two-player results have no ad focus, so fire always continues.
							case 1: { 
								if(game.level<=18) { 
									 if (game.adState == 0) 
										 	game.initLevel();
								 		if (!game.adFallbackShown) {
											game.midlet.vservDisplayable = game;  
											Hashtable hashtable = new Hashtable();
											hashtable.put("zoneId", "YOUR_ZONE_ID");
											hashtable.put("showAt", "mid");
											new AdLauncher(game.midlet, hashtable);
								 		}
								}else { 
									 if (game.adState == 0) 
									 	game.initGame();
								} 
								break;
							} 
							}
						}
					    break;
					// Screen 4 accepts fire only after 50 ticks (2 s). With adState 0 it restarts
					// from level 1; otherwise it returns to the menu. The command is cleared every
					// frame, so earlier presses are dropped.
					case 4: 
						if (game.tickCount > 50){
							if (game.command == KEY_NUM5) {
								if (game.adState == 0) {
									game.initGame();
								 } else {
							 		game.menu.hasContinue = false;
							 		game.setState(0);
							 	} 
							}
						} 
		            	game.command = 0;
						break;   
					// Start prompt: after 2 ticks, fire begins play.
					case 5:   
						if (game.tickCount > 2) {
							if (game.command == KEY_NUM5) { 
								game.tickCount = 0;
								game.setState(1);
							}
						} 
						game.command = 0;
						break;  
					}  
					// Second switch: per-frame updates that need no input.
					switch (game.screenState) {
					case 0:
						// Splash page: after 60 ticks, about 2.4 s, the menu drops its splash
						// images and shows its main page.
						switch (menu.state) { 
						case 0:
							if (menu.canvas.tickCount > 60) { 
							     menu.logoImage = null;
							    menu.backgroundImage = null;
								menu.setState(1);
							}
							break;
						}
						break;
					case 1:
						game.animFrame++;
						game.frameCounter++;
						if (game.animFrame > 20) { 
							game.animFrame = 0;
						}
                        // Power clamps guard against values above 12. Side B's clamp applies only
                        // with a second player, so the computer's power of 13 survives.
                        if (game.bombVelocity >= 12) { game.bombVelocity = 12; }
                          if (game.jumpPower >= 12 && game.subState == 1) { game.jumpPower = 12; } 
						   switch (game.mode) {
		                    // Side A choosing or aiming: actors bob, the arrow follows the chosen
		                    // actor, and the camera runs the opening scroll.
		                    case 0: {
		                    	game.elapsedTicks++;
		                        game.bobItems();
		                        game.updateMarker();
	
		                        // During the opening scroll the camera waits 30 frames at the far
		                        // end, then scrollToStart starts the slide back.
		                        if (game.cameraX == fieldWidth - designWidth && introScroll){
		                            idleTicks++;  
		                            if (idleTicks > 30) { 
		                            	introScroll = false;
		                            	scrollToStart = true; 
		                            } 
		                        }
		                        	
		                        // scrollToStart slides the camera 20 px per frame toward 0, and
		                        // scrollToEnd slides it toward fieldWidth - designWidth. A 400 px
		                        // span takes 20 frames, about 0.8 s at 40 ms per frame.
		                        if (game.scrollToStart){
		                            // The last step snaps instead of overshooting: from 30 the
		                            // camera goes to 10, then to 0.
		                            if (game.cameraX > 20)
		                                game.cameraX -= 20;
		                            else
		                            {
		                                game.cameraX = 0;
		                                game.scrollToStart = false;
		                            } 
		                        }else if(game.scrollToEnd) {
		                            // From 930 the camera goes to 950 and then snaps to 960
		                            // instead of passing it.
		                            if (game.cameraX < fieldWidth - designWidth  - 20) {
		                                game.cameraX += 20;
		                            } else{
		                                game.cameraX = fieldWidth - designWidth;
		                                game.scrollToEnd = false;
		                            }
		                        }
		
		                        break;
		                    }
		                    // Side B's turn, for the computer or a second player.
		                    case 1: {
		                        game.bobItems();
		                        game.updateMarker();
	
		                        // The opening scroll for side B waits at 0, then slides to the far
		                        // end. With the computer, setMode(1) left the camera at the far
		                        // end, so this wait does not start.
		                        if (game.cameraX == 0 && introScroll) {
		                        	idleTicks++;  
		                            if (idleTicks > 30) { 
                                        introScroll = false;
                                        scrollToEnd = true;
                                    }
		                        }
		                        if (game.subState == 0){
		                        	// computer-controlled side picks an item and aims at a random target
		                        	if (!game.aiPlaced) {
				                     	
		                                // A random target on side A and a shooter on side B are
		                                // drawn. If either is used up, the draw repeats next frame
		                                // while aiWait keeps counting.
		                                int target = game.randomBetween(0, game.actorsA.length);
		                                int shooter = game.randomBetween(0, game.actorsB.length);
		                            if (game.actorsA[target].state == -1 || game.actorsB[shooter].state == -1 ) {
		                            	game.aiPlaced = false; 
		                            }else {  
			                                // randomBetween(0, 10) gives 0 to 9. The five even
			                                // values aim from 90 below the shooter at a point 250
			                                // to 279 pixels above the target, with power 12 or 13.
			                                // The odd values aim 245 to 269 above, add 18 to 20
			                                // degrees, and use power 10 to 12.
			                                int randomNumber = game.randomBetween(0, 10); 
			                                  if (randomNumber % 2 == 0) {
			                                    game.aiPlaced = true;
			                                    game.currentRock = shooter; 
			                                    game.actorsB[game.currentRock].state = 1;
		 	                                    game.angle2 = angleBetween(game.actorsB[shooter].x, game.actorsB[shooter].y+90, game.actorsA[target].x,
		 	                                    		game.actorsA[target].y-game.randomBetween(250,280));
		 	                                   
		 	                                    System.out.println("rA:"+ game.angle2);
		                                        game.jumpPower = game.randomBetween(12, 14);    
			                                }else {
					                                game.aiPlaced = true;
					                                game.currentRock = shooter; 
					                                 game.actorsB[game.currentRock].state = 1;  
					                                game.angle2 =angleBetween(game.actorsB[shooter].x, game.actorsB[shooter].y+90, game.actorsA[target].x,
					                                		game.actorsA[target].y-game.randomBetween(245,270));
					                                game.angle2 += game.randomBetween(18, 21);
					                                game.jumpPower = game.randomBetween(10, 13);   
			                                }
		                                }
		                        	}
		                            // fire automatically after a short wait
		                        	game.aiWait++;
		                        	// aiWait counts from resetRound even before placement,
		                        	// so the shot fires on the first frame past 30 once an actor
		                        	// is placed.
		                        	if (game.aiWait > 30 && game.aiPlaced) {
		                        		// setMode(4) fixes the start point at the chosen actor and
		                        		// begins the flight.
		                        		game.setMode(4);
		                        	}
		                        }
		                        else if (game.subState == 1){
		                            // Second player's side B: the camera slides work as in mode 0.
		                            game.elapsedTicks++;
		                            if (game.scrollToStart) {
		                                if (game.cameraX > 20) {
		                                    game.cameraX -= 20;
		                                }else {
		                                    game.cameraX = 0;
		                                    game.scrollToStart = false;
		                                }
		                            }else if(game.scrollToEnd) {
		                                if (game.cameraX < fieldWidth - designWidth - 20) {
		                                    game.cameraX += 20;
		                                }else
		                                {
		                                    game.cameraX = fieldWidth - designWidth;
		                                    game.scrollToEnd = false;
		                                }
		                            }
		                        }
	
	
		                        break;
		                    }
		                	// Handover after side B's shot: start side A's pick. A used-up draw
		                	// keeps mode 2 and retries next frame.
		                	case 2: {
		                   		game.setMode(0);
		                       	break;
		                	}
		                	// Handover after side A's shot to side B, retried the same way.
		                	case 3: { 
		                        		game.setMode(1);
		                        	break;
		                	}
	
		                    // Flight: advance the explosion, move the shooter's block to the
		                    // position from the last step, compute the next step, then test for
		                    // hits.
		                    case 4: {
		                        if (game.bombing)
		                        {
		                            // explosionTimer steps up from -1. Reaching 9 ends the
		                            // explosion and lets stepProjectile end the turn.
		                            game.explosionTimer++;
		                            if (game.explosionTimer == 9)
		                            {
		                                game.bombing = false; 		                                
		                                game.explosionTimer = -1;
		                            }
		                        }
		                        if (game.phase == 0){
		                            game.actorsA[game.bombIndex].moveTo(game.bombX, game.bombY);
		                            game.stepProjectile();
		                            game.checkCollisions();
		                        } else if (game.phase == enemyPhase) {
		                            game.actorsB[game.currentRock].moveTo(game.rockX, game.rockY);
		                            game.stepProjectile();
		                            game.checkCollisions();
		                        }
		                        break;
		                    }
		                	}  
						// Checked on every play frame, whatever the mode.
						game.checkRoundEnd();
						break;
					}
					game.repaint();
					// frameStartTime now holds the frame's duration: a 15 ms frame sleeps 25 ms,
					// and a frame of 40 ms or more does not sleep.
					game.frameStartTime = System.currentTimeMillis()
							- game.frameStartTime;
					if (game.frameStartTime < 40L) {
						Thread.sleep(40L - game.frameStartTime);
					} 
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	} 	
	    
		// Bobs the idle items of the active side up and down
	    private void bobItems() { 
		   // bobCount counts calls. The first side flips direction every 9 calls and the second
		   // every 8. Idle actors move 1 px only on every third tick, so a half swing is about 3
		   // px.
		   bobCount++;
	       // Only free actors (state 0) bob, so the chosen and used-up ones stay still.
	       // directionUp is shared by both sides, and resetRound resets it to true.
	       if (phase == 0) {
	           if (bobCount % 9 == 0)
	               directionUp = !directionUp;
	           if (directionUp) {
	                 for (int i = 0; i < actorsA.length; i++)
	                 {
	                     if (actorsA[i].state == 0 && tickCount % 3 == 0)  {
	                         actorsA[i].moveTo(actorsA[i].x, actorsA[i].y+1);
                       }
	                 }
	             
	           } else if (!directionUp) {
	                 for (int i = 0; i < actorsA.length; i++)
	                 {
	                	if (actorsA[i].state == 0 && tickCount % 3 == 0)  {
	                         actorsA[i].moveTo(actorsA[i].x, actorsA[i].y-1);
	                	}
	                 }
	             
               }
           } else if (phase == enemyPhase) {
               if (bobCount % 8 == 0) {
                   directionUp = !directionUp;
               }
               if (directionUp){
                     for (int i = 0; i < actorsB.length; i++)
                     {
                         if (actorsB[i].state == 0 && tickCount % 3 == 0) {
                             actorsB[i].moveTo(actorsB[i].x, actorsB[i].y+1);
                         }
                     }
               } else if (!directionUp) {
                     for (int i = 0; i < actorsB.length; i++)
                     {
                         if (actorsB[i].state == 0  && tickCount % 3 == 0)  {
                             actorsB[i].moveTo(actorsB[i].x, actorsB[i].y-1);
                         }
                     }
                 
              }
           }
           
       }







    /**
     * Appends the shot position of the side in play to the trail as strings. The single-pass loop
     * adds exactly one point per call, and any other phase records 0, 0.
     */
    private void recordPosition() {
        for (int i = 0; i <= 0; i++) {
            int x = 0;
            int y = 0;
            if (phase == PHASE_A) {

                x = bombX;
                y = bombY;
            } else if (phase == enemyPhase) {
                x = rockX;
                y = rockY;
            }
            trailX.addElement(Integer.toString(x));
            trailY.addElement(Integer.toString(y));
        }
    }

    /**
     * Tests the flying shot against every actor of the other side with pixel-level Sprite
     * collision. A hit on a free target by a shooter still marked 1 scores 100 only when no
     * explosion is running; it uses up both actors and plays the sound. After the first hit the
     * shooter is -1, so later targets in the same loop no longer match.
     */
    private void checkCollisions() {

        if (phase == PHASE_A) {
            for (int i = 0; i < actorsB.length; i++) {
                if (actorsA[bombIndex].bombShot.collidesWith(actorsB[i].rockBody, true)) {
                    if (actorsB[i].state == IDLE) {
                        if (actorsA[bombIndex].state == 1) {
                            System.out.println("explode BOMB");
                            if (bombing == false) {
                                bombScore += 100;
                                actorsA[bombIndex].state = -1;
                                actorsB[i].state = -1;
                                playEffects();
                            }
                            // startExplosion ignores the call while an explosion runs, so only the
                            // first hit sets its position.
                            startExplosion(actorsB[i].rockBody.getX(), actorsB[i].rockBody.getY(), true);
                        }
                    }
                }
            }
        } else if (phase == enemyPhase) {
            for (int i = 0; i < actorsA.length; i++) {
                if (actorsB[currentRock].rockShot.collidesWith(actorsA[i].bombBody, true)) {
                    if (actorsA[i].state == IDLE) {
                        if (actorsB[currentRock].state == 1) {
                            System.out.println("explode ROCK");
                            if (bombing == false) {
                                otherScore += 100;
                                actorsB[currentRock].state = -1;
                                actorsA[i].state = -1;
                                playEffects();
                            }
                            startExplosion(actorsA[i].bombBody.getX(), actorsA[i].bombBody.getY(), true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Advances the shot one step. x and y grow linearly with flightStep along the angle, and y
     * also gets a falling term. Leaving the field uses up the shooter and passes the turn: mode 3
     * after side A, mode 2 after side B. A power of 0 frees the actor and restarts the pick.
     */
    private void stepProjectile() {
        if (phase == PHASE_A) {
            if (bombVelocity > 0) {
                // Fixed-point trajectory: sine values scaled by 2^14, plus a gravity drop
                flightStep = flightStep + 1;
                // Example at power 12 and 315 degrees: sinDegrees(-225) = 11585 and
                // sinDegrees(315) = -11585. Step 1 moves (24 * 11585) >> 14 = 16 right and 17 up.
                // By step 10 the shot is 169 right and 170 - 20 = 150 up after the drop.
                bombX = bombStartX + ((bombVelocity * 2) * (sinDegrees(90 - angle) * flightStep) >> 14);
                // The drop is (10 * t * t / 25) >> 1: 0 for t = 1 and 2, 20 at t = 10, and 80 at t
                // = 20.
                bombY = bombStartY + ((bombVelocity * 2) * (sinDegrees(angle) * flightStep) >> 14) + (10 * flightStep * flightStep / 25 >> 1);

                recordPosition();

                // Leaving the field (below 640, or past fieldWidth to the right) ends the turn
                // only when no explosion is running. This keeps a hit's explosion from being
                // overridden.
                if (bombY > 640 || bombX > fieldWidth) {
                    if (bombing == false) {
                        actorsA[bombIndex].state = -1;
                        setMode(3);
                    }
                }
                updateCamera();
            } else {
                // Zero power: the actor is freed and setMode(0) draws a new shooter for side A.
                actorsA[bombIndex].state = 0;
                setMode(0);
            }
        } else if (phase == enemyPhase) {
            if (jumpPower > 0) {
                flightStep = flightStep + 1;
                rockX = rockStartX + ((jumpPower * 2) * (sinDegrees(90 - angle2) * flightStep) >> 14);
                rockY = rockStartY + ((jumpPower * 2) * (sinDegrees(angle2) * flightStep) >> 14) + (10 * flightStep * flightStep / 25 >> 1);
                recordPosition();
                // Side B leaves through the left edge (x below 0) or the bottom, mirroring side
                // A's right-edge test.
                if (rockY > 640 || rockX < 0) {
                    if (bombing == false) {
                        actorsB[currentRock].state = -1;
                        setMode(2);
                    }
                }

                updateCamera();
            } else {
                actorsB[currentRock].state = 0;
                setMode(1);
            }
        }
    }

    private void updateCamera() {
        if (phase == PHASE_A) {
            // This centres the projectile in a view designWidth wide, clamped to
            // 0..fieldWidth-designWidth. With designWidth 240 and bombX 500, cameraX is 380.
            if (bombX < designWidth >> 1) {
                cameraX = 0;
            } else if (bombX > fieldWidth - (designWidth >> 1)) {
                cameraX = fieldWidth - designWidth;
            } else {
                cameraX = bombX - (designWidth >> 1);
            }
            // Vertical follow. While the shot is above y 100 the view lifts so the shot shows at y
            // 100; for bombY -50, cameraY is -150. Updates stop once cameraY reaches 320 in size,
            // and the view returns to 0 when the shot falls below 100.
            if (bombY > 100) {
                cameraY = 0;
            } else if (Math.abs(cameraY) < 320) {
                cameraY = bombY - 100;
            }
        } else if (phase == enemyPhase) {
            // Side B tests the right clamp first, with the same result as side A's order.
            if (rockX > fieldWidth - (designWidth >> 1)) {
                cameraX = fieldWidth - designWidth;
            } else if (rockX < designWidth >> 1) {
                cameraX = 0;
            } else {
                cameraX = rockX - (designWidth >> 1);
            }

            if (rockY > 100) {
                cameraY = 0;
            } else if (Math.abs(cameraY) < 320) {
                cameraY = rockY - 100;
            }
        }
    }

    /**
     * Starts an explosion only when none is running. A timer of -1 means the first frame drawn is
     * 0, after mode 4's first increment.
     */
    private void startExplosion(int x, int y, boolean bomb) {
        if (bombing == false) {
            explosionX = x;
            explosionY = y;
            explosionTimer = -1;
            bombing = true;
        }
    }

    /**
     * Places the aiming arrow relative to the chosen actor: for side A one pixel right of it and
     * 53 above its shot sprite, for side B 55 to the left and 56 above.
     */
    private void updateMarker() {

        if (phase == PHASE_A) {
            markerX = actorsA[bombIndex].x + 1;
            markerY = actorsA[bombIndex].bombShot.getY() - 53;
        } else if (phase == enemyPhase) {
            markerX = actorsB[currentRock].x - 55;
            markerY = actorsB[currentRock].rockShot.getY() - 56;
        }

    }

    /**
     * Maps the current angle to arrowFrame in 5-degree steps. Side A uses (360 - angle) / 5, so
     * 359 gives 0 and 310 gives 10. Side B uses (angle2 - 180) / 5, so 230 gives 10. An angle
     * outside those ranges, such as some computer aims, keeps the previous frame, and the result
     * stays within 0 to 19.
     */
    private void updatePower() {

        if (phase == PHASE_A) {
            if (angle >= 310 && angle <= 360) {
                arrowFrame = Math.abs(360 - angle) / 5;
            }

            if (arrowFrame >= 19) {
                arrowFrame = 19;
            } else if (arrowFrame <= 0) {
                arrowFrame = 0;
            }
        } else if (phase == enemyPhase) {
            if (angle2 >= 180 && angle2 <= 230) {
                arrowFrame = Math.abs(180 - angle2) / 5;
            }

            if (arrowFrame >= 19) {
                arrowFrame = 19;
            } else if (arrowFrame <= 0) {
                arrowFrame = 0;
            }

        }


    }

    /**
     * When the platform hides the canvas during play, the game pauses to the menu with continue
     * enabled.
     */
    protected final void hideNotify() {
        if (screenState == 1) {
            menu.hasContinue = true;
            setState(0);
        }
    }

    /**
     * Repeats are ignored. A held key keeps acting because command stays set until keyReleased.
     */
    protected final void keyRepeated(int keyCode) {

    }

    protected final void keyPressed(int keyEvent) {

        // Input is ignored unless the canvas is 240 pixels wide, the design width.
        if (getWidth() != 240) {
            command = 0;
            return;
        }

        // Any key press counts as a touch for the touched flag. It is cleared again on pointer
        // release.
        touched = true;

        // Soft-key codes are mapped to whatever keyLeft and keyRight currently hold. Changing
        // either field changes the command these keys produce.
        if (Math.abs(keyEvent) == 6 || Math.abs(keyEvent) == 21) {
            command = keyLeft;
            return;
        }
        if (Math.abs(keyEvent) == 7 || Math.abs(keyEvent) == 22) {
            command = keyRight;
            return;
        }

        // The digit keys 2, 4, 5, 6 and 8 are passed straight through as commands.
        if (keyEvent == KEY_NUM2) {
            command = KEY_NUM2;
            return;
        }
        if (keyEvent == KEY_NUM4) {
            command = KEY_NUM4;
            return;
        }
        if (keyEvent == KEY_NUM5) {
            command = KEY_NUM5;
            return;
        }
        if (keyEvent == KEY_NUM6) {
            command = KEY_NUM6;
            return;
        }
        if (keyEvent == KEY_NUM8) {
            command = KEY_NUM8;
            return;
        }
        // '*' and '#' act as the two soft keys.
        if (keyEvent == KEY_STAR) {
            command = keyLeft;
            return;
        }
        if (keyEvent == KEY_POUND) {
            command = keyRight;
            return;
        }
        // Three further pairs of raw codes map to fire, the right soft key and the left soft key.
        if (((keyEvent == 103) || (keyEvent == 71))) {
            command = KEY_NUM5;
            return;
        }
        if (((keyEvent == 112) || (keyEvent == 80))) {
            command = keyRight;
            return;
        }
        if (((keyEvent == 113) || (keyEvent == 81))) {
            command = keyLeft;
            return;
        }
        // Other keys go through their game action. The recursive call re-enters with the matching
        // number key, so the arrows and fire behave exactly like 2, 4, 6, 8 and 5.
        switch (getGameAction(keyEvent)) {
            case UP:
                keyPressed(KEY_NUM2);
                return;
            case LEFT:
                keyPressed(KEY_NUM4);
                return;
            case RIGHT:
                keyPressed(KEY_NUM6);
                return;
            case DOWN:
                keyPressed(KEY_NUM8);
                return;
            case FIRE:
                keyPressed(KEY_NUM5);
                return;
            default:
                return;
        }
    }

    /**
     * Clears the command on any release, which ends held-key angle and power changes.
     */
    protected final void keyReleased(int keyCode) {

        command = 0;
    }

    /**
     * Handles a touch according to the screen. On the menu it offers the press to each button in
     * turn, records the selection, then tries the ad view and the house banner. During play it
     * selects a shooter or anchors a scroll. On the result and end screens it records the pressed
     * button in adState. Actions happen on release.
     */
    protected final void pointerPressed(int x, int y) {
        boolean handled;
        switch (screenState) {
            case 0:
                handled = false;

                switch (menu.state) {
                    case 1:
                        // Selection numbers are continue 0, play 1, options 2, help 3, about 4 and
                        // exit 5; the first button hit wins.
                        if (menu.hasContinue) {
                            if (handled = menu.continueButton.press(x, y)) menu.selection = 0;
                        }
                        if (!handled) {
                            if (!(handled = menu.playButton.press(x, y))) {
                                if (!(handled = menu.optionButton.press(x, y))) {
                                    if (!(handled = menu.helpButton.press(x, y))) {
                                        if (!(handled = menu.aboutButton.press(x, y))) {
                                            if (handled = menu.exitButton.press(x, y)) menu.selection = 5;
                                        } else menu.selection = 4;
                                    } else menu.selection = 3;
                                } else menu.selection = 2;
                            } else menu.selection = 1;
                        }
                        break;
                    // Options page: the sound buttons set focus 0 and the vibration buttons focus
                    // 1. Which button of each pair is tested depends on the current setting.
                    case 2:
                        if (menu.soundOn) {
                            if (menu.soundOnButton.press(x, y)) menu.optionFocus = 0;
                        } else if (menu.soundOffButton.press(x, y)) menu.optionFocus = 0;

                        if (menu.vibrateOn) {
                            if (handled = menu.vibrateOnButton.press(x, y)) menu.optionFocus = 1;
                        } else if (handled = menu.vibrateOffButton.press(x, y)) menu.optionFocus = 1;

                        if (!handled) handled = menu.homeButton.press(x, y);
                        break;
                    case 3:

                        if (!(handled = menu.helpPanel.press(x, y))) {
                            // touching the strip along the right edge starts a scroll
                            if (x > menu.width - 30 && y > menu.helpPanel.y && y < menu.helpPanel.y + menu.helpPanel.height)
                                menu.helpPanel.lastY = y;
                        }

                        if (!handled) handled = menu.homeButton.press(x, y);
                        break;
                    case 4:
                        handled = menu.homeButton.press(x, y);
                        break;
                    // Mode choice page: single player sets menu.mode to 0 and multiplayer to 1.
                    case 5:
                        if (handled = menu.singlePlayerButton.press(x, y)) menu.mode = 0;
                        else if (handled = menu.multiPlayerButton.press(x, y)) menu.mode = 1;
                        if (!handled) handled = menu.homeButton.press(x, y);
                        break;
                    case 6:
                        if (handled = menu.samePhoneButton.press(x, y)) menu.mode = 0;

                        if (!handled) handled = menu.homeButton.press(x, y);
                        break;

                }


                // Menu touches that no screen button takes fall through to the ad view and then to
                // the house banner.
                if (!handled)
                    handled = adView != null ? adView.press(x, y) : false;
                if (!handled) {
                    houseBanner.press(x, y);
                }


                return;
            case 1:
                switch (subState) {
                    case 0:
                        // The home button is offered every press; its action happens on release.
                        homeButton.press(x, y);

                        switch (mode) {
                            case 0:
                                touched = true;

                                // Picking works only with the camera at side A's end and left of x
                                // 190, where screen and field x are equal. bombSelected ends true
                                // only when some actor lies under the 3 by 3 touch box.
                                if (x < 190 && cameraX == 0) {
                                    // The previous pick is freed first, so a miss leaves side A
                                    // with no actor marked.
                                    actorsA[bombIndex].state = 0;
                                    int j = 0;
                                    for (; j < actorsA.length; ++j) {
                                        if (overlaps(actorsA[j].x, actorsA[j].y, actorsA[j].width, actorsA[j].height, x, y, 3, 3)) {
                                            bombIndex = j;
                                            System.out.println("currentBomb:" + bombIndex);
                                            actorsA[bombIndex].state = 1;

                                            bombSelected = true;
                                            break;
                                        } else bombSelected = false;
                                    }
                                    if (bombSelected && x < 190) {
                                        pressX =  x;
                                        pressY = y;
                                        dragX = x;
                                        dragY = y;

                                    } else {
                                        // A miss marks the drag points invalid with -1.
                                        pressX = dragY = dragX = pressY = -1;

                                    }
                                }

                                // pressX always ends as the press x whenever a scroll may
                                // follow. pointerDragged measures dragDistance from it.
                                if (cameraX != 0) pressX = x;
                                else if (x >= 190) pressX = x;

                                return;

                            // In the handover modes a touch only arms the release, which then
                            // sends fire.
                            case 2:
                                touched = true;
                                return;
                            case 3:
                                touched = true;
                                return;
                            default:
                                return;
                        }
                    case 1:
                        homeButton.press(x, y);

                        switch (mode) {
                            case 0:
                                touched = true;

                                if (x < 190 && cameraX == 0) {
                                    actorsA[bombIndex].state = 0;
                                    int j = 0;
                                    for (; j < actorsA.length; ++j) {
                                        if (overlaps(actorsA[j].x, actorsA[j].y, actorsA[j].width, actorsA[j].height, x, y, 3, 3)) {
                                            bombIndex = j;
                                            System.out.println("currentBomb:" + bombIndex);
                                            actorsA[bombIndex].state = 1;

                                            bombSelected = true;
                                            break;
                                        } else bombSelected = false;
                                    }
                                    if (bombSelected && x < 190) {
                                        pressX =  x;
                                        pressY = y;
                                        dragX = x;
                                        dragY = y;

                                    } else {
                                        pressX = dragY = dragX = pressY = -1;

                                    }
                                }

                                if (cameraX != 0) pressX = x;
                                else if (x >= 190) pressX = x;

                                return;

                            case 1:
                                touched = true;

                                // the rocks can only be picked while the camera rests at the right end
                                if (cameraX == fieldWidth - designWidth && x > 50) {
                                    actorsB[currentRock].state = 0;
                                    int j = 0;
                                    for (; j < actorsB.length; ++j) {
                                        // Side B's actors are in field coordinates, so the screen
                                        // x is shifted by cameraX: a tap at 100 with the camera at
                                        // 960 tests field x 1060.
                                        if (overlaps(actorsB[j].x, actorsB[j].y, actorsB[j].width, actorsB[j].height, cameraX + x, y, 3, 3)) {
                                            currentRock = j;
                                            System.out.println("currentRock:" + currentRock);
                                            actorsB[currentRock].state = 1;

                                            bombSelected = true;
                                            break;
                                        } else bombSelected = false;
                                    }
                                    if (bombSelected && x > 50 && cameraX == fieldWidth - designWidth) {
                                        pressX =  x;
                                        pressY = y;
                                        dragX = x;
                                        dragY = y;

                                    } else {
                                        pressX = dragY = dragX = pressY = -1;

                                    }
                                }

                                // For side B a scroll anchor is taken when the camera is away from
                                // the right end or the touch is left of x 50.
                                if (cameraX != fieldWidth - designWidth) pressX = x;
                                else if (x < 50) pressX = x;


                                return;
                            case 2:
                                touched = true;
                                return;
                            case 3:
                                touched = true;
                                return;

                        }

                }
                return;
            case 3:
                // Result screen: back sets adState 0, home 1 and the ad 2; any other press goes to
                // the house banner. Two-player results have no ad targets.
                if (subState == 0) {
                    if (!backButton.press(x, y))
                        if (homeButton.press(x, y)) adState = 1;
                        else if (adView.press(x, y)) adState = 2;
                        else houseBanner.press(x, y);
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
                // Buttons react only once tickCount exceeds 25. Otherwise control falls through to
                // the return of case 5.
                if (tickCount > 25)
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

    /**
     * Completes a touch. On the menu, MenuScreen handles it. During play, a release launches a
     * chosen shooter or turns a drag into a camera slide. On the other screens it sends fire or
     * acts on the button under the finger.
     */
    protected final void pointerReleased(int x, int y) {


        switch (screenState) {
            case 0:
                menu.handlePointer(x, y);

                break;
            case 1:
                switch (subState) {
                    case 0:
                        // Releasing on home pauses play; the mode handling below still runs for
                        // this release.
                        if (this.homeButton.hit(x, y)) {
                            menu.hasContinue = true;
                            setState(0);
                        }
                        switch (mode) {

                            case 0:
                                // A release during the slide back to side A stops it and snaps the
                                // camera to 0.
                                if (touched) {
                                    if (scrollToStart) {
                                        scrollToStart = false;
                                        scrollToEnd = false;
                                        scrollStarted = false;
                                        dragDistance = 0;
                                        cameraX = 0;
                                    }
                                }

                                // Releasing with a shooter chosen fires it, as when letting go of
                                // a drag.
                                if (bombSelected) {
                                    aimStarted = false;
                                    setMode(4);

                                } else {
                                    bombSelected = false;
                                    aimStarted = false;

                                    // a drag longer than 5 pixels starts a scroll in its direction
                                    if(Math.abs(dragDistance)>5) {

                                        // Example: pressing at 150 and dragging to 100 gives
                                        // dragDistance 50, which slides toward side B's end. A
                                        // drag to the right gives a negative value and slides back
                                        // toward 0.
                                        if(dragDistance<0) {
                                            scrollToEnd = false;
                                            scrollToStart = true;
                                        }

                                        else if(dragDistance>0){
                                            scrollToEnd = true;
                                            scrollToStart = false;
                                        }
                                    }
                                    else {
                                        scrollToStart = false;
                                        scrollToEnd = false;
                                    }


                                }
                                break;

                            case 2:
                                // In the handover modes the release becomes a fire command for
                                // run.
                                if (touched) command = KEY_NUM5;
                                break;
                            case 3:
                                if (touched) command = KEY_NUM5;
                                break;

                        }
                        break;

                    case 1:
                        if (this.homeButton.hit(x, y)) {
                            menu.hasContinue = true;
                            setState(0);
                        }
                        switch (mode) {

                            case 0:
                                if (touched) {
                                    if (scrollToStart) {
                                        scrollToStart = false;
                                        scrollToEnd = false;
                                        scrollStarted = false;
                                        dragDistance = 0;
                                        cameraX = 0;
                                    }
                                }

                                if (bombSelected) {
                                    aimStarted = false;
                                    setMode(4);

                                } else {
                                    bombSelected = false;
                                    aimStarted = false;


                                    if(Math.abs(dragDistance)>5) {

                                        if(dragDistance<0) {
                                            scrollToEnd = false;
                                            scrollToStart = true;
                                        }

                                        else if(dragDistance>0){
                                            scrollToEnd = true;
                                            scrollToStart = false;
                                        }
                                    }
                                    else {
                                        scrollToStart = false;
                                        scrollToEnd = false;
                                    }


                                }
                                break;
                            case 1:
                                if (touched) {
                                    // In mode 1 the camera snaps back to the right end,
                                    // fieldWidth - designWidth, instead of 0.
                                    if (scrollToEnd) {
                                        scrollToStart = false;
                                        scrollToEnd = false;
                                        scrollStarted = false;
                                        dragDistance = 0;
                                        cameraX = fieldWidth - designWidth;
                                    }
                                }

                                // Side B also launches on release once a shooter is chosen.
                                if (bombSelected) {
                                    aimStarted = false;
                                    setMode(4);

                                } else {
                                    bombSelected = false;
                                    aimStarted = false;


                                    if(Math.abs(dragDistance)>5) {

                                        if(dragDistance<0) {
                                            scrollToEnd = false;
                                            scrollToStart = true;
                                        }

                                        else if(dragDistance>0){
                                            scrollToEnd = true;
                                            scrollToStart = false;
                                        }
                                    }
                                    else {
                                        scrollToStart = false;
                                        scrollToEnd = false;
                                    }


                                }
                                break;

                            case 2:
                                if (touched) command = KEY_NUM5;
                                break;
                            case 3:
                                if (touched) command = KEY_NUM5;
                                break;

                        }
                        break;

                }
                break;

            case 3:
                if (subState == 0) {
                    // Back sends fire, which run turns into the next level or a restart. Home
                    // returns to the menu without continue. The ad view opens its link and the
                    // house banner opens the store page.
                    if (backButton.hit(x, y)) command = KEY_NUM5;
                    else if (homeButton.hit(x, y)) {
                        menu.hasContinue = false;
                        setState(0);
                    } else if (adView.hit(x, y)) openAdLink();
                    else if (houseBanner.hit(x, y))
                        openStorePage();
                } else if (backButton.hit(x, y)) command = KEY_NUM5;
                else if (homeButton.hit(x, y)) {
                    menu.hasContinue = false;
                    setState(0);
                }
                break;
            case 4:
                // After 25 ticks both buttons send fire; run then uses adState, set on press, to
                // restart or return to the menu.
                if (tickCount > 25)
                {
                    if (backButton.hit(x, y)) command = KEY_NUM5;
                    else if (homeButton.hit(x, y)) command = KEY_NUM5;
                }
                // No command means no button was hit, and adState -1 records that.
                if (command == 0) adState = -1;
                break;

            case 5:
                // Any release on the start prompt sends fire.
                command = KEY_NUM5;
                break;
        }

        // touched marks a touch that is in progress. It is cleared after every release.
        touched = false;


    }

    /**
     * Tracks a drag. On the menu it scrolls the help text; during play it either updates the aim
     * from the drag point or measures dragDistance for a later camera slide.
     */
    protected final void pointerDragged(int x, int y) {

        switch (screenState) {
            case 0:
                if (menu.state == 3) {
                    if (menu.helpPanel.scrollable && menu.helpPanel.kind == 1) {
                        // Example: with the panel at y 60, 200 high, over 500 pixels of text,
                        // scrollY stays between 60 - 300 = -240 and 60.
                        menu.helpPanel.scrollY += y - menu.helpPanel.lastY;
                        menu.helpPanel.lastY = y;
                        if (menu.helpPanel.scrollY > menu.helpPanel.y)
                            menu.helpPanel.scrollY = menu.helpPanel.y;
                        else if (menu.helpPanel.scrollY < menu.helpPanel.y - (menu.helpText.getHeight() - menu.helpPanel.height))
                            menu.helpPanel.scrollY = menu.helpPanel.y - (menu.helpText.getHeight() - menu.helpPanel.height);
                    }
                }
                return;
            case 1:
                switch (subState) {
                    case 0:
                        switch (mode) {

                            case 0:
                                // Aiming happens only at side A's end of the field, left of x 190.
                                // dragDistance is updated regardless, and pointerReleased ignores
                                // it once a shooter is chosen.
                                if (x < 190 && bombSelected && cameraX == 0) {
                                    dragX = x;
                                    dragY = y;
                                    if (!aimStarted) updateMarker();
                                    computeLimits();
                                    updatePower();
                                    aimStarted = true;
                                }

                                dragDistance = pressX - x;
                                break;
                        }

                        return;

                    case 1:
                        switch (mode) {
                            case 0:
                                if (x < 190 && bombSelected && cameraX == 0) {
                                    dragX = x;
                                    dragY = y;
                                    if (!aimStarted) updateMarker();
                                    computeLimits();
                                    updatePower();
                                    aimStarted = true;
                                }

                                dragDistance = pressX - x;
                                return;

                            case 1:
                                if (cameraX == fieldWidth - designWidth && x > 50 && bombSelected) {
                                    dragX = x;
                                    dragY = y;
                                    if (!aimStarted) updateMarker();
                                    computeLimits();
                                    updatePower();
                                    aimStarted = true;
                                }


                                // A drag in side B's aiming area does not update dragDistance, so
                                // it cannot also start a scroll.
                                if (cameraX == fieldWidth - designWidth && x >= 50) {
                                    return;
                                }


                                dragDistance = pressX - x;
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
        // The intervals are half-open: a box at x 100, 20 wide, overlaps touch x 98 to 119. At 97
        // the box starts where the touch box ends and does not count.
        if (x + width <= pointX || x >= pointX + 3) {
            return false;
        } else {
            return y + height > pointY && y < pointY + 3;
        }
    }

    /**
     * Returns a value from min to max - 1, so randomBetween(0, 4) gives 0 to 3. max must exceed
     * min, since equal bounds divide by zero.
     */
    private int randomBetween(int min, int max) {
        return min + Math.abs(random2.nextInt()) % (max - min);
    }

    /**
     * Sine of a whole-degree angle, scaled by 16384, found by folding the angle onto the 0 to 90
     * table. Examples: -225 becomes 135 and reads sineTable[45] = 11585; 200 gives -sineTable[20]
     * = -5604; 315 gives -11585.
     */
    private static int sinDegrees(int angle) {
        angle = angle < 0 ? angle % 360 + 360 : (angle > 360 ? angle % 360 : angle);
        return angle < 91 ? sineTable[angle] : (angle < 181 ? sineTable[180 - angle] : (angle < 271 ? -sineTable[angle - 180] : -sineTable[360 - angle]));
    }

    /**
     * Direction from the first point to the second, in whole degrees from 0 to 359, measured from
     * the +x axis toward +y, which is clockwise on screen. The ratio of the shorter to the longer
     * side is looked up in arcTable, and the result is then reflected into the right quadrant.
     */
    private static int angleBetween(int x1, int y1, int x2, int y2) {
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int index;
        int ratio = 0;
        // ratio of the shorter to the longer side, scaled by 1024
        if (dx != 0 && dy != 0)
            ratio = dx >= dy ? (dy << 10) / dx : (dx << 10) / dy;
        switch (ratio) {
            case 0:
                index = ratio;
                break;
            case 1024:
                index = 45;
                break;
            default:
                // The start index skips the low part of the table, and the scan stops at the first
                // entry not below the ratio. Example: dx 40 and dy 20 give ratio 512, which starts
                // at 19 and stops at 27, where arcTable is 522, so the angle is 27 degrees.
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

        // When dy is larger, the table angle is measured from the y axis, hence 90 - index. Equal
        // points give 0, and a purely vertical pair gives 90 before reflection.
        int angle = dx >= dy ? index : 90 - index;

        // Reflections: a target to the left turns 27 into 153, and a target above turns 27 into
        // 333.
        if (x2 < x1) {
            angle = 180 - angle;
        }

        if (y2 < y1) {
            angle = 360 - angle;
        }

        return angle;
    }

    /**
     * Length of the line between the points along the given angle, in pixels. Near-horizontal
     * angles (quadrants 0 and 2 after a 45-degree shift) divide the x difference by the cosine;
     * the rest divide the y difference by the sine. Both values are scaled by 16384, so the shift
     * by 14 cancels the scale, and a zero divisor is replaced by 1.
     */
    private static int projectedLength(int x1, int y1, int x2, int y2, int angle) {
        int quadrant = (angle + 45) % 360 / 90;
        if (quadrant == 0 || quadrant == 2) {
            int divisor = sinDegrees(90 - angle) == 0 ? 1 : sinDegrees(90 - angle);
            x2 = (x2 - x1 << 14) / divisor;
            return Math.abs(x2);
        } else {
            int divisor = sinDegrees(angle) == 0 ? 1 : sinDegrees(angle);
            y2 = (y2 - y1 << 14) / divisor;
            return Math.abs(y2);
        }
    }

    /**
     * Draws the screen that screenState names. The field of play is seen through cameraX, and
     * cameraY lifts the view while a shot climbs above the top.
     */
    protected final void paint(Graphics g) {
        switch (screenState) {
            case 0:
                menu.paint(g);
                break;
            case 1:
            case 5:
                // Nothing is drawn on the play screens until loadLevel has built actorsA.
                if (actorsA == null)
                    break;
                // The backdrop and earth ignore the camera. Everything between the two translate
                // calls moves with cameraX and cameraY.
                g.drawImage(backdrop, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.drawImage(earthImage, 0, screenHeight - earthImage.getHeight(), Graphics.TOP | Graphics.LEFT);
                g.translate(-cameraX, -cameraY);
                for (int i = 0; i < actorsA.length; i++) {
                    // Free actors show their body sprite and the chosen one its shot sprite;
                    // used-up actors are not drawn.
                    if (actorsA[i].state != -1)
                        (actorsA[i].state == 0 ? actorsA[i].bombBody : actorsA[i].bombShot).paint(g);
                }
                for (int i = 0; i < actorsB.length; i++) {
                    if (actorsB[i].state != -1)
                        (actorsB[i].state == 0 ? actorsB[i].rockBody : actorsB[i].rockShot).paint(g);
                }
                for (int i = 0; i < trailX.size(); i++) {
                    // Trail images cycle through five frames by point index, using side A's set
                    // while phase is 0.
                    g.drawImage((phase == 0 ? trailImages : trail2Images)[i % 5], Integer.parseInt((String) trailX.elementAt(i)),
                            Integer.parseInt((String) trailY.elementAt(i)), Graphics.TOP | Graphics.LEFT);
                }
                if (bombSelected) {
                    arrowSprites[arrowFrame].setPosition(markerX, markerY);
                    arrowSprites[arrowFrame].paint(g);
                }
                if (bombing && explosionTimer >= 0)
                    g.drawImage(explosionImages[explosionTimer], explosionX, explosionY, Graphics.TOP | Graphics.LEFT);
                g.translate(cameraX, cameraY);
                if (bombSelected) {
                    g.drawImage(powerBarImage, 75, 44, Graphics.TOP | Graphics.LEFT);
                    // Clipping the fill image to lengthPx or lengthPx2 shows the power: 41 pixels
                    // at power 5, 90 at 12. The clip is then reset to the full screen.
                    g.setClip(75, 44, phase == 0 ? lengthPx : lengthPx2, powerFillImage.getHeight());
                    g.drawImage(powerFillImage, 75, 44, Graphics.TOP | Graphics.LEFT);
                    g.setClip(0, 0, screenWidth, screenHeight);
                }
                // Turn label: you and the computer in subState 0, player A and player B otherwise.
                if (subState == 0)
                    g.drawImage(phase == 0 ? yourTurnImage : mobileTurnImage, 10, 288, Graphics.TOP | Graphics.LEFT);
                else
                    g.drawImage(phase == 0 ? playerATurnImage : playerBTurnImage, 10, 288, Graphics.TOP | Graphics.LEFT);
                g.drawImage(levelImage, 2, 2, Graphics.TOP | Graphics.LEFT);
                numberFont.drawNumber(Integer.toString(level), g, 56, 4, 0, 0);
                g.drawImage(subState == 0 ? playerImage : p1Image, 2, 20, Graphics.TOP | Graphics.LEFT);
                numberFont.drawNumber(Integer.toString(bombScore), g, 24, 24, 0, 0);
                g.drawImage(subState == 0 ? mobImage : p2Image, 150, 20, Graphics.TOP | Graphics.LEFT);
                numberFont.drawNumber(Integer.toString(otherScore), g, 172, 24, 0, 0);
                homeButton.paint(g, false);
                // Screen 5 adds the start prompt, centred horizontally at y 145.
                if (screenState == 5)
                    g.drawImage(promptImage, (screenWidth - promptImage.getWidth()) >> 1, 145, Graphics.TOP | Graphics.LEFT);
                break;
            // Result screen: outcome image, both scores and the buttons. A win that raised level
            // past 18 shows the final congratulation image.
            case 3:
                g.setColor(0);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(scoreImage, 10, 45, Graphics.TOP | Graphics.LEFT);
                paintAds(g);
                if (won)
                    g.drawImage(level > 18 ? congratsImage : winImage, 40, 60, Graphics.TOP | Graphics.LEFT);
                else if (lost)
                    g.drawImage(loseImage, 40, 60, Graphics.TOP | Graphics.LEFT);
                else if (draw)
                    g.drawImage(tieImage, 40, 60, Graphics.TOP | Graphics.LEFT);
                g.drawImage(playerAImage, 30, 120, Graphics.TOP | Graphics.LEFT);
                numberFont.drawNumber(Integer.toString(bombScore), g, 100, 116, 1, 0);
                g.drawImage(playerBImage, 30, 160, Graphics.TOP | Graphics.LEFT);
                numberFont.drawNumber(Integer.toString(otherScore), g, 100, 156, 1, 0);
                backButton.paint(g, false);
                homeButton.paint(g, false);
                break;
        }
    }

    /**
     * The banners, focused while the menu's selection or option focus rests on them.
     */
    final void paintAds(Graphics g) {
        // In this class it is called from the result screen, where screenState is 3, so neither
        // banner is drawn focused there.
        if (adView != null)
            adView.paint(g, screenState == 0 && ((menu.state == 1 && menu.selection == 7) || (menu.state == 2 && menu.optionFocus == 2)));
        if (houseBanner != null)
            houseBanner.paint(g, screenState == 0 && menu.state == 1 && menu.selection == 6);
    }
}
