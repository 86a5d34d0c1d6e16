// Stand-in for an ad SDK (the full-screen ad): there is no ad network here, so it shows no ad and
// hands control straight back to the MIDlet, as the SDK does after its ad.
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class AdLauncher
{
	public AdLauncher(MIDlet midlet, Hashtable params)
	{
		Object showAt = params.get("showAt");
		if ("start".equals(showAt))
		{
			call(midlet, "constructorMainApp");
			call(midlet, "startMainApp");
		}
		else if ("mid".equals(showAt))
		{
			call(midlet, "resumeMainApp");
		}
		else if ("end".equals(showAt))
		{
			midlet.notifyDestroyed();
		}
	}

	// The MIDlet implements no SDK interface for these, so they are called by name.
	private static void call(MIDlet midlet, String name)
	{
		try
		{
			midlet.getClass().getMethod(name).invoke(midlet);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
