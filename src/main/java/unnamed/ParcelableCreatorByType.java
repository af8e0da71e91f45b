/*
 * Rebuilds objects from an Android Parcel. createFromParcel switches on kind and either calls a
 * type's Parcel constructor or creates the object and fills its fields from reads in sequence.
 * newArray switches on the same kind to build a typed array. Kind values 0 to 28 each map to one
 * type, and every other value, negative ones included, falls to the default type. Each case reads
 * values in the order the writing side wrote them, so a change to one type's write order must be
 * copied into its case here.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.material.datepicker.SingleDateSelector;
import com.google.firebase.Timestamp;
import com.hihonor.android.powerkit.adapter.WorkInfo;
import com.hihonor.awareness.client.serviceInterface.SnapshotResponse;
import com.hihonor.awareness.client.serviceInterface.WorkingEvent;
import com.hihonor.cloudservice.honorid.core.data.SiteDefaultInfo;
import com.hihonor.cloudservice.honorid.core.data.SiteListInfo;
import com.hihonor.collectcenter.db.downgrarde.WorkspaceItemEntityVersion13;
import com.hihonor.ddmp.file.entity.MessageType;
import com.hihonor.ddmp.file.entity.ServiceMessage;
import com.hihonor.ddmp.file.entity.SetPositiveStrategyInfo;
import com.hihonor.ddmp.file.entity.Strategy;
import com.hihonor.ddmp.file.entity.VisibleWhitelistInfo;
import com.hihonor.ddmp.file.entity.VisibleWhitelistOp;
import com.hihonor.devicemanager.Service;
import com.hihonor.devicemanager.ServiceModel;
import com.hihonor.devicemanager.device.VerifyDeviceRequest;
import com.hihonor.honorid.core.data.TmemberRight;
import com.hihonor.honorid.core.data.UserAccountInfo;
import com.hihonor.honorid.core.data.UserInfo;
import com.hihonor.honorid.core.data.UserLoginInfo;
import com.hihonor.honorid.usecase.WriteHnAccountUseCase$RequestValues;
import com.hihonor.hwddmp.servicebus.SessionAttribute;
import com.hihonor.hwddmp.servicebus.SheerChannel;
import com.hihonor.hwddmp.servicebus.StubChannel;
import com.hihonor.hwddmp.servicebus.StubMessage;
import com.hihonor.hwddmp.servicebus.TcpSession;
import com.hihonor.hwddmp.spe.SpeAbilityInfo;
import com.hihonor.hwddmp.spe.SpeServiceInfo;
import com.hihonor.voiceengine.base.remote.UpdateResultInfo;
import com.hihonor.voiceengine.base.request.UpdateCapabilityResRequest;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

// Shared creator for many parcelable types; kind selects the type that is built.
public final class ParcelableCreatorByType implements Parcelable.Creator {
   /**
    * Set once in the constructor, so one instance always builds one type.
    */
   public final int kind;

   public ParcelableCreatorByType(int kind) {
      this.kind = kind;
   }

   /**
    * Reads are positional: each call takes the next value from the parcel. Skipping, adding or
    * reordering a single read shifts every later field of that object onto the wrong data.
    */
   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch(this.kind) {
      case 0:
         // Types with their own Parcel constructor do their own reading; cases 0, 2, 4, 16, 24 and
         // 26 hand over this way.
         return new Service(parcel);
      case 1:
         ServiceMessage message = new ServiceMessage();
         // The defaults are replaced by the reads below. readString returns null when null was
         // written, so key and stringValue can still end up null.
         message.messageType = MessageType.UNKNOWN;
         message.key = "";
         message.stringValue = "";
         message.intValue = 0;
         message.longValue = 0L;
         message.floatValue = 0.0F;
         message.doubleValue = 0.0D;
         // The enum value is read as a nested parcelable, using MessageType's class loader.
         message.messageType = (MessageType)parcel.readParcelable(MessageType.class.getClassLoader());
         message.key = parcel.readString();
         message.stringValue = parcel.readString();
         message.intValue = parcel.readInt();
         message.longValue = parcel.readLong();
         message.floatValue = parcel.readFloat();
         message.doubleValue = parcel.readDouble();
         return message;
      case 2:
         return new ServiceModel(parcel);
      case 3:
         SessionAttribute attribute = new SessionAttribute(0);
         attribute.encrypted = false;
         attribute.qos = 0;
         attribute.priority = 0;
         attribute.timeout = 0;
         attribute.retryCount = 0;
         attribute.enabled = false;
         attribute.attrName = "";
         attribute.version = parcel.readInt();
         // A count of 0, a negative count or one of 64 or more reads no entries and leaves the map
         // empty. A count of 3 reads three key and int-array pairs.
         int attributeCount = parcel.readInt();
         attribute.attributes = new ConcurrentHashMap();
         // Entries are only read for a plausible count.
         if (attributeCount > 0 && attributeCount < 64) {
            StringBuilder sizeMessage = new StringBuilder();
            sizeMessage.append("SessionAttribute: size = ");
            sizeMessage.append(attributeCount);
            Logger3.d("SessionAttribute", sizeMessage.toString());

            for(int entry = 0; entry < attributeCount; ++entry) {
               int attributeKey = parcel.readInt();
               int[] rawValues = parcel.createIntArray();
               // When a null array was written, the put is skipped, so that key is absent rather
               // than mapped to null. ConcurrentHashMap would reject a null value anyway.
               if (rawValues != null) {
                  // The map stores boxed arrays, so each int is copied across; for example {4, 9}
                  // becomes Integer[]{4, 9} under its key.
                  Integer[] boxedValues = new Integer[rawValues.length];

                  for(int position = 0; position < rawValues.length; ++position) {
                     boxedValues[position] = rawValues[position];
                  }

                  attribute.attributes.put(attributeKey, boxedValues);
               }
            }
         }

         // The fixed fields after the map are read whether or not any entries were read.
         attribute.encrypted = parcel.readInt() != 0;
         attribute.qos = parcel.readInt();
         attribute.priority = parcel.readInt();
         attribute.timeout = parcel.readInt();
         attribute.retryCount = parcel.readInt();
         attribute.attrName = parcel.readString();
         attribute.enabled = parcel.readBoolean();
         // If a descriptor is present it is closed at once, so the built object keeps none. A
         // failed close is only logged.
         ParcelFileDescriptor attributeFd = parcel.readFileDescriptor();
         if (attributeFd != null) {
            try {
               attributeFd.close();
            } catch (IOException e) {
               Log.e("SessionAttribute", "close fd failed");
            }
         }
         return attribute;
      case 4:
         return new SetPositiveStrategyInfo(parcel);
      case 5:
         SheerChannel sheerChannel = new SheerChannel();
         // With a null parcel the channel comes back with constructor values, and opened is not
         // set here.
         if (parcel != null) {
            sheerChannel.channelId = parcel.readLong();
            sheerChannel.routeType = parcel.readString();
            sheerChannel.myBusName = parcel.readString();
            sheerChannel.peerDeviceId = parcel.readString();
            sheerChannel.groupId = parcel.readString();
            // Only a channel filled from parcel data is marked opened here.
            sheerChannel.opened.set(true);
         }

         return sheerChannel;
      case 6:
         SingleDateSelector selector = new SingleDateSelector();
         // readValue returns null when null was written, and that null is passed on to
         // setSelection.
         selector.setSelection((Long)parcel.readValue(Long.class.getClassLoader()));
         return selector;
      case 7:
         SiteDefaultInfo siteDefaultInfo = new SiteDefaultInfo();
         siteDefaultInfo.countryCode = "";
         siteDefaultInfo.siteId = "";
         siteDefaultInfo.siteDomain = "";
         siteDefaultInfo.siteName = "";
         // siteName gets no read, so it keeps the value assigned just above.
         siteDefaultInfo.countryCode = parcel.readString();
         siteDefaultInfo.siteId = parcel.readString();
         siteDefaultInfo.siteDomain = parcel.readString();
         return siteDefaultInfo;
      case 8:
         SiteListInfo siteListInfo = new SiteListInfo();
         siteListInfo.siteId = parcel.readInt();
         siteListInfo.countryCode = parcel.readString();
         siteListInfo.countryName = parcel.readString();
         siteListInfo.siteType = parcel.readInt();
         siteListInfo.loginFlag = parcel.readInt();
         siteListInfo.registerFlag = parcel.readInt();
         siteListInfo.phoneFlag = parcel.readInt();
         siteListInfo.emailFlag = parcel.readInt();
         siteListInfo.siteDomain = parcel.readString();
         siteListInfo.realNameFlag = parcel.readInt();
         siteListInfo.ageFlag = parcel.readInt();
         siteListInfo.languageCode = parcel.readString();
         // readStringList fills the list passed to it instead of returning a new one, so
         // languageList must already refer to a list at this point.
         parcel.readStringList(siteListInfo.languageList);
         siteListInfo.defaultSite = parcel.readInt();
         siteListInfo.serviceUrl = parcel.readString();
         siteListInfo.privacyUrl = parcel.readString();
         siteListInfo.displayOrder = parcel.readInt();
         siteListInfo.siteStatus = parcel.readInt();
         siteListInfo.siteVersion = parcel.readInt();
         siteListInfo.regionFlag = parcel.readInt();
         siteListInfo.extraFlag = parcel.readInt();
         return siteListInfo;
      case 9:
         SnapshotResponse response = new SnapshotResponse();
         response.requestId = null;
         response.message = null;
         response.data = null;
         response.requestId = parcel.readString();
         response.message = parcel.readString();
         response.resultCode = parcel.readInt();
         // The bundle is read without a class loader argument.
         response.data = parcel.readBundle();
         return response;
      case 10:
         SpeAbilityInfo abilityInfo = new SpeAbilityInfo();
         abilityInfo.deviceId = parcel.readString();
         abilityInfo.abilityType = parcel.readString();
         abilityInfo.abilityId = parcel.readString();
         abilityInfo.className = parcel.readString();
         abilityInfo.packageName = parcel.readString();
         abilityInfo.abilityName = parcel.readString();
         boolean abilityStatic;
         // Any nonzero byte counts as true, so a stored 2 gives true.
         if (parcel.readByte() != 0) {
            abilityStatic = true;
         } else {
            abilityStatic = false;
         }

         abilityInfo.isStatic = abilityStatic;
         abilityInfo.extraInfo = parcel.readString();
         return abilityInfo;
      case 11:
         SpeServiceInfo serviceInfo = new SpeServiceInfo();
         serviceInfo.deviceId = parcel.readString();
         serviceInfo.serviceType = parcel.readString();
         serviceInfo.serviceId = parcel.readString();
         serviceInfo.className = parcel.readString();
         serviceInfo.packageName = parcel.readString();
         // Here isStatic comes from an int, while case 10 reads it from a byte. Each must match
         // how its own writer stores the flag.
         serviceInfo.isStatic = parcel.readInt() != 0;
         return serviceInfo;
      case 12:
         // The enum is restored by ordinal. An index below 0 or past the last constant returns
         // ATOM; for example -1 gives ATOM.
         int strategyIndex = parcel.readInt();
         Strategy[] strategies = Strategy.values();
         if (strategyIndex >= 0 && strategyIndex < strategies.length) {
            return strategies[strategyIndex];
         }

         return Strategy.ATOM;
      case 13:
         StubChannel stubChannel = new StubChannel();
         if (parcel != null) {
            stubChannel.channelId = parcel.readLong();
            // All six values are read into locals before any field is set, so the read order stays
            // fixed no matter how the assignments below are arranged.
            boolean channelEncrypted = parcel.readInt() != 0;
            byte[] keyBytes = parcel.createByteArray();
            String channelBusName = parcel.readString();
            boolean serverSide = parcel.readInt() != 0;
            int typeOfChannel = parcel.readInt();
            // The first flag goes to ready, the second to ackEnabled and the last int to
            // connectionState.
            stubChannel.ready = channelEncrypted;
            if (keyBytes == null) {
               Logger3.error("Channel", "setSessionKey null");
            } else {
               // The key is copied into a new array of the same length. A null key is logged, and
               // sessionKey is left unassigned.
               stubChannel.sessionKey = new byte[keyBytes.length];
               System.arraycopy(keyBytes, 0, stubChannel.sessionKey, 0, keyBytes.length);
            }

            stubChannel.channelProp = channelBusName;
            stubChannel.unpackChannelProp();
            stubChannel.opened.set(true);
            stubChannel.ackEnabled = serverSide;
            stubChannel.connectionState = typeOfChannel;
         }

         return stubChannel;
      case 14:
         StubMessage stubMessage = new StubMessage();
         if (parcel != null) {
            byte[] messageData = parcel.createByteArray();
            stubMessage.data = messageData;
            // offset is reset to 0 and length follows the data size, so a 12-byte payload gives
            // offset 0 and length 12. Null data leaves length unassigned.
            stubMessage.offset = 0;
            if (messageData != null) {
               stubMessage.length = messageData.length;
            }

            stubMessage.timestamp = parcel.readLong();
            stubMessage.flags = parcel.readInt();
            // extraData is null when a null array was written.
            stubMessage.extraData = parcel.createByteArray();
         }

         return stubMessage;
      case 15:
         TcpSession session = new TcpSession();
         session.pfd = null;

         try {
            // A leading int says whether a descriptor follows. 0 means none follows and pfd stays
            // null.
            if (parcel.readInt() != 0) {
               ParcelFileDescriptor descriptor = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
               // The descriptor is duplicated, both numbers are logged, and the original is then
               // closed, so the session holds only the duplicate. acquireFd runs after pfd is set.
               session.pfd = descriptor.dup();
               StringBuilder fdMessage = new StringBuilder();
               fdMessage.append("dupfd=");
               fdMessage.append(session.pfd.getFd());
               fdMessage.append(", closing readfd=");
               fdMessage.append(descriptor.getFd());
               Log.i("TcpSession", fdMessage.toString());
               descriptor.close();
               session.acquireFd();
            }
         } catch (IOException | IllegalStateException e) {
            Log.e("TcpSession", "read or dup pfd failed");
         }

         session.busName = parcel.readString();
         session.remoteAddress = parcel.readString();
         session.localAddress = parcel.readString();
         session.protocolVersion = parcel.readInt();
         session.sessionKey = parcel.createByteArray();
         boolean sessionEncrypted;
         // Any nonzero int marks the session as encrypted.
         if (parcel.readInt() != 0) {
            sessionEncrypted = true;
         } else {
            sessionEncrypted = false;
         }

         session.encrypted = sessionEncrypted;
         session.state = parcel.readInt();
         session.channelId = parcel.readInt();
         session.sequenceId = parcel.readInt();
         return session;
      case 16:
         return new Timestamp(parcel);
      case 17:
         TmemberRight right = new TmemberRight();
         // A long id is followed by ints and strings in a set order. startTime and endTime are
         // read as strings.
         right.rightId = parcel.readLong();
         right.rightType = parcel.readInt();
         right.rightName = parcel.readString();
         right.rightDescription = parcel.readString();
         right.rightIcon = parcel.readString();
         right.rightStatus = parcel.readInt();
         right.startTime = parcel.readString();
         right.endTime = parcel.readString();
         return right;
      case 18:
         UpdateCapabilityResRequest capabilityRequest = new UpdateCapabilityResRequest();
         if (parcel != null) {
            // readBoolean is a Parcel method available from API level 29.
            capabilityRequest.forceUpdate = parcel.readBoolean();
            capabilityRequest.checkOnly = parcel.readBoolean();
            capabilityRequest.allowMobileData = parcel.readBoolean();
            capabilityRequest.capability = parcel.readString();
         }

         return capabilityRequest;
      case 19:
         UpdateResultInfo resultInfo = new UpdateResultInfo();
         if (parcel != null) {
            resultInfo.success = parcel.readBoolean();
            resultInfo.resultCode = parcel.readInt();
            resultInfo.message = parcel.readString();
            resultInfo.version = parcel.readString();
         }

         return resultInfo;
      case 20:
         UserAccountInfo accountInfo = new UserAccountInfo();
         accountInfo.accountType = parcel.readString();
         accountInfo.accountName = parcel.readString();
         accountInfo.userId = parcel.readString();
         accountInfo.accountState = parcel.readString();
         accountInfo.accountValidStatus = parcel.readString();
         accountInfo.updateTime = parcel.readString();
         accountInfo.accountValidTime = parcel.readString();
         accountInfo.countryCode = parcel.readString();
         accountInfo.accountFlag = parcel.readString();
         return accountInfo;
      case 21:
         UserInfo userInfo = new UserInfo();
         // Thirty-eight strings go to the static setters in this fixed order. A new field needs
         // its read at the matching position on both sides.
         UserInfo.setAddress(userInfo, parcel.readString());
         UserInfo.setBirthDate(userInfo, parcel.readString());
         UserInfo.setCity(userInfo, parcel.readString());
         UserInfo.setCloudAccount(userInfo, parcel.readString());
         UserInfo.setFirstName(userInfo, parcel.readString());
         UserInfo.setGender(userInfo, parcel.readString());
         UserInfo.setHeadPictureUrl(userInfo, parcel.readString());
         UserInfo.setLanguageCode(userInfo, parcel.readString());
         UserInfo.setLastName(userInfo, parcel.readString());
         UserInfo.setNationalCode(userInfo, parcel.readString());
         UserInfo.setNickName(userInfo, parcel.readString());
         UserInfo.setUniqueNickName(userInfo, parcel.readString());
         UserInfo.setOccupation(userInfo, parcel.readString());
         UserInfo.setExtraInfo(userInfo, parcel.readString());
         UserInfo.setPasswordPrompt(userInfo, parcel.readString());
         UserInfo.setProvince(userInfo, parcel.readString());
         UserInfo.setServiceFlag(userInfo, parcel.readString());
         UserInfo.setUserState(userInfo, parcel.readString());
         UserInfo.setUserValidStatus(userInfo, parcel.readString());
         UserInfo.setInviterUserId(userInfo, parcel.readString());
         UserInfo.setInviter(userInfo, parcel.readString());
         UserInfo.setUpdateTime(userInfo, parcel.readString());
         UserInfo.setLoginUserName(userInfo, parcel.readString());
         UserInfo.setLoginUserNameFlag(userInfo, parcel.readString());
         UserInfo.setUserStatusFlags(userInfo, parcel.readString());
         UserInfo.setTwoStepVerify(userInfo, parcel.readString());
         UserInfo.setTwoStepTime(userInfo, parcel.readString());
         UserInfo.setResetPasswdMode(userInfo, parcel.readString());
         UserInfo.setLoginNotice(userInfo, parcel.readString());
         UserInfo.setUserSign(userInfo, parcel.readString());
         UserInfo.setGuardianUserId(userInfo, parcel.readString());
         UserInfo.setGuardianAccount(userInfo, parcel.readString());
         UserInfo.setCtfCode(userInfo, parcel.readString());
         UserInfo.setCtfVerifyFlag(userInfo, parcel.readString());
         UserInfo.setCtfType(userInfo, parcel.readString());
         UserInfo.setServiceCountryCode(userInfo, parcel.readString());
         UserInfo.setAge(userInfo, parcel.readString());
         UserInfo.setAgeGroupFlag(userInfo, parcel.readString());
         return userInfo;
      case 22:
         UserLoginInfo loginInfo = new UserLoginInfo();
         loginInfo.appId = parcel.readString();
         loginInfo.loginUserName = parcel.readString();
         loginInfo.loginStatus = parcel.readString();
         loginInfo.loginTime = parcel.readString();
         loginInfo.countryCode = parcel.readString();
         loginInfo.deviceId = parcel.readString();
         loginInfo.deviceType = parcel.readString();
         loginInfo.userId = parcel.readString();
         return loginInfo;
      case 23:
         VerifyDeviceRequest verifyRequest = new VerifyDeviceRequest();
         if (parcel != null) {
            verifyRequest.deviceId = parcel.readString();
            // The callback is read as a raw IBinder, and it is null when none was written.
            verifyRequest.callback = parcel.readStrongBinder();
         }

         return verifyRequest;
      case 24:
         return new VisibleWhitelistInfo(parcel);
      case 25:
         // This works like case 12: an ordinal outside the constant range, such as -1, returns
         // ADD.
         int opIndex = parcel.readInt();
         VisibleWhitelistOp[] ops = VisibleWhitelistOp.values();
         if (opIndex >= 0 && opIndex < ops.length) {
            return ops[opIndex];
         }

         return VisibleWhitelistOp.ADD;
      case 26:
         return new WorkInfo(parcel);
      case 27:
         WorkingEvent event = new WorkingEvent();
         // eventCode and eventLevel start at -1 and eventTime at 0, but the reads below replace
         // all of them. eventFlags and description get no default here.
         event.key = null;
         event.type = null;
         event.eventCode = -1;
         event.eventTime = 0L;
         event.eventLevel = -1;
         event.key = parcel.readString();
         event.type = parcel.readString();
         event.eventCode = parcel.readInt();
         event.eventTime = parcel.readLong();
         event.eventLevel = parcel.readInt();
         event.eventFlags = parcel.readInt();
         event.description = parcel.readString();
         return event;
      case 28:
         WorkspaceItemEntityVersion13 item = new WorkspaceItemEntityVersion13();
         // Thirty-two values follow in a fixed order. Each long, int, string or byte read must
         // match the type written at that position.
         item.rowId = parcel.readLong();
         item.itemUuid = parcel.readString();
         item.pwsUuid = parcel.readString();
         item.itemType = parcel.readInt();
         item.subItemType = parcel.readInt();
         item.itemName = parcel.readString();
         item.parentUuid = parcel.readString();
         item.position = parcel.readLong();
         item.folderCount = parcel.readInt();
         item.path = parcel.readString();
         item.uri = parcel.readString();
         item.text = parcel.readString();
         item.updateTime = parcel.readLong();
         item.fromType = parcel.readInt();
         item.fromPkg = parcel.readString();
         item.fromDesc = parcel.readString();
         item.hashcode = parcel.readString();
         item.exist = parcel.readInt();
         item.mark = parcel.readString();
         item.isDelete = parcel.readInt();
         item.status = parcel.readInt();
         item.deviceUdid = parcel.readString();
         item.sources = parcel.readString();
         item.dirty = parcel.readInt();
         item.indexTime = parcel.readLong();
         item.pinnedTop = parcel.readLong();
         item.createTime = parcel.readLong();
         item.noteUuid = parcel.readString();
         item.deviceType = parcel.readString();
         // Any nonzero byte marks the item as synced.
         item.synced = parcel.readByte() != 0;
         // Child items are read with this same type's CREATOR, so nested lists are parsed the same
         // way at each depth. createTypedArrayList returns null when a null list was written.
         item.childItemList = parcel.createTypedArrayList(WorkspaceItemEntityVersion13.CREATOR);
         item.extra = parcel.readString();
         return item;
      default:
         // Reached for any kind outside 0 to 28, such as 29 or -1. Only one string is read.
         WriteHnAccountUseCase$RequestValues requestValues = new WriteHnAccountUseCase$RequestValues();
         requestValues.accountData = parcel.readString();
         return requestValues;
      }
   }

   /**
    * Uses the same kind-to-type mapping as createFromParcel, default included, so each array holds
    * the type that createFromParcel builds for that kind. A negative size throws
    * NegativeArraySizeException.
    */
   @Override
   public final Object[] newArray(int size) {
      switch(this.kind) {
      case 0:
         return new Service[size];
      case 1:
         return new ServiceMessage[size];
      case 2:
         return new ServiceModel[size];
      case 3:
         return new SessionAttribute[size];
      case 4:
         return new SetPositiveStrategyInfo[size];
      case 5:
         return new SheerChannel[size];
      case 6:
         return new SingleDateSelector[size];
      case 7:
         return new SiteDefaultInfo[size];
      case 8:
         return new SiteListInfo[size];
      case 9:
         return new SnapshotResponse[size];
      case 10:
         return new SpeAbilityInfo[size];
      case 11:
         return new SpeServiceInfo[size];
      case 12:
         return new Strategy[size];
      case 13:
         return new StubChannel[size];
      case 14:
         return new StubMessage[size];
      case 15:
         return new TcpSession[size];
      case 16:
         return new Timestamp[size];
      case 17:
         return new TmemberRight[size];
      case 18:
         return new UpdateCapabilityResRequest[size];
      case 19:
         return new UpdateResultInfo[size];
      case 20:
         return new UserAccountInfo[size];
      case 21:
         return new UserInfo[size];
      case 22:
         return new UserLoginInfo[size];
      case 23:
         return new VerifyDeviceRequest[size];
      case 24:
         return new VisibleWhitelistInfo[size];
      case 25:
         return new VisibleWhitelistOp[size];
      case 26:
         return new WorkInfo[size];
      case 27:
         return new WorkingEvent[size];
      case 28:
         return new WorkspaceItemEntityVersion13[size];
      default:
         return new WriteHnAccountUseCase$RequestValues[size];
      }
   }
}
