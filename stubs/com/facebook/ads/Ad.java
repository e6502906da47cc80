// Stand-in for Facebook Audience Network's Ad, the banner or interstitial an event is about.
package com.facebook.ads;

public interface Ad {
}
