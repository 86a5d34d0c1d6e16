// Stand-in for an ad SDK (the banner loader): there is no ad network here, so it never has an ad.
package unnamed;

public class SoundBank
{
	public boolean loaded = false;
	private final AdCallback callback;

	public SoundBank(AdCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * No ad can be fetched, so the callback is told at once that none came.
	 */
	public void load()
	{
		callback.onAdFailed();
	}

	public String getType()
	{
		return null;
	}

	public Object getContent()
	{
		return null;
	}

	public void playSound()
	{
	}
}
