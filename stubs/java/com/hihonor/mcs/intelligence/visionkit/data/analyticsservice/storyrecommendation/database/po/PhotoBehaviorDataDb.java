// Stand-in for the vision kit's story database entity (outside code, no registry serves it):
// one row of the PhotoBehaviorData table, as the Room DAOs of the first commit bind and read it.
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po;

public class PhotoBehaviorDataDb {
    public String localId;
    public String hash;
    public String path;
    public int edit;
    public int share;
    public int expo;
    public int expoEffective;
    public int enlarge;
    public long lastExpo;
    public int isFav;
    public float beautyScore;
}
