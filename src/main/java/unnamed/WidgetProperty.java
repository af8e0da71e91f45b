/*
 * Holds one typed widget attribute: a key, a type code and an int or float slot, with
 * Integer.MIN_VALUE and Float.NaN marking an unset slot. applyToWidget merges the attribute into a
 * ZeroRect's property map. Codes 900, 902 and 906 carry the int slot and 901 and 905 the float
 * slot. 903 and 904 carry no value and are only added when the key is absent. An existing entry
 * under the same key is updated in place, keeping its own type, and otherwise a new WidgetProperty
 * built from this one is inserted. toString prints the attribute in a form chosen by its type.
 */
package unnamed;

import java.util.HashMap;

public class WidgetProperty {

    public int intValue;
    public float floatValue;
    public String key;
    public int type;

    /**
     * The sentinel assignments are overwritten at once by the source's fields, so the copy matches
     * wgtProp field for field.
     */
    public WidgetProperty(WidgetProperty wgtProp) {
        this.intValue = Integer.MIN_VALUE;
        this.floatValue = Float.NaN;
        this.key = wgtProp.key;
        this.type = wgtProp.type;
        this.intValue = wgtProp.intValue;
        this.floatValue = wgtProp.floatValue;
    }

    /**
     * Writes into zeroRect.rect.properties under this key. Only the value slot of an existing
     * entry changes, so its type stays as first inserted even if this one differs.
     */
    public void applyToWidget(ZeroRect zeroRect) {
        String str = this.key;
        int type = this.type;
        switch (type) {
            case 900:
            case 902:
            case 906: {
                int intValue = this.intValue;
                HashMap properties = zeroRect.rect.properties;
                // Example: applying key "w", type 900, value 12 when "w" already exists sets that
                // entry's intValue to 12 and leaves its floatValue untouched.
                if (properties.containsKey(str)) {
                    ((WidgetProperty) properties.get(str)).intValue = intValue;
                    break;
                }
                WidgetProperty wgtProperty = new WidgetProperty();
                wgtProperty.intValue = Integer.MIN_VALUE;
                wgtProperty.floatValue = Float.NaN;
                wgtProperty.key = str;
                wgtProperty.type = type;
                if (type == 901) {
                    wgtProperty.floatValue = intValue;
                } else {
                    wgtProperty.intValue = intValue;
                }
                properties.put(str, wgtProperty);
                break;
            }

            case 901:
            case 905: {
                float floatValue = this.floatValue;
                HashMap properties = zeroRect.rect.properties;
                if (properties.containsKey(str)) {
                    ((WidgetProperty) properties.get(str)).floatValue = floatValue;
                    break;
                }
                WidgetProperty wgtProperty = new WidgetProperty();
                // The new float entry keeps the MIN_VALUE sentinel in its unused int slot.
                wgtProperty.intValue = Integer.MIN_VALUE;
                wgtProperty.key = str;
                wgtProperty.type = type;
                wgtProperty.floatValue = floatValue;
                properties.put(str, wgtProperty);
                break;
            }

            case 903: {
                HashMap newWgtPair = zeroRect.rect.properties;
                // For these valueless types an existing entry is left as it is, so the first one
                // inserted under a key stays.
                if (!newWgtPair.containsKey(str)) {
                    WidgetProperty wgtProperty = new WidgetProperty();
                    wgtProperty.intValue = Integer.MIN_VALUE;
                    wgtProperty.floatValue = Float.NaN;
                    wgtProperty.key = str;
                    wgtProperty.type = type;
                    newWgtPair.put(str, wgtProperty);
                }
                break;
            }
            case 904: {
                HashMap otherWgtPair = zeroRect.rect.properties;
                if (!otherWgtPair.containsKey(str)) {
                    WidgetProperty wgtProperty = new WidgetProperty();
                    wgtProperty.intValue = Integer.MIN_VALUE;
                    wgtProperty.floatValue = Float.NaN;
                    wgtProperty.key = str;
                    wgtProperty.type = type;
                    otherWgtPair.put(str, wgtProperty);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Produces "key:value". Type 903 always prints the text null, 904 always prints false, and
     * unlisted codes such as 906 print "????".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.key);
        sb.append(':');
        String obj = sb.toString();
        switch (this.type) {
            case 900:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(obj);
                sb2.append(this.intValue);
                return sb2.toString();
            case 901:
                StringBuilder sb3 = new StringBuilder();
                sb3.append(obj);
                sb3.append(this.floatValue);
                return sb3.toString();
            case 903:
                StringBuilder sb4 = new StringBuilder();
                sb4.append(obj);
                Object object = null;
                sb4.append((Object) object);
                return sb4.toString();
            case 902:
                StringBuilder sb5 = new StringBuilder();
                sb5.append(obj);
                String hexString = Integer.toHexString(this.intValue);
                StringBuilder sb6 = new StringBuilder();
                String zeros = "00000000";
                sb6.append(zeros);
                sb6.append(hexString);
                String hexString2 = sb6.toString();
                // Pads the hex text with zeros and keeps the last eight digits: 255 becomes
                // "#000000ff" and -1 becomes "#ffffffff".
                sb5.append("#" + hexString2.substring(hexString2.length() - 8));
                return sb5.toString();
            case 904:
                StringBuilder sb8 = new StringBuilder();
                sb8.append(obj);
                sb8.append(Boolean.FALSE);
                return sb8.toString();
            case 905:
                StringBuilder sb9 = new StringBuilder();
                sb9.append(obj);
                sb9.append(this.floatValue);
                return sb9.toString();
            default:
                StringBuilder sb10 = new StringBuilder();
                sb10.append(obj);
                sb10.append("????");
                return sb10.toString();
        }
    }

    /**
     * Leaves intValue and floatValue at 0. applyToWidget sets the sentinel values itself after
     * calling this constructor.
     */
    public WidgetProperty() {
    }
}
