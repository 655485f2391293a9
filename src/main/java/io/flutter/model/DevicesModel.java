/*
 * Holds one device of a track reply. JSON fills the server fields, and the track screen sets
 * selected and tackList. Those two are marked so fastjson neither reads nor writes them.
 */
package io.flutter.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

/**
 * A device of the tracked account, parsed by fastjson from location/aggregated's "devices" map; the id is
 * the map key, and selected and tackList are set by the track screen.
 */
public class DevicesModel {

    /**
     * Not set by JSON parsing; the caller copies it in from the map key.
     */
    private String id;
    private String model;
    private int category;
    private boolean is_primary;
    private boolean multiple_timezones;
    /**
     * Excluded from JSON both ways, so local selection never reaches or comes from the server. The
     * same marks sit on the accessors so the getter and setter pair is excluded too.
     */
    @JSONField(serialize = false, deserialize = false)
    private boolean selected;
    @JSONField(serialize = false, deserialize = false)
    private List<TrackModel> tackList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public boolean isIs_primary() {
        return is_primary;
    }

    public void setIs_primary(boolean is_primary) {
        this.is_primary = is_primary;
    }

    public boolean isMultiple_timezones() {
        return multiple_timezones;
    }

    public void setMultiple_timezones(boolean multiple_timezones) {
        this.multiple_timezones = multiple_timezones;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isSelected() {
        return selected;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @JSONField(serialize = false, deserialize = false)
    public List<TrackModel> getTackList() {
        return tackList;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setTackList(List<TrackModel> tackList) {
        this.tackList = tackList;
    }

}
