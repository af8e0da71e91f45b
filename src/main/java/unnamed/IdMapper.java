/*
 * Provides one Function whose behaviour is chosen by an integer id fixed at construction. apply
 * casts its argument to the type that id expects and returns a field, a getter result or the
 * result of a static helper. The ids cover reading JSON values, keys of database entities,
 * building search queries, getting requests and URLs from OkHttp calls for three network listener
 * classes, and ids and text of OCR structures. If the argument does not match the type the id
 * expects, the cast throws ClassCastException.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hihonor.aipluginengine.llm.service.LLMServiceClient;
import com.hihonor.aipluginengine.llm.service.LLMServiceClientManager;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.BlockInfo;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.OcrResultParserV1;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.RegularTextInfo;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessService;
import com.hihonor.intellianalytics.unifiedaccess.MultipartTransferClient;
import com.hihonor.mcs.intelligence.visionkit.data.text.Paragraph;
import com.hihonor.mcs.intelligence.visionkit.data.text.TextBlock;
import com.hihonor.mcs.intelligence.visionkit.data.text.TextLine;
import com.hihonor.searchservice.common.transport.MessageItem;
import com.hihonor.searchservice.tool.KitDataReportUtil;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.ContainsQuery;
import com.hihonor.smartsearch.dev.response.Response;
import com.hihonor.voiceaccess.http.NetworkMeterEventListener;

import java.util.function.Function;
import okhttp3.Call;

public final class IdMapper implements Function {
    /**
     * Selects which mapping apply performs, and it never changes after construction.
     */
    public final int functionId;

    public IdMapper(int i) {
        this.functionId = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.functionId) {
            case 0:
                // Gson's getAsString throws for elements that have no single string value, such as
                // a JsonObject.
                return ((JsonElement) obj).getAsString();
            case 1:
                return IntelligentAccessService.getMessageElement((JsonObject) obj);
            case 2:
                return ((WorkSpaceItemEntity) obj).item_uuid;
            case 3:
                return KitDataReportUtil.mapResponse((Response) obj);
            case 4:
                return LLMServiceClientManager.mapClient((LLMServiceClient) obj);
            case 5:
                // Cases 5 and 7 are identical, and both return the dataId of a MemoryAttachEntity.
                return ((MemoryAttachEntity) obj).dataId;
            case 6:
                return ((ItemSetEntity) obj).name;
            case 7:
                return ((MemoryAttachEntity) obj).dataId;
            case 8:
                // Cases 8 to 11 pass a query builder to a MessageItem helper and return what it
                // produces.
                return MessageItem.recipientPhoneField((ContainsQuery.Builder) obj);
            case 9:
                return MessageItem.containsSenderNameQuery((IndexForm.FormQueryBuilder) obj);
            case 10:
                return MessageItem.containsAttachmentQuery((IndexForm.FormQueryBuilder) obj);
            case 11:
                return MessageItem.senderPhoneField((ContainsQuery.Builder) obj);
            case 12:
                return MultipartTransferClient.readJsonValue((JsonObject) obj);
            case 13:
                return MultipartTransferClient.readJsonField((JsonObject) obj);
            case 14:
                // Cases 14 to 19 come in pairs: each even id takes a Call and each odd id takes an
                // HttpRequest. Each pair belongs to a different NetworkMeterEventListener class.
                return NetworkMeterEventListener.getRequest((Call) obj);
            case 15:
                return NetworkMeterEventListener.getUrl((HttpRequest) obj);
            case 16:
                return com.hihonor.intelligent.http.NetworkMeterEventListener.getRequest((Call) obj);
            case 17:
                return com.hihonor.intelligent.http.NetworkMeterEventListener.getUrl((HttpRequest) obj);
            case 18:
                return com.hihonor.intellianalytics.unifiedaccess.http.NetworkMeterEventListener.getRequest((Call) obj);
            case 19:
                return com.hihonor.intellianalytics.unifiedaccess.http.NetworkMeterEventListener.extractUrl((HttpRequest) obj);
            case 20:
                // Cases 20 to 22 return OCR block, paragraph and line ids, and cases 23 to 25
                // return the text values of the same three types.
                return ((TextBlock) obj).getBlockId();
            case 21:
                return ((Paragraph) obj).getParagraphId();
            case 22:
                return ((TextLine) obj).getLineId();
            case 23:
                return ((TextLine) obj).getValue();
            case 24:
                return ((Paragraph) obj).getValue();
            case 25:
                return ((TextBlock) obj).getValue();
            case 26:
                // Cases 26 and 27 return line collections, read directly from RegularTextInfo or
                // through an OcrResultParserV1 helper for BlockInfo.
                return ((RegularTextInfo) obj).getLines();
            case 27:
                return OcrResultParserV1.getLineList2((BlockInfo) obj);
            case 28:
                return ((PersonalInfoPropertyEntity) obj).personalUuid;
            // Any id above 28, and any negative id, falls here and behaves exactly like case 28.
            default:
                return ((PersonalInfoPropertyEntity) obj).personalUuid;
        }
    }
}
