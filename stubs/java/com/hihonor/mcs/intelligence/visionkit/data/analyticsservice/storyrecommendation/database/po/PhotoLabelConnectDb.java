// Stand-in for the vision kit's story database entity (outside code, no registry serves it):
// one row of the PhotoLabelConnect table, as the Room DAOs of the first commit bind and read it.
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po;

public class PhotoLabelConnectDb {
    public int _id;
    public String localId;
    public String hash;
    public String path;
    public int labelId;
    public float conf;
}
