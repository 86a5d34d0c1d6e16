// Stand-in for an ad SDK (the interstitial): there is no ad network here; it shows nothing and
// calls nothing back.
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class AdDialog
{
	public AdDialog(MIDlet midlet, Hashtable params)
	{
	}
}
