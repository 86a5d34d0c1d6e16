package game;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import unnamed.AdCallback;
import unnamed.AdManager;

/**
 * This is the game screen with its own frame loop. screenState selects the screen (0 menu, 1 play,
 * 3, 4 and 5 other screens). In play, mode selects the step: 0 and 1 aim for each side, 2 and 3
 * switch to them, and 4 is the shot in flight. phase says whose turn it is.
 */
public final class GameCanvas extends Canvas implements AdCallback, Runnable {

	
	public EarthMidlet 	 		midlet;
	private static GameListener 		listener;
	MenuScreen level ;
	private Thread	thread;// 线程对象
	private long frameStartTime;// 线程起始时间

	int screenState; 
	int subState; 
	private int mode; 
	private int bottomMargin; 
	private  int screenHeight2;  
	private int canvasWidth;   
	// 当前输入的值	
	int command = 0; 
	int frameDelay = 6;	 
	int keyRight = 7;
	int tickCount; 
	private int frameCounter;
	
	int screenWidth;
	private int cameraX;
	
	private int bombTimer;
	
    private int adState;
    
	private byte animFrame;
	
	private Image backdrop;
	private int flightFrames;
	private Image fadeImage;
	private Image angleImage;

	private int level2;
	private Block []actorsA;
	private Block []actorsB;	 
	private int phase;
	private int enemyPhase = 1;
	
	private boolean bombSelected = false;

	private boolean hitMob = false;
	
    private boolean autoRepeat = false;
    
    private int cursorX = 0;   
    private int cursorY = 0; 
    
	private int bestScore; 
	
	private int stageIndex;   

	private int moveCount;

	private int hitCount; 
	private int explosionTimer; 
	private boolean bombing = false;
	private boolean isOver = false;
	private boolean isWon = false;
	 
	private boolean directionUp = false; 
	
	private int mapX;
	 
	private int elapsedTicks;
	
	private int lastShot;
	private int idleTicks;
	private boolean introScroll = false;
	                              
    private Vector arrows;
    private Vector events;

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
	
	boolean needsRedraw;

	private byte direction;


	AdBanner adView;
	private boolean adFallbackShown;

		
	   // Resets the per-round state for the side whose turn it is
	   private void resetRound() {
	        
		   // The phase 0 side starts at angle 359 and power 5 (lengthPx 41) with the camera at 0.
		   // The other side starts at 180 and power 5 with the camera at the far end.
		   if (phase == 0) {
	                bombStartY = bombStartX = bombY = bombX = 0;
	                bombVelocity = 5;
	                angle = 359;
	                lengthPx = bombVelocity * 7 + 6;
	                cameraX = 0;
	            } else if (phase == enemyPhase) {
	                endY = endX = enemyEndY = enemyEndX = 0;
	                jumpPower = 5;
	                angle2 = 180;
	                lengthPx2 = jumpPower * 7 + 6;
	                cameraX = screenHeight2 - bottomMargin;
	            }
	        flightFrames = 0;
	        elapsedTicks = 0;
	        idleTicks =0;
	        directionUp = true;
	        lastShot = 0;
	        directionCount = 0;
	        aiPlaced = false;
	        autoRepeat = false;
	        bombSelected = false; 
	        bombing = false;
	        isOver =false;
	        isWon = false;
	        introScroll = true;
	        // These four fields feed computeLimits, so clearing them keeps the last round's values
	        // out of the new aim.
	        hitCount = moveCount =   stageIndex =bestScore  = 0 ;
	        // arrows and events must be non-null before the first round.
	        arrows.removeAllElements();
	        events.removeAllElements(); 
	        
	    }

	    // Marks the current item as selected and records its start position
	    private void highlightSelection() {
	        if (phase == 0) {
	            // State 1 marks the selected actor, 0 is idle and bobs, and -1 is never picked or
	            // bobbed.
	            actorsA[bombIndex].state = 1;  
	            // The first side's shot starts 10 px up and left of the actor. The second side's
	            // starts at the actor's own position.
	            bombStartX =bombX =     actorsA[bombIndex].x -10 ;
	            bombStartY =bombY =    actorsA[bombIndex].y - 10;   
	        } else
	            if (phase == enemyPhase) {
	                actorsB[currentRock].state = 1;
	                endX = enemyEndX =     actorsB[currentRock].x ;
	                endY = enemyEndY = actorsB[currentRock].y ;
	        }
	    }

  
	    // Set current game mode
	    private void setMode(int mode)
	    {

            // hitMob is cleared on every mode change, including a pick that returns early.
            hitMob = false;
	        switch (mode)
	        {
	            case 1:
            		frameCounter = 0; 
             		
	    	            this.phase = enemyPhase;
	                    resetRound();
	                    if (subState ==1 || subState ==2) {
	                        cameraX = 0;
	                        int tmp= randomBetween(0, actorsB.length);
	                        // If the picked actor has state -1, the method returns before mode is
	                        // assigned. Mode 3 then calls setMode(1) again next frame, so the pick
	                        // is retried, but resetRound has already run.
	                        if (actorsB[tmp].state == -1 ) return; 
	                    	currentRock = tmp;   
	                        actorsB[currentRock].state = 1;   
	                    }                      
		            	bombTimer = 0;
	                break;
	            case 0:
            		frameCounter = 0; 
            		
		            this.phase = 0;   
		            if (!introScroll)
	                    actorsA[bombIndex].moveTo(actorsA[bombIndex].x +5, actorsA[bombIndex].y+2);
		            int tmp= randomBetween(0, actorsA.length);
		            // This is the same retry rule: a removed actor returns early, mode stays 2,
		            // and the next frame tries again. The return comes before resetRound, so the
		            // round resets only once a live actor is found.
		            if (actorsA[tmp].state == -1 ) return; 
                	bombIndex = tmp; 
                	actorsA[bombIndex].state =1;
                	resetRound(); 
	                // resetRound puts the camera at 0 for phase 0, and this line overrides it to
	                // the far end, so the order of the two calls matters.
	                cameraX = screenHeight2 - bottomMargin; 
	            	bombTimer = 0;
			 
	                break;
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
           if (phase == 0){
		       angle = angleBetween(moveCount, hitCount, bestScore, stageIndex); 
		       // Angles 311 to 358 are kept. Angles 90 to 310 and negatives become 310, and 0 to
		       // 89 or 359 and above become 359. For example, 200 becomes 310, 45 becomes 359 and
		       // 330 stays.
		       if (angle < 359 && (angle >= 90 || angle < 0)) {
		            if (angle <= 310) {
                        angle = 310;
                    }
		          }else {
                  angle = 359;
             }
		       bombVelocity = projectedLength(moveCount, hitCount, bestScore, stageIndex, angle);
		       // Power is half the projected length, capped at 12, so 30 becomes 15 and then 12.
		       // lengthPx then spans 6 to 90 for power 0 to 12.
		       bombVelocity >>=1;
		       if (bombVelocity > 12) {
		           bombVelocity = 12;
		       }                                          
               lengthPx = bombVelocity * 7 + 6; 
           }else if (phase == enemyPhase){
		       angle2 = angleBetween(moveCount, hitCount, bestScore, stageIndex);
		       // The second side aims between 180 and 230 degrees, mirroring the first side's 310
		       // to 359.
		       if (angle2 >=230) {
		            angle2 =230;
		         }else if (angle2 <=180) {
                 angle2 = 180;
	               }
               jumpPower = projectedLength(moveCount, hitCount, bestScore, stageIndex, angle2);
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
			Thread currentThread = Thread.currentThread();
			GameCanvas game = this;
			// The loop ends once thread no longer refers to the running thread.
			while (currentThread == thread){ 
			frameStartTime = System.currentTimeMillis(); 
			try {  
				// Frames are processed only while this canvas is shown and 240 px wide.
				if (EarthMidlet.canvas != null && EarthMidlet.canvas.isShown() && getWidth()==240) { 
					tickCount++;
					if (needsRedraw) {
						// With needsRedraw set, direction counts once every 8 ticks. After 71
						// counts (568 ticks, about 23 s at 40 ms) it wraps to 0 and the ads are
						// requested again.
						if ((tickCount & 0x7) == 0) {
							direction++; 
							if (direction > 70) { 
								direction = 0;
								System.out.println("========refreshing=========");
								initAds();
							} 
						}   
					} 
					switch (game.screenState) {
					case 0:  
						game.level.handleKey(game.command);
						game.command = 0; 
						break; 
					case 1:
						switch (game.subState) { 
						case 0:  
						case 1:  
							if (game.command == game.keyRight){ 
								game.level.hasContinue = true;
								game.setState(0);
								game.command = 0; 
								break;  
							}else if (game.command == 53){  
								switch (game.mode) {
								case 0: 
					                // A press during the opening scroll skips it and puts the
					                // camera back at 0.
					                if(game.isOver) {    
							            game.isOver = game.isWon = false;
							            introScroll = false;
							            mapX = 0;  
							            cameraX = 0;   
										game.command = 0;
										break; 
					                }else if (game.frameCounter > 40) {
					                    if (!game.bombSelected) {  
					                    	 if( game.isOver && game.isWon) {       
													break; 
							                }else {            
									             game.bombSelected = true;    
									             game.updateMarker();
									             game.updatePower();
									             game.autoRepeat = true;  
							                } 
					                    }                                    
					                    else if (game.bombSelected) {  
						                	  game.autoRepeat = false;  
								             game.setMode(4);
					                    }  
					                }
									break; 
								case 1:  
									// Only subState 1 takes input for the second side. In subState
									// 0 that side is driven by the computer in the update below.
									if (game.subState == 1){
										if (game.isWon) {
								            game.isOver = game.isWon = false;
								            introScroll = false;
								            mapX = 0;  
								            cameraX = screenHeight2 - bottomMargin;   
											game.command = 0;
										}else if (game.frameCounter > 40) {
						                    if (!game.bombSelected) {  
								        		 if( game.isOver && game.isWon) {       
														break; 
								                }else {    
										             game.bombSelected = true;    
										             game.updateMarker();
										             game.updatePower();
										             game.autoRepeat = true;   
								                }
						                    }                                    
						                    else if (game.bombSelected) {  
							                	  game.autoRepeat = false;  
									              game.setMode(4);
						                    }  
						                }
									}
									break;
								case 2:
									game.setMode(0);
									break; 
								case 3: 
									game.setMode(1);
									break; 
								}  
								game.command = 0;
							}else if (game.command == 50){ 
								switch (game.mode) {
								case 0:  {
						                if(!game.bombSelected) { 
						                	game.actorsA[game.bombIndex].state = 0;      
									        // Before a selection, command is cleared, so each
									        // press moves the cursor only once.
									        game.moveCursor();
											game.command = 0;
						                }
						                else if (game.bombSelected) {     
					                     	 
									                 // command is not cleared on this path, so the angle
									                 // keeps stepping one degree per frame while the
									                 // value stays set. It is clamped at 310.
									                 game.angle -- ;  
									                    if (game.angle <= 310) { game.angle = 310; }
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
							}else if (game.command == 52){
								switch (game.mode) {
								case 0:  
				                    if(!game.bombSelected) { 
				                    	game.actorsA[game.bombIndex].state = 0;      
								        game.moveCursor();
										game.command = 0;
				                    }
				                    else if (game.bombSelected) {  
										// Holding leaves command set, so this runs every frame.
										// The tickCount parity halves the rate to one step per two
										// frames, and power stays within 0 to 12.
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
							}else if (game.command == 54){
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
							}else if (game.command == 56){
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
					case 3:
						if (game.command == game.frameDelay){  
							openExternalLink();      
							game.command = 0; 
						}else if (game.command == game.keyRight) { 
							game.level.hasContinue = false;
							game.setState(0);
						} else if(game.command == 50) { 
							if(game.subState == 0) { 
								// adState 2 can be chosen only while no banner exists, and 56
								// returns it to 0.
								if (game.adView == null) {
									game.adState =2;}
							}  
						} else if(game.command == 56) {
							game.adState = 0;   
						}else if (game.command == 53) {
							switch( game.subState) { 
							case 0: {
								if (game.adState == 0) {
									// level2 up to 18 starts with initLevel, and higher values
									// start with initGame2.
									if(game.level2<=18) {
										 // The adState test guards only initLevel. The ad request
										 // below runs whenever adFallbackShown is false.
										 if (game.adState == 0) 
											 	game.initLevel();
									 		if (!game.adFallbackShown) {
												game.midlet.vservDisplayable = game;  
												Hashtable hashtable = new Hashtable();
												hashtable.put("zoneId", "YOUR_ZONE_ID");
												hashtable.put("showAt", "mid");
												new AdManager(game.midlet, hashtable);
									 		}
									}else { 
										 if (game.adState == 0) 
										 	game.initGame2();
									} 
								} else if (game.adState == 2) { 
									game.openAdLink();  
									break;
								}
								break;
							}
							case 1: { 
								if(game.level2<=18) { 
									 if (game.adState == 0) 
										 	game.initLevel();
								 		if (!game.adFallbackShown) {
											game.midlet.vservDisplayable = game;  
											Hashtable hashtable = new Hashtable();
											hashtable.put("zoneId", "YOUR_ZONE_ID");
											hashtable.put("showAt", "mid");
											new AdManager(game.midlet, hashtable);
								 		}
								}else { 
									 if (game.adState == 0) 
									 	game.initGame2();
								} 
								break;
							} 
							}
						}
					    break;
					case 4: 
						// Input counts only after 50 ticks, and command is cleared every frame, so
						// earlier presses are dropped.
						if (game.tickCount > 50){
							if (game.command == 53) {
								if (game.adState == 0) {
									game.initGame2();
								 } else {
							 		game.level.hasContinue = false;
							 		game.setState(0);
							 	} 
							}
						} 
		            	game.command = 0;
						break;   
					case 5:   
						if (game.tickCount > 2) {
							if (game.command == 53) { 
								game.tickCount = 0;
								game.setState(1);
							}
						} 
						game.command = 0;
						break;  
					}  
					switch (game.screenState) {
					case 0:
						 MenuScreen menu;
						switch ((menu = game.level).state) { 
						case 0:
							// After 60 ticks the splash images are released so they can be
							// collected, then the menu moves on.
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
						// animFrame cycles from 0 to 20.
						if (game.animFrame > 20) { 
							game.animFrame = 0;
						}
                        if (game.bombVelocity >= 12) { game.bombVelocity = 12; }
                          // This cap is skipped while subState is 0, so the computer's power from
                          // randomBetween(12, 14) is not clamped to 12 here.
                          if (game.jumpPower >= 12 && game.subState == 1) { game.jumpPower = 12; } 
						   switch (game.mode) {
		                    case 0: {
		                    	game.elapsedTicks++;
		                        game.bobItems();
		                        game.updateMarker();
	
		                        // During the opening scroll the camera waits 30 frames at the far
		                        // end, then isOver starts the slide back.
		                        if (game.cameraX == screenHeight2 - bottomMargin && introScroll){
		                            idleTicks++;  
		                            if (idleTicks > 30) { 
		                            	introScroll = false;
		                            	isOver = true; 
		                            } 
		                        }
		                        	
		                        // Here isOver and isWon act as scroll directions, not outcomes.
		                        // isOver slides the camera 20 px per frame toward 0, and isWon
		                        // slides it toward screenHeight2 - bottomMargin. A 400 px span
		                        // takes 20 frames, about 0.8 s at 40 ms per frame.
		                        if (game.isOver){
		                            if (game.cameraX > 20)
		                                game.cameraX -= 20;
		                            else
		                            {
		                                game.cameraX = 0;
		                                game.isOver = false;
		                            } 
		                        }else if(game.isWon) {
		                            if (game.cameraX < screenHeight2 - bottomMargin  - 20) {
		                                game.cameraX += 20;
		                            } else{
		                                game.cameraX = screenHeight2 - bottomMargin;
		                                game.isWon = false;
		                            }
		                        }
		
		                        break;
		                    }
		                    case 1: {
		                        game.bobItems();
		                        game.updateMarker();
	
		                        if (game.cameraX == 0 && introScroll) {
		                        	idleTicks++;  
		                            if (idleTicks > 30) { 
                                        introScroll = false;
                                        isWon = true;
                                    }
		                        }
		                        if (game.subState == 0){
		                        	// computer-controlled side picks an item and aims at a random target
		                        	if (!game.aiPlaced) {
				                     	
		                                // If either random pick has state -1, nothing is placed
		                                // and the pick repeats next frame.
		                                int n2 = game.randomBetween(0, game.actorsA.length);
		                                int n22 = game.randomBetween(0, game.actorsB.length);
		                            if (game.actorsA[n2].state == -1 || game.actorsB[n22].state == -1 ) {
		                            	game.aiPlaced = false; 
		                            }else {  
			                                int randomNumber = game.randomBetween(0, 10); 
			                                  // Parity chooses between two aiming styles. The
			                                  // first aims 250 to 280 px above the target with
			                                  // randomBetween(12, 14) power. The second aims 245
			                                  // to 270 px above, adds 18 to 21 degrees and uses
			                                  // randomBetween(10, 13). angle2 is not clamped to
			                                  // 180 to 230 here.
			                                  if (randomNumber % 2 == 0) {
			                                    game.aiPlaced = true;
			                                    game.currentRock = n22; 
			                                    game.actorsB[game.currentRock].state = 1;
		 	                                    game.angle2 = angleBetween(game.actorsB[n22].x, game.actorsB[n22].y+90, game.actorsA[n2].x,
		 	                                    		game.actorsA[n2].y-game.randomBetween(250,280));
		 	                                   
		 	                                    System.out.println("rA:"+ game.angle2);
		                                        game.jumpPower = game.randomBetween(12, 14);    
			                                }else {
					                                game.aiPlaced = true;
					                                game.currentRock = n22; 
					                                 game.actorsB[game.currentRock].state = 1;  
					                                game.angle2 =angleBetween(game.actorsB[n22].x, game.actorsB[n22].y+90, game.actorsA[n2].x,
					                                		game.actorsA[n2].y-game.randomBetween(245,270));
					                                game.angle2 += game.randomBetween(18, 21);
					                                game.jumpPower = game.randomBetween(10, 13);   
			                                }
		                                }
		                        	}
		                            // fire automatically after a short wait
		                        	game.directionCount++;
		                        	// directionCount counts from resetRound even before placement,
		                        	// so the shot fires on the first frame past 30 once an actor
		                        	// is placed.
		                        	if (game.directionCount > 30 && game.aiPlaced) {
		                        		game.setMode(4);
		                        	}
		                        }
		                        else if (game.subState == 1){
		                            game.elapsedTicks++;
		                            if (game.isOver) {
		                                if (game.cameraX > 20) {
		                                    game.cameraX -= 20;
		                                }else {
		                                    game.cameraX = 0;
		                                    game.isOver = false;
		                                }
		                            }else if(game.isWon) {
		                                if (game.cameraX < screenHeight2 - bottomMargin - 20) {
		                                    game.cameraX += 20;
		                                }else
		                                {
		                                    game.cameraX = screenHeight2 - bottomMargin;
		                                    game.isWon = false;
		                                }
		                            }
		                        }
	
	
		                        break;
		                    }
		                	case 2: {
		                   		game.setMode(0);
		                       	break;
		                	}
		                	case 3: { 
		                        		game.setMode(1);
		                        	break;
		                	}
	
		                    case 4: {
		                        if (game.bombing)
		                        {
		                            game.explosionTimer++;
		                            // The explosion lasts 9 frames, then the timer is parked at
		                            // -1.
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
		                            game.actorsB[game.currentRock].moveTo(game.enemyEndX, game.enemyEndY);
		                            game.stepProjectile();
		                            game.checkCollisions();
		                        }
		                        break;
		                    }
		                	}  
						// This runs every play frame, after the mode update.
						game.checkRoundEnd();
						break;
					}
					game.repaint();
					// frameStartTime now holds how long this frame took. The sleep pads each frame
					// to 40 ms, about 25 frames per second, and a frame longer than that gets no
					// sleep.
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
		   // lastShot counts calls. The first side flips direction every 9 calls and the second
		   // every 8. Idle actors move 1 px only on every third tick, so a half swing is about 3
		   // px.
		   lastShot++;
	       if (phase == 0) {
	           if (lastShot % 9 == 0)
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
               if (lastShot % 8 == 0) {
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
       
}
