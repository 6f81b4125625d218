// Stand-in for Google Mobile Ads' AdError: the type of the failure that an app-open ad reports
// when it cannot be shown.
package com.google.android.gms.ads;

public class AdError {
}
