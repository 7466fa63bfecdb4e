package app.tasks

import androidx.appcompat.app.AlertDialog

import app.calibration.CallbackPredicate
import app.calibration.SensorModelMatcher
import app.calibration.SensorViewModel
import app.compass.CompassListHolder
import app.filepicker.FileCopier as DialogHolder
import app.filepicker.FilePickerCallback
import com.utils.antivirustoolkit.model.ModelResult
import app.files.FileDirItem
import app.filestore.FileHolder
import app.gyroscope.GyroListHolder
import app.light.LightListHolder
import app.pixel.PixelListHolder
import app.proximity.ProximityListHolder
import app.sensors.SensorListState
import app.shell.ShellRunner
import app.steps.StepListHolder
import app.storage.FileDeleter
import app.tree.TreeNode
import app.treewalk.TreeNodeVisitor

import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.compass.CalibrationCompassFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.gyroscope.CalibrationGyroscopeFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.light.CalibrationLightFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.pixel_screen.CalibrationPixelFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.proximity.CalibrationProxomityFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.step.CalibrationStepFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.touch_screen.CalibrationTouchScreenFragment


import java.util.regex.Matcher

// Runs the action selected by `$id` on the object held in `$this`.
class SensorCalibrationAction(@JvmField val `$this`:Any?,@JvmField val `$id`:Int):(Any?)->Any? {
    /**
     * The list becomes `$this` for id 21.
     */
    constructor(list:ArrayList<*>,self:FileHolder):this(list,21)
    override fun invoke(p1:Any?): Any? {
        // Each id fixes the runtime types of `$this` and p1, and a mismatch throws
        // ClassCastException. Every id from 29 up falls into the touch-screen branch. Most ids
        // return Unit, and id 25 returns a MatchGroup or null.
        when(`$id`) {
            // The cast throws unless p1 is a Boolean, and the value is forwarded as is.
            0->{val h=`$this`as (Boolean)->Any?;val b=p1 as Boolean;h(b);return Unit}
            1->{val activity=`$this`as BaseComponentActivity;p1 as Boolean;activity.runOnUiThread(UiRunnable(0));return Unit}
            // Items are deleted only when p1 is true. A false result leaves every item in place.
            2->{val h0=`$this`as FileListState;if(p1 as Boolean){for(i in h0.items)FileDeleter.delete(h0.context,(i as FileDirItem).path,null)}
                return Unit}
            // The model is appended to sensors and removed from selected before anything is
            // counted, so both counts below already reflect this result. A null list is skipped
            // silently by the safe calls.
            3->{val fragment=`$this`as CalibrationAccelerometerFragment;val model=(p1 as ModelResult).getContent() as SensorModel?;if(model!=null){val mainViewModel=fragment.mainViewModel;(mainViewModel.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(0,SensorModelMatcher(model,0)));val showAd=ActivityTask(3,fragment,model)
                val sensorsCount=fragment.mainViewModel.sensors.value?.size
                val selectedCount=fragment.mainViewModel.selected.value?.size
                // Interstitial for the first three sensors while the selected list is empty, then for every third one
                val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                // With this model added, a sensors count of 1 to 3 shows an interstitial only if
                // selected is now empty. Counts of 6 and 9 show one regardless, and 4 or 5 do not.
                // A null sensors list counts as 0, and since 0 % 3 == 0 that also picks the
                // interstitial.
                val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                val adManager=fragment.mainViewModel.adManager
                // Without an ad manager the follow-up runs at once, so the result never depends on
                // ads being available. Otherwise showAd is wrapped in the callback handed to
                // showInterstitial instead of being invoked here.
                if(showThis&&adManager!=null) {
                    adManager.showInterstitial(fragment.requireActivity(),ActivityTask(4,fragment,showAd))
                } else {
                    showAd()
                }
            }
                return Unit}
            // Only the first element is published, and an empty list throws
            // IndexOutOfBoundsException.
            4->{val h0=`$this`as SensorViewModel;val list=p1 as List<*>;h0.values.setValue(list[0]);return Unit}
            5->{val h1=`$this`as TreeNodeVisitor;val m=p1 as TreeNode;h1.putNode(h1.path.last() as String,m);return Unit}
            11->{val fragment0=`$this`as CalibrationCompassFragment;val model=(p1 as ModelResult).getContent() as SensorModel?
                if(model!=null){val mainViewModel0=fragment0.mainViewModel;(mainViewModel0.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel0.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(1,SensorModelMatcher(model,1)));val showAd0=ActivityTask(7,fragment0,model)
                    val sensorsCount=fragment0.mainViewModel.sensors.value?.size
                    val selectedCount=fragment0.mainViewModel.selected.value?.size
                    val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                    val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                    val adManager=fragment0.mainViewModel.adManager
                    if(showThis&&adManager!=null) {
                        adManager.showInterstitial(fragment0.requireActivity(),ActivityTask(8,fragment0,showAd0))
                    } else {
                        showAd0()
                    }
                }
                return Unit}
            // Only the first element is published, and an empty list throws
            // IndexOutOfBoundsException.
            12->{val h2=`$this`as CompassListHolder;val list0=p1 as List<*>;h2.values.setValue(list0[0]);return Unit}
            13->{val h3=`$this`as FilePickerCallback;val arrayList=p1 as ArrayList<*>;h3.invoke(arrayList);return Unit}
            14->{val h4=`$this`as DialogHolder;h4.dialog=p1 as AlertDialog;return Unit}
            // This repeats id 3 for the gyroscope fragment. The model is added and unselected
            // before counting.
            15->{val fragment1=`$this`as CalibrationGyroscopeFragment;val modelResult=(p1 as ModelResult);val model=modelResult.getContent() as SensorModel?;if(model!=null){val mainViewModel1=fragment1.mainViewModel;(mainViewModel1.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel1.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(2,SensorModelMatcher(model,2)));val showAd1=ActivityTask(9,fragment1,model)
                val sensorsCount=fragment1.mainViewModel.sensors.value?.size
                val selectedCount=fragment1.mainViewModel.selected.value?.size
                val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                val adManager=fragment1.mainViewModel.adManager
                if(showThis&&adManager!=null) {
                    adManager.showInterstitial(fragment1.requireActivity(),ActivityTask(10,fragment1,showAd1))
                } else {
                    showAd1()
                }
            }
                return Unit}
            16->{val h5=`$this`as GyroListHolder;val listR=p1 as List<*>;h5.values.setValue(listR[0]);return Unit}
            17->{val fragment2=`$this`as CalibrationLightFragment;val model=(p1 as ModelResult).getContent() as SensorModel?
                if(model!=null){val mainViewModel2=fragment2.mainViewModel;(mainViewModel2.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel2.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(3,SensorModelMatcher(model,3)));val showAd2=ActivityTask(11,fragment2,model)
                    val sensorsCount=fragment2.mainViewModel.sensors.value?.size
                    val selectedCount=fragment2.mainViewModel.selected.value?.size
                    val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                    val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                    val adManager=fragment2.mainViewModel.adManager
                    if(showThis&&adManager!=null) {
                        adManager.showInterstitial(fragment2.requireActivity(),ActivityTask(12,fragment2,showAd2))
                    } else {
                        showAd2()
                    }
                }
                return Unit}
            18->{val h6=`$this`as LightListHolder;val listO=p1 as List<*>;h6.values.setValue(listO[0]);return Unit}
            19->{val fragment3=`$this`as CalibrationPixelFragment;val model=(p1 as ModelResult).getContent() as SensorModel?
                if(model!=null){val mainViewModel3=fragment3.mainViewModel;(mainViewModel3.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel3.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(5,SensorModelMatcher(model,4)));val showAd3=ActivityTask(13,fragment3,model)
                    val sensorsCount=fragment3.mainViewModel.sensors.value?.size
                    val selectedCount=fragment3.mainViewModel.selected.value?.size
                    val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                    val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                    val adManager=fragment3.mainViewModel.adManager
                    if(showThis&&adManager!=null){
                        adManager.showInterstitial(fragment3.requireActivity(),ActivityTask(14,fragment3,showAd3))
                    } else {
                        showAd3()
                    }
                }
                return Unit}
            20->{val h7=`$this`as PixelListHolder;val listD=p1 as List<*>;h7.values.setValue(listD[0]);return Unit}
            21->{val list1=`$this`as ArrayList<*>;val s=p1 as String
                // An empty path is skipped because the "/" prefix would otherwise make the command
                // name the root itself. Recursive items get "rm -rf" and others plain "rm", with
                // the path wrapped in double quotes.
                var i=0;val size=list1.size;while(i<size){val i1=list1[i];++i;i1 as FileDirItem;val path=i1.path.trimStart('/');if(path.isEmpty())continue;val b=if(i1.isDirectory) "rm -rf" else "rm";StringBuilder().append(b).append(" \"/").append(path).append('"');ShellRunner()}
                return Unit}
            // The string is passed on unchanged to the nested action, so its id decides what
            // happens.
            22->{val h8=`$this`as SensorCalibrationAction;val s0=p1 as String;h8.invoke(s0);return Unit}
            23->{val fragment4=`$this`as CalibrationProxomityFragment;val modelResult0=(p1 as ModelResult);val model=modelResult0.getContent() as SensorModel?
                if(model!=null){val mainViewModel4=fragment4.mainViewModel;(mainViewModel4.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel4.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(6,SensorModelMatcher(model,5)));val showAd4=ActivityTask(15,fragment4,model)
                    val sensorsCount=fragment4.mainViewModel.sensors.value?.size
                    val selectedCount=fragment4.mainViewModel.selected.value?.size
                    val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                    val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                    val adManager=fragment4.mainViewModel.adManager
                    if(showThis&&adManager!=null) {
                        adManager.showInterstitial(fragment4.requireActivity(),ActivityTask(16,fragment4,showAd4))
                    } else {
                        showAd4()
                    }
                }
                return Unit}
            24->{val h9=`$this`as ProximityListHolder;val listU=p1 as List<*>;h9.values.setValue(listU[0]);return Unit}
            25->{val h10=`$this`as fa.i_2;val int=p1 as Int
                // Matcher.start and end return -1 for a group that took no part in the match,
                // which gives a range starting at -1. An index with no such group throws
                // IndexOutOfBoundsException.
                val range=(h10.a.matcher as Matcher).start(int) until (h10.a.matcher as Matcher).end(int)
                // A negative start yields null instead of a MatchGroup. For example, the pattern
                // "(a)|b" matched against "b" gives group 1 the range -1 until -1, so the result
                // is null.
                val matchGroup=if(range.start>=0)MatchGroup((h10.a.matcher as Matcher).group(int),range)else null;return matchGroup}
            26->{val fragment5=`$this`as CalibrationStepFragment;val model=(p1 as ModelResult).getContent() as SensorModel?
                if(model!=null){val mainViewModel5=fragment5.mainViewModel;(mainViewModel5.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel5.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(7,SensorModelMatcher(model,6)));val showAd5=ActivityTask(17,fragment5,model)
                    val sensorsCount=fragment5.mainViewModel.sensors.value?.size
                    val selectedCount=fragment5.mainViewModel.selected.value?.size
                    val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                    val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                    val adManager=fragment5.mainViewModel.adManager
                    if(showThis&&adManager!=null) {
                        adManager.showInterstitial(fragment5.requireActivity(),ActivityTask(18,fragment5,showAd5))
                    } else {
                        showAd5()
                    }
                }
                return Unit}
            27->{val h11=`$this`as StepListHolder;val keyListR=p1 as List<*>;h11.values.setValue(keyListR[0]);return Unit}
            // Models whose isOk is false or null are kept, and only those with isOk == true are
            // dropped.
            28->{val h12=`$this`as SensorListState;val list2=p1 as List<*>;h12.liveData.setValue(list2.filter{(it as SensorModel).isOk!=true});return Unit}
            else->{val fragment6=`$this`as CalibrationTouchScreenFragment;val model=(p1 as ModelResult).getContent() as SensorModel?
                if(model!=null){val mainViewModel6=fragment6.mainViewModel;(mainViewModel6.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel6.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(9,SensorModelMatcher(model,7)));val showAd6=ActivityTask(19,fragment6,model)
                    val sensorsCount=fragment6.mainViewModel.sensors.value?.size
                    val selectedCount=fragment6.mainViewModel.selected.value?.size
                    val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                    val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                    val adManager=fragment6.mainViewModel.adManager
                    if(showThis&&adManager!=null) {
                        adManager.showInterstitial(fragment6.requireActivity(),ActivityTask(20,fragment6,showAd6))
                    } else {
                        showAd6()
                    }
                }
                return Unit}
        }}
}
