// Stand-in for the HONOR ID account SDK's WriteHnAccountUseCase.
package com.hihonor.honorid.usecase;

public class WriteHnAccountUseCase {
}
