/*
 * Picks the text to summarize for a workspace item by its item_type and returns it, never null.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

public final class LlmSummaryHelper {
   public WorkSpaceItemEntity item;
   public boolean pending;

   public static String getContentForSummary(WorkSpaceItemEntity item) {
      String content = "";
      if (item == null) {
         Logger4.warn("LLMRequestHandler", "getContentForSummary: item is null");
         return "";
      }

      String text;
      // Type 4 takes text derived from item.text by AudioUtils; types 5 and 10 look up the note by
      // item_uuid and use its searchContent; types 6 and 18 use item.text directly; any other type
      // logs a warning and yields an empty string.
      switch (item.item_type) {
         case 4:
            text = AudioUtils.getAudioText(item.text);
            break;
         case 5:
         case 10:
            NoteEntity note = ((NoteDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao8()).getByUuid(item.item_uuid);
            if (note != null) {
               text = note.searchContent;
            } else {
               Logger4.warn("LLMRequestHandler", "getNoteContent: noteEntity is null");
               text = "";
            }
            break;
         case 6:
         case 18:
            text = item.text;
            break;
         default:
            Logger4.warn("LLMRequestHandler", "generateSummary: type is not support");
            text = "";
      }

      // A null text from any branch falls back to the empty string, so the logged length never
      // fails.
      if (text != null) {
         content = text;
      }

      Logger4.info("LLMRequestHandler", "getContentForSummary: content.length = " + content.length());
      return content;
   }
}
