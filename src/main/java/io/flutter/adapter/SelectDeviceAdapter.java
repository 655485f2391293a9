/*
 * Binds each DevicesModel to an item_select_device row, picking an icon by category, showing the
 * model name and marking the row selected from the item's own flag.
 */
package io.flutter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldeza.flutter.R;

import io.flutter.model.DevicesModel;

import java.util.List;

public class SelectDeviceAdapter extends BaseQuickAdapter<DevicesModel, BaseViewHolder> {
    public SelectDeviceAdapter(List<DevicesModel> list) {
        super(R.layout.item_select_device, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevicesModel item) {

        // Category 4 maps to the wear icon, 2 and 3 to the phone icon, and any other value to the
        // unknown icon.
        if (item.getCategory() == 4) {
            ((ImageView) helper.getView(R.id.iv_device)).setImageResource(R.drawable.icon_wear);
        } else if (item.getCategory() == 2 || item.getCategory() == 3) {
            ((ImageView) helper.getView(R.id.iv_device)).setImageResource(R.drawable.icon_phone);
        } else {
            ((ImageView) helper.getView(R.id.iv_device)).setImageResource(R.drawable.icon_unknow);
        }

        helper.setText(R.id.tv_device, item.getModel());
        // Selection lives on the model, so toggling it means updating the item and then refreshing
        // its row.
        helper.getView(R.id.vg_device).setSelected(item.isSelected());
    }

}
