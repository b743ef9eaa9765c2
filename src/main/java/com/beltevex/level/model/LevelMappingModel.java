/*
 * Plain holder that ties a level id to two int resource values; LevelController receives lists of
 * it from Util.mapLevelToGame.
 */
package com.beltevex.level.model;

public class LevelMappingModel {
    int levelId;
    int mapImageResource;
    int resourceId;

    /**
     * The arguments run resourceId, levelId, mapImageResource, which differs from the field order.
     * All three are int, so a call with them swapped still compiles.
     */
    public LevelMappingModel(int resourceId, int levelId, int mapImageResource) {
        this.resourceId = resourceId;
        this.levelId = levelId;
        this.mapImageResource = mapImageResource;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public int getMapImageResource() {
        return mapImageResource;
    }

    public void setMapImageResource(int mapImageResource) {
        this.mapImageResource = mapImageResource;
    }
}
