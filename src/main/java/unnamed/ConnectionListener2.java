package unnamed;

import com.hihonor.ddmp.file.entity.ErrorCode;

public interface ConnectionListener2 {

   void onConnect();

   /**
    * Called with an ErrorCode when the connection ends.
    */
   void onDisconnect(ErrorCode errorCode);
}
