/*
 * Runs the note-copy check and then the move-to-public-area check under the CloneState class lock,
 * which scanCloneMediaFile also takes.
 */
package unnamed;

import android.content.Context;

public class CloneNoteRunnable implements Runnable{
   public final Context context;

    public CloneNoteRunnable(Context  context){
        this.context = context;
    }


    @Override
    public final void run(){
     synchronized (CloneState.class){
         CloneManager.needCloneNote(this.context);
         CloneManager.needMoveItemToPublicArea(this.context);
     }
    }
}
