/*
 * Serves as one function object whose behaviour is picked by the integer kind, so a single class
 * can stand in for many unrelated callbacks: fragment and view model observers, serialization
 * descriptor builders and string formatters. Each branch casts target and value to the classes it
 * expects, so passing the wrong class of object fails with a ClassCastException. Only the
 * formatting branches return text; all other branches fall through to Unit. Any kind not listed,
 * including a negative one, updates a DataViewModel's liveData.
 */
package app.ui.callbacks

import android.view.View
import androidx.navigation.NavController
import app.filemanager.FileManagerAdapter
import app.filepicker.JunkFileAdapter
import app.filepicker.JunkResultAdapter
import app.fragments.DataViewModel
import app.fragments.SensorCalibrationAdapter
import app.files.FileDirItem
import app.junk.details.JunkDetailsAdapterObserver
import app.util.RangeFactory
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.file_manager.FileManagerFragment
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.intro.IntroFragment
import com.utils.antivirustoolkit.ui.junk.details.JunkDetailsFragment
import com.utils.antivirustoolkit.ui.junk.success.JunkSuccessFragment
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroAFragment
import com.utils.antivirustoolkit.ui.permissions.PermissionRequestFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorCalibrationFragment
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer

/** Runs one of several callbacks, chosen by [kind], against [target]. */
class CallbackDispatcher(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    /**
     * The opt-in covers the internal serializer classes and the experimental buildSerialDescriptor
     * used below.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(value: Any?): Any? {
        when(kind) {
            // Selects the first sensor; an empty list throws IndexOutOfBoundsException.
            0 -> (target as CalibrationViewModel).selectedSensor.value = (value as List<SensorModel>).get(0)
            // A collection that contains itself prints "(this Collection)" for that element
            // instead of recursing without end.
            1 -> return if (value === (target as AbstractCollection<*>)) "(this Collection)" else value.toString()
            2 -> {
                target as TypeReference
                // A null variance marks a star projection, which prints as "*".
                val projection = value as KTypeProjection
                val variance = projection.variance
                return if (variance == null) "*" else {
                    // The TypeReference form of the text is preferred, with the type's plain
                    // toString as the fallback.
                    val typeString = (projection.type as? TypeReference)?.toString() ?: projection.type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            3 -> (target as IntroFragment).let { f ->
                if ((value as Boolean?) != null) {
                    // Only false counts as not completed, so a null introCompleted yields false
                    // here.
                    val notCompleted = f.mainViewModel.introCompleted.value == false
                    val checked = f.binding.checkBox.isChecked == true
                    f.continueState = Pair(notCompleted, checked)
                    f.showNext()
                }
            }
            4 -> (target as JunkDetailsFragment).let { f ->
                f.adapter = JunkFileAdapter(f.requireActivity(), (value as HashMap<*, *>)[f.type]!! as ArrayList<FileDirItem>) { }
                // The observer is registered before the adapter is attached to the list view.
                f.adapter.registerAdapterDataObserver(JunkDetailsAdapterObserver(f))
                f.binding.recyclerView.adapter = f.adapter
            }
            5 -> (target as JunkSuccessFragment).let { f ->
                if ((value as ArrayList<FileDirItem>).isNotEmpty()) {
                    f.adapterResult = JunkResultAdapter(value).also { f.binding.recyclerView.adapter = it }
                    if (f.mainViewModel.hasSizeInfo()) f.binding.sizeText.text = "123 Mb"
                    else f.binding.sizeText.text = RangeFactory.formatSize(
                        (f.mainViewModel.totalSize.value ?: 0L) +
                                f.adapterResult.results.sumOf { it.size })
                    // junkItems is cleared only after the adapter has taken the results.
                    f.mainViewModel.junkItems.value = arrayListOf()
                }
                else if (f.mainViewModel.totalSize.value == 0L) {}
                else { f.binding.sizeText.text = RangeFactory.formatSize(f.mainViewModel.totalSize.value ?: 0L) }
            }
            6 -> (target as FileManagerFragment).let { f ->
                (value as HashMap<*, *>).map {
                    // Each entry becomes its key paired with the size of its list, so the adapter
                    // receives counts rather than the items.
                    Pair(it.key, (it.value as ArrayList<*>).size)
                }.let {
                    f.binding.recyclerView.adapter = FileManagerAdapter(it, f)
                }
            }
            // Storage permission is requested only on true, and the activity must be a
            // MainActivity.
            7 -> (target as PermissionIntroAFragment).let { f -> if (value as Boolean) (f.activity as MainActivity).requestStoragePermission() }
            8 -> (target as PermissionRequestFragment).let { f -> if (value as Boolean) (f.activity as MainActivity).requestStoragePermission() }
            // Describes a polymorphic value as a "type" string followed by a contextual "value". A
            // base class named Animal, for example, gives
            // "kotlinx.serialization.Polymorphic<Animal>".
            9 -> (target as PolymorphicSerializer<*>).let { serializer -> (value as ClassSerialDescriptorBuilder).apply {
                element("type", String.serializer().descriptor)
                element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">", SerialKind.CONTEXTUAL))
                annotations = emptyList()
            } }
            // Returns "x: y" for the given element index, where y is the serialName of g at that
            // index. An index out of range throws.
            10 -> return (target as SerialDescriptorImpl).let { descriptor ->
                (value as Int).let { "${descriptor.f[it]}: ${descriptor.g[it].serialName}" }
            }
            // The object serializer's descriptor is left with no annotations.
            11 -> (target as ObjectSerializer<*>).let { (value as ClassSerialDescriptorBuilder).annotations = emptyList() }
            // Uses the same "x: y" pattern, taking y from getElementDescriptor at that index.
            12 -> return (target as PluginGeneratedSerialDescriptor).let { descriptor -> (value as Int).let { "${descriptor.e[it]}: ${descriptor.getElementDescriptor(it).serialName}" } }
            // Adds elements first, second and third, in that order, using the descriptors of a, b
            // and c.
            13 -> (target as TripleSerializer<*, *, *>).let { serializer -> (value as ClassSerialDescriptorBuilder).apply {
                element("first", serializer.a.descriptor)
                element("second", serializer.b.descriptor)
                element("third", serializer.c.descriptor)
            } }
            // Navigation happens only on true.
            14 -> (target as NavController).let { controller ->
                if (value as Boolean) controller.navigate(R.id.antivirusFragment)
            }
            15 -> (target as SensorCalibrationFragment).let { f ->
                f.binding.recyclerView.adapter = SensorCalibrationAdapter(value as List<SensorModel>, f)
                // A forced calibration clicks the button as soon as the new adapter is in place.
                if (f.forceCalibrate) f.binding.calibrateButton.callOnClick()
                (f.viewModel.liveData.value as List<SensorModel>?)?.takeIf { sensors -> sensors.all { it.isOk == true } }?.let { f.binding.emptyView.visibility = View.GONE }
            }
            else -> (target as DataViewModel).let { viewModel -> viewModel.liveData.value = (value as List<SensorModel>?) ?: emptyList<SensorModel>() }
        }
        // Every branch that does not return text ends here with Unit.
        return Unit
    }
}
