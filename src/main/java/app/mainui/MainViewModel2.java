/*
 * Empty ViewModel with no state or behaviour beyond what ViewModel provides.
 */
package app.mainui;

import androidx.lifecycle.ViewModel;

public final class MainViewModel2 extends ViewModel
{
}
