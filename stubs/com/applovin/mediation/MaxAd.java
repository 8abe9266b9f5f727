// Stand-in for the AppLovin MAX SDK: a loaded ad, as its listener receives it.
package com.applovin.mediation;

public interface MaxAd {
}
