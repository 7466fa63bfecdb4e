package app.calibration;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.types.SensorType;
import app.tasks.SensorCalibrationAction;
import app.ui.actions.DataGateway;

public final class SensorViewModel extends ViewModel {
    public final DataGateway repository;
    public final MutableLiveData status;
    public final MutableLiveData values;
    public final LiveData section;
    public final ObserverWrapper sectionObserver;

    public SensorViewModel(DataGateway repository, Context context) {
        this.repository = repository;
        this.values = new MutableLiveData();
        this.status = new MutableLiveData();
        // observeForever has no lifecycle owner, so accelerometer updates arrive from construction
        // on whether or not any screen is active, until onCleared removes the observer.
        this.section = repository.getSectionLiveData(SensorType.ACCELEROMETR);
        this.sectionObserver = new ObserverWrapper(1, new SensorCalibrationAction(this, 4));
        section.observeForever(sectionObserver);
    }

    @Override
    protected void onCleared() {
        section.removeObserver(sectionObserver);
    }
}
