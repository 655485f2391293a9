/*
 * Maps the app's two data-binding layouts to their binding classes. getLayoutId turns a root
 * view's tag into a layout id, and getDataBinder(View) builds the binding for that id. An unknown
 * id gives null and an unknown tag gives 0, which leaves the layout to any other mapper.
 */
package com.soldeza.flutter;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldeza.flutter.databinding.ActivityTrackBinding;
import com.soldeza.flutter.databinding.DialogTipBinding;

/**
 * What the data-binding compiler would generate for this app: maps the two data-binding layouts,
 * activity_track and dialog_tip, to their bindings. Their roots carry the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_track) {
            return new ActivityTrackBinding(component, view);
        }
        if (layoutId == R.layout.dialog_tip) {
            return new DialogTipBinding(component, view);
        }
        return null;
    }

    /**
     * Always returns null, because no layout with several root views is mapped here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_track_0".equals(tag)) {
            return R.layout.activity_track;
        }
        if ("layout/dialog_tip_0".equals(tag)) {
            return R.layout.dialog_tip;
        }
        // 0 stands for "not a layout of this mapper".
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // There are no BR variable ids, so no id has a name.
        return null;
    }
}
