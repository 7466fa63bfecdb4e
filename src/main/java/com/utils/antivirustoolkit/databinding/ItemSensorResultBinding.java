/*
 * Binds a row of the sensor result list: setSensorItem keeps the model and writes its title and ok
 * or not-ok status into the two texts, which are found once from the root.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.data.models.SensorModel;

import app.sensor.SensorTitlesKt;

public class ItemSensorResultBinding extends BaseBinding {
    public final TextView sensorName;
    public final TextView sensorStatus;
    private SensorModel sensorItem;

    public ItemSensorResultBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        sensorName = root.findViewById(R.id.sensorName);
        sensorStatus = root.findViewById(R.id.sensorStatus);
    }

    public static ItemSensorResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_sensor_result, parent, attachToParent);
    }

    public SensorModel getSensorItem() {
        return sensorItem;
    }

    public void setSensorItem(SensorModel item) {
        sensorItem = item;
        // With a null item the reference is cleared, but the texts keep their last values.
        if (item == null) return;
        sensorName.setText(SensorTitlesKt.sensorTitle(getRoot().getContext(), item.getSensor()));
        // A null isOk shows the not-ok status, because only Boolean.TRUE matches.
        sensorStatus.setText(Boolean.TRUE.equals(item.isOk()) ? R.string.calibration_status_ok : R.string.calibration_status_not_ok);
    }
}
