package game;

import javax.microedition.lcdui.Canvas;

import unnamed.AdCallback;

/**
 * Canvas that moves a selection through two actor arrays, one per side, using per-level adjacency
 * tables. moveCursor turns number keys into moves for whichever side the current phase names.
 */
public final class GameCanvas extends Canvas implements AdCallback, Runnable {

  /**
   * Key code read by moveCursor. Canvas.KEY_NUM2, KEY_NUM4, KEY_NUM6 and KEY_NUM8 set a direction;
   * other values leave the last direction in place.
   */
  int command = 0;
  private int frameCounter;
  int frameDelay = 6;
  /**
   * Actors of the side that moves in phase 0, indexed by bombIndex. State 0 marks an actor that
   * can be picked as a new selection, and selecting it sets the state to 1.
   */
  private Actor[] actorsA;
  /**
   * Actors of the side that moves when phase equals enemyPhase, indexed by currentRock, with the
   * same state rule as actorsA.
   */
  private Actor[] actorsB;
  private int nextLevel;
  /**
   * Picks which of adjacency1 to adjacency18 moveCursor walks. Values 1 to 18 are handled; any
   * other value makes moveCursor do nothing beyond the key mapping.
   */
  private int level2;
  /**
   * Current index into actorsB, also used as the row of the level's adjacency table for side B. It
   * must stay in range for both.
   */
  private int currentRock;
  /**
   * Holds whose turn it is: 0 moves actorsA and enemyPhase moves actorsB. Any other value makes
   * moveCursor ignore input.
   */
  private int phase;
  int fieldF;

  // direction index into the adjacency tables
  private int cursorX = 0;
  /**
   * These three fields are columns 1, 2 and 3 of the adjacency tables; column 0 is written as a
   * literal in moveCursor. There, difficulty is read as column 2 for KEY_NUM2 and dirThree as
   * column 3 for KEY_NUM8.
   */
  private int dirOne = 1;
  private int difficulty = 2;
  private int dirThree = 3;

  /**
   * Each per-level table is laid out as [actor index][direction column 0 to 3][candidate actor
   * indices in preference order]. Both sides walk the same table, so every index in it must be
   * valid for actorsA and for actorsB.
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
  /**
   * Current index into actorsA, also used as the row of the level's adjacency table for side A. It
   * must stay in range for both.
   */
  private int bombIndex;
  /**
   * moveCursor resets this to 0 whenever the side in turn presses a direction key.
   */
  private int levelTime;
  /**
   * This is the phase value in which side B moves. It must differ from 0, or side B's branches in
   * moveCursor never run.
   */
  private int enemyPhase = 1;

  /**
   * Turns the pressed number key into a direction and selects the first
   * free actor of the side whose turn it is in that direction.
   */
  private void moveCursor() {
    // Step one maps the key to a table column and step two below walks the table. The order
    // matters because the walk reads cursorX as this switch leaves it.
    switch (command) {
      case KEY_NUM2: {
        // Only the side whose turn it is reacts to the key. With enemyPhase at 1, phase 0 moves
        // side A and phase 1 moves side B. If enemyPhase were 0, this first test would always win
        // and side B's branch would never run.
        if (phase == 0) {
          // levelTime is cleared only when the side in turn presses a direction key. Keys pressed
          // in any other phase leave both levelTime and cursorX untouched.
          levelTime = 0;
          cursorX = difficulty;
        } else if (phase == enemyPhase) {
          levelTime = 0;
          cursorX = difficulty;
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
          // Left and right are swapped for side B, while keys 2 and 8 map the same for both sides.
          // Example: pressing 4 selects column 0 for side A but column 1 for side B, which is the
          // column side A reaches with 6.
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
    // its last value. Each such call repeats the last move from the current actor. A level2
    // outside 1 to 18, or a phase that is neither 0 nor enemyPhase, falls through with nothing
    // changed.
    switch (level2) {

      case 1: {
        if (phase == 0) {
          // The four cursorX branches are identical apart from the value tested, so any column
          // from 0 to 3 takes the same path. A cursorX outside 0 to 3 would match none of them and
          // leave everything unchanged.
          if (cursorX == difficulty) {
            // The level's table must be non-null and hold a row for bombIndex. That row must have
            // a list for every column cursorX can take, 0 to 3, or this indexing throws.
            if (adjacency1[bombIndex][cursorX].length != 0) {
              // Candidates are tried in table order and the first with state 0 wins, so the order
              // inside each list sets which move is preferred.
              for (int i = 0; i < adjacency1[bombIndex][cursorX].length; i++) {
                // Every entry of this list is used as an index into actorsA. The same table
                // indexes actorsB in the branch below, so both arrays must be longer than the
                // highest index in it.
                if (actorsA[adjacency1[bombIndex][cursorX][i]].state == 0) {
                  bombIndex = adjacency1[bombIndex][cursorX][i];
                  break;
                }
              }
            }
            // This runs whether or not a free neighbour was found. If the list is empty or every
            // candidate has a nonzero state, bombIndex stays where it was and that actor is set to
            // 1 again. The previously selected actor is not reset here, so it keeps whatever state
            // it had. Example: with adjacency1[5][2] = {7, 9}, actorsA[7].state 1 and
            // actorsA[9].state 0, key 2 moves bombIndex from 5 to 9 and sets actorsA[9].state to
            // 1.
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
          // Side B runs the same walk against the same table but with currentRock and actorsB. The
          // two sides keep separate positions on one shared layout, and side B keeps the same
          // no-free-neighbour behaviour: currentRock stays and is marked 1.
          if (cursorX == difficulty) {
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

      // Cases 2 to 18 repeat case 1 line for line, each with its own adjacencyN table. A change to
      // the lookup has to be made in all eighteen cases and on both sides.
      case 2: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 3: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 4: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 5: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 6: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 7: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 8: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 9: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 10: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 11: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 12: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 13: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 14: {
        if (phase == 0) {
          if (cursorX == difficulty) {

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
          if (cursorX == difficulty) {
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

      case 15: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 16: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 17: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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

      case 18: {
        if (phase == 0) {
          if (cursorX == difficulty) {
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
          if (cursorX == difficulty) {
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
            actorsB[currentRock].state = 1;
          }
        }

        break;
      }
    }

  }

}
