package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import unnamed.AdCallback;

public final class GameCanvas extends Canvas implements AdCallback, Runnable {
  public EarthMidlet midlet;
  private static NumberFont listener;

  private int mode;
  private int screenHeight2;
  private int canvasWidth;
  int command=0;

  int setting = 6;

  int fieldF;

  private int cameraX;

  private Image[] ballImages;
  private Image[] bombImages;

  private int level2;

  private Block[] actorsA;
  private Block[] actorsB;

  private int phase;

  private int enemyPhase = 1;

  private boolean hasTop;
  private boolean hasBottom;
  private boolean draw;

  private int bombScore;

  private int otherScore;

  // Builds both sides of the current level; side B mirrors side A's layout across the field.
  private void loadLevel() {
    // Only levels 1 to 18 are built. Any other level2 leaves actorsA, actorsB and both sizes as
    // they were before the call, and skips resetRound.
    switch (level2) {
      case 1:
        // Every level uses a screenHeight2 of 1200, and that value is also the mirror base for
        // side B's x positions. Changing it for one level moves that level's whole side B.
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
          // ax/ay and bx/by hold the same numbers in every level, so both sides get the same count
          // and layout; edit both pairs together. Each y array must be at least as long as its x
          // array, since the loop runs to the x length.
          int ax[] = { 116, 90, 103, 142, 120, 145, 86, 132, 103, 73, 57, 63 };
          int ay[] = { 118, 119, 93, 87, 64, 115, 61, 142, 154, 145, 119, 87 };

          actorsA = new Block[ax.length];
          for (int i = 0; i < actorsA.length; i++) {
            // Side A reads bombImages[0] and bombImages[1], so bombImages must be loaded with at
            // least two entries before any level loads. A null bombImages throws
            // NullPointerException here.
            actorsA[i] = new Block(ax[i], ay[i], 0, 0, -1, bombImages[0],
                bombImages[1], null, null);
          }

          int bx[] = { 116, 90, 103, 142, 120, 145, 86, 132, 103, 73, 57, 63 };
          int by[] = { 118, 119, 93, 87, 64, 115, 61, 142, 154, 145, 119, 87 };

          actorsB = new Block[bx.length];
          for (int i = 0; i < actorsB.length; i++) {
            // c picks the ball image and also indexes ballImages[c + 4]. So ballImages must hold a
            // second image four places after every value randomBetween(0, 4) can return, or this
            // throws ArrayIndexOutOfBoundsException.
            int c = randomBetween(0, 4);
            // Mirrored x, for example 1200 - 116 - 15 = 1069 for the first actor of level 1. The
            // extra 15 moves every side B actor that much further toward the low end than a plain
            // mirror would.
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          // Runs only after both actor arrays have been replaced, so the new round starts with
          // this level's actors on both sides.
          resetRound();
        }
        break;
      case 2:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 3:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 4:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 5:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 6:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 7:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 8:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 9:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 10:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 11:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 12:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 13:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 14:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null, ballImages[c],
                ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 15:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 16:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 17:
        screenHeight2 = 1200;
        canvasWidth = 720;
        {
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
      case 18:
        screenHeight2 = 1200;
        // Level 18 is the only level whose canvasWidth is 600 instead of 720.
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
            actorsB[i] = new Block(screenHeight2-bx[i]-15, by[i], 1, 0, c, null, null,
                ballImages[c], ballImages[c + 4]);
          }

          resetRound();
        }
        break;
    }
  }

  // Once every actor of the side in play is used up (-1), decides win, loss or draw by score.
  private void checkRoundEnd() {
    // Counts are rebuilt on every call from colorIndex, so nothing carries over between calls.
    int aDone = 0;
    int bDone = 0;

    // Phase 0 checks only side B, and phase == enemyPhase checks only side A. Any other phase ends
    // nothing. Because phase 0 is tested first, an enemyPhase of 0 would never reach the side A
    // branch.
    if (phase == 0) {
      for (int i = 0; i < actorsB.length; i++) {
        if (actorsB[i].colorIndex == -1) {
          bDone++;
        }
        // This test sits inside the loop but can pass only on the last element, once every actor
        // of side B has been counted. An empty actorsB never enters the loop, so this branch never
        // ends the round.
        if (bDone == actorsB.length) {
          // Exactly one of hasTop, hasBottom and draw ends true. A higher bombScore sets hasTop, a
          // lower one sets hasBottom, and equal scores set draw; every outcome then moves to state
          // 3.
          if (bombScore > otherScore) {
            hasTop = true;
            hasBottom = false;
            draw = false;
            setState(3);
          } else if (bombScore != otherScore) {
            hasTop = false;
            hasBottom = true;
            draw = false;

            setState(3);
          } else {
            draw = true;
            hasTop = false;
            hasBottom = false;

            setState(3);
          }
        }
      }
    } else if (phase == enemyPhase) {
      for (int i = 0; i < actorsA.length; i++) {
        if (actorsA[i].colorIndex == -1) {
          aDone++;
        }

        if (aDone == actorsA.length) {
          // Same outcome as the phase 0 branch, tested from otherScore's side. otherScore ahead
          // gives hasBottom, bombScore ahead gives hasTop, and a tie gives draw.
          if (otherScore > bombScore) {
            hasTop = false;
            hasBottom = true;
            draw = false;
            setState(3);
          } else if (bombScore != otherScore) {
            hasTop = true;
            hasBottom = false;
            draw = false;
            setState(3);
          } else {
            draw = true;

            hasTop = false;
            hasBottom = false;
            setState(3);
          }
        }
      }
    }
  }
}
