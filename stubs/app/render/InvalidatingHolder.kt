// stand-in: declarations only, so a library copy compiles (williamchart animation callback target read by DispatchLambda 5, which no job reaches).
package app.render

import android.view.View

class InvalidatingHolder(val view: View)
