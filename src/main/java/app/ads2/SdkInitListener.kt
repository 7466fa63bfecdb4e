package app.ads2

import app.tasks.DispatchTask
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

// Conclui a inicializacao do SDK e executa a etapa seguinte.
class SdkInitListener(
    val manager: AdManager,
    val onComplete: DispatchTask,
) : OnInitializationCompleteListener {

    // Marca sdkInitialized para evitar novas inicializacoes e executa a tarefa seguinte.
    override fun onInitializationComplete(status: InitializationStatus) {
        // This is set before the task runs, so an initializeSdk call made from that task takes the
        // shortcut instead of initializing again.
        manager.sdkInitialized = true
        onComplete.invoke()
    }
}
