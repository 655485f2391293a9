/*
 * Shows the given devices as a list in a bottom popup capped at 248 dp. A tap marks only the
 * tapped model as selected and refreshes the list. It then reports the position and model to the
 * listener, if one is set, and closes the popup. The adapter and the click handler both use the
 * list passed to the constructor, so the selection flag is set on the caller's objects.
 */
package io.flutter.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldeza.flutter.R;
import com.lxj.xpopup.core.BottomPopupView;

import io.flutter.adapter.SelectDeviceAdapter;
import io.flutter.model.DevicesModel;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DevicePickerView extends BottomPopupView {

    private List<DevicesModel> devicesModelList;
    private OnSelectListener onSelectListener;
    private RecyclerView recyclerView;
    private SelectDeviceAdapter selectDeviceAdapter;

    public DevicePickerView(@NonNull Context context , List<DevicesModel> devicesModelList) {
        super(context);
        this.devicesModelList = devicesModelList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        selectDeviceAdapter = new SelectDeviceAdapter(devicesModelList);
        recyclerView.setAdapter(selectDeviceAdapter);
        selectDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets every other model's flag to false, so only the tapped one stays selected:
                // tapping position 2 of 4 leaves only index 2 true.
                for (int i = 0; i < devicesModelList.size(); i++) {
                    devicesModelList.get(i).setSelected(position == i);
                }
                selectDeviceAdapter.notifyDataSetChanged();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(position , devicesModelList.get(position));
                }
                // Closes the popup even when no listener is set.
                dismiss();
            }
        });

    }

    @Override
    protected int getMaxHeight() {
        return AutoSizeUtils.dp2px(getContext(),248);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.picker_device;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(int position , DevicesModel devicesModel);
    }
}
