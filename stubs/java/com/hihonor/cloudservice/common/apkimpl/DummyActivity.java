// Stand-in for the HONOR ID cloud account SDK's DummyActivity.
package com.hihonor.cloudservice.common.apkimpl;

public class DummyActivity extends android.app.Activity {
}
