package shared.MobileVoip;

import android.app.Activity;

/**
 * The app's base activity.
 */
public abstract class MobileApplicationActivity extends Activity {
}
