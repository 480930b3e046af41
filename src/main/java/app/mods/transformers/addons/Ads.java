/*
 * Process-wide flag that InterActivity reads and flips on each launch to alternate interstitials.
 */
package app.mods.transformers.addons;

public class Ads {
    public static boolean showNext = true;
}
