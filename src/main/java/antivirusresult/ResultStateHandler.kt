/*
 * Fills the antivirus result screen from a scan's list of apps: it counts the scanned apps and the
 * threats, lists each threat by package name, and picks the headline, status text and icon by
 * whether any threat was found.
 */
package antivirusresult

import android.view.View
import com.trustlook.sdk.data.AppInfo
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.antivirus.result.AntivirusResultFragment

// Shows the last scan's verdicts (MainViewModel.antivirusState, the scanned apps): the counts, the
// apps found to be threats, and the clean or threat headline.
class ResultStateHandler(val fragment: AntivirusResultFragment, val type: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        // A null state, or elements that are not AppInfo, count as nothing scanned, so a missing
        // result shows the clean screen.
        val scanned = (state as List<*>?)?.filterIsInstance<AppInfo>() ?: emptyList()
        val threats = scanned.filter { it.isThreat() }
        val binding = fragment.binding
        val context = fragment.requireContext()
        binding.statisticResultList.adapter = ResultAdapter(
            listOf(
                context.getString(R.string.antivirus_scanned_apps) to scanned.size.toString(),
                context.getString(R.string.antivirus_threats) to threats.size.toString()
            )
        )
        // Each threat shows its cloud virus name, or the generic risky label when that name is
        // null.
        binding.resultResultList.adapter = ResultAdapter(
            threats.map { it.packageName to (it.virusNameInCloud ?: context.getString(R.string.antivirus_risky)) }
        )
        if (threats.isEmpty()) {
            binding.title.setText(R.string.antivirus_result_clean)
            binding.textStatus.setText(R.string.antivirus_result_clean_status)
            binding.iconSuccess.setImageResource(R.drawable.ic_antivirus_clean)
        } else {
            // The threat count fills the string's placeholder, so three threats give a title built
            // from the value 3.
            binding.title.text = context.getString(R.string.antivirus_result_threats, threats.size)
            binding.textStatus.setText(R.string.antivirus_result_threats_status)
            binding.iconSuccess.setImageResource(R.drawable.ic_antivirus_threat)
        }
        // The threat list is hidden when empty, so no blank list shows under the clean headline.
        binding.resultResultList.visibility = if (threats.isEmpty()) View.GONE else View.VISIBLE
        return Unit
    }
}
