// Stand-in for the vision kit's story database entity (outside code, no registry serves it):
// one row of the FaceTagInfo table, as the Room DAOs of the first commit bind and read it.
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po;

public class FaceTagInfoDb {
    public String tagId;
    public String groupTag;
    public String relation;
    public String name;
}
