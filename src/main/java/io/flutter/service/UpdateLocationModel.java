/*
 * Groups a source id, a source type and a list of LocationModel fixes; the fields are set only by
 * calling the void method named UpdateLocationModel.
 */
package io.flutter.service;

import java.util.List;

public class UpdateLocationModel {
    private String sourceId;
    private int sourceType;
    private List<LocationModel> locationModels;

    public void UpdateLocationModel(int sourceType,String sourceId,List<LocationModel>locationModels){
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.locationModels = locationModels;
    }
}
