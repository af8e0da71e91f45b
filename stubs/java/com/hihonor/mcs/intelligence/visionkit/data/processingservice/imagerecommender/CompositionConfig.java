// Stand-in for the vision kit's wallpaper recommender composition settings (outside code, no registry
// serves it).
package com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender;

public class CompositionConfig {
}
