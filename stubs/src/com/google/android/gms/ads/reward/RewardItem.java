// Stand-in for Google Mobile Ads, which no registry serves.
package com.google.android.gms.ads.reward;

/**
 * Empty here, while the library's RewardItem offers getType and getAmount.
 */
public class RewardItem {
}
