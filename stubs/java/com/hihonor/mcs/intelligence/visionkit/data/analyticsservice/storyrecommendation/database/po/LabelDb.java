// Stand-in for the vision kit's story database entity (outside code, no registry serves it):
// one row of the Label table, as the Room DAOs of the first commit bind and read it.
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po;

public class LabelDb {
    public int labelId;
    public int labelType;
    public int edit;
    public int share;
    public int expoEffective;
    public int enlarge;
    public int fav;
}
