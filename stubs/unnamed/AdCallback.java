// Stand-in for an ad SDK (the banner SDK's callback): there is no ad network here.
package unnamed;

public interface AdCallback
{
	void onAdReceived(Object data);

	void onAdFailed();
}
