// Stand-in for the vision kit's story database entity (outside code, no registry serves it):
// one row of the Face table, as the Room DAOs of the first commit bind and read it.
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po;

public class FaceDb {
    public int _id;
    public String localId;
    public String hash;
    public String path;
    public int localFaceId;
    public float conf;
    public float coordinateX;
    public float coordinateY;
    public float height;
    public float width;
    public int gender;
    public int age;
    public String tagId;
    public float portraitScore;
}
