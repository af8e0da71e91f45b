// Stand-in for the vision kit's story database entity (outside code, no registry serves it):
// one row of the PhotoData table, as the Room DAOs of the first commit bind and read it.
package com.hihonor.mcs.intelligence.visionkit.data.analyticsservice.storyrecommendation.database.po;

public class PhotoDataDb {
    public String localId;
    public String hash;
    public String path;
    public String userId;
    public String mimeType;
    public long dateTaken;
    public Boolean isFront;
    public long locationKey;
    public String bucketDisplayName;
    public int holiday;
    public float beautyScore;
    public float lat;
    public float lon;
    public String city;
    public String country;
    public Boolean isHome;
    public Boolean isCompany;
    public Boolean isHomeCity;
    public String aoiName;
    public int aoiId;
    public int aoiLevel1;
    public int aoiLevel2;
    public int aoiLevel3;
    public int width;
    public int height;
    public String vector;
    public String extra;
}
