package game;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import unnamed.AdCallback;
import unnamed.SoundBank;

public final class GameCanvas extends Canvas implements AdCallback, Runnable {
	public EarthMidlet midlet;

	Level level;

	public final void initAds() {
		layoutAds();
		// Created after the first layoutAds, so that call positions only banners that already
		// exist.
		this.soundBank = new SoundBank(this);
		this.soundBank.load();
		
		// The house banner is created once and keeps its instance across later calls.
		if (this.enemyPanel == null) {
			this.enemyPanel = new AdBanner(0, 0, "/res/ownAd0.png",
					"/res/ownAd1.png");
		}
	}

	public final void onAdReceived(Object data) {
		System.out.println("==========vservAdReceived==========");
		// Reacts only to callbacks from the bank this canvas created. layoutAds below runs in
		// every case.
		if (data == this.soundBank) {

			if (this.soundBank.getType().equals("image")) {

				// Sets the banner image.
				Image banner = (Image) this.soundBank.getContent();

				// Setup the Ad banner
				if (this.adView == null) {
					// Centered on the canvas width. For a 240-wide canvas and a 200-wide banner, x
					// is 20.
					this.adView = new AdBanner((this.getWidth() - banner.getWidth()) >> 1, 0,
							banner, null);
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

				// This repositions against bottomMargin, not the canvas width used when the banner
				// was created.
				this.adView.x = (this.bottomMargin - this.adView.width) >> 1;
				this.adView.y = 0;

				System.out.println("Banner width:" + img.getWidth());
				System.out.println("Banner height:" + img.getHeight());

				this.adReady = true;
				this.adFallbackShown = false;
			} else if (this.soundBank.getType().equals("text")) {
				this.soundBank.getContent();
			}
		}

		this.layoutAds();
	}

	public final void onAdFailed() {
		System.out.println("==========vservAdFailed==========");
		// Once a received ad has set adReady, later failures keep it on screen and never swap in
		// the bundled fallback images.
		if (this.adReady) {
			return;
		}
		try {
			// fallback cycle between own ads
			if (this.adImages == null) {
				// One fallback image per URL, loaded from /res/ad0.png upward, so adUrls must be
				// set and its length must match the number of bundled ad images. Any failure here
				// ends in the empty catch, leaving the banner unchanged.
				this.adImages = new Image[this.adUrls.length];
				for (byte i = 0; i < this.adImages.length; i++) {
					this.adImages[i] = Image.createImage("/res/ad" + i
							+ ".png");
				}
				this.adIndex = 0;
			}

			if (this.adView == null) {
				this.adView = new AdBanner(0, 0, this.adImages[this.adIndex],
						null);
				this.adIndex = 0;
				this.adFallbackShown = true;
			} else {
				// The fallback rotates only while a fallback is already showing; after a received
				// ad it restarts at 0. With 3 images, index 2 wraps to 0.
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

			this.adView.x = (this.getWidth() - this.adView.width) >> 1;
			this.adView.y = 0;
		} catch (Exception e) {
		}
	}

	/**
	 * Banners are visible only on screen state 0, or state 3 with sub-state 0. Otherwise they are
	 * parked at (1000, 500) rather than removed.
	 */
	public final void layoutAds() {
		if (this.adView != null) {
			if (this.screenState == 0)
				this.adView.setPosition((this.bottomMargin - this.adView.width) >> 1, 0);
			else if (this.screenState == 3 && this.subState==0)
				this.adView.setPosition((this.bottomMargin - this.adView.width) >> 1, 0);
			else
				this.adView.setPosition(1000, 500);
		}

		if (this.enemyPanel != null) {
			if (this.screenState == 0)
				this.enemyPanel.setPosition((this.bottomMargin - this.enemyPanel.width) >> 1, this.designHeight - this.enemyPanel.height);
			else if (this.screenState == 3 && this.subState==0)
				this.enemyPanel.setPosition(1, this.designHeight - this.enemyPanel.height);
			else
				this.enemyPanel.setPosition(1000, 500);
		}
	}

	/**
	 * Returns true only when a banner exists and the tap hits it. A hit also opens the ad link.
	 */
	public final boolean handleBannerTap(int x, int y) {
		boolean handled = false;
		if (this.adView != null) {
			handled = this.adView.handleTap(x, y);			
			if(handled)
				this.openAdLink();
			return handled;
		}
		return handled;
	}

	public final void openAdLink() {
		try {
			// While a received ad is showing, a tap plays the sound bank instead of opening a URL.
			// Only fallback banners use adUrls, indexed by the image currently shown.
			if (!this.adFallbackShown) {
				if(this.soundBank!=null && this.soundBank.loaded) {
					this.soundBank.playSound();
				}
				return;
			}
			final String url = this.adUrls[this.adIndex];
			if (url == null || url.equals(""))
				return;
			boolean shallClose = EarthMidlet.instance.platformRequest(url);
			System.out
					.println("platformRequest - the midlet should be close? "
							+ shallClose);
			// platformRequest returning true means the MIDlet must exit before the platform can
			// handle the request, so the app quits.
			if (shallClose) {
				EarthMidlet.quitApp();
			}
		} catch (Exception e) {
		}
	}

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

	int command = 0;

	int frameDelay = 6;
	int screenState;
	int subState;
	int keyRight = 7;

	int stateFrame;
	int screenWidth;
	int screenHeight;
	private int cameraX;
	private int bombTimer;

	private int adState;
	private Random random;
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
	private boolean bombSelected = false;
	private boolean hitMob = false;
	private boolean autoRepeat = false;
	private int power;
	private boolean bombing = false;
	private boolean isOver = false;
	private boolean isWon = false;

	private boolean hasTop;
	private boolean hasBottom;
	private boolean directionUp = false;
	private int elapsedTicks;
	private int lastShot;
	private int idleTicks;
	private boolean introScroll = false;
	private Vector arrows;
	private Vector events;
	private int bombScore, roundCount;
	private int directionCount;
	private boolean aiPlaced;
	private Image backgroundImage;
	private int designHeight, designWidth;
	private int screenHeight2;
	private int bottomMargin;
	private AdBanner gameOverPanel;
	AdBanner adView;
	AdBanner enemyPanel;
	private SoundBank soundBank;
	private Image[] adImages;
	private String[] adUrls;
	private boolean adFallbackShown;
	private byte adIndex;
	private boolean adReady;

	private void playEffects() {
		if (this.level.soundOn) {
			try {
				// The player is created on the first call, but that call starts playback only in
				// screen state 1. Later calls restart it unless it is already playing.
				if (this.bombSound == null) {
					this.bombSound = Manager.createPlayer(this.getClass()
							.getResourceAsStream("/res/sounds/bomb1.wav"),
							"audio/X-wav");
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
					this.bombSound.start();
				}
			} catch (Exception e) {
				
			}
			// Vibration runs whether or not sound is on, and vibrate itself checks vibrateOn.
			this.vibrate();
		} else {
			this.vibrate();
		}
	}

	private void vibrate() {
		if (this.level.vibrateOn) {
			try {
				// Vibrates for 300 milliseconds. Failures are ignored.
				this.midlet.display.vibrate(300);
			} catch (Exception e) {
			}
		}
	}

	public final void loadTouchPrompt() {
		// buttonImage is shared by the start and continue prompts. A width of 529 marks the
		// continue prompt as already loaded; any other image is replaced.
		if (buttonImage == null
				|| (buttonImage != null && buttonImage.getWidth() != 529)) {
			try {
				if (hasPointerEvents()) {
					buttonImage = Image
							.createImage("/res/touchToContinue2.png");
				} else {
					buttonImage = Image.createImage("/res/touchToContinue.png");
				}
			} catch (Exception w) {
			}
		}
	}

	public final void initGame() {
		System.out.println("initGame()");
		// A width of 457 marks the start prompt as already loaded.
		if (buttonImage == null
				|| (buttonImage != null && buttonImage.getWidth() != 457)) {
			try {

				if (hasPointerEvents()) {
					buttonImage = Image
							.createImage("/res/touchToStart2.png");
				} else {
					buttonImage = Image.createImage("/res/touchToStart.png");
				}
			} catch (Exception w) {
			}
		}
		// setState(5) runs before loadLevel so the shared assets exist first. initGame resets
		// level2 to 1, while initLevel keeps the current level.
		setState(5);
		level2 = 1;
		flightFrames = 0;
		cameraX = 0;
		bombTimer = 0;
		hasTop = false;
		hasBottom = false;
		bombScore = 0;
		roundCount = 0;
		bombSelected = false;
		hitMob = false;
		autoRepeat = false;
		bombing = false;
		isOver = false;
		introScroll = true;
		isWon = false;
		arrows = new Vector();
		events = new Vector();
		aiPlaced = false;
		directionUp = true;
		directionCount = 0;
		power = 0;
		elapsedTicks = 0;
		lastShot = 0;
		idleTicks = 0;
		this.loadLevel();
		setMode(0);
	}

	private void initLevel() {
		System.out.println("initLevel)");
		if (buttonImage == null
				|| (buttonImage != null && buttonImage.getWidth() != 457)) {
			try {
				buttonImage = Image.createImage("/res/touchToStart.png");
			} catch (Exception w) {
			}
		}
		setState(5);
		flightFrames = 0;
		cameraX = 0;
		bombTimer = 0;
		hasTop = false;
		hasBottom = false;
		bombScore = 0;
		roundCount = 0;
		bombSelected = false;
		hitMob = false;
		autoRepeat = false;
		bombing = false;
		introScroll = true;
		isOver = false;
		isWon = false;
		arrows = new Vector();
		events = new Vector();
		aiPlaced = false;
		directionUp = true;
		directionCount = 0;
		power = 0;
		elapsedTicks = 0;
		lastShot = 0;
		idleTicks = 0;
		this.loadLevel();
		setMode(0);
	}

	private void startThread() {
		thread = new Thread(this);
		thread.start();
	}

	private Thread thread;

	private void setState(int state) {
		switch (state) {

		case 0: {
			this.level.setState(1);
			break;
		}
		case 3: {
			adState = 0;
			stateFrame = 0;
			cameraX = 0;
			switch (subState) {

			case 0: {
				// level2 advances only on a win here. At 18 a win moves it to 19, and 19 always
				// gets the play-again button.
				if (level2 <= 18) {
					if (hasTop) {
						level2++;
						backButton = new AdBanner(60,
								220, "/res/nextlevel1.png", "/res/nextlevel0.png");
					} else {
						backButton = new AdBanner(30,
								220, "/res/playAgain1.png", "/res/playAgain0.png");
					}
				} else if (hasTop) {
					backButton = new AdBanner(30, 220,
							"/res/playAgain1.png", "/res/playAgain0.png");
				} else {
					backButton = new AdBanner(30, 220,
							"/res/playAgain1.png", "/res/playAgain0.png");
				}
				if (level2 == 19) {
					backButton = new AdBanner(30, 220,
							"/res/playAgain1.png", "/res/playAgain0.png");
				}
				// Returns early but still records the state and re-lays out the banners, as the
				// common tail does.
				screenState = state;
				layoutAds();
				return;
			}
			case 1:
				// In this sub-state level2 advances whether or not hasTop is set.
				if (level2 <= 18) {
					if (hasTop) {
						level2++;
						backButton = new AdBanner(60,
								220, "/res/nextlevel1.png", "/res/nextlevel0.png");
					} else {
						level2++;
						backButton = new AdBanner(60,
								220, "/res/nextlevel1.png", "/res/nextlevel0.png");
					}
				} else if (hasTop) {
					backButton = new AdBanner(30,
							220, "/res/playAgain1.png", "/res/playAgain0.png");
				} else {
					backButton = new AdBanner(30, 220,
							"/res/playAgain1.png", "/res/playAgain0.png");
				}
				if (level2 == 19) {
					backButton = new AdBanner(30, 220,
							"/res/playAgain1.png", "/res/playAgain0.png");
				}
				screenState = state;
				layoutAds();
				return;
			}
			break;
		}
		case 4: {
			stateFrame = Math.abs(random.nextInt() % 4);
			stateFrame = 0;
			break;
		}
		case 5: {
			// The home button is anchored 83 pixels from the right edge and 40 from the bottom of
			// the screen.
			homeButton = new AdBanner(screenWidth - 83,
					screenHeight - 40, "/res/menu/homeIcon0.png", "/res/menu/homeIcon1.png");
			// Assets load only while earthImage is null. earthImage is assigned after all the
			// frame loops, so an IOException before it leaves it null and the next entry into
			// state 5 retries the whole load.
			if (earthImage == null) {

				gameOverPanel = new AdBanner(62, 340,
						"/res/yesButton0.png", "/res/yesButton1.png");
				new AdBanner(bottomMargin - 144,
						gameOverPanel.y, "/res/noButton0.png", "/res/noButton1.png");
				GameCanvas self = this;
				sprites = new Sprite[20];
				self.enemyImages = new Image[10];
				self.ballImages = new Image[8];
				self.bombImages = new Image[2];
				self.digitImages = new Image[5];
				self.bonusImages = new Image[5];
				try {
					// One loop of 20 fills every array. The index guards keep each array within
					// its size: 2 bombs, 5 trails of each kind, 8 stones, 10 explosion frames and
					// 20 arrow sprites.
					for (int i = 0; i < 20; i++) {
						self.sprites[i] = new Sprite(Image
								.createImage("/res/game/arrow/arrow"
										+ i + ".png"));
						if (i < 2) {
							self.bombImages[i] = Image
									.createImage("/res/game/bomb"
											+ i + ".png");
						}
						if (i < 5) {
							self.digitImages[i] = Image
									.createImage("/res/game/trail/"
											+ i + ".png");
							self.bonusImages[i] = Image
									.createImage("/res/game/trail2/"
											+ i + ".png");
						}
						if (i < 8) {
							self.ballImages[i] = Image
									.createImage("/res/game/stone"
											+ i + ".png");
						}
						if (i < 10) {
							self.enemyImages[i] = Image
									.createImage("/res/game/explode/"
											+ i + ".png");
						}
					}
					self.earthImage = Image
							.createImage("/res/game/earth.png");
					self.backdrop = Image.createImage("/res/game/space.jpg");
					self.frameImage = Image
							.createImage("/res/game/mobileturn.png");
					self.hintB = Image
							.createImage("/res/game/yourturn.png");
					self.borderImage = Image
							.createImage("/res/game/paturn.png");
					self.glowImage = Image
							.createImage("/res/game/pbturn.png");
					self.overlayImage = Image
							.createImage("/res/game/power0.png");
					self.fadeImage = Image
							.createImage("/res/game/power1.png");
					self.hintImage = Image
							.createImage("/res/game/level.png");
					self.coinIcon = Image.createImage("/res/game/mob.png");
					self.heartImage = Image
							.createImage("/res/game/player.png");
					self.altKeyIcon = Image
							.createImage("/res/game/p1.png");
					self.altCoinIcon = Image
							.createImage("/res/game/p2.png");
					self.digitImage = Image
							.createImage("/res/game/playerA.png");
					self.numberImage = Image
							.createImage("/res/game/playerB.png");
					self.angleImage = Image
							.createImage("/res/game/angle.png");
				} catch (IOException e) {
				}
				GameCanvas self2 = this;
				// This block has its own try, so a failure in the gameplay assets above does not
				// stop the result-screen images from loading.
				try {
					self2.backgroundImage = Image
							.createImage("/res/score.png");
					self2.background = Image.createImage("/res/win.png");
					self2.boardImage = Image.createImage("/res/cong.png");
					self2.loseImage = Image.createImage("/res/lose.png");
					self2.effectImage = Image.createImage("/res/tie.png");
				} catch (IOException e) {
				}
			}
			stateFrame = 0;
			command = 0;
		}
		}
		// screenState must be set before layoutAds, which reads it to decide where the banners go.
		screenState = state;
		layoutAds();
	}

}
