/*
 * Callback pair for a connection being made or lost, the loss carrying an ErrorCode.
 */
package unnamed;

import com.hihonor.ddmp.file.entity.ErrorCode;

public interface FileOceanConnectionListener {

   void onConnect();

   void onDisconnect(ErrorCode errorCode);
}
