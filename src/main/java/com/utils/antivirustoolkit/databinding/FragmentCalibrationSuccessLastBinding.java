/*
 * Binds a calibration result screen's background, icon, title, result list, two buttons,
 * recommendation view and a FrameLayout container, each found by id under the root once in the
 * constructor. The two models it accepts are only stored and returned; nothing here observes them
 * or writes them into the views, so filling the list and texts falls to the code holding this
 * binding.
 */
package com.utils.antivirustoolkit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView;

import app.mainui.MainViewModel;
import app.sensors.SensorListState;

public class FragmentCalibrationSuccessLastBinding extends BaseBinding {
    public final View bgGreen;
    public final ImageView iconSuccess;
    public final TextView title;
    public final TextView goodConditionText;
    public final RecyclerView sensorResultList;
    /**
     * doneButton and nextButton are typed as TextView, so the views with these ids must be
     * TextView or a subclass; any other type makes the generic findViewById assignment throw
     * ClassCastException.
     */
    public final TextView doneButton;
    public final TextView nextButton;
    public final RecommendationView recommendations;
    public final FrameLayout nativeAd;
    private SensorListState viewModel;
    private MainViewModel mainViewModel;

    public FragmentCalibrationSuccessLastBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        bgGreen = root.findViewById(R.id.bgGreen);
        iconSuccess = root.findViewById(R.id.iconSuccess);
        title = root.findViewById(R.id.title);
        goodConditionText = root.findViewById(R.id.goodConditionText);
        sensorResultList = root.findViewById(R.id.sensorResultList);
        doneButton = root.findViewById(R.id.doneButton);
        nextButton = root.findViewById(R.id.nextButton);
        recommendations = root.findViewById(R.id.recommendations);
        nativeAd = root.findViewById(R.id.nativeAd);
    }

    public SensorListState getViewModel() {
        return viewModel;
    }

    /**
     * Replacing the state changes only this field; no list or text is refreshed.
     */
    public void setViewModel(SensorListState viewModel) {
        this.viewModel = viewModel;
    }

    public MainViewModel getMainViewModel() {
        return mainViewModel;
    }

    public void setMainViewModel(MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
    }
}
