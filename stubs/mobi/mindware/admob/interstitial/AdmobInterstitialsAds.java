package mobi.mindware.admob.interstitial;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the interstitial ads library (an ad service is not rebuilt): no network, shows
 * nothing. Status is 2 (loaded) after LoadAd and 5 (shown) after Show.
 */
public class AdmobInterstitialsAds {
	public int Status;

	public void Initialize(BA ba, String eventName, String adUnitId) {
	}

	public void LoadAd(BA ba) {
		Status = 2;
	}

	public void Show(BA ba) {
		BA.LogInfo("interstitial shown");
		Status = 5;
	}
}
