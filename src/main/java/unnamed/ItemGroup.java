package unnamed;

import java.util.ArrayList;

/**
 * Plain holder for a titled item group. Nothing here checks the type value.
 */
public final class ItemGroup {
    public ArrayList items;
    public String title;
    public String subtitle;
    public int type;
}
