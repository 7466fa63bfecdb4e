package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.toolkit.DeferredActionRunnable
import com.utils.antivirustoolkit.databinding.DialogGradientTitleBinding

// A dialog whose title is painted with a gradient (DeferredActionRunnable 15).
class GradientTitleDialog : DialogFragment() {
    lateinit var binding: DialogGradientTitleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogGradientTitleBinding.inflate(inflater, container, false)
        // Posted so that the title has its laid-out size when the gradient is built.
        binding.title.post(DeferredActionRunnable(this, 15))
        return binding.root
    }
}
