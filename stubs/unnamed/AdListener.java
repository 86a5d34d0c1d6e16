// Stand-in for an ad SDK (the interstitial SDK's listener): there is no ad network here.
package unnamed;

public interface AdListener
{
}
