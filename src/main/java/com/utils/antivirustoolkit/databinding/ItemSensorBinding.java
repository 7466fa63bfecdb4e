/*
 * Binds a sensor calibration row. setSensorItem writes the sensor's title and its ok or not-ok
 * status, and setLastCalibrated writes the last calibration text. setVariable routes generic
 * binding calls to those two setters by variable name.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.data.models.SensorModel;

import app.binding.BindingIdMapper;
import app.sensor.SensorTitlesKt;

public class ItemSensorBinding extends BaseBinding {
    public final TextView sensorName;
    public final TextView sensorStatus;
    public final TextView lastCalibratedText;
    private SensorModel sensorItem;
    private String lastCalibrated;

    public ItemSensorBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        sensorName = root.findViewById(R.id.sensorName);
        sensorStatus = root.findViewById(R.id.sensorStatus);
        lastCalibratedText = root.findViewById(R.id.lastCalibrated);
    }

    public static ItemSensorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_sensor, parent, attachToParent);
    }

    public SensorModel getSensorItem() {
        return sensorItem;
    }

    public void setSensorItem(SensorModel item) {
        sensorItem = item;
        // A null item is stored, but the row's texts stay unchanged.
        if (item == null) return;
        sensorName.setText(SensorTitlesKt.sensorTitle(getRoot().getContext(), item.getSensor()));
        // isOk may be null; Boolean.TRUE.equals counts null the same as false, so only an explicit
        // true shows the ok status.
        sensorStatus.setText(Boolean.TRUE.equals(item.isOk()) ? R.string.calibration_status_ok : R.string.calibration_status_not_ok);
    }

    public String getLastCalibrated() {
        return lastCalibrated;
    }

    public void setLastCalibrated(String value) {
        lastCalibrated = value;
        lastCalibratedText.setText(value);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The numeric id is first turned into a variable name, so matching works on the names
        // sensorItem and lastCalibrated rather than on fixed ids. An unknown name returns false to
        // report the variable as not handled.
        String name = BindingIdMapper.bindingNames.get(variableId);
        if ("sensorItem".equals(name)) {
            // A value of the wrong type throws ClassCastException here.
            setSensorItem((SensorModel) value);
            return true;
        }
        if ("lastCalibrated".equals(name)) {
            setLastCalibrated((String) value);
            return true;
        }
        return false;
    }
}
