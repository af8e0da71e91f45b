/*
 * An Activity with no code of its own; it keeps the platform's default behaviour.
 */
package com.hihonor.collectcenter.view.main;

import android.app.Activity;

public class SearchServiceEmptyActivity extends Activity {

}
