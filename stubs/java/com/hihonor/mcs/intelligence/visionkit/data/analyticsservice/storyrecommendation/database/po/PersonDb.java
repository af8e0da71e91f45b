// Stand-in for the vision kit's story database entity (outside code, no registry serves it):
// one row of the Person table, as the Room DAOs of the first commit bind and read it.
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po;

public class PersonDb {
    public String tagId;
    public String gender;
    public float age;
    public long ageUpdateTime;
    public int totalNum;
    public String relation;
    public String hourDistribution;
    public String cityDistribution;
}
