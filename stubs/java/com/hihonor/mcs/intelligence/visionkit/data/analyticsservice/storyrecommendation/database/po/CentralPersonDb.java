// Stand-in for the vision kit's story database entity (outside code, no registry serves it):
// one row of the CentralPerson table, as the Room DAOs of the first commit bind and read it.
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po;

public class CentralPersonDb {
    public String tagId;
    public float rank;
}
