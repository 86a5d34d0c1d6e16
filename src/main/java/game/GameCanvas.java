package game;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

/**
 * Canvas that is also the Runnable for its own thread and the AdCallback for ad events.
 */
public final class GameCanvas extends Canvas implements unnamed.AdCallback, Runnable {

    public EarthMidlet midlet;
    /**
     * Static, so one NumberFont is shared by every GameCanvas. It is built lazily the first time a
     * canvas is constructed.
     */
    private static NumberFont numberFont;
    MenuScreen menuScreen;
    private Thread thread;
    private long frameStartTime;
    int screenState;
    int subState;
    private int mode;
    private int bottomMargin;
    private int designHeight;
    private int screenHeight2;
    private int canvasWidth;
    int command = 0;
    int frameDelay = 6;
    int keyRight = 7;
    int auxState;
    private int frameCounter;
    int screenWidth;
    int screenHeight;
    private int cameraX;
    private int bombTimer;
    private int adState;
    private byte animFrame;
    private Random random;
    /**
     * Uses MIDP constants: face 0 is FACE_SYSTEM, style 1 is STYLE_BOLD and size 16 is SIZE_LARGE.
     */
    private Font font = Font.getFont(0, 1, 16);
    private Image earthImage;
    private Image backdrop;
    private Image buttonImage;
    private AdBanner backButton;
    private AdBanner homeButton;
    private Image background;
    private Image boardImage;
    private Image loseImage;
    private Image effectImage;
    private Image hintImage;
    private Player bombSound;
    private int flightFrames;
    private Image coinIcon;
    private Image heartImage;
    private Image altKeyIcon;
    private Image altCoinIcon;
    private Image digitImage;
    private Image numberImage;
    private Image frameImage;
    private Image hintB;
    private Image borderImage;
    private Image glowImage;
    private Image overlayImage;
    private Image fadeImage;
    private Image[] ballImages;
    private Image[] bombImages;
    private Image angleImage;
    private Image[] enemyImages;
    private Image[] digitImages;
    private Image[] bonusImages;
    private Sprite[] sprites;
    private int level2;
    private Block[] actorsA;
    private Block[] actorsB;
    private int phase;
    private int pageIndex;
    private int enemyPhase;
    private boolean bombSelected;
    private boolean hitMob;
    private boolean autoRepeat;
    private int cursorX;
    private int cursorY;
    private int dirOne;
    private int difficulty;
    private int dirThree;
    private int levelTime;
    private int bestScore;
    private int stageIndex;
    private int moveCount;
    private int hitCount;
    private int markerX;
    private int comboCount;
    private int power;
    private int bonusTime;
    private int explosionY;
    private int explosionTimer;
    private boolean bombing;
    private boolean isOver;
    private boolean isWon;
    private boolean hasTop;
    private boolean hasBottom;
    private boolean draw;
    private boolean directionUp;
    private int mapX;
    private int elapsedTicks;
    private int lastShot;
    private int idleTicks;
    private boolean introScroll;
    private Vector primaryItems;
    private Vector secondaryItems;
    private int bombScore;
    private int shotCount;
    private int lengthPx;
    private int bombIndex;
    private int bombStartX;
    private int bombStartY;
    private int bombX;
    private int bombY;
    private int bombVelocity;
    private int angle;
    private int lengthPx2;
    private int currentRock;
    private int endX;
    private int endY;
    private int enemyEndX;
    private int enemyEndY;
    private int jumpPower;
    private int angle2;
    private int directionCount;
    private boolean aiPlaced;
    private Image backgroundImage;
    private AdBanner gameOverPanel;
    /**
     * Each adjacency table is indexed by an entry number, and every entry holds exactly four int
     * lists. Each value in those lists is an entry number of the same table. Empty lists are
     * zero-length arrays and never null, so loops over them need no null check.
     */
    private int[][][] adjacency1;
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
    boolean needsRedraw;
    private byte direction;
    AdBanner adView;
    AdBanner enemyPanel;
    private unnamed.SoundBank soundBank;
    private Image[] adImages;
    private String[] adUrls;
    private boolean adFallbackShown;
    private byte adIndex;
    private boolean adReady;
    private Random random2;
    // Sine for 0..90 degrees in 1-degree steps, scaled by 16384
    private static short[] sineTable = {0, 286, 572, 857, 1143, 1428, 1713, 1997, 2280, 2563, 2845, 3126, 3406, 3686, 3964, 4240, 4516, 4790, 5063, 5334, 5604, 5872, 6138, 6402, 6664, 6924, 7182, 7438, 7692, 7943, 8192, 8438, 8682, 8923, 9162, 9397, 9630, 9860, 10087, 10311, 10531, 10749, 10963, 11174, 11381, 11585, 11786, 11982, 12176, 12365, 12551, 12733, 12911, 13085, 13255, 13421, 13583, 13741, 13894, 14044, 14189, 14330, 14466, 14598, 14726, 14849, 14968, 15082, 15191, 15296, 15396, 15491, 15582, 15668, 15749, 15826, 15897, 15964, 16026, 16083, 16135, 16182, 16225, 16262, 16294, 16322, 16344, 16362, 16374, 16382, 16384};
    // Tangent for 0..45 degrees in 1-degree steps, scaled by 1024
    private static short[] arcTable = {0, 18, 36, 54, 72, 90, 108, 126, 144, 162, 181, 199, 218, 236, 255, 274, 294, 313, 333, 353, 373, 393, 414, 435, 456, 477, 499, 522, 544, 568, 591, 615, 640, 665, 691, 717, 744, 772, 800, 829, 859, 890, 922, 955, 989, 1024};

    /**
     * The order of the steps below matters. Full-screen mode must be set before the size is read,
     * and the shared number font must exist before the menu that uses it is built.
     */
    public GameCanvas(EarthMidlet midlet) {
        new Random();
        this.pageIndex = 0;
        this.enemyPhase = 1;
        this.bombSelected = false;
        this.hitMob = false;
        this.autoRepeat = false;
        this.cursorX = 0;
        this.cursorY = 0;
        this.dirOne = 1;
        this.difficulty = 2;
        this.dirThree = 3;
        this.bombing = false;
        this.isOver = false;
        this.isWon = false;
        this.directionUp = false;
        this.introScroll = false;
        // Table sizes shrink from 12 entries here to 3 in adjacency18: 12, 11, five tables of 10,
        // five of 9, then 8, 7, 6, 5, 4 and 3. Every value stays below its own table's length. For
        // example, adjacency18 has 3 entries, so its lists hold only 0, 1 or 2. An edit to any
        // table has to keep that bound.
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
        this.adUrls = new String[]{"http://store.ovi.com/content/259031", "http://store.ovi.com/content/255396", "http://store.ovi.com/content/264213"};
        this.adReady = false;
        this.random2 = new Random();
        // This comes before getWidth and getHeight because in MIDP the reported canvas size
        // depends on full-screen mode. Read earlier, they would give the smaller non-full-screen
        // area.
        setFullScreenMode(true);
        this.midlet = midlet;
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        // These are fixed layout values, not derived from the measured screenWidth and
        // screenHeight.
        this.bottomMargin = 240;
        this.designHeight = 320;
        // menuScreen has no initializer, so it is always null here and each canvas builds its own
        // MenuScreen. Only numberFont is reused across canvases.
        if (this.menuScreen == null) {
            if (GameCanvas.numberFont == null) {
                GameCanvas.numberFont = new NumberFont();
            }
            this.menuScreen = new MenuScreen(this, GameCanvas.numberFont);
        }
        // Menu images are loaded on the constructing thread and have finished loading before
        // startThread is called.
        this.menuScreen.loadImages();
        this.startThread();
        this.random = new Random();
        this.playEffects();
        Hashtable hashtable = new Hashtable<>();
        hashtable.put("appId", "YOUR_APP_ID");
        // The AdDialog is built with the midlet and a table holding only an "appId" key. The
        // constructor keeps no reference to it.
        new unnamed.AdDialog(midlet, hashtable);
    }

}
