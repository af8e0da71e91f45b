/*
 * Activity-result contract whose input is already the Intent to launch and whose output wraps the
 * result code and the returned Intent in an ActivityResult.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * 允许任意 Intent 输入
 */
public final class IntentInputContract extends ActivityResultContract {
  static {
	new IntentInputContractCompanion(null);
  }

  @Override
  public final Intent createIntent(Context context, Object input) {
	// A non-Intent input throws ClassCastException here, before the null checks run.
	Intent intent = (Intent) input;
	CommonUtils3.requireNonNullParameter(context, "context");
	CommonUtils3.requireNonNullParameter(intent, "input");
	return intent;
  }

  @Override
  public final Object parseResult(int resultCode, Intent intent) {
	return new ActivityResult(resultCode, intent);
  }
}
