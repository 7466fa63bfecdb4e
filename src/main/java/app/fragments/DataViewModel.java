/*
 * ViewModel that mirrors a gateway's sensor LiveData. The constructor registers an ObserverWrapper
 * on that LiveData with observeForever, and onCleared removes it. Between the two calls the
 * observer runs for every sensor update regardless of any lifecycle.
 */
package app.fragments;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.calibration.ObserverWrapper;
import app.ui.actions.DataGateway;
import app.ui.callbacks.CallbackDispatcher;

public final class DataViewModel extends ViewModel
{
    public final MutableLiveData liveData;
    public final LiveData sensorData;
    public final ObserverWrapper sensorObserver;

    public DataViewModel(DataGateway gateway, Context context)
    {
        this.liveData = new MutableLiveData();
        this.sensorData = gateway.getSensorLiveData();
        // The dispatcher keeps a reference to this ViewModel, so the forever-registered observer
        // also keeps it reachable until onCleared runs.
        CallbackDispatcher newDataCallback = new CallbackDispatcher(this, 16);
        // observeForever ignores lifecycle, so this observer stays registered until onCleared
        // removes it. liveData starts empty.
        this.sensorObserver = new ObserverWrapper(24, newDataCallback);
        sensorData.observeForever(sensorObserver);
    }

    @Override
    protected void onCleared()
    {
        // Without this removal, the gateway's LiveData would keep the observer, and through it
        // this ViewModel, alive after clearing.
        sensorData.removeObserver(sensorObserver);
    }
}
