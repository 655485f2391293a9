/*
 * Raw-typed wheel adapter over a list of strings, where count, item and index lookups all delegate
 * to the stored list and getPickerModelList returns that same list.
 */
package io.flutter.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class MyWheelAdapter implements WheelAdapter {

    private List<String> pickerModelList;

    public MyWheelAdapter(List<String> pickerModelList) {
        this.pickerModelList = pickerModelList;
    }

    @Override
    public int getItemsCount() {
        return pickerModelList.size();
    }

    @Override
    public Object getItem(int index) {
        return pickerModelList.get(index);
    }

    @Override
    public int indexOf(Object o) {
        // Matches with equals, so a value not in the list gives -1.
        return pickerModelList.indexOf(o);
    }

    public List<String> getPickerModelList() {
        return pickerModelList;
    }
}
