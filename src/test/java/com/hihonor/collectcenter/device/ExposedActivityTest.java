package com.hihonor.collectcenter.device;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.hmf.orb.dexload.ExposedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import unnamed.RunningModuleInfo;

/**
 * A module's screen opened in the exposed activity: the module context named by the intent's running-module info
 * (only its registry key travels in the intent) serves the activity's base context, resources, assets and theme.
 */
@RunWith(RobolectricTestRunner.class)
public class ExposedActivityTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void screenServesTheModuleContextNamedByTheIntent() throws Exception {
        Configuration config = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        config.setLocale(Locale.GERMANY);
        Context module = RuntimeEnvironment.getApplication().createConfigurationContext(config);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExposedActivity.class);
        new RunningModuleInfo(module).attachTo(intent);

        ExposedActivity activity = Robolectric.buildActivity(ExposedActivity.class, intent).setup().get();
        assertSame(module, activity.getBaseContext());
        assertSame(module.getResources(), activity.getResources());
        assertSame(module.getAssets(), activity.getAssets());
        assertSame(module.getTheme(), activity.getTheme());
        StartTasks.awaitIdle();
    }
}
