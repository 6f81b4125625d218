// Stand-in for Google Mobile Ads' AdError: the type of the failure that an app-open ad reports;
// the test ads here never fail to show.
package com.google.android.gms.ads;

public class AdError {
}
