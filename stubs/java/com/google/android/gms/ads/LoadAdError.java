// Stand-in for Google Mobile Ads' LoadAdError: the type of a failed app-open load; the test ads
// here always load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
