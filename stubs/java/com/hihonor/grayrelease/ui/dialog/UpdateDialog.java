// Stand-in for the gray release SDK's UpdateDialog.
package com.hihonor.grayrelease.ui.dialog;

public class UpdateDialog {
}
