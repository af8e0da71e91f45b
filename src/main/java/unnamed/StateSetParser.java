/*
 * Builds a state set from an XML description. The default state comes from the styled attributes,
 * and each State element is stored by its id together with the Variant elements that follow it.
 * getConstraintSetId then maps a state id to a constraint id. It prefers the first variant whose
 * match test passes for width and height of -1.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StateSetParser {
    public int defaultState = -1;
    public final SparseArray states = new SparseArray();

    public StateSetParser(Context context, XmlResourceParser xmlResourceParser) {
        // created but never kept
        new SparseArray();
        // Only the default state attribute is read from these attributes, and the TypedArray is
        // recycled right after.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), ConstraintStyleable.StateSet);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == ConstraintStyleable.StateSet_defaultState) {
                this.defaultState = obtainStyledAttributes.getResourceId(index, this.defaultState);
            }
        }
        obtainStyledAttributes.recycle();
        try {
            int eventType = xmlResourceParser.getEventType();
            StateEntry stateEntry = null;
            // Parsing starts at the parser's current event and ends at the closing StateSet tag or
            // at the end of the document.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    xmlResourceParser.getName();
                } else if (eventType == XmlPullParser.START_TAG) {
                    switch (xmlResourceParser.getName()) {
                        case "State":
                            stateEntry = new StateEntry(context, xmlResourceParser);
                            // SparseArray.put replaces an earlier state that has the same id.
                            this.states.put(stateEntry.id, stateEntry);
                            break;
                        case "Variant":
                            VariantEntry variantEntry = new VariantEntry(context, xmlResourceParser);
                            // Variants that come before any State are dropped.
                            if (stateEntry != null) {
                                stateEntry.add(variantEntry);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (eventType == XmlPullParser.END_TAG && "StateSet".equals(xmlResourceParser.getName())) {
                    return;
                }
                eventType = xmlResourceParser.next();
            }
        } catch (XmlPullParserException e) {
            // A parse or read error is printed, and the constructor returns with whatever was
            // parsed up to that point.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final int getConstraintSetId(int stateId) {
        if (-1 == stateId) {
            // For -1 the first state in key order is used, since SparseArray keeps its keys sorted
            // and valueAt(0) holds the smallest key.
            StateEntry stateEntry = stateId == -1 ? (this.states.size() == 0 ? null : (StateEntry) this.states.valueAt(0)) : (StateEntry) this.states.get(-1);
            if (stateEntry == null) {
                return -1;
            }
            int matchIndex = -1;
            int index = 0;
            while (true) {
                if (index < stateEntry.variants.size()) {
                    if (((VariantEntry) stateEntry.variants.get(index)).matches(-1.0f, -1.0f)) {
                        matchIndex = index;
                        break;
                    }
                    index++;
                } else {
                    break;
                }
            }
            // Here, when no variant matches, the result is -1, not the state's own constraint id.
            if (-1 == matchIndex) {
                return -1;
            }
            return matchIndex == -1 ? stateEntry.constraintId : ((VariantEntry) stateEntry.variants.get(matchIndex)).constraintId;
        }
        StateEntry stateEntry2 = (StateEntry) this.states.get(stateId);
        // Unknown ids give -1.
        if (stateEntry2 == null) {
            return -1;
        }
        int matchIndex2 = -1;
        int index2 = 0;
        while (true) {
            if (index2 >= stateEntry2.variants.size()) {
                break;
            }
            if (((VariantEntry) stateEntry2.variants.get(index2)).matches(-1.0f, -1.0f)) {
                matchIndex2 = index2;
                break;
            }
            index2++;
        }
        // Example: a state with id 5, constraint id 100 and no variants gives 100 for id 5. The
        // same single-state set gives -1 for id -1.
        return matchIndex2 == -1 ? stateEntry2.constraintId : ((VariantEntry) stateEntry2.variants.get(matchIndex2)).constraintId;
    }

    // listener is ignored
    public void setOnConstraintsChanged(ConstraintChangeListener listener) {
    }
}
