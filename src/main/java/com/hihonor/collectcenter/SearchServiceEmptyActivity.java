/*
 * Declares an Activity subclass with no behaviour of its own.
 */
package com.hihonor.collectcenter;

import android.app.Activity;

public class SearchServiceEmptyActivity extends Activity {
}
