// Stand-in for the HONOR ID account SDK's ErrorStatus.
package com.hihonor.honorid.core.helper.handler;

public class ErrorStatus {
}
