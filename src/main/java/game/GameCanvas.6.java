package game;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import unnamed.AdCallback;

/**
 * The game canvas.
 */
public final class GameCanvas extends Canvas implements AdCallback, Runnable {

    private final static int OPEN_OFF = 0;

    private final static int FLY = 0;

    public EarthMidlet midlet;
    Level level;

    private int mode;
    private int bottomMargin;
    private int screenHeight2;
    int rndN = 6;
    int fieldF;
    int screenHeight;

    private int cameraX;
    private int bombTimer;
    private int lastModified;

    private Image overlayImage;
    private Image angleImage;
    private Image extraImage;

    private Actor[] actorsA;
    private Actor[] actorsB;

    private int phase;
    private int enemyPhase = 1;
    private int cursorX = 0;
    private int cursorY = 0;

    private int markerX;
    private int comboCount;      //The y position of the marker
    private int power;           //Frame index derived from the aiming angle (0..19)

    private int bonusTime;
    private int explosionY;
    private int explosionTimer;

    private boolean bombing = false;
    private Vector arrows;
    private Vector events;

    private int bombScore;
    private int rockScore;

    private int bombIndex;
    private int bombStartX;
    private int bombStartY;
    private int bombX;
    private int bombY;
    private int bombVelocity;
    private int bombAngle;

    private int rockIndex;
    private int endX;
    private int endY;
    private int enemyEndX;
    private int enemyEndY;
    private int jumpPower;
    private int angle2;

    private void recordPosition() {
        // This loop runs exactly once.
        for (int i = 0; i <= 0; i++) {
            int x = 0;
            int y = 0;
            if (phase == FLY) {

                x = bombX;
                y = bombY;
            } else if (phase == enemyPhase) {
                x = enemyEndX;
                y = enemyEndY;
            }
            // The x and y values go into two parallel vectors as strings, at the same index.
            arrows.addElement(Integer.toString(x));
            events.addElement(Integer.toString(y));
        }
    }

    private void checkCollisions() {

        if (phase == FLY) {
            for (int i = 0; i < actorsB.length; i++) {
                if (actorsA[bombIndex].bombShot.collidesWith(actorsB[i].rockBody, true)) {
                    // Only a target in state 0 can be hit, and only by a shot in state 1. Setting
                    // both to -1 takes them out of later checks.
                    if (actorsB[i].state == OPEN_OFF) {
                        if (actorsA[bombIndex].state == 1) {
                            System.out.println("explode BOMB");
                            // The bombing guard scores a hit once per explosion. startExplosion
                            // also ignores calls while bombing, so the first impact point is kept.
                            if (bombing == false) {
                                bombScore += 100;
                                actorsA[bombIndex].state = -1;
                                actorsB[i].state = -1;
                                handleHit();
                                finishHit();
                            }
                            startExplosion(actorsB[i].rockBody.getX(), actorsB[i].rockBody.getY(), true);
                        }
                    }
                }
            }
        } else if (phase == enemyPhase) {
            for (int i = 0; i < actorsA.length; i++) {
                if (actorsB[rockIndex].rockShot.collidesWith(actorsA[i].bombBody, true)) {
                    if (actorsA[i].state == OPEN_OFF) {
                        if (actorsB[rockIndex].state == 1) {
                            System.out.println("explode ROCK");
                            if (bombing == false) {
                                rockScore += 100;
                                actorsB[rockIndex].state = -1;
                                actorsA[i].state = -1;
                                handleHit();
                                finishHit();
                            }
                            startExplosion(actorsA[i].bombBody.getX(), actorsA[i].bombBody.getY(), true);
                        }
                    }
                }
            }
        }
    }

    private void stepProjectile() {
        if (phase == FLY) {
            if (bombVelocity > 0) {
                // Fixed-point trajectory: sine values scaled by 2^14, plus a gravity drop
                lastModified = lastModified + 1;
                // The product is shifted right by 14 to undo the 2^14 sine scale. With
                // bombVelocity 10, angle 0 and step 1, 20*16384*1 >> 14 gives 20. The sin(90 -
                // angle) factor gives the horizontal component.
                bombX = bombStartX + ((bombVelocity * 2) * (sinDegrees(90 - bombAngle) * lastModified) >> 14);
                // The gravity term grows with the square of the step. At step 5 it is 10*25/25 >>
                // 1, which is 5.
                bombY = bombStartY + ((bombVelocity * 2) * (sinDegrees(bombAngle) * lastModified) >> 14) + (10 * lastModified * lastModified / 25 >> 1);

                recordPosition();

                // Leaving the field (below 640, or past screenHeight2 to the right) ends the turn
                // only when no explosion is running. This keeps a hit's explosion from being
                // overridden.
                if (bombY > 640 || bombX > screenHeight2) {
                    if (bombing == false) {
                        actorsA[bombIndex].state = -1;
                        setMode(3);
                    }
                }
                updateCamera();
            } else {
                actorsA[bombIndex].state = 0;
                setMode(0);
            }
        } else if (phase == enemyPhase) {
            if (jumpPower > 0) {
                lastModified = lastModified + 1;
                enemyEndX = endX + ((jumpPower * 2) * (sinDegrees(90 - angle2) * lastModified) >> 14);
                enemyEndY = endY + ((jumpPower * 2) * (sinDegrees(angle2) * lastModified) >> 14) + (10 * lastModified * lastModified / 25 >> 1);
                recordPosition();
                // The enemy shot travels leftward, so the side check is against 0 rather than the
                // right edge.
                if (enemyEndY > 640 || enemyEndX < 0) {
                    if (bombing == false) {
                        actorsB[rockIndex].state = -1;
                        setMode(2);
                    }
                }

                updateCamera();
            } else {
                actorsB[rockIndex].state = 0;
                setMode(1);
            }
        }
    }

    private void updateCamera() {
        if (phase == FLY) {
            // This centres the projectile in a view bottomMargin wide, clamped to
            // 0..screenHeight2-bottomMargin. With bottomMargin 240 and bombX 500, cameraX is 380.
            if (bombX < bottomMargin >> 1) {
                cameraX = 0;
            } else if (bombX > screenHeight2 - (bottomMargin >> 1)) {
                cameraX = screenHeight2 - bottomMargin;
            } else {
                cameraX = bombX - (bottomMargin >> 1);
            }
            if (bombY > 100) {
                bombTimer = 0;
            } else if (Math.abs(bombTimer) < 320) {
                bombTimer = bombY - 100;
            }
        } else if (phase == enemyPhase) {
            if (enemyEndX > screenHeight2 - (bottomMargin >> 1)) {
                cameraX = screenHeight2 - bottomMargin;
            } else if (enemyEndX < bottomMargin >> 1) {
                cameraX = 0;
            } else {
                cameraX = enemyEndX - (bottomMargin >> 1);
            }

            if (enemyEndY > 100) {
                bombTimer = 0;
            } else if (Math.abs(bombTimer) < 320) {
                bombTimer = enemyEndY - 100;
            }
        }
    }

    private void startExplosion(int x, int y, boolean bomb) {
        if (bombing == false) {
            bonusTime = x;
            explosionY = y;
            explosionTimer = -1;
            bombing = true;
        }
    }

    private void updateMarker() {

        if (phase == FLY) {
            markerX = actorsA[bombIndex].x + 1;
            comboCount = actorsA[bombIndex].bombShot.getY() - 53;
        } else if (phase == enemyPhase) {
            markerX = actorsB[rockIndex].x - 55;
            comboCount = actorsB[rockIndex].rockShot.getY() - 56;
        }

    }

    private void updatePower() {

        if (phase == FLY) {
            // Angles 310..360 map to 0..10, so 335 gives 5. Angles outside this range keep the
            // previous power.
            if (bombAngle >= 310 && bombAngle <= 360) {
                power = Math.abs(360 - bombAngle) / 5;
            }

            if (power >= 19) {
                power = 19;
            } else if (power <= 0) {
                power = 0;
            }
        } else if (phase == enemyPhase) {
            if (angle2 >= 180 && angle2 <= 230) {
                power = Math.abs(180 - angle2) / 5;
            }

            if (power >= 19) {
                power = 19;
            } else if (power <= 0) {
                power = 0;
            }

        }


    }


}
