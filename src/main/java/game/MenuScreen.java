/*
 * Drives the game's menu screens as a state machine on state: 0 splash, 1 main menu, 2 options, 3
 * help, 4 about, 5 game mode, 6 same phone. setState loads what a screen needs, assigns state and
 * then re-lays the ads. layoutMenu builds the button panels once and places them. handlePointer
 * and handleKey turn taps and keys into changes of selection, focus or scroll, and
 * activateSelection, which switches screens, starts a game through canvas.initGame with subState 0
 * or 1, or exits. soundOn and vibrateOn are kept here and read elsewhere, such as by the MIDlet's
 * vibrate.
 */
package game;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen
{
	
	GameCanvas canvas;
	/**
	 * Screen shown; paint and both input handlers switch on it.
	 */
	int state;
	
	int width, height;
	Image logoImage, backgroundImage, aboutLogo;
	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	/**
	 * Set once a game is started from the mode screens; it adds the continue button at index 0 and
	 * switches the menu to the tighter layout.
	 */
	boolean hasContinue;
	boolean soundOn = true;
	boolean vibrateOn = true;
	Panel continueButton, playButton, optionButton, helpButton, aboutButton, exitButton;
	Panel soundOnButton, soundOffButton, vibrateOnButton, vibrateOffButton;
	Panel helpPanel, homeButton;
	Image optionTop, helpTop, helpText, upArrow, downArrow;
	/**
	 * Main-menu item: 0 continue to 5 exit; keys can also reach 6 and 7, which open the store page
	 * and the ad link. The highest value depends on canvas.adView.
	 */
	int selection = 1;
	/**
	 * Options focus: 0 sound, 1 vibrate, 2 the ad, reachable only while canvas.adView is non-null.
	 */
	byte optionFocus;
	/**
	 * Highlighted mode button: 0 single player, 1 multiplayer.
	 */
	byte mode;
	Panel singlePlayerButton, multiPlayerButton, samePhoneButton; 
	
	/**
	 * Keeps the screen size; images are loaded later by setState.
	 */
	public MenuScreen(GameCanvas aCanvas, NumberFont smallfont)
	{
		canvas = aCanvas;
		width = canvas.screenWidth;
		height = canvas.screenHeight;
	}
	
	/**
	 * A failed load is printed and leaves the field null, which draw skips.
	 */
	public final void loadImages()
	{
		try{
			logoImage = Image.createImage("/res/menu/logo.png"); 
			backgroundImage = Image.createImage("/res/menu/splash.jpg" ); 
		}catch(Exception e){e.printStackTrace();}

		state = 0;

	}
	
	/**
	 * Sets state to 1 and calls canvas.initAds itself, so any path back to the menu through here
	 * re-lays the buttons, resets selection and re-inits ads.
	 */
	private void layoutMenu()
	{
		if( backgroundImage == null )
		{
			try{
				Image.createImage("/res/menu/gamelogo.png");
				backgroundImage = Image.createImage("/res/menu/menuBg.jpg"); 
			}catch(IOException e){}
		}
		
		try{
			optionTop = Image.createImage("/res/menu/optiontop.png");
			helpTop = Image.createImage("/res/menu/helptop.png");
		}catch(IOException e){}

		// continueButton being null stands for all panels missing, because all of them are created
		// together in this block.
		if( continueButton == null )
		{
			continueButton = new Panel(0, 0, "/res/menu/continue0.png", "/res/menu/continue1.png");
			playButton = new Panel(0, 0, "/res/menu/play0.png", "/res/menu/play1.png");
			optionButton = new Panel(0, 0, "/res/menu/option0.png", "/res/menu/option1.png");
			helpButton = new Panel(0, 0, "/res/menu/help0.png", "/res/menu/help1.png");
			aboutButton = new Panel(0, 0, "/res/menu/about0.png", "/res/menu/about1.png");
			exitButton = new Panel(0, 0, "/res/menu/exit0.png", "/res/menu/exit1.png");
			
			soundOnButton = new Panel(50, 115, "/res/menu/soundon0.png", "/res/menu/soundon1.png");
			soundOffButton = new Panel(50, 115, "/res/menu/soundoff0.png", "/res/menu/soundoff1.png");
			vibrateOnButton = new Panel(29, 170, "/res/menu/vibrateon0.png", "/res/menu/vibrateon1.png");
			vibrateOffButton = new Panel(29, 170, "/res/menu/vibrateoff0.png", "/res/menu/vibrateoff1.png");
			
			homeButton = new Panel(width - 83, height - 40, "/res/menu/homeIcon0.png", "/res/menu/homeIcon1.png");
			
		}
		
		if( hasContinue )
		{
			selection = 0;
			// Buttons are centred on x 120: a 100-wide button gets x 70. With continue, y runs 40,
			// 80, …, 240; without it, 52, 97, 142, 187, 232.
			continueButton.setPosition(120-(continueButton.width >> 1), 40);
			// Each button's y is the previous button's y plus 40. The spacing is 45 when
			// there is no continue button.
			playButton.setPosition(120-(playButton.width >> 1), continueButton.y + 40);
			
			optionButton.setPosition(120-(optionButton.width >> 1), playButton.y + 40);
			helpButton.setPosition(120-(helpButton.width >> 1), optionButton.y + 40);
			aboutButton.setPosition(120-(aboutButton.width >> 1), helpButton.y + 40);
			exitButton.setPosition(120-(exitButton.width >> 1), aboutButton.y + 40);
		}
		else
		{
			// Each layout puts the selection back on the first visible button.
			selection = 1;
			playButton.setPosition(120-(playButton.width >> 1), 52);
			optionButton.setPosition(120-(optionButton.width >> 1), playButton.y + 45);
			helpButton.setPosition(120-(helpButton.width >> 1), optionButton.y + 45);
			aboutButton.setPosition(120-(aboutButton.width >> 1), helpButton.y + 45);
			exitButton.setPosition(120-(exitButton.width >> 1), aboutButton.y + 45);
		}
		
		state = 1;
		canvas.initAds();
		
	}
	
	/**
	 * Loads the images and panels for newState, then assigns state and calls layoutAds so the ads
	 * match the new screen.
	 */
	public final void setState(int newState)
	{
		switch (newState)
		{
			case 0: // splash
				loadImages();
				break;
				
			case 1: // main menu
			{		
				if( backgroundImage == null )
				{
					try{backgroundImage = Image.createImage("/res/menu/menuBg.jpg"); }catch(Exception e){e.printStackTrace();}
				}
				layoutMenu();
			}
			break;

			case 3: // help
			{
				// Help images load once; the text image is chosen by whether the canvas has
				// pointer events.
				if (helpPanel == null || helpText == null)
				{
					try
					{
						if (helpPanel == null || helpText == null)
						{
							try
							{
								if (helpText == null)
								{
								if( canvas.hasPointerEvents() )
								{
									helpText = Image.createImage("/res/menu/helpText2.png");
								}
								else
								{
									helpText = Image.createImage("/res/menu/helpText.png");
								}
								}
								upArrow = Image.createImage("/res/menu/upArrow.png");
								downArrow = Image.createImage("/res/menu/downArrow.png");
							}
							catch(Exception e)
							{
							}
							// The panel is as wide as the help text, 215 high, centred on x 120 at
							// y 60; scrollY starting at y puts the top of the text at the top of
							// the panel.
							helpPanel = new Panel(120 - (helpText.getWidth() >> 1), 60, helpText.getWidth(), 215, -1, -1);
							helpPanel.scrollable = true;
							helpPanel.originX = helpPanel.x;
							helpPanel.scrollY = helpPanel.y;					
							// The panel draws no images; paint draws helpText itself, clipped to
							// the panel.
							helpPanel.images[1] = null;
							helpPanel.images[0] = null; 
						}
					}
					catch (Exception e)
					{
					}
				}
				// Each entry to help scrolls back to the top.
				helpPanel.scrollY = helpPanel.y;
			}
			break;
			
				
			case 4: // about
			{
				if( aboutLogo == null )
				{
					try{aboutLogo = Image.createImage("/res/menu/aboutLogo.png");}catch(Exception e){}
				}
			}
			break;	
			case 5: // game mode selection
				// Single player starts highlighted; the two buttons are created on the first visit
				// only.
				mode = 0;
				
				if( singlePlayerButton == null )
				{
					singlePlayerButton = new Panel(12, 95, "/res/menu/singleplayer0.png", "/res/menu/singleplayer1.png");
					multiPlayerButton = new Panel(20, 165, "/res/menu/multiplayer0.png", "/res/menu/multiplayer1.png");
				}
				break;			
			
			case 6: // same phone
			{
				// This button is created again on each entry.
				samePhoneButton = new Panel(24, 150, "/res/menu/samephone0.png", "/res/menu/samephone1.png");
			}
			break;
		}
		state = newState;
		canvas.layoutAds();
	}
	
 /**
  * Only the first button hit acts. A tap that misses every button goes to the ad banner. On the
  * main menu, a tap that is still unhandled and lands on the house banner opens the store page.
  */
 protected final void handlePointer(int x, int y)
	{
		boolean hit = false;

		switch (state)
		{
			case 1: // main menu
				// Exit is tested first and breaks, so it wins where buttons overlap.
				if (exitButton.hit(x, y))
				{
					selection = 5;
					activateSelection();
					hit = true;
					break;
				}
				// Continue is tested only while shown and does not break; the !hit test below
				// stops the other buttons from acting too.
				if (hasContinue && continueButton.hit(x, y))
				{
					selection = 0;
					activateSelection();
					hit = true;
				}
				if (!hit)
				{
					if (playButton.hit(x, y))
					{
						selection = 1;
						activateSelection();
						hit = true;
						break;
						
					}
					if (optionButton.hit(x, y))
					{
						selection = 2;
						activateSelection();
						hit = true;
						break;
					}
					if (helpButton.hit(x, y))
					{
						selection = 3;
						activateSelection();
						hit = true;
						break;
					}
					if (aboutButton.hit(x, y))
					{
						selection = 4;
						activateSelection();
						hit = true;
					}
				}
				break;
						
			case 3: // help
			{
				// hit records whether home was tapped; otherwise the tap goes to the help panel
				// and hit stays false, so it also reaches the banner.
				if(hit = homeButton.hit(x,y)) {
					state = 1;
					canvas.layoutAds();
				}

				// scroll help panel
				else {
					helpPanel.hit(x,y);
				}
			}
			break;
			case 4: // about
				if(hit = homeButton.hit(x,y)) {
					state = 1;
					canvas.layoutAds();
				}
				break;

			case 2: // options
			{
				// Only the button for the current setting is tested; a hit flips the flag, which
				// changes which button paint shows.
				if (soundOn)
				{
					if (hit = soundOnButton.hit(x, y))
					{
						soundOn = false;
					}
				}
				else
				{
					if (hit = soundOffButton.hit(x, y))
					{
						soundOn = true;
					}
				}
				if (vibrateOn)
				{
					if (hit = vibrateOnButton.hit(x, y))
					{
						vibrateOn = false;						
					}
				}
				else
				{
					if (hit = vibrateOffButton.hit(x, y))
					{
						vibrateOn = true;	
					}
				}
				if(!hit)	// if not aimed at the vibrate buttons
				{
					if( hit = this.homeButton.hit( x, y ) )
					{
						// Going home from options re-lays the whole menu.
						layoutMenu();
					}
				}	
			}	
			break;	

			case 5: // game mode selection
				// Single player uses subState 0 and multiplayer subState 1; both start the game,
				// set hasContinue and leave mode at 0.
				if (hit = singlePlayerButton.hit(x, y))
				{
					mode = 0;
					canvas.subState = 0;
					canvas.initGame();
					hasContinue = true;
				}
				else if (hit = multiPlayerButton.hit(x, y))
				{
					mode = 1;
					mode = 0;
					canvas.subState = 1;
					canvas.initGame();
					hasContinue = true;
				}
				else if(hit = homeButton.hit(x,y)) {
					state = 1;
					canvas.layoutAds();
				}
				break;			
			
			case 6: // same phone
				if(hit = samePhoneButton.hit(x,y)) {
					mode = 0;
					canvas.subState = 1;
					canvas.initGame();
					hasContinue = true;
				}
				else if(hit = homeButton.hit(x,y)) {
					state = 1;
				}
				break;
		}
		
		if (!hit)
		{
			// The ad banner gets the tap only when no menu control took it.
			hit = canvas.handleBannerTap(x,y);
		}

		// The house banner is tested only on the main menu.
		if (state == 1 && !hit && canvas.houseBanner.hit(x, y))
		{
			GameCanvas.openStorePage();
		}
	}
	
	/**
	 * Draws the menu screen that state names, with the banners over its background.
	 */
	public final void paint(Graphics g)
	{
		// Draw order: background, the screen's header image, ads, then buttons, so ads lie over
		// the background and under the buttons.
		draw(g, backgroundImage, 0, 0);
		switch (state)
		{
			case 0: // splash
				draw(g, logoImage, 20, 120);
				break;
			case 2: // options
				draw(g, optionTop, 0, 0);
				break;
			case 3: // help
				draw(g, helpTop, 0, 0);
				break;
		}
		canvas.paintAds(g);
		switch (state)
		{
			case 1: // main menu
				Panel[] buttons = { continueButton, playButton, optionButton, helpButton, aboutButton, exitButton };
				// Without continue the loop starts at 1, skipping continueButton; the button whose
				// index equals selection is highlighted, and selection 6 or 7 highlights none.
				for (int i = hasContinue ? 0 : 1; i < buttons.length; i++)
				{
					buttons[i].paint(g, selection == i);
				}
				break;
			// The visible variant of each toggle follows its setting and is highlighted by
			// optionFocus; focus 2 highlights neither.
			case 2: // options
				(soundOn ? soundOnButton : soundOffButton).paint(g, optionFocus == 0);
				(vibrateOn ? vibrateOnButton : vibrateOffButton).paint(g, optionFocus == 1);
				homeButton.paint(g, false);
				break;
			case 3: // help
				// The clip hides scrolled text outside the panel, then is reset to the full
				// screen, not to the clip the caller had.
				g.setClip(helpPanel.x, helpPanel.y, helpPanel.width, helpPanel.height);
				draw(g, helpText, helpPanel.x, helpPanel.scrollY);
				g.setClip(0, 0, width, height);
				draw(g, upArrow, width - 20, helpPanel.y);
				draw(g, downArrow, width - 20, helpPanel.y + helpPanel.height - 10);
				homeButton.paint(g, false);
				break;
			case 4: // about
				draw(g, aboutLogo, 20, 60);
				homeButton.paint(g, false);
				break;
			case 5: // game mode selection
				singlePlayerButton.paint(g, mode == 0);
				multiPlayerButton.paint(g, mode == 1);
				homeButton.paint(g, false);
				break;
		}
	}

	// The images are dropped on the way back to the menu, so one may be gone while it is drawn.
	private static void draw(Graphics g, Image image, int x, int y)
	{
		if (image != null)
		{
			g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Maps selection to its action: 0 sets canvas screenState 5 after loadTouchPrompt, 1 to 4 open
	 * the mode, options, help and about screens, 5 exits through the MIDlet, 6 and 7 open the
	 * store page and the ad link.
	 */
	private void activateSelection()
	{
		switch (selection)
		{
			case 0: // continue
				canvas.loadTouchPrompt();
				canvas.screenState = 5;
				break;
			case 1: //play
				setState(5);
				break;
			
			case 2: //options
				setState(2);
				break;
			
			case 3: //help
				setState(3);
				break;
			
			case 4: //about
				setState(4);
			
				break;
			
			case 5: //exit
				canvas.midlet.exit();
				break;
				
			case 6:
				GameCanvas.openStorePage();
				break;	
				
			case 7:
				canvas.openAdLink();
				break;
		}
	}
	
 /**
  * Left or star sets canvas.command to 0; right or pound goes back to the menu from states 2 to 5;
  * 2 and 8 move focus or scroll; 5 acts.
  */
 public final void handleKey(int keyCode)
	{
		if (keyCode == canvas.keyLeft || keyCode == Canvas.KEY_STAR)  // '*' key
		{
			canvas.command = 0;
		}
		else if (keyCode == canvas.keyRight || keyCode == Canvas.KEY_POUND)  // Right key     
		{
			switch (state)
			{
				case 2:
				case 3:
				case 4:
				case 5:
					if (helpText != null)
					{
						// Dropping these makes setState load them again on the next help or about
						// visit.
						helpText = null;
					}
					if(aboutLogo != null)
					{
						aboutLogo = null;
					}
					layoutMenu();
					break;
			}
		}
		else if (keyCode == Canvas.KEY_NUM2)
		{
			switch (state)
			{
				case 1: // main menu
					
					if (hasContinue)
					{
						// Moving up with continue adds count - 1 modulo count, where count is 7
						// without adView and 8 with it; for example, 0 with count 7 gives 6, and 3
						// gives 2.
						selection = (selection + ((canvas.adView == null) ? (7 - 1) : (8 - 1))) % ((canvas.adView == null) ? 7 : 8);
					}
					else
					{
						// Without continue the range starts at 1, so stepping below 1 wraps to the
						// last item.
						selection--;
						if (selection == 0)	// skip the continue button
						{
							selection = (canvas.adView == null) ? 6 : 7;
						}				
						else if ( selection == ((canvas.adView == null) ? 7 : 8) )
						{
							selection = ((canvas.adView == null) ? 6 : 7);
						}
					}
					break;
			
				case 2: // options
					if (optionFocus == 0)
					{
						// Up from sound wraps to the last focus: 1 without an ad, 2 with one.
						optionFocus = (byte) ((canvas.adView == null) ? 1 : 2);
					}
					else if (optionFocus == 1)
					{
						optionFocus = 0;
					}
					else if (optionFocus == 2)
					{
						optionFocus = 1;
					}
					break;

				case 5: // game mode selection
					mode = 0;
					break;
				
				case 3: // help
					if (helpPanel.scrollable)
					{
						// Each key press moves 20 pixels, and scrolling stops at the panel's top, y.
						helpPanel.scrollY += 20;

						if (helpPanel.scrollY > helpPanel.y)
						{
							helpPanel.scrollY = helpPanel.y;
						}
					}					
					break;
			}
			// The command is cleared here and again after every key at the end.
			canvas.command = 0;
		}
		else if (keyCode == Canvas.KEY_NUM8)
		{
			switch (state)
			{
				case 1: // main menu
					if (hasContinue)
					{
						// Down wraps modulo count; for example, 6 with count 7 goes to 0, the
						// continue button.
						selection = (selection + 1) % ((canvas.adView == null) ? 7 : 8);
					}
					else
					{
						selection++;

						if (selection == ((canvas.adView == null) ? 7 : 8))
						{
							// Without continue, reaching count wraps to 1 and skips continue.
							selection = 1;
						}
					}
					break;
				case 2: // options
					if (optionFocus == 0)
					{
						optionFocus = 1;
					}
					else if (optionFocus == 1)
					{
						// Down from vibrate goes to the ad focus only while adView exists,
						// otherwise back to sound.
						optionFocus = (byte) ((canvas.adView == null) ? 0 : 2);
					}
					else if (optionFocus == 2)
					{
						optionFocus = 0;
					}
					break;
					
				case 5: // game mode selection
					mode = 1;
					break;
				
				case 3: // help
					if (helpPanel.scrollable)
					{
						helpPanel.scrollY -= 20;
						// The lowest scroll is y minus the hidden text height. For example,
						// y 60, text 415 and panel 215 give 60 - 200 = -140.
						if (helpPanel.scrollY < (helpPanel.y - (helpText.getHeight() - helpPanel.height)))
						{
							helpPanel.scrollY = (helpPanel.y - (helpText.getHeight() - helpPanel.height));
						}
					}					
					break;
			}
		}
		else if (keyCode == Canvas.KEY_NUM5)
		{
			switch (state)
			{
				case 1: // main menu
					activateSelection();					
					break;

				case 5: // game mode selection
					// mode 0 starts subState 0 and mode 1 starts subState 1; mode goes back to 0
					// for the next visit.
					if (mode == 0)
					{
						// Garbage collection is requested before initGame loads the game.
						System.gc();
						
						mode = 0;
						
						canvas.subState = 0;
						canvas.initGame();
						hasContinue = true;
					}
					else if (mode == 1)
					{
						System.gc();
						mode = 0;
						canvas.subState = 1;
						canvas.initGame();
						hasContinue = true;
					}
					break;
				
				case 2: // options
					if (optionFocus == 0)
					{
						soundOn = !soundOn;
					}
					else if (optionFocus == 1)
					{
						vibrateOn = !vibrateOn;
					}
					else if (optionFocus == 2)
					{
						canvas.openAdLink();
					}
					break;
				// On help and about the centre key opens the ad link.
				case 3:
				case 4:
					canvas.openAdLink();
					break;
			}
		}
		// Cleared after every key, whichever branch ran.
		canvas.command = 0;
	}	

}
