/*
 * Dispatches many small callbacks through one function object. The constructor pairs a receiver
 * with an integer id, and each invoke casts the receiver and argument to the types that id
 * expects, then runs that branch. The calibration branches share one flow. A ModelResult's
 * SensorModel is appended to the view model's sensors list and matching entries are removed from
 * selected. Then either an interstitial is shown or the follow-up task runs at once. Other ids
 * push a list's first element into a holder, delete or build removal commands for file items,
 * forward values to other callbacks, or build a regex MatchGroup.
 */
package app.tasks

import androidx.appcompat.app.AlertDialog

import app.calibration.CallbackPredicate
import app.calibration.SensorModelMatcher
import app.calibration.SensorViewModel
import app.compass.CompassListHolder
import app.filepicker.FileCopier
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
     * Fixes the id at 21, so invoking this instance runs the file-path branch over the given list.
     */
    constructor(list:ArrayList<*>,self:FileHolder):this(list,21)
    /**
     * Ids 6 to 10 and negative ids have no branch of their own either, so they also reach the
     * touch-screen branch and need a CalibrationTouchScreenFragment receiver.
     */
    override fun invoke(argument:Any?): Any? {
        // Each id fixes the runtime types of `$this` and argument, and a mismatch throws
        // ClassCastException. Every id from 29 up falls into the touch-screen branch. Most ids
        // return Unit, and id 25 returns a MatchGroup or null.
        when(`$id`) {
            // The cast throws unless argument is a Boolean, and the value is forwarded as is.
            0->{val callback=`$this`as (Boolean)->Any?;val value=argument as Boolean;callback(value);return Unit}
            // The Boolean cast only checks the argument's type. Its value is ignored, and
            // UiRunnable(0) is posted to the UI thread either way.
            1->{val activity=`$this`as BaseComponentActivity;argument as Boolean;activity.runOnUiThread(UiRunnable(0));return Unit}
            // Items are deleted only when argument is true. A false result leaves every item in place.
            2->{val state=`$this`as FileListState;if(argument as Boolean){for(i in state.items)FileDeleter.delete(state.context,(i as FileDirItem).path,null)}
                return Unit}
            // A null content skips every step, including the ad decision. Adding to sensors and
            // pruning selected happen before the counts are read, so both counts already reflect
            // this model. Either list's value may be null, in which case the add or removal is
            // skipped through the safe call.
            3->{val fragment=`$this`as CalibrationAccelerometerFragment;val model=(argument as ModelResult).getContent() as SensorModel?;if(model!=null){val mainViewModel=fragment.mainViewModel;(mainViewModel.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(0,SensorModelMatcher(model,0)));val showAd=DispatchTask(3,fragment,model)
                val sensorsCount=fragment.mainViewModel.sensors.value?.size
                val selectedCount=fragment.mainViewModel.selected.value?.size
                // Interstitial for the first three sensors while the selected list is empty, then for every third one
                val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                // Worked cases: 2 sensors with 0 selected gives true; 4 sensors with 1 selected
                // gives 4 % 3 = 1, so false; 6 sensors gives true. A null sensors value counts as
                // 0, and 0 % 3 == 0, so it also gives true.
                val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                val adManager=fragment.mainViewModel.adManager
                // Without an adManager the follow-up task runs directly, so it is never skipped
                // because no ad can be shown.
                if(showThis&&adManager!=null) {
                    // The follow-up task is wrapped in another DispatchTask and handed to
                    // showInterstitial instead of being called here.
                    adManager.showInterstitial(fragment.requireActivity(),DispatchTask(4,fragment,showAd))
                } else {
                    showAd()
                }
            }
                return Unit}
            // Only the first element is published, and an empty list throws
            // IndexOutOfBoundsException.
            4->{val viewModel=`$this`as SensorViewModel;val list=argument as List<*>;viewModel.values.setValue(list[0]);return Unit}
            // The node is stored under the last entry of the visitor's path, cast to String.
            5->{val visitor=`$this`as TreeNodeVisitor;val node=argument as TreeNode;visitor.putNode(visitor.path.last() as String,node);return Unit}
            // Same flow as id 3, using the compass fragment's view model and its own predicate and
            // task numbers.
            11->{val fragment=`$this`as CalibrationCompassFragment;val model=(argument as ModelResult).getContent() as SensorModel?
                if(model!=null){val mainViewModel=fragment.mainViewModel;(mainViewModel.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(1,SensorModelMatcher(model,1)));val showAd=DispatchTask(7,fragment,model)
                    val sensorsCount=fragment.mainViewModel.sensors.value?.size
                    val selectedCount=fragment.mainViewModel.selected.value?.size
                    val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                    val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                    val adManager=fragment.mainViewModel.adManager
                    if(showThis&&adManager!=null) {
                        adManager.showInterstitial(fragment.requireActivity(),DispatchTask(8,fragment,showAd))
                    } else {
                        showAd()
                    }
                }
                return Unit}
            // Only the first list element reaches the compass holder.
            12->{val holder=`$this`as CompassListHolder;val list=argument as List<*>;holder.values.setValue(list[0]);return Unit}
            // The whole list is passed on unchanged.
            13->{val callback=`$this`as FilePickerCallback;val arrayList=argument as ArrayList<*>;callback.invoke(arrayList);return Unit}
            // Replaces whatever dialog the copier held before.
            14->{val copier=`$this`as FileCopier;copier.dialog=argument as AlertDialog;return Unit}
            // Same add, prune and ad flow as id 3, for the gyroscope fragment.
            15->{val fragment=`$this`as CalibrationGyroscopeFragment;val modelResult=(argument as ModelResult);val model=modelResult.getContent() as SensorModel?;if(model!=null){val mainViewModel=fragment.mainViewModel;(mainViewModel.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(2,SensorModelMatcher(model,2)));val showAd=DispatchTask(9,fragment,model)
                val sensorsCount=fragment.mainViewModel.sensors.value?.size
                val selectedCount=fragment.mainViewModel.selected.value?.size
                val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                val adManager=fragment.mainViewModel.adManager
                if(showThis&&adManager!=null) {
                    adManager.showInterstitial(fragment.requireActivity(),DispatchTask(10,fragment,showAd))
                } else {
                    showAd()
                }
            }
                return Unit}
            // Publishes only the first element, so an empty list throws.
            16->{val holder=`$this`as GyroListHolder;val list=argument as List<*>;holder.values.setValue(list[0]);return Unit}
            // Same flow as id 3, applied to the light calibration fragment.
            17->{val fragment=`$this`as CalibrationLightFragment;val model=(argument as ModelResult).getContent() as SensorModel?
                if(model!=null){val mainViewModel=fragment.mainViewModel;(mainViewModel.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(3,SensorModelMatcher(model,3)));val showAd=DispatchTask(11,fragment,model)
                    val sensorsCount=fragment.mainViewModel.sensors.value?.size
                    val selectedCount=fragment.mainViewModel.selected.value?.size
                    val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                    val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                    val adManager=fragment.mainViewModel.adManager
                    if(showThis&&adManager!=null) {
                        adManager.showInterstitial(fragment.requireActivity(),DispatchTask(12,fragment,showAd))
                    } else {
                        showAd()
                    }
                }
                return Unit}
            // Only list[0] is stored in the light holder.
            18->{val holder=`$this`as LightListHolder;val list=argument as List<*>;holder.values.setValue(list[0]);return Unit}
            // Same flow as id 3 for the pixel fragment. The predicate and matcher numbers differ
            // here (5 and 4).
            19->{val fragment=`$this`as CalibrationPixelFragment;val model=(argument as ModelResult).getContent() as SensorModel?
                if(model!=null){val mainViewModel=fragment.mainViewModel;(mainViewModel.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(5,SensorModelMatcher(model,4)));val showAd=DispatchTask(13,fragment,model)
                    val sensorsCount=fragment.mainViewModel.sensors.value?.size
                    val selectedCount=fragment.mainViewModel.selected.value?.size
                    val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                    val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                    val adManager=fragment.mainViewModel.adManager
                    if(showThis&&adManager!=null){
                        adManager.showInterstitial(fragment.requireActivity(),DispatchTask(14,fragment,showAd))
                    } else {
                        showAd()
                    }
                }
                return Unit}
            // Publishes the first element of the list to the pixel holder.
            20->{val holder=`$this`as PixelListHolder;val list=argument as List<*>;holder.values.setValue(list[0]);return Unit}
            // Each element must be a FileDirItem or the cast inside the loop throws.
            21->{val items=`$this`as ArrayList<*>;val text=argument as String
                // Leading slashes are stripped and one is added back. For example, "//sdcard/a"
                // becomes the command text rm "/sdcard/a", and a directory gets rm -rf instead. A
                // path made only of slashes, or an empty one, trims to empty and is skipped.
                var i=0;val size=items.size;while(i<size){val item=items[i];++i;item as FileDirItem;val path=item.path.trimStart('/');if(path.isEmpty())continue;val command=if(item.isDirectory) "rm -rf" else "rm";StringBuilder().append(command).append(" \"/").append(path).append('"');ShellRunner()}
                return Unit}
            // The string goes to another SensorCalibrationAction, whose own id decides how it is
            // handled.
            22->{val action=`$this`as SensorCalibrationAction;val text=argument as String;action.invoke(text);return Unit}
            // Same flow as id 3 for the proximity fragment, with predicate 6 and matcher 5.
            23->{val fragment=`$this`as CalibrationProxomityFragment;val modelResult=(argument as ModelResult);val model=modelResult.getContent() as SensorModel?
                if(model!=null){val mainViewModel=fragment.mainViewModel;(mainViewModel.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(6,SensorModelMatcher(model,5)));val showAd=DispatchTask(15,fragment,model)
                    val sensorsCount=fragment.mainViewModel.sensors.value?.size
                    val selectedCount=fragment.mainViewModel.selected.value?.size
                    val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                    val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                    val adManager=fragment.mainViewModel.adManager
                    if(showThis&&adManager!=null) {
                        adManager.showInterstitial(fragment.requireActivity(),DispatchTask(16,fragment,showAd))
                    } else {
                        showAd()
                    }
                }
                return Unit}
            // Only the first element reaches the proximity holder.
            24->{val holder=`$this`as ProximityListHolder;val list=argument as List<*>;holder.values.setValue(list[0]);return Unit}
            25->{val groups=`$this`as fa.i_2;val index=argument as Int
                // The Matcher reports -1 for both ends when the group did not take part in the
                // match, which gives the range -1 until -1.
                val range=(groups.a.matcher as Matcher).start(index) until (groups.a.matcher as Matcher).end(index)
                // A negative start yields null instead of a MatchGroup. An index above the group
                // count, or a matcher with no current match, makes the Matcher calls throw before
                // this point.
                val matchGroup=if(range.start>=0)MatchGroup((groups.a.matcher as Matcher).group(index),range)else null;return matchGroup}
            // Same add, prune and ad flow as id 3, for the step fragment.
            26->{val fragment=`$this`as CalibrationStepFragment;val model=(argument as ModelResult).getContent() as SensorModel?
                if(model!=null){val mainViewModel=fragment.mainViewModel;(mainViewModel.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(7,SensorModelMatcher(model,6)));val showAd=DispatchTask(17,fragment,model)
                    val sensorsCount=fragment.mainViewModel.sensors.value?.size
                    val selectedCount=fragment.mainViewModel.selected.value?.size
                    val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                    val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                    val adManager=fragment.mainViewModel.adManager
                    if(showThis&&adManager!=null) {
                        adManager.showInterstitial(fragment.requireActivity(),DispatchTask(18,fragment,showAd))
                    } else {
                        showAd()
                    }
                }
                return Unit}
            // Publishes list[0] to the step holder.
            27->{val holder=`$this`as StepListHolder;val list=argument as List<*>;holder.values.setValue(list[0]);return Unit}
            // Models whose isOk is false or null are both kept, and only those equal to true are
            // dropped. The filtered copy replaces the live data value.
            28->{val state=`$this`as SensorListState;val list=argument as List<*>;state.liveData.setValue(list.filter{(it as SensorModel).isOk!=true});return Unit}
            else->{val fragment=`$this`as CalibrationTouchScreenFragment;val model=(argument as ModelResult).getContent() as SensorModel?
                if(model!=null){val mainViewModel=fragment.mainViewModel;(mainViewModel.sensors.value as MutableList<Any?>?)?.add(model);(mainViewModel.selected.value as MutableList<Any?>?)?.removeIf(CallbackPredicate(9,SensorModelMatcher(model,7)));val showAd=DispatchTask(19,fragment,model)
                    // Same flow as id 3. This branch also handles every id without its own case,
                    // so the receiver cast fails for anything other than the touch-screen
                    // fragment.
                    val sensorsCount=fragment.mainViewModel.sensors.value?.size
                    val selectedCount=fragment.mainViewModel.selected.value?.size
                    val shouldShowOnFirstFew=((sensorsCount?:0)in 1..3)&&(selectedCount?:0)==0
                    val showThis=shouldShowOnFirstFew||(sensorsCount?:0)%3==0
                    val adManager=fragment.mainViewModel.adManager
                    if(showThis&&adManager!=null) {
                        adManager.showInterstitial(fragment.requireActivity(),DispatchTask(20,fragment,showAd))
                    } else {
                        showAd()
                    }
                }
                return Unit}
        }}
}
