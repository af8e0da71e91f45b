// Stand-in for the vision kit's story database entity (outside code, no registry serves it):
// one row of the SocialGroup table, as the Room DAOs of the first commit bind and read it.
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po;

public class SocialGroupDb {
    public int _id;
    public String groupType;
    public float closure;
    public String tageIds;
    public String coreTageId;
}
