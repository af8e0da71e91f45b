// Stand-in for the vision kit's story database entity (outside code, no registry serves it):
// one row of the PersonConcurrent table, as the Room DAOs of the first commit bind and read it.
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po;

public class PersonConcurrentDb {
    public String sourcePerson;
    public String targetPerson;
    public int concurrentNum;
    public String hourDistribution;
    public float faceDistance;
    public String cityDistribution;
}
