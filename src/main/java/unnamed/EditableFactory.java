/*
 * Creates Editables for text widgets, wrapping the source in a SpannableEditable built with
 * editableClass whenever that static field is set.
 */
package unnamed;

import android.text.Editable;

public final class EditableFactory extends Editable.Factory {

    public static final Object lock = new Object();
    public static volatile EditableFactory instance = null;

    public static Class editableClass = null;

    @Override
    public final Editable newEditable(CharSequence source) {
        Class clazz = editableClass;
        return clazz != null ? new SpannableEditable(clazz, source) : super.newEditable(source);
    }
}
