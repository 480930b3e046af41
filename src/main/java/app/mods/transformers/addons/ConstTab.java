/*
 * Holds one mutable static boolean, initially false.
 */
package app.mods.transformers.addons;

public class ConstTab {
    public static boolean MONEY_TAB = false;
}
