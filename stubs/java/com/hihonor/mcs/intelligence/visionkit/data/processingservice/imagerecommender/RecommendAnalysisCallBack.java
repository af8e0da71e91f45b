// Stand-in for the vision kit's wallpaper recommender callback (outside code, no registry serves it).
package com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender;

public interface RecommendAnalysisCallBack {
}
