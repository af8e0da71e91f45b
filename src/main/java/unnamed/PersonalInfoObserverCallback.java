/*
 * Reacts to LiveData emissions for the personal info screen, with kind choosing the branch. Kind 0
 * logs an item id and, if it is a String, asks the view model to reload properties. Kind 1
 * rebuilds every section from a list of stored property entities and then refreshes the list. Kind
 * 2 shows or hides the toolbar's more button and attaches a click handler, and any other kind
 * forwards a PersonalInfoHolder to the activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.db.entity.PersonalInfoPropertyEntity;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PersonalInfoObserverCallback implements LiveDataResultCallback{
      /**
       * Fixed at construction, so each instance serves exactly one of the accept branches.
       */
      public final int kind;
      public final PersonalInfoActivity activity;

      public PersonalInfoObserverCallback(PersonalInfoActivity personalInfoActivity, int i){
        this.kind = i;
        this.activity = personalInfoActivity;
      }

      @Override
      public final void accept(Object obj) {
        final int i = this.kind;
        PersonalInfoActivity personalInfoActivity = this.activity;
        switch (i) {
          case 0:
            int i2 = PersonalInfoActivity.defaultCode;
            personalInfoActivity.getClass();
            Logger4.info("PersonalInfoActivity", "mUpdateItemTypeObserver dataId:%s", obj);
            // Only String payloads trigger a reload; any other payload is just logged.
            if (obj instanceof String) {
              personalInfoActivity.viewModel.refreshProperties();
            }
            return;
          case 1:
            // The payload must be a List of PersonalInfoPropertyEntity; any other type throws
            // ClassCastException here or in the loops below.
            List list = (List) obj;
            Iterator it = personalInfoActivity.sections.iterator();
            while (it.hasNext()) {
              ParamSpec section = (ParamSpec) it.next();
              // Each section is emptied and its two flags reset before refilling, so entries from
              // the previous emission cannot survive.
              section.values.clear();
              section.flagged = false;
              section.checked = false;
              for (AddCardItem item : (List<AddCardItem>) section.extras) {
                item.values.clear();
                item.ids.clear();
                item.udids.clear();
                item.keys.clear();
                item.rawValues.clear();
              }
              // hashMap counts untitled addresses numbered so far per type, and hashMap2 holds the
              // total addresses per type. Both are created inside the section loop, so numbering
              // restarts for every section.
              HashMap hashMap = new HashMap();
              HashMap hashMap2 = new HashMap();
              // Count the addresses of each type
              Iterator it2 = list.iterator();
              while (it2.hasNext()) {
                PersonalInfoPropertyEntity entity = (PersonalInfoPropertyEntity) it2.next();
                String entityKey = entity.propertyKey;
                // This first pass only counts address entities by their JSON type and ignores
                // every other key.
                if ("地址".equals(entityKey)) {
                  Map jsonToMaps = BeanJsonUtils.jsonToMaps(entity.propertyValue);
                  if (jsonToMaps != null) {
                    // An address with no type is counted under the empty string.
                    String addressType = jsonToMaps.get("type") != null ? (String) jsonToMaps.get("type") : "";
                    hashMap2.put(addressType, Integer.valueOf(((Integer) hashMap2.getOrDefault(addressType, 0)).intValue() + 1));
                  }
                }
              }
              Iterator it3 = list.iterator();
              while (it3.hasNext()) {
                PersonalInfoPropertyEntity entity2 = (PersonalInfoPropertyEntity) it3.next();
                String valueOf = String.valueOf(entity2.id);
                String key = entity2.propertyKey;
                String value = entity2.propertyValue;
                // The flags are set when any ID card or birthday entity is present, whether or not
                // the entity ends up shown in this section.
                if ("身份证".equals(key)) {
                  section.flagged = true;
                }
                if ("生日".equals(key)) {
                  section.checked = true;
                }
                // Throws NullPointerException for a null key before any comparison.
                key.getClass();
                // Phone and email entities go to the else branch and fill the section's extras
                // items instead of becoming entries.
                if (!key.equals("电话") && !key.equals("邮箱")) {
                  String propKey = entity2.propertyKey;
                  String propValue = entity2.propertyValue;
                  // The map filled here acts both as the set of supported keys and as the source
                  // of each entry's type code. Keys missing from it are skipped entirely.
                  HashMap hashMap4 = new HashMap();
                  CallbackRegistry3.putTwoEntries(0, hashMap4, "生日", 1, "纪念日");
                  CallbackRegistry3.putTwoEntries(2, hashMap4, "地址", 3, "身份证");
                  CallbackRegistry3.putTwoEntries(4, hashMap4, "车牌号", 5, "发票");
                  CallbackRegistry3.putTwoEntries(6, hashMap4, "电话", 7, "邮箱");
                  if (hashMap4.get(propKey) != null) {
                    // An entity belongs to this section if the section description equals its key.
                    // It also belongs if this is the important-date section and the key is
                    // birthday or anniversary, or the ID section and the key is ID card or licence
                    // plate.
                    if (section.description.equals(propKey) || ((activity.getString(StringResources2.personal_info_important_date).equals(section.description) && ("生日".equals(propKey) || "纪念日".equals(propKey))) || (activity.getString(StringResources2.personal_info_id).equals(section.description) && ("身份证".equals(propKey) || "车牌号".equals(propKey))))) {
                      // Starts empty, so any path that leaves either side empty causes the entity
                      // to be dropped by the check after the switch.
                      ValuePair pair2 = new ValuePair("", "");
                      if (!TextUtils.isEmpty(propValue)) {
                        // Licence plates are stored as plain text and used as-is with the key as
                        // title, while every other key is parsed as JSON.
                        if (TextUtils.equals(propKey, "车牌号")) {
                          pair2 = new ValuePair(propKey, propValue);
                        } else {
                          Map jsonToMaps2 = BeanJsonUtils.jsonToMaps(propValue);
                          if (!StringUtil2.isEmptyMap(jsonToMaps2)) {
                            int startIndex = 0;
                            switch (propKey) {
                              case "发票": {
                                // The invoice title falls back to the key when no name is given.
                                String title = TextUtils.isEmpty((CharSequence) jsonToMaps2.get("name"))
                                        ? propKey : (String) jsonToMaps2.get("name");
                                String taxNo = jsonToMaps2.get("taxNo") == null ? ""
                                        : (String) jsonToMaps2.get("taxNo");
                                pair2 = new ValuePair(title, taxNo);
                                break;
                              }
                              case "地址": {
                                String type = jsonToMaps2.get("type") == null ? ""
                                        : (String) jsonToMaps2.get("type");
                                String addressTitle = (String) jsonToMaps2.get("name");
                                String detailAddress = jsonToMaps2.get("detailAddress") == null ? ""
                                        : (String) jsonToMaps2.get("detailAddress");
                                // For an untitled address, a type with a single address gets a
                                // title built by joinTwo from the type and the address word.
                                // Otherwise untitled addresses are numbered in list order, so two
                                // untitled home addresses become 家庭地址1 and 家庭地址2.
                                if (TextUtils.isEmpty(addressTitle)) {
                                  if (((Integer) hashMap2.getOrDefault(type, Integer.valueOf(0))).intValue() == 1) {
                                    addressTitle = MiscUtils2.joinTwo(type, "地址");
                                  } else {
                                    int intValue = ((Integer) hashMap.getOrDefault(type, Integer.valueOf(0))).intValue() + 1;
                                    hashMap.put(type, Integer.valueOf(intValue));
                                    addressTitle = type + "地址" + intValue;
                                  }
                                }
                                pair2 = new ValuePair(addressTitle, detailAddress);
                                break;
                              }
                              case "生日":
                              case "纪念日": {
                                if (jsonToMaps2 != null && !jsonToMaps2.isEmpty()) {
                                  String date = (String) jsonToMaps2.get("date");
                                  // An empty date leaves the pair empty, which drops the entity.
                                  if (TextUtils.isEmpty(date)) {
                                    pair2 = new ValuePair("", "");
                                    break;
                                  }
                                  // Mark lunar calendar dates after the year
                                  if (TextUtils.equals((String) jsonToMaps2.get("calendarType"), "2") && date.contains("年") && !date.contains("农历")) {
                                    int indexOf = date.indexOf("年");
                                    StringBuilder sb = new StringBuilder();
                                    int yearEnd = indexOf + 1;
                                    date = MiscUtils.appendSuffix(date, yearEnd, sb.append(date.substring(startIndex, yearEnd)).append("农历"));
                                  }
                                  String title = (String) jsonToMaps2.get("name");
                                  if (TextUtils.isEmpty(title)) {
                                    title = propKey;
                                  }
                                  pair2 = new ValuePair(title, date);
                                  break;
                                }
                                pair2 = new ValuePair("", "");
                                break;
                              }
                              case "身份证": {
                                // The title is the name followed by the localized ID-card suffix,
                                // or just the key when the name is empty.
                                String title = TextUtils.isEmpty((CharSequence) jsonToMaps2.get("name"))
                                        ? propKey
                                        : (String) jsonToMaps2.get("name") + activity.getString(StringResources2.personal_info_is_id_card);
                                String idNumberText = "";
                                if (jsonToMaps2.get("identityNo") != null) {
                                  idNumberText = (String) jsonToMaps2.get("identityNo");
                                  if (idNumberText != null) {
                                    // Mask the middle digits of the ID number
                                    int length = idNumberText.length();
                                    if (length != 15) {
                                      if (length == 18) {
                                        idNumberText = MiscUtils.appendSuffix(idNumberText, 14, new StringBuilder().append(idNumberText.substring(startIndex, 6)).append("********"));
                                      }
                                    } else {
                                      idNumberText = MiscUtils.appendSuffix(idNumberText, 12, new StringBuilder().append(idNumberText.substring(startIndex, 6)).append("******"));
                                    }
                                  } else {
                                    idNumberText = "";
                                  }
                                }
                                // A non-empty expiry date is added on a new line after the ID
                                // text, using the localized format string.
                                if (!TextUtils.isEmpty((CharSequence) jsonToMaps2.get("expiryDate"))) {
                                  StringBuilder sb2 = MiscUtils2.startBuilder(idNumberText);
                                  sb2.append(System.lineSeparator());
                                  String format = activity.getString(StringResources2.personal_info_format_expiry_date);
                                  String expiryDate = (String) jsonToMaps2.get("expiryDate");
                                  if (TextUtils.isEmpty(expiryDate)) {
                                    expiryDate = "";
                                  } else {
                                    // Normalize the date to yyyy.MM.dd
                                    String[] parts = expiryDate.replace("年", ".").replace("月", ".").replace("日", "").split("\\.");
                                    if (parts.length == 3) {
                                      parts[0] = parts[0].length() == 4 ? parts[0] : "20" + parts[0];
                                      parts[1] = parts[1].length() == 1 ? "0" + parts[1] : parts[1];
                                      parts[2] = parts[2].length() == 1 ? "0" + parts[2] : parts[2];
                                      expiryDate = parts[0] + "." + parts[1] + "." + parts[2];
                                    }
                                  }
                                  // Locale.ENGLISH fixes the formatting rules instead of using the
                                  // device default locale.
                                  sb2.append(String.format(Locale.ENGLISH, format, expiryDate));
                                  idNumberText = sb2.toString();
                                }
                                pair2 = new ValuePair(title, idNumberText);
                                break;
                              }
                              default:
                                break;
                            }
                          }
                        }
                      }
                      if (!TextUtils.isEmpty((CharSequence) pair2.first) && !TextUtils.isEmpty((CharSequence) pair2.second)) {
                        // The base type code comes from the key map. Addresses override it from
                        // their JSON type, and an empty value or unknown type gives -1.
                        int intValue2 = ((Integer) hashMap4.get(propKey)).intValue();
                        if ("地址".equals(propKey)) {
                          if (TextUtils.isEmpty(value)) {
                            intValue2 = -1;
                          } else {
                            Map map = (Map) new Gson().fromJson(value, new HashMap().getClass());
                            String typeName = map.get("type") != null ? (String) map.get("type") : "";
                            typeName.getClass();
                            switch (typeName) {
                              case "公司":
                                intValue2 = 9;
                                break;
                              case "学校":
                                intValue2 = 10;
                                break;
                              case "家庭":
                                intValue2 = 2;
                                break;
                              case "收件":
                                intValue2 = 12;
                                break;
                              case "酒店":
                                intValue2 = 11;
                                break;
                              case "自定义":
                                intValue2 = 13;
                                break;
                              default:
                                intValue2 = -1;
                                break;
                            }
                          }
                        }
                        // A code of -1 means no entry is created for this entity.
                        if (intValue2 != -1) {
                          String entryTitle = (String) pair2.first;
                          String entryContent = (String) pair2.second;
                          InfoEntry entry = new InfoEntry();
                          entry.source = 0;
                          entry.selected = false;
                          entry.title = entryTitle;
                          entry.content = entryContent;
                          entry.type = intValue2;
                          String updateOrigin = entity2.updateFrom;
                          // Throws NullPointerException if updateFrom is null. Memory maps to
                          // source 1, Learning to 2 and anything else to 0.
                          updateOrigin.getClass();
                          if (!updateOrigin.equals("Memory")) {
                            if (!updateOrigin.equals("Learning")) {
                              entry.source = 0;
                            } else {
                              entry.source = 2;
                            }
                          } else {
                            entry.source = 1;
                          }
                          entry.entityId = String.valueOf(entity2.id);
                          entry.udid = entity2.udid;
                          entry.propertyKey = propKey;
                          entry.propertyValue = value;
                          entry.referenceId = entity2.referenceId;
                          // Entries are appended in the order the entities appear in the list.
                          section.values.add(entry);
                        }
                      }
                    }
                  }
                } else {
                  String entityUdid = entity2.udid;
                  // The value is added to every extras item whose title equals the key. All five
                  // lists grow together, so one index refers to the same entity in each, and
                  // values and rawValues receive the same string.
                  for (AddCardItem item2 : (List<AddCardItem>) section.extras) {
                    if (key.equals(item2.title)) {
                      item2.values.add(value);
                      item2.ids.add(valueOf);
                      item2.udids.add(entityUdid);
                      item2.keys.add(key);
                      item2.rawValues.add(value);
                    }
                  }
                }
              }
            }
            // The list is refreshed once, after all sections are rebuilt, using the toolbar's
            // current selection mode.
            personalInfoActivity.refreshList(personalInfoActivity.toolbarControl.selectionMode);
            return;
          case 2:
            Boolean bool = (Boolean) obj;
            PersonalInfoToolBarControl personalInfoToolBarControl = personalInfoActivity.toolbarControl;
            // A null payload throws NullPointerException on unboxing. False hides the more button
            // with GONE.
            boolean booleanValue = bool.booleanValue();
            View view = personalInfoToolBarControl.moreButton;
            if (view != null) {
              view.setVisibility(!booleanValue ? View.GONE : View.VISIBLE);
            }
            // A new handler is attached on every emission, replacing the previous one.
            personalInfoActivity.toolbarControl.setOnClickListener(new ToolbarActionHandler(personalInfoActivity));
            return;
          default:
            // Every kind other than 0, 1 and 2 lands here, and the payload must be a
            // PersonalInfoHolder.
            PersonalInfoActivity.dispatchUserInfo(personalInfoActivity, (PersonalInfoHolder) obj);
            return;
        }
      }
}
