/*
 * Runs the application as the MIDlet and keeps one stored high score. The constructor reads the
 * score from the "SCORE" record store, and startApp launches a start ad with this object as the
 * listener. The ad callbacks bring the game back on a failed or skipped ad. startMainApp creates
 * the shared static canvas and shows it. quitApp and staticPauseApp reach the running MIDlet
 * through the static instance.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.AdListener;
import unnamed.AdLauncher;

public class EarthMidlet extends MIDlet implements AdListener
{
	/**
	 * Shared static canvas, created lazily by whichever of constructorMainApp, startMainApp or
	 * resumeMainApp runs first.
	 */
	public static volatile GameCanvas canvas;
	Display display;
	
	private int highScore;
	/**
	 * Set in the constructor; quitApp and staticPauseApp dereference it, so they need a
	 * constructed MIDlet.
	 */
	static EarthMidlet instance;
	
	public EarthMidlet() 
	{
		instance = this;
		getHighScores();
	}
	
	public void startApp()
	{
		// Zone and "start" position for the ad; the launcher gets this object as listener, so its
		// events come back to the methods below.
		Hashtable params = new Hashtable();
		params.put("zoneId","2375");
		params.put("showAt","start");
		new AdLauncher(this,params);
	}
	
	public void pauseApp() 
	{ 
		
	}
	
	public void destroyApp( boolean unconditional )
	{ 
		
	}
	
	public void exit()
	{
		Hashtable params = new Hashtable();
		params.put("zoneId","2375");
		params.put("showAt","end");
		new AdLauncher(this,params);
		
		// This does not call notifyDestroyed itself: the ad SDK ends the MIDlet after its last
		// ad.
		destroyApp( true );
	}
	
	public static void quitApp()
	{
		try{
			instance.destroyApp(true);
			instance.notifyDestroyed();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void staticPauseApp()
	{
		instance.pauseApp();
	}
	
   /**
    * Public field; resumeMainApp makes this the current screen.
    */
   public Displayable vservDisplayable;

   public void inneractiveOnReceiveAd()
   {
      System.out.println("inneractive sample application - inneractiveOnReceiveAd event occurs");
   }

   /**
    * Only a failed or skipped ad resumes the app; the other events only print.
    */
   public void inneractiveOnFailedToReceiveAd()
   {
       resumeMainApp();

      System.out.println("inneractive sample application - inneractiveOnFailedToReceiveAd event occurs");
   }

   public void inneractiveOnClickAd()
   {
      System.out.println("inneractive sample application - inneractiveOnClickAd event occurs");
   }

   public void inneractiveOnSkipAd()
   {
       resumeMainApp();
      System.out.println("inneractive sample application - inneractiveOnSkipAd event occurs");
   }

   public void inneractiveOnReceiveDefaultAd()
   {
      System.out.println("inneractive sample application - inneractiveOnReceiveDefaultAd event occurs");
   }


	public void constructorMainApp()
	{	
		if(canvas == null)
			canvas = new GameCanvas(this);
		display = Display.getDisplay(instance);
		
    }
    
    /**
     * Creates the canvas if it is missing, keeps the Display for vibrate, and shows the canvas.
     */
    public void startMainApp()
    {
		if(canvas == null)
			canvas = new GameCanvas(instance);
		display = Display.getDisplay(instance);
		display.setCurrent(canvas);	
    }
    
    /**
     * Makes sure the canvas exists, then shows vservDisplayable rather than the canvas.
     */
    public void resumeMainApp()
    {
		if(canvas == null)
			canvas = new GameCanvas(this);
		Display.getDisplay(this).setCurrent(vservDisplayable);
	}
    
    
    
    /**
     * Vibrates for 300 ms only while the menu's vibrate option is on; needs canvas, canvas.menu
     * and display to be set first.
     */
    public void vibrate()
    {
		if(canvas.menu.vibrateOn)
		{
			try{
				display.vibrate(300);
			}
			catch(Exception e)
			{
				display.vibrate(300);
			}
		}
    }
	
	/**
	 * Opens or creates "SCORE". An empty store gets one record holding a 4-byte int 0, and
	 * highScore keeps its default 0. Any exception is ignored, leaving highScore as last read.
	 */
	public void getHighScores()
	{
		try{
			RecordStore rs = RecordStore.openRecordStore("SCORE", true);
			
			if(rs.getNumRecords() == 0)
			{
				ByteArrayOutputStream bas = new ByteArrayOutputStream(60);
				DataOutputStream ds = new DataOutputStream(bas);
				ds.writeInt(0);
				ds.flush();
				ds.close();
				byte[] data = bas.toByteArray();
				bas.close();
				rs.addRecord( data, 0, data.length );
			}
			else
			{
				// Runs from the newest ID down to 1, so the value kept is from the lowest ID; for
				// example, next ID 3 reads record 2 and then record 1.
				for( int id = rs.getNextRecordID() - 1; id > 0; id-- )
				{
					byte[] data = rs.getRecord( id );
					ByteArrayInputStream bas = new ByteArrayInputStream( data, 0, data.length );
					DataInputStream ds = new DataInputStream( bas );
					highScore = ds.readInt();
					ds.close();
				}
			}
			rs.closeRecordStore();
		}
		catch(Exception e)
		{
		}
		
	}
	
	/**
	 * Overwrites record 1 only, so it relies on getHighScores having created that record.
	 */
	public void resetHighScore()
	{
		try{
			RecordStore rs = RecordStore.openRecordStore("SCORE", true);
			ByteArrayOutputStream bas = new ByteArrayOutputStream(60);
			DataOutputStream ds = new DataOutputStream(bas);

			highScore = 0;
			ds.writeInt(highScore);
			ds.flush();
			ds.close();
			byte[] data = bas.toByteArray();
			bas.close();
			rs.setRecord( 1, data, 0, data.length );

			rs.closeRecordStore();
		}
		catch(Exception e)
		{
		}
	}

	
	public void setHighScore(int score)
	{
		try{
			RecordStore rs = RecordStore.openRecordStore("SCORE", true);
			// The field changes before writing, so it holds the new score even if a write fails.
			highScore = score;
			
			// Every record there is receives the same score. getHighScores keeps the value from
			// record 1.
			for(int i=1;i<rs.getNextRecordID();i++)
			{
				ByteArrayOutputStream bas = new ByteArrayOutputStream(60);
				DataOutputStream ds = new DataOutputStream(bas);
				ds.writeInt(highScore);
				ds.flush();
				ds.close();
				byte[] data = bas.toByteArray();
				bas.close();
				rs.setRecord( i, data, 0, data.length );
			}
			rs.closeRecordStore();
		}
		catch(Exception e)
		{
		}
	}
}
