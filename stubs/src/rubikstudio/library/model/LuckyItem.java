// Stand-in for the lucky wheel library, which no registry serves.
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public int color;
}
