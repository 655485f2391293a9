/*
 * Exposes a list of DevicesModel items to a wheel picker, answering count, item-at-index and
 * index-of by delegating straight to the list passed to the constructor.
 */
package io.flutter.adapter;

import com.contrarywind.adapter.WheelAdapter;

import io.flutter.model.DevicesModel;

import java.util.List;

public class DeviceWheelAdapter implements WheelAdapter<DevicesModel> {

    private List<DevicesModel> devicesModelList;

    public DeviceWheelAdapter(List<DevicesModel> devicesModelList) {
        this.devicesModelList = devicesModelList;
    }

    @Override
    public int getItemsCount() {
        return devicesModelList.size();
    }

    @Override
    public DevicesModel getItem(int index) {
        return devicesModelList.get(index);
    }

    @Override
    public int indexOf(DevicesModel o) {
        return devicesModelList.indexOf(o);
    }

    /**
     * Returns the very list the adapter reads, so changing it changes what the wheel shows.
     */
    public List<DevicesModel> getPickerModelList() {
        return devicesModelList;
    }
}
