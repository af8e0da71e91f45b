/*
 * Multipurpose holder whose single value field is read according to classId: a KotlinType, a list
 * of selections, a bounded deque of releasables, a Class used to check decoded ASN.1 objects, or a
 * View for keyboard and focus control. Each method casts value to the type it expects, so calling
 * a method that does not match the stored value throws ClassCastException. The no-argument
 * constructor sets classId 3 with a deque, the KotlinType constructor sets 1, and the general
 * constructor takes both from the caller.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public abstract class InputViewController implements ValueSource, ValueContainer {
    /**
     * Read by equals and toString: 0 gives identity equality, 2 gives list formatting, and any
     * other value falls back to Object behaviour.
     */
    public final int classId;
    public final Object value;

    public InputViewController(Object value, int i) {
        this.classId = i;
        this.value = value;
    }

    /**
     * Codes 1 and 2 report a null return from getType or getOriginal and throw
     * IllegalStateException. Any other code reports a null receiverType constructor argument and
     * throws IllegalArgumentException. The method never returns normally.
     */
    public static void $$$reportNull$$$0(int i) {
        String str = (i == 1 || i == 2) ? "@NotNull method %s.%s must not return null" : "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        Object[] objArr = new Object[(i == 1 || i == 2) ? 2 : 3];
        switch (i) {
            case 1:
            case 2:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
                break;
            default:
                objArr[0] = "receiverType";
                break;
        }
        switch (i) {
            case 1:
                objArr[1] = "getType";
                break;
            case 2:
                objArr[1] = "getOriginal";
                break;
            default:
                objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
                break;
        }
        if (i != 1 && i != 2) {
            objArr[2] = "<init>";
        }
        String format = String.format(str, objArr);
        if (i != 1 && i != 2) {
            throw new IllegalArgumentException(format);
        }
        throw new IllegalStateException(format);
    }

    public InputViewController() {
        this.classId = 3;
        char[] chars = CharTable.VALUES;
        // Capacity 20 matches the cap that addBounded enforces.
        this.value = new ArrayDeque<>(20);
    }

    public InputViewController(KotlinType type) {
        this.classId = 1;
        if (type == null) {
            $$$reportNull$$$0(0);
            throw null;
        }
        this.value = type;
    }

    @Override
    public KotlinType getSource() {
        KotlinType typeRef = (KotlinType) this.value;
        if (typeRef == null) {
            $$$reportNull$$$0(1);
            throw null;
        }
        return typeRef;
    }

    @Override
    public List getList() {
        return (List) this.value;
    }

    @Override
    public boolean isEmptyOrSingleNull() {
        List list = (List) this.value;
        // An empty list counts as empty, and so does a list whose only selection reports isNull. A
        // list of a normal selection followed by a null one does not.
        return list.isEmpty() || (list.size() == 1 && ((Selection2) list.get(0)).isNull());
    }

    public boolean equals(Object obj) {
        switch (this.classId) {
            case 0:
                return this == obj;
            default:
                return super.equals(obj);
        }
    }

    /**
     * Treats value as a Class and rejects any object that is not an instance of it.
     */
    public void checkInstance(Asn1Object obj) {
        if (!((Class) this.value).isInstance(obj)) {
            throw new IllegalStateException("unexpected object: ".concat(obj.getClass().getName()));
        }
    }

    public Asn1Object decodeChecked(byte[] bArr) throws IOException {
        Asn1Object fromBytes = Asn1Object.fromBytes(bArr);
        checkInstance(fromBytes);
        return fromBytes;
    }

    public Asn1Object unexpectedConstructed(Asn1Sequence asn1Sequence) {
        throw new IllegalStateException("unexpected implicit constructed encoding");
    }

    public Asn1Object unexpectedPrimitive(ByteArrayField byteArrayField) {
        throw new IllegalStateException("unexpected implicit primitive encoding");
    }

    public Asn1Object decodeContextSpecific(Asn1Node asn1Node, boolean z) {
        // 128 is the ASN.1 context-specific tag class; nodes of any other class are refused.
        if (128 == asn1Node.tagClass) {
            Asn1Object decodeTagged = asn1Node.decodeTagged(z, this);
            checkInstance(decodeTagged);
            return decodeTagged;
        }
        throw new IllegalStateException("this method only valid for CONTEXT_SPECIFIC tags");
    }

    /**
     * Hides the soft keyboard for the window that holds the stored view. A null view makes this a
     * no-op.
     */
    public void hideSoftInput() {
        View view = (View) this.value;
        if (view == null) {
            return;
        }
        ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void addBounded(Releasable releasable) {
        ArrayDeque arrayDeque = (ArrayDeque) this.value;
        // Once 20 entries are queued, further ones are silently dropped.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(releasable);
        }
    }

    public void focusInput() {
        View view = (View) this.value;
        if (view == null) {
            return;
        }
        View rootView;
        // A text-editing view takes focus itself. Otherwise the view that already has focus is
        // used, and if there is none the content root is used.
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            rootView = view;
        } else {
            rootView = view.getRootView().findFocus();
        }
        if (rootView == null) {
            rootView = view.getRootView().findViewById(android.R.id.content);
        }
        // Nothing is posted unless the chosen view's window currently has focus.
        if (rootView == null || !rootView.hasWindowFocus()) {
            return;
        }
        rootView.post(new ViewRunnable(rootView, 4));
    }

    public String toString() {
        StringBuilder sb;
        switch (this.classId) {
            case 2:
                sb = new StringBuilder();
                List list = (List) this.value;
                // An empty list prints as an empty string, not as values=[].
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                break;
            default:
                return super.toString();
        }
        return sb.toString();
    }
}
